/*
 * Runs one puzzle level as a libGDX screen, with three numbered players and six numbered slots on
 * a 3×3 grid of 90-unit cells. On each frame, render reads the drag, starts at most a one-cell
 * move onto a free, adjacent, alive slot, and steps active moves. It then refreshes textures from
 * lives and alive flags, draws everything and checks for completion and button taps. touchDown
 * picks the player that movePhysics drives through playerIndex and playerTouched, and touchUp
 * clears that choice. The collision flags, the shared distance counter and the slots' taken flags
 * tie a started move to its end in moveAnimation.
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
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import java.util.ArrayList;

public class Level30 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

    /**
     * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames that show() flattens
     * row by row.
     */
    private static final int FRAME_COLS = 4, FRAME_ROWS = 3;
    /**
     * Virtual size of the game area; the camera maps these 480×800 units onto the whole window, so
     * every coordinate and touch region in this class uses these units.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public SpriteBatch batch;
    private OrthographicCamera camera;
    private BitmapFont font;
    private Texture backgroundimage;
    private TextureRegion background, playerViolet;
    private Texture playerVioletimage, playerGrey;
    private Texture playerSelected;
    public ArrayList<Player> player;
    public ArrayList<Slot> slot;
    private Texture slotOrange, slotGreen, slotViolet, slotBlue, slotDead;
    private MainGame myGame;
    private boolean levelComplete = false;
    private Texture nextLevel;
    /**
     * Offset in units of the move in progress. It is shared by all players and counts up by 10 for
     * right and up and down by 10 for left and down, and it returns to 0 when a move finishes.
     */
    private int distance = 0;
    /**
     * Set when the cell next to the selected player in that direction holds another player, which
     * blocks a move that way. Each flag is cleared by a finished move in that direction, by
     * touchDown on a player or by resetLevel.
     */
    private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
    private int deltaX = 0, deltaY = 0;
    /**
     * Seconds of rendering so far, added up at the end of each render; keyDown reads it to ignore
     * the back key for the first 0.1 s.
     */
    private float wait = 0;
    private int animationX = 0, animationY = 0;
    private int animationXf = 160, animationYf = 10;
    private float width, height;
    private InputMultiplexer plexer;
    private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
    private boolean playerTouched = false;
    /**
     * Index into player of the player chosen by the latest touchDown. movePhysics and the
     * explosion drawing in render both use it.
     */
    private int playerIndex = 0;
    private Texture explodeSheet;
    private Animation<TextureRegion> explodeAnimation;
    private TextureRegion[] explodeFrames;
    /**
     * Seconds into the explosion animation. Setting it to 0 replays the animation from its first
     * frame.
     */
    private float stateTime;
    private TextureRegion currentFrame;

    public Level30(MainGame g) {
        myGame = g;
    }


    @Override
    public void show() {
        // Lets the Android back key reach keyDown instead of leaving the app.
        Gdx.input.setCatchBackKey(true);

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        batch = new SpriteBatch();
        plexer = new InputMultiplexer();
        plexer.addProcessor(this); // collection of input processor
        Gdx.input.setInputProcessor(plexer);
        camera = new OrthographicCamera();
        // With y pointing down, y = 0 is the top of the 480×800 area. That is why the font is
        // loaded flipped and why the background and violet regions are flipped vertically below.
        camera.setToOrtho(true, screenWidth, screenHeight);
        // The viewport covers the full window, so the 480×800 area is stretched to the device's
        // aspect ratio.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
        MainGame.showAds = true;

        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // Textures come from LoadingScreen.manager, which must have loaded them before this screen
        // is shown. hide() disposes only the batch and font, not these textures.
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


        background = new TextureRegion(backgroundimage);
        playerViolet = new TextureRegion(playerVioletimage);
        background.flip(false, true);
        playerViolet.flip(false, true);

        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();

        // createLevel runs before the explosion frames are built, so the player and slot lists
        // exist before the first render.
        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Each frame is one twelfth of the sheet. For example, a 400×300 sheet gives 100×100
        // frames.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }
        // At 0.025 s per frame, the 12 frames last 0.3 s.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting far past 0.3 s means the non-looping animation returns its last frame until a
        // move resets stateTime to 0.
        stateTime = 10f;

    }

    @Override
    public void render(float delta) {
        // Clear screen
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Drag deltas are in window pixels and positive toward the bottom right. movePhysics
        // compares them against ±1.5 to read the swipe direction.
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();

        // Order matters. A move is started, then stepped by 10 units in this same frame, and only
        // then are textures refreshed from the updated lives and alive flags.
        movePhysics();
        moveAnimation();
        checkSlots();
        checkPlayers();

        stateTime += Gdx.graphics.getDeltaTime();
        // The false flag stops the animation from looping, so after 0.3 s the last frame is
        // returned for good.
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

        //draw
        batch.begin();

        batch.draw(background, 0, 0, screenWidth, screenHeight);
        drawSlots();
        drawPlayers();
        explosionAnimation();
        // The 138-unit frame is drawn over the selected 90-unit player, offset by 23 and 20 units
        // so that it roughly centres on the cell.
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
        checkProgress(); // put this at the END of the draw method
        batch.end();
        // Button taps are handled after batch.end(). A tap that changes screens triggers hide(),
        // which disposes the batch, so nothing may draw after this call.
        detectButtons();
        wait += delta;

    }

    /**
     * Starts a one-cell move of the selected player when a touch that began on it (playerTouched)
     * is dragged toward a neighbouring slot. For each slot, all four directions are tested. A
     * direction needs the touch beyond the player's edge on that side, a swipe faster than 1.5
     * pixels that way, and a slot that is alive, not taken and exactly one cell away. No other
     * player may sit in that cell, and the player must not already be moving. Starting a move
     * takes a life from the slot, deducts the slot's value from the player and restarts the
     * explosion.
     */
    public void movePhysics() {
        ////////////////////////
        /////MOVE HERO///////
        ////////////////////////
        if (Gdx.input.isTouched() && playerTouched)

            if (player.get(playerIndex).getAlive()) {
                // The touch point is unprojected into the 480×800 y-down units that the player and
                // slot positions use.
                Vector3 touchPos = new Vector3();
                touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                camera.unproject(touchPos);

                for (int i = 0; i < slot.size(); i++) {
                    //move right player
                    if (Gdx.input.isTouched() && !slot.get(i).isTaken())
                        if (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY()
                                && slot.get(i).getAlive())
                            if (slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5) {
                                // This scans every player for one that exactly fills the target
                                // cell. For example, with the selected player at (106,240) and
                                // another at (196,240), the right-hand cell is occupied and
                                // collisionRight blocks the move.
                                for (int z = 0; z < player.size(); z++) {
                                    if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(z).getX() && player.get(playerIndex).getY() == player.get(z).getY()) {
                                        collisionRight = true;
                                    }
                                }
                                if (!collisionRight && !player.get(playerIndex).isMoving()) {
                                    // start moving the hero one block onto the slot
                                    player.get(playerIndex).setRight(true);
                                    player.get(playerIndex).setMoving(true);
                                    // Marking the slot taken keeps the later direction checks from
                                    // starting a second move onto it. moveAnimation clears every
                                    // slot's taken flag when the move ends.
                                    slot.get(i).setTaken(true);
                                    animationOn = true;
                                    stateTime = 0;
                                    slot.get(i).deductLives();
                                    // The selected player's value is reduced by the value of the
                                    // slot it moves onto.
                                    player.get(playerIndex).deductValue(slot.get(i).getValue());
                                }
                            }
                    // move left player
                    if (Gdx.input.isTouched() && !slot.get(i).isTaken())
                        if (touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY()
                                && slot.get(i).getAlive())
                            if (slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5) {
                                for (int z = 0; z < player.size(); z++) {
                                    if (player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(z).getX() && player.get(playerIndex).getY() == player.get(z).getY()) {
                                        collisionLeft = true;
                                    }
                                }
                                if (!collisionLeft && !player.get(playerIndex).isMoving()) {
                                    // start moving the hero one block onto the slot
                                    player.get(playerIndex).setLeft(true);
                                    player.get(playerIndex).setMoving(true);
                                    slot.get(i).setTaken(true);
                                    animationOn = true;
                                    stateTime = 0;
                                    slot.get(i).deductLives();
                                    player.get(playerIndex).deductValue(slot.get(i).getValue());
                                }
                            }
                    //move down player
                    if (Gdx.input.isTouched() && !slot.get(i).isTaken())
                        if (touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX()
                                && slot.get(i).getAlive())
                            if (slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5) {
                                for (int z = 0; z < player.size(); z++) {
                                    if (player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(z).getY() && player.get(playerIndex).getX() == player.get(z).getX()) {
                                        collisionDown = true;
                                    }
                                }
                                if (!collisionDown && !player.get(playerIndex).isMoving()) {
                                    // start moving the hero one block onto the slot
                                    player.get(playerIndex).setDown(true);
                                    player.get(playerIndex).setMoving(true);
                                    slot.get(i).setTaken(true);
                                    animationOn = true;
                                    stateTime = 0;
                                    slot.get(i).deductLives();
                                    player.get(playerIndex).deductValue(slot.get(i).getValue());
                                }
                            }
                    //move up player
                    if (Gdx.input.isTouched() && !slot.get(i).isTaken())
                        if (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX()
                                && slot.get(i).getAlive())
                            if (slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5) {
                                for (int z = 0; z < player.size(); z++) {
                                    if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(z).getY() && player.get(playerIndex).getX() == player.get(z).getX()) {
                                        collisionUp = true;
                                    }
                                }
                                if (!collisionUp && !player.get(playerIndex).isMoving()) {
                                    // start moving the hero one block onto the slot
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
     * Builds the level's three players at grid cells (106,240), (286,240) and (286,420), each
     * 90×90, all starting with the grey texture. initializeSlots reads player 0, so this must run
     * first.
     */
    public void initializePlayers() {
        Player ns0 = new Player(106, 240, 90, 90, 19);
        ns0.setTexture(playerGrey);
        ns0.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(ns0);
        Player ns1 = new Player(286, 240, 90, 90, 17);
        ns1.setTexture(playerGrey);
        ns1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(ns1);
        Player ns2 = new Player(286, 420, 90, 90, 23);
        ns2.setTexture(playerGrey);
        ns2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(ns2);
    }

    /**
     * Creates the six slots, all sized like player 0 and first placed in the cell to its right.
     * placeSlots then moves them by list index, so the order added here fixes which slot ends up
     * where.
     */
    public void initializeSlots() {
        float nsX = (int) player.get(0).getX() + player.get(0).getWidth();
        float nsY = (int) player.get(0).getY();
        float nsWd = player.get(0).getWidth();
        float nsHh = player.get(0).getHeight();
        Slot ns0 = new Slot(nsX, nsY, nsWd, nsHh, 4, 1);
        ns0.setTexture(slotOrange);
        slot.add(ns0);
        float ns1X = (int) player.get(0).getX() + player.get(0).getWidth();
        float ns1Y = (int) player.get(0).getY();
        float ns1Wd = player.get(0).getWidth();
        float ns1Hh = player.get(0).getHeight();
        Slot ns1 = new Slot(ns1X, ns1Y, ns1Wd, ns1Hh, 5, 2);
        ns1.setTexture(slotOrange);
        slot.add(ns1);
        float ns2X = (int) player.get(0).getX() + player.get(0).getWidth();
        float ns2Y = (int) player.get(0).getY();
        float ns2Wd = player.get(0).getWidth();
        float ns2Hh = player.get(0).getHeight();
        Slot ns2 = new Slot(ns2X, ns2Y, ns2Wd, ns2Hh, 3, 4);
        ns2.setTexture(slotOrange);
        slot.add(ns2);
        float ns3X = (int) player.get(0).getX() + player.get(0).getWidth();
        float ns3Y = (int) player.get(0).getY();
        float ns3Wd = player.get(0).getWidth();
        float ns3Hh = player.get(0).getHeight();
        Slot ns3 = new Slot(ns3X, ns3Y, ns3Wd, ns3Hh, 2, 3);
        ns3.setTexture(slotOrange);
        slot.add(ns3);
        float ns4X = (int) player.get(0).getX() + player.get(0).getWidth();
        float ns4Y = (int) player.get(0).getY();
        float ns4Wd = player.get(0).getWidth();
        float ns4Hh = player.get(0).getHeight();
        Slot ns4 = new Slot(ns4X, ns4Y, ns4Wd, ns4Hh, 1, 3);
        ns4.setTexture(slotOrange);
        slot.add(ns4);
        float ns5X = (int) player.get(0).getX();
        ns5X = ns5X + player.get(0).getWidth();
        float ns5Y = (int) player.get(0).getY();
        float ns5Wd = player.get(0).getWidth();
        float ns5Hh = player.get(0).getHeight();
        Slot ns5 = new Slot(ns5X, ns5Y, ns5Wd, ns5Hh, 6, 4);
        ns5.setTexture(slotOrange);
        slot.add(ns5);
        // choose the way to show pixels!!!!
        for (int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Puts the slots into the grid cells that the players do not use: row 240 holds x 196, and
     * rows 330 and 420 hold the rest. Together with the players, every cell of the 3×3 grid at x
     * 106/196/286 and y 240/330/420 is filled.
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

        slot.get(4).setX(106);
        slot.get(4).setY(420);
        slot.get(5).setX(196);
        slot.get(5).setY(420);
    }

    /**
     * Draws each player and, while it is alive, its value as text. The x offset depends on how
     * many characters the value has. A value of 0 matches no branch and shows no text. For values
     * below -9 the font shrinks to 0.95, and the scale is set back to 1.0 after each player so the
     * shrink never carries over to the next draw.
     */
    public void drawPlayers() {
        for (int i = 0; i < player.size(); i++) {
            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            if (player.get(i).getAlive()) {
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
                font.getData().setScale(1.0f);
            }
            // The selection overlay covers whichever player touchDown marked as touched, until
            // touchUp clears it.
            if (player.get(i).isTouched()) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            }
        }
    }

    /**
     * Draws every slot, then, for live slots, its value. Values above 9 and negative values get an
     * offset of width/8 (+8 and -2 respectively), and 0 to 9 use width/4 + 8. For example, a
     * 90-wide slot at x 196 with value 5 puts its text at x 196 + 22.5 + 8.
     */
    public void drawSlots() {
        for (int i = 0; i < slot.size(); i++) {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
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

    public void explosionAnimation() {
        // One second after a move starts, animationOn is turned off again.
        if (stateTime >= 1) {
            animationOn = false;
        }
    }

    /**
     * Steps every moving player by 10 units per frame in its direction. A move stops once distance
     * reaches one cell (90 units, after 9 frames), which clears that player's direction and moving
     * flags, the matching collision flag and all slots' taken flags. The stop test uses exact
     * equality, so the cell size must be a multiple of 10.
     */
    public void moveAnimation() {
        for (int i = 0; i < player.size(); i++) {
            // move right animation
            if (player.get(i).getRight()) {
                player.get(i).setX((int) player.get(i).getX() + 10);
                distance = distance + 10;
                // Only the right move records the player's position in animationX and animationY.
                animationX = (int) player.get(i).getX();
                animationY = (int) player.get(i).getY();
                if (distance == player.get(i).getWidth()) {
                    player.get(i).setRight(false); // stop the hero after one block
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionRight = false;
                    for (int j = 0; j < slot.size(); j++) {
                        slot.get(j).setTaken(false);
                    }
                }
            }
            // move left animation
            if (player.get(i).getLeft()) {
                player.get(i).setX((int) player.get(i).getX() - 10);
                distance = distance - 10;
                if (distance == -player.get(i).getWidth()) {
                    player.get(i).setLeft(false); // stop the hero after one block
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionLeft = false;
                    for (int j = 0; j < slot.size(); j++) {
                        slot.get(j).setTaken(false);
                    }
                }
            }
            // move UP animation
            if (player.get(i).getUp()) {
                player.get(i).setY((int) player.get(i).getY() + 10);
                distance = distance + 10;
                if (distance == player.get(i).getHeight()) {
                    player.get(i).setUp(false); // stop the hero after one block
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionUp = false;
                    for (int j = 0; j < slot.size(); j++) {
                        slot.get(j).setTaken(false);
                    }
                }
            }
            // move down animation
            if (player.get(i).getDown()) {
                player.get(i).setY((int) player.get(i).getY() - 10);
                distance = distance - 10;
                if (distance == -player.get(i).getHeight()) {
                    player.get(i).setDown(false); // stop the hero after one block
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
     * Players are created first because initializeSlots reads player 0's position and size, and
     * placeSlots expects exactly six slots in creation order.
     */
    public void createLevel() {
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Rebuilds the level from scratch. The move state is cleared first so that nothing from an
     * unfinished move carries into the new players.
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
     * Picks each slot's texture from its lives: 1 orange, 2 green, 3 blue, 4 violet. The dead
     * check comes last, so a dead slot always shows slotDead whatever its lives.
     */
    public void checkSlots() {
        for (int i = 0; i < slot.size(); i++) {
            if (slot.get(i).getLives() == 1) {
                slot.get(i).setTexture(slotOrange);
            }
            if (slot.get(i).getLives() == 2) {
                slot.get(i).setTexture(slotGreen);
            }
            if (slot.get(i).getLives() == 3) {
                slot.get(i).setTexture(slotBlue);
            }
            if (slot.get(i).getLives() == 4) {
                slot.get(i).setTexture(slotViolet);
            }
            if (!slot.get(i).getAlive()) {
                // The image field is assigned directly here instead of going through setTexture.
                slot.get(i).image = slotDead;
            }
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Switches each player that is no longer alive to the violet texture, every frame.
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
     * The level is complete when every player is dead; cnt reaches player.size() only on the last
     * dead one. While that holds, the flags are set and Container.save() runs on every frame. The
     * next-level panel is drawn at (35,213), sized 419×274, so this must run between batch.begin()
     * and batch.end().
     */
    public void checkProgress() {
        int cnt = 0;
        for (int i = 0; i < player.size(); i++) {
            if (!player.get(i).getAlive()) {
                cnt++;
                if (cnt == player.size()) {
                    levelComplete = true;
                    Container.level30 = true;
                    Container.save();
                }
            }
        }
        if (levelComplete) {
            batch.draw(nextLevel, 35, 213, 419, 274);

        }
    }

    /**
     * Maps a new tap, in 480×800 units, to buttons. While playing, the bottom strip does the
     * following: x > 390 resets the level, x 201–289 opens the level list, and x < 100 opens the
     * main menu. With the panel up, the level list is at x 51–134, retry at x 367–442 and next
     * level at x 148–353. Retry clears levelComplete before the next-level check, so that check
     * can't fire on the same tap.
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
                // The input processor is removed before switching screens so this screen stops
                // receiving touches and keys.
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
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
                levelComplete = false;
                resetLevel();
            }
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
                Gdx.input.setInputProcessor(null);
                Container.save();
                // Progress is saved once more, then play moves on to Level31.
                myGame.setScreen(new Level31(myGame));

            }
        }
    }

    @Override
    public void hide() {
        // Only the batch and font created in show() are disposed. The textures stay with
        // LoadingScreen.manager.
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

    @Override
    public boolean keyDown(int keycode) {
        // Back returns to the main menu, but only once at least 0.1 s of rendering has gone by.
        if (keycode == Keys.BACK && wait >= 0.1) {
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
     * Selects the first alive player whose box, grown by 30 units on every side, contains the
     * touch. For example, the player at (106,240) accepts x 76–226 and y 210–360. Choosing a
     * player clears all four collision flags and stores its index for movePhysics. Touches off
     * every alive player change nothing.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for (int j = 0; j < player.size(); j++) {
            if (touchPos.x > player.get(j).getX() - 30 && touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30 && touchPos.y > player.get(j).getY() - 30 && touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30) {
                if (player.get(j).getAlive()) {
                    player.get(j).setTouched(true);
                    collisionRight = false;
                    collisionLeft = false;
                    collisionUp = false;
                    collisionDown = false;
                    playerTouched = true;
                    playerIndex = j;
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Releasing the touch deselects every player, so a new touchDown on a player is needed before
     * movePhysics will start another move.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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
