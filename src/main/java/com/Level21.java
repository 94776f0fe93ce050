/*
 * Runs one puzzle level as a libGDX screen, with three players and nineteen slots on a 90-pixel
 * grid, each showing a number. Each frame, render reads the drag, starts or advances a move,
 * refreshes textures, draws, and then checks the on-screen buttons. touchDown selects the player
 * under the finger and touchUp clears it. While a selection is held, movePhysics starts a one-cell
 * move toward a live adjacent slot, subtracting the slot's value from the player and taking a life
 * from the slot. moveAnimation then slides the player 10 pixels per frame, with the selected
 * index, the shared distance counter, the collision flags and the slots' taken marks linking these
 * steps. When no player is alive any more, the level is recorded through Container and an overlay
 * offers back, replay and next-level buttons.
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
 * The screen registers itself as the only processor in its InputMultiplexer, so touchDown, touchUp
 * and keyDown drive selection and the BACK key. The EventListener method handle accepts no events.
 */
public class Level21 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	/**
	 * This is the size of the virtual y-down space set on the camera. Every position, hit box and
	 * button bound in this class is in these units, not device pixels.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	private boolean levelComplete = false;
	/**
	 * Pixels covered by the current one-cell move, positive for right and up and negative for left
	 * and down. One counter serves every player and returns to 0 when a move ends.
	 */
	private int distance = 0;
	/**
	 * Set when the cell a swipe targets already holds a player, which blocks that direction until
	 * touchDown or the end of a move in that direction clears it.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	/**
	 * Per-frame drag in device pixels from Gdx.input. Because these are ints, the 1.5 thresholds
	 * in movePhysics need a drag of at least 2 pixels.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	/**
	 * Seconds since show, summed in render. keyDown ignores BACK until this reaches 0.1, so BACK
	 * has no effect during the first tenth of a second.
	 */
	private float wait = 0;
	public SpriteBatch batch;
	private OrthographicCamera camera;
	private TextureRegion background;
	private BitmapFont font;
	private float width, height;
	private Texture backgroundimage;
	private Texture playerGrey;
	private Texture playerSelected;
	private Texture playerVioletimage;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture nextLevel;
	private TextureRegion playerViolet;

	// Keep track of the animation	
	private float stateTime;
	private Animation<TextureRegion> explodeAnimation;
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;

	/**
	 * The explosion sheet is cut into a 4 by 3 grid, giving 12 frames of 0.025 s each, so one
	 * explosion lasts 0.3 s before the non-looping animation holds on its last frame.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;

	// Objects used
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	private InputMultiplexer plexer;

	private MainGame myGame;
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
	 * Index of the player chosen by the last touchDown. movePhysics moves this player and render
	 * draws the explosion over it, so the index must stay below player.size(); that holds because
	 * resetLevel rebuilds the same three players.
	 */
	private int playerIndex = 0;

	public Level21(MainGame g) {
		myGame = g;
	}

	/**
	 * Builds all per-screen state. It has to run before render, because render uses the camera,
	 * batch, lists and animation created here.
	 */
	@Override
	public void show() {
		// Catching BACK sends it to keyDown instead of letting the system handle it.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		camera = new OrthographicCamera();
		// Passing true makes y grow downward from the top-left of the 480 by 800 space. That is
		// why the background and the violet region are flipped and the font is loaded flipped.
		camera.setToOrtho(true, screenWidth, screenHeight);
		// The viewport covers the whole window, so the 480 by 800 space is stretched to the
		// device's size and aspect.
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		MainGame.showAds = true;

		// Load the fonts
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);

		// Textures come already loaded from the shared asset manager in LoadingScreen; this screen
		// sets their filters but does not dispose them.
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

		// Wrap the textures in regions
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);

		// Flip textures
		background.flip(false, true);
		playerViolet.flip(false, true);

		// Initialize all the objects
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();

		// Create the level
		createLevel();

		// Animation
		// Load the sprite sheet as a Texture
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Use the split utility method to create a 2D array of TextureRegions. This is 
		// possible because this sprite sheet contains frames of equal size and they are 
		// all aligned.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet,
				explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);              

		// Place the regions into a 1D array in the correct order, starting from the top 
		// left, going across first. The Animation constructor requires a 1D array.
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}

		// Initialize the Animation with the frame interval and array of frames
		explodeAnimation = new Animation(0.025f, explodeFrames);

		// Start past the last frame so no explosion is shown until a move happens
		stateTime = 10f;
	}

	/**
	 * Each frame runs in a fixed order: deltas, move start, move step, texture refresh, drawing,
	 * progress, then buttons. A swipe's first 10-pixel step is drawn in the frame it starts. The
	 * 138-pixel explosion frame is drawn at the selected player offset by 23 and 20, overhanging
	 * the 90-pixel player roughly evenly. detectButtons can replace the screen, so it runs after
	 * batch.end().
	 */
	@Override
	public void render(float delta) {
		// Clear the screen before redrawing the images
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// The deltas are read once per frame so every direction test in movePhysics sees the same
		// drag.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();

		// Begin handling Physics movement
		movePhysics();
		// Begin handling Animation movement
		moveAnimation();
		// Check the slots
		checkSlots();
		// Check the players
		checkPlayers();
		// Keep track of elapsed time
		stateTime += Gdx.graphics.getDeltaTime();
		// Get current frame of animation for the current stateTime
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		// Begin drawing to the screen
		batch.begin();
		// Draw the background
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		// Draw the slots
		drawSlots();
		// Draw the players
		drawPlayers();
		// Update the explosion animation state
		explosionAnimation();
		// Draw the explosion over the player
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138); 
		// Check if the level is complete
		checkProgress();
		// Stop drawing
		batch.end();

		// Check if a button has been pushed
		detectButtons();

		// Kind of a timer for the BACK button
		wait = wait + delta;
	}

	// Move the player using physics
	public void movePhysics() {
		// Works only while the finger is down on a selected, alive player that is not already
		// moving. For each untaken slot, a direction needs three things: the touch must lie past
		// the player's edge on that side, the slot must be alive and exactly one player size away
		// on that axis, and the drag must exceed 1.5 that way. Example: player 0 is at (106, 330)
		// and 90 wide, and slot 5 is at (196, 330); a rightward drag ending at x ≥ 196 starts a
		// right move.
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Unprojecting turns the device touch into the 480 by 800 y-down space that player and
			// slot positions use.
			camera.unproject(touchPos);

			for (int i=0;i<slot.size();i++) {
				// Swipe Right
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && 
							player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && 
							slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && 
							deltaX > 1.5) {
						// Scans every player, including the mover, for one already standing in the
						// target cell. The mover itself never matches, since its own x differs
						// from the target by its width.
						for (int j=0;j<player.size();j++) {
							if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && 
									player.get(playerIndex).getY() == player.get(j).getY()) {
								collisionRight = true;
							}
						}
						if (!collisionRight && player.get(playerIndex).isMoving() == false) {
							player.get(playerIndex).setRight(true);
							player.get(playerIndex).setMoving(true);
							// Marking the slot taken stops the later direction checks in this same
							// iteration from acting on it. moveAnimation clears every slot's mark
							// when the move ends.
							slot.get(i).setTaken(true);
							animationOn = true;
							// Resetting stateTime replays the explosion from its first frame.
							stateTime = 0;
							// The player loses the slot's value and the slot loses a life; later
							// frames read the results back through getAlive and getLives.
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
				}

				// Swipe Left
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					if (touchPos.x <= player.get(playerIndex).getX() && 
							player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() 
							&& deltaX < -1.5) {
						for (int j=0;j<player.size();j++) {
							if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && 
									player.get(playerIndex).getY() == player.get(j).getY()) {
								collisionLeft = true;
							}
						}
						if (!collisionLeft && player.get(playerIndex).isMoving() == false) {
							player.get(playerIndex).setLeft(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
				}

				// Swipe Down
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					// This branch lowers y, which with the y-down camera moves the player toward
					// the top of the screen. The touch must be at or above the player's top edge
					// and the drag must be upward, with deltaY below -1.5.
					if (touchPos.y <= player.get(playerIndex).getY() && 
							player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() 
							&& deltaY < -1.5) {
						// Example: if player 0 has moved to (106, 420), player 1 at (106, 510)
						// dragging this way targets y 420, finds player 0 there and is blocked.
						for (int j=0;j<player.size();j++) {
							if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && 
									player.get(playerIndex).getX() == player.get(j).getX()) {
								collisionDown = true;
							}
						}
						if (!collisionDown && player.get(playerIndex).isMoving() == false) {
							player.get(playerIndex).setDown(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
				}

				// Swipe Up
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					// This branch raises y, moving the player down the screen. The touch must be
					// at or below the player's bottom edge and the drag must be downward.
					if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && 
							player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() 
							&& deltaY > 1.5) {
						for (int j=0;j<player.size();j++) {
							if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && 
									player.get(playerIndex).getX() == player.get(j).getX()) {
								collisionUp = true;
							}
						}
						if (!collisionUp	&& player.get(playerIndex).isMoving() == false) {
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
		}
	}

	// Initialize player objects
	public void initializePlayers() {
		// Creates three grey 90 by 90 players at fixed cells. List order decides which player
		// touchDown picks where the enlarged hit boxes of player 1 and player 2 overlap.
		Player np = new Player(106, 330, 90, 90, 25);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		Player np1 = new Player(106, 510, 90, 90, 30);
		np1.setTexture(playerGrey);
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np1);
		Player np2 = new Player(16, 600, 90, 90, 11);
		np2.setTexture(playerGrey);
		np2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np2);
	}

	// Initialize slot objects
	public void initializeSlots() {
		// Builds nineteen slots, each at the cell right of player 0 and with player 0's size; only
		// the last two constructor numbers differ between them. Because it reads player 0,
		// initializePlayers must run first, and placeSlots must run afterwards to move each slot
		// to its real cell.
		Slot ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		Slot ns1 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,1);
		ns1.setTexture(slotOrange);
		slot.add(ns1);
		Slot ns2 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),4,1);
		ns2.setTexture(slotOrange);
		slot.add(ns2);
		Slot ns3 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns3.setTexture(slotOrange);
		slot.add(ns3);
		Slot ns4 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),9,1);
		ns4.setTexture(slotOrange);
		slot.add(ns4);
		Slot ns5 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns5.setTexture(slotOrange);
		slot.add(ns5);
		Slot ns6 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),8,2);
		ns6.setTexture(slotOrange);
		slot.add(ns6);
		Slot ns7 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),5,1);
		ns7.setTexture(slotOrange);
		slot.add(ns7);
		Slot ns8 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),-5,2);
		ns8.setTexture(slotOrange);
		slot.add(ns8);
		Slot ns9 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),6,2);
		ns9.setTexture(slotOrange);
		slot.add(ns9);
		Slot ns10 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,2);
		ns10.setTexture(slotOrange);
		slot.add(ns10);
		Slot ns11 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),4,2);
		ns11.setTexture(slotOrange);
		slot.add(ns11);
		Slot ns12 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,1);
		ns12.setTexture(slotOrange);
		slot.add(ns12);
		Slot ns13 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),-1,1);
		ns13.setTexture(slotOrange);
		slot.add(ns13);
		Slot ns14 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,1);
		ns14.setTexture(slotOrange);
		slot.add(ns14);
		Slot ns15 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),-4,1);
		ns15.setTexture(slotOrange);
		slot.add(ns15);
		Slot ns16 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns16.setTexture(slotOrange);
		slot.add(ns16);
		Slot ns17 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),7,1);
		ns17.setTexture(slotOrange);
		slot.add(ns17);
		Slot ns18 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns18.setTexture(slotOrange);
		slot.add(ns18);
		// The filter is set on each slot's current image; checkSlots sets it again whenever it
		// swaps the texture.
		for (int i=0;i<slot.size();i++) {
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	// Properly place the slots around the player
	public void placeSlots() {
		// Places the slots on columns 16, 106, 196, 286 and 376 and on rows 240 to 600 in steps of
		// 90, the player size, so the exact equality tests in movePhysics line up. Besides the
		// three player start cells, (376, 240), (196, 510) and (286, 510) hold no slot.
		slot.get(0).setX(16);
		slot.get(0).setY(240);

		slot.get(1).setX(106);
		slot.get(1).setY(240);

		slot.get(2).setX(196);
		slot.get(2).setY(240);

		slot.get(3).setX(286);
		slot.get(3).setY(240);

		slot.get(4).setX(16);
		slot.get(4).setY(330);

		slot.get(5).setX(196);
		slot.get(5).setY(330);

		slot.get(6).setX(286);
		slot.get(6).setY(330);

		slot.get(7).setX(376);
		slot.get(7).setY(330);

		slot.get(8).setX(16);
		slot.get(8).setY(420);

		slot.get(9).setX(106);
		slot.get(9).setY(420);

		slot.get(10).setX(196);
		slot.get(10).setY(420);

		slot.get(11).setX(286);
		slot.get(11).setY(420);

		slot.get(12).setX(376);
		slot.get(12).setY(420);

		slot.get(13).setX(16);
		slot.get(13).setY(510);

		slot.get(14).setX(376);
		slot.get(14).setY(510);

		slot.get(15).setX(106);
		slot.get(15).setY(600);

		slot.get(16).setX(196);
		slot.get(16).setY(600);

		slot.get(17).setX(286);
		slot.get(17).setY(600);

		slot.get(18).setX(376);
		slot.get(18).setY(600);
	}

	// Draw the players
	public void drawPlayers() {
		// Draws each player's region and then its value, positioned by size. Values above 9 and
		// from -9 to -1 start 14 in, values from 1 to 9 start at half the width minus 13, and
		// values below -9 start 1 in with the font shrunk to 0.95. A value of 0 shows no text. The
		// scale is reset to 1 after every alive player.
		for (int i=0;i<player.size();i++) {
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());		
			if (player.get(i).getAlive()) {
				if (player.get(i).getValue() > 9) {
					font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 14,(int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				} else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
					font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + player.get(i).getWidth()/2-13,(int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				} else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
					font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 14,(int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				} else if (player.get(i).getValue() < -9) {
					font.getData().setScale(0.95f);
					font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 1,(int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				}
				font.getData().setScale(1f);
			}
			// The selection frame is drawn after the value, so it lies on top of it.
			if (player.get(i).isTouched()) {
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());	
			}
		}
	}

	// Draw the slots
	public void drawSlots() {
		// Slots are drawn before players, so a player standing on a slot's cell covers it. Text
		// offsets are an eighth of the width plus 8 for values above 9, an eighth minus 2 for
		// negatives, and a quarter plus 8 for 0 to 9. Dead slots show no number.
		for (int i=0;i<slot.size();i++) {
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());		
			if (slot.get(i).getAlive()) {
				if (slot.get(i).getValue() > 9) {
					font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/8+8,(int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
				} else if (slot.get(i).getValue() < 0) {
					font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/8-2,(int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
				} else {
					font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/4+8,(int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
				}
			}
		}
	}

	// Track whether the explosion animation is still running
	public void explosionAnimation() {
		// The explosion is over one second after it started
		if (stateTime >= 1) {
			// The drawn animation reaches its last frame after 0.3 s, while this flag keeps its
			// own one-second window.
			animationOn = false;
		}
	}

	// Move the player on screen when swiped
	public void moveAnimation() {
		// Steps every flagged player 10 pixels per frame. The stop test is exact equality with the
		// width or height, so both must be multiples of 10; at 90, a move takes nine frames.
		// Ending a move clears the direction and moving flags, zeroes distance, clears that
		// direction's collision flag and frees every slot's taken mark, which lets movePhysics
		// start the next move.
		for (int i=0;i<player.size();i++) {
			if (player.get(i).getRight()) {
				player.get(i).setX(((int)player.get(i).getX())+10);
				distance = distance + 10;
				animationX = (int)player.get(i).getX();
				animationY = (int)player.get(i).getY();
				if (distance == player.get(i).getWidth()) {
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					for (int j=0;j<slot.size();j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getLeft()) {
				player.get(i).setX(((int)player.get(i).getX())-10);
				distance = distance -10;
				if (distance == -player.get(i).getWidth()) {
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					for (int j=0;j<slot.size();j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getUp()) {
				player.get(i).setY(((int)player.get(i).getY())+10);
				distance = distance + 10;
				if (distance == player.get(i).getHeight()) {
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for (int j=0;j<slot.size();j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getDown()) {
				player.get(i).setY(((int)player.get(i).getY())-10);
				distance = distance - 10;
				if (distance == -player.get(i).getHeight()) {
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					for (int j=0;j<slot.size();j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
		}
	}

	/**
	 * Players must come first, because slots are built from player 0's position; placement comes
	 * last because it overwrites where the slots were built.
	 */
	public void createLevel() {
		// Initialize the players
		initializePlayers();
		// Initialize the slots
		initializeSlots();
		// Place the slots
		placeSlots();
	}

	// Reset the entire level after a restart event.
	public void resetLevel() {
		// Clears move state and rebuilds both lists from scratch. levelComplete, the selection and
		// stateTime are left as they are, so the completed-level replay button clears
		// levelComplete itself.
		distance = 0;
		collisionRight = false;
		collisionLeft = false;
		collisionUp = false;
		collisionDown = false;
		slot.clear();
		player.clear();
		// Create the level
		createLevel();
	}

	// Check the slots to see if they are alive and their health
	public void checkSlots() {
		// Runs every frame and picks a texture from the slot's lives: 1 gives orange, 2 green and
		// 3 blue, while other counts keep their current texture. The dead test comes last, so a
		// dead slot shows slotDead whatever its lives; it assigns image directly rather than
		// through setTexture.
		for (int i=0;i<slot.size();i++) {			
			if (slot.get(i).getLives() == 1) {
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (slot.get(i).getLives() == 2) {
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (slot.get(i).getLives() == 3) {
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (slot.get(i).getAlive() == false) {
				slot.get(i).image = slotDead;
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}

	// Turn players that are no longer alive violet
	public void checkPlayers() {
		// Each frame, every player that is no longer alive gets the violet texture.
		for (int i=0;i<player.size();i++) { 
			if (player.get(i).getAlive() == false) {
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}

	// Check the progress of the level.
	public void checkProgress() {
		// counter reaches player.size() only when every player is not alive, so an empty list
		// never completes. On completion it sets Container.level21 and saves, which repeats each
		// frame while the condition holds. It then draws the 419 by 274 overlay spanning x 35 to
		// 454 and y 213 to 487, where the completed-level buttons lie.
		int counter = 0;
		for (int i=0;i<player.size();i++) {
			if (player.get(i).getAlive() == false) {
				counter++;
				if (counter == player.size()) {
					levelComplete = true;
					Container.level21 = true;
					Container.save();
				}
			}
		}
		if (levelComplete) {
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}

	// Detect if any buttons have been pushed
	public void detectButtons() {
		// Acts only on the frame a touch begins. Before completion, three bottom areas respond:
		// reset (x over 390, y over 700), level select (x 201 to 289, y over 728) and main menu (x
		// under 100, y over 720). After completion, three non-overlapping overlay areas respond:
		// back, replay and next level.
		if (Gdx.input.justTouched()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);

			// The reset button
			if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) {
				resetLevel();
			}

			// The level select button
			if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
				// Clearing the input processor before switching screens stops this screen from
				// handling further touches or keys.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}

			// The main menu button
			if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}

			// The back button
			if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}

			// The reset button
			if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
				// resetLevel leaves levelComplete set, so it is cleared here first; otherwise the
				// overlay and its buttons would stay after the replay.
				levelComplete = false;
				resetLevel();
			}

			// The next level button
			if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level22(myGame));
			}
		}
	}

	/**
	 * Disposes only the batch and font this screen created, while the textures stay with the asset
	 * manager. show creates new ones if the screen is shown again.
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
	public void resume() {}

	@Override
	public void dispose() {}

	@Override
	public boolean handle(Event event) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK returns to the main menu, clearing input first as the on-screen buttons do. The key
		// is still reported as unhandled.
		if (keycode == Keys.BACK && wait >= 0.1) {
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

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Selects the first alive player, in list order, whose box grown by 30 on every side
		// contains the touch; for a 90-pixel player, that box is 150 by 150. The position comes
		// from Gdx.input rather than screenX and screenY. All four collision flags are reset so an
		// earlier blocked drag does not block this one. A miss leaves playerIndex unchanged.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		for (int j=0;j<player.size();j++){
			if (touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && 
					touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 &&
					player.get(j).getAlive() == true) {
				player.get(j).setTouched(true);
				collisionRight = false;
				collisionLeft = false;
				collisionUp = false;
				collisionDown = false;
				playerTouched = true;
				playerIndex = j;
				break;
			}
		} 
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any lift deselects every player and stops movePhysics from starting moves, but a move
		// already started still finishes in moveAnimation.
		for (int j=0;j<player.size();j++){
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
