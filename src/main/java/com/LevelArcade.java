/*
 * A libGDX screen for a timed arcade round on a 5×6 grid of 90-pixel cells. Each round builds two
 * player tiles and two random trails of numbered slots, and each player's value is the sum of the
 * slot values on its trail. Each frame, render reads the drag, starts or steps a one-cell move,
 * recolours slots and players, draws everything and counts the clock down. touchDown and touchUp
 * pick the player that movePhysics may move, while moveAnimation finishes the move; they share the
 * distance, collision and taken state. When every player reports dead, a "+1" animation adds a
 * point and rebuilds the level; at 0:00 the result panel is drawn and Container.save() is called.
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
import java.util.Random;

/**
 * Serves as both the Screen and its own InputProcessor. show registers it through an
 * InputMultiplexer, so touchDown, touchUp and keyDown run alongside the polling done in render.
 */
public class LevelArcade extends ApplicationAdapter implements Screen, EventListener, InputProcessor{

	//Klassenvariablen
	private OrthographicCamera camera;
	private TextureRegion background;
	private Texture backgroundimage;
	private TextureRegion playerViolet;
	private Texture playerVioletimage;
	/**
	 * Result panel drawn over the grid once the clock reaches 0:00.
	 */
	private Texture nextLevel;
	private Texture playerGrey;
	private Texture playerSelected;
	/**
	 * checkSlots picks a slot's texture from its lives: 1 orange, 2 green, 3 blue, 4 violet, and
	 * slotDead once the slot is no longer alive.
	 */
	private Texture slotBlue;
	private Texture slotOrange;
	private Texture slotGreen;
	private Texture slotViolet;
	private Texture slotDead;
	/**
	 * Sprite sheet cut into FRAME_COLS × FRAME_ROWS frames in show; currentFrame is the frame
	 * drawn over the selected player on each frame.
	 */
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private Animation<TextureRegion> explodeAnimation;
	private TextureRegion currentFrame;
	
	// A variable for tracking elapsed time for the animation
	private float stateTime;

	private InputMultiplexer plexer;

	// Konstanten
	private static final int FRAME_COLS = 4;
	/**
	 * 4 columns by 3 rows give 12 frames; at 0.025 s each, the explosion lasts 0.3 s.
	 */
	private static final int FRAME_ROWS = 3;

	// Bildschirm Breite und Höhe in Pixel
	public static int screenWidth = 480;
	/**
	 * The camera's virtual size. All cell coordinates and button zones below are in these units,
	 * whatever the real window size.
	 */
	public static int screenHeight = 800;
	
	//Verschiedene boolesche Variablen
	private boolean levelComplete = false;
	/**
	 * True while the clock runs. It turns false at 0:00, which stops movePhysics and enables the
	 * Mode and next-arcade buttons in detectButtons.
	 */
	private boolean arcadeMode = true;
	/**
	 * Pixels travelled by the current move. There is one counter for all players; moveAnimation
	 * ends a move when it reaches plus or minus the tile's width or height.
	 */
	private int distance = 0;
	/**
	 * Each flag is set by movePhysics when another player sits on the target cell, and it blocks
	 * that direction. touchDown clears all four, and the end of a move in that direction clears
	 * its own.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	private BitmapFont font;
	private BitmapFont time;
	/**
	 * Per-frame drag in screen pixels, read from Gdx.input; movePhysics needs more than 1.5 in the
	 * direction of the move.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	private float width;
	private float height;
	/**
	 * Seconds since show; keyDown ignores Back until this reaches 0.1.
	 */
	private float wait = 0;
	private int animationX = 0;
	private int animationY = 0;
	private int animationXf = 160;
	private int animationYf = 10;
	private boolean animationOn = false;
	private boolean animationTimeOn = false;
	private boolean animationScoreOn = false;
	private boolean animationXon = false;
	private boolean animationYon = true;
	private boolean animationStop = false;
	/**
	 * True between a touchDown on a live player and the next touchUp; movePhysics only acts while
	 * it holds.
	 */
	private boolean playerTouched = false;
	/**
	 * Index of the last selected player, which also places the explosion frame in render. Only
	 * touchDown sets it, from an index inside the list, and every level has two players, so it
	 * stays in range after resetLevel.
	 */
	private int playerIndex = 0;
	private int animationNext = 0;
	/**
	 * Upward pixel offsets of the floating "-2" and "+1" labels in timeDeductAnimation; each
	 * climbs to 90 and then resets to 0.
	 */
	private int animationTime = 0;
	private int animationScore = 0;
	private MainGame myGame;

	// Grid Array
	private int[][] area = new int[5][6];

	// Anzahl der Spieler die erzeugt werden
	private int numOfPlayers = 3;

	// Anzahl des Sequenzschritt
	private int length = 5;

	// Gibt an welche Richtungen offen sind
	boolean left = true;
	boolean right = true;
	boolean up = true;
	boolean down = true;

	// Decrement Value Seconds
	float seconds = 60;

	// Opacity für den Text
	float opacity = 1.0f;
	/**
	 * Alpha of the "-2" and "+1" labels, lowered by 0.02 on each frame they are drawn.
	 */
	float opacityScore = 1.0f;

	// Minutenwert, bis dieser Wert 0 ist
	int minutes = 1;

	// Score-Variable
	int score = 0;
	//Spriteelemente für das Level
	public SpriteBatch batch;
	/**
	 * Exactly two players per level, added by initializePlayers. Index 0 gets the value of the
	 * first slot trail and index 1 the value of the second.
	 */
	public ArrayList<Player> player;
	/**
	 * Slots of the first trail come first, then those of the second. A slot pushed aside by
	 * checkSlotSpawnValues stays in the list at (16, -500), off the visible grid.
	 */
	public ArrayList<Slot> slot;
	
	/**
	 * Keeps the game so that detectButtons and keyDown can switch screens; all other setup waits
	 * for show.
	 */
	public LevelArcade(MainGame g){
		myGame = g;
	}

