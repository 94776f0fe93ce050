/*
 * Taps the four level-select pages: a grid cell opens its level, the bottom row pages back,
 * forward or to the main menu, and page one draws a completion marker for each finished level.
 */
package com;

import static com.GameHarness.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class LevelSelectTest {
	@Test
	public void eachPageOpensTheTouchedLevel() {
		open(new LevelScreen(game()));
		// Page 1's first cell opens Level1, page 2's middle cell Level17, page 3's cell at
		// (400,600) Level36; page 4's first cell is Level40 and the next one opens arcade.
		tap(80, 90);
		assertTrue(screen() instanceof Level1);
		open(new LevelScreen2(game()));
		tap(240, 260);
		assertTrue(screen() instanceof Level17);
		open(new LevelScreen3(game()));
		tap(400, 600);
		assertTrue(screen() instanceof Level36);
		open(new LevelScreen4(game()));
		tap(80, 260);
		assertTrue(screen() instanceof Level40);
		open(new LevelScreen4(game()));
		tap(240, 260);
		assertTrue(screen() instanceof LevelArcade);
	}

	@Test
	public void bottomButtonsOpenTheNeighbouringPagesAndTheMenu() {
		open(new LevelScreen(game()));
		tap(430, 750);
		assertTrue(screen() instanceof LevelScreen2);
		tap(430, 750);
		assertTrue(screen() instanceof LevelScreen3);
		tap(430, 750);
		assertTrue(screen() instanceof LevelScreen4);
		tap(430, 750);
		assertTrue("page 4 has no Next", screen() instanceof LevelScreen4);
		tap(50, 750);
		assertTrue(screen() instanceof LevelScreen3);
		tap(50, 750);
		assertTrue(screen() instanceof LevelScreen2);
		tap(50, 750);
		assertTrue(screen() instanceof LevelScreen);
		tap(50, 750);
		assertTrue("page 1 has no Back", screen() instanceof LevelScreen);
		tap(240, 750);
		assertTrue(screen() instanceof MainMenu);
		open(new LevelScreen4(game()));
		tap(240, 750);
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void aMarkerIsDrawnForEachCompletedLevel() throws Exception {
		LevelScreen page = open(new LevelScreen(game()));
		// Container's flags are static and shared with other tests, so the touched ones are saved
		// here and restored at the end.
		boolean[] saved = {Container.level1, Container.level2, Container.level12};
		Container.level1 = false;
		Container.level2 = true;
		Container.level12 = true;
		// With levels 1 and 3 to 11 cleared and 2 and 12 set, exactly two markers are expected.
		for (int n = 3; n <= 11; n++) Container.class.getDeclaredField("level" + n).setBoolean(null, false);
		RecordingBatch batch = new RecordingBatch(LoadingScreen.manager.get("level_unlocked.png"));
		// Swapped in after show, so the next render draws through the recording batch.
		page.batch = batch;
		frame();
		assertEquals(Arrays.asList("324,540", "165,10"), batch.drawnAt);
		Container.level1 = saved[0];
		Container.level2 = saved[1];
		Container.level12 = saved[2];
	}
}
