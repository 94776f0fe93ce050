/*
 * Draws a full-window background through a y-down 480x800 camera and turns a touch inside the Play
 * box into a switch to ModeScreen, while BACK, once 0.1 s of frames have passed, exits the app.
 * The second constructor lets ModeScreen reuse the drawing, camera and input setup with its own
 * background, overriding only checkPlay and keyDown. show must run before render: it creates the
 * batch and camera and fetches the texture, and hide disposes the batch that each show creates
 * anew.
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
 * Main menu, opened by LoadingScreen once the assets are loaded. Play opens ModeScreen and BACK
 * leaves the app.
 */
public class MainMenu extends ApplicationAdapter implements Screen, InputProcessor{

	/**
	 * Virtual screen size; the camera and every button box are in these units, whatever the window
	 * size.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	public SpriteBatch batch;
	OrthographicCamera camera;

	MainGame myGame;

	private Texture background;
	private String backgroundName;

	/**
	 * Seconds rendered since construction; only render adds to it, so keyDown can tell an early
	 * BACK from a later one.
	 */
	float wait=0;
	private float width,height;
	private InputMultiplexer plexer;

	public MainMenu(MainGame g){
		this(g, "mainMenu.jpg");
	}

	/**
	 * For ModeScreen, which shares this screen's drawing and input and has its own background and
	 * buttons.
	 */
	MainMenu(MainGame g, String backgroundName){
		myGame=g;
		this.backgroundName=backgroundName;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		batch.end();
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
		// y-down, as on the level-select pages.
		camera.setToOrtho(true, screenWidth, screenHeight);
		// The viewport spans the whole window, so the 480x800 view is stretched to fill it.
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);

		MainGame.showAds=false;

		// The texture must already be loaded by LoadingScreen's manager; AssetManager.get throws
		// if it is not.
		background=LoadingScreen.manager.get(backgroundName);
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void hide() {
		// Each show creates a new batch, so each hide disposes the one made for this showing.
		batch.dispose();
	}

	public void checkPlay(){
		if(Gdx.input.justTouched()) {
			// unproject maps window pixels into the y-down camera space; in a 480x800 window a
			// touch at (240,360) stays (240,360), inside Play's box of x 90 to 390 and y 300 to
			// 420.
			Vector3 touchPos=new Vector3();
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			camera.unproject(touchPos);

			// Play button
			if(touchPos.x>=90&&touchPos.x<=390&&touchPos.y>=300&&touchPos.y<=420) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new ModeScreen(myGame));
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// About six frames at 1/60 s bring wait to 0.1, so a BACK in the first frames after
		// opening does nothing.
		if(keycode == Input.Keys.BACK)
			if(wait>=0.1){
				Gdx.input.setInputProcessor(null);
				Gdx.app.exit();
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
