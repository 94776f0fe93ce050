/*
 * Shows the third level-select page and starts whichever level or menu the player taps. show()
 * must run before the first render(), because it creates the batch and camera and fetches the
 * page's textures from the shared LoadingScreen.manager. Each frame, render() draws the background
 * and a marker on every level whose Container flag is set, then hands the touch to checkPlay(),
 * which maps it onto a 3 by 4 grid (levels 25 to 36) plus three bottom buttons. The BACK key
 * returns to MainMenu once wait reaches 0.1 seconds.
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

public class LevelScreen3 extends ApplicationAdapter implements Screen, InputProcessor {
	public SpriteBatch batch;
	private OrthographicCamera camera;
	/**
	 * World size seen by the camera; every hit box and draw position in this class is in these
	 * units, not device pixels.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	/**
	 * Device pixel size, read in show() and used only for the GL viewport.
	 */
	private float width;
	private float height;
	private InputMultiplexer plexer;
	private Texture background;
	private Texture unlocked;
	/**
	 * Seconds this instance has rendered; each screen switch constructs a new instance, so it
	 * restarts at 0.
	 */
	private float wait = 0f;
	private MainGame myGame;

	public LevelScreen3(MainGame g) {
		myGame = g;
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background, 0, 0, screenWidth, screenHeight);
		// Must stay between begin() and end(), since checkUnlocked() draws into the open batch.
		checkUnlocked();
		batch.end();
		// Runs after end() because a screen switch calls hide(), which disposes the batch, so
		// drawing must already be finished.
		checkPlay();
		// Added after checkPlay(), so wait is still 0 during the first frame.
		wait += delta;
	}

	public void show() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		plexer = new InputMultiplexer();
		plexer.addProcessor(this);
		// The multiplexer holds only this screen, so keyDown below receives every key event.
		Gdx.input.setInputProcessor(plexer);
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// A y-down camera: y = 0 is the top edge, which is why the top row of levels has y from 0
		// to 172.
		camera.setToOrtho(true, screenWidth, screenHeight);
		Gdx.gl20.glViewport(0, 0, (int) width, (int) height);
		MainGame.showAds = false;
		// get() only returns assets the manager has finished loading, so this screen depends on
		// LoadingScreen having completed before it.
		background = LoadingScreen.manager.get("level_select3.jpg");
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		unlocked = LoadingScreen.manager.get("level_unlocked.png");
		unlocked.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void hide() {
		// Called by setScreen when another screen replaces this one; the textures belong to the
		// manager and are left alone.
		batch.dispose();
	}


	/**
	 * Each region is tested on its own, not with else-if. A touch at y == 520 belongs to the
	 * bottom row only. The 2 unit gaps (x 157
	 * to 159, 318 to 320, y 172 to 174, 346 to 348) open nothing.
	 */
	public void checkPlay() {
		if (Gdx.input.justTouched()) {

			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Turns device pixels into world units, e.g. on a 960 by 1600 display a tap at (400,
			// 300) becomes (200, 150), which is the top middle cell and opens Level26.
			camera.unproject(touchPos);
			//Top left
			if (touchPos.x >= 0 && touchPos.x < 157 && touchPos.y >= 0
					&& touchPos.y <= 172) {
				// Detaches this screen from input before the switch, so no further key or touch
				// events reach it.
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level25(myGame));
			}
			// Top mid
			if (touchPos.x >= 159 && touchPos.x < 318 && touchPos.y >= 0
					&& touchPos.y <= 172) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level26(myGame));
			}
			// Top right
			if (touchPos.x >= 320 && touchPos.y >= 0 && touchPos.y <= 172) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level27(myGame));
			}
			//Second row left
			if (touchPos.x >= 0 && touchPos.x < 157 && touchPos.y >= 174
					&& touchPos.y <= 346) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level28(myGame));
			}
			//Second row mid
			if (touchPos.x >= 159 && touchPos.x < 318 && touchPos.y >= 174
					&& touchPos.y <= 346) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level29(myGame));
			}
			//Second row right
			if (touchPos.x >= 320 && touchPos.y >= 174 && touchPos.y <= 346) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level30(myGame));
			}
			//Third row left
			if (touchPos.x >= 0 && touchPos.x < 157 && touchPos.y >= 348
					&& touchPos.y < 520) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level31(myGame));
			}
			//Third row mid
			if (touchPos.x >= 159 && touchPos.x < 318 && touchPos.y >= 348
					&& touchPos.y < 520) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level32(myGame));
			}
			//Third row right
			if (touchPos.x >= 320 && touchPos.y >= 348 && touchPos.y < 520) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level33(myGame));
			}
			//Bot row left
			if (touchPos.x >= 0 && touchPos.x < 157 && touchPos.y >= 520
					&& touchPos.y <= 696) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level34(myGame));
			}
			//Bot row mid
			if (touchPos.x >= 159 && touchPos.x < 318 && touchPos.y >= 520
					&& touchPos.y <= 696) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level35(myGame));
			}
			//Bot row right
			if (touchPos.x >= 320 && touchPos.y >= 520 && touchPos.y <= 696) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new Level36(myGame));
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
				myGame.setScreen(new LevelScreen2(myGame));

			}
			// To following level select button
			if (touchPos.x >= 380 && touchPos.y >= 705 && touchPos.y <= 800) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new LevelScreen4(myGame));

			}

		}
	}
	/**
	 * Draws the marker at its natural size near the top-left corner of each unlocked cell: columns
	 * at x 5, 165 and 324, rows at y 10, 185, 360 and 540.
	 */
	public void checkUnlocked(){
		if(Container.level36)
			batch.draw(unlocked, 324, 540);
		if(Container.level35)
			batch.draw(unlocked, 165, 540);
		if(Container.level34)
			batch.draw(unlocked, 5, 540);
		if(Container.level33)
			batch.draw(unlocked, 324, 360);
		if(Container.level32)
			batch.draw(unlocked, 165, 360);
		if(Container.level31)
			batch.draw(unlocked, 5, 360);
		if(Container.level30)
			batch.draw(unlocked, 324, 185);
		if(Container.level29)
			batch.draw(unlocked, 165, 185);
		if(Container.level28)
			batch.draw(unlocked, 5, 185);
		if(Container.level27)
			batch.draw(unlocked, 324, 10);
		if(Container.level26)
			batch.draw(unlocked, 165, 10);
		if(Container.level25)
			batch.draw(unlocked, 5, 10);
		
	}
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// Ignores BACK until a tenth of a second of rendering has passed on this screen.
			if (wait >= .1) {
				Gdx.input.setInputProcessor(null);
				myGame.setScreen(new MainMenu(myGame));
			}
		}
		// Returns false in every case, so the event is never reported as handled.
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
