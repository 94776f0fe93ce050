/*
 * Runs one grid puzzle level as a libGDX screen: show() loads shared textures, builds three
 * players and twenty-one slots on a 90-pixel grid, and cuts a sprite sheet into an explosion
 * animation. Each render() call reads the pointer's drag delta and lets movePhysics() start a
 * one-tile move of the selected player onto a neighbouring free slot. moveAnimation() then steps
 * that move, the slot and player textures are refreshed, and everything is drawn before completion
 * is checked. The touch callbacks choose and release the selected player through playerIndex and
 * playerTouched, which movePhysics() reads on the next frame. When every player is dead the level
 * is stored as done in Container, and detectButtons() resets the level or switches screens.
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

/**
 * Acts as its own input processor, so the touch and key callbacks below share fields with
 * render(); show() registers it through an InputMultiplexer.
 */
public class Level25 extends ApplicationAdapter implements Screen, EventListener, InputProcessor 
{
	
	/**
	 * Created in show() with flipped glyphs to suit the y-down camera, and disposed in hide().
	 */
	private BitmapFont font;
	
	/**
	 * Size of the virtual world the camera shows, so every hard-coded position, size and button
	 * area in this class uses these units rather than device pixels.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
 	private Texture backgroundimage, playerGrey, playerVioletimage, playerSelected, 
	slotOrange, slotGreen, slotViolet, slotBlue, slotDead, nextLevel;
	private TextureRegion background, playerViolet;
	/**
	 * Set by checkProgress() once all players are dead and cleared only by the replay area in
	 * detectButtons(); it decides which button areas respond.
	 */
	private boolean levelComplete = false;
			
		private MainGame myGame;
	    private OrthographicCamera camera;
	    public SpriteBatch batch;
	    private float width, height;
	    
	    
	    /**
	     * Pixels the moving player has travelled so far in its current one-tile move, shared by
	     * all players: positive for right and up, negative for left and down, and reset to 0 when
	     * it reaches plus or minus the tile size.
	     */
	    private int distance = 0;
	    /**
	     * A direction flag is set when the target cell already holds a player and blocks that
	     * direction until the move ends or a new touchDown() clears all four flags.
	     */
	    private boolean collisionLeft = false;
	    private boolean collisionRight = false;
	    private boolean collisionUp = false;
	    private boolean collisionDown = false;
	    /**
	     * Pointer movement since the previous frame, read at the start of render(); movePhysics()
	     * needs more than 1.5 units in the move's direction before it starts a move.
	     */
	    private int deltaX = 0;
		private int deltaY = 0;
		/**
		 * Seconds of rendering accumulated by this screen; keyDown() ignores Back until at least
		 * 0.1 s has passed.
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
		 * Set by touchDown() and cleared by touchUp(); movePhysics() only acts while a player is
		 * held, and it uses playerIndex as the player to move.
		 */
		private boolean playerTouched = false;
		private int playerIndex = 0;
	
	    private InputMultiplexer plexer;
	    
	    private float stateTime;
	    private Animation<TextureRegion> explodeAnimation;
	    private Texture explodeSheet;
	    private TextureRegion[] explodeFrames;
	    private TextureRegion currentFrame;
	    /**
	     * The sheet is cut into 4 columns by 3 rows, giving 12 frames; at 0.025 s per frame the
	     * explosion lasts 0.3 s.
	     */
	    private static final int FRAME_COLS = 4;
	    private static final int FRAME_ROWS = 3;
	    
