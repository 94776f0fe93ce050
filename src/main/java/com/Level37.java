/*
 * Runs one puzzle level as a libGDX screen: three player tiles and ten numbered slots sit on a
 * 90-pixel grid. Dragging a selected tile onto an adjacent live slot slides it there, passes the
 * slot's value to the tile and costs the slot a life. show loads assets and builds the level
 * through createLevel. Each frame, render reads drag deltas, starts moves in movePhysics, steps
 * them in moveAnimation, refreshes textures, draws, checks for completion and then handles button
 * taps. touchDown and touchUp choose the tile movePhysics acts on through playerTouched and
 * playerIndex, and the level completes once no player is alive.
 */
package com;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import java.util.ArrayList;

public class Level37 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

	
/**
 * Virtual resolution used for the camera and the background; every position and button region in
 * this class is in these units, with y growing downward.
 */
public static int screenWidth = 480;
	
	
	public static int screenHeight = 800;
	
	/**
	 * Set by checkProgress when every player is dead. It switches detectButtons from the
	 * bottom-bar buttons to the panel buttons and stays set until the panel's replay button clears
	 * it.
	 */
	private boolean levelComplete = false;
	
	
	public SpriteBatch batch;
	
	private BitmapFont font;
	
	private OrthographicCamera camera;
	
	private Texture backgroundimage;
	
	private Texture nextLevel;
	
	private Texture playerGrey;
	
	private Texture playerSelected;
	
	private Texture playerVioletimage;		
	
	private Texture slotViolet;
	
	private Texture slotOrange;
	
	private Texture slotGreen;
	
	private Texture slotBlue;
	
	private Texture slotDead;
	
	public ArrayList<Slot> slot;		
	
	/**
	 * Signed pixels travelled in the current slide, shared by all players; moveAnimation adds or
	 * subtracts 10 per frame and resets it to 0 when it reaches plus or minus the tile size.
	 */
	private int distance = 0;
	
	public ArrayList<Player> player;		
	
	/**
	 * Set when the cell to the left holds another player, which blocks left moves until touchDown
	 * or the end of a left slide clears it; the three flags below follow the same rule for their
	 * directions.
	 */
	private boolean collisionLeft = false;
	
	private boolean collisionRight = false;
	
	private boolean collisionUp = false;
	
	private boolean collisionDown = false;
	
	private TextureRegion background;
	
	private TextureRegion playerViolet;
	
	/**
	 * Pointer movement since the previous frame, read at the start of render; movePhysics treats
	 * more than 1.5 pixels in the matching sign as a swipe.
	 */
	private int deltaX = 0;
	
	private int deltaY = 0;
	
	private InputMultiplexer plexer;
	
	private MainGame myGame;
	
	private float width;			//screen width
	private float height;			//screen height
	
	private Texture explodeSheet;
	
	private Animation<TextureRegion> explodeAnimation;
	
	private TextureRegion[] explodeFrames;
	
	   /**
	    * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames of 0.025 seconds,
	    * so one burst lasts 0.3 seconds.
	    */
	   private static final int FRAME_COLS = 4;
	    
	   // Objects use this for the current frame's image.
	   private TextureRegion currentFrame;
	    
	   // A variable for tracking elapsed time for the animation.
	   private float stateTime;
	   
	   /**
	    * Seconds rendered since this screen was created; keyDown ignores the back key until this
	    * reaches 0.1.
	    */
	   private float wait = 0f;
	   
	   private int animationX = 0;
	   
	   private int animationY = 0;
	   
	   private int animationXf = 160;
	   
	   private int animationYf = 10;
	   
	   private boolean animationOn = false;
	   
	   private boolean animationXon = false;
	   
	   private boolean animationYon = true;
	   
	   private boolean animationStop = false;
	   
	   private static final int FRAME_ROWS = 3;
	   
	   /**
	    * True between a touchDown on a live player and the following touchUp; movePhysics does
	    * nothing while it is false.
	    */
	   private boolean playerTouched = false;
	   
	   /**
	    * Index into player of the tile last selected by touchDown; render also uses it to place
	    * the explosion.
	    */
	   private int playerIndex = 0;
	
	/**
	 * Only stores the game; the level itself is built in show, so render must not run before show.
	 */
	public Level37(MainGame g){
		
		myGame = g;
		
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
				
		batch.setProjectionMatrix(camera.combined);
		
		// Deltas are read before movePhysics so a swipe is judged on this frame's motion alone.
		deltaX = Gdx.input.getDeltaX();		
		
		deltaY = Gdx.input.getDeltaY();
		
		// Order matters: movePhysics starts a slide, moveAnimation advances it 10 pixels in the
		// same frame, then checkSlots and checkPlayers swap textures to match changed lives and
		// alive states before anything is drawn.
		movePhysics();		
		
		moveAnimation();
		
		checkSlots();
		
		checkPlayers();
		
	    // Accumulate elapsed animation time.
	    stateTime += Gdx.graphics.getDeltaTime();           
	    
	   // Apply the correct animation frame depending on how much time has elapsed since rendering began.
	    currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		
		batch.begin();
		
		batch.draw(background, 0, 0, screenWidth, screenHeight);    	    	    
	    	    				
		drawSlots();
		
		drawPlayers();
		
		explosionAnimation();
			    
	    // Drawn every frame. After 0.3 seconds the non-looping animation holds its last frame, and
	    // the 138-pixel square offset by 23 and 20 sits roughly centred over the 90-pixel tile.
	    batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
	    
	    // Called between begin and end because it may draw the completion panel over everything
	    // else.
	    checkProgress();
	    	    	    
		batch.end();
		
		
		// Runs after batch.end because a button can switch screens, and setScreen calls hide,
		// which disposes the batch.
		detectButtons();
		
		wait += delta;
	}

	@Override
	public void show() {
		
// Makes the Android back key arrive in keyDown instead of being handled by the system.
Gdx.input.setCatchBackKey(true);		
		
		width = Gdx.graphics.getWidth();
		
		height = Gdx.graphics.getHeight();
		
		batch = new SpriteBatch();
		
		plexer = new InputMultiplexer();
		
		plexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(plexer);
		
		
		
		
		camera = new OrthographicCamera();
		
		// Passing true makes y grow downward to match touch coordinates, which is why the font,
		// background and violet region below are flipped to draw upright.
		camera.setToOrtho(true, screenWidth, screenHeight);
		
		// The viewport covers the whole window while the camera keeps 480 by 800 units, so the
		// level is stretched to fit the screen.
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		
		MainGame.showAds = true;
								
		// The last argument flips the glyphs to suit the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);		
		
		font.setColor(Color.WHITE);
		
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg", Texture.class);		
		
		backgroundimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		playerGrey = LoadingScreen.manager.get("playerGrey.png", Texture.class);	
		
		playerGrey.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png", Texture.class);		
				
		playerVioletimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		playerSelected = LoadingScreen.manager.get("playerSelected.png", Texture.class);		
		
		playerSelected.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		slotOrange = LoadingScreen.manager.get("slotOrange.png", Texture.class);
		
		slotOrange.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		slotGreen = LoadingScreen.manager.get("slotGreen.png", Texture.class);
		
		slotGreen.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		slotViolet = LoadingScreen.manager.get("slotViolet.png", Texture.class);
		
		slotViolet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		slotBlue = LoadingScreen.manager.get("slotBlue.png", Texture.class);
		
		slotBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		slotDead = LoadingScreen.manager.get("slotDead.png", Texture.class);
		
		slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		nextLevel = LoadingScreen.manager.get("nextLevel.png", Texture.class);
		
		background = new TextureRegion(backgroundimage);
		
		playerViolet = new TextureRegion(playerVioletimage);		
		
		background.flip(false, true);
		
		playerViolet.flip(false, true);
		
		// Both lists must exist before createLevel, which fills them.
		player = new ArrayList<Player>();				
		
		slot = new ArrayList<Slot>();
		
		createLevel();
						
		// Frames are width/4 by height/3 by integer division, so any remainder pixels at the right
		// or bottom edge of the sheet are left out.
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png", Texture. class);
		
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    
	    // Use the split utility method to create a 2D array of TextureRegions. This is possible because this sprite sheet contains frames of uniform size.
	    TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);              
	    
	   // Place the regions into a 1D array in the correct order, starting from the top left, going across first. The Animation constructor requires a 1D array.
	    explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
	    int index = 0;
	    for (int i = 0; i < FRAME_ROWS; i++) {
	            for (int j = 0; j < FRAME_COLS; j++) {
	                    explodeFrames[index++] = tmp[i][j];
	            }
	    }
	    
	   // Initialize the Animation with the frame interval and array of frames
	    explodeAnimation = new Animation(0.025f, explodeFrames);        
	    
	   // Start past the end of the animation so no explosion is shown until a move is made
	    stateTime = 10f;
		
	}
	
	
	/**
	 * Starts a one-cell slide of the selected player toward the swipe. For each slot, four tests
	 * check that the slot is free, alive and exactly one tile away in line, that the finger is
	 * past the tile's edge on that side, and that the drag exceeds 1.5 pixels that way. A match is
	 * refused if another player fills the cell or the tile is already sliding, so at most one
	 * slide starts per frame.
	 */
	public void movePhysics(){
		
		// Nothing moves without a held touch, a selected tile and that tile being alive.
		if(!Gdx.input.isTouched() || !playerTouched || !player.get(playerIndex).getAlive()) return;
		
		Vector3 touchPos = new Vector3();
		
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		
		camera.unproject(touchPos);
		
		for(int i=0; i<slot.size(); i++){		
						
			// Rightward: the slot's x must equal the player's x plus its width. Example: player 0
			// at (16,330) reaches slot 2 at (106,330).
			if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5){
				
				// Scans every player including the selected one, which never matches itself
				// because its width is 90.
				for(int j=0; j<player.size(); j++){
					
					if(player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()){
						
						collisionRight = true;
						
					}
					
				}
				
				// Starting a slide sets the direction and moving flags read by moveAnimation and
				// marks the slot taken until the slide ends. It zeroes stateTime to replay the
				// explosion, takes a life from the slot and passes the slot's value to
				// deductValue.
				if(!collisionRight && !player.get(playerIndex).isMoving()){
				
					player.get(playerIndex).setRight(true);
										
					player.get(playerIndex).setMoving(true);
					
					slot.get(i).setTaken(true);
					
					animationOn = true;
					
					stateTime = 0;
										
					slot.get(i).deductLives();
					
					player.get(playerIndex).deductValue(slot.get(i).getValue());				
					
				}
				
			}
			
			// Leftward mirror of the test above. Example: player 2 at (286,510) reaches slot 9 at
			// (196,510).
			if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY()&& slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5){
				
				for(int j=0; j<player.size(); j++){
					
					if(player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()){
						
						collisionLeft = true;
						
					}
					
				}
				
				if(!collisionLeft && !player.get(playerIndex).isMoving()){
				
					player.get(playerIndex).setLeft(true);
					
					player.get(playerIndex).setMoving(true);
					
					slot.get(i).setTaken(true);
					
					animationOn = true;
					
					stateTime = 0;					
										
					slot.get(i).deductLives();
					
					player.get(playerIndex).deductValue(slot.get(i).getValue());				
					
				}		
				
			}
			
			// Toward smaller y, which is higher on the y-down screen, and needs deltaY below -1.5.
			// Example: player 2 at (286,510) reaches slot 7 at (286,420).
			if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5){
				
				for(int j=0; j<player.size(); j++){
					
					if(player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()){
						
						collisionDown = true;
						
					}
					
				}
				
				if(!collisionDown && !player.get(playerIndex).isMoving()){
			
					player.get(playerIndex).setDown(true);
					
					player.get(playerIndex).setMoving(true);
					
					slot.get(i).setTaken(true);
					
					animationOn = true;
					
					stateTime = 0;
										
					slot.get(i).deductLives();
					
					player.get(playerIndex).deductValue(slot.get(i).getValue());				
					
				}
				
			}
			
			// Toward larger y; for player 0 at (16,330) nothing matches because no slot has x 16.
			if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5){
				
				for(int j=0; j<player.size(); j++){
					
					if(player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()){
						
						collisionUp = true;
						
					}
					
				}
				
				if(!collisionUp && !player.get(playerIndex).isMoving()){
				
					player.get(playerIndex).setUp(true);
					
					player.get(playerIndex).setMoving(true);
					
					slot.get(i).setTaken(true);
					
					animationOn = true;
					
					stateTime = 0;					
										
					slot.get(i).deductLives();
					
					player.get(playerIndex).deductValue(slot.get(i).getValue());				
					
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Insertion order fixes indices 0 to 2, which initializeSlots and the selection logic rely on;
	 * this must run before initializeSlots.
	 */
	public void initializePlayers(){
		
		//initialize all players here in the array
		
		player.add(new Player(16, 330, 90, 90, 9));
		
		player.get(0).setTexture(playerGrey);
		
		player.get(0).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		player.add(new Player(16, 420, 90, 90, 8));
		
		player.get(1).setTexture(playerGrey);
		
		player.get(1).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		player.add(new Player(286, 510, 90, 90, 9));
		
		player.get(2).setTexture(playerGrey);
		
		player.get(2).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
	}
	
	/**
	 * All ten slots start at player 0's right-hand neighbour with player 0's size, then placeSlots
	 * moves them, so player 0 must already exist. The last two constructor arguments differ per
	 * slot, and checkSlots picks textures from lives 1 to 4.
	 */
	public void initializeSlots(){
		
		//initialize all slots here in the array
		
				
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2));
		
		slot.get(0).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2));
		
		slot.get(1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), -5, 4));
		
		slot.get(2).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), -1, 3));
		
		slot.get(3).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 3));
		
		slot.get(4).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 4));
		
		slot.get(5).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), -3, 3));
		
		slot.get(6).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 4));
		
		slot.get(7).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 3));
		
		slot.get(8).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3));
		
		slot.get(9).setTexture(slotOrange);
		
		// Applies linear filtering to each slot's starting texture.
		for (int i=0; i<slot.size(); i++){
			
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
		}
		
	}
	
	/**
	 * Lays the slots on a 90-pixel grid with x at 106, 196 or 286 and y from 240 to 510, leaving
	 * the three player cells empty.
	 */
	public void placeSlots(){
		
		//enter each slot's coordinates here		
		
		slot.get(0).setX(196);
		
		slot.get(0).setY(240);
		
		slot.get(1).setX(286);
		
		slot.get(1).setY(240);
		
		slot.get(2).setX(106);
		
		slot.get(2).setY(330);
		
		slot.get(3).setX(196);
		
		slot.get(3).setY(330);
		
		slot.get(4).setX(286);
		
		slot.get(4).setY(330);
		
		slot.get(5).setX(106);
		
		slot.get(5).setY(420);
		
		slot.get(6).setX(196);
		
		slot.get(6).setY(420);
		
		slot.get(7).setX(286);
		
		slot.get(7).setY(420);
		
		slot.get(8).setX(106);
		
		slot.get(8).setY(510);
		
		slot.get(9).setX(196);
		
		slot.get(9).setY(510);						
		
	}
	
	/**
	 * Draws each tile, then its value while it is alive, then the selection overlay while it is
	 * touched.
	 */
	public void drawPlayers(){
		
		for (int i=0; i<player.size(); i++){
		
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			
			if(player.get(i).getAlive()){
				
				// The text's x depends on the value's length. Values above 9 and from -9 to -1
				// start 14 pixels in, and 1 to 9 start at x + 45 - 13 = x + 32. Values below -9
				// shrink the font to 0.95 and start 1 pixel in, and a value of 0 draws no number.
				if(player.get(i).getValue() > 9){
					
					font.draw(batch, ("" + player.get(i).getValue()), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
					
				} else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
				
					font.draw(batch, ("" + player.get(i).getValue()), (int)player.get(i).getX() + player.get(i).getWidth() / 2 - 13, (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
					
				} else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0){
					
					font.draw(batch, ("" + player.get(i).getValue()), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
					
				} else if (player.get(i).getValue() < -9){
					
					font.getData().setScale(0.95f);
					
					font.draw(batch, ("" + player.get(i).getValue()), (int)player.get(i).getX() + 1, (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
					
				}
								
				// Restores the scale that was reduced for three-character values so later text is
				// unaffected.
				font.getData().setScale(1);
			
			}
			
			if(player.get(i).isTouched()){
				
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
				
			}
			
		}
		
	}
	
	/**
	 * Draws each slot and, while alive, its value. With 90-pixel slots, integer division puts the
	 * text at x + 19 for values above 9, x + 9 for negatives and x + 30 otherwise, all at y + 27.
	 */
	public void drawSlots(){		

			for (int i=0; i<slot.size(); i++){
												
				batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());				
								
				if (slot.get(i).getAlive()){
								
					if (slot.get(i).getValue() > 9){
									
						font.draw(batch, ("" + slot.get(i).getValue()), (int)slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
									
					} else if (slot.get(i).getValue() < 0){
							
					font.draw(batch, ("" + slot.get(i).getValue()), (int)slot.get(i).getX() + slot.get(i).getWidth() / 8 - 2, (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
						
					} else{
							
						font.draw(batch, ("" + slot.get(i).getValue()), (int)slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
						
					}
							
				}																			
			}
				
	}
	
	/**
	 * Clears animationOn once a full second has passed since the last slide began.
	 */
	public void explosionAnimation(){
				    		
	   	if (stateTime >= 1){
	   			
	   		animationOn = false;
		    			
	   	}
			    	
	}
	
	/**
	 * Advances every sliding player 10 pixels per frame. A slide ends when distance equals the
	 * tile's width or height, which takes 9 frames for 90, and the equality check only ends a
	 * slide when the size is a multiple of 10. Ending clears the direction and moving flags,
	 * zeroes distance, clears that direction's collision flag and frees every slot.
	 */
	public void moveAnimation(){
		
		for(int i=0; i<player.size(); i++){
			
			if(player.get(i).getRight()){
						
				player.get(i).setX((int)player.get(i).getX() + 10);
				
				distance = distance + 10;
				
				animationX = (int) player.get(i).getX();
				
				animationY = (int) player.get(i).getY();
				
				if(distance == player.get(i).getWidth()){							
					
					player.get(i).setRight(false);
					
					player.get(i).setMoving(false);
							
					distance = 0;								
						
					collisionRight = false;
					
					for(int j=0; j<slot.size(); j++){
						
						slot.get(j).setTaken(false);
						
					}						
					
				}
				
			}
			
			if(player.get(i).getLeft()){						
						
				player.get(i).setX((int)player.get(i).getX() - 10);
						
				distance = distance - 10;
							
				if(distance == -player.get(i).getWidth()){														
					
					player.get(i).setLeft(false);
						
					player.get(i).setMoving(false);
						
					distance = 0;
						
					collisionLeft = false;
					
					for(int j=0; j<slot.size(); j++){
						
						slot.get(j).setTaken(false);
						
					}						
						
				}
					
			}

			if(player.get(i).getUp()){						
				
				player.get(i).setY((int)player.get(i).getY() + 10);
					
				distance = distance + 10;
					
				if(distance == player.get(i).getHeight()){														
					
					player.get(i).setUp(false);
					
					player.get(i).setMoving(false);
					
					distance = 0;
					
					collisionUp = false;
					
					for(int j=0; j<slot.size(); j++){
						
						slot.get(j).setTaken(false);
						
					}						
					
				}
					
			}
			
			if(player.get(i).getDown()){						
				
				player.get(i).setY((int)player.get(i).getY() - 10);
					
				distance = distance - 10;
					
				if(distance == -player.get(i).getHeight()){														
					
					player.get(i).setDown(false);
					
					player.get(i).setMoving(false);
					
					distance = 0;
					
					collisionDown = false;
					
					for(int j=0; j<slot.size(); j++){
						
						slot.get(j).setTaken(false);
						
					}						
					
				}
					
			}
			
		}
		
	}
	
	/**
	 * Slots are built from player 0's geometry and then moved into place, so this order must hold.
	 */
	public void createLevel(){
		
		initializePlayers();
		     
		initializeSlots();
		
		placeSlots();
		
	}
	
	/**
	 * Rebuilds both lists from scratch while keeping playerIndex, which stays in range because
	 * three players are recreated.
	 */
	public void resetLevel(){
		
		distance = 0;
		
		collisionRight = false;
		
		collisionLeft = false;
		
		collisionUp = false;
		
		collisionDown = false;
				
		slot.clear();
		
		player.clear();
		
		createLevel();
		
	}	
	
	/**
	 * Picks a slot's texture from its lives: 1 orange, 2 green, 3 blue, 4 violet, and any other
	 * count keeps the current image. A dead slot then gets slotDead assigned straight to image,
	 * which overrides the colour.
	 */
	public void checkSlots(){
		
		for(int i=0; i<slot.size(); i++){		
			
			if (slot.get(i).getLives() == 1){
				
				slot.get(i).setTexture(slotOrange);
				
			}
			
			if (slot.get(i).getLives() == 2){
				
				slot.get(i).setTexture(slotGreen);
				
			}
			
			if (slot.get(i).getLives() == 3){
				
				slot.get(i).setTexture(slotBlue);				
				
			}
			
			if (slot.get(i).getLives() == 4){
				
				slot.get(i).setTexture(slotViolet);
				
			}
						
			if(!slot.get(i).getAlive()){
				
				slot.get(i).image = slotDead;
				
			}
			
			// Applies linear filtering to whichever texture the slot now has.
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
		}
		
	}
	
	/**
	 * Swaps each dead player's texture to the violet image; live players keep theirs.
	 */
	public void checkPlayers(){
		
		for (int i=0; i<player.size(); i++){
			
			if(!player.get(i).getAlive()){									
				
				player.get(i).setTexture(playerVioletimage);
				
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
			}
			
		}
		
	}
	
	/**
	 * Counts dead players, and the level completes only when the count reaches the list size, so
	 * an empty list never completes. Completion sets Container.level37 and calls Container.save on
	 * every frame in which the condition holds.
	 */
	public void checkProgress(){
		
		int deadCount = 0;
		
		
		for(int i=0; i<player.size(); i++){
			
			if(player.get(i).getAlive()){
				
				continue;
				
			} else{
				
				deadCount++;
				
				if (deadCount == player.size()){
					
					levelComplete = true;
					
					Container.level37 = true;
					
					Container.save();
					
				}
				
			}			
			
		}	
		
		
		if (levelComplete == true){
			
			// The panel spans x 35 to 454 and y 213 to 487, and the three completion tap regions
			// in detectButtons lie inside it.
			batch.draw(nextLevel, 35, 213, 419, 274);
			
		}
		
	}
	
	/**
	 * Acts only on a new tap, mapped into camera units. The bottom-bar regions work while the
	 * level is in progress, and the three panel regions work only after completion.
	 */
	public void detectButtons(){
		
		
		if(Gdx.input.justTouched()){
			
			Vector3 touchPos = new Vector3();
			
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			
			camera.unproject(touchPos);
			
			/*replay button*/
			
			if(touchPos.x > 390 && touchPos.y > 700 && !levelComplete){
				
				resetLevel();			
				
			}
			
			/*if back to map button is clicked*/
			
			if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete){				
				
				// The input processor is cleared before leaving so this screen no longer receives
				// input once it is replaced.
				Gdx.input.setInputProcessor(null);												
				
				myGame.setScreen(new LevelScreen(myGame));	
				
			}
			
			/*if back to map button is clicked level complete screen*/
			
			if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete){				
				
				Gdx.input.setInputProcessor(null);																
				
				myGame.setScreen(new LevelScreen(myGame));	
				
			}
						
			/*main menu button*/
			
			if(touchPos.x < 100 && touchPos.y > 720 && !levelComplete){
				
				Gdx.input.setInputProcessor(null);																	
				
				myGame.setScreen(new MainMenu(myGame));
				
			}
						
			/*replay button levelComplete*/
			
			if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete){
			
				// Cleared before resetLevel because nothing else resets it; this hides the panel
				// and turns the bottom-bar buttons back on.
				levelComplete = false;
			
				resetLevel();
				
			}
			
			/*next level button - level complete screen*/
			
			if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete){								
				
				Gdx.input.setInputProcessor(null);																										
				
				Container.save();
				
				myGame.setScreen(new Level38(myGame));
				
			}					
			
		}
		
	}

	@Override
	public void hide() {
		
		// Only the batch and font are created by this screen; its textures come from
		// LoadingScreen.manager and are not disposed here.
		batch.dispose();
		
		font.dispose();
		
		
		
	}

	@Override
	public void resize(int width, int height) {
		
		
		
	}

	@Override
	public void pause() {
		
		
		
	}

	@Override
	public void resume() {
		
		
		
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean handle(Event event) {	
		
		
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back returns to the main menu once at least 0.1 seconds have been rendered, so a press
		// arriving as the screen opens is ignored. It always returns false.
		if(keycode == Keys.BACK){
			if(wait < 0.1f) return false;
			
			Gdx.input.setInputProcessor(null);
			

	        myGame.setScreen(new MainMenu(myGame));
			
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Selects the first live player whose tile, widened by 30 pixels on each side, contains the
	 * touch, reading the current pointer position rather than the arguments. Selecting resets all
	 * four collision flags so a new drag starts unblocked, and returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {		
		
		
		Vector3 touchPos = new Vector3();
		
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		
		camera.unproject(touchPos);
		
		for(int i=0; i<player.size(); i++){		
			
			if(touchPos.x > player.get(i).getX() - 30 && touchPos.x < player.get(i).getX() + player.get(i).getWidth() + 30 && touchPos.y > player.get(i).getY() - 30 && touchPos.y < player.get(i).getY() + player.get(i).getHeight() + 30 && player.get(i).getAlive()){			
										
				player.get(i).setTouched(true);				
				
				collisionRight = false;
				
				collisionLeft = false;
				
				collisionUp = false;
				
				collisionDown = false;
				
				playerTouched = true;								
				
				playerIndex = i;								
				
				return false;				
				
			}
			
		}
		
		return false;
	}

	/**
	 * Releasing clears every player's touched state and stops movePhysics, while a slide already
	 * started still finishes in moveAnimation.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		for (int i=0; i<player.size(); i++){
			
			player.get(i).setTouched(false);
			
		}
		
		playerTouched = false;
				
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
