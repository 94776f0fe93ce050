/*
 * Runs one level of a grid puzzle as a libGDX screen. Four numbered player tiles sit in the
 * right-hand column of a 90-unit grid of numbered slot tiles, and the user presses a living player
 * and swipes it one cell onto an adjacent living slot. show() loads textures from
 * LoadingScreen.manager, builds a y-down 480x800 camera and the level, and installs this object as
 * the input processor; touchDown and touchUp choose which player is held, and render polls the
 * swipe every frame. Each move subtracts the slot's value from the player, deducts a slot life and
 * restarts an explosion animation, after which moveAnimation slides the player 10 units per frame
 * until it has covered one cell. When every player reports not alive, the level is flagged in
 * Container and saved, and a completion panel with its own touch regions is drawn.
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
 * Serves as both the Screen and the only InputProcessor in its multiplexer; scene2d events passed
 * to handle() are ignored.
 */
public class Level41 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

    /**
     * Used only to switch to another screen from detectButtons and keyDown.
     */
    private MainGame myGame;
    /**
     * Holds this object as its single processor, so touchDown, touchUp and keyDown receive all
     * input while the screen is shown.
     */
    private InputMultiplexer plexer;

    public SpriteBatch batch;
    /**
     * Index order is fixed by initializePlayers, and playerIndex refers into this list, so
     * reordering players changes which tile a stored index means.
     */
    public ArrayList<Player> player;
    /**
     * placeSlots addresses slots by index, so the order of creation in initializeSlots decides
     * where each slot ends up on the grid.
     */
    public ArrayList<Slot> slot;

    private Texture slotOrange, slotGreen, slotViolet, slotBlue, slotDead, playerSelected, nextLevel;
    private Texture backgroundimage;
    private Texture playerGrey, playerVioletimage;
    private TextureRegion background;
    private TextureRegion playerViolet;
    private BitmapFont font;

    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 3;

    /**
     * World size in camera units; all layout coordinates and the button rectangles in
     * detectButtons are in these units, not in pixels.
     */
    public static int screenWidth = 480, screenHeight = 800; // Update the new World size here

    /**
     * Set only by checkProgress and cleared only by the replay button or resetLevel's caller, so
     * it gates which touch regions in detectButtons respond.
     */
    private boolean levelComplete = false;
    /**
     * Signed distance covered by the current slide, positive for increasing X or Y and negative
     * for decreasing; it is shared by all players and returns to 0 when a slide completes.
     */
    private int distance = 0;
    /**
     * Each flag latches true when another player already occupies the target cell in that
     * direction; it is cleared by touchDown, by the end of a slide in that direction, or by
     * resetLevel.
     */
    private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;

    private Animation<TextureRegion> explodeAnimation;
    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;
    private TextureRegion currentFrame;
    /**
     * Seconds into the explosion animation; movePhysics resets it to 0 whenever a move starts.
     */
    private float stateTime;

    private OrthographicCamera camera;
    /**
     * Window size in pixels, used only to set the GL viewport.
     */
    private float width, height;
    /**
     * Pointer movement in screen pixels since the previous frame, sampled once per render before
     * movePhysics reads it.
     */
    private int deltaX = 0, deltaY = 0;
    /**
     * Seconds of frames rendered by this instance; keyDown ignores the back key until it reaches
     * 0.1.
     */
    private float wait = 0f;
    /**
     * Created with new Texture rather than taken from the asset manager, so this screen owns it
     * and disposes it in hide.
     */
    private Texture slotPink;

    private int animationX = 0, animationY = 0, animationXf = 160, animationYf = 10;
    private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;

    /**
     * True from a touchDown on a living player until the next touchUp; movePhysics only acts while
     * it is set.
     */
    private boolean playerTouched = false;
    /**
     * Index of the most recently selected player; render also draws the explosion at this player's
     * position.
     */
    private int playerIndex = 0;

    /**
     * Only stores the game; every resource is created in show, so the screen cannot render before
     * it has been shown.
     */
    public Level41(MainGame g) {
        myGame = g;
    }

    @Override
    public void render(float delta) {
        // Each frame clears to white, then moves and restyles tiles, then draws, then handles
        // buttons last.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        batch.setProjectionMatrix(camera.combined);

        // Sampled here so that movePhysics sees one consistent swipe delta for the whole frame.
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();

        // movePhysics runs before moveAnimation, so a move started this frame already advances its
        // first 10 units, and checkSlots runs after both so a slot whose lives just dropped is
        // drawn with its new texture.
        movePhysics();
        moveAnimation();
        checkSlots();
        checkPlayers();

        stateTime += Gdx.graphics.getDeltaTime();

        // Non-looping, so once stateTime passes the 0.3 s length the last frame is returned; the
        // initial value of 10 therefore holds the final frame instead of playing the sequence.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

        batch.begin();

        batch.draw(background, 0, 0, screenWidth, screenHeight);

        drawSlots();
        drawPlayers();
        explosionAnimation();

        // A 138-unit frame offset by -23 and -20 sits roughly centred over a 90-unit player; for a
        // player at (376, 150) it is drawn at (353, 130), and it follows the player while it
        // slides.
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);

        // Called inside begin/end because it may draw the completion panel, and drawing it last
        // puts it on top of every tile.
        checkProgress();

        batch.end();

        // Called after batch.end so that leaving the screen, and any call into hide that disposes
        // the batch and font, happens outside the begin/end pair.
        detectButtons();

        wait += delta;

    }

    @Override
    public void show() {
        // Makes the Android back key reach keyDown instead of being handled by the system.
        Gdx.input.setCatchBackKey(true);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        batch = new SpriteBatch();


        // Input Plexer
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);

        Gdx.input.setInputProcessor(plexer);

        camera = new OrthographicCamera();

        // With y-down set to true, the origin is the top-left and Y grows toward the bottom of the
        // screen; the font and texture regions are flipped to match.
        camera.setToOrtho(true, screenWidth, screenHeight);
        // The viewport spans the whole window, so the 480x800 world is stretched to the window's
        // aspect ratio.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);

        MainGame.showAds = false;

        // The final true flips glyphs so text reads upright under the y-down camera.
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // AssetManager.get throws if the asset is not loaded, so LoadingScreen must have finished
        // loading these files before this screen is shown.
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

        slotViolet = LoadingScreen.manager.get("slotViolet.png");
        slotViolet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        slotBlue = LoadingScreen.manager.get("slotBlue.png");
        slotBlue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        slotDead = LoadingScreen.manager.get("slotDead.png");
        slotDead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        nextLevel = LoadingScreen.manager.get("nextLevel.png");
        slotPink = new Texture("slotPink.png");

        background = new TextureRegion(backgroundimage);
        playerViolet = new TextureRegion(playerVioletimage);
        // Flipped vertically to cancel the y-down projection, which would otherwise draw the image
        // upside down.
        background.flip(false, true);
        playerViolet.flip(false, true);

        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();

        // Must run after the textures above are fetched, because the level builders assign them to
        // each player and slot.
        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Cuts the sheet into a 4x3 grid of equally sized cells.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS,
                explodeSheet.getHeight() / FRAME_ROWS);

        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;

        // Copies row by row, so frames play left to right across each row and then down to the
        // next row.
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        // 12 frames at 0.025 s each give a 0.3 s explosion.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting well past the 0.3 s length keeps the explosion from playing when the level
        // opens.
        stateTime = 10f;
    }


    /**
     * Starts at most one slide per frame for the held player: for each slot it tests the four
     * directions, and a direction is chosen only when the touch lies beyond the player's edge on
     * that side, the slot is alive, untaken and exactly one tile away, the swipe moved that way
     * this frame, and no other player occupies the target cell.
     */
    public void movePhysics() {

            // Nothing happens unless a finger is down, touchDown has selected a player, and that
            // player is still alive.
            if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive() == true) {

                // you have to create a container to store the touch information
                Vector3 touchPos = new Vector3();

                // unproject converts window pixels into world units in the y-down camera space,
                // matching the tile coordinates.
                touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);

                // update the container which stores the touch point data
                camera.unproject(touchPos);

                // Once a move starts the player is marked moving and the slot taken, so later
                // slots and directions in this loop cannot start a second move in the same frame.
                for (int i = 0; i < slot.size(); i++) {

                    if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {

                        // Increasing-X direction: the touch must be at or past the player's right
                        // edge and the slot must be in the same row.
                        if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() == true) {
                            // deltaX is an int, so > 1.5 means the pointer moved at least 2 pixels
                            // to the right this frame. A player at x 376 with width 90 looks for a
                            // slot at x 466, where the initial layout has none.
                            if (slot.get(i).getX() == (player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) && deltaX > 1.5) {
                                // Only other players count as obstacles here; an exact position
                                // match is required, so tiles must stay aligned on the 90-unit
                                // grid.
                                for (int j = 0; j < player.size(); j++) {

                                    if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY())
                                        collisionRight = true;

                                }

                                // The moving check stops a new slide from starting while this
                                // player is still sliding.
                                if (collisionRight == false && player.get(playerIndex).isMoving() == false) {

                                    player.get(playerIndex).setRight(true);
                                    player.get(playerIndex).setMoving(true);
                                    slot.get(i).setTaken(true);

                                    animationOn = true;
                                    // Setting stateTime to 0 replays the explosion from its first
                                    // frame over the moving player.
                                    stateTime = 0;

                                    // The move costs the slot one life and reduces the player's
                                    // value by the slot's value.
                                    slot.get(i).deductLives();
                                    player.get(playerIndex).deductValue(slot.get(i).getValue());

                                }
                            }
                        }
                    }


                    if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {

                        // Decreasing-X direction: the touch must be at or left of the player's
                        // left edge, in the slot's row.
                        if (touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() == true) {
                            // Player 0 at (376, 150) with width 90 targets x 286, which is slot 3
                            // at (286, 150); deltaX must be at most -2 pixels.
                            if (slot.get(i).getX() == (player.get(playerIndex).getX() - player.get(playerIndex).getWidth()) && deltaX < -1.5) {

                                for (int j = 0; j < player.size(); j++) {

                                    if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY())
                                        collisionLeft = true;

                                }

                                if (collisionLeft == false && player.get(playerIndex).isMoving() == false) {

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


                    if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {

                        // Decreasing-Y direction, which under the y-down camera is toward the top
                        // of the screen; the touch must be at or above the player's top edge, in
                        // the slot's column.
                        if (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() == true) {
                            // Player 1 at (376, 330) with height 90 targets y 240, which is slot 8
                            // at (376, 240); deltaY must be at most -2 pixels.
                            if (slot.get(i).getY() == (player.get(playerIndex).getY() - player.get(playerIndex).getHeight()) && deltaY < -1.5) {

                                for (int j = 0; j < player.size(); j++) {

                                    if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX())
                                        collisionDown = true;

                                }

                                if (collisionDown == false && player.get(playerIndex).isMoving() == false) {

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

                    if (Gdx.input.isTouched() && slot.get(i).isTaken() == false) {

                        // Increasing-Y direction, toward the bottom of the screen; the touch must
                        // be at or below the player's bottom edge, in the slot's column.
                        if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() == true) {

                            // Player 3 at (376, 510) targets y 600, which is slot 25 at (376,
                            // 600); deltaY must be at least 2 pixels.
                            if (slot.get(i).getY() == (player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) && deltaY > 1.5) {

                                for (int j = 0; j < player.size(); j++) {

                                    // After player 1 has slid onto (376, 240), player 0 at (376,
                                    // 150) targeting y 240 finds slot 8 there but also player 1,
                                    // so this flag blocks the move.
                                    if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX())
                                        collisionUp = true;

                                }

                                if (collisionUp == false && player.get(playerIndex).isMoving() == false) {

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


    /**
     * Places four 90x90 players in column x 376 at rows 150, 330, 420 and 510, leaving rows 240
     * and 600 of that column to slots 8 and 25.
     */
    public void initializePlayers() {
        player.add(new Player(376, 150, 90, 90, 9));
        player.get(0).setTexture(playerGrey);
        // The filter is set on each player's image only after setTexture has assigned it.
        player.get(0).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        player.add(new Player(376, 330, 90, 90, 41));
        player.get(1).setTexture(playerGrey);
        player.get(1).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);



        player.add(new Player(376, 420, 90, 90, 3));
        player.get(2).setTexture(playerGrey);
        player.get(2).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);



        player.add(new Player(376, 510, 90, 90, 39));
        player.get(3).setTexture(playerGrey);
        player.get(3).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);



    }

    /**
     * Creates 26 slots, all at the cell to the right of player 0 and with player 0's size;
     * placeSlots moves them afterwards. Copying the player size makes the grid step equal the tile
     * size, which the exact-position tests in movePhysics rely on. Indices 5, 6, 7, 10, 14 and 18
     * pass 6 and 2 as the last two arguments; all the others pass 1 and 1.
     */
    public void initializeSlots() {
        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(0).setTexture(slotOrange);


        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(1).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(2).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(3).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(4).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2));
        slot.get(5).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2));
        slot.get(6).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2));
        slot.get(7).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(8).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(9).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2));
        slot.get(10).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(11).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(12).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(13).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2));
        slot.get(14).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(15).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(16).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(17).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2));
        slot.get(18).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(19).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(20).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(21).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(22).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(23).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(24).setTexture(slotOrange);



        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), ((int) player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(25).setTexture(slotOrange);



        // Runs after every slot has its texture, so each slot image gets linear filtering.
        for (int i = 0; i < slot.size(); i++)
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }

    /**
     * Lays the slots on a grid with columns at x 16, 106, 196, 286 and 376 and rows at y 150 to
     * 600, 90 units apart; column 376 gets only slots 8 and 25 because the players fill its other
     * rows. Positions must differ by exactly one tile size for the adjacency tests to match.
     */
    public void placeSlots() {
        slot.get(0).setX(16);
        slot.get(0).setY(150);

        slot.get(1).setX(106);
        slot.get(1).setY(150);

        slot.get(2).setX(196);
        slot.get(2).setY(150);

        slot.get(3).setX(286);
        slot.get(3).setY(150);

        slot.get(4).setX(16);
        slot.get(4).setY(240);

        slot.get(5).setX(106);
        slot.get(5).setY(240);

        slot.get(6).setX(196);
        slot.get(6).setY(240);

        slot.get(7).setX(286);
        slot.get(7).setY(240);

        slot.get(8).setX(376);
        slot.get(8).setY(240);

        slot.get(9).setX(16);
        slot.get(9).setY(330);

        slot.get(10).setX(106);
        slot.get(10).setY(330);


        slot.get(11).setX(196);
        slot.get(11).setY(330);


        slot.get(12).setX(286);
        slot.get(12).setY(330);

        slot.get(13).setX(16);
        slot.get(13).setY(420);


        slot.get(14).setX(106);
        slot.get(14).setY(420);


        slot.get(15).setX(196);
        slot.get(15).setY(420);


        slot.get(16).setX(286);
        slot.get(16).setY(420);

        slot.get(17).setX(16);
        slot.get(17).setY(510);


        slot.get(18).setX(106);
        slot.get(18).setY(510);

        slot.get(19).setX(196);
        slot.get(19).setY(510);

        slot.get(20).setX(286);
        slot.get(20).setY(510);

        slot.get(21).setX(16);
        slot.get(21).setY(600);


        slot.get(22).setX(106);
        slot.get(22).setY(600);

        slot.get(23).setX(196);
        slot.get(23).setY(600);


        slot.get(24).setX(286);
        slot.get(24).setY(600);

        slot.get(25).setX(376);
        slot.get(25).setY(600);

    }

    /**
     * Draws each player, its value if it is alive, and the selection overlay if it is held.
     */
    public void drawPlayers() {
        for (int i = 0; i < player.size(); i++) {
            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY() , player.get(i).getWidth(), player.get(i).getHeight());

            if (player.get(i).getAlive() == true) {

                // Text position depends on the value's sign and digit count; a value of exactly 0
                // falls through every branch and draws no number.
                if (player.get(i).getValue() > 9) {
                    font.draw(batch, player.get(i).getValue() + "", ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY() + (player.get(i).getHeight()) / 4 + 5));
                } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                    // Single digits are offset from the middle, so for width 90 the text starts 32
                    // units from the left edge.
                    font.draw(batch, player.get(i).getValue() + "", ((int) player.get(i).getX() + player.get(i).getWidth() / 2 - 13), ((int) player.get(i).getY() + (player.get(i).getHeight()) / 4 + 5));
                } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                    font.draw(batch, player.get(i).getValue() + "", ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY() + (player.get(i).getHeight()) / 4 + 5));
                } else if (player.get(i).getValue() < -9) {
                    // Values below -9 have at least three characters and are drawn slightly
                    // smaller so they fit the tile.
                    font.getData().setScale(0.95f);
                    font.draw(batch, player.get(i).getValue() + "", ((int) player.get(i).getX() + 1), ((int) player.get(i).getY() + (player.get(i).getHeight()) / 4 + 5));
                }
                // Reset on every alive player so the smaller scale never carries over to later
                // text.
                font.getData().setScale(1f);
            }
            // The overlay is drawn over the tile, marking the player touchDown selected until
            // touchUp.
            if (player.get(i).isTouched() == true) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY() , player.get(i).getWidth(), player.get(i).getHeight());
            }

        }
    }

    /**
     * Draws each slot and, while it is alive, its value; values 0 to 9 use the widest left offset,
     * negatives the narrowest.
     */
    public void drawSlots() {
        for (int i = 0; i < slot.size(); i++) {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY() , slot.get(i).getWidth(), slot.get(i).getHeight());

            if (slot.get(i).getAlive() == true) {
                if (slot.get(i).getValue() > 9) {
                    font.draw(batch, slot.get(i).getValue() + "", ((int) slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8), ((int) slot.get(i).getY() + (slot.get(i).getHeight()) / 4 + 5));
                } else if (slot.get(i).getValue() < 0) {
                    font.draw(batch, slot.get(i).getValue() + "", ((int) slot.get(i).getX() + slot.get(i).getWidth() / 8 - 2), ((int) slot.get(i).getY() + (slot.get(i).getHeight()) / 4 + 5));
                } else {
                    font.draw(batch, slot.get(i).getValue() + "", ((int) slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8), ((int) slot.get(i).getY() + (slot.get(i).getHeight()) / 4 + 5));
                }
            }
        }
    }

    /**
     * Clears animationOn once at least one second has passed since the last move started.
     */
    public void explosionAnimation() {
        if (stateTime >= 1) {
            animationOn = false;
        }
    }

    /**
     * Advances every player that has a direction flag by 10 units per frame. With a tile size of
     * 90 a slide takes 9 frames, and the exact equality tests below require the tile size to be a
     * multiple of 10. On completion the flags, distance and matching collision flag are cleared,
     * and every slot is marked untaken so it can be targeted again.
     */
    public void moveAnimation() {


            for (int i = 0; i < player.size(); i++) {

                if (player.get(i).getRight() == true) {
                    player.get(i).setX((int) player.get(i).getX() + 10);
                    distance += 10;
                    animationX = (int) player.get(i).getX();
                    animationY = (int) player.get(i).getY();

                    // Example: after 9 frames distance is 90, equal to the width, so the slide
                    // ends with the player exactly one cell further along.
                    if (distance == player.get(i).getWidth()) {
                        player.get (i).setRight(false);
                        player.get (i).setMoving(false);
                        distance = 0;
                        collisionRight = false;
                        for (int j = 0; j < slot.size(); j++) {

                            slot.get(j).setTaken(false);

                        }
                    }
                }

                if (player.get(i) .getLeft() == true) {
                    // Decreasing X ends when distance reaches the negative width.
                    player.get(i).setX((int) player.get(i).getX() - 10);
                    distance -= 10;


                    if (distance == -player.get(i).getWidth()) {
                        player.get(i).setLeft(false);
                        player.get(i).setMoving(false) ;
                        distance = 0;
                        collisionLeft = false;
                        for (int j = 0; j < slot.size(); j++) {

                            slot.get(j).setTaken(false);

                        }
                    }
                }

                if (player.get(i).getUp() == true) {
                    // Increasing Y moves the player toward the bottom of the screen under the
                    // y-down camera.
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
                    // Decreasing Y moves the player toward the top of the screen and ends at minus
                    // the height.
                    player.get(i).setY((int) player.get(i).getY() - 10);
                    distance -= 10;




                    if (distance == -player.get(i).getHeight()) {
                        player.get (i).setDown (false);
                        player.get (i).setMoving(false);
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
     * Players must exist first, since every slot is created from player 0's position and size, and
     * placeSlots needs all 26 slots before it can position them.
     */
    public void createLevel() {
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Rebuilds both lists from scratch so tiles regain their starting values, lives and positions;
     * playerIndex, stateTime and levelComplete are left as they are.
     */
    public void resetLevel() {

        distance = 0;
        // Cleared so a slide or blocked direction from before the reset cannot affect the first
        // moves of the new layout.
        collisionRight = collisionLeft = collisionUp = collisionDown = false;

        slot.clear();
        player.clear();

        createLevel();

    }

    /**
     * Maps lives 1 to 4 onto four slot textures; a slot with any other lives count keeps its
     * current texture.
     */
    public void checkSlots() {
        for (int i = 0; i < slot.size(); i++) {
            if (slot.get(i).getLives() == 1)
                slot.get(i).setTexture(slotOrange);
            if (slot.get(i).getLives() == 2)
                slot.get(i).setTexture(slotPink);
            if (slot.get(i).getLives() == 3)
                slot.get(i).setTexture(slotBlue);
            if (slot.get(i).getLives() == 4)
                slot.get(i).setTexture(slotViolet);
            // Checked after the lives tests so a dead slot shows slotDead whatever its lives; it
            // assigns the image field directly rather than calling setTexture.
            if (slot.get(i).getAlive() == false)
                slot.get(i).image =slotDead;
            // The filter is reapplied each frame because the texture may have just changed.
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Gives every player that is no longer alive the violet texture; this is re-applied on every
     * frame.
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
     * Counts players that are not alive and marks the level complete only when that count equals
     * the list size; with an empty list the loop never runs and the level never completes.
     */
    public void checkProgress() {
        int x = 0;
        for (int i = 0; i < player.size(); i++) {
            if (player.get(i).getAlive() == false) {
                x++;
                if (x == player.size()) {
                    levelComplete = true;
                    // Records completion in the shared Container state and saves it.
                    Container.level41 = true;
                    Container.save();
                }
            }
        }
        // Once set, levelComplete stays true until the replay button clears it, so the panel
        // remains on screen.
        if (levelComplete == true) {
            // The panel covers x 35 to 454 and y 213 to 487; the completion buttons in
            // detectButtons lie inside this area.
            batch.draw(nextLevel, 35, 213, 419, 274);
        }
    }

    /**
     * Acts only on the first frame of a press and tests fixed rectangles in world units; the
     * bottom-bar buttons respond only while the level is incomplete, and the panel buttons only
     * once it is complete.
     */
    public void detectButtons(){
        if(Gdx.input.justTouched()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            // Bottom-right corner: restarts the level.
            if (touchPos.x > 390 && touchPos.y > 700 && levelComplete == false) {
                resetLevel();

            }
            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && levelComplete == false) {
                // Clearing the input processor first stops this screen's touch and key handlers
                // from receiving any further input.
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete == true) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            // Bottom-left corner: returns to the main menu.
            if (touchPos.x < 100 && touchPos.y > 720 && levelComplete == false) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete == true) {
                // Cleared before the reset because checkProgress never sets it back to false;
                // clearing it here also stops the next panel check from firing on the same touch.
                levelComplete = false;
                resetLevel();
            }
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete == true) {
                Gdx.input.setInputProcessor(null);
                Container.save();
                // Opens a new instance of this level, so all of its state starts over.
                myGame.setScreen(new Level41(myGame));
            }
        }
    }
    /**
     * Disposes only the objects this screen created; the textures from LoadingScreen.manager are
     * left for the manager to release.
     */
    @Override
    public void hide() {
        batch.dispose();
        font.dispose();
        slotPink.dispose();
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
        // Returning false reports every scene2d event as unhandled.
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {

        // Back goes to the main menu, but only once this instance has rendered at least 0.1 s of
        // frames.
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
        Vector3 touchPos = new Vector3();

        // Reads the position from Gdx.input rather than the parameters; both describe the current
        // touch in window pixels.
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);

        // update the container which stores the touch point data
        camera.unproject(touchPos);

        for (int i = 0; i < player.size(); i++) {

            // A player at x 376 and width 90 accepts touches with x between 346 and 496.
            if (touchPos.x > player.get(i).getX() - 30 && touchPos.x < player.get(i).getX() + player.get(i).getWidth() + 30) {
                if (touchPos.y > player.get(i).getY() - 30 && touchPos.y < player.get(i).getY() + player.get(i).getHeight() + 30) {
                    if (player.get(i).getAlive() == true) {
                        player.get(i).setTouched(true);
                        collisionRight = false;
                        collisionLeft = false;
                        collisionUp = false;
                        collisionDown = false;
                        playerTouched = true;
                        playerIndex = i;
                        // The grown areas overlap: players 1 and 2 at y 330 and 420 both accept y
                        // 400, and the break gives the touch to player 1 because it comes first in
                        // the list.
                        break;
                    }
                }

            }
        }
        return false;
    }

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
