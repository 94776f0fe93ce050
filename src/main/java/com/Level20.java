/*
 * Runs one sliding puzzle level on a grid of 90-unit tiles inside a 480 by 800 camera space.
 * createLevel() builds three players and thirteen slots, and the user touches a player and drags
 * it one tile onto a neighbouring free, living slot. Each frame, render() reads the drag delta and
 * lets movePhysics() start a slide, which moveAnimation() then steps. It refreshes slot and player
 * textures, draws the scene and checks for completion. A started slide takes one life from the
 * slot and subtracts the slot's value from the player. When getAlive() is false for every player,
 * the level is recorded in Container and a panel offers replay, level select or the next level.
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
 * Acts as the game Screen and as its own InputProcessor: show() registers it through an
 * InputMultiplexer and render() runs each frame. The touch callbacks only record which player is
 * selected; the sliding itself happens inside render().
 */
public class Level20 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {

    /**
     * Virtual world size in camera units; the camera, background, hit boxes and button areas all
     * use these 480 by 800 coordinates whatever the real screen size.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;

    public SpriteBatch batch;
    private OrthographicCamera camera;
    private BitmapFont font;
    private InputMultiplexer plexer;

    /**
     * Set by checkProgress() once all players are dead; it decides which button areas
     * detectButtons() reacts to and keeps the next-level panel drawn.
     */
    private boolean levelComplete = false;
    /**
     * Units the current slide has covered, positive for right or larger y and negative for left or
     * smaller y; one counter serves all players and returns to zero when a slide ends.
     */
    private int distance = 0;
    private float width, height;
    /**
     * Each flag blocks one slide direction once movePhysics() finds a player on the target tile;
     * it stays set until a new touch, the end of a slide in that direction, or resetLevel().
     */
    private boolean collisionLeft = false;
    private boolean collisionRight = false;
    private boolean collisionUp = false;
    private boolean collisionDown = false;
    /**
     * Pixel drag since the previous frame, copied from Gdx.input in render(); these are screen
     * pixels with y growing downward, not camera units.
     */
    private int deltaX = 0;
    private int deltaY = 0;
    /**
     * Seconds accumulated by render() since this screen was created; keyDown() ignores the back
     * key until it reaches 0.1.
     */
    private float wait = 0;

    private MainGame myGame;

    public Level20 (MainGame g) {
        myGame = g;
    }

    private int animationX = 0;
    private int animationY = 0;
    private int animationXf = 160;
    private int animationYf = 10;
    private boolean animationOn = false;
    private boolean animationXon = false;
    private boolean animationYon = true;
    private boolean animationStop = false;

    /**
     * True between a touchDown() on a living player and the next touchUp(); movePhysics() does
     * nothing while it is false.
     */
    private boolean playerTouched = false;
    /**
     * Index in player of the most recently selected player; it survives touchUp(), and render()
     * always draws the explosion frame at this player, so the list must not be empty while
     * rendering.
     */
    private int playerIndex = 0;

    /**
     * Filled by createLevel() and emptied by resetLevel(); list order matters because touchDown()
     * selects the first match and placeSlots() positions slots by index.
     */
    public ArrayList<Player> player;
    public ArrayList<Slot> slot;

    private TextureRegion background;
    private Texture backgroundimage;
    private Texture nextLevel;

    //Player textures.
    private TextureRegion playerViolet;
    private Texture playerVioletimage;
    private Texture playerGrey;
    private Texture playerSelected;

    //Slot textures.
    private Texture slotOrange;
    private Texture slotGreen;
    private Texture slotBlue;
    private Texture slotDead;

    //Animation Variables
    private Animation<TextureRegion> explodeAnimation;
    private Texture explodeSheet;
    /**
     * The explosion sheet is a grid of 4 columns by 3 rows, giving 12 frames.
     */
    private static final int FRAME_COLS = 4;
    private static final int FRAME_ROWS = 3;
    private TextureRegion currentFrame;
    private TextureRegion[] explodeFrames;
    /**
     * Seconds into the explosion animation; movePhysics() sets it to 0 to restart it, and
     * explosionAnimation() compares it against 1.
     */
    private float stateTime;

