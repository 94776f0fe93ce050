/*
 * Runs one puzzle level as a libGDX screen with four numbered tokens and a column of six slots
 * laid out on a 480x800 y-down camera. show loads the shared textures and builds the level. render
 * then runs every frame in a fixed order: it samples the drag deltas, starts and advances slides,
 * refreshes textures, draws, checks for completion and handles button taps. touchDown and touchUp
 * pick the token that a drag acts on through playerIndex and playerTouched. The fields distance,
 * stateTime and the collision flags are shared by every token. When no token is left alive, the
 * level is recorded in Container and saved.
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
 * The screen is its own input processor through the multiplexer built in show, so touchDown,
 * touchUp and keyDown run between frames and change the selection fields that render reads.
 */
public class Level32 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
/**
 * These are virtual world units, not device pixels: the camera maps this 480x800 area onto the
 * whole window, and every position and button region below is in these units.
 */
public static int screenWidth=480,screenHeight=800;
public SpriteBatch batch;
private boolean levelComplete=false;
private Texture playerGrey,playerVioletimage,playerSelected,slotOrange,slotGreen,slotViolet,slotBlue,slotDead,nextLevel;
private Texture backgroundimage;
public ArrayList<Player>player;
public ArrayList<Slot>slot;
private TextureRegion background,playerViolet,currentFrame;
/**
 * A single counter serves every token. It grows or shrinks by 10 per frame of a slide and returns
 * to 0 when it reaches plus or minus the token size, so a 90-unit slide lasts 9 frames.
 */
private int distance=0;
private float width,height;
/**
 * Each flag is set when another token already fills the target cell in that direction. It blocks
 * that direction until touchDown, the end of a slide or resetLevel clears it.
 */
private boolean collisionLeft=false,collisionRight=false,collisionUp=false,collisionDown=false;
/**
 * These are drag deltas in screen pixels since the last frame. movePhysics needs a magnitude above
 * 1.5 in the direction of the move before it starts a slide.
 */
private int deltaX=0,deltaY=0;
private Animation<TextureRegion> explodeAnimation;
private Texture explodeSheet;
private TextureRegion[] explodeFrames;
/**
 * This is the time position in the non-looping explosion. show starts it at 10, well past the 0.3
 * s length, so the final frame is held until a move sets it back to 0.
 */
private float stateTime;
private static final int FRAME_COLS=4,FRAME_ROWS=3;
/**
 * This counts seconds since the screen was built, so keyDown ignores a back press that arrives
 * within the first 0.1 s.
 */
private float wait=0;
private BitmapFont font;
private int animationX=0,animationY=0,animationXf=160,animationYf=10;
private boolean animationOn=false,animationXon=false,animationYon=true,animationStop=false;
private boolean playerTouched=false;
/**
 * This is the index of the token last picked by touchDown. It stays 0 until the first pick, and
 * render draws the explosion frame over this token every frame.
 */
