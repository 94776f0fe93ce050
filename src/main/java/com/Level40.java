/*
 * Runs one level of a grid puzzle on a fixed 480-by-800 world: four numbered players sit in the
 * corners of a grid of 90-unit cells, and 21 numbered slots fill most of the other cells. show()
 * loads textures and builds the board through createLevel, which calls initializePlayers,
 * initializeSlots and placeSlots in that order. touchDown selects a player. On each render frame,
 * movePhysics turns a drag into a one-cell step onto an adjacent live slot, moveAnimation slides
 * the player 10 units per frame, and checkSlots and checkPlayers restyle pieces from their lives
 * and alive state. Each step calls deductLives on the slot and passes the slot's value to the
 * player's deductValue. When no player is alive, checkProgress marks the level done and saves, and
 * detectButtons then answers taps on the completion panel instead of the bottom buttons.
 */
package com;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;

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
 * Acts both as the libGDX Screen and as its own InputProcessor. show() must run before render(),
 * because it creates the batch, camera, font, lists and animation that render reads.
 */
public class Level40 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

	//		Initialize Data
	public static int screenWidth = 480, screenHeight = 800;
	// Objects
	private OrthographicCamera camera;
	public  SpriteBatch batch;
	private InputMultiplexer plexer;
	// Variables
	private float width, height;
	/**
	 * Used only to switch screens; a new screen object is built on each switch.
	 */
	private MainGame myGame;
	// Images
	private Texture backgroundimage, nextLevel;//	Images & Background
	private TextureRegion background, playerViolet;
	private Texture playerGrey, playerVioletimage, slotOrange, slotBlue, slotGreen, slotViolet, slotDead, playerSelected;
	//	Arraylist
	public ArrayList<Player> player;	//	Arraylist
	/**
	 * Holds exactly 21 entries after createLevel, and placeSlots addresses them by index 0 to 20.
	 */
	public ArrayList<Slot> slot;		//	Arraylist
	//	Variables
	private boolean levelComplete = false;
	/**
	 * distance is the signed offset of the step in progress, shared by all players and reset to 0
	 * when a step ends. deltaX and deltaY hold this frame's drag. playerIndex is the selected
	 * player, which also places the explosion.
	 */
	private int distance = 0, deltaX, deltaY, animationX, animationY, animationXf = 160, animationYf = 10, playerIndex;
	/**
	 * Each collision flag is set when a player already stands on the target cell in that
	 * direction. It stays set until a step in that direction ends, the next touchDown or
	 * resetLevel.
	 */
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false,
	                playerTouched = false, animationOn, animationXon, animationYon = true, animationStop;
	/**
	 * Seconds of rendering since this object was built. It is never reset, so BACK is ignored only
	 * during the first 0.1 s.
	 */
	private float wait = 0;
	//	Fonts - Text
	private BitmapFont font;
	//	Explosion
	private TextureRegion currentFrame;
	private Texture explodeSheet;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion[] explodeFrames;
	/**
	 * Seconds since the last step began; setting it to 0 replays the explosion from its first
	 * frame.
	 */
	private float stateTime;
	/**
	 * Cutting the sheet into 4 columns by 3 rows gives 12 frames.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;

	//		Initiate level
	public Level40(MainGame g) {
		myGame = g;
	}

	@Override
	public void render(float delta) {
		// Clears to white before anything is drawn.
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Drag since the last frame, in device pixels, with y growing downward, which is the same
		// direction as world y here.
		deltaX = Gdx.input.getDeltaX();							//	Get delta x and y
		deltaY = Gdx.input.getDeltaY();
		// Physics runs before moveAnimation, so a step that starts in this frame already advances
		// 10 units in the same frame.
		movePhysics();												//	Update physics
		moveAnimation();											//	Update animation
		// Restyling runs before drawing, so a slot or player that changed this frame is drawn with
		// its new texture.
		checkSlots();												//	Update board
		checkPlayers();												//	Update player
		stateTime += Gdx.graphics.getDeltaTime();       			//	Add time to animation
		// The animation does not loop, so once stateTime passes 12 × 0.025 = 0.3 s this returns
		// the last frame.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);	//	Current explosion frame
		batch.begin();												//	Draw everything below.
		batch.draw(background, 0, 0, screenWidth, screenHeight);							//	Draw the background
		drawSlots();												//	Draw the slots
		drawPlayers();												//	Draw the players
		explosionAnimation();										//	Explode
		// Drawn every frame at the selected player, 138 units square and shifted by -23 and -20 so
		// it sits roughly centred over the 90-unit piece. This needs at least one player, since
		// playerIndex starts at 0.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		// Called inside begin and end because it may draw the completion panel on top of the
		// board.
		checkProgress();											//	Check for win graphics
		batch.end();
		// Runs after all drawing for this frame, since a tap may reset the board or switch
		// screens.
		detectButtons();											//	Check for taps to buttons
		wait += delta;												//	Accumulate wait time to prevent tapping back button
	}

	@Override
	public void show() {
		// BACK is delivered to keyDown instead of getting the platform's default handling.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		camera = new OrthographicCamera();
		// The camera shows the fixed screenWidth by screenHeight world with y growing downward
		// from the top-left. Every hard-coded position and button box is in these units, and
		// textures and the font are flipped to draw upright.
		camera.setToOrtho(true, screenWidth, screenHeight);
		// The fixed world is stretched over the whole window, so a window with a different aspect
		// ratio distorts the board.
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		MainGame.showAds = true;
		// The last argument flips the glyphs to match the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);
 		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
		backgroundimage.setFilter(Linear, Linear);
		playerGrey = LoadingScreen.manager.get("playerGrey.png");
		playerGrey.setFilter(Linear, Linear);
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png");
		playerVioletimage.setFilter(Linear, Linear);
		playerSelected = LoadingScreen.manager.get("playerSelected.png");
		playerSelected.setFilter(Linear, Linear);
		slotOrange = LoadingScreen.manager.get("slotOrange.png");
		slotOrange.setFilter(Linear, Linear);
		slotGreen = LoadingScreen.manager.get("slotGreen.png");
		slotGreen.setFilter(Linear, Linear);
		slotViolet = LoadingScreen.manager.get("slotViolet.png");
		slotViolet.setFilter(Linear, Linear);
		slotBlue = LoadingScreen.manager.get("slotBlue.png");
		slotBlue.setFilter(Linear, Linear);
		slotDead = LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(Linear, Linear);
		nextLevel = LoadingScreen.manager.get("nextLevel.png");

		background = new TextureRegion(backgroundimage);			//	Add textures to the regions formed
		playerViolet = new TextureRegion(playerVioletimage);
		background.flip(false, true);								//	Flip for the y-down camera
		playerViolet.flip(false, true);
		// Fresh lists on each show(), so entering the screen again starts from a new board.
		player = new ArrayList<>();
		slot = new ArrayList<>();
		createLevel();

		//Animation
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(Linear, Linear);
		// Each frame is one cell of the sheet; integer division drops any leftover pixels at the
		// right or bottom edge.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS,
				explodeSheet.getHeight() / FRAME_ROWS);
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		// Frames are copied row by row, left to right, which sets the playback order.
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}
		// 12 frames at 0.025 s each play out in 0.3 s.
		explodeAnimation = new Animation(0.025f, explodeFrames);
		// Starts far past the 0.3 s end, so no explosion plays and the final frame is drawn until
		// the first step sets stateTime to 0.
		stateTime = 10.0f;

	}

	/**
	 * Starts at most one step per frame for the selected living player while a finger is down. For
	 * each slot it tests four directions. The slot must be alive and not taken, and exactly one
	 * cell away in the same row or column. The touch must lie beyond the player's edge on that
	 * side, and this frame's drag must exceed 1.5 pixels that way.
	 */
	public void movePhysics() {
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts the touch to world units so it can be compared with piece positions.
			camera.unproject(touchPos);
			for (int i = 0; i < slot.size(); i++) {
				// Rightward step. Player 0 at (16,150) with width 90 matches slot 0 at (106,150),
				// because 16 + 90 = 106, provided the touch x is at least 106 and deltaX > 1.5.
				// Exact float equality holds because every position is a grid value reached in
				// whole 10-unit steps.
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() &&
						player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() &&
						slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5) {
					// Refuses the step if any player already stands on the target cell, since a
					// slot stays in place after a player moves onto it.
					for (int p = 0; p < player.size(); p++) {
						if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(p).getX() && player.get(playerIndex).getY() == player.get(p).getY()) {
							collisionRight = true;
						}
					}
					// isMoving blocks a second step until moveAnimation finishes the current one.
					if (!collisionRight && !player.get(playerIndex).isMoving()) {
						player.get(playerIndex).setRight(true);
						player.get(playerIndex).setMoving(true);
						// Marking the slot taken keeps it from matching again until the step ends,
						// when moveAnimation clears taken on every slot. Setting stateTime to 0
						// replays the explosion at the selected player.
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						// The slot loses a life and its value goes to the player; checkSlots and
						// checkPlayers pick up the results later in this same frame.
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				// Leftward step, the mirror of the right case: the target x is one width smaller
				// and deltaX must be below -1.5.
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() &&
						player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() &&
						slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5) {
					for (int p = 0; p < player.size(); p++) {
						if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(p).getX() && player.get(playerIndex).getY() == player.get(p).getY()) {
							collisionLeft = true;
						}
					}
					if (!collisionLeft && !player.get(playerIndex).isMoving()) {
						player.get(playerIndex).setLeft(true);
						player.get(playerIndex).setMoving(true);
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				// Step toward smaller y, which is up on the screen with this y-down camera. This
				// direction uses the Down flags, and moveAnimation subtracts from y for it.
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() &&
						player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() &&
						slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5) {
					for (int p = 0; p < player.size(); p++) {
						if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(p).getY() && player.get(playerIndex).getX() == player.get(p).getX()) {
							collisionDown = true;
						}
					}
					if (!collisionDown && !player.get(playerIndex).isMoving()) {
						player.get(playerIndex).setDown(true);
						player.get(playerIndex).setMoving(true);
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				// Step toward larger y, lower on the screen. This direction uses the Up flags, and
				// moveAnimation adds to y for it.
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() &&
						player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() &&
						slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5) {
					for (int p = 0; p < player.size(); p++) {
						if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(p).getY() && player.get(playerIndex).getX() == player.get(p).getX()) {
							collisionUp = true;
						}
					}
					if (!collisionUp && !player.get(playerIndex).isMoving()) {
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

	/**
	 * Puts four 90-unit players in the corners of a grid whose columns run from x 16 to 376 and
	 * rows from y 150 to 600, in steps of 90. The last constructor argument differs for each
	 * player.
	 */
	public void initializePlayers() {
		Player np = new Player(16, 150, 90, 90, 47);
		np.setTexture(playerGrey);
		np.image.setFilter(Linear, Linear);
		player.add(np);
		      np = new Player(376, 150, 90, 90, 24);
		np.setTexture(playerGrey);
		np.image.setFilter(Linear, Linear);
		player.add(np);
		      np = new Player(16, 600, 90, 90, 54);
		np.setTexture(playerGrey);
		np.image.setFilter(Linear, Linear);
		player.add(np);
		      np = new Player(376, 600, 90, 90, 52);
		np.setTexture(playerGrey);
		np.image.setFilter(Linear, Linear);
		player.add(np);
	}

	/**
	 * Creates 21 slots, each placed on player 0's right-hand cell and given player 0's size, so
	 * placeSlots must run next to move them to their own cells. The two trailing numbers differ
	 * per slot.
	 */
	public void initializeSlots() {
		Slot ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 4);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 4);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		// Applies linear filtering to each slot's starting texture.
		for (int i = 0; i < slot.size(); i++) {
			slot.get(i).image.setFilter(Linear, Linear);
		}
	}

	/**
	 * Moves slots 0 to 20 onto their cells. Together with the four corner players this fills 25 of
	 * the 30 cells. The cells at (106,240), (286,240), (106,330), (286,330) and (196,510) stay
	 * empty, and no step can end there because a step needs a slot.
	 */
	public void placeSlots() {
		slot.get(0).setX(106); slot.get(0).setY(150);	slot.get(1).setX(196); slot.get(1).setY(150);   slot.get(2).setX(286); slot.get(2).setY(150);
		slot.get(3).setX(16); slot.get(3).setY(240);   slot.get(4).setX(196); slot.get(4).setY(240);   slot.get(5).setX(376); slot.get(5).setY(240);
		slot.get(6).setX(16); slot.get(6).setY(330);   slot.get(7).setX(196); slot.get(7).setY(330);   slot.get(8).setX(376); slot.get(8).setY(330);
		slot.get(9).setX(16); slot.get(9).setY(420);   slot.get(10).setX(106); slot.get(10).setY(420); slot.get(11).setX(196); slot.get(11).setY(420);
		slot.get(12).setX(286); slot.get(12).setY(420); slot.get(13).setX(376); slot.get(13).setY(420);  slot.get(14).setX(16); slot.get(14).setY(510);
		slot.get(15).setX(106); slot.get(15).setY(510); slot.get(16).setX(286); slot.get(16).setY(510);  slot.get(17).setX(376); slot.get(17).setY(510);
		slot.get(18).setX(106); slot.get(18).setY(600); slot.get(19).setX(196); slot.get(19).setY(600);   slot.get(20).setX(286); slot.get(20).setY(600);
	}

	/**
	 * Draws each player, then its number while it is alive, then the selection overlay while it is
	 * touched.
	 */
	public void drawPlayers() {
		for (int i = 0; i < player.size(); i++) {
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			if (player.get(i).getAlive()) {
				// Text offsets depend on digit count and sign. Two-digit positives and one-digit
				// negatives start 14 units in, and one-digit positives sit near the middle.
				// Numbers below -9 are drawn at 95% size from 1 unit in. A value of 0 matches no
				// branch, so no number is drawn.
				if (player.get(i).getValue() > 9) {
					font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				}
				else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
					font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + player.get(i).getWidth() / 2 - 13, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				}
				else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
					font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				}
				else if (player.get(i).getValue() < -9) {
					font.getData().setScale(.95f);
					font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				}
				// Restores full scale so the reduced size never carries over to the next number or
				// to drawSlots.
				font.getData().setScale(1f);
			}
			// touchDown sets touched, and touchUp clears it on all players.
			if (player.get(i).isTouched()) {
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			}
		}
	}

	/**
	 * Draws every slot, plus its value while alive. Values above 9 or below 0 start further left
	 * than single digits.
	 */
	public void drawSlots() {
		for (int i = 0; i < slot.size(); i++) {
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			if (slot.get(i).getAlive()) {
				if (slot.get(i).getValue() > 9) {
					font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				}
				else if (slot.get(i).getValue() < 0) {
					font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8 - 2, (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				}
				else {
					font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				}
			}
		}
	}

	/**
	 * Clears animationOn once a second has passed since the last step began.
	 */
	public void explosionAnimation() {
		if (stateTime >= 1) {
			animationOn = false;
		}
	}

	/**
	 * Slides each player that has a direction flag by 10 units per frame and adds the signed
	 * offset to distance. A step ends when distance reaches exactly plus or minus one cell, which
	 * takes 9 frames for 90-unit pieces, so the cell size must be a multiple of 10. Ending a step
	 * clears the flags, resets distance, clears that direction's collision flag and frees every
	 * slot's taken flag.
	 */
	public void moveAnimation() {
		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getRight()) {
				player.get(i).setX((int) player.get(i).getX() + 10);
				distance += 10;
				// Records the position reached; this is set only for rightward steps.
				animationX = (int) player.get(i).getX();
				animationY = (int) player.get(i).getY();
				if (distance == player.get(i).getWidth()) {
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					for (int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getLeft()) {
				player.get(i).setX((int) player.get(i).getX() - 10);
				distance -= 10;
				if (distance == -player.get(i).getWidth()) {
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					for (int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getUp()) {
				player.get(i).setY((int) player.get(i).getY() + 10);
				distance += 10;
				if (distance == player.get(i).getHeight()) {
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for (int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if (player.get(i).getDown()) {
				player.get(i).setY((int) player.get(i).getY() - 10);
				distance -= 10;
				if (distance == -player.get(i).getHeight()) {
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					for (int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
		}
	}

	/**
	 * Order matters: the slots copy player 0's position and size, and placeSlots indexes the slot
	 * list.
	 */
	public void createLevel() {
		initializePlayers();
		initializeSlots();
		placeSlots();
	}

	/**
	 * Rebuilds the starting board from scratch after clearing the step and collision state. It
	 * leaves levelComplete, stateTime and playerIndex as they are.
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
	 * Maps lives 1 to 4 to orange, green, blue and violet on every frame; any other count keeps
	 * the current texture. A slot that is not alive gets the dead texture, set on image after the
	 * lives checks so it takes precedence.
	 */
	public void checkSlots() {
		for (int i = 0; i < slot.size(); i++) {
			if (slot.get(i).getLives() == 1) {
				slot.get(i).setTexture(slotOrange);
			}
			if (slot.get(i).getLives() == 2) {
				slot.get(i).setTexture(slotGreen);
			}
			if (slot.get(i).getLives() == 3) {
				slot.get(i).setTexture(slotBlue);
			}
			if (slot.get(i).getLives() == 4) {
				slot.get(i).setTexture(slotViolet);
			}
			if (!slot.get(i).getAlive()) {
				slot.get(i).image = slotDead;
			}
			// Filtering is reapplied every frame because the texture may have just changed.
			slot.get(i).image.setFilter(Linear, Linear);
		}
	}

	/**
	 * Switches every dead player to the violet texture; living players keep theirs.
	 */
	public void checkPlayers() {
		for (int i = 0; i < player.size(); i++) {
			if (!player.get(i).getAlive()) {
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(Linear, Linear);
			}
		}
	}

	/**
	 * Counts players that are not alive, and when the count reaches the list size it sets
	 * levelComplete and the level40 flag and saves. It runs every frame, so this repeats for as
	 * long as all players stay dead, and an empty list never completes.
	 */
	public void checkProgress() {
		int x = 0;
		for (int i = 0; i < player.size(); i++) {
			if (!player.get(i).getAlive()) {
				x++;
				if (x == player.size()) {
					levelComplete = true;
					Container.level40 = true;
					Container.save();
				}
			}
		}
		if (levelComplete) {
			// The completion panel spans x 35 to 454 and y 213 to 487; the panel buttons in
			// detectButtons lie inside it.
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}

	/**
	 * Tests each new tap against fixed world-space boxes. The three in-game boxes sit in the
	 * bottom strip (y above 700 is the bottom on this y-down camera) and are ignored once the
	 * level is complete. The three panel boxes work only then. The checks are separate ifs, but
	 * the boxes within each group do not overlap.
	 */
	public void detectButtons() {
		if (Gdx.input.justTouched()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) {
				resetLevel();
			}
			if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
				// Detaches this screen from input before switching, so it gets no further events.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
				// Cleared first because resetLevel does not touch levelComplete and checkProgress
				// only ever sets it.
				levelComplete = false;
				resetLevel();
			}
			if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level41(myGame));
			}
		}
	}

	//		Runs when this screen is hidden.
	@Override
	public void hide() {
		// Releases only the batch and font made in show(), which show() builds again on the next
		// entry. Textures taken from LoadingScreen.manager are left alone.
		batch.dispose();
		font.dispose();
	}

	//		Runs when the game resized.
	@Override
	public void resize(int width, int height) {
	}

	//		Runs when the game is minimized.
	@Override
	public void pause() {
	}

	//		Runs when the game resumes from a minimized state.
	@Override
	public void resume() {
	}

	//		Runs when this screen is released.
	@Override
	public void dispose() {
	}

	@Override
	public boolean handle(Event event) {
		// Returns false for every scene2d event.
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK returns to the main menu, but only after 0.1 s of rendering.
		if (keycode == Input.Keys.BACK && wait >= .1) {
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
		// Reads the position from Gdx.input rather than the parameters, then converts it to world
		// units.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		for (int j = 0; j < player.size(); j++) {
			// The hit box grows 30 units on every side, so a 90-unit player answers taps in a
			// 150-unit square. When boxes overlap, the first alive player in list order wins.
			if (touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30
					&& touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive()) {
				player.get(j).setTouched(true);
				// A new selection clears any collision flags left by a refused step.
				collisionRight = false;
				collisionLeft = false;
				collisionUp = false;
				collisionDown = false;
				playerTouched = true;
				playerIndex = j;
				// Returns false even on a hit, so the event is not reported as handled.
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Lifting any finger deselects every player and stops movePhysics from starting steps, but
		// a step already under way still finishes in moveAnimation.
		for (int j = 0; j < player.size(); j++) {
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
