/*
 * Runs one puzzle level as a libGDX screen: two numbered pieces sit on a 90-unit grid among twelve
 * numbered slots, and dragging the selected piece toward a free, alive neighbouring slot slides it
 * onto that slot. Each such move passes the slot's value to the piece's deductValue and calls
 * deductLives on the slot. show loads textures, builds the explosion animation and creates the
 * level. Each render frame starts moves in movePhysics, advances them in moveAnimation, updates
 * slot and piece textures from their state, draws, and then checks the on-screen buttons.
 * touchDown and touchUp choose the piece through playerTouched and playerIndex, which movePhysics
 * and the explosion drawing read. Once every piece reports not alive, the level is marked complete
 * and saved, and a panel offers replay, the level list or the next level.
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
 * Serves as the Screen and as the only processor in its multiplexer: taps arrive through touchDown
 * and touchUp, while drag direction is polled each frame in render.
 */
public class Level7 extends ApplicationAdapter implements Screen, EventListener,InputProcessor{
	/**
	 * Logical world size used by the camera; every position and hard-coded touch region below is
	 * in these units.
	 */
	public static int screenWidth=480;
	public static int screenHeight=800;
	public SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont font;
	private TextureRegion background;
	private TextureRegion playerViolet;
	private Texture backgroundimage;
	private Texture playerVioletimage;
	private Texture playerSelected;
	private Texture slotOrange;
	private Texture playerGrey;
	private Texture slotGreen;
	private Texture slotBlue;
	private Texture slotDead;
	private Texture nextLevel;
	private boolean levelComplete=false;
	/**
	 * Signed progress of the current slide, shared by all pieces: +10 per frame for right or
	 * increasing y, -10 for left or decreasing y, reset to 0 once it reaches the piece's width or
	 * height.
	 */
	private int distance=0;
	public ArrayList<Slot> slot;
	public ArrayList<Player> player;
	/**
	 * Set when the target cell already holds a piece, and cleared only when a slide ends, a piece
	 * is touched or the level resets, so a blocked direction stays blocked for the rest of that
	 * drag.
	 */
	private boolean collisionLeft=false;
	private boolean collisionRight=false;
	private boolean collisionUp=false;
	private boolean collisionDown=false;
	private int deltaX=0;
	private int deltaY=0;
	/**
	 * Seconds of rendering accumulated since construction; keyDown uses it to ignore a back press
	 * in the first 0.1 s.
	 */
	private float wait=0;
	private float height;
	private float width;
	private int animationX=0;
	private int animationY=0;
	private int animationXf=160;
	private int animationYf=10;
	private boolean animationOn=false;
	private boolean animationXon=false;
	private boolean animationYon=true;
	private boolean animationStop=false;
	//animation stuff
		private TextureRegion currentFrame;
		private Animation<TextureRegion> explodeAnimation;
		private Texture explodeSheet;
		private TextureRegion[]explodeFrames;
		/**
		 * Seconds into the explosion animation; movePhysics sets it to 0 to replay the explosion
		 * on each move.
		 */
		private float stateTime;
        private static final int FRAME_COLS=4,FRAME_ROWS=3;
		
		private InputMultiplexer plexer;
		private MainGame myGame;

		/**
		 * True only between a touchDown on an alive piece and the next touchUp; movePhysics does
		 * nothing while it is false.
		 */
		private boolean playerTouched=false;
		private int playerIndex=0;
		
    public Level7(MainGame g){
   	myGame=g;
    }
	/**
	 * Reads the drag before movePhysics so a move can start this frame, and moveAnimation runs
	 * right after it, so the first 10-unit step is taken in the same frame.
	 */
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Pointer motion in screen pixels since the last frame; its sign gives the drag direction
		// and must exceed 1.5 in magnitude to start a move.
		deltaX=Gdx.input.getDeltaX();
		deltaY=Gdx.input.getDeltaY();
		
		movePhysics();
		moveAnimation();
		checkSlots();
		checkPlayers();
		stateTime+=Gdx.graphics.getDeltaTime();
		
