/*
 * Runs one sliding-tile puzzle level as a libGDX screen. Three numbered players sit on a 90-unit
 * grid of numbered slots, and dragging a selected player onto a live neighbouring slot slides it
 * there, costs the slot a life and subtracts the slot's value from the player. Each render frame
 * reads the drag delta, lets movePhysics start a move and moveAnimation advance it by 10 units,
 * recolours slots and players by their state, draws everything, checks whether every player is
 * dead and handles the on-screen buttons. touchDown and touchUp pick and release the selected
 * player through playerTouched and playerIndex, which movePhysics reads. show must run before
 * render, since it builds the batch, camera, font, level lists and explosion animation.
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
 * Serves as a Screen for MainGame.setScreen and as the InputProcessor for touches and the back
 * key; handle always returns false, and the empty lifecycle overrides do nothing here.
 */
public class Level23 extends ApplicationAdapter implements Screen, EventListener, InputProcessor
{

	/**
	 * The explosion sheet is cut into a grid of 4 columns by 3 rows, giving 12 frames that are
	 * read row by row.
	 */
	private static final int        FRAME_COLS = 4;
	private static final int        FRAME_ROWS = 3;
    
	/**
	 * Virtual world size used by the camera and by every hard-coded position, so touch and draw
	 * coordinates are in these units whatever the window size.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	/**
	 * Actual window size in pixels, read in show and used only for the GL viewport.
	 */
	private float width, height;

	private Texture playerGrey, playerVioletimage, playerSelected, nextLevel;
	private TextureRegion playerViolet;
	private Texture backgroundimage;
	private TextureRegion background;
	private Texture slotGreen, slotBlue, slotOrange, slotViolet, slotDead;
	public ArrayList <Player> player;
	public ArrayList <Slot> slot;
	public SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont font;
	
	/**
	 * Set once every player is dead. While it is true the overlay is drawn and only the overlay
	 * buttons respond; the bottom-bar buttons are ignored.
	 */
	private boolean levelComplete = false;


	private Texture explodeSheet;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
	/**
	 * Seconds since the last explosion started; show sets it to 10 and every move start sets it to
	 * 0.
	 */
	private float stateTime;
	
	/**
	 * Shared step counter for the current slide. moveAnimation adds or subtracts 10 per frame and
	 * ends the move when it reaches plus or minus the player's size, so it only holds meaning
	 * while one player is sliding.
	 */
	private int distance = 0;
	/**
	 * Per-direction blockers, set when another player sits on the target tile. Once set, they
	 * block that direction until a touchDown or the end of a move clears them.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;

	/**
	 * Pointer movement since the last frame, read at the start of render. movePhysics needs more
	 * than 1.5 in the drag direction to start a move.
	 */
	private int deltaX = 0;
	private int deltaY = 0;

	/**
	 * Seconds rendered since show, used by keyDown to ignore the back key for the first 0.1 s.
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
	 * True between touchDown on a live player and touchUp; playerIndex names that player.
	 * playerIndex keeps its last value afterwards, and the explosion is always drawn at that
	 * player.
	 */
	private boolean playerTouched = false;
	private int playerIndex = 0;
	
	private InputMultiplexer plexer;

	private MainGame myGame;

	/**
	 * Only stores the game; every resource is created in show.
	 */
	public Level23(MainGame g)
	{
		myGame = g;
	}
	
	@Override
	public void render (float delta)
	{
		//Set clear Colour
		Gdx.gl.glClearColor(1, 1, 1, 1);
		//Clear Screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The camera never moves, but updating it here keeps camera.combined current before it is
		// handed to the batch.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Read once per frame before movePhysics, so the drag threshold compares against movement
		// since the previous frame.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();

		// Order matters. A move started by movePhysics gets its first 10-unit step in the same
		// frame, and checkSlots and checkPlayers recolour after lives and values change but before
		// anything is drawn.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
			
		//Deltatime for explosion animation
		stateTime += Gdx.graphics.getDeltaTime();

		//These lines pick the explosion frame
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		// With looping off, getKeyFrame stops at the last frame once stateTime passes 12 × 0.025 =
		// 0.3 s, so after a move the explosion plays once and then holds its final frame.
		batch.begin();
		
		//Drawing the static background
		batch.draw(background, 0, 0, screenWidth, screenHeight);

		// Draw order sets the layering: background, slots, players with their selection overlay,
		// explosion, and on top the completion overlay from checkProgress.
		drawSlots();

		drawPlayers();
		
		//Cue the explosion animation
		explosionAnimation();
		//Drawing the explosion
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);

