/*
 * Runs one sliding-tile puzzle level on a 480 by 800 grid of 90-unit cells, drawn with a y-down
 * camera. Three numbered players and twenty numbered slots are built by createLevel. Each frame,
 * render reads the drag, lets movePhysics start at most one move per direction for the selected
 * player, and lets moveAnimation slide it 10 units at a time. It then recolours slots and players
 * and draws everything. Touch handlers choose the selected player through the shared playerIndex
 * and playerTouched fields. Once every player is dead, checkProgress saves progress and the end
 * panel's buttons become active in detectButtons.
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
 * Screen supplies render(float) as the per-frame entry point, and InputProcessor receives touches
 * and keys once show registers this object through an InputMultiplexer.
 */
public class Level16 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	
	public SpriteBatch batch;
	private Texture backgroundimage;
	private TextureRegion background;
	private Texture playerVioletimage;
	private TextureRegion playerViolet;
	/**
	 * Virtual world size given to the camera; every touch is unprojected into these units, so all
	 * hit boxes below are written in them.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	/**
	 * Real window size in pixels, used only for glViewport in show.
	 */
	private float width, height;
	private OrthographicCamera camera;

	/**
	 * The list order of slots matters because placeSlots positions slots by index 0 to 19.
	 */
	public ArrayList<Slot> slot;
	public ArrayList<Player> player;
	
	private Texture playerSelected;
	private Texture playerGrey;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture nextLevel;
	
	private MainGame myGame;

	/**
	 * Set by checkProgress when all players are dead; it switches detectButtons from the in-game
	 * buttons to the end-panel buttons.
	 */
	private boolean levelComplete = false;
	private BitmapFont font;
	/**
	 * Raised when a move starts and lowered by explosionAnimation once stateTime reaches 1.
	 */
	private boolean animationOn;
	private boolean animationXon;
	private boolean animationYon = true;
	private boolean animationStop;
	
	/**
	 * One signed travel counter shared by every player: rightward and upward moves add 10 per
	 * frame, leftward and downward moves subtract 10, and a move ends when the counter reaches
	 * plus or minus one cell. Its stop test is exact only while one player is moving.
	 */
	private int distance = 0;
	/**
	 * Each flag is set by movePhysics when another player sits in the target cell, which blocks
	 * the move; touchDown and the end of a move in that direction clear it.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	
	/**
	 * Per-frame touch drag in screen pixels. It is read once per render and compared against 1.5,
	 * so as integers a drag of at least 2 pixels is needed.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	
	/**
	 * Seconds accumulated across renders and never reset; keyDown ignores the back key until it
	 * reaches 0.1.
	 */
	private float wait = 0;
	private int animationX = 0;
	private int animationY = 0;
	private int animationXf = 160;
	private int animationYf = 10;
	/**
	 * playerTouched is true only between a touchDown on a live player and the next touchUp.
	 * playerIndex keeps the last selected player even after release, so the explosion stays drawn
	 * there.
	 */
	private boolean playerTouched;
	private int playerIndex;
	
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private Animation<TextureRegion> explodeAnimation;
    /**
     * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames.
     */
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 3;
    /**
     * Seconds into the explosion. It is reset to 0 when a move starts, and at 0.025 s per frame
     * the 12 frames last 0.3 s.
     */
    private float stateTime;
    private TextureRegion currentFrame;


	private InputMultiplexer plexer;
	
	public Level16(MainGame g) {
		myGame = g;
	}
	
	@Override
	public void render(float delta) {
		// White clear colour: anything the background does not cover shows as white.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();			
		batch.setProjectionMatrix(camera.combined);
		// Drag deltas are taken before movePhysics because its direction tests read these fields,
		// not the live input.
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		// Order matters: a move is started, then advanced by one step in the same frame, and only
		// then are slot and player textures refreshed from the new lives and alive state.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		stateTime += Gdx.graphics.getDeltaTime(); 
        // The animation is non-looping, so once stateTime is past 0.3 s it returns the last frame
        // until a new move sets stateTime back to 0.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		
		batch.begin();
		
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// The 138-unit explosion is drawn offset by minus 23 and minus 20 around the 90-unit cell
		// of the selected player.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		// checkProgress runs inside begin and end because it may draw the end panel.
		checkProgress();
		
		batch.end();
		// Buttons are checked after the batch has ended, because a button can switch screens and
		// hide then disposes the batch.
		detectButtons();
		wait += delta;
	}
	
	/**
	 * A move is started only while the finger is down on a live selected player. For each slot,
	 * four tests each ask three things: is the slot alive, untaken and exactly one cell from the
	 * player in that direction; is the touch beyond the player's edge on that side; and is this
	 * frame's drag in that direction. Example: a player at (286, 240) of width 90 matches slot 2
	 * at (376, 240) when the touch x is at least 376 and deltaX is at least 2.
	 */
	public void movePhysics(){
		
		if (Gdx.input.isTouched() && playerTouched && (player.get(playerIndex).getAlive())){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
			camera.unproject(touchPos);
				
			for (int i = 0; i < slot.size(); i++){	
					
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && 
					player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > 1.5) {
					// Blocks the move if another player already occupies the target cell. The
					// selected player never matches itself, because its own x never equals x plus
					// its width.
					for (int k = 0; k < player.size(); k++) {
						if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(k).getX() && player.get(playerIndex).getY() == player.get(k).getY()) {
							collisionRight = true;
						}
					}
					// The empty branch means nothing happens when the move is blocked or the
					// player is still sliding. This stops a drag held over several frames from
					// stacking moves or charging the slot twice.
					if (collisionRight || player.get(playerIndex).isMoving()){
					}
					else {
						player.get(playerIndex).setRight(true);
						player.get(playerIndex).setMoving(true);
						// Marking the slot taken keeps the same slot from being used again before
						// moveAnimation finishes the slide and clears every slot's taken flag.
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						// The slot loses a life and the player's number drops by the slot's value.
						// checkSlots picks the new slot texture on the next pass.
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				
				// Mirror of the rightward test: the slot must sit exactly one width to the left,
				// and the drag must have deltaX of at most minus 2.
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() 
					&& player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX()-player.get(playerIndex).getWidth() && deltaX < -1.5) {
					for (int k = 0; k < player.size(); k++) {
						if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(k).getX() && player.get(playerIndex).getY() == player.get(k).getY()) {
							collisionLeft = true;
						}
					}
					if (collisionLeft || player.get(playerIndex).isMoving()){
					}
					else {
						player.get(playerIndex).setLeft(true);
						player.get(playerIndex).setMoving(true);
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}	
				
				// Needs a slot one height lower in y with deltaY of at most minus 2. The camera is
				// y-down, so a smaller y is higher on screen, and the move is recorded with
				// setDown.
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && 
					player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY()-player.get(playerIndex).getHeight() && deltaY < -1.5) {
					for (int k = 0; k < player.size(); k++) {
						if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(k).getY() && player.get(playerIndex).getX() == player.get(k).getX()) {
							collisionDown = true;
						}
					}
					if (collisionDown || player.get(playerIndex).isMoving()){
					}
					else {
						player.get(playerIndex).setDown(true);
						player.get(playerIndex).setMoving(true);
						slot.get(i).setTaken(true);
						animationOn = true;
						stateTime = 0;
						slot.get(i).deductLives();
						player.get(playerIndex).deductValue(slot.get(i).getValue());
					}
				}
				
				// Needs a slot one height higher in y with deltaY of at least 2. A larger y is
				// lower on screen under the y-down camera, and the move is recorded with setUp.
				if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && 
					player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY > 1.5) {
					for (int k = 0; k < player.size(); k++) {
						if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(k).getY() && player.get(playerIndex).getX() == player.get(k).getX()) {
							collisionUp = true;
						}
					}
					if (collisionUp || player.get(playerIndex).isMoving()){
					}
					else {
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
	
	@Override
	public void show() {
		
		// Catching the back key lets keyDown handle it instead of letting the system close the
		// app.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		
		batch = new SpriteBatch();
		
	    plexer = new InputMultiplexer();
	    plexer.addProcessor(this);
	    Gdx.input.setInputProcessor(plexer);
	    
	    camera = new OrthographicCamera();
	    
	    // Passing true makes y grow downward across the 480 by 800 world. The font, background and
	    // region textures are flipped to match, otherwise they would render upside down.
	    camera.setToOrtho(true, screenWidth, screenHeight);
	    Gdx.gl20.glViewport(0, 0, (int)width, (int)height);

		MainGame.showAds = true;
		
		// The final true flips the font glyphs for the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);
		
		// Textures come from the shared asset manager of LoadingScreen; hide disposes only the
		// batch and font created here.
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
		backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		playerGrey = LoadingScreen.manager.get("playerGrey.png");
		playerGrey.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		playerVioletimage = LoadingScreen.manager.get("playerViolet.png");
		playerVioletimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		playerSelected = LoadingScreen.manager.get("playerSelected.png");
		playerSelected.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotOrange = LoadingScreen.manager.get("slotOrange.png");
		slotOrange.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotGreen = LoadingScreen.manager.get("slotGreen.png");
		slotGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotBlue = LoadingScreen.manager.get("slotBlue.png");
		slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		slotDead = LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		nextLevel = LoadingScreen.manager.get("nextLevel.png");
	
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		
		background.flip(false, true);
		playerViolet.flip(false, true);
		
		// Fresh lists are needed before createLevel, because initializeSlots reads player 0 to
		// size the slots.
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();

		createLevel();
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
        // Splits the sheet into equal cells and flattens them row by row into 12 frames in reading
        // order.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting far beyond the 0.3 s animation length keeps the explosion on its last frame
        // until the first move.
        stateTime = 10;
	}
	
	public void initializePlayers() {
		// Players fill grid cells of size 90 whose corners lie at x = 16 + 90n and y = 240 + 90n.
		// The last argument is the number printed on each player.
		Player a = new Player(286, 240, 90, 90, 15);
		a.setTexture(playerGrey);
		a.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(a);
		
		Player b = new Player(16, 510, 90, 90, 33);
		b.setTexture(playerGrey);
		b.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(b);
		
		Player c = new Player(106, 600, 90, 90, 24);
		c.setTexture(playerGrey);
		c.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(c);
		

	}
	
	/**
	 * Builds the 20 slots at player 0's right-hand cell with player 0's size. Only the size
	 * carries over, because placeSlots then moves every slot to its real cell, so this method must
	 * run after initializePlayers and before placeSlots.
	 */
	public void initializeSlots() {
		float x, y, width, height;
		
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot a = new Slot(x, y, width, height, 3, 1);
		a.setTexture(slotOrange);
		slot.add(a);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot b = new Slot(x, y, width, height, 1, 1);
		b.setTexture(slotOrange);
		slot.add(b);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot c = new Slot(x, y, width, height, 6, 1);
		c.setTexture(slotOrange);
		slot.add(c);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot d = new Slot(x, y, width, height, 4, 1);
		d.setTexture(slotOrange);
		slot.add(d);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot e = new Slot(x, y, width, height, 7, 1);
		e.setTexture(slotOrange);
		slot.add(e);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot f = new Slot(x, y, width, height, 1, 1);
		f.setTexture(slotOrange);
		slot.add(f);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot g = new Slot(x, y, width, height, 2, 1);
		g.setTexture(slotOrange);
		slot.add(g);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot h = new Slot(x, y, width, height, 3, 1);
		h.setTexture(slotOrange);
		slot.add(h);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot i = new Slot(x, y, width, height, 2, 1);
		i.setTexture(slotOrange);
		slot.add(i);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot j = new Slot(x, y, width, height, 1, 2);
		j.setTexture(slotOrange);
		slot.add(j);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot k = new Slot(x, y, width, height, 3, 2);
		k.setTexture(slotOrange);
		slot.add(k);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot l = new Slot(x, y, width, height, 6, 1);
		l.setTexture(slotOrange);
		slot.add(l);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot m = new Slot(x, y, width, height, 4, 1);
		m.setTexture(slotOrange);
		slot.add(m);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot n = new Slot(x, y, width, height, 8, 1);
		n.setTexture(slotOrange);
		slot.add(n);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot o = new Slot(x, y, width, height, 5, 1);
		o.setTexture(slotOrange);
		slot.add(o);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot p = new Slot(x, y, width, height, 1, 1);
		p.setTexture(slotOrange);
		slot.add(p);

		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot q = new Slot(x, y, width, height, 2, 1);
		q.setTexture(slotOrange);
		slot.add(q);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot r = new Slot(x, y, width, height, 1, 1);
		r.setTexture(slotOrange);
		slot.add(r);
		
		x = (int)player.get(0).getX()+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot s = new Slot(x, y, width, height, 3, 1);
		s.setTexture(slotOrange);
		slot.add(s);

		x = (int)player.get(0).getX();
		x = x+player.get(0).getWidth();
		y = (int)player.get(0).getY();
		width = player.get(0).getWidth();
		height = player.get(0).getHeight();
		Slot u = new Slot(x, y, width, height, 5, 1);
		u.setTexture(slotOrange);
		slot.add(u);
		
		// Linear filtering is set on each slot's initial texture; checkSlots sets it again
		// whenever it swaps a texture.
		for (int a1 = 0; a1 < slot.size(); a1++){
			slot.get(a1).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		
	}

	/**
	 * Grid rows at y 240, 330, 420, 510 and 600 hold 3, 5, 5, 4 and 3 slots, for 20 in all. The
	 * gaps left are the three player cells plus (196, 240) and (16, 600). Indexes here must match
	 * the creation order in initializeSlots.
	 */
	public void placeSlots() {
		
		slot.get(0).setX(16);
	    slot.get(0).setY(240);		
		
		slot.get(1).setX(106);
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
	    
	    slot.get(13).setX(106);
	    slot.get(13).setY(510);	
	    
	    slot.get(14).setX(196);
	    slot.get(14).setY(510);	
	    
	    slot.get(15).setX(286);
	    slot.get(15).setY(510);	
	    
	    slot.get(16).setX(376);
	    slot.get(16).setY(510);	
	    
	    slot.get(17).setX(196);
	    slot.get(17).setY(600);	
	    
	    slot.get(18).setX(286);
	    slot.get(18).setY(600);	
	    
	    slot.get(19).setX(376);
	    slot.get(19).setY(600);		
	}
	
	public void drawPlayers(){		
		// Every player image is drawn; the number is drawn only while the player is alive, and the
		// selection overlay is drawn last.
		for (int p = 0; p < player.size(); p++) {
			batch.draw(player.get(p).region, player.get(p).getX(), player.get(p).getY(), player.get(p).getWidth(), player.get(p).getHeight());
			if (player.get(p).getAlive()) {
			// Text offset depends on width: values of 10 or more and values from minus 1 to minus
			// 9 start 14 units in, single positive digits sit near the centre at width/2 - 13, and
			// values below minus 9 are shrunk to 0.95 and start 1 unit in. A value of 0 gets no
			// text.
			if (player.get(p).getValue() > 9) {
				font.draw(batch, "" + player.get(p).getValue(), (int)player.get(p).getX()+14, (int)player.get(p).getY()+player.get(p).getHeight()/4 + 5);
			}
			else if (player.get(p).getValue() <= 9 && player.get(p).getValue() > 0) {
				font.draw(batch, "" + player.get(p).getValue(), (int)player.get(p).getX()+player.get(p).getWidth()/2-13, (int)player.get(p).getY()+player.get(p).getHeight()/4 + 5);
			}
			else if (player.get(p).getValue() >= -9 && player.get(p).getValue() < 0) {
				font.draw(batch, "" + player.get(p).getValue(), (int)player.get(p).getX()+14, (int)player.get(p).getY()+player.get(p).getHeight()/4 + 5);
			}
			else if (player.get(p).getValue() < -9) {
				font.getData().setScale(0.95f);
				font.draw(batch, "" + player.get(p).getValue(), (int)player.get(p).getX()+1, (int)player.get(p).getY()+player.get(p).getHeight()/4 + 5);
			}
			// Scale is reset after each live player, so the 0.95 shrink never leaks into slot
			// numbers or other players.
			font.getData().setScale(1);

		}
			if (player.get(p).isTouched()) {
				batch.draw(playerSelected,  player.get(p).getX(), player.get(p).getY(), player.get(p).getWidth(), player.get(p).getHeight());
			}
		}
	}
	
	public void drawSlots() {

	    for (int i = 0; i < slot.size(); i++){
	    	batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			if (slot.get(i).getAlive()) {
				// Two-digit values start at width/8 + 8 instead of width/4 + 8, so the wider text
				// stays inside the tile.
				if (slot.get(i).getValue() > 9) {
					font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/8 + 8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4 + 5);
				}
				else {
					font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX()+slot.get(i).getWidth()/4 + 8, (int)slot.get(i).getY()+slot.get(i).getHeight()/4 + 5);
				}

			}
		}
	}
	
	public void explosionAnimation() {
	    // One second after a move starts, animationOn drops even though the visible frames end at
	    // 0.3 s.
	    if (stateTime >= 1) {
	    	animationOn = false;
	    	}
	}
	
	public void moveAnimation() {		
		// Each moving player shifts 10 units per frame, so a 90-unit cell takes 9 frames. The
		// equality tests need cell sizes that are multiples of 10, or the move never stops.
		for (int k = 0; k < player.size(); k++) {
				if (player.get(k).getRight()) {
					
						player.get(k).setX((int)player.get(k).getX() + 10);
						distance+=10;
						animationX = (int)player.get(k).getX();
						animationY = (int)player.get(k).getY();
						
						if (distance == player.get(k).getWidth()) {
							player.get(k).setRight(false);
							player.get(k).setMoving(false);	
							distance = 0;
							collisionRight = false;	
							// Clearing all taken flags when a move ends lets the next move use any
							// slot again, including the one just used.
							for (int s = 0; s < slot.size(); s++) {
								slot.get(s).setTaken(false);
							}
						}
				}
			
			if (player.get(k).getLeft()) {
				
					player.get(k).setX((int)player.get(k).getX() - 10);
					distance-=10;
					
					if (distance == -player.get(k).getWidth()) {
						player.get(k).setLeft(false);
						player.get(k).setMoving(false);	
						distance = 0;
						collisionLeft = false;	
						for (int s = 0; s < slot.size(); s++) {
							slot.get(s).setTaken(false);
						}
					}
			}
			
			if (player.get(k).getUp()) {
				
				player.get(k).setY((int)player.get(k).getY() + 10);
				distance+=10;
				
				if (distance == player.get(k).getHeight()) {
					player.get(k).setUp(false);
					player.get(k).setMoving(false);	
					distance = 0;
					collisionUp = false;	
					for (int s = 0; s < slot.size(); s++) {
						slot.get(s).setTaken(false);
					}
				}
			}
			
			if (player.get(k).getDown()) {

				player.get(k).setY((int)player.get(k).getY() - 10);
				distance-=10;
				
				if (distance == -player.get(k).getHeight()) {
					player.get(k).setDown(false);
					player.get(k).setMoving(false);	
					distance = 0;
					collisionDown = false;	
					for (int s = 0; s < slot.size(); s++) {
						slot.get(s).setTaken(false);
					}
				}
			}		
			
		}

	}	
	
	/**
	 * Order is required: slots read player 0 when they are built, and placeSlots reads slots by
	 * index.
	 */
	public void createLevel() {
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Clears the shared move state along with the lists, so a half-finished slide cannot carry
	 * over into the rebuilt level.
	 */
	public void resetLevel() {
		distance = 0;
		collisionRight = false;
		collisionLeft = false;
		collisionUp = false;
		collisionDown = false;
		slot.clear();
		player.clear();
		createLevel();
	}
	
	public void checkSlots() {
		for (int i = 0; i < slot.size(); i++) {
			// Lives 1, 2 and 3 map to orange, green and blue. The dead check comes last, so it
			// overrides those colours.
			if (slot.get(i).getLives() == 1) {
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if (slot.get(i).getLives() == 2){
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if (slot.get(i).getLives() == 3) {
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if (slot.get(i).getAlive() == false) {
				// Assigns the field directly instead of calling setTexture as the other branches
				// do.
				slot.get(i).image = slotDead;
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
	}
	
	public void checkPlayers() {
		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getAlive() == false) {
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
	}
	
	public void checkProgress() {
		// Counts dead players. Only when the count reaches the list size are the level and the
		// saved flag marked; an empty list never completes. Once complete, this saves again on
		// every frame while all players stay dead.
		int x = 0;
		for (int i = 0; i < player.size(); i++) {
			if (player.get(i).getAlive() == false) {
				x++;
				if (x == player.size()) {
					levelComplete = true;
					Container.level16 = true;
					Container.save();
				}		
			}
		}		
		if (levelComplete) {
			// The end panel covers x 35 to 454 and y 213 to 487; its buttons are the levelComplete
			// regions in detectButtons.
			batch.draw(nextLevel,  35, 213, 419, 274);
		}	
	}
	
	public void detectButtons() {
		if (Gdx.input.justTouched()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
			camera.unproject(touchPos);
			// In play, the bottom strip has three areas: reset at the right (x above 390, y above
			// 700), the level list at the centre (x 201 to 289, y above 728) and the main menu at
			// the left (x below 100, y above 720). The regions do not overlap, so one tap triggers
			// at most one of them.
			if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete){
				resetLevel();	
			}
			if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
				// Input is detached before the screen switches, so this object stops receiving
				// touches once the next screen is shown.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if (touchPos.x > 51 && touchPos.x< 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			// The replay button on the end panel clears levelComplete first; otherwise
			// checkProgress would keep drawing the panel over the rebuilt level.
			if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
				levelComplete = false;
				resetLevel();
			}
			// The centre of the end panel opens Level17.
			if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level17(myGame));
			}
		}
	}
	
	@Override
	public void hide() {
		// These are the only resources this screen creates itself. show builds them again, so the
		// screen can be shown again after being hidden.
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
		// The back key works only once at least 0.1 s of render time has built up since this
		// screen was created.
		if (keycode == Keys.BACK && wait >= 0.1) {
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
		// Selects the first live player whose cell, grown by 30 units on each side, contains the
		// touch. Example: a player at (286, 240) responds for x between 256 and 406 and y between
		// 210 and 360. Neighbouring grown boxes overlap, and list order decides which player wins.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
		camera.unproject(touchPos);
		for (int i = 0; i < player.size(); i++) {
			if (touchPos.x > player.get(i).getX()-30 && touchPos.x < player.get(i).getX()+player.get(i).getWidth()+30 &&
				touchPos.y > player.get(i).getY()-30 && touchPos.y < player.get(i).getY()+player.get(i).getHeight()+30) {
				if (player.get(i).getAlive()) {
					player.get(i).setTouched(true);
					// A new selection clears every collision flag, so a block found for an earlier
					// drag does not stop this one.
					collisionRight = false;
					collisionLeft = false;
					collisionDown = false;
					collisionUp = false;
					playerTouched = true;
					playerIndex = i;
					break;
				}
			}
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Lifting the finger deselects all players, which stops movePhysics from starting moves,
		// while playerIndex keeps its value.
		for (int i = 0; i < player.size(); i++) {
			player.get(i).setTouched(false);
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