	/**
	 * Updates first, then draws between batch.begin and batch.end, then steps the clock.
	 * moveAnimation follows movePhysics, so a move begun this frame already advances 10 pixels
	 * before drawing. checkSlots runs before drawSlots, so a lost life shows its new colour on the
	 * same frame.
	 */
	@Override
	public void render (float delta) {

		// Hintergrundfarbe
		Gdx.gl.glClearColor(1, 1, 1, 1);
		
		// Bildschirm clearen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Begrenzung der View
		camera.update();

		// Setze Matrix
		batch.setProjectionMatrix(camera.combined);
		
		// Eingabe Sensitivität
		deltaX = Gdx.input.getDeltaX();
		deltaY = Gdx.input.getDeltaY();
		
		// Verschiedene Routinen die für die Verarbeitung des Spielzugs verwendet werden
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		// Explosion Texturregion
		stateTime += Gdx.graphics.getDeltaTime();
		// The animation is non-looping, so once stateTime passes 0.3 s every call returns the last
		// frame. movePhysics sets stateTime to 0 to replay it when a move starts.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

		// Anfang der Zeichnungsroutinen
		batch.begin();
		
		// Zeichne den Hintergrund
		batch.draw(background, 0, 0, screenWidth, screenHeight);

		// Zeichne das Grid
		drawSlots();
		
		// Zeichne die Spieler
		drawPlayers();
		
		// Explosionsanimation
		explosionAnimation();
		// Drawn at the selected player's current position, so the explosion follows the tile as it
		// slides. The 138-unit frame offset by -23 and -20 has its centre at +46, +49, close to
		// the tile centre at +45, +45.
		batch.draw(currentFrame,player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20,138,138);
		
	
		// Prüfe ob alle Spieler ihr Ziel erreicht haben
		timeDeductAnimation();
		// checkProgress runs after timeDeductAnimation, so the "+1" animation it switches on is
		// first drawn on the next frame.
		checkProgress();
		
		//Level Header: Zeit und Score
		font.setColor(Color.WHITE);		
		// Seconds are truncated to whole numbers and zero-padded below 10; for example, minutes 1
		// and seconds 7.4 print as 1:07.
		if(seconds > 9){
			font.draw(batch, minutes+":"+(int)seconds, 209, 738);
		}
		else{
			font.draw(batch, minutes+":0"+(int)seconds, 209, 738);
		}
		font.setColor(Color.YELLOW);
		font.draw(batch, score+"", 135, 738);
		font.setColor(Color.WHITE);
		// Buttons are handled before the clock step below, so the 2 seconds taken by the reset
		// button are counted in this frame's time check.
		detectButtons();
		
		// Wenn die Zeit abgelaufen ist
		seconds = seconds - delta;
		// The clock starts at minutes 1 and seconds 60. When seconds reach 0, a minute is taken
		// and seconds refill to 60, so a round lasts 120 seconds.
		if(seconds<=0){
			// Once minutes is 0, this branch repeats on every frame: seconds is pinned to 0 and
			// the next delta takes it to 0 or below again. That keeps the result panel on screen.
			if(minutes == 0){
				seconds = 0;			
				batch.draw(nextLevel, 35,213,419,274);
				font.draw(batch,score+"",230,240);
				// The second number is Container.score, which timeDeductAnimation raises whenever
				// the round's score passes it.
				font.draw(batch, Container.score+"", 230, 330);
				levelComplete = true;	
				arcadeMode = false;
				Container.save();
			}
			else{
				minutes--;
				seconds = 60;
			}	
		}
		batch.end();
		wait = wait + delta;
		
	}
	
	/**
	 * Builds everything the frame loop uses: camera, batch, fonts, both lists, the level and the
	 * explosion animation. It has to run before render. Textures come from LoadingScreen.manager,
	 * so they must already be loaded there.
	 */
	@Override
	public void show () {
		// Catches the Android Back key so it reaches keyDown instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();	
		// Erstelle den SpriteBatch um die Sprites zu zeichnen
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);
		// Konfiguriere die Kamera
		camera = new OrthographicCamera();
		// Sets up a y-down camera: origin at the top left, 480×800 units. This is why the
		// background and violet player regions are flipped and the fonts are built with flip set
		// to true.
		camera.setToOrtho(true, screenWidth, screenHeight);
		// The viewport covers the whole window, so the 480×800 view is stretched to any screen
		// size.
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		MainGame.showAds = true;

		//Hole Texturen
		backgroundimage = LoadingScreen.manager.get("backgroundSumArcade.jpg");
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
		//Gewinnmenü
		nextLevel = LoadingScreen.manager.get("nextLevelArcade.png");
		
		//TextureRegion zuweisen
		background = new TextureRegion(backgroundimage);
		playerViolet = new TextureRegion(playerVioletimage);

		// Bild drehen damit dieses von oben links beginnt
		background.flip(false, true);
		playerViolet.flip(false, true);
		
