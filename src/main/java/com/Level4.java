/*
 * A libGDX screen runs one puzzle level on a 480x800 world grid of 90-pixel cells, with two
 * numbered player tiles and eleven numbered slots. The user touches a live tile and swipes toward
 * a live slot in the next cell. The tile then slides into that cell over several frames, the slot
 * loses a life, and the tile's value is reduced through deductValue with the slot's value. Each
 * render call reads the touch deltas, starts or advances movement, refreshes textures, draws the
 * scene, checks whether every player is dead and handles button touches. The touch callbacks and
 * the per-frame methods share the selected player index, the collision flags and one distance
 * counter, and show must run before render because it builds the batch, camera, textures and
 * level.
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
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import java.util.ArrayList;

public class Level4 extends ApplicationAdapter implements Screen, EventListener, InputProcessor{


	public SpriteBatch batch;
	private BitmapFont font;
	
	private MainGame myGame;
	
	/**
	 * Virtual world size used by the camera; every position and button rectangle in this class is
	 * in these units, not in window pixels.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	private OrthographicCamera camera;
	/**
	 * Real window size in pixels, read in show and used only for the GL viewport.
	 */
	private float width, height;
	private TextureRegion background, playerViolet;
	private Texture backgroundimage, playerGrey, playerVioletimage, playerSelected, nextLevel;
	
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	private InputMultiplexer plexer;
	
	private boolean levelComplete = false;
	
	private Texture slotBlue, slotGreen, slotOrange, slotDead;
	
	/**
	 * Pixels travelled so far by the tile now sliding; one counter is shared by all players and is
	 * set back to 0 when a move ends.
	 */
	private int distance = 0;

	/**
	 * Set when another player already sits in the target cell, which blocks a move in that
	 * direction until the next touchDown, a finished move or a reset.
	 */
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
	
	/**
	 * Per-frame pointer movement in screen pixels; a swipe only counts when it is greater than 1.5
	 * in the direction of the target slot.
	 */
	private int deltaX = 0, deltaY = 0;
	
	/**
	 * Seconds rendered since this screen was shown; keyDown ignores the back key until it reaches
	 * 0.1.
	 */
	private float wait = 0;
	
	private int animationX = 0, animationY = 0, animationXf = 160, animationYf = 10;
	
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
	
	/**
	 * The explosion sheet is cut into a grid of 4 columns by 3 rows, giving 12 frames.
	 */
	private static final int FRAME_COLS = 4, FRAME_ROWS = 3;
	
	private Animation<TextureRegion> explodeAnimation;
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
	
	/**
	 * Time into the explosion animation; a new move sets it to 0 to play the animation again.
	 */
	private float stateTime;
	/**
	 * True while a live player is held down; playerIndex is then the index of that player in the
	 * player list.
	 */
	private boolean playerTouched = false;
	private int playerIndex = 0;
	
	public Level4 (MainGame g) {
		myGame = g;
	}
	
	@Override
	public void show() {
		// Catching the back key sends it to keyDown instead of letting the platform close the app.
		Gdx.input.setCatchBackKey(true);
		
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		batch = new SpriteBatch();

		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// A y-down camera: y grows toward the bottom of the screen, so the font and texture
		// regions below are flipped to draw upright.
		camera.setToOrtho(true, screenWidth,screenHeight);

		// The viewport covers the whole window, so the 480x800 world is stretched to whatever size
		// the window has.
		Gdx.gl20.glViewport(0, 0,(int) width, (int) height);

		MainGame.showAds=true;

		// The last argument flips the glyphs to match the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);	
		font.setColor(Color.WHITE);
		
		// Every texture comes from the shared LoadingScreen.manager, and hide disposes only the
		// batch and font made in this screen.
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg", Texture.class);
		backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		playerGrey = LoadingScreen.manager.get("playerGrey.png", Texture.class);
		playerGrey.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png", Texture.class);
		playerVioletimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		playerSelected = LoadingScreen.manager.get("playerSelected.png", Texture.class);
		playerSelected.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotOrange = LoadingScreen.manager.get("slotOrange.png", Texture.class);
		slotOrange.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotGreen = LoadingScreen.manager.get("slotGreen.png", Texture.class);
		slotGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotBlue = LoadingScreen.manager.get("slotBlue.png", Texture.class);
		slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotDead = LoadingScreen.manager.get("slotDead.png", Texture.class);
		slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		nextLevel = LoadingScreen.manager.get("nextLevel.png", Texture.class);
		
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		background.flip(false, true);
		playerViolet.flip(false, true);
		
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		
		// createLevel needs the empty lists above and the player and slot textures loaded just
		// before it.
		createLevel();
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png", Texture.class); 
		explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Each frame is a sheet-width/4 by sheet-height/3 region; the nested loop copies the 3x4
		// grid row by row into a flat array of 12.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
		    for (int j = 0; j < FRAME_COLS; j++) {
		            explodeFrames[index++] = tmp[i][j];
		    }
		}
		// At 0.025 seconds per frame the 12 frames play for 0.3 seconds.
		explodeAnimation = new Animation(0.025f, explodeFrames);
		// Starting far past 0.3 seconds keeps the explosion on its last frame until a move resets
		// stateTime.
		stateTime = 10;
	}

	public void render (float delta) {
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		// Movement is started and advanced before any drawing, so a tile is drawn where it is
		// after this frame's 10-pixel step.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		stateTime+=Gdx.graphics.getDeltaTime(); 
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		
		batch.begin();
		batch.draw(background, 0,0,screenWidth,screenHeight);
	
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// The 138-pixel frame is offset by about a quarter of its size so it is centred over the
		// 90-pixel tile of the selected player; this needs a non-empty player list.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		checkProgress();
	
		batch.end();
		// Buttons are checked after batch.end, since a button can switch screens and hide disposes
		// the batch.
		detectButtons();
		wait += delta;
	}
	
	/**
	 * Starts at most one move of the selected player per frame in which it is held, alive and the
	 * pointer has moved far enough.
	 */
	public void movePhysics() {
		if(Gdx.input.isTouched()&&playerTouched&&player.get(playerIndex).getAlive()) {

			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			for(int i = 0; i<slot.size(); i++) {
				// A right move needs an untaken live slot whose x equals the player's right edge
				// on the same row, a touch point right of the player and deltaX over 1.5; for the
				// player at (16,150), slot 1 at (106,150) meets the position part.
				if(Gdx.input.isTouched()&&slot.get(i).isTaken()==false&&touchPos.x>=player.get(playerIndex).getX()+player.get(playerIndex).getWidth()&&player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()==true&&slot.get(i).getX()==player.get(playerIndex).getX()+player.get(playerIndex).getWidth()&&deltaX>1.5) {
					// Any player already in the target cell sets the collision flag, which blocks
					// the move below.
					for(int k = 0;k < player.size();k++) {
						if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth()==player.get(k).getX()&&player.get(playerIndex).getY()==player.get(k).getY()) {
							collisionRight = true;
						}
					}
						
						if(collisionRight==false&&player.get(playerIndex).isMoving()==false) {
							player.get(playerIndex).setRight(true);
							player.get(playerIndex).setMoving(true);
							// Marking the slot taken keeps it from starting another move while the
							// tile slides; moveAnimation frees all slots once the move ends.
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
						
			}
				if(Gdx.input.isTouched()&&slot.get(i).isTaken()==false&&touchPos.x<=player.get(playerIndex).getX()&&player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()==true&&slot.get(i).getX()==player.get(playerIndex).getX()-player.get(playerIndex).getWidth()&&deltaX<-1.5) {
					for(int k = 0;k < player.size();k++) {
						if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth()==player.get(k).getX()&&player.get(playerIndex).getY()==player.get(k).getY()) {
							collisionLeft = true;
						}
					}
						
						if(collisionLeft==false&&player.get(playerIndex).isMoving()==false) {
							player.get(playerIndex).setLeft(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					
				}
				// Because the camera is y-down, this down move targets the cell above on screen: a
				// slot at y minus the player's height, with the touch above and deltaY below -1.5.
				if(Gdx.input.isTouched()&&slot.get(i).isTaken()==false&&touchPos.y<=player.get(playerIndex).getY()&&player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()==true&&slot.get(i).getY()==player.get(playerIndex).getY()-player.get(playerIndex).getHeight()&&deltaY<-1.5) {
					for(int k = 0;k < player.size();k++) {
						if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight()==player.get(k).getY()&&player.get(playerIndex).getX()==player.get(k).getX()) {
							collisionDown = true;
						}
					}
						
						if(collisionDown==false&&player.get(playerIndex).isMoving()==false) {
							player.get(playerIndex).setDown(true);	
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					
				}
				// The up flag moves the tile toward larger y, which is lower on the y-down screen,
				// and needs a positive deltaY and a touch below the tile.
				if(Gdx.input.isTouched()&&slot.get(i).isTaken()==false&&touchPos.y>=player.get(playerIndex).getY()+player.get(playerIndex).getHeight()&&player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()==true&&slot.get(i).getY()==player.get(playerIndex).getY()+player.get(playerIndex).getHeight()&&deltaY>1.5) {
					for(int k = 0;k < player.size();k++) {
						if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight()==player.get(k).getY()&&player.get(playerIndex).getX()==player.get(k).getX()) {
							collisionUp = true;
						}
					}
						
					if(collisionUp==false&&player.get(playerIndex).isMoving()==false) {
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
	 * Two 90x90 tiles start at (16,150) and (376,240), both cells on the same 90-pixel grid as the
	 * slots.
	 */
	public void initializePlayers(){
		
		
		Player newPlayer;
		
		newPlayer = new Player(16,150,90,90,12);
		newPlayer.setTexture(playerGrey);
		newPlayer.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(newPlayer);
		newPlayer = new Player(376,240,90,90,8);
		newPlayer.setTexture(playerGrey);
		newPlayer.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(newPlayer);
	}
	
	/**
	 * Builds 11 slots in a fixed order: 3, then 1, then 6, then 1 more, with different last two
	 * constructor arguments per group. All start at the cell right of player 0, so player 0 must
	 * already exist, and placeSlots then moves them.
	 */
	public void initializeSlots() {
		Slot newSlot;
		
		for(int i = 0; i<3; i++) {
			newSlot = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,1);
			newSlot.setTexture(slotOrange);
			slot.add(newSlot);
		}
		
		newSlot = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,2);
		newSlot.setTexture(slotOrange);
		slot.add(newSlot);
	
		for(int i = 0; i<6; i++) {
			newSlot = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,1);
			newSlot.setTexture(slotOrange);
			slot.add(newSlot);
		}

		newSlot = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,1);
		newSlot.setTexture(slotOrange);
		slot.add(newSlot);
		
		// Filtering is set in a second pass so it also covers the slots added outside the loops.
		for(int i = 0; i<slot.size();i++) {
			slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}
	
	/**
	 * Moves each slot to its cell by list index; the x values 16, 106, 196 and 286 and the y
	 * values 150, 240, 330 and 420 are 90 apart, so a slot and a player's edge can match exactly.
	 */
	public void placeSlots() {
		slot.get(0).setX(196);
		slot.get(0).setY(150);
		
		slot.get(1).setX(106);
		slot.get(1).setY(150);
		
		slot.get(3).setX(196);
		slot.get(3).setY(240);
		
		slot.get(10).setX(106);
		slot.get(10).setY(240);
		
		slot.get(5).setX(16);
		slot.get(5).setY(240);
		
		slot.get(6).setX(286);
		slot.get(6).setY(240);
		
		slot.get(2).setX(16);
		slot.get(2).setY(330);
		
		slot.get(7).setX(196);
		slot.get(7).setY(330);
		
		slot.get(8).setX(16);
		slot.get(8).setY(420);
		
		slot.get(9).setX(106);
		slot.get(9).setY(420);
		
		slot.get(4).setX(196);
		slot.get(4).setY(420);	
	}
	
	/**
	 * A live player's value is drawn with an offset chosen by digit count and sign, and a value of
	 * 0 draws no number.
	 */
	public void drawPlayers() {
		for(int i = 0; i<player.size(); i++) {
			batch.draw(player.get(i).region,player.get(i).getX(), player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
			if(player.get(i).getAlive()) {
			if(player.get(i).getValue()>9) {
				// Two or more digits start 14 pixels in; a single positive digit sits near the
				// middle at width/2-13, which is 32 for a 90-wide tile.
				font.draw(batch, ("" + player.get(i).getValue()), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + (player.get(i).getHeight() / 4)+5);
			}else if (player.get(i).getValue() <= 9&&player.get(i).getValue() > 0 ){
				font.draw(batch, ("" + player.get(i).getValue()), (int) player.get(i).getX() + (player.get(i).getWidth() / 2)-13, (int) player.get(i).getY() +  (player.get(i).getHeight() / 4)+5);
			}else if (player.get(i).getValue() >= -9&&player.get(i).getValue() < 0) {
				font.draw(batch, ("" + player.get(i).getValue()), (int) player.get(i).getX() + 14, (int) player.get(i).getY() +  (player.get(i).getHeight() / 4)+5);
			}else if (player.get(i).getValue() < -9) {
				// Values below -9 have three characters, so they are drawn slightly smaller and 1
				// pixel from the left edge.
				font.getData().setScale(0.95f);
				font.draw(batch, ("" + player.get(i).getValue()), (int) player.get(i).getX() + 1, (int) player.get(i).getY() +  (player.get(i).getHeight() / 4)+5);
			}
			// Scale is reset every time so the smaller size never carries over to the next number
			// or to drawSlots.
			font.getData().setScale(1f);
			}
			// The selection overlay is drawn last, over the tile and its number.
			if(player.get(i).isTouched()) {
				batch.draw(playerSelected,player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(),player.get(i).getHeight());
			}
		}
	}
	
	public void drawSlots() {
		for(int i = 0; i<slot.size(); i++) {
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			if(slot.get(i).getAlive()) {
				if(slot.get(i).getValue()>9) {
					// Two-digit slot values start at width/8+8 and single digits further right at
					// width/4+8, which is about 30 for a 90-wide slot.
					font.draw(batch, ("" + slot.get(i).getValue()), (int) slot.get(i).getX() + (slot.get(i).getWidth() / 8)+8, (int) slot.get(i).getY() + (slot.get(i).getHeight() / 4)+5);	
				}else {
					font.draw(batch, ("" + slot.get(i).getValue()), (int) slot.get(i).getX() + (slot.get(i).getWidth() / 4)+8, (int) slot.get(i).getY() + (slot.get(i).getHeight() / 4)+5);	
				}
			}
		}
	}
	
	/**
	 * Clears animationOn once a second has passed since the last move started, well after the
	 * 0.3-second explosion.
	 */
	public void explosionAnimation() {

		if(stateTime>=1) {
			animationOn = false;
		}
			

	}
	
	/**
	 * Each player with a direction flag moves 10 pixels per frame; a 90-pixel cell therefore takes
	 * 9 frames.
	 */
	public void moveAnimation() {
				
		for(int i = 0; i < player.size(); i++) {
			if(player.get(i).getRight()) {
				player.get(i).setX((int)player.get(i).getX()+10);
				distance+=10;	
				animationX = (int)player.get(i).getX();
				animationY = (int)player.get(i).getY();
				// The stop test uses equality, so it relies on the tile size being a multiple of
				// the 10-pixel step, as 90 is.
				if(distance==player.get(i).getWidth()) {
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					// Ending a move frees every slot, which lets the slot just entered be used
					// again by a later swipe.
					for(int j = 0; j<slot.size(); j++) {
						slot.get(j).setTaken(false);					
					}
				}
			}
			if(player.get(i).getLeft()) {
				player.get(i).setX((int)player.get(i).getX()-10);
				distance-=10;
				if(distance==-player.get(i).getWidth()) {
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					for(int j = 0; j<slot.size(); j++) {
						slot.get(j).setTaken(false);					
					}
				}
			}
			if(player.get(i).getUp()) {
				player.get(i).setY((int)player.get(i).getY()+10);
				distance+=10;
				if(distance==player.get(i).getHeight()) {
					player.get(i).setUp(false);	
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for(int j = 0; j<slot.size(); j++) {
						slot.get(j).setTaken(false);					
					}
				}
			}
			if(player.get(i).getDown()) {
				player.get(i).setY((int)player.get(i).getY()-10);
				distance-=10;
				if(distance==-player.get(i).getHeight()) {
					player.get(i).setDown(false);	
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					for(int j = 0; j<slot.size(); j++) {
						slot.get(j).setTaken(false);					
					}
				}
			}
		}
	}
	
	/**
	 * Order matters: players first, since the slots are built from player 0's position and size,
	 * and only then placed.
	 */
	public void createLevel() {
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Rebuilds both lists from scratch; levelComplete is left as it is, so the caller must clear
	 * it when needed.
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
	 * Runs every frame: lives 1, 2 and 3 pick orange, green and blue, and a dead slot then gets
	 * the dead texture through image, replacing any of these.
	 */
	public void checkSlots() {
		for(int i = 0; i<slot.size();i++) {
			if(slot.get(i).getLives()==1) {
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if (slot.get(i).getLives()==2) {
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if(slot.get(i).getLives()==3) {
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if(slot.get(i).getAlive()==false) {
				slot.get(i).image = slotDead;
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
		
	}
	
	/**
	 * A dead player gets the violet texture every frame; nothing here changes it back.
	 */
	public void checkPlayers() {
		for(int i = 0; i<player.size(); i++) {
			if(player.get(i).getAlive()==false) {
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * The level is complete only when the dead count reaches the player count, so an empty list
	 * never completes it.
	 */
	public void checkProgress() {
		int deadCount = 0;
		for(int i = 0; i<player.size();i++) {
			if(player.get(i).getAlive()==false) {
				deadCount++;
				if(deadCount==player.size()) {
					levelComplete = true;
					// While every player stays dead, this sets and saves the level flag again on
					// each frame.
					Container.level4=true;
					Container.save();
				}
			}
		}
		
		if(levelComplete) {
			// The overlay covers x 35 to 454 and y 213 to 487, and the three complete-level
			// buttons in detectButtons lie inside it.
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
		
	}
	
	/**
	 * Button rectangles are in world units after unprojection; the bottom-edge buttons act only
	 * while the level is unfinished and the overlay buttons only after it is complete.
	 */
	public void detectButtons() {
		if(Gdx.input.justTouched()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			// Bottom-right corner: restart the unfinished level.
			if(touchPos.x>390&&touchPos.y>700) {
				if(levelComplete==false) {
					resetLevel();
				}
			}
			if(touchPos.x>201&&touchPos.x<289&&touchPos.y>728) {
				if(levelComplete==false) {
					// Clearing the input processor stops this screen from getting events before
					// the next screen is set.
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new LevelScreen(myGame));					
				}
			}
			if(touchPos.x>51&&touchPos.x<134&&touchPos.y>403&&touchPos.y<469) {
				if(levelComplete==true) {
					Gdx.input.setInputProcessor(null);				
					myGame.setScreen(new LevelScreen(myGame));					
				}
			}
			// Bottom-left corner: go back to the main menu.
			if(touchPos.x<100&&touchPos.y>720) {
				if(levelComplete==false) {
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new MainMenu(myGame));					
				}
			}
			// Overlay button that replays the level: levelComplete is cleared before resetLevel,
			// which does not clear it.
			if(touchPos.x>367&&touchPos.x<442&&touchPos.y>403&&touchPos.y<472) {				
				if(levelComplete==true) {
					levelComplete=false;					
					resetLevel();

				}
			}if(touchPos.x>148&&touchPos.x<353&&touchPos.y>307&&touchPos.y<467) {
				if(levelComplete==true) {
					Gdx.input.setInputProcessor(null);
					Container.save();
					myGame.setScreen(new Level5(myGame));					
				}
			}
		}
	}

	@Override
	public void hide () {
		batch.dispose();
		font.dispose();
	}

	@Override
	public void resize (int width, int height) {

	}

	@Override
	public void pause () {

	}

	@Override
	public void resume () {

	}

	@Override
	public void dispose () {

	}

	@Override
	public boolean handle(Event event) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode==Keys.BACK) {
			// The 0.1-second wait keeps a back press made at the moment this screen appears from
			// leaving it at once.
			if(wait >= 0.1) {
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

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		
		for(int j =0;j<player.size();j++) {
			if(touchPos.x>player.get(j).getX()-30&&touchPos.x<player.get(j).getX()+player.get(j).getWidth()+30&&touchPos.y>player.get(j).getY()-30&&touchPos.y<player.get(j).getY()+player.get(j).getHeight()+30&&player.get(j).getAlive()) {
				player.get(j).setTouched(true);
				collisionLeft = false;
				collisionRight = false;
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
		
		for(int j =0;j<player.size();j++) {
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
