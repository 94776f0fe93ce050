/*
 * A libGDX screen for one puzzle level, with three numbered players and nine numbered slots placed
 * on a grid of 90-unit cells. Pressing near a live player selects it (touchDown sets playerIndex).
 * A fast enough drag toward an adjacent live, free slot starts a one-cell move: movePhysics
 * charges the slot a life and subtracts its value from the player, and moveAnimation then slides
 * the player 10 units per frame. The checkSlots and checkPlayers methods swap textures to match
 * the new state, and checkProgress marks the level complete once no player is alive. The show
 * method must run before render, because it creates the batch, camera, font and lists that every
 * other method uses.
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

public class Level26 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	
	public SpriteBatch batch;
	/**
	 * Virtual world size; the camera maps these units onto the real screen, so every hard-coded
	 * position and touch rectangle below is in this 480x800 space.
	 */
	public static int screenWidth=480, screenHeight=800;
	private MainGame myGame;
	private Texture backgroundimage, playerGrey, playerVioletimage, nextLevel, slotOrange, slotGreen, slotViolet, slotBlue, playerSelected, slotDead;
	private float width, height;
	private TextureRegion background, playerViolet;  
    private BitmapFont font;
    private OrthographicCamera camera;
    private boolean levelComplete=false;
    /**
     * Signed units travelled by the current move, shared by all players; a move ends when it
     * reaches plus or minus one cell width or height.
     */
    private int distance=0;
    /**
     * Set when another player already occupies the target cell in that direction; cleared at move
     * end, on reset and on each new selection.
     */
    private boolean collisionLeft=false, collisionRight=false, collisionUp=false, collisionDown=false;
    public ArrayList<Player> player; 
    public ArrayList<Slot> slot; 
    private InputMultiplexer plexer;
    /**
     * Per-frame drag deltas in screen pixels, read once per frame in render; their sign picks the
     * drag direction in movePhysics.
     */
    private int deltaX= 0, deltaY=0;
    /**
     * Seconds rendered so far; keyDown ignores the back key until it reaches 0.1.
     */
    private float wait=0;
    private TextureRegion[] explodeFrames;
    private Texture explodeSheet;
    private Animation<TextureRegion> explodeAnimation;
    /**
     * Playback time of the explosion; show starts it at 10, far past the 12 x 0.025 = 0.3 s clip,
     * so nothing replays until a move sets it back to 0.
     */
    private float stateTime;
    private TextureRegion currentFrame; 
    private int animationX=0, animationY=0, animationXf=160, animationYf=10;
    private boolean animationOn=false, animationXon=false, animationYon=true, animationStop=false;
    private boolean playerTouched=false;
    /**
     * Index of the selected player; render dereferences it every frame, so it must stay below
     * player.size(), which is 3 after every createLevel.
     */
    private int playerIndex=0; 
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3; 
    
    public Level26(MainGame g)
    {
    	myGame = g;
    }
    
	@Override
	public void render(float delta) {
	// Per-frame order: read input deltas, start moves, advance moves, refresh textures, then draw,
	// then handle buttons, so a move started this frame is already advanced by 10 before it is
	// drawn.
	Gdx.gl.glClearColor(1, 1, 1, 1); 
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	camera.update();
	batch.setProjectionMatrix(camera.combined);
	deltaX=Gdx.input.getDeltaX();
	deltaY=Gdx.input.getDeltaY();
	movePhysics();
	moveAnimation();
	checkSlots();
	checkPlayers();
    stateTime += Gdx.graphics.getDeltaTime();
    // Non-looping, so once stateTime passes 0.3 s this returns the final frame on every later
    // call.
    currentFrame = explodeAnimation.getKeyFrame(stateTime, false); 
	batch.begin();
	batch.draw(background,0,0,screenWidth,screenHeight);
	drawSlots();
	drawPlayers();
	explosionAnimation();
	// The explosion frame is drawn every frame at the selected player, offset by -23/-20 and
	// enlarged to 138 so it extends past the 90-unit tile on all sides.
	batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
	checkProgress();
	batch.end();
	detectButtons();
	wait+=delta;
	
	
	}

	
	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth(); height = Gdx.graphics.getHeight(); batch = new SpriteBatch();
		plexer=new InputMultiplexer(); plexer.addProcessor(this); Gdx.input.setInputProcessor(plexer);
		// A y-down camera (first argument true), so larger y is lower on screen; the textures and
		// font are flipped vertically to match.
		camera = new OrthographicCamera(); camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		MainGame.showAds=true;
		// The last argument flips glyphs for the y-down camera.
		font=new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true); font.setColor(Color.WHITE);
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg"); backgroundimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerGrey = LoadingScreen.manager.get("playerGrey.png"); playerGrey.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png"); playerVioletimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerSelected = LoadingScreen.manager.get("playerSelected.png"); playerSelected.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotOrange = LoadingScreen.manager.get("slotOrange.png"); slotOrange.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotGreen = LoadingScreen.manager.get("slotGreen.png"); slotGreen.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotViolet = LoadingScreen.manager.get("slotViolet.png"); slotViolet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotBlue = LoadingScreen.manager.get("slotBlue.png"); slotBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);	
		slotDead = LoadingScreen.manager.get("slotDead.png"); slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		nextLevel = LoadingScreen.manager.get("nextLevel.png"); 
		background = new TextureRegion(backgroundimage); playerViolet=new TextureRegion(playerVioletimage);
		// The lists are created here and filled by createLevel; resetLevel later clears and
		// refills the same lists.
		background.flip(false, true); playerViolet.flip(false, true); player = new ArrayList<Player>(); slot = new ArrayList<Slot>(); 
		createLevel();
	    explodeSheet = LoadingScreen.manager.get("explosion_animation.png"); explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    // Cuts the sheet into a 3-row by 4-column grid and copies it row by row into a flat array
	    // of 12 frames at 0.025 s each.
	    TextureRegion[][] tmp = TextureRegion.split(explodeSheet, 
	            explodeSheet.getWidth() / FRAME_COLS,
	            explodeSheet.getHeight() / FRAME_ROWS);              
	    this.explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
	    int index = 0;
	    for (int i = 0; i < FRAME_ROWS; i++) {
	        for (int j = 0; j < FRAME_COLS; j++) {
	            this.explodeFrames[index++] = tmp[i][j];
	        }
	    }
	    explodeAnimation = new Animation(0.025f, explodeFrames);
	    stateTime = 10f;
	}
	
	
	public void movePhysics()
	{
		// Acts only while the finger is down on a selected live player; the four blocks below test
		// right, left, decreasing-y and increasing-y moves against every slot.
		if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive())
		 	{															
			Vector3 touchPos = new Vector3(); touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0); camera.unproject(touchPos);
			for(int i=0; i<slot.size(); i++)
			{	
		        if(Gdx.input.isTouched() && !slot.get(i).isTaken()){ 
			        // A right move needs the touch past the player's right edge, the slot on the
			        // same row, alive, directly adjacent (slot.x == player.x + width) and a drag
			        // faster than 1.5 px this frame.
			        if((touchPos.x) >=(player.get(playerIndex).getX()+player.get(playerIndex).getWidth())&&(player.get(playerIndex).getY()==slot.get(i).getY()) && slot.get(i).getAlive()){
			        if(slot.get(i).getX()==player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > 1.5)
			        {for(int j=0; j<player.size(); j++) if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth() == player.get(j).getX() && (player.get(playerIndex).getY()==player.get(j).getY())) collisionRight=true;
			        if(!collisionRight && !player.get(playerIndex).isMoving())  
			        {
		        	player.get(playerIndex).setRight(true); player.get(playerIndex).setMoving(true); 
		        	// Marking the slot taken stops the later blocks in this loop from starting a
		        	// second move this frame; stateTime = 0 restarts the explosion.
		        	slot.get(i).setTaken(true); animationOn=true; stateTime=0; 
		        	slot.get(i).deductLives(); 
		        	player.get(playerIndex).deductValue(slot.get(i).getValue()); 
		        	}}
		        }}
		        if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
			        // Mirror of the right case: for example, player 0 at (286,150) with slot 0 at
			        // (196,150) moves left when the touch x is at most 286 and deltaX < -1.5,
			        // because 286 - 90 = 196.
			        if((touchPos.x) <=(player.get(playerIndex).getX())&&(player.get(playerIndex).getY()==slot.get(i).getY()) && slot.get(i).getAlive()){
			        if(slot.get(i).getX()==player.get(playerIndex).getX()-player.get(playerIndex).getWidth() && deltaX < -1.5)
			        {for(int j=0; j<player.size(); j++) if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth() == player.get(j).getX() && (player.get(playerIndex).getY())==player.get(j).getY()) collisionLeft=true;
			        if(!collisionLeft && !player.get(playerIndex).isMoving())  
			        {
		        	player.get(playerIndex).setLeft(true); player.get(playerIndex).setMoving(true); 
		        	slot.get(i).setTaken(true); animationOn=true; stateTime=0; 
		        	slot.get(i).deductLives(); 
		        	player.get(playerIndex).deductValue(slot.get(i).getValue());
		        	}}
		        }}
		        if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
			        // Touch at or above the player's top in y-down space and a slot one cell lower
			        // in y; the move sets Down, which makes moveAnimation decrease y.
			        if((touchPos.y) <=(player.get(playerIndex).getY())&&(player.get(playerIndex).getX()==slot.get(i).getX()) && slot.get(i).getAlive()){
			        if(slot.get(i).getY()==player.get(playerIndex).getY()-player.get(playerIndex).getHeight() && deltaY < -1.5)
			        {for(int j=0; j<player.size(); j++) if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight() == player.get(j).getY() && (player.get(playerIndex).getX())==player.get(j).getX()) collisionDown=true;
			        if(!collisionDown && !player.get(playerIndex).isMoving())  
			        {
		        	player.get(playerIndex).setDown(true); player.get(playerIndex).setMoving(true); 
		        	slot.get(i).setTaken(true); animationOn=true; stateTime=0; 
		        	slot.get(i).deductLives(); 
		        	player.get(playerIndex).deductValue(slot.get(i).getValue());
		        	}}
		        }}
		        if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
			        // Touch at or below the player's bottom edge and a slot one cell higher in y
			        // with deltaY > 1.5; setUp makes moveAnimation increase y.
			        if((touchPos.y) >=(player.get(playerIndex).getY()+player.get(playerIndex).getHeight())&&(player.get(playerIndex).getX()==slot.get(i).getX()) && slot.get(i).getAlive()){
			        if(slot.get(i).getY()==player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY > 1.5)
			        {for(int j=0; j<player.size(); j++) if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight() == player.get(j).getY() && (player.get(playerIndex).getX())==player.get(j).getX()) collisionUp=true;
			        if(!collisionUp && !player.get(playerIndex).isMoving())  
			        {
		        	player.get(playerIndex).setUp(true); player.get(playerIndex).setMoving(true); 
		        	slot.get(i).setTaken(true); animationOn=true; stateTime=0; 
		        	slot.get(i).deductLives(); 
		        	player.get(playerIndex).deductValue(slot.get(i).getValue());
		        	}}
		        }}
		        
			}
		 	
		 }
		return;
	}
	
	
	public void initializePlayers()
	{
		// Three players at (286,150), (196,420) and (286,600), all 90x90; the last argument is
		// each player's starting number.
		Player np=new Player(286, 150, 90, 90, 12); np.setTexture(playerGrey); np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np); 
		np=new Player(196,14*30,90,90, 18);	np.setTexture(playerGrey); np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);	
		np=new Player(286, 20*30,90,90, 15); np.setTexture(playerGrey); np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
	}
	
	public void initializeSlots()
	{
		Slot ns;
		// All nine slots are first created at player 0's right neighbour with player 0's size;
		// placeSlots then moves each to its real cell, so it depends on exactly this count and
		// order.
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,1); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,3); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,3); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,3); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,4); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,4); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,2); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,4); 
		ns.setTexture(slotOrange); slot.add(ns);
		ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,1); 
		ns.setTexture(slotOrange); slot.add(ns);
		for(int i=0; i<slot.size(); i++) slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	public void placeSlots()
	{
		// Slot 0 is left of player 0, slot 5 right of player 1 and slot 8 left of player 2; the
		// rest fill the rows between them.
		slot.get(0).setX(196); slot.get(0).setY(150);
		slot.get(1).setX(196); slot.get(1).setY(240);
		slot.get(2).setX(286); slot.get(2).setY(240);
		slot.get(3).setX(196); slot.get(3).setY(330);
		slot.get(4).setX(286); slot.get(4).setY(330);
		slot.get(5).setX(286); slot.get(5).setY(420);
		slot.get(6).setX(196); slot.get(6).setY(510);
		slot.get(7).setX(286); slot.get(7).setY(510);
		slot.get(8).setX(196); slot.get(8).setY(600);
	}
	
	
    public void drawPlayers()
    {
    	for(int i=0; i<player.size() ; i++)
    	{
    		// The tile is drawn for every player, but its number only while alive; the selection
    		// overlay is drawn on top when touched.
    		batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(),player.get(i).getHeight());
    		if(player.get(i).getAlive())
    		{
     		// Number positions are chosen by digit count and sign, e.g. value 5 is drawn at x + 45
     		// - 13 = x + 32, and values below -9 shrink the font to 0.95; a value of 0 draws no
     		// number.
     		if(player.get(i).getValue()>9) font.draw(batch, ""+player.get(i).getValue(), (int) player.get(i).getX()+14, (int) player.get(i).getY()+player.get(i).getHeight()/4+5);
    		else if(player.get(i).getValue()<=9 && player.get(i).getValue()>0) font.draw(batch, ""+player.get(i).getValue(), (int) player.get(i).getX()+player.get(i).getWidth()/2-13, (int) player.get(i).getY()+player.get(i).getHeight()/4+5);
    		else if(player.get(i).getValue()>=-9 && player.get(i).getValue()<0) font.draw(batch, ""+player.get(i).getValue(), (int) player.get(i).getX()+14, (int) player.get(i).getY()+player.get(i).getHeight()/4+5);
    		else if(player.get(i).getValue()<-9) {font.getData().setScale(0.95f); font.draw(batch, ""+player.get(i).getValue(), (int) player.get(i).getX()+1, (int) player.get(i).getY()+player.get(i).getHeight()/4+5);}
    		// Restores scale after the < -9 case so the next player and the slots draw at full
    		// size.
    		font.getData().setScale(1f);
    		}
    		if(player.get(i).isTouched())
    		{
    			batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(),player.get(i).getHeight());
    		}
    	}
    	
    } 
    
    public void drawSlots()
    {
    	for(int i=0; i<slot.size() ; i++)
    	{
    		batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(),slot.get(i).getHeight());
    		if(slot.get(i).getAlive())
    		{ 
    		// Slot numbers: above 9 at x + 11 + 8, negative at x + 11 - 2, otherwise at x + 22 + 8
    		// (for a 90-wide slot, width/8 and width/4 give 11 and 22 in integer math).
    		if(slot.get(i).getValue()>9) font.draw(batch, ""+slot.get(i).getValue(), (int) slot.get(i).getX()+slot.get(i).getWidth()/8+8, (int) slot.get(i).getY()+slot.get(i).getHeight()/4+5);
    		else if(slot.get(i).getValue()<0) font.draw(batch, ""+slot.get(i).getValue(), (int) slot.get(i).getX()+slot.get(i).getWidth()/8-2, (int) slot.get(i).getY()+slot.get(i).getHeight()/4+5);
    		else font.draw(batch, ""+slot.get(i).getValue(), (int) slot.get(i).getX()+slot.get(i).getWidth()/4+8, (int) slot.get(i).getY()+slot.get(i).getHeight()/4+5);
    		}
    	}
    }
    
    
    public void explosionAnimation()
    {
		// Only clears animationOn one second after a move began; playback itself follows stateTime
		// in render.
		if(stateTime>=1) animationOn=false;
    }

    
    public void moveAnimation()
    {
     	for(int i=0; i<player.size(); i++)
     	{
    	 // Each moving player advances 10 units per frame and stops when distance equals exactly
    	 // one cell; this needs width and height to be multiples of 10, or the equality never
    	 // holds and the move never stops.
    	 if(player.get(i).getRight()) {player.get(i).setX((int) player.get(i).getX()+10); distance+=10; animationX=(int) player.get(i).getX(); animationY=(int) player.get(i).getY(); if(distance==player.get(i).getWidth()) {player.get(i).setRight(false); player.get(i).setMoving(false); distance=0; collisionRight=false; for(int j=0; j<slot.size(); j++) slot.get(j).setTaken(false); }} 
    	 // On finish every slot's taken flag is cleared, not just the one entered, so any slot can
    	 // be targeted again.
    	 if(player.get(i).getLeft()) {player.get(i).setX((int) player.get(i).getX()-10); distance-=10; if(distance==-player.get(i).getWidth()) {player.get(i).setLeft(false); player.get(i).setMoving(false); distance=0; collisionLeft=false;  for(int j=0; j<slot.size(); j++) slot.get(j).setTaken(false);}} 
    	 if(player.get(i).getUp()) {player.get(i).setY((int) player.get(i).getY()+10); distance+=10; if(distance==player.get(i).getHeight()) {player.get(i).setUp(false); player.get(i).setMoving(false); distance=0; collisionUp=false;  for(int j=0; j<slot.size(); j++) slot.get(j).setTaken(false);}} 
    	 if(player.get(i).getDown()) {player.get(i).setY((int) player.get(i).getY()-10); distance-=10; if(distance==-player.get(i).getHeight()) {player.get(i).setDown(false); player.get(i).setMoving(false); distance=0; collisionDown=false;  for(int j=0; j<slot.size(); j++) slot.get(j).setTaken(false);}}
    	
    	}
    }
    
    
    public void createLevel()
    {
    	initializePlayers(); initializeSlots(); placeSlots();  
    }
    
    /**
     * Restores the starting layout without changing levelComplete, stateTime or playerIndex.
     */
    public void resetLevel()
    {
	distance=0; collisionRight=false; collisionLeft=false; collisionUp=false; collisionDown=false; 
	slot.clear(); player.clear();
	createLevel();
    }
    
    public void checkSlots()
    {
    	for(int i=0; i<slot.size(); i++)
    	{
    	// Life count picks the slot colour: 1 orange, 2 green, 3 blue, 4 violet; a dead slot is
    	// then overridden with slotDead by assigning image directly.
    	if(slot.get(i).getLives()==1) slot.get(i).setTexture(slotOrange);
    	if(slot.get(i).getLives()==2) slot.get(i).setTexture(slotGreen);
    	if(slot.get(i).getLives()==3) slot.get(i).setTexture(slotBlue);
    	if(slot.get(i).getLives()==4) slot.get(i).setTexture(slotViolet);
    	if(!slot.get(i).getAlive()) slot.get(i).image=slotDead;
    	// Runs every frame, so the filter is reapplied to whatever texture was just chosen.
    	slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    	}
    }
    
    public void checkPlayers()
    {
    	for(int i=0; i<player.size(); i++)
    	{
    		// Players that are no longer alive switch to the violet texture; the number is also
    		// hidden by drawPlayers.
    		if(!player.get(i).getAlive()) { player.get(i).setTexture(playerVioletimage); player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear); }
    	}
    }
    
    public void checkProgress()
    {
    	int x=0;
   	 	for(int i=0; i<player.size(); i++)
   	 	{
    	 // Counts players that are no longer alive; completion needs all of them, so an empty list
    	 // never completes. While complete this sets the flag and calls Container.save() again on
    	 // every frame.
    	 if(!player.get(i).getAlive()) 
    	 { x++; if(x==player.size()) {levelComplete=true; Container.level26 = true; Container.save();} } 
    	}
   	 	if(levelComplete)  batch.draw(nextLevel, 35, 213, 419, 274);
    }
    
    public void detectButtons()
    {
    	// Handles only the first frame of a press; touch rectangles are in the 480x800 y-down
    	// camera space.
    	if(Gdx.input.justTouched())
    	{
    		Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
             
           // Bottom-right corner resets the level while it is still in progress.
           if(touchPos.x>390 && touchPos.y>700 && !levelComplete) resetLevel(); 
           
           if(touchPos.x>201 && touchPos.x<289 && touchPos.y>728 && !levelComplete)
           {
      	    // Input is detached before switching screens so this screen's processor stops
      	    // receiving events.
      	    Gdx.input.setInputProcessor(null); 
      	    myGame.setScreen(new LevelScreen(myGame));
           } 
           
           // The next three rectangles act only on the completion panel, drawn at (35,213) with
           // size 419x274.
           if(touchPos.x>51 && touchPos.x<134 && touchPos.y>403 && touchPos.y<469 && levelComplete)
           {
      	    Gdx.input.setInputProcessor(null); 
      	    myGame.setScreen(new LevelScreen(myGame));
           } 
           
           if(touchPos.x<100 && touchPos.y>720 && !levelComplete)
           {
              Gdx.input.setInputProcessor(null); 
              myGame.setScreen(new MainMenu(myGame));
           } 
           
           if(touchPos.x>367 && touchPos.x<442 && touchPos.y>403 && touchPos.y<472 && levelComplete)
           {
        	  // The flag is cleared before resetLevel because resetLevel itself never touches it.
        	  levelComplete=false;
        	  resetLevel();
           } 
           
           if(touchPos.x>148 && touchPos.x<353 && touchPos.y>307 && touchPos.y<467 && levelComplete)
           {
    	      Gdx.input.setInputProcessor(null); 
    	      Container.save();
       	      myGame.setScreen(new Level27(myGame));
         
            } 
           
    	}
    }

	@Override
	public void hide() {
		// Only the batch and font are created here; the textures come from LoadingScreen.manager
		// and are not disposed by this screen.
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
	// Back returns to the main menu only after 0.1 s of rendering; returning false lets the
	// multiplexer pass the key on.
	if(keycode==Keys.BACK) if(wait>=0.1){Gdx.input.setInputProcessor(null); myGame.setScreen(new MainMenu(myGame));}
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
     
	    for(int j=0; j<player.size(); j++)
	    {
	    // Hit box is the player tile widened by 30 units on every side; the first live player that
	    // matches becomes selected and all collision flags are cleared.
	    if(touchPos.x>(player.get(j).getX()-30) && touchPos.x<(player.get(j).getX()+player.get(j).getWidth()+30) && touchPos.y>(player.get(j).getY()-30) && touchPos.y<(player.get(j).getY()+player.get(j).getHeight()+30) && player.get(j).getAlive())
	    {player.get(j).setTouched(true); collisionRight=false; collisionLeft=false; collisionUp=false; collisionDown=false;  playerTouched=true; playerIndex=j; return false;}
	     }
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Releasing the finger deselects every player, which stops movePhysics from starting
		// moves; a move already underway still finishes in moveAnimation.
		for(int j=0; j<player.size(); j++) player.get(j).setTouched(false);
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
