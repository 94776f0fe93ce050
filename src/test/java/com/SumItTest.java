/*
 * Runs SumIt on its own after game() has set up the headless backend and loaded the assets: a held
 * touch past the counter's side moves it one step onto a live slot, and not onto a dead one.
 */
package com;

import static com.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SumItTest {
	@Test
	public void aTouchPastTheSideMovesOntoTheLiveSlotAndADeadSlotTakesNone() {
		game();
		SumIt app = new SumIt();
		app.create();
		Player counter = app.player.get(0);
		input.x = 165;
		input.y = 100;
		input.touched = true;
		app.render();
		assertEquals(160, counter.getX(), 0);
		assertEquals(14, counter.getValue());
		assertEquals(1, app.slot.get(0).getLives());

		app.slot.get(1).setAlive(false);
		input.x = 245;
		app.render();
		assertEquals(160, counter.getX(), 0);
		assertEquals(14, counter.getValue());
		input.touched = false;
	}
}
