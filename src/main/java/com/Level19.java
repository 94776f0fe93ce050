/*
 * Runs one puzzle level as a libGDX screen. Numbered tiles sit on a 90-pixel grid among numbered
 * slots, and dragging a selected tile toward an adjacent live slot slides it onto that slot. show
 * loads the textures, builds the board through createLevel and cuts the explosion sheet into
 * frames. Each render frame reads the drag deltas, starts moves in movePhysics, steps them in
 * moveAnimation, refreshes textures, draws, checks for completion and then tests button hits.
 * touchDown and touchUp choose the tile that movePhysics acts on through playerTouched and
 * playerIndex. The level counts as finished once no tile is alive, and that is recorded in
 * Container and saved.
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
 * Registers itself as the only processor in its input multiplexer, so touchDown, touchUp and
 * keyDown below receive the raw input events.
 */
public class Level19 extends ApplicationAdapter implements Screen, EventListener, InputProcessor{
    
	private MainGame myGame;
	private Texture backgroundimage, playerGrey, slotOrange, slotGreen, slotBlue, slotDead, playerVioletimage, playerSelected, nextLevel, explodeSheet;
	private TextureRegion background, playerViolet;
	private float height, width;
	/**
	 * World size in camera units. Every position, hit box and the 419 by 274 overlay below is
	 * expressed in this 480 by 800 space, with y growing downward.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	/**
	 * Holds the fourteen slots; placeSlots addresses them by index, so their creation order
	 * matters.
	 */
	public ArrayList<Slot> slot;
	/**
	 * Holds the three tiles; playerIndex and every per-tile loop index into this list.
	 */
	public ArrayList<Player> player;
	private boolean levelComplete = false;
	/**
	 * Pixels travelled by the move in progress. It is one counter shared by all tiles, and a move
	 * ends when it equals plus or minus the tile's width or height.
	 */
	private int distance = 0;
	/**
	 * Each flag is set when the destination cell in that direction already holds a tile, which
	 * blocks the move. touchDown clears all four, and finishing a move in a direction clears that
	 * direction's flag.
	 */
	private boolean collisionLeft = false;
	private boolean collisionRight = false;
	private boolean collisionUp = false;
	private boolean collisionDown = false;
	/**
	 * Pointer movement since the last frame, in screen pixels. A drag must exceed 1.5 in the
	 * move's direction to start it.
	 */
	private int deltaX = 0;
	private int deltaY = 0;
	public SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont font;
	/**
	 * Seconds rendered since construction; keyDown ignores the back key until this reaches 0.1.
	 */
	private float wait = 0;
	private InputMultiplexer plexer;
	private int animationX = 0;
	private int animationY = 0;;
	private int animationXf = 160;
	private int animationYf = 10;
	private boolean animationOn = false;
	private boolean animationXon = false;
	private boolean animationYon = true;
	private boolean animationStop = false;
	/**
	 * True from a touchDown on a live tile until the next touchUp; movePhysics does nothing while
	 * it is false.
	 */
	private boolean playerTouched = false;
	private int playerIndex = 0;
	/**
	 * The sheet is a 4 by 3 grid, giving 12 frames.
	 */
	private static final int FRAME_COLS = 4, FRAME_ROWS = 3;
	private Animation<TextureRegion> explodeAnimation;
    private TextureRegion[] explodeFrames;
    private TextureRegion currentFrame;
    /**
     * Time into the explosion animation. A starting move resets it to 0.
     */
    private float stateTime;
	
	public Level19(MainGame g){
		myGame = g;
	}
	
