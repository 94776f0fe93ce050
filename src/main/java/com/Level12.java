/*
 * Runs one puzzle level as a libGDX screen: two numbered player tiles and seven numbered slots sit
 * on two grid rows, and dragging a selected tile toward an adjacent live slot moves it one cell,
 * costs the slot a life and subtracts the slot's value from the tile's value. show() builds the
 * level and takes its textures from the shared LoadingScreen.manager. Each render() frame then
 * starts a move from the current drag (movePhysics), advances a running slide (moveAnimation),
 * updates textures from slot lives and tile state, draws, checks completion and hit-tests the
 * on-screen buttons. touchDown and touchUp choose the selected tile, and render reads that choice
 * through playerIndex and playerTouched. Once no tile is alive, the level is marked complete in
 * Container and saved, and a panel offers the level list, a replay or the next level.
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
 * Acts as its own InputProcessor: show() adds only this object to the multiplexer, so the touch
 * and key callbacks below receive all input for the level.
 */
public class Level12 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

   private MainGame myGame;

   public SpriteBatch batch;

   private Texture backgroundimage;
   private Texture playerVioletimage;
   private Texture playerGrey;
   private Texture playerSelected;
   private Texture nextLevel;
   private Texture slotOrange;
   private Texture slotGreen;
   private Texture slotBlue;
   private Texture slotDead;

   private TextureRegion background;
   private TextureRegion playerViolet;
   private TextureRegion currentFrame;

   /**
    * The explosion plays over the selected tile when a move starts. stateTime counts seconds since
    * that start, and the sheet is cut into FRAME_COLS by FRAME_ROWS equal frames, 4 x 3 = 12 in
    * all.
    */
   private Animation<TextureRegion> explodeAnimation;
   private Texture explodeSheet;
   private TextureRegion[] explodeFrames;
   private float stateTime;
   private final static int FRAME_COLS = 4;
   private final static int FRAME_ROWS = 3;

   private OrthographicCamera camera;

   /**
    * Virtual world size given to the camera. Every position, hit box and button rectangle below is
    * in these units, not device pixels.
    */
   public static int screenWidth = 480, screenHeight = 800;

   private boolean levelComplete = false;

   /**
    * Real window size in pixels, used only in show() to set the GL viewport.
    */
   private float width;
   private float height;

   /**
    * Progress of the current one-cell slide. It rises by 10 per frame for right and up moves,
    * falls by 10 for left and down, and returns to 0 on arrival. One counter serves every tile.
    */
   private int distance = 0;

   /**
    * Each flag is set when another tile occupies the cell in that direction, which blocks moves
    * that way. A flag is cleared when a slide in its direction ends, on a new tile touch, or on
    * reset.
    */
   private boolean collisionLeft = false;
   private boolean collisionRight = false;
   private boolean collisionUp = false;
   private boolean collisionDown = false;

   /**
    * Pointer movement in screen pixels since the last frame, read at the start of each render.
    * movePhysics needs more than 1.5 in the drag direction before it starts a move.
    */
   private int deltaX = 0;
   private int deltaY = 0;

   /**
    * Seconds rendered on this screen. keyDown ignores Back until this reaches 0.1.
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

   private BitmapFont font;

   /**
    * playerTouched stays true from a touchDown on a live tile until the next touchUp. playerIndex
    * keeps the last selected tile after release, so render still draws the explosion there.
    */
   private boolean playerTouched = false;
   private int playerIndex = 0;

   /**
    * createLevel fills both lists and resetLevel rebuilds them. render indexes player at
    * playerIndex, so the list must hold at least one tile.
    */
   public ArrayList<Player> player;
   public ArrayList<Slot> slot;

   private InputMultiplexer plexer;

   public Level12(MainGame g){
      myGame = g;
   }

   /**
    * Moves start and advance before textures are refreshed, so a slot that just lost its last life
    * is drawn with its new texture in the same frame. Button checks run after batch.end(), so a
    * reset or screen change never happens inside an open batch.
    */
   @Override
   public void render(float delta) {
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
      // With 12 frames of 0.025 s the explosion lasts 0.3 s. Playback does not loop, so afterwards
      // getKeyFrame keeps returning the final frame.
      currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

      batch.begin();
      batch.draw(background, 0, 0, screenWidth, screenHeight);

      drawSlots();
      drawPlayers();
      explosionAnimation();
      // The sprite is 138 units square and offset by -23 and -20, which places it over the 90-unit
      // tile at playerIndex.
      batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);

      // checkProgress also draws the completion panel, so the call must stay between begin() and
      // end().
      checkProgress();

      batch.end();
      detectButtons();
      wait += delta;

   }
   @Override
   public void show() {
      // Catching Back lets keyDown send it to the main menu instead of leaving the app.
      Gdx.input.setCatchBackKey(true);
      width = Gdx.graphics.getWidth();
      height = Gdx.graphics.getHeight();

      batch=new SpriteBatch();

      plexer = new InputMultiplexer();
      plexer.addProcessor(this);
      Gdx.input.setInputProcessor(plexer);

      camera = new OrthographicCamera();
      // Passing true makes y grow downward across the 480 x 800 world, matching touch coordinates.
      // For the same reason the font is created flipped and the background and violet regions are
      // flipped vertically below.
      camera.setToOrtho(true, screenWidth, screenHeight);

      Gdx.gl20.glViewport( 0, 0, (int)width, (int)height );

      MainGame.showAds = true;

      font = new BitmapFont(Gdx.files.internal("consolas.fnt"),
              Gdx.files.internal("consolas_0.tga"), true);
      font.setColor(Color.WHITE);

      // These textures belong to LoadingScreen.manager and must already be loaded there. hide()
      // therefore disposes only the batch and font, never these.
      backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg", Texture.class);
      backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      playerGrey =  LoadingScreen.manager.get("playerGrey.png", Texture.class);
      playerGrey.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      playerVioletimage =  LoadingScreen.manager.get("playerViolet.png", Texture.class);
      playerVioletimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      playerSelected = LoadingScreen.manager.get("playerSelected.png", Texture.class);
      playerSelected.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      slotOrange = LoadingScreen.manager.get("slotOrange.png", Texture.class);
      slotOrange.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      slotGreen =  LoadingScreen.manager.get("slotGreen.png", Texture.class);
      slotGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      slotBlue =  LoadingScreen.manager.get("slotBlue.png", Texture.class);
      slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      slotDead =  LoadingScreen.manager.get("slotDead.png", Texture.class);
      slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      nextLevel =  LoadingScreen.manager.get("nextLevel.png", Texture.class);

      background = new TextureRegion(backgroundimage);
      playerViolet = new TextureRegion(playerVioletimage);

      background.flip(false, true);
      playerViolet.flip(false, true);

      player = new ArrayList<Player>();
      slot = new ArrayList<Slot>();

      // The player and slot lists must exist before this call fills them.
      createLevel();

      // Load the sprite sheet as a Texture
      explodeSheet = LoadingScreen.manager.get("explosion_animation.png", Texture.class);
      explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

      // Use the split utility method to create a 2D array of TextureRegions. This is possible because this sprite sheet contains frames of equal size and they are all aligned.
      TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);

      // Place the regions into a 1D array in the correct order, starting from the top left, going across first.
      explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
      int index = 0;
      for (int i = 0; i < FRAME_ROWS; i++) {
         for (int j = 0; j < FRAME_COLS; j++) {
            explodeFrames[index++] = tmp[i][j];
         }
      }

      // Initialize the Animation with the frame interval and array of frames
      explodeAnimation = new Animation(0.025f, explodeFrames);

      // Start past the end of the animation so no explosion shows until a move resets it
      stateTime = 10f;

   }

   /**
    * Starts at most one move for the selected tile, and only while a touch is held on a live tile.
    * For each slot it tests four directions. A direction fires when the slot is free and alive,
    * sits exactly one cell away on the same row or column, the touch point lies past the tile's
    * edge that way, and this frame's drag exceeds 1.5 pixels that way. Example: tile 0 is at (376,
    * 240) with width 90 and slot 3 is at (286, 240). A leftward drag with the finger at x <= 376
    * matches the left branch, because 286 == 376 - 90.
    */
   public void movePhysics(){

      if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()){
         Vector3 touchPos = new Vector3();
         touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
         // Converts screen pixels to world units so the touch compares directly with tile
         // positions.
         camera.unproject(touchPos);

         for(int i = 0; i < slot.size(); i++){
            if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
                    && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5){
               // Another tile already in the target cell blocks the move, and the flag stays set
               // until a slide ends, a new touchDown or a reset.
               for(int j = 0; j < player.size(); j++){
                  if(player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()){
                     collisionRight = true;
                  }
               }
               if(!collisionRight) {
                  // isMoving stops a later slot in the same loop from starting a second move while
                  // this slide runs.
                  if(!player.get(playerIndex).isMoving()){
                     player.get(playerIndex).setRight(true);
                     player.get(playerIndex).setMoving(true);
                     // Marking the slot taken stops it matching again until moveAnimation clears
                     // every taken flag at the end of the slide.
                     slot.get(i).setTaken(true);
                     animationOn = true;
                     stateTime = 0f;
                     // Lives and value change when the move starts, not when the tile arrives.
                     slot.get(i).deductLives();
                     player.get(playerIndex).deductValue(slot.get(i).getValue());
                  }
               }
            }
            if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX()
                    && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5){
               for(int j = 0; j < player.size(); j++){
                  if(player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()){
                     collisionLeft = true;
                  }
               }
               if(!collisionLeft) {
                  if(!player.get(playerIndex).isMoving()){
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
            // "Down" here means decreasing y, which on the y-down camera is toward the top of the
            // screen. The drag must therefore be upward on screen, giving a negative deltaY.
            if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY()
                    && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5){
               for(int j = 0; j < player.size(); j++){
                  if(player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()){
                     collisionDown = true;
                  }
               }
               if(!collisionDown) {
                  if(!player.get(playerIndex).isMoving()){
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
            // "Up" means increasing y, toward the bottom of the screen, so this branch needs a
            // downward drag with a positive deltaY.
            if(Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
                    && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5){
               for(int j = 0; j < player.size(); j++){
                  if(player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()){
                     collisionUp = true;
                  }
               }
               if(!collisionUp) {
                  if(!player.get(playerIndex).isMoving()){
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

   /**
    * Creates the two tiles, one on each row (y 240 and y 330). Both are 90 units square and use
    * the grey texture.
    */
   public void initializePlayers(){
      Player np;
      np = new Player(376, 240, 90, 90,21);
      np.setTexture(playerGrey);
      np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      player.add(np);

      np = new Player(16, 330, 90, 90,31);
      np.setTexture(playerGrey);
      np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      player.add(np);
   }

   /**
    * Every slot is first built at the cell right of tile 0 and given tile 0's size, so
    * initializePlayers must run first; placeSlots then moves each slot to its real cell. Only the
    * last two constructor arguments differ between slots.
    */
   public void initializeSlots(){
      Slot ns;
      ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2,1);
      ns.setTexture(slotOrange);
      slot.add(ns);

      ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5,2);
      ns.setTexture(slotOrange);
      slot.add(ns);

      ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3,2);
      ns.setTexture(slotOrange);
      slot.add(ns);

      ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1,1);
      ns.setTexture(slotOrange);
      slot.add(ns);

      ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7,1);
      ns.setTexture(slotOrange);
      slot.add(ns);

      ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6,3);
      ns.setTexture(slotOrange);
      slot.add(ns);

      ns = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4,2);
      ns.setTexture(slotOrange);
      slot.add(ns);

      for(int i = 0; i < slot.size(); i++){
         slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      }
   }

   /**
    * Cells are 90 apart, matching the tile width. Row y 240 holds x 16, 106, 196 and 286, left of
    * tile 0 at 376. Row y 330 holds x 106, 196 and 286, right of tile 1 at 16. The indices rely on
    * the order initializeSlots built them in.
    */
   public void placeSlots(){
      slot.get(0).setX(16);
      slot.get(0).setY(240);

      slot.get(1).setX(106);
      slot.get(1).setY(240);

      slot.get(2).setX(196);
      slot.get(2).setY(240);

      slot.get(3).setX(286);
      slot.get(3).setY(240);

      slot.get(4).setX(106);
      slot.get(4).setY(330);

      slot.get(5).setX(196);
      slot.get(5).setY(330);

      slot.get(6).setX(286);
      slot.get(6).setY(330);
   }

   /**
    * Draws each tile, then its value, then the selection overlay on top if selected. The value's x
    * offset depends on digit count and sign: 21 starts at x + 14, 5 at x + 90/2 - 13 = x + 32, and
    * values below -9 are drawn at 0.95 scale from x + 1. A value of exactly 0 draws no number.
    */
   public void drawPlayers(){
      for(int i = 0; i < player.size(); i++){
         this.batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
         if(player.get(i).getAlive()){
            if(player.get(i).getValue() > 9){
               font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
            }
            else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0){
               font.draw(batch, ""+ player.get(i).getValue(), (int)player.get(i).getX() + player.get(i).getWidth()/2 - 13, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
            }
            else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0){
               font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 14, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
            }
            else if(player.get(i).getValue() < -9){
               font.getData().setScale(0.95f);
               font.draw(batch, "" + player.get(i).getValue(), (int)player.get(i).getX() + 1, (int)player.get(i).getY() + player.get(i).getHeight()/4 + 5);
            }
            // Resetting the scale after each live tile keeps the 0.95 shrink from carrying over to
            // later text drawn with this font.
            font.getData().setScale(1f);
         }if(player.get(i).isTouched()){
            this.batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
         }
      }
   }

   /**
    * Two-digit slot values start further left (width/8 + 8) than one-digit ones (width/4 + 8).
    * Dead slots show no number.
    */
   public void drawSlots(){
      for(int i =0; i < slot.size(); i++){
         this.batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
         if(slot.get(i).getAlive()){
            if(slot.get(i).getValue() > 9)
               font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/8 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
            else
               font.draw(batch, "" + slot.get(i).getValue(), (int)slot.get(i).getX() + slot.get(i).getWidth()/4 + 8, (int)slot.get(i).getY() + slot.get(i).getHeight()/4 + 5);
         }
      }
   }

   /**
    * Clears animationOn once a full second has passed since the last move start. The frame
    * actually drawn is chosen in render from stateTime.
    */
   public void explosionAnimation(){
      if(stateTime >= 1f)
         animationOn = false;
   }

   /**
    * Moves every tile flagged for a direction by 10 units per frame, so a 90-unit cell takes 9
    * frames. The end test needs distance to equal plus or minus the tile's width or height
    * exactly, so those sizes must be multiples of 10. On arrival it resets the direction and
    * moving flags, distance, that direction's collision flag and every slot's taken flag.
    */
   public void moveAnimation(){
      for(int i=0; i < player.size(); i++) {
         if (player.get(i).getRight()) {
            player.get(i).setX((int) player.get(i).getX() + 10);
            distance += 10;
            animationX = (int) player.get(i).getX();
            animationY = (int) player.get(i).getY();
            if (distance == player.get(i).getWidth()) {
               player.get(i).setRight(false);
               player.get(i).setMoving(false);
               distance = 0;
               collisionRight = false;
               for (int a = 0; a < slot.size(); a++)
                  slot.get(a).setTaken(false);
            }
         }
         if (player.get(i).getLeft()) {                        //LEFT
            player.get(i).setX((int) player.get(i).getX() - 10);
            distance -= 10;
            if (distance == -player.get(i).getWidth()) {
               player.get(i).setLeft(false);
               player.get(i).setMoving(false);
               distance = 0;
               collisionLeft = false;
               for (int a = 0; a < slot.size(); a++)
                  slot.get(a).setTaken(false);
            }
         }
         if (player.get(i).getUp()) {                        //UP
            player.get(i).setY((int) player.get(i).getY() + 10);
            distance += 10;
            if (distance == player.get(i).getHeight()) {
               player.get(i).setUp(false);
               player.get(i).setMoving(false);
               distance = 0;
               collisionUp = false;
               for (int a = 0; a < slot.size(); a++)
                  slot.get(a).setTaken(false);
            }
         }
         if (player.get(i).getDown()) {                        //DOWN
            player.get(i).setY((int) player.get(i).getY() - 10);
            distance -= 10;
            if (distance == -player.get(i).getHeight()) {
               player.get(i).setDown(false);
               player.get(i).setMoving(false);
               distance = 0;
               collisionDown = false;
               for (int a = 0; a < slot.size(); a++)
                  slot.get(a).setTaken(false);
            }
         }
      }
   }

   /**
    * The order is required: slots are built from tile 0's position and size, and placeSlots
    * indexes the seven slots just created.
    */
   public void createLevel(){
      initializePlayers();
      initializeSlots();
      placeSlots();
   }

   /**
    * Rebuilds the level from scratch, restoring every position, value and life. stateTime,
    * playerIndex and levelComplete are left unchanged.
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
    * Runs each frame so slot textures track lives: 1 is orange, 2 green and 3 blue, while any
    * other count keeps the current texture. The dead check runs last, so a dead slot's texture
    * wins over any lives colour.
    */
   public void checkSlots(){
      for(int i = 0; i < slot.size(); i++){
         if(slot.get(i).getLives() == 1){
            slot.get(i).setTexture(slotOrange);
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
         }

         if(slot.get(i).getLives() == 2){
            slot.get(i).setTexture(slotGreen);
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
         }
         if(slot.get(i).getLives() == 3){
            slot.get(i).setTexture(slotBlue);
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
         }
         if(!slot.get(i).getAlive()){
            slot.get(i).image = slotDead;
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
         }
      }
   }

   /**
    * Dead tiles switch to the violet texture each frame. Only a reset, which builds new tiles,
    * brings back the grey one.
    */
   public void checkPlayers(){
      for(int i = 0; i < player.size(); i++){
         if(!player.get(i).getAlive()) {
            player.get(i).setTexture(playerVioletimage);
            player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
         }
      }
   }

   /**
    * Counts dead tiles. Only when that count equals the number of tiles is the level marked
    * complete, the Container flag set and progress saved. The check runs every frame, so while all
    * tiles stay dead the flag is set and saved again each frame.
    */
   public void checkProgress(){
      int x = 0;
      for(int i = 0; i < player.size(); i++){
         if (!player.get(i).getAlive()) {
            x++;
            if(x == player.size()) {
               levelComplete = true;
               Container.level12 = true;
               Container.save();
            }
         }
      }
      if(levelComplete){
         batch.draw(nextLevel, 35, 213, 419, 274);
      }
   }

   /**
    * Button areas are in world units and depend on levelComplete. During play, bottom right
    * resets, bottom middle opens LevelScreen and bottom left opens MainMenu. Once complete, three
    * panel areas open LevelScreen, replay the level, or save and open Level13. The input processor
    * is cleared before each screen switch so this screen gets no further input.
    */
   public void detectButtons(){
      if(Gdx.input.justTouched()){
         Vector3 touchPos = new Vector3();
         touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
         camera.unproject(touchPos);

         if(touchPos.x > 390 && touchPos.y > 700 && !levelComplete)
            resetLevel();
         if(touchPos.x > 201 &&  touchPos.x < 289 && touchPos.y > 728 && !levelComplete){
            Gdx.input.setInputProcessor(null);
            myGame.setScreen(new LevelScreen(myGame));
         }
         if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete){
            Gdx.input.setInputProcessor(null);
            myGame.setScreen(new LevelScreen(myGame));
         }
         if(touchPos.x < 100 && touchPos.y > 720 && !levelComplete){
            Gdx.input.setInputProcessor(null);
            myGame.setScreen(new MainMenu(myGame));
         }
         if(touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete){
            // checkProgress never clears levelComplete, so replay clears it here before
            // rebuilding.
            levelComplete = false;
            resetLevel();
         }
         if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete){
            Gdx.input.setInputProcessor(null);

            Container.save();

            myGame.setScreen(new Level13(myGame));
         }
      }
   }

   /**
    * Releases only what this screen created. The textures stay loaded in LoadingScreen.manager.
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

   /**
    * Scene2d events are never consumed here.
    */
   @Override
   public boolean handle(Event event) {
      return false;
   }

   /**
    * Back returns to the main menu, but only after 0.1 s on this screen.
    */
   @Override
   public boolean keyDown(int keycode) {
      if(keycode == Input.Keys.BACK && wait >= 0.1){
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
    * Selects the first live tile whose box, widened by 30 units on each side, contains the touch,
    * so a 90-unit tile has a 150-unit hit box. The position is read from Gdx.input rather than the
    * parameters and then unprojected. Selecting clears all four collision flags so a blocked
    * direction can be tried again. Returning false leaves the event unhandled.
    */
   @Override
   public boolean touchDown(int screenX, int screenY, int pointer, int button) {
      Vector3 touchPos = new Vector3();
      touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
      camera.unproject(touchPos);
      for(int j = 0; j < player.size(); j++){
         if(touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player.get(j).getAlive()){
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
    * Lifting the finger deselects every tile and stops movePhysics from starting new moves. A
    * slide already running still finishes in moveAnimation.
    */
   @Override
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
      for(int j = 0; j < player.size(); j++){
         player.get(j).setTouched(false);
      }
      playerTouched = false;
      return false;
   }

   /**
    * Drags are read through the Gdx.input deltas in render, so this callback ignores them.
    */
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
