/*
 * Runs one puzzle level as a libGDX screen: three numbered pieces sit on a 90-pixel grid among
 * fourteen numbered slots, and the user drags a selected piece onto a neighbouring live slot. show
 * loads shared textures, builds the pieces, slots and explosion clip, and registers this object as
 * the input processor. Each render frame reads the drag, may start a move, advances any move in
 * progress by 10 pixels, refreshes slot and piece textures from their state, draws everything and
 * then handles on-screen buttons. touchDown picks the piece that movePhysics acts on and touchUp
 * releases it, so moves only start between those two calls. When no piece is alive the level is
 * saved as complete and a result panel with its own buttons replaces the bottom controls.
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
 * Serves as the screen and as its own only input processor; the EventListener handle method
 * declines every event.
 */
public class Level18 extends ApplicationAdapter
        implements Screen, EventListener, InputProcessor {

    /**
     * Fixed virtual size in camera units; every hard-coded cell, offset and button rectangle below
     * is in this 480×800 space, not in device pixels.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    /**
     * Signed pixels covered by the current move, shared by all pieces: right and up add 10 per
     * frame, left and down subtract 10, and the move ends when it reaches plus or minus the piece
     * size.
     */
    private int distance = 0;
    /**
     * Set when another piece occupies the cell in that direction; blocks moves that way until the
     * next touchDown or until a move in that direction finishes.
     */
    private boolean collisionLeft = false;
    private boolean collisionRight = false;
    private boolean collisionUp = false;
    private boolean collisionDown = false;
    private InputMultiplexer plexer;
    //game states
    private boolean levelComplete = false;
    private Texture nextLevel;
    //touch drag deltas
    private int deltaX = 0, deltaY = 0;
    //orthographic camera
    private OrthographicCamera camera;
    /**
     * Game object used to swap to another screen from the buttons and the back key.
     */
    private MainGame myGame;
    public SpriteBatch batch;
    private TextureRegion background;
    private Texture backgroundimage;
    private Texture playerGrey;
    private TextureRegion playerViolet;
    private Texture playerVioletimage;
    /**
     * Outline drawn over whichever piece is currently touched.
     */
    private Texture playerSelected;
    /**
     * Slot textures chosen in checkSlots: orange for 1 life, green for 2, blue for 3, slotDead
     * once the slot is no longer alive.
     */
    private Texture slotOrange;
    private Texture slotGreen;
    private Texture slotBlue;
    private Texture slotDead;
    //animation via sprite sheet
    private Animation<TextureRegion> explodeAnimation;
    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;
    private TextureRegion currentFrame;
    /**
     * Seconds since the last move started; read by the explosion clip and by explosionAnimation.
     */
    private float stateTime;
    /**
     * Seconds since this screen started rendering; keyDown ignores the back key until it reaches
     * 0.1.
     */
    private float wait = 0;
    /**
     * Position of a piece while it moves right, written by moveAnimation.
     */
    private int animationX = 0, animationY = 0;
    private int animationXf = 160, animationYf = 10;
    private boolean animationOn = false;
    private boolean animationXon = false;
    private boolean animationYon = true;
    private boolean animationStop = false;
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 3;
    /**
     * Pieces in creation order; playerIndex indexes this list, and placeSlots and initializeSlots
     * assume piece 0 is created first.
     */
    public ArrayList<Player> player;
    public ArrayList<Slot> slot;
    private BitmapFont font;
    /**
     * True from a touchDown on a live piece until touchUp; movePhysics does nothing while false.
     */
    private boolean playerTouched = false;
    /**
     * Index of the last selected piece; render also draws the explosion frame at this piece.
     */
    private int playerIndex = 0;
    /**
     * Real backbuffer size read in show and used for the GL viewport.
     */
    private float width, height;


    /**
     * Only stores the game; all resources are built in show, so render must not run before show.
     */
    public Level18(MainGame g) {
        this.myGame = g;
    }

    /**
     * Order matters: input is read and moves are applied before drawing, state-driven textures are
     * refreshed before the draw calls, and buttons are handled last.
     */
    @Override
    public void render(float delta) {
        // Clears to white before drawing the full-screen background.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        //get touch drag deltas
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();
        // movePhysics runs before moveAnimation, so a move started this frame already advances 10
        // pixels in the same frame.
        movePhysics();
        moveAnimation();
        // Runs before drawSlots so a slot whose lives changed this frame is drawn with its new
        // texture.
        checkSlots();
        checkPlayers();
        stateTime += Gdx.graphics.getDeltaTime();
        // Non-looping lookup: once stateTime passes the clip's 0.3 seconds the last frame is
        // returned and held.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
        batch.begin();
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        drawSlots();
        drawPlayers();
        explosionAnimation();
        // The 138-pixel square is offset 23 left and 20 up, so it overhangs the 90-pixel piece on
        // every side (25 right, 28 down).
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
        // Drawn after the pieces and inside the batch so the result panel appears on top of them.
        checkProgress();
        batch.end();
        // Called after batch.end because it may rebuild the level or switch to another screen.
        detectButtons();
        wait += delta;


    }

    @Override
    public void show() {

        // Makes the Android back key reach keyDown instead of leaving the app.
        Gdx.input.setCatchBackKey(true);

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        batch = new SpriteBatch();
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);

        camera = new OrthographicCamera();
        // yDown true puts the origin at the top left with y growing downward, matching unprojected
        // touch positions; the flipped background region and flipped font compensate for it.
        camera.setToOrtho(true, screenWidth, screenHeight);
        // Maps the 480×800 virtual space onto the whole backbuffer, stretching it to the device's
        // aspect ratio.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
        MainGame.showAds = true;
        // The true flag loads the font flipped so text reads upright under the y-down camera.
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // Textures are fetched from LoadingScreen.manager, so they must already be loaded there;
        // linear filtering smooths them when scaled to the viewport.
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

        // The lists must exist before createLevel fills them; resetLevel reuses these same lists.
        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();

        createLevel();

        //animation stuff
        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Cuts the sheet into a 4×3 grid of equally sized cells.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];

        // This local counter shadows the field of the same name, so the selected piece is not
        // changed here.
        int playerIndex = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[playerIndex++] = tmp[i][j];
            }
        }

        // 12 frames at 0.025 seconds each give a 0.3-second clip.
        explodeAnimation = new Animation(0.025f, explodeFrames);

        // Starting at 10 seconds puts the clip past its end, so the last frame is shown until the
        // first move resets stateTime to 0.
        stateTime = 10f;
    }

    /**
     * Starts at most one step for the selected piece per slot match: it checks each slot against
     * the four directions and, on a match, sets the piece's direction flag, which moveAnimation
     * then carries out.
     */
    public void movePhysics() {
        // Needs a held touch, a piece chosen by touchDown, and that piece still alive.
        if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts the touch from screen pixels into the virtual y-down space the pieces live
            // in.
            camera.unproject(touchPos);
            //iterate through slots
            for (int i = 0; i < slot.size(); i++) {
                //RIGHT
                if ((Gdx.input.isTouched() && !slot.get(i).isTaken()) && (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) && deltaX > 1.5f) {
                    // Another piece on the target cell blocks the move; the selected piece never
                    // matches itself because its own x differs from x plus width.
                    for (int j = 0; j < player.size(); j++) {
                        if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {
                            collisionRight = true;
                        }
                    }
                    // The isMoving check keeps a held drag from restarting a step already in
                    // progress. On success the slot is marked taken, the explosion restarts, the
                    // slot loses a life and the slot's value is passed to the piece's deductValue.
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
                //LEFT
                if ((Gdx.input.isTouched() && !slot.get(i).isTaken()) && (touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()) && deltaX < -1.5f) {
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
                //DOWN
                if ((Gdx.input.isTouched() && !slot.get(i).isTaken()) && (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight()) && deltaY < -1.5f) {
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
                //UP
                if ((Gdx.input.isTouched() && !slot.get(i).isTaken()) && (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) && deltaY > 1.5f) {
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

    public void initializePlayers() {
        // Places the three 90×90 pieces on grid cells (196,420), (106,510) and (196,600).
        Player player0 = new Player(196, 420, 90, 90, 13);
        player0.setTexture(playerGrey);
        player0.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(player0);
        Player player1 = new Player(106, 510, 90, 90, 10);
        player1.setTexture(playerGrey);
        player1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(player1);
        Player player2 = new Player(196, 600, 90, 90, 14);
        player2.setTexture(playerGrey);
        player2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(player2);
    }

    /**
     * Creates fourteen slots, all at first on the cell right of piece 0 and with its width and
     * height; only the last two constructor arguments differ. placeSlots then moves each slot by
     * list index, so adding or reordering slots here shifts every later placement.
     */
    public void initializeSlots() {

        Slot slot0 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8, 1);
        slot0.setTexture(slotOrange);
        slot.add(slot0);
        Slot slot1 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
        slot1.setTexture(slotOrange);
        slot.add(slot1);
        Slot slot2 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), -2, 3);
        slot2.setTexture(slotOrange);
        slot.add(slot2);
        Slot slot3 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7, 2);
        slot3.setTexture(slotOrange);
        slot.add(slot3);
        Slot slot4 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
        slot4.setTexture(slotOrange);
        slot.add(slot4);
        Slot slot5 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
        slot5.setTexture(slotOrange);
        slot.add(slot5);
        Slot slot6 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), -3, 3);
        slot6.setTexture(slotOrange);
        slot.add(slot6);
        Slot slot7 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
        slot7.setTexture(slotOrange);
        slot.add(slot7);
        Slot slot8 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
        slot8.setTexture(slotOrange);
        slot.add(slot8);
        Slot slot9 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
        slot9.setTexture(slotOrange);
        slot.add(slot9);
        Slot slot10 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 1);
        slot10.setTexture(slotOrange);
        slot.add(slot10);
        Slot slot11 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
        slot11.setTexture(slotOrange);
        slot.add(slot11);
        Slot slot12 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
        slot12.setTexture(slotOrange);
        slot.add(slot12);
        Slot slot13 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
        slot13.setTexture(slotOrange);
        slot.add(slot13);

        // Filters every slot's texture after all fourteen have been added.
        for (int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Offsets of 90 and 180 from piece 0's start cell (196,420) give columns 16, 106, 196, 286 and
     * 376 and rows 240, 330, 420, 510 and 600. No slot shares a cell with a starting piece, and
     * the list must hold exactly fourteen slots.
     */
    public void placeSlots() {

        //row 6
        slot.get(0).setX(196);
        slot.get(0).setY(420 - 180);
        //row 7
        slot.get(1).setX(196 - 180);
        slot.get(1).setY(420 - 90);
        slot.get(2).setX(196 - 90);
        slot.get(2).setY(420 - 90);
        slot.get(3).setX(196);
        slot.get(3).setY(420 - 90);
        slot.get(4).setX(196 + 90);
        slot.get(4).setY(420 - 90);
        //row 8
        slot.get(5).setX(196 - 180);
        slot.get(5).setY(420);
        slot.get(6).setX(196 - 90);
        slot.get(6).setY(420);
        slot.get(7).setX(196 + 90);
        slot.get(7).setY(420);
        //row 9
        slot.get(8).setX(196 - 180);
        slot.get(8).setY(420 + 90);
        slot.get(9).setX(196 + 90);
        slot.get(9).setY(420 + 90);
        //row 10
        slot.get(10).setX(196 - 180);
        slot.get(10).setY(420 + 180);
        slot.get(11).setX(196 - 90);
        slot.get(11).setY(420 + 180);
        slot.get(12).setX(196 + 90);
        slot.get(12).setY(420 + 180);
        slot.get(13).setX(196 + 180);
        slot.get(13).setY(420 + 180);
    }

    /**
     * Pieces are drawn after slots so a piece standing on a slot covers it; dead pieces get no
     * number, and a value of 0 draws no number either.
     */
    public void drawPlayers() {
        for (int i = 0; i < player.size(); i++) {
            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            if (player.get(i).getAlive()) {
                // The x offset depends on sign and digit count: two-digit positives and one-digit
                // negatives start 14 in, single digits are centred around half the width minus 13,
                // and values below -9 are shrunk to 0.95 and start 1 in.
                if (player.get(i).getValue() > 9) {
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY()) + (player.get(i).getHeight() / 4) + 5);
                } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + (player.get(i).getWidth() / 2) - 13, ((int) player.get(i).getY()) + (player.get(i).getHeight() / 4) + 5);
                } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY()) + (player.get(i).getHeight() / 4) + 5);
                } else if (player.get(i).getValue() < -9) {
                    font.getData().setScale(0.95f);
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 1, ((int) player.get(i).getY()) + (player.get(i).getHeight() / 4) + 5);
                }
                // Restores the normal scale so the shrink for large negatives never carries over
                // to the next piece or slot.
                font.getData().setScale(1.0f);
            }
            if (player.get(i).isTouched()) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            }
        }
    }

    /**
     * Dead slots keep their texture but get no number; the x offset shifts left for negatives and
     * two-digit positives so longer text still fits.
     */
    public void drawSlots() {
        for (int i = 0; i < slot.size(); i++) {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
            if (slot.get(i).getAlive()) {
                if (slot.get(i).getValue() > 9) {
                    font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + (slot.get(i).getWidth() / 8) + 8, ((int) slot.get(i).getY()) + (slot.get(i).getHeight() / 4) + 5);
                } else if (slot.get(i).getValue() < 0) {
                    font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + (slot.get(i).getWidth() / 8) - 2, ((int) slot.get(i).getY()) + (slot.get(i).getHeight() / 4) + 5);
                } else {
                    font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + (slot.get(i).getWidth() / 4) + 8, ((int) slot.get(i).getY()) + (slot.get(i).getHeight() / 4) + 5);
                }
            }
        }
    }

    /**
     * Clears animationOn once a full second has passed since the last move started.
     */
    public void explosionAnimation() {
        if (stateTime >= 1f) {
            animationOn = false;
        }
    }

    /**
     * Advances every piece that has a direction flag by 10 pixels per frame; a 90-pixel piece
     * stops after 9 frames, landing exactly on the next cell (for example, x goes 196, 206 and so
     * on up to 286). The piece size must be a multiple of 10, otherwise distance never equals it
     * and the move never ends.
     */
    public void moveAnimation() {
        for (int i = 0; i < player.size(); i++) {
            if (player.get(i).getRight()) {
                player.get(i).setX((int) player.get(i).getX() + 10);
                distance += 10;
                animationX = (int) player.get(i).getX();
                animationY = (int) player.get(i).getY();
                // When the step is finished the direction and moving flags are cleared, the shared
                // counter resets, and every slot's taken flag is released so slots can be targeted
                // again.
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
            if (player.get(i).getLeft()) {
                player.get(i).setX((int) player.get(i).getX() - 10);
                distance -= 10;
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
            if (player.get(i).getUp()) {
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
            if (player.get(i).getDown()) {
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
     * Order is required: initializeSlots reads piece 0's position and size, and placeSlots needs
     * all fourteen slots in the list.
     */
    public void createLevel() {
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Clears the move counter and collision flags, then rebuilds pieces and slots from scratch;
     * levelComplete, playerIndex, playerTouched and stateTime are left as they are.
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

    /**
     * Runs every frame and maps lives to a texture; the dead check comes last, so it overrides any
     * lives colour.
     */
    public void checkSlots() {
        for (int i = 0; i < slot.size(); i++) {
            if (slot.get(i).getLives() == 1) {
                slot.get(i).setTexture(slotOrange);
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            if (slot.get(i).getLives() == 2) {
                slot.get(i).setTexture(slotGreen);
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            if (slot.get(i).getLives() == 3) {
                slot.get(i).setTexture(slotBlue);
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            if (slot.get(i).getAlive() == false) {
                slot.get(i).image = slotDead;
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    /**
     * Runs every frame and gives every piece that is no longer alive the violet texture.
     */
    public void checkPlayers() {
        for (int i = 0; i < player.size(); i++) {
            if (player.get(i).getAlive() == false) {
                player.get(i).setTexture(playerVioletimage);
                player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    /**
     * Counts dead pieces; the count equals the list size only when every piece is dead. The
     * completion flag and Container.save are then set again on every frame for as long as that
     * holds.
     */
    public void checkProgress() {
        int x = 0;
        for (int i = 0; i < player.size(); i++) {
            if (player.get(i).getAlive() == false) {
                x++;
                if (x == player.size()) {
                    levelComplete = true;
                    Container.level18 = true;
                    Container.save();
                }
            }
        }
        if (levelComplete) {
            // The result panel occupies x 35 to 454 and y 213 to 487 in virtual units; the three
            // panel buttons in detectButtons fall inside it.
            batch.draw(nextLevel, 35, 213, 419, 274);
        }
    }

    /**
     * Acts only on the first frame of a touch. Rectangles are in virtual y-down units: the
     * bottom-strip buttons work only while the level is incomplete, and the panel buttons only
     * once it is complete.
     */
    public void detectButtons() {
        if (Gdx.input.justTouched()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            //restart game button
            if (touchPos.x > 390 && touchPos.y > 700 && levelComplete == false) {
                resetLevel();
            }
            //quit button
            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && levelComplete == false) {
                // Detaches this screen from input before the switch so it receives no further
                // events.
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            //level complete return to levels
            if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete == true) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            //home button
            if (touchPos.x < 100 && touchPos.y > 720 && levelComplete == false) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }
            //level complete replay level
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete == true) {
                levelComplete = false;
                resetLevel();
            }
            //next level
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete == true) {
                Gdx.input.setInputProcessor(null);
                Container.save();
                myGame.setScreen(new Level19(myGame));
            }
        }
    }

    /**
     * Disposes only the batch and font that show created; the textures belong to
     * LoadingScreen.manager and are left alone.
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
     * The wait check ignores a back press during the first 0.1 seconds the screen is shown.
     */
    @Override
    public boolean keyDown(int keycode) {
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

    /**
     * Reads the touch from Gdx.input rather than the parameters. Each live piece's hit box extends
     * 30 pixels beyond every edge, giving 150×150 for a 90-pixel piece. The first matching piece
     * in list order is selected, and all collision flags are cleared so a direction blocked
     * earlier can be retried.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for (int i = 0; i < player.size(); i++) {
            if (touchPos.x > player.get(i).getX() - 30 && touchPos.x < player.get(i).getX() + player.get(i).getWidth() + 30 && touchPos.y > player.get(i).getY() - 30 && touchPos.y < player.get(i).getY() + player.get(i).getHeight() + 30 && player.get(i).getAlive()) {
                player.get(i).setTouched(true);
                collisionRight = false;
                collisionLeft = false;
                collisionUp = false;
                collisionDown = false;
                playerTouched = true;
                playerIndex = i;
                return false;
            }
        }
        return false;
    }

    /**
     * Deselects every piece and ends drag control, so movePhysics ignores input until the next
     * touchDown on a live piece.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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
