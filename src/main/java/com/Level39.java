/*
 * Runs one puzzle level as a libGDX screen on a 5-by-4 grid of 90-pixel cells. Four numbered
 * pieces sit on the grid, and the other 16 cells hold numbered slots. The user presses a piece and
 * drags it one cell onto an adjacent live slot. Each frame, render reads the drag deltas, lets
 * movePhysics start a move for the selected piece, steps moves in moveAnimation, refreshes
 * textures, draws everything with an explosion on the selected piece, and then checks for
 * completion and on-screen buttons. touchDown and touchUp share the selection with render through
 * playerIndex and playerTouched, and show must run before render because it builds the batch,
 * camera, font, textures and level.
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
 * Screen callbacks drive the level, and show puts this object alone into its input multiplexer, so
 * touch and key callbacks arrive here too.
 */
public class Level39 extends ApplicationAdapter implements Screen, EventListener, InputProcessor
{
	/**
	 * Virtual world size used for the camera and the background; every hit area in detectButtons
	 * is given in these units, not in window pixels.
	 */
	public static int screenWidth = 480, screenHeight = 800;
	private TextureRegion playerViolet;
	private TextureRegion background;
	private OrthographicCamera camera;
	public SpriteBatch batch;
	/**
	 * width and height hold the real window size in pixels and only set the viewport; stateTime is
	 * the explosion clock in seconds.
	 */
	private float width, height, stateTime;
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	private InputMultiplexer plexer;
	private Animation<TextureRegion> explodeAnimation;
	private Texture explodeSheet, backgroundimage, playerVioletimage, nextLevel, playerGrey, playerSelected;
	private Texture slotOrange, slotGreen, slotViolet, slotBlue, slotDead;
	private TextureRegion[] explodeFrames; 
	private TextureRegion currentFrame;
	private final static int FRAME_COLS = 4, FRAME_ROWS = 3;
	private BitmapFont font;
	private MainGame myGame;
	private boolean levelComplete = false;
	/**
	 * Pixels travelled by the move in progress, growing for right and up moves and shrinking for
	 * left and down moves; a single counter shared by all pieces.
	 */
	private int distance = 0;
	/**
	 * Set when the target cell of a drag already holds a piece, blocking that direction until a
	 * move in that direction completes, touchDown selects a piece, or resetLevel runs.
	 */
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
	private int deltaX = 0, deltaY = 0;
	/**
	 * Seconds this screen has been rendering; keyDown ignores BACK until it reaches 0.1.
	 */
	private float wait = 0;
	private int animationX = 0, animationY = 0, animationXf = 160, animationYf = 10;
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
	/**
	 * True from a touchDown on a live piece until the next touchUp; movePhysics starts nothing
	 * while it is false.
	 */
	private boolean playerTouched = false;
	/**
	 * Index of the selected piece, kept after release, so the explosion keeps following the last
	 * piece selected.
	 */
	private int playerIndex = 0;
	
	public Level39(MainGame g)
	{
		myGame = g;
	}
	
	public void render(float delta)
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		
		// Drag distance in screen pixels since the last frame; the camera below is y-down, so the
		// sign of deltaY matches the direction of world y.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		// movePhysics runs before moveAnimation so a move started this frame already advances its
		// first 10 pixels in the same frame.
		movePhysics();
		moveAnimation();

		// Textures are refreshed after the moves so lives taken from a slot this frame show at
		// once.
		checkSlots();
		checkPlayers();

		stateTime += Gdx.graphics.getDeltaTime();
		// Non-looping lookup: once stateTime passes 0.3 s (12 frames of 0.025 s) it keeps
		// returning the last frame.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		
		
		
		drawSlots();
		drawPlayers();
		
		explosionAnimation();
		// A 138-pixel frame offset by (-23, -20) from the selected piece spreads about 24 pixels
		// past each side of the 90-pixel piece.
		batch.draw(currentFrame,player.get(playerIndex).getX()-23,player.get(playerIndex).getY()-20,138,138);
		
		// Must stay between begin and end because it may draw the next-level panel.
		checkProgress();
		
        batch.end();
        
