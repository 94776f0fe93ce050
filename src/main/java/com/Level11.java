/*
 * Runs one level of a grid puzzle as a libGDX screen. show loads shared textures, builds three
 * numbered players and seventeen numbered slots on a 90-pixel grid, and prepares a twelve-frame
 * explosion animation. Each render frame reads the drag delta and lets movePhysics start a
 * one-cell move of the selected player onto an adjacent live slot. moveAnimation then steps that
 * move, and the frame updates textures from lives and alive state, draws everything, checks
 * whether any player is still alive and handles button taps. touchDown picks the player that later
 * drags act on and touchUp releases it. Shared fields such as playerIndex, distance, stateTime and
 * the four collision flags carry state between these calls, so their order inside render matters.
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
 * Implements Screen so MainGame.setScreen can show it, and InputProcessor so the multiplexer built
 * in show delivers touches and keys here; the EventListener method only returns false.
 */
public class Level11 extends ApplicationAdapter implements Screen, EventListener, InputProcessor{

	
	/**
	 * Holds only this screen as a processor; show installs it as the global input processor, and
	 * every exit path clears the global processor before switching screens.
	 */
	private InputMultiplexer plexer;
	public SpriteBatch batch;
	/**
	 * Virtual resolution in camera units. All grid positions and button regions in this class are
	 * in this 480 by 800 space, with y growing downward because the camera is set up y-down.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
 
	private OrthographicCamera camera;
	
	/**
	 * Real window size in pixels, read in show and used only for the GL viewport.
	 */
	private float width;
	private float height;
	
	private BitmapFont font;	
	
	private Texture backgroundimage;
	/**
	 * Regions are flipped vertically in show so these images appear upright under the y-down
	 * camera.
	 */
	private TextureRegion background;
	private Texture playerVioletimage;
	private TextureRegion playerViolet;
	private Texture playerGrey;
	private Texture playerSelected;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture nextLevel;

	
	/**
	 * Set once no player is alive; it switches which button regions detectButtons accepts and
	 * makes checkProgress draw the nextLevel panel.
	 */
	private boolean levelComplete = false;
	
	//Explosion Animation
    private static final int FRAME_COLS = 4;         
	/**
	 * The explosion sheet is split into a 4 by 3 grid, giving 12 equal frames.
	 */
	private static final int FRAME_ROWS = 3;      
	/**
	 * Non-looping animation at 0.025 s per frame, so one explosion lasts 0.3 s of stateTime.
	 */
	private Animation<TextureRegion> explodeAnimation;         
	private Texture explodeSheet;                
	private TextureRegion[] explodeFrames;        
	private TextureRegion currentFrame;       
	//A variable for tracking elapsed time for animations
	private float stateTime;
		
	//Movement and Collisions 
	private int distance = 0;
	/**
	 * Each flag is set when another player already sits on the target cell in that direction;
	 * while set it blocks that direction, until touchDown, resetLevel or the end of a move in that
	 * direction clears it.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	/**
	 * Pointer movement since the previous frame in screen pixels, copied in render; positive x is
	 * rightward and positive y is downward on screen, and movePhysics needs more than 1.5 in the
	 * right sign to count a drag.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	/**
	 * Seconds since this screen started rendering, summed from render's delta; keyDown ignores the
	 * back key until it reaches 0.1.
	 */
	private float wait = 0;
	
	//Animations ( Explosions )
	private int animationX = 0;
	private int animationY = 0;
	private int animationXf = 160;
	private int animationYf = 10;
	private boolean animationOn = false;
	private boolean animationXon = false;
	private boolean animationYon = true;
	private boolean animationStop = false;
	
	//Game Elements
	public ArrayList<Player> player;
	/**
	 * Both lists are rebuilt by createLevel; placeSlots positions slots by index and playerIndex
	 * indexes player, so list order matters.
	 */
	public ArrayList<Slot> slot;

	
	//Input Handling
	private boolean playerTouched = false;
	/**
	 * Index of the player last selected by touchDown; movePhysics and the explosion drawing in
	 * render use it, and resetLevel leaves it unchanged, which stays in range because the level
	 * always has three players.
	 */
	private int playerIndex = 0;
	
	private MainGame myGame;
	
	/**
	 * Only stores the game; every resource is created in show, so show must run before the first
	 * render.
	 */
	public Level11 (MainGame g){
		myGame = g;
	}
	
