/*
 * Runs one libGDX level in which three numbered pieces sit on a grid above eight numbered slots,
 * and the user drags a selected piece onto an adjacent slot. show() loads shared textures and
 * builds the level through createLevel(). Each frame, render() reads the drag delta, starts moves
 * in movePhysics(), steps them in moveAnimation(), restyles slots and pieces, draws everything
 * with the explosion frame, and then checks the on-screen buttons. touchDown() chooses the piece
 * that movePhysics() acts on through playerIndex, and touchUp() releases it. When every piece
 * reports not alive, the level is marked done and saved, and a panel offers replay, level select
 * or the next level.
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
 * Serves as both the Screen and its own InputProcessor; the scene2d handle() returns false, so it
 * never consumes an event.
 */
public class Level3 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

    /**
     * Pieces built in initializePlayers(); list order matters because initializeSlots() reads
     * index 0 and playerIndex indexes into this list.
     */
    public ArrayList<Player> player;
    /**
     * Holds exactly eight slots after initializeSlots(); placeSlots() addresses them by the fixed
     * indices 0 to 7.
     */
    public ArrayList<Slot> slot;
    public SpriteBatch batch;
    private OrthographicCamera camera;
    private BitmapFont font;
    /**
     * Virtual world size in camera units; all positions, hit boxes and button regions below are in
     * this 480 by 800 space, not in device pixels.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    private float width;
    private float height;
    private TextureRegion background;
    private TextureRegion playerViolet;
    private Texture backgroundimage;
    private Texture playerVioletimage;
    private Texture playerSelected;
    private Texture nextLevel;
    private InputMultiplexer plexer;
    private boolean levelComplete = false;
    /**
     * Units travelled by the current move, shared by all pieces; it counts up by 10 for right or
     * up moves and down by 10 for left or down moves, and a move ends when it reaches plus or
     * minus the piece's width or height.
     */
    private int distance = 0;
    /**
     * Set when another piece stands in the target cell in that direction; cleared by touchDown(),
     * by the end of a move in that direction, and by resetLevel().
     */
    private boolean collisionLeft = false;
    private boolean collisionRight = false;
    private boolean collisionUp = false;
    private boolean collisionDown = false;
    /**
     * Per-frame pointer movement from Gdx.input, in screen pixels; movePhysics() needs more than
     * 1.5 in the move direction before it starts a move.
     */
    private int deltaX = 0;
    private int deltaY = 0;
    /**
     * Seconds accumulated by render() since show(); keyDown() ignores the back key until this
     * reaches 0.1.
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


    private boolean playerTouched = false;
    /**
     * Index into player of the piece last picked by touchDown(); movePhysics() moves it and
     * render() draws the explosion over it. It starts at 0, so the explosion frame sits on the
     * first piece before any touch.
     */
    private int playerIndex = 0;

    //Slot
    private Texture slotOrange;
    private Texture slotGreen;
    private Texture slotBlue;
    private Texture slotDead;

    //Player
    private Texture playerGrey;

    // To display the current frame.
    private TextureRegion currentFrame;
    private TextureRegion[] explodeFrames;
    //My Game
    private MainGame myGame;

    /**
     * Keeps the game so that the buttons and the back key can switch screens through setScreen().
     */
    public Level3(MainGame g) {
        myGame = g;
    }

    /**
     * The explosion sheet is cut into a 4 by 3 grid, giving 12 frames.
     */
    private static final int    FRAME_COLS = 4;
    private static final int FRAME_ROWS = 3;
    private Animation<TextureRegion> explodeAnimation;
    private Texture explodeSheet;
    // A variable for tracking elapsed time for the animation
    private float stateTime;

    @Override
    public void show() {


        // Routes the Android back key into keyDown() instead of leaving it to the system.
        Gdx.input.setCatchBackKey(true);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        batch = new SpriteBatch();

        // Input goes through a multiplexer that holds only this screen, so touchDown(), touchUp()
        // and keyDown() receive the events.
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);
        camera = new OrthographicCamera();
        // Y-down camera over the 480 by 800 virtual area, so y grows toward the bottom of the
        // screen; this is why the background region, the violet region and the font are all
        // flipped vertically.
        camera.setToOrtho(true, screenWidth, screenHeight);

        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);


        MainGame.showAds = false;

        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // Textures come from the loader's shared AssetManager, so they must have finished loading
        // before this screen is shown; linear filtering smooths them when they are scaled.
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


        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();

        // Needs the two lists created just above, because it fills them.
        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        // Split the sheet into a 2D array of equally sized frames.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet,
                explodeSheet.getWidth() / FRAME_COLS,
                explodeSheet.getHeight() / FRAME_ROWS);

        // Place the regions into a 1D array in the correct order, starting from the top
        // left, going across first. The Animation constructor requires a 1D array.
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        // Initialize the Animation with the frame interval and array of frames
        explodeAnimation = new Animation(0.025f, explodeFrames);

        // Starting past the animation's 0.3 s length (12 frames at 0.025 s) makes the non-looping
        // getKeyFrame() return the final frame, so the sequence does not play until a move sets
        // stateTime back to 0.
        stateTime = 10f;


    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // Read once per frame before movePhysics(), which compares these deltas against 1.5 to
        // decide the drag direction.
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();

        // Starts any new move, steps active moves by 10 units, then picks slot and piece textures
        // from their current state, all before anything is drawn.
        movePhysics();
        moveAnimation();
        checkSlots();
        checkPlayers();

        // Accumulate elapsed animation time
        stateTime += Gdx.graphics.getDeltaTime();

        // Get current frame of animation for the current stateTime
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

        batch.begin();

        batch.draw(background, 0, 0, screenWidth, screenHeight);
        drawSlots();
        drawPlayers();
        explosionAnimation();

        // The frame is drawn 138 units square and offset by -23 and -20, so it covers the selected
        // 90-unit piece and overlaps it on every side.
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);

        // Called between begin() and end() because it may draw the completion panel.
        checkProgress();

        batch.end();

        // Runs after end(), so a button that resets the level or changes screen acts on a finished
        // frame.
        detectButtons();

        wait += delta;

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
        // Frees the batch and the font that show() creates, and show() builds new ones if the
        // screen is shown again; the textures come from the AssetManager and are not disposed
        // here.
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
        // The 0.1 s guard drops a back press that arrives as the screen opens. The input processor
        // is cleared before the switch so this screen gets no further events.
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
        // Reads the current pointer from Gdx.input and unprojects it into the y-down virtual space
        // so it can be compared with piece coordinates.
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);

        camera.unproject(touchPos);

        for (int j = 0; j < player.size(); j++) {

            // The hit box is the piece grown by 30 units on each side, so the piece at (196, 60)
            // accepts x in (166, 316) and y in (30, 180). Dead pieces cannot be picked, and the
            // first match in list order wins; a touch at x 180 overlaps the boxes of the pieces at
            // 196 and 106, and the piece at 196 is picked. Selecting clears all four collision
            // flags so the new piece starts unblocked.
            if (touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player.get(j).getAlive()) {
                player.get(j).setTouched(true);
                collisionLeft = false;
                collisionRight = false;
                collisionUp = false;
                collisionDown = false;
                playerTouched = true;
                playerIndex = j;
                break;
            }


        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Releasing any pointer deselects every piece and stops movePhysics() from starting moves;
        // a move already under way keeps running in moveAnimation().
        for (int j = 0; j < player.size(); j++) {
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
        // Works only while a finger is down on a selected piece that is still alive.
        if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {

            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);

            camera.unproject(touchPos);


            // Each slot is tested against all four directions. A direction fires only when the
            // slot is not taken, is alive, and sits exactly one piece-size away on the same row or
            // column, while the finger lies past that side of the piece and the drag delta points
            // that way by more than 1.5.
            for (int i = 0; i < slot.size(); i++) {

                // For a right move the slot's x must equal the piece's x plus its width; for
                // example, a piece at x 106 with width 90 needs a slot at x 196 on the same y.
                if (((Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5))) {
                    // Right

                    for (int a = 0; a < player.size(); a++) {

                        // A piece already in the target cell blocks the move; the selected piece
                        // never matches itself, because its own x differs from its x plus its
                        // width.
                        if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(a).getX() && player.get(playerIndex).getY() == player.get(a).getY()) {
                            collisionRight = true;
                        }

                    }

                    // isMoving() stops a second move from starting mid-step, and marking the slot
                    // taken stops the same slot from being used again on later frames of the same
                    // drag. Resetting stateTime to 0 replays the explosion, and the slot's value
                    // is passed to the piece's deductValue().
                    if (!collisionRight && !player.get(playerIndex).isMoving()) {
                        player.get(playerIndex).setRight(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }

                }

                // For a left move the slot must sit at the piece's x minus its width, with the
                // finger at or left of the piece's left edge and a leftward drag.
                if (((Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5))) {
                    //Left

                    for (int a = 0; a < player.size(); a++) {

                        if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(a).getX() && player.get(playerIndex).getY() == player.get(a).getY()) {
                            collisionLeft = true;

                        }

                    }

                    if (!collisionLeft && !player.get(playerIndex).isMoving()) {
                        player.get(playerIndex).setLeft(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());

                    }
                }

                // This branch moves toward smaller y, which the y-down camera shows toward the top
                // of the screen. The slot must sit at the piece's y minus its height; for example,
                // a piece at y 150 with height 90 needs a slot at y 60.
                if (((Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5))) {
                    //Down

                    for (int a = 0; a < player.size(); a++) {

                        if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(a).getY() && player.get(playerIndex).getX() == player.get(a).getX()) {
                            collisionDown = true;
                        }

                    }

                    if (!collisionDown && !player.get(playerIndex).isMoving()) {
                        player.get(playerIndex).setDown(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());

                    }


                }

                // This branch moves toward larger y, lower on the screen here. The slot must sit
                // at the piece's y plus its height; for example, the piece at (196, 60) reaches
                // the slot placed at (196, 150).
                if (((Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5))) {
                    // UP

                    for (int a = 0; a < player.size(); a++) {

                        if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(a).getY() && player.get(playerIndex).getX() == player.get(a).getX()) {
                            collisionUp = true;
                        }

                    }

                    if (!collisionUp && !player.get(playerIndex).isMoving()) {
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

    /**
     * Builds three 90 by 90 pieces on one row at x 196, 106 and 286, spaced exactly one
     * piece-width apart so that the exact-equality neighbour tests in movePhysics() line up. The
     * piece at x 196 must stay first because initializeSlots() copies its size and position.
     */
    public void initializePlayers() {
        // Player1

        Player np = new Player(196, 60, 90, 90, 5);

        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        player.add(np);

        // Player2

        Player np1 = new Player(106, 60, 90, 90, 7);

        np1.setTexture(playerGrey);
        np1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        player.add(np1);

        // Player3

        Player np2 = new Player(286, 60, 90, 90, 6);

        np2.setTexture(playerGrey);
        np2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        player.add(np2);
    }

    /**
     * Creates eight slots, all first placed in the cell to the right of player 0 and sized like
     * it. They differ only in their last two constructor arguments: four take (1, 1), then one
     * each takes (1, 2), (2, 1), (2, 2) and (2, 3). placeSlots() then moves them to their real
     * cells.
     */
    public void initializeSlots() {
        // Slots

        for (int i = 0; i < 4; i++) {
            Slot ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);

            ns.setTexture(slotOrange);
            slot.add(ns);


        }
        Slot ns0 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);

        ns0.setTexture(slotOrange);
        slot.add(ns0);

        Slot ns1 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);

        ns1.setTexture(slotOrange);
        slot.add(ns1);

        Slot ns2 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);

        ns2.setTexture(slotOrange);
        slot.add(ns2);

        Slot ns3 = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 3);

        ns3.setTexture(slotOrange);
        slot.add(ns3);

        // Applies linear filtering to each slot's texture once all eight exist.
        for (int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }


    }

    /**
     * Lays the eight slots on the 90-unit grid below the pieces' row at y 60: a four-cell column
     * at x 196 (y 150, 240, 330, 420) and two-cell columns at x 106 and x 286 (y 150, 240). The
     * indices follow creation order in initializeSlots(), so reordering that method changes which
     * slot lands where.
     */
    public void placeSlots() {


        slot.get(4).setX(196);
        slot.get(4).setY(150);

        slot.get(7).setX(196);
        slot.get(7).setY(240);

        slot.get(0).setX(196);
        slot.get(0).setY(330);

        slot.get(1).setX(196);
        slot.get(1).setY(420);

        slot.get(5).setX(106);
        slot.get(5).setY(150);

        slot.get(6).setX(106);
        slot.get(6).setY(240);

        slot.get(2).setX(286);
        slot.get(2).setY(150);

        slot.get(3).setX(286);
        slot.get(3).setY(240);

    }

    /**
     * Draws each piece's region, then the value of each piece that is alive, then the selection
     * overlay on top of a touched piece.
     */
    public void drawPlayers() {

        for (int i = 0; i < player.size(); i++) {

            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());

            if (player.get(i).getAlive()) {
                // The text's x offset depends on how many characters the value needs. With width
                // 90, a value of 7 starts at x + 32, a value such as 12 or -5 starts at x + 14,
                // and a value below -9 starts at x + 1 with the font shrunk to 0.95. A value of
                // exactly 0 matches no branch and draws no text.
                if (player.get(i).getValue() > 9) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + (player.get(i).getHeight() / 4) + 5);
                } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + (player.get(i).getWidth() / 2) - 13, (int) player.get(i).getY() + (player.get(i).getHeight() / 4) + 5);
                } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + (player.get(i).getHeight() / 4) + 5);
                } else if (player.get(i).getValue() < -9) {
                    font.getData().setScale(0.95f);
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1, (int) player.get(i).getY() + (player.get(i).getHeight() / 4) + 5);
                }
                // Restores full scale after each living piece so the 0.95 shrink never carries
                // over to other text.
                font.getData().setScale(1);


            }

            if (player.get(i).isTouched()) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            }
        }
    }

    /**
     * Alive slots show their value. For a 90-unit slot, two-digit values start at about x + 19 and
     * single-digit values at about x + 30.
     */
    public void drawSlots() {
        for (int i = 0; i < slot.size(); i++) {

            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());

            if (slot.get(i).getAlive()) {

                if (slot.get(i).getValue() > 9) {
                    font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + (slot.get(i).getWidth() / 8) + 8, (int) slot.get(i).getY() + (slot.get(i).getHeight() / 4) + 5);
                } else {
                    font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + (slot.get(i).getWidth() / 4) + 8, (int) slot.get(i).getY() + (slot.get(i).getHeight() / 4) + 5);
                }
            }

        }
    }

    /**
     * Clears animationOn once one second has passed since the last move started.
     */
    public void explosionAnimation() {
        if (stateTime >= 1) {
            animationOn = false;
        }
    }


    /**
     * Steps every moving piece 10 units per frame in the direction given by its flag. Ending a
     * move clears the direction and moving flags and the matching collision flag, resets distance,
     * and frees every slot's taken flag so that new moves can use the slots.
     */
    public void moveAnimation() {

        for (int i = 0; i < player.size(); i++) {

            if (player.get(i).getRight()) {
                player.get(i).setX((int) player.get(i).getX() + 10);
                distance += 10;
                animationX = (int) player.get(i).getX();
                animationY = (int) player.get(i).getY();

                // The exact-equality stop relies on the size being a multiple of 10; a 90-unit
                // piece stops after 9 steps of 10.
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
     * The order is required: slots copy player 0's size and position, and placeSlots() indexes all
     * eight slots.
     */
    public void createLevel() {
        initializePlayers();
        initializeSlots();
        placeSlots();

    }

    /**
     * Rebuilds pieces and slots from scratch and clears the move state; levelComplete stays as it
     * is, so a caller that needs it cleared must do so itself.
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
     * Picks each slot's texture from its lives on every frame: 1 gives orange, 2 green and 3 blue.
     * A slot that is not alive then gets the dead texture, which overrides any colour set earlier
     * in the same pass.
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

            if (!slot.get(i).getAlive()) {
                slot.get(i).image = slotDead;
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    /**
     * Gives each piece that is not alive the violet texture; alive pieces keep whatever texture
     * they already have.
     */
    public void checkPlayers() {
        for (int i = 0; i < player.size(); i++) {
            if (!player.get(i).getAlive()) {
                player.get(i).setTexture(playerVioletimage);
                player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    /**
     * Counts pieces that are not alive. Only when the count reaches the list size, here all three,
     * does it mark the level complete, set Container.level3 and save. While the level is complete,
     * the result panel is drawn at (35, 213), 419 by 274 units.
     */
    public void checkProgress() {
        int x = 0;
        for (int i = 0; i < player.size(); i++) {
            if (!player.get(i).getAlive()) {
                x++;

                if (x == player.size()) {

                    levelComplete = true;
                    Container.level3 = true;
                    Container.save();


                }
            }

        }

        if (levelComplete) {
            batch.draw(nextLevel, 35, 213, 419, 274);
        }
    }

    /**
     * Acts only on the frame a touch begins and tests the unprojected point against fixed regions
     * of the 480 by 800 space. During play, the bottom-right corner (x > 390, y > 700) resets, x
     * 201 to 289 with y > 728 opens level select, and x < 100 with y > 720 opens the main menu.
     * Once the level is complete, only the three panel regions respond.
     */
    public void detectButtons() {
        if (Gdx.input.justTouched()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);

            camera.unproject(touchPos);


            if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) {
                resetLevel();

            }

            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));

            }

            // The panel's left button, x 51 to 134 and y 403 to 469, opens level select.
            if ((touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469) && levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));

            }

            if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }

            // The panel's right button replays the level; levelComplete must be cleared here
            // because resetLevel() leaves it set.
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
                levelComplete = false;
                resetLevel();
            }

            // The panel's centre, x 148 to 353 and y 307 to 467, saves and opens Level4, with the
            // input processor cleared first so this screen stops receiving events.
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
                Gdx.input.setInputProcessor(null);
                Container.save();
                myGame.setScreen(new Level4(myGame));
            }
        }
    }

}
