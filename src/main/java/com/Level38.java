/*
 * Runs one puzzle level as a libGDX screen with a y-down 480x800 camera: three numbered player
 * tiles sit around a 3x5 grid of numbered slot tiles. render() reads the frame's drag delta,
 * starts a one-cell move when the selected player is dragged onto an adjacent live slot, steps
 * that move 10 units per frame, then recolours slots and players and draws everything.
 * touchDown/touchUp choose and release the player that movePhysics acts on through playerIndex and
 * playerTouched. Once every player is dead the level is recorded in Container and a result panel
 * offers back, retry and next-level buttons, handled by detectButtons.
 */
package com;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import java.util.ArrayList;

/**
 * Acts as its own InputProcessor, so show() must run before any touch or key event, because the
 * handlers use camera and player.
 */
public class Level38 extends ApplicationAdapter implements Screen, EventListener, InputProcessor{

private MainGame myGame;
	
	public Level38(MainGame game){
		this.myGame = game;
	}
	
	/**
	 * Holds only this screen. Every screen switch first clears the global input processor so that
	 * this object stops receiving events.
	 */
	private InputMultiplexer plexer;
	
	public SpriteBatch batch;
	private BitmapFont font;
	
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion currentFrame;
	
	private Texture playerVioletimage;
	private TextureRegion playerViolet;
	
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	
	/**
	 * World size used by the camera. All hit boxes and positions below are in these units, not in
	 * device pixels.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	
	private float width, height;
	private OrthographicCamera camera;
	
	private boolean levelComplete = false;
	
	/**
	 * Signed progress of the current move, shared by every player. It is positive for right and up
	 * moves and negative for left and down moves.
	 */
	private int distance = 0;
	
	/**
	 * Set when another player occupies the target cell and blocks a move that way. The flags are
	 * cleared by touchDown, by the end of a move in that direction, and by resetLevel.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	
	private int deltaX = 0;
	private int deltaY = 0;
	
	/**
	 * Seconds since show(), used to ignore a back-key press in the first 0.1 s.
	 */
	private float wait = 0.0f;
	
	private int animationX = 0;
	private int animationY = 0;
	
	private int animationXf = 160;
	private int animationYf = 10;
	
	private boolean animationOn = false;
	private boolean animationXon = false;
	private boolean animationYon = true;
	private boolean animationStop = false;
	private boolean playerTouched = false;
	
	/**
	 * Time into the explosion animation. Setting it to 0 replays the animation; a large value
	 * keeps it on its last frame.
	 */
	private float stateTime;
	
	/**
	 * Index of the player chosen by the last successful touchDown. It stays the same after
	 * resetLevel, and it stays valid because every rebuild creates three players.
	 */
	private int playerIndex = 0;
	
	private Texture backgroundimage;
	private TextureRegion background;
	
	private Texture slotOrange;
	private Texture playerGrey;
	private Texture slotGreen;
	private Texture slotViolet;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture nextLevel;
	private Texture playerSelected;
	

	/**
	 * The explosion sheet is cut into a 4-column by 3-row grid, which gives 12 frames.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	
	/**
	 * Input is sampled, then game state is updated, then drawn. The button check comes last, so a
	 * screen change starts after this frame has been drawn.
	 */
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		
		camera.update();	
		batch.setProjectionMatrix(camera.combined);
		
		// Drag distance since the last frame, in screen pixels. movePhysics needs more than 1.5
		// along the move axis to count a swipe.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();

