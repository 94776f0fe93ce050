/*
 * Starts a fresh game through loading to the main menu, taps through to both modes and checks
 * BACK's delay, then checks that a screen's ads flag reaches the handler within a frame.
 */
package com;

import static com.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void loadingMovesToMenuAndPlayReachesBothModes() {
		assertTrue(create().getScreen() instanceof LoadingScreen);
		load();
		assertTrue(screen() instanceof MainMenu);
		assertTrue(LoadingScreen.manager.isFinished());
		// (240,360) lies in Play's box; (240,280) in Puzzle's y 220 to 340 and (240,480) in
		// Arcade's 420 to 540.
		tap(240, 360);
		assertTrue(screen() instanceof ModeScreen);
		tap(240, 280);
		assertTrue(screen() instanceof LevelScreen);
		open(new ModeScreen(game()));
		tap(240, 480);
		assertTrue(screen() instanceof LevelArcade);
		open(new ModeScreen(game()));
		back();
		assertTrue("BACK is ignored for 0.1 s", screen() instanceof ModeScreen);
		frames(6);
		back();
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void aLevelsAdsFlagReachesTheHandlerTheSameFrame() {
		open(new Level10(game()));
		frame();
		assertEquals(true, adsShown.get(adsShown.size() - 1));
		open(new LevelScreen(game()));
		frame();
		assertEquals(false, adsShown.get(adsShown.size() - 1));
	}
}
