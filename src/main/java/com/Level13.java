/*
 * Runs one puzzle level as a libGDX screen where three numbered player tiles sit on a 90-unit grid
 * among twelve numbered slot tiles. While touchDown has selected a player, each render frame does
 * three things: movePhysics starts a slide into an adjacent live slot from the drag delta,
 * moveAnimation advances it 10 units a frame, and checkSlots and checkPlayers pick textures from
 * the resulting state. Slots, players, the explosion frame and, once every player is dead, the
 * completion panel are then drawn. detectButtons maps taps in fixed world regions to reset, menu
 * and next-level actions. show must run before render, since it builds everything render uses.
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
 * Acts as its own input processor: show registers it in a multiplexer, and touchDown and touchUp
 * maintain the selection that render's per-frame polling reads. handle and most of the
 * InputProcessor callbacks do nothing and return false.
 */
public class Level13 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

    /**
     * The explosion sheet is cut into a 4-by-3 grid, giving 12 frames that show reads row by row.
     */
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 3;

    /**
     * World size in camera units. Every tile position, hit box and button rectangle below is in
     * this 480-by-800 space, independent of the real window size that show stores in width and
     * height.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public SpriteBatch batch;

    private TextureRegion background;
    private Texture backgroundimage;

    private OrthographicCamera camera;
    private Texture playerGrey;
    private Texture playerVioletimage;
    private TextureRegion playerViolet;
    private Texture playerSelected;
    private Texture slotOrange;
    private Texture slotGreen;
    private Texture slotBlue;
    private Texture slotDead;
    private Texture nextLevel;
    /**
     * Set by checkProgress once every player is dead. It switches detectButtons from the in-level
     * buttons to the completion panel's regions and makes checkProgress draw the panel.
     */
    private boolean levelComplete = false;

    public ArrayList<Slot> slot;
    public ArrayList<Player> player;
    private float width;
    private float height;
    private BitmapFont font;

    /**
     * Signed distance the current slide has covered, shared by all players. moveAnimation adds or
     * subtracts 10 per frame and ends the slide when it reaches plus or minus one tile width or
     * height, e.g. 9 frames for a 90-unit tile.
     */
    private int distance = 0;
    /**
     * Each flag is set when another player already occupies the target cell in that direction,
     * which blocks the move. It is cleared by touchDown, resetLevel and the end of a slide in that
     * same direction.
     */
    private boolean collisionLeft = false;
    private boolean collisionRight = false;
    private boolean collisionUp = false;
    private boolean collisionDown = false;

    private Animation<TextureRegion> explodeAnimation;
    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;
    private TextureRegion currentFrame;
    /**
     * Seconds into the explosion animation. It starts at 10, well past the 0.3 s that 12 frames at
     * 0.025 s take, so before any move the non-looping animation already returns its last frame;
     * movePhysics sets it back to 0 to replay it.
     */
    private float stateTime;

    /**
     * Pointer movement since the last frame, read at the top of render. movePhysics needs more
     * than 1.5 in the drag direction before it starts a slide.
     */
    private int deltaX = 0;
    private int deltaY = 0;
    /**
     * Seconds of render time accumulated on this screen; keyDown ignores the back key until it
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

    /**
     * Selection state written by touchDown and cleared by touchUp. playerIndex keeps its last
     * value after release, so render still draws the explosion frame at that player, and at player
     * 0 before any selection.
     */
    private boolean playerTouched = false;
    private int playerIndex = 0;

    /**
     * Used only to switch to another screen.
     */
    private MainGame myGame;
    private InputMultiplexer plexer;

    public Level13(MainGame g) {
        myGame = g;
    }

    /**
     * Order matters here. The drag deltas are read before movePhysics so it sees this frame's
     * motion, and movePhysics runs before moveAnimation so a slide takes its first 10-unit step in
     * the frame it starts. checkSlots and checkPlayers swap textures before anything is drawn, and
     * the tap handling, which can rebuild the lists or switch screens, runs after all drawing for
     * the frame.
     */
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
        // Passing false means no looping: once stateTime passes the end of the last frame, that
        // last frame keeps being returned.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

        batch.begin();
        batch.draw(background, 0, 0, screenWidth, screenHeight);

        drawSlots();
        drawPlayers();

        explosionAnimation();
        // The 138-unit explosion is offset by -23 and -20 so it roughly centers on a 90-unit tile,
        // since (138 - 90) / 2 = 24.
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
        checkProgress();
        batch.end();

        detectButtons();
        wait += delta;
    }

    /**
     * Order is required. initializeSlots sizes each slot from player 0, and placeSlots indexes
     * slots 0 to 11, so the players must exist first and all twelve slots must exist before
     * placement.
     */
    public void createLevel() {
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Clears both lists and rebuilds them from the same constructor arguments. levelComplete,
     * playerIndex and playerTouched are not touched here, so callers that need a cleared
     * levelComplete set it themselves.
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

    @Override
    public void show() {

        // Catches the Android back key so it reaches keyDown, which maps it to the main menu.
        Gdx.input.setCatchBackKey(true);

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        batch = new SpriteBatch();

        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);

        camera = new OrthographicCamera();
        // Passing true makes y grow downward, so a larger y is lower on the screen in every hit
        // test below. The background, the violet player region and the font are flipped to appear
        // upright under this camera.
        camera.setToOrtho(true, screenWidth, screenHeight);
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);

        MainGame.showAds = true;

        // The final true flips the glyphs to match the y-down camera.
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // Textures come already loaded from the shared LoadingScreen asset manager; hide disposes
        // only the batch and font that this method creates.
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

        // Both regions are flipped vertically to counter the y-down camera.
        background.flip(false,true);
        playerViolet.flip(false,true);

        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();
        // The lists must exist before createLevel fills them.
        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Each cell is the sheet size divided by the grid, e.g. a 400-by-300 sheet gives
        // 100-by-100 frames.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet,
                explodeSheet.getWidth() / FRAME_COLS,
                explodeSheet.getHeight() / FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }
        // Twelve frames at 0.025 s each last 0.3 s in total.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        stateTime = 10f;
    }

    /**
     * Acts only while a touch is held on a selected, alive player. Four direction checks are tried
     * for each slot that is not yet taken. Each one needs the touch past the player's edge on that
     * side, a live slot in the same row or column exactly one tile away, and a drag delta beyond
     * 1.5 in that direction. Example: a player at (196, 420) with width 90 and a live slot at
     * (286, 420) start a right slide when the touch x is at least 286 and deltaX is above 1.5.
     */
    public void movePhysics() {
        if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts window pixels into the 480-by-800 y-down world so the touch can be compared
            // with tile coordinates.
            camera.unproject(touchPos);
            for (int i = 0; i < slot.size(); i++) {
                if (Gdx.input.isTouched() && !slot.get(i).isTaken()) {
                    if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(
                            playerIndex
                    ).getY() == slot.get(i).getY() && slot.get(i).getAlive()) {
                        if (slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth()
                                && deltaX > 1.5) {
                            for (int a = 0; a < player.size(); a++) {
                                // Any player already sitting in the target cell sets
                                // collisionRight. The flag stays set until a right slide ends, a
                                // new touch selects a player, or the level resets.
                                if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(a)
                                        .getX() && player.get(playerIndex).getY() == player.get(a).getY()) {
                                    collisionRight = true;
                                }
                            }
                            // isMoving stops a second slide from starting before the current one
                            // finishes. Marking the slot taken keeps the later direction checks in
                            // this iteration from acting on it, and setting stateTime to 0 replays
                            // the explosion at the selected player.
                            if (!collisionRight && !player.get(playerIndex).isMoving()) {
                                player.get(playerIndex).setRight(true);
                                player.get(playerIndex).setMoving(true);
                                slot.get(i).setTaken(true);
                                animationOn = true;
                                stateTime = 0;
                                // The slot's deductLives and the player's deductValue with the
                                // slot's value run once per started slide. checkSlots and
                                // checkPlayers then pick textures from the resulting lives and
                                // alive states.
                                slot.get(i).deductLives();
                                player.get(playerIndex).deductValue(slot.get(i).getValue());
                            }
                        }
                    }
                }
                // Left: the touch must be at or left of the player's left edge, and the slot must
                // sit exactly one width to the left, e.g. a player at x 196 needs a slot at x 106.
                if (Gdx.input.isTouched() && !slot.get(i).isTaken()) {
                    if (touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i)
                            .getY() && slot.get(i).getAlive()) {
                        if (slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()
                                && deltaX < -1.5) {
                            for (int a = 0; a < player.size(); a++) {
                                if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(a)
                                        .getX() && player.get(playerIndex).getY() == player.get(a).getY()) {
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
                    }
                }
                // Under the y-down camera a smaller y is higher on screen. This branch needs the
                // touch at or above the player's top edge, the slot one height above, and an
                // upward drag (deltaY below -1.5); it sets the down flag, which moveAnimation
                // turns into a decreasing y.
                if (Gdx.input.isTouched() && !slot.get(i).isTaken()) {
                    if (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i)
                            .getX() && slot.get(i).getAlive()) {
                        if (slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight()
                                && deltaY < -1.5) {
                            for (int a = 0; a < player.size(); a++) {
                                if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(a)
                                        .getY() && player.get(playerIndex).getX() == player.get(a).getX()) {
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
                    }
                }
                // Mirror of the previous branch: the touch must be at or below the bottom edge,
                // the slot one height below and the drag downward (deltaY above 1.5). It sets the
                // up flag, which moveAnimation turns into an increasing y.
                if (Gdx.input.isTouched() && !slot.get(i).isTaken()) {
                    if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(
                            playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()) {
                        if (slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()
                                && deltaY > 1.5) {
                            for (int a = 0; a < player.size(); a++) {
                                if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(a)
                                        .getY() && player.get(playerIndex).getX() == player.get(a).getX()) {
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
        }
    }

    /**
     * Three players on the grid: two on row y = 420 at columns 16 and 196, and one on row y = 510
     * at column 376.
     */
    public void initializePlayers() {
        Player np = new Player(16, 420, 90, 90, 27);
        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np);
        Player np1 = new Player(196, 420, 90, 90, 12);
        np1.setTexture(playerGrey);
        np1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np1);
        Player np2 = new Player(376, 510, 90, 90, 24);
        np2.setTexture(playerGrey);
        np2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np2);
    }

    /**
     * Every slot is built at player 0's right-hand neighbor with player 0's size, so all tiles
     * share one size. placeSlots assigns the real positions afterwards, and only the last two
     * constructor arguments differ between slots.
     */
    public void initializeSlots() {

        Slot ns = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 1, 1
        );
        ns.setTexture(slotOrange);
        slot.add(ns);
        Slot ns1 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 8, 1
        );
        ns1.setTexture(slotOrange);
        slot.add(ns1);
        Slot ns2 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 2, 2
        );
        ns2.setTexture(slotOrange);
        slot.add(ns2);
        Slot ns3 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 5, 1
        );
        ns3.setTexture(slotOrange);
        slot.add(ns3);
        Slot ns4 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 3, 1
        );
        ns4.setTexture(slotOrange);
        slot.add(ns4);
        Slot ns5 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 2, 1
        );
        ns5.setTexture(slotOrange);
        slot.add(ns5);
        Slot ns6 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 4, 2
        );
        ns6.setTexture(slotOrange);
        slot.add(ns6);
        Slot ns7 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 2, 2
        );
        ns7.setTexture(slotOrange);
        slot.add(ns7);
        Slot ns8 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 6, 1
        );
        ns8.setTexture(slotOrange);
        slot.add(ns8);
        Slot ns9 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 3, 2
        );
        ns9.setTexture(slotOrange);
        slot.add(ns9);
        Slot ns10 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 1, 2
        );
        ns10.setTexture(slotOrange);
        slot.add(ns10);

        Slot ns11 = new Slot(
                (int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(),
                player.get(0).getHeight(), 7, 2
        );
        ns11.setTexture(slotOrange);
        slot.add(ns11);

        for (int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Places slots on grid cells that no player holds. Columns are 16 + 90k for k = 0 to 4 and
     * rows are 240, 330, 420 and 510, matching the 90 passed to the Player constructors. The
     * adjacency and collision equalities in movePhysics rely on that match. The list needs at
     * least twelve slots.
     */
    public void placeSlots() {
        slot.get(0).setX(196);
        slot.get(0).setY(240);
        slot.get(1).setX(106);
        slot.get(1).setY(330);
        slot.get(2).setX(196);
        slot.get(2).setY(330);
        slot.get(3).setX(286);
        slot.get(3).setY(330);
        slot.get(4).setX(376);
        slot.get(4).setY(330);
        slot.get(5).setX(106);
        slot.get(5).setY(420);
        slot.get(6).setX(286);
        slot.get(6).setY(420);
        slot.get(7).setX(376);
        slot.get(7).setY(420);
        slot.get(8).setX(16);
        slot.get(8).setY(510);
        slot.get(9).setX(106);
        slot.get(9).setY(510);
        slot.get(10).setX(196);
        slot.get(10).setY(510);
        slot.get(11).setX(286);
        slot.get(11).setY(510);
    }

    /**
     * Draws each player's region, then the value of each alive player with a horizontal offset
     * chosen by digit count and sign, e.g. 7 at x + 90 / 2 - 13 = x + 32 and 12 at x + 14. A value
     * of 0 draws no text. The selection overlay is drawn last so it covers the tile.
     */
    public void drawPlayers() {
        for (int i = 0; i < player.size(); i++) {
            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player
                    .get(i).getHeight());
            if (player.get(i).getAlive()) {
                if (player.get(i).getValue() > 9) {
                    font.draw(
                            batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player
                                    .get(i).getHeight() / 4 + 5
                    );
                } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                    font.draw(
                            batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + player.get(i).getWidth() / 2 - 13,
                            (int) player.get(i).getY() + player.get(i).getHeight() / 4 + 5
                    );
                } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                    font.draw(
                            batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player
                                    .get(i).getHeight() / 4 + 5
                    );
                } else if (player.get(i).getValue() < -9) {
                    // Values below -9 are drawn at 0.95 scale starting at x + 1. The scale is
                    // reset to 1 right after each alive player's text, so no later text inherits
                    // it.
                    font.getData().setScale(0.95f);
                    font.draw(
                            batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player
                                    .get(i).getHeight() / 4 + 5
                    );
                }
                font.getData().setScale(1);
            }
            if (player.get(i).isTouched()) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player
                        .get(i).getHeight());
            }

        }
    }

    /**
     * Slot values above 9 start at x + width / 8 + 8, which is 19 for a 90-wide tile under integer
     * division; other values start at x + width / 4 + 8, which is 30. Dead slots are drawn without
     * a number.
     */
    public void drawSlots() {

        for (int i = 0; i < slot.size(); i++) {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i)
                    .getHeight());
            if (slot.get(i).getAlive()) {
                if (slot.get(i).getValue() > 9) {
                    font.draw(
                            batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8, (int) slot
                                    .get(i).getY() + slot.get(i).getHeight() / 4 + 5
                    );
                } else {
                    font.draw(
                            batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8, (int) slot
                                    .get(i).getY() + slot.get(i).getHeight() / 4 + 5
                    );
                }
            }
        }
    }

    public void explosionAnimation() {
        if (stateTime >= 1) animationOn = false;
    }

    /**
     * Moves each player whose direction flag is set by 10 units this frame and adds the step to
     * the shared distance. When distance reaches one tile, e.g. 90 after 9 frames, the flag,
     * moving state, distance and matching collision flag reset and every slot's taken mark is
     * released. Left and down run distance negative to -width or -height. The end test is an exact
     * equality, so tile sizes must be multiples of 10.
     */
    public void moveAnimation() {
        for (int i = 0; i < player.size(); i++) {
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
     * Picks each slot's texture from its remaining lives: 1 is orange, 2 green and 3 blue. The
     * dead check runs last so it overrides the color, and lives outside 1 to 3 leave the texture
     * unchanged.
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
     * Gives each dead player the violet texture; this runs every frame and never switches a
     * texture back.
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
     * Counts dead players, and the level is complete only when the count equals the list size,
     * e.g. 3 of 3. While that holds, Container.level13 is set and Container.save runs on every
     * frame, and the completion panel is drawn over the board.
     */
    public void checkProgress() {
        int x = 0;
        for (int i = 0; i < player.size(); i++) {
            if (!player.get(i).getAlive()) {
                x++;
                if (x == player.size()) {
                    levelComplete = true;
                    Container.level13 = true;
                    Container.save();
                }
            }
        }
        if (levelComplete) batch.draw(nextLevel, 35, 213, 419, 274);
    }

    /**
     * Acts only on the frame a touch starts. In play, three areas sit near the bottom edge: right
     * of x 390 resets, x 201 to 289 opens LevelScreen, and left of x 100 opens MainMenu. Once the
     * level is complete, three regions inside the panel open LevelScreen, restart this level, or
     * save and open Level14. The input processor is set to null before each screen switch so this
     * screen stops receiving touches.
     */
    public void detectButtons() {
        if (Gdx.input.justTouched()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) resetLevel();
            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }
            // levelComplete is cleared here because resetLevel leaves it alone; while it stayed
            // set, the panel and its regions would stay active.
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
                levelComplete = false;
                resetLevel();
            }
            // This region overlaps neither the left (51 to 134) nor the right (367 to 442) panel
            // region, so one tap triggers at most one of the three.
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
                Gdx.input.setInputProcessor(null);
                Container.save();
                myGame.setScreen(new Level14(myGame));
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * show creates a new batch and font each time it runs, so hide disposes them to pair with it.
     */
    @Override
    public void hide() {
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
        // The wait guard ignores a back press until 0.1 s of rendering has passed on this screen.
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
        // Reads the pointer through Gdx.input rather than the parameters and unprojects it into
        // world space. A player counts as hit anywhere within 30 units around its tile, and the
        // first alive match in list order becomes the selection. The collision flags are cleared
        // so that a direction blocked earlier can be tried again.
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for (int j = 0; j < player.size(); j++) {
            if (touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos
                    .y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30 && player
                    .get(j).getAlive()) {
                player.get(j).setTouched(true);
                collisionRight = false;
                collisionLeft = false;
                collisionUp = false;
                collisionDown = false;
                playerTouched = true;
                playerIndex = j;
                // Returning false in both cases leaves the event unconsumed for any later
                // processor in the multiplexer.
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Any release clears every player's highlight and the selection flag, which stops
        // movePhysics; a slide already under way still finishes in moveAnimation.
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
}