    //Screen and input callbacks. hide() releases what show() creates; the rest are unused.
    @Override
    public void hide() {
        // Only the batch and font are disposed because show() creates them; the textures come from
        // LoadingScreen.manager and are not disposed here.
        batch.dispose();
        font.dispose();
    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {}

    @Override
    public boolean handle(Event event) {return false;}

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    //The back button returns to the main menu.
    @Override
    public boolean keyDown(int keycode) {
        // The wait check ignores a back press during the first tenth of a second of this screen;
        // clearing the input processor first stops this screen from getting further events before
        // the menu takes over.
        if (keycode == Input.Keys.BACK && wait >= .1) {
            Gdx.input.setInputProcessor(null);
            myGame.setScreen(new MainMenu(myGame));
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        //Screen position adjusted for camera.
        Vector3 touchPos = new Vector3();
        // Gdx.input.getX and getY are window pixels; unproject maps them into the 480 by 800
        // camera space, so on a 960 by 1600 window a touch at (480, 800) becomes (240, 400).
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);

        //Selects the first living player within 30 units of the touch position.
        for (int j = 0;j < player.size();j++) {
            // The hit box is the player's tile widened by 30 units on every side: a 90-unit player
            // at x 196 accepts touches with x between 166 and 316.
            if ((touchPos.x > player.get(j).getX() - 30) && (touchPos.x < player.get(j).getX() + player.get(j).getWidth() + 30)) {
                if ((touchPos.y > player.get(j).getY() - 30) && (touchPos.y < player.get(j).getY() + player.get(j).getHeight() + 30)) {
                    // Dead players cannot be selected; clearing all four collision flags lets a
                    // direction blocked during an earlier touch be tried again.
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
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Releasing clears the selection overlay on every player and stops movePhysics() from
        // starting slides until the next touchDown(); a slide already under way still finishes in
        // moveAnimation().
        for (int j = 0;j < player.size();j++) {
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

    @Override
    public void render(float DeltaTime) {
        //Clears the screen to white.
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        //Drag deltas used by movePhysics() to detect the slide direction.
        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();

        // movePhysics() runs before moveAnimation() so a slide started this frame already moves
        // its first 10 units, and before checkSlots() so a slot's lost life changes its texture in
        // the same frame.
        movePhysics();

        //Moves sliding players one step.
        moveAnimation();

        //Updates slot textures from their lives.
        checkSlots();

        //Gives dead players the violet texture.
        checkPlayers();

        //Advances the explosion animation.
        stateTime += Gdx.graphics.getDeltaTime();
        // Get current frame of animation for the current stateTime
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

        batch.begin();
        // Draw order sets the layering: background, then slots, then players with their numbers
        // and selection overlay, then the explosion, and the next-level panel last on top.
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        drawSlots();
        drawPlayers();

        explosionAnimation();

        // The 138-unit frame is shifted back by about half its extra size over the 90-unit tile
        // ((138 - 90) / 2 = 24), so it sits roughly centred on the selected player.
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);
        // checkProgress() must run between begin() and end() because it draws the next-level panel
        // with the batch.
        checkProgress();
        batch.end();

        //Handles the on-screen buttons.
        detectButtons();
        // detectButtons() runs after batch.end() because it can rebuild the level or switch
        // screens.
        wait += DeltaTime;
    }

    @Override
    public void show() {
        // Catch the back key
        Gdx.input.setCatchBackKey(true);

        // Real window size in pixels, used only for the GL viewport; game logic works in the
        // camera's 480 by 800 units.
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        //Sets up the batch, input, camera, viewport and font.
        batch = new SpriteBatch();
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);
        // This screen receives touch and key callbacks through the multiplexer; keyDown() and
        // detectButtons() set the processor to null before changing screens.
        Gdx.input.setInputProcessor(plexer);
        camera = new OrthographicCamera();
        // Passing true makes y grow downward like touch coordinates, so y 0 is the top of the
        // screen and the bottom-row buttons lie at y above 700.
        camera.setToOrtho(true, screenWidth, screenHeight);
        // The viewport covers the whole window while the camera shows 480 by 800 units, so the
        // scene is stretched to fill any screen shape.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);

        // This toggles showing the ads (static variable in MainGame)
        MainGame.showAds = true;

        // The final true flips the glyphs to match the y-down camera; without it the numbers would
        // be drawn upside down.
        font = new BitmapFont(Gdx.files.internal("consolas.fnt"),
                Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        //Textures preloaded by the loading screen's asset manager.
        backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
        // Linear filtering smooths each texture when the 480 by 800 scene is scaled up or down to
        // the window.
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

        //Texture regions are flipped because the camera's y axis points down.
        background = new TextureRegion(backgroundimage);
        playerViolet = new TextureRegion(playerVioletimage);
        background.flip(false, true);
        playerViolet.flip(false, true);

        //Creates the new arraylists of player and slot objects.
        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();
        createLevel();

        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // dissects the spritesheet as frames.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet,
                explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight()
                / FRAME_ROWS);
        // Copies the split grid row by row, so frames run left to right, then top to bottom; at
        // 0.025 seconds each, the 12 frames last 0.3 seconds.
        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        // Initialize the Animation.
        explodeAnimation = new Animation(0.025f, explodeFrames);

        //Starts past the end so no explosion shows until a move.
        stateTime = 10f;
    }

    /**
     * Starts a one-tile slide of the selected player when the finger has dragged past one of its
     * edges toward an adjacent slot. For each slot, every direction is tested. The slot must be
     * free, alive and exactly one tile away in that row or column, the touch must lie beyond the
     * player's edge, and the int delta must exceed 1.5, so at least 2 pixels. Positions are
     * compared with exact float equality, which holds because everything sits on a 90-unit grid
     * and slides move in whole 10-unit steps.
     */
    public void movePhysics()
    {
        // Requires the finger still down, a player selected by touchDown() and that player alive;
        // touchPos is the current finger position, which may already be well away from the player.
        if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()) {

            //Touch position adjusted for camera.
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            //Checks each slot next to the selected player against the drag direction.
            for (int i = 0;i < slot.size();i++) {

                //Slide to the right onto a free, living slot directly to the right.
                if (((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false) && (touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) && (player.get(playerIndex).getY() == slot.get(i).getY()) && (slot.get(i).getAlive()) && (slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) && (deltaX > 1.5))) {

                    //Checks if a player is directly to the right.
                    for (int k = 0; k < player.size(); k++) {
                        // Any player on the target tile sets the flag, whether alive or dead; the
                        // selected player never matches itself because its x differs from x +
                        // width.
                        if ((player.get(playerIndex).getX() + player.get(playerIndex).getWidth() == player.get(k).getX()) && (player.get(playerIndex).getY() == player.get(k).getY()))
                            collisionRight = true;
                    }

                    // isMoving() keeps a slide from starting again while one is in progress. A
                    // start marks the slot taken, restarts the explosion at 0, removes one slot
                    // life and subtracts the slot's value from the player. Example: player 0 at
                    // (196, 330) dragged right meets slot 4, placed at (286, 330).
                    if (collisionRight == false && (player.get(playerIndex).isMoving() == false)) {
                        player.get(playerIndex).setRight(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }

                //Slide to the left onto a free, living slot directly to the left.
                if (((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false) && (touchPos.x <= player.get(playerIndex).getX()) && (player.get(playerIndex).getY() == slot.get(i).getY()) && (slot.get(i).getAlive()) && (slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth()) && (deltaX < -1.5))) {

                    //Checks if a player is directly to the left.
                    for (int k = 0; k < player.size(); k++) {
                        // Mirror of the right-hand check: the target tile lies one width to the
                        // left, at x - width, in the same row.
                        if ((player.get(playerIndex).getX() - player.get(playerIndex).getWidth() == player.get(k).getX()) && (player.get(playerIndex).getY() == player.get(k).getY()))
                            collisionLeft = true;
                    }

                    if (collisionLeft == false && (player.get(playerIndex).isMoving() == false)) {
                        player.get(playerIndex).setLeft(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }

                //Slide toward smaller y onto a free, living slot.
                if (((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false) && (touchPos.y <= player.get(playerIndex).getY()) && (player.get(playerIndex).getX() == slot.get(i).getX()) && (slot.get(i).getAlive()) && (slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight()) && (deltaY < -1.5))) {

                    //Checks if a player is directly in that direction.
                    for (int k = 0; k < player.size(); k++) {
                        // On the y-down camera a smaller y is higher on screen, so this is the
                        // tile above the player, and deltaY must be negative, as a finger moving
                        // up produces.
                        if ((player.get(playerIndex).getY() - player.get(playerIndex).getHeight() == player.get(k).getY()) && (player.get(playerIndex).getX() == player.get(k).getX()))
                            collisionDown = true;
                    }

                    if (collisionDown == false && (player.get(playerIndex).isMoving() == false)) {
                        player.get(playerIndex).setDown(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(i).setTaken(true);
                        animationOn = true;
                        stateTime = 0;
                        slot.get(i).deductLives();
                        player.get(playerIndex).deductValue(slot.get(i).getValue());
                    }
                }

                //Slide toward larger y onto a free, living slot.
                if (((Gdx.input.isTouched()) && (slot.get(i).isTaken() == false) && (touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) && (player.get(playerIndex).getX() == slot.get(i).getX()) && (slot.get(i).getAlive()) && (slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) && (deltaY > 1.5))) {

                    //Checks if a player is directly in that direction.
                    for (int k = 0; k < player.size(); k++) {
                        // This is the tile below the player on screen, reached by a downward drag
                        // that gives a positive deltaY.
                        if ((player.get(playerIndex).getY() + player.get(playerIndex).getHeight() == player.get(k).getY()) && (player.get(playerIndex).getX() == player.get(k).getX()))
                            collisionUp = true;
                    }

                    if (collisionUp == false && (player.get(playerIndex).isMoving() == false)) {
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
     * Creates three 90 by 90 players at (196, 330), (16, 510) and (286, 600), all starting with
     * the grey texture; the fifth constructor argument differs for each.
     */
    public void initializePlayers()
    {
        //Creates the players of this level.
        Player np = new Player(196f, 330f, 90f, 90f, 36);
        np.setTexture(playerGrey);
        np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np);

        Player np1 = new Player(16f, 510f, 90f, 90f, 48);
        np1.setTexture(playerGrey);
        np1.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np1);

        Player np2 = new Player(286f, 600f, 90f, 90f, 12);
        np2.setTexture(playerGrey);
        np2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        player.add(np2);
    }

    /**
     * Adds thirteen 90 by 90 slots, all starting at (286, 330), which is 196 + 90 across in player
     * 0's row. Their list order is what placeSlots() relies on. Each starts orange, and
     * checkSlots() changes the texture from its lives on the first rendered frame.
     */
    public void initializeSlots()
    {
        //Creates the slots with their values and lives; placeSlots() positions them.
        // Every slot starts at player 0's right-hand neighbour, so initializePlayers() must run
        // first. placeSlots() then moves each slot.
        Slot ns = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2);
        ns.setTexture(slotOrange);
        slot.add(ns);

        Slot ns1 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
        ns1.setTexture(slotOrange);
        slot.add(ns1);

        Slot ns2 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
        ns2.setTexture(slotOrange);
        slot.add(ns2);

        Slot ns3 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
        ns3.setTexture(slotOrange);
        slot.add(ns3);

        Slot ns4 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7, 1);
        ns4.setTexture(slotOrange);
        slot.add(ns4);

        Slot ns5 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8, 2);
        ns5.setTexture(slotOrange);
        slot.add(ns5);

        Slot ns6 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 3);
        ns6.setTexture(slotOrange);
        slot.add(ns6);

        Slot ns7 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2);
        ns7.setTexture(slotOrange);
        slot.add(ns7);

        Slot ns8 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
        ns8.setTexture(slotOrange);
        slot.add(ns8);

        Slot ns9 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 3);
        ns9.setTexture(slotOrange);
        slot.add(ns9);

        Slot ns10 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2);
        ns10.setTexture(slotOrange);
        slot.add(ns10);

        Slot ns11 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2);
        ns11.setTexture(slotOrange);
        slot.add(ns11);

        Slot ns12 = new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
        ns12.setTexture(slotOrange);
        slot.add(ns12);

        // Sets the Linear filter on each slot's current texture, which at this point is slotOrange
        // for all of them.
        for (int i = 0;i < slot.size();i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    /**
     * Indices 0 to 12 must match the thirteen slots built by initializeSlots(); a shorter list
     * would throw IndexOutOfBoundsException. Columns are x 106, 196 and 286 and rows run from y
     * 240 to 600, each 90 apart. The slots therefore fit around the players' starting squares;
     * player 0 at (196, 330), for example, sits between slots 3 and 4.
     */
    public void placeSlots()
    {
        //Places each slot, by its index in the slot list.
        slot.get(0).setX(106f);
        slot.get(0).setY(240f);

        slot.get(1).setX(196f);
        slot.get(1).setY(240f);

        slot.get(2).setX(286f);
        slot.get(2).setY(240f);

        slot.get(3).setX(106f);
        slot.get(3).setY(330f);

        slot.get(4).setX(286f);
        slot.get(4).setY(330f);

        slot.get(5).setX(106f);
        slot.get(5).setY(420f);

        slot.get(6).setX(196f);
        slot.get(6).setY(420f);

        slot.get(7).setX(286f);
        slot.get(7).setY(420f);

        // Slot 8 at (106, 510) is the tile right of player 1 at (16, 510), since 16 + 90 = 106.
        slot.get(8).setX(106f);
        slot.get(8).setY(510f);

        slot.get(9).setX(196f);
        slot.get(9).setY(510f);

        slot.get(10).setX(286f);
        slot.get(10).setY(510f);

        slot.get(11).setX(106f);
        slot.get(11).setY(600f);

        // Slot 12 at (196, 600) is the tile left of player 2 at (286, 600).
        slot.get(12).setX(196f);
        slot.get(12).setY(600f);
    }

    //Draws every player, its value while alive, and the selection overlay when touched.
    public void drawPlayers()
    {
        // Each player image is drawn first so its number and the selection overlay appear over it.
        for (int i = 0;i < player.size();i++)
        {
            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());

            if (player.get(i).getAlive()) {
                // Text offsets depend on the character count so numbers sit near the middle of the
                // tile. Two digits start 14 units in, so value 36 at x 196 is drawn at x 210. One
                // digit starts at width/2 - 13 = 32, and a minus sign with one digit uses 14
                // again. Three characters such as -12 start 1 unit in, at 0.95 scale. A value of
                // exactly 0 matches no branch and shows nothing.
                if ((player.get(i).getValue() > 9)) {
                    this.font.draw(this.batch, player.get(i).getValue() + "", (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                } else if ((player.get(i).getValue() <= 9) && (player.get(i).getValue() > 0)) {
                    this.font.draw(this.batch, player.get(i).getValue() + "", (int) player.get(i).getX() + player.get(i).getWidth()/2f - 13, (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                } else if ((player.get(i).getValue() >= -9) && (player.get(i).getValue() < 0)) {
                    this.font.draw(this.batch, player.get(i).getValue() + "", (int) player.get(i).getX() + 14, (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                } else if (player.get(i).getValue() < -9){
                    this.font.getData().setScale(0.95f);
                    this.font.draw(this.batch, player.get(i).getValue() + "", (int) player.get(i).getX() + 1, (int) player.get(i).getY() + player.get(i).getHeight()/4f + 5);
                }
                // Restores the default scale after every living player so the 0.95 shrink affects
                // only that one number.
                this.font.getData().setScale(1);

            }

            // The overlay follows the touched flag, which touchDown() sets and touchUp() clears.
            if (player.get(i).isTouched()) {
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            }
        }
    }

    //Draws every slot and, while it is alive, its value.
    public void drawSlots()
    {
        // Slots are drawn from image, so the dead texture that checkSlots() assigns directly takes
        // effect here.
        for (int i = 0;i < slot.size();i++)
        {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());

            if (slot.get(i).getAlive()) {
                // On a 90-unit slot, two digits start 19.25 units in (90/8 + 8), negative numbers
                // 9.25 units in (90/8 - 2), and 0 to 9 start 30.5 units in (90/4 + 8); unlike
                // drawPlayers(), a value of 0 is shown.
                if (slot.get(i).getValue() > 9) {
                    this.font.draw(this.batch, slot.get(i).getValue() + "", (int) slot.get(i).getX() + slot.get(i).getWidth()/8f + 8, (int) slot.get(i).getY() + slot.get(i).getHeight()/4f + 5);
                }
                else if (slot.get(i).getValue() < 0) {
                    this.font.draw(this.batch, slot.get(i).getValue() + "", (int) slot.get(i).getX() + slot.get(i).getWidth()/8f - 2, (int) slot.get(i).getY() + slot.get(i).getHeight()/4f + 5);
                }
                else {
                    this.font.draw(this.batch, slot.get(i).getValue() + "", (int) slot.get(i).getX() + slot.get(i).getWidth()/4f + 8, (int) slot.get(i).getY() + slot.get(i).getHeight()/4f + 5);
                }
            }
        }
    }

    //Clears the explosion flag once the animation has run for a second.
    public void explosionAnimation()
    {
        // Only animationOn changes here; the frame itself comes from getKeyFrame() in render(),
        // which returns the last frame once stateTime passes 0.3 seconds.
        if (stateTime >= 1) {
            animationOn = false;
        }
    }

    //Moves each sliding player 10 units per frame until it has travelled one tile.
    public void moveAnimation()
    {
        // Every player with a direction flag moves, but distance is a single counter, so it tracks
        // one slide at a time. A 90-unit tile takes 9 frames of 10 units. The tile size must be a
        // multiple of 10, or distance would never equal it and the slide would not stop.
        for (int i = 0;i < player.size();i++) {
            //Right slide.
            if (player.get(i).getRight()) {
                // Truncating to int before adding keeps positions whole, so the exact equality
                // tests in movePhysics() keep matching the 90-unit grid.
                player.get(i).setX(((int) player.get(i).getX() + 10));
                distance += 10;

                animationX = (int) player.get(i).getX();
                animationY = (int) player.get(i).getY();

                //The slide ends after one tile; all slots are freed again.
                if (distance == player.get(i).getWidth()) {
                    // Freeing every slot, not only the one entered, lets any living slot be chosen
                    // again by the next slide.
                    player.get(i).setRight(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionRight = false;
                    for (int j = 0;j < slot.size();j++) {
                        slot.get(j).setTaken(false);
                    }
                }
            }
            //Left slide.
            if (player.get(i).getLeft()) {
                player.get(i).setX((int) player.get(i).getX() - 10);
                distance -= 10;
                // Left and smaller-y slides count distance down, so they stop when it reaches
                // minus the width or height, -90 after 9 steps.
                if (distance == -player.get(i).getWidth()) {
                    player.get(i).setLeft(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionLeft = false;
                    for (int j = 0;j < slot.size();j++) {
                        slot.get(j).setTaken(false);
                    }
                }
            }
            //Slide toward larger y.
            if (player.get(i).getUp()) {
                // Adding 10 to y moves the player down the screen on the y-down camera.
                player.get(i).setY((int) player.get(i).getY() + 10);
                distance += 10;
                if (distance == player.get(i).getHeight()) {
                    player.get(i).setUp(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionUp = false;
                    for (int j = 0;j < slot.size();j++) {
                        slot.get(j).setTaken(false);
                    }
                }
            }
            //Slide toward smaller y.
            if (player.get(i).getDown()) {
                player.get(i).setY((int) player.get(i).getY() - 10);
                distance -= 10;
                if (distance == -player.get(i).getHeight()) {
                    player.get(i).setDown(false);
                    player.get(i).setMoving(false);
                    distance = 0;
                    collisionDown = false;
                    for (int j = 0;j < slot.size();j++) {
                        slot.get(j).setTaken(false);
                    }
                }
            }
        }
    }

    /**
     * The order is fixed: initializeSlots() reads player 0, and placeSlots() indexes the thirteen
     * slots just created.
     */
    public void createLevel()
    {
        //Builds the level; also used to reset it.
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Both lists are cleared because createLevel() appends; without clear(), a reset would stack a
     * second set of players and slots on the first. Selection, playerIndex, stateTime and
     * levelComplete are left as they are.
     */
    public void resetLevel()
    {
        //Clears the movement state and rebuilds the level.
        distance = 0;
        collisionRight = false;
        collisionLeft = false;
        collisionUp = false;
        collisionDown = false;
        slot.clear();
        player.clear();
        createLevel();
    }

    //Sets each slot's texture from its lives, or the dead texture once it is no longer alive.
    public void checkSlots()
    {
        // Lives of 1, 2 and 3 choose orange, green and blue, while other counts keep the current
        // texture; running every frame makes a life lost in movePhysics() show at once.
        for (int i = 0;i < slot.size();i++) {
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

            // Tested after the lives checks so the dead texture wins; it goes straight into image,
            // the field drawSlots() draws from.
            if (!(slot.get(i).getAlive())) {
                slot.get(i).image = slotDead;
                slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    //Gives dead players the violet texture.
    public void checkPlayers() {
        // Dead players are given the violet texture again on every frame; living players keep
        // whatever texture they have.
        for (int i = 0; i < player.size(); i++) {

            if (!(player.get(i).getAlive())) {
                player.get(i).setTexture(playerVioletimage);
                player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    public void checkProgress()
    {
        // deadCount reaches player.size() only when every player is dead; with an empty list
        // nothing is set.
        int deadCount = 0;
        for (int i = 0; i < player.size(); i++) {
            if (!(player.get(i).getAlive())){
                deadCount ++;
                // While all players stay dead, this succeeds on every frame, so Container.level20
                // is set and Container.save() runs each frame until the screen changes or the
                // level is rebuilt.
                if (deadCount == player.size()) {
                    levelComplete = true;
                    Container.level20 = true;
                    Container.save();
                }
            }
        }

        if (levelComplete) {
            // The panel spans x 35 to 454 and y 213 to 487, the area whose buttons detectButtons()
            // checks while levelComplete is set.
            batch.draw(nextLevel, 35, 213, 419, 274);
        }
    }

    //Handles taps on the reset, level select, menu and level-complete buttons.
    public void detectButtons()
    {
        // justTouched() is true only on the frame a touch begins, so holding a finger down
        // triggers a button once; the areas are in camera units with y 0 at the top.
        if (Gdx.input.justTouched())
        {
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            // Reset button in the bottom-right corner, x above 390 and y above 700, below the
            // lowest board row, which ends at 600 + 90 = 690.
            if (touchPos.x > 390 && touchPos.y > 700) {
                if (!levelComplete) {
                    resetLevel();
                }
            }

            // Level-select button at the bottom centre, active only while the level is unfinished.
            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728) {
                if (!levelComplete) {
                    Gdx.input.setInputProcessor(null);
                    myGame.setScreen(new LevelScreen(myGame));
                }
            }

            // Level-select button on the completion panel.
            if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469) {
                if (levelComplete) {
                    Gdx.input.setInputProcessor(null);
                    myGame.setScreen(new LevelScreen(myGame));
                }
            }

            // Main-menu button in the bottom-left corner, active only while the level is
            // unfinished.
            if (touchPos.x < 100 && touchPos.y > 720) {
                if (!levelComplete) {
                    Gdx.input.setInputProcessor(null);
                    myGame.setScreen(new MainMenu(myGame));
                }
            }

            // Replay button on the panel; levelComplete must be cleared here because resetLevel()
            // leaves it set and checkProgress() only ever sets it to true.
            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472) {
                if (levelComplete) {
                    levelComplete = false;
                    resetLevel();
                }
            }

            // The panel's central area opens Level21, saving progress once more before the screen
            // changes.
            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467) {
                if (levelComplete) {
                    Gdx.input.setInputProcessor(null);
                    Container.save();
                    myGame.setScreen(new Level21(myGame));
                }
            }
        }
    }

}
