/*
 * Runs one puzzle level as a libGDX screen: two numbered tiles sit on a 90-pixel grid among ten
 * numbered slots, and dragging a selected tile onto a neighbouring live slot glides it there,
 * subtracts the slot's value from the tile and plays an explosion. Each render frame reads the
 * drag delta, lets movePhysics start a move, lets moveAnimation advance it, refreshes slot and
 * tile textures, draws everything and then checks the on-screen buttons. The touch callbacks
 * choose the tile that movePhysics acts on through playerTouched and playerIndex. The collision
 * flags and each slot's taken flag pass state from the start of a move to its end. When every tile
 * is dead, the level is marked done and saved through Container, and a panel offers the next
 * level, a replay or the level list.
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

public class Level6 extends ApplicationAdapter implements Screen, EventListener, InputProcessor
{
	/**
	 * World size in camera units; show() sets the camera to this 480 by 800 area, and all
	 * positions and button regions below use these units.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	/**
	 * Real back-buffer size in pixels, used only for the GL viewport.
	 */
	private float width;
	private float height;
	private OrthographicCamera camera;
	public SpriteBatch batch;
	private Texture backgroundimage;
	private TextureRegion background;
	private Texture playerVioletimage;
	private TextureRegion playerViolet;
	private Texture nextLevel;
	private Texture slotBlue;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotDead;
	private Texture playerGrey;
	private Texture playerSelected;
	/**
	 * Both lists are rebuilt by createLevel; their index order matters because initializeSlots and
	 * placeSlots address entries by position.
	 */
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	private BitmapFont font;
	private MainGame myGame;
	private boolean levelComplete = false;
	/**
	 * Pixels covered so far by the glide in progress; one field for all tiles, counted up for
	 * moves toward larger coordinates and down for the others, and zeroed when the glide ends.
	 */
	private int distance = 0;
	/**
	 * Each flag is set when another tile occupies the neighbouring cell in that direction, which
	 * blocks the move; it is cleared on touchDown, at the end of a glide in the same direction and
	 * on reset.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	/**
	 * Pointer movement in screen pixels since the last frame, read in render; its sign on one axis
	 * gives the drag direction.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	/**
	 * Seconds of rendering since this screen was created, used to ignore the back key for the
	 * first 0.1 s.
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
	private Texture explodeSheet;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion currentFrame;
	private float stateTime;
	/**
	 * The explosion sheet holds a 4 by 3 grid of frames, 12 in all.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	private TextureRegion[] explodeFrames;
	private InputMultiplexer plexer;
	/**
	 * Set by touchDown when a live tile is hit and cleared by touchUp; movePhysics acts only while
	 * it is true, on the tile at playerIndex.
	 */
	private boolean playerTouched = false;
	private int playerIndex = 0;

	public Level6 (MainGame g)
	{
		myGame = g;
	}

	/**
	 * Order matters: movePhysics may start a glide that moveAnimation advances by its first 10
	 * pixels in the same frame, and checkSlots runs after both, so a slot that just lost a life
	 * shows its new texture before drawSlots.
	 */
	public void render (float delta)
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// Read every frame, even with no tile selected, so movePhysics sees the drag of this
		// frame.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		// The explosion clock advances every frame; movePhysics sets it to 0 to restart the 12
		// frames at 0.025 s each, 0.3 s in all, and getKeyFrame without looping holds the last
		// frame after that.
		stateTime += Gdx.graphics.getDeltaTime();           
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// Drawn over the tiles at the selected tile; offsetting the 138-pixel frame by 23 and 20
		// puts its centre about 46 and 49 pixels into the 90-pixel tile. This needs at least one
		// tile in the list.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		
		// Must stay between begin and end because it may draw the completion panel.
		checkProgress();
		batch.end();

		// Runs after end, because a button can switch screens.
		detectButtons();
		
		wait += delta;
	}

	/**
	 * Sets up drawing and input each time the screen is shown; LoadingScreen.manager must already
	 * have loaded every texture named here.
	 */
	public void show ()
	{
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		// Input goes through a multiplexer that holds only this screen, so keyDown, touchDown and
		// touchUp below receive the events.
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
	    Gdx.input.setInputProcessor(plexer);
		camera = new OrthographicCamera();
		// World y grows downward here, so the background, the violet region and the font are
		// flipped vertically to appear upright.
		camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		MainGame.showAds = true;
		this.font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		this.font.setColor(Color.WHITE);
		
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
		// Tiles and slots are built only after the textures they use have been fetched.
		createLevel();
		
        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Each frame is one cell of the sheet: the sheet's width divided by 4 and its height
        // divided by 3.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        // Frames are stored row by row, so the animation plays left to right, then top to bottom.
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // start past the end of the animation so no explosion shows until a move
        stateTime = 10;
	}
	
	 /**
	  * Starts a one-cell glide of the selected tile when four things hold: the finger is past the
	  * tile's edge, the neighbouring cell in that direction is a live, free slot, the drag on that
	  * axis is at least 2 pixels this frame, and no other tile sits in that cell. Each start marks
	  * the tile as moving, and every branch requires it not to be moving, so at most one glide
	  * begins per call.
	  */
	 public void movePhysics()
	 {
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive())
		 {
			 Vector3 touchPos = new Vector3();
			 touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		     camera.unproject(touchPos);
			 // Each slot is tested in four directions; a match needs the slot exactly one tile
			 // width or height away in the same row or column, compared with ==, so positions must
			 // stay on the 90-pixel grid.
			 for (int i = 0; i < slot.size(); i++)
			 {
		    	 if (Gdx.input.isTouched() && !slot.get(i).isTaken())
		    	 {
		    		 if(touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
		    				 && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive())
		    		 {
		    			 // deltaX is an int, so > 1.5 means a drag of 2 or more pixels toward
		    			 // larger x in this frame.
		    			 if(slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
		    					 && deltaX > 1.5)
				    		 {
		    				 // Looks for another tile in the target cell; the selected tile itself
		    				 // never matches, because its own x differs by a full width.
		    				 for (int j = 0; j < player.size(); j++)
		    					 if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX()
		    							 && player.get(playerIndex).getY() == player.get(j).getY())
		    						 collisionRight = true;
		    				 if (!collisionRight && player.get(playerIndex).isMoving() == false)
		    				 {
		    				 player.get(playerIndex).setRight(true);
		    				 player.get(playerIndex).setMoving(true);
		    				 // Taken keeps the other three tests from reusing this slot in the
		    				 // same pass; moveAnimation clears the flag on every slot when the
		    				 // glide ends.
		    				 slot.get(i).setTaken(true);
		    				 animationOn = true;
		    				 // Restarts the explosion from its first frame.
		    				 stateTime = 0;
		    				 slot.get(i).deductLives();
		    				 player.get(playerIndex).deductValue(slot.get(i).getValue());
		    				 }
				    		 }
		    		 }
		    	 }
		    	 if (Gdx.input.isTouched() && !slot.get(i).isTaken())
		    	 {
		    		 // Mirror of the rightward case: finger left of the tile, slot one width to
		    		 // the left, and a drag of at least 2 pixels toward smaller x.
		    		 if(touchPos.x <= player.get(playerIndex).getX()
		    				 && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive())
		    		 {
		    			 if(slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()
		    					 && deltaX < -1.5)
				    		 {
		    				 for (int j = 0; j < player.size(); j++)
		    					 if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX()
		    							 && player.get(playerIndex).getY() == player.get(j).getY())
		    						 collisionLeft = true;
		    				 if (!collisionLeft && player.get(playerIndex).isMoving() == false)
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
		    		 }
		    	 }
		    	 if (Gdx.input.isTouched() && !slot.get(i).isTaken())
		    	 {
		    		 // Toward smaller y, which is up on screen with the y-down camera; the drag
		    		 // must be at least 2 pixels upward.
		    		 if(touchPos.y <= player.get(playerIndex).getY()
		    				 && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive())
		    		 {
		    			 if(slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight()
		    					 && deltaY < -1.5)
				    		 {
		    				 for (int j = 0; j < player.size(); j++)
		    					 if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY()
		    							 && player.get(playerIndex).getX() == player.get(j).getX())
		    						 collisionDown = true;
		    				 if (!collisionDown && player.get(playerIndex).isMoving() == false)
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
		    		 }
		    	 }
		    	 if (Gdx.input.isTouched() && !slot.get(i).isTaken())
		    	 {
		    		 // Toward larger y, down on screen: finger below the tile's bottom edge, slot
		    		 // one height below, and a drag of at least 2 pixels downward.
		    		 if(touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
		    				 && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive())
		    		 {
		    			 if(slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
		    					 && deltaY > 1.5)
				    		 {
		    				 for (int j = 0; j < player.size(); j++)
		    					 if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY()
		    							 && player.get(playerIndex).getX() == player.get(j).getX())
		    						 collisionUp = true;
		    				 if (!collisionUp && player.get(playerIndex).isMoving() == false)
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
		 }
	 }
	 
	 /**
	  * Two grey 90 by 90 tiles at cells (286, 330) and (376, 510), with 18 and 16 as their fifth
	  * constructor argument.
	  */
	 public void initializePlayers()
	 {
		 Player np = new Player (286, 330, 90, 90, 18);
		 np.setTexture(playerGrey);
		 np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 player.add(np);
		 Player np1 = new Player (376, 510, 90, 90, 16);
		 np1.setTexture(playerGrey);
		 np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 player.add(np1);
	 }
	 
	 /**
	  * Needs initializePlayers first, because every slot takes its starting position (right of
	  * tile 0) and its size from tile 0; placeSlots then moves each slot to its own cell.
	  */
	 public void initializeSlots()
	 {
		 
		 Slot ns = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		 ns.setTexture(slotOrange);
		 slot.add(ns);
		 Slot ns1 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		 ns1.setTexture(slotOrange);
		 slot.add(ns1);
		 Slot ns2 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
		 ns2.setTexture(slotOrange);
		 slot.add(ns2);
		 Slot ns3 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 9, 1);
		 ns3.setTexture(slotOrange);
		 slot.add(ns3);
		 Slot ns4 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
		 ns4.setTexture(slotOrange);
		 slot.add(ns4);
		 Slot ns5 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		 ns5.setTexture(slotOrange);
		 slot.add(ns5);
		 Slot ns6 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		 ns6.setTexture(slotOrange);
		 slot.add(ns6);
		 Slot ns7 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
		 ns7.setTexture(slotOrange);
		 slot.add(ns7);
		 Slot ns8 = new Slot ((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
		 ns8.setTexture(slotOrange);
		 slot.add(ns8);
		 Slot ns9 = new Slot (((int)player.get(0).getX()+player.get(0).getWidth()), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
		 ns9.setTexture(slotOrange);
		 slot.add(ns9);

		 
		 for (int i = 0; i < slot.size(); i++) 
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	 }
	 
	 /**
	  * Lays the ten slots on a grid with 90-pixel steps, x from 106 to 376 and y from 240 to 510.
	  * Row 240 has slot 0 at x 196; row 330 has slots 1 and 2 on either side of tile 0 at 286; row
	  * 420 is filled by slots 3, 9, 4 and 5; row 510 has slots 6, 7 and 8 left of tile 1 at 376.
	  */
	 public void placeSlots()
	 {
		 slot.get(0).setX(196);
		 slot.get(0).setY(240);
		 slot.get(1).setX(196);
		 slot.get(1).setY(330);	 
		 slot.get(3).setX(106);
		 slot.get(3).setY(420);
		 slot.get(5).setX(376);
		 slot.get(5).setY(420);
		 slot.get(6).setX(106);
		 slot.get(6).setY(510);
		 slot.get(2).setX(376);
		 slot.get(2).setY(330);
		 slot.get(7).setX(196);
		 slot.get(7).setY(510);
		 slot.get(4).setX(286);
		 slot.get(4).setY(420);
		 slot.get(8).setX(286);
		 slot.get(8).setY(510);
		 slot.get(9).setX(196);
		 slot.get(9).setY(420);
		 
		 
	 }
	 
	   /**
	    * Draws each tile, then its number while the tile is alive, then the selection overlay on
	    * top if it is touched.
	    */
	   public void drawPlayers()
	    {
	    	for (int i = 0; i < player.size(); i++)
	    	{
	    		batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
	    		if (player.get(i).getAlive() == true)
	    		{
		    	 // Text x depends on the length of the number: two digits start at x + 14, one
		    	 // digit sits near the middle at x + 32 for a 90-pixel tile, a minus sign with one
		    	 // digit starts at x + 14, and three characters such as -12 start at x + 1 in a
		    	 // font scaled to 0.95. A value of 0 draws no text.
		    	 if (player.get(i).getValue() > 9)
			       this.font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
		    	 else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0)
				       this.font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+player.get(i).getWidth()/2-13, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
		    	 else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0)
		    		 this.font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
		    	 else if (player.get(i).getValue() < -9)
		    	 {
		    		 font.getData().setScale(0.95f);
		    		 this.font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+1, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
		    	 }
		    	 // Restores the scale after each tile so the smaller size does not carry over to
		    	 // the next tile or to the slot numbers.
		    	 font.getData().setScale(1.0f);
	    		}
	    		if(player.get(i).isTouched())
	    			batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
	    	}
	    }
	
	    /**
	     * Slots are drawn before tiles in render, so a tile gliding over a slot covers it; numbers
	     * appear only on live slots, and two-digit values start further left than one-digit ones.
	     */
	    public void drawSlots()
	    {
	    	for (int i = 0; i < slot.size(); i++)
	    	{
	    		batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
	    	 if (slot.get(i).getAlive() == true)
	    	 {
	    	 if (slot.get(i).getValue() > 9)
		       this.font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/8+8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
		     else
		       this.font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/4+8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
	    	 }
	    	}
	    }
		
	    /**
	     * Clears animationOn once a second has passed since the last explosion started.
	     */
	    public void explosionAnimation()
	    {
	    	if (stateTime >= 1)
	    		animationOn = false;
	    }
	    
		/**
		 * Moves every tile that has a direction flag by 10 pixels per frame; a 90-pixel tile
		 * reaches the next cell after 9 frames, for example x 286 becomes 376, when distance
		 * equals plus or minus the tile size. The end of a glide clears the direction and moving
		 * flags, the matching collision flag and every slot's taken flag.
		 */
		public void moveAnimation()
		{
			for (int i = 0; i < player.size(); i++)
			{
			 if (player.get(i).getRight()== true)
    		 {
				 player.get(i).setX((int)player.get(i).getX()+10);
    			 distance += 10;
    			 animationX = (int)player.get(i).getX();
    			 animationY = (int)player.get(i).getY();
    			 // Exact equality works only because the tile size, 90, is a multiple of the
    			 // 10-pixel step.
    			 if (distance == player.get(i).getWidth())
    			 {
    				 player.get(i).setRight(false);
    				 player.get(i).setMoving(false);
    				 distance = 0;
    				 collisionRight = false;
    				 for (int j = 0; j < slot.size(); j++)
    					 slot.get(j).setTaken(false);
    			 }
    		 }
			 if (player.get(i).getLeft() == true)
    		 {
				 player.get(i).setX((int)player.get(i).getX()-10);
    			 distance -= 10;
    			 if (distance == -player.get(i).getWidth())
    			 {
    				 player.get(i).setLeft(false);
    				 player.get(i).setMoving(false);
    				 distance = 0;
    				 collisionLeft = false;
    				 for (int j = 0; j < slot.size(); j++)
    					 slot.get(j).setTaken(false);
    			 }
    		 }
			 if (player.get(i).getUp() == true)
    		 {
				 player.get(i).setY((int)player.get(i).getY()+10);
    			 distance += 10;
    			 if (distance == player.get(i).getHeight())
    			 {
    				 player.get(i).setUp(false);
    				 player.get(i).setMoving(false);
    				 distance = 0;
    				 collisionUp = false;
    				 for (int j = 0; j < slot.size(); j++)
    					 slot.get(j).setTaken(false);
    			 }
    		 }
			 if (player.get(i).getDown() == true  )
    		 {
				 player.get(i).setY((int)player.get(i).getY()-10);
    			 distance -= 10;
    			 if (distance == -player.get(i).getHeight())
    			 {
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
	     * The order matters: slots read tile 0, and placeSlots indexes all ten slots.
	     */
	    public void createLevel()
	    {
	    	initializePlayers();
			initializeSlots();
			placeSlots();
		}
	
	    /**
	     * Rebuilds tiles and slots from scratch and clears the glide state; levelComplete, the
	     * selection and the explosion clock are left unchanged, so callers clear levelComplete
	     * themselves.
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
	  * Recomputes each slot's texture from its lives every frame: 1 gives orange, 2 green, 3 blue,
	  * and any other count keeps the current texture. The dead test comes last, so it overrides
	  * the lives colours; it sets the image field directly.
	  */
	 public void checkSlots()
	 {
		 for (int i = 0; i < slot.size(); i++)
		 {
			 if (slot.get(i).getLives() == 1)
			 {
				 slot.get(i).setTexture(slotOrange);
				 slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 }
			 if (slot.get(i).getLives() == 2)
			 {
				 slot.get(i).setTexture(slotGreen);
				 slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 }
			 if (slot.get(i).getLives() == 3)
			 {
				 slot.get(i).setTexture(slotBlue);
				 slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 }
			 if(slot.get(i).getAlive() == false)
			 {
				 slot.get(i).image = slotDead;
				 slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 }
		 }
	 }

	 /**
	  * Dead tiles switch to the violet texture, checked every frame.
	  */
	 public void checkPlayers()
	 {
		 for (int i = 0; i < player.size(); i++)
		 {
			 if(player.get(i).getAlive() == false)
			 {
				 player.get(i).setTexture(playerVioletimage);
				 player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 }
		 }
	 }
	 
	    /**
	     * Counts dead tiles; levelComplete turns on only when the count reaches the list size, so
	     * an empty list never completes. Nothing here turns it off, and while all tiles stay dead
	     * the flag and the save are repeated every frame.
	     */
	    public void checkProgress()
	    {
	    	int x = 0;
	    	for (int i = 0; i < player.size(); i++)
			 {
				 if(player.get(i).getAlive() == false)
				 {
					 x++;
					 if (x == player.size())
					 {
						 levelComplete = true;
						 Container.level6 = true;
						 Container.save();
					 }
				 }
			 }
	    	// The result panel covers world x 35 to 454 and y 213 to 487, and its button regions
	    	// in detectButtons lie inside it.
	    	if (levelComplete == true)
	    		batch.draw(nextLevel, 35, 213, 419, 274);
	    }
	    
		/**
		 * Acts only on the first frame of a touch, in world units. Three bottom regions work while
		 * the level is unfinished: x > 390 resets, x 201 to 289 opens LevelScreen, and x < 100
		 * opens MainMenu. Three regions on the panel work once the level is complete.
		 */
		public void detectButtons()
		{
			if (Gdx.input.justTouched())
			{
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			    camera.unproject(touchPos);
			    
			    if (touchPos.x > 390 && touchPos.y > 700)
			    {
			    	if (levelComplete == false)
			    		resetLevel();
			    }
			    
			    if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728)
			    {
			    	if (levelComplete == false)
			    	{
			    		// Input is detached before the switch so this screen's callbacks stop
			    		// firing.
			    		Gdx.input.setInputProcessor(null);
			    		myGame.setScreen(new LevelScreen(myGame));
			    	}
			    }
			    
			    if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469)
			    {
			    	if (levelComplete == true)
			    	{
			    		Gdx.input.setInputProcessor(null);
			    		myGame.setScreen(new LevelScreen(myGame));
			    	}
			    }
			    
			    if (touchPos.x < 100 && touchPos.y > 720)
			    {
			    	if (levelComplete == false)
			    	{
			    		Gdx.input.setInputProcessor(null);
			    		myGame.setScreen(new MainMenu(myGame));
			    	}
			    }

			    if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472)
			    {
			    	if (levelComplete == true)
			    	{
			    		// Cleared first because checkProgress only ever sets the flag; without
			    		// this the panel would stay up after the reset.
			    		levelComplete = false;
			    		resetLevel();
			    	}
			    }
				
			    if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467)
			    {
			    	if (levelComplete == true)
			    	{
			    		Gdx.input.setInputProcessor(null);
			    		// Saves again before opening the next level.
			    		Container.save();
	           			myGame.setScreen(new Level7(myGame));
			    	}
			    }
			}
		}

	    /**
	     * Frees only the batch and font created in show; the textures stay with
	     * LoadingScreen.manager.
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
		public void dispose()
		{
		}

		@Override
		public boolean handle(Event event)
		{
			return false;
		}

		@Override
		public boolean keyDown(int keycode) 
	    {
		      // The back key is ignored during the first 0.1 s of rendering and opens MainMenu
		      // after that; the event is always reported as unhandled.
		      if (keycode == Keys.BACK && wait >= 0.1f)
		      {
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
		 * Selects the first live tile whose box contains the touch; the box is the tile grown by
		 * 30 pixels on every side, 150 by 150 for a 90-pixel tile. It also clears all collision
		 * flags for the new drag, and it reads the position from Gdx.input, not from its
		 * arguments.
		 */
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer,
				int button)
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		    camera.unproject(touchPos);
			for (int j = 0; j < player.size(); j++)
			{
				if (touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 
				&& touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive())
				{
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
		 * Lifting any finger deselects every tile, which stops movePhysics; a glide that has
		 * already started still finishes in moveAnimation.
		 */
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer,
				int button) 
		{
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
