/*
 * Checks that Container.save writes the score and the 41 level flags to prefs, and that setUp
 * reads stored keys back over the static fields while leaving a field unchanged when its key was
 * never stored.
 */
package com;

import static org.junit.Assert.*;

import org.junit.Test;

public class ContainerTest {
	@Test
	public void saveWritesEveryFlagAndSetUpReadsThemBackOverTheDefaults() throws Exception {
		GameHarness.game();
		Container.prefs.clear();
		Container.score = 17;
		// Even levels are set true before saving.
		for (int n = 1; n <= 41; n++) Container.class.getDeclaredField("level" + n).setBoolean(null, n % 2 == 0);
		Container.save();
		assertEquals(17, Container.prefs.getInteger("score"));
		for (int n = 1; n <= 41; n++) assertEquals("level" + n, n % 2 == 0, Container.prefs.getBoolean("level" + n));

		Container.score = 0;
		// Every flag is inverted before setUp, so each one must be read back for the asserts to
		// pass.
		for (int n = 1; n <= 41; n++) Container.class.getDeclaredField("level" + n).setBoolean(null, n % 2 == 1);
		Container.setUp();
		assertEquals(17, Container.score);
		for (int n = 1; n <= 41; n++)
			assertEquals("level" + n, n % 2 == 0, Container.class.getDeclaredField("level" + n).getBoolean(null));
	}

	@Test
	public void aKeyNeverSavedLeavesItsDefault() {
		GameHarness.game();
		Container.prefs.clear();
		// Only level5 is stored, so level1 and level6 keep their in-memory values and score stays
		// 0.
		Container.prefs.putBoolean("level5", true);
		Container.score = 0;
		Container.level1 = true;
		Container.level5 = false;
		Container.level6 = false;
		Container.setUp();
		assertTrue(Container.level5);
		assertTrue(Container.level1);
		assertFalse(Container.level6);
		assertEquals(0, Container.score);
	}
}
