/*
 * Runs one puzzle level as a libGDX screen. show() loads shared textures, builds three players and
 * nine slots on a 90-pixel grid, and slices an explosion sheet. render() then runs input,
 * movement, texture updates, drawing and button checks in that fixed order each frame. A touch
 * selects a player (touchDown), and a drag toward an adjacent live slot starts a
 * 10-pixel-per-frame step into it (movePhysics, then moveAnimation), passing the slot's value to
 * the player's deductValue. The fields distance, the four collision flags, playerIndex and
 * playerTouched are shared by these methods. When no player is alive the level is saved through
 * Container and an overlay offers replay, the level list or Level18.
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

public class Level17 extends ApplicationAdapter implements Screen,EventListener,InputProcessor {
	
	/**
	 * World size in camera units; every position, hit box and button region below is in this 480
	 * by 800 space, not device pixels.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	
	private OrthographicCamera camera;
	private InputMultiplexer plexer;
	
	//width and height of screen
	private float width, height;	
	
	
	/**
	 * Textures come from LoadingScreen.manager, so this screen swaps and draws them but does not
	 * dispose them.
	 */
	private Texture backgroundimage,playerVioletimage,playerGrey,slotOrange,slotGreen,slotBlue,slotDead,playerSelected,nextLevel;
	private TextureRegion background,playerViolet;
	
	public SpriteBatch batch;															//batch used for drawing
	/**
	 * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames.
	 */
	private final static int FRAME_COLS = 4, FRAME_ROWS = 3;
	
	private Texture explodeSheet;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
	private boolean levelComplete = false;
	
	private float stateTime;
	private BitmapFont font;															//Font used for printing text on screen;
	
	/**
	 * One counter shared by every player's step: moveAnimation adds or subtracts 10 per frame and
	 * ends the step when it reaches plus or minus the player's width or height.
	 */
	private int distance = 0;																	//Check current moved distance in animation
	
	public ArrayList<Player> player;

	/**
	 * Set when another player occupies the target cell, which blocks that direction; cleared on
	 * touchDown and when a step in that direction finishes.
	 */
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;//Check collision
	
	public ArrayList<Slot>slot;
	/**
	 * Per-frame drag in screen pixels, read once in render so every direction test in movePhysics
	 * sees the same values.
	 */
	private int deltaX = 0, deltaY = 0;
	
	/**
	 * Seconds rendered so far; keyDown ignores the back key until this reaches 0.1.
	 */
	private float wait = 0;
	
	private MainGame myGame;
	
	private int animationX = 0, animationY = 0, animationXf = 160, animationYf = 10;
	
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop=false;
	
	/**
	 * True between touchDown on a live player and touchUp; movePhysics acts only on the player at
	 * playerIndex while this is true.
	 */
	private boolean playerTouched = false;
	private int playerIndex = 0;
	/**
	 * Only stores the game; all textures, lists and the camera are created in show(), so render
	 * must not run before show.
	 */
	public Level17(MainGame g){
		this.myGame = g;
		}
	/**
	 * Order matters: movement and texture updates run before drawing so this frame shows their
	 * results, and detectButtons runs after batch.end, so a reset or screen change takes effect on
	 * the next frame.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// Deltas are whole pixels, so the checks against 1.5 in movePhysics need a drag of at
		// least 2 pixels in one frame.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		
		stateTime += Gdx.graphics.getDeltaTime();           	// Accumulate elapsed animation time
        // Non-looping, so once stateTime passes 12 frames times 0.025 s (0.3 s) the last frame is
        // returned and keeps being drawn.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		
		
		batch.begin();	
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// The explosion is drawn over the selected player (index 0 before any touch), shifted
		// up-left by 23 and 20 and enlarged to 138 pixels.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20,138,138);
		// Must stay between begin and end because it may draw the completion overlay with the
		// batch.
		checkProgress();
		batch.end();
		
		// Uses justTouched, so one press triggers at most one pass through the button regions.
		detectButtons();
		
		wait += delta;
	}

	/**
	 * Builds everything render needs; hide() disposes the batch and font, so each show creates
	 * fresh ones.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void show() {
		
		
		// Makes the back key reach keyDown instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		
		
		
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		//create the spritebatch
		batch = new SpriteBatch(); 
		
		// Setup input listener:		
		plexer = new InputMultiplexer();
		// This screen is the only processor, so touchDown, touchUp and keyDown here receive all
		// input.
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);

		//setup the camera
		camera = new OrthographicCamera();																	//create the camera
		// The y-down flag makes world y grow toward the bottom of the screen, matching touch
		// coordinates after unproject, which is why textures drawn upright are flipped.
		camera.setToOrtho(true, screenWidth, screenHeight); 													//set camera up
		// The viewport covers the full device screen, so the 480 by 800 world is stretched to the
		// device size.
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);                                                  //set view to correspond to device screensize
	
		
		//show ads
		MainGame.showAds = true;
		
		//font
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"),Gdx.files.internal("consolas_0.tga"),true);
		// The font is loaded with flip set to true to suit the y-down camera.
		font.setColor(Color.WHITE);
		
		//loading images from manager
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
		
		// No filter is set for this overlay texture, unlike the others.
		nextLevel = LoadingScreen.manager.get("nextLevel.png");
		
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		
		// Regions are flipped vertically so they draw upright under the y-down camera.
		background.flip(false, true);
		playerViolet.flip(false, true);

		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		
		// Needs the empty lists just created; createLevel fills players first because slots are
		// built from player 0.
		createLevel();
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Use the split utility method to create a 2D array of TextureRegions. This is
        // possible because this sprite sheet contains frames of equal size.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);

        // Place the regions into a 1D array in the correct order, starting from the top 
        // left, going across first. The Animation constructor requires a 1D array.
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        // Row-major order (across each row, then down) gives the frame sequence the Animation
        // plays.
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        // Initialize the Animation with the frame interval and array of frames
        explodeAnimation = new Animation(0.025f, explodeFrames); 
        // Starting well past the 0.3 s length keeps the explosion parked on its last frame until a
        // move sets stateTime to 0.
        stateTime = 10f;
	}
	
	
	
	//method to handle all physics
	public void movePhysics(){
		// Runs each frame while a live player is held; each of the four blocks below needs an
		// exact grid match, for example player 0 at (286,240) width 90 can only go right into a
		// slot at x 376 on row y 240.
		if(Gdx.input.isTouched() && playerTouched == true && player.get(playerIndex).getAlive()){
        	// Converts the touch to world units so it can be compared with player edges.
        	Vector3 touchPos = new Vector3();
	    	touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
		    camera.unproject(touchPos);
		    
		    // Every slot is tested in all four directions, but only one adjacent to the player in
		    // the drag's direction can match.
		    for(int i = 0;i < slot.size();i++){
		    //check right collisions
		    if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth()&&player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()&&slot.get(i).getX()==player.get(playerIndex).getX()+player.get(playerIndex).getWidth()&&deltaX>1.5)                   {
		    	// Scans all players for one occupying the target cell; the selected player never
		    	// matches itself because its width is not zero.
		    	for(int j = 0;j<player.size();j++){
		    	if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth()==player.get(j).getX()&&player.get(playerIndex).getY()==player.get(j).getY()){
	        		collisionRight = true; 
	        		}
		    	}
		    	// The isMoving check stops a second step from starting until moveAnimation
		    	// finishes the current one.
		    	if(!collisionRight&&!player.get(playerIndex).isMoving()){
	        		player.get(playerIndex).setRight(true);
	        		
	        		player.get(playerIndex).setMoving(true);
	        		slot.get(i).setTaken(true);
	        		animationOn = true;
	        		// Restarting stateTime replays the explosion from its first frame and lets
	        		// explosionAnimation later clear animationOn.
	        		stateTime = 0;	    		
	        		
	        		// The slot loses a life and the player takes the slot's value in the same
	        		// frame the step starts, not when it ends.
	        		slot.get(i).deductLives();
	        		player.get(playerIndex).deductValue(slot.get(i).getValue());
	        	}
	        }
		    
		  //check left collisions
		    if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.x <= player.get(playerIndex).getX()&&player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()&&slot.get(i).getX()==player.get(playerIndex).getX()-player.get(playerIndex).getWidth()&&deltaX < -1.5) {
		    	// Same occupancy scan for the cell one width to the left.
		    	for(int j = 0;j<player.size();j++){
			    	if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth()==player.get(j).getX()&&player.get(playerIndex).getY()==player.get(j).getY()){
		        		collisionLeft = true;
		        		
		        		}
			    	}
		        // Left steps start only for a drag of at most minus 2 pixels with the touch at or
		        // left of the player's left edge.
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
		    
		    //check down collisions    
		    if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.y <= player.get(playerIndex).getY()&&player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()&&slot.get(i).getY()==player.get(playerIndex).getY()-player.get(playerIndex).getHeight()&&deltaY < -1.5)
	        {
		    	// The "down" case targets the cell at smaller y, which under the y-down camera is
		    	// the one above on screen.
		    	for(int j = 0;j<player.size();j++){
			    	 if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight()==player.get(j).getY()&&player.get(playerIndex).getX()==player.get(j).getX()){
		        		collisionDown = true;
		             }
			    }
	        	// Example: player 2 at (286,600) moving down needs slot 6 at (286,510), touch y at
	        	// or below 600 and deltaY of minus 2 or less.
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
		    
		  //check up collisions
		    if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight()&&player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()&&slot.get(i).getY()==player.get(playerIndex).getY()+player.get(playerIndex).getHeight()&&deltaY > 1.5){
		    	// The "up" case targets the cell at larger y; for example player 0 at (286,240)
		    	// can enter slot 1 at (286,330) with deltaY of 2 or more.
		    	for(int j = 0;j<player.size();j++){
			    	 if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight()==player.get(j).getY()&&player.get(playerIndex).getX()==player.get(j).getX()){
		        		collisionUp = true;
		             }
			    }
	        	// As in the other directions, the slot is marked taken so it cannot start another
	        	// step before moveAnimation clears every slot's flag.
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
	 * Builds the three players in a fixed order; index 0 must exist before initializeSlots runs.
	 */
	public void initializePlayers(){
        Player p = new Player(286,240,90,90,14);
    	p.setTexture(playerGrey);
        p.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        player.add(p);
        
        p = new Player(106,510,90,90,19);
    	p.setTexture(playerGrey);
    	p.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        player.add(p);
        
        p = new Player(286,600,90,90,10);
    	p.setTexture(playerGrey);
    	p.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        player.add(p);
	}
	
	
	
	/**
	 * Builds nine slots, each first sized and positioned from player 0 (90 by 90, at x 376, y
	 * 240), then moved to its real cell by placeSlots; the list order here must match the indices
	 * placeSlots uses.
	 */
	public void initializeSlots(){
		
		float x,y,w,h;
		Slot s;
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, 9, 1);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, 2, 1);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, 7, 1);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, -2, 3);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, 6, 2);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, -1, 2);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, 8, 1);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, 5, 1);
		s.setTexture(slotOrange);
		slot.add(s);
		
		x = (int)player.get(0).getX();
		x = x+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		w = player.get(0).getWidth();
		h = player.get(0).getHeight();
		
		s = new Slot(x, y, w, h, 4, 2);
		s.setTexture(slotOrange);
		slot.add(s);
		
		
		// Every slot gets linear filtering once its texture is set.
		for (int i = 0; i < slot.size();i++){
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Assumes exactly nine slots from initializeSlots; fewer would make slot.get fail. Cells are
	 * 90 apart, on columns 106, 196 and 286 and rows 240 to 600.
	 */
	public void placeSlots(){
		slot.get(0).setX(196);
    	slot.get(0).setY(330);
    	
    	slot.get(1).setX(286);
    	slot.get(1).setY(330);
    	
    	slot.get(2).setX(106);
    	slot.get(2).setY(420);
    	
    	slot.get(3).setX(196);
    	slot.get(3).setY(420);
    	
    	slot.get(4).setX(286);
    	slot.get(4).setY(420);
    	
    	slot.get(5).setX(196);
    	slot.get(5).setY(510);
    	
    	slot.get(6).setX(286);
    	slot.get(6).setY(510);
    	
    	slot.get(7).setX(106);
    	slot.get(7).setY(600);
    	
    	
    	slot.get(8).setX(196);
    	slot.get(8).setY(600);
    	
    	
	}
	
	/**
	 * Draws each player, then its value if alive, then the selection overlay on top when touched.
	 */
	public void drawPlayers(){
        for(int i = 0; i<player.size();i++){
        	batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
        if(player.get(i).getAlive()){
        	// The x offset depends on sign and digit count; for value 14 at x 286 the text starts
        	// at 300, with y a quarter of the height plus 5 below the top.
        	if(player.get(i).getValue()>9){
            	font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
            }
            else if (player.get(i).getValue()<=9&&player.get(i).getValue()>0){
            	font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+player.get(i).getWidth()/2-13, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
            }
            else if (player.get(i).getValue()>=-9&&player.get(i).getValue()<0){
            	font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
            }
            else if (player.get(i).getValue()<-9){
               font.getData().setScale(0.9500f);
               font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+1, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
                   
            }
            // The scale is put back every time, so a shrunk value never affects later text in the
            // frame.
            font.getData().setScale(1f); 
        }
            	
            // The overlay is drawn even for dead players if their touched flag is set.
            if(player.get(i).isTouched()){
        	batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
        	}
        }
	}
	
/**
 * Draws every slot's texture; values are printed only for live slots, with x offset chosen by the
 * value's range.
 */
public void drawSlots(){
		
        for(int i = 0; i<slot.size();i++){
        	batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());

        	//draw slot value
        if(slot.get(i).getAlive()){
        	if(slot.get(i).getValue()>9){
            	font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/8+8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
            } 
            else if (slot.get(i).getValue()<0){
            	// Negative values start further left, at an eighth of the width minus 2, which is
            	// x plus 9.25 for width 90.
            	font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+(slot.get(i).getWidth()/8)-2, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
            }
            else{
            	// Values 0 to 9 start at a quarter of the width plus 8, which is x plus 30.5 for
            	// width 90.
            	font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/4+8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
            }
        	
        }
        }
	}


	/**
	 * Only clears animationOn once a second has passed since the last move set stateTime to 0.
	 */
	public void explosionAnimation(){
		

        
        if(stateTime>=1){
        	animationOn = false;
        }
	}

	/**
	 * Advances every player that has a direction flag by 10 units per frame; all players share one
	 * distance counter.
	 */
	public void moveAnimation(){
	for(int i = 0;i<player.size();i++){
//Move right	
		if(player.get(i).getRight()){
			
        	// The position is truncated to an int before adding 10, so it stays on whole units.
        	player.get(i).setX((int)player.get(i).getX()+10);
    		distance+=10;
    		animationX = (int)player.get(i).getX();
    		animationY = (int)player.get(i).getY();
    		
    		// Stops after 9 frames for width 90; it fires only because the width is a multiple of
    		// 10, since distance is compared for exact equality.
    		if(distance == player.get(i).getWidth()){
    			player.get(i).setRight(false);
    			player.get(i).setMoving(false);
    			distance = 0;
    			collisionRight = false;
    			
    			// Every slot, not only the one entered, is released once the step ends.
    			for(int j = 0; j< slot.size();j++){
    				slot.get(j).setTaken(false);
    						
    				
    				}
    			}
    		}
//Move left
		if(player.get(i).getLeft()){
        	// A left step mirrors the right one, counting distance down to minus the width.
        	player.get(i).setX((int)player.get(i).getX()-10);
        	distance-=10;
    		if(distance == -player.get(i).getWidth()){
    		    player.get(i).setLeft(false);
    		    player.get(i).setMoving(false);
    		    distance = 0;
    		    collisionLeft = false;
    		    for(int j = 0; j< slot.size();j++){
    				slot.get(j).setTaken(false);
    				
    				}
        	}
    	}
//move up
		if(player.get(i).getUp()){
        	// Y grows downward with this camera, so an "up" step moves the player toward the
        	// bottom of the screen.
        	player.get(i).setY((int)player.get(i).getY()+10);
        	distance+=10;
    		if(distance == player.get(i).getHeight()){
    			player.get(i).setUp(false);
    			player.get(i).setMoving(false);
    			distance = 0;
    			collisionUp = false;
    			
    			for(int j = 0; j< slot.size();j++){
    				slot.get(j).setTaken(false);
    				
    				}
    			}
    		}
//move down	
		if(player.get(i).getDown()){
        	// A "down" step decreases y, ending when distance reaches minus the height (minus 90).
        	player.get(i).setY((int)player.get(i).getY()-10);
        	distance-=10;
    		if(distance == -player.get(i).getHeight()){
    			player.get(i).setDown(false);
    			player.get(i).setMoving(false);
    			distance = 0;
    			collisionDown = false;
    			
    			for(int j = 0; j< slot.size();j++){
    				slot.get(j).setTaken(false);
    				
    				}
    			}
    		}
		}
	
	}

	/**
	 * Order is required: slots read player 0's size and position, and placeSlots needs all nine
	 * slots.
	 */
	public void createLevel(){
		initializePlayers();
		initializeSlots();
		placeSlots();
	}

	/**
	 * Rebuilds players and slots from scratch; levelComplete, playerIndex, playerTouched and
	 * stateTime are left as they are, so the caller handles levelComplete.
	 */
	public void resetLevel(){
        distance = 0;
        collisionRight = false;
        collisionLeft = false;
        collisionUp = false;
        collisionDown = false;
        
        // Clearing before createLevel stops players and slots from being added twice.
        slot.clear();
        player.clear();	
        createLevel();
	}

	/**
	 * Picks each slot's texture from its lives each frame: 1 orange, 2 green, 3 blue, other counts
	 * keep the current texture.
	 */
	public void checkSlots(){
		for(int i = 0;i<slot.size();i++){
			if(slot.get(i).getLives()==1){
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if(slot.get(i).getLives()==2){
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if(slot.get(i).getLives()==3){
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			// Tested last so a dead slot always ends up with the dead texture, assigned to image
			// directly rather than through setTexture.
			if(!slot.get(i).getAlive()){
				slot.get(i).image = slotDead;
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * Each frame, any player that is no longer alive gets the violet texture.
	 */
	public void checkPlayers(){
		for(int i = 0;i<player.size();i++){
			if(!player.get(i).getAlive()){
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * Counts players that are not alive; the level completes only when that count equals the list
	 * size, so an empty list never completes.
	 */
	public void checkProgress(){
		
		int x = 0;
		for(int i =0; i<player.size();i++){
			if(!player.get(i).getAlive()){
				x+=1;
				// Runs on every frame while all players are dead, so the flag is set and
				// Container.save is called repeatedly.
				if(x==player.size()){
					levelComplete = true;
					Container.level17 = true;
					Container.save();
					}
				}
			}
		// The overlay covers x 35 to 454 and y 213 to 487, the area where the completion buttons
		// in detectButtons sit.
		if(levelComplete){
		batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}
	
/**
 * Hit-tests one fresh touch in world units; the regions are independent ifs, split by
 * levelComplete into bottom-bar buttons while playing and overlay buttons once complete.
 */
public void detectButtons(){
		
		if(Gdx.input.justTouched()){
			
			Vector3 touchPos = new Vector3();
	    	touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
		    camera.unproject(touchPos);
		    
		    if(touchPos.x>390&&touchPos.y >700&&!levelComplete){
	    		resetLevel();
	    	}
	    	
	    	if(touchPos.x>201&&touchPos.x<289&&touchPos.y >728&&!levelComplete){
	    		// Clearing the input processor before changing screens stops this screen from
	    		// getting more input events.
	    		Gdx.input.setInputProcessor(null);
	    		myGame.setScreen(new LevelScreen(myGame));
	    	}
	    	
	    	// Overlay region for the level list: x 51 to 134, y 403 to 469.
	    	if(touchPos.x>51&&touchPos.x<134&&touchPos.y >403&&touchPos.y <469&&levelComplete){
	    		Gdx.input.setInputProcessor(null);
	    		myGame.setScreen(new LevelScreen(myGame));
	    	}
	    	
	    	// Bottom-left region returns to the main menu while the level is still in progress.
	    	if(touchPos.x<100&&touchPos.y >720&&!levelComplete){
	    		Gdx.input.setInputProcessor(null);
	    		myGame.setScreen(new MainMenu(myGame));
	    	}
	    	
	    	// Replay clears levelComplete first, because resetLevel does not.
	    	if(touchPos.x>367&&touchPos.x<442&&touchPos.y >403&&touchPos.y <472&&levelComplete){
		    	levelComplete = false;
		    	resetLevel();			    		
	    	}
	    	
	    	// Next-level region, x 148 to 353 and y 307 to 467, saves again before opening
	    	// Level18.
	    	if(touchPos.x>148&&touchPos.x<353&&touchPos.y >307&&touchPos.y <467&&levelComplete){
	    		Gdx.input.setInputProcessor(null);
	    		Container.save();
	    		myGame.setScreen(new Level18(myGame));
	    	}
	}
}	

	/**
	 * Disposes only the batch and font this screen created in show.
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
	public void resume() {
	
	}

	@Override
	public void dispose() {
	
	}

	/**
	 * Never consumes an event.
	 */
	@Override
	public boolean handle(Event event) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
    	// Requires setCatchBackKey from show; the 0.1 s wait ignores a back press during the first
    	// frames after the screen appears.
    	if(keycode == Keys.BACK&&  wait >=0.1){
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
	 * Selects the first live player whose box, widened by 30 units on every side, contains the
	 * touch; for player 0 at (286,240) that is x 256 to 406 and y 210 to 360.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		 // Reads the pointer from Gdx.input rather than the screenX and screenY arguments.
		 Vector3 touchPos = new Vector3();
	    	touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
		    camera.unproject(touchPos);
		    
		    for(int j = 0 ; j< player.size();j++){
		    // Neighbouring players' widened boxes can overlap, and the lower list index wins
		    // because the loop returns on the first match.
		    if(touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30&& player.get(j).getAlive()){
		    	player.get(j).setTouched(true);
		    	collisionRight = false;
		    	collisionLeft = false;
		    	collisionUp = false;
		    	collisionDown = false;
		    	playerTouched = true;
		    	playerIndex = j;
		    	// Returns false even on a hit, so the event is not reported as consumed.
		    	return false;
		    	}
		    }
		return false;
	}

	/**
	 * Any release deselects every player and ends dragging, so movePhysics starts nothing until
	 * the next touchDown.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for(int j = 0 ; j< player.size();j++){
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
