/*
 * Plays LevelArcade through GameHarness: generated rounds must balance their slots against the two
 * counters, a solved round must score only after its animation, reset must cost time and build new
 * counters, and running out of time must bring up the overlay.
 */
package com;

import static com.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ArcadeTest {
	/**
	 * Opening shows the screen; one frame lets render run once before the checks.
	 */
	private static LevelArcade openArcade() {
		LevelArcade level = open(new LevelArcade(game()));
		frame();
		return level;
	}

	@Test
	public void aRoundsCountersAddUpToItsSlots() {
		for (int round = 0; round < 20; round++) {
			LevelArcade level = openArcade();
			assertEquals(2, level.player.size());
			int slots = 0;
			for (Slot s : level.slot) {
				// a slot stacked over is parked off the grid and no longer counts
				if (s.getY() >= 0) slots += s.getLives() * s.getValue();
			}
			assertTrue(level.player.get(0).getValue() > 0 && level.player.get(1).getValue() > 0);
			// Each on-grid slot holds lives times value, so a slot with 2 lives and value 3 adds
			// 6; the two counters' values must sum to the grid's total.
			assertEquals(slots, level.player.get(0).getValue() + level.player.get(1).getValue());
		}
	}

	@Test(timeout = 30000)
	public void aRoundWhoseSequenceIsBoxedInIsBuiltAnew() {
		LevelArcade level = openArcade();
		for (int round = 0; round < 5000; round++) {
			level.resetLevel();
			assertEquals(2, level.player.size());
		}
	}

	@Test
	public void sequenceTwoMayNotGrowIntoACellOfSequenceOne() {
		LevelArcade level = openArcade();
		while (level.slot.get(0).getY() < 0 || level.slot.get(0).getLives() == 4) level.resetLevel();
		Slot first = level.slot.get(0);
		Slot candidate = new Slot((int) first.getX(), (int) first.getY(), 90, 90, 1, 1);
		assertTrue(level.checkSpawn(candidate, 0, 0));
		assertFalse(level.checkSpawn(candidate, 1, 1));
	}

	@Test
	public void aSolvedRoundScoresAfterItsAnimationAndSavesANewBest() {
		LevelArcade level = openArcade();
		Container.score = 0;
		for (Player p : level.player) {
			p.setValue(0);
			p.setAlive(false);
		}
		// Spent counters with value 0 solve the round; after 10 frames it is not yet scored, by 20
		// it is.
		frames(10);
		assertEquals(0, level.score);
		frames(10);
		assertEquals(1, level.score);
		assertEquals(1, Container.score);
		assertEquals(1, Container.prefs.getInteger("score"));
		assertTrue(level.player.get(0).getAlive() && level.player.get(1).getAlive());

		// A best of 5 beats this round's running score of 2, so Container.score stays 5.
		Container.score = 5;
		for (Player p : level.player) p.setAlive(false);
		frames(20);
		assertEquals(2, level.score);
		assertEquals(5, Container.score);
	}

	@Test
	public void resetCostsTwoSeconds() {
		LevelArcade level = openArcade();
		Player before = level.player.get(0);
		float seconds = level.seconds;
		tap(430, 750);
		// Press and release each render a frame, so besides the 2 s penalty two deltas pass: s
		// becomes s minus 2 minus 2/60.
		assertEquals(seconds - 2 - 2 * delta, level.seconds, 0.001);
		assertNotSame(before, level.player.get(0));
	}

	@Test
	public void whenTimeRunsOutTheOverlayShowsAndAgainStartsANewRound() {
		LevelArcade level = openArcade();
		level.minutes = 0;
		level.seconds = 0.01f;
		frame();
		assertEquals(true, field(level, "levelComplete"));
		// (400,440) is the overlay's Again button and (90,440) its Mode button.
		tap(400, 440);
		assertTrue(screen() instanceof LevelArcade);
		assertNotSame(level, screen());
		openArcade().minutes = 0;
		((LevelArcade) screen()).seconds = 0.01f;
		frame();
		tap(90, 440);
		assertTrue(screen() instanceof ModeScreen);
	}
}