        // Runs after end because its buttons may rebuild the level or replace this screen.
        detectButtons();
        wait += delta;
	}
	
	public void show()
	{

		// Catching BACK delivers it to keyDown instead of letting the system close the app.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		camera = new OrthographicCamera();
		// y-down projection: the origin is the top-left corner and y grows downward, which is why
		// the background, the violet region and the font are flipped.
		camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		MainGame.showAds = true;


		// The final true flips the glyphs to suit the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);
		
		// Textures come from the shared asset manager of LoadingScreen, so they must already be
		// loaded there before this screen is shown.
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg",Texture.class);
		backgroundimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerGrey = LoadingScreen.manager.get("playerGrey.png", Texture.class);
		playerGrey.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png", Texture.class);
		playerVioletimage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playerSelected = LoadingScreen.manager.get("playerSelected.png", Texture.class);
		playerSelected.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotOrange = LoadingScreen.manager.get("slotOrange.png", Texture.class);
		slotOrange.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotGreen = LoadingScreen.manager.get("slotGreen.png", Texture.class);
		slotGreen.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotViolet = LoadingScreen.manager.get("slotViolet.png", Texture.class);
		slotViolet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotBlue = LoadingScreen.manager.get("slotBlue.png", Texture.class);
		slotBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slotDead = LoadingScreen.manager.get("slotDead.png", Texture.class);
		slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		nextLevel = LoadingScreen.manager.get("nextLevel.png", Texture.class);
		
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		background.flip(false, true);
		playerViolet.flip(false, true);
		player = new ArrayList<Player>();	
		slot = new ArrayList<Slot>();
		
		// Comes after the texture fetches because the pieces and slots take playerGrey and
		// slotOrange from those fields.
		createLevel();
		
		int i = 0, j = 0;
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Cuts the sheet into a 4-column, 3-row grid of equal frames.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
        // Flattens row by row, so row 1, column 2 lands at index 1*4+2 = 6.
        for (i = 0; i < FRAME_ROWS; i++) 
        {
            for (j = 0; j < FRAME_COLS; j++) 
            {
                explodeFrames[index++] = tmp[i][j];
            }
        }
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting far past the 0.3 s run keeps the animation on its last frame until the first
        // move sets stateTime to 0.
        stateTime = 10f;
	}

	/**
	 * Tests every slot in four blocks, one per direction, and starts a move only onto an adjacent
	 * live, untaken slot whose cell holds no other piece, with the drag going the same way this
	 * frame.
	 */
	public void movePhysics()
	{
		if(Gdx.input.isTouched() && playerTouched)
		{
			if(player.get(playerIndex).getAlive())
			{
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				// Unprojecting turns window pixels into world coordinates so the touch can be
				// compared with piece positions.
				camera.unproject(touchPos);
				// Once a move starts the piece reports isMoving, so the tests for the remaining
				// slots cannot start a second move.
				for(int i = 0; i < slot.size(); i++)
				{
					if(Gdx.input.isTouched())
					{
						if(!slot.get(i).isTaken())
						{
							// A right move needs the finger at or past the piece's right edge, a
							// slot in the same row, and that slot alive.
							if(touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive())
							{
								// Example: a piece at x 106 targets only the slot at x 196, and
								// only while the finger moves right more than 1.5 pixels in this
								// frame.
								if(slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > 1.5)
								{
									// The selected piece never matches itself here, because its
									// own x differs from x plus its 90-pixel width.
									for(int x = 0; x < player.size(); x++)
									{
										if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth() == player.get(x).getX() && player.get(playerIndex).getY() == player.get(x).getY())
										{
											collisionRight = true;
										}
									}
									if(!collisionRight && !player.get(playerIndex).isMoving())
									{
										player.get(playerIndex).setRight(true);
										player.get(playerIndex).setMoving(true);
										// Taken stops this slot from triggering again until
										// moveAnimation finishes the move and clears every slot.
										slot.get(i).setTaken(true);
										animationOn = true;
										// Restarting the clock replays the explosion from its
										// first frame.
										stateTime = 0f;
										slot.get(i).deductLives();
										player.get(playerIndex).deductValue(slot.get(i).getValue());
									}
								}
							}
						}
					}
					
					if(Gdx.input.isTouched())
					{
						if(!slot.get(i).isTaken())
						{
							// Mirror of the right move: the finger at or left of the piece's left
							// edge, the slot one width to the left, and a leftward drag.
							if(touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive())
							{
								if(slot.get(i).getX() == player.get(playerIndex).getX()-player.get(playerIndex).getWidth() && deltaX < -1.5)
								{
									for(int x = 0; x < player.size(); x++)
									{
										if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth() == player.get(x).getX() && player.get(playerIndex).getY() == player.get(x).getY())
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
										stateTime = 0f;
										slot.get(i).deductLives();
										player.get(playerIndex).deductValue(slot.get(i).getValue());
									}
								}
							}
						}
					}
					
					if(Gdx.input.isTouched())
					{
						if(!slot.get(i).isTaken())
						{
							// Targets the cell one height smaller in y (higher on screen under the
							// y-down camera) and needs an upward drag; it sets the Down flag,
							// which moveAnimation turns into decreasing y.
							if(touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive())
							{
								if(slot.get(i).getY() == player.get(playerIndex).getY()-player.get(playerIndex).getHeight() && deltaY < -1.5)
								{
									for(int x = 0; x < player.size(); x++)
									{
										if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight() == player.get(x).getY() && player.get(playerIndex).getX() == player.get(x).getX())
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
										stateTime = 0f;
										slot.get(i).deductLives();
										player.get(playerIndex).deductValue(slot.get(i).getValue());
									}
								}
							}
						}
					}
					if(Gdx.input.isTouched())
					{
						if(!slot.get(i).isTaken())
						{
							// The opposite case: the cell one height larger in y, a downward drag,
							// and the Up flag, which increases y.
							if(touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive())
							{
								if(slot.get(i).getY() == player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY > 1.5)
								{
									for(int x = 0; x < player.size(); x++)
									{
										if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight() == player.get(x).getY() && player.get(playerIndex).getX() == player.get(x).getX())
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
										stateTime = 0f;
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
	}
	
	/**
	 * Builds four 90-by-90 grey pieces at fixed cells, two per row in rows 240 and 510; the last
	 * constructor argument is passed to Player unchanged.
	 */
	public void initializePlayers()
	{
		//player 1
		Player np = new Player(106f, 240f, 90f, 90f, 15);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		//player 2
		np = new Player(286f, 240f, 90f, 90f, 17);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		//player 3
		np = new Player(106f, 510f, 90f, 90f, 8);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		//player 4
		np = new Player(286f, 510f, 90f, 90f, 17);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
	}
	
	public void initializeSlots()
	{
		// Every slot starts on the cell right of player 0, (196, 240), with player 0's size;
		// placeSlots later moves each one by index, so the order here decides which numbers land
		// on which cell.
		Slot ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 2, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);		
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 4);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 2, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 2, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 3);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 3, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 2, 2);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(), 1, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		// Orange is only a starting texture; checkSlots replaces it every frame according to
		// lives.
		for(int i = 0; i < slot.size(); i++)
		{
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Columns sit at x 16, 106, 196, 286 and 376 and rows at y 240, 330, 420 and 510, a 90-pixel
	 * step. The cells holding pieces are skipped, so 3+5+5+3 = 16 slots fill the remaining 20-4
	 * cells, and the list must hold exactly 16.
	 */
	public void placeSlots()
	{
		slot.get(0).setX(16);
		slot.get(0).setY(240);
		slot.get(1).setX(196);
		slot.get(1).setY(240);
		slot.get(2).setX(376);
		slot.get(2).setY(240);
		slot.get(3).setX(16);
		slot.get(3).setY(330);
		slot.get(4).setX(106);
		slot.get(4).setY(330);
		slot.get(5).setX(196);
		slot.get(5).setY(330);
		slot.get(6).setX(286);
		slot.get(6).setY(330);
		slot.get(7).setX(376);
		slot.get(7).setY(330);
		slot.get(8).setX(16);
		slot.get(8).setY(420);
		slot.get(9).setX(106);
		slot.get(9).setY(420);
		slot.get(10).setX(196);
		slot.get(10).setY(420);
		slot.get(11).setX(286);
		slot.get(11).setY(420);
		slot.get(12).setX(376);
		slot.get(12).setY(420);
		slot.get(13).setX(16);
		slot.get(13).setY(510);
		slot.get(14).setX(196);
		slot.get(14).setY(510);
		slot.get(15).setX(376);
		slot.get(15).setY(510);
	}
	
	public void drawPlayers()
	{
		for(int i = 0; i < player.size(); i++)
		{
			batch.draw(player.get(i).region,player.get(i).getX(),player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			if(player.get(i).getAlive())
			{
				// Text offsets depend on the digit count: two digits start 14 pixels in, one digit
				// near the centre, and values under -9 are drawn slightly smaller. A value of 0
				// draws no number.
				if(player.get(i).getValue() > 9)
				{
					font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0)
				{
					font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+player.get(i).getWidth()/2 -13, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0)
				{
					font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue() < -9)
				{
					font.getData().setScale(.95f);
					font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX()+1, (int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				// Resets the scale after every piece so the next number is not drawn shrunk.
				font.getData().setScale(1.0f);
			}
			if(player.get(i).isTouched())
			{
				// The selection overlay is drawn after the number, so it lies on top of it.
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			}
		}
	}
	
	public void drawSlots()
	{
		for(int i = 0; i < slot.size(); i++)
		{
			batch.draw(slot.get(i).image,slot.get(i).getX(),slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			// Dead slots show no number; live ones start about 19 pixels in (one eighth of 90 plus
			// 8) for two digits, 10 pixels further left for negatives, and about 30 pixels in for
			// 0 to 9.
			if(slot.get(i).getAlive())
			{
				if(slot.get(i).getValue() > 9)
				{
					font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/8 + 8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
				}					
				else if(slot.get(i).getValue() < 0)
				{
					font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/8 - 2, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
				}					
				else
				{
					font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/4 + 8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);
				}					
			}
		}
	}
	
	public void explosionAnimation()
	{
		// Only clears animationOn after one second; which frame render draws depends on stateTime
		// alone.
		if(stateTime >= 1)
		{
			animationOn = false;
		}
	}
	
	/**
	 * Each flagged piece moves 10 pixels per frame. When distance equals plus or minus the width
	 * or height (90, so after 9 frames), the piece stops, distance returns to 0, and every slot is
	 * freed. The stop test uses equality, so sizes must be multiples of 10.
	 */
	public void moveAnimation()
	{
		for(int i = 0; i < player.size(); i++)
		{
			if(player.get(i).getRight())
			{
				player.get(i).setX((int)player.get(i).getX()+10);
				distance+=10;
				animationX = (int)player.get(i).getX();
				animationY = (int)player.get(i).getY();
				if(distance == player.get(i).getWidth())
				{
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					// Clears taken on every slot, not just the one just entered.
					for(int s = 0; s < slot.size(); s++)
					{
						slot.get(s).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getLeft())
			{
				player.get(i).setX((int)player.get(i).getX()-10);
				distance-=10;
				if(distance == -player.get(i).getWidth())
				{
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					for(int s = 0; s < slot.size(); s++)
					{
						slot.get(s).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getUp())
			{
				player.get(i).setY((int)player.get(i).getY()+10);
				distance+=10;
				if(distance == player.get(i).getHeight())
				{
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for(int s = 0; s < slot.size(); s++)
					{
						slot.get(s).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getDown())
			{
				player.get(i).setY((int)player.get(i).getY()-10);
				distance-=10;
				if(distance == -player.get(i).getHeight())
				{
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					for(int s = 0; s < slot.size(); s++)
					{
						slot.get(s).setTaken(false);
					}
				}
			}
		}
	}
	
	/**
	 * Pieces come first because initializeSlots reads player 0's position and size.
	 */
	public void createLevel()
	{
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Leaves levelComplete, playerIndex and stateTime untouched; the replay button clears
	 * levelComplete itself before calling this.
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
	
	public void checkSlots()
	{
		for(int i = 0; i < slot.size(); i++)
		{
			// Lives of 1 to 4 choose orange, green, blue or violet; any other count keeps the
			// previous texture.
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
			
			// Checked after the lives tests and assigned straight to image, so a dead slot always
			// ends up with the dead texture.
			if(!slot.get(i).getAlive())
			{
				slot.get(i).image = slotDead;
			}
			// Reapplied every frame because the slot's texture may have just changed.
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	public void checkPlayers()
	{
		for(int i = 0; i < player.size(); i++)
		{
			if(!player.get(i).getAlive())
			{
				// Dead pieces switch to the violet texture.
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	public void checkProgress()
	{
		// Counts dead pieces; the level completes only when the count reaches the list size, so an
		// empty list never completes. The flag, the saved result and the save call repeat on each
		// frame while every piece stays dead.
		int x = 0;
		for(int i = 0; i < player.size(); i++)
		{
			if(!player.get(i).getAlive())
			{
				x++;
				if(x == player.size())
				{
					levelComplete = true;
					Container.level39 = true;
					Container.save();
				}
			}
		}
		if(levelComplete)
		{
			// The result panel covers x 35 to 454 and y 213 to 487, where the completed-level
			// buttons below lie.
			batch.draw(nextLevel, 35.0f, 213.0f,419.0f,274.0f);
		}
	}
	
	public void detectButtons()
	{
		if(Gdx.input.justTouched())
		{
	    	Vector3 touchPos = new Vector3();
	        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
	        camera.unproject(touchPos);
	        
	        // Areas are in world units under the y-down camera, so y above 700 is the bottom strip
	        // of the 800-unit height. Bottom right restarts the level during play.
	        if(touchPos.x > 390 && touchPos.y > 700)
	        {
	        	if(!levelComplete)
	        	{
	        		resetLevel();
	        	}
	        }
	        
	        if(touchPos.x > 201 && touchPos.x <289 && touchPos.y > 728)
	        {
	        	if(!levelComplete)
	        	{
	        		// Detaching the processor before switching stops this screen from receiving
	        		// further touches or keys.
	        		Gdx.input.setInputProcessor(null);
	        		myGame.setScreen(new LevelScreen(myGame));
	        	}
	        }
	        
	        // Inside the result panel: back to level selection once the level is complete.
	        if(touchPos.x > 51 && touchPos.x <134 && touchPos.y > 403 && touchPos.y < 469)
	        {
	        	if(levelComplete)
	        	{
	        		Gdx.input.setInputProcessor(null);
	        		myGame.setScreen(new LevelScreen(myGame));
	        	}
	        }
	        
	        // Bottom left leads to the main menu during play.
	        if(touchPos.x < 100 && touchPos.y > 720)
	        {
	        	if(!levelComplete)
	        	{
		        	Gdx.input.setInputProcessor(null);
		        	myGame.setScreen(new MainMenu(myGame));
	        	}
	        }
	        
	        if(touchPos.x > 367 && touchPos.x <442 && touchPos.y > 403 && touchPos.y < 472)
	        {
	        	if(levelComplete)
	        	{
	        		// Cleared here because resetLevel keeps levelComplete as it is.
	        		levelComplete = false;
	        		resetLevel();
	        	}
	        }
	        
	        if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467)
	        {
	        	if(levelComplete)
	        	{
	        		// Saves once more, then opens the next level.
	        		Gdx.input.setInputProcessor(null);
	        		Container.save();
	        		myGame.setScreen(new Level40(myGame));
	        	}
	        }
		}
	}
	
	/**
	 * Frees only the batch and font that show creates; the textures belong to the asset manager
	 * and are not disposed here.
	 */
	public void hide() 
	{
		batch.dispose();
		font.dispose();
	}
	
	public void resize(int width, int height) 
	{
	}
	
	public void pause() 
	{
	}
	
	public void resume() 
	{
	}
	
	public void dispose() 
	{
	}
	
	public boolean handle(Event event) 
	{
		return false;
	}
	
	public boolean keyDown(int keycode)
	{
		// BACK leads to the main menu only after 0.1 s of rendering; the event is never reported
		// as handled.
		if(keycode == Keys.BACK && wait >=.1)
		{
			Gdx.input.setInputProcessor(null);
        	myGame.setScreen(new MainMenu(myGame));
		}
		return false;
	}

	public boolean keyUp(int keycode)
	{
		return false;
	}
	
	public boolean keyTyped(char character) 
	{
		return false;
	}

	/**
	 * Selects the first live piece whose box, enlarged by 30 pixels on each side, contains the
	 * touch. For player 0 that box is x 76 to 226 and y 210 to 360. The position is read from
	 * Gdx.input, not from the parameters.
	 */
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for(int j = 0; j < player.size(); j++)
		{
			if(touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30)
			{
				if(touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30)
				{
					if(player.get(j).getAlive())
					{
						player.get(j).setTouched(true);
						// Clearing every collision flag lets directions blocked for an earlier
						// selection be tried again.
						collisionRight = false;
				        collisionLeft = false;
				        collisionUp = false;
				        collisionDown = false;
						playerTouched = true;
						playerIndex = j;
						return false;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Releases every piece; a move already started still finishes, because moveAnimation depends
	 * only on the direction flags.
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		for(int j = 0; j < player.size(); j++)
        {
			player.get(j).setTouched(false);
        }
		playerTouched = false;
		
		return false;
	}

	/**
	 * Drags are read as Gdx.input deltas in render, so nothing is done here.
	 */
	public boolean touchDragged(int screenX, int screenY, int pointer) 
	{
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) 
	{
		return false;
	}

	public boolean scrolled(float amountX, float amountY) 
	{
		return false;
	}
}
