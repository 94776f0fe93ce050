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
 * One level screen. Three players sit in the middle row of a 90-pixel grid, surrounded by twelve
 * slots. Dragging a player onto a neighbouring live slot moves it one cell, takes a life from that
 * slot and passes the slot's value to the player's deductValue. The level is complete once every
 * player is no longer alive.
 */
public class Level22 extends ApplicationAdapter implements Screen, EventListener, InputProcessor {
    // Constant rows and columns of the sprite sheet
    private static final int FRAME_COLS = 4, FRAME_ROWS = 3;

    // Background
    private Texture backgroundimage;

    private Texture playerVioletimage;

    private BitmapFont font;

    // Objects
    public SpriteBatch batch;
    private TextureRegion currentFrame;

    private float height;
    private float width;
    private boolean levelComplete = false;

    private Texture playerGrey;
    private Texture playerSelected;
    private Texture slotOrange;
    private Texture slotGreen;
    private Texture slotBlue;
    private Texture slotDead;
    private Texture nextLevel;


    private Texture explodeSheet;
    private TextureRegion[] explodeFrames;
    private Animation<TextureRegion> explodeAnimation;

    // Class that contains players data
    public ArrayList<Player> player;
    public ArrayList<Slot> slot;

    private TextureRegion background;
    private TextureRegion playerViolet;

    private OrthographicCamera camera;
    private InputMultiplexer plexer;

    private int distance = 0;
    private boolean collisionLeft = false, collisionRight = false, collisionUp = false, collisionDown = false;

    private int deltaX = 0, deltaY = 0, animationX = 0, animationY = 0, animationXf = 160, animationYf = 10;

    private float stateTime, wait = 0;

    private boolean animationOn = false, animationXon = false, animationYon = true, animationStop = false, playerTouched = false;

    public static int screenWidth = 480, screenHeight = 800;

    // Index of the player that was touched last
    private int playerIndex = 0;


    private MainGame myGame;

    public Level22(MainGame g) {
        myGame = g;
    }

