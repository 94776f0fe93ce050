/*
 * Root game object: it opens LoadingScreen, then after each frame forwards the static showAds and
 * share flags to the platform handlers, so any screen can toggle ads or sharing by setting them.
 */
package com;

import com.badlogic.gdx.Game;

public class MainGame extends Game {
	public static boolean showAds =  false;
	public static boolean share = false;

	private IActivityRequestHandler myRequestHandler;
	private FacebookHandler fshare;
	
	ActionResolver actionResolver;
	public MainGame(IActivityRequestHandler handler, FacebookHandler share) {
		myRequestHandler = handler;
		fshare = share;
	}

	public void create() {
		myRequestHandler.showAds(showAds);
		setScreen(new LoadingScreen(this));
	}

	public void render() {
		// Renders the current screen first, so flag changes it makes this frame are sent in the
		// same frame.
		super.render();
		myRequestHandler.showAds(showAds);
		fshare.share(share);
	}

	public void pause() {
		
	}

}
