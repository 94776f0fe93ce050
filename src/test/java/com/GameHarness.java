package com;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the real screens on the headless backend: a GL20 that reports shaders compiled and linked,
 * a 480x800 screen, and an Input whose touches the test sets. Frames are driven by the test.
 */
final class GameHarness {
	static final List<Boolean> adsShown = new ArrayList<>();
	static float delta = 1 / 60f;
	private static MainGame game;

	static final MockGraphics graphics = new MockGraphics() {
		public int getWidth() { return 480; }
		public int getHeight() { return 800; }
		public float getDeltaTime() { return delta; }
	};

	static final class TouchInput extends MockInput {
		int x, y, deltaX, deltaY;
		boolean touched, justTouched;
		InputProcessor processor;
		public int getX() { return x; }
		public int getY() { return y; }
		public int getDeltaX() { return deltaX; }
		public int getDeltaY() { return deltaY; }
		public boolean isTouched() { return touched; }
		public boolean justTouched() { return justTouched; }
		public void setInputProcessor(InputProcessor p) { processor = p; }
		public InputProcessor getInputProcessor() { return processor; }
	}

	static final TouchInput input = new TouchInput();

	/** A SpriteBatch that records where one texture is drawn. */
	static final class RecordingBatch extends SpriteBatch {
		final Texture watched;
		final List<String> drawnAt = new ArrayList<>();

		RecordingBatch(Texture watched) {
			this.watched = watched;
		}

		public void draw(Texture texture, float x, float y) {
			if (texture == watched) drawnAt.add((int) x + "," + (int) y);
			super.draw(texture, x, y);
		}
	}

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs-test/";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
						((IntBuffer) args[2]).put(0, 1);
					Class<?> type = method.getReturnType();
					if (type == int.class) return name.equals("glGetError") ? 0 : 1;
					if (type == boolean.class) return false;
					if (type == String.class) return "";
					return null;
				});
		Gdx.graphics = graphics;
		Gdx.input = input;
	}

	/** A new MainGame, created: it shows the loading screen. */
	static MainGame create() {
		input.processor = null;
		game = new MainGame(adsShown::add, won -> {});
		game.create();
		return game;
	}

	/** A new MainGame, created and rendered until the loading screen has moved to the menu. */
	static void start() {
		create();
		load();
	}

	/** Renders until the loading screen has moved to the menu. */
	static void load() {
		for (int i = 0; i < 2000 && !(game.getScreen() instanceof MainMenu); i++) {
			frame();
			sleep();
		}
	}

	/** The game showing the given screen, shown as the program shows it. */
	static <T extends Screen> T open(T screen) {
		input.processor = null;
		game().setScreen(screen);
		return screen;
	}

	static MainGame game() {
		if (game == null) start();
		return game;
	}

	static Screen screen() {
		return game.getScreen();
	}

	static void frame() {
		game.render();
		input.justTouched = false;
		input.deltaX = input.deltaY = 0;
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	static void press(int x, int y) {
		input.x = x;
		input.y = y;
		input.touched = input.justTouched = true;
		if (input.processor != null) input.processor.touchDown(x, y, 0, 0);
		frame();
	}

	static void drag(int x, int y) {
		input.deltaX = x - input.x;
		input.deltaY = y - input.y;
		input.x = x;
		input.y = y;
		if (input.processor != null) input.processor.touchDragged(x, y, 0);
		frame();
	}

	static void release() {
		input.touched = false;
		if (input.processor != null) input.processor.touchUp(input.x, input.y, 0, 0);
		frame();
	}

	static void tap(int x, int y) {
		press(x, y);
		release();
	}

	/**
	 * Drags a counter one cell: dx and dy are -1, 0 or 1 in screen directions (dy -1 is towards the
	 * top), then lets the move finish and releases.
	 */
	static void move(Player p, int dx, int dy) {
		int x = (int) p.getX() + 45, y = (int) p.getY() + 45;
		press(x, y);
		drag(x + dx * 90, y + dy * 90);
		frames(10);
		release();
	}

	static void back() {
		if (input.processor != null) input.processor.keyDown(Keys.BACK);
		frame();
	}

	/** A private field of a screen, such as levelComplete. */
	static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setField(Object owner, String name, Object value) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
