/*
 * Runs one puzzle level as a libGDX screen: four player tiles showing values sit around a 3-by-5
 * grid of slots, and dragging a selected tile toward an adjacent free slot slides it one cell,
 * passes that slot's value to the tile and takes a life from the slot. Each render frame reads
 * drag deltas, starts a move in movePhysics, steps it in moveAnimation, restyles slots and players
 * from their state, draws everything plus an explosion animation, and then handles button taps.
 * The touch handlers choose the selected tile (playerIndex) that movePhysics acts on. Shared
 * fields such as distance and the collision flags carry a move across frames. Once no player is
 * alive, the level is recorded as done and saved, and a panel offers replay, level select or the
 * next level.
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
 * Acts as the Screen and also as the only processor in its input multiplexer; handle from
 * EventListener returns false for every event.
 */
public class Level28 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

	public SpriteBatch batch;
	/**
	 * Virtual resolution used by the camera. All positions and button regions below are in these
	 * 480 by 800 units, with y growing downward because the camera is y-down.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	private OrthographicCamera camera;
	private Texture backgroundimage;
	private TextureRegion background;
	private Texture playerGrey;
	private Texture playerVioletimage;
	private Texture playerSelected;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotViolet;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture nextLevel;
	private TextureRegion playerViolet;
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	private BitmapFont font;
	private boolean levelComplete = false;
	/**
	 * Units moved so far in the current slide. It is one counter for all players, stepped by 10
	 * per frame and reset to 0 when it reaches plus or minus one tile size.
	 */
	private int distance = 0;
	/**
	 * Set when another player already sits on the target cell in that direction, which blocks the
	 * move. Cleared on a new touch, when a move in that direction ends, and on reset.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	private InputMultiplexer plexer;
	private int deltaX = 0;
	private int deltaY = 0;
	private float width;
	private float height;
	/**
	 * Seconds of rendered time since construction; keyDown ignores the back key until this reaches
	 * 0.1.
	 */
	private float wait = 0;
	private int animationX = 0;
	private int animationY = 0;
	private int animationXf = 160;
	private int animationYf = 10;
	private boolean animationOn = false;
	private boolean animationXon = false;
	private boolean animationYon = true;
	private boolean animationStop = false;
	/**
	 * Elapsed time fed to the explosion animation. It is set to 0 when a move starts, so the
	 * explosion plays from its first frame.
	 */
	private float stateTime;
	private Animation<TextureRegion> explodeAnimation;
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
	/**
	 * The explosion sheet is a grid of 4 columns by 3 rows, which gives 12 frames.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	private MainGame myGame;
	/**
	 * True between a touchDown on an alive player and the next touchUp; movePhysics acts only
	 * while it holds.
	 */
	private boolean playerTouched = false;
	/**
	 * Index in player of the last selected tile. It stays set after touchUp, so the explosion
	 * frame is still drawn over that tile.
	 */
	private int playerIndex=0;

	public Level28(MainGame g) {

		myGame = g;

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Drag deltas are read once per frame in screen pixels with y pointing down. movePhysics
		// compares them against 1.5 so that a still finger does not start a move.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		// Order matters here: a move is started, then stepped 10 units in the same frame, then
		// slot and player textures are refreshed from the new lives and alive state before
		// drawing.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		stateTime += Gdx.graphics.getDeltaTime();
		// The animation does not loop, so once stateTime passes 12 × 0.025 = 0.3 s the last frame
		// is returned and kept.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// The 138-unit frame is placed roughly centred over the 90-unit selected tile; a tile at
		// (16,240) puts the frame at (-7,220).
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138,
				138);

		// checkProgress may draw the completion panel, so it must stay between begin and end.
		checkProgress();

		batch.end();
		// Taps are handled after batch.end(), so any reset or screen switch they trigger happens
		// outside the draw pass.
		detectButtons();
		wait += delta;
	}

	@Override
	public void hide() {
		// Disposes what show creates, and show builds a new batch and font each time. Textures
		// come from the shared asset manager and are not disposed here.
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
	public void show() {
		// Lets the back key reach keyDown instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		camera = new OrthographicCamera();
		// The camera is y-down and sized to the 480×800 virtual area, so the background region and
		// the font are flipped to appear upright.
		camera.setToOrtho(true, screenWidth, screenHeight);
		// The viewport covers the whole window, and the camera scales the virtual area onto it.
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);

		MainGame.showAds = true;

		// The final true flips glyphs to match the y-down camera.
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
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();

		// createLevel uses the textures fetched above, so it must run after them.
		createLevel();

		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Cut the explosion sheet into its grid of frames, row by row
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS,
				explodeSheet.getHeight() / FRAME_ROWS);
		// Frames are flattened row by row: tmp[i][j] lands at index i*4+j, so frame 5 is row 1,
		// column 1.
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}

		// At 0.025 s per frame, the 12 frames give a 0.3 s explosion.
		explodeAnimation = new Animation(0.025f, explodeFrames);
		// Starting at 10 s puts the animation past its end, so no explosion plays until a move
		// resets stateTime.
		stateTime = 10f;

	}

	/**
	 * Starts a one-cell slide of the selected player when the finger drags toward an adjacent
	 * slot. Each slot is tested in four directions. A direction fires only if the slot is alive
	 * and not taken, sits exactly one tile width or height away on the same row or column, the
	 * touch lies beyond the player's edge on that side, and that frame's drag delta exceeds 1.5
	 * that way. A start is refused if another player occupies the target cell or the player is
	 * already moving.
	 */
	public void movePhysics() {

		// Nothing happens without an ongoing touch that began on an alive player.
		if ((Gdx.input.isTouched()) && (playerTouched)&&(player.get(playerIndex).getAlive())) {

			Vector3 touchPos = new Vector3();
			// Read in where we touched the screen
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Convert (scale) screen coords
			camera.unproject(touchPos);

			for (int i = 0; i < slot.size(); i++) {
				// Example: player 0 at (16,240) with width 90 dragged right has target x 106, and
				// slot 3 sits at (106,240). With touch x >= 106 and deltaX > 1.5, this branch
				// fires.
				if (((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false))
						&& (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
								&& player.get(playerIndex).getY() == slot.get(i).getY())
						&& (slot.get(i).getAlive()
								&& slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
								&& deltaX > 1.5)) {
					// Scans every player, including the selected one; the selected one never
					// matches because the target is offset by a full tile.
					for (int j = 0; j < player.size(); j++) {
						if ((player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX())
								&& (player.get(playerIndex).getY() == player.get(j).getY())) {
							collisionRight = true;

						}
					}
					if (collisionRight == false) {
						// isMoving keeps a second move from starting mid-slide, and it also blocks
						// the other direction branches for the rest of this loop.
						if ((player.get(playerIndex).isMoving() == false)) {

							player.get(playerIndex).setRight(true);
							player.get(playerIndex).setMoving(true);
							// Taken stops this slot from being claimed again until the slide ends;
							// moveAnimation then clears the flag on all slots.
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0f;
							slot.get(i).deductLives();
							// The slot's value goes to deductValue on the selected player, after
							// the slot has lost a life.
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}

				}

				// Mirror of the right case: the touch must be at or left of the player's left
				// edge, the slot one width to the left, and deltaX below -1.5.
				if ((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false) && touchPos.x <= player.get(playerIndex).getX()
						&& player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()
						&& (slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()) && (deltaX < -1.5)) {
					for (int j = 0; j < player.size(); j++) {
						if ((player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX())
								&& (player.get(playerIndex).getY() == player.get(j).getY())) {

							collisionLeft = true;

						}

					}

					if (collisionLeft == false) {
						if ((player.get(playerIndex).isMoving() == false)) {
							player.get(playerIndex).setLeft(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;

							stateTime = 0f;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}

					}
				}

				// Down means smaller y: the slot sits one height lower in y, the touch is at or
				// above the player's top edge in y, and deltaY is below -1.5. Under the y-down
				// camera this is toward the top of the screen; player 2 at (106,600) targets y
				// 510, which is slot 12.
				if (((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false))
						&& (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX()
								&& (slot.get(i).getAlive())
								&& (slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight())
								&& (deltaY < -1.5))) {
					for (int j = 0; j < player.size(); j++) {
						if ((player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY())
								&& (player.get(playerIndex).getX() == player.get(j).getX())) {
							collisionDown = true;

						}

					}
					if (collisionDown == false) {
						if ((player.get(playerIndex).isMoving() == false)) {
							player.get(playerIndex).setDown(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;

							stateTime = 0f;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}

					}

				}

				// Up means larger y: the slot sits one height further in y and deltaY is above
				// 1.5, which on screen is a downward drag.
				if (((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false))
						&& (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
								&& player.get(playerIndex).getX() == slot.get(i).getX())
						&& (slot.get(i).getAlive()
								&& slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
								&& deltaY > 1.5)) {

					for (int j = 0; j < player.size(); j++) {

						if ((player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY())
								&& (player.get(playerIndex).getX() == player.get(j).getX())) {
							collisionUp = true;

						}

					}
					if (collisionUp == false) {
						if (player.get(playerIndex).isMoving() == false) {

							player.get(playerIndex).setUp(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;

							stateTime = 0f;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}

					}

				}

			}

		}

	}

	/**
	 * Creates four tiles in cells bordering the grid. Two sit beside row y 240, at x 16 and 376,
	 * one tile width outside columns 106 and 286. Two sit below the last row at y 600, which is
	 * 510 + 90. This must run before initializeSlots, which reads player 0's size and position.
	 */
	public void initializePlayers() {

		Player np = new Player(16, 240, 90, 90, 8);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);

		Player np1 = new Player(376, 240, 90, 90, 8);
		np1.setTexture(playerGrey);
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np1);

		Player np2 = new Player(106, 600, 90, 90, 6);
		np2.setTexture(playerGrey);
		np2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np2);

		Player np3 = new Player(286, 600, 90, 90, 8);
		np3.setTexture(playerGrey);
		np3.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np3);

	}

	/**
	 * Builds exactly 15 slots, each first put at player 0's right neighbour with player 0's size
	 * and then moved by placeSlots. placeSlots indexes 0 to 14, so adding or removing a slot here
	 * must be matched there. Only the last two constructor arguments differ between slots.
	 */
	public void initializeSlots() {


		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}
		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);
			ns.setTexture(slotOrange);
			slot.add(ns);

		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);
			ns.setTexture(slotOrange);
			slot.add(ns);

		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);

		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);

		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}

		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}
		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}
		{
			Slot ns = new Slot((int) (player.get(0).getX()) + player.get(0).getWidth(), (int) (player.get(0).getY()),
					player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
			ns.setTexture(slotOrange);
			slot.add(ns);

		}

		// Applies linear filtering to each slot's starting texture; checkSlots repeats this every
		// frame after textures may change.
		for (int i = 0; i < slot.size(); i++) {
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

	}

	/**
	 * Lays the slots out row by row in 3 columns at x 106, 196 and 286, and 5 rows at y 150 to 510
	 * in steps of 90, so index = row*3 + column. For example, slot 7 is row 2, column 1 at
	 * (196,330).
	 */
	public void placeSlots() {
		slot.get(0).setX(106);
		slot.get(0).setY(150);

		slot.get(1).setX(196);
		slot.get(1).setY(150);

		slot.get(2).setX(286);
		slot.get(2).setY(150);

		slot.get(3).setX(106);
		slot.get(3).setY(240);

		slot.get(4).setX(196);
		slot.get(4).setY(240);

		slot.get(5).setX(286);
		slot.get(5).setY(240);

		slot.get(6).setX(106);
		slot.get(6).setY(330);

		slot.get(7).setX(196);
		slot.get(7).setY(330);

		slot.get(8).setX(286);
		slot.get(8).setY(330);

		slot.get(9).setX(106);
		slot.get(9).setY(420);

		slot.get(10).setX(196);
		slot.get(10).setY(420);

		slot.get(11).setX(286);
		slot.get(11).setY(420);

		slot.get(12).setX(106);
		slot.get(12).setY(510);

		slot.get(13).setX(196);
		slot.get(13).setY(510);

		slot.get(14).setX(286);
		slot.get(14).setY(510);

	}

	/**
	 * Draws every tile, then the value of each alive tile, choosing an x offset by digit count and
	 * sign so the text sits inside the tile. A value of 0 falls through every branch and shows no
	 * text.
	 */
	public void drawPlayers() {
		for (int i = 0; i < player.size(); i++) {

			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(),
					player.get(i).getHeight());
			if (player.get(i).getAlive()) {
				if (player.get(i).getValue() > 9) {
					font.draw(batch, "" + player.get(i).getValue(), (int) (player.get(i).getX()) + 14,
							(int) (player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);

				} else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
					// For a single digit on a 90-wide tile this gives x + 45 - 13 = x + 32.
					font.draw(batch, "" + player.get(i).getValue(),
							(int) (player.get(i).getX())+player.get(i).getWidth()/2 - 13,
							(int) (player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);

				} else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
					font.draw(batch, "" + player.get(i).getValue(), (int) (player.get(i).getX()) + 14,
							(int) (player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);

				} else if (player.get(i).getValue() < -9) {
					// Values below -9 have three characters, so the font is shrunk to 0.95 and
					// drawn near the left edge. The scale is set back to 1 after each alive tile
					// so later text is unaffected.
					font.getData().setScale(0.95f);
					font.draw(batch, "" + player.get(i).getValue(), (int) (player.get(i).getX()) + 1,
							(int) (player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);

				}
				font.getData().setScale(1f);
			}

			// The selection overlay is drawn over a tile while it is held.
			if (player.get(i).isTouched()) {
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(),
						player.get(i).getHeight());
			}

		}
	}

	/**
	 * Draws slot values only for alive slots. With width 90, two-digit values go at x + 19,
	 * negatives at x + 9 and values 0 to 9 at x + 30, all at y + 27.
	 */
	public void drawSlots() {
		for (int i = 0; i < slot.size(); i++) {

			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(),
					slot.get(i).getHeight());
			if (slot.get(i).getAlive()) {
				if (slot.get(i).getValue() > 9) {
					font.draw(batch, "" + slot.get(i).getValue(),
							(int) (slot.get(i).getX()) + slot.get(i).getWidth() / 8 + 8,
							(int) (slot.get(i).getY()) + slot.get(i).getHeight() / 4 + 5);
				} else if (slot.get(i).getValue() < 0) {
					font.draw(batch, "" + slot.get(i).getValue(),
							(int) (slot.get(i).getX()) + slot.get(i).getWidth() / 8 - 2,
							(int) (slot.get(i).getY()) + slot.get(i).getHeight() / 4 + 5);
				} else {
					font.draw(batch, "" + slot.get(i).getValue(),
							(int) (slot.get(i).getX()) + slot.get(i).getWidth() / 4 + 8,
							(int) (slot.get(i).getY()) + slot.get(i).getHeight() / 4 + 5);

				}

			}

		}
	}

	/**
	 * Clears animationOn once stateTime reaches one second after the last move began.
	 */
	public void explosionAnimation() {
		if (stateTime >= 1f) {
			animationOn = false;

		}

	}

	/**
	 * Steps every sliding player 10 units per frame in its set direction. The slide ends when
	 * distance reaches exactly one tile, which is 9 frames for 90. At that point it clears the
	 * direction and moving flags, that direction's collision flag and every slot's taken flag.
	 * Because distance is one shared counter, the exact-equality stop relies on tile sizes being
	 * multiples of 10 and on one slide at a time.
	 */
	public void moveAnimation() {

		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getRight()) {
				
				// The int cast drops any fraction from the position before the 10-unit step.
				player.get(i).setX((int)player.get(i).getX()+10);
				distance += 10;
				animationX=(int)player.get(i).getX();
				animationY=(int)player.get(i).getY();
				if (distance == player.get(i).getWidth()) {
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					// Clearing all slots, not only the target, frees the slot claimed when this
					// slide began.
					for (int h = 0; h < slot.size(); h++) {

						slot.get(h).setTaken(false);

					}

				}

			}
			if (player.get(i).getLeft()) {
				player.get(i).setX((int)player.get(i).getX()-10);
				distance -= 10;
			
				if (distance == -player.get(i).getWidth()) {
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					for (int h = 0; h < slot.size(); h++) {

						slot.get(h).setTaken(false);

					}

				}

			}
			if (player.get(i).getUp()) {
				player.get(i).setY((int)player.get(i).getY()+10);
			
				distance += 10;
				if (distance == player.get(i).getHeight()) {
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for (int h = 0; h < slot.size(); h++) {

						slot.get(h).setTaken(false);

					}

				}

			}

			if (player.get(i).getDown()) {
				player.get(i).setY((int)player.get(i).getY()-10);
				distance -= 10;
			
				if (distance == -player.get(i).getHeight()) {
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					for (int h = 0; h < slot.size(); h++) {

						slot.get(h).setTaken(false);

					}

				}

			}

		}
	}

	/**
	 * Order is required: slots are built from player 0's geometry, and placeSlots needs all 15
	 * slots to exist.
	 */
	public void createLevel() {

		initializePlayers();
		initializeSlots();
		placeSlots();

	}

	/**
	 * Returns the level to its starting layout by zeroing the move counter and collision flags and
	 * rebuilding both lists. levelComplete, stateTime and the selection are left unchanged, so the
	 * replay button clears levelComplete itself.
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
	 * Picks each slot's texture from its lives: 1 orange, 2 green, 3 blue, 4 violet; any other
	 * count keeps the current image. The dead image is assigned after these, so a dead slot shows
	 * it whatever its lives.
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
			// Filtering is reapplied each frame because the image may just have changed.
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

	}

	/**
	 * Switches each dead player to the violet texture; alive players keep theirs.
	 */
	public void checkPlayers() {
		for (int i = 0; i < player.size(); i++) {
			if (!(player.get(i).getAlive())) {
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);

			}
		}
	}

	/**
	 * Counts dead players and marks the level complete only when the count equals the number of
	 * players, for example 4 of 4; an empty list never completes. While all players are dead, it
	 * sets the unlock flag and saves on each frame. It then draws the completion panel at
	 * (35,213), 419 by 274.
	 */
	public void checkProgress() {
		int x = 0;
		for (int i = 0; i < player.size(); i++) {
			if (!(player.get(i).getAlive())) {
				x += 1;
				if (x == player.size()) {
					levelComplete = true;
					Container.level28=true;
					Container.save();
				}
			}
		}
		if (levelComplete) {
			batch.draw(nextLevel, 35, 213, 419, 274);

		}

	}

	/**
	 * Handles taps on fixed regions in camera units. levelComplete chooses between the buttons
	 * along the bottom during play and the buttons on the completion panel, whose regions lie
	 * inside the panel's span of x 35 to 454 and y 213 to 487.
	 */
	public void detectButtons() {
		if (Gdx.input.justTouched()) {

			Vector3 touchPos = new Vector3();
			// Read in where we touched the screen
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Convert (scale) screen coords
			camera.unproject(touchPos);

			// Bottom-right corner during play: restart the level.
			if ((touchPos.x > 390) && (touchPos.y > 700) && (levelComplete == false)) {
				resetLevel();
			}
			// Bottom centre during play: back to level selection.
			if ((touchPos.x > 201 && touchPos.x < 289) && (touchPos.y > 728) && (levelComplete == false)) {
				// The input processor is cleared before switching, so this screen stops receiving
				// input.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));

			}
			// Left of the completion panel: level selection.
			if ((touchPos.x > 51 && touchPos.x < 134) && (touchPos.y > 403 && touchPos.y < 469) && (levelComplete)) {

				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			// Bottom-left corner during play: main menu.
			if ((touchPos.x < 100) && (touchPos.y > 720) && (levelComplete == false)) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));

			}

			// Right of the completion panel: replay. levelComplete is cleared before resetLevel
			// because the reset does not touch it.
			if ((touchPos.x > 367) && (touchPos.x < 442 && (touchPos.y > 403 && touchPos.y < 472) && (levelComplete))) {
				levelComplete = false;
				resetLevel();

			}

			// Centre of the completion panel: save and go to the next level.
			if ((touchPos.x > 148 && touchPos.x < 353) && (touchPos.y > 307 && touchPos.y < 467) && (levelComplete)) {

				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level29(myGame));

			}

		}

	}

	@Override
	public boolean handle(Event event) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back returns to the main menu, but only after 0.1 s of rendering; a back press before
		// that is ignored.
		if (keycode == Keys.BACK && wait >= .1) {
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
	 * Selects the first alive player whose box, widened by 30 units on every side, contains the
	 * touch. Player 0 at (16,240) is hit for x in (-14,136) and y in (210,360). It clears all
	 * collision flags so the new selection starts fresh, records playerIndex for movePhysics, and
	 * returns false in every case.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();

		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);

		camera.unproject(touchPos);

		for (int j = 0; j < player.size(); j++) {

			if ((touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30)
					&& touchPos.y > player.get(j).getY() - 30
					&& touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player.get(j).getAlive()) {
				player.get(j).setTouched(true);
				collisionRight = false;
				collisionLeft = false;
				collisionUp = false;
				collisionDown = false;
				playerTouched=true;
				playerIndex=j;
				return false;

			}

		}

		return false;

	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Lifting any finger deselects every player and stops movePhysics until the next
		// touchDown; playerIndex is kept.
		for (int j = 0; j < player.size(); j++) {
			player.get(j).setTouched(false);
		}
		playerTouched=false;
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