	/**
	 * Update steps run before batch.begin, and drawing goes back to front: background, slots,
	 * players, explosion. checkProgress draws inside the batch, so it must stay before batch.end.
	 * detectButtons runs after end because it may switch screens.
	 */
	@Override
	public void render(float delta){
		
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// The deltas must be read before movePhysics, which compares them with 1.5 to decide drag
		// direction.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		// stateTime grows every frame; movePhysics sets it to 0 when a move starts, which restarts
		// the explosion from its first frame.
		stateTime += Gdx.graphics.getDeltaTime();          
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
        
        batch.begin();
        
		//Draw background and player
		batch.draw(background,0,0,screenWidth,screenHeight);
		drawSlots();
		drawPlayers();
		
		explosionAnimation();
		
		// The 138-pixel frame is drawn around the selected player's 90-pixel cell, shifted left 23
		// and up 20 so it roughly centres on it; once stateTime passes 0.3 s, the non-looping
		// animation keeps returning its last frame.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
        
		checkProgress();
        batch.end();
        
        detectButtons();
        
        // Accumulates time for the back-key delay in keyDown.
        wait = wait + delta;
	}
	
	/**
	 * Creates the batch, input, camera, textures and level; it must run before render, and the
	 * batch and font it makes are disposed again in hide.
	 */
	@Override
	public void show(){
		// Keeps the back key from leaving the app directly so keyDown can handle it.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		/* 
		Set up the SpriteBatch. The SpriteBatch is our 2D drawing
		interface, which optimizes and batches 2D drawing commands
		for the GPU. 
		*/
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// True makes the camera y-down: y = 0 is the top of the 480 by 800 space, so a larger y is
		// lower on screen.
		camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0,0,(int)width, (int)height);
		
		MainGame.showAds = true;
		
		//Initialize Font
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"),Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);
		
		// Load Textures
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
		// Textures come already loaded from LoadingScreen.manager; the linear filter smooths
		// scaling from image size to the drawn size.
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

		//Initialize textures and regions
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		
		//Flip texture to lower leftof OpenGL
		background.flip(false, true);
		playerViolet.flip(false, true);
		
		// The lists must exist before createLevel fills them.
		player = new ArrayList<Player>(); 
		slot = new ArrayList<Slot>();

		//Create Elements
		createLevel();
		