		// Non-looping, so once stateTime passes the last frame the final frame is returned and
		// drawn.
		currentFrame=explodeAnimation.getKeyFrame(stateTime, false);
		batch.begin();
		batch.draw(background,0,0,screenWidth,screenHeight);
		drawSlots();
		drawPlayers();
		explosionAnimation();
		// Drawn every frame at the last selected piece; the -23/-20 offset and 138 size spread the
		// frame over and around the 90-unit piece.
		batch.draw(currentFrame, player.get(playerIndex).getX()-23, player.get(playerIndex).getY()-20, 138, 138);
		checkProgress();
		batch.end();
		// Runs after batch.end, because a button may reset the level or switch screens and dispose
		// this batch.
		detectButtons();
		wait+=delta;
		
	}
	public void show() {
		// Makes the Android back key reach keyDown instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		width=Gdx.graphics.getWidth();
		height=Gdx.graphics.getHeight();
		batch = new SpriteBatch();
		plexer=new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		camera=new OrthographicCamera();
		// A y-down camera matching touch coordinates, which is why the background and violet
		// regions are flipped vertically below.
		camera.setToOrtho(true,screenWidth,screenHeight);
		// Stretches the 480x800 world over the whole backbuffer regardless of aspect ratio.
		Gdx.gl20.glViewport(0, 0, (int)width, (int)height);
		MainGame.showAds=true;
		
		font=new BitmapFont(Gdx.files.internal("consolas.fnt"),Gdx.files.internal("consolas_0.tga"),true);
		font.setColor(Color.WHITE);
		
		backgroundimage = LoadingScreen.manager.get("backgroundSum.jpg");
		backgroundimage.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		playerGrey=LoadingScreen.manager.get("playerGrey.png");
		playerGrey.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		playerVioletimage=LoadingScreen.manager.get("playerViolet.png");
		playerVioletimage.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		playerSelected=LoadingScreen.manager.get("playerSelected.png");
		playerSelected.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotOrange=LoadingScreen.manager.get("slotOrange.png");
		slotOrange.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotGreen=LoadingScreen.manager.get("slotGreen.png");
		slotGreen.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		slotBlue=LoadingScreen.manager.get("slotBlue.png");
		slotBlue.setFilter(TextureFilter.Linear,TextureFilter.Linear);		
		slotDead=LoadingScreen.manager.get("slotDead.png");
		slotDead.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		nextLevel=LoadingScreen.manager.get("nextLevel.png");
		
		background=new TextureRegion(backgroundimage);
		playerViolet=new TextureRegion(playerVioletimage);
		background.flip(false,true);
		playerViolet.flip(false,true);
	
		
		player=new ArrayList<Player>();
		slot=new ArrayList<Slot>();
		
		createLevel();
		
				
		explodeSheet=LoadingScreen.manager.get("explosion_animation.png");
		explodeSheet.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		// Cuts the sheet into a 4x3 grid; the loops flatten it row by row, so frame order is left
		// to right, then top to bottom.
		TextureRegion[][]tmp=TextureRegion.split(explodeSheet, explodeSheet.getWidth()/FRAME_COLS, explodeSheet.getHeight()/FRAME_ROWS);
		explodeFrames=new TextureRegion[FRAME_COLS*FRAME_ROWS];
		int index=0;
		for(int i=0;i<FRAME_ROWS;i++)
			for(int j=0;j<FRAME_COLS;j++)
			{
				explodeFrames[index++]=tmp[i][j];
			}
		// 12 frames at 0.025 s each gives a 0.3 s explosion.
		explodeAnimation=new Animation(0.025f,explodeFrames);
		
		// Starts far past the 0.3 s end so no explosion plays when the level opens.
		stateTime=10;
	}
	
	/**
	 * Starts at most one slide for the selected alive piece: a slot qualifies when it is free,
	 * alive and exactly one cell away in the drag direction, and the touch lies beyond the piece's
	 * edge on that side.
	 */
	public void movePhysics(){
		if(Gdx.input.isTouched() && playerTouched){
			if (player.get(playerIndex).getAlive()){
			Vector3 touchPos=new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);
		
		
		// Each slot is tested against all four directions; the isMoving guard stops a second slot
		// from starting another move in the same frame.
		for(int i=0;i<slot.size();i++){
			
			// Right: the slot's x must equal the piece's x plus its width with equal y, e.g. a
			// piece at 106 with width 90 matches only a slot at x 196. Exact equality works
			// because every coordinate stays on the 90-unit grid.
			if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&
					touchPos.x>=(player.get(playerIndex).getX()+player.get(playerIndex).getWidth())&&
					player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()&&
					slot.get(i).getX()==(player.get(playerIndex).getX()+player.get(playerIndex).getWidth())&&
					deltaX>1.5){
				// Scans every piece, including the selected one, for an occupant of the target
				// cell; the selected piece never matches itself because its own x differs by the
				// width.
				for(int j=0;j<player.size();j++){
					if(player.get(playerIndex).getX()+player.get(playerIndex).getWidth()==player.get(j).getX()&&
						player.get(playerIndex).getY()==player.get(j).getY()){
						collisionRight=true;
					}
				}
				// Marks the slot taken, restarts the explosion and applies the slot's cost before
				// any movement happens.
				if(!collisionRight&&!player.get(playerIndex).isMoving()){
					player.get(playerIndex).setRight(true);
					player.get(playerIndex).setMoving(true);
					slot.get(i).setTaken(true);
					animationOn=true;
					stateTime=0;
					slot.get(i).deductLives();
					player.get(playerIndex).deductValue(slot.get(i).getValue());
				}
			}
			
			// Left mirror of the right case: the slot must sit exactly one width to the left, with
			// a leftward drag.
			if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&
					touchPos.x<=player.get(playerIndex).getX()&&
					player.get(playerIndex).getY()==slot.get(i).getY()&&slot.get(i).getAlive()&&
					slot.get(i).getX()==player.get(playerIndex).getX()-player.get(playerIndex).getWidth()&&
					deltaX<-1.5){
				for(int j=0;j<player.size();j++){
					if(player.get(playerIndex).getX()-player.get(playerIndex).getWidth()==player.get(j).getX()&&
						player.get(playerIndex).getY()==player.get(j).getY()){
						collisionLeft=true;
					}
				}
				if(!collisionLeft&&!player.get(playerIndex).isMoving()){
					player.get(playerIndex).setLeft(true);
					player.get(playerIndex).setMoving(true);
					slot.get(i).setTaken(true);
					animationOn=true;
					stateTime=0;
					slot.get(i).deductLives();
					player.get(playerIndex).deductValue(slot.get(i).getValue());
				}
			}
			// Decreasing y, which with the y-down camera is upward on screen and matches a
			// negative deltaY; moveAnimation handles it through the down flag.
			if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&
					touchPos.y<=player.get(playerIndex).getY()&&
					player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()&&
					slot.get(i).getY()==player.get(playerIndex).getY()-player.get(playerIndex).getHeight()&&
					deltaY<-1.5){
				for(int j=0;j<player.size();j++){
					if(player.get(playerIndex).getY()-player.get(playerIndex).getHeight()==player.get(j).getY()&&
						player.get(playerIndex).getX()==player.get(j).getX() ){
						collisionDown=true;
					}
				}
				
				if(!collisionDown&&!player.get(playerIndex).isMoving()){
					player.get(playerIndex).setDown(true);
					player.get(playerIndex).setMoving(true);
					slot.get(i).setTaken(true);
					animationOn=true;
					stateTime=0;
					slot.get(i).deductLives();
					player.get(playerIndex).deductValue(slot.get(i).getValue());
				}
			}
			
			// Increasing y, downward on screen, driven by a positive deltaY.
			if(Gdx.input.isTouched()&&!slot.get(i).isTaken()&&
					touchPos.y>=(player.get(playerIndex).getY()+player.get(playerIndex).getHeight())&&
					player.get(playerIndex).getX()==slot.get(i).getX()&&slot.get(i).getAlive()&&
					slot.get(i).getY()==(player.get(playerIndex).getY()+player.get(playerIndex).getHeight())&&
					deltaY>1.5){
				for(int j=0;j<player.size();j++){
					if(player.get(playerIndex).getY()+player.get(playerIndex).getHeight()==player.get(j).getY()&&
							player.get(playerIndex).getX()==player.get(j).getX()){
						collisionUp=true;
					}
				}
				if(!collisionUp&&!player.get(playerIndex).isMoving()){
					player.get(playerIndex).setUp(true);
					player.get(playerIndex).setMoving(true);
					slot.get(i).setTaken(true);
					animationOn=true;
					stateTime=0;
					slot.get(i).deductLives();
					player.get(playerIndex).deductValue(slot.get(i).getValue());
				}
			}
		}
		}
		}
	}
	
	/**
	 * Both pieces start on grid cells, (106,330) and (286,420), with the same starting number 7.
	 */
	public void initializePlayers(){
		
		Player np= new Player(106,330,90,90,7);
		np.setTexture(playerGrey);
		np.image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		player.add(np);
		
		Player np2= new Player(286,420,90,90,7);
		np2.setTexture(playerGrey);
		np2.image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		player.add(np2);
	}
	
	/**
	 * Every slot is first built at the cell to the right of piece 0 and sized like it, so players
	 * must exist first; placeSlots then moves each one by list index.
	 */
	public void initializeSlots(){
		
		Slot ns=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns.setTexture(slotOrange);
		slot.add(ns);
		
		Slot ns2=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns2.setTexture(slotOrange);
		slot.add(ns2);
		
		Slot ns3=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns3.setTexture(slotOrange);
		slot.add(ns3);
		
		Slot ns4=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns4.setTexture(slotOrange);
		slot.add(ns4);
		
		Slot ns5=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns5.setTexture(slotOrange);
		slot.add(ns5);
		
		Slot ns6=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns6.setTexture(slotOrange);
		slot.add(ns6);
		
		Slot ns7=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns7.setTexture(slotOrange);
		slot.add(ns7);
		
		Slot ns8=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns8.setTexture(slotOrange);
		slot.add(ns8);
		
		Slot ns9=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns9.setTexture(slotOrange);
		slot.add(ns9);
		
		// Added tenth, so this slot is index 9 in placeSlots, while ns10 and ns11 become indices
		// 10 and 11.
		Slot ns12=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,1);
		ns12.setTexture(slotOrange);
		slot.add(ns12);
		
		Slot ns10=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,2);
		ns10.setTexture(slotOrange);
		slot.add(ns10);
		
		Slot ns11=new Slot((int)player.get(0).getX()+player.get(0).getWidth(),(int)player.get(0).getY(),
				player.get(0).getWidth(),player.get(0).getHeight(),1,2);
		ns11.setTexture(slotOrange);
		slot.add(ns11);
		
		for(int i=0;i<slot.size();i++){
			slot.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		}
	}
	
	/**
	 * Puts slots on a grid of columns 16, 106, 196, 286, 376 and rows 240, 330, 420, 510, 90 apart
	 * to match the piece size and adjacency checks.
	 */
	public void placeSlots(){
		slot.get(0).setX(16);
		slot.get(0).setY(240);
		
		slot.get(1).setX(106);
		slot.get(1).setY(240);
		
		slot.get(3).setX(16);
		slot.get(3).setY(330);
		
		slot.get(5).setX(106);
		slot.get(5).setY(420);
		
		slot.get(6).setX(376);
		slot.get(6).setY(420);
	
		slot.get(2).setX(196);
		slot.get(2).setY(240);
		
		slot.get(7).setX(196);
		slot.get(7).setY(510);
		
		slot.get(4).setX(286);
		slot.get(4).setY(330);
		
		slot.get(8).setX(286);
		slot.get(8).setY(510);
		
		slot.get(9).setX(376);
		slot.get(9).setY(510);
		
		slot.get(10).setX(196);
		slot.get(10).setY(420);
		
		slot.get(11).setX(196);
		slot.get(11).setY(330);
	}
	
	/**
	 * Draws each piece, its number while alive, and the selection overlay on top when touched.
	 */
	public void drawPlayers(){
		for(int i=0;i<player.size();i++){
			batch.draw(player.get(i).region, player.get(i).getX(),player.get(i).getY(),
					player.get(i).getWidth(),player.get(i).getHeight());
			
			
			//drawing the numbers
			if(player.get(i).getAlive()){
				// Text x offset depends on digit count and sign so the number sits roughly
				// centred; a value of exactly 0 falls through every branch and shows no number.
				if (player.get(i).getValue()>9){
					font.draw(batch,""+player.get(i).getValue(),
							(int)player.get(i).getX()+14,
							(int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue()<=9 && player.get(i).getValue()>0){
					font.draw(batch,""+player.get(i).getValue(),
							(int)player.get(i).getX()+player.get(i).getWidth()/2-13,
							(int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				
				else if(player.get(i).getValue()>=-9 && player.get(i).getValue()<0){
					font.draw(batch,""+player.get(i).getValue(),
							(int)player.get(i).getX()+14,
							(int)player.get(i).getY()+player.get(i).getHeight()/4+5);
				}
				else if(player.get(i).getValue()<-9){
					// Three-character values like -12 are shrunk slightly and pulled left to fit
					// inside the piece.
					font.getData().setScale(.95f);
					font.draw(batch,""+player.get(i).getValue(),
							(int)player.get(i).getX()+1,
							(int)player.get(i).getY()+player.get(i).getHeight()/4+5);		
					
				}
				// Restores the shared font scale so the shrink never carries over to the next
				// piece or to slot numbers.
				font.getData().setScale(1);
			}
			
			if(player.get(i).isTouched()){
				batch.draw(playerSelected,player.get(i).getX(),player.get(i).getY(),
						player.get(i).getWidth(),player.get(i).getHeight());
			}
		}
	}
	
	/**
	 * Slot numbers appear only while the slot is alive; values above 9 start further left to fit
	 * two digits.
	 */
	public void drawSlots(){
		for(int i=0;i<slot.size();i++){
			batch.draw(slot.get(i).image,slot.get(i).getX(),slot.get(i).getY(),
					slot.get(i).getWidth(),slot.get(i).getHeight());
			if (slot.get(i).getAlive()){
				if (slot.get(i).getValue()>9){
					font.draw(batch,""+slot.get(i).getValue(),
							(int)slot.get(i).getX()+slot.get(i).getWidth()/8+8,
							(int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);		
				}
				else {
					font.draw(batch,""+slot.get(i).getValue(),
							(int)slot.get(i).getX()+slot.get(i).getWidth()/4+8,
							(int)slot.get(i).getY()+slot.get(i).getHeight()/4+5);		
					
				}
			}
			}
		
	}
	
	/**
	 * Clears animationOn one second after the last move started.
	 */
	public void explosionAnimation(){
		if(stateTime>=1){
			animationOn=false;
		}
	}
	
	/**
	 * Slides each flagged piece 10 units per frame; with width 90 the right case stops after 9
	 * frames, when distance reaches 90, then clears the direction and moving flags.
	 */
	public void moveAnimation(){
			for (int i=0;i<player.size();i++){
			if(player.get(i).getRight()){
				player.get(i).setX((int)player.get(i).getX()+10);
				distance+=10;
				animationX=(int)player.get(i).getX();
				animationY=(int)player.get(i).getY();
				if(distance==player.get(i).getWidth()){
					player.get(i).setRight(false);
					player.get(i).setMoving(false);
					distance=0;
					collisionRight=false;
					// Frees every slot, not just the entered one, so any slot can be targeted by
					// the next move.
					for(int j=0;j<slot.size();j++){
						slot.get(j).setTaken(false);
					}
				}
			}
			if(player.get(i).getLeft()){
				player.get(i).setX((int)player.get(i).getX()-10);
				distance-=10;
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
			if(player.get(i).getUp()){
				player.get(i).setY((int)player.get(i).getY()+10);
				distance+=10;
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
			if(player.get(i).getDown()){
				player.get(i).setY((int)player.get(i).getY()-10);
				distance-=10;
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
	
	/**
	 * Order matters: initializeSlots reads piece 0, and placeSlots indexes the slot list built by
	 * initializeSlots.
	 */
	public void createLevel(){
		
		initializePlayers();
		
		initializeSlots();
		
		placeSlots();
		
	}
	
	/**
	 * Clears slide state and both lists, then rebuilds pieces and slots at their starting
	 * positions and values.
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
	 * Reapplies textures every frame from each slot's lives: 1, 2 and 3 map to orange, green and
	 * blue.
	 */
	public void checkSlots(){
		for(int i=0;i<slot.size();i++){
			if(slot.get(i).getLives()==1){
				slot.get(i).setTexture(slotOrange);
				slot.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
			if(slot.get(i).getLives()==2){
				slot.get(i).setTexture(slotGreen);
				slot.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
			if(slot.get(i).getLives()==3){
				slot.get(i).setTexture(slotBlue);
				slot.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
			// Checked last so a dead slot always shows the dead texture, whatever its lives value.
			if(!slot.get(i).getAlive()){
				slot.get(i).image=slotDead;
				slot.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
		}
	}
	
	public void checkPlayers(){
		for(int i=0;i<player.size();i++){
			if(player.get(i).getAlive()==false){
				player.get(i).setTexture(playerVioletimage);
				player.get(i).image.setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * Marks the level complete only when the count of dead pieces equals the list size; an empty
	 * list never completes.
	 */
	public void checkProgress(){
		int x=0;
		for(int i=0;i<player.size();i++){
			if(player.get(i).getAlive()==false){
				x++;
				if(x==player.size()){
					levelComplete=true;
					Container.level7=true;
					// Runs on every frame while all pieces are dead, not only once.
					Container.save();
				}
			}
		}
		if(levelComplete){
			// Drawn inside the open batch, so it must run between begin and end.
			batch.draw(nextLevel,35,213,419,274);
		}
	}
	/**
	 * Maps one new tap to a button by world-coordinate rectangle; the reset, level-list and menu
	 * buttons are active only while the level is incomplete, and the panel buttons only after
	 * completion.
	 */
	public void detectButtons(){
		if(Gdx.input.justTouched()){
			Vector3 touchPos=new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);
		if(touchPos.x>390&&touchPos.y>700&&!levelComplete){
			resetLevel();
		}
		if(touchPos.x>201&&touchPos.x<289&&touchPos.y>728&&!levelComplete){
			// Detaches this screen's processor before switching, so no more touches reach it once
			// it is hidden.
			Gdx.input.setInputProcessor(null);
			myGame.setScreen(new LevelScreen(myGame));
		}
		if(touchPos.x>51&&touchPos.x<134&&touchPos.y>403&&touchPos.y<469&&levelComplete){
			Gdx.input.setInputProcessor(null);
			myGame.setScreen(new LevelScreen(myGame));
		}
		if(touchPos.x<100&&touchPos.y>720&&!levelComplete){
			Gdx.input.setInputProcessor(null);
			myGame.setScreen(new MainMenu(myGame));
		}
		// Replay from the completion panel clears the flag first, so the panel stops drawing and
		// the in-level buttons work again.
		if(touchPos.x>367&&touchPos.x<442&&touchPos.y>403&&touchPos.y<472
				&&levelComplete){
			levelComplete=false;
			resetLevel();
		}
		if(touchPos.x>148&&touchPos.x<353&&touchPos.y>307&&touchPos.y<467
				&&levelComplete){
			Gdx.input.setInputProcessor(null);
			Container.save();
			myGame.setScreen(new Level8(myGame));
		}
		}
	}
	
	@Override
	public void hide(){
		// Frees the batch and font created in show; textures belong to LoadingScreen.manager and
		// are not disposed here.
		batch.dispose();
		font.dispose();
	}
	@Override
	public void resize(int width,int height){
		
	}
	@Override
	public void pause(){
		
	}
	@Override
	public void resume(){
		
	}
	@Override
	public void dispose(){
		
	}
	@Override
	public boolean handle(Event event) {
		return false;
	}
	@Override
	public boolean keyDown(int keycode){
		// Back leaves for the main menu once at least 0.1 s of rendering has passed; returns false
		// so the event is not consumed.
		if (keycode==Input.Keys.BACK){
			if(wait>=.1){
			Gdx.input.setInputProcessor(null);
			myGame.setScreen(new MainMenu(myGame));
		}
		}
		return false;
	}
	@Override
	public boolean keyUp(int keycode){
		return false;
	}
	@Override
	public boolean keyTyped(char character){
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPos=new Vector3();
		touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
		camera.unproject(touchPos);
		
		for(int j=0;j<player.size();j++){
			if(touchPos.x>(player.get(j).getX()-30) && touchPos.x<(player.get(j).getX()+player.get(j).getWidth()+30)
					&& touchPos.y>(player.get(j).getY()-30)&&touchPos.y<(player.get(j).getY()+player.get(j).getHeight()+30)&&player.get(j).getAlive()==true){
				player.get(j).setTouched(true);
				collisionRight=false;
				collisionLeft=false;
				collisionUp=false;
				collisionDown=false;
				playerTouched=true;
				playerIndex=j;
				// Returning at the first hit means overlapping hit areas resolve to the lower list
				// index.
				return false;
				}
		}
				
		
		
		
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (int j=0;j<player.size();j++){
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
	public boolean scrolled(float amountX, float amountY) {
		
		return false;
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		
		return false;
	}

}