		/**
		 * Only keeps the game so later screen switches can go through it; all resources are
		 * created in show().
		 */
		public Level25 (MainGame g)
		{
			myGame = g;
		}
	    @Override
		public void render (float delta)
		{
	    	
			Gdx.gl.glClearColor(1,1,1, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			
			
			// Deltas are captured before movePhysics() so the drag test uses this frame's
			// movement.
			deltaX = Gdx.input.getDeltaX();
			deltaY = Gdx.input.getDeltaY();
			// State is updated before anything is drawn, so the frame shows the new positions, and
			// checkSlots() runs after the move so slot textures already reflect any deductLives()
			// call.
			movePhysics();
			moveAnimation();
			checkSlots();
			checkPlayers();
			
			stateTime += Gdx.graphics.getDeltaTime();
			// Non-looping, so once stateTime passes the last frame the animation holds there and
			// does not restart.
			currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
			
			batch.begin();
			
			//Images are drawn here
				
			batch.draw(background, 0, 0, screenWidth, screenHeight);
			
			drawSlots();
			drawPlayers();
			
			explosionAnimation();			
	           
			// The frame follows the selected player; offsets of -23 and -20 with a size of 138 put
			// it roughly centred on a 90-unit tile, since 90 + 2 × 24 = 138.
			batch.draw(currentFrame, ((player.get(playerIndex).getX())-23), ((player.get(playerIndex).getY())-20), 138, 138);	
			
			// Runs inside the batch because, once the level is complete, it draws the completion
			// panel over everything else.
			checkProgress();
			
			batch.end();
			
			// Runs after batch.end() because it may reset the level or replace this screen.
			detectButtons();
					
			wait+=delta;
			
		}	
	    
	    
		@Override 
		public void show ()
		{
			// Routes the Android Back key to keyDown() instead of letting it close the
			// application.
			Gdx.input.setCatchBackKey(true);
			
			width = Gdx.graphics.getWidth();
			height = Gdx.graphics.getHeight();
			
			batch = new SpriteBatch();
			
			plexer = new InputMultiplexer();
			plexer.addProcessor(this);
			Gdx.input.setInputProcessor(plexer);
			
			camera = new OrthographicCamera();
            // Y-down orthographic view of 480×800 world units; with the viewport set to the whole
            // window, the world is stretched to fit any screen ratio.
            camera.setToOrtho(true, screenWidth, screenHeight);
            Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
            
	        MainGame.showAds = true;
	        // The last argument flips the glyphs so text reads upright under the y-down camera.
	        font = new BitmapFont(Gdx.files.internal("consolas.fnt"),
	        Gdx.files.internal("consolas_0.tga"), true);	
			font.setColor(Color.WHITE);
			
			// Textures are fetched from the shared asset manager, whose get() does not load
			// anything, so these files must already be loaded there.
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
			slotViolet = LoadingScreen.manager.get("slotViolet.png", Texture.class);
			slotViolet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			slotBlue = LoadingScreen.manager.get("slotBlue.png", Texture.class);
			slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			slotDead = LoadingScreen.manager.get("slotDead.png", Texture.class);
			slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			nextLevel = LoadingScreen.manager.get("nextLevel.png", Texture.class);
			
			
			background = new TextureRegion(backgroundimage);
			playerViolet = new TextureRegion(playerVioletimage);
			// Regions are flipped vertically because the y-down camera would otherwise draw the
			// images upside down.
			background.flip(false, true);
			playerViolet.flip(false, true);
			
			player = new ArrayList<Player>();
			slot = new ArrayList<Slot>();
			
			// Must run after both lists exist, because the level builders add to them and read
			// player 0.
			createLevel();

		    explodeSheet = LoadingScreen.manager.get("explosion_animation.png", Texture.class);
		    explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		    
		    // Use the split utility method to create a 2D array of TextureRegions. This is 
		    // possible because this sprite sheet contains frames of equal size and they are 
		    // all aligned with the X and Y axes.
		    TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, 
		            explodeSheet.getHeight()/FRAME_ROWS);                
		    
		    // Place the regions into a 1D array in the correct order, starting from the top 
		    // left, going across first. The Animation constructor requires a 1D array.
		    explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		    // Copies row by row, so frame (row 1, column 2) lands at index 1 × 4 + 2 = 6.
		    int index = 0;
		    for (int i = 0; i < FRAME_ROWS; i++)
		        for (int j = 0; j < FRAME_COLS; j++)			        
		        	explodeFrames[index++] = tmp[i][j];

		    // Initialize the Animation with the frame interval and array of frames
		    explodeAnimation = new Animation(0.025f, explodeFrames);
	      
		    // Start past the end so no explosion is shown until a move happens
		    stateTime = 10f;
			
		}
		
