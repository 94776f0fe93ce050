/*
 * A libGDX screen for one puzzle level. Three numbered player tiles and nine numbered slots sit on
 * a 90-pixel grid in a 480x800 y-down camera. Dragging a touched tile toward an adjacent live slot
 * slides it one cell, costs the slot a life and passes the slot's value to the tile's deductValue.
 * show() loads textures and builds the level; each render() reads drag deltas, starts and advances
 * moves, refreshes textures, draws, then checks completion and button taps. touchDown picks the
 * tile through the shared playerIndex, and touchUp releases it. When no player is alive, the level
 * is saved and an overlay offers the next screens.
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

public class Level31 extends ApplicationAdapter implements Screen,EventListener,InputProcessor {

    /**
     * Set by checkProgress once every player is not alive; it decides whether the overlay is drawn
     * and which set of button regions detectButtons honours.
     */
    private boolean levelComplete = false;
    /**
     * Pixels the moving tile has travelled in its current step. Right and up moves add 10 per
     * frame, left and down moves subtract 10, and it returns to 0 when it reaches plus or minus
     * one tile size. It is a single counter for all tiles, so it only tracks one step at a time.
     */
    private int distance = 0;

    /**
     * The explosion sheet is cut into a 4 by 3 grid, giving 12 frames.
     */
    private static final int   FRAME_COLS = 4;
    private static final int   FRAME_ROWS = 3;

    private Animation<TextureRegion> explodeAnimation;
    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;
    private TextureRegion currentFrame;

    public SpriteBatch batch;
    /**
     * Virtual resolution handed to the camera; touch coordinates are unprojected into this space,
     * so every hit box below uses these units.
     */
    public  static int screenWidth = 480;
    public  static int screenHeight = 800;

    private OrthographicCamera camera;

    /**
     * Each flag is set when another player already occupies the target cell in that direction,
     * which blocks the move. They are cleared on touchDown, at the end of a step in that
     * direction, and in resetLevel.
     */
    private boolean collisionLeft = false;
    private boolean collisionRight = false;
    private boolean collisionUp = false;
    private boolean collisionDown = false;
    /**
     * Pointer movement since the previous frame, sampled at the start of render. movePhysics needs
     * more than 1.5 in the drag direction before it treats input as a swipe.
     */
    private int deltaX;
    private int deltaY;
    /**
     * Time into the explosion animation. A move sets it to 0, which replays the explosion at the
     * selected tile.
     */
    private float stateTime;
    /**
     * Seconds accumulated by render since show; the back key is ignored until it reaches 0.1.
     */
    private float wait = 0;
    public ArrayList<Player> player;
    public ArrayList<Slot> slot;

    private Texture backgroundimage;
    private TextureRegion background;
    private Texture playerVioletimage;
    private TextureRegion playerViolet;
    private Texture nextLevel;
    private Texture playerGrey;
    private Texture playerSelected;
    private Texture slotOrange;
    private Texture slotGreen;
    private Texture slotViolet;
    private Texture slotBlue;
    private Texture slotDead;
    private InputMultiplexer plexer;
    private float width;
    private float height;
    private BitmapFont font;

    private int animationX = 0;
    private int animationY = 0;
    private int animationXf = 160;
    private int animationYf = 10;
    /**
     * Set when a move starts, and cleared by explosionAnimation once stateTime passes 1 second.
     */
    private boolean animationOn = false;
    private boolean animationXon = false;
    private boolean animationYon = true;
    private boolean animationStop = false;
    /**
     * playerTouched is true only between a touchDown on a live tile and the next touchUp.
     * playerIndex keeps its last value afterwards, so the explosion keeps being drawn at that
     * tile.
     */
    private boolean playerTouched = false;
    private int playerIndex = 0;

    /**
     * Only stores the game used for screen switches; all resources are created in show().
     */
    public Level31(MainGame g) {
        myGame = g;
    }
    private MainGame myGame;

    @Override
    public void render(float delta) {
        // Clears to white, then updates the camera before the batch takes its matrix, so this
        // frame uses the current projection.
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // Deltas must be read before movePhysics, which compares them against the 1.5 threshold.
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();
        // Order matters here. movePhysics may start a step, moveAnimation then moves it by 10 px
        // the same frame, and the two check methods swap textures before anything is drawn.
        movePhysics();
        moveAnimation();
        checkSlots();
        checkPlayers();

        stateTime += Gdx.graphics.getDeltaTime();
        // Non-looping, so once stateTime passes the 0.3 s length (12 frames × 0.025 s), the last
        // frame is returned.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

        batch.begin();

        batch.draw(background,0,0,screenWidth,screenHeight);
        drawSlots();
        drawPlayers();

        explosionAnimation();
        // A 138-pixel frame offset by -23/-20 centres near the 90-pixel tile. Horizontally, the
        // centre is x-23+69 = x+46 against the tile's x+45.
        batch.draw(currentFrame,player.get(playerIndex).getX() - 23, player.get(playerIndex).getY()-20, 138, 138);

        // checkProgress runs inside the batch because it may draw the completion overlay.
        checkProgress();
        batch.end();

        // Runs after batch.end because it may replace this screen.
        detectButtons();

        wait += delta;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Lets the Android back key reach keyDown instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);
        camera = new OrthographicCamera();
        // Passing true makes y grow downward from the top-left. For that reason, the background
        // and violet regions are flipped and the font is created with its flip flag set.
        camera.setToOrtho(true, screenWidth, screenHeight);
        Gdx.gl20.glViewport(0, 0, (int)width, (int)height);

        MainGame.showAds = true;

        // The flip argument keeps text upright under the y-down camera.
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // Textures come from the shared LoadingScreen asset manager. hide disposes only the batch
        // and font, not these.
        backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
        backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        playerGrey = LoadingScreen.manager.get("playerGrey.png");
        playerGrey.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        playerVioletimage = LoadingScreen.manager.get("playerViolet.png");
        playerVioletimage.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        playerSelected = LoadingScreen.manager.get("playerSelected.png");
        playerSelected.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        slotOrange = LoadingScreen.manager.get("slotOrange.png");
        slotOrange.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        slotGreen = LoadingScreen.manager.get("slotGreen.png");
        slotGreen.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        slotViolet = LoadingScreen.manager.get("slotViolet.png");
        slotViolet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        slotBlue = LoadingScreen.manager.get("slotBlue.png");
        slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        slotDead = LoadingScreen.manager.get("slotDead.png");
        slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        nextLevel = LoadingScreen.manager.get("nextLevel.png");

        background = new TextureRegion(backgroundimage);
        playerViolet = new TextureRegion(playerVioletimage);
        background.flip(false, true);
        playerViolet.flip(false,true);

        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();

        // Players must exist before the explosion setup, because render draws the explosion at
        // player.get(playerIndex).
        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Each cell is a quarter of the sheet width and a third of its height.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);

        // Flattens row by row, so cell [i][j] lands at index i*4+j.
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting far past the 0.3 s animation length means no explosion plays until the first
        // move resets it.
        stateTime = 10f;



    }

    @Override
    public void hide() {
        // show recreates both objects, so each show must be paired with this hide.
        batch.dispose();
        font.dispose();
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
        // A back press is ignored during the first 0.1 s after show. The input processor is
        // cleared before switching, so this screen stops getting events.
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

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Reads the current pointer rather than the parameters and unprojects it into the 480x800
        // y-down space.
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for(int j = 0; j < player.size(); j++) {
            // The hit box is the tile grown by 30 px on every side; a 90-pixel tile at x=106
            // accepts x in (76, 226). Dead tiles are skipped, and the first matching tile wins.
            if (touchPos.x > player.get(j).getX()-30 && touchPos.x < (player.get(j).getX() + player.get(j).getWidth())+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < (player.get(j).getY() + player.get(j).getHeight())+30 && player.get(j).getAlive() == true) {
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

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // Releases every tile; playerIndex is left as it was.
        for(int j = 0; j < player.size(); j++) {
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


    /**
     * Runs each frame while a live tile is held. For every slot not yet taken, four independent
     * tests check for a live slot exactly one cell away in a direction. Each also requires the
     * pointer to be past the tile's edge on that side and the frame's drag delta to exceed 1.5 px
     * that way. Once a step starts, the tile's isMoving flag blocks further steps until
     * moveAnimation finishes it.
     */
    public void movePhysics() {

        if (Gdx.input.isTouched() && playerTouched == true && player.get(playerIndex).getAlive() == true) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            for (int i = 0; i < slot.size(); i++) {
                if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
                    // Worked case: tile 0 at (106,330), width 90, and slot 1 at (196,330). This
                    // matches when touch x >= 196, both y values equal 330, slot x equals 106+90,
                    // and deltaX > 1.5. The exact equality holds because all positions stay on
                    // multiples of 10.
                    if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() == true && slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5) {
                        for (int j = 0; j < player.size(); j++) {
                            // Any player, the moving one included, is checked against the target
                            // cell. If one sits there, the flag is set and the step is refused.
                            if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {
                                collisionRight = true;
                            }
                        }
                        // Starting a step marks the slot taken, so later slots in this loop and
                        // later frames skip it. It also restarts the explosion, takes a slot life
                        // and applies the slot's value to the tile.
                        if (collisionRight == false && player.get(playerIndex).isMoving() == false) {
                            player.get(playerIndex).setRight(true);
                            player.get(playerIndex).setMoving(true);
                            slot.get(i).setTaken(true);
                            animationOn = true;
                            stateTime = 0f;
                            slot.get(i).deductLives();
                            player.get(playerIndex).deductValue(slot.get(i).getValue());

                        }
                    }
                }
                // Mirror of the right-hand test. The target slot lies one tile width toward
                // smaller x, and the drag must be leftward (deltaX < -1.5).
                if (Gdx.input.isTouched() && slot.get(i).isTaken() == false && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() == true && slot.get(i).getX() == player.get(playerIndex).getX()-player.get(playerIndex).getWidth() && deltaX < -1.5) {
                    for (int j = 0; j < player.size(); j++) {
                        if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {
                            collisionLeft = true;
                        }
                    }
                    if (collisionLeft == false && player.get(playerIndex).isMoving() == false) {
                        player.get(playerIndex).setLeft(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0f;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }
                // Targets the slot one tile height toward smaller y, which is higher on screen
                // under the y-down camera. It needs an upward drag (deltaY < -1.5) and sets the
                // tile's down flag, which moveAnimation turns into decreasing y.
                if (Gdx.input.isTouched() && slot.get(i).isTaken() == false && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() == true && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5) {
                    for (int j = 0; j < player.size(); j++) {
                        if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()) {
                            collisionDown = true;
                        }
                    }
                    if (collisionDown == false && player.get(playerIndex).isMoving() == false) {
                        player.get(playerIndex).setDown(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0f;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }
                if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {
                    // Targets the slot one tile height toward larger y, lower on screen, with
                    // deltaY > 1.5. It sets the up flag, which moveAnimation turns into increasing
                    // y.
                    if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() == true && slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5) {
                        for (int j = 0; j < player.size(); j++) {
                            if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()) {
                                collisionUp = true;
                            }
                        }
                        if (collisionUp == false && player.get(playerIndex).isMoving() == false) {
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
     * Columns follow x = 16 + 90k and rows follow y = 240 + 90k, the same grid placeSlots uses.
     * Tiles sit at (106,330), (286,330) and (106,510). They must be created before
     * initializeSlots, which reads player 0's geometry.
     */
    public void initializePlayers(){

        Player np = new Player(106,330,90,90,25);
        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        player.add(np);
        //second player
        Player np1 = new Player(286,330,90,90,23);
        np1.setTexture(playerGrey);
        np1.image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        player.add(np1);
        //third player
        Player np2 = new Player(106,510,90,90,35);
        np2.setTexture(playerGrey);
        np2.image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        player.add(np2);

    }

    public void initializeSlots(){

        //Slot 1

        // initial positions are placeholders; placeSlots() sets the real ones
        Slot ns = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),9,1);
        ns.setTexture(slotOrange);
        slot.add(ns);
        //2
        Slot ns1 = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),2,3);
        ns1.setTexture(slotOrange);
        slot.add(ns1);
        //3
        Slot ns2 = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),1,1);
        ns2.setTexture(slotOrange);
        slot.add(ns2);
        //4
        Slot ns3 = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),7,3);
        ns3.setTexture(slotOrange);
        slot.add(ns3);
        //5
        Slot ns4 = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),6,4);
        ns4.setTexture(slotOrange);
        slot.add(ns4);
        //6
        Slot ns5 = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),4,1);
        ns5.setTexture(slotOrange);
        slot.add(ns5);
        //7
        Slot ns6 = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),5,2);
        ns6.setTexture(slotOrange);
        slot.add(ns6);
        //8
        Slot ns7 = new Slot(((int)player.get(0).getX()+ player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),3,2);
        ns7.setTexture(slotOrange);
        slot.add(ns7);
        //9
        Slot ns8 = new Slot(((int)player.get(0).getX() + player.get(0).getWidth()),((int)player.get(0).getY()),player.get(0).getWidth(),player.get(0).getHeight(),2,1);
        ns8.setTexture(slotOrange);
        slot.add(ns8);


        // Applies linear filtering to each slot's initial texture.
        for(int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }

    }

    /**
     * Indices follow creation order in initializeSlots. Row y=240 holds slot 0 at x=196, and row
     * 330 holds slot 1 between the two top tiles. Row 420 holds slots 2 to 5 from x=16 to 286, and
     * row 510 holds slots 6 to 8 from x=196 to 376.
     */
    public void placeSlots(){

        slot.get(0).setX(196f);
        slot.get(0).setY(240f);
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
        slot.get(6).setX(196);
        slot.get(6).setY(510);
        slot.get(7).setX(286);
        slot.get(7).setY(510);
        slot.get(8).setX(376);
        slot.get(8).setY(510);


    }

    /**
     * Each tile is drawn, then its value for live tiles, then the selection overlay on top. The
     * text offset depends on how many characters the value has. A value of 0 prints nothing.
     */
    public void drawPlayers(){

        for(int i = 0; i < player.size(); i++){

            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());

            if (player.get(i).getAlive() == true) {
                if (player.get(i).getValue() > 9) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
                } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + player.get(i).getWidth() / 2 - 13, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
                } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
                } else if (player.get(i).getValue() < -9) {
                    // Values below -9 are drawn slightly smaller. The scale is reset to 1 after
                    // every live tile, so the shrink never carries over to the next text.
                    font.getData().setScale(0.95f);
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5);
                }

                font.getData().setScale(1);

            }

            if(player.get(i).isTouched() == true){

                batch.draw(playerSelected, player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());

            }


        }


    }

    /**
     * Slots are drawn under the tiles because render calls this first. Text is printed only for
     * live slots, with one offset for two-digit values, one for negatives and one for the rest.
     */
    public void drawSlots(){

        for(int i = 0; i < slot.size(); i++){


            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());

            if (slot.get(i).getAlive() == true) {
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
     * animationOn is cleared one second after the last move started, well after the 0.3 s
     * explosion has ended.
     */
    public void explosionAnimation() {
        if(stateTime >= 1){
            animationOn = false;
        }
    }

    /**
     * Advances every flagged tile by 10 px per frame, so a 90-pixel step takes nine frames. The
     * end test uses exact equality with the tile size, so sizes must stay multiples of 10.
     * Finishing a step frees every slot's taken flag, making all slots available again.
     */
    public void moveAnimation(){

        for(int i = 0; i < player.size(); i++) {

            if (player.get(i).getRight() == true) {

                player.get(i).setX((int) player.get(i).getX() + 10);

                distance += 10;

                //Animation
                animationX = (int) player.get(i).getX();
                // animationX and animationY record the moving tile's position only during
                // right-hand steps.
                animationY = (int) player.get(i).getY();


                if (distance == player.get(i).getWidth()) {
                    player.get(i).setRight(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionRight = false;
                    for (int j = 0; j < slot.size(); j++) {
                        slot.get(j).setTaken(false);
                    }
                }

            }

            if (player.get(i).getLeft() == true) {

                player.get(i).setX((int) player.get(i).getX() - 10);

                distance -= 10;

                // Left steps count distance downward, so the end test compares against the negated
                // width.
                if (distance == -player.get(i).getWidth()) {
                    player.get(i).setLeft(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionLeft = false;
                    for (int j = 0; j < slot.size(); j++) {
                        slot.get(j).setTaken(false);
                    }
                }

            }

            if (player.get(i).getUp() == true) {

                player.get(i).setY((int) player.get(i).getY() + 10);

                distance += 10;

                if (distance == player.get(i).getHeight()) {
                    player.get(i).setUp(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionUp = false;
                    for (int j = 0; j < slot.size(); j++) {
                        slot.get(j).setTaken(false);
                    }
                }

            }

            if (player.get(i).getDown() == true) {

                player.get(i).setY((int) player.get(i).getY() - 10);

                distance -= 10;

                if (distance == -player.get(i).getHeight()) {
                    player.get(i).setDown(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionDown = false;
                    for (int j = 0; j < slot.size(); j++) {
                        slot.get(j).setTaken(false);
                    }
                }

            }
        }


    }

    /**
     * Order matters: slots read player 0's size, and placeSlots indexes into the filled slot list.
     */
    public void createLevel(){
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Rebuilds both lists from scratch and clears the step counter and collision flags.
     * levelComplete is cleared by the caller in the retry branch of detectButtons.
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
     * Runs every frame. Lives 1 to 4 map to orange, green, blue and violet, and any other count
     * keeps the current texture. A dead slot then has slotDead assigned directly, which overrides
     * the colour chosen above.
     */
    public void checkSlots(){

        for(int i = 0; i < slot.size(); i++) {

            if(slot.get(i).getLives() == 1 ){
                slot.get(i).setTexture(slotOrange);
            }
            if(slot.get(i).getLives() == 2 ){
                slot.get(i).setTexture(slotGreen);
            }
            if(slot.get(i).getLives() == 3 ){
                slot.get(i).setTexture(slotBlue);
            }
            if(slot.get(i).getLives() == 4 ){
                slot.get(i).setTexture(slotViolet);
            }

            if(slot.get(i).getAlive() == false){
                slot.get(i).image = slotDead;
            }

            // The filter is reapplied each frame because the texture may have just changed.
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        }

    }

    /**
     * Every tile that is not alive gets the violet texture.
     */
    public void checkPlayers(){

        for(int i = 0; i < player.size(); i++) {

            if(player.get(i).getAlive() == false){
                player.get(i).setTexture(playerVioletimage);
                player.get(i).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            }
        }

    }

    /**
     * Counts dead tiles. When the count reaches the list size, the level is flagged complete and
     * Container.level31 is stored through Container.save(). With an empty list the count never
     * reaches the size, so the level cannot complete.
     */
    public void checkProgress(){
        int x = 0;
        for(int i = 0; i < player.size(); i++) {

            if (player.get(i).getAlive() == false) {
                x++;
                if (x == player.size()) {
                    levelComplete = true;
                    Container.level31 = true;
                    Container.save();
                }
            }
        }

        if(levelComplete){
            // The overlay is 419x274 at (35,213); its button regions are tested in detectButtons.
            batch.draw(nextLevel, 35, 213, 419,274);
        }

    }

    /**
     * Acts only on the first frame of a touch, in virtual coordinates. While playing, three bottom
     * regions apply: bottom-right (x>390, y>700) resets, bottom-centre (201–289, y>728) opens
     * LevelScreen, and bottom-left (x<100, y>720) opens MainMenu. After completion, three overlay
     * regions apply instead. The tests are not chained with else, so the flag checks keep the two
     * sets apart.
     */
    public void detectButtons(){
        if(Gdx.input.justTouched()){
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            if(touchPos.x > 390 && touchPos.y > 700 && levelComplete == false){
                resetLevel();
            }
            if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && levelComplete == false){
                // Clearing the input processor before switching stops this screen handling input
                // during the change.
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete == true){
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            if(touchPos.x < 100 && touchPos.y > 720 && levelComplete == false){
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }
            // Retry clears levelComplete before resetLevel. Because of that, the following
            // next-level test, which needs levelComplete true, cannot also fire on the same tap.
            if(touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete == true){
                levelComplete = false;
                resetLevel();
            }
            // The middle of the overlay saves again and moves on to Level32.
            if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete == true){
                Gdx.input.setInputProcessor(null);
                Container.save();
                myGame.setScreen(new Level32(myGame));
            }
        }
    }
}
