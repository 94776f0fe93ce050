/*
 * Runs one puzzle level as a libGDX screen: two numbered pieces sit on a 90-pixel grid of numbered
 * tiles, and the user touches near a piece to select it and swipes to slide it one cell onto an
 * adjacent live tile. show loads assets, sets up the camera and builds the level through
 * createLevel. Each render frame reads the drag delta, starts moves in movePhysics and advances
 * them in moveAnimation, then recolours tiles and pieces, draws everything, checks for completion
 * and finally handles on-screen buttons. touchDown and touchUp set the selection state
 * (playerIndex, playerTouched) that movePhysics reads. The four collision flags and the distance
 * counter are shared between starting a move and finishing it. When no piece is alive any more,
 * the level is recorded in Container and an overlay offers retry, level select and the next level.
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

/**
 * Serves as its own input processor through the multiplexer built in show; the EventListener
 * method handle declines every event.
 */
public class Level5 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
    private Texture backgroundimage;
    private TextureRegion background;
    private Texture playerVioletimage;
    private TextureRegion playerViolet;
    private Texture nextLevel, playerGrey, playerSelected, slotOrange, slotGreen, slotBlue, slotDead;
    private InputMultiplexer plexer;
    private OrthographicCamera camera;
    public ArrayList<Player> player;
    public ArrayList<Slot> slot;
    public SpriteBatch batch;
    /**
     * Virtual world size in pixels; the camera maps this 480 by 800 area onto the whole window,
     * and all positions and button areas below are in these units.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    private float width, height;
    private BitmapFont font;
    private boolean levelComplete = false;
    /**
     * Signed pixels travelled by the current slide: it counts up by 10 for right and up moves and
     * down by 10 for left and down moves, and a slide ends when it reaches plus or minus one cell
     * size.
     */
    private int distance = 0;
    /**
     * Set when the cell a swipe targets already holds a piece. Each flag stays set until touchDown
     * selects a piece again or resetLevel runs; finishing a move in that same direction also
     * clears it.
     */
    private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;
    /**
     * Pointer movement since the previous frame, sampled at the start of each render so
     * movePhysics can tell the swipe direction.
     */
    private int deltaX = 0, deltaY = 0;
    private MainGame myGame;
    /**
     * Seconds since show, summed in render; keyDown ignores the back key until this reaches 0.1.
     */
    private float wait = 0;
    private TextureRegion currentFrame;

    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;
    private Animation<TextureRegion> explodeAnimation;
    /**
     * Seconds into the explosion animation; movePhysics sets it to 0 when a move starts, and
     * render advances it by the frame time.
     */
    private float stateTime;
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 3;
    private int animationX = 0, animationY = 0, animationXf = 160, animationYf = 10;
    private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false;
    /**
     * playerTouched is true from a touchDown that hits a live piece until the next touchUp.
     * playerIndex is that piece's index in player, and it also picks where the explosion frame is
     * drawn, even when nothing is selected.
     */
    private boolean playerTouched = false;
    private int playerIndex = 0;

    /**
     * Keeps the game so that button handlers and the back key can switch screens; all other setup
     * happens in show.
     */
    public Level5(MainGame g) {
        myGame = g;
    }

	@Override
	public void render(float delta) {
		// The order matters: deltas are read before movePhysics uses them, and moves are started
		// and then advanced before textures are refreshed. Everything is drawn inside one
		// begin/end pair.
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
        // With looping off, getKeyFrame holds the last of the 12 frames once stateTime passes 0.3
        // s (12 frames at 0.025 s each), so between explosions the frame drawn below stays on that
        // last frame.
        stateTime += Gdx.graphics.getDeltaTime();
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		batch.begin();
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        drawSlots();
        drawPlayers();
        explosionAnimation();
        // The explosion frame is drawn every frame over the piece at playerIndex, 138 pixels
        // square and shifted up and left so it spreads past the 90-pixel cell.
        batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
        // Called inside the batch because it may draw the completion overlay on top of the pieces.
        checkProgress();
        batch.end();
        // Runs after batch.end because a button can switch screens through setScreen.
        detectButtons();
        wait += delta;
	}

	@Override
	public void show() {
        // The back key is caught so that keyDown can route it to the main menu instead of leaving
        // the app.
        Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		
		batch = new SpriteBatch();
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        Gdx.input.setInputProcessor(plexer);
        camera = new OrthographicCamera();
        // Passing true makes y grow downward to match touch coordinates, so textures drawn
        // unflipped would appear upside down; hence the flip calls below and the flipped font.
        camera.setToOrtho(true, screenWidth, screenHeight);
        Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
        MainGame.showAds = true;

        // The final true flips the glyphs to suit the y-down camera.
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // Textures are fetched from LoadingScreen.manager and only filtered here; hide does not
        // dispose them.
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

        // Must run after both lists exist, since createLevel fills them.
        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // split the sprite sheet into its animation frames, row by row
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet,
                explodeSheet.getWidth()/FRAME_COLS,
                explodeSheet.getHeight()/FRAME_ROWS);
        // Copies the 4 by 3 grid row by row into one array of 12 frames, so the animation plays
        // the first row left to right, then the next row.
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        // At 0.025 s per frame the 12 frames give a 0.3 s explosion.
        explodeAnimation = new Animation(0.025f, explodeFrames);

        // Starting far past the 0.3 s length means no explosion plays before the first move; the
        // last frame is shown instead.
        stateTime = 10f;
	}

    /**
     * Starts a one-cell slide of the selected live piece when the finger drags toward an adjacent
     * tile. For every tile, each of the four direction blocks requires several things: the tile is
     * alive and not taken, the touch lies beyond the piece's edge on that side, the tile shares
     * the piece's row or column exactly one cell size away, and the drag delta exceeds 1.5 pixels
     * that way. A successful start sets the piece moving, so no other move can start until
     * moveAnimation finishes this one.
     */
    public void movePhysics() {
        if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            for (int i = 0; i < slot.size(); i++) {
                if (Gdx.input.isTouched()){
                    // Right case: the touch must be at or past the piece's right edge, the tile
                    // must sit on the same row exactly one width to the right, and deltaX must
                    // exceed 1.5.
                    if (!slot.get(i).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()) {
                        if (slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5) {
                            for (int j = 0; j < player.size(); j++) {
                                // Blocks the move if any piece already sits on the target cell.
                                // The selected piece never matches itself, because the target is a
                                // full width away from it.
                                if (player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(j).getX() && player.get(playerIndex).getY() == player.get(j).getY()) {
                                    collisionRight = true;
                                }
                            }
                            // Starting a move marks the tile taken, restarts the explosion at
                            // stateTime 0, takes a life from the tile and passes the tile's value
                            // to deductValue. Each of these happens once per move, because
                            // isMoving now blocks repeats.
                            if (!collisionRight && !player.get(playerIndex).isMoving()) {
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
                }

                if (Gdx.input.isTouched()) {
                    // Left case, for example: piece 0 at x 286 and tile 0 at x 196 share row y
                    // 240, and 196 equals 286 minus the width of 90. So a touch at x 286 or less
                    // with deltaX below -1.5 slides the piece left.
                    if (!slot.get(i).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()) {
                        if (slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5) {
                            for (int j = 0; j < player.size(); j++) {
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
                    }
                }

                if (Gdx.input.isTouched()) {
                    // Because y grows downward, this case targets the tile one cell smaller in y,
                    // which is above the piece on screen, and it needs an upward drag (negative
                    // deltaY). It sets the down flag, and moveAnimation then decreases y.
                    if (!slot.get(i).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()) {
                        if (slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5) {
                            for (int j = 0; j < player.size(); j++) {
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
                    }
                }

                if (Gdx.input.isTouched()) {
                    // Mirror case: the tile one cell larger in y, which is below the piece on
                    // screen, reached with a downward drag. The up flag makes moveAnimation
                    // increase y.
                    if (!slot.get(i).isTaken() && touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()) {
                        if (slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5) {
                            for (int j = 0; j < player.size(); j++) {
                                if (player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(j).getY() && player.get(playerIndex).getX() == player.get(j).getX()) {
                                    collisionUp = true;
                                }
                            }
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
    }

    /**
     * Piece positions are multiples of the 90-pixel cell, offset by 16 horizontally and 60
     * vertically, which matches the tile grid set in placeSlots.
     */
    public void initializePlayers() {
        Player a = new Player(286, 240, 90, 90, 19);
        a.setTexture(playerGrey);
        a.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(a);

        Player b = new Player(196, 510, 90, 90, 12);
        b.setTexture(playerGrey);
        b.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(b);
    }

    /**
     * Every tile is created one cell to the right of piece 0, at its size; placeSlots then moves
     * all eight to their real cells, so the list order here decides which numbers end up where.
     * The loop applies linear filtering to each tile's texture.
     */
    public void initializeSlots() {

        Slot a = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
        a.setTexture(slotOrange);
        slot.add(a);

        Slot b = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
        b.setTexture(slotOrange);
        slot.add(b);

        Slot c = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
        c.setTexture(slotOrange);
        slot.add(c);

        Slot d = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 1);
        d.setTexture(slotOrange);
        slot.add(d);

        Slot e = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
        e.setTexture(slotOrange);
        slot.add(e);

        Slot f = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
        f.setTexture(slotOrange);
        slot.add(f);

        Slot g = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
        g.setTexture(slotOrange);
        slot.add(g);

        Slot h = new Slot((int)player.get(0).getX() + player.get(0).getWidth(), (int)player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
        h.setTexture(slotOrange);
        slot.add(h);

        for (int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Sets the final cell of every one of the eight tiles, in mixed index order. The resulting
     * rows are y 240 (x 196), y 330 (x 196, 286, 376), y 420 (x 106, 196, 286) and y 510 (x 286).
     */
    public void placeSlots() {
        slot.get(0).setX(196);
        slot.get(0).setY(240);

        slot.get(1).setX(196);
        slot.get(1).setY(330);

        slot.get(3).setX(376);
        slot.get(3).setY(330);

        slot.get(5).setX(196);
        slot.get(5).setY(420);

        slot.get(6).setX(286);
        slot.get(6).setY(420);

        slot.get(2).setX(286);
        slot.get(2).setY(330);

        slot.get(7).setX(286);
        slot.get(7).setY(510);

        slot.get(4).setX(106);
        slot.get(4).setY(420);
    }

    /**
     * Draws each piece, then its value text, then the selection highlight on top if the piece is
     * selected. The text x position depends on the value's range so the text sits roughly centred.
     * Two-digit positives and one-digit negatives start 14 px in, single digits start at the
     * centre minus 13, and values below -9 start 1 px in at 0.95 scale. Zero matches no branch, so
     * it shows no number.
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
                // Restores full scale after the smaller draw so later text is not shrunk.
                font.getData().setScale(1f);
            }

            if (player.get(i).isTouched()) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            }
        }
    }

    /**
     * Tile values above 9 start an eighth of the width plus 8 px in, and others a quarter of the
     * width plus 8 px in, so wider text starts further left. Dead tiles show no number.
     */
    public void drawSlots() {
        for (int i = 0; i < slot.size(); i++) {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
            if (slot.get(i).getAlive()) {
                if (slot.get(i).getValue() > 9) {
                    font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 8 + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
                } else {
                    font.draw(batch, "" + slot.get(i).getValue(), (int) slot.get(i).getX() + slot.get(i).getWidth() / 4 + 8, (int) slot.get(i).getY() + slot.get(i).getHeight() / 4 + 5);
                }
            }
        }
    }

    /**
     * Clears animationOn once a second has passed since the last move started; the frame drawn in
     * render does not depend on this flag.
     */
    public void explosionAnimation() {
        if (stateTime >= 1f) {
            animationOn = false;
        }
    }

    /**
     * Moves every piece that has a direction flag by 10 px per frame, so a 90-pixel cell takes
     * nine frames. When distance reaches one cell size, the code clears the flag, the moving
     * state, distance and that direction's collision flag. It also releases every tile's taken
     * mark so movePhysics will accept that tile again.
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
                if (distance == -(player.get(i).getWidth())) {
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
                if (distance == -(player.get(i).getHeight())) {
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
     * The order matters: tiles take their size and first position from piece 0, so the pieces must
     * exist before initializeSlots runs.
     */
    public void createLevel() {
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Clears movement and collision state, then rebuilds both lists from scratch, which also
     * restores every tile and piece to how createLevel makes them.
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
     * Runs every frame so each tile's texture follows its lives: 1 is orange, 2 green, 3 blue, and
     * any other count keeps the current texture. A dead tile's image is swapped to slotDead last,
     * so that choice wins over the colour checks.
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
     * Dead pieces switch to the violet texture; live pieces keep whatever texture they already
     * have.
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
     * deadSlots counts dead pieces, and completion fires only when that count equals the number of
     * pieces (both, with two pieces). Because this runs every frame, Container.level5 is set and
     * saved again on each frame while the level stays complete. The overlay is drawn at 35,213,
     * size 419 by 274.
     */
    public void checkProgress() {
        int deadSlots = 0;
        for (int i = 0; i < player.size(); i++) {
            if (!player.get(i).getAlive()) {
                deadSlots++;
                if (deadSlots == player.size()) {
                    levelComplete = true;
                    Container.level5 = true;
                    Container.save();
                }
            }
        }
        if (levelComplete == true) {
            batch.draw(nextLevel, 35, 213, 419, 274);
        }
    }

    /**
     * Button areas are in world units on the y-down camera. The first three apply only before
     * completion, and the last three only on the completion overlay. The overlay's reset check
     * comes after the in-game checks, so clearing levelComplete there cannot also trigger an
     * in-game button on the same tap.
     */
    public void detectButtons() {
        if (Gdx.input.justTouched()) {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            //RESET LEVEL BUTTON
            if ((touchPos.x > 390 && touchPos.y > 700 && levelComplete == false)) {
                resetLevel();
            }

            //level selection button NOT level complete
            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && levelComplete == false) {
                // Detaching input before switching screens keeps this screen from receiving
                // further events after it is replaced.
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }

            //level selection button level complete
            if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete == true) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }

            //MAIN MENU BUTTON NOT level complete
            if (touchPos.x < 100 && touchPos.y > 720 && levelComplete == false) {
                Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }

            // reset level COmplete
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete == true) {
                levelComplete = false;
                resetLevel();
            }

            //next level level complete
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete == true) {
                Gdx.input.setInputProcessor(null);
                Container.save();
                myGame.setScreen(new Level6(myGame));
            }
        }
    }
	/**
	 * Disposes only the batch and font that show created; the textures fetched from
	 * LoadingScreen.manager are left alone.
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

	@Override
	public boolean keyDown(int keycode) {
        // Requiring wait of at least 0.1 s ignores a back press that arrives right after the
        // screen appears; the method returns false either way.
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
	 * Reads the coordinates from Gdx.input rather than from the parameters and unprojects them to
	 * world units. It then selects the first live piece whose box, widened by 30 px on every side,
	 * contains the touch. Selecting a piece resets all four collision flags so that a fresh swipe
	 * is judged anew; returning false leaves the event unconsumed.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for (int i = 0; i < player.size(); i++) {
            if (touchPos.x > player.get(i).getX()-30 && touchPos.x < player.get(i).getX() + player.get(i).getWidth() + 30) {
                if (touchPos.y > player.get(i).getY() - 30 && touchPos.y < player.get(i).getY() + player.get(i).getHeight() + 30 && player.get(i).getAlive()) {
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
        }
		return false;
	}

	/**
	 * Any release deselects every piece, so movePhysics starts no new moves until the next
	 * touchDown; a slide that has already started still completes in moveAnimation.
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
