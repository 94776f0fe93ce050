/*
 * Runs one puzzle level as a libGDX screen. Two numbered tiles sit above a grid of numbered slots,
 * two columns wide and four rows deep, and the user drags a selected tile one cell onto an
 * adjacent live slot. show() loads the shared textures, builds the tiles and slots, and slices the
 * explosion sheet. After that, render() does the following each frame: it reads the drag delta,
 * starts moves in movePhysics, steps them in moveAnimation, restyles slots and tiles from their
 * state, draws, then checks for completion and button taps. The touch callbacks set the selection
 * that movePhysics reads, while the collision flags, distance and the slots' taken marks are
 * shared between movePhysics and moveAnimation.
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
 * Touch and key input reach this class through the InputProcessor methods, because show()
 * registers it in an InputMultiplexer. Screen supplies show, render and hide.
 */
public class Level14 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
     
      
    public SpriteBatch batch;
    
    /**
     * Virtual resolution. The camera maps this 480 by 800 area onto the whole window, so every
     * position and touch region in this class is in these units, with y growing toward the bottom
     * of the screen.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    
    private TextureRegion background;
    
    private Texture backgroundimage;
    private TextureRegion playerViolet;
    private Texture playerGrey;
    private Texture playerVioletimage;
    private Texture slotOrange;
    private Texture slotBlue;
    private Texture slotGreen;
    private Texture playerSelected;
    private Texture slotDead;
    private Texture nextLevel;
    
    
    /**
     * The sheet is split into FRAME_COLS by FRAME_ROWS, which gives 12 frames. At 0.025 s per
     * frame the explosion lasts 0.3 s.
     */
    private Texture explodeSheet;
    private Animation<TextureRegion> explodeAnimation;
    private TextureRegion[] explodeFrames;
    private TextureRegion currentFrame;
    /**
     * Seconds since the last move started. movePhysics sets it to 0 and render adds the frame time
     * to it.
     */
    private float stateTime;
    private static final int				FRAME_COLS = 4;
    private static final int				FRAME_ROWS = 3;
    
        /**
         * Filled by initializeSlots in the order that placeSlots relies on, index 0 to 7.
         */
        public ArrayList<Slot> slot;
    
    
    private float width;
    private float height;
   
    private BitmapFont font;
    
    private OrthographicCamera camera;
    
    /**
     * The two tiles. Index 0 must exist before initializeSlots runs, because every slot copies its
     * size.
     */
    public ArrayList<Player> player;
    
    
    /**
     * Set by checkProgress once no tile is alive. It switches detectButtons from the in-level
     * buttons to the completion panel buttons.
     */
    private boolean levelComplete = false;
    
    
    /**
     * Pixels the moving tile has travelled in the current move, signed like its direction. It is
     * one counter for all tiles and is reset to 0 when a move ends.
     */
    private int distance = 0;
    /**
     * Set when the cell a direction leads to holds another tile. A flag stays set until a move in
     * that direction ends or the next touchDown, so a blocked direction stays blocked for the rest
     * of that touch.
     */
    private boolean collisionLeft = false;
    private boolean collisionRight = false;
    private boolean collisionUp = false;
    private boolean collisionDown = false;
    
    /**
     * Read from Gdx.input each render as the pointer movement since the last frame. Because they
     * are ints, the 1.5 thresholds in movePhysics need a movement of at least 2 px.
     */
    private int deltaX = 0; // positive = right, negative = left
    private int deltaY = 0; // positive = up, negative = down
    
    private InputMultiplexer plexer;
    
    /**
     * Seconds this screen object has rendered. keyDown ignores the back key until it reaches 0.1.
     */
    private float wait = 0;
    
    // animation
    private int animationX = 0;
    private int animationY = 0;
    private int animationXf = 60 + 100;
    private int animationYf = 10;
    private boolean animationOn = false;
    private boolean animationXon = false;
    private boolean animationYon = true;
    private boolean animationStop = false;
    
    
    /**
     * Selection set by touchDown and read by movePhysics. touchUp clears playerTouched but keeps
     * playerIndex, so the explosion keeps being drawn on the last selected tile.
     */
    private boolean playerTouched = false;
    private int playerIndex = 0;
    
    
    
    private MainGame myGame;
    
    /**
     * Only stores the game. All resources and level state are built in show(), so render depends
     * on show having run first.
     */
    public Level14(MainGame g){
    
        myGame = g;
        
    }
    
    @Override
	public void render (float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                
               camera.update();
                batch.setProjectionMatrix(camera.combined);
                
                // These are sampled once per frame so that all four direction tests in movePhysics
                // see the same drag step.
                deltaX = Gdx.input.getDeltaX();
                deltaY = Gdx.input.getDeltaY();
                
                
                // Order matters here. New moves start first, then every moving tile steps 10 px,
                // and then slot and tile textures follow the updated lives and alive flags before
                // anything is drawn.
                movePhysics();
                moveAnimation();
                checkSlots();
                checkPlayers();
                
                stateTime += Gdx.graphics.getDeltaTime();
		// With looping off, getKeyFrame holds the last frame once stateTime passes 0.3 s. The
		// value of 10 set in show() therefore keeps the sheet on its final frame until a move
		// resets stateTime.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
               
                
                batch.begin();
                
                
                
                
                // The background is drawn first and stretched over the full 480 by 800 area.
                // Slots, then tiles, then the explosion are layered on top of it.
                batch.draw(background, 0, 0, screenWidth, screenHeight);
                
                drawSlots();
                drawPlayers();
                
                explosionAnimation();
                
                // The 138 px frame surrounds the selected tile. With a 90 px tile at x, the frame
                // spans x - 23 to x + 115, so it overhangs 23 px on the left and 25 px on the
                // right. Vertically it overhangs 20 px above and 28 px below.
                batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
               
                // This call stays inside begin/end because it draws the completion panel over the
                // level.
                checkProgress();
                
                
                
                batch.end();
                
                // Taps that change level state or leave the screen are handled only after
                // batch.end(), outside the draw pass.
                detectButtons();
                
                
                // delta is added after the frame's work, so the first back press can be accepted
                // once 0.1 s of frames have passed.
                wait += delta;
	}
    
    
     /**
      * Builds everything render uses. Each call creates a new batch, font and input multiplexer
      * and rebuilds both lists, which hide() later disposes or leaves behind.
      */
     @Override
    	public void show () {
            
                // Keeps the Android back key from closing the app, so that keyDown receives
                // Keys.BACK.
                Gdx.input.setCatchBackKey(true);
                
                width = Gdx.graphics.getWidth();
                height = Gdx.graphics.getHeight();
                
                batch = new SpriteBatch();
                
                plexer = new InputMultiplexer();
                plexer.addProcessor(this);
                Gdx.input.setInputProcessor(plexer);
                
                camera = new OrthographicCamera();
                // The first argument true makes y grow downward, matching touch coordinates. This
                // is why the font and the texture regions below are flipped.
                camera.setToOrtho(true, screenWidth, screenHeight);
                // The viewport covers the whole window, so the 480 by 800 area is stretched to the
                // window size without keeping its aspect.
                Gdx.gl20.glViewport(0, 0, (int) width, (int) height); 
                
              
                MainGame.showAds = true;
                
                       
                // The final true flips glyphs vertically, so text reads upright under the y-down
                // camera.
                font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
                font.setColor(Color.WHITE);
                
                // Textures come from the shared asset manager in LoadingScreen. hide() disposes
                // only batch and font, not these.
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
                
                
                
                
                // The regions are flipped vertically to cancel the y-down camera. Textures drawn
                // directly, such as slots and overlays, are not flipped here.
                background.flip(false, true);
                playerViolet.flip(false, true);
                
                 
                // Both lists must exist before createLevel, which adds to them.
                player = new ArrayList<Player>();
                slot = new ArrayList<Slot>();
                
                
                createLevel();
                
                
                explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
                explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                
                // TextureRegion.split returns rows of columns, so tmp[i][j] is row i, column j.
                // The loop below copies them row by row into a flat 12-entry array.
                TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}
		explodeAnimation = new Animation(0.025f, explodeFrames);
		// Starting past the 0.3 s length keeps the explosion on its last frame until a move
		// happens.
		stateTime = 10f;	
    
    
    
    
    } 
    
    /**
     * Starts at most one move for the selected tile per matching slot test. A move starts only
     * while the user is touching, a live tile is selected, and the tile is not already moving. It
     * sets a direction flag, marks the target slot taken, restarts the explosion, and applies the
     * slot to both the slot and the tile. The tile itself is moved later, by moveAnimation.
     */
    public void movePhysics(){
        

            
            
            // Both playerTouched and the alive check come from touchDown's selection. Dead tiles
            // cannot start a move.
            if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()){ // only allow 1 shuffle
                
                // translate the mouse coordinates to screen coordinates
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos); // allowing me to treat my 480 x 800 resolution as my screen resolution
                
                
                // Each slot is tested against all four directions. A slot qualifies only when its
                // position equals the selected tile's position plus or minus one tile size, which
                // relies on tiles and slots sharing the exact 90 px grid, since positions are
                // compared with ==.
                for (int i = 0; i < slot.size(); i++){
                    
                    // moving right
                    if (!Gdx.input.isTouched() || slot.get(i).isTaken()){

                    }
                    
                    
                    else {

                       // Requires all of the following: the touch is past the tile's right edge,
                       // the slot is in the same row exactly one tile width to the right and
                       // alive, and the drag moved right by at least 2 px this frame.
                       if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() ==  slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5){
                         
                            // Looks for any tile already in the target cell. This includes dead
                            // tiles, so they still block the way.
                            for (int j = 0; j < player.size(); j++){
                                
                               if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()){
                            
                                collisionRight = true;
                            
                            }
                                
                            }
                            

                                if (!collisionRight && !player.get(playerIndex).isMoving()){ // without (!collisionRight), if someone is dead between the box, still can pass
                                    player.get(playerIndex).setRight(true);
                                    player.get(playerIndex).setMoving(true);
                                    // Marking the slot taken stops the other three direction
                                    // tests, and later frames, from using it again until the move
                                    // ends.
                                    slot.get(i).setTaken(true);
                                    
                               

                                    
                                    
                                    
                                    // animation
                                    
                                    animationOn = true;
                                    // Resetting stateTime restarts the explosion from its first
                                    // frame on the selected tile.
                                    stateTime = 0;
                                    
                                    
                                  
                                    // Runs once per move, at the moment the move starts, so the
                                    // slot loses one life and the tile is given the slot's value
                                    // through deductValue.
                                    slot.get(i).deductLives();
                                    player.get(playerIndex).deductValue(slot.get(i).getValue());

                                }
                           

                        }
                    

                            
                    }
                    
                    
                    
                    // moving left
                    if (!Gdx.input.isTouched() || slot.get(i).isTaken()){

                    }
                    
                    else {

                       // Mirror of the right test. The touch is at or left of the tile's left
                       // edge, the slot is one tile width to the left in the same row, and deltaX
                       // is at most -2.
                       if (touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() ==  slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5){

                            
                            for (int j = 0; j < player.size(); j++){
                                
                               // Any tile one width to the left in the same row blocks the move.
                               if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()){
                            
                                collisionLeft = true;
                            
                            }
                                
                            }
                            

                                // The guard, state changes and effects match the right branch, but
                                // use the left flag.
                                if (!collisionLeft && !player.get(playerIndex).isMoving()){ // without (!collisionLeft), if someone is dead between the box, still can pass
                                    player.get(playerIndex).setLeft(true);
                                    player.get(playerIndex).setMoving(true);
                                    slot.get(i).setTaken(true);
                                    
                               

                                    
                                    
                                    
                                    // animation
                                    
                                    animationOn = true;
                                    stateTime = 0;
                                    
                                    
                                  
                                    slot.get(i).deductLives();
                                    player.get(playerIndex).deductValue(slot.get(i).getValue());

                                }
                           

                        }
                    

                            
                    }
                
                    // moving down
                    if (!Gdx.input.isTouched() || slot.get(i).isTaken()){

                    }
                    
                    else {

                       // Decreasing y, which under the y-down camera is toward the top of the
                       // screen. The slot must be in the same column exactly one tile height above
                       // in screen terms, and deltaY must be at most -2.
                       if (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() ==  slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5){

                            
                            for (int j = 0; j < player.size(); j++){
                                
                               // Any tile one height toward smaller y in the same column blocks
                               // the move.
                               if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()){
                            
                                collisionDown = true;
                            
                            }
                                
                            }
                            

                                // Same effects as the other directions, using the down flag, which
                                // makes moveAnimation subtract from y.
                                if (!collisionDown && !player.get(playerIndex).isMoving()){ // without (!collisionDown), if someone is dead between the box, still can pass
                                    player.get(playerIndex).setDown(true);
                                    player.get(playerIndex).setMoving(true);
                                    slot.get(i).setTaken(true);
                                    
                               

                                    
                                    
                                    
                                    // animation
                                    
                                    animationOn = true;
                                    stateTime = 0;
                                    
                                    
                                  
                                    slot.get(i).deductLives();
                                    player.get(playerIndex).deductValue(slot.get(i).getValue());

                                }
                           

                        }
                    

                            
                    }
                    // moving up
                    if (!Gdx.input.isTouched() || slot.get(i).isTaken()){

                    }
                    
                    else {

                       // Increasing y, toward the bottom of the screen. For example, tile 0 at
                       // (146, 190) matches slot 0 at (146, 280), because 190 + 90 = 280, when the
                       // touch is at y 280 or more and the drag moved down by at least 2 px.
                       if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() ==  slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5){

                            
                            for (int j = 0; j < player.size(); j++){
                                
                               // Any tile one height toward larger y in the same column blocks the
                               // move.
                               if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()){
                            
                                collisionUp = true;
                            
                            }
                                
                            }
                            

                                // Same effects as the other directions, using the up flag, which
                                // makes moveAnimation add to y.
                                if (!collisionUp && !player.get(playerIndex).isMoving()){ // without (!collisionUp), if someone is dead between the box, still can pass
                                    player.get(playerIndex).setUp(true);
                                    player.get(playerIndex).setMoving(true);
                                    slot.get(i).setTaken(true);
                                    
                               

                                    
                                    
                                    
                                    // animation
                                    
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
     * The two 90 px tiles sit side by side at y 190, one tile width apart at x 146 and 236, so
     * they line up with the two slot columns.
     */
    public void initializePlayers(){
            
            // player 1
            Player np = new Player(146, 190, 90, 90, 16);
            np.setTexture(playerGrey);
            np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            player.add(np);
            
            // player 2
            Player np2 = new Player(236, 190, 90, 90, 34);
            np2.setTexture(playerGrey);
            np2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            player.add(np2);

           

       
        
        
    }
    
    /**
     * Every slot copies tile 0's size and starts at the cell right of it, so initializePlayers
     * must run first. placeSlots then moves each slot to its real place.
     */
    public void initializeSlots(){
        
        
        Slot s1 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2);
        s1.setTexture(slotOrange);
        slot.add(s1);
        
        Slot s2 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 3);
        s2.setTexture(slotOrange);
        slot.add(s2);
        
        Slot s3 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
        s3.setTexture(slotOrange);
        slot.add(s3);
        
        Slot s4 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);
        s4.setTexture(slotOrange);
        slot.add(s4);
        
        Slot s5 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
        s5.setTexture(slotOrange);
        slot.add(s5);
        
        Slot s6 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
        s6.setTexture(slotOrange);
        slot.add(s6);
        
        Slot s7 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
        s7.setTexture(slotOrange);
        slot.add(s7);
        
        Slot s8 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
        s8.setTexture(slotOrange);
        slot.add(s8);
        
        // Filtering is set after all slots exist, on each slot's image.
        for (int i = 0; i < slot.size(); i++){
         
            slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            
        }
        
        
    }
    
    /**
     * Places the slots in two columns (x 146 and 236) and four rows 90 px apart, from y 280 to
     * 550. Each slot touches its neighbours, and the first row touches the tiles at 190 + 90.
     * Indices 0 to 7 match the eight slots that initializeSlots adds.
     */
    public void placeSlots(){
        
        slot.get(0).setX(146);
        slot.get(0).setY(280);
        
        slot.get(1).setX(236);
        slot.get(1).setY(280);
        
        slot.get(2).setX(146);
        slot.get(2).setY(370);
        
        slot.get(3).setX(236);
        slot.get(3).setY(370);
        
        slot.get(4).setX(146);
        slot.get(4).setY(460);
        
        slot.get(5).setX(236);
        slot.get(5).setY(460);
        
        slot.get(6).setX(146);
        slot.get(6).setY(550);
        
        slot.get(7).setX(236);
        slot.get(7).setY(550);
        
        
    }
    
    /**
     * Draws each tile, its value when alive, and the selection overlay. The text offsets are tuned
     * per digit count for a 90 px tile.
     */
    public void drawPlayers(){
        
        for (int i = 0; i < player.size(); i++){
            
             // Uses each tile's region field, which is separate from the texture set in
             // checkPlayers.
             batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());

                if (player.get(i).getAlive()){

                    // Two-digit positive values start 14 px from the left edge.
                    if (player.get(i).getValue() > 9){
                        font.draw(batch, player.get(i).getValue() + "", (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                    }
                    else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0){
                         font.draw(batch, player.get(i).getValue() + "", ((int) player.get(i).getX() + player.get(i).getWidth()/2f - 13), (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                    }
                    else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0){
                        font.draw(batch, player.get(i).getValue() + "", (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                    }
                    else if (player.get(i).getValue() < -9){
                        font.getData().setScale(0.95f);
                        font.draw(batch, player.get(i).getValue() + "", (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                    }
                    
                    
                    // The scale is restored after every alive tile, so the 0.95 shrink never
                    // carries over to the next text.
                    font.getData().setScale(1);



                }

                // The overlay follows the touched flag from touchDown/touchUp, not playerIndex.
                if (player.get(i).isTouched()){
                    batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
                }
            
            
        }
        
      
        
    }
    
    /**
     * Draws every slot with its current image. Live slots also show their value, and with a 90 px
     * slot, two-digit values start at x + 19.25 and other values at x + 30.5, both at y + 27.5.
     */
    public void drawSlots(){
        
        for (int i = 0; i < slot.size(); i++){

                batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());

                if (slot.get(i).getAlive()){
                    
                    
                    if (slot.get(i).getValue() > 9){
                        font.draw(batch, slot.get(i).getValue() + "", (int) slot.get(i).getX() + slot.get(i).getWidth()/8f + 8, (int) slot.get(i).getY() + slot.get(i).getHeight()/4f + 5);
                    }
                    else{
                        font.draw(batch, slot.get(i).getValue() + "", (int) slot.get(i).getX() + slot.get(i).getWidth()/4f + 8, (int) slot.get(i).getY() + slot.get(i).getHeight()/4f + 5);
                    }
                    
                }

            }
        
        
    }
    
    /**
     * Only the animationOn flag changes here, once a second has passed since the last move. The
     * frame that is drawn depends on stateTime alone.
     */
    public void explosionAnimation(){
            
            
            if (stateTime >= 1){
                animationOn = false;
            }
        
        
    }
    
    /**
     * Advances every moving tile by 10 px per frame in the direction of its flag. A move ends once
     * distance reaches exactly one tile size. The end of a move clears the tile's flags, the
     * matching collision flag and every slot's taken mark.
     */
    public void moveAnimation(){
        
        
            for(int i = 0; i < player.size(); i++){
                
                
                if (player.get(i).getRight()){
                    // Positions are stepped as ints. With 90 px tiles a right move lasts 9 frames,
                    // 146 to 236 for example.
                    player.get(i).setX((int) player.get(i).getX() + 10);
                    distance += 10;
                    
                    animationX = (int) player.get(i).getX();
                    animationY = (int) player.get(i).getY();

                    // The exact equality needs the tile size to be a multiple of 10 and distance
                    // to start at 0. Otherwise the move never ends.
                    if (distance == player.get(i).getWidth()){
                        player.get(i).setRight(false);
                        player.get(i).setMoving(false);
                        distance = 0;
                        collisionRight = false;
                        
                        
                        // Every slot, not only the one just entered, is freed so the next drag can
                        // target any of them.
                        for (int j = 0; j < slot.size(); j++){
                            
                            slot.get(j).setTaken(false);
                            
                        }
                        
                    }
                }
                
                // mover a mi izquierda
                if (player.get(i).getLeft()){
                    // Left moves subtract from both x and distance, so the end check compares
                    // distance against the negative width.
                    player.get(i).setX((int) player.get(i).getX() - 10);
                    distance -= 10;
                    
                    if (distance == -player.get(i).getWidth()){
                        player.get(i).setLeft(false);
                        player.get(i).setMoving(false);
                        distance = 0;
                        collisionLeft = false;
                        
                        
                        for (int j = 0; j < slot.size(); j++){
                            
                            slot.get(j).setTaken(false);
                            
                        }
                        
                    }
                }
                
                // hacia arriba
                if (player.get(i).getUp()){
                    // Adds to y, which moves the tile toward the bottom of the screen.
                    player.get(i).setY((int) player.get(i).getY() + 10);
                    distance += 10;
                    
                    if (distance == player.get(i).getHeight()){
                        player.get(i).setUp(false);
                        player.get(i).setMoving(false);
                        distance = 0;
                        collisionUp = false;
                        
                        
                        for (int j = 0; j < slot.size(); j++){
                            
                            slot.get(j).setTaken(false);
                            
                        }
                        
                    }
                }
                
                
                // hacia abajo
                if (player.get(i).getDown()){
                    // Subtracts from y, toward the top of the screen. The end test uses the
                    // negative height.
                    player.get(i).setY((int) player.get(i).getY() - 10);
                    distance -= 10;
                    
                    if (distance == -player.get(i).getHeight()){
                        player.get(i).setDown(false);
                        player.get(i).setMoving(false);
                        distance = 0;
                        collisionDown = false;
                        
                        for (int j = 0; j < slot.size(); j++){
                            
                            slot.get(j).setTaken(false);
                            
                        }
                        
                    }
                }
                
                
                
                
            }
            
                
            
            
        
        
        
    }
    
    /**
     * Order matters: slots copy tile 0's size, and placeSlots expects all eight slots to exist.
     */
    public void createLevel(){
                
                
                initializePlayers();
                initializeSlots();
                placeSlots();
    
    }
    
    /**
     * Rebuilds both lists from scratch, so tile values, slot lives and textures all return to
     * their start. playerIndex, playerTouched, stateTime and levelComplete are left as they are.
     */
    public void resetLevel(){
        
        distance = 0;
        collisionLeft = false;
        collisionRight = false;
        collisionUp = false;
        collisionDown = false;
        
        
        
        // Clearing before createLevel prevents the new tiles and slots from being appended to the
        // old ones.
        slot.clear();
        player.clear();
        
        
        createLevel();
        
    }
    
    /**
     * Runs every frame and picks each slot's texture from its lives: 1 is orange, 2 green and 3
     * blue. Any other count keeps the current image.
     */
    public void checkSlots(){
            
            for (int j = 0; j < slot.size(); j++){
                
                if (slot.get(j).getLives() == 1){
                    slot.get(j).setTexture(slotOrange);
                    slot.get(j).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
                if (slot.get(j).getLives() == 2){
                    slot.get(j).setTexture(slotGreen);
                    slot.get(j).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
                if (slot.get(j).getLives() == 3){
                    slot.get(j).setTexture(slotBlue);
                    slot.get(j).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                }
                
                // This check comes last, so a dead slot shows slotDead whatever its lives count.
                // It assigns the image field directly rather than going through setTexture.
                if (!slot.get(j).getAlive()){
                    
                    slot.get(j).image = slotDead;
                    slot.get(j).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                   
                }
                
            }
            
        
        
    }
    
    /**
     * Every frame, each tile that is no longer alive is switched to the violet texture. Live tiles
     * keep theirs.
     */
    public void checkPlayers(){
        
        
        
        for (int j = 0; j < player.size(); j++){
                
                if (!player.get(j).getAlive()){
                    
                    player.get(j).setTexture(playerVioletimage);
                    player.get(j).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                   
                }
                
            }
        
        
    }
    
    
    @Override
    public void resize(int width, int height) {

    }
    
    /**
     * Counts tiles that are not alive. When the count reaches the number of tiles, the level is
     * marked complete, the Container flag is set and the progress is saved. With an empty tile
     * list it never completes.
     */
    public void checkProgress(){
        
        int x = 0;
        
        for (int i = 0; i < player.size(); i++){
        
            if (!player.get(i).getAlive()){
                x++;


                // This is checked inside the loop, so it fires on the iteration that counts the
                // last dead tile.
                if (x == player.size()){
                    levelComplete = true;
                    Container.level14 = true;
                    Container.save();
                }
            }
        
        }
        
        if (levelComplete){
        
            // The panel spans x 35 to 454 and y 213 to 487. The level select, retry and next level
            // regions in detectButtons all lie inside it.
            batch.draw(nextLevel, 35, 213, 419, 274);
            
        }
        
        
        
    }
    
    /**
     * Maps a new tap, in virtual coordinates, to a button. The four regions active before
     * completion do not overlap, and neither do the three active after completion, so one tap
     * triggers at most one action.
     */
    public void detectButtons(){
            
            // detect if go back
        
            if (Gdx.input.justTouched()){
                
                    Vector3 touchPos = new Vector3();
                    touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                    camera.unproject(touchPos); // allowing me to treat my 480 x 800 resolution as my screen resolution


                    // reset level
                    if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete){

                        resetLevel();

                     }
                
                
                // detect if the backbtn was pressed
                    if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete){

                        // Input is detached before switching screens, so this screen stops
                        // receiving touch and key callbacks.
                        Gdx.input.setInputProcessor(null);
                        myGame.setScreen(new LevelScreen(myGame));
                    }

                    // level select button on the completion panel
                    if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete){

                        Gdx.input.setInputProcessor(null);
                        myGame.setScreen(new LevelScreen(myGame));
                    }
                    
                    
                    // The bottom-left region, x under 100 and y over 720, goes to the main menu.
                    if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete){

                        Gdx.input.setInputProcessor(null);
                        myGame.setScreen(new MainMenu(myGame));
                }
                    
                    
                    
                    // The retry region is on the right of the panel. Clearing levelComplete first
                    // hides the panel, and it also means the next-level check below fails for this
                    // same tap.
                    if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete){

                        levelComplete = false;
                        resetLevel();
                }
                    
                    // The middle of the panel opens the next level.
                    if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete){

                        
                        Gdx.input.setInputProcessor(null);
                        // Progress is saved again before leaving, in addition to the save made
                        // when the level completed.
                        Container.save();
                        myGame.setScreen(new Level15(myGame));
                    }
                
            }
            
            
        
    }

    /**
     * Disposes only what show() created. The shared textures stay in LoadingScreen's manager, and
     * a later show() creates a new batch and font.
     */
    @Override
    public void hide() {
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

    /**
     * This listener method does not consume any event.
     */
    @Override
    public boolean handle(Event event) {
        return false;
    }

    /**
     * The back key returns to the main menu, but only after 0.1 s of rendering. Returning false
     * leaves the event unconsumed either way.
     */
    @Override
    public boolean keyDown(int keycode) {
        
        // detect back button
        
         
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
     * Selects the first live tile whose bounds, grown by 30 px on each side, contain the touch.
     * Tile 0 at x 146 accepts x from 116 to 266 and tile 1 accepts x from 206 to 356, so a touch
     * between 206 and 266 selects tile 0 because the loop stops at the first hit.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        
            
             // The touch position is read from Gdx.input rather than from screenX and screenY,
             // then unprojected into the 480 by 800 space.
             Vector3 touchPos = new Vector3();
             touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
             camera.unproject(touchPos); // allowing me to treat my 480 x 800 resolution as my screen resolution
            
             
           
            for (int j = 0; j < player.size(); j++){
                if (touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player.get(j).getAlive()){

                     // A new selection clears all four collision flags, so directions blocked
                     // during an earlier drag can be tried again.
                     player.get(j).setTouched(true);
                     collisionRight = false;
                     collisionLeft = false;
                     collisionUp = false;
                     collisionDown = false;
                     playerTouched = true;
                     playerIndex = j;
                     
                     // Returns after the first hit, so at most one tile becomes touched per
                     // touchDown.
                     return false;
                }
                
                 
                
            }
            
            
        
        return false;
    }

    /**
     * Releasing the touch deselects every tile and stops movePhysics from starting moves. A move
     * already under way still finishes in moveAnimation.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        
     
                    for (int j = 0; j < player.size(); j++){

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