	/**
	 * Moves are started before moveAnimation runs, so a move begun this frame already steps 10
	 * pixels in the same frame. Textures are refreshed before drawing. The 138-pixel explosion
	 * drawn at x-23 has its centre at x+46, one pixel off the 90-pixel tile's centre at x+45.
	 * detectButtons runs after batch.end, so a reset or screen switch happens outside the
	 * begin/end pair.
	 */
	@Override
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
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		checkProgress();
		batch.end();
		detectButtons();
		wait += delta;
		}

	@Override
	public void show() {
		// Catching the back key keeps the system from handling it, so keyDown can act on it.
		Gdx.input.setCatchBackKey(true);
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		camera = new OrthographicCamera();
		// Passing true makes the camera y-down with the origin at the top left, matching touch
		// coordinates. This is why the font is loaded flipped and the background and violet
		// regions are flipped below.
		camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		MainGame.showAds = true;
		font = new BitmapFont(Gdx.files.internal("consolas.fnt"), Gdx.files.internal("consolas_0.tga"), true);
		font.setColor(Color.WHITE);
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
		createLevel();
		explodeSheet = LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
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
        // 12 frames at 0.025 seconds each last 0.3 seconds. getKeyFrame with looping off holds the
        // last frame after that.
        explodeAnimation = new Animation(0.025f, explodeFrames);
        // 10 lies past the 0.3-second end, so until the first move the animation sits on its final
        // frame.
        stateTime = 10;
	}
	
	/**
	 * For the selected tile, if it is alive, every slot is tested against four direction cases,
	 * each requiring the slot to be untaken and alive. A case that matches and finds no blocking
	 * tile starts a 10-pixel-per-frame move, marks the slot taken and restarts the explosion. It
	 * also calls deductLives on the slot and deductValue on the tile with the slot's value.
	 */
	public void movePhysics(){
		if(Gdx.input.isTouched() && playerTouched){
			if(player.get(playerIndex).getAlive()){
				 Vector3 touchPos = new Vector3();
				 touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				 camera.unproject(touchPos);
				 for(int i = 0; i < slot.size(); i++){
					 int a;
					 if(Gdx.input.isTouched()){
					 if(!slot.get(i).isTaken()){
						 // The touch must lie past the tile's right edge and the slot must sit on
						 // the same row directly to the right. For example, a tile at x 196 needs
						 // a slot at 286. The drag must also have moved more than 1.5 pixels
						 // rightward this frame.
						 if(touchPos.x >= player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()){
							 if(slot.get(i).getX() == player.get(playerIndex).getX() + player.get(playerIndex).getWidth() && deltaX>1.5){
							 for(a = 0; a<player.size(); a++){
							 		 // Any tile whose position equals the destination cell blocks
							 		 // the move.
							 		 if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth() == player.get(a).getX() && player.get(playerIndex).getY() == player.get(a).getY()){ 
							 			collisionRight = true;
									 }
								 }
								 if(!collisionRight){
									 // isMoving keeps a second move from starting while the tile
									 // slides. Marking the slot taken also makes the later
									 // direction cases in this iteration skip it.
									 if(!player.get(playerIndex).isMoving()){
										 player.get(playerIndex).setRight(true);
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
					 if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
						 // Mirror of the right case: the touch is at or left of the tile's left
						 // edge, the slot is one width to the left (196 needs 106), and deltaX is
						 // below -1.5.
						 if(touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY() == slot.get(i).getY() && slot.get(i).getAlive()){
							 if(slot.get(i).getX() == player.get(playerIndex).getX() - player.get(playerIndex).getWidth() && deltaX<-1.5){
								 for(a = 0; a<player.size(); a++){
							 		 if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth() == player.get(a).getX() && player.get(playerIndex).getY() == player.get(a).getY()){ 
							 			collisionLeft = true;
									 }
								 }
								 if(!collisionLeft){
									 if(!player.get(playerIndex).isMoving()){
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
					 }
					 if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
						 // Compares y in the y-down camera space. The slot must be one height
						 // smaller in y (a tile at 420 needs a slot at 330), the touch at or above
						 // the tile's top, and deltaY below -1.5. moveAnimation then decreases y.
						 if(touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()){
							 if(slot.get(i).getY() == player.get(playerIndex).getY() - player.get(playerIndex).getHeight() && deltaY<-1.5){
								 for(a = 0; a<player.size(); a++){
							 		 if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight() == player.get(a).getY() && player.get(playerIndex).getX() == player.get(a).getX()){ 
							 			collisionDown = true;
									 }
								 }
								 if(!collisionDown){
									 if(!player.get(playerIndex).isMoving()){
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
					 }
					 if(Gdx.input.isTouched() && !slot.get(i).isTaken()){
						 // The opposite vertical case: the slot is one height larger in y (330
						 // needs 420), and deltaY must exceed 1.5. moveAnimation then increases y.
						 if(touchPos.y >= player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && player.get(playerIndex).getX() == slot.get(i).getX() && slot.get(i).getAlive()){
							 if(slot.get(i).getY() == player.get(playerIndex).getY() + player.get(playerIndex).getHeight() && deltaY>1.5){
							 for(a = 0; a<player.size(); a++){
							 		 if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight() == player.get(a).getY() && player.get(playerIndex).getX() == player.get(a).getX()){ 
							 			collisionUp = true;
									 }
								 }
								 if(!collisionUp){
									 if(!player.get(playerIndex).isMoving()){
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
		}
	}
	
	/**
	 * Places three 90 by 90 tiles at (196,330), (286,330) and (196,420), adjacent cells of the
	 * grid, each with its own last constructor argument.
	 */
	public void initializePlayers(){
		Player np = new Player(196, 330, 90, 90, 17);
		np.setTexture(playerGrey);
		np.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(np);
		Player np2 = new Player(286, 330, 90, 90, 20);
		np2.setTexture(playerGrey);
		np2.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(np2);
		Player np3 = new Player(196, 420, 90, 90, 25);
		np3.setTexture(playerGrey);
		np3.image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		player.add(np3);
		}
	
	/**
	 * Creates fourteen slots, all at tile 0's right neighbour (286,330) and with tile 0's size;
	 * placeSlots then moves them. This must run after initializePlayers because it reads player 0.
	 * The last two constructor arguments differ per slot, and checkSlots maps getLives values 1 to
	 * 3 onto textures.
	 */
	public void initializeSlots(){
		Slot ns = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		Slot ns1 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 9, 2);
		ns1.setTexture(slotOrange);
		slot.add(ns1);
		Slot ns2 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 3, 2);
		ns2.setTexture(slotOrange);
		slot.add(ns2);
		Slot ns3 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns3.setTexture(slotOrange);
		slot.add(ns3);
		Slot ns4 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), -2, 1);
		ns4.setTexture(slotOrange);
		slot.add(ns4);
		Slot ns5 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
		ns5.setTexture(slotOrange);
		slot.add(ns5);
		Slot ns6 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 4, 1);
		ns6.setTexture(slotOrange);
		slot.add(ns6);
		Slot ns7 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns7.setTexture(slotOrange);
		slot.add(ns7);
		Slot ns8 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 5, 1);
		ns8.setTexture(slotOrange);
		slot.add(ns8);
		Slot ns9 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 7, 1);
		ns9.setTexture(slotOrange);
		slot.add(ns9);
		Slot ns10 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), -3, 1);
		ns10.setTexture(slotOrange);
		slot.add(ns10);
		Slot ns11 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 6, 2);
		ns11.setTexture(slotOrange);
		slot.add(ns11);
		Slot ns12 = new Slot(((int)player.get(0).getX()+player.get(0).getWidth()), ((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 3, 1);
		ns12.setTexture(slotOrange);
		slot.add(ns12);
		Slot ns13 = new Slot(player.get(0).getWidth()+((int)player.get(0).getX()),((int)player.get(0).getY()), player.get(0).getWidth(), player.get(0).getHeight(), 1, 1);
		ns13.setTexture(slotOrange);
		slot.add(ns13);
		for(int i=0; i<slot.size(); i++){
			slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}
	/**
	 * Positions follow the 90-pixel grid, with columns 16, 106, 196, 286 and 376 and rows 240,
	 * 330, 420 and 510. The indices are hard-coded, so the list must hold at least fourteen slots
	 * in creation order.
	 */
	public void placeSlots(){
		slot.get(0).setX(106);
		slot.get(0).setY(240);
		slot.get(1).setX(196);
		slot.get(1).setY(240);
		slot.get(2).setX(286);
		slot.get(2).setY(240);
		slot.get(3).setX(376);
		slot.get(3).setY(240);
		slot.get(4).setX(106);
		slot.get(4).setY(330);
		slot.get(5).setX(376);
		slot.get(5).setY(330);
		slot.get(6).setX(16);
		slot.get(6).setY(420);
		slot.get(7).setX(106);
		slot.get(7).setY(420);
		slot.get(8).setX(286);
		slot.get(8).setY(420);
		slot.get(9).setX(376);
		slot.get(9).setY(420);
		slot.get(10).setX(106);
		slot.get(10).setY(510);
		slot.get(11).setX(196);
		slot.get(11).setY(510);
		slot.get(12).setX(286);
		slot.get(12).setY(510);
		slot.get(13).setX(376);
		slot.get(13).setY(510);
	}
	
	/**
	 * The text x offset depends on the digit count. Values above 9 and from -9 to -1 start at
	 * x+14. Values from 1 to 9 start at x+width/2-13, which is x+32 for width 90. Values below -9
	 * start at x+1 with the font shrunk to 0.95. A value of 0 draws no text. Text y is y+27 for
	 * height 90.
	 */
	public void drawPlayers(){
		for(int i = 0; i<player.size(); i++){
			batch.draw(player.get(i).region, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			if(player.get(i).getAlive()){
				if(player.get(i).getValue() > 9)
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX()+(14)), ((int)player.get(i).getY())+player.get(i).getHeight()/4 + 5);
				else if(player.get(i).getValue() <= 9 && player.get(i).getValue() > 0)
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX()+(player.get(i).getWidth()/2) - 13), ((int)player.get(i).getY())+player.get(i).getHeight()/4 + 5);
				else if(player.get(i).getValue() >= -9 && player.get(i).getValue() < 0)
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX()+(14)), ((int)player.get(i).getY())+player.get(i).getHeight()/4 + 5);
				else if(player.get(i).getValue() < -9){
					font.getData().setScale(0.95f);
					font.draw(batch, ""+player.get(i).getValue(), ((int)player.get(i).getX()+1), ((int)player.get(i).getY())+player.get(i).getHeight()/4 + 5);
					}
				// Resetting the scale after every live tile keeps the 0.95 shrink from carrying
				// into the next tile or into the next frame's slot numbers.
				font.getData().setScale(1);
			}
			// The selection overlay is drawn last so it covers the tile and its number.
			if(player.get(i).isTouched())
				batch.draw(playerSelected, player.get(i).getX(), player.get(i).getY(), player.get(i).getWidth(), player.get(i).getHeight());
			}
	}
	
	/**
	 * With width 90 and integer division, numbers above 9 start at x+19, negatives at x+9 and 0 to
	 * 9 at x+30. Dead slots show no number.
	 */
	public void drawSlots(){
		for(int i = 0; i<slot.size(); i++){
			batch.draw(slot.get(i).image, slot.get(i).getX(), slot.get(i).getY(), slot.get(i).getWidth(), slot.get(i).getHeight());
			if(slot.get(i).getAlive()){
			if(slot.get(i).getValue()>9)
				font.draw(batch, ""+slot.get(i).getValue(), ((int)slot.get(i).getX()+(slot.get(i).getWidth()/8+8)), ((int)slot.get(i).getY())+slot.get(i).getHeight()/4 + 5);
			else if(slot.get(i).getValue()<0)
				font.draw(batch, ""+slot.get(i).getValue(), ((int)slot.get(i).getX()+(slot.get(i).getWidth()/8-2)), ((int)slot.get(i).getY())+slot.get(i).getHeight()/4 + 5);
			else
				font.draw(batch, ""+slot.get(i).getValue(), ((int)slot.get(i).getX()+(slot.get(i).getWidth()/4+8)), ((int)slot.get(i).getY())+slot.get(i).getHeight()/4 + 5);
			}
			}
	}
	
	/**
	 * Clears animationOn once the explosion clock reaches one second. Drawing the frames does not
	 * depend on this flag.
	 */
	public void explosionAnimation(){
		if(stateTime >= 1){
			animationOn = false;
		}
	}
	
	/**
	 * Each flagged tile moves 10 pixels per frame, so a 90-pixel step takes nine frames. The
	 * equality tests only end a move if 10 divides the tile size exactly. When a move ends, the
	 * taken flag is cleared on every slot, not just the one entered.
	 */
	public void moveAnimation(){
		int j;
			for(int i = 0; i<player.size(); i++){
		if(player.get(i).getRight()){
			player.get(i).setX(((int)player.get(i).getX()+10));
			distance+=10;
			animationX = (int) player.get(i).getX();
			animationY = (int) player.get(i).getY();
			if(distance==player.get(i).getWidth()){
				player.get(i).setRight(false);
				player.get(i).setMoving(false);
				distance=0;
				collisionRight = false;
				for(j=0; j<slot.size(); j++){
					slot.get(j).setTaken(false);
				}
			}
		}
		if(player.get(i).getLeft()){
			player.get(i).setX((int) player.get(i).getX()-10);
			distance-=10;
			if(distance==-player.get(i).getWidth()){
				player.get(i).setLeft(false);
				player.get(i).setMoving(false);
				distance=0;
				collisionLeft = false;
				for(j=0; j<slot.size(); j++){
					slot.get(j).setTaken(false);
				}
			}
		}
		if(player.get(i).getUp()){
			player.get(i).setY((int) player.get(i).getY()+10);
			distance+=10;
			if(distance==player.get(i).getHeight()){
				player.get(i).setUp(false);
				player.get(i).setMoving(false);
				distance=0;
				collisionUp = false;
				for(j=0; j<slot.size(); j++){
					slot.get(j).setTaken(false);
				}
			}
		}
		if(player.get(i).getDown()){
			player.get(i).setY((int)player.get(i).getY()-10);
			distance-=10;
			if(distance==-player.get(i).getHeight()){
				player.get(i).setDown(false);
				player.get(i).setMoving(false);
				distance=0;
				collisionDown = false;
				for(j=0; j<slot.size(); j++){
					slot.get(j).setTaken(false);
				}
			}
		}
			}
	}

	/**
	 * The order is required: slots are built from player 0's position, and placeSlots needs all
	 * fourteen slots to exist.
	 */
	public void createLevel(){
	initializePlayers();
	initializeSlots();
	placeSlots();
	}
	
	/**
	 * Rebuilds both lists from scratch and clears movement state. levelComplete is left alone, so
	 * the play-again branch clears it itself. playerIndex keeps its value, which still indexes the
	 * rebuilt three-tile list.
	 */
	public void resetLevel(){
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
	 * Runs every frame, so a slot's texture follows its current lives. The dead check comes last
	 * and overrides the lives textures, assigning slotDead straight to the image field.
	 */
	public void checkSlots(){
		for(int i = 0; i<slot.size(); i++){
			if(slot.get(i).getLives() == 1){
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if(slot.get(i).getLives() == 2){
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if(slot.get(i).getLives() == 3){
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			if(!slot.get(i).getAlive()){
				slot.get(i).image = slotDead;
				slot.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			}
	}
	
	/**
	 * A tile that is no longer alive is switched to the violet texture each frame.
	 */
	public void checkPlayers(){
		for(int i = 0; i<player.size(); i++){
			if(!player.get(i).getAlive()){
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * x counts dead tiles and can only equal the list size on the final iteration, when every tile
	 * is dead. Because this runs each frame, the flag is set and saved again on every frame in
	 * that state. The overlay spans x 35 to 454 and y 213 to 487.
	 */
	public void checkProgress(){
		int x = 0;
		for(int i = 0; i<player.size(); i++){
			if(!player.get(i).getAlive()){
				x++;
				if(x == player.size()){
					levelComplete = true;
					Container.level19 = true;
					Container.save();
				}
			}
		}
		if(levelComplete){
			batch.draw(nextLevel, 35, 213, 419, 274);
		}
	}
	
	/**
	 * Hit regions are in world coordinates. While the level is unfinished the bottom bar is live:
	 * main menu at x below 100, level list at x 201 to 289, and restart at x above 390. Once it is
	 * finished, only regions inside the overlay respond.
	 */
	public void detectButtons(){
		if(Gdx.input.justTouched()){
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			// Restart level
			if(touchPos.x > 390 && touchPos.y > 700 && !levelComplete){
				resetLevel();
			}
			// Back to level selection screen
			if(touchPos.x > 201 && touchPos.x < 289 && touchPos.y > 728 && !levelComplete){
				// Clearing the input processor before switching stops this screen from receiving
				// further touches.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			// Back to level selection screen if level done
			if(touchPos.x > 51 && touchPos.x < 134 && touchPos.y > 403 && touchPos.y < 469 && levelComplete){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}
			// Back to Main Menu if level not done
			if(touchPos.x < 100 && touchPos.y > 720&& !levelComplete){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			// Play Again if Level Done
			if(touchPos.x > 367 && touchPos.x < 442 && touchPos.y > 403 && touchPos.y < 472 && levelComplete){
				// Clearing the flag first also stops the next-level test below from matching on
				// this same touch.
				levelComplete = false;
				resetLevel();
			}
			// Go forth to next level if Level Done
			if(touchPos.x > 148 && touchPos.x < 353 && touchPos.y > 307 && touchPos.y < 467 && levelComplete){
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level20(myGame));
			}
		}
	}
	
	
	/**
	 * Disposes only the batch and font created in show; the textures belong to
	 * LoadingScreen.manager and are left as they are.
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
	 * The back key is ignored until 0.1 seconds of rendering have passed.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// Back key returns to the main menu
		if(keycode == Keys.BACK && wait >= 0.1){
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
	 * The hit box extends 30 pixels past every edge, giving 150 by 150 for a 90-pixel tile. The
	 * first live tile in list order wins. Clearing the collision flags drops any block left by an
	 * earlier gesture.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
		// convert screen coordinates to world coordinates
		camera.unproject(touchPos);
		for(int j = 0; j<player.size(); j++){
			if(touchPos.x > player.get(j).getX()-30 && touchPos.x < player.get(j).getX()+player.get(j).getWidth()+30 && touchPos.y > player.get(j).getY()-30 && touchPos.y < player.get(j).getY()+player.get(j).getHeight()+30 && player.get(j).getAlive()){
				//touch detected
				player.get(j).setTouched(true);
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

	/**
	 * Releasing clears the selection mark on every tile and disables movePhysics until the next
	 * touchDown.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for(int j = 0; j<player.size(); j++){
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
