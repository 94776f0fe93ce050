/*
 * Runs one puzzle level. The player picks one of four numbered tiles by touching near it, then
 * drags it onto a free, live neighbouring slot; the move takes a life from that slot and subtracts
 * the slot's value from the tile. Each render frame reads the drag deltas, lets movePhysics start
 * a move and moveAnimation slide the tile 10 units per frame, updates slot and tile textures,
 * draws the scene and handles button taps. touchDown and touchUp feed the shared selection fields
 * playerTouched and playerIndex. show must run before render, because it builds the batch, camera,
 * textures and level.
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
 * Serves as the Screen and as the only processor in its InputMultiplexer; handle and the lifecycle
 * hooks below do nothing.
 */
public class Level33 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

	public SpriteBatch batch;
	private BitmapFont font;
	private TextureRegion background;
	private Texture backgroundimage;
	private TextureRegion playerViolet;
	private Texture playerVioletimage;
	private Texture playerGrey;
	private Texture playerSelected;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotViolet;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture nextLevel;
	
	private boolean levelComplete = false;
	
	/**
	 * World size in camera units; every coordinate and button rectangle in this class is measured
	 * in this 480 by 800 space, with y growing downward.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	private float width;
	private float height;
	
	private MainGame myGame;
	private OrthographicCamera camera;
	private InputMultiplexer plexer;

	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	
	/**
	 * Units travelled by the moving tile in the current move, positive for right or larger y and
	 * negative otherwise; one counter is shared by all tiles and is reset to 0 when a move ends.
	 */
	private int distance = 0;
	
	/**
	 * Set while a tile blocks the target cell in that direction; cleared when a move in that
	 * direction ends, on a new selection in touchDown, or by resetLevel.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	
	private int deltaX = 0;
	private int deltaY = 0;
	/**
	 * Seconds of rendering accumulated since show; keyDown uses it to ignore Back during the first
	 * 0.1 s.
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
	 * Selection made in touchDown and cleared in touchUp; playerIndex keeps its last value after
	 * release, so render still uses it to place the explosion frame.
	 */
	private boolean playerTouched = false;
	private int playerIndex = 0;
	
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	
	private Animation<TextureRegion> explodeAnimation;
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
    
	/**
	 * Elapsed time fed to the non-looping explosion animation; movePhysics sets it to 0 at the
	 * start of each move.
	 */
	private float stateTime;
	
	public Level33(MainGame g){
		myGame = g;
	}

    @Override
    public void render (float delta) {
    	
    	Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
		
    	
    	// Pixel movement of the pointer since the last frame, in screen coordinates where y grows
    	// downward, matching the flipped camera; movePhysics compares these against ±1.5 to tell
    	// the drag direction.
    	deltaX = Gdx.input.getDeltaX();
    	deltaY = Gdx.input.getDeltaY();
    	
        movePhysics();
        
        moveAnimation();
        
        checkSlots();
        
        checkPlayers();
        
        // With 12 frames at 0.025 s each, the explosion lasts 0.3 s; past that, getKeyFrame keeps
        // returning the last frame.
        stateTime += Gdx.graphics.getDeltaTime();
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		batch.begin();
		
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		
		drawSlots();
		
		drawPlayers();
		
		explosionAnimation();
		
		// Centres the 138-unit explosion frame over the 90-unit tile: (138 − 90) / 2 = 24, close
		// to the 23 and 20 offsets; needs at least one tile in the list.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		
		// Runs inside begin/end because it may draw the completion overlay on top of the board.
		checkProgress();
		
		batch.end();
		
		// Runs after batch.end, so a tap that resets the level or changes screen never falls
		// inside an open batch.
		detectButtons();
		
		wait += delta;

    }
    
    @Override
    public void show(){
    	
    	// Makes the Back key reach keyDown as a key event.
    	Gdx.input.setCatchBackKey( true );
    	
    	width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
    	
    	batch = new SpriteBatch();
    	
    	plexer = new InputMultiplexer();
	    plexer.addProcessor(this);
	    Gdx.input.setInputProcessor(plexer);
	    
	    camera = new OrthographicCamera();
	    // A y-down camera, so each texture region is flipped vertically and the font is built
	    // flipped to appear upright.
	    camera.setToOrtho(true, screenWidth, screenHeight);
		// Maps the whole window to the 480 by 800 camera, stretching it if the aspect ratios
		// differ.
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
    	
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
        slotViolet = LoadingScreen.manager.get("slotViolet.png");
        slotViolet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        slotBlue = LoadingScreen.manager.get("slotBlue.png");
        slotBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        slotDead = LoadingScreen.manager.get("slotDead.png");
        slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        nextLevel = LoadingScreen.manager.get("nextLevel.png");
        
        background = new TextureRegion(backgroundimage);
        playerViolet = new TextureRegion(playerVioletimage);
        
        // Needed because of the y-down camera; raw Textures drawn directly are not flipped here.
        background.flip(false, true);
    	playerViolet.flip(false, true);
    	
    	player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
    	// Must follow the creation of the two lists and of the textures, because createLevel fills
    	// the lists with textured tiles and slots.
    	createLevel();
    	
    	explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Cuts the sheet into a 3-row by 4-column grid of equal cells; the loop then copies them
		// row by row into a flat 12-frame array.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
            	explodeFrames[index++] = tmp[i][j];
            }
        }
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starts well past the 0.3 s animation, so nothing replays until a move sets stateTime to
        // 0; until then the last frame is the one drawn.
        stateTime = 10f;

    }


	/**
	 * Starts at most one move per call for the selected, alive tile. For each slot it checks all
	 * four directions. A target slot must be free, alive and exactly one tile width or height away
	 * in a line with the tile, and the touch must lie past that edge with the drag going the
	 * matching way.
	 */
	public void movePhysics(){
		
		if(Gdx.input.isTouched()){			// finds out if a touch is active and a Player is selected
			
			if(playerTouched && player.get(playerIndex).getAlive()){
				
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				// Turns window pixels into the 480 by 800 y-down world coordinates that the tile
				// and slot positions use.
				camera.unproject(touchPos);
			
				int i;
				for(i=0;i<slot.size();i++){		// finds out if moving the player to a free slot
										
					// Move to larger x. Example: tile 0 at (196, 330), width 90, needs a slot at x
					// 286, y 330, which is slot 5. The touch must have x ≥ 286 and deltaX > 1.5.
					if(Gdx.input.isTouched() && !slot.get(i).isTaken() && (touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth()) && deltaX > 1.5){
						int j;
						// A tile standing on the target cell blocks the move; the flag stays set
						// until a new touch or the end of a rightward move clears it.
						for(j=0;j<player.size();j++){	// checks if the neighbor slot is taken by another player and handles the physics accordingly
							if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth()==player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()){
								collisionRight = true;
							}
						}
						// isMoving keeps a tile from starting a second move before moveAnimation
						// finishes the first.
						if(collisionRight == false && player.get(playerIndex).isMoving() == false){
							player.get(playerIndex).setRight(true);	// physics done
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							// Restarts the explosion from frame 0 at the selected tile.
							stateTime = 0;
							// Each accepted move costs the slot one life and reduces the tile's
							// value by the slot's value.
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
					
					// Move to smaller x: the slot must sit exactly one width to the left, the
					// touch must be at or left of the tile's left edge, and the drag must go left
					// faster than 1.5 pixels per frame.
					if(Gdx.input.isTouched() && !slot.get(i).isTaken() && (touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX()-player.get(playerIndex).getWidth()) && deltaX < -1.5){
						int k;
						for(k=0;k<player.size();k++){
							if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth()==player.get(k).getX() && player.get(playerIndex).getY() == player.get(k).getY()){
								collisionLeft = true;
							}	
						}
						if(collisionLeft == false && player.get(playerIndex).isMoving() == false){
							player.get(playerIndex).setLeft(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
					
					// Move to smaller y, drawn higher on screen because of the y-down camera; it
					// requires a slot one height above and an upward drag with deltaY < −1.5.
					if(Gdx.input.isTouched() && !slot.get(i).isTaken() && (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY()-player.get(playerIndex).getHeight()) && deltaY < -1.5){
						int k;
						for(k=0;k<player.size();k++){
							if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight()==player.get(k).getY() && player.get(playerIndex).getX() == player.get(k).getX()){
								collisionDown = true;
							}
						}
						if(collisionDown == false && player.get(playerIndex).isMoving() == false){
							player.get(playerIndex).setDown(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
					
					// Move to larger y, drawn lower on screen; here the deltaY > 1.5 test is
					// nested inside instead of being part of the outer condition.
					if(Gdx.input.isTouched() && !slot.get(i).isTaken() && (touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY()+player.get(playerIndex).getHeight())){
						if(deltaY > 1.5){
							int j;
							for(j=0;j<player.size();j++){
								if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight()==player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()){
									collisionUp = true;
								}
							}
							if(collisionUp == false && player.get(playerIndex).isMoving() == false){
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
	 * Creates the four tiles in a diamond around the centre cell (196, 420), each 90 by 90, so
	 * moves of 10 units land exactly on neighbouring cells.
	 */
	public void initializePlayers(){
		Player np = new Player(196, 330, 90, 90, 19);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		Player np1 = new Player(106, 420, 90, 90, 16);
		np1.setTexture(playerGrey);
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np1);
		Player np2 = new Player(286, 420, 90, 90, 21);
		np2.setTexture(playerGrey);
		np2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np2);
		Player np3 = new Player(196, 510, 90, 90, 12);
		np3.setTexture(playerGrey);
		np3.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np3);
	}
	
	/**
	 * Every slot is built at the same spot, one width right of tile 0; placeSlots then moves each
	 * one, so the two methods must list the same number of slots in the same order.
	 */
	public void initializeSlots(){// initializes the level's slot. Do not forget to add them to the placeSlots functions too
		// The last two arguments differ per slot; checkSlots colours a slot by lives from 1 to 4.
		Slot ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);	// slot1
		ns.setTexture(slotOrange);
		slot.add(ns);
		Slot ns1 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);	// slot2
		ns1.setTexture(slotOrange);
		slot.add(ns1);
		Slot ns2 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);	// slot3
		ns2.setTexture(slotOrange);
		slot.add(ns2);
		Slot ns3 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);	// slot4
		ns3.setTexture(slotOrange);
		slot.add(ns3);
		Slot ns4 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);	// slot5
		ns4.setTexture(slotOrange);
		slot.add(ns4);
		Slot ns5 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 4);	// slot6
		ns5.setTexture(slotOrange);
		slot.add(ns5);
		Slot ns6 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);	// slot7
		ns6.setTexture(slotOrange);
		slot.add(ns6);
		Slot ns7 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);	// slot8
		ns7.setTexture(slotOrange);
		slot.add(ns7);
		Slot ns8 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);	// slot9
		ns8.setTexture(slotOrange);
		slot.add(ns8);
		Slot ns9 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);	// slot10
		ns9.setTexture(slotOrange);
		slot.add(ns9);
		Slot ns10 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 4);	// slot11
		ns10.setTexture(slotOrange);
		slot.add(ns10);
		Slot ns11 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);	// slot12
		ns11.setTexture(slotOrange);
		slot.add(ns11);
		Slot ns12 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);	// slot13
		ns12.setTexture(slotOrange);
		slot.add(ns12);
		Slot ns13 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 4);	// slot14
		ns13.setTexture(slotOrange);
		slot.add(ns13);
		Slot ns14 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 4);	// slot15
		ns14.setTexture(slotOrange);
		slot.add(ns14);
		Slot ns15 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);	// slot16
		ns15.setTexture(slotOrange);
		slot.add(ns15);
		
		int i;
		// Runs after all textures are set, so each slot's current image gets linear filtering.
		for(i=0;i<slot.size();i++){
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Assigns the sixteen slots to the cells of a 90-unit grid around the tiles: rows at y 240,
	 * 330, 420, 510 and 600, columns at x 16, 106, 196, 286 and 376, leaving the cells held by
	 * tiles empty.
	 */
	public void placeSlots(){ // places the slots in there coordinates in the playground
		
		slot.get(0).setX(106);	// slot0
		slot.get(0).setY(240);
		
		slot.get(1).setX(196);	// slot1
		slot.get(1).setY(240);
		
		slot.get(2).setX(286);	// slot2
		slot.get(2).setY(240);
		
		slot.get(3).setX(16);	// slot3
		slot.get(3).setY(330);
		
		slot.get(4).setX(106);	// slot4
		slot.get(4).setY(330);
		
		slot.get(5).setX(286);	// slot5
		slot.get(5).setY(330);
		
		slot.get(6).setX(376);	// slot6
		slot.get(6).setY(330);
		
		slot.get(7).setX(16);	// slot7
		slot.get(7).setY(420);
		
		slot.get(8).setX(376);	// slot8
		slot.get(8).setY(420);
		
		slot.get(9).setX(16);	// slot9
		slot.get(9).setY(510);
		
		slot.get(10).setX(106);	// slot10
		slot.get(10).setY(510);
		
		slot.get(11).setX(286);	// slot11
		slot.get(11).setY(510);
		
		slot.get(12).setX(376);// slot12
		slot.get(12).setY(510);
		
		slot.get(13).setX(106);	// slot13
		slot.get(13).setY(600);
		
		slot.get(14).setX(196);	// slot14
		slot.get(14).setY(600);
		
		slot.get(15).setX(286);	// slot15
		slot.get(15).setY(600);
		
	}
	
	/**
	 * Draws each tile, then its value for live tiles, then the selection overlay for the touched
	 * tile.
	 */
	public void drawPlayers(){
		
		int i;
		for(i=0;i<player.size();i++){
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			
			if(player.get(i).getAlive()){	// draws the value of Players
				// The x offset depends on how many characters the value has: two-digit values
				// start 14 units in, single digits sit near the centre (45 − 13 = 32 for width
				// 90), and values below −9 get a 0.95 scale and start 1 unit in so they fit.
				if(player.get(i).getValue()>9){
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX())+14, ((int)player.get(i).getY())+(player.get(i).getHeight()/4)+5);
				}else if(player.get(i).getValue()<=9 && player.get(i).getValue()>0){
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX())+(player.get(i).getWidth()/2)-13, ((int)player.get(i).getY())+(player.get(i).getHeight()/4)+5);
				}else if(player.get(i).getValue()>=-9 && player.get(i).getValue()<0){
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX())+14, ((int)player.get(i).getY())+(player.get(i).getHeight()/4)+5);
				}else if(player.get(i).getValue()<-9){
					font.getData().setScale(0.95f);
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX())+1, ((int)player.get(i).getY())+(player.get(i).getHeight()/4)+5);
				}
				// Restores the scale after each value so the 0.95 shrink never carries over to
				// later text.
				font.getData().setScale(1f);
			}
			
			if(player.get(i).isTouched()){
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			}
				
		}
		
	}
	
	/**
	 * Draws each slot and, for live slots, its value, moved left for two-digit and negative values
	 * so the text stays inside the cell.
	 */
	public void drawSlots(){
		
		int i;
		for(i=0;i<slot.size();i++){
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			if(slot.get(i).getAlive()){		// draws the Lives and Value of slots
				if(slot.get(i).getValue()>9){
					font.draw(batch, ""+slot.get(i).getValue(), ((int)slot.get(i).getX())+(slot.get(i).getWidth()/8)+8, ((int)slot.get(i).getY())+(slot.get(i).getHeight()/4)+5);
				}
				else if(slot.get(i).getValue()<0){
					font.draw(batch, ""+slot.get(i).getValue(), ((int)slot.get(i).getX())+(slot.get(i).getWidth()/8)-2, ((int)slot.get(i).getY())+(slot.get(i).getHeight()/4)+5);
				}
				else{
					font.draw(batch, ""+slot.get(i).getValue(), ((int)slot.get(i).getX())+(slot.get(i).getWidth()/4)+8, ((int)slot.get(i).getY())+(slot.get(i).getHeight()/4)+5);
				}
			}
		}
		
	}
	
	/**
	 * Clears animationOn 1 s after a move starts; the drawing in render does not read this flag.
	 */
	public void explosionAnimation(){
		if(stateTime>=1){
			animationOn = false;
		}
	}
	
	/**
	 * Advances each tile that has a direction flag by 10 units per frame. The move ends when
	 * distance reaches exactly ±width or ±height, so those sizes must stay multiples of 10 or the
	 * tile never stops.
	 */
	public void moveAnimation(){
		
		int i;
		for(i=0;i<player.size();i++){
			
			if(player.get(i).getRight() == true){		// moving Right
				player.get(i).setX(((int)player.get(i).getX())+10);
				distance = distance+10;
				animationX = (int) player.get(i).getX();
				animationY = (int) player.get(i).getY();
				if(distance == player.get(i).getWidth()){	// player has moved the distance of one slot
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					int j;
					for(j=0;j<slot.size();j++){
						// Ending any move frees every slot, so taken only blocks a second claim on
						// a slot during one move.
						slot.get(j).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getLeft() == true){		// moving Left
				player.get(i).setX(((int)player.get(i).getX())-10);
				distance = distance-10;
				if(distance == -player.get(i).getWidth()){
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					int j;
					for(j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getUp() == true){			// moving Up
				// Up means larger y, which the y-down camera shows lower on screen.
				player.get(i).setY(((int)player.get(i).getY())+10);
				distance = distance+10;
				if(distance == player.get(i).getHeight()){
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					int j;
					for(j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getDown() == true){		// moving Down
				player.get(i).setY(((int)player.get(i).getY())-10);
				distance = distance-10;
				if(distance == -player.get(i).getHeight()){
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					int j;
					for(j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
		}
	}
	
	/**
	 * The order matters: initializeSlots reads tile 0's position and size, and placeSlots indexes
	 * slots 0 to 15, which only exist once initializeSlots has run.
	 */
	public void createLevel(){
		
		initializePlayers();
		initializeSlots(); // initializes the slot's values. Do not forget to add them to the placeSlots functions too
		placeSlots();		// places the slots in their coordinates
		
	}
	
	/**
	 * Rebuilds tiles and slots from scratch and clears movement state; levelComplete is left
	 * alone, so the completion retry button clears it itself.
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
	 * Picks a slot texture by remaining lives, 1 to 4; other counts keep the current texture. A
	 * dead slot gets the dead texture last, which overrides the lives colour.
	 */
	public void checkSlots(){
		
		int i;
		for(i=0;i<slot.size();i++){
			if(slot.get(i).getLives()==1){	// changes the color of slot according to their lives
				slot.get(i).setTexture(slotOrange);
			}
			if(slot.get(i).getLives()==2){
				slot.get(i).setTexture(slotGreen);
			}
			if(slot.get(i).getLives()==3){
				slot.get(i).setTexture(slotBlue);
			}
			if(slot.get(i).getLives()==4){
				slot.get(i).setTexture(slotViolet);
			}
			if(!slot.get(i).getAlive()){	// change the color of slot if Dead
				slot.get(i).image = slotDead;
			}
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Dead tiles switch to the violet texture; nothing here switches them back, which is left to
	 * resetLevel building new tiles.
	 */
	public void checkPlayers(){
		
		int i;
		for(i=0;i<player.size();i++){
			if(!player.get(i).getAlive()){	// change the color of player if Dead
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
		
	}
	
	/**
	 * Counts dead tiles; once every tile is dead it marks the level done and saves. Because this
	 * runs every frame, the save repeats each frame after that. An empty tile list never
	 * completes, since the check sits inside the loop.
	 */
	public void checkProgress(){
		
		int x=0;
		int i;
		for(i=0;i<player.size();i++){
			if(!player.get(i).getAlive()){
				x++;
				if(x == player.size()){	// If the number of dead players = total number of players then level is complete
					levelComplete = true;
					Container.level33 = true;
					Container.save();
				}
			}
		}
		if(levelComplete){
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
		
	}
	
	/**
	 * Hit-tests one tap per touch against fixed rectangles in world units; the first three only
	 * work while the level is in progress, the last three only on the completion overlay.
	 */
	public void detectButtons(){
		
		if(Gdx.input.justTouched()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			// The bottom-right corner; this region also covers x 390 to 480 at the very bottom,
			// with no overlap with the level-menu box.
			if(touchPos.x > 390 && touchPos.y > 700 && !levelComplete){		// reset button
				resetLevel();
			}
		
			if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete){		// going to level menu button
				// Detaching input first keeps this screen from handling touches once the new
				// screen is set.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			
			if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete){		// going to level menu button when level complete
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			
			if(touchPos.x < 100 && touchPos.y > 720 && !levelComplete){		// going to main menu button
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			
			if(touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete){		// reset button when level complete
				levelComplete = false;
				resetLevel();
			}
			
			// Saves again before switching to the next level screen.
			if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete){		// next level button when level complete
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level34(myGame));
			}
		}
	
	}


    @Override
    public void hide() {
    	// Only the batch and font created in show are disposed; textures came from
    	// LoadingScreen.manager and are left to it.
    	batch.dispose();
    	font.dispose();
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
    public void resize(int width, int height) {

    }

	@Override
	public boolean handle(Event event) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back goes to the main menu only after 0.1 s of rendering, measured by wait.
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

	/**
	 * Selects the first live tile whose bounds, widened by 30 units on each side, contain the
	 * touch. It reads the pointer from Gdx.input rather than the screenX and screenY parameters.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		int j;
		for(j=0;j<player.size();j++){
			if(touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive()){
				
				player.get(j).setTouched(true);	// it set selected the Player which we touched
				// A new selection clears all blocking flags so the chosen tile is tested freshly
				// in movePhysics.
				collisionRight = false;	// if it is touch every collision is false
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
	 * Lifting any finger deselects every tile, which stops movePhysics from starting moves; a move
	 * already in progress still finishes in moveAnimation.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		int j;
		for(j=0;j<player.size();j++){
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
