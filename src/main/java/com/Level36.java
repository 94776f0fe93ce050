/*
 * Runs one libGDX puzzle screen in which numbered player tiles are dragged one cell at a time onto
 * neighbouring numbered slots, on a grid whose cells are 90 units apart. touchDown and touchUp
 * pick the selected player through playerTouched and playerIndex. Each render frame reads the drag
 * delta, lets movePhysics start a move, and lets moveAnimation slide the tile 10 units. checkSlots
 * and checkPlayers then refresh textures, everything is drawn, and detectButtons handles taps
 * last. show must run before render, since it builds the camera, batch, lists and animation;
 * createLevel builds players before slots because slots copy player 0's size.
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
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import java.util.ArrayList;

/**
 * The class is both the Screen and its own InputProcessor; the EventListener part only returns
 * false from handle.
 */
public class Level36 extends ApplicationAdapter
        implements Screen, EventListener, InputProcessor {	

		/**
		 * Virtual world size in camera units: every coordinate, grid cell and button rectangle
		 * below uses this 480 by 800 space, with y growing downward because show calls setToOrtho
		 * with yDown set to true.
		 */
		public static int screenWidth = 480;
		public static int screenHeight = 800;
		/**
		 * Real backbuffer size, read in show and passed to glViewport.
		 */
		private float width, height;
		/**
		 * Seconds since the last move started: movePhysics sets it to 0, render advances it and
		 * picks the explosion frame from it, and explosionAnimation compares it with 1.
		 */
		private float stateTime;

		public SpriteBatch batch;
		private BitmapFont font;

		private OrthographicCamera camera;

		private Texture backgroundimage;
		private Texture playerVioletimage;
		private TextureRegion background;
		private TextureRegion playerViolet;
		private Texture slotOrange;
		private Texture slotGreen;
		private Texture slotViolet;
		private Texture slotBlue;
		private Texture slotDead;
		private Texture playerGrey;
		private Texture playerSelected;
		private Texture nextLevel;
		private boolean levelComplete = false;

		/**
		 * Units travelled by the current move, one counter shared by all players: it rises for
		 * right and up, falls for left and down, and returns to 0 once it reaches exactly one cell
		 * (±90 here).
		 */
		private int distance = 0;
		/**
		 * Set when another player already sits in the neighbouring cell in that direction; it
		 * blocks that move until touchDown, resetLevel or the end of a move clears it.
		 */
		private boolean collisionLeft = false;
		private boolean collisionRight = false;
		private boolean collisionDown = false;
		private boolean collisionUp = false;
		/**
		 * Pointer movement since the previous frame, in screen pixels, read once per frame by
		 * render; the sign gives the drag direction and only a magnitude above 1.5 counts.
		 */
		private int deltaX = 0;
		private int deltaY = 0;

		/**
		 * Seconds this screen has been rendered; keyDown ignores the back key until this reaches
		 * 0.1.
		 */
		private float wait = 0;

		public ArrayList<Player> player;
		public ArrayList<Slot> slot;	

		private int animationX = 0;
		private int animationY = 0;
		private int animationXf = 160;
		private int animationYf = 10;
		private boolean animationOn = false;;
		private boolean animationXon = false;
		private boolean animationYon = true;
		private boolean animationStop = false;

		private static final int FRAME_COLS = 4;
		private static final int FRAME_ROWS = 3;

		private Texture explodeSheet;
		private Animation<TextureRegion> explodeAnimation;
		private TextureRegion[] explodeFrames;
		private TextureRegion currentFrame;

		/**
		 * movePhysics acts only while playerTouched is true, and always on
		 * player.get(playerIndex).
		 */
		private boolean playerTouched = false;
		private int playerIndex = 0; 

		
		private InputMultiplexer plexer;
		private MainGame myGame;

		/**
		 * Only stores the game; all graphics, input and level state are built in show.
		 */
		public Level36(MainGame game){
			myGame = game;
		}

		@Override
		public void render(float delta) {
			Gdx.gl.glClearColor(1, 1, 1, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			camera.update();
			batch.setProjectionMatrix(camera.combined);

			deltaX = Gdx.input.getDeltaX();
			deltaY = Gdx.input.getDeltaY();

			// movePhysics may start a move and moveAnimation takes its first 10-unit step in the
			// same frame; checkSlots runs afterwards, so a life taken this frame already shows in
			// the slot texture.
			movePhysics();
			moveAnimation();	
			checkSlots();
			checkPlayers();

			// The animation does not loop: 12 frames at 0.025 s last 0.3 s, and any later time
			// keeps returning the final frame.
			stateTime += Gdx.graphics.getDeltaTime(); 
			currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

			batch.begin();
				batch.draw(background, 0, 0, screenWidth, screenHeight);
				drawSlots();			
				drawPlayers();
				explosionAnimation();

				// The 138-unit frame is centred roughly over the 90-unit player cell, since (138 −
				// 90) / 2 = 24, and it is always drawn at the currently selected player.
				batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);				

				// Called between begin and end because it draws the level-complete overlay on top
				// of everything else.
				checkProgress();
			batch.end();

			// Runs after batch.end because a tap here can rebuild the level or leave this screen.
			detectButtons();

			wait += delta;
		}
		
		
		@Override
		public void show() {
			// Lets the back key reach keyDown instead of being handled by the system.
			Gdx.input.setCatchBackKey( true );
		
			width = Gdx.graphics.getWidth();
			height = Gdx.graphics.getHeight();
			
			batch = new SpriteBatch();
			
			// This screen is the only processor, so touchDown, touchUp and keyDown all come
			// through here.
			plexer = new InputMultiplexer();
			plexer.addProcessor(this);
			Gdx.input.setInputProcessor(plexer);
			
			camera = new OrthographicCamera();
			// yDown is true, so world y grows downward to match touch coordinates; this is why the
			// textures and the font are flipped.
			camera.setToOrtho(true, screenWidth, screenHeight);
			
			Gdx.gl20.glViewport(0, 0, (int)width, (int)height);			

			MainGame.showAds = true;

			// The final true flips the glyphs so text reads upright under the y-down camera.
			font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
			font.setColor(Color.WHITE);

			// Textures come from LoadingScreen.manager, which must already hold them; hide does
			// not dispose them.
			backgroundimage  = LoadingScreen.manager.get("backgroundSum.jpg");
			backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			playerGrey  = LoadingScreen.manager.get("playerGrey.png");
			playerGrey.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			playerVioletimage  = LoadingScreen.manager.get("playerViolet.png");
			playerVioletimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			playerSelected = LoadingScreen.manager.get("playerSelected.png");
			playerSelected.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			slotOrange  = LoadingScreen.manager.get("slotOrange.png");			
			slotOrange.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			slotGreen = LoadingScreen.manager.get("slotGreen.png");			
			slotGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			slotViolet = LoadingScreen.manager.get("slotViolet.png");			
			slotViolet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			slotBlue  = LoadingScreen.manager.get("slotBlue.png");
			slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			slotDead  = LoadingScreen.manager.get("slotDead.png");
			slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			nextLevel = LoadingScreen.manager.get("nextLevel.png");

			background = new TextureRegion(backgroundimage);
			playerViolet = new TextureRegion(playerVioletimage);

			// Flipped vertically so they are not drawn upside down by the y-down camera.
			background.flip(false, true);
			playerViolet.flip(false, true);

			player = new ArrayList<Player>();
			slot = new ArrayList<Slot>();
			
			// Needs playerGrey and slotOrange from above, because the players and slots take them
			// as their first textures.
			createLevel();	
			
			explodeSheet = LoadingScreen.manager.get("explosion_animation.png");	
			explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

	        // Splits the sheet into 4 columns by 3 rows; the integer division drops any leftover
	        // pixels at the edges.
	        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);

	        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
	        int index = 0;
	        // Flattens the grid row by row, so frame index = row × 4 + column, which gives the
	        // playback order.
	        for (int i = 0; i < FRAME_ROWS; i++) {
	            for (int j = 0; j < FRAME_COLS; j++) {
	                explodeFrames[index++] = tmp[i][j];
	            }
	        }

	        explodeAnimation = new Animation(0.025f, explodeFrames);
	        
	        // Starting far past 0.3 s makes the explosion count as finished until the first move
	        // sets stateTime to 0.
	        stateTime = 10f; 

		}
		
		/**
		 * Starts at most one move per call for the selected live player while the finger is down:
		 * after a move begins, isMoving blocks every later branch. For each slot, four direction
		 * checks each need the touch beyond the player's edge, the slot in the exact next cell, a
		 * live slot that is not yet taken, a drag faster than 1.5 pixels that way, and no other
		 * player in that cell. Example: player at (16,150) with width 90 and slot 0 at (106,150);
		 * a touch with x ≥ 106 and deltaX > 1.5 starts a rightward move.
		 */
		public void movePhysics(){
			if(Gdx.input.isTouched() && playerTouched) {
				if(player.get(playerIndex).getAlive()){
					Vector3 touchPos = new Vector3();
					touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
					// Converts the screen touch into world units so it can be compared with player
					// and slot positions.
					camera.unproject(touchPos);

					for(int i = 0; i < slot.size(); i++){
						if(Gdx.input.isTouched()){
							if(!slot.get(i).isTaken()){
								if(touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY()){
									if(slot.get(i).getAlive()){
										if(slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth()){
											if(deltaX > 1.5){
												// Scans all players for one already in the target
												// cell; the selected player never matches itself
												// because the offset is a full cell.
												for(int j = 0; j < player.size(); j++){
													if(player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY())
													collisionRight = true;
												}
												if(!collisionRight){
													if(!player.get(playerIndex).isMoving()){
														player.get(playerIndex).setRight(true);
														player.get(playerIndex).setMoving(true);
														// Marking the slot taken makes the later branches
														// for this slot skip it; moveAnimation clears every
														// slot's flag when the move ends.
														slot.get(i).setTaken(true);
														animationOn = true;
														// Restarts the explosion animation, which render
														// draws over the selected player.
														stateTime = 0;
														// The slot loses a life and the selected player's
														// value is changed by the slot's value; both effects
														// live in Slot and Player.
														slot.get(i).deductLives();
														player.get(playerIndex).deductValue(slot.get(i).getValue());
													}
												}
											}
										}
									}
								}
							}

								// Leftward case: the touch is at or left of the player's x, the
								// slot is at x − width, and the drag must have deltaX below −1.5.
								if(!slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY()){
									if(slot.get(i).getAlive()){
										if(slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()){
											if(deltaX < -1.5){
												for(int j = 0; j < player.size(); j++){
													if(player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY())
													collisionLeft = true;
												}

												if(!collisionLeft){
													if(!player.get(playerIndex).isMoving()){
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
								}
							}
										
							// Case for the cell at y − height, which the y-down camera draws above
							// the player; the finger must move up the screen (deltaY below −1.5),
							// and the setDown flag then lowers y.
							if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
								if(touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX()){
									if(slot.get(i).getAlive()){
										if(slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight()){
											if(deltaY < -1.5){
												for(int j = 0; j < player.size(); j++){
													if(player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX())
													collisionDown = true;
												}
												if(!collisionDown){
													if(!player.get(playerIndex).isMoving()){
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
								}
							}
										
							// Case for the cell at y + height, drawn below the player on screen;
							// the finger must move down (deltaY above 1.5), and the setUp flag
							// raises y.
							if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
								if(touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX()){
									if(slot.get(i).getAlive()){
										if(slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()){
											if(deltaY > 1.5){
												for(int j = 0; j < player.size(); j++){
													if(player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX())
													collisionUp = true;
												}
												if(!collisionUp){
													if(!player.get(playerIndex).isMoving()){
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
						
					}	
				}	
			}
			
			/**
			 * Builds the three players as 90 by 90 tiles on grid cells; each gets a different
			 * fifth constructor argument and starts with the grey texture.
			 */
			public void initializePlayers(){
				Player np = new Player(16, 150, 90, 90, 25);
				np.setTexture(playerGrey);
				np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				player.add(np);

				Player np1 = new Player(376, 150, 90, 90, 24);
				np1.setTexture(playerGrey);
				np1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				player.add(np1);

				Player np2 = new Player(106, 600, 90, 90, 29);
				np2.setTexture(playerGrey);
				np2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				player.add(np2);
			}
			
			/**
			 * Creates 20 slots, all at the cell right of player 0 and with player 0's size, so the
			 * players must already exist; placeSlots then moves each one. Only the last two
			 * constructor arguments differ between slots.
			 */
			public void initializeSlots(){
				Slot ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
				ns.setTexture(slotOrange);
				slot.add(ns);
				Slot ns1 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
				ns1.setTexture(slotOrange);
				slot.add(ns1);
				Slot ns2 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
				ns2.setTexture(slotOrange);
				slot.add(ns2);
				Slot ns3 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
				ns3.setTexture(slotOrange);
				slot.add(ns3);
				Slot ns4 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
				ns4.setTexture(slotOrange);
				slot.add(ns4);
				Slot ns5 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
				ns5.setTexture(slotOrange);
				slot.add(ns5);
				Slot ns6 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
				ns6.setTexture(slotOrange);
				slot.add(ns6);
				Slot ns7 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
				ns7.setTexture(slotOrange);
				slot.add(ns7);
				Slot ns8 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
				ns8.setTexture(slotOrange);
				slot.add(ns8);
				Slot ns9 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
				ns9.setTexture(slotOrange);
				slot.add(ns9);
				Slot ns10 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
				ns10.setTexture(slotOrange);
				slot.add(ns10);
				Slot ns11 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
				ns11.setTexture(slotOrange);
				slot.add(ns11);
				Slot ns12 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
				ns12.setTexture(slotOrange);
				slot.add(ns12);
				Slot ns13 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
				ns13.setTexture(slotOrange);
				slot.add(ns13);
				Slot ns14 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
				ns14.setTexture(slotOrange);
				slot.add(ns14);
				Slot ns15 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
				ns15.setTexture(slotOrange);
				slot.add(ns15);
				Slot ns16 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
				ns16.setTexture(slotOrange);
				slot.add(ns16);
				Slot ns17 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
				ns17.setTexture(slotOrange);
				slot.add(ns17);
				Slot ns18 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
				ns18.setTexture(slotOrange);
				slot.add(ns18);
				Slot ns19 = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
				ns19.setTexture(slotOrange);
				slot.add(ns19);

				for(int i = 0; i < slot.size(); i++){
					slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				}
			}
			
			/**
			 * Places slot i on the grid at x = 16 + 90·column and y = 150 + 90·row. For example,
			 * slot 7 at (286, 330) is column 3, row 2. The fixed indices 0 to 19 require exactly
			 * 20 slots in the list.
			 */
			public void placeSlots(){
				slot.get(0).setX(106);
				slot.get(0).setY(150);

				slot.get(1).setX(16);
				slot.get(1).setY(240);

				slot.get(2).setX(106);
				slot.get(2).setY(240);

				slot.get(3).setX(196);
				slot.get(3).setY(240);

				slot.get(4).setX(286);
				slot.get(4).setY(240);

				slot.get(5).setX(376);
				slot.get(5).setY(240);

				slot.get(6).setX(196);
				slot.get(6).setY(330);

				slot.get(7).setX(286);
				slot.get(7).setY(330);

				slot.get(8).setX(376);
				slot.get(8).setY(330);

				slot.get(9).setX(16);
				slot.get(9).setY(420);

				slot.get(10).setX(106);
				slot.get(10).setY(420);

				slot.get(11).setX(196);
				slot.get(11).setY(420);

				slot.get(12).setX(376);
				slot.get(12).setY(420);

				slot.get(13).setX(16);
				slot.get(13).setY(510);

				slot.get(14).setX(106);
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

			/**
			 * Draws each player tile, then its value while it is alive, then the selection overlay
			 * while it is pressed.
			 */
			public void drawPlayers(){
				for(int i = 0; i < player.size(); i++){
					batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());

					if(player.get(i).getAlive()){
						// Text x depends on digit count: two digits start at x + 14, and one
						// positive digit at x + 45 − 13 = x + 32. A value of 0 draws nothing.
						if(player.get(i).getValue() > 9){
							font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
						}else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0){
							font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX() + player.get(i).getWidth()/2 - 13, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
						}else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0){
							font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
						}else if(player.get(i).getValue() < -9){
							// Values below −9 need three characters, so the font shrinks to 0.95
							// and starts at x + 1.
							font.getData().setScale(0.95f);
							font.draw(batch, ""+player.get(i).getValue(), (int)player.get(i).getX() + 1, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
						}
						
						// Resets the scale so the shrink for large negatives does not carry over
						// to later text.
						font.getData().setScale(1);
					}
					
					if(player.get(i).isTouched()){
						batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
					}
				}
			}
			
			/**
			 * Draws each slot and, while it is alive, its value. With width and height 90, integer
			 * division gives 90/8 = 11 and 90/4 = 22: values above 9 start at x + 19, negatives at
			 * x + 9, and 0 to 9 at x + 30, all at y + 27.
			 */
			public void drawSlots(){
				for(int i = 0; i < slot.size(); i++){
				batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());	
				if(slot.get(i).getAlive()){
						if(slot.get(i).getValue() > 9){
							font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/8 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
						}else if(slot.get(i).getValue() < 0){
							font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/8 - 2, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
						}else{
							font.draw(batch, ""+slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/4 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
						}
					}
				}		
			}
			
			/**
			 * Clears animationOn once one second has passed since the last move started.
			 */
			public void explosionAnimation(){
				if((stateTime >= 1)){
					animationOn = false;
				}
			}

			/**
			 * Each player whose direction flag is set moves 10 units per frame, so one 90-unit
			 * cell takes 9 frames. The stop test uses exact equality, so the cell size must be a
			 * multiple of 10. When the move ends, the flag, isMoving, distance, the matching
			 * collision flag and every slot's taken flag are reset.
			 */
			public void moveAnimation(){
				for(int i = 0; i < player.size(); i++){
					if(player.get(i).getRight()){ 
						player.get(i).setX((int)player.get(i).getX() + 10);

						distance += 10;
						animationX = (int)player.get(i).getX();
						animationY = (int)player.get(i).getY();

						if(distance == player.get(i).getWidth()){
							player.get(i).setRight(false);
							player.get(i).setMoving(false);
							distance = 0;
							collisionRight = false;
							for(int j = 0; j < slot.size(); j++){
								slot.get(j).setTaken(false);
							}
						}
					}
					if(player.get(i).getLeft()){
						player.get(i).setX((int)player.get(i).getX() - 10);

						distance -= 10;

						if(distance == -player.get(i).getWidth()){
							player.get(i).setLeft(false);
							player.get(i).setMoving(false);
							distance = 0;
							collisionLeft = false;
							for(int j = 0; j < slot.size(); j++){
								slot.get(j).setTaken(false);
							}
						}

					}
					if(player.get(i).getUp()){
						player.get(i).setY((int)player.get(i).getY() + 10);

						distance += 10;

						if(distance == player.get(i).getHeight()){
							player.get(i).setUp(false);
							player.get(i).setMoving(false);
							distance = 0;
							collisionUp = false;
							for(int j = 0; j < slot.size(); j++){
								slot.get(j).setTaken(false);
							}
						}
					}
					if(player.get(i).getDown()){
						player.get(i).setY((int)player.get(i).getY() - 10);

						distance -= 10;

						if(distance == -player.get(i).getHeight()){
							player.get(i).setDown(false);
							player.get(i).setMoving(false);
							distance = 0;
							collisionDown = false;
							for(int j = 0; j < slot.size(); j++){
								slot.get(j).setTaken(false);
							}
						}
					}

				}
			}
			
			/**
			 * Order matters: slots read player 0's geometry, and placeSlots indexes slots that
			 * must already exist.
			 */
			public void createLevel(){			
				initializePlayers();
				initializeSlots();
				placeSlots();
			}
			
			/**
			 * Rebuilds players and slots from scratch; levelComplete and stateTime are left as
			 * they are, so the retry button clears levelComplete itself.
			 */
			public void resetLevel(){			
				// Reset variables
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
			 * Runs every frame: slots with 1 to 4 lives get orange, green, blue or violet, and any
			 * other count keeps the current texture. A dead slot's image is replaced by slotDead
			 * after those checks, so dead always wins.
			 */
			public void checkSlots(){
				for(int i = 0; i < slot.size(); i++){
					if(slot.get(i).getLives() == 1){
						slot.get(i).setTexture(slotOrange);
					}
					if(slot.get(i).getLives() == 2){
						slot.get(i).setTexture(slotGreen);
					}
					if(slot.get(i).getLives() == 3){
						slot.get(i).setTexture(slotBlue);
					}
					if(slot.get(i).getLives() == 4){
						slot.get(i).setTexture(slotViolet);
					}
					if(!slot.get(i).getAlive()){
						slot.get(i).image = slotDead;
					}
					slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				}
			}
			
			/**
			 * Every frame, each dead player gets the violet texture.
			 */
			public void checkPlayers(){
				for(int i = 0; i < player.size(); i++){
					if(!player.get(i).getAlive()){
						player.get(i).setTexture(playerVioletimage);
						player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					}
				}
			}

			/**
			 * The level counts as complete only when every player in the list is dead. An empty
			 * list never completes, because the check sits inside the loop. While that holds, the
			 * flag is set and Container.save runs on every frame; the overlay covers 35 to 454 by
			 * 213 to 487.
			 */
			public void checkProgress(){
				int completed = 0;
				for(int i = 0; i < player.size(); i++){
					if(!player.get(i).getAlive()){
						completed++;
						if(completed == player.size()){
							levelComplete = true;
							Container.level36 = true;
							Container.save();
						}
					}
				}	

				if(levelComplete){
					batch.draw(nextLevel, 35, 213, 419, 274);
				}
			}

			/**
			 * Acts only on the first frame of a touch. The restart, exit and home areas in the
			 * bottom bar work only while the level is incomplete. The three areas inside the
			 * overlay work only once it is complete.
			 */
			public void detectButtons(){
				// detect button touches
				if(Gdx.input.justTouched()){	
					Vector3 touchPos = new Vector3();
					touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
					camera.unproject(touchPos);

					// restart button
					if((touchPos.x > 390) && (touchPos.y > 700) && (!levelComplete)){
						resetLevel();
					}

					// exit button
					if((touchPos.x > 201) && (touchPos.x < 289)){
						if((touchPos.y > 728) && (!levelComplete)){
							// Clears the input processor before switching screens, so this screen
							// stops receiving touch and key events.
							Gdx.input.setInputProcessor( null );
							myGame.setScreen(new LevelScreen(myGame));
						}
					}

					// Overlay area that returns to LevelScreen.
					if((touchPos.x > 51) && (touchPos.x < 134)){
						if((touchPos.y > 403) && (touchPos.y < 469)){
							if(levelComplete){
								Gdx.input.setInputProcessor( null );
								myGame.setScreen(new LevelScreen(myGame));
							}	
								
						}
					}

					// home button
					if(touchPos.x < 100){
						if((touchPos.y > 720) && (!levelComplete)){
							Gdx.input.setInputProcessor( null );
							myGame.setScreen(new MainMenu(myGame));
						}
					}
					
					// Overlay retry area: clears levelComplete first so the overlay disappears,
					// then rebuilds the level.
					if((touchPos.x > 367) && (touchPos.x < 442)){
						if((touchPos.y > 403) && (touchPos.y < 472)){
							if(levelComplete){
								levelComplete = false;
								resetLevel();
							}	
								
						}
					}

					// Overlay area that saves progress and opens Level37.
					if((touchPos.x > 148) && (touchPos.x < 353)){
						if((touchPos.y > 307) && (touchPos.y < 467)){
							if(levelComplete){
								Gdx.input.setInputProcessor( null );
								Container.save();
								myGame.setScreen(new Level37(myGame));
							}	
								
						}
					}
				}
			}

			
			
			
			/**
			 * Disposes only the batch and font made in show; the textures stay with
			 * LoadingScreen.manager.
			 */
			@Override
			public void hide() 
			{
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
			
			@Override public boolean handle(Event event) {
				return false;
			}
			
			@Override
			public boolean keyDown(int keycode) {
				// The BACK key returns to MainMenu, but only after 0.1 s of rendering.
				if((keycode == Input.Keys.BACK) && (wait >= 0.1)){
					Gdx.input.setInputProcessor( null );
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
			 * Reads the pointer from Gdx.input rather than from the parameters and grows each
			 * player's hit box by 30 units on every side. For example, player 0 at (16,150) is hit
			 * for x in (−14, 136) and y in (120, 270). The first live player in list order wins,
			 * and all collision flags are cleared so the new drag is judged afresh.
			 */
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) 
			{
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
				camera.unproject(touchPos);

				for(int j = 0; j < player.size(); j++){
					if(((touchPos.x > (player.get(j).getX() - 30)) && (touchPos.x < (player.get(j).getX() + player.get(j).getWidth() + 30))) && ((touchPos.y > (player.get(j).getY() - 30)) && (touchPos.y < (player.get(j).getY() + player.get(j).getHeight() + 30)))) {
						if(player.get(j).getAlive()){
							player.get(j).setTouched(true);

							collisionRight = false;
							collisionLeft = false;
							collisionUp = false;
							collisionDown = false;	

							playerTouched = true;
							playerIndex = j;
							
							// Returns false so the touch is not marked as handled.
							return false;	
						}
					}
				}					

				return false;	
			}

			/**
			 * Clears every player's selection and playerTouched, so movePhysics stops acting until
			 * the next press lands on a live player.
			 */
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) 
			{
				for(int j = 0; j < player.size(); j++){
					player.get(j).setTouched(false);
				}

				playerTouched = false;				
				
				return false;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {				
				return false;
			}

			@Override
			public boolean mouseMoved(int x, int y) 
			{			
				return false;
			}

			@Override
			public boolean scrolled(float amountX, float amountY) 
			{
				return false;
			}
	    }