		//Erzeuge Fonts
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		// A second copy of the same font for the floating labels, so their per-frame setColor
		// calls leave the header font's colour alone.
		time = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);

        // Erstelle Spieler Objekt
        player = new ArrayList<Player>();
        // Both lists must exist before createLevel, which fills them.
        slot = new ArrayList<Slot>();
		
		// Level erzeugen
        	createLevel();
        	
		// Lade Explosion Animation
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Flache das zweidimensionale Array auf ein eindimensionales
		// Erlaubt Zugriff auf ein bestimmtes Bild im Spritesheet durch zweidimensionale Indizes
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);
		// Row-major flattening: frame k comes from row k / 4, column k % 4; for example, frame 6
		// is row 1, column 2.
		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}

		// Ändere den Frame alle 0.025 Sekunden
		explodeAnimation = new Animation(0.025f, explodeFrames);
		// Starts far past the 0.3 s animation, so the first frames show its last frame rather than
		// playing the explosion on entry.
		stateTime = 10f; 
		
		// Fasse Slots an derselben Position mit gleichem Wert zusammen
		checkSlotsLives();
		
		}

	/**
	 * Starts at most one one-cell move per frame for the selected player, and only while a finger
	 * is held, the player is alive and the round is running. A move needs several things at once.
	 * The touch must lie beyond the player's edge on that side. The slot must be alive, not taken,
	 * and exactly one cell away. The drag this frame must exceed 1.5 pixels that way. No player
	 * may sit on the target cell. Finally, the player must not already be moving, which also
	 * blocks other slots once a move begins.
	 */
	public void movePhysics(){
		if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive() && arcadeMode){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts the touch from window pixels to the camera's y-down units so it can be
			// compared with cell positions.
			camera.unproject(touchPos);
			// Für jeden Slot auf das Grid, überprüfe wo die Spieler ihn extrahieren können
			for(int i=0;i<slot.size();i++){	
				// Wenn der Spieler auf das Feld rechts von ihm tippt
				if(Gdx.input.isTouched()){
					if(slot.get(i).isTaken()==false){
						if(touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()){
							// Example: a player at x 106, width 90, can only move right onto a
							// slot at x 196 in the same row, and only while the finger moves right
							// by more than 1.5 pixels this frame.
							if(slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > 1.5){
								// Any player on the target cell blocks the move. The flag stays
								// set until touchDown, or the end of a rightward move, clears it.
								for(int k=0;k<player.size();k++){
									if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth()==player.get(k).getX() &&
											player.get(playerIndex).getY()==player.get(k).getY())
										collisionRight = true;
								}
								// Wenn keine Kollision vorliegt
								if(collisionRight == false){
									if(!player.get(playerIndex).isMoving()){
										player.get(playerIndex).setRight(true);
										player.get(playerIndex).setMoving(true);
										// Taken keeps this slot from starting another move until
										// moveAnimation frees all slots at the end of this one.
										slot.get(i).setTaken(true);
										// Resetting stateTime replays the explosion over the
										// moving player. The slot then loses a life, and its value
										// is passed to the player's deductValue.
										stateTime = 0;
										slot.get(i).deductLives();
										player.get(playerIndex).deductValue(slot.get(i).getValue());
									}
								}
							}
						}
					}
				}
				// Wenn der Spieler auf das Feld links von ihm tippt
				if(Gdx.input.isTouched()){
					if(slot.get(i).isTaken()==false){
						if(touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()){
							// Mirror of the right case: the slot must be one width to the left,
							// and the drag this frame must be below -1.5.
							if(slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX<-1.5){
								for(int k=0;k<player.size();k++){
									if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth()==player.get(k).getX() &&
											player.get(playerIndex).getY()==player.get(k).getY())
										collisionLeft = true;
								}
								if(collisionLeft == false){
									if(!player.get(playerIndex).isMoving()){
										player.get(playerIndex).setLeft(true);
										player.get(playerIndex).setMoving(true);
										slot.get(i).setTaken(true);
										stateTime = 0;								
										slot.get(i).deductLives();
										player.get(playerIndex).deductValue(slot.get(i).getValue());
									}
								}
							}
						}
					}
				}
				// Wenn der Spieler auf das Feld unter ihm tippt			
				if(Gdx.input.isTouched()){
					if(slot.get(i).isTaken()==false){
						if(touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()){
							// With this camera, a smaller y is higher on screen, so the target
							// cell is the one above. The drag must be below -1.5 in screen y,
							// which also grows downward.
							if(slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY<-1.5){
								for(int k=0;k<player.size();k++){
									if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight()==player.get(k).getY() &&
											player.get(playerIndex).getX()==player.get(k).getX())
										collisionDown = true;
								}
								if(collisionDown == false){
									if(!player.get(playerIndex).isMoving()){
										player.get(playerIndex).setDown(true);
										player.get(playerIndex).setMoving(true);
										slot.get(i).setTaken(true);
										stateTime = 0;
										slot.get(i).deductLives();
										player.get(playerIndex).deductValue(slot.get(i).getValue());
									}
								}
							}
						}
					}
				}		
				// Wenn der Spieler auf das Feld über ihm tippt
				if(Gdx.input.isTouched()){
					if(slot.get(i).isTaken()==false){
						if(touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()){
							// A larger y is lower on screen: the target cell is one height below,
							// and the drag must be above 1.5.
							if(slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY>1.5){
								for(int k=0;k<player.size();k++){
									if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight()==player.get(k).getY() &&
											player.get(playerIndex).getX()==player.get(k).getX())
										collisionUp = true;
								}
								if(collisionUp == false){
									if(!player.get(playerIndex).isMoving()){
										player.get(playerIndex).setUp(true);
										player.get(playerIndex).setMoving(true);
										slot.get(i).setTaken(true);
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
	}
	
	/**
	 * Adds exactly two players: the first on a random cell, the second two cells (180 units) away
	 * in a random direction. Cell origins are x = 16 + 90·column (columns 0–4) and y = 150 +
	 * 90·row (rows 0–5), so x runs 16–376 and y runs 150–600.
	 */
	public void initializePlayers(){

		// Wähle einen zufälligen Index des Rasters
		int randI = new Random().nextInt(5) + 0;		
		int randJ = new Random().nextInt(6) + 0;

		// Generiere neuen Spieler
		Player np = new Player((randI*90)+16,150+(randJ*90),90,90,0);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player.add(np);
		//2. Spieler
		int i = new Random().nextInt(4) + 1;

		// Redraws the direction until one keeps the second player on the grid. One always does,
		// since every column passes either x - 180 ≥ 16 or x + 180 ≤ 376; for example, x 106 fails
		// to the left, but 106 + 180 = 286 fits.
		boolean out = false;
		while(out == false){
			// Zufälliger Generator der die Position für den zweiten Spieler bestimmt
			int direction = new Random().nextInt(4) + 1;

			// Richtung oben für 1.Spieler
			if(direction == 1){
				// Only target rows at y 240 or more are accepted, so this upward placement never
				// uses the top row at y 150.
				if(player.get(0).getY() - 180 >= 240){
					Player np1 = new Player(player.get(0).getX(),player.get(0).getY()-180,90,90,0);
					np1.setTexture(playerGrey);
					np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					player.add(np1);
					out = true;
					continue;
				}
			}
			// Richtung rechts für 1. Spieler
			if(direction == 2){
				// x + 270 ≤ 466 is the same as x + 180 ≤ 376, the origin of the last column.
				if(player.get(0).getX() + 270 <= 466){
					Player np1 = new Player(player.get(0).getX()+180,player.get(0).getY(),90,90,0);
					np1.setTexture(playerGrey);
					np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					player.add(np1);
					out = true;
					continue;
				}	
			}

			// Richtung unten für 1. Spieler
			if(direction == 3){
				if(player.get(0).getY() + 270 <= 690){
					Player np1 = new Player(player.get(0).getX(),player.get(0).getY()+180,90,90,0);
					np1.setTexture(playerGrey);
					np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					player.add(np1);
					out = true;
					continue;
				}
			}

			// Richtung von links für den 1. Spieler
			if(direction == 4){
				if(player.get(0).getX() - 180 >= 16){
					Player np1 = new Player(player.get(0).getX()-180,player.get(0).getY(),90,90,0);
					np1.setTexture(playerGrey);
					np1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					player.add(np1);
					out = true;
					continue;
				}
			}
		}
	}

	/**
	 * Builds one trail of slots per player and sets each player's value to the sum of its trail's
	 * values. Each trail starts beside its player through spawnRandomSlot. It then grows from the
	 * most recently added slot, one cell per accepted step in a random direction, until the list
	 * holds length1 entries, then length1 + length2. Slots pushed aside by a revisit still count
	 * toward those sizes.
	 */
	public void initializeSlots(){

		// Initialisiere Slots: 2 Spieler 2 Sequenzen
		// Value für Spieler 1 und 2
		

		// Zufälliger Generator für eine Richtung und der Länge von Sequenz 1
		int direction = new Random().nextInt(4) + 1;
		// Both trail lengths are 3 to 7 inclusive, and slot values are 1 to 9.
		int length1 = new Random().nextInt(5) + 3;
		int randValue = new Random().nextInt(9) + 1;
		// value collects the trail's total, starting with the first slot's value.
		int value = spawnRandomSlot(0,0,direction,randValue);
		// A sequence can end boxed in by players, the grid's edge and 4-life slots; the level is
		// then built anew.
		int tries = 0;

		//first random sequence
		while(slot.size() < length1){
			// tries counts loop passes across both trails. After 1000, resetLevel rebuilds the
			// whole level through createLevel, and this call must return at once because its lists
			// have been replaced.
			if(++tries > 1000){
				resetLevel();
				return;
			}
			direction = new Random().nextInt(4) + 1;	
			// Zufälliger Wert zwischen 1-9
			randValue = new Random().nextInt(9) + 1;
			// Sequenz Richtungen
			if(direction == 1){
				// checkSpawn rejects a cell holding a player or a 4-life slot. Stepping back onto
				// an earlier slot is allowed and is handled by checkSlotSpawnValues.
				boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()-90,90,90,randValue,1),0,0);
				// y - 90 ≥ 150 keeps the new slot out of the area above the top row.
				if(slot.get(slot.size()-1).getY()-90>=150 && check){
					Slot ns = new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()-90,90,90,randValue,1);
					// If the cell already holds a slot, the new one copies its value, takes one
					// more life, and the old one is moved aside. Example: trail values 3 then 5,
					// then a step back onto the 3, give a 3-slot with 2 lives. The 3 is added
					// again, so the player's value becomes 11.
					checkSlotSpawnValues(ns);
					ns.setTexture(slotOrange);
					slot.add(ns);
					value += ns.getValue();
				}
				else{
					// A rejected step draws a new direction. The later if-blocks in this same pass
					// test it only when its number is higher; otherwise the next pass tries again.
					direction = new Random().nextInt(4) + 1;
				}
			}
			if(direction == 2){
				boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX()+90,(int)slot.get(slot.size()-1).getY(),90,90,randValue,1),0,0);
				if(slot.get(slot.size()-1).getX()+180<=466 && check){
					Slot ns = new Slot((int)slot.get(slot.size()-1).getX()+90,(int)slot.get(slot.size()-1).getY(),90,90,randValue,1);
					checkSlotSpawnValues(ns);
					ns.setTexture(slotOrange);
					slot.add(ns);
					value += ns.getValue();
				}
				else{
					direction = new Random().nextInt(4) + 1;
				}
			}
			if(direction == 3){
				boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()+90,90,90,randValue,1),0,0);
				if(slot.get(slot.size()-1).getY()+180<=690 && check){
					Slot ns = new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()+90,90,90,randValue,1);
					checkSlotSpawnValues(ns);
					ns.setTexture(slotOrange);
					slot.add(ns);
					value += ns.getValue();
				}
				else{
					direction = new Random().nextInt(4) + 1;
				}
			}
			if(direction == 4){
				// This direction sizes the slot from player 0 instead of using 90. Both are 90,
				// since initializePlayers creates every player at 90×90.
				boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX()-90,(int)slot.get(slot.size()-1).getY(),player.get(0).getWidth(),player.get(0).getHeight(),randValue,1),0,0);
				if(slot.get(slot.size()-1).getX()-90>=16 && check){
					Slot ns = new Slot((int)slot.get(slot.size()-1).getX()-90,(int)slot.get(slot.size()-1).getY(),player.get(0).getWidth(),player.get(0).getHeight(),randValue,1);
					checkSlotSpawnValues(ns);
					ns.setTexture(slotOrange);
					slot.add(ns);
					value += ns.getValue();
				}
				else{
					int i = new Random().nextInt(4) + 1;
				}
			}
		}

		// Setze Value 1. Spieler
			player.get(0).setValue(value);
			
	//second random sequence
		direction = new Random().nextInt(4) + 1;
		int length2 = new Random().nextInt(5) + 3;

			randValue = new Random().nextInt(9) + 1;
			// The second trail starts next to player 1. spawnRandomSlot checks only players and
			// 4-life slots, so this first slot may land on a first-trail cell and stack there.
			value = spawnRandomSlot(1,length1,direction,randValue);

			// Sequenz Zweig
			while(slot.size() < length1+length2){
				if(++tries > 1000){
					resetLevel();
					return;
				}
				direction = new Random().nextInt(4) + 1;
				// Zufälliger Wert zwischen 1-9
				randValue = new Random().nextInt(9) + 1;

				// Sequenz Richtungen
				if(direction == 1){
					// Passing index 1 and length1 also rejects any cell occupied by one of the
					// first length1 slots in the list.
					boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()-90,90,90,randValue,1),1,length1);
					if(slot.get(slot.size()-1).getY()-90>=150 && check){
						Slot ns = new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()-90,90,90,randValue,1);
						ns = checkSlotSpawnValues(ns);
						ns.setTexture(slotOrange);
						slot.add(ns);
						value += ns.getValue();
					}
					else{
						direction = new Random().nextInt(4) + 1;
					}
				}
				if(direction == 2){
					boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX()+90,(int)slot.get(slot.size()-1).getY(),90,90,randValue,1),1,length1);
					if(slot.get(slot.size()-1).getX()+180<=466 && check){
						Slot ns = new Slot((int)slot.get(slot.size()-1).getX()+90,(int)slot.get(slot.size()-1).getY(),90,90,randValue,1);
						ns = checkSlotSpawnValues(ns);
						ns.setTexture(slotOrange);
						slot.add(ns);
						value += ns.getValue();
					}
					else{
						direction = new Random().nextInt(4) + 1;
					}
				}
				if(direction == 3){
					boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()+90,90,90,randValue,1),1,length1);
					if(slot.get(slot.size()-1).getY()+180<=690 && check){
						Slot ns = new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()+90,90,90,randValue,1);
						ns = checkSlotSpawnValues(ns);
						ns.setTexture(slotOrange);
						slot.add(ns);
						value += ns.getValue();
					}
					else{
						direction = new Random().nextInt(4) + 1;
					}
				}
				if(direction == 4){
					boolean check = checkSpawn(new Slot((int)slot.get(slot.size()-1).getX()-90,(int)slot.get(slot.size()-1).getY(),player.get(1).getWidth(),player.get(1).getHeight(),randValue,1),1,length1);
					if(slot.get(slot.size()-1).getX()-90>=16 && check){
						Slot ns = new Slot((int)slot.get(slot.size()-1).getX()-90,(int)slot.get(slot.size()-1).getY(),player.get(1).getWidth(),player.get(1).getHeight(),randValue,1);
						ns = checkSlotSpawnValues(ns);
						ns.setTexture(slotOrange);
						slot.add(ns);
						value += ns.getValue();
					}
					else{
						int i = new Random().nextInt(4) + 1;
					}	
				}
			}

		// Setze Value 2. Spieler
		player.get(1).setValue(value);
		// Sets smooth filtering on each slot texture; checkSlots repeats this on every frame after
		// choosing textures.
		for(int i=0;i<slot.size();i++){
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	/**
	 * Merges a new slot into an existing slot on the same cell. The new one takes the old value
	 * and lives + 1, and the old one is moved to (16, -500). Only the new slot then matches that
	 * cell in movePhysics and appears on the grid. Returns the object it was given.
	 */
	public Slot checkSlotSpawnValues(Slot nSlot){
		for(int i=0;i<slot.size();i++){
			if(nSlot.getX()==slot.get(i).getX() && nSlot.getY()==slot.get(i).getY()){
				nSlot.setValue(slot.get(i).getValue());
				nSlot.setLives(slot.get(i).getLives()+1);
				slot.get(i).setX(16);
				slot.get(i).setY(-500);
			}
		}
		return nSlot;
	}
	
	/**
	 * Merges slots that share position and value: the earlier one gains a life per duplicate, and
	 * the later ones are removed. j-- makes the scan re-check the element that slid into the
	 * removed index. Every slot added in initializeSlots goes through checkSlotSpawnValues, so
	 * each visible cell holds one slot, and the matches here come from slots parked at (16, -500)
	 * with equal values.
	 */
	public void checkSlotsLives(){
		for(int i=0;i<slot.size();i++){
			for(int j=i+1;j<slot.size();j++){
				if(slot.get(i).getX()==slot.get(j).getX() && slot.get(i).getY()==slot.get(j).getY() &&
						slot.get(i).getValue()==slot.get(j).getValue()){
					slot.get(i).setLives(slot.get(i).getLives()+1);
					slot.remove(j);
					j--;
				}
			}
		}
	}
	
	/**
	 * Recomputes each player's value as the sum of lives × value over its trail: slots [0,
	 * length1) for player 0 and [length1, end) for player 1. Example: a 3 with 2 lives and a 5
	 * with 1 life give 11.
	 */
	public void compareValues(int length1,int length2){
		int i;
		int sum1 = 0;
		int sum2 = 0;

		// Vergleiche Value Spieler 1
			for(i=0;i<length1;i++){
				int value = slot.get(i).getValue();
				sum1 +=  slot.get(i).getLives() * value;
			}
			if(sum1!= player.get(0).getValue()){
				player.get(0).setValue(sum1);
			}

		// Vergleiche Value Spieler 2
			for(i=length1;i<slot.size();i++){
				int value = slot.get(i).getValue();
				sum2 +=  slot.get(i).getLives() * value;
			}
			if(sum2!= player.get(1).getValue()){
				player.get(1).setValue(sum2);
			}
		}
	
	// Überprüft ob ein Spawn gültig ist: nicht auf einem Spieler, nicht auf einem Slot mit 4 Leben und bei Sequenz 2 keine Überschneidung mit Sequenz 1
	public boolean checkSpawn(Slot tSlot, int index, int length1){

		// Returns false on the first hit. With index 0, only the player check and the 4-life check
		// apply.
		for(int i=0;i<player.size();i++){
			if(tSlot.getX()==player.get(i).getX() && tSlot.getY()==player.get(i).getY()){
				return false;
			}
		}

		for(int i=0;i<slot.size();i++){
			if(tSlot.getX()==slot.get(i).getX() && tSlot.getY()==slot.get(i).getY()
					&& slot.get(i).getLives()==4){
				return false;
			}
		}

		// length1 bounds the first trail's slots, which sit at the front of the list.
		if(index==1){
			for(int i=0;i<length1;i++){
				
				if(tSlot.getX()==slot.get(i).getX() && tSlot.getY()==slot.get(i).getY()){
					return false;
				}
			}
			return true;
		}
		return true;
	}
	
/**
 * Stricter than checkSpawn about slots: any slot at the cell, whatever its lives, makes it return
 * false. Players are not checked.
 */
public boolean checkSlotSpawn(Slot tSlot){
		
		for(int i=0;i<slot.size();i++){
			if(tSlot.getX()==slot.get(i).getX() && tSlot.getY()==slot.get(i).getY()){
				return false;
			}
		}
		return true;
	}	
	
	/**
	 * Draws every player, its value while alive, and the selection overlay while touched. The
	 * text's x offset depends on digits and sign; a single positive digit starts at x + 45 - 13 =
	 * x + 32. A value of 0 draws no text.
	 */
	public void drawPlayers(){
		for(int i=0;i<player.size();i++){
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());	
			if(player.get(i).getAlive()){
				if(player.get(i).getValue()>9){
					font.draw(batch, player.get(i).getValue()+"", (int)player.get(i).getX()+14, (int)player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
				}
				else if(player.get(i).getValue()<=9 && player.get(i).getValue()>0){
					font.draw(batch, player.get(i).getValue()+"", (int)player.get(i).getX()+(player.get(i).getWidth()/2)-13, (int)player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
				}
				else if(player.get(i).getValue()>=-9 && player.get(i).getValue()<0){
					font.draw(batch, player.get(i).getValue()+"", (int)player.get(i).getX()+14, (int)player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
				}
				else if(player.get(i).getValue()<-9){
					// Values below -9 have three characters, so they are drawn at 0.95 scale. The
					// scale is restored to 1 after each live player, so later text is not shrunk.
					font.getData().setScale(0.95f);
					font.draw(batch, player.get(i).getValue()+"", (int)player.get(i).getX()+1, (int)player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
				}
				font.getData().setScale(1f);
			}
			if(player.get(i).isTouched())
				batch.draw(playerSelected,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
		}
	}
	
	/**
	 * Draws each slot, including dead and parked ones, then its value when it is alive and
	 * non-zero. The text starts at width/8 + 8 for two digits, width/8 - 2 for negatives and
	 * width/4 + 8 for one digit: about 19, 9 and 30 units into a 90-wide slot.
	 */
	public void drawSlots(){
		for(int i=0;i<slot.size();i++){
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(),slot.get(i).getWidth(),slot.get(i).getHeight());
			if(slot.get(i).getAlive() && slot.get(i).getValue()!=0){
				if(slot.get(i).getValue()>9){
					font.draw(batch, slot.get(i).getValue()+"", (int)slot.get(i).getX()+(slot.get(i).getWidth()/8) + 8, (int)slot.get(i).getY() + (slot.get(i).getHeight()/4) + 5);
				}
				else if (slot.get(i).getValue()<0){
					font.draw(batch, slot.get(i).getValue()+"", (int)slot.get(i).getX()+(slot.get(i).getWidth()/8) - 2, (int)slot.get(i).getY() + (slot.get(i).getHeight()/4) + 5);
				}
				else{
				font.draw(batch, slot.get(i).getValue()+"", (int)slot.get(i).getX()+(slot.get(i).getWidth()/4) + 8, (int)slot.get(i).getY() + (slot.get(i).getHeight()/4) + 5);
				}	
			}
		}
	}
	/**
	 * Only clears animationOn once stateTime reaches 1 second; render draws the explosion frame
	 * itself.
	 */
	public void explosionAnimation(){
		if(stateTime >=1 ){
			animationOn = false;
		}
	}
	/**
	 * Moves each flagged player 10 units per frame and ends the move when distance equals the
	 * tile's width or height, which takes 9 frames for 90. The exact equality test needs that size
	 * to be a multiple of 10. Ending a move also clears that direction's collision flag and frees
	 * every taken slot.
	 */
	public void moveAnimation(){

		for(int i=0;i<player.size();i++){

			// bewegt Spieler nach rechts
			if(player.get(i).getRight()){
				player.get(i).setX((int)player.get(i).getX()+10);
				distance +=10;
				animationX = (int)player.get(i).getX();
				animationY = (int)player.get(i).getY();

				if(distance == player.get(i).getWidth()){
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionRight = false;

					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}

			// bewegt Spieler nach links
			if(player.get(i).getLeft()){
				player.get(i).setX((int)player.get(i).getX()-10);
				distance -=10;
				if(distance == - player.get(i).getWidth()){
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionLeft = false;

					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}

			// bewegt Spieler nach oben
			if(player.get(i).getUp()){
				// A rising y moves the tile down the screen with this camera; movePhysics starts
				// this for the slot one height below.
				player.get(i).setY((int)player.get(i).getY()+10);
				distance +=10;

				if(distance == player.get(i).getHeight()){
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionUp = false;

					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}

			}
			// bewegt Spieler unten
			if(player.get(i).getDown()){
				player.get(i).setY((int)player.get(i).getY()-10);
				distance -=10;
				if(distance == - player.get(i).getHeight()){
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance = 0;
					collisionDown = false;

					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
		}       
	}

	/**
	 * Draws the two floating labels and closes the round when the "+1" finishes. The "-2" climbs 2
	 * units per frame, so it lasts 45 frames and fades to alpha 0.1. The "+1" climbs 5 units per
	 * frame and lasts 18 frames, ending at alpha 0.64.
	 */
	public void timeDeductAnimation(){
		if(animationTimeOn == true){
			if(animationTime <= 90){
				opacity = opacity - 0.02f;
				animationTime += 2;
				time.setColor(1, 0, 0, opacity);
				time.draw(batch, "-2", 269, 738 - animationTime);
			}
			// The == 90 tests work because 90 is a multiple of both steps, 2 and 5.
			if(animationTime == 90){
				opacity = 1.0f;
				animationTime = 0;
				animationTimeOn = false;
			}
		}
		if(animationScoreOn == true){
			if(animationScore <= 90){
				opacityScore = opacityScore - 0.02f;
				animationScore += 5;
				time.setColor(0, 1, 0, opacityScore);
				time.draw(batch, "+1", 110, 738 - animationScore);
			}
			// Ends the round: a new level is built, the score rises by one, and the saved best
			// changes only when it is beaten.
			if(animationScore == 90){
				opacityScore = 1.0f;
				animationScore = 0;
				animationScoreOn = false;
				levelComplete = false;
				resetLevel();
				score++;
				if(Container.score < score){
					Container.score = score;
					Container.save();
				}
			}
		}
	}

	/**
	 * Players come first because the slot trails start beside them and checkSpawn avoids their
	 * cells.
	 */
	public void createLevel(){
		// Erzeuge zuerst die Spieler, danach die Slots
		initializePlayers();
		initializeSlots();		
	}

	/**
	 * Clears the move state and both lists, then builds a new level. The clock, score and selected
	 * index are kept.
	 */
	public void resetLevel(){

		// Bool setzen
			distance = 0;
			collisionRight = false;
			collisionLeft = false;
			collisionUp = false;
			collisionDown = false;

		// Lösche das Grid Array
			slot.clear();   
		// Lösche den Player Array
			player.clear();

		createLevel();
	}

	/**
	 * Maps lives to textures on every frame. The dead check comes last, so it overrides the lives
	 * colour. Lives outside 1–4 keep the current texture.
	 */
	public void checkSlots(){
		for(int i=0;i<slot.size();i++){
			if(slot.get(i).getLives()==1)
				slot.get(i).setTexture(slotOrange);
			if(slot.get(i).getLives()==2)
				slot.get(i).setTexture(slotGreen);
			if(slot.get(i).getLives()==3)
				slot.get(i).setTexture(slotBlue);
			if(slot.get(i).getLives()==4)
				slot.get(i).setTexture(slotViolet);
			if(slot.get(i).getAlive()==false)
				slot.get(i).image = slotDead;
			
			slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}		
	}
	
	/**
	 * If the first trail's last slot shares a cell with a later slot, appends one more slot beside
	 * it with a random value of 1–9 and adds that value to player 0. Then it checks the list's
	 * last slot against the first trail in the same way, for player 1. Neighbours are tried from a
	 * random start in the order 1, 2, 3, 4, 1, and checkSlotSpawn must accept them.
	 */
	public void preventDeadLock(int length1, int length2){

		// Sequenz 1 untersuchen
			for(int i = length1 ;i<slot.size();i++){
				if(slot.get(length1-1).getX()==slot.get(i).getX() && slot.get(length1-1).getY()==slot.get(i).getY()){
					int direction = new Random().nextInt(4) + 1;	
					int randValue = new Random().nextInt(9) + 1;
					int value =randValue; 
					boolean in = true;
					while(in==true){
						if(direction == 1){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(length1-1).getX(),(int)slot.get(length1-1).getY()-slot.get(length1-1).getHeight(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1));
							if(slot.get(length1-1).getY()-90>=150 && check){
								Slot ns = new Slot((int)slot.get(length1-1).getX(),(int)slot.get(length1-1).getY()-slot.get(length1-1).getHeight(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in= false;
							}
							else{
								direction = 2;
							}
						}
						if(direction == 2){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(length1-1).getX()+slot.get(length1-1).getWidth(),(int)slot.get(length1-1).getY(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1));
							if(slot.get(length1-1).getX()+180<=466 && check){
								Slot ns = new Slot((int)slot.get(length1-1).getX()+slot.get(length1-1).getWidth(),(int)slot.get(length1-1).getY(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in= false;
							}
							else{
								direction = 3;
							}
						}
						if(direction == 3){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(length1-1).getX(),(int)slot.get(length1-1).getY()+slot.get(length1-1).getHeight(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1));
							if(slot.get(length1-1).getY()+180<=690 && check){
								Slot ns = new Slot((int)slot.get(length1-1).getX(),(int)slot.get(length1-1).getY()+slot.get(length1-1).getHeight(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in= false;
							}
							else{
								direction = 4;
							}
						}
						if(direction == 4){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(length1-1).getX()-slot.get(length1-1).getWidth(),(int)slot.get(length1-1).getY(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1));
							if(slot.get(length1-1).getX()-90>=16 && check){
								Slot ns = new Slot((int)slot.get(length1-1).getX()-slot.get(length1-1).getWidth(),(int)slot.get(length1-1).getY(),slot.get(length1-1).getWidth(),slot.get(length1-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in = false;
							}
							else{
								direction = 1;
							}
						}
					}
					// value equals the appended slot's value, so the player's total includes the
					// new slot.
					player.get(0).setValue(player.get(0).getValue()+value);
				}
			}

		// Sequenz 2 untersuchen
			for(int i = 0;i<length1;i++){
				// slot.size() - 1 is read again on each pass, so after an append, the comparison
				// uses the new last slot.
				if(slot.get(slot.size()-1).getX()==slot.get(i).getX() && slot.get(slot.size()-1).getY()==slot.get(i).getY()){
					int direction = new Random().nextInt(4) + 1;	
					int randValue = new Random().nextInt(9) + 1;
					int value =randValue; 
					boolean in = true;
					while(in==true){
						if(direction == 1){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()-slot.get(slot.size()-1).getHeight(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1));
							if(slot.get(slot.size()-1).getY()-90>=150 && check){
								Slot ns = new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()-slot.get(slot.size()-1).getHeight(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in= false;
							}
							else{
								direction = 2;
							}
						}
						if(direction == 2){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(slot.size()-1).getX()+slot.get(slot.size()-1).getWidth(),(int)slot.get(slot.size()-1).getY(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1));
							if(slot.get(slot.size()-1).getX()+180<=466 && check){
								Slot ns = new Slot((int)slot.get(slot.size()-1).getX()+slot.get(slot.size()-1).getWidth(),(int)slot.get(slot.size()-1).getY(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in= false;
							}
							else{
								direction = 3;
							}
						}
						if(direction == 3){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()+slot.get(slot.size()-1).getHeight(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1));
							if(slot.get(slot.size()-1).getY()+180<=690 && check){
								Slot ns = new Slot((int)slot.get(slot.size()-1).getX(),(int)slot.get(slot.size()-1).getY()+slot.get(slot.size()-1).getHeight(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in= false;
							}
							else{
								direction = 4;
							}
						}
						if(direction == 4){
							boolean check = checkSlotSpawn(new Slot((int)slot.get(slot.size()-1).getX()-slot.get(slot.size()-1).getWidth(),(int)slot.get(slot.size()-1).getY(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1));
							if(slot.get(slot.size()-1).getX()-90>=16 && check){
								Slot ns = new Slot((int)slot.get(slot.size()-1).getX()-slot.get(slot.size()-1).getWidth(),(int)slot.get(slot.size()-1).getY(),slot.get(slot.size()-1).getWidth(),slot.get(slot.size()-1).getHeight(),randValue,1);
								ns.setTexture(slotOrange);
								slot.add(ns);
								in = false;
							}
							else{
								direction = 1;
							}
						}
					}
					player.get(1).setValue(player.get(1).getValue()+value);
				}
			}
		}

	/**
	 * Places the first slot of a trail next to player i and returns its value, which may be
	 * inherited from a slot already on that cell. It starts at the given direction and cycles 1 (y
	 * - 90), 2 (x + 90), 3 (y + 90), 4 (x - 90), then back to 1. It takes the first in-bounds cell
	 * that checkSpawn accepts.
	 */
	public int spawnRandomSlot(int i,int length1, int direction, int randValue) {

		    Slot ns;
		    boolean in = true;
		    while(in == true){
		    	if(direction == 1){
					boolean check = checkSpawn(new Slot((int)player.get(i).getX(),(int)player.get(i).getY()-player.get(i).getHeight(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1),0,0);
					if(player.get(i).getY()-90>=150 && check){
						ns = new Slot((int)player.get(i).getX(),(int)player.get(i).getY()-player.get(i).getHeight(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1);
						ns.setTexture(slotOrange);
						ns = checkSlotSpawnValues(ns);
						slot.add(ns);
						return ns.getValue();
					}
					else{
						direction = 2;
					}
				}
		    	if(direction == 2){
					boolean check = checkSpawn(new Slot((int)player.get(i).getX()+player.get(i).getWidth(),(int)player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1),0,0);
					if(player.get(i).getX()+180<=466 && check){
						ns = new Slot((int)player.get(i).getX()+player.get(i).getWidth(),(int)player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1);
						ns.setTexture(slotOrange);
						ns = checkSlotSpawnValues(ns);
						slot.add(ns);
						return ns.getValue();
					}
					else{
						direction = 3;
					}
				}
		    	if(direction == 3){
					boolean check = checkSpawn(new Slot((int)player.get(i).getX(),(int)player.get(i).getY()+player.get(i).getHeight(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1),0,0);
					if(player.get(i).getY()+180<=690 && check){
						ns = new Slot((int)player.get(i).getX(),(int)player.get(i).getY()+player.get(i).getHeight(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1);
						ns.setTexture(slotOrange);
						ns = checkSlotSpawnValues(ns);
						slot.add(ns);
						return ns.getValue();
					}
					else{
						direction = 4;
					}
				}
		    	if(direction == 4){
					boolean check = checkSpawn(new Slot((int)player.get(i).getX()-player.get(i).getWidth(),(int)player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1),0,0);
					if(player.get(i).getX()-90>=16 && check){
						ns = new Slot((int)player.get(i).getX()-player.get(i).getWidth(),(int)player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight(),randValue,1);
						ns.setTexture(slotOrange);
						ns = checkSlotSpawnValues(ns);
						slot.add(ns);
						return ns.getValue();
					}
					else{
						direction = 1;
					}
				}
	    }
		return 0;
	}
	
	/**
	 * Gives each dead player the violet texture; since this runs every frame, the texture is set
	 * again on each one.
	 */
	public void checkPlayers(){
		for(int i=0;i<player.size();i++){
			if(!(player.get(i).getAlive())){
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}
	}

	/**
	 * Counts dead players, and once all of them are dead, switches on the "+1" animation, which
	 * then finishes the round. An empty list never completes. The flags are set again on every
	 * frame until resetLevel brings live players back.
	 */
	public void checkProgress(){
		int x=0;
		for(int i=0;i<player.size();i++){
			if(!(player.get(i).getAlive())){
				x++;	
				if(x==player.size()){
					animationScoreOn = true;
					levelComplete = true;
				}
			}	
		}
		if(levelComplete){
		}
	}

	// Verfolgt und bestimmt ob der Button gedrückt wird
	public void detectButtons(){
		// Only the first frame of a touch counts. Zones are in camera units with y growing
		// downward, so y > 700 is the bottom strip.
		if (Gdx.input.justTouched()) { 
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);

			// Reset-Button
			if(touchPos.x > 390 && touchPos.y > 700 && levelComplete == false) {
				// A reset costs 2 seconds. If fewer are left, this frame's time check takes a
				// minute or ends the round.
				resetLevel();
				seconds -=2;
				animationTimeOn = true;
				animationTime = 0;
				opacity = 1.0f;
			}
			// Skip-Button
			if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && levelComplete == false) {
				// With the processor detached, touchDown and keyDown stop firing, while render's
				// polling goes on.
				Gdx.input.setInputProcessor(null);
			}
			// Mode-Button
			if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && arcadeMode == false) {
				// Only after the round has ended, when arcadeMode is false.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new ModeScreen(myGame));
			}
			// Home-Button
			if(touchPos.x < 100 && touchPos.y > 720 && levelComplete == false) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			// Next Level  Puzzle Button
			if(touchPos.x > 307 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete == true) {
			}
			// Next Level  Arcade Button
			if(touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && arcadeMode == false) {
				// Starts a new round on a fresh screen instance, with a full clock and a score of
				// zero.
				myGame.setScreen(new LevelArcade(myGame));
			}
		}
	}
	
	@Override
	public void hide() {
		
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
	public void dispose () {
	}

	@Override
	public boolean handle(Event event) {
		return false;
	}

	/**
	 * Back returns to the main menu, but it is ignored during the first 0.1 s after show.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			if(wait >= 0.1){
				// The processor is detached before leaving, so this screen stops receiving input.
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

	/**
	 * Selects the first live player whose cell, widened by 30 units on each side, contains the
	 * touch, and clears all four collision flags so a new drag starts unblocked. Dead players are
	 * skipped. It always returns false, reporting the event as not handled.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		// Reads the position from Gdx.input rather than from the screenX and screenY arguments.
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		for(int j=0;j<player.size();j++){
			if(touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30){
				if(player.get(j).getAlive()){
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
		}
		
		return false;
	}

	/**
	 * Any release clears the selection on every player and stops movePhysics. A move that has
	 * already started still completes in moveAnimation.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for(int j=0;j<player.size();j++){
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
