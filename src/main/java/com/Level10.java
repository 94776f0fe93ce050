/*
 * Runs one puzzle level as a libGDX screen: three numbered tiles sit on a 90-unit grid of numbered
 * slots, and the user drags a selected tile onto a neighbouring slot to apply that slot to it.
 * Each render frame reads the drag deltas, lets movePhysics start a move and moveAnimation slide
 * it ten units per frame, then refreshes slot and tile textures, draws everything and tests for
 * completion. touchDown and touchUp choose the tile through playerIndex and playerTouched, which
 * movePhysics reads. The collision flags, distance and the slots' taken flags are shared between
 * starting and finishing a move. When no tile is alive, the level is saved as finished and a panel
 * offers replay, level select or the next level.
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

public class Level10 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	
	private MainGame myGame;
	public SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont font;
	/**
	 * Virtual screen size used by the y-down camera; every position in this class, button hit
	 * areas included, is in these 480 by 800 units rather than device pixels.
	 */
	public static int screenWidth = 480, screenHeight = 800;
	private float width, height;
	private InputMultiplexer plexer;
	
	//Background Objects
	private Texture backgroundimage;
	private TextureRegion background;
	
	//Level Complete
	private boolean levelComplete = false;
	private Texture nextLevel;

	//Player Objects
	private Texture playerGrey;
	private Texture playerVioletimage, playerSelected;
	private TextureRegion playerViolet;
	public ArrayList<Player> player;
	/**
	 * distance is the units travelled in the current move and is shared by all tiles: it grows for
	 * right and up, shrinks for left and down, and returns to 0 when it reaches one tile size.
	 */
	private int distance = 0, animationX = 0, animationY = 0, animationXf = 160, animationYf = 10;
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
	private boolean playerTouched = false;
	/**
	 * Index into player of the tile last chosen by touchDown; movePhysics moves this tile and
	 * render draws the explosion at its position.
	 */
	private int playerIndex = 0;
	
	//Animation
	private Texture explodeSheet;
	/**
	 * The explosion sheet is cut into a 4 by 3 grid, giving 12 frames.
	 */
	private static final int FRAME_COLS = 4; 
	private static final int FRAME_ROWS = 3; 
	private Animation<TextureRegion> explodeAnimation; 
	private TextureRegion[] explodeFrames; 
	private TextureRegion currentFrame; 
	private float stateTime;
	
	//Slot Objects
	public ArrayList<Slot> slot;
	private Texture slotOrange, slotGreen, slotBlue, slotDead;
	
	//Input 
	private int deltaX = 0, deltaY = 0;
	/**
	 * Seconds of render time added up since construction; keyDown ignores BACK until this reaches
	 * 0.1.
	 */
	private float wait = 0f;
	
	public Level10(MainGame g) {
		this.myGame = g;
	}

	@Override
	public boolean handle(Event arg0) {
		return false;
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void hide() {
		batch.dispose();
		font.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float arg0) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		//Read the drag deltas for this frame
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		// Order matters: a move started in movePhysics takes its first 10-unit step in
		// moveAnimation in the same frame, and the texture refreshes run before drawing, so a slot
		// or tile that just died is drawn with its new texture.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		//Update Animation
		stateTime += Gdx.graphics.getDeltaTime();
		// Looping is off, so once the 0.3 s of frames have passed the last frame keeps being
		// returned.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false); 
		
		batch.begin();

		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		
		//Draw Current Frame
		batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY()-20, 138, 138);

		// checkProgress draws the completion panel, so it has to run before batch.end.
		checkProgress();
		batch.end();
		// Runs after batch.end because a button may call setScreen, which leads to hide disposing
		// the batch.
		detectButtons();
		wait += arg0;
	}

	@Override
	public void resize(int arg0, int arg1) {
		
	}

	@Override
	public void show() {
		// Lets keyDown receive BACK instead of the system leaving the app.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// y-down projection: y grows downward from the top-left corner, which is why the
		// background region and the font are flipped.
		camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		
		MainGame.showAds = true;

		//Set the Font
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"),Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);

		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg", Texture.class);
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
		
		// Must follow the list creation above; inside, players come first because initializeSlots
		// reads player 0's position and size.
		createLevel();
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png", Texture.class);
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);     
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        // Frames are copied row by row, left to right, into one flat array of 12.
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
            	explodeFrames[index++] = tmp[i][j];
            }
        }
        // 12 frames at 0.025 s each make a 0.3 s explosion.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting well past the animation's end keeps it from playing when the level opens; a
        // move sets stateTime back to 0.
        stateTime = 10f;
        
	}

	@Override
	public void resume() {
		
	}

	@Override
	public boolean keyDown(int arg0) {
		if(arg0 == Keys.BACK && wait >= 0.1)
		{	
			//Take user back to main menu
		    Gdx.input.setInputProcessor(null);
			myGame.setScreen(new MainMenu(myGame));
		}
		return false;
	}

	@Override
	public boolean keyTyped(char arg0) {
		return false;
	}

	@Override
	public boolean keyUp(int arg0) {
		return false;
	}

	@Override
	public boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		// The hit area reaches 30 units past each edge of a living tile, so a 90-unit tile at x
		// 106 accepts x from 76 to 226; the first matching tile in list order wins.
		for(int j=0; j < player.size(); j++)
			if(touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive())
				{
					//Sets current player selected to true and resets collisions
					player.get(j).setTouched(true);
					// Clearing the flags lets the new selection try every direction; a flag left
					// set by an earlier blocked attempt would otherwise keep blocking it.
					collisionRight = false;
					collisionLeft = false;
					collisionUp = false;
					collisionDown = false;
					playerTouched = true;
					playerIndex = j;
					return false;
				}
		
		return false;
	}

	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		// Releasing the finger deselects every tile, so a move can start only while a touch that
		// began on a tile is still held.
		for(int j=0; j < this.player.size(); j++)
			this.player.get(j).setTouched(false);
		playerTouched = false;
		return false;
	}
	
	public void movePhysics()
	{
		// Each of the four tests below needs the touch beyond the tile's edge in that direction, a
		// frame delta over 1.5 that way, and a living, untaken slot exactly one tile size away and
		// in line with the tile.
		if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive())
		{					
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			for(int i=0; i < slot.size(); ++i) {
				// Example: tile 0 at (106,330) is 90 wide and slot 3 sits at (196,330); 106 + 90
				// equals 196 and the y values match, so a rightward swipe with the finger at x 196
				// or more targets slot 3.
				if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()
						&& slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > 1.5){
					// Another tile already in the target cell blocks the move; the flag stays set
					// until a move completes or a new touchDown.
					for(int j=0; j < player.size(); j++)
						if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY())
							collisionRight = true;		
					// isMoving stops a second move from starting while the tile is still sliding;
					// after one branch starts a move, the later branches in this frame see the
					// tile moving and skip.
					if(!collisionRight && !player.get(playerIndex).isMoving())
					{
						player.get(playerIndex).setRight(true);
						player.get(playerIndex).setMoving(true);
						// The taken flag holds until moveAnimation clears every slot's flag at the
						// end of the move; setting stateTime to 0 restarts the explosion, and the
						// slot's deductLives and the tile's deductValue with the slot's value
						// record the move.
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0f;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()
						&& slot.get(i).getX() == player.get(playerIndex).getX()-player.get(playerIndex).getWidth() && deltaX < -1.5){
					for(int j=0; j < player.size(); j++)
						if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY())
							collisionLeft = true;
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
				// Up and down work on the y-down axis, so up means y increasing, which is lower on
				// the screen, and needs deltaY above 1.5.
				if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX()
						&& slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY > 1.5){
					for(int j=0; j < player.size(); j++)
						if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX())
							collisionUp = true;					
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
				if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX()
						&& slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY()-player.get(playerIndex).getHeight() && deltaY < -1.5){
					for(int j=0; j < player.size(); j++)
						if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX())
							collisionDown = true;		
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
	
	/**
	 * Three 90 by 90 grey tiles at (106,330), (106,420) and (376,330); these positions lie on the
	 * slot grid, which the exact equality tests in movePhysics rely on.
	 */
	public void initializePlayers()
	{
		Player np = new Player(106, 330, 90, 90, 20);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		Player np1 = new Player(106, 420, 90, 90, 14);
		np1.setTexture(playerGrey);
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np1);
		
		Player np2 = new Player(376, 330, 90, 90, 29);
		np2.setTexture(playerGrey);
		np2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np2);
	}

	public void initializeSlots()
	{
		
		// Every slot is created at player 0's right neighbour with player 0's size and then moved
		// by placeSlots; the last two arguments differ per slot, and the add order fixes which
		// cell each slot gets.
		Slot ns = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		Slot ns1 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
		ns1.setTexture(slotOrange);
		slot.add(ns1);
		
		Slot ns10 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8, 1);
		ns10.setTexture(slotOrange);
		slot.add(ns10);
		
		Slot ns2 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
		ns2.setTexture(slotOrange);
		slot.add(ns2);
		
		Slot ns3 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		ns3.setTexture(slotOrange);
		slot.add(ns3);
		
		Slot ns4 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
		ns4.setTexture(slotOrange);
		slot.add(ns4);
		
		Slot ns5 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 9, 2);
		ns5.setTexture(slotOrange);
		slot.add(ns5);
		
		Slot ns6 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7, 1);
		ns6.setTexture(slotOrange);
		slot.add(ns6);
		
		Slot ns7 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 1);
		ns7.setTexture(slotOrange);
		slot.add(ns7);
		
		Slot ns8 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns8.setTexture(slotOrange);
		slot.add(ns8);
		
		Slot ns9 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
		ns9.setTexture(slotOrange);
		slot.add(ns9);
		
		Slot ns11 = new Slot((int)player.get(0).getX()+player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
		ns11.setTexture(slotOrange);
		slot.add(ns11);
		
		for(int i=0; i < slot.size(); i++)
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	/**
	 * Indices follow the add order in initializeSlots, so slot 0 is the one built with 4 and 1.
	 * Columns are at x 106, 196, 286, 376 and rows at y 240, 330, 420, 510, 90 apart to match the
	 * tile size.
	 */
	public void placeSlots()
	{
		slot.get(0).setX(106);
		slot.get(0).setY(240);
		
		slot.get(1).setX(196);
		slot.get(1).setY(240);
		
		slot.get(2).setX(286);
		slot.get(2).setY(240);
		
		slot.get(3).setX(196);
		slot.get(3).setY(330);
		
		slot.get(4).setX(286);
		slot.get(4).setY(330);
		
		slot.get(5).setX(196);
		slot.get(5).setY(420);
		
		slot.get(6).setX(286);
		slot.get(6).setY(420);
		
		slot.get(7).setX(376);
		slot.get(7).setY(420);
		
		slot.get(8).setX(106);
		slot.get(8).setY(510);
		
		slot.get(9).setX(196);
		slot.get(9).setY(510);
		
		slot.get(10).setX(286);
		slot.get(10).setY(510);
		
		slot.get(11).setX(376);
		slot.get(11).setY(510);
	}
	
	public void drawPlayers()
	{
		for(int i=0; i < player.size(); i++)
		{
			// The number's x offset depends on its length: two-digit positives and one-digit
			// negatives start 14 in, one-digit positives start at width/2 - 13 (32 for a 90-wide
			// tile), values below -9 start 1 in at 0.95 scale, and 0 draws no number.
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			if(player.get(i).getAlive())
			{
				if(player.get(i).getValue() > 9)
					this.font.draw(this.batch, "" + player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0)
					this.font.draw(this.batch, "" + player.get(i).getValue(), (int)player.get(i).getX()+player.get(i).getWidth()/2-13,  (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0)
					this.font.draw(this.batch, "" + player.get(i).getValue(), (int)player.get(i).getX()+14, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				else if(player.get(i).getValue() < -9){
					this.font.getData().setScale(0.95f);
					this.font.draw(this.batch, "" + player.get(i).getValue(), (int)player.get(i).getX()+1, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
				}
				// Resetting the scale here stops the 0.95 shrink from carrying over to later text.
				this.font.getData().setScale(1f);
			}
			if(player.get(i).isTouched())
				batch.draw(this.playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
		}
	}
	
	public void drawSlots()
	{
		for(int i=0; i < slot.size(); i++)
		{
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			if(slot.get(i).getAlive())
			{
				// For a 90-wide slot, two-digit values start about 19 units in and others about
				// 30, both roughly 27 below the slot's top edge.
				if(slot.get(i).getValue() > 9)
					this.font.draw(this.batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/8 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
				else
					this.font.draw(this.batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/4 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);

			}
		}
	}
	
	public void explosionAnimation()
	{
		// Only clears animationOn after one second; the drawn frame comes from stateTime in
		// render, not from this flag.
		if(stateTime >= 1f)
			animationOn = false;
	}
	
	public void moveAnimation()
	{
		// Moving tiles advance 10 units per frame, so a 90-unit step takes 9 frames. The exact
		// test on distance depends on the tile size being a multiple of 10; on arrival the
		// direction and moving flags clear and every slot's taken flag resets for the next move.
		for(int i=0; i < player.size(); ++i) {
			if(player.get(i).getRight())
			{
				player.get(i).setX((int)player.get(i).getX()+5*2);
				distance += 5*2;
				animationX = (int)player.get(i).getX();
				animationY = (int)player.get(i).getY();
				if(distance == player.get(i).getWidth())
				{
					player.get(i).setRight(false);	
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;
					for(int j=0; j < slot.size(); j++)
						slot.get(j).setTaken(false);
				}
			}
			if(player.get(i).getLeft())
			{
				player.get(i).setX((int)player.get(i).getX()-5*2);
				distance -= 5*2;
				if(distance == -player.get(i).getWidth())
				{
					player.get(i).setLeft(false);;
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;
					for(int j=0; j < slot.size(); j++)
						slot.get(j).setTaken(false);
				}
			}
			if(player.get(i).getUp())
			{
				player.get(i).setY((int)player.get(i).getY()+5*2);
				distance += 5*2;
				if(distance == player.get(i).getHeight())
				{
					player.get(i).setUp(false);;
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;
					for(int j=0; j < slot.size(); j++)
						slot.get(j).setTaken(false);
				}
			}
			if(player.get(i).getDown())
			{
				player.get(i).setY((int)player.get(i).getY()-5*2);
				distance -= 5*2;
				if(distance == -player.get(i).getHeight())
				{
					player.get(i).setDown(false);;
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;
					for(int j=0; j < slot.size(); j++)
						slot.get(j).setTaken(false);
				}
			}
		}
	}
	
	public void createLevel()
	{
		// Order matters: slots copy player 0's size and are then moved by placeSlots.
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	public void resetLevel()
	{
		// Rebuilds tiles and slots from scratch, dropping all lives and values; it leaves
		// levelComplete as it is, so the replay button clears that first.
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
		// Textures follow lives: 1 orange, 2 green, 3 blue. The dead check comes last, so a dead
		// slot ends with slotDead whatever its lives count.
		for(int i=0; i < slot.size(); i++)
			{				
				if(slot.get(i).getLives() == 1)
				{
					slot.get(i).setTexture(slotOrange);
					slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				}
				if(slot.get(i).getLives() == 2)
				{
					slot.get(i).setTexture(slotGreen);
					slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				}
				if(slot.get(i).getLives() == 3)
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
	
	public void checkPlayers()
	{	
		for(int i=0; i < player.size(); i++)
		{				
			// A tile that is no longer alive gets the violet texture each frame; only resetLevel,
			// by rebuilding the list, brings back the grey one.
			if(player.get(i).getAlive() == false)
			{
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	public void checkProgress()
	{
		// Counts dead tiles; completion needs the count to equal the list size, 3 here, and then
		// the flag is set and Container.save runs on every frame this holds.
		int x = 0;
		for(int i=0; i < player.size(); i++)
			if(!player.get(i).getAlive())
			{
				x++;
				if(x == player.size())
				{
					levelComplete = true;
					Container.level10 = true;
					Container.save();
				}
			}
		if(levelComplete)
			batch.draw(nextLevel, 35, 213, 419, 274);
	}
	
	public void detectButtons()
	{
		// justTouched reports a new touch only once, so a held finger does not repeat a button.
		// Bottom-bar buttons work only before completion and panel buttons only after: reset is x
		// above 390 with y above 700, level select x 201 to 289 with y above 728, and main menu x
		// below 100 with y above 720.
		if(Gdx.input.justTouched())
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			//Reset Level
			if(touchPos.x > 390 && touchPos.y > 700 && !levelComplete)
				resetLevel();
			//Level select
			if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete)
				{
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new LevelScreen(myGame));
				}
			//Level select from the completion panel
			if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete)
				{
					Gdx.input.setInputProcessor(null);
					myGame.setScreen(new LevelScreen(myGame));
				}
			//Main menu
			if(touchPos.x  < 100 && touchPos.y > 720 && !levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			//Replay from the completion panel
			if(touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete)
			{
				// Clears the flag before resetLevel so the panel disappears and the bottom-bar
				// buttons work again.
				levelComplete = false;
				resetLevel();
			}
			//Next Level
			if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete)
			{
				Gdx.input.setInputProcessor(null);
				// Saves progress again before switching to the next level's screen.
				Container.save();
				myGame.setScreen(new Level11(myGame));
			}
				
		}
	}
}
