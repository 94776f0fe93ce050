/*
 * Runs one puzzle level in libGDX on a grid of 90-pixel cells, with three players and sixteen
 * slots. Swiping a selected player into an adjacent live slot moves it one cell and charges it the
 * slot's value. show loads assets and builds the level, and it must run before render. Each render
 * frame then reads touch and swipe input, starts and advances moves, refreshes textures, draws,
 * and tests button regions. The touch callbacks and the frame logic share the selection, collision
 * flags and move distance. When every player is dead, the level records progress through Container
 * and offers overlay buttons.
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
 * Serves both as a screen driven by MainGame and as its own input processor; every input callback
 * here returns false, so the multiplexer never treats an event as consumed.
 */
public class Level27 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	/**
	 * The explosion sheet is cut into a grid of 4 columns by 3 rows, giving 12 frames; each
	 * frame's size is the sheet size divided by these counts, so any remainder pixels are dropped.
	 */
	private static final int        FRAME_COLS = 4;
    private static final int        FRAME_ROWS = 3;
	private Animation<TextureRegion>               explodeAnimation;
    private Texture                 explodeSheet;
    private TextureRegion[]         explodeFrames;
    private TextureRegion           currentFrame;
    
    /**
     * Set once every player is dead; it decides whether the bottom buttons or the overlay buttons
     * respond in detectButtons, and only the replay button clears it.
     */
    private boolean					levelComplete = false;
    
    /**
     * Pixels travelled in the current one-cell move, signed by direction; one counter serves all
     * players, and a move ends only when it exactly equals the width or height, so a size that is
     * not a multiple of 10 would never stop.
     */
    private int						distance = 0;
    /**
     * Each flag blocks moves in its direction after another player was found in the target cell;
     * it is cleared when a player is pressed, when a move in that direction finishes, and on
     * reset.
     */
    private boolean					collisionLeft = false;
    private boolean					collisionRight = false;
    private boolean					collisionUp = false;
    private boolean					collisionDown = false;
    /**
     * Pointer movement in screen pixels since the last frame, read once per render; a swipe counts
     * only past 1.5, which for these ints means at least 2 pixels in the needed direction.
     */
    private int 					deltaX = 0;
    private int						deltaY = 0;
    
    /**
     * Virtual world size for the camera; every position, touch test and button region below is in
     * this 480 by 800 space, with y growing downward.
     */
    public static int 				screenWidth = 480;
	public static int 				screenHeight = 800;
	public SpriteBatch 				batch;
	private MainGame 				myGame;
	private OrthographicCamera 		camera;
	
	private InputMultiplexer 		plexer;
	
    private float width;
    private float height;
    /**
     * Seconds since show, added at the end of each render; the back key is ignored until this
     * reaches 0.1.
     */
    private float wait = 0f;
    
    private TextureRegion       	background;
    private Texture     			backgroundimage;
    private TextureRegion       	playerViolet;
    private Texture     			playerVioletimage;
    private Texture     			playerSelected;
    
    public ArrayList<Player>		player;

    private Texture     			playerGrey;
    
    private Texture     			slotOrange;
    private Texture     			slotGreen;
    private Texture     			slotViolet;
    private Texture     			slotBlue;
    private Texture     			slotDead;
    
    
    public ArrayList<Slot> 			slot;
    
    private Texture					nextLevel;
    
    
    /**
     * Updated with the moving player's position, but only during a rightward move.
     */
    private int						animationX = 0;
    private int						animationY = 0;
    private int						animationXf = 160;
    private int						animationYf = 10;
    /**
     * Time into the explosion clip; starting at 10 puts it past the 0.3 s clip, so the last frame
     * shows until a move resets it to 0.
     */
    private float					stateTime;
    
    private boolean					animationOn = false;
    private boolean					animationXon = false;
    private boolean					animationYon = true;
    
    private boolean					animationStop = false;
    
	
	private BitmapFont 				font;
	
	/**
	 * True from a press on a live player until the next release; playerIndex names that player and
	 * keeps its value after release, so the explosion keeps following it.
	 */
	private boolean					playerTouched = false;
	private int						playerIndex = 0;
	
	public Level27 (MainGame myGame) {
		
		this.myGame = myGame;
	
	}
	


	/**
	 * Releases the batch and font made in show; show must run again before the next render,
	 * because render draws with both.
	 */
	@Override
	public void hide() {
		batch.dispose();
		font.dispose();
	}
	
	/**
	 * Order matters: moves start from this frame's touch, then advance, then slot and player
	 * textures are refreshed, all before drawing, so a finished step appears with its new look in
	 * the same frame.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();
        
        
       movePhysics();
       moveAnimation();
       checkSlots();
       checkPlayers();
       
       
       // With looping off, getKeyFrame keeps returning the last frame once stateTime passes 12 ×
       // 0.025 = 0.3 s.
       stateTime += Gdx.graphics.getDeltaTime(); 
       currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
    	
        
	    
        
        batch.begin();
   
        batch.draw(background, 0, 0, screenWidth, screenHeight); 
 		
        drawSlots();
   
        drawPlayers();
   
        explosionAnimation();
        
        // Draws the 138-pixel frame over the selected player, from 23 px left to 25 px right of
        // its 90 px cell and starting 20 px above it; drawing after players puts it on top.
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);        
        
        // Runs inside the batch because it may draw the completion overlay, which has to come
        // after everything else to cover it.
        checkProgress();
        
        batch.end();
        
        
        // Button regions are tested only after the batch has ended.
        detectButtons();
        
        
        
        wait = wait + delta;

        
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
	public void show() {
		// Catching the back key sends it to keyDown instead of leaving it to the system.
		Gdx.input.setCatchBackKey(true);
		
		width = Gdx.graphics.getWidth(); 
		height = Gdx.graphics.getHeight(); 
	 
		batch = new SpriteBatch();
	
		plexer = new InputMultiplexer();
	    plexer.addProcessor(this);
	    // The multiplexer holds only this screen; touchDown and touchUp select and release
	    // players, while swipes and buttons are polled each frame in render.
	    Gdx.input.setInputProcessor(plexer);
	    
	    camera = new OrthographicCamera();
	    // A y-down camera; to appear upright under it, the background region and the font (last
	    // constructor argument true) are flipped.
	    camera.setToOrtho(true, screenWidth, screenHeight);
	    
	    Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
	    
	    MainGame.showAds = true;

	    
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), 
		Gdx.files.internal("consolas_0.tga"), true);

		font.setColor(Color.WHITE);
	    
	    
	    
		// Textures come from the shared LoadingScreen asset manager, which must already have
		// loaded each file before this screen is shown.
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
		
		// Must come after both lists are created, since createLevel fills them.
		createLevel();
	
	    
	    
	    
	    // Load the sprite sheet as a Texture
	    explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
	    explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    
	    // Use the split utility method to create a 2D array of TextureRegions. This is 
	    // possible because this sprite sheet contains frames of equal size and they are 
	    // all aligned with the X and Y axes (as opposed to being rotated or placed 
	    // haphazardly on the texture).
	    TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
	    
	    
	    // Copies the grid row by row, so frames run left to right along the top row, then along
	    // each lower row.
	    explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
	    int index = 0;
	    for (int i = 0; i < FRAME_ROWS; i++) {
	        for (int j = 0; j < FRAME_COLS; j++) {
	        	explodeFrames[index++] = tmp[i][j];
	        }
	    }

	    
	    // Each of the 12 frames lasts 0.025 s, so the full explosion takes 0.3 s.
	    explodeAnimation = new Animation(0.025f, explodeFrames);
	    stateTime = 10; 
	    
	}
	
	
	/**
	 * Starts a one-cell move for the selected live player when the finger is past one of its
	 * edges, next to an adjacent live, untaken slot, and this frame's swipe exceeds 1.5 pixels in
	 * that direction. Positions are compared with ==, so the slot must share the row or column
	 * exactly. Every start sets the player moving, and every branch checks that, so at most one
	 * move begins per frame.
	 */
	public void movePhysics () {
	
		if (Gdx.input.isTouched() == true && playerTouched) {
		 if (player.get(playerIndex).getAlive()){
			Vector3 touchPos = new Vector3 (); 
	    	touchPos.set(Gdx.input.getX (), Gdx.input.getY (), 0); 
	    	camera.unproject (touchPos);
			
	    	for (int i = 0; i < slot.size(); i++){
	  
    			// Right: the finger is at or past the right edge, the slot sits in the same row
    			// exactly one width to the right, and the swipe goes toward larger x. Example: a
    			// player at x=16 with width 90 pairs with a slot at x=106 and needs touch x of at
    			// least 106.
    			if (Gdx.input.isTouched() == true && slot.get(i).isTaken() == false
    				&& touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
    				&& player.get(playerIndex).getY() == slot.get(i).getY()
    				&& slot.get(i).getAlive()
    				&& slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
    				&& deltaX > 1.5) {
    			
    			
    			// Looks for any player already in the target cell; the selected player never
    			// matches itself, because its x differs from the target by a full width.
    			for (int j = 0; j < player.size(); j ++){
    				if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX()
    					&& player.get(playerIndex).getY() == player.get(j).getY())
    				collisionRight = true;
    				}
    			
    			
    			// A start marks the slot taken, restarts the explosion, and calls the slot's
    			// deductLives and the player's deductValue with the slot's value once, so each
    			// swipe charges the slot a single time.
    			if ( collisionRight == false && player.get(playerIndex).isMoving() == false) {
    				
    				player.get(playerIndex).setRight(true);
        			player.get(playerIndex).setMoving(true);
        			slot.get(i).setTaken(true);
        			
        			animationOn = true;
        			stateTime = 0;
        			
        			slot.get(i).deductLives();
        			player.get(playerIndex).deductValue(slot.get(i).getValue());
    			}
    			
    		}
    		
    		// Left: the mirror of the right case, with the slot one width toward smaller x and a
    		// swipe below -1.5.
    		if (Gdx.input.isTouched() == true && slot.get(i).isTaken() == false
    				&& touchPos.x <= player.get(playerIndex).getX()
    				&& player.get(playerIndex).getY() == slot.get(i).getY()
    				&& slot.get(i).getAlive()
    				&& slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()
    				&& deltaX < -1.5) {
    			
    			for (int j = 0; j < player.size(); j ++){
    				if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX()
    						&& player.get(playerIndex).getY() == player.get(j).getY())
    					collisionLeft = true;
    				}
    			if ( collisionLeft == false && player.get(playerIndex).isMoving() == false ) {
    			player.get(playerIndex).setLeft(true);
    			player.get(playerIndex).setMoving(true);
    			slot.get(i).setTaken(true);
    			
    			animationOn = true;
    			stateTime = 0;
    			slot.get(i).deductLives();
    			player.get(playerIndex).deductValue(slot.get(i).getValue());
    			}
    			}
    			
    		// Toward smaller y, which is up on this y-down screen; it sets the player's down flag,
    		// which moveAnimation turns into decreasing y.
    		if (Gdx.input.isTouched() == true && slot.get(i).isTaken() == false
    				&& touchPos.y <= player.get(playerIndex).getY()
    				&& player.get(playerIndex).getX() == slot.get(i).getX()
    				&& slot.get(i).getAlive()
    				&& slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight()
    			    && deltaY < -1.5){
    			
    			for (int j = 0; j < player.size(); j ++){
    				if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY()
    					&& player.get(playerIndex).getX() == player.get(j).getX())
    					collisionDown = true;
        			}
    			if ( collisionDown == false && player.get(playerIndex).isMoving() == false) { 
    			
    				player.get(playerIndex).setDown(true);
        			player.get(playerIndex).setMoving(true);
        			slot.get(i).setTaken(true);
        			
        			animationOn = true;
        			stateTime = 0;
        			
        			slot.get(i).deductLives();
        			player.get(playerIndex).deductValue(slot.get(i).getValue());

    			}
        			
    			}
    			
    		// Toward larger y, lower on screen; it sets the up flag, which moveAnimation turns
    		// into increasing y. Example: a player at y=240 with height 90 pairs with a slot at
    		// y=330.
    		if (Gdx.input.isTouched() == true && slot.get(i).isTaken() == false
    				&& touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
    				&& player.get(playerIndex).getX() == slot.get(i).getX()
    				&& slot.get(i).getAlive()
    				&& slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
        			&&  deltaY > 1.5){
    			
    			for (int j = 0; j < player.size(); j ++){
    				if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY()
    						&& player.get(playerIndex).getX() == player.get(j).getX())
    					collisionUp = true;
    				}
    			if ( collisionUp == false && player.get(playerIndex).isMoving() == false) {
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
	
	/**
	 * Adds three 90 px players on grid cells at (376,240), (16,600) and (376,600), all grey at
	 * first; checkPlayers later swaps dead ones to violet.
	 */
	public void initializePlayers(){
		
		Player np = new Player (376, 240, 90, 90, 14);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		np = new Player (16, 600, 90, 90, 31);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		np = new Player (376, 600, 90, 90, 11);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
	}
	
	
	/**
	 * Creates all 16 slots at player 0's right-hand neighbour and at player 0's size; only the
	 * last two constructor arguments differ, and placeSlots then moves each slot to its real cell
	 * by list index.
	 */
	public void initializeSlots (){
		Slot ns;
		
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
						player.get(0).getWidth(),player.get(0).getHeight(),  
						3, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						2, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),  
				player.get(0).getWidth(),player.get(0).getHeight(),
						5, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						2, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(), 
				player.get(0).getWidth(),player.get(0).getHeight(),
						1, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						-1, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						3, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						1, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						-4, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						1, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						-1, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						2, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						5, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot ( (int) player.get(0).getX() +  player.get(0).getWidth(), (int) player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),
						2, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		
		
		// Filtering is applied to each slot's image after all the slots exist.
		for (int i = 0; i < slot.size(); i++)
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	/**
	 * Places slots on a grid of 90 px cells, x from 16 to 376 and y from 240 to 600, leaving the
	 * players' cells and some others empty; it needs at least 16 slots, since indices 0 to 15 are
	 * fixed.
	 */
	public void placeSlots () {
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
		
		
		slot.get(6).setX(376);
		slot.get(6).setY(330);
		
		
		slot.get(7).setX(16);
		slot.get(7).setY(420);
		
		slot.get(8).setX(196);
		slot.get(8).setY(420);
		
		slot.get(9).setX(376);
		slot.get(9).setY(420);
		
		
		slot.get(10).setX(16);
		slot.get(10).setY(510);
		
		
		slot.get(11).setX(196);
		slot.get(11).setY(510);
		
		
		slot.get(12).setX(376);
		slot.get(12).setY(510);
		
		slot.get(13).setX(106);
		slot.get(13).setY(600);
		
		slot.get(14).setX(196);
		slot.get(14).setY(600);
		
		
		slot.get(15).setX(286);
		slot.get(15).setY(600);

		
	}
	
	/**
	 * Draws every player, then prints the value of live players at an offset chosen by sign and
	 * digit count so it fits the tile; a value of 0 prints nothing. Example: 5 is drawn at
	 * x+90/2-13 = x+32, and -12 at x+1 with the font scaled to 0.95.
	 */
	public void drawPlayers () {
		for (int i = 0; i < player.size(); i++){
	    	this.batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
	    	if (player.get(i).getAlive()) {
	            if (player.get(i).getValue() > 9)
	                font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
	            else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0)
	                font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + player.get(i).getWidth() / 2 - 13,  (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);  
	            else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0)
	                font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
	            else if (player.get(i).getValue() < -9){
	            	font.getData().setScale(0.95f);
		    		font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 1,  (int)player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
	            }
	            
	            // Restoring the scale after each live player keeps the smaller size used for
	            // values below -9 out of later text.
	            font.getData().setScale(1f);
	    	}
	    	
	    	// The selection overlay comes last so it covers the player and its number.
	    	if (player.get(i).isTouched())
	    		this.batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
		}
		
	}
	
	/**
	 * Draws every slot and prints the value only for live ones. For width 90, values above 9 start
	 * an eighth of the width plus 8 in, negative values an eighth minus 2, and 0 to 9 a quarter
	 * plus 8, about x+30.
	 */
	public void drawSlots () {
	 for (int i = 0; i < slot.size(); i++){ 
	    	
		 
		 this.batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
	    	
		 if (slot.get(i).getAlive()) {
			 if (slot.get(i).getValue() > 9)
		            font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8,  (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);    
			 else if (slot.get(i).getValue() < 0)
				 font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth() / 8 - 2,  (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
			 else
				 font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8,  (int)slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
		 }
	    }
		
	}
	

	
	
	
	
	/**
	 * Clears animationOn once the explosion clock reaches 1 s.
	 */
	public void explosionAnimation() {

		if (stateTime >= 1){
        	animationOn = false;
        	}
	
	}
	
	
	
	/**
	 * Moves each player whose direction flag is set by 10 px per frame. For a 90 px player,
	 * distance reaches ±90 after 9 frames; then the flag and moving state clear, distance goes
	 * back to 0, and every slot loses its taken mark so slots can be entered again.
	 */
	public void moveAnimation () {

		for (int i = 0; i < player.size(); i++){
		if (player.get(i).getRight()) {
			player.get(i).setX((int) player.get(i).getX() + 10);
			distance += 10;
			
			animationX = (int)player.get(i).getX();
			animationY = (int)player.get(i).getY();
			if (distance == player.get(i).getWidth()){
				player.get(i).setRight(false);
				player.get(i).setMoving(false);
				distance = 0;
				collisionRight = false;
				
				for (int j = 0; j < slot.size(); j++)
					slot.get(j).setTaken(false);
				
			}
		}
			
		// Leftward moves count distance down until it equals minus the width.
		if (player.get(i).getLeft()) {
			player.get(i).setX((int) player.get(i).getX() - 10);
			distance -= 10;
			if (distance == -player.get(i).getWidth()){
				player.get(i).setLeft(false);
				player.get(i).setMoving(false);
				distance = 0;
				collisionLeft = false;
				
				for (int j = 0; j < slot.size(); j++)
					slot.get(j).setTaken(false);
		}	
		}
			
		// Up adds to y, which moves the player down the y-down screen.
		if (player.get(i).getUp()) {
			player.get(i).setY((int) player.get(i).getY() + 10);
			distance += 10;
			if (distance == player.get(i).getHeight()){
				player.get(i).setUp(false);
				player.get(i).setMoving(false);
				distance = 0;
				collisionUp = false;
				
				for (int j = 0; j < slot.size(); j++)
					slot.get(j).setTaken(false);
			}
		}
			
		// Down subtracts from y, so distance counts toward minus the height.
		if (player.get(i).getDown()) {
			player.get(i).setY((int) player.get(i).getY() - 10);
			distance -= 10;
			if (distance == -player.get(i).getHeight()){
				player.get(i).setDown(false);
				player.get(i).setMoving(false);
				distance = 0;
				collisionDown = false;
				
				for (int j = 0; j < slot.size(); j++)
					slot.get(j).setTaken(false);
			}
		}
		}
			
	}
	
	
	
	/**
	 * The order is required: slots are built from player 0's position and size, and placeSlots
	 * addresses slots by index.
	 */
	public void createLevel () {
		 
		
		initializePlayers();
		
		initializeSlots();
		
		placeSlots();
		
				
	}
	
	/**
	 * Resets movement state and rebuilds both lists; levelComplete is left unchanged, so a caller
	 * that needs it cleared must do so first.
	 */
	public void resetLevel (){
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
	 * Runs every frame, choosing each slot's texture from its lives: 1 orange, 2 green, 3 blue, 4
	 * violet, while other counts keep the current texture. A dead slot's image is then set
	 * straight to slotDead, which overrides any colour chosen from lives.
	 */
	public void checkSlots (){
		for (int i = 0; i < slot.size(); i++){
			if (slot.get(i).getLives() == 1)
			slot.get(i).setTexture(slotOrange);
		if (slot.get(i).getLives() == 2)
			slot.get(i).setTexture(slotGreen);
		if (slot.get(i).getLives() == 3)
			slot.get(i).setTexture(slotBlue);
		if (slot.get(i).getLives() == 4)
			slot.get(i).setTexture(slotViolet);
		if (!slot.get(i).getAlive()){
			slot.get(i).image = slotDead;
		}
		slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Each frame, every dead player is switched to the violet texture; live players keep their
	 * current texture.
	 */
	public void checkPlayers(){
		for (int i = 0; i < player.size(); i++)
		if (!player.get(i).getAlive()){
			player.get(i).setTexture(playerVioletimage);
			player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Counts dead players and marks the level complete only when the count reaches the list size,
	 * so an empty list never completes. Because this runs every frame, the flag is set and
	 * Container.save is called again on each frame while all players stay dead.
	 */
	public void checkProgress (){
		int x = 0;
		for (int i = 0; i < player.size(); i++){
			if(!player.get(i).getAlive()){
				x++;
				if (x == player.size()){
					levelComplete = true;
					Container.level27 = true;
					Container.save();
				}
			}
			
		}
		
		// The overlay spans x 35 to 454 and y 213 to 487, which contains all three completion
		// buttons tested in detectButtons.
		if (levelComplete){
            batch.draw(nextLevel, 35, 213, 419, 274);
            }
		
	}
	
	
	
	/**
	 * Tests each new press against fixed world-space regions: the bottom buttons work only while
	 * the level is unfinished, the overlay buttons only after completion, and no two regions
	 * overlap. Before a screen change, the input processor is set to null so this screen stops
	 * getting events.
	 */
	public void detectButtons(){
	    
	    if (Gdx.input.justTouched() == true) {
	        
	        Vector3 touchPos = new Vector3 (); 
	        touchPos.set(Gdx.input.getX (), Gdx.input.getY (), 0); 
	        camera.unproject (touchPos);   
	        
	        // The bottom-right corner restarts the level.
	        if (touchPos.x > 390 && touchPos.y > 700) {
	            if (!levelComplete)
	                resetLevel();
	        }
	        
	        // The bottom centre opens LevelScreen.
	        if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728) {
	            if (!levelComplete){
	                Gdx.input.setInputProcessor(null);
	                myGame.setScreen(new LevelScreen(myGame));
	            }
	        }
	        
	        // The left overlay button opens LevelScreen.
	        if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469){
	            if (levelComplete){
	                Gdx.input.setInputProcessor(null);
	                myGame.setScreen(new LevelScreen(myGame));
	            }
	        }
	        
	        
	        // The bottom-left corner returns to MainMenu.
	        if (touchPos.x < 100 && touchPos.y > 720) {
	            if (!levelComplete){
	                Gdx.input.setInputProcessor(null);
	                myGame.setScreen(new MainMenu(myGame));
	            }
	        }
	        
	        // The right overlay button replays; levelComplete is cleared here because resetLevel
	        // leaves it alone.
	        if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472){
	            if (levelComplete){
	                levelComplete = false;
	                resetLevel();
	            }
	        }

		    // The centre overlay button saves and moves on to Level28.
		    if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467){
		        if (levelComplete){
		            Gdx.input.setInputProcessor(null);
		            Container.save();
		            myGame.setScreen(new Level28(myGame));
		        }
		    }
	        
	    }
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
		// The back key returns to MainMenu only after 0.1 s has passed since show.
		if(keycode == Input.Keys.BACK){
    		if (wait >= 0.1){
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
	 * Reads Gdx.input coordinates rather than the parameters and maps them to world space; a press
	 * within 30 px beyond a player's edges hits it, e.g. x from -14 to 136 for the player at 16.
	 * The first live player hit is selected and all collision flags clear, so a blocked direction
	 * can be tried again; dead players cannot be picked.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3 (); 
    	touchPos.set(Gdx.input.getX (), Gdx.input.getY (), 0); 
		camera.unproject (touchPos);
		
		for (int j = 0; j < player.size(); j++){
			if (touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() +  + player.get(j).getWidth() + 30 
			&& touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() +  + player.get(j).getHeight() + 30
			&& player.get(j).getAlive()){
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
	 * Releasing any pointer deselects every player and stops movePhysics from starting moves;
	 * playerIndex keeps its value.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (int j = 0; j < player.size(); j++)
			player.get(j).setTouched(false);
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