private int playerIndex=0;
private OrthographicCamera camera;
private  InputMultiplexer plexer;
private MainGame myGame;
public Level32 (MainGame game){myGame=game;};

        @Override
        public void render (float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                camera.update();
                batch.setProjectionMatrix(camera.combined);
                // Reading the deltas here gives movePhysics one consistent sample per frame.
                deltaX=Gdx.input.getDeltaX();
                deltaY=Gdx.input.getDeltaY();
                movePhysics();
                moveAnimation();
                checkSlots();
                checkPlayers();
        stateTime+=Gdx.graphics.getDeltaTime();
        currentFrame=explodeAnimation.getKeyFrame(stateTime,false);
                batch.begin();
                batch.draw(background,0,0,screenWidth,screenHeight);
                drawSlots();
                drawPlayers();
                explosionAnimation();
                // The 138-unit frame is offset by about 23 and 20 units so it sits roughly centred
                // over a 90-unit token: (138 - 90) / 2 = 24.
                batch.draw(currentFrame,player.get(playerIndex).getX()-23,player.get(playerIndex).getY()-20,138,138);
                // checkProgress must stay between begin and end because it draws the completion
                // overlay.
                checkProgress();
                batch.end();
                detectButtons();
                wait+=delta;
        }


        @Override
        public void show () {
        // The back key is caught so it reaches keyDown instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        batch=new SpriteBatch();

        plexer=new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);
        camera = new OrthographicCamera();
        // The y-down projection makes unprojected touch coordinates grow downward like screen
        // input. For this reason the background and violet regions are flipped and the font is
        // created flipped.
        camera.setToOrtho(true, screenWidth, screenHeight);
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
        MainGame.showAds = true;

        font=new BitmapFont(Gdx.files.internal("consolas.fnt"),Gdx.files.internal("consolas_0.tga"),true);
        font.setColor(Color.WHITE);
        // These textures come from LoadingScreen.manager, so they must already be loaded there
        // before show runs. hide does not dispose them.
        backgroundimage=LoadingScreen.manager.get("backgroundSum.jpg");
        backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        playerGrey=LoadingScreen.manager.get("playerGrey.png");
        playerGrey.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        playerVioletimage=LoadingScreen.manager.get("playerViolet.png");
        playerVioletimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        playerSelected=LoadingScreen.manager.get("playerSelected.png");
        playerSelected.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slotOrange=LoadingScreen.manager.get("slotOrange.png");
        slotOrange.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slotGreen=LoadingScreen.manager.get("slotGreen.png");
        slotGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slotViolet=LoadingScreen.manager.get("slotViolet.png");
        slotViolet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slotBlue=LoadingScreen.manager.get("slotBlue.png");
        slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slotDead=LoadingScreen.manager.get("slotDead.png");
        slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        nextLevel=LoadingScreen.manager.get("nextLevel.png");
        background=new TextureRegion(backgroundimage);
        playerViolet=new TextureRegion(playerVioletimage);
        // Without the flip, these regions would render upside down under the y-down camera.
        background.flip(false,true);
        playerViolet.flip(false,true);
        player=new ArrayList<Player>();
        slot=new ArrayList<Slot>();
        createLevel();
        explodeSheet=LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The sheet is cut into a 4-by-3 grid and flattened row by row into 12 frames. At 0.025 s
        // per frame the explosion lasts 0.3 s.
        TextureRegion[][] tmp=TextureRegion.split(explodeSheet,explodeSheet.getWidth()/FRAME_COLS,explodeSheet.getHeight()/FRAME_ROWS);
        explodeFrames=new TextureRegion[FRAME_COLS*FRAME_ROWS];
        int index=0;
        for(int i=0;i<FRAME_ROWS;i++)
        for(int j=0;j<FRAME_COLS;j++)
        explodeFrames[index++]=tmp[i][j];
        explodeAnimation=new Animation(0.025f,explodeFrames);
        stateTime=10f;

        }

        /**
         * This only acts while a live token is held. For each slot it tries four directions, and
         * each needs all of these: the touch lies past the token on that side, the slot sits in
         * the same row or column exactly one token size away, the slot is alive and not taken, the
         * drag delta points the same way, and no other token fills the cell. For example, token 0
         * at (196,240) with a finger below y 330 and deltaY 3 matches slot 0 at (196,330), so the
         * token slides down the screen by 90.
         */
        public void movePhysics()
        {
        if(Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive())
        {
        Vector3 touchPos=new Vector3();
        touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
        // The touch is turned into world units so it can be compared with token positions. Exact
        // equality works because positions start on whole numbers and only ever change in steps of
        // 10.
        camera.unproject(touchPos);

            for(int i=0;i<slot.size();i++) {
                if (Gdx.input.isTouched()) {
                    if (!slot.get(i).isTaken()) {
                        // This is the right-hand case: the finger is beyond the token's right
                        // edge, and the slot shares the token's y.
                        if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY()) {
                            if(slot.get(i).getAlive()){
                                if (slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX>1.5) {

                                    // This scans every token for one already occupying the target
                                    // cell. The moving token itself never matches because its own
                                    // x differs by one width.
                                    for (int j = 0; j < player.size();j++){
                                        if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth() ==player.get(j).getX() && player.get(playerIndex).getY()==player.get(j).getY())
                                        collisionRight=true;

                                    }
                                    if (!collisionRight) {

                                        // The isMoving check stops a second slide from starting
                                        // before the current one ends. Once a slide starts, later
                                        // slots in the same loop are also refused.
                                        if(!player.get(playerIndex).isMoving()){
                                        player.get(playerIndex).setRight(true);
                                        player.get(playerIndex).setMoving(true);
                                        // Marking the slot as taken keeps the held drag from
                                        // firing on it again every frame of the slide.
                                        // moveAnimation clears the flag on all slots when the
                                        // slide ends.
                                        slot.get(i).setTaken(true);
                                        animationOn=true;
                                        // Setting stateTime to 0 restarts the explosion from its
                                        // first frame over the selected token.
                                        stateTime=0;
                                        slot.get(i).deductLives();
                                        // The slot's current value is read after deductLives, so
                                        // the value passed is whatever the slot reports at that
                                        // point.
                                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (Gdx.input.isTouched()) {
                    if (!slot.get(i).isTaken()) {
                        // This is the left-hand case and mirrors the right one: the finger is at
                        // or left of the token's x, and the target cell is at x minus one width.
                        if (touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY()) {
                            if(slot.get(i).getAlive()) {
                                if (slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX<-1.5) {

                                    for(int j=0;j<player.size();j++){
                                        if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth()==player.get(j).getX() && player.get(playerIndex).getY()==player.get(j).getY())
                                        collisionLeft=true;
                                    }
                                    if (!collisionLeft) {

                                        if(!player.get(playerIndex).isMoving()){
                                        player.get(playerIndex).setLeft(true);
                                        player.get(playerIndex).setMoving(true);
                                        slot.get(i).setTaken(true);
                                        animationOn=true;
                                        stateTime=0;

                                        slot.get(i).deductLives();

                                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (Gdx.input.isTouched()) {
                    if (!slot.get(i).isTaken()) {
                        // A smaller y is higher on screen under this camera, so setDown moves the
                        // token up the display. The drag must have a negative deltaY, meaning the
                        // finger moves upward.
                        if (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX()) {
                            if(slot.get(i).getAlive()){
                                if (slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY<-1.5) {

                                    for(int j=0;j<player.size();j++){
                                        if(player.get(playerIndex).getY() -player.get(playerIndex).getHeight()==player.get(j).getY() && player.get(playerIndex).getX()==player.get(j).getX())
                                            collisionDown=true;
                                    }
                                    if (!collisionDown) {

                                        if(!player.get(playerIndex).isMoving()) {
                                            player.get(playerIndex).setDown(true);
                                            player.get(playerIndex).setMoving(true);
                                            slot.get(i).setTaken(true);
                                            animationOn=true;
                                            stateTime=0;

                                            slot.get(i).deductLives();

                                            player.get(playerIndex).deductValue(slot.get(i).getValue());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (Gdx.input.isTouched()) {
                    if (!slot.get(i).isTaken()) {
                        // A larger y is lower on screen, so setUp moves the token down the
                        // display. The drag must have a positive deltaY.
                        if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX()) {
                            if(slot.get(i).getAlive()) {
                                if (slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY>1.5) {

                                    for(int j=0;j<player.size();j++){
                                        if(player.get(playerIndex).getY() +player.get(playerIndex).getHeight()==player.get(j).getY() && player.get(playerIndex).getX()==player.get(j).getX())
                                            collisionUp=true;
                                    }
                                    if (!collisionUp) {

                                        if(!player.get(playerIndex).isMoving()) {
                                            player.get(playerIndex).setUp(true);
                                            player.get(playerIndex).setMoving(true);
                                            slot.get(i).setTaken(true);
                                            animationOn=true;
                                            stateTime=0;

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

        /**
         * This creates four 90x90 tokens at the corners of a 2x2 layout, in columns 196 and 286
         * and rows 240 and 600, each with its own last constructor argument. Token 0 must come
         * first because initializeSlots takes its size and position from it.
         */
        public void initializePlayers(){
        Player np=new Player(196,240,90,90,16);
        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np);
        Player np1=new Player(286,240,90,90,17);
        np1.setTexture(playerGrey);
        np1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np1);
        Player np2=new Player(196,600,90,90,9);
        np2.setTexture(playerGrey);
        np2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np2);
        Player np3=new Player(286,600,90,90,12);
        np3.setTexture(playerGrey);
        np3.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np3);
        }

        public void initializeSlots(){
        // All six slots are first created on the cell to the right of token 0 with token 0's size,
        // and only the last two arguments differ. placeSlots must run next to spread them into
        // their own cells.
        Slot ns=new Slot((int)player.get(0).getX()+ player.get(0).getWidth()*1,(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,3);
        ns.setTexture(slotOrange);
        slot.add(ns);
        Slot ns1=new Slot((int)player.get(0).getX()+ player.get(0).getWidth()*1,(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,2);
        ns1.setTexture(slotOrange);
        slot.add(ns1);
        Slot ns2=new Slot((int)player.get(0).getX()+ player.get(0).getWidth()*1,(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,4);
        ns2.setTexture(slotOrange);
        slot.add(ns2);
        Slot ns3=new Slot((int)player.get(0).getX()+ player.get(0).getWidth()*1,(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),4,2);
        ns3.setTexture(slotOrange);
        slot.add(ns3);
        Slot ns4=new Slot((int)player.get(0).getX()+ player.get(0).getWidth()*1,(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),5,3);
        ns4.setTexture(slotOrange);
        slot.add(ns4);
        Slot ns5=new Slot((int)player.get(0).getX()+ player.get(0).getWidth()*1,(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),6,2);
        ns5.setTexture(slotOrange);
        slot.add(ns5);

        // The filter is set on each slot's image here because setTexture assigned it above.
        for(int i=0;i<slot.size();i++){
             slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        }

        /**
         * This places the slots in a 2-wide, 3-high block at rows 330, 420 and 510, which exactly
         * fill the gap between the token rows at 240 and 600. Each column is therefore a
         * continuous line of cells from 240 to 600.
         */
        public void placeSlots(){
        slot.get(0).setX(196);
        slot.get(0).setY(330);

        slot.get(1).setX(286);
        slot.get(1).setY(330);

        slot.get(2).setX(196);
        slot.get(2).setY(420);

        slot.get(3).setX(286);
        slot.get(3).setY(420);

        slot.get(4).setX(196);
        slot.get(4).setY(510);

        slot.get(5).setX(286);
        slot.get(5).setY(510);
        }

        /**
         * The token image is drawn first, then its value for live tokens, then the selection
         * overlay on top while the token is touched.
         */
        public  void drawPlayers(){
        for(int i=0;i<player.size();i++){
            batch.draw(player.get(i).region,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
        if(player.get(i).getAlive()) {
            // The x offset depends on how many characters the value prints. With width 90, a
            // single digit starts at 90 / 2 - 13 = 32, two digits or a single-digit negative at
            // 14, and values below -9 at 1 with the font shrunk to 0.95. A value of 0 prints
            // nothing.
            if (player.get(i).getValue() > 9) {
                font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
            } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + player.get(i).getWidth() / 2 - 13, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
            } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
            } else if (player.get(i).getValue() < -9) {
                font.getData().setScale(0.95f);
                font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
            }
            // The scale is reset every time so the 0.95 shrink from a long negative value never
            // carries over to the next text drawn.
            font.getData().setScale(1.0f);
        }
            if(player.get(i).isTouched()){
                batch.draw(playerSelected,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
            }
        }
        }

        /**
         * Slot text offsets use integer division on width 90. Values above 9 start at 90 / 8 + 8 =
         * 19, negatives at 11 - 2 = 9, and 0 to 9 at 90 / 4 + 8 = 30. Text is only drawn for live
         * slots.
         */
        public  void drawSlots(){
        for(int i=0;i<slot.size();i++){
            batch.draw(slot.get(i).image,slot.get(i).getX(),slot.get(i).getY(),slot.get(i).getWidth(),slot.get(i).getHeight());
                if (slot.get(i).getAlive()) {
                    if (slot.get(i).getValue() > 9) {
                        font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
                    } else if (slot.get(i).getValue() < 0) {
                        font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8 - 2, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
                    } else {
                        font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
                    }
                }
        }
        }


       /**
        * This only clears animationOn after one second. The explosion frame itself is still drawn
        * by render whatever the flag says.
        */
       public  void explosionAnimation(){
         if(stateTime>=1f){
            animationOn=false;
        }
       }
        /**
         * Each token with a direction flag moves 10 units per frame. When the shared distance
         * reaches the token's width or height (90, after 9 frames), the flags are cleared,
         * distance returns to 0, and every slot becomes free again.
         */
        public void moveAnimation() {
            for (int i = 0; i < player.size(); i++) {
                if (player.get(i).getRight()) {
                    player.get(i).setX((int) player.get(i).getX() + 10);
                    distance += 10;
                    // Only right slides record the token's new position in animationX and
                    // animationY.
                    animationX=(int)player.get(i).getX();
                    animationY=(int)player.get(i).getY();
                    if (distance == player.get(i).getWidth()) {
                        player.get(i).setRight(false);
                        player.get(i).setMoving(false);
                        distance = 0;
                        collisionRight = false;


                        // All slots are freed, not only the one entered, so any slot can trigger
                        // the next move.
                        for(int j=0;j<slot.size();j++){
                            slot.get(j).setTaken(false);
                        }
                    }
                }
                if (player.get(i).getLeft()) {
                    player.get(i).setX((int) player.get(i).getX() - 10);
                    distance -= 10;
                    if (distance == -player.get(i).getWidth()) {
                        player.get(i).setLeft(false);
                        player.get(i).setMoving(false);
                        distance = 0;
                        collisionLeft = false;

                        for(int j=0;j<slot.size();j++){
                            slot.get(j).setTaken(false);
                        }
                    }
                }
                if (player.get(i).getUp()) {
                    player.get(i).setY((int) player.get(i).getY() + 10);
                    distance += 10;

                    if (distance == player.get(i).getHeight()) {
                        player.get(i).setUp(false);
                        player.get(i).setMoving(false);
                        distance = 0;
                        collisionUp = false;

                        for(int j=0;j<slot.size();j++){
                            slot.get(j).setTaken(false);
                        }
                    }
                }
                if (player.get(i).getDown()) {
                    player.get(i).setY((int) player.get(i).getY() - 10);
                    distance -= 10;
                    if (distance == -player.get(i).getHeight()) {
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
         * The order is required: slots read token 0 from the player list, and placeSlots indexes
         * the six slots that initializeSlots adds.
         */
        public void createLevel(){
        initializePlayers();
        initializeSlots();
        placeSlots();
        }

        /**
         * This rebuilds both lists from scratch and clears the movement state. It leaves
         * levelComplete, playerIndex and stateTime unchanged, so the replay path clears
         * levelComplete itself.
         */
        public void resetLevel(){
             distance=0;
             collisionRight=false;
             collisionLeft=false;
             collisionUp=false;
             collisionDown=false;

             slot.clear();
             player.clear();
             createLevel();
        }

        /**
         * This maps slot lives 1 to 4 onto orange, green, blue and violet textures. A dead slot
         * gets slotDead assigned straight to image. Lives outside 1 to 4 keep the current texture.
         * The filter is reapplied every frame because the texture may have just changed.
         */
        public void checkSlots(){
            for (int i=0;i<slot.size();i++){
                if(slot.get(i).getLives()==1){
                    slot.get(i).setTexture(slotOrange);
                }
                if(slot.get(i).getLives()==2){
                    slot.get(i).setTexture(slotGreen);
                }
                if(slot.get(i).getLives()==3){
                    slot.get(i).setTexture(slotBlue);
                }
                if(slot.get(i).getLives()==4){
                    slot.get(i).setTexture(slotViolet);
                }
                if(!slot.get(i).getAlive()){
                    slot.get(i).image=(slotDead);
                }
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }

        /**
         * Each token that is no longer alive is switched to the violet texture. This repeats every
         * frame and has no path back to grey except resetLevel.
         */
        public void checkPlayers(){
            for (int i=0;i<player.size();i++) {
                if(!player.get(i).getAlive()){
                    player.get(i).setTexture(playerVioletimage);
                    player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                }
            }
        }

        /**
         * This counts tokens that are not alive and marks the level complete once the count equals
         * the list size. With an empty list the count never matches. The check runs every frame,
         * so Container.save is called again on each frame while the level stays complete.
         */
        public void checkProgress(){
            int x=0;
            for(int i=0;i<player.size();i++){
                if(!player.get(i).getAlive()){
                 x++;
                 if(x==player.size()){
                     levelComplete=true;
                     Container.level32=true;
                     Container.save();
                 }
                }
            }
            if(levelComplete){
             // The overlay covers the centre of the screen. The three completion buttons in
             // detectButtons lie inside its area.
             batch.draw(nextLevel,35,213,419,274);
            }
        }

/**
 * Only the first frame of a touch counts. The bottom-row buttons respond only while the level is
 * incomplete, and the overlay buttons respond only once it is complete, so the two sets never act
 * together.
 */
public void detectButtons() {
        if (Gdx.input.justTouched()) {
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);

        //RESET BUTTON
        if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) {
        resetLevel();
        }
        //LEVELS BUTTON
        if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
        // Clearing the input processor before switching screens stops this screen from receiving
        // further events.
        Gdx.input.setInputProcessor(null);
        myGame.setScreen(new LevelScreen(myGame));
        }
        //HOME BUTTON
        if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
        Gdx.input.setInputProcessor(null);
        myGame.setScreen(new MainMenu(myGame));
        }
        // LEVEL SCREEN
        if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
        Gdx.input.setInputProcessor(null);
        myGame.setScreen(new LevelScreen(myGame));
        }
        //REPLAY
        if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
        levelComplete = false;
        resetLevel();
        }
        //NEXT LEVEL
        if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {

                    Gdx.input.setInputProcessor(null);
                    Container.save();

                    myGame.setScreen(new Level33(myGame));
        }


        }

        }

        @Override
        public void hide () {
        // Only the batch and font are created by this screen. The textures belong to
        // LoadingScreen.manager and are left alone here.
        batch.dispose();
        font.dispose();
        }

        @Override
        public void resize (int width, int height){
        }

        @Override
        public void pause () {
        }

        @Override
        public void resume () {
        }

        @Override
        public void dispose () {
        }

@Override
public boolean handle(Event event) {
        return false;
        }

@Override
public boolean keyDown(int keycode) {
        // The 0.1 s wait ignores a back press that arrives right after the screen opens.
        if (keycode == Input.Keys.BACK && wait >= 0.1) {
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
        Vector3 touchPos=new Vector3();
        // This reads Gdx.input rather than the screenX and screenY parameters, which gives the
        // primary pointer's position.
        touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
        camera.unproject(touchPos);

        for(int j=0;j<player.size();j++){

        if(touchPos.x>player.get(j).getX()-30 && touchPos.x<player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y>player.get(j).getY()-30 && touchPos.y<player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive()){
                player.get(j).setTouched(true);
                collisionRight=false;
                collisionLeft=false;
                collisionUp=false;
                collisionDown=false;
                playerTouched=true;
                playerIndex=j;
        return false;
        }
        }

        return false;
        }

@Override
public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        for(int j=0;j<player.size();j++){
        player.get(j).setTouched(false);
        }

        playerTouched=false;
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