		// The explosion just drawn is 138 units square at -23,-20 from the selected player,
		// overhanging a 90-unit tile by about 24 on each side. checkProgress draws the overlay
		// too, so it must stay between begin and end.
		checkProgress();

		batch.end();
		
		// Buttons are checked after batch.end, so a screen change or level reset never happens in
		// the middle of drawing.
		detectButtons();
		
		// Grows by the frame time passed to render and only feeds the back-key delay.
		wait += delta;
	}

	/**
     * Called when Screen is first displayed, loads the images, textures, etc.
     *
     */
	@Override
	public void show()
	{
		// Lets the Android back key reach keyDown instead of closing the app.
		Gdx.input.setCatchBackKey(true); 
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		
		// Only this screen is added, so the false returned by its handlers passes the event to no
		// other processor.
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// y-down view of 480 by 800, where y grows toward the bottom of the screen. This is why
		// the background and violet regions are flipped and the font is loaded flipped.
		camera.setToOrtho(true,screenWidth,screenHeight);
		// The fixed 480 by 800 view is stretched over the whole window, so aspect ratio is not
		// kept on other screen shapes.
		Gdx.gl20.glViewport( 0, 0, (int)width, (int)height );
		MainGame.showAds = true;

		//Create the font used on the texts
		font = new BitmapFont( Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);

		//Loading the textures
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg",Texture.class);
		// Every texture comes already loaded from LoadingScreen.manager, whose get throws if an
		// asset was not loaded. They are filtered here but not disposed in hide.
		backgroundimage.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		playerGrey = LoadingScreen.manager.get("playerGrey.png",Texture.class);
		playerGrey.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png",Texture.class);
		playerVioletimage.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		playerSelected = LoadingScreen.manager.get("playerSelected.png",Texture.class);
		playerSelected.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotOrange = LoadingScreen.manager.get("slotOrange.png",Texture.class);
		slotOrange.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotGreen = LoadingScreen.manager.get("slotGreen.png",Texture.class);
		slotGreen.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotViolet = LoadingScreen.manager.get("slotViolet.png",Texture.class);
		slotViolet.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotBlue = LoadingScreen.manager.get("slotBlue.png",Texture.class);
		slotBlue.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotDead = LoadingScreen.manager.get("slotDead.png",Texture.class);
		slotDead.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		nextLevel = LoadingScreen.manager.get("nextLevel.png",Texture.class);

		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		
		// Flipping vertically cancels the y-down camera, so these images appear upright.
		background.flip(false, true);
		playerViolet.flip(false, true);

		//Initialize the arrays of slots and players
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		
		//Create the level
		createLevel();

		//Loading and creating the animation
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png",Texture.class);
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Each frame is the sheet width / 4 by the height / 3, and the nested loop copies the grid
		// row by row into a flat array of 12.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet,
                explodeSheet.getWidth() / FRAME_COLS,
                explodeSheet.getHeight() / FRAME_ROWS);
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
		    for (int j = 0; j < FRAME_COLS; j++) {
		        explodeFrames[index++] = tmp[i][j];
		    }
		}
		// 0.025 s per frame gives a 0.3 s explosion.
		explodeAnimation = new Animation(0.025f, explodeFrames);
		// Starting past the end means no explosion plays when the level opens; getKeyFrame returns
		// the final frame until a move sets stateTime to 0.
		stateTime = 10;  
	}

	/**
     * Handles the movement before it's animated.
     * 
     */
	public void movePhysics()
	{
		// Runs only while the pointer is down on a live selected player. The target must be an
		// untaken, live slot exactly one tile away in the drag direction.
		if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive())
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);


			// Each slot is tested for all four directions. Positions use exact equality, which
			// holds because players and slots sit on the same 90-unit grid and move in whole
			// 10-unit steps.
			for(int i=0;i<slot.size();i++)
			{
				//Check if pushed to the right
				if(Gdx.input.isTouched() && !slot.get(i).isTaken())
				{
					// For a right move, the touch must be at or past the player's right edge and
					// on the slot's row. Example: player 0 at (106,330) with width 90 and slot 1
					// at (196,330) match, since 106 + 90 = 196, so a rightward drag of more than
					// 1.5 slides it there.
					if(touchPos.x >= (player.get(playerIndex).getX()+player.get(playerIndex).getWidth()) && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive())
					{
						if(slot.get(i).getX() == (player.get(playerIndex).getX()+player.get(playerIndex).getWidth()))
						{
							if(deltaX > 1.5)
							{
								// Blocks the move if any player already occupies the target tile;
								// the selected player never matches itself because its own x
								// differs by a full width.
								for(int j=0; j<player.size(); j++)
								{
									if((player.get(playerIndex).getX()+player.get(playerIndex).getWidth()) == player.get(j).getX())
									{
										if(player.get(playerIndex).getY() == player.get(j).getY())
										{
											collisionRight = true;
										}
									}
								}
								// isMoving stops a second push while this player slides. The taken
								// flag stops the same slot from triggering again until
								// moveAnimation frees every slot at the end of the move.
								if(!collisionRight && !player.get(playerIndex).isMoving())
								{
									player.get(playerIndex).setRight(true);
									player.get(playerIndex).setMoving(true);
									slot.get(i).setTaken(true);
									animationOn = true;
									// Restarting stateTime replays the explosion at the selected
									// player; the slot then loses a life and its value is taken
									// from the player.
									stateTime = 0;
									slot.get(i).deductLives();
									player.get(playerIndex).deductValue(slot.get(i).getValue());
								}
							}
						}
					}
				}

				//Check if pushed to the left
				if(Gdx.input.isTouched() && !slot.get(i).isTaken())
				{
					// For a left move, mirroring the right case: the touch must be at or left of
					// the player's left edge, the slot exactly one width to the left, and deltaX
					// below -1.5.
					if(touchPos.x <= (player.get(playerIndex).getX()) && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive())
					{
						if(slot.get(i).getX() == (player.get(playerIndex).getX()-player.get(playerIndex).getWidth()))
						{
							if(deltaX < -1.5)
							{
								for(int j=0; j<player.size(); j++)
								{
									if((player.get(playerIndex).getX()-player.get(playerIndex).getWidth()) == player.get(j).getX())
									{
										if(player.get(playerIndex).getY() == player.get(j).getY())
										{
											collisionLeft = true;
										}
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
						}
					}
				}

				//Check if pushed to be moved downward
				if(Gdx.input.isTouched() && !slot.get(i).isTaken())
				{
					// A down move goes toward smaller y, which this y-down camera shows as up the
					// screen. Both the touch position and deltaY must point toward smaller y, and
					// the slot must be one height away.
					if(touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive())
					{
						if(slot.get(i).getY() == (player.get(playerIndex).getY()-player.get(playerIndex).getHeight()))
						{
							if(deltaY < -1.5)
							{
								for(int j=0; j<player.size(); j++)
								{
									if((player.get(playerIndex).getY()-player.get(playerIndex).getHeight()) == player.get(j).getY())
									{
										if(player.get(playerIndex).getX() == player.get(j).getX())
										{
											collisionDown = true;
										}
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
						}
					}
				}

				//Check if pushed to be moved upward
				if(Gdx.input.isTouched() && !slot.get(i).isTaken())
				{
					// An up move goes toward larger y, toward the bottom of the screen. Example:
					// player 0 at (106,330) with height 90 reaches slot 3 at (106,420) with a y
					// drag above 1.5.
					if(touchPos.y >= (player.get(playerIndex).getY()+player.get(playerIndex).getHeight()) && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive())
					{
						if(slot.get(i).getY() == (player.get(playerIndex).getY()+player.get(playerIndex).getHeight()))
						{
							if(deltaY > 1.5)
							{
								for(int j=0; j<player.size(); j++)
								{
									if((player.get(playerIndex).getY()+player.get(playerIndex).getHeight()) == player.get(j).getY())
									{
										if(player.get(playerIndex).getX() == player.get(j).getX())
										{
											collisionUp= true;
										}
									}
								}
								if (!collisionUp && !player.get(playerIndex).isMoving())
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
	}
	
	
	/**
     * Initialize the players
     * Parameters depends on each level, and are coded in a way to centralize all the players into spaces
     * 
     */
    public void initializePlayers()
	{
		// Three grey 90-unit players placed on the slot grid: (106,330) sits left of slot 1, and
		// (106,510) and (286,510) flank slot 7 at (196,510).
		Player np = new Player(106,330,90,90,14);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		player.add(np);
		
		Player np0 = new Player(106,510,90,90,16);
		np0.setTexture(playerGrey);
		np0.image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		player.add(np0);
		
		Player np2 = new Player(286,510,90,90,14);
		np2.setTexture(playerGrey);
		np2.image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		player.add(np2);

	}

	/**
     * Initialize the slots
     * Parameters do not depend on the level's design, but only on the amount of tiles
     * 
     */
	public void initializeSlots()
	{
		
		//Empty space
		Slot ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,2);
		// Every slot is built on the tile right of player 0, at player 0's size, so
		// initializePlayers must run first; placeSlots moves them afterwards. Only the last two
		// arguments differ per slot, and the orange texture may be replaced by checkSlots on the
		// first frame.
		ns.setTexture(slotOrange);
		slot.add(ns);

		//Empty space
		Slot ns0 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,3);
		ns0.setTexture(slotOrange);
		slot.add(ns0);

		//Empty space
		Slot ns1 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,2);
		ns1.setTexture(slotOrange);
		slot.add(ns1);

		//Empty space
		Slot ns2 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,4);
		ns2.setTexture(slotOrange);
		slot.add(ns2);

		//Empty space
		Slot ns3 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),-1,4);
		ns3.setTexture(slotOrange);
		slot.add(ns3);

		//Empty space
		Slot ns4 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,2);
		ns4.setTexture(slotOrange);
		slot.add(ns4);

		//Empty space
		Slot ns5 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,1);
		ns5.setTexture(slotOrange);
		slot.add(ns5);

		//Empty space
		Slot ns6 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,4);
		ns6.setTexture(slotOrange);
		slot.add(ns6);

		//Empty space
		Slot ns7 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),4,2);
		ns7.setTexture(slotOrange);
		slot.add(ns7);


		for(int i=0;i<slot.size();i++)
		{
			slot.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		}
	}


	/**
     * Place the previously created slots to the screen
     * 
     * 
     */
    public void placeSlots()
	{
		
		// Indices follow creation order in initializeSlots, so at least nine slots must exist.
		// Together they form a cross on the 90-unit grid: a column at x 196 from y 240 to 600 and
		// a row at y 420 from x 16 to 376, meeting at slot 4.
		slot.get(0).setX(196);
		slot.get(0).setY(240);

		slot.get(1).setX(196);
		slot.get(1).setY(330);

		slot.get(2).setX(16);
		slot.get(2).setY(420);

		slot.get(3).setX(106);
		slot.get(3).setY(420);
		
		slot.get(4).setX(196);
		slot.get(4).setY(420);
	
		slot.get(5).setX(286);
		slot.get(5).setY(420);
		
		slot.get(6).setX(376);
		slot.get(6).setY(420);
		
		slot.get(7).setX(196);
		slot.get(7).setY(510);
		
		slot.get(8).setX(196);
		slot.get(8).setY(600);
	}

	/**
     * Draw all the players on the screen, and their respective values
     * 
     * 
     */
    public void drawPlayers()
	{
		for(int i=0;i<player.size();i++)
		{
			// The player's region is drawn even when it is dead, but its number is drawn only
			// while it is alive.
			batch.draw(player.get(i).region,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
			if(player.get(i).getAlive())
			{
				// The x offset depends on digit count and sign: two-digit positives at x+14,
				// single digits at x+width/2-13 (32 for width 90), -1 to -9 at x+14, and below -9
				// at x+1 with a 0.95 scale. A value of 0 matches no branch and shows no number.
				if(player.get(i).getValue() > 9)
				{
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+14,(int)player.get(i).getY()+player.get(i).getHeight()/4 + 5);
				}
				else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0)
				{
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+player.get(i).getWidth()/2-13,(int)player.get(i).getY()+player.get(i).getHeight()/4 + 5);
				}
				else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0)
				{
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+14,(int)player.get(i).getY()+player.get(i).getHeight()/4 + 5);
				}
				else if(player.get(i).getValue() < -9)
				{
					font.getData().setScale(0.95F, 0.95F);
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+1,(int)player.get(i).getY()+player.get(i).getHeight()/4 + 5);
				}
				// Resetting the scale after every player keeps the 0.95 shrink from carrying over
				// to the next draw.
				font.getData().setScale(1F, 1F);
			}
			if(player.get(i).isTouched())
			{
				// Selection overlay, drawn over the player while it is touched.
				batch.draw(playerSelected,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
			}
		}		
	}

	/**
     * Draw all the slots on the screen, and their respective values
     * 
     * 
     */
	public void drawSlots()
	{
		for(int i=0;i<slot.size();i++)
		{
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(),slot.get(i).getHeight());
			
			if(slot.get(i).getAlive())
			{
				// Three layouts, for values above 9, negative values, and 0 to 9, each shifting x
				// by a fraction of the width. y is always height/4 + 5, about 27 for a 90-unit
				// slot; unlike players, 0 is drawn.
				if(slot.get(i).getValue() > 9)
				{
					font.draw(batch,""+slot.get(i).getValue(),(int)slot.get(i).getX()+slot.get(i).getWidth()/8+8,(int)slot.get(i).getY()+slot.get(i).getHeight()/4 + 5);
				}
				else if(slot.get(i).getValue() < 0)
				{
					font.draw(batch,""+slot.get(i).getValue(),(int)slot.get(i).getX()+slot.get(i).getWidth()/8-2,(int)slot.get(i).getY()+slot.get(i).getHeight()/4 + 5);
				}
				else
				{
					font.draw(batch,""+slot.get(i).getValue(),(int)slot.get(i).getX()+slot.get(i).getWidth()/4+8,(int)slot.get(i).getY()+slot.get(i).getHeight()/4 + 5);
				}
			}
		}
	}

	/**
     * Control/stop the explosion animation
     * If running, the animation will be stopped on the end of the function
     * 
     */
	public void explosionAnimation()
	{
		// The one-second cutoff is longer than the 0.3 s animation, so animationOn stays set for
		// about 0.7 s after the last frame.
		if(stateTime >= 1)
		{
			animationOn = false;
		}
	}

	/**
     * Governs the motions of the players
     * The motion is proceeded by small steps equal to 10 units. Once the units reserved for the whole physical
     * single motion is equal to the side of a player (tiles are equals to a side of the player), the motion is ended
     * 
     */
	public void moveAnimation()
	{
		for(int i=0; i<player.size();i++)
		{
			// Each flagged player moves 10 units per frame, so a 90-unit tile takes 9 frames. The
			// end test is exact equality, so the size must be a multiple of 10 or the slide never
			// stops.
			if(player.get(i).getRight())
			{
					player.get(i).setX((int)player.get(i).getX()+10);
					distance += 10;
					animationX = (int)player.get(i).getX();
					animationY = (int)player.get(i).getY();

					if(distance==player.get(i).getWidth())
					{
						player.get(i).setRight(false);
						player.get(i).setMoving(false);
						distance = 0;
						collisionRight = false;
						// Finishing any move frees every slot, not only the one used, and resets
						// the shared distance for the next slide.
						for (int j=0; j<slot.size(); j++)
						{
							slot.get(j).setTaken(false);
						}
					}
				
			}

			if(player.get(i).getLeft())
			{
				
					// Left and down subtract, so their end tests compare distance with the negated
					// size.
					player.get(i).setX((int)player.get(i).getX()-10);
					distance -= 10;
					if(distance==-player.get(i).getWidth())
					{
						player.get(i).setLeft(false);
						player.get(i).setMoving(false);
						distance = 0;
						collisionLeft = false;
						for (int j=0; j<slot.size(); j++)
						{
							slot.get(j).setTaken(false);
						}
					}
				
			}

			if(player.get(i).getUp())
			{
					// Up adds to y, which this y-down camera shows as moving toward the bottom of
					// the screen.
					player.get(i).setY((int)player.get(i).getY()+10);
					distance += 10;
					if(distance==player.get(i).getHeight())
					{
						player.get(i).setUp(false);
						player.get(i).setMoving(false);
						distance = 0;
						collisionUp = false;
						for (int j=0; j<slot.size(); j++)
						{
							slot.get(j).setTaken(false);
						}
					}
				
			}

			if(player.get(i).getDown())
			{
				
					player.get(i).setY((int)player.get(i).getY()-10);
					distance -= 10;
					if(distance==-player.get(i).getHeight())
					{
						player.get(i).setDown(false);
						player.get(i).setMoving(false);
						distance = 0;
						collisionDown = false;
						for (int j=0; j<slot.size(); j++)
						{
							slot.get(j).setTaken(false);
						}
					}
				
			}
		}	
	}

	/**
     * Function used to fully create a level, calls the functions previously created above
     * 
     * 
     */
    public void createLevel()
	{
		// The order is required: initializeSlots reads player 0, and placeSlots indexes the nine
		// slots just created.
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	
	/**
     * Function used to fully reset a level, calls the functions previously created above
     * 
     * 
     */
	public void resetLevel()
	{
		// Clears movement state and rebuilds both lists from scratch. levelComplete, stateTime,
		// playerIndex and playerTouched are left unchanged, so the repeat button clears
		// levelComplete itself.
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
     * Functions that cycles all the slots and assigns the colour on the base o the number of lives left
     * 
     * 
     */
	public void checkSlots()
	{
		for(int i=0;i<slot.size();i++)
		{
			// Lives 1 to 4 map to orange, green, blue and violet, and any other count keeps the
			// current texture. A dead slot gets slotDead by direct assignment to image, tested
			// last so it overrides the lives colour.
			if(slot.get(i).getLives() == 1)
			{
				slot.get(i).setTexture(slotOrange);
			}
			if(slot.get(i).getLives() == 2)
			{
				slot.get(i).setTexture(slotGreen);
			}
			if(slot.get(i).getLives() == 3)
			{
				slot.get(i).setTexture(slotBlue);
			}
			if(slot.get(i).getLives() == 4)
			{
				slot.get(i).setTexture(slotViolet);
			}
			if(slot.get(i).getAlive() == false)
			{
				slot.get(i).image = slotDead;
			}
			// Refiltered every frame because the texture may have just been swapped.
			slot.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		}
	}

	/**
     * Functions that cycles all the players and assigns the violet texture to the players that are no longer alive
     * 
     * 
     */
	public void checkPlayers()
	{
		for(int i=0;i<player.size();i++)
		{
			// Dead players are switched to the violet texture on every render, not once.
			if(player.get(i).getAlive() == false)
			{
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
		}
	}

	/**
     * Checks the progress of the level, check if level is complete (all the players are dead)
     * 
     * 
     */
	public void checkProgress()
	{
		// Counts dead players; the completion branch can only fire on the last index, when all are
		// dead. With an empty list the count never matches and the level never completes.
		int death = 0;
		for(int i=0;i<player.size();i++)
		{
			if(player.get(i).getAlive() == false)
			{
				death++;
				if(death == player.size())
				{
					// While every player stays dead, this block runs on every frame, so
					// Container.save is called on each render.
					levelComplete = true;
					Container.level23 = true;
					Container.save();
				}
			}
		}
		if(levelComplete)
		{
			// The overlay spans x 35 to 454 and y 213 to 487; the completion buttons in
			// detectButtons lie inside it.
			batch.draw(nextLevel,35,213,419,274);
		}
	}
	
	
	/**
     * Detects the Touches, the x and y coordinates are put on an Unprojected Vector and checked for hitting particular rectangles.
     * This is basically like imagining an array of invisible buttons in their respective places, and decting if the touch occured in those places
     * 
     * 
     */
	public void detectButtons()
	{
		//detect a touch
		if (Gdx.input.justTouched())
		{
			//touchpos will hold the last touched spot
			Vector3 touchPos = new Vector3();
			//touchpos holds the Raw x and Raw y, 0
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			//translates the raw x and raw y to proper x and y
			camera.unproject(touchPos);
			
			//resets the level
			if((touchPos.x>390 && touchPos.y>700) && !levelComplete)
			{
				// Bottom-bar reset, active only before completion: x above 390 and y above 700,
				// the lower-right corner of the 480 by 800 view.
				resetLevel();
			}

			//Go to level menu
			if((touchPos.x>201 && touchPos.x<289) && (touchPos.y>728) && !levelComplete)
			{
				// Removing the input processor first stops this screen's touch and key handlers
				// from firing after the switch.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			
			//Go to level menu
			if((touchPos.x>51 && touchPos.x<134) && (touchPos.y>403 && touchPos.y<469) && levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			
			//Go to main menu
			if((touchPos.x<100) && (touchPos.y>720) && !levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}

			//Repeat current level
			if((touchPos.x>367 && touchPos.x<442) && (touchPos.y>403 && touchPos.y<472) && levelComplete)
			{
				// Repeat must clear levelComplete here, since resetLevel leaves it set.
				levelComplete = false;
				resetLevel();
			}

			//Next Level
			if((touchPos.x>148 && touchPos.x<353) && (touchPos.y>307 && touchPos.y<467) && levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				// Saves again before opening Level24. The next-level area (x 148 to 353, y 307 to
				// 467) lies between the level-menu and repeat areas on the overlay.
				Container.save();
				myGame.setScreen(new Level24(myGame));
			}
			
		}//end if touched
	}

	/**
     * Leftover functions from the interfaces implementation
     * 
     * 
     */
	@Override
	public void dispose ()
	{
	
	}
	@Override
	public void pause (){}

	@Override
	public void resume (){}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide()
	{
		// Disposes only what show created; the textures belong to LoadingScreen.manager, and a
		// later show builds a new batch and font.
		batch.dispose();
		font.dispose();
	}

	@Override
	public boolean handle(Event event) {
		// Does not consume scene2d events; no stage is set up in this screen.
		return false;
	}

	/**
     * Input handlers for the various buttons and keys
     * Used to create the "back button" on the android device
     * Code is used to check the actual touches for specific coordinates and related events
     * 
     */
	@Override
	public boolean keyDown(int keycode)
	{
		// BACK reaches here because show catches the back key; presses during the first 0.1 s of
		// rendering are ignored.
		if(keycode == Input.Keys.BACK && wait >= 0.1)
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

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Uses the current pointer position from Gdx.input rather than the screenX and screenY
		// arguments, then converts it to world units.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
		camera.unproject(touchPos);
			for(int j=0; j<player.size(); j++)
			{
				// The hit box extends 30 units past each side, so player 0 at (106,330) accepts x
				// from 76 to 226 and y from 300 to 450. The first live player hit wins, and dead
				// players in the box are skipped.
				if(touchPos.x > (player.get(j).getX()-30) && touchPos.x < (player.get(j).getX()+player.get(j).getWidth()+30))
				{
					if(touchPos.y >(player.get(j).getY()-30) && touchPos.y < (player.get(j).getY()+player.get(j).getHeight()+30))
					{
						if(player.get(j).getAlive())
						{
							player.get(j).setTouched(true);
							// A new selection clears all direction blockers, so a direction
							// blocked earlier can be tried again.
							collisionRight = false;
							collisionLeft = false;
							collisionUp = false;
							collisionDown = false;
							playerTouched = true;
							playerIndex = j;
						break;
						}
					}
				}
			}
		// Returning false leaves the event unconsumed; nothing else sits in the multiplexer.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			// Any release deselects every player; a slide already started keeps going, since
			// moveAnimation does not read these flags.
			for(int j=0; j<player.size(); j++)
			{
				player.get(j).setTouched(false);
			}
			playerTouched = false;
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Dragging is read by polling deltas in render, not through this callback.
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
