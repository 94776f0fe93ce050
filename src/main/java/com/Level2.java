/*
 * Runs one puzzle level as a libGDX screen: two numbered players and six numbered slots sit on a
 * 90-unit grid, and the user touches a player and swipes it onto an adjacent live slot. touchDown
 * selects the player and touchUp drops it, while render each frame reads the drag deltas, lets
 * movePhysics start a move and moveAnimation slide it 10 units per frame, recolours slots and
 * players from their state, then draws and tests taps on the buttons. A move calls deductLives on
 * the slot and deductValue on the player with the slot's value, and restarts the explosion clock.
 * When no player is alive the level is flagged complete, Container.level2 is set and saved, and a
 * panel with its own buttons appears. show must run before render, since it builds the batch,
 * camera, font, textures and both lists.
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

/**
 * Registered as the only input processor in show, so its touch and key callbacks drive player
 * selection and the BACK key.
 */
public class Level2 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

	public SpriteBatch batch;
	private OrthographicCamera camera;
	private Texture backgroundimage;
	private TextureRegion background;
	private Texture playerVioletimage;
	private TextureRegion playerViolet;
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	/**
	 * Size of the world in camera units; all positions and button areas below use these units,
	 * with y growing downward.
	 */
	public static int screenWidth = 480, screenHeight = 800;
	private Texture playerGrey;
	private Texture playerSelected; 

	private Texture slotOrange;
	private Texture slotGreen; 
	private Texture slotBlue; 
	private Texture slotDead; 
	
	private Texture explodeSheet;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
	/**
	 * Seconds since the last move started; each move resets it to 0 to replay the explosion.
	 */
	private float stateTime;
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	
	private BitmapFont font; 
	
	private float width, height; 
	
	private Texture nextLevel; 
	
	private boolean levelComplete = false; 
	/**
	 * Signed units the moving player has travelled in the current move, shared by all players.
	 * Example: a move that adds to x gains 10 per frame and ends after 9 frames, when it equals
	 * the width of 90.
	 */
	private int distance = 0;
	
	/**
	 * Set when the target cell that way already holds a player; a set flag blocks moves that way
	 * until touchDown, resetLevel or the end of a move in that direction clears it.
	 */
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
	
	/**
	 * Pointer movement in pixels since the last frame; being integers, a test like deltaX > 1.5
	 * needs a drag of at least 2 pixels in one frame.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	
	/**
	 * Seconds accumulated by render; keyDown ignores BACK until it reaches 0.1.
	 */
	private float wait = 0;
	
	private int animationX = 0, animationY = 0;
	
	private Texture finger; 
	/**
	 * Position of the tutorial finger sprite, advanced 2 units per frame by tutorialAnimation.
	 */
	private int animationXf = 160, animationYf = 10; 
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
	
	/**
	 * Whether touchDown selected a live player for the current touch, and which one; movePhysics
	 * and the explosion drawing both use playerIndex.
	 */
	private boolean playerTouched = false; 
	private int playerIndex = 0; 
	
	private InputMultiplexer plexer; 
	
	private MainGame myGame; 
	
	/**
	 * Keeps the game only so the screen can switch to others; all other setup happens in show.
	 */
	public Level2(MainGame g){
		myGame = g; 
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		batch.setProjectionMatrix(camera.combined);
		
		// Sampled once so every swipe test in movePhysics sees the same drag for this frame.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();

		// A move started by movePhysics is advanced by moveAnimation in the same frame, and
		// textures are updated by checkSlots and checkPlayers before anything is drawn.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();

		stateTime += Gdx.graphics.getDeltaTime();
		// Twelve frames of 0.025 s make one explosion last 0.3 s; without looping the last frame
		// is held after that, which is why show starts the clock at 10.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		batch.begin();
		
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		
		explosionAnimation();

		// The 138-unit frame starts 23 units left of and 20 units above the selected player's
		// corner, so it spreads past the 90-unit cell on every side.
		batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY()
				- 20, 138, 138);
	
		// Called inside the batch because the completion panel and the finger are sprites;
		// detectButtons runs after end since it only reads input.
		checkProgress();
		tutorialAnimation();

		batch.end();
		detectButtons();
		
		wait += delta;
	}

	public void show() {
		
		// Sends the BACK key to keyDown instead of letting it close the app.
		Gdx.input.setCatchBackKey(true);
		
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		batch = new SpriteBatch();
		
		// The multiplexer holds only this screen; keyDown and the buttons clear the input
		// processor before switching screens.
		plexer = new InputMultiplexer();
		plexer.addProcessor(this); 
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// A y-down camera over 480 by 800 units, which is why the background and violet regions
		// are flipped and the font is created flipped.
		camera.setToOrtho(true, screenWidth, screenHeight);

		// The viewport covers the whole window, so the camera stretches the fixed world over any
		// screen size.
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		
		MainGame.showAds = false; 
		
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true); 
		font.setColor(Color.WHITE);

		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
		backgroundimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerGrey = LoadingScreen.manager.get("playerGrey.png");
		playerGrey.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png");
		playerVioletimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerSelected = LoadingScreen.manager.get("playerSelected.png");
		playerSelected.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		slotOrange = LoadingScreen.manager.get("slotOrange.png");
		slotOrange.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotGreen = LoadingScreen.manager.get("slotGreen.png");
		slotGreen.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotBlue = LoadingScreen.manager.get("slotBlue.png");
		slotBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotDead = LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		nextLevel = LoadingScreen.manager.get("nextLevel.png");
		finger = LoadingScreen.manager.get("finger.png");
		finger.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		background.flip(false, true);
		playerViolet.flip(false, true);

		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		
		// Must follow the texture loading above, since createLevel assigns playerGrey and
		// slotOrange to new objects.
		createLevel();
 
		// Load the sprite sheet as a Texture
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear); 

		// Use the split utility method to create a 2D array of TextureRegions.
		// This is
		// possible because this sprite sheet contains frames of equal size and
		// they
		// are all aligned.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);

		// Place the regions into a 1D array in the correct order, starting from
		// the top
		// left, going across first. The Animation constructor requires a 1D
		// array.
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}

		// Initialize the Animation with the frame interval and array of frames
		explodeAnimation = new Animation(0.025f, explodeFrames);

		// Set the elapsed animation time to 10---> Done to prevent animation
		// from playing at start of level
		stateTime = 10f; 

	}

	/**
	 * Starts a one-cell move of the selected player when the finger is past the player's edge and
	 * this frame's drag exceeds 1.5 pixels that way. The slot must be exactly one width or height
	 * away on the same row or column, alive, not taken, and free of players. Example: a player at
	 * (196,60) dragged with a positive y delta and the finger at y 150 or more targets the slot at
	 * (196,150).
	 */
	public void movePhysics() {
		// If finger is pressed on screen---> Player index variable 'playerIndex' have been set
		if (Gdx.input.isTouched() && playerTouched) { 
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			// Only a player that is still alive can move
			if(player.get(playerIndex).getAlive()){
				// Coordinates are compared with exact equality, which holds because every position
				// is set in whole steps of 10 from the grid origins.
				for (int j = 0; j < slot.size(); j++) {
					// If swiped LEFT
					if (Gdx.input.isTouched() && !slot.get(j).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(j).getY()
							&& slot.get(j).getAlive() && slot.get(j).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5) {
						
						// Looks for any player on the target cell; the mover never matches itself,
						// since its own x differs by the width.
						for(int k = 0; k < player.size(); k++){
							if(player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(k).getX() && player.get(playerIndex).getY() == player.get(k).getY()){
								collisionLeft = true; 
							}
						}
						if (!collisionLeft && !player.get(playerIndex).isMoving()) {
							player.get(playerIndex).setLeft(true); // Animate player left
							player.get(playerIndex).setMoving(true); // Player is in motion
							// Keeps this slot from being chosen again in this frame; moveAnimation
							// clears taken on every slot when the move ends, and the !isMoving
							// test blocks further moves until then.
							slot.get(j).setTaken(true);
							animationOn = true; 
							// Restarts the explosion shown over the selected player.
							stateTime = 0;
							slot.get(j).deductLives();
							player.get(playerIndex).deductValue(slot.get(j).getValue());
						}
					}
					// If swiped DOWN
					if (Gdx.input.isTouched() && !slot.get(j).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(j).getX()
							&& slot.get(j).getAlive() && slot.get(j).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5) {
					
						for(int k = 0; k < player.size(); k++){
							if(player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(k).getY() && player.get(playerIndex).getX() == player.get(k).getX()){
								collisionDown = true; 
							}
						}
						if (!collisionDown && !player.get(playerIndex).isMoving()) {
							player.get(playerIndex).setDown(true); // Animate player down
							player.get(playerIndex).setMoving(true); // Player is in motion
							slot.get(j).setTaken(true);
							animationOn = true; 
							stateTime = 0;
							slot.get(j).deductLives();
							player.get(playerIndex).deductValue(slot.get(j).getValue());
						}
					}
					// If swiped RIGHT
					if (Gdx.input.isTouched()
							&& !slot.get(j).isTaken()
							&& touchPos.x >= player.get(playerIndex).getX()
									+ player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(j).getY()
							&& slot.get(j).getAlive()
							&& slot.get(j).getX() == player.get(playerIndex).getX()
									+ player.get(playerIndex).getWidth() && deltaX > 1.5) {
						for(int k = 0; k < player.size(); k++){
							if((player.get(playerIndex).getX()+ player.get(playerIndex).getWidth() == player.get(k).getX()) && player.get(playerIndex).getY() == player.get(k).getY()){
								collisionRight = true; 
							}
						}
						if(!collisionRight && !player.get(playerIndex).isMoving()){
							player.get(playerIndex).setRight(true); // Animate player right
							player.get(playerIndex).setMoving(true); // Player is in motion
							slot.get(j).setTaken(true);
							animationOn = true; 
							stateTime = 0;
							slot.get(j).deductLives();
							player.get(playerIndex).deductValue(slot.get(j).getValue());
						}
					}
					// If swiped UP
					if (Gdx.input.isTouched() && !slot.get(j).isTaken()
							&& touchPos.y >= player.get(playerIndex).getY()
									+ player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(j).getX()
							&& slot.get(j).getAlive()
							&& slot.get(j).getY() == player.get(playerIndex).getY()
									+ player.get(playerIndex).getHeight() && deltaY > 1.5) {
						for(int k = 0; k < player.size(); k++){
							if((player.get(playerIndex).getY()+ player.get(playerIndex).getHeight() == player.get(k).getY()) && player.get(playerIndex).getX() == player.get(k).getX()){
								collisionUp = true; 
							}
						}
						if(!collisionUp && !player.get(playerIndex).isMoving()){
							player.get(playerIndex).setUp(true); // Animate player up
							player.get(playerIndex).setMoving(true); // Player is in motion
							slot.get(j).setTaken(true);
							animationOn = true; 
							stateTime = 0;
							slot.get(j).deductLives();
							player.get(playerIndex).deductValue(slot.get(j).getValue());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Must run before initializeSlots, which sizes and places every slot from player 0.
	 */
	public void initializePlayers(){
		Player np5 = new Player(196, 60, 90, 90, 5);
		np5.setTexture(playerGrey);
		np5.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np5);
		
		Player np6 = new Player(106, 240, 90, 90, 6);
		np6.setTexture(playerGrey);
		np6.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np6);
		
	}
	
	/**
	 * Builds exactly six slots sized like player 0 and all starting one cell to its right: three
	 * with trailing arguments 1,1, two with 2,1 and one with 2,2. placeSlots moves them by index,
	 * so the count and order here must match it.
	 */
	public void initializeSlots(){		
		// Slots are created next to the first player and moved to their places in placeSlots()
		for (int i = 0;i < 3; i++) {
			Slot ns9 = new Slot((((int) player.get(0).getX())) + (player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns9.setTexture(slotOrange);
			slot.add(ns9);
		}
		
		for (int i = 0; i < 2; i++) {
			Slot ns9 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
			ns9.setTexture(slotOrange);
			slot.add(ns9);	
		}
		
			Slot ns9 = new Slot((((int) player.get(0).getX())) + (player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
			ns9.setTexture(slotOrange);
			slot.add(ns9);		

		for(int i = 0; i < slot.size(); i++){
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Slot 0 sits one cell below player 0 at (196,60), slots 5, 1 and 2 continue player 1's row at
	 * y 240 to the right, and slots 3 and 4 fill the row beneath; a list with fewer than six slots
	 * throws here.
	 */
	public void placeSlots(){
		slot.get(0).setX(196);
		slot.get(0).setY(150);
		
		slot.get(1).setX(286);
		slot.get(1).setY(240);
		
		slot.get(2).setX(376);
		slot.get(2).setY(240);
		
		slot.get(3).setX(106);
		slot.get(3).setY(330);
		
		slot.get(4).setX(196);
		slot.get(4).setY(330);
		
		slot.get(5).setX(196);
		slot.get(5).setY(240);
	}
	
	/**
	 * Text offsets depend on digit count and sign so the number sits inside the cell. Example:
	 * value 5 starts at x+32 (90/2-13) and y+27 (90/4+5 in integer division); a value of 0 draws
	 * no text, and dead players get none.
	 */
	public void drawPlayers(){
		for(int i = 0;i < player.size(); i++){
			// Draw players
			batch.draw(player.get(i).region, player
					.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			
			if(player.get(i).getAlive()){
				if(player.get(i).getValue() > 9){
					font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY()) + player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0){
					font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + player.get(i).getWidth()/2-13, ((int) player.get(i).getY()) + player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0){
					font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY()) + player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() < -9){
					// Three-character values such as -12 are shrunk to 0.95; the scale is reset
					// after each live player so later text keeps full size.
					font.getData().setScale(0.95f);
					font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 1, ((int) player.get(i).getY()) + player.get(i).getHeight()/4+5);
				}
				
				font.getData().setScale(1.0f);
			}
			
			if(player.get(i).isTouched()){
				batch.draw(playerSelected, player
						.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			}
		}
	}
	
	/**
	 * Only live slots show their value; two-digit values start at x+19 (90/8+8) and others at x+30
	 * (90/4+8).
	 */
	public void drawSlots(){
		for(int i = 0; i<slot.size(); i++){			
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(),
					slot.get(i).getWidth(), slot.get(i).getHeight());
			
			if(slot.get(i).getAlive()){
				if(slot.get(i).getValue() > 9){
					font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + slot.get(i).getWidth()/8+8, ((int) slot.get(i).getY()) + slot.get(i).getHeight()/4+5);
				}
				else {
					font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + slot.get(i).getWidth()/4+8, ((int) slot.get(i).getY()) + slot.get(i).getHeight()/4+5);
				}
			}
		}
	}

	/**
	 * Clears animationOn once a second has passed since the last move began.
	 */
	public void explosionAnimation() {
		if (stateTime >= 1) {
			animationOn = false;
		}
	}

	/**
	 * Moves every player with a direction flag set by 10 units per frame. On reaching one width or
	 * height it stops the player, resets distance, clears that direction's collision flag and
	 * releases the taken mark on all slots so the next swipe can target any slot.
	 */
	public void moveAnimation() {
		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getRight()) {
				player.get(i).setX(((int) player.get(i).getX()) + 10);

				distance += 10;
				animationX = (int) player.get(i).getX();
				animationY = (int) player.get(i).getY();

				// The stop test is exact equality, so the width must be a multiple of the 10-unit
				// step, as 90 is.
				if (distance == player.get(i).getWidth()) {
					player.get(i).setRight(false);
					player.get(i).setMoving(false); // IF distance = width
																// and it's
																// moving
																// then it has
																// to stop
					distance = 0;
					collisionRight = false; 
					for(int j = 0; j < slot.size(); j++){
						slot.get(j).setTaken(false);
					}
			}
		}
			if (player.get(i).getLeft()) {
				player.get(i).setX(((int) player.get(i).getX()) - 10);

				distance -= 10;

				if (distance == -player.get(i).getWidth()) {
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false; 
					for(int j = 0; j < slot.size(); j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getUp()) {
				player.get(i).setY(((int) player.get(i).getY()) + 10);

				distance += 10;

				if (distance == player.get(i).getHeight()) {
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for(int j = 0; j < slot.size(); j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getDown()) {
				player.get(i).setY(((int) player.get(i).getY()) - 10);

				distance -= 10;

				if (distance == -player.get(i).getHeight()) {
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false; 
					for(int j = 0; j < slot.size(); j++){
						slot.get(j).setTaken(false);
					}
				}
			}
		}
	}

	/**
	 * initializeSlots reads player 0 and placeSlots indexes the six slots it made, so this order
	 * is required.
	 */
	public void createLevel(){
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Builds new Player and Slot objects, so values, lives and textures return to their start;
	 * levelComplete, the selection and the tutorial finger are left as they are.
	 */
	public void resetLevel() {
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
	 * Chooses each slot's texture every frame from its lives: 1 orange, 2 green, 3 blue. The dead
	 * test runs last so it wins, and it assigns slotDead to image directly rather than through
	 * setTexture.
	 */
	public void checkSlots(){
		for(int i = 0; i<slot.size(); i++){
			if(slot.get(i).getLives() == 1){
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			
			if(slot.get(i).getLives() == 2){
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			
			if(slot.get(i).getLives() == 3){
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if(!slot.get(i).getAlive()){
				slot.get(i).image = slotDead; 
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	}
	
	/**
	 * Players that are not alive switch to the violet texture; live players keep the texture they
	 * have.
	 */
	public void checkPlayers(){
		for(int i = 0; i<player.size(); i++){
			if(player.get(i).getAlive() == false){
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * Counts players that are not alive and flags completion when the count equals the list size,
	 * so an empty list never completes. Called every frame from render, it sets Container.level2
	 * and saves on each frame while that holds, and draws the panel over the board.
	 */
	public void checkProgress(){
		int x = 0; 
		for(int i = 0; i<player.size(); i++){
			if(player.get(i).getAlive() == false){
				x = x+1; 
				if(x == player.size()){
					levelComplete = true;
					Container.level2 = true; 
					Container.save();
				}
			}
		}
		if(levelComplete){
			batch.draw(nextLevel, 35, 213, 419,274);
		}
	}
	
	/**
	 * Skips BACK during the first 0.1 s of rendering; the input processor is cleared before
	 * switching so this screen stops receiving events.
	 */
	public boolean keyDown(int keycode) {
		
		if(keycode == Keys.BACK && wait >= 0.1){
			
			Gdx.input.setInputProcessor(null); 
			myGame.setScreen( new MainMenu(myGame) ); 
		
		}

		return false;
	}

	/**
	 * Tests a new tap against fixed rectangles in camera units: bottom-bar buttons act only while
	 * the level is incomplete, panel buttons only once it is complete. The tests run in order on
	 * one tap, so the panel restart clears levelComplete before the next-level test and cannot
	 * also trigger it.
	 */
	public void detectButtons(){
		if(Gdx.input.justTouched()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			// If restart button is pressed
			if(touchPos.x > 390 && touchPos.y > 700 && levelComplete == false){
				resetLevel(); 
			}
			
			// If levelsMenu button is pressed
			if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && levelComplete == false){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame)); 
			}
			
			// If level completed and levelsMenu button is touched
			if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete == true){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame)); 
			}
			
			// If mainMenu button is pressed
			if(touchPos.x < 100 && touchPos.y > 720 && levelComplete == false){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
				}
			
			// If level completed and restart button is touched
			if(touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete == true){
				levelComplete = false; 
				resetLevel(); 
			}
			
			// If level completed and next button is pressed
			if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete == true){
				Gdx.input.setInputProcessor(null);
				Container.save(); 
				myGame.setScreen(new Level3(myGame));
			}
		}
		
	}
	
	/**
	 * Moves the finger down from y 10 to 170, then right from x 160 to 400, 2 units per frame, and
	 * stops drawing it: 80 frames down and 120 across, so its length depends on frame rate.
	 * resetLevel does not restart it.
	 */
	public void tutorialAnimation(){
		
		if(animationYon == true){
			animationYf+=2; 
			if(animationYf >= 170){
				animationYon = false; 
			}
		}
		 if(animationYf >= 170){
			 animationXf+=2; 			 
			 if(animationXf >= 400){
				 animationStop = true; 
			 }
		 }
		 
		 if(!animationStop){
			 batch.draw(finger, animationXf, animationYf);
		 }
		
	}
	
	/**
	 * Disposes only the batch and font made in show; the textures come from LoadingScreen.manager
	 * and are not disposed here.
	 */
	public void hide() {
		batch.dispose();
		font.dispose();
	}

	public boolean handle(Event event) {
		return false;
	}

	public void resize(int width, int height) {

	}

	public void pause() {

	}

	public void resume() {

	}

	public void dispose() {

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
	 * Selects the first live player whose cell, widened by 30 units on each side, contains the
	 * touch, and clears all collision flags for a fresh swipe; returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		for(int j = 0;j < player.size();j++){
			if(touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player.get(j).getAlive()){
				player.get(j).setTouched(true);
				collisionRight = false; 
				collisionLeft = false;
				collisionUp = false;
				collisionDown = false;
				playerTouched = true; 
				playerIndex = j; 
				
				return false; 
			}
		}
		
		
		return false;
	}

	/**
	 * Releasing any pointer deselects every player, so movePhysics does nothing until a new
	 * touchDown.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for(int j = 0;j < player.size();j++){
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
