package com;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 480x800 window running MainGame, or SumIt with the argument "sumit".
 * Stand-in: no ad or sharing service is rebuilt here. showAds and share only print each change of
 * the flag they are given (MainGame calls them every frame).
 */
public class DesktopLauncher implements IActivityRequestHandler, FacebookHandler {
	private Boolean ads;
	private Boolean shared;

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Sum");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		config.disableAudio(true);
		if (args.length > 0 && args[0].equals("sumit")) {
			new Lwjgl3Application(new SumIt(), config);
		} else {
			DesktopLauncher launcher = new DesktopLauncher();
			new Lwjgl3Application(new MainGame(launcher, launcher), config);
		}
	}

	public void showAds(boolean show) {
		if (ads == null || ads != show) {
			ads = show;
			System.out.println("ads: " + (show ? "shown" : "hidden"));
		}
	}

	public void share(boolean won) {
		if (shared == null || shared != won) {
			shared = won;
			System.out.println("share: " + won);
		}
	}
}
