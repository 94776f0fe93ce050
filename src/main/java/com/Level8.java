/*
 * Runs one puzzle level as a libGDX screen in a 480 by 800 y-down camera, where three numbered
 * players sit on a 90-unit grid and each can be slid one cell onto an adjacent free slot by
 * pressing it and dragging toward that slot. show loads the textures and builds the players and
 * slots. render then drives each frame through movePhysics (start a move from the drag),
 * moveAnimation (advance it 10 units per frame), checkSlots and checkPlayers (swap textures by
 * state), drawing, checkProgress and detectButtons. touchDown selects a player and touchUp clears
 * the selection, so movePhysics acts only while a player chosen there stays pressed. Starting a
 * move costs the slot a life, subtracts the slot's value from the player and restarts the
 * explosion; once no player is alive the level is marked complete and saved, and a panel offers
 * back, reset or Level9.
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
 * Registered as its own input processor in show, so keyDown, touchDown and touchUp receive events
 * while this screen is current; handle and the empty lifecycle methods hold no logic.
 */
public class Level8 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

    // need a SpriteBatch to render sprites to the window, and a Texture object.
    public SpriteBatch batch;
    private InputMultiplexer plexer;
    /**
     * Both lists are emptied and refilled by createLevel, and entries are addressed by position:
     * placeSlots sets slots by index and the explosion is drawn at player.get(playerIndex).
     */
    public ArrayList<Player> player;
    public ArrayList<Slot> slot;
    private MainGame myGame;

    /**
     * Virtual world size in camera units; every position, hit box and button region in this class
     * is in these units, not in pixels.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;

    /**
     * Set by checkProgress when no player is alive; it switches detectButtons to the completion
     * panel's buttons and keeps the panel drawn until that panel's reset clears it.
     */
    private boolean levelComplete = false;

    private float width, height;							// screen width and height
    private OrthographicCamera camera;					// camera linked to game world

    private BitmapFont font;

    /**
     * Signed travel of the current move: +10 per frame for right and up, -10 for left and down,
     * back to 0 once it reaches plus or minus one cell of 90.
     */
    private int distance = 0;
    /**
     * Set when another player stands in the target cell on that side; it then blocks that
     * direction until touchDown clears it or a move in that direction finishes.
     */
    private boolean collisionLeft = false;
    private boolean collisionRight = false;
    private boolean collisionUp = false;
    private boolean collisionDown = false;
    /**
     * Pointer movement since the last frame in whole pixels, read once per frame in render;
     * movePhysics needs more than 1.5 in the drag direction, which for an int means at least 2.
     */
    private int deltaX = 0;
    private int deltaY = 0;

    /**
     * Seconds rendered by this instance; keyDown ignores Back until it reaches 0.1.
     */
    private float wait = 0;

    private int animationX = 0;
    private int animationY = 0;
    private int animationXf = 160;
    private int animationYf = 10;
    private boolean animationOn = false;    // set to true when a move starts the explosion animation
    private boolean animationXon = false;
    private boolean animationYon = true;

    private boolean animationStop = false;

    private boolean playerTouched = false;  // allows for restriction of player touch once a player is touched
    private int playerIndex = 0;            // allows for dynamic indexing of player based on touch

    private Texture backgroundimage;
    private TextureRegion background;
    private Texture playerGrey;
    private TextureRegion playerViolet;
    private Texture playerVioletimage;
    private Texture playerSelected;
    private Texture slotOrange;
    private Texture slotGreen;
    private Texture slotBlue;
    private Texture slotDead;
    private Texture nextLevel;
    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;

    private TextureRegion currentFrame;
    private Animation<TextureRegion> explodeAnimation;
    /**
     * Seconds since the last move started; show sets it to 10 so the non-looping explosion begins
     * past its end.
     */
    private float stateTime;

    /**
     * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames.
     */
    private static final int   FRAME_COLS = 4;
    private static final int   FRAME_ROWS = 3;

    // constructor to keep a reference to the main Game class
    public Level8(MainGame g){
        myGame = g;
    }

    /**
     * Order matters: movePhysics runs before moveAnimation so a move started this frame already
     * advances 10 units, and the texture checks run before drawing so a state change shows in the
     * same frame.
     */
    @Override
    public void render(float delta) {
        // clear the screen
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // tell the camera to update its matrices.
        camera.update();

        // tell the SpriteBatch to render in the coordinate system specified by the camera.
        batch.setProjectionMatrix(camera.combined);


        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();

        movePhysics();
        moveAnimation();
        checkSlots();
        checkPlayers();

        // With 12 frames at 0.025 s the explosion lasts 0.3 s after a move sets stateTime to 0;
        // with looping off, getKeyFrame keeps returning the last frame after that.
        stateTime += Gdx.graphics.getDeltaTime();
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);


        // BEGIN DRAWING LAYERS IN ORDER
        batch.begin();

        //Draw the scaled background image
        batch.draw(background, 0, 0, screenWidth, screenHeight);

        // Draws objects
        drawSlots();
        drawPlayers();

        // explosion
        explosionAnimation();
        // Drawn every frame at the selected player, shifted by -23 and -20 and sized 138, so the
        // frame spreads past the 90-unit player on every side; this needs the player list to be
        // non-empty.
        batch.draw(currentFrame, player.get(playerIndex).getX()-23,player.get(playerIndex).getY()-20, 138, 138);

        // Runs inside the batch because it also draws the completion panel, which must cover the
        // players and the explosion.
        checkProgress();
        // end drawing
        batch.end();
        // Runs after batch.end, so no drawing is pending when a button rebuilds the level or
        // switches screens.
        detectButtons();
        wait += delta;
    }

    @Override
    public void show() {

        // Makes the Android Back key arrive in keyDown instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        //set up inputs
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        // input set up
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);


        // these line control the size of the drawing area
        // width and height are actual screen values

        camera = new OrthographicCamera();
        // With y pointing down, y grows toward the bottom of the 480 by 800 world; that is why the
        // background, the dead-player region and the font (third constructor argument) are flipped
        // vertically.
        camera.setToOrtho( true, screenWidth, screenHeight );
        // The viewport covers the whole window, so the virtual world is stretched to the real
        // screen size, and touches are mapped back through camera.unproject.
        Gdx.gl20.glViewport(0,0, (int) width, (int) height);

        MainGame.showAds = true;

        // fonts used
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"),
                Gdx.files.internal("consolas_0.tga"),true);
        font.setColor(Color.WHITE);

        // IMAGES USED:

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

        slotBlue = LoadingScreen.manager.get("slotBlue.png");
        slotBlue.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        slotDead = LoadingScreen.manager.get("slotDead.png");
        slotDead.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        nextLevel = LoadingScreen.manager.get("nextLevel.png");

        background = new TextureRegion(backgroundimage);
        playerViolet = new TextureRegion(playerVioletimage);

        background.flip(false, true);
        playerViolet.flip(false, true);


        // The lists must exist and playerGrey and slotOrange must be loaded before createLevel,
        // which fills the lists and assigns those textures.
        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();

        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // Frames are copied row by row, so frame index = row * 4 + column and the top row plays
        // first, left to right.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }
        explodeAnimation = new Animation(0.025f, explodeFrames);
        stateTime = 10f;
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
    public void hide() {
        // Frees the batch and font made in show; show creates new ones, so the screen can be shown
        // again, but render must not run between hide and the next show.
        batch.dispose();
        font.dispose();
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

        // if Android back button is pressed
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

    // ON TOUCH/CLICK DOWN :

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        //gets the position where the screen was touched
        Vector3 touchPos = new Vector3();
        // Reads the current pointer position instead of screenX and screenY, then maps it through
        // the y-down camera into world units.
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);

        for (int j=0; j<player.size(); j++) {

            // The hit box is the player's square grown by 30 units on every side: for player1 at
            // (196, 240) with size 90 that is x in (166, 316) and y in (210, 360). Dead players
            // are skipped, and the first match in list order wins.
            if (touchPos.x > (player.get(j).getX() - 30) && touchPos.x <
                    (player.get(j).getX() + player.get(j).getWidth()) + 30 && touchPos.y > (player.get(j).getY() - 30) && touchPos.y <
                    (player.get(j).getY() + player.get(j).getHeight()) + 30 && player.get(j).getAlive()) {

                player.get(j).setTouched(true);
                // Collision flags left over from an earlier drag are cleared, so the new selection
                // can move toward any free cell.
                collisionRight = false;
                collisionLeft = false;
                collisionUp = false;
                collisionDown = false;
                playerTouched = true;
                playerIndex = j;
                // stores index of the player touched within the player arraylist
                return false;

            }
        }

        return false;
    }

    // ON TOUCH/CLICK UP :

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // Releasing anywhere deselects every player; a move already under way still finishes,
        // because moveAnimation does not depend on the touch.
        for (int j=0; j<player.size(); j++) {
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

    public void movePhysics() {

        // Acts only while the pointer is still down, a player was selected in touchDown and that
        // player is alive.
        if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {

            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            // For each slot not marked taken, each direction check needs all of these: the touch
            // lies beyond the player's edge on that side, the slot is alive, the slot sits exactly
            // one cell away in the same row or column, and the frame's drag exceeds 1.5 pixels
            // that way.
            for (int i=0; i<slot.size(); i++) {

                // contains all statements that allow for player interaction with free slots

                if (Gdx.input.isTouched() && !slot.get(i).isTaken()) {

                    // RIGHT MOVEMENT
                    if (touchPos.x >= (player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() &&
                            slot.get(i).getX() == (player.get(playerIndex).getX() + player.get(playerIndex).getWidth())  && deltaX > 1.5) {

                        // This condition checks to see if a collision can be detected
                        for (int j=0; j<player.size();j++) {

                            // Looks for any player standing exactly in the target cell. Exact
                            // float equality works because positions change only in steps of 10
                            // and land on the 90-unit grid.
                            if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {

                                collisionRight = true;
                            }
                        }

                        // isMoving stops a second move from starting while this player is still
                        // sliding.
                        if (!collisionRight && !player.get(playerIndex).isMoving()) {

                            // The direction flag drives moveAnimation. The taken mark keeps the
                            // slot from being claimed again on later frames of the same drag.
                            // stateTime 0 restarts the explosion, the slot loses a life and the
                            // player's value drops by the slot's value.
                            player.get(playerIndex).setRight(true);
                            player.get(playerIndex).setMoving(true);
                            slot.get(i).setTaken(true);
                            animationOn = true;
                            stateTime = 0f;
                            slot.get(i).deductLives();
                            player.get(playerIndex).deductValue(slot.get(i).getValue());

                        }

                    }


                    // LEFT MOVEMENT
                    if (touchPos.x <= (player.get(playerIndex).getX()) && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() &&
                            slot.get(i).getX() == (player.get(playerIndex).getX() - player.get(playerIndex).getWidth())  && deltaX < -1.5) {

                        // This condition checks to see if a collision can be detected
                        for (int j=0; j<player.size();j++) {

                            // Mirror of the right-hand check: the target cell is one width lower
                            // in x.
                            if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {

                                collisionLeft = true;
                            }
                        }

                        if (!collisionLeft && !player.get(playerIndex).isMoving()) {

                            player.get(playerIndex).setLeft(true);
                            player.get(playerIndex).setMoving(true);
                            slot.get(i).setTaken(true);
                            animationOn = true;
                            stateTime = 0f;
                            slot.get(i).deductLives();
                            player.get(playerIndex).deductValue(slot.get(i).getValue());

                        }

                    }

                    // DOWN MOVEMENT
                    if (touchPos.y <= (player.get(playerIndex).getY()) && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() &&
                            slot.get(i).getY() == (player.get(playerIndex).getY() - player.get(playerIndex).getHeight())  && deltaY < -1.5) {

                        // This condition checks to see if a collision can be detected
                        for (int j=0; j<player.size();j++) {

                            // Target cell is one height lower in y, toward the top of the screen
                            // in this y-down camera.
                            if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()) {

                                collisionDown = true;
                            }
                        }

                        if (!collisionDown && !player.get(playerIndex).isMoving()) {

                            player.get(playerIndex).setDown(true);
                            player.get(playerIndex).setMoving(true);
                            slot.get(i).setTaken(true);
                            animationOn = true;
                            stateTime = 0f;
                            slot.get(i).deductLives();
                            player.get(playerIndex).deductValue(slot.get(i).getValue());

                        }

                    }

                    // UP MOVEMENT
                    if (touchPos.y >= (player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() &&
                            slot.get(i).getY() == (player.get(playerIndex).getY() + player.get(playerIndex).getHeight())  && deltaY > 1.5) {

                        // This condition checks to see if a collision can be detected
                        for (int j=0; j<player.size();j++) {

                            // Target cell is one height higher in y, toward the bottom of the
                            // screen.
                            if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()) {

                                collisionUp = true;
                            }
                        }

                        // Example: player1 at (196, 240) and the slot at (196, 330). A touch with
                        // y of at least 330 and a deltaY of 2 or more starts a move that carries y
                        // to 330 over nine frames.
                        if (!collisionUp && !player.get(playerIndex).isMoving()) {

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
     * Players start at (196, 240), (376, 420) and (106, 510), each 90 by 90, which is the grid
     * step that movePhysics and moveAnimation rely on.
     */
    public void initializePlayers() {

        // player 1
        Player player1 = new Player(176+20, 210+30, 90f, 90f, 15);
        player1.setTexture(playerGrey);
        player1.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        player.add(player1);

        // player 2
        Player player2 = new Player(356+20, 420, 90f, 90f, 16);
        player2.setTexture(playerGrey);
        player2.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        player.add(player2);

        // player 3
        Player player3 = new Player(86+20, 510, 90f, 90f, 18);
        player3.setTexture(playerGrey);
        player3.image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        player.add(player3);



    }

    // initialize the slot objects
    public void initializeSlots() {


        // Every slot is first built on the cell right of player 0 and takes its size, so player 0
        // must already exist. The add order (slot1, slot8, slot4, slot7, slot6, slot5) fixes the
        // indices that placeSlots uses.
        Slot slot1 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
                player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
        slot1.setTexture(slotOrange);
        slot.add(slot1);

        Slot slot8 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
                player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
        slot8.setTexture(slotOrange);
        slot.add(slot8);

        Slot slot4 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
                player.get(0).getWidth(), player.get(0).getHeight(), 8, 1);
        slot4.setTexture(slotOrange);
        slot.add(slot4);

        Slot slot7 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
                player.get(0).getWidth(), player.get(0).getHeight(), 3, 3);
        slot7.setTexture(slotOrange);
        slot.add(slot7);

        Slot slot6 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
                player.get(0).getWidth(), player.get(0).getHeight(), 7, 2);
        slot6.setTexture(slotOrange);
        slot.add(slot6);

        Slot slot5 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(),
                player.get(0).getWidth(), player.get(0).getHeight(), 6, 2);
        slot5.setTexture(slotOrange);
        slot.add(slot5);

        for (int i=0; i<slot.size(); i++) {

            slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
    }

    // determines the x and y values of each slot
    public void placeSlots() {

        // Positions go by list index, not variable name. Index 0 at (196, 330) is one cell past
        // player1 in y, index 4 at (286, 420) one cell before player2 in x, and index 2 at (106,
        // 420) one cell before player3 in y.
        slot.get(0).setX(196f);
        slot.get(0).setY(240+90);

        slot.get(1).setX(286f);
        slot.get(1).setY(240+90);

        slot.get(2).setX(106f);
        slot.get(2).setY(330+90);

        slot.get(5).setX(196f);
        slot.get(5).setY(420+90);

        slot.get(4).setX(286f);
        slot.get(4).setY(330+90);

        slot.get(3).setX(196f);
        slot.get(3).setY(330+90);
    }

    // draws the players and their values
    public void drawPlayers(){

        for (int i=0; i<player.size(); i++) {

            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(),
                    player.get(i).getWidth(), player.get(i).getHeight());

            if (player.get(i).getAlive()) {

                // The text x offset depends on the digit count: 10 and up at +14, 1 to 9 at +32
                // (width/2 - 13), -1 to -9 at +14, and below -9 at +1 with the font shrunk to
                // 0.95. A value of 0 draws no text, and y is +27.5 for a height of 90.
                if (player.get(i).getValue() > 9) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14,
                            (int) player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
                }

                else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {

                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + (player.get(i).getWidth()/2) - 13,
                            (int) player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
                }

                else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {

                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14,
                            (int) player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
                }
                else if (player.get(i).getValue() < -9) {

                    font.getData().setScale(0.95f);
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1,
                            (int) player.get(i).getY() + (player.get(i).getHeight()/4) + 5);
                }


                // Scale returns to 1 after each alive player, so the shrink for values below -9
                // never carries over to the next text.
                font.getData().setScale(1f);

            }

            // The selection overlay is drawn after the value, so it sits on top of it.
            if (player.get(i).isTouched()) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(),
                        player.get(i).getWidth(), player.get(i).getHeight());
            }

        }
    }

    // draws the slots and their values
    public void drawSlots() {

        for (int i=0 ; i<slot.size(); i++) {

            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(),
                    slot.get(i).getWidth(), slot.get(i).getHeight());

            // Dead slots show no number. For width 90, values above 9 start at x + 19.25 (width/8
            // + 8) and the rest at x + 30.5 (width/4 + 8).
            if (slot.get(i).getAlive()) {

                if (slot.get(i).getValue() > 9) {

                    font.draw(batch, ""+ slot.get(i).getValue(), (int) slot.get(i).getX() + (slot.get(i).getWidth()/8) + 8,
                            (int) slot.get(i).getY() + (slot.get(i).getHeight()/4) + 5);

                }
                else {

                    font.draw(batch, ""+ slot.get(i).getValue(), (int) slot.get(i).getX() + (slot.get(i).getWidth()/4) + 8,
                            (int) slot.get(i).getY() + (slot.get(i).getHeight()/4) + 5);
                }

            }
        }
    }

    public void explosionAnimation() {

        // Clears animationOn once a full second has passed since the last move started.
        if (stateTime >= 1) {

            animationOn = false;
        }
    }

    public void moveAnimation() {

        // contains all statements that allow for player animation movement

        for (int i=0 ; i<player.size(); i++) {

            // A moving player shifts 10 units per frame. After nine frames the shared distance
            // equals the 90-unit width, the flags clear and every slot is freed again, not only
            // the one just used.
            if (player.get(i).getRight()) {

                player.get(i).setX((int) player.get(i).getX() + 10);
                distance += 10;

                animationX = (int) player.get(i).getX();
                animationY = (int) player.get(i).getY();

                // Exact equality needs the cell size to be a multiple of the 10-unit step.
                if (distance == player.get(i).getWidth()) {

                    player.get(i).setRight(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionRight = false;

                    // Allow slots to be able to be taken again
                    for (int j=0; j<slot.size(); j++) {

                        slot.get(j).setTaken(false);
                    }

                }
            }

            if (player.get(i).getLeft()) {

                player.get(i).setX((int) player.get(i).getX() - 10);
                distance -= 10;

                // Left moves count distance down to -90.
                if (distance == -player.get(i).getWidth()) {

                    player.get(i).setLeft(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionLeft = false;

                    // Allow slots to be able to be taken again
                    for (int j=0; j<slot.size(); j++) {

                        slot.get(j).setTaken(false);
                    }

                }
            }

            // +10 y per frame moves toward the bottom of the screen in the y-down camera.
            if (player.get(i).getUp()) {

                player.get(i).setY((int) player.get(i).getY() + 10);
                distance += 10;

                if (distance == player.get(i).getHeight()) {

                    player.get(i).setUp(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionUp = false;

                    // Allow slots to be able to be taken again
                    for (int j=0; j<slot.size(); j++) {

                        slot.get(j).setTaken(false);
                    }

                }
            }

            // -10 y per frame, finishing when distance reaches minus the height.
            if (player.get(i).getDown()) {

                player.get(i).setY((int) player.get(i).getY() - 10);
                distance -= 10;

                if (distance == -player.get(i).getHeight()) {

                    player.get(i).setDown(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionDown = false;

                    // Allow slots to be able to be taken again
                    for (int j=0; j<slot.size(); j++) {

                        slot.get(j).setTaken(false);
                    }

                }
            }

        }
    }

    // creates the level
    public void createLevel() {

        // Order required: slots read player 0's position and size, and placeSlots needs all six
        // slots in the list.
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    // resets the level
    public void resetLevel() {

        // Clears the shared movement state so a reset during a move leaves no partial distance.
        // The objects are then rebuilt, so every player and slot gets its starting value and
        // texture back.
        distance = 0;
        collisionRight = false;
        collisionLeft = false;
        collisionUp = false;
        collisionDown = false;

        slot.clear();
        player.clear();

        createLevel();

    }

    // controls the state of the slots
    public void checkSlots() {

        for (int i=0; i<slot.size(); i++) {

            // Texture follows lives: 1 orange, 2 green, 3 blue. The dead check comes last, so a
            // dead slot shows slotDead whatever its lives.
            if (slot.get(i).getLives() == 1) {

                slot.get(i).setTexture(slotOrange);
                slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }

            if ((slot.get(i).getLives() == 2)) {

                slot.get(i).setTexture(slotGreen);
                slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }

            if ((slot.get(i).getLives() == 3)) {

                slot.get(i).setTexture(slotBlue);
                slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }

            if (!slot.get(i).getAlive() ) {

                // Assigns the image field directly instead of calling setTexture.
                slot.get(i).image = slotDead;
                slot.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
        }
    }

    // controls the state of the players
    public void checkPlayers() {

        for (int i=0; i<player.size();i++) {

            // Re-applied every frame for each player that is no longer alive.
            if (!player.get(i).getAlive()) {

                player.get(i).setTexture(playerVioletimage);
                player.get(i).image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
        }
    }

    // checks to see if the level is completed by checking that all players are non-active
    // and if so will display the "Next Level" button
    public void checkProgress() {

        // Counts players that are no longer alive; completion triggers only when the count reaches
        // the list size, so an empty list never completes. The method runs every frame, so once
        // complete the flag and save repeat each frame.
        int x=0;

        for (int i=0; i<player.size();i++) {

            if (!player.get(i).getAlive()) {

                x++;
                if (x == player.size()) {

                    levelComplete = true;
                    Container.level8 = true;
                    Container.save();
                }
            }
        }

        if (levelComplete) {
            // Panel at (35, 213), 419 by 274. The three completion-button regions in detectButtons
            // all lie inside it.
            batch.draw(nextLevel, 35, 600 - 387, 419, 274);
        }
    }

    /**
     * justTouched fires once per press. Bottom-bar regions (reset x > 390, y > 700; back 201 < x <
     * 289, y > 728; menu x < 100, y > 720) work only before completion, and panel regions only
     * after.
     */
    public void detectButtons() {

        // detects if touch has been made
        if (Gdx.input.justTouched()){

            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            // clicks reset button
            if (touchPos.x > (350+40) && touchPos.y>(800 - 100) && !levelComplete){
                // Rebuilds the level in place; levelComplete is already false here.
                resetLevel();
            }

            // clicks the back button
            if (touchPos.x > (161+40) && touchPos.x < (249+40) && touchPos.y > (800 - 72) && !levelComplete){
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }

            // clicks back button after completion
            if (touchPos.x > (11+40) && touchPos.x < (94+40) && touchPos.y > (600 - 197) && touchPos.y < (600 - 131) && levelComplete){
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }

            // clicks the main menu button
            if (touchPos.x < 100 && touchPos.y>(800 - 80) && !levelComplete){
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }

            // clicks the reset button after completion
            if (touchPos.x > (307+60) && touchPos.x < (382+60) && touchPos.y > (600 - 197) && touchPos.y < (600 - 128) && levelComplete){
                // levelComplete is cleared before resetLevel so the panel stops drawing and the
                // bottom-bar buttons work again; Container.level8 stays set.
                levelComplete = false;
                resetLevel();
            }

            // clicks the next level button after completion
            if (touchPos.x > (108+40) && touchPos.x < (313+40) && touchPos.y > (600 - 293) && touchPos.y < (600 - 133) && levelComplete){
                Gdx.input.setInputProcessor(null);
                // Saves once more before the input processor's replacement screen, Level9, takes
                // over.
                Container.save();
                myGame.setScreen(new Level9(myGame));
            }
        }
    }
}
