/*
 * A libGDX screen for one puzzle level: two numbered tokens sit on a 90-pixel grid beside nine
 * numbered cells. show() builds everything, touchDown picks a token, and each render() frame reads
 * the drag deltas so that movePhysics can start a one-cell slide into a live neighbouring cell.
 * When a slide starts, the cell's value is passed to the token's deductValue. moveAnimation steps
 * the slide, checkSlots and checkPlayers swap textures by state, and checkProgress flags
 * completion once no token is alive. detectButtons maps taps in fixed regions of the 480×800 world
 * to restart, menu, replay or next-level actions.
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
 * Serves as a Screen whose input arrives through its own InputProcessor methods, registered in
 * show() via a multiplexer.
 */
public class Level1 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
	/**
	 * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames.
	 */
	private static final int FRAME_COLS = 4;
	private static final int FRAME_ROWS = 3;
	
	/**
	 * World size used by the camera, so every hard-coded position below is in this 480×800 space
	 * with y growing downward.
	 */
	public static int screenWidth = 480; 
	public static int screenHeight = 800;

	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	
	public SpriteBatch batch;
	private Texture backgroundimage, playerVioletimage, playerGrey,
	playerSelected, slotOrange, slotGreen, slotDead, nextLevel, finger;
	private TextureRegion currentFrame, playerViolet, background;
	private BitmapFont font;
	/**
	 * Read when the object is built, so the window size at construction is what show() passes to
	 * glViewport.
	 */
	private float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
	private MainGame myGame;
	private InputMultiplexer plexer;
	
	/**
	 * Set by checkProgress and cleared only by the replay region in detectButtons; it switches
	 * which button regions respond.
	 */
	private boolean levelComplete = false;
	
	/**
	 * Pixel offset of the current slide, shared by all tokens and directions; a slide ends only
	 * when it equals exactly one width or height, e.g. 9 steps of 10 for 90 pixels.
	 */
	private int distance = 0;
	
	/**
	 * Set when another token already occupies the target cell, which blocks that direction until
	 * touchDown, the end of a slide, or resetLevel clears it.
	 */
	private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
	/**
	 * Per-frame drag movement in screen pixels; movePhysics needs more than 1.5 in the drag
	 * direction to start a slide.
	 */
	private int deltaX = 0, deltaY = 0;
	
	/**
	 * Seconds accumulated by render(); the tutorial finger waits until this passes 1 and the back
	 * key until it reaches 0.1.
	 */
	private float wait = 0f;
	
	//animation
	private int animationX = 0, animationY = 0;
	
	//tutorial animation
	private int animationXf = -10, animationYf = -10;
	/**
	 * Phase flags for the tutorial finger: vertical descent first, then horizontal, then ascent,
	 * then hidden.
	 */
	private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
	
	private OrthographicCamera camera;
	private Texture explodeSheet;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion[] explodeFrames;
	/**
	 * Clock for the non-looping explosion; show() sets it to 10 and each new slide resets it to 0,
	 * so frames play over 12 × 0.025 = 0.3 s.
	 */
	private float stateTime;
	
	private boolean playerTouched = false;
	/**
	 * Index of the token last picked by touchDown; it keeps its value after release, so render()
	 * always has a token to anchor the explosion to.
	 */
	private int playerIndex = 0;
	
	Vector3 worldCoordinates = new Vector3(screenWidth, screenHeight, 0);
	
	@Override
	public boolean handle(Event event) {
		// Returning false leaves every scene2d event unconsumed.
		return false;
	}
	
	public Level1(MainGame game){
		myGame = game;
	  }
	
	/**
	 * Disposes the batch and font that show() creates, so show() must run again before the next
	 * render().
	 */
	public void hide() {
		batch.dispose();
		font.dispose();
	}
	
	public void pause() {
		
	}
	
	public void resume() {
	}
	
	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		stateTime += Gdx.graphics.getDeltaTime(); 
        // Non-looping, so once stateTime passes 0.3 s the last frame is returned and held.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false); 
        

		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);	
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// The 138-pixel frame is offset up and left of the selected token, so it overhangs the
		// 90-pixel token on every side.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);	
		checkProgress();
		tutorialAnimation();
		batch.end();
		// Runs after batch.end(), so a reset or screen switch happens once this frame's drawing is
		// finished.
		detectButtons();	
		
		wait += delta;
	}
	
	public void dispose () {
		
	}
	
	public void resize(int width, int height) {
		
	}

	public void show() {
		
		
		// Lets keyDown receive the BACK key.
		Gdx.input.setCatchBackKey(true);	
		
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		
		camera = new OrthographicCamera();
		// Passing true gives a y-down camera, matching touch coordinates after unproject.
		camera.setToOrtho(true, screenWidth, screenHeight);
		camera.unproject(worldCoordinates);
		
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		
		MainGame.showAds = false;
		
		// The final true flips glyphs to suit the y-down camera.
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), 
				Gdx.files.internal("consolas_0.tga"), true);	
		
		font.setColor(Color.WHITE);	
				
		// Textures come from the loading screen's asset manager, so they must already be loaded
		// when this screen shows.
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
		slotDead = LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		nextLevel = LoadingScreen.manager.get("nextLevel.png");
		nextLevel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		finger = LoadingScreen.manager.get("finger.png");
		finger.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);
		// Flipped vertically so the images appear upright under the y-down camera.
		background.flip(false, true);
		playerViolet.flip(false, true);
		
		player = new ArrayList<Player>();
		slot = new ArrayList<Slot>();

			
		// Needs both lists created above, since createLevel fills them.
		createLevel();
		
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png"); 
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);
        this.explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0; 
        // Copies the grid row by row, so frame order runs left to right and then top to bottom.
        for (int i = 0; i < FRAME_ROWS; i++) { 
                for (int j = 0; j < FRAME_COLS; j++) { 
                        explodeFrames[index++] = tmp[i][j]; 
                } 
        } 

        // Initialize the Animation with the frame interval and array of frames
        this.explodeAnimation = new Animation(0.025f, explodeFrames);
		
		stateTime = 10f;
	}
	
	/**
	 * Starts a slide of the selected token into a cell that is adjacent, alive and not taken, when
	 * the finger is past the token's edge and the drag delta exceeds 1.5 in that direction. Each
	 * of the four blocks first scans every token for one already sitting in the target cell. The
	 * isMoving check keeps more than one slide from starting, even if several cells match.
	 * Example: token at (16,60) and cell at (16,150) = 60 + 90, with a tap below the token and
	 * deltaY 4, takes the setUp branch, which moves down on screen.
	 */
	public void movePhysics(){
		
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			for (int i = 0; i < slot.size(); i++){
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
					// Positions are compared with ==, so cells and tokens must sit exactly on the
					// same 90-pixel grid values.
					if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() &&
							player.get(playerIndex).getY() == slot.get(i).getY() &&
							slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && 
							(deltaX > 1.5)){
						for (int j = 0; j < player.size(); j++){
							if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() &&
									player.get(playerIndex).getY() == player.get(j).getY()){
								collisionRight = true;
							}
						}
						if (!collisionRight){
							if (!player.get(playerIndex).isMoving()){
								player.get(playerIndex).setRight(true);
								player.get(playerIndex).setMoving(true);
								slot.get(i).setTaken(true);
								animationOn = true;
								// Restarts the explosion clock so the 12 frames play over the
								// selected token.
								stateTime = 0f;
								slot.get(i).deductLives();
								player.get(playerIndex).deductValue(slot.get(i).getValue());
							}
						}
					}
				}
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
					if (touchPos.x <= player.get(playerIndex).getX() &&
							player.get(playerIndex).getY() == slot.get(i).getY() &&
							slot.get(i).getAlive() &&
							slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && (deltaX< -1.5)){
						for (int j = 0; j < player.size(); j++){
							if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() &&
									player.get(playerIndex).getY() == player.get(j).getY()){
								collisionLeft = true;
							}
						}
						if (!collisionLeft){
							if (!player.get(playerIndex).isMoving()){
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
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
					if (touchPos.y <= player.get(playerIndex).getY() &&
							player.get(playerIndex).getX() == slot.get(i).getX() &&
							slot.get(i).getAlive() &&
							slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && (deltaY < -1.5)){
						for (int j = 0; j < player.size(); j++){
							if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() &&
									player.get(playerIndex).getX() == player.get(j).getX()){
								collisionDown = true;
							}
						}
						if (!collisionDown){
							if (!player.get(playerIndex).isMoving()){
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
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
					if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() &&
							player.get(playerIndex).getX() == slot.get(i).getX() &&
							slot.get(i).getAlive() &&
							slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && (deltaY > 1.5)){
						for (int j = 0; j < player.size(); j++){
							if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() &&
									player.get(playerIndex).getX() == player.get(j).getX()){
								collisionUp = true;
							}
						}
						if (!collisionUp){
							if (!player.get(playerIndex).isMoving()){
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
		} else {
			return;
		}
	}
	
	/**
	 * Builds the two tokens; placeSlots lays the cells on the same 90-pixel step from these
	 * origins (x 16, 106, 196, 286, 376).
	 */
	public void initializePlayers(){
		
		Player np = new Player(16, 60, 90, 90, 10);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		
		Player np1 = new Player(196, 420, 90, 90, 12);
		np1.setTexture(playerGrey);
		np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np1);
	}
	
	/**
	 * Needs player 0 to exist already, because every cell takes its first position and size from
	 * it. placeSlots then moves them by index, so exactly nine must be created here.
	 */
	public void initializeSlots(){
		for (int i = 0; i < 5; i++){
			Slot ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),
					player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}
		for (int i = 0; i < 4; i++){
			Slot ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(),
					player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
			ns.setTexture(slotOrange);
			slot.add(ns);
		}
		
		for (int i = 0; i < slot.size(); i++){
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	/**
	 * Cells 0–4 form a path from the token at (16,60): down to (16,150) and (16,240), right to
	 * (106,240) and (196,240), then up to (196,150). Cells 5–8 run from the token at (196,420):
	 * right to (286,420) and (376,420), then down to (376,510) and (376,600).
	 */
	public void placeSlots(){
		slot.get(0).setX(16);
		slot.get(0).setY(150);
		slot.get(1).setX(16);
		slot.get(1).setY(240);
		slot.get(2).setX(106);
		slot.get(2).setY(240);
		slot.get(3).setX(196);
		slot.get(3).setY(240);
		slot.get(4).setX(196);
		slot.get(4).setY(150); 
		slot.get(5).setX(286);
		slot.get(5).setY(420); 
		slot.get(6).setX(376);
		slot.get(6).setY(420); 
		slot.get(7).setX(376);
		slot.get(7).setY(510); 
		slot.get(8).setX(376);
		slot.get(8).setY(600); 
	}
	
	public void drawPlayers(){
		for (int i = 0; i < player.size(); i++){
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), 
					player.get(i).getWidth(), player.get(i).getHeight());
			if (player.get(i).getAlive()){
				// Two-digit values start 14 pixels in; single digits start at 90/2 − 13 = 32. Both
				// sit 90/4 + 5 = 27 pixels down.
				if (player.get(i).getValue() > 9){
					font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
				} else {
					font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX() + (player.get(i).getWidth()/2) - 13, (int)player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
				}
			}
			// The selection overlay is drawn after the token and its number, so it covers them
			// while the finger is down.
			if (player.get(i).isTouched()){
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), 
						player.get(i).getWidth(), player.get(i).getHeight());
			}
		}
	}
	
	public void drawSlots(){
		for (int i = 0; i < slot.size(); i++){
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), 
					slot.get(i).getWidth(), slot.get(i).getHeight());
			if (slot.get(i).getAlive()){
				if (slot.get(i).getValue() > 9){
					// For a 90-pixel cell, integer division gives x offsets of 11 + 8 = 19 for two
					// digits and 22 + 8 = 30 for one.
					font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX() + (slot.get(i).getWidth()/8) + 8, (int)slot.get(i).getY() + (slot.get(i).getHeight()/4) + 5);
				} else {
					font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX() + (slot.get(i).getWidth()/4) + 8, (int)slot.get(i).getY() + (slot.get(i).getHeight()/4) + 5);
				}
			}		
		}
	}
	
	public void explosionAnimation(){

		// Clears the flag once the explosion clock reaches one second.
		if (stateTime >= 1){
			animationOn = false;
		}
	}
		
	/**
	 * Steps every sliding token 10 pixels per frame. When distance reaches plus or minus one width
	 * or height, the slide ends, distance resets, and the taken flag on every cell is cleared so
	 * any cell can be chosen again. Left and down count distance negatively, so they compare
	 * against the negated size.
	 */
	public void moveAnimation(){
		for (int j = 0; j < player.size(); j++){
			if (player.get(j).getRight()){
				player.get(j).setX(((int)player.get(j).getX() + 10));		
				distance += 10;
				animationX = (int)player.get(j).getX();
				animationY = (int)player.get(j).getY();
				if (distance == player.get(j).getWidth()){
					player.get(j).setRight(false);	
					player.get(j).setMoving(false);
					distance = 0;
					collisionRight = false;
					for (int i = 0; i < slot.size(); i++){
						slot.get(i).setTaken(false);
					}
				}
			}
			if (player.get(j).getLeft()){
				player.get(j).setX(((int)player.get(j).getX() - 10));		
				distance -= 10;
				if (distance == -player.get(j).getWidth()){
					player.get(j).setLeft(false);	
					player.get(j).setMoving(false);
					distance = 0;
					collisionLeft = false;
					for (int i = 0; i < slot.size(); i++){
						slot.get(i).setTaken(false);
					}
				}
			}
			if (player.get(j).getUp()){
				player.get(j).setY(((int)player.get(j).getY() + 10));		
				distance += 10;
				if (distance == player.get(j).getHeight()){
					player.get(j).setUp(false);	
					player.get(j).setMoving(false);
					distance = 0;
					collisionUp = false;
					for (int i = 0; i < slot.size(); i++){
						slot.get(i).setTaken(false);
					}
				}
			}
			if (player.get(j).getDown()){
				player.get(j).setY(((int)player.get(j).getY() - 10));		
				distance -= 10;
				if (distance == -player.get(j).getHeight()){
					player.get(j).setDown(false);	
					player.get(j).setMoving(false);
					distance = 0;
					collisionDown = false;
					for (int i = 0; i < slot.size(); i++){
						slot.get(i).setTaken(false);
					}
				}
			}	
		}
	}
	
	public void createLevel()
	{
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Rebuilds tokens and cells from scratch and clears all slide state. levelComplete, the
	 * explosion clock and the tutorial finger are left as they are, so the replay caller clears
	 * levelComplete itself.
	 */
	public void resetLevel(){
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
	 * Runs every frame: one life shows orange and two show green. The dead check comes last, so it
	 * overrides either colour.
	 */
	public void checkSlots(){
		for (int i = 0; i < slot.size(); i++){
			if (slot.get(i).getLives() == 1){
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (slot.get(i).getLives() == 2){
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
			if (!slot.get(i).getAlive()){
				slot.get(i).image = slotDead;
				slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}
	
	public void checkPlayers(){
		for (int i = 0; i < player.size(); i++){
			if (!player.get(i).getAlive())
			{
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}		
	}
	
	/**
	 * Completion needs every token to be not alive; with an empty list the count never matches, so
	 * it stays false.
	 */
	public void checkProgress(){
		int x = 0;
		for (int i = 0; i < player.size(); i++){
			if (!player.get(i).getAlive()){
				x+=1;
				if (x == player.size()){
					levelComplete = true;
					Container.level1 = true;
					Container.save();
				}	
			}					
		}
		if (levelComplete){
			// The completion panel is drawn inside the batch, and detectButtons then accepts only
			// the panel's three regions.
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}
		
	/**
	 * Regions are in world coordinates, y-down. The bottom strip holds restart (x > 390), level
	 * list (201–289) and main menu (x < 100), and these work only before completion. The
	 * completion panel holds level list on the left, replay on the right and next level in the
	 * centre. The input processor is set to null before each screen switch, so this screen stops
	 * receiving input.
	 */
	public void detectButtons(){
		if (Gdx.input.justTouched()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			//restart button
			if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete){
				resetLevel();
			}	
			//menu button
			if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete){
				// Cleared before resetLevel, which does not clear it itself.
				levelComplete = false;
				resetLevel();
			}	
			if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete){
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level2(myGame));
			}	
		}
	}
	
	/**
	 * After one second the finger moves 2 pixels per frame: y goes from −10 to 156, x then goes
	 * from −10 to 186, and y then climbs back until it reaches 64, when drawing stops. Each frame
	 * draws the position from before that frame's updates.
	 */
	public void tutorialAnimation(){
		if (animationYon && wait > 1){
			animationYf += 2;
		}
		if(!animationStop){
			batch.draw(finger, animationXf, animationYf);
		}
		if (animationYf >= 155){
			animationYon = false;
			animationXon = true;
		}	
		if (animationYf >= 155 && animationXon){
			animationXf += 2;
		}
		if (animationXf >= 185){
			animationXon = false;
			animationYf -= 2;
		}
		if (animationYf <= 65 && animationXf >= 185){
			animationStop = true;
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK){
			// Ignores BACK during the first tenth of a second after the screen starts.
			if(wait >= 0.1){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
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
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);		
		for (int i = 0; i < player.size(); i++){
			if (touchPos.x > player.get(i).getX()-30 && touchPos.x < player.get(i).getX() + player.get(i).getWidth() + 30 && 
				touchPos.y > player.get(i).getY()-30 && touchPos.y < player.get(i).getY() + player.get(i).getHeight() + 30 && player.get(i).getAlive()){
				player.get(i).setTouched(true);
				collisionRight = false;
				collisionLeft = false;
				collisionUp = false;
				collisionDown = false;
				playerTouched = true;
				playerIndex = i;
				break;
			}
		}	
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (int i = 0; i < player.size(); i++){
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