		//EXPLOSION ANIMATION
		// Load the sprite sheet as a Texture
        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear); 

        // Use the split utility method to create a 2D array of TextureRegions. This is 
        // possible because this sprite sheet contains frames of equal size and they are      
        // all aligned.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet,                explodeSheet.getWidth( )/FRAME_COLS, explodeSheet.getHeight( )/FRAME_ROWS);              

        // Place the regions into a 1D array in the correct order, starting from the top        
        // left, going across first. The Animation constructor requires a 1D array.
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS]; 
        // Row-major copy: frame k comes from row k / 4 and column k % 4, so frame 5 is row 1,
        // column 1.
        int index = 0;        
        for (int i = 0; i < FRAME_ROWS; i++) {            
        	for (int j = 0; j < FRAME_COLS; j++) {                
        		explodeFrames[index++] = tmp[i][j];           
            }        
         }

        // Initialize the Animation with the frame interval and array of frames        
        explodeAnimation = new Animation(0.025f, explodeFrames);  
        
        // Start the elapsed animation time past the end so no explosion shows at first
        stateTime = 10f;     
	}
	

	/**
	 * Starts at most one move per call, because each start sets the moving flag that every branch
	 * checks. It needs a held touch on an alive selected player. Then, for each slot, a direction
	 * fires only when the slot is live and not taken and sits exactly one cell away on the same
	 * row or column. The touch must also lie beyond that side of the player, and the drag delta
	 * must pass 1.5 pixels that way.
	 */
	public void movePhysics(){
		
		//Collision Detection
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()){
			// Touch converted from window pixels to the camera's y-down space so it compares
			// directly with grid positions.
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			//Translate Touch Coordinates
			camera.unproject(touchPos);

			// Example: player 0 at x 16, y 330 with width 90 has its right edge at 106, which
			// equals slot 6 at x 106, y 330, so a rightward drag past x 106 with deltaX above 1.5
			// can move it onto that cell.
			for (int i = 0; i<slot.size();i++){
				// Slot to Right
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY()==slot.get(i).getY() && slot.get(i).getAlive()&& slot.get(i).getX()==player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX>1.5){
					// Scans every player for one already on the target cell; a match sets
					// collisionRight, which stops this and later rightward starts until it is
					// cleared.
					for(int j=0;j<player.size();j++){
						if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth()==player.get(j).getX() && player.get(playerIndex).getY()==player.get(j).getY()){
							collisionRight = true;
						}
					}
					// The isMoving check keeps a second move from starting while this player is
					// still stepping.
					if(!collisionRight&&!player.get(playerIndex).isMoving()){
						player.get(playerIndex).setRight(true);
						player.get(playerIndex).setMoving(true);
						// Marking the slot taken stops it from firing again before the move ends;
						// moveAnimation clears the flag on every slot when the move arrives.
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				//Slot to Left
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX()  && player.get(playerIndex).getY()==slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX()==player.get(playerIndex).getX()  - player.get(playerIndex).getWidth() && deltaX<-1.5){
					// The same occupancy scan, for the cell one width to the left.
					for(int j=0;j<player.size();j++){
						if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth()==player.get(j).getX() && player.get(playerIndex).getY()==player.get(j).getY()){
							collisionLeft = true;
						}
					}
					if(!collisionLeft&&!player.get(playerIndex).isMoving()){

						player.get(playerIndex).setLeft(true);
						player.get(playerIndex).setMoving(true);
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());

					}
				}
				//Slot to Down
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX()==slot.get(i).getX() && slot.get(i).getAlive()&&slot.get(i).getY()==player.get(playerIndex).getY()-player.get(playerIndex).getHeight() && deltaY<-1.5){
					// This branch targets y minus height, which under the y-down camera is the
					// cell higher on screen, and deltaY below -1.5 means the pointer moved up on
					// screen.
					for(int j=0;j<player.size();j++){
						if (player.get(playerIndex).getY()-player.get(playerIndex).getHeight()==player.get(j).getY() && player.get(playerIndex).getX()==player.get(j).getX()){
							collisionDown = true;
						}
					}
					if(!collisionDown&&!player.get(playerIndex).isMoving()){
						player.get(playerIndex).setDown(true);
						player.get(playerIndex).setMoving(true);
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());

					}
				} 
				//Slot to Up
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY()+ player.get(playerIndex).getHeight() && player.get(playerIndex).getX()==slot.get(i).getX() && slot.get(i).getAlive()&& slot.get(i).getY()==player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY>1.5){
					// This branch targets y plus height, the cell lower on screen, and needs a
					// downward drag with deltaY above 1.5.
					for(int j=0;j<player.size();j++){
						if (player.get(playerIndex).getY()+player.get(playerIndex).getHeight()==player.get(j).getY() && player.get(playerIndex).getX()==player.get(j).getX()){
							collisionUp = true;
						}
					}
					if(!collisionUp&&!player.get(playerIndex).isMoving()){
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
	 * Adds three 90 by 90 players in a fixed order, at x 16 on rows 330 and 420 and at x 286 on
	 * row 240; index 0 must come first because initializeSlots sizes every slot from it.
	 */
	public void initializePlayers(){
		
		Player np = new Player(16,330,90,90,23);
		np.setTexture(playerGrey);
		//Set Linear Filter for texture to give smoother sprite scaling
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		player.add(np);
		
		Player np1 = new Player(16,420,90,90,9);
		np1.setTexture(playerGrey);
		//Set Linear Filter for texture to give smoother sprite scaling
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		player.add(np1);
		
		Player np2 = new Player(286,240,90,90,30);
		np2.setTexture(playerGrey);
		//Set Linear Filter for texture to give smoother sprite scaling
		np2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		player.add(np2);
	}
	
	/**
	 * Creates 17 slots, each first placed one cell right of player 0 and sized from it, so player
	 * 0 must already exist. Only the last two constructor arguments differ between them, and
	 * placeSlots must run afterwards to move each slot to its real cell.
	 */
	public void initializeSlots(){
		
		Slot ns = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3,1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		Slot ns1 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(),2,1);
		ns1.setTexture(slotOrange);
		slot.add(ns1);
		
		Slot ns2 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(),5,1);
		ns2.setTexture(slotOrange);
		slot.add(ns2);
		
		Slot ns3 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(),2,1);
		ns3.setTexture(slotOrange);
		slot.add(ns3);
		
		Slot ns4 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1,1);
		ns4.setTexture(slotOrange);
		slot.add(ns4);
		
		Slot ns5 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2,1);
		ns5.setTexture(slotOrange);
		slot.add(ns5);
		
		Slot ns6 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3,2);
		ns6.setTexture(slotOrange);
		slot.add(ns6);
		
		Slot ns7 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1,2);
		ns7.setTexture(slotOrange);
		slot.add(ns7);
		
		Slot ns8 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1,2);
		ns8.setTexture(slotOrange);
		slot.add(ns8);
		
		Slot ns9 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4,2);
		ns9.setTexture(slotOrange);
		slot.add(ns9);
		
		Slot ns10 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2,2);
		ns10.setTexture(slotOrange);
		slot.add(ns10);
		
		Slot ns11 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4,1);
		ns11.setTexture(slotOrange);
		slot.add(ns11);
		
		Slot ns12 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6,1);
		ns12.setTexture(slotOrange);
		slot.add(ns12);
		
		Slot ns13 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1,2);
		ns13.setTexture(slotOrange);
		slot.add(ns13);
		
		Slot ns14 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2,2);
		ns14.setTexture(slotOrange);
		slot.add(ns14);
		
		Slot ns15 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8,1);
		ns15.setTexture(slotOrange);
		slot.add(ns15);
		
		Slot ns16 = new Slot( (int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1,1);
		ns16.setTexture(slotOrange);
		slot.add(ns16);
		
		// Applies the linear filter to the texture each slot now holds, which is slotOrange for
		// all of them at this point.
		for(int i=0;i<slot.size();i++){
			//Set Linear Filter for texture to give smoother sprite scaling
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		}
	}
	
	/**
	 * Positions slots by index on a grid with a 90-pixel step: columns at x 106, 196, 286 and 376
	 * and rows at y 150 to 510. The step equals the cell size, so the exact equality tests in
	 * movePhysics line up. Indexes 0 to 16 must all exist.
	 */
	public void placeSlots(){
		slot.get(0).setX(196);
		slot.get(0).setY(150);
		
		slot.get(1).setX(286);
		slot.get(1).setY(150);
		
		slot.get(2).setX(376);
		slot.get(2).setY(150);
		
		slot.get(3).setX(106);
		slot.get(3).setY(240);
		
		slot.get(4).setX(196);
		slot.get(4).setY(240);
		
		slot.get(5).setX(376);
		slot.get(5).setY(240);
		
		slot.get(6).setX(106);
		slot.get(6).setY(330);
		
		slot.get(7).setX(196);
		slot.get(7).setY(330);
		
		slot.get(8).setX(286);
		slot.get(8).setY(330);
		
		slot.get(9).setX(376);
		slot.get(9).setY(330);
		
		slot.get(10).setX(106);
		slot.get(10).setY(420);
		
		slot.get(11).setX(196);
		slot.get(11).setY(420);
		
		slot.get(12).setX(376);
		slot.get(12).setY(420);
		
		slot.get(13).setX(106);
		slot.get(13).setY(510);
		
		slot.get(14).setX(196);
		slot.get(14).setY(510);
		
		slot.get(15).setX(286);
		slot.get(15).setY(510);
		
		slot.get(16).setX(376);
		slot.get(16).setY(510);
	}
	
	/**
	 * Draws each player's region, its number when alive, and the selection overlay on top when
	 * touched; the number's x offset depends on digit count and sign so the text stays roughly
	 * centred.
	 */
	public void drawPlayers(){
		for(int i=0;i<player.size();i++){
			// Draw player
			this.batch.draw(player.get(i).region, player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
			//Draw HX
			if(player.get(i).getAlive()){
				// Values above 9 start at x + 14, 1 to 9 at x + width/2 - 13 (x + 32 for width
				// 90), -9 to -1 at x + 14, and values below -9 use a 0.95 scale from x + 1; a
				// value of 0 draws no number.
				if (player.get(i).getValue()>9)
					font.draw(this.batch, ""+player.get(i).getValue(),(int)player.get(i).getX()+14,(int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				else if (player.get(i).getValue()<=9&&player.get(i).getValue()>0)
					font.draw(this.batch,""+player.get(i).getValue(),(int)player.get(i).getX()+player.get(i).getWidth()/2-13,(int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				else if (player.get(i).getValue()>=-9&&player.get(i).getValue()<0)
					font.draw(this.batch,""+player.get(i).getValue(),(int)player.get(i).getX()+14,(int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				else if (player.get(i).getValue()<-9){
					font.getData().setScale(0.95f);
					font.draw(this.batch,""+player.get(i).getValue(),(int)player.get(i).getX()+1,(int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				// Restoring scale 1 after each alive player keeps the smaller scale from carrying
				// over into later text.
				font.getData().setScale(1f);
			}
			if (player.get(i).isTouched()){
				this.batch.draw(this.playerSelected,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
			}
		}
	}
	
	/**
	 * Draws each slot texture and, for live slots, its number; values above 9 start at an eighth
	 * of the width plus 8 and others at a quarter plus 8, so wider numbers shift left.
	 */
	public void drawSlots(){
		for(int i=0;i<slot.size();i++){
			//Draw slot
			this.batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			//Draw HX
			if (slot.get(i).getAlive()){
				if (slot.get(i).getValue()>9)
					font.draw(this.batch, ""+slot.get(i).getValue(),(int)slot.get(i).getX()+slot.get(i).getWidth()/8+8,(int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
				else
					font.draw(this.batch,""+slot.get(i).getValue(),(int)slot.get(i).getX()+slot.get(i).getWidth()/4+8,(int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
			}
		}
	}
	
	/**
	 * Clears animationOn once a full second of stateTime has passed since the last move started.
	 */
	public void explosionAnimation(){
		if (stateTime >= 1){
		 	animationOn = false;
		 }
	}
	
	/**
	 * Steps every moving player 10 pixels per frame using the single shared distance counter.
	 * After 9 frames distance reaches 90, the cell size, and the move ends, clearing the
	 * direction, the moving flag, that direction's collision flag and every slot's taken flag.
	 * Example: player 0 moving right from x 16 passes 26, 36 and so on, then stops at 106. A step
	 * that did not divide the cell size would never meet the equality test, and the move would not
	 * stop.
	 */
	public void moveAnimation(){
		for(int i=0;i<player.size(); i++){
			
			if (player.get(i).getRight()){
				player.get(i).setX((int)player.get(i).getX() + 10 );
				distance+=10;
				animationX = (int)player.get(i).getX();
				animationY = (int)player.get(i).getY();
				
				if (distance==player.get(i).getWidth()){
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionRight = false;
					
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			
			if (player.get(i).getLeft()){
				player.get(i).setX((int)player.get(i).getX()-10);
				distance-=10;
				
				if (distance==-player.get(i).getWidth()){
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionLeft = false;
					
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
		}
			if(player.get(i).getUp()){	
				player.get(i).setY((int)player.get(i).getY() + 10 );
				distance+=10;
				
				if (distance==player.get(i).getHeight()){
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionUp = false;
					
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			if(player.get(i).getDown()){
				player.get(i).setY((int)player.get(i).getY() - 10 );
				distance-=10;
				
				if (distance==-player.get(i).getHeight()){
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionDown = false;
					
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
		}
	}
	
	/**
	 * Order matters: slots are built from player 0's geometry and then repositioned by index.
	 */
	public void createLevel(){
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Rebuilds players and slots from scratch and clears distance and the collision flags.
	 * stateTime, playerIndex and levelComplete are left as they are, so a caller that needs
	 * levelComplete cleared does it itself, as the replay button does.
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
	 * Reselects each slot's texture every frame from its lives: 1 orange, 2 green, 3 blue, and any
	 * other count keeps the previous texture. The not-alive check comes last, so slotDead wins
	 * over the lives colour.
	 */
	public void checkSlots(){
		//Check and Change Slot texture according to Lives
		for(int i=0;i<slot.size();i++){
			if (slot.get(i).getLives()==1){
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (slot.get(i).getLives()==2){
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (slot.get(i).getLives()==3){
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (!slot.get(i).getAlive()){
				slot.get(i).image = slotDead;
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
		
	/**
	 * A player that is not alive gets the violet image every frame; alive players keep their
	 * current texture.
	 */
	public void checkPlayers(){
		for(int i =0; i<player.size();i++){
			if (!player.get(i).getAlive()){
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * Counts players that are not alive. When the count equals the list size, the level is marked
	 * complete and Container.level11 is set and saved, which repeats on every frame while it
	 * holds. The 419 by 274 panel is then drawn at 35, 213, so this must run between batch.begin
	 * and batch.end.
	 */
	public void checkProgress(){
		int x =0;
		for(int i=0; i<player.size();i++){
			if (!player.get(i).getAlive()){
				x++;
				if (x==player.size()){
					levelComplete = true;
					Container.level11 = true;
					Container.save();
				}
			}
		}
		if(levelComplete){
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}
	
	/**
	 * Handles one fresh tap per frame against fixed regions in camera space; which regions respond
	 * depends on levelComplete, so the bottom bar works only during play and the panel buttons
	 * only after completion.
	 */
	public void detectButtons(){
		if(Gdx.input.justTouched()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);
			//Reset Button************************************************
			if(touchPos.x > 390 && touchPos.y > 700){
				if(!levelComplete)
					resetLevel();
			}
			//Level Screen Buttom-Up********************************************
			if (touchPos.x > 201 && touchPos.x < 289){
				if (touchPos.y > 728)
					if(!levelComplete){
					// Clearing the input processor before setScreen stops this screen's touchDown
					// and keyDown from firing during the switch.
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new LevelScreen(myGame));
				}
			}
			//Level Screen Buttom-Left********************************************
			if (touchPos.x > 51 && touchPos.x < 134){
				if (touchPos.y > 403 && touchPos.y < 469)
					if(levelComplete){
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new LevelScreen(myGame));
				}
			}
			//Home Screen Button************************************************
			if (touchPos.x < 100 && touchPos.y > 720 ){
				if(!levelComplete){
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new MainMenu(myGame));
					}
			}
			//Replay Level Button********************************************
			if (touchPos.x > 367 && touchPos.x < 442){
				if (touchPos.y > 403 && touchPos.y < 472){
					if(levelComplete){
					// Cleared here because resetLevel does not do it; the later panel check in
					// this same call then sees it false.
					levelComplete = false;
					resetLevel();
					}
				}
			}
			
			//Go to next Level
			if (touchPos.x > 148 && touchPos.x < 353){
				// This region, 148 to 353 by 307 to 467, does not overlap the x ranges of the
				// panel's level and replay buttons.
				if (touchPos.y > 307 && touchPos.y < 467){
					if(levelComplete){
					Gdx.input.setInputProcessor(null);
					Container.save();
					myGame.setScreen(new Level12(myGame));
					}
				}
			}
		}		
	}
		
	@Override
	public void dispose(){
	}
	
	@Override
	public void pause() {
	 
	}
	 
	@Override
	public void resume() {
	 
	}
	 
	/**
	 * Disposes only the batch and font made in show; the textures taken from LoadingScreen.manager
	 * are not disposed here, and show must run again before the next render.
	 */
	@Override
	public void hide() {
		batch.dispose();
		font.dispose();
	 
	}
	@Override
	public void resize(int width, int height) {
	 
	}
		
	/**
	 * Back leaves for the main menu only once wait reaches 0.1 s, so a press in the first frames
	 * is ignored; returning false leaves the event unmarked as handled.
	 */
	@Override
	public boolean keyDown(int keycode) {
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
	
	/**
	 * Selects the first alive player whose cell, grown by 30 pixels on every side into a 150 by
	 * 150 box, contains the touch. Selecting clears all four collision flags so the new player can
	 * try every direction. Example: players at y 330 and 420 have boxes spanning 300 to 450 and
	 * 390 to 540, so a touch at y 400 near x 16 selects player 0 because it is checked first. The
	 * position is read from Gdx.input rather than from the parameters.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		for(int j=0;j<player.size();j++){
			if(touchPos.x> player.get(j).getX()-30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth()+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight()+30 && player.get(j).getAlive()){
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
	 * Releases any selection so movePhysics stops starting moves; a move already under way still
	 * finishes, because moveAnimation does not look at touch state.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for(int j=0;j<player.size();j++){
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

	@Override
	public boolean handle(Event event) {
		return false;
	}
}
