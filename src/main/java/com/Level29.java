/*
 * Runs one puzzle level as a libGDX screen: numbered player tiles sit on a grid of 90-pixel cells
 * next to numbered slot tiles, and dragging a selected player into an adjacent live slot slides it
 * there over several frames, spends a slot life and applies the slot's value to the player. Touch
 * callbacks pick or release a player, while render polls the pointer each frame and runs movement,
 * sliding, texture updates, drawing and button checks in that order. The level is won when every
 * player reports not alive; that flags the level in Container, saves, and shows a panel whose
 * buttons lead to the level list, a replay or Level30. Fields such as distance, the collision
 * flags and playerIndex are shared state across these methods.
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

public class Level29 extends ApplicationAdapter implements Screen,EventListener,InputProcessor{

	public SpriteBatch batch;
	/**
	 * Size of the world the camera maps onto the window; every tile position and button area in
	 * this class is in these units, with y growing toward the bottom of the screen.
	 */
	public static int screenWidth=480;
	public static int screenHeight=800;
	
	private float width;
	private float height;
	
	private Texture backgroundimage;
	private Texture nextLevel;
	private TextureRegion background;
	
	private Texture slotGreen;
	private Texture slotViolet;
	private Texture slotOrange;
	private Texture slotBlue;
	private Texture slotDead;
	
	private Texture playerGrey;
	private Texture playerVioletimage;
	private TextureRegion playerViolet;
	
	private OrthographicCamera camera;
	private BitmapFont font;
	/**
	 * Seconds fed to the explosion animation; movePhysics sets it to 0 when a slide starts, and
	 * show sets it to 10 so the non-looping animation rests on its last frame until then.
	 */
	private float stateTime;
	private boolean levelComplete=false;
	
	/**
	 * Pixels covered by the current slide, positive while x or y grows and negative while it
	 * shrinks; it returns to 0 when the slide ends.
	 */
	private int distance=0;
	/**
	 * Set when another player occupies the cell a drag points at, which blocks that move; cleared
	 * when a slide in that direction ends, on a new selection and on reset.
	 */
	private boolean collisionLeft=false;
	private boolean collisionRight=false;
	private boolean collisionUp=false;
	private boolean collisionDown=false;
	
	/**
	 * Pointer movement since the previous frame in screen pixels, read in each render; a move
	 * needs more than 1.5 in the drag direction.
	 */
	private int deltaX=0;
	private int deltaY=0;
	/**
	 * Seconds since the screen was shown, so keyDown can ignore the back key for the first 0.1 s.
	 */
	private float wait=0;
	
	private int animationX=0;
	private int animationY=0;
	private int animationXf=160;
	private int animationYf=10;
	
	private boolean animationOn=false;
	private boolean animationXon=false;
	private boolean animationYon=true;
	private boolean animationStop=false;
	
	private Texture playerSelected;
	private InputMultiplexer plexer;
	
	/**
	 * True between a touch-down on a live player and the next touch-up; playerIndex keeps the last
	 * selected player even after release, and the explosion is drawn at it.
	 */
	private boolean playerTouched=false;
	private int playerIndex=0;
	
	public ArrayList<Player> player;
	public ArrayList<Slot> slot;
	
	/**
	 * The explosion sheet is cut into 4 columns by 3 rows, giving 12 frames.
	 */
	private static final int FRAME_COLS=4;
	private static final int FRAME_ROWS=3;
	
	private Animation<TextureRegion> explodeAnimation;
	private Texture explodeSheet;
	private TextureRegion[] explodeFrames;
	private TextureRegion currentFrame;
	
	private MainGame myGame;
	
	public Level29(MainGame g){
		myGame=g;
	}
	
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		deltaX=Gdx.input.getDeltaX();
		deltaY=Gdx.input.getDeltaY();
		
		// Order matters: movement decisions use this frame's deltas, slides advance before
		// textures are refreshed from lives and alive flags, and drawing then shows the updated
		// state.
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		
		stateTime += Gdx.graphics.getDeltaTime(); 						
		// With looping off, a stateTime past the last frame keeps returning the last frame, so the
		// explosion only replays after movePhysics zeroes stateTime.
		currentFrame = explodeAnimation.getKeyFrame(stateTime, false);
		
		batch.begin();
		
        batch.draw(background,0,0,screenWidth,screenHeight);
        
        drawSlots();
        drawPlayers();
        
        explosionAnimation();
        // The 138-pixel frame is shifted by -23 and -20 so it sits about centred on the 90-pixel
        // tile: (138 - 90) / 2 = 24.
        batch.draw(currentFrame,player.get(playerIndex).getX()-23,player.get(playerIndex).getY()-20,138,138); 
        
    	checkProgress();
		
        batch.end();	
		// Runs after batch.end because a button can switch screens through myGame, and this
		// screen's hide disposes the batch and font.
		detectButtons();
		wait+=delta;	
	}
	
	@Override
	public void show() {
		
		// Catching the back key routes it to keyDown instead of the platform's default handling.
		Gdx.input.setCatchBackKey(true);
		
		width=Gdx.graphics.getWidth();
		height=Gdx.graphics.getHeight();
		
		batch=new SpriteBatch();
		
		plexer=new InputMultiplexer();
		plexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(plexer);
		
		camera=new OrthographicCamera();
		// The y-down projection makes world y grow downward like touch coordinates, which is why
		// the font is created flipped and the background and violet regions are flipped vertically
		// to appear upright.
		camera.setToOrtho(true,screenWidth,screenHeight);
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		
		MainGame.showAds=true;
		
		font=new BitmapFont(Gdx.files.internal("consolas.fnt"),Gdx.files.internal("consolas_0.tga"),true);
		font.setColor(Color.WHITE);
		
		backgroundimage=LoadingScreen.manager.get("backgroundSum.jpg");
		backgroundimage.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		playerGrey=LoadingScreen.manager.get("playerGrey.png");
		playerGrey.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		playerVioletimage=LoadingScreen.manager.get("playerViolet.png");
		playerVioletimage.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		playerSelected=LoadingScreen.manager.get("playerSelected.png");
		playerSelected.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		slotOrange=LoadingScreen.manager.get("slotOrange.png");
		slotOrange.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		slotGreen=LoadingScreen.manager.get("slotGreen.png");
		slotGreen.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		slotViolet=LoadingScreen.manager.get("slotViolet.png");
		slotViolet.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		slotBlue=LoadingScreen.manager.get("slotBlue.png");
		slotBlue.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		slotDead=LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		nextLevel=LoadingScreen.manager.get("nextLevel.png");
		
		background=new TextureRegion(backgroundimage);
		playerViolet=new TextureRegion(playerVioletimage);
		
		background.flip(false,true);
		playerViolet.flip(false,true);
		
		player=new ArrayList<Player>();
		slot=new ArrayList<Slot>();
		
		// Players must exist first, because initializeSlots sizes every slot from player 0.
		createLevel();

		explodeSheet=LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		// Each frame is the sheet's width over 4 by its height over 3; the nested loop copies them
		// row by row, so the frame order is left to right, then top to bottom.
		TextureRegion[][] tmp = TextureRegion.split(explodeSheet,
		explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);                

		explodeFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				explodeFrames[index++] = tmp[i][j];
			}
		}

		// 12 frames at 0.025 s play the explosion in 0.3 s.
		explodeAnimation = new Animation(0.025f, explodeFrames);
		stateTime=10.0f;
	}
	
	/**
	 * While a touch is held on a live selected player, tests each slot not marked taken in four
	 * directions; each needs the slot alive and exactly one tile away in the same row or column,
	 * the touch beyond that side of the player, and this frame's drag over 1.5 pixels toward it.
	 * Example: player 0 at (376,150) with width 90 and slot 0 at (286,150): 376 - 90 = 286, so a
	 * leftward drag with the touch at x ≤ 376 starts a left slide.
	 */
	public void movePhysics(){
		
		if (Gdx.input.isTouched() && playerTouched && player.get(playerIndex).getAlive()){
			
			Vector3 touchPos=new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			// Converts the window pixel position into world units so it can be compared with tile
			// positions.
			camera.unproject(touchPos);
						
			for(int i=0;i<slot.size();i++){
				
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
				
					if(touchPos.x >= player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && player.get(playerIndex).getY()== slot.get(i).getY()
						&& slot.get(i).getAlive()==true && slot.get(i).getX()== player.get(playerIndex).getX()+player.get(playerIndex).getWidth() && deltaX>1.5){
						
						// Scans all players for one standing in the target cell; the selected
						// player never matches itself because the cell is one width away.
						for(int k=0;k<player.size();k++){
							if((player.get(playerIndex).getX()+player.get(playerIndex).getWidth())==player.get(k).getX() && player.get(playerIndex).getY()==player.get(k).getY()){
								collisionRight=true;
							}
						}
											
						// Each start is gated on !isMoving() and calls setMoving(true), so only
						// one slide starts per drag. Marking the slot taken makes later frames of
						// the same drag skip it, and zeroing stateTime replays the explosion
						// before a slot life is spent and the slot value is applied to the player.
						if(!collisionRight && !player.get(playerIndex).isMoving()){
							player.get(playerIndex).setRight(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn=true;
							stateTime=0.0f;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
				}
				
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
					
					// Mirror of the right-hand case: the slot must sit one width to the left and
					// the drag must be below -1.5.
					if(touchPos.x <= player.get(playerIndex).getX() && player.get(playerIndex).getY()== slot.get(i).getY()
						&& slot.get(i).getAlive()==true && slot.get(i).getX()== player.get(playerIndex).getX()-player.get(playerIndex).getWidth() && deltaX<-1.5){
						
						for(int k=0;k<player.size();k++){
							if((player.get(playerIndex).getX()-player.get(playerIndex).getWidth())==player.get(k).getX() && player.get(playerIndex).getY()==player.get(k).getY()){
								collisionLeft=true;
							}
						}
					
						if(!collisionLeft && !player.get(playerIndex).isMoving()){
							player.get(playerIndex).setLeft(true);
							player.get(playerIndex).setMoving(true);	
							slot.get(i).setTaken(true);
							animationOn=true;
							stateTime=0.0f;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
				}
				
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
					
					// Vertical cases match x for the same column and step by height; this one
					// targets the cell of smaller y, shown above the player, needs a drag below
					// -1.5, and calls setDown, which moveAnimation turns into shrinking y.
					if(touchPos.y <= player.get(playerIndex).getY() && player.get(playerIndex).getX()== slot.get(i).getX()
						&& slot.get(i).getAlive()==true && slot.get(i).getY()== player.get(playerIndex).getY()-player.get(playerIndex).getHeight() && deltaY<-1.5){
						
						for(int k=0;k<player.size();k++){
							if((player.get(playerIndex).getY()-player.get(playerIndex).getHeight())==player.get(k).getY() && player.get(playerIndex).getX()==player.get(k).getX()){
								collisionDown=true;
							}
						}
					
						if(!collisionDown && !player.get(playerIndex).isMoving()){
							player.get(playerIndex).setDown(true);
							player.get(playerIndex).setMoving(true);	
							slot.get(i).setTaken(true);
							animationOn=true;
							stateTime=0.0f;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
				}
				
				if (Gdx.input.isTouched() && !slot.get(i).isTaken()){
				
					// Targets the cell of larger y, shown below the player, with a drag above 1.5;
					// setUp makes moveAnimation grow y.
					if(touchPos.y >= player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && player.get(playerIndex).getX()== slot.get(i).getX()
						&& slot.get(i).getAlive()==true && slot.get(i).getY()== player.get(playerIndex).getY()+player.get(playerIndex).getHeight() && deltaY>1.5){
						
						for(int k=0;k<player.size();k++){
							if((player.get(playerIndex).getY()+player.get(playerIndex).getHeight())==player.get(k).getY() && player.get(playerIndex).getX()==player.get(k).getX()){
								collisionUp=true;
							}
						}
					
						if(!collisionUp && !player.get(playerIndex).isMoving()){
							player.get(playerIndex).setUp(true);
							player.get(playerIndex).setMoving(true);
							slot.get(i).setTaken(true);
							animationOn=true;
							stateTime=0.0f;
							slot.get(i).deductLives();
							player.get(playerIndex).deductValue(slot.get(i).getValue());
						}
					}
				}
			}
		}		
	}
	
	/**
	 * Four 90 by 90 players on the grid whose columns are x 16, 106, 196, 286 and 376 and whose
	 * rows run from y 150 to 600 in steps of 90.
	 */
	public void initializePlayers(){
		
		player.add(new Player(376,150,90,90,17));
		player.get(player.size()-1).setTexture(playerGrey);
		player.get(player.size()-1).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		player.add(new Player(196,330,90,90,5));			
		player.get(player.size()-1).setTexture(playerGrey);
		player.get(player.size()-1).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		player.add(new Player(16,600,90,90,28));			
		player.get(player.size()-1).setTexture(playerGrey);
		player.get(player.size()-1).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		player.add(new Player(196,600,90,90,23));			
		player.get(player.size()-1).setTexture(playerGrey);
		player.get(player.size()-1).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
	}
	
	public void initializeSlots(){
		
		// Every slot is first built on the cell right of player 0 and sized like it, then
		// placeSlots moves each to its own cell; 18 slots are added, indices 0 to 17. The last
		// argument ranges from 1 to 4, the same range checkSlots maps to textures.
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),7,1));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),5,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),4,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),8,2));
		slot.get(slot.size()-1).setTexture(slotOrange);

		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,1));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),-2,2));
		slot.get(slot.size()-1).setTexture(slotOrange);

		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),5,1));
		slot.get(slot.size()-1).setTexture(slotOrange);

		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),-2,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),1,2));
		slot.get(slot.size()-1).setTexture(slotOrange);

		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,2));
		slot.get(slot.size()-1).setTexture(slotOrange);

		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),3,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),-3,4));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,3));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),6,2));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		slot.add(new Slot((int)player.get(0).getX()+ player.get(0).getWidth(),(int)player.get(0).getY(),player.get(0).getWidth(),player.get(0).getHeight(),2,1));
		slot.get(slot.size()-1).setTexture(slotOrange);
		
		for(int i=0;i<slot.size();i++){
			slot.get(i).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		}
	}
	
	/**
	 * The indices here must match the 18 slots added in initializeSlots; with fewer slots get
	 * would throw. Slot 17 at (106,600) sits between the players at (16,600) and (196,600).
	 */
	public void placeSlots(){

			slot.get(0).setX(286);
			slot.get(0).setY(150);       
			   
			slot.get(1).setX(286);
			slot.get(1).setY(240);
			
			slot.get(2).setX(376);
			slot.get(2).setY(240);
			
			slot.get(3).setX(16);
			slot.get(3).setY(330);
			
			slot.get(4).setX(106);
			slot.get(4).setY(330);
			
			slot.get(5).setX(286);
			slot.get(5).setY(330);

			slot.get(6).setX(376);
			slot.get(6).setY(330);
			
			slot.get(7).setX(16);
			slot.get(7).setY(420);
			
			slot.get(8).setX(106);
			slot.get(8).setY(420);
			
			slot.get(9).setX(196);
			slot.get(9).setY(420);
			
			slot.get(10).setX(286);
			slot.get(10).setY(420);
			
			slot.get(11).setX(376);
			slot.get(11).setY(420);

			slot.get(12).setX(16);
			slot.get(12).setY(510);
			
			slot.get(13).setX(106);
			slot.get(13).setY(510);
			
			slot.get(14).setX(196);
			slot.get(14).setY(510);
			
			slot.get(15).setX(286);
			slot.get(15).setY(510);
			
			slot.get(16).setX(376);
			slot.get(16).setY(510);
			
			slot.get(17).setX(106);
			slot.get(17).setY(600);
		}
	
	public void drawPlayers(){
		
		for(int i=0;i<player.size();i++){
			batch.draw(player.get(i).region,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
			
			if(player.get(i).getAlive()==true){
			
				// Text offsets depend on sign and digit count: values above 9 start 14 in, one
				// digit starts at half the width minus 13 (90 / 2 - 13 = 32), one negative digit
				// starts 14 in, and values below -9 start 1 in at 0.95 scale. A value of 0 matches
				// no branch and shows no number.
				if(player.get(i).getValue()>9){
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+14,((int)player.get(i).getY()+(player.get(i).getHeight()/4)+5));
				}
				
				else if(player.get(i).getValue()<=9 && player.get(i).getValue()>0){
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+(player.get(i).getWidth()/2)-13,((int)player.get(i).getY()+(player.get(i).getHeight()/4)+5));
				}
				
				else if(player.get(i).getValue()<0 && player.get(i).getValue()>=-9){
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+14,((int)player.get(i).getY()+(player.get(i).getHeight()/4)+5));
				}
				
				else if(player.get(i).getValue()<-9){
					font.getData().setScale(.95f);
					font.draw(batch,""+player.get(i).getValue(),(int)player.get(i).getX()+1,((int)player.get(i).getY()+(player.get(i).getHeight()/4)+5));
				}	
				
				// Resets the shared font scale so the shrink for values below -9 never carries
				// into later text.
				font.getData().setScale(1);
			}
			
			// Overlays the selection frame while the player is held.
			if(player.get(i).isTouched()){
				batch.draw(playerSelected,player.get(i).getX(),player.get(i).getY(),player.get(i).getWidth(),player.get(i).getHeight());
			}
		}
	}
	
	public void drawSlots(){
		
		for(int i=0;i<slot.size();i++){
			batch.draw(slot.get(i).image,slot.get(i).getX(),slot.get(i).getY(),slot.get(i).getWidth(),slot.get(i).getHeight());
			
			// Dead slots show only their texture; live ones print their value, shifted by sign and
			// size: for width 90, values above 9 start about 90 / 8 + 8 ≈ 19 in, negatives about 9
			// in and others about 90 / 4 + 8 ≈ 30 in.
			if(slot.get(i).getAlive()==true){
				if(slot.get(i).getValue()>9){
					font.draw(batch,""+slot.get(i).getValue(),(int)slot.get(i).getX()+(slot.get(i).getWidth()/8)+8+0,((int)slot.get(i).getY()+(slot.get(i).getHeight()/4)+5));
				}
				else if(slot.get(i).getValue()<0){
					font.draw(batch,""+slot.get(i).getValue(),(int)slot.get(i).getX()+(slot.get(i).getWidth()/8)-2,((int)slot.get(i).getY()+(slot.get(i).getHeight()/4)+5));
				}
				else{
					font.draw(batch,""+slot.get(i).getValue(),(int)slot.get(i).getX()+(slot.get(i).getWidth()/4)+8,((int)slot.get(i).getY()+(slot.get(i).getHeight()/4)+5));
				}
			}
		}
	}
	
	/**
	 * Clears animationOn once stateTime reaches 1 s, well after the 0.3 s explosion has played.
	 */
	public void explosionAnimation(){
		
		if(stateTime>=1.0f){
			animationOn=false;
		}
	}
	
	/**
	 * Moves every player flagged to slide by 10 pixels per frame and uses the shared distance to
	 * stop after one tile: 9 frames of 10 reach 90. The equality tests need the tile size to be a
	 * multiple of 10, or the slide would never stop. Ending a slide clears the direction and
	 * moving flags, the matching collision flag and every slot's taken mark, so slots can be
	 * entered again.
	 */
	public void moveAnimation(){
		
		for(int i=0;i<player.size();i++){
		
			if(player.get(i).getRight()==true){
				player.get(i).setX((int)player.get(i).getX()+10);
				distance=distance+10;
				animationX=((int)player.get(i).getX());
				animationY=((int)player.get(i).getY());
						
				if(distance==player.get(i).getWidth()){
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionRight=false;
						
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			
			if(player.get(i).getLeft()==true){
				player.get(i).setX((int)player.get(i).getX()-10);
				distance=distance-10;
						
				if(distance==-player.get(i).getWidth()){
					player.get(i).setLeft(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionLeft=false;
							
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
					
			if(player.get(i).getUp()==true){
				// Growing y moves the tile toward the bottom of the y-down view.
				player.get(i).setY((int)player.get(i).getY()+10);
				distance=distance+10;
						
				if(distance==player.get(i).getHeight()){
					player.get(i).setUp(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionUp=false;
							
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
					
			if(player.get(i).getDown()==true){
				player.get(i).setY((int)player.get(i).getY()-10);
				distance=distance-10;
						
				if(distance==-player.get(i).getHeight()){
					player.get(i).setDown(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionDown=false;
										
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
		}
	}
	
	public void createLevel(){
		initializePlayers();
		initializeSlots();
		placeSlots();
	}
	
	/**
	 * Rebuilds players and slots from scratch and clears slide state; levelComplete is left as is,
	 * so the replay button clears it before calling this.
	 */
	public void resetLevel(){
		distance=0;
		collisionRight=false;
		collisionLeft=false;
		collisionUp=false;	
		collisionDown=false;
		slot.clear();
		player.clear();
		createLevel();
	}
	
	/**
	 * Recomputes each slot's texture every frame from its lives: 1 orange, 2 green, 3 blue, 4
	 * violet, any other count keeps the current one. The dead check comes last, so a dead slot
	 * shows slotDead whatever its lives.
	 */
	public void checkSlots(){
		
		for(int i=0;i<slot.size();i++){
			if(slot.get(i).getLives()==1){
				slot.get(i).setTexture(slotOrange);
			}

			if(slot.get(i).getLives()==2){
				slot.get(i).setTexture(slotGreen);
			}

			if(slot.get(i).getLives()==3){
				slot.get(i).setTexture(slotBlue);
			}
			
			if(slot.get(i).getLives()==4){
				slot.get(i).setTexture(slotViolet);
			}

			if(slot.get(i).getAlive()==false){
				slot.get(i).image=slotDead;
			}
			
			slot.get(i).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		}	
	}
	
	/**
	 * Dead players switch to the violet texture every frame; live ones keep theirs.
	 */
	public void checkPlayers(){
		
		for(int i=0;i<player.size();i++){
			if(player.get(i).getAlive()==false){
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * Counts players whose alive flag is false and records the win only when the count reaches the
	 * list size, e.g. with 4 players the fourth dead one sets it. The panel covers x 35 to 454 and
	 * y 213 to 487, where the win buttons in detectButtons lie.
	 */
	public void checkProgress(){

		int a=0;
			
		for(int i=0;i<player.size();i++){
			if(player.get(i).getAlive()==false){
				a++;
					
				if(a==player.size()){
					levelComplete=true;
					Container.level29=true;
					Container.save();
				}
			}
		}
			
		if(levelComplete==true){
			batch.draw(nextLevel,35,213,419,274);
		}
	}
	
	/**
	 * Checked only on the first frame of a touch, in world units; levelComplete splits the areas
	 * into the bottom bar while playing (right of x 390 below y 700 resets, x 201 to 289 below y
	 * 728 opens LevelScreen, left of x 100 below y 720 opens MainMenu) and the panel buttons after
	 * a win.
	 */
	public void detectButtons(){
		if(Gdx.input.justTouched()){
			Vector3 touchPos=new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);

			if(touchPos.x>390 && touchPos.y>700 && levelComplete==false){
				resetLevel();
			}
			
			if(touchPos.x>201 && touchPos.x<289 && touchPos.y>728 && levelComplete==false){
				// Detaching the input processor before switching stops this screen's callbacks
				// from running after it is left.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}

			if(touchPos.x>51 && touchPos.x<134 && touchPos.y>403 && touchPos.y<469 && levelComplete==true){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen(myGame));
			}

			if(touchPos.x<100 && touchPos.y>720 && levelComplete==false){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
			
			// levelComplete is cleared before resetLevel so the panel disappears and the bottom
			// bar works again.
			if(touchPos.x>367 && touchPos.x<442 && touchPos.y>403 && touchPos.y<472 && levelComplete==true){
				levelComplete=false;
				resetLevel();
			}
			
			// The middle panel area, between the other two win buttons, saves and opens Level30.
			if(touchPos.x>148 && touchPos.x<353 && touchPos.y>307 && touchPos.y<467 && levelComplete==true){
				Gdx.input.setInputProcessor(null);
				Container.save();
				myGame.setScreen(new Level30(myGame));
			}
		}
	}
	
	@Override
	public boolean handle(Event event) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {

		// BACK opens the main menu only once 0.1 s have passed on this screen.
		if(keycode == Keys.BACK && wait>=0.1){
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
		
		Vector3 touchPos=new Vector3();
		touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
		camera.unproject(touchPos);
		
		// Selects the first live player whose tile, widened by 30 pixels on each side, contains
		// the touch, e.g. a 90-pixel tile at x 196 accepts x from 166 to 316; clearing the
		// collision flags lets the new selection try every direction.
		for(int j=0;j<player.size();j++){
			if(touchPos.x>player.get(j).getX()-30 && touchPos.x<player.get(j).getX()+player.get(j).getWidth()+30){
				if(touchPos.y>player.get(j).getY()-30 && touchPos.y<player.get(j).getY()+player.get(j).getHeight()+30){
					if(player.get(j).getAlive()){
						player.get(j).setTouched(true);
						collisionRight=false;
						collisionLeft=false;
						collisionUp=false;
						collisionDown=false;
						playerTouched=true;
						playerIndex=j;
						break;
					}
				}
			}
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		// Releasing deselects every player; playerIndex is kept, so the explosion stays where it
		// was.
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

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {	
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
		// Only the batch and font created in show are disposed here; the textures are fetched from
		// LoadingScreen.manager and are not disposed by this screen.
		batch.dispose();
		font.dispose();
	}
}
