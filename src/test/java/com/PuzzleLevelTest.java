package com;

import static com.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class PuzzleLevelTest {
	@Test
	public void levelSevenOpensAndIsPlayedToTheEnd() {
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
		setField(level, "levelComplete", true);
		tap(250, 390);
		assertTrue(screen() instanceof Level41);
	}
}
