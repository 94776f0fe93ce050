/*
 * Second page of the level menu: the same 3x4 grid layout as LevelScreen, here for Level13 through
 * Level24, drawn over level_select2.jpg. show prepares the y-down 480x800 camera, batch and input.
 * render draws the background and the unlock markers from Container, then checkPlay acts on a
 * fresh touch. The bottom strip adds a left button back to LevelScreen beside MainMenu and
 * LevelScreen3, and Back returns to MainMenu.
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
 * Screen's resize, pause, resume and dispose come from ApplicationAdapter as empty methods.
 */
public class LevelScreen2 extends ApplicationAdapter implements Screen, InputProcessor{
	
	public static int screenWidth = 480;
    public static int screenHeight = 800;
    
    public SpriteBatch batch;
    private OrthographicCamera camera;
    
    private MainGame myGame;
    
    private Texture background;
    private Texture unlocked;
    
    /**
     * Render time in seconds since construction; keyDown uses it to gate the Back key.
     */
    private float wait=0;
    private float width,height;
    private InputMultiplexer plexer;

	public LevelScreen2(MainGame g){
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
        // Touch checks follow batch.end, keeping any screen change outside the draw.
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
        camera.setToOrtho(true, screenWidth, screenHeight);
        // The whole back buffer is the viewport, and the camera's 480x800 world is scaled to fill
        // it.
        Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
        
        // Sets MainGame's static showAds flag to false every time this page appears.
        MainGame.showAds=false;

        // Textures are taken from LoadingScreen.manager, which keeps them; only the batch is
        // disposed in hide.
        background=LoadingScreen.manager.get("level_select2.jpg");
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
            // Unprojection gives world coordinates with y growing downward; for example, pixel
            // (100, 100) on a 480x800 display stays (100, 100) and opens Level13.
            camera.unproject(touchPos);
            
            // Same grid as the first page: counting rows r and columns c from 0, a cell opens
            // level 13 + 3r + c, so row 2, column 1 opens Level20.
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=0&&touchPos.y<=172) {
            	// Input is detached before switching so that no further Back press reaches this
            	// page.
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level13(myGame));
            }
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=0&&touchPos.y<=172) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level14(myGame));
            }
            if(touchPos.x>=320&&touchPos.y>=0&&touchPos.y<=172) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level15(myGame));
            }
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=174&&touchPos.y<=346) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level16(myGame));
            }
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=174&&touchPos.y<=346) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level17(myGame));
            }
            if(touchPos.x>=320&&touchPos.y>=174&&touchPos.y<=346) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level18(myGame));
            }
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=348&&touchPos.y<520) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level19(myGame));
            }
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=348&&touchPos.y<520) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level20(myGame));
            }
            if(touchPos.x>=320&&touchPos.y>=348&&touchPos.y<520) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level21(myGame));
            }
            // y 520 belongs to the bottom row because the row above is bounded below 520.
            if(touchPos.x>=0&&touchPos.x<157&&touchPos.y>=520&&touchPos.y<=696) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level22(myGame));
            }
            if(touchPos.x>=159&&touchPos.x<318&&touchPos.y>=520&&touchPos.y<=696) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level23(myGame));
            }
            if(touchPos.x>=320&&touchPos.y>=520&&touchPos.y<=696) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new Level24(myGame));
            }
            // Bottom strip, y 705 to 800: x 180 to under 300 returns to MainMenu.
            if(touchPos.x>=180&&touchPos.x<300&&touchPos.y>=705&&touchPos.y<=800) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new MainMenu(myGame));
            }
            // x up to 100 goes back to LevelScreen; x between 100 and 180 and from 300 to 380 does
            // nothing.
            if(touchPos.x<=100&&touchPos.y>=705&&touchPos.y<=800) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen(myGame));
            }
            // Like the right column of the grid, this button has no upper x bound.
            if(touchPos.x>=380&&touchPos.y>=705&&touchPos.y<=800) {
            	Gdx.input.setInputProcessor(null);
                myGame.setScreen(new LevelScreen3(myGame));
            }
		}
	}
	
	/**
	 * Marker positions match the first page; for example, a set level20 flag draws at (165, 360),
	 * inside the cell that opens Level20.
	 */
	public void checkUnlocked(){
		if(Container.level24) batch.draw(unlocked, 324, 540);
		if(Container.level23) batch.draw(unlocked, 165, 540);
		if(Container.level22) batch.draw(unlocked, 5, 540);

		if(Container.level21) batch.draw(unlocked, 324, 360);
		if(Container.level20) batch.draw(unlocked, 165, 360);
		if(Container.level19) batch.draw(unlocked, 5, 360);
		
		if(Container.level18) batch.draw(unlocked, 324, 185);
		if(Container.level17) batch.draw(unlocked, 165, 185);
		if(Container.level16) batch.draw(unlocked, 5, 185);
		
		if(Container.level15) batch.draw(unlocked, 324, 10);
		if(Container.level14) batch.draw(unlocked, 165, 10);
		if(Container.level13) batch.draw(unlocked, 5, 10);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back only acts after 0.1 seconds here, against 0.3 on the first page.
		if(keycode == Input.Keys.BACK)
			if(wait>=0.1){
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
		// Returning false leaves the key event marked unhandled.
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