		/**
		 * Starts at most one tile move per call for the selected player: for each free, alive slot
		 * it tests the four neighbouring cells of that player and begins a move when the slot sits
		 * exactly one tile away, the touch lies past the player's edge on that side, and the drag
		 * delta goes the same way.
		 */
		public void movePhysics()
		{	
			if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive())
			{
				// Converts the window touch point into world units so it can be compared with
				// player coordinates.
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				
				camera.unproject(touchPos);
				
				
				for(int i = 0 ; i < slot.size() ; i++)
				{
					// Right move example: a player at (16, 240) with width 90 needs an untaken
					// slot at exactly (106, 240), a touch at x ≥ 106, and deltaX > 1.5.
					if (Gdx.input.isTouched() && !slot.get(i).isTaken())
					if(touchPos.x >= (player.get(playerIndex).getX()+player.get(playerIndex).getWidth())  && 
					player.get(playerIndex).getY() == slot.get(i).getY() && 
					slot.get(i).getAlive() && (slot.get(i).getX()==
					player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5f))
					{
							// Checks whether any player occupies the target cell; a hit blocks the
							// move this frame and keeps blocking until the flag is cleared.
							for(int a = 0 ; a < player.size() ; a++)
							{	
								if(player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(a).getX() &&
								player.get(playerIndex).getY() == player.get(a).getY())
								{
									collisionRight = true;
								}
							}
			
						// The isMoving() test stops a second move from starting while this player
						// is still sliding.
						if(!collisionRight && !player.get(playerIndex).isMoving())
						{
							player.get(playerIndex).setRight(true);
							player.get(playerIndex).setMoving(true);
							// Marking the slot as taken keeps the later direction checks in this
							// loop from picking it again; moveAnimation() clears every slot's mark
							// when the move ends.
							slot.get(i).setTaken(true);
							animationOn = true;
							// Resetting stateTime restarts the explosion animation from its first
							// frame.
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());				
						}
					}
					
					
					// Left move: the slot must sit exactly one width to the left, the touch must
					// be at or left of the player's x, and deltaX must be below -1.5.
					if (Gdx.input.isTouched() && !slot.get(i).isTaken())
					if(touchPos.x <= player.get(playerIndex).getX()  && player.get(playerIndex).getY() == slot.get(i).getY() && 
					slot.get(i).getAlive() && slot.get(i).getX() ==
					player.get(playerIndex).getX()- player.get(playerIndex).getWidth() && deltaX < -1.5f)
					{
								
							for(int a = 0 ; a < player.size() ; a++)
							{	
								if(player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(a).getX() &&
								player.get(playerIndex).getY() == player.get(a).getY())
								{
									collisionLeft = true;
								}
							}
			
						if(!collisionLeft && !player.get(playerIndex).isMoving())
						{
							player.get(playerIndex).setLeft(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
					

					// Down lowers y, which under the y-down camera is toward the top of the
					// screen, so it needs a touch above the player and an upward drag with deltaY
					// below -1.5.
					if (Gdx.input.isTouched() && !slot.get(i).isTaken())
					if(touchPos.y <= player.get(playerIndex).getY()  && player.get(playerIndex).getX() == slot.get(i).getX() && 
					slot.get(i).getAlive() && slot.get(i).getY() ==
					player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5f)
					{
						for(int a = 0 ; a < player.size() ; a++)
						{	
							if(player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(a).getY() &&
							player.get(playerIndex).getX() == player.get(a).getX())
							{
								collisionDown = true;
							}
						}

						if(!collisionDown && !player.get(playerIndex).isMoving())
						{
							player.get(playerIndex).setDown(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn = true;
							stateTime = 0;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}	
				
					// Up raises y, toward the bottom of the screen, and needs a touch at or below
					// the player's lower edge and deltaY above 1.5.
					if (Gdx.input.isTouched() && !slot.get(i).isTaken())
					if(touchPos.y >= (player.get(playerIndex).getY()+player.get(playerIndex).getHeight())  && 
					player.get(playerIndex).getX() == slot.get(i).getX() && 
					slot.get(i).getAlive() && (slot.get(i).getY()==
					player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5f))
					{
							for(int a = 0 ; a < player.size() ; a++)
							{	
								if(player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(a).getY() &&
								player.get(playerIndex).getX() == player.get(a).getX())
								{
									collisionUp = true;
								}
							}
			
						if(!collisionUp && !player.get(playerIndex).isMoving())
						{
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
		 * Places the three players on the 90-unit grid, whose columns are 16, 106, 196, 286 and
		 * 376 and whose rows are 240, 330, 420, 510 and 600.
		 */
		public void initializePlayers()
		{
			
			Player np = new Player(16,240,90,90, 31);
			np.setTexture(playerGrey);
			np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			player.add(np);
			Player np1 = new Player(376,420,90,90, 14);
			np1.setTexture(playerGrey);
			np1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			player.add(np1);
			Player np2 = new Player(196,600,90,90, 15);
			np2.setTexture(playerGrey);
			np2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			player.add(np2);
			
		}
		
		/**
		 * Builds twenty-one slots, each first placed on the cell right of player 0 with player 0's
		 * size; placeSlots() then moves them, so placeSlots() must run afterwards and both lists
		 * must keep the same count and order.
		 */
		public void initializeSlots()
		{
					
					
			Slot ns = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
			Slot ns1 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
			ns1.setTexture(slotOrange);
			slot.add(ns1);
			Slot ns2 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
			ns2.setTexture(slotOrange);
			slot.add(ns2);
			Slot ns3 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 5, 2);
			ns3.setTexture(slotOrange);
			slot.add(ns3);
			Slot ns4 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
			ns4.setTexture(slotOrange);
			slot.add(ns4);
			Slot ns5 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 7, 2);
			ns5.setTexture(slotOrange);
			slot.add(ns5);
			Slot ns6 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
			ns6.setTexture(slotOrange);
			slot.add(ns6);
			Slot ns7 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), -3, 3);
			ns7.setTexture(slotOrange);
			slot.add(ns7);
			Slot ns8 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
			ns8.setTexture(slotOrange);
			slot.add(ns8);
			Slot ns9 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
			ns9.setTexture(slotOrange);
			slot.add(ns9);
			Slot ns10 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), -2, 1);
			ns10.setTexture(slotOrange);
			slot.add(ns10);
			Slot ns11 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);
			ns11.setTexture(slotOrange);
			slot.add(ns11);
			Slot ns12 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns12.setTexture(slotOrange);
			slot.add(ns12);
			Slot ns13 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), -4, 3);
			ns13.setTexture(slotOrange);
			slot.add(ns13);
			Slot ns14 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 4, 3);
			ns14.setTexture(slotOrange);
			slot.add(ns14);
			Slot ns15 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), -1, 3);
			ns15.setTexture(slotOrange);
			slot.add(ns15);
			Slot ns16 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 8, 1);
			ns16.setTexture(slotOrange);
			slot.add(ns16);
			Slot ns17 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
			ns17.setTexture(slotOrange);
			slot.add(ns17);
			Slot ns18 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
			ns18.setTexture(slotOrange);
			slot.add(ns18);
			Slot ns19 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
			ns19.setTexture(slotOrange);
			slot.add(ns19);
			Slot ns20 = new Slot(((int)(player.get(0).getX())+player.get(0).getWidth()), (int)(player.get(0).getY()), 
			player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
			ns20.setTexture(slotOrange);
			slot.add(ns20);
			
			// Applies linear filtering to each slot's starting texture; checkSlots() applies it
			// again every frame after swapping textures.
			for(int i = 0 ; i< slot.size() ; i++)
			{
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);				
			}
			
		}
		
		/**
		 * Puts each slot by index on a free grid cell; together with the three players this fills
		 * 24 of the 25 cells, and only (16, 420) stays empty.
		 */
		public void placeSlots()
		{
		 
			slot.get(0).setX(106);
	   		slot.get(0).setY(240);
			
			slot.get(1).setX(196);
	   		slot.get(1).setY(240);
	   		
	   		slot.get(2).setX(286);
	   		slot.get(2).setY(240);
	   		
	   		slot.get(3).setX(376);
	   		slot.get(3).setY(240);
	   		
	   		slot.get(4).setX(16);
	   		slot.get(4).setY(330);
	   		
	   		slot.get(5).setX(106);
	   		slot.get(5).setY(330);
	   		
	   		slot.get(6).setX(196);
	   		slot.get(6).setY(330);
	   		
	   		slot.get(7).setX(286);
	   		slot.get(7).setY(330);
	   		
	   		slot.get(8).setX(376);
	   		slot.get(8).setY(330);
	   		
	   		slot.get(9).setX(106);
	   		slot.get(9).setY(420);

	   		slot.get(10).setX(196);
	   		slot.get(10).setY(420);
	   		
	   		slot.get(11).setX(286);
	   		slot.get(11).setY(420);
	   		
	   		slot.get(12).setX(16);
	   		slot.get(12).setY(510);
	   		
	   		slot.get(13).setX(106);
	   		slot.get(13).setY(510);
	   		
	   		slot.get(14).setX(196);
	   		slot.get(14).setY(510);
	   		
	   		slot.get(15).setX(286);
	   		slot.get(15).setY(510);
	   		
	   		slot.get(16).setX(376);
	   		slot.get(16).setY(510);
	   		
	   		slot.get(17).setX(16);
	   		slot.get(17).setY(600);
	   		
	   		slot.get(18).setX(106);
	   		slot.get(18).setY(600);
	   		
	   		slot.get(19).setX(286);
	   		slot.get(19).setY(600);

	   		slot.get(20).setX(376);
	   		slot.get(20).setY(600);
	   		
		}
		
		/**
		 * Draws every player, then its value text if alive, then the selection overlay if it is
		 * held.
		 */
		public void drawPlayers()
		{
			
			for(int i=0 ; i<player.size() ;i++)
			{
				batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(),
				player.get(i).getWidth(), player.get(i).getHeight());
				
				if(player.get(i).getAlive())
				{
					
					// The text offset depends on the number of digits and the sign, so values of
					// 10 and above, 1 to 9, -1 to -9 and below -9 are placed differently; a value
					// of 0 gets no text.
					if(player.get(i).getValue() > 9)
						font.draw(batch, "" + player.get(i).getValue(), ((int)player.get(i).getX())+14,
						(int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
					else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0)
						font.draw(batch, ""+ player.get(i).getValue(), (int)player.get(i).getX() +
						player.get(i).getWidth()/2-13, (int)player.get(i).getY() + 
						player.get(i).getHeight()/4 + 5);
					else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0)
						font.draw(batch, ""+ player.get(i).getValue(), (int)player.get(i).getX() + 14 ,
						(int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
					else if(player.get(i).getValue() < -9)
					{
						// Only values below -9 are drawn at 0.95 scale, to fit their three
						// characters in the tile.
						font.getData().setScale(0.95f);
						font.draw(batch, ""+ player.get(i).getValue(), 
						(int)player.get(i).getX() + 1, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
					}
					
					// Restored to full scale after every alive player, so the smaller scale never
					// affects the next text drawn.
					font.getData().setScale(1.0f);
					
				}
				
				// The overlay is drawn over the player's image at the same position and size.
				if(player.get(i).isTouched())
				{
					batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(),
							player.get(i).getWidth(), player.get(i).getHeight());
				}
				
				
			}
		}

		/**
		 * Draws each slot's current texture and, while the slot is alive, its value with an x
		 * offset that depends on whether the value is above 9, negative, or otherwise.
		 */
		public void drawSlots()
		{
			
			
			for(int i=0 ; i<slot.size() ;i++)
			{
				batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(),
				slot.get(i).getWidth(), slot.get(i).getHeight());
				
				if(slot.get(i).getAlive())
				{
				if(slot.get(i).getValue() > 9)
					font.draw(batch, ""+ slot.get(i).getValue(), (int)slot.get(i).getX() + 
					slot.get(i).getWidth()/8+8, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
				else if(slot.get(i).getValue() < 0)
					font.draw(batch, ""+ slot.get(i).getValue(), (int)slot.get(i).getX() + 
					slot.get(i).getWidth()/8-2, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);					
				else
					font.draw(batch, ""+ slot.get(i).getValue(), (int)slot.get(i).getX() + 
					slot.get(i).getWidth()/4+8, (int)slot.get(i).getY() +slot.get(i).getHeight()/4 + 5);
				}
				
			}
		}
		
		/**
		 * Clears animationOn once at least one second has passed since the last move started.
		 */
		public void explosionAnimation ()
		{
			if(stateTime>=1)
			{
				animationOn= false;
			}
		}
		
		/**
		 * Moves each flagged player 10 units per frame, so a 90-unit tile takes 9 frames; the move
		 * ends only when distance equals the tile size exactly, which relies on the tile size
		 * being a multiple of 10.
		 */
		public void moveAnimation()
		{
			
			for (int i = 0; i<player.size() ;i++)
			{
			
				if (player.get(i).getRight())
				{
					
					player.get(i).setX((int)player.get(i).getX()+10);
					distance +=10;
					animationX = (int) player.get(i).getX();
					animationY = (int) player.get(i).getY();
					if(distance == player.get(i).getWidth())
					{
						player.get(i).setRight(false);
						player.get(i).setMoving(false);
						distance=0;
						collisionRight = false;
						
						// Frees every slot again so the next move can target any of them.
						for (int j = 0; j<slot.size() ;j++)
							{
								slot.get(j).setTaken(false);
							}
						
					}
				}
			
				if (player.get(i).getLeft())
				{
					
					player.get(i).setX((int)player.get(i).getX()-10);
					distance -=10;
					if(distance == -player.get(i).getWidth())
					{
						player.get(i).setLeft(false);
						player.get(i).setMoving(false);
						distance=0;
						collisionLeft = false;
		
						for (int j = 0; j<slot.size() ;j++)
							{
								slot.get(j).setTaken(false);
							}
					}
				}
			
				if (player.get(i).getUp())
				{
					
					// Up steps y upward; this is toward the bottom of the screen under the y-down
					// camera.
					player.get(i).setY((int)player.get(i).getY()+10);
					distance +=10;
					if(distance == player.get(i).getHeight())
					{
						player.get(i).setUp(false);
						player.get(i).setMoving(false);
						distance=0;
						collisionUp = false;
		
						for (int j = 0; j<slot.size() ;j++)
							{
								slot.get(j).setTaken(false);
							}
					}
				}
			
				if (player.get(i).getDown())
				{
					
					player.get(i).setY((int)player.get(i).getY()-10);
					distance -=10;
					if(distance == -player.get(i).getHeight())
					{
						player.get(i).setDown(false);
						player.get(i).setMoving(false);
						distance=0;
						collisionDown = false;
		
						for (int j = 0; j<slot.size() ;j++)
							{
								slot.get(j).setTaken(false);
							}
					}
				}
			}
		}
		
		
		/**
		 * Disposes only what show() created with new; the textures belong to the shared asset
		 * manager and stay loaded.
		 */
		@Override
		public void hide ()
		{
			batch.dispose();
			font.dispose();
			
		}

		@Override
		public void resize (int width, int height)
		{
			
		}

		@Override
		public void pause ()
		{

		}

		@Override
		public void resume ()
		{

		}

		@Override
		public void dispose ()
		{
			
		}

		/**
		 * Players must be built first, because initializeSlots() reads player 0's position and
		 * size.
		 */
		public void createLevel()
		{
			initializePlayers();
			initializeSlots();
			placeSlots();
		}
		
		/**
		 * Clears the move state and both lists, then rebuilds the starting layout; levelComplete
		 * is left unchanged, so the caller must clear it when needed.
		 */
		public void resetLevel()
		{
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
		 * Maps a slot's lives to its texture (1 orange, 2 green, 3 blue, 4 violet); a dead slot
		 * then overrides this with the dead texture, because that test comes last.
		 */
		public void checkSlots()
		{
			for (int i = 0 ; i < slot.size() ; i++)
			{
				if(slot.get(i).getLives()==1)
					slot.get(i).setTexture(slotOrange);
				if(slot.get(i).getLives()==2)
					slot.get(i).setTexture(slotGreen);
				if(slot.get(i).getLives()==3)
					slot.get(i).setTexture(slotBlue);
				if(slot.get(i).getLives()==4)
					slot.get(i).setTexture(slotViolet);
				if(!slot.get(i).getAlive())
				{
					slot.get(i).image = slotDead;
				}
				
				// Filtering is applied again because the texture may have just been replaced.
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
		
			
		/**
		 * Swaps every dead player to the violet texture and sets linear filtering on it.
		 */
		public void checkPlayers()
		{
			for (int i = 0 ; i < player.size() ; i++)
			{
				if(!player.get(i).getAlive())
				{
					player.get(i).setTexture(playerVioletimage);
					player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				}
			}
		
		}
		
		/**
		 * Counts dead players and marks the level complete only when the count reaches the list
		 * size; with three players, the third dead player triggers it.
		 */
		public void checkProgress()
		{
			int deadCount = 0;
			
			for (int i = 0 ; i < player.size() ; i++)
			{
				if(!player.get(i).getAlive())
				{
					deadCount++;
					
					// This runs on every frame in which all players are dead, so the save is
					// repeated each such frame.
					if(deadCount == player.size())
					{
						levelComplete = true;
						Container.level25 = true;
						Container.save();
					}
				}
			}
			
			// The completion panel at (35, 213), sized 419×274, is drawn for as long as
			// levelComplete stays set.
			if(levelComplete)
				batch.draw(nextLevel, 35, 213, 419, 274);
			
		}
		
		
		/**
		 * Tests a new touch, in world units, against fixed button areas; reset, level list and
		 * main menu work only during play, while the level list, replay and next level areas work
		 * only on the completion panel.
		 */
		public void detectButtons()
		{
			
			if (Gdx.input.justTouched())
			{
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(touchPos);
				
				// Bottom-right corner (x > 390, y > 700) rebuilds the level; with the y-down
				// camera, large y values are at the bottom of the screen.
				if(touchPos.x>390 && touchPos.y>700 && !levelComplete)
				{ 
					resetLevel();
				}
				
				if(touchPos.x>201 && touchPos.x<289 && touchPos.y>728 && !levelComplete)
				{
					// Input is detached before the switch so this screen gets no further events.
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new LevelScreen(myGame));
				}
				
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

				// The replay area clears levelComplete before the reset, because resetLevel()
				// leaves it set.
				if(touchPos.x>367 && touchPos.x<442 && touchPos.y>403 && touchPos.y<472 && levelComplete)
				{
					levelComplete = false;
					resetLevel();
				}
				
				// The next-level area saves and then opens Level26.
				if(touchPos.x>148 && touchPos.x<353 && touchPos.y>307 && touchPos.y<467 && levelComplete)
				{
					Gdx.input.setInputProcessor(null);
					Container.save();
					myGame.setScreen(new Level26(myGame));
				}
				
			}
			
		}

		
		@Override
		public boolean handle(Event event)
		{
			return false;
		}

		/**
		 * Handles Back, which setCatchBackKey routes here, by going to the main menu once 0.1 s of
		 * rendering has passed; it returns false either way.
		 */
		@Override
		public boolean keyDown (int keycode)
		{
			if(keycode == Keys.BACK )
			{
			   	if(wait>=0.1)
				{
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new MainMenu(myGame));
				}
			}
			return false;
		}

		@Override
		public boolean keyUp (int keycode)
		{
			return false;
		}

		@Override
		public boolean keyTyped (char character)
		{
			return false;
		}

		/**
		 * Selects the first living player whose tile, widened by 30 units on every side, contains
		 * the touch: a player at x = 16 with width 90 accepts touch x from -14 to 136, exclusive.
		 */
		@Override
		public boolean touchDown (int screenX, int screenY, int pointer,
				int button)
		{
			
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			for(int j = 0 ; j<player.size() ; j++)
			{
				if(touchPos.x > player.get(j).getX() - 30 && 
				touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && 
				touchPos.y > player.get(j).getY()-30 && 
				touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30
				&& player.get(j).getAlive())
				{
					
					// Clearing all four collision flags lets the newly held player try every
					// direction again.
					player.get(j).setTouched(true);					
					collisionRight = false;
					collisionLeft = false;
					collisionUp = false;
					collisionDown = false;
					playerTouched = true;
					playerIndex = j;
					// Returns on the first match, so where widened areas overlap, the lower list
					// index wins.
					return false;
				}
				
			}
			return false;
		}

		/**
		 * Releasing any pointer clears the highlight on every player and stops movePhysics() from
		 * starting moves.
		 */
		@Override
		public boolean touchUp (int screenX, int screenY, int pointer,
				int button)
		{
			for(int j = 0 ; j<player.size() ; j++)
			{
				player.get(j).setTouched(false);
			}
			playerTouched = false;
			return false;
		}

		@Override
		public boolean touchDragged (int screenX, int screenY, int pointer)
		{
			return false;
		}

		@Override
		public boolean mouseMoved (int screenX, int screenY)
		{
			return false;
		}

		@Override
		public boolean scrolled (float amountX, float amountY)
		{
			return false;
		}
		
		
		
}
