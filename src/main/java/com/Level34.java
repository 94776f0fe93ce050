/*
 * A libGDX screen for one grid puzzle level, drawn through a y-down 480x800 camera, with three
 * players placed among twenty slots. The user touches a player and drags it toward a free, alive
 * slot next to it; the player then slides one tile, the slot loses a life, and the slot's value is
 * passed to the player's deductValue. Each render call reads the drag, starts a move
 * (movePhysics), steps it (moveAnimation), updates textures from state, draws, checks for
 * completion and handles on-screen buttons. show must run before render, because it builds the
 * batch, the camera, the textures and the level. touchDown and touchUp set the selection
 * (playerTouched, playerIndex) that movePhysics reads.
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
 * Acts as both the Screen and its own InputProcessor, so touch callbacks and the per-frame render
 * share the same selection, collision and animation fields.
 */
public class Level34 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	private Texture backgroundimage;
	private Texture playerGrey, playerSelected;
	private Texture playerVioletimage;
	private TextureRegion background, playerViolet;
	private Texture slotOrange, slotGreen, slotBlue, slotViolet, slotDead;
	private Texture nextLevel;
	/**
	 * Set by checkProgress once every player is not alive; it decides which set of buttons
	 * detectButtons answers, and only the replay button clears it.
	 */
	private boolean levelComplete = false;
	private OrthographicCamera camera;
	/**
	 * Tracks how far the current step has gone: +10 per frame for right/up and -10 for left/down.
	 * moveAnimation resets it to 0 when it reaches plus or minus the player's width or height.
	 */
	private int distance = 0;
	public SpriteBatch batch;
	private InputMultiplexer plexer;
	/**
	 * Real window size in pixels, used only to set the GL viewport; all game coordinates are in
	 * the 480x800 world.
	 */
	private float width, height;
	/**
	 * Each flag is set by movePhysics when another player already sits on the target tile, and it
	 * blocks that direction until touchDown, the end of a step in moveAnimation, or resetLevel
	 * clears it.
	 */
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
	private BitmapFont font;
	/**
	 * Pointer movement since the previous input event, read once per frame; a move needs more than
	 * 1.5 pixels in the drag direction.
	 */
	private int deltaX = 0, deltaY = 0;
	/**
	 * Seconds of render time added up since the screen was created; keyDown ignores Back until it
	 * reaches 0.1.
	 */
	private float wait = 0;

	private int animationX = 0;
	private int animationY = 0;
	private int animationXf = 160;
	private int animationYf = 10;
	/**
	 * Set true when a move starts and cleared by explosionAnimation once stateTime reaches 1
	 * second.
	 */
	private boolean animationOn = false;
	private boolean animationXon = false;
	private boolean animationYon = true;
	private boolean animationStop = false;

	/**
	 * Time fed to the non-looping explosion animation. It is reset to 0 when a move starts, and
	 * show starts it at 10 so the first frames show the sheet's last frame rather than replaying
	 * it.
	 */
	private float stateTime;
	/**
	 * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	private Animation<TextureRegion> explodeAnimation;
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;

	private boolean playerTouched = false;
	/**
	 * Index of the last player touched; touchUp leaves it unchanged, so render keeps drawing the
	 * explosion over that player.
	 */
	private int playerIndex = 0;

	/**
	 * World size in camera units; every hard-coded position and button area below is in these
	 * units.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	public ArrayList<Player> player;
	public ArrayList<Slot> slot;

	private MainGame myGame;

	/**
	 * Only stores the game for later screen switches; all resources are made in show.
	 */
	public Level34(MainGame game) {
		myGame = game;
	}

	@Override
	public void render(float delta) {
		// Clears to white each frame before the camera matrix is applied to the batch.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Deltas are read before movePhysics because it compares them against the 1.5 threshold.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();

		movePhysics();
		moveAnimation();

		// Runs after the move logic so that lives deducted this frame change the slot texture in
		// the same frame.
		checkSlots();
		checkPlayers();

		stateTime += Gdx.graphics.getDeltaTime();
		// With looping off, any time past 12 frames x 0.025 s = 0.3 s returns the last frame.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		batch.begin();

		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// Centres the 138-unit explosion on the selected 90-unit player: from x-23 it spans to
		// x+115, so its centre at x+46 is close to the tile centre at x+45.
		batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);

		// Stays inside begin/end because it may draw the completion overlay.
		checkProgress();
		batch.end();
		// Runs after batch.end so that a level reset or screen change never happens with the batch
		// still open.
		detectButtons();
		wait += delta;
	}

	@Override
	public void show() {
		// Lets the Android Back key reach keyDown instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);

		camera = new OrthographicCamera();
		// y-down camera, so world y grows downward like touch coordinates; for that reason the
		// background and the violet region are flipped, and the font is created flipped.
		camera.setToOrtho(true, screenWidth, screenHeight);

		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);

		// Static flag read elsewhere in the game; this screen only sets it.
		MainGame.showAds = true;

		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);

		// Textures come from LoadingScreen.manager, so they must already be loaded before this
		// screen is shown, and hide leaves them to that manager.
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

		slotViolet = LoadingScreen.manager.get("slotViolet.png");
		slotViolet.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		slotBlue = LoadingScreen.manager.get("slotBlue.png");
		slotBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		slotDead = LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		nextLevel = LoadingScreen.manager.get("nextLevel.png");

		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);

		background.flip(false, true);
		playerViolet.flip(false, true);

		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();

		// Needs the lists created above and playerGrey and slotOrange loaded, since createLevel
		// assigns them.
		createLevel();

		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Each frame is one twelfth of the sheet: width/4 wide and height/3 tall.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS,
				explodeSheet.getHeight() / FRAME_ROWS);
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		// Flattens the grid row by row, so tmp[i][j] lands at index i*4+j; for example, row 1,
		// column 2 becomes frame 6.
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}

		explodeAnimation = new Animation(0.025f, explodeFrames);
		// A starting time well past the 0.3 s run of the explosion keeps the animation finished
		// until a move sets stateTime to 0.
		stateTime = 10;
	}

	public void movePhysics() {
		// Only acts while the pointer is held down, a player is selected and that player is alive.
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive() == true) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts screen pixels into y-down world units so they can be compared with tile
			// positions.
			camera.unproject(touchPos);

			// updates the player's position to go to next tile
			for (int i = 0; i < slot.size(); i++) {
				// if slot on the right is available
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) {
						if (player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() == true) {
							// Adjacency check. For example, player 0 at x=16 with width 90 has its
							// right neighbour at x=106, which is slot 4 at (106,240).
							if (slot.get(i).getX() == player.get(playerIndex).getX()
									+ player.get(playerIndex).getWidth()) {
								if (deltaX > 1.5) {
									// Looks for any player on the target tile; a hit sets
									// collisionRight, which stays set until the step ends,
									// touchDown or resetLevel.
									for (int j = 0; j < player.size(); j++) {
										if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player
												.get(j).getX()
												&& player.get(playerIndex).getY() == player.get(j).getY()) {
											collisionRight = true;
										}
									}
									if (collisionRight == false && player.get(playerIndex).isMoving() == false) {
										player.get(playerIndex).setRight(true);
										player.get(playerIndex).setMoving(true);
										// Marking the slot taken stops the later branches in this
										// same iteration from using it again; moveAnimation frees
										// every slot when the step completes.
										slot.get(i).setTaken(true);
										animationOn = true;
										// Restarts the explosion over the selected player.
										stateTime = 0;
										// The slot loses one life, and its value is passed to the
										// player's deductValue, once per started move.
										slot.get(i).deductLives();
										player.get(playerIndex).deductValue(slot.get(i).getValue());

									}
								}
							}
						}
					}
				}

				// if slot on the left is available
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					// Mirror of the right branch: the touch must be at or left of the player's
					// left edge, and the slot must sit one width to the left.
					if (touchPos.x <= player.get(playerIndex).getX()) {
						if (player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() == true) {
							if (slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()) {
								if (deltaX < -1.5) {

									for (int j = 0; j < player.size(); j++) {
										if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player
												.get(j).getX()
												&& player.get(playerIndex).getY() == player.get(j).getY()) {
											collisionLeft = true;
										}
									}
									if (collisionLeft == false && player.get(playerIndex).isMoving() == false) {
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
						}
					}
				}

				// if down slot is available
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					// This branch moves toward smaller y, which with the y-down camera is toward
					// the top of the screen; the touch must be at or above the player's top edge,
					// and the drag must be upward by more than 1.5.
					if (touchPos.y <= player.get(playerIndex).getY()) {
						if (player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() == true) {
							if (slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight()) {
								if (deltaY < -1.5) {

									for (int j = 0; j < player.size(); j++) {
										if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player
												.get(j).getY()
												&& player.get(playerIndex).getX() == player.get(j).getX()) {
											collisionDown = true;
										}
									}
									if (collisionDown == false && player.get(playerIndex).isMoving() == false) {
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
						}
					}
				}

				// if up slot is available
				if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					// Moves toward larger y, which is down the screen; the touch must be at or
					// below the player's bottom edge.
					if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) {
						if (player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() == true) {
							if (slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) {
								if (deltaY > 1.5) {

									for (int j = 0; j < player.size(); j++) {
										if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player
												.get(j).getY()
												&& player.get(playerIndex).getX() == player.get(j).getX()) {
											collisionUp = true;
										}
									}
									if (collisionUp == false && player.get(playerIndex).isMoving() == false) {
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
			}
		}
	}

	public void initializePlayers() {
		// Three 90x90 players on the 90-unit grid whose columns are x=16,106,196,286,376.
		Player np = new Player(16, 240, 90, 90, 52);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);

		np = new Player(286, 330, 90, 90, 42);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		np = new Player(106, 510, 90, 90, 41);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
	}

	public void initializeSlots() {
		// Every slot starts at player 0's right neighbour with player 0's size, so players must be
		// created first; placeSlots then gives each one its real position by list index.
		Slot nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 6, 2);
		nl.setTexture(slotOrange);
		slot.add(nl);

		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
		nl.setTexture(slotOrange);
		slot.add(nl);

		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 7, 3);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 2, 4);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 4, 4);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 3, 4);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 3, 3);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 5, 3);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);
		nl.setTexture(slotOrange);
		slot.add(nl);
		
		nl = new Slot((int) player.get(0).getX()+ player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);
		nl.setTexture(slotOrange);
		slot.add(nl);

		// Slots share a few textures, so this sets the same filter again on those shared objects.
		for (int i = 0; i < slot.size(); i++) {
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	/**
	 * Indices 0 to 19 must match the twenty slots added by initializeSlots. The positions fill
	 * rows y=150 to 600 and leave the three player cells (16,240), (286,330) and (106,510) empty.
	 */
	public void placeSlots() {
		slot.get(0).setX(106);
		slot.get(0).setY(150);

		slot.get(1).setX(196);
		slot.get(1).setY(150);

		slot.get(2).setX(286);
		slot.get(2).setY(150);

		slot.get(3).setX(376);
		slot.get(3).setY(150);

		slot.get(4).setX(106);
		slot.get(4).setY(240);

		slot.get(5).setX(376);
		slot.get(5).setY(240);

		slot.get(6).setX(16);
		slot.get(6).setY(330);

		slot.get(7).setX(106);
		slot.get(7).setY(330);

		slot.get(8).setX(196);
		slot.get(8).setY(330);

		slot.get(9).setX(376);
		slot.get(9).setY(330);

		slot.get(10).setX(16);
		slot.get(10).setY(420);

		slot.get(11).setX(106);
		slot.get(11).setY(420);

		slot.get(12).setX(196);
		slot.get(12).setY(420);

		slot.get(13).setX(376);
		slot.get(13).setY(420);

		slot.get(14).setX(376);
		slot.get(14).setY(510);
		
		slot.get(15).setX(16);
		slot.get(15).setY(600);

		slot.get(16).setX(106);
		slot.get(16).setY(600);
		
		slot.get(17).setX(196);
		slot.get(17).setY(600);
		
		slot.get(18).setX(286);
		slot.get(18).setY(600);
		
		slot.get(19).setX(376);
		slot.get(19).setY(600);
	}

	/**
	 * Draws each player, its value when it is alive, and the selection overlay on top of the
	 * touched one.
	 */
	public void drawPlayers() {
		for (int i = 0; i < player.size(); i++) {
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(),
					player.get(i).getHeight());
			if (player.get(i).getAlive() == true) {
				// Text position depends on the number of digits. Two-digit values start at x+14; 1
				// to 9 start at x+90/2-13 = x+32; -1 to -9 start at x+14; below -9 the text is
				// shrunk to 0.95 and starts at x+1. A value of 0 draws no text.
				if (player.get(i).getValue() > 9) {
					font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14,
							(int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				} else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
					font.draw(batch, "" + player.get(i).getValue(),
							(int) player.get(i).getX() + player.get(i).getWidth() / 2 - 13,
							(int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				} else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
					font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14,
							(int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				} else if (player.get(i).getValue() < -9) {
					font.getData().setScale(0.95f);
					font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1,
							(int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
				}
				// Reset after every alive player so that the 0.95 shrink does not carry over to
				// later text.
				font.getData().setScale(1f);
			}

			if (player.get(i).isTouched()) {
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(),
						player.get(i).getHeight());
			}
		}

	}

	/**
	 * Unlike players, a slot with value 0 still shows its number, in the last branch.
	 */
	public void drawSlots() {
		for (int i = 0; i < slot.size(); i++) {
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(),
					slot.get(i).getHeight());
			if (slot.get(i).getAlive() == true) {
				if (slot.get(i).getValue() > 9) {
					// With 90-unit slots and integer division: values over 9 start at x+11+8 =
					// x+19; negative values at x+11-2 = x+9; 0 to 9 at x+22+8 = x+30; all text
					// sits at y+22+5 = y+27.
					font.draw(batch, "" + slot.get(i).getValue(),
							(int) slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8,
							(int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				} else if (slot.get(i).getValue() < 0) {
					font.draw(batch, "" + slot.get(i).getValue(),
							(int) slot.get(i).getX() + slot.get(i).getWidth() / 8 - 2,
							(int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				} else {
					font.draw(batch, "" + slot.get(i).getValue(),
							(int) slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8,
							(int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
				}

			}
		}
	}

	/**
	 * Draws nothing; it only clears animationOn once one second has passed since the last move
	 * began.
	 */
	public void explosionAnimation() {
		if (stateTime >= 1) {
			animationOn = false;
		}
	}

	/**
	 * Steps every player that has a direction set by 10 units per frame, so a 90-unit tile takes 9
	 * frames. The exact-equality end test relies on sizes being multiples of 10.
	 */
	public void moveAnimation() {
		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getRight() == true) {
				player.get(i).setX((int) player.get(i).getX() + 10);
				distance += 10;
				// Records the position of a player moving right; nothing else in this class reads
				// these values.
				animationX = (int) player.get(i).getX();
				animationY = (int) player.get(i).getY();
				// When the step completes, the direction flags, the moving flag, the distance
				// counter and that direction's collision flag are cleared, and every slot is
				// released for the next move.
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

			if (player.get(i).getLeft() == true) {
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

			if (player.get(i).getUp() == true) {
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

			if (player.get(i).getDown() == true) {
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
	 * Order matters: slots copy player 0's geometry, and placeSlots indexes the slots just added.
	 */
	public void createLevel() {
		initializePlayers();
		initializeSlots();
		placeSlots();
	}

	/**
	 * Rebuilds the players and slots from scratch. levelComplete, playerIndex and stateTime are
	 * left as they are; the replay button clears levelComplete itself before calling here.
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
	 * Runs every frame, mapping lives to a colour: 1 orange, 2 green, 3 blue, 4 violet. Any other
	 * count keeps the current texture, and a slot that is not alive is given the dead texture,
	 * which wins because it is checked last.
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

			if (slot.get(i).getAlive() == false) {
				slot.get(i).image = slotDead;
			}

			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	/**
	 * Switches every player that is not alive to the violet texture, again each frame.
	 */
	public void checkPlayers() {
		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getAlive() == false) {
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}

	public void checkProgress() {
		// Counts players that are not alive; completion triggers only when the count reaches the
		// list size, so an empty player list never completes.
		int x = 0;
		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getAlive() == false) {
				x++;
				if (x == player.size()) {
					levelComplete = true;
					// Records this level as done in Container and saves it.
					Container.level34 = true;
					Container.save();
				}
			}
		}

		if (levelComplete) {
			// The overlay spans x 35 to 454 and y 213 to 487; the three completion buttons in
			// detectButtons lie inside it.
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}

	public void detectButtons() {
		// justTouched fires only on the first frame of a touch, so a held finger does not trigger
		// a button repeatedly.
		if (Gdx.input.justTouched()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);

			// Bottom-right corner: restarts the level. It only works while the level is not
			// complete.
			if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) {
				resetLevel();
			}

			// Bottom-centre strip opens the level list. Input is detached first so that this
			// screen stops receiving touches.
			if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}

			// Completion overlay, left button: goes to the level list.
			if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}

			// Bottom-left corner: back to the main menu.
			if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}

			// Completion overlay, right button: clears completion and replays the level.
			if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
				levelComplete = false;
				resetLevel();
			}

			// Completion overlay, centre area: saves and opens the next level.
			if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level35(myGame));
			}
		}
	}

	@Override
	public void hide() {
		// Frees only what show created with new; the textures are left to LoadingScreen's manager.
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
		// Back returns to the main menu, but only after 0.1 s of render time, which ignores a Back
		// press arriving right after the screen opens.
		if (keycode == Keys.BACK) {
			if (wait >= 0.1) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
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
	 * Selects the first alive player whose box, grown by 30 units on every side, contains the
	 * touch. For example, the player at (16,240) accepts touches with x between -14 and 136 and y
	 * between 210 and 360.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		for (int i = 0; i < player.size(); i++) {
			if (touchPos.x > player.get(i).getX() - 30
					&& touchPos.x < player.get(i).getX() + player.get(i).getWidth() + 30) {
				if (touchPos.y > player.get(i).getY() - 30
						&& touchPos.y < player.get(i).getY() + player.get(i).getHeight() + 30
						&& player.get(i).getAlive() == true) {

					player.get(i).setTouched(true);

					// A fresh selection clears all collision flags, so a direction blocked earlier
					// can be tried again.
					collisionRight = false;
					collisionLeft = false;
					collisionUp = false;
					collisionDown = false;

					playerTouched = true;
					playerIndex = i;
					return false;
				}
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (int i = 0; i < player.size(); i++) {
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
