/*
 * Runs one puzzle level as a libGDX screen. Three numbered pieces sit on a 90-pixel grid among
 * fourteen numbered slots. Dragging a selected piece into a free, live slot next to it subtracts
 * the slot's value from the piece and takes a life from the slot. Each frame, render reads the
 * drag delta. movePhysics then starts a move and moveAnimation slides the piece ten pixels per
 * frame. checkSlots and checkPlayers change textures to match each object's state, and the draw
 * methods paint the board, the numbers and the explosion. Touch handlers set playerIndex and
 * playerTouched, which movePhysics acts on, and once every piece reports not alive, checkProgress
 * records completion in Container; show must run before render because it builds the camera,
 * textures, lists and animation that the other methods read.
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
 * Acts as both the screen and its only input processor; show registers it through a multiplexer,
 * and the unused interface callbacks return false.
 */
public class Level24 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	
	public SpriteBatch batch;
	private float width, height;
	private OrthographicCamera camera;
	private BitmapFont font;
	/**
	 * Virtual size of the board in camera units; all touch regions and positions below are in this
	 * 480 by 800 space, with y growing downward because the camera is flipped.
	 */
	public static int screenWidth = 480, screenHeight = 800;
	public ArrayList<Player> player;
	private Texture playerVioletimage, playerGrey, playerSelected;
	private TextureRegion playerViolet;
	public ArrayList<Slot> slot;
	private Texture slotGreen, slotOrange, slotViolet, slotBlue, slotDead;
	/**
	 * levelComplete stays true once every piece is dead until the replay button clears it;
	 * playerTouched is true only between a touchDown on a live piece and the next touchUp.
	 */
	private boolean levelComplete = false, playerTouched;
	/**
	 * distance accumulates the signed pixels of the current slide and returns to zero when the
	 * slide has covered one cell.
	 */
	private int distance = 0, animationX;
	/**
	 * Set when the target cell of a drag in that direction holds another piece, which blocks the
	 * move; cleared by touchDown, resetLevel and the end of a slide in that direction.
	 */
	private boolean collisionRight = false, 
			collisionLeft = false, 
			collisionUp = false, 
			collisionDown = false;
	private InputMultiplexer plexer;
	/**
	 * Drag movement since the previous frame in screen pixels, read at the start of render; a drag
	 * must exceed 1.5 on the matching axis to start a move.
	 */
	private int deltaX = 0, deltaY = 0;
	/**
	 * Seconds rendered so far on this screen, used by keyDown to ignore Back during the first
	 * tenth of a second.
	 */
	private float wait = 0;
	private int animationY, animationXf = 160, animationYf = 10;
	private Animation<TextureRegion> explodeAnimation;       
	private Texture explodeSheet;
	private static final int FRAME_COLS = 4, FRAME_ROWS = 3;
	private TextureRegion currentFrame;
	/**
	 * Time into the explosion animation; movePhysics resets it to zero when a move starts so the
	 * explosion replays from its first frame.
	 */
	private float stateTime;
	private TextureRegion[] explodeFrames;
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
	private Texture backgroundimage, nextLevel;
	private TextureRegion background;
	private MainGame myGame;
	/**
	 * Index into player of the piece last picked by touchDown; it starts at zero, so the explosion
	 * is drawn over the first piece until another is chosen.
	 */
	private int playerIndex;

	public Level24(MainGame g) {
		myGame = g;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Deltas are read before movePhysics so the move test sees this frame's drag.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();

		// Moves start first, then advance, then textures follow the new lives and alive states, so
		// the draw below shows this frame's result.
		movePhysics();
		moveAnimation();

		checkSlots();
		checkPlayers();
		
		stateTime += Gdx.graphics.getDeltaTime();       
        // With looping off, a stateTime past the twelve frames (0.3 s) keeps returning the last
        // frame.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		batch.begin();

		batch.draw(background, 0, 0, screenWidth, screenHeight);

		drawSlots();
		drawPlayers();
		
		explosionAnimation();
		// Centres the 138-pixel frame over the selected 90-pixel piece by offsetting it -23 and
		// -20.
		batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
		
		// Runs inside the batch pass because it may draw the next-level panel over the board.
		checkProgress();
		
		batch.end();
		// Runs after batch.end, so a reset or screen change triggered by a tap happens outside the
		// draw pass.
		detectButtons();
		wait += delta;
	}

	@Override
	public void show() {
		// Lets the Back key reach keyDown instead of leaving the application.
		Gdx.input.setCatchBackKey(true);
		
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
	
		// the camera to show the viewport using orthogonal projection (x,y)
		camera = new OrthographicCamera();
		// y-down projection: y=0 is the top edge, so every y comparison in this class treats
		// larger y as lower on screen.
		camera.setToOrtho(true, screenWidth, screenHeight);

		// The viewport covers the whole physical screen, so the fixed 480 by 800 camera area is
		// stretched to fit.
		Gdx.gl20.glViewport( 0, 0, (int) width, (int) height );
		
		MainGame.showAds = true;
	
		// The trailing true flips glyphs so text renders upright under the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"),
				true);
		font.setColor(Color.WHITE);
		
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
		
		// Flipped vertically to appear upright under the y-down camera.
		background.flip(false,  true);
		playerViolet.flip(false,  true);
		
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();
		
		// Must follow the texture loads and list creation above, since pieces and slots take their
		// textures here.
		createLevel();
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
        // Cuts the sheet into a 3-row by 4-column grid and flattens it row by row, so frame 0 is
        // top-left and frame 11 bottom-right.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, 
        		explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);              

        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
            	explodeFrames[index++] = tmp[i][j];
            }
        }

        // 0.025 s per frame over 12 frames gives a 0.3 s explosion.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starts past the animation's end, so until the first move the last frame is shown rather
        // than the sequence.
        stateTime = 10;
	}

	/**
	 * Starts a one-cell move of the selected piece when the drag points at a neighbouring slot.
	 * For each slot it tests four directions. A direction matches only when the touch lies beyond
	 * that edge of the piece, the slot is free and alive, and it sits exactly one cell away on the
	 * same row or column. The drag delta on that axis must also exceed 1.5 toward the slot. The
	 * move then also needs no other piece in the target cell and no slide already running.
	 */
	public void movePhysics()
	{	
		// Nothing happens without a held touch on a live selected piece; touchUp clears
		// playerTouched.
		if(Gdx.input.isTouched()&&playerTouched&&player.get(playerIndex).getAlive())
		{	
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts screen pixels to camera units so the touch compares directly with piece
			// coordinates.
			camera.unproject(touchPos);
			
			for(int i=0;i<slot.size();i++)
			{
				// Example: piece 1 at (16,420), width 90, and slot 8 at (106,420) match here when
				// the finger is at or right of x=106 and moving right by more than 1.5 pixels.
				if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.x>=player.get(playerIndex).getX()+player.get(playerIndex).getWidth()&&
						player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()&&
						slot.get(i).getX()==player.get(playerIndex).getX()+player.get(playerIndex).getWidth()&&deltaX>1.5)
				{
					// Scans every piece for an occupant of the target cell; the selected piece
					// never matches itself because its x never equals x+width.
					for(int v=0;v<player.size();v++)
					{
						if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth()==player.get(v).getX()&&
								player.get(playerIndex).getY()==player.get(v).getY())
						{
							collisionRight = true;
						}
					}
					
					// Only the first matching direction in a frame starts a move, because
					// setMoving makes the later isMoving checks fail.
					if(!collisionRight&&!player.get(playerIndex).isMoving())
					{
						player.get(playerIndex).setRight(true);
						player.get(playerIndex).setMoving(true);
						// Marking the slot taken keeps later frames of the same drag from charging
						// it again; moveAnimation clears every taken flag when the slide ends.
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						// The lives and value changes apply at once, before any of the slide is
						// drawn.
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				// Mirror of the right case: slot one width to the left, touch at or left of the
				// piece's x, drag delta below -1.5.
				if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.x<=player.get(playerIndex).getX()&&
					player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()&&
					slot.get(i).getX()==player.get(playerIndex).getX()-player.get(playerIndex).getWidth()&&deltaX<-1.5)
				{
					for(int v=0;v<player.size();v++)
					{
						if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth()==player.get(v).getX()&&
								player.get(playerIndex).getY()==player.get(v).getY())
						{
							collisionLeft = true;
						}
					}
					
					if(!collisionLeft&&!player.get(playerIndex).isMoving())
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
				// Slot one height lower in y, which is higher on screen; a drag toward the top
				// gives a negative deltaY and sets the down flag, which moveAnimation turns into
				// decreasing y. Example: piece 2 at (286,600) reaches slot 13 at (286,510).
				if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.y<=player.get(playerIndex).getY()&&
						player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()&&
						slot.get(i).getY()==player.get(playerIndex).getY()-player.get(playerIndex).getHeight()&&deltaY<-1.5)
				{
					for(int v=0;v<player.size();v++)
					{
						if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight()==player.get(v).getY()&&
								player.get(playerIndex).getX()==player.get(v).getX())
						{
							collisionDown = true;
						}
					}
					
					if(!collisionDown&&!player.get(playerIndex).isMoving())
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
				// Slot one height higher in y, lower on screen; example: piece 0 at (286,150) and
				// slot 2 at (286,240) match with the touch at y>=240 and deltaY above 1.5, setting
				// the up flag.
				if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&touchPos.y>=player.get(playerIndex).getY()+player.get(playerIndex).getHeight()&&
						player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()&&
						slot.get(i).getY()==player.get(playerIndex).getY()+player.get(playerIndex).getHeight()&&deltaY>1.5)
				{
					for(int v=0;v<player.size();v++)
					{
						if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight()==player.get(v).getY()&&
								player.get(playerIndex).getX()==player.get(v).getX())
						{
							collisionUp = true;
						}
					}
					
					if(!collisionUp&&!player.get(playerIndex).isMoving())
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
	 * Builds the three 90 by 90 pieces in list order 0 to 2; the order matters because
	 * initializeSlots reads piece 0 and playerIndex refers to it.
	 */
	public void initializePlayers()
	{		
		Player np = new Player(286, 150, 90, 90, 40);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		np = new Player(16, 420, 90, 90, 37);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		np = new Player(286, 600, 90, 90, 49);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
	}
	
	/**
	 * Creates the fourteen slots with piece 0's size and a provisional position at its right
	 * neighbour. placeSlots then moves each slot by index, so it must run afterwards, and the list
	 * order here decides which numbers land where. Requires initializePlayers to have filled
	 * player.
	 */
	public void initializeSlots()
	{	
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 4));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 3));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 3));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 3));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8, 3));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7, 2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 4));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 3));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		for(int i = 0; i < slot.size(); i++)
		{
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Places slots on a grid of 90-pixel steps that match the piece size, so the exact-equality
	 * adjacency tests in movePhysics hold. Columns are at x 16, 106, 196, 286 and 376, rows at y
	 * 240, 330, 420 and 510. Indexes 0 to 13 must all exist.
	 */
	public void placeSlots()
	{	
		slot.get(0).setX(16);
		slot.get(0).setY(240);
		
		slot.get(1).setX(106);
		slot.get(1).setY(240);
		
		slot.get(2).setX(286);
		slot.get(2).setY(240);
		
		slot.get(3).setX(376);
		slot.get(3).setY(240);
		
		slot.get(4).setX(106);
		slot.get(4).setY(330);
		
		slot.get(5).setX(196);
		slot.get(5).setY(330);
		
		slot.get(6).setX(286);
		slot.get(6).setY(330);
		
		slot.get(7).setX(376);
		slot.get(7).setY(330);
		
		slot.get(8).setX(106);
		slot.get(8).setY(420);
		
		slot.get(9).setX(196);
		slot.get(9).setY(420);
		
		slot.get(10).setX(286);
		slot.get(10).setY(420);
		
		slot.get(11).setX(376);
		slot.get(11).setY(420);
		
		slot.get(12).setX(196);
		slot.get(12).setY(510);
		
		slot.get(13).setX(286);
		slot.get(13).setY(510);
	}
	
	public void drawPlayers()
	{
		for(int i = 0; i < player.size(); i++)
		{
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			
			if(player.get(i).getAlive())
			{			
				// Text offsets depend on digit count: two-digit values start 14 pixels in, and
				// one-digit values near the centre (45-13 for width 90). One-digit negatives start
				// at 14, and values below -9 at 1 with a 0.95 scale to fit three characters. A
				// value of exactly 0 falls through every branch and draws no number.
				if(player.get(i).getValue()>9)
				{
					font.draw(batch, ""+player.get(i).getValue(), (int) player.get(i).getX()+14, (int) player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				}
				else if(player.get(i).getValue()<=9&&player.get(i).getValue()>0)
				{
					font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX() + player.get(i).getWidth()/2 - 13, (int) player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				}
				else if(player.get(i).getValue()>=-9&&player.get(i).getValue()<0)
				{
					font.draw(batch, ""+player.get(i).getValue(), (int) player.get(i).getX()+14, (int) player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				}
				else if(player.get(i).getValue()<-9)
				{
					font.getData().setScale(0.95f);
					font.draw(batch, ""+player.get(i).getValue(), (int) player.get(i).getX()+1, (int) player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				}
				// Restores the scale after every live piece so the 0.95 shrink affects only that
				// one label.
				font.getData().setScale(1f);
			}
			if(player.get(i).isTouched())
			{
				// Drawn after the number so the highlight lies on top of it.
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			}
		}
	}
	
	public void drawSlots()
	{
		for(int i = 0; i < slot.size(); i++)
		{			
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			
			if(slot.get(i).getAlive())
			{	
				// Two-digit values start at width/8+8 (19 for width 90), negatives at width/8-2,
				// and 0 to 9 at width/4+8 (30); dead slots draw only their texture.
				if(slot.get(i).getValue()>9)
				{
					font.draw(batch, ""+slot.get(i).getValue(), (int) slot.get(i).getX()+slot.get(i).getWidth()/8 + 8, (int) slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
				}
				else if(slot.get(i).getValue()<0)
				{
					font.draw(batch, ""+slot.get(i).getValue(), (int) slot.get(i).getX()+slot.get(i).getWidth()/8 - 2, (int) slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
				}
				else font.draw(batch, ""+slot.get(i).getValue(), (int) slot.get(i).getX()+slot.get(i).getWidth()/4 + 8, (int) slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
			}
		}
	}
	
	/**
	 * Clears animationOn once a second has passed since the last move reset stateTime; the frame
	 * drawn in render depends on stateTime alone.
	 */
	public void explosionAnimation()
	{
		if(stateTime >= 1)
		{
			animationOn = false;
		}
	}
	
	/**
	 * Advances any sliding piece by 10 pixels per frame and ends the slide when distance reaches
	 * one width or height, so a 90-pixel cell takes nine frames. distance is a single field shared
	 * by all pieces, so it tracks one slide at a time. Ending a slide clears that direction's
	 * collision flag and every slot's taken flag, letting the next drag start.
	 */
	public void moveAnimation()
	{
		for(int i=0;i<player.size();i++)
		{
			if(player.get(i).getRight())
			{
				// The int cast keeps x whole, which the exact comparisons here and in movePhysics
				// rely on.
				player.get(i).setX((int)player.get(i).getX()+10);
				distance += 10;
				animationX = (int) player.get(i).getX();
				animationY = (int) player.get(i).getY();
			
				// Exact comparison: distance moves in steps of 10, so only a width that is a
				// multiple of 10 ends the slide.
				if(distance==player.get(i).getWidth())
				{
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					
					for(int r=0;r<slot.size();r++)
					{
						slot.get(r).setTaken(false);
					}
				}
			}
		
			if(player.get(i).getLeft())
			{
				player.get(i).setX((int)player.get(i).getX()-10);
				distance -= 10;
				
				if(distance==-player.get(i).getWidth())
				{
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					
					for(int r=0;r<slot.size();r++)
					{
						slot.get(r).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getUp())
			{
				// The up flag increases y, which moves the piece down the screen under the flipped
				// camera.
				player.get(i).setY((int)player.get(i).getY()+10);
				distance += 10;
				
				if(distance==player.get(i).getHeight())
				{
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					
					for(int r=0;r<slot.size();r++)
					{
						slot.get(r).setTaken(false);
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
					
					for(int r=0;r<slot.size();r++)
					{
						slot.get(r).setTaken(false);
					}
				}
			}
		}
	}
	
	/**
	 * Order is required: slots copy piece 0's size, and placeSlots indexes the slots just created.
	 */
	public void createLevel()
	{	
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Rebuilds the board from scratch with fresh pieces and slots; it leaves levelComplete,
	 * playerIndex and playerTouched alone, so the replay button clears levelComplete itself.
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
	 * Maps remaining lives 1 to 4 to orange, green, blue and violet; other counts keep the current
	 * texture. A dead slot gets the dead texture assigned straight to image, which overrides the
	 * colour.
	 */
	public void checkSlots()
	{
		for(int i=0;i<slot.size();i++)
		{
			if(slot.get(i).getLives()==1) slot.get(i).setTexture(slotOrange);
			if(slot.get(i).getLives()==2) slot.get(i).setTexture(slotGreen);
			if(slot.get(i).getLives()==3) slot.get(i).setTexture(slotBlue);
			if(slot.get(i).getLives()==4) slot.get(i).setTexture(slotViolet);
			
			if(!slot.get(i).getAlive()) slot.get(i).image = slotDead;		
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Switches every dead piece to the violet texture each frame.
	 */
	public void checkPlayers()
	{
		for(int i=0;i<player.size();i++)
		{
			if(!player.get(i).getAlive())
			{
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * Counts dead pieces and marks the level complete when all are dead; with an empty list the
	 * count is never compared, so the level does not complete. While all stay dead, the Container
	 * flag is set and saved again on each frame.
	 */
	public void checkProgress()
	{
		int x = 0;
		
		for(int i = 0; i < player.size(); i++)
		{
			if(!player.get(i).getAlive())
			{
				x++;
				if(x==player.size())
				{
					levelComplete = true;
					Container.level24 = true;
					Container.save();
				}
			}
		}
		
		if(levelComplete)
		{
			// The panel at (35,213), 419 by 274, holds the three regions that detectButtons checks
			// while levelComplete is true.
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}
	
	/**
	 * Handles a new tap in camera units. While playing, three bottom-bar areas apply: reset at the
	 * right, level list in the middle and main menu at the left. Once the level is complete, three
	 * panel areas apply instead: level list, replay and next level.
	 */
	public void detectButtons()
	{
		if(Gdx.input.justTouched())
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			if(touchPos.x>390&&touchPos.y>700&&!levelComplete)
			{
				resetLevel();
			}
			
			if(touchPos.x>201&&touchPos.x<289&&touchPos.y>728&&!levelComplete)
			{
				// Detaching the input processor stops this screen receiving touches before the new
				// screen takes over.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			
			if(touchPos.x>51&&touchPos.x<134&&touchPos.y>403&&touchPos.y<469&&levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}

			if(touchPos.x<100&&touchPos.y>720&&!levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			
			if(touchPos.x>367&&touchPos.x<442&&touchPos.y>403&&touchPos.y<472&&levelComplete)
			{
				// Cleared before resetLevel, which does not touch it, and before the next-level
				// test below, so one tap cannot both replay and advance.
				levelComplete = false;
				
				resetLevel();
			}
			
			if(touchPos.x>148&&touchPos.x<353&&touchPos.y>307&&touchPos.y<467&&levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				// Saved again before moving on to the next level.
				Container.save();
				myGame.setScreen(new Level25(myGame));
			}
		}
	}

	/**
	 * Releases only the batch and font created in show; textures come from LoadingScreen.manager
	 * and are not disposed here.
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

	@Override
	public boolean handle(Event event) {
		return false;
	}

	/**
	 * Back returns to the main menu once at least 0.1 s has been rendered; returns false either
	 * way.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK && wait >=.1) 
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
	 * Selects the first live piece whose bounds, widened by 30 pixels on each side, contain the
	 * touch, and clears the collision flags for a fresh drag. Example: piece 0 at (286,150) is
	 * picked by any touch with 256<x<406 and 120<y<270. A touch off every piece changes nothing,
	 * so the previous playerIndex remains.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		for(int v=0;v<player.size();v++)
		{
			if(touchPos.x>player.get(v).getX()-30&&touchPos.x<player.get(v).getX()+player.get(v).getWidth()+30&&
				touchPos.y>player.get(v).getY()-30&&touchPos.y<player.get(v).getY()+player.get(v).getHeight()+30&&
				player.get(v).getAlive())
			{
				player.get(v).setTouched(true);
				collisionRight = false;
				collisionLeft = false;
				collisionUp = false;
				collisionDown = false;
				playerTouched = true;
				playerIndex = v;
				break;
			}
		}
		
		return false;
	}

	/**
	 * Ends selection for all pieces; a slide already running still completes in moveAnimation.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for(int v=0;v<player.size();v++)
		{
			player.get(v).setTouched(false);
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
