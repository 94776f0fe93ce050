/*
 * Runs one puzzle level on a 480x800 y-down grid of 90-pixel cells, with four numbered pieces in
 * the corners and twenty slots between them. show loads textures and builds the camera and the
 * level; each render frame then reads the drag, starts or advances a move, updates textures from
 * state, draws everything and finally checks the on-screen buttons. A drag from the selected piece
 * toward an adjacent slot that is live and free moves the piece one cell, calls deductLives on the
 * slot and passes the slot's value to the piece's deductValue. When every piece reports not alive,
 * the level is marked done in Container and saved, and a result overlay with its own buttons
 * appears. touchDown and touchUp set the selection through playerTouched and playerIndex, which
 * the per-frame code then reads.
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
 * Acts as both the Screen and its own input processor; the remaining interface methods are empty
 * stubs or return false.
 */
public class Level35 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	private MainGame myGame;
	private BitmapFont font;
	public SpriteBatch batch;
	private TextureRegion background;
	private TextureRegion playerViolet;
	private OrthographicCamera camera;
	/**
	 * Virtual size that the camera maps to; every position, grid cell and button rectangle below
	 * is in these units, not device pixels.
	 */
	public static int screenWidth = 480, screenHeight = 800;
	public ArrayList<Slot> slot;
	public ArrayList<Player> player;
	private Texture backgroundimage;
	private Texture nextLevel;
	private Texture playerVioletimage; 
	private Texture playerSelected;
	private Texture playerGrey;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotViolet;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture explodeSheet;
	/**
	 * Twelve-frame explosion built in show; stateTime is the number of seconds into it, and it is
	 * reset to 0 whenever a move starts.
	 */
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
	private float stateTime;
	
	/**
	 * The sprite sheet is split into 4 columns by 3 rows and read row by row.
	 */
	private static final int FRAME_COLS = 4, FRAME_ROWS = 3;
	private boolean levelComplete = false;
	/**
	 * Real window size in pixels, used only for the GL viewport.
	 */
	private float width, height;
	/**
	 * One counter of pixels travelled, shared by all pieces: it changes by 10 per frame until it
	 * reaches plus or minus one cell size.
	 */
	private int distance = 0;
	/**
	 * Set when another piece already sits on the target cell in that direction; cleared on
	 * touchDown, when a move in that direction ends, and in resetLevel.
	 */
	private boolean collisionLeft=false, collisionRight=false, collisionUp=false, collisionDown=false;
	private InputMultiplexer plexer;
	/**
	 * Pointer movement since the previous frame in screen pixels, copied once per frame so that
	 * movePhysics sees a single value.
	 */
	private int deltaX = 0, deltaY = 0;
	/**
	 * Seconds summed from render's delta; keyDown uses it to ignore the back key during the first
	 * 0.1 seconds.
	 */
	private float wait = 0;
	private int animationX = 0, animationY = 0, animationXf=160, animationYf=10;
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
	/**
	 * True between a touchDown on a live piece and the next touchUp; playerIndex names that piece
	 * and also decides where the explosion is drawn.
	 */
	private boolean playerTouched = false;
	private int playerIndex = 0;
	
	
	public Level35(MainGame game) {
		myGame = game;
	}
	@Override
	public void render(float delta) {
		// Order matters: movement and state-driven textures are updated before drawing, so each
		// frame shows the new positions and colours.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		
			batch.setProjectionMatrix(camera.combined);
			// With the flipped camera, a positive deltaY is a drag toward larger y, which is down
			// the screen.
			deltaX = Gdx.input.getDeltaX();
			deltaY = Gdx.input.getDeltaY();
		
			movePhysics();
			moveAnimation();
			checkSlots();
			checkPlayers();
			stateTime += Gdx.graphics.getDeltaTime(); 
			// Non-looping, so once the animation is past 0.3 s the key frame stays on the last
			// frame.
			currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
			
		batch.begin();
			batch.draw(background, 0,0, screenWidth,screenHeight);
			// Place all code after batch.begin
			 
			drawSlots();
			drawPlayers();
			explosionAnimation();
			// The explosion frame is 138 px square, offset by -23 and -20 so that it sits over the
			// 90 px piece at playerIndex.
			batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		
			// checkProgress draws the overlay, so it must stay between begin and end.
			checkProgress();
			
		batch.end();
		// Buttons are handled after drawing, so a button that switches screens does so only after
		// this frame is complete.
		detectButtons();
		wait+=delta;
	}
	@Override
	public void show() {
		// Catches the back key so that keyDown can turn it into a return to the main menu.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch  = new SpriteBatch();
		
		plexer = new InputMultiplexer();
		// The multiplexer holds only this screen, so touchDown, touchUp and keyDown here receive
		// all input events.
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// y-down orthographic camera: y=0 is the top edge and larger y is lower on screen; touch
		// points unprojected through it use the same axes.
		camera.setToOrtho(true, screenWidth,screenHeight);
		Gdx.gl20.glViewport(0,0, (int)width, (int)height);
		MainGame.showAds = true;
		// The final true flips the font glyphs to match the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);
		// Textures come from LoadingScreen.manager, which must already have loaded these files;
		// hide does not dispose them.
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
		// Regions are flipped vertically because the y-down camera would otherwise draw them
		// upside down.
		background.flip(false, true); 
		playerViolet.flip(false, true); 
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		// createLevel needs both lists to exist already, and it fills them before the explosion
		// frames are set up.
		createLevel();

		
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Each cell is the sheet width divided by 4 and the sheet height divided by 3; tmp is
		// indexed [row][column].
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        // 0.025 s per frame over 12 frames gives a 0.3 s explosion.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting at 10 s puts the animation past its end, so no explosion plays until the first
        // move sets stateTime to 0.
        stateTime = 10f;
	}
	@Override
	public void hide() {
		// Only the batch and font created in show are disposed here; the next show creates new
		// ones.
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
	/**
	 * Scans every slot for the cell next to the selected piece in the drag direction. The first
	 * one that passes the drag, occupancy and moving checks starts a move, and setMoving(true)
	 * then blocks any other start until moveAnimation ends it, so at most one move begins per
	 * frame.
	 */
	public void movePhysics(){
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts the pointer from screen pixels to the 480x800 camera space used by all
			// positions.
			camera.unproject(touchPos);
			for (int i = 0; i < slot.size(); i++){
				
				
				// A right move needs a free, live slot in the same row whose x is exactly the
				// piece's x plus its width, a touch at or beyond that edge, and deltaX above 1.5.
				// Example: the piece at (16,150) with width 90 matches slot 0 at (106,150).
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()  && slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > 1.5) {
					
					// Another piece on the target cell blocks the move; the flag stays set until
					// touchDown or a finished right move clears it.
					for (int z = 0; z < player.size(); z++){
						if (player.get(playerIndex).getX()+player.get(playerIndex).getWidth() == player.get(z).getX() && player.get(playerIndex).getY() == player.get(z).getY()) 
							collisionRight=true;
							
					}
					if (!collisionRight && !player.get(playerIndex).isMoving()){
						player.get(playerIndex).setRight(true);
						player.get(playerIndex).setMoving(true);
						// Marks the slot taken so that no second move into it can start;
						// moveAnimation frees every slot when the move ends.
						slot.get(i).setTaken(true);
						animationOn = true;
						// Resetting stateTime replays the explosion over the selected piece.
						stateTime = 0;
						slot.get(i).deductLives();
						// Both calls run once, when the move starts, not when it finishes.
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}

					} 
					// Mirror of the right case: the slot's x must equal the piece's x minus its
					// width, the touch must be at or left of the piece, and deltaX must be below
					// -1.5.
					if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX()-player.get(playerIndex).getWidth() && deltaX < -1.5) {
						
						for (int z = 0; z < player.size(); z++){
							if (player.get(playerIndex).getX()-player.get(playerIndex).getWidth() == player.get(z).getX() && player.get(playerIndex).getY() == player.get(z).getY()) 
								collisionLeft=true;
								
						}
						if (!collisionLeft  && !player.get(playerIndex).isMoving()){
							player.get(playerIndex).setLeft(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
					
					// Down here means smaller y, which is higher on screen under the flipped
					// camera; the slot must sit one height above the piece and deltaY must be
					// below -1.5.
					if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()  && slot.get(i).getY() == player.get(playerIndex).getY()-player.get(playerIndex).getHeight() && deltaY < -1.5) {
						for (int z = 0; z < player.size(); z++){
							if (player.get(playerIndex).getY()-player.get(playerIndex).getHeight() == player.get(z).getY() && player.get(playerIndex).getX() == player.get(z).getX()) 
								collisionDown=true;
								
						}
						if (!collisionDown && !player.get(playerIndex).isMoving() ){
							player.get(playerIndex).setDown(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
					// Up means larger y, which is lower on screen; for example, the piece at
					// (16,150) with height 90 matches slot 3 at (16,240) when deltaY exceeds 1.5.
					if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()  && slot.get(i).getY() == player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY > 1.5) {
						
						for (int z = 0; z < player.size(); z++){
							if (player.get(playerIndex).getY()+player.get(playerIndex).getHeight() == player.get(z).getY() && player.get(playerIndex).getX() == player.get(z).getX()) 
								collisionUp=true;
								
						}
						
						if (!collisionUp && !player.get(playerIndex).isMoving() ){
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
	 * Places four 90x90 pieces at grid columns 0 and 4 and rows 0 and 5; the columns step by 90
	 * from x=16 and the rows by 90 from y=150.
	 */
	public void initializePlayers(){
		Player np = new Player(16  ,150,90,90,38);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);

		Player np1 = new Player(376 ,150,90,90,49);
		np1.setTexture(playerGrey); 
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np1);

		Player np2 = new Player(16	,600,90,90,34);
		np2.setTexture(playerGrey); 
		np2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np2);

		Player np3 = new Player(376 ,600,90,90,24);
		np3.setTexture(playerGrey); 
		np3.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np3);
	}
	/**
	 * Builds twenty slots, all at player 0's right-hand cell with player 0's size; only the last
	 * two constructor arguments differ. placeSlots then moves each slot by index, so the order
	 * here decides which values end up in which cell.
	 */
	public void initializeSlots(){
		
		Slot ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY() ,player.get(0).getWidth() ,player.get(0).getHeight() ,2,2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		Slot ns1 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,4,2);
		ns1.setTexture(slotOrange);
		slot.add(ns1);
		Slot ns2 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,3,2);
		ns2.setTexture(slotOrange);
		slot.add(ns2);
		Slot ns3 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,5,1);
		ns3.setTexture(slotOrange);
		slot.add(ns3);
		Slot ns4 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,1,2);
		ns4.setTexture(slotOrange);
		slot.add(ns4);
		Slot ns5 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,5,3);
		ns5.setTexture(slotOrange);
		slot.add(ns5);
		Slot ns6 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,2,3);
		ns6.setTexture(slotOrange);
		slot.add(ns6);
		Slot ns7 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,1,3);
		ns7.setTexture(slotOrange);
		slot.add(ns7);
		Slot ns8 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,1,3);
		ns8.setTexture(slotOrange);
		slot.add(ns8);
		Slot ns9 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,2,3);
		ns9.setTexture(slotOrange);
		slot.add(ns9);
		Slot ns10 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,1,2);
		ns10.setTexture(slotOrange);
		slot.add(ns10);
		Slot ns11 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,1,3);
		ns11.setTexture(slotOrange);
		slot.add(ns11);
		Slot ns12 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,9,3);
		ns12.setTexture(slotOrange);
		slot.add(ns12);
		Slot ns13 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,2,3);
		ns13.setTexture(slotOrange);
		slot.add(ns13);
		Slot ns14 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,8,2);
		ns14.setTexture(slotOrange);
		slot.add(ns14);
		Slot ns15 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,3,2);
		ns15.setTexture(slotOrange);
		slot.add(ns15);
		Slot ns16 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,5,1);
		ns16.setTexture(slotOrange);
		slot.add(ns16);
		Slot ns17 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,1,3);
		ns17.setTexture(slotOrange);
		slot.add(ns17);
		Slot ns18 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY()  ,player.get(0).getWidth() ,player.get(0).getHeight() ,6,2);
		ns18.setTexture(slotOrange);
		slot.add(ns18);
		Slot ns19 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY() ,player.get(0).getWidth() ,player.get(0).getHeight() ,7,1);
		ns19.setTexture(slotOrange);
		slot.add(ns19);
		
		for (int j = 0; j < slot.size(); j++){
			slot.get(j).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	/**
	 * Positions slots by list index on the 5-column, 6-row grid (x from 16 to 376, y from 150 to
	 * 600, in steps of 90); with the four corner pieces this fills 24 of the 30 cells.
	 */
	public void placeSlots(){
		

		slot.get(0).setX(106); slot.get(0).setY(150);
		slot.get(1).setX(196); slot.get(1).setY(150);
		slot.get(2).setX(286); slot.get(2).setY(150);
		slot.get(3).setX(16); slot.get(3).setY(240);
		slot.get(4).setX(286); slot.get(4).setY(240);
		slot.get(5).setX(376); slot.get(5).setY(240);
		slot.get(6).setX(16); slot.get(6).setY(330);
		slot.get(7).setX(106); slot.get(7).setY(330);
		slot.get(8).setX(196); slot.get(8).setY(330);
		slot.get(9).setX(376); slot.get(9).setY(330);
		slot.get(10).setX(16); slot.get(10).setY(420);
		slot.get(11).setX(196); slot.get(11).setY(420);
		slot.get(12).setX(286); slot.get(12).setY(420);
		slot.get(13).setX(376); slot.get(13).setY(420);
		slot.get(14).setX(16); slot.get(14).setY(510);
		slot.get(15).setX(106); slot.get(15).setY(510);
		slot.get(16).setX(376); slot.get(16).setY(510);
		slot.get(17).setX(106); slot.get(17).setY(600);
		slot.get(18).setX(196); slot.get(18).setY(600);
		slot.get(19).setX(286); slot.get(19).setY(600);
	}
	/**
	 * Each piece is drawn first, then its number if it is alive, then the selection overlay on
	 * top.
	 */
	public void drawPlayers(){
		for (int i = 0; i < player.size(); i++){
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth() ,player.get(i).getHeight());
			
			
			if (player.get(i).getAlive()){
				// The text x depends on the digits: two-digit values and one-digit negatives start
				// 14 px in, and one-digit positives start at width/2 - 13 (32 px for a 90-wide
				// piece). Values below -9 shrink the font to 0.95 and start 1 px in. A value of 0
				// matches no branch, so no number is drawn.
				if (player.get(i).getValue() > 9){
					font.draw(batch, ""+player.get(i).getValue(), 14+(int)player.get(i).getX(), player.get(i).getHeight()/4+(int)player.get(i).getY()+5);
				} else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0){
					font.draw(batch, ""+player.get(i).getValue(), player.get(i).getWidth()/2+(int)player.get(i).getX()-13, player.get(i).getHeight()/4+(int)player.get(i).getY()+5);
				} else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0){
					font.draw(batch, ""+player.get(i).getValue(), 14+(int)player.get(i).getX(), player.get(i).getHeight()/4+(int)player.get(i).getY()+5);
				} else if (player.get(i).getValue() < -9){
					font.getData().setScale(0.95f);
					font.draw(batch, ""+player.get(i).getValue(), 1+(int)player.get(i).getX(), player.get(i).getHeight()/4+(int)player.get(i).getY()+5);
				}
				// The scale is reset for every live piece so that the 0.95 shrink never carries
				// over to the next piece or to drawSlots.
				font.getData().setScale(1f);
			}
			// isTouched is set by touchDown and cleared by touchUp.
			if (player.get(i).isTouched()){
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY() , player.get(i).getWidth() ,player.get(i).getHeight());
			}
		}
	}
	/**
	 * Each slot's image reflects its lives as set by checkSlots earlier in the same frame; numbers
	 * appear only on live slots.
	 */
	public void drawSlots(){
		for (int i = 0; i < slot.size(); i++){
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY() , slot.get(i).getWidth() ,slot.get(i).getHeight());
			if (slot.get(i).getAlive()){
				// Three offsets for two-digit, negative and other values, each relative to the
				// slot's x plus a fraction of its width.
				if (slot.get(i).getValue() > 9 )
					font.draw(batch, ""+slot.get(i).getValue(),8+(int)slot.get(i).getX()+slot.get(i).getWidth()/8, slot.get(i).getHeight()/4+(int)slot.get(i).getY()+5);
				else if (slot.get(i).getValue() < 0)
					font.draw(batch, ""+slot.get(i).getValue(),-2+(int)slot.get(i).getX()+slot.get(i).getWidth()/8, slot.get(i).getHeight()/4+(int)slot.get(i).getY()+5);
				else 
					font.draw(batch, ""+slot.get(i).getValue(),(int)slot.get(i).getX()+(slot.get(i).getWidth()/4)+8, slot.get(i).getHeight()/4+(int)slot.get(i).getY()+5);
			}
		}
	}

	
	public void explosionAnimation(){
		// animationOn is cleared once stateTime reaches 1 s.
		if (stateTime >= 1)
		animationOn = false;
	}
	/**
	 * Moves every moving piece 10 px per frame, so crossing a 90 px cell takes 9 frames.
	 */
	public void moveAnimation(){
		for (int i = 0; i < player.size(); i++){
			
			if (player.get(i).getRight()){
				player.get(i).setX((int)player.get(i).getX()+10);
				distance+=10;
				animationX=(int)player.get(i).getX();
				animationY=(int)player.get(i).getY();
				// The stop test is exact equality, so the cell size must be a multiple of the 10
				// px step. On a match the direction and moving flags drop, the shared counter
				// returns to 0 and all slots become free again.
				if (distance == player.get(i).getWidth()){
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionRight=false;
					for (int k = 0; k < slot.size(); k++){
						slot.get(k).setTaken(false);
					}
				}
			}
			if (player.get(i).getLeft()){
				player.get(i).setX((int)player.get(i).getX()-10);
				distance-=10;
				// Left and down moves count distance downward, so they end at minus the width or
				// height.
				if (distance == -player.get(i).getWidth()){
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionLeft=false;
					for (int k = 0; k < slot.size(); k++){
						slot.get(k).setTaken(false);
					}
				}
			}
			if (player.get(i).getUp()){
				// Up adds to y, which moves the piece lower on screen under the flipped camera.
				player.get(i).setY((int)player.get(i).getY()+10);
				distance+=10;
				if (distance == player.get(i).getHeight()){
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionUp=false;
					for (int k = 0; k < slot.size(); k++){
						slot.get(k).setTaken(false);
					}
				}
			}
			if (player.get(i).getDown()){
				player.get(i).setY((int)player.get(i).getY()-10);
				distance-=10;
				if (distance == -player.get(i).getHeight()){
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionDown=false;
					for (int k = 0; k < slot.size(); k++){
						slot.get(k).setTaken(false);
					}
				}
			}
		}
	}
	/**
	 * The order is fixed: slots copy player 0's position and size, and placeSlots indexes all
	 * twenty slots, so pieces come first and every slot must be built before placement.
	 */
	public void createLevel(){
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	/**
	 * Rebuilds the level from scratch; playerIndex, stateTime and levelComplete keep their values,
	 * so the replay button clears levelComplete itself.
	 */
	public void resetLevel(){
		distance=0;
		collisionRight=false;
		collisionLeft=false;
		collisionUp=false;
		collisionDown=false;
		slot.clear();
		player.clear();
		createLevel();
	}
	/**
	 * Maps lives 1 to 4 to orange, green, blue and violet; any other count keeps the current
	 * texture. A slot that is not alive gets the dead image last, which overrides the colour.
	 */
	public void checkSlots(){
		for (int i = 0; i < slot.size(); i++){
			if (slot.get(i).getLives() == 1)
				slot.get(i).setTexture(slotOrange);
			if (slot.get(i).getLives() == 2)
				slot.get(i).setTexture(slotGreen);
			if (slot.get(i).getLives() == 3)
				slot.get(i).setTexture(slotBlue);
			if (slot.get(i).getLives() == 4)
				slot.get(i).setTexture(slotViolet);
			if (!slot.get(i).getAlive())
				slot.get(i).image = slotDead;
			// The filter is reapplied every frame because the texture may just have changed.
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
			
		}
	}
	public void checkPlayers(){
		for (int i = 0; i < player.size(); i++){
			// Pieces that are no longer alive switch to the violet texture.
			if (!player.get(i).getAlive()){
				player.get(i).setTexture(playerVioletimage); 
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	public void checkProgress(){

		// Counts pieces that are not alive; only when the count equals the number of pieces is the
		// level marked done, recorded in Container.level35 and saved. This runs every frame, so
		// the marking repeats while the level stays complete.
		int count = 0;
		for (int i = 0; i < player.size(); i++){
			if (!player.get(i).getAlive()){
					count++;
				if (count == player.size()){
					levelComplete = true;
					Container.level35 = true;
					Container.save();
				}
				}
			}
		
		
		// The overlay covers x from 35 to 454 and y from 213 to 487; the completion buttons in
		// detectButtons lie inside it.
		if (levelComplete)
				batch.draw(nextLevel, 35,213,419,274);
		
		
	}
	/**
	 * Reacts only on the frame a touch begins. Each region also tests levelComplete, so in-game
	 * buttons and overlay buttons never fire on the same screen state.
	 */
	public void detectButtons(){
		if (Gdx.input.justTouched()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			// The bottom-right corner (x above 390, y above 700) restarts the level.
			if (touchPos.x > 390 && touchPos.y > 800-100  && !levelComplete){
				resetLevel();
			
			}
			if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728  && !levelComplete){
				// Removes this screen as the input processor before switching, so it receives no
				// further events.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
				
			}
			// Overlay button that returns to level select.
			if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469  && levelComplete){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			// The bottom-left corner (x below 100, y above 720) goes to the main menu.
			if (touchPos.x < 100  && touchPos.y > 800-80 && !levelComplete){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			// Overlay replay button: it clears levelComplete before resetLevel so that the in-game
			// buttons work again.
			if (touchPos.x > 367 && touchPos.x < 367+75 && touchPos.y > 403 && touchPos.y < 403+69 && levelComplete){
				levelComplete=false;
				resetLevel();
			
			}
			// The overlay's main area saves Container and opens Level36.
			if (touchPos.x > 148 && touchPos.x < 148+205 && touchPos.y > 307 && touchPos.y < 467 && levelComplete){
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level36(myGame));
			}
		}
	}
	@Override
	public boolean keyDown(int keycode) {
		// The back key is ignored until wait reaches 0.1 s of rendering.
		if (keycode == Keys.BACK && wait >= 0.1){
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
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		for (int j = 0; j < player.size(); j++){
			// The hit test uses each piece's box grown by 30 px on every side, so the piece at
			// x=16 accepts x from -14 to 136; pieces that are not alive cannot be picked.
			if (touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive()){
				player.get(j).setTouched(true);
				// Selecting a piece clears all four collision flags, so the next drag is checked
				// afresh.
				collisionRight=false;
				collisionLeft=false;
				collisionUp=false;
				collisionDown=false;
				playerTouched=true;
				playerIndex = j;
				// Only the first player hit is selected
				return false;
			}
		}
		// Returns false on every path, leaving the event marked as unhandled.
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any touch release deselects every piece and stops movePhysics from starting moves; a
		// move already under way continues in moveAnimation.
		for (int j = 0; j < player.size(); j++){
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