    @Override
    public void show() {

        // Get's back button events
        Gdx.input.setCatchBackKey(true);

        // Variables that will be very often needed
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();


        // Sets the batch class that is needed to render the objects on screen
        batch = new SpriteBatch();

        // Creates the camera and sets it to the referenced part
        plexer = new InputMultiplexer();
        plexer.addProcessor(this);

        Gdx.input.setInputProcessor(plexer);

        camera = new OrthographicCamera();
        // Y grows downward in this 480x800 space, so every texture region and the font are flipped
        // vertically to draw upright. All touch checks and layout numbers below use these camera
        // units, not physical pixels.
        camera.setToOrtho(true, screenWidth, screenHeight);
        // The fixed 480x800 camera space is stretched over the whole window, so positions stay the
        // same on any screen size.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);


        MainGame.showAds = true;


        font = new BitmapFont(Gdx.files.internal("consolas.fnt"),
                Gdx.files.internal("consolas_0.tga"), true);
        font.setColor(Color.WHITE);

        // Makes reference to images that will be used in the custom class in case the item gets changed for it
        // Backgrounds
        backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
        backgroundimage.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Player Textures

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


        // Textures are assigned here
        background = new TextureRegion(backgroundimage);

        playerViolet = new TextureRegion(playerVioletimage);

        // Needed because the camera is y-down; without the flip the background and violet player
        // would render upside down.
        background.flip(false, true);
        playerViolet.flip(false, true);


        // Item class is initiated here and assigned it's texture

        player = new ArrayList<Player>();
        slot = new ArrayList<Slot>();
        createLevel();


        // Takes the sprite sheet and splits it into frames
        explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
        explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Cuts the sheet into a 4x3 grid of equal frames; the sheet size should divide evenly by
        // the column and row counts.
        TextureRegion[][] tmp = TextureRegion.split(explodeSheet, explodeSheet.getWidth() / FRAME_COLS, explodeSheet.getHeight() / FRAME_ROWS);

        explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                explodeFrames[index++] = tmp[i][j];
            }
        }

        // 12 frames at 0.025 s each last 0.3 s. The animation does not loop, so once stateTime
        // passes 0.3 the last frame is returned.
        explodeAnimation = new Animation(0.025f, explodeFrames);


        // Starts past the end of the animation so the explosion doesn't play on launch
        stateTime = 10f;

    }


    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        deltaX = Gdx.input.getDeltaX();
        deltaY = Gdx.input.getDeltaY();

        /* Physics of Game here */

        movePhysics();


        // The animation
        moveAnimation();


        // Calls the check on the items to see which one is dead and which isn't
        // They are also used so that each individual object can have their own type of textures, instead of all
        // having the same ones across the board.
        checkSlots();
        checkPlayers();


        stateTime += Gdx.graphics.getDeltaTime();
        currentFrame = explodeAnimation.getKeyFrame(stateTime, false);

        batch.begin();
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        // The positions of items orders the lower the more items in front
        drawSlots();
        drawPlayers();
        explosionAnimation();
        // The explosion is always drawn at the last touched player and follows it while it moves.
        // At 138 pixels it overhangs the 90-pixel cell by roughly 24 pixels on each side.
        batch.draw(currentFrame, player.get(playerIndex).getX() - 23, player.get(playerIndex).getY() - 20, 138, 138);

        // Draws the level complete panel once every player is dead
        checkProgress();
        batch.end();

        // Method to detect touches
        detectButtons();


        // Time since this screen was shown; keyDown uses it to ignore the back key for the first
        // 0.1 s.
        wait += delta;

    }



    // Method called to move players
    // Player.get(index) so that it isn't totally hard-coded for each player object
    public void movePhysics() {

        // Constant detection of how much and what direction the touch moves across the screen
        if ((Gdx.input.isTouched()) && playerTouched && player.get(playerIndex).getAlive()) {

            // Used to detect click in the camera space
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);


            for (int j = 0; j < slot.size(); j++) {
                // Links the player and slots together and is checking the parameters of their Y's and X's + widths, and heights

                if (Gdx.input.isTouched() && !slot.get(j).isTaken() && touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(j).getY() && slot.get(j).getAlive() && slot.get(j).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX > 1.5) {
                    // Checks if there is a player to the right

                    for (int i = 0; i < player.size(); i++) {

                        // The loop also visits the dragged player, but its own x never equals x
                        // plus width, so it cannot block itself. Once set, the flag stays set
                        // until the next touchDown or the end of a right move.
                        if (((player.get(playerIndex).getX() + player.get(playerIndex).getWidth()) == player.get(i).getX() && player.get(playerIndex).getY() == player.get(i).getY()))
                            collisionRight = true;
                    }
                    // Only starts the move if nothing blocks it and the touched player is idle
                    if (!collisionRight && !player.get(playerIndex).isMoving()) {

                        player.get(playerIndex).setRight(true);
                        player.get(playerIndex).setMoving(true);
                        // Marks the slot so later frames of the same drag don't match it again and
                        // take a second life or value. moveAnimation frees every slot when the
                        // move ends.
                        slot.get(j).setTaken(true);
                        animationOn = true;
                        // Restarting stateTime replays the explosion from the first frame.
                        stateTime = 0;
                        slot.get(j).deductLives();

                        player.get(playerIndex).deductValue(slot.get(j).getValue());

                    }

                }

                if (Gdx.input.isTouched() && !slot.get(j).isTaken() && touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(j).getY() && slot.get(j).getAlive() && slot.get(j).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX < -1.5) {
                    // Checks if there is a player to the left detection

                    for (int i = 0; i < player.size(); i++) {

                        if (((player.get(playerIndex).getX() - player.get(playerIndex).getWidth()) == player.get(i).getX() && player.get(playerIndex).getY() == player.get(i).getY()))
                            collisionLeft = true;
                    }
                    // Only starts the move if nothing blocks it and the touched player is idle
                    if (!collisionLeft && !player.get(playerIndex).isMoving()) {

                        player.get(playerIndex).setLeft(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(j).setTaken(true);

                        animationOn = true;
                        stateTime = 0;
                        slot.get(j).deductLives();

                        player.get(playerIndex).deductValue(slot.get(j).getValue());
                    }

                }

                // Smaller y is higher on screen with this camera, so this direction is drawn
                // moving upward even though the flags call it down.
                if (Gdx.input.isTouched() && !slot.get(j).isTaken() && touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(j).getX() && slot.get(j).getAlive() && slot.get(j).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY < -1.5) {
                    // Checks if there is a player in the smaller y direction

                    for (int i = 0; i < player.size(); i++) {

                        if (((player.get(playerIndex).getY() - player.get(playerIndex).getHeight()) == player.get(i).getY() && player.get(playerIndex).getX() == player.get(i).getX()))
                            collisionDown = true;
                    }
                    // Only starts the move if nothing blocks it and the touched player is idle
                    if (!collisionDown && !player.get(playerIndex).isMoving()) {

                        player.get(playerIndex).setDown(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(j).setTaken(true);

                        animationOn = true;
                        stateTime = 0;
                        slot.get(j).deductLives();

                        player.get(playerIndex).deductValue(slot.get(j).getValue());

                    }

                }

                // Larger y is lower on screen here; the flags call this direction up.
                if (Gdx.input.isTouched() && !slot.get(j).isTaken() && touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(j).getX() && slot.get(j).getAlive() && slot.get(j).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY > 1.5) {
                    // Checks if there is a player in the larger y direction

                    for (int i = 0; i < player.size(); i++) {

                        if (((player.get(playerIndex).getY() + player.get(playerIndex).getHeight()) == player.get(i).getY() && player.get(playerIndex).getX() == player.get(i).getX()))
                            collisionUp = true;
                    }
                    // Only starts the move if nothing blocks it and the touched player is idle
                    if (!collisionUp && !player.get(playerIndex).isMoving()) {

                        player.get(playerIndex).setUp(true);
                        player.get(playerIndex).setMoving(true);
                        slot.get(j).setTaken(true);
                        animationOn = true;
                        stateTime = 0;
                        slot.get(j).deductLives();

                        player.get(playerIndex).deductValue(slot.get(j).getValue());

                    }
                }
            }
        }

    }

    public void initializePlayers() {
        // Players
        player.add(new Player(106f, 420f, 90f, 90f, 38));
        player.get(0).setTexture(playerGrey);
        player.get(0).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        player.add(new Player(196f, 420f, 90f, 90f, 31));
        player.get(1).setTexture(playerGrey);
        player.get(1).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        player.add(new Player(286f, 420f, 90f, 90f, 33));
        player.get(2).setTexture(playerGrey);
        player.get(2).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public void initializeSlots() {
        // Cells/Slots


        // Every slot starts at the same spot, one cell right of player 0 and the same size.
        // placeSlots moves each one, so it must run after this. The texture is replaced by
        // checkSlots on the first frame according to lives.
        slot.add(new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2));
        slot.get(0).setTexture(slotOrange);
        slot.add(new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 8, 2));
        slot.get(1).setTexture(slotOrange);
        slot.add(new Slot(((int) player.get(0).getX()) + player.get(0).getWidth(), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 2));
        slot.get(2).setTexture(slotOrange);

        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 4, 2));
        slot.get(3).setTexture(slotOrange);
        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 2, 2));
        slot.get(4).setTexture(slotOrange);


        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1));
        slot.get(5).setTexture(slotOrange);
        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2));
        slot.get(6).setTexture(slotOrange);

        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 6, 1));
        slot.get(7).setTexture(slotOrange);
        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 3, 3));
        slot.get(8).setTexture(slotOrange);
        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 7, 2));
        slot.get(9).setTexture(slotOrange);

        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 9, 2));
        slot.get(10).setTexture(slotOrange);
        slot.add(new Slot(((int) player.get(0).getX() + player.get(0).getWidth()), (int) player.get(0).getY(), player.get(0).getWidth(), player.get(0).getHeight(), 5, 2));
        slot.get(11).setTexture(slotOrange);

        // The filter is set on every slot texture
        for (int i = 0; i < slot.size(); i++) {
            slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

    }

    /**
     * Slots ring the players. Columns are 90 apart from x 16: 16, 106, 196, 286, 376; the last one
     * ends at 466, inside the 480-wide screen. Rows are y 330 and 510, plus the two ends of the
     * middle row at 420. The indices must match the twelve created in initializeSlots.
     */
    public void placeSlots() {
        // Top
        slot.get(0).setX(16);
        slot.get(0).setY(330);
        slot.get(1).setX(106);
        slot.get(1).setY(330);
        slot.get(2).setX(196);
        slot.get(2).setY(330);
        slot.get(3).setX(286);
        slot.get(3).setY(330);
        slot.get(4).setX(376);
        slot.get(4).setY(330);

        // Middle
        slot.get(5).setX(16);
        slot.get(5).setY(420);
        slot.get(6).setX(376);
        slot.get(6).setY(420);

        // Bottom
        slot.get(7).setX(16);
        slot.get(7).setY(510);
        slot.get(8).setX(106);
        slot.get(8).setY(510);
        slot.get(9).setX(196);
        slot.get(9).setY(510);
        slot.get(10).setX(286);
        slot.get(10).setY(510);
        slot.get(11).setX(376);
        slot.get(11).setY(510);

    }

    public void drawPlayers() {
        // Method used so that the render is not so cluttered, not entirely neat but was convenient
        for (int i = 0; i < player.size(); i++) {
            batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());

            if (player.get(i).getAlive()) {
                // The numbers signify how many pixels the value is offset, depending on how many digits it has
                if (player.get(i).getValue() > 9) {
                    // Two-digit positive values start 14 pixels in. Single digits are near the
                    // centre: width/2 - 13, which is 32 for a 90-pixel cell. A value of exactly 0
                    // matches no branch, so nothing is drawn for it.
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);

                } else if (player.get(i).getValue() <= 9 && player.get(i).getValue() > 0) {
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + ((player.get(i).getWidth() / 2) - 13), ((int) player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);
                } else if (player.get(i).getValue() >= -9 && player.get(i).getValue() < 0) {
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 14, ((int) player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);
                } else if (player.get(i).getValue() < -9) {
                    // Scaled down so that the longer numbers fit better
                    font.getData().setScale(0.95f);
                    font.draw(batch, "" + player.get(i).getValue(), ((int) player.get(i).getX()) + 1, ((int) player.get(i).getY()) + player.get(i).getHeight() / 4 + 5);
                }
                // Reset the scale
                font.getData().setScale(1.0f);
            }

            if (player.get(i).isTouched()) {
                // Drawn after the player so the selection overlay sits on top.
                batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
            }
        }
    }

    public void drawSlots() {
        for (int i = 0; i < slot.size(); i++) {
            batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
            // Numbers signify how many pixels to the right (or left if negative). Depending on what's available
            if (slot.get(i).getAlive()) {
                if (slot.get(i).getValue() > 9) {
                    font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + ((slot.get(i).getWidth() / 8) + 8), ((int) slot.get(i).getY()) + slot.get(i).getHeight() / 4 + 5);

                } else if (slot.get(i).getValue() < 0) {
                    font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + ((slot.get(i).getWidth() / 8) - 2), ((int) slot.get(i).getY()) + slot.get(i).getHeight() / 4 + 5);

                } else {
                    font.draw(batch, "" + slot.get(i).getValue(), ((int) slot.get(i).getX()) + ((slot.get(i).getWidth() / 4) + 8), ((int) slot.get(i).getY()) + slot.get(i).getHeight() / 4 + 5);

                }
            }
        }
    }

    public void explosionAnimation() {

        // animationOn stays true for 1 s of stateTime, longer than the 0.3 s the explosion frames
        // last.
        if (stateTime >= 1)
            animationOn = false;
    }

    public void moveAnimation() {
        // Moves every player that has a direction set, 10 pixels per frame

        for (int i = 0; i < player.size(); i++) {

            if (player.get(i).getRight()) {

                // Moves the cloud to the right
                player.get(i).setX((int) player.get(i).getX() + 10);

                // One distance counter serves every player, so it only counts one cell correctly
                // while a single player is moving.
                distance += 10;


                // The y stays the same but the x increases
                animationX = (int) player.get(i).getX();
                animationY = (int) player.get(i).getY();

                if (distance == player.get(i).getWidth()) {
                    // Stops the movement once a full cell is covered

                    player.get(i).setRight(false);
                    player.get(i).setMoving(false);

                    distance = 0;

                    collisionRight = false;

                    // Resets all the slots to available

                    for (int j = 0; j < slot.size(); j++) {
                        // Frees every slot, including those taken by earlier moves. Dead slots
                        // stay unusable through their getAlive check in movePhysics.
                        slot.get(j).setTaken(false);
                    }

                }

            }
            if (player.get(i).getLeft()) {
                // Moves the cloud to the left
                player.get(i).setX((int) player.get(i).getX() - 10);

                distance -= 10;

                if (distance == -player.get(i).getWidth()) {
                    // Stops the movement once a full cell is covered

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
                // Moves the cloud up
                player.get(i).setY((int) player.get(i).getY() + 10);
                distance += 10;
                if (distance == player.get(i).getHeight()) {
                    // Stops the movement once a full cell is covered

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
                // Moves the cloud down
                player.get(i).setY((int) player.get(i).getY() - 10);
                distance -= 10;


                if (distance == -player.get(i).getHeight()) {
                    // Stops the movement once a full cell is covered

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

    public void createLevel() {

        // Players must exist first because initializeSlots reads player 0's position and size.
        initializePlayers();
        initializeSlots();
        placeSlots();
    }

    /**
     * Clears the drag state and rebuilds both lists from scratch. levelComplete is not touched
     * here, so the caller clears it when needed.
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
        // All items are checked here so that they can have their individual texture set
        for (int i = 0; i < slot.size(); i++) {
            // Lives 1, 2 and 3 pick orange, green and blue. The dead check comes last so its
            // texture wins over any lives match.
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

    public void checkPlayers() {
        // All items are checked here so that they can have their individual texture set
        for (int i = 0; i < player.size(); i++) {
            if (!player.get(i).getAlive()) {
                player.get(i).setTexture(playerVioletimage);
                player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
    }

    public void checkProgress() {
        // Checking the number of dead objects
        int x = 0;
        // x counts players that are no longer alive. Once all are dead, the progress flag is set
        // and saved on every frame while that holds. An empty player list never completes the
        // level.
        for (int i = 0; i < player.size(); i++) {
            if (!player.get(i).getAlive()) {
                x += 1;

                // Once it reaches the end set levelComplete to true
                if (x == player.size()) {
                    levelComplete = true;

                    Container.level22 = true;
                    Container.save();
                }


            }
        }
        // levelComplete is only set here, never cleared. It stays true until the reset button on
        // the panel clears it.
        if (levelComplete) {

            // The panel covers x 35 to 454 and y 213 to 487. The three completion buttons below
            // all lie inside it.
            batch.draw(nextLevel, 35, 213, 419, 274);

        }

    }

    public void detectButtons() {
        if (Gdx.input.justTouched()) {

            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            // The in-game buttons sit in the bottom strip, from about y 700 down, and only work
            // while the level is not complete.
            if (touchPos.x > 390 && touchPos.y > 700 && !levelComplete) {
                resetLevel();
            }

            if (touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete) {

                // Clearing the processor first stops this screen from getting more touches or back
                // keys after it is replaced.
                Gdx.input.setInputProcessor(null);

                myGame.setScreen(new LevelScreen(myGame));
            }

            // Back to level selection
            if (touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete) {
                Gdx.input.setInputProcessor(null);

                myGame.setScreen(new LevelScreen(myGame));

            }
            if (touchPos.x < 100 && touchPos.y > 720 && !levelComplete) {
                Gdx.input.setInputProcessor(null);

                myGame.setScreen(new MainMenu(myGame));
            }
            // Reset

            if (touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete) {
                levelComplete = false;
                resetLevel();
            }
            // Next level

            if (touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete) {

                Gdx.input.setInputProcessor(null);
                Container.save();
                myGame.setScreen(new Level23(myGame));
            }

        }
    }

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

        // setCatchBackKey in show() sends the Android back key here instead of closing the app.
        // The wait check ignores it during the first 0.1 s.
        if (keycode == Input.Keys.BACK && wait >= .1) {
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

        // Goes through all the players and selects the alive one that was touched

        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(touchPos);
        for (int j = 0; j < player.size(); j++) {
            // The touch area is enlarged by 30 pixels on each side to make it easier to touch
            if ((touchPos.x > player.get(j).getX() - 1 - 29) && (touchPos.x < (player.get(j).getX() + player.get(j).getWidth() + 1 + 29)) && (touchPos.y > player.get(j).getY() - 1 - 29) && (touchPos.y < (player.get(j).getY() + player.get(j).getHeight() + 1 + 29)) && player.get(j).getAlive()) {
                player.get(j).setTouched(true);
                // A new touch clears any collision left over from the previous drag, so the
                // touched player can try moving again.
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


        // Releasing the touch deselects every player and stops movePhysics from starting a move
        // until the next touchDown.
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
