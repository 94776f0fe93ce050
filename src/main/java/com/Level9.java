/*
 * Runs one puzzle level as a libGDX screen: three numbered player tiles and seven numbered slots
 * sit on a 90-pixel grid, and the user selects a tile by touching near it, then drags toward an
 * adjacent slot to slide the tile onto it. Each frame, render reads the drag deltas, lets
 * movePhysics start at most one move for the selected tile, and has moveAnimation step moving
 * tiles 10 pixels. checkSlots and checkPlayers then swap textures, the batch draws everything, and
 * detectButtons handles taps on the on-screen buttons. touchDown and touchUp, fed through an
 * InputMultiplexer, set the selected index and the flag that movePhysics relies on. Once no player
 * reports alive, the level is marked complete, Container.level9 is saved, and a panel offers
 * replay, the level list or Level10.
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

public class Level9 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
    /**
     * Virtual size of the camera in world units; every coordinate, hit box and button region in
     * this class is in this 480 by 800 space, not in device pixels.
     */
    public static int screenWidth = 480, screenHeight = 800;
    /**
     * Set by checkProgress once every player is dead; it switches detectButtons between the
     * in-game buttons and the completion-panel buttons.
     */
    private boolean levelComplete = false;
    /**
     * Pixels the currently moving tile has travelled in this move, signed by direction; it is
     * shared by all tiles and reset to 0 when a move ends.
     */
    private int distance = 0;
    /**
     * Set by movePhysics when another player already occupies the target cell in that direction,
     * which blocks the move; each flag is cleared when a move in its direction finishes, on
     * touchDown, or on reset.
     */
    private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
    /**
     * Input deltas for this frame from Gdx.input, compared in movePhysics against a threshold of
     * 1.5 to recognise a drag direction.
     */
    private int deltaX = 0, deltaY = 0;
    /**
     * width and height hold the real backbuffer size for the viewport; wait accumulates render
     * deltas to gate the back key; stateTime drives the explosion animation.
     */
    private float width, height, wait = 0.0f, stateTime;
    private int animationX = 0, animationY = 0, animationXf=160, animationYf=10;
    private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
    public SpriteBatch batch;
    private TextureRegion background, playerViolet, currentFrame;
    private Texture backgroundimage, playerGrey, playerVioletimage, playerSelected, slotOrange, slotGreen, slotBlue, slotDead, nextLevel;
    public ArrayList<Slot> slot;
    public ArrayList<Player> player;
    /**
     * True only between a touchDown that lands on a live player and the next touchUp; movePhysics
     * does nothing while it is false.
     */
    private boolean playerTouched=false;
    /**
     * Index into player of the last selected tile; render also uses it to position the explosion
     * frame.
     */
    private int playerIndex=0;
    private OrthographicCamera camera;
    /**
     * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames.
     */
    private static final int FRAME_COLS = 4, FRAME_ROWS = 3;
    private Animation<TextureRegion> explodeAnimation;
    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;
    private BitmapFont font;
    private MainGame myGame;
    private InputMultiplexer plexer;

    public Level9(MainGame g) {
        myGame = g;
    }

    @Override
    public void show() {
        // Back key events are captured so keyDown can route them to the main menu instead of
        // letting the system handle them.
        Gdx.input.setCatchBackKey(true);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);
        camera = new OrthographicCamera();
        // A y-down camera means larger y is lower on screen and touch coordinates unproject
        // without flipping; this is why background, player region and font are flipped vertically
        // below.
        camera.setToOrtho(true, screenWidth, screenHeight);
        // The viewport covers the full device surface, so the 480 by 800 world is stretched to the
        // screen's aspect ratio.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
        MainGame.showAds = true;
        // The last argument flips the glyphs so text reads upright under the y-down camera.
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);
        // Textures are fetched by file name from LoadingScreen.manager, and each gets linear
        // filtering so scaled drawing is smoothed.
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
        // TextureRegions are flipped vertically to cancel the y-down projection; the raw Textures
        // drawn directly elsewhere are not flipped.
        background.flip(false, true);
        playerViolet.flip(false, true);
        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();
        // Players must exist before slots, because initializeSlots reads player 0's position and
        // size.
        createLevel();
        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Each cell is the sheet size divided by the grid, so the sheet must be evenly divisible
        // into 4 by 3 frames.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        // Frames are copied row by row, left to right, so animation order follows reading order
        // across the sheet.
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }
        // Each frame lasts 0.025 s, so the 12 frames play in 0.3 s.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // Starting at 10 s puts the animation far past its 0.3 s end, so the non-looping
        // getKeyFrame returns the final frame until a move resets stateTime to 0.
        stateTime=10f;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Deltas are read once per frame before movePhysics so all four direction tests see the
        // same drag.
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();
        // Order matters: a move must be started before moveAnimation advances it, and slot and
        // player textures must be updated before drawing.
        movePhysics();
        moveAnimation();
        checkSlots();
        checkPlayers();
        stateTime+=Gdx.graphics.getDeltaTime();
        // With looping off, a stateTime beyond the animation length clamps to the last frame.
        currentFrame=explodeAnimation.getKeyFrame(stateTime, false);
        batch.begin();
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        drawSlots();
        drawPlayers();
        explosionAnimation();
        // The 138-pixel frame is offset by 23 and 20 so it sits roughly centred on the 90-pixel
        // tile (138 minus 90 is 48, half of that is 24).
        batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
        // Called inside begin/end because it may draw the completion panel on top of everything
        // else.
        checkProgress();
        batch.end();
        // Runs after batch.end since it may dispose this screen by switching to another one.
        detectButtons();
        // Accumulates time shown so keyDown can ignore the back key during the first 0.1 s.
        wait += delta;
    }

    /**
     * Starts a one-cell move of the selected tile toward a slot. Each of the four branches needs:
     * the finger beyond the tile's edge in that direction, a live, untaken slot exactly one
     * tile-size away on the same row or column, and a drag delta past 1.5 in that direction.
     * Positions are compared with ==, so tiles and slots must stay on exact multiples of the grid.
     */
    public void movePhysics() {
        if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // The touch is converted into the 480 by 800 world so it can be compared with tile
            // coordinates.
            camera.unproject(touchPos);
            for (int i = 0; i < slot.size(); i++) {
                // Right move, for example player 1 at (106,420) width 90 with slot 4 at (196,420):
                // the slot's x equals 106 plus 90 and the rows match, so dragging right with
                // deltaX of 2 or more qualifies.
                if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY()
                        && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX > 1.5) {
                    // Any player, including a dead one, already at the target cell sets
                    // collisionRight and blocks the move.
                    for (int a = 0; a < player.size(); a++) {
                        if ((player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) == player.get(a).getX() && player.get(playerIndex).getY() == player.get(a).getY()) {
                            collisionRight = true;
                        }
                    }
                    // isMoving stops a second move from starting while one is in progress, so at
                    // most one branch fires per frame.
                    if (!collisionRight && !player.get(playerIndex).isMoving()) {
                        player.get(playerIndex).setRight(true);
                        player.get(playerIndex).setMoving(true);
                        // Marking the slot taken stops it being claimed again until moveAnimation
                        // clears every slot's flag at the end of the move.
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        // Resetting stateTime restarts the explosion animation from its first
                        // frame at the selected tile.
                        stateTime=0f;
                        slot.get(i).deductLives();
                        // The slot is charged one life, and the player's number is reduced through
                        // deductValue using the slot's value.
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }                                            
                // Left move mirrors the right one: the target slot's x must equal the tile's x
                // minus its width, and deltaX must be below -1.5.
                if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY()
                        && slot.get(i).getAlive() && slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5) {
                    for (int a = 0; a < player.size(); a++) {
                        if ((player.get(playerIndex).getX() - player.get(playerIndex).getWidth()) == player.get(a).getX() && player.get(playerIndex).getY() == player.get(a).getY()) {
                            collisionLeft = true;
                        }
                    }
                    if (!collisionLeft && !player.get(playerIndex).isMoving()) {
                        player.get(playerIndex).setLeft(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime=0f;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }               
                // Decreasing-y move. Under the y-down camera this is toward the top of the screen,
                // so the slot must be one tile height above and deltaY below -1.5.
                if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX()
                        && slot.get(i).getAlive() && slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5) {
                    for (int a = 0; a < player.size(); a++) {
                        if ((player.get(playerIndex).getY() - player.get(playerIndex).getHeight()) == player.get(a).getY() && player.get(playerIndex).getX() == player.get(a).getX()) {
                            collisionDown = true;
                        }
                    }
                    if (!collisionDown && !player.get(playerIndex).isMoving()) {
                        player.get(playerIndex).setDown(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime=0f;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }                                                    
                // Increasing-y move, toward the bottom of the screen. For example, player 0 at
                // (196,150) with slot 1 at (196,240): 150 plus 90 is 240 and the x values match,
                // so dragging downward with deltaY above 1.5 qualifies.
                if (Gdx.input.isTouched() && !slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()
                        && slot.get(i).getY() == player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY > 1.5) {
                    for (int a = 0; a < player.size(); a++) {
                        if ((player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) == player.get(a).getY() && player.get(playerIndex).getX() == player.get(a).getX()) {
                            collisionUp = true;
                        }
                    }
                    if (!collisionUp && !player.get(playerIndex).isMoving()) {
                        player.get(playerIndex).setUp(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime=0f;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }
            }
        }
    }

    /**
     * Builds the three tiles, each 90 by 90 with its starting number as the last argument, at grid
     * positions spaced by 90 pixels.
     */
    public void initializePlayers() {
        Player np = new Player(196, 150, 90, 90, 14);
        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np);
        np = new Player(106, 420, 90, 90, 11);
        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np);
        np = new Player(196, 600, 90, 90, 10);
        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np);
    }

    public void initializeSlots() {
        // Every slot is first built at the cell to the right of player 0, using player 0's size;
        // placeSlots then moves each slot to its real cell, so the list order here fixes which
        // position each one gets.
        Slot ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
        ns.setTexture(slotOrange);
        slot.add(ns);
        ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
        ns.setTexture(slotOrange);
        slot.add(ns);
        ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 3);
        ns.setTexture(slotOrange);
        slot.add(ns);
        ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
        ns.setTexture(slotOrange);
        slot.add(ns);
        ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 3);
        ns.setTexture(slotOrange);
        slot.add(ns);
        ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
        ns.setTexture(slotOrange);
        slot.add(ns);
        ns = new Slot((int) player.get(0).getX() + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
        ns.setTexture(slotOrange);
        slot.add(ns);
        // The filter is applied to each slot's image after creation, since setTexture is called
        // before the slot is added.
        for (int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Final slot cells, all on the 90-pixel grid used by the players; indices must match the seven
     * slots created in initializeSlots, or get will throw.
     */
    public void placeSlots() {
        slot.get(0).setX(106);
        slot.get(0).setY(240);
        slot.get(1).setX(196);
        slot.get(1).setY(240);
        slot.get(2).setX(196);
        slot.get(2).setY(330);
        slot.get(3).setX(286);
        slot.get(3).setY(330);
        slot.get(4).setX(196);
        slot.get(4).setY(420);
        slot.get(5).setX(286);
        slot.get(5).setY(420);
        slot.get(6).setX(196);
        slot.get(6).setY(510);
    }

    public void drawPlayers() {
        for (int i = 0; i < player.size(); i++) {
            // The player's region is drawn first so the number and the selection overlay render on
            // top of it.
            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            if (player.get(i).getAlive()) {
                // Text position depends on digit count and sign: two-digit positives and
                // single-digit negatives start 14 pixels in, single digits are centred with a
                // 13-pixel offset, and values below -9 are drawn smaller, starting 1 pixel in, to
                // fit three characters.
                if (player.get(i).getValue() > 9) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4.0f + 5);
                } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + player.get(i).getWidth() / 2.0f - 13, (int) player.get(i).getY() + player.get(i).getHeight() / 4.0f + 5);
                } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight() / 4.0f + 5);
                } else if (player.get(i).getValue() < -9) {
                    font.getData().setScale(0.95f);
                    font.draw(batch, "" + player.get(i).getValue(), (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player.get(i).getHeight() / 4.0f + 5);                    
                }
                // Scale is reset to 1 after every live tile, so the 0.95 shrink only affects the
                // one number that set it.
                font.getData().setScale(1);
            }
            // The selection overlay marks the tile held by the current touch, set in touchDown and
            // cleared in touchUp.
            if(player.get(i).isTouched()){
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            }
        }
    }

    public void drawSlots() {
        for (int i = 0; i < slot.size(); i++) {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
            if (slot.get(i).getAlive()) {
                if (slot.get(i).getValue() > 9) {
                    // Values above 9 start at an eighth of the width and single digits at a
                    // quarter, so both sit roughly centred. For example, a 90-wide slot puts a
                    // single digit 22.5 plus 8 pixels in from its left edge.
                    font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8.0f + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4.0f + 5);
                } else {
                    font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 4.0f + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4.0f + 5);
                }
            }
        }
    }

    public void explosionAnimation() {      
        // After 1 s the effect counts as finished, well after the 0.3 s frame run.
        if (stateTime >= 1f) {
            animationOn = false;
        }
    }

    /**
     * Advances every tile that has a direction set by 10 pixels per frame and ends the move once
     * distance equals one tile size. With 90-pixel tiles that is 9 frames, so the tile size must
     * be a multiple of 10 or distance never matches and the tile keeps going.
     */
    public void moveAnimation() {
        for (int i = 0; i < player.size(); i++) {
            if (player.get(i).getRight()) {
                player.get(i).setX((int) player.get(i).getX() + 10);
                distance += 10;
                animationX = (int) player.get(i).getX();
                animationY = (int) player.get(i).getY();
                // At the end of the move the direction and moving flags are dropped, the shared
                // counter and the matching collision flag are reset, and every slot is freed for
                // the next move.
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
     * The order is required: slots copy player 0's geometry, and placeSlots indexes the slots by
     * position in the list.
     */
    public void createLevel() {
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Clears move state and rebuilds players and slots from scratch, restoring the starting
     * numbers and positions; levelComplete is left as it was, so callers clear it if needed.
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

    public void checkSlots() {
        for (int i = 0; i < slot.size(); i++) {
            // Slot texture follows remaining lives: 1 is orange, 2 green, 3 blue. Other counts
            // keep the current image.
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
            // Checked last so a dead slot always ends up with the dead image, written straight to
            // the image field rather than through setTexture.
            if (!slot.get(i).getAlive()) {
                slot.get(i).image = slotDead;
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    public void checkPlayers() {
        for (int i = 0; i < player.size(); i++) {
            // Dead players switch to the violet texture; live ones keep whatever texture they
            // have.
            if (!player.get(i).getAlive()) {
                player.get(i).setTexture(playerVioletimage);
                player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }
    
    /**
     * Counts dead players and marks the level complete once the count reaches the list size. This
     * runs every frame, so Container.level9 is set and saved again on each frame while all players
     * are dead.
     */
    public void checkProgress(){        
        int x=0;        
        for(int i=0;i<player.size();i++){
            if(!player.get(i).getAlive()){
                x++;                
                if(x==player.size()){
                    levelComplete=true;
                    Container.level9=true;
                    Container.save();
                }
            }
        }
        if(levelComplete){
            // Panel spans x 35 to 454 and y 213 to 487; the completion buttons in detectButtons
            // lie inside it.
            batch.draw(nextLevel, 35, 213, 419, 274);
        }
    }
    
    /**
     * Maps a fresh tap in world coordinates to actions. The in-game buttons along the bottom work
     * only while the level is incomplete, and the panel buttons only once it is complete. Each
     * test runs on the same tap, so any regions that overlap would all fire.
     */
    public void detectButtons() {
        if (Gdx.input.justTouched()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            // Bottom-right corner resets the level in place.
            if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) {
                resetLevel();
            }
            // Bottom-centre strip opens the level list; the input processor is cleared first so
            // this screen stops receiving events.
            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            // Left button on the completion panel goes to the level list.
            if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            // Bottom-left corner returns to the main menu.
            if(touchPos.x<100 && touchPos.y>720 && !levelComplete){
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }
            // Right button on the panel replays this level. levelComplete is cleared before reset
            // so the panel disappears and the later next-level test fails on this tap.
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
                levelComplete=false;
                resetLevel();
            }
            // Middle area of the panel saves and advances to Level10.
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {
                Gdx.input.setInputProcessor(null);
                Container.save();
                myGame.setScreen(new Level10(myGame));
            }
        }
    }
    
    @Override
    public void hide() {
        // Only the batch and font created in show are disposed here; the textures come from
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
        // The back key returns to the main menu only after 0.1 s of rendering, so a press carried
        // over from the previous screen is ignored.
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
        // Unprojects the touch into world coordinates to test it against tiles.
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for(int j=0;j<player.size();j++){
            // Hit box extends 30 pixels past each edge, so a 90-pixel tile accepts touches over a
            // 150 by 150 area; dead tiles cannot be selected.
            if(touchPos.x>player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y>player.get(j).getY()-30
                    && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive()){
                player.get(j).setTouched(true);                
                // Selecting a tile clears every collision flag so a block left from an earlier
                // drag does not stop the new one.
                collisionRight = false;
                collisionLeft = false;
                collisionUp = false;
                collisionDown = false;
                playerTouched=true;
                playerIndex=j;
                // The first matching tile in list order wins; returning false leaves the event
                // unconsumed by the multiplexer.
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Lifting the finger deselects every tile and stops movePhysics, though a move already
        // started still finishes in moveAnimation.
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
