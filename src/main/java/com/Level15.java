/*
 * A libGDX screen for one puzzle level: two players sit beside a grid of thirteen numbered slots,
 * and dragging a selected player onto an adjacent live slot slides it there. Each move takes a
 * life from the slot, lowers the player's value by the slot's value and restarts an explosion
 * animation over that player. Each frame, render reads the drag deltas, starts a move in
 * movePhysics, advances it in moveAnimation, recolours slots and players, draws everything and
 * then checks the on-screen buttons. touchDown and touchUp set playerIndex and playerTouched,
 * which movePhysics reads, and show must run before render because it builds the batch, camera,
 * textures and level. When no player is alive, the level is marked complete and saved through
 * Container.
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
 * Registers itself as the only processor of an InputMultiplexer in show; the EventListener method
 * handle never consumes an event.
 */
public class Level15 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	/**
	 * Fixed virtual resolution that the camera maps onto; every position and touch region below is
	 * in these units, with y growing downward because the camera is flipped.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	private float width, height;
	public SpriteBatch batch;
	private BitmapFont font;
	private OrthographicCamera camera;
	private TextureRegion background;
	private Texture backgroundimage;
	private Texture slotOrange, slotGreen, slotBlue, slotDead;
	private Texture playerGrey, playerSelected;
	private TextureRegion playerViolet;
	private Texture playerVioletimage;
	private Texture explodeSheet;
	private Texture nextLevel;
	private TextureRegion currentFrame;
	private Animation<TextureRegion> explodeAnimation;
	private float stateTime;
	public ArrayList<Slot> slot;
	public ArrayList<Player> player;
	private boolean levelComplete = false;
	/**
	 * Signed pixels travelled by the current slide, shared by all players; moveAnimation resets it
	 * to 0 once it reaches plus or minus one player size.
	 */
	private int distance = 0;
	/**
	 * Set when another player already occupies the target cell, which blocks that direction until
	 * touchDown or a finished move clears the flag.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	private int deltaX = 0;
	private int deltaY = 0;
	/**
	 * Seconds since the screen was shown, summed in render; keyDown ignores Back until it reaches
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
	private boolean playerTouched = false;
	/**
	 * Set by touchDown and kept after release, so the explosion keeps following the last selected
	 * player.
	 */
	private int playerIndex = 0;
	private InputMultiplexer plexer;
	/**
	 * The explosion sheet is a 4 by 3 grid, giving 12 frames.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;

	private MainGame myGame;

	/**
	 * Only keeps the game so screens can be switched later; all resources are created in show.
	 */
	public Level15(MainGame g) {
		this.myGame = g;
	}

	public void render (float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		// movePhysics runs before moveAnimation, so a move accepted this frame already advances 10
		// px this frame; checkSlots follows so a life just lost is recoloured before drawing.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		stateTime += Gdx.graphics.getDeltaTime();
		// Non-looping, so once stateTime passes the animation length the last frame is returned.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);  
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// The 138 px frame is offset by -23 and -20 around a 90 px player, roughly centring it,
		// and is drawn after the players so it lies on top.
		batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
		// Called between begin and end because it may draw the completion overlay.
		checkProgress();
		batch.end();
		// Runs after end because it may switch to another screen.
		detectButtons();
		wait += delta;
	}
	public void show() {
		// Lets the Back key reach keyDown.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		camera = new OrthographicCamera();
		// A y-down camera, which is why the background and the font are flipped vertically below.
		camera.setToOrtho(true, screenWidth, screenHeight);
		// The viewport covers the whole window, so the 480 by 800 scene is stretched to fit.
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		MainGame.showAds = true;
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
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);	
		background.flip(false, true);
		playerViolet.flip(false, true);
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		// Built before the explosion setup; createLevel must run after the lists exist.
		createLevel();
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Cuts the sheet into equal cells of a quarter of its width and a third of its height,
		// then copies them row by row into 12 frames.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth( )/ FRAME_COLS, explodeSheet.getHeight( )/ FRAME_ROWS);
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}
		// At 0.025 s per frame, the 12 frames play in 0.3 s.
		explodeAnimation = new Animation(0.025f, explodeFrames);
		// Starts well past 0.3 s so the last frame shows until a move resets stateTime to 0.
		stateTime = 10f; 
	}
	private TextureRegion[] explodeFrames;

	public void resize (int width, int height) {
	}
	public void pause () {
	}
	public void resume () {
	}
	/**
	 * Only the batch and font are released; the textures come from LoadingScreen.manager, and show
	 * recreates both objects.
	 */
	public void hide () {
		batch.dispose();
		font.dispose();
	}
	public void dispose () {
	}
	/**
	 * This method moves the selected player onto an adjacent
	 * slot when it is dragged toward it.
	 */
	public void movePhysics() {
		// Acts only while a finger is down on a live selected player. For each slot, four
		// direction checks each need the slot untaken and alive, exactly one player size away in
		// the same row or column, the touch beyond that edge of the player, and a frame delta past
		// 1.5. Example: player 0 at (16,420), width 90, targets the slot at (106,420) when touch x
		// is at least 106 and deltaX is 3.
		if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);
			for(int i = 0; i < slot.size(); i++) {
				if(Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					if(touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()){
						if(slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > (1.5)) {
							for(int j = 0; j < player.size(); j++) {
								// Any player sitting on the target cell blocks the move; the
								// selected player can't match itself because the cell is offset by
								// its width.
								if(player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {
									collisionRight = true;
								}
							}
							// The isMoving guard stops a second move while sliding. An accepted
							// move marks the slot taken so later checks skip it, restarts the
							// explosion, takes a slot life and lowers the player's value.
							if(collisionRight == false && !player.get(playerIndex).isMoving()) {		
								player.get(playerIndex).setRight(true);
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
				if(Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					if(touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()){
						// Mirror of the right move: the slot must sit one width to the left, and
						// the drag must be faster than -1.5.
						if(slot.get(i).getX() == (player.get(playerIndex).getX()-player.get(playerIndex).getWidth()) && deltaX < (-1.5)) {
							for(int j = 0; j < player.size(); j++) {
								if(player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {
									collisionLeft = true;
								}
							}
							if(collisionLeft == false && !player.get(playerIndex).isMoving()) {		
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
				if(Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					if(touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()){
						// With the y-down camera, a smaller y is higher on screen, so this branch
						// targets the cell above and needs an upward drag, which gives a negative
						// deltaY.
						if(slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < (-1.5)) {
							for(int j = 0; j < player.size(); j++) {
								if(player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()) {
									collisionDown = true;
								}
							}
							if(collisionDown == false && !player.get(playerIndex).isMoving()) {		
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
				if(Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
					if(touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()){
						// Targets the cell below on screen and needs a downward drag, which gives
						// a positive deltaY.
						if(slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > (1.5)) {
							for(int j = 0; j < player.size(); j++) {
								if(player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()) {
									collisionUp = true;
								}
							}
							if(collisionUp == false && !player.get(playerIndex).isMoving()) {		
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

	/**
	 * This method initializes the players
	 * at their starting points.
	 */
	public void initializePlayers() {
		// Both players are 90 by 90 in the middle row, y 420: one at x 16, left of the grid, and
		// one at x 376, right of it.
		Player np = new Player(16, 420, 90, 90, 37);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		Player np1 = new Player(376, 420, 90, 90, 45);
		np1.setTexture(playerGrey);
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np1);
	}

	/**
	 * This method initializes the slots in
	 * a specific color.
	 */
	public void initializeSlots() {
		// All slots are built at one spot right of player 0 with player 0's size; only the last
		// two arguments differ, and placeSlots moves each one later. initializePlayers must run
		// first, or player.get(0) throws IndexOutOfBoundsException.
		Slot ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);

		Slot ns1 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
		ns1.setTexture(slotOrange);
		slot.add(ns1);

		Slot ns2 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
		ns2.setTexture(slotOrange);
		slot.add(ns2);

		Slot ns3 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2);
		ns3.setTexture(slotOrange);
		slot.add(ns3);

		Slot ns4 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
		ns4.setTexture(slotOrange);
		slot.add(ns4);

		Slot ns5 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 3);
		ns5.setTexture(slotOrange);
		slot.add(ns5);

		Slot ns6 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7, 2);
		ns6.setTexture(slotOrange);
		slot.add(ns6);

		Slot ns7 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 3);
		ns7.setTexture(slotOrange);
		slot.add(ns7);   

		Slot ns8 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns8.setTexture(slotOrange);
		slot.add(ns8);

		Slot ns9 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		ns9.setTexture(slotOrange);
		slot.add(ns9);

		Slot ns10 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns10.setTexture(slotOrange);
		slot.add(ns10);

		Slot ns11 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		ns11.setTexture(slotOrange);
		slot.add(ns11);

		Slot ns12 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
		ns12.setTexture(slotOrange);
		slot.add(ns12);

		// Filtering is applied after setTexture has set each image.
		for(int i = 0; i < slot.size(); i++) {
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	/**
	 * This method places every slot
	 * at its position on the board.
	 */
	public void placeSlots() {
		// Columns at x 106, 196 and 286 and rows from y 240 to 600 step by 90, the player size, so
		// the exact equality checks in movePhysics line up. The cells (196,330) and (196,510) stay
		// empty, and the indices must match the thirteen slots created in order.
		slot.get(0).setX(106f);
		slot.get(0).setY(240f);

		slot.get(1).setX(196f);
		slot.get(1).setY(240f);

		slot.get(2).setX(286f);
		slot.get(2).setY(240f);		

		slot.get(3).setX(106f);
		slot.get(3).setY(330f);

		slot.get(4).setX(286f);
		slot.get(4).setY(330f);	

		slot.get(5).setX(106f);
		slot.get(5).setY(420f);

		slot.get(6).setX(196f);
		slot.get(6).setY(420f);

		slot.get(7).setX(286f);
		slot.get(7).setY(420f);

		slot.get(8).setX(106f);
		slot.get(8).setY(510f);

		slot.get(9).setX(286f);
		slot.get(9).setY(510f);

		slot.get(10).setX(106f);
		slot.get(10).setY(600f);

		slot.get(11).setX(196f);
		slot.get(11).setY(600f);

		slot.get(12).setX(286f);
		slot.get(12).setY(600f);
	}



	/**
	 * Draws each body, then its value with an offset chosen by sign and digit count, then the
	 * selection overlay on a touched player; a value of 0 draws no text.
	 */
	public void drawPlayers() {
		for(int i = 0; i < player.size(); i++) {
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(),player.get(i).getWidth(), player.get(i).getHeight());
			if(player.get(i).getAlive() == true){
				// Example: value 45 is drawn at x+14, and value 5 at x+90/2-13 = x+32; both use
				// y+90/4+5 = y+27 with integer division.
				if(player.get(i).getValue() > 9) {
					font.draw(batch, "" + (player.get(i).getValue()), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
					font.draw(batch, "" + (player.get(i).getValue()), (int)player.get(i).getX()+player.get(i).getWidth()/2-13, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
					font.draw(batch, "" + (player.get(i).getValue()), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() < -9) {
					// Values below -9 are drawn slightly smaller to fit, and the scale is restored
					// to 1 right after.
					font.getData().setScale(0.95f);
					font.draw(batch, "" + (player.get(i).getValue()), (int)player.get(i).getX()+1, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				font.getData().setScale(1f);
			}
			if(player.get(i).isTouched() == true) batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
		}
	}


	/**
	 * Dead slots show no number; two-digit values start at width/8+8 = 19 px in, others at
	 * width/4+8 = 30 px.
	 */
	public void drawSlots() {	
		for(int i = 0; i < slot.size(); i++) {
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(),slot.get(i).getWidth(), slot.get(i).getHeight());
			if(slot.get(i).getAlive() == true){
				if(slot.get(i).getValue() > 9) {
					font.draw(batch, "" + (slot.get(i).getValue()), (int)slot.get(i).getX() + slot.get(i).getWidth()/8 + 8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
				}
				else font.draw(batch, "" + (slot.get(i).getValue()), (int)slot.get(i).getX() + slot.get(i).getWidth()/4 + 8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
			}
		}
	}

	public void explosionAnimation() {
		// Clears animationOn once a second has passed since the last move reset stateTime.
		if (stateTime >= 1) animationOn = false;
	}

	/**
	 * Each flagged player moves 10 px per frame, so a 90 px step takes 9 frames. When distance
	 * reaches plus or minus the size, the flags end, distance and that collision flag reset, and
	 * every slot becomes untaken again. A size that is not a multiple of 10 would never match.
	 */
	public void moveAnimation() {
		for(int i = 0; i < player.size(); i++) {
			if (player.get(i).getRight()) {
				player.get(i).setX((int)player.get(i).getX()+10);
				distance += 10;
				animationX = (int)player.get(i).getX();
				animationY = (int)player.get(i).getY();
				if (distance == player.get(i).getWidth()) {
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					for(int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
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
					for(int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if(player.get(i).getUp()) {
				player.get(i).setY((int)player.get(i).getY()+10);
				distance += 10;
				if (distance == player.get(i).getHeight()) {
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for(int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
			if(player.get(i).getDown()) {
				player.get(i).setY((int)player.get(i).getY()-10);
				distance -= 10;
				if (distance == -player.get(i).getHeight()) {
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					for(int j = 0; j < slot.size(); j++) {
						slot.get(j).setTaken(false);
					}
				}
			}
		}
	}

	/**
	 * Players must exist before slots, which copy player 0's size and position.
	 */
	public void createLevel() {
		initializePlayers();
		initializeSlots();
		placeSlots();
	}

	/**
	 * Rebuilds the level from scratch; levelComplete is not cleared here, so the replay button
	 * clears it before calling.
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
	 * Recolours every slot each frame by its lives: 1, 2 or 3. The dead check comes last, so it
	 * wins, and a live slot with other lives keeps its current image.
	 */
	public void checkSlots() {
		for(int i = 0; i < slot.size(); i++) {
			if(slot.get(i).getLives() == 1) {
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if(slot.get(i).getLives() == 2) {
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if(slot.get(i).getLives() == 3) {
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if(slot.get(i).getAlive() == false) {
				slot.get(i).image = slotDead; 
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}

	/**
	 * Dead players switch to the violet texture each frame.
	 */
	public void checkPlayers() {
		for(int i = 0; i < player.size(); i++) {
			if(player.get(i).getAlive() == false) {
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}

	/**
	 * Counts dead players; once all are dead, the level is marked complete and Container is saved,
	 * which repeats every frame while that holds. An empty list never completes.
	 */
	public void checkProgress() {
		int x = 0;
		for(int i = 0; i < player.size();i++) {
			if (player.get(i).getAlive() == false) {
				x++;
				if(x == player.size()) {
					levelComplete = true;
					Container.level15 = true;
					Container.save();
				}
			}
		}
		if(levelComplete) batch.draw(nextLevel, 35, 213, 419, 274);
	}

	/**
	 * Checks taps in camera units. Before completion, the bottom corners reset the level or open
	 * the main menu, and the bottom middle opens the level list. After completion, three overlay
	 * areas open the list, replay or go to Level16. The input processor is cleared before each
	 * screen switch so this screen stops getting events.
	 */
	public void detectButtons() {
		if (Gdx.input.justTouched()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);
			if(touchPos.x > 390 && touchPos.y > 700 && !levelComplete) resetLevel();
			if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if(touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
				levelComplete = false;
				resetLevel();
			} 
			if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level16(myGame));
			}
		}
	}
	@Override
	public boolean handle(Event event) {
		return false;
	}
	/**
	 * Back returns to the main menu only after 0.1 s on this screen, so a press carried over from
	 * the previous screen is ignored.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Input.Keys.BACK && wait >= 0.1f) {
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
	 * Selects the first live player whose box, widened by 30 px each side, holds the touch; for
	 * the player at x 16 that is x from -14 to 136. It clears all collision flags so a fresh drag
	 * can retry any direction.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
		camera.unproject(touchPos);
		for (int j = 0; j < player.size();j++) {
			if(touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos.y >  player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player.get(j).getAlive()) {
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
	/**
	 * Deselects every player and stops movePhysics, but leaves playerIndex unchanged.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (int j = 0; j < player.size();j++) {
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
