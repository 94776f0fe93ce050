/*
 * Shows the first page of the level menu, a 3x4 grid of level cells with buttons beneath it, in a
 * 480x800 world. show sets up the camera, batch and input and fetches two textures from
 * LoadingScreen.manager. Each render draws the background, marks the cells whose Container flag is
 * set, then checks for a new touch. Touching a cell opens Level1 to Level12, and the bottom
 * buttons or Back lead to MainMenu or LevelScreen2.
 */
package com;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * ApplicationAdapter supplies empty resize, pause, resume and dispose methods, which Screen also
 * requires.
 */
public class LevelScreen extends ApplicationAdapter implements Screen, InputProcessor{
	
	/**
	 * Virtual world size the camera maps onto the display; all draw positions and touch bounds
	 * below are in these units.
	 */
	public static int screenWidth = 480;
    public static int screenHeight = 800;
    
    public SpriteBatch batch;
    private OrthographicCamera camera;
    
    private MainGame myGame;
    
    private Texture background;
    private Texture unlocked;
    
    /**
     * Seconds rendered since construction and not reset in show; keyDown uses it to ignore Back at
     * first.
     */
    private float wait=0;
    private float width,height;
    private InputMultiplexer plexer;

	public LevelScreen(MainGame g){
		myGame=g;
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        
        batch.draw(background, 0, 0, screenWidth, screenHeight);
        checkUnlocked();
        batch.end();
        // Runs after batch.end, so a screen switch it triggers never happens mid-draw.
        checkPlay();
        wait+=delta;
	}

	@Override
	public void show() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		
		batch = new SpriteBatch();

        camera = new OrthographicCamera();
        // y-down camera: y 0 is the top edge, so the first row of cells has small y values and the
        // buttons sit near 800.
        camera.setToOrtho(true, screenWidth, screenHeight);
        // The viewport spans the whole back buffer, so the world is stretched to the display
        // without keeping its aspect ratio.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
        
        MainGame.showAds=false;

        // The textures are fetched, not loaded, so they must already be in the manager; hide
        // disposes only the batch.
        background=LoadingScreen.manager.get("level_select1.jpg");
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		unlocked = LoadingScreen.manager.get("level_unlocked.png");
		unlocked.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void hide() {
		batch.dispose();
	}
	
	public void checkPlay(){
		if(Gdx.input.justTouched()) {
            Vector3 touchPos=new Vector3();

            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            // Converts pixels to world units; on a 1080x1920 display a touch at pixel (540, 960)
            // becomes (240, 400), the middle column of the third row, which opens Level8.
            camera.unproject(touchPos);
            
            // Columns are x 0-157, 159-318 and 320 onward. Rows are y 0-172, 174-346, 348 up to
            // 520 and 520-696. A touch in the two-unit gap between cells starts nothing.
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=0&&touchPos.y<=172) {
            	// Clearing the processor first stops this screen's keyDown from firing after the
            	// switch.
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level1(myGame));
            }
            // These are separate ifs, not else-if, but the regions never overlap, so at most one
            // switch runs per touch.
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=0&&touchPos.y<=172) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level2(myGame));
            }
            // The right column has no upper x bound.
            if(touchPos.x>=320&&touchPos.y>=0&&touchPos.y<=172) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level3(myGame));
            }
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=174&&touchPos.y<=346) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level4(myGame));
            }
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=174&&touchPos.y<=346) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level5(myGame));
            }
            if(touchPos.x>=320&&touchPos.y>=174&&touchPos.y<=346) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level6(myGame));
            }
            // Row 3 stops below 520 and row 4 starts at 520, so y exactly 520 falls in row 4.
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=348&&touchPos.y<520) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level7(myGame));
            }
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=348&&touchPos.y<520) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level8(myGame));
            }
            if(touchPos.x>=320&&touchPos.y>=348&&touchPos.y<520) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level9(myGame));
            }
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=520&&touchPos.y<=696) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level10(myGame));
            }
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=520&&touchPos.y<=696) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level11(myGame));
            }
            if(touchPos.x>=320&&touchPos.y>=520&&touchPos.y<=696) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level12(myGame));
            }
            if(touchPos.x>=180&&touchPos.x<300&&touchPos.y>=705&&touchPos.y<=800) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }
            // In the bottom strip, x 380 or more opens the next page; x 300 to 380 and below 180
            // do nothing.
            if(touchPos.x>=380&&touchPos.y>=705&&touchPos.y<=800) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen2(myGame));
            }
		}
	}
	
	/**
	 * Draws the marker at a fixed offset inside each unlocked cell, e.g. level5 at (165, 185)
	 * inside the cell spanning x 159-318, y 174-346. Touch handling does not check these flags.
	 */
	public void checkUnlocked(){
		if(Container.level10) batch.draw(unlocked, 5, 540);
		if(Container.level11) batch.draw(unlocked, 165, 540);
		if(Container.level12) batch.draw(unlocked, 324, 540);

		if(Container.level7) batch.draw(unlocked, 5, 360);
		if(Container.level8) batch.draw(unlocked, 165, 360);
		if(Container.level9) batch.draw(unlocked, 324, 360);
		
		if(Container.level4) batch.draw(unlocked, 5, 185);
		if(Container.level5) batch.draw(unlocked, 165, 185);
		if(Container.level6) batch.draw(unlocked, 324, 185);
		
		if(Container.level1) batch.draw(unlocked, 5, 10);
		if(Container.level2) batch.draw(unlocked, 165, 10);
		if(Container.level3) batch.draw(unlocked, 324, 10);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back is ignored until 0.3 seconds of rendering have passed.
		if(keycode == Input.Keys.BACK)
			if(wait>=0.3){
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
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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
