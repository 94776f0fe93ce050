/*
 * Shows the fourth and last level-select page. The flow matches LevelScreen3: show() builds the
 * batch, y-down 480 by 800 camera and textures from LoadingScreen.manager; render() draws the
 * background and unlocked markers, then checkPlay() maps a tap onto the page. Only five cells are
 * active: levels 37 to 40 and, in the second-row middle cell, the arcade mode. The page has no
 * forward button, only buttons for the main menu and the previous page, and BACK leads to MainMenu
 * after 0.1 seconds.
 */
package com;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class LevelScreen4 extends ApplicationAdapter implements Screen, InputProcessor {
	public SpriteBatch batch;
	private OrthographicCamera camera;
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	private float width;
	private float height;
	private InputMultiplexer plexer;
	private Texture background;
	private Texture unlocked;
	/**
	 * Seconds rendered by this instance; it starts at 0 because every visit constructs a new
	 * screen.
	 */
	private float wait = 0f;
	private MainGame myGame;
	private FacebookHandler fshare;

	public LevelScreen4(MainGame g) {
		myGame = g;
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		checkUnlocked();
		batch.end();
		// Called after end() because switching screens calls hide(), which disposes the batch.
		checkPlay();
		wait += delta;
	}

	public void show() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		Gdx.input.setInputProcessor(plexer);
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// y grows downward, so the row boundaries at 172 and 346 count from the top of the page.
		camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		MainGame.showAds = false;
		background = LoadingScreen.manager.get("level_select4.jpg");
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		unlocked = LoadingScreen.manager.get("level_unlocked.png");
		unlocked.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void hide() {
		batch.dispose();
	}


	public void checkPlay() {
		if (Gdx.input.justTouched()) {

			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts device pixels to world units, e.g. a tap at (240, 250) on a 480 by 800
			// display stays (240, 250) and opens LevelArcade.
			camera.unproject(touchPos);
			// Top left
			if (touchPos.x >= 0 && touchPos.x < 157 && touchPos.y >= 0
					&& touchPos.y <= 172) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level37(myGame));
			}
			// Top mid
			if (touchPos.x >= 159 && touchPos.x < 318 && touchPos.y >= 0
					&& touchPos.y <= 172) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level38(myGame));
			}
			// Top right
			if (touchPos.x >= 320 && touchPos.y >= 0 && touchPos.y <= 172) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level39(myGame));
			}
			// Second row left
			if (touchPos.x >= 0 && touchPos.x < 157 && touchPos.y >= 174
					&& touchPos.y <= 346) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level40(myGame));
			}
			// Second row mid
			if (touchPos.x >= 159 && touchPos.x < 318 && touchPos.y >= 174
					&& touchPos.y <= 346) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelArcade(myGame));

			}
			// Back to menu button
			if (touchPos.x >= 180 && touchPos.x < 300 && touchPos.y >= 705
					&& touchPos.y <= 800) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));

			}
			// To previous level select button
			if (touchPos.x <= 100 && touchPos.y >= 705 && touchPos.y <= 800) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen3(myGame));

			}

		}
	}
	/**
	 * Markers go only on the four numbered levels; the arcade cell at (165, 185) never gets one.
	 */
	public void checkUnlocked(){
		if(Container.level40)
			batch.draw(unlocked, 5, 185);
		if(Container.level39)
			batch.draw(unlocked, 324, 10);
		if(Container.level38)
			batch.draw(unlocked, 165, 10);
		if(Container.level37)
			batch.draw(unlocked, 5, 10);
		
	}
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// Key presses in the first tenth of a second of rendering are ignored.
			if (wait >= .1) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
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