		// getKeyFrame without looping holds the final frame once stateTime passes 12 × 0.025 = 0.3
		// s.
		stateTime += Gdx.graphics.getDeltaTime(); 
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);  
		
		batch.begin();
		
		batch.draw(background, 0, 0, 480 , 800);
		
		drawSlots();
		drawPlayers();

		explosionAnimation();
		// The 138-unit frame is drawn 23 and 20 units up and left of the selected player, so it
		// overlaps that player's 90-unit cell on all sides.
		batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
		
		checkProgress();
		
		batch.end();
		
		detectButtons();
		
		// Accumulates frame time for the back-key guard in keyDown.
		wait += delta;
	}

	@Override
	public void show() {
	
		// Sends Android back presses to keyDown rather than letting the system handle them.
		Gdx.input.setCatchBackKey(true);
		
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// A y-down camera makes world y grow toward the screen bottom, the same as touch
		// coordinates. This is why textures, regions and the font are flipped vertically.
		camera.setToOrtho(true, screenWidth , screenHeight );
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		MainGame.showAds = true;
		
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);
		
		// Textures come from the shared asset manager and must already be loaded there; this
		// screen only changes their filtering.
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
		backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		playerGrey = LoadingScreen.manager.get("playerGrey.png");
		playerGrey.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png");
		playerVioletimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		playerSelected = LoadingScreen.manager.get("playerSelected.png");
		playerSelected.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		slotOrange = LoadingScreen.manager.get("slotOrange.png");
		slotOrange.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		slotGreen = LoadingScreen.manager.get("slotGreen.png");
		slotGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		slotViolet = LoadingScreen.manager.get("slotViolet.png");
		slotViolet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		slotBlue = LoadingScreen.manager.get("slotBlue.png");
		slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		slotDead = LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		nextLevel = LoadingScreen.manager.get("nextLevel.png");
		
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		
		background.flip(false, true);
		playerViolet.flip(false, true);
		
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		
		// createLevel must run after the lists are created, and slots must come after players,
		// because slot sizes are read from player 0.
		createLevel();
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");	
		explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
		// Each frame is a whole-number fraction of the sheet. Cells are copied row by row, so
		// frame order runs left to right, then top to bottom.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);             
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		
		int fw = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
		    for (int j = 0; j < FRAME_COLS; j++) {
		            explodeFrames[fw++] = tmp[i][j];
		    }
		}
		
		explodeAnimation = new Animation(0.025f, explodeFrames);
		
		// Starting past the 0.3 s animation shows the final frame until the first move resets
		// stateTime.
		stateTime = 10f;
		
	}
	
	/**
	 * Tries to start a one-cell move for the selected player toward the dragged direction. A
	 * target slot must be alive and not taken, sit directly next to the player, and lie on the
	 * side the touch point is on. No other player may occupy that cell, and the drag must exceed
	 * 1.5 pixels along that axis. A successful move marks the slot taken, restarts the explosion,
	 * lowers the slot's lives and passes the slot's value to the player's deductValue.
	 */
	public void movePhysics(){
		
		// Only a live player chosen by touchDown and still held down can be moved.
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()){
	         
	         Vector3 touchPos = new Vector3();
	         touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	         // Converts the touch to world units so it can be compared with tile coordinates.
	         camera.unproject(touchPos);
	         
	         for (int i = 0; i < slot.size(); i++){
	        	 
	        	 // The taken flag stops the same slot from firing again in later checks of this
	        	 // loop or in later frames until the move finishes.
	        	 if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
	        		 
		        	 // Exact float equality works because positions are whole numbers that change
		        	 // only in steps of 10 toward multiples of 90 in the placed grid. For example,
		        	 // the player at (16,330) with width 90 matches slot 3 at (106,330).
		        	 if ( touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() &&		
		    			 player.get(playerIndex).getY() == slot.get(i).getY() &&	
		    			 slot.get(i).getAlive() &&
		    			 slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() &&
		    			 deltaX > 1.5){		        
			      
				         // Scans every player, including the mover itself, which can never match
				         // the offset cell.
				         for(int b = 0; b < player.size(); b++){   
				       
				        	 if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(b).getX() &&
				              player.get(playerIndex).getY() == player.get(b).getY() ){      
				              
				        		 collisionRight = true;	  
				        	 }
				         }
				
				         // isMoving stops a second move from starting while the current one is
				         // still being stepped by moveAnimation.
				         if (!collisionRight && !player.get(playerIndex).isMoving()){
			 
				        	 player.get(playerIndex).setRight(true);
				        	 player.get(playerIndex).setMoving(true);
				        	 slot.get(i).setTaken(true);
				        	 
				        	 animationOn = true;
				        	 stateTime = 0.0f;
				        	 
				        	 // Both effects apply once, at the start of the move and not on
				        	 // arrival.
				        	 slot.get(i).deductLives();
				        	 player.get(playerIndex).deductValue(slot.get(i).getValue());
				        	 
				         }
		        	 }
	        	 }
	        	
		        if (Gdx.input.isTouched() && !slot.get(i).isTaken()){        	        		 
		
	        		 // A left move needs the touch at or left of the player's left edge and a drag
	        		 // of more than 1.5 pixels toward smaller x.
	        		 if ( touchPos.x <= player.get(playerIndex).getX() &&		
			    			 player.get(playerIndex).getY() == slot.get(i).getY() &&			
			    			 slot.get(i).getAlive() &&
			    			 slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()&&
			    			 deltaX < -1.5){		        
				      
				         for(int b = 0; b < player.size(); b++){
				        	 
				        	 if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(b).getX() &&
				              player.get(playerIndex).getY() == player.get(b).getY() ){
				              	
				        		 collisionLeft = true; 
				        	 }
				         }
				
				         if (!collisionLeft && !player.get(playerIndex).isMoving()){
			 
				        	 player.get(playerIndex).setLeft(true);
				        	 player.get(playerIndex).setMoving(true);
				        	 slot.get(i).setTaken(true);
				        	 
				        	 animationOn = true;
				        	 stateTime = 0.0f;
				        	 
				        	 slot.get(i).deductLives();
				        	 player.get(playerIndex).deductValue(slot.get(i).getValue());
				        	 
				         }
	        		 }
		        }
		        
		        if (Gdx.input.isTouched() && !slot.get(i).isTaken()){        	        		 
	
	        		 // The down flag moves toward smaller y, which is up on this y-down screen, so
	        		 // it needs the drag to go toward smaller y.
	        		 if ( touchPos.y <= player.get(playerIndex).getY() &&		
			    			 player.get(playerIndex).getX() == slot.get(i).getX() &&			
			    			 slot.get(i).getAlive() &&
			    			 slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() &&
			    			 deltaY < -1.5){		        
				      
				         for(int b = 0; b < player.size(); b++){
				        	 
				        	 if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(b).getY() &&
				              player.get(playerIndex).getX() == player.get(b).getX() ){
				           
				        		 collisionDown = true;	 
				        	 }
				         }
				
				         if (!collisionDown && !player.get(playerIndex).isMoving()){
			 
				        	 player.get(playerIndex).setDown(true);
				        	 player.get(playerIndex).setMoving(true);
				        	 slot.get(i).setTaken(true);
				         
				        	 animationOn = true;
				        	 stateTime = 0.0f;
				        	 
				        	 slot.get(i).deductLives();
				        	 player.get(playerIndex).deductValue(slot.get(i).getValue());
				        	 
				         }
	        		 }
		        }

		         if (Gdx.input.isTouched() && !slot.get(i).isTaken() ){        	        		 
	
	        		 // The up flag moves toward larger y, one height further down the screen, and
	        		 // needs a drag toward larger y.
	        		 if ( touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() &&		
			    			 player.get(playerIndex).getX() == slot.get(i).getX() &&			
			    			 slot.get(i).getAlive() &&
			    			 slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() &&
			    			 deltaY > 1.5){		        
				      
				         for(int b = 0; b < player.size(); b++){
				        	 
				        	 if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(b).getY() &&
				              player.get(playerIndex).getX() == player.get(b).getX() ){
				              
				        		 collisionUp = true;    	 
				        	 }
				         }
				
				         if (!collisionUp  && !player.get(playerIndex).isMoving()){
			 
				        	 player.get(playerIndex).setUp(true);
				        	 player.get(playerIndex).setMoving(true);
				        	 slot.get(i).setTaken(true);
				        	 
				        	 animationOn = true;
				        	 stateTime = 0.0f;	
				        	 
				        	 slot.get(i).deductLives();
				        	 player.get(playerIndex).deductValue(slot.get(i).getValue());
				        	 
				         }
	        		 }
		         }
	        	 
	         }
		}
	}
	
	/**
	 * Creates the three players at fixed world positions, 90 units on a side: one above the grid's
	 * middle column and one on each side of its second row.
	 */
	public void initializePlayers(){
		
		Player np = new Player(196, 150, 90, 90, 27);
		np.setTexture(playerGrey);
		np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(np);
		
		np = new Player(16, 330, 90, 90, 18);
		np.setTexture(playerGrey);
		np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(np);	
		
		np = new Player(376, 330, 90, 90, 15);
		np.setTexture(playerGrey);
		np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(np);
		
	}
	
	/**
	 * Creates the fifteen slots in the order that placeSlots puts them into the grid. The last two
	 * constructor arguments differ for each slot; the rest copy player 0's geometry.
	 */
	public void initializeSlots(){	
		
		Slot ns;
		
		// Every slot starts at player 0's right-hand neighbour with player 0's size; only the size
		// survives, because placeSlots sets each position.
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), -2, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), -3, 4);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);	
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);	
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);			
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);	
		
		// Filtering is set on each slot's own image after setTexture, since checkSlots may later
		// replace that image.
		for (int i = 0; i < slot.size(); i++){
			slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}

	}
	
	/**
	 * Lays slots out as 3 columns (x 106, 196, 286) and 5 rows (y 240 to 600), each 90 units
	 * apart, row by row. Index i is at column i % 3 and row i / 3.
	 */
	public void placeSlots(){	
		
		slot.get(0).setX(106);
		slot.get(0).setY(240);
		
		slot.get(1).setX(196);
		slot.get(1).setY(240);
		
		slot.get(2).setX(286);
		slot.get(2).setY(240);
		
		slot.get(3).setX(106);
		slot.get(3).setY(330);
		
		slot.get(4).setX(196);
		slot.get(4).setY(330);	
		
		slot.get(5).setX(286);
		slot.get(5).setY(330);	
		
		slot.get(6).setX(106);
		slot.get(6).setY(420);	
		
		slot.get(7).setX(196);
		slot.get(7).setY(420);	
		
		slot.get(8).setX(286);
		slot.get(8).setY(420);	
		
		slot.get(9).setX(106);
		slot.get(9).setY(510);	
		
		slot.get(10).setX(196);
		slot.get(10).setY(510);	
		
		slot.get(11).setX(286);
		slot.get(11).setY(510);	
		
		slot.get(12).setX(106);
		slot.get(12).setY(600);	
		
		slot.get(13).setX(196);
		slot.get(13).setY(600);	
		
		slot.get(14).setX(286);
		slot.get(14).setY(600);	

	}
	
	/**
	 * Draws each player, centres its number by digit count and sign, and overlays the selection
	 * frame on a player held by touch.
	 */
	public void drawPlayers(){

		for (int i = 0; i < player.size(); i++){
			
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight()); 

		if(player.get(i).getAlive()){
			
			// Two-digit and negative numbers start near the left edge; one-digit positives are
			// shifted toward the centre. A value of 0 matches no branch and draws no number.
			if ( player.get(i).getValue() > 9 ){
				
			font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
			
			}else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0 ){
			
			font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + (player.get(i).getWidth() / 2) - 13, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
			
			}else if ( player.get(i).getValue() >= -9  && player.get(i).getValue() < 0){
			
			font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
		
			}else if ( player.get(i).getValue() < -9){
			
			// Three-character numbers such as -12 are shrunk slightly and start 1 unit in so they
			// fit inside the tile.
			font.getData().setScale(0.95f);
			font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
			
			}
		
			// Restores full scale every time, so the shrink for values below -9 never affects
			// later text.
			font.getData().setScale(1f);
		}
		
		if(player.get(i).isTouched())
			batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			
		}
		
	}
	
	/**
	 * Draws each slot's current image. A live slot also gets its number, with the x offset chosen
	 * by whether the value is above 9, negative, or 0 to 9.
	 */
	public void drawSlots(){

		for (int i = 0; i < slot.size(); i++){
			
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight()); 
			
		if(slot.get(i).getAlive()){	
			
			if ( slot.get(i).getValue() > 9 ){
				
				font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8  + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				
			}else if( slot.get(i).getValue() < 0 ){

				font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8  - 2, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				
			}else{
			
				font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 4  + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				
			}
			
		 }
		}
	}
	
