/*
 * Plays Level1, Level7 and Level40 through GameHarness's drag helpers: a counter moves one
 * 90-pixel cell per drag, its value drops by the slot it lands on and that slot loses a life, and
 * it cannot enter a dead slot or another counter's cell. Spending every counter completes the
 * level, records it in Container and prefs, and shows an overlay whose Retry, Next and Levels
 * buttons are checked, along with Restart, Home, Levels and BACK on the playing screen.
 */
package com;

import static com.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import org.junit.Test;

public class PuzzleLevelTest {
	@Test
	public void aDragMovesTheCounterOneCellAndTakesTheSlotsValueAndALife() {
		Level1 level = open(new Level1(game()));
		Player counter = level.player.get(0), other = level.player.get(1);
		Slot first = level.slot.get(0);
		// Level1's first counter starts at (16,60) with value 10; one cell down puts it at
		// (16,150) with 8, and the slot beneath it, its last life gone, turns dead.
		move(counter, 0, 1);
		assertEquals(16, counter.getX(), 0);
		assertEquals(150, counter.getY(), 0);
		assertEquals(8, counter.getValue());
		assertEquals(0, first.getLives());
		assertFalse(first.getAlive());
		assertSame(LoadingScreen.manager.get("slotDead.png"), first.image);

		// Down again reaches y 240 with value 6; the move back up meets the dead slot and is
		// refused.
		move(counter, 0, 1);
		move(counter, 0, -1);
		assertEquals("a dead slot takes no move", 240, counter.getY(), 0);
		assertEquals(6, counter.getValue());

		// Placing the other counter one cell to the right, at (106,240), blocks that move, so slot
		// 2 keeps its life.
		other.setX(106);
		other.setY(240);
		move(counter, 1, 0);
		assertEquals("a cell held by another counter takes no move", 16, counter.getX(), 0);
		assertEquals(1, level.slot.get(2).getLives());
	}

	@Test
	public void aCounterBelowZeroTurnsRedAndOneAtZeroIsSpent() {
		Level1 level = open(new Level1(game()));
		Player red = level.player.get(0), spent = level.player.get(1);
		// From 1 a move that costs 2 leaves -1: the counter turns red but stays alive, while one
		// reaching exactly 0 from 3 is spent and turns violet; with a live counter left the level
		// is not complete.
		red.setValue(1);
		move(red, 0, 1);
		assertEquals(-1, red.getValue());
		assertTrue(red.getAlive());
		assertSame(LoadingScreen.manager.get("playerRed.png"), red.image);
		spent.setValue(3);
		move(spent, 1, 0);
		assertFalse(spent.getAlive());
		assertSame(LoadingScreen.manager.get("playerViolet.png"), spent.image);
		assertEquals(false, field(level, "levelComplete"));
	}

	@Test
	public void spendingEveryCounterShowsTheOverlayWhoseButtonsWork() {
		Container.level1 = false;
		Level1 level = open(new Level1(game()));
		// These two paths spend both counters in Level1.
		int[][] path0 = {{0, 1}, {0, 1}, {1, 0}, {1, 0}, {0, -1}};
		int[][] path1 = {{1, 0}, {1, 0}, {0, 1}, {0, 1}};
		for (int[] step : path0) move(level.player.get(0), step[0], step[1]);
		for (int[] step : path1) move(level.player.get(1), step[0], step[1]);
		assertEquals(true, field(level, "levelComplete"));
		assertTrue(Container.level1);
		assertTrue(Container.prefs.getBoolean("level1"));
		// Overlay buttons: (400,440) Retry resets the level in place, (250,390) Next opens Level2,
		// (90,440) Levels opens the first page.
		tap(400, 440);
		assertEquals("Retry", false, field(level, "levelComplete"));
		assertEquals(10, level.player.get(0).getValue());
		assertTrue(level.slot.get(0).getAlive());

		for (int[] step : path0) move(level.player.get(0), step[0], step[1]);
		for (int[] step : path1) move(level.player.get(1), step[0], step[1]);
		tap(250, 390);
		assertTrue("Next", screen() instanceof Level2);

		level = open(new Level1(game()));
		for (int[] step : path0) move(level.player.get(0), step[0], step[1]);
		for (int[] step : path1) move(level.player.get(1), step[0], step[1]);
		tap(90, 440);
		assertTrue("Levels", screen() instanceof LevelScreen);
	}

	@Test
	public void restartHomeLevelsAndBackButtons() {
		Level1 level = open(new Level1(game()));
		move(level.player.get(0), 0, 1);
		// (430,750) is Restart: the counter returns to its start at y 60 and the slots come back
		// to life.
		tap(430, 750);
		assertEquals("Restart", 60, level.player.get(0).getY(), 0);
		assertTrue(level.slot.get(0).getAlive());
		// Release follows the drag with no extra frames, so a move is still under way when Restart
		// is tapped; the later move proves the counters still respond.
		press(61, 105);
		drag(61, 195);
		release();
		tap(430, 750);
		move(level.player.get(0), 0, 1);
		assertEquals("a Restart mid-move leaves the counters movable", 150, level.player.get(0).getY(), 0);
		tap(240, 760);
		assertTrue("Levels", screen() instanceof LevelScreen);

		level = open(new Level1(game()));
		tap(50, 760);
		assertTrue("Home", screen() instanceof MainMenu);
		// Disposing a texture sets its handle to 0, so a zero handle shows the font's texture was
		// freed on leaving.
		BitmapFont font = (BitmapFont) field(level, "font");
		assertEquals("leaving frees the font", 0, font.getRegion().getTexture().getTextureObjectHandle());

		open(new Level1(game()));
		back();
		assertTrue("BACK is ignored for 0.1 s", screen() instanceof Level1);
		// Six frames at 1/60 s make up the 0.1 s after which BACK returns to the menu.
		frames(6);
		back();
		assertTrue(screen() instanceof MainMenu);
	}

	@Test
	public void levelSevenOpensAndIsPlayedToTheEnd() {
		// Level7's flag and pref are cleared first, so the final asserts can only pass if playing
		// it through sets them.
		Container.level7 = false;
		Container.prefs.remove("level7");
		Level7 level = open(new Level7(game()));
		assertEquals(12, level.slot.size());
		Player first = level.player.get(0), second = level.player.get(1);
		int[][] path0 = {{1, 0}, {1, 0}, {-1, 0}, {0, -1}, {-1, 0}, {-1, 0}, {0, 1}};
		int[][] path1 = {{1, 0}, {0, 1}, {-1, 0}, {-1, 0}, {0, -1}, {-1, 0}, {1, 0}};
		for (int[] step : path0) move(first, step[0], step[1]);
		for (int[] step : path1) move(second, step[0], step[1]);
		frame();
		assertFalse(first.getAlive());
		assertFalse(second.getAlive());
		assertEquals(true, field(level, "levelComplete"));
		assertTrue(Container.level7);
		assertTrue(Container.prefs.getBoolean("level7"));
	}

	@Test
	public void levelFortyNextOpensLevelFortyOne() {
		Level40 level = open(new Level40(game()));
		// Forcing levelComplete brings up the overlay without playing, so Next can be tapped at
		// once.
		setField(level, "levelComplete", true);
		tap(250, 390);
		assertTrue(screen() instanceof Level41);
	}
}
