/*
 * Shows a loading page while the shared AssetManager loads the game's textures in the background,
 * then opens MainMenu. show() draws its own textures directly from files, resets Container and
 * queues every asset that later screens fetch from manager. Each render() draws the page and a
 * progress animation, then advances loading by one step; the frame that finishes loading switches
 * to MainMenu. Its own textures and font are released only in dispose().
 */
package com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingScreen implements Screen, InputProcessor {
	/**
	 * Static so every screen reaches the same loaded assets through LoadingScreen.manager.
	 */
	static AssetManager manager = new AssetManager();
	private SpriteBatch batch;
	private OrthographicCamera camera;
	/**
	 * Read when the object is constructed, so the application's graphics must already exist at
	 * that point.
	 */
	private int width = Gdx.graphics.getWidth();
	private int height = Gdx.graphics.getHeight();
	private Texture background;
	private Texture player;
	private Texture slot;
	private BitmapFont loadingText;
	private MainGame myGame;

	public LoadingScreen(MainGame g) {
		myGame = g;
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(9, 9, 9, 9);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background, 0, 0, 480, 800);
		animate();
		loadingText.setColor(Color.WHITE);
		loadingText.draw(batch, "Loading", 140, 440);
		batch.end();
		// update() loads a bit more each frame and returns true once the whole queue is done; the
		// switch to MainMenu happens on that frame.
		if (manager.update()) {
			myGame.setScreen(new MainMenu(myGame));
		}
	}


	@Override
	public void resize(int width, int height) {
		
	}

	public void show() {
		camera = new OrthographicCamera();
		batch = new SpriteBatch();
		// Makes the Android back key reach the app as a key event instead of closing it.
		Gdx.input.setCatchBackKey(true);
		// y-up here, unlike the level-select screens, so the animation at y = 1 sits along the
		// bottom of the page.
		camera.setToOrtho(false, 480, 800);
		Gdx.gl20.glViewport(0, 0, width, height);
		Gdx.input.setInputProcessor(this);
		// Created directly instead of through the manager, so they can be drawn before any queued
		// asset has loaded.
		background = new Texture("loadingScreen.jpg");
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		player =new Texture("playerGrey.png");
		player.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		slot = new Texture("slotGrey.png");
		slot.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadingText = new BitmapFont(Gdx.files.internal("consolas.fnt"),Gdx.files.internal("consolas_0.tga"),false);
		MainGame.showAds = false;
		Container.setUp();
		// load() only queues the file; the actual loading happens in render() through
		// manager.update().
		manager.load("backgroundSum.jpg", Texture.class);
		manager.load("backgroundSumArcade.jpg", Texture.class);
		manager.load("circleGrey.png", Texture.class);
		manager.load("mainMenu.jpg", Texture.class);
		manager.load("playerGrey.png", Texture.class);
		manager.load("playerSelected.png", Texture.class);
		manager.load("playerViolet.png", Texture.class);
		manager.load("redGrey.png", Texture.class);
		manager.load("slotDead.png", Texture.class);
		manager.load("slotGreen.png", Texture.class);
		manager.load("slotOrange.png", Texture.class);
		manager.load("slotBlue.png", Texture.class);
		manager.load("explosion_animation.png", Texture.class);
		manager.load("level_select1.jpg", Texture.class);
		manager.load("level_select2.jpg", Texture.class);
		manager.load("level_select3.jpg", Texture.class);
		manager.load("level_select4.jpg", Texture.class);
		manager.load("nextLevel.png", Texture.class);
		manager.load("nextLevelArcade.png", Texture.class);
		manager.load("finger.png", Texture.class);
		manager.load("level_unlocked.png", Texture.class);
		manager.load("playerRed.png", Texture.class);
		manager.load("slotViolet.png", Texture.class);
		manager.load("modeSelect.jpg", Texture.class);
	}
	/**
	 * Moves the player image one 90-unit slot to the right for each fifth of progress, removing
	 * the slot it reaches, e.g. at progress 0.5 the player is at x 196 and slots remain at 286 and
	 * 376.
	 */
	public void animate() {
		if(manager.getProgress() <= .2){
			batch.draw(slot, 106, 1, 90, 90);
			batch.draw(slot, 196, 1, 90, 90);
			batch.draw(slot, 286, 1, 90, 90);
			batch.draw(slot, 376, 1, 90, 90);
			batch.draw(player, 16, 1, 90, 90);
		}
		if(manager.getProgress() >= .2 && manager.getProgress() < .4){
			batch.draw(slot, 196, 1, 90, 90);
			batch.draw(slot, 286, 1, 90, 90);
			batch.draw(slot, 376, 1, 90, 90);
			batch.draw(player, 106, 1, 90, 90);
		}
		if(manager.getProgress() >= .4 && manager.getProgress() < .6){
			batch.draw(slot, 286, 1, 90, 90);
			batch.draw(slot, 376, 1, 90, 90);
			batch.draw(player, 196, 1, 90, 90);
		}
		if(manager.getProgress() >= .6 && manager.getProgress() < .8){
			batch.draw(slot, 376, 1, 90, 90);
			batch.draw(player, 286, 1, 90, 90);
		}
		if(manager.getProgress() >= .8){			
			batch.draw(player, 376, 1, 90, 90);			
		}
	}

	public void hide() {
		
	}



	public void pause() {
		
	}


	public void resume() {
		
	}

	/**
	 * Frees only what show() created with new; assets in the manager stay loaded for the other
	 * screens.
	 */
	public void dispose() {
		loadingText.dispose();
		background.dispose();
		player.dispose();
		slot.dispose();
	}

	/**
	 * Every input callback ignores its event and returns false.
	 */
	@Override
	public boolean keyDown(int keycode) {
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