/**
 * Ends the explosion state once a full second has passed since the last move started.
 */
public void explosionAnimation(){
		 
		if ( stateTime >= 1.0f ){
			 
			 animationOn = false;
			 
		}
}

/**
 * Advances every player that has a direction flag by 10 units per frame. When the shared distance
 * reaches one tile size, the player stops and every slot is freed for the next move. With a width
 * of 90, a move takes 9 frames: 10, 20 … 90.
 */
public void moveAnimation(){
	
	for (int i = 0; i < player.size(); i++){
		
			if ( player.get(i).getRight() ){
	
				player.get(i).setX((int) player.get(i).getX() + 10);
				distance += 10;
				
				animationX = (int) player.get(i).getX();
				animationY = (int) player.get(i).getY();

				// The equality test needs the tile size to be a multiple of 10, because distance
				// changes only in steps of 10.
				if ( distance == player.get(i).getWidth() ){
						
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
						distance = 0;
						collisionRight = false;
						
						// Frees all slots, not just the one used, because the loop in movePhysics
						// does not record which slot it marked.
						for (int a = 0; a < slot.size(); a++ ){
							
							slot.get(a).setTaken(false);
							
						}
						
					}
			}
			
			// Leftward mirror of the right step: distance runs down to the negative width.
			if ( player.get(i).getLeft() ){
				
				player.get(i).setX((int) player.get(i).getX()  - 10);
				distance -= 10;
				
				if ( distance == -player.get(i).getWidth() ){
					
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
						distance = 0;
						collisionLeft = false;
						
						for (int a = 0; a < slot.size(); a++ ){
							
							slot.get(a).setTaken(false);
							
						}
					}
			}
		
			// Moves toward larger y, which is down the screen, and ends after one tile height.
			if ( player.get(i).getUp() ){
				
				player.get(i).setY((int) player.get(i).getY() + 10);
				distance += 10;
				
				if ( distance == player.get(i).getHeight() ){
					
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
						distance = 0;
						collisionUp = false;
						
						for (int a = 0; a < slot.size(); a++ ){
							
							slot.get(a).setTaken(false);
							
						}
					}
			}
		
			// Moves toward smaller y, up the screen, and ends at the negative height.
			if ( player.get(i).getDown() ){
				
				player.get(i).setY((int) player.get(i).getY()  - 10);
				distance -= 10;
				
				if ( distance == -player.get(i).getHeight() ){
					
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
						distance = 0;
						collisionDown = false;
						
						for (int a = 0; a < slot.size(); a++ ){
							
							slot.get(a).setTaken(false);
						
						}
					}
				
				}
			}
	}

	/**
	 * Order matters: slots copy player 0's size and are then placed into the grid by index.
	 */
	public void createLevel(){
		
		
		initializePlayers();
		initializeSlots();
		placeSlots();
		

	}
	
	/**
	 * Rebuilds players and slots from scratch and clears move state. levelComplete is left for the
	 * caller, and stateTime is left as it is.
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
	 * Picks each slot's texture from its lives count: 1 is orange, 2 green, 3 blue and 4 violet.
	 * Other counts keep the current image. A slot that is not alive is then given the dead
	 * texture, which overrides any colour chosen above.
	 */
	public void checkSlots(){
		
		
		
		for(int i = 0; i < slot.size(); i++){
			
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
		
		// Applied every frame because the image may have just been replaced.
		slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}
	
	/**
	 * Switches each dead player to the violet texture every frame; live players keep the texture
	 * set at creation.
	 */
	public void checkPlayers(){

		for(int i = 0; i < player.size(); i++){
			
			if (!player.get(i).getAlive()){
					
					player.get(i).setTexture(playerVioletimage); 
					player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					
			}
		}
	}
	
	/**
	 * Counts dead players and, when all are dead, marks the level complete and saves progress.
	 * This check and the save repeat on every frame while that holds. The result panel is drawn
	 * inside the open batch.
	 */
	public void checkProgress(){
		
		int a =0;
		
		for(int i = 0; i < player.size(); i++){
			
			if(!player.get(i).getAlive()){
				
				a++; 
				
				if ( a == player.size() ){
					
					levelComplete = true;
					Container.level38 = true;
					Container.save();
					
				}
			}
		}
		
		// The panel stays on screen until a result button changes screen or retries the level.
		if ( levelComplete ){
			
			batch.draw(nextLevel, 35, 213, 419, 274);				
				
		}		
}
	
	/**
	 * Maps a new touch, in world units, to the on-screen buttons. Bottom-bar buttons work only
	 * during play; the three result-panel buttons work only after completion.
	 */
	public void detectButtons(){
		
		if (Gdx.input.justTouched()) {
			
	         Vector3 touchPos = new Vector3();
	         touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	         camera.unproject(touchPos);   
	         
	         // Bottom-right corner restarts the level.
	         if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete){ 	                 
	        	 
	        	 resetLevel();
	        	 
	         }

	         if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete){
	        	 
	        	 // The input processor is cleared before switching so this screen stops handling
	        	 // events.
	        	 Gdx.input.setInputProcessor(null);				
	        	 myGame.setScreen(new LevelScreen(myGame));
	        	 
	         }
	        
	         // Left button on the result panel returns to level selection.
	         if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469  && levelComplete){
	        	 
	        	 Gdx.input.setInputProcessor(null);				
	        	 myGame.setScreen(new LevelScreen(myGame));
	        	 
	         }
	         
	         if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete){
	        	 
		        Gdx.input.setInputProcessor(null);	        	
		        myGame.setScreen(new MainMenu(myGame));
		        
	         }
	         
	         // Right button on the result panel clears the completed state and rebuilds the level.
	         if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472  && levelComplete){
	        	 
	        	levelComplete = false;
	 			resetLevel();				
	        	 
	         }
		         
	         // Middle of the result panel saves and opens the next level.
	         if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467  && levelComplete){
	        	 
	        	Gdx.input.setInputProcessor(null);	 
			 	Container.save();				
				myGame.setScreen(new Level39(myGame));		        	 
	        	 
	         }
		}
	}
	
	/**
	 * Frees only the batch and font made in show(); textures belong to the shared asset manager.
	 */
	@Override
	public void hide() {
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

	/**
	 * Scene2D events are not used on this screen.
	 */
	@Override
	public boolean handle(Event event) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// The 0.1 s guard ignores a back press that arrives right after the screen appears.
		if (keycode ==  Input.Keys.BACK && wait >= 0.1)
		{		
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
	 * Selects the first live player whose tile, widened by 30 units on every side, contains the
	 * touch. For a 90-unit tile this is a 150-unit square. Selecting a player clears every
	 * blocked-direction flag so that a new drag can be tested fresh.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
			
		 Vector3 touchPos = new Vector3();
         // Reads the position from Gdx.input rather than the parameters, then unprojects it into
         // world units.
         touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
         camera.unproject(touchPos);
         
         for(int j = 0; j < player.size(); j++){
        	 
             if (touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player.get(j).getAlive()){
                                 
            	 player.get(j).setTouched(true);
            	 
                 collisionRight = false;
                 collisionLeft = false;
                 collisionUp = false;
                 collisionDown = false;
                 
                 playerTouched = true;
                 playerIndex = j;
                 // Stops at the first hit, so overlapping widened boxes favour the lower index.
                 return false;
             }
         }	
         
		return false;
	}

	/**
	 * Any release deselects every player, so movePhysics ignores later drags until a new touch
	 * lands on a player.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		for(int j = 0; j < player.size(); j++){
		
			player.get(j).setTouched(false);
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
