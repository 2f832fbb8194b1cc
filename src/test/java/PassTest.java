/*
 * Plays Passes through the emulated keypad and checks what they record: pass picks challenge item
 * 2, plays two legs to seven goals of the chosen sides, and walks the partial screens (resultState
 * 7 and 8) to the final one (9). The tests cover a winner entering a name on the TOP list, a
 * losing balance that offers no entry, and HighScores.add on its own, which NAME_ASCENDING runs
 * last.
 */
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

// The TOP list is one record store: the test that fills it with high scores comes last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PassTest {
	/** Plays both legs of a Pass, each to seven goals of the given side. */
	static GameState pass(boolean firstWins, boolean secondWins) throws Exception {
		MenuController menus = Phone.mainMenu();
		GameLoop game = GameLoop.instance;
		GameState pass = GameResources.selectorHelper;
		Phone.press(Phone.SELECT);
		while (menus.challengeMenu.selected != 2) {
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.SELECT, Phone.SELECT);
		assertEquals(3, game.gameState);
		assertEquals("not yet recorded", -1000, pass.balance1);
		for (int i = 0; i < 7; i++) {
			Phone.goal(firstWins ? game.playerA : game.playerB);
		}
		Phone.waitFor("the partial results", () -> game.gameState == 6 && game.resultState == 7);
		Phone.press(Phone.SELECT);
		assertEquals(3, game.gameState);
		// getScore returns counter, which GameLoop clears between the legs, while score keeps the
		// whole match.
		assertEquals(0, game.playerA.getScore() + game.playerB.getScore());
		for (int i = 0; i < 7; i++) {
			Phone.goal(secondWins ? game.playerA : game.playerB);
		}
		Phone.waitFor("the second partial results", () -> game.gameState == 6 && game.resultState == 8);
		Phone.press(Phone.SELECT);
		assertEquals("the final results", 9, game.resultState);
		return pass;
	}

	@Test
	public void bothLegsAreRecordedAndTheWinnersNameJoinsTheTopList() throws Exception {
		// A 7-0 first leg and a 0-7 second give balances of 7 and -7.
		GameState pass = pass(true, false);
		assertEquals("player 1's goals", 7, pass.points1);
		assertEquals("the computer's", 0, pass.points2);
		assertEquals(7, pass.balance1);
		assertEquals(-7, pass.balance2);
		assertEquals("the first leg is not lost", 7, GameLoop.instance.playerA.score);

		Phone.waitFor("the name entry offered", () -> GameLoop.instance.screen.canSave);
		Phone.press(Phone.SELECT);
		assertEquals(13, GameLoop.instance.resultState);
		Phone.press(Phone.UP, Phone.RIGHT);
		for (int i = 0; i < 13; i++) {
			Phone.press(Phone.UP);
		}
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.RIGHT, Phone.UP, Phone.SELECT);
		assertEquals(2, GameLoop.instance.gameState);

		MenuController menus = Phone.mainMenu();
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.SELECT);
		assertEquals("the TOP list", 12, GameLoop.instance.resultState);
		Phone.press(Phone.BACK);
		// read back from the record store, with the list's screen (which reads it too) left
		HighScores top = HighScores.getInstance();
		// Spoiling the first score in memory shows that the 7 checked below came from the store,
		// not from what the list's screen left.
		top.scores[0] = -99;
		top.readNames();
		top.readScores();
		assertEquals("BLB  ", top.names.elementAt(0));
		assertEquals(7, top.scores[0]);
		assertSame(menus.mainMenu, menus.currentMenu);
	}

	@Test
	public void aBalanceBelowTheLowestScoreAsksNoName() throws Exception {
		pass(false, false);
		// The sleep gives the result screen time to set canSave, were it going to.
		Thread.sleep(200);
		assertFalse(GameLoop.instance.screen.canSave);
		Phone.press(Phone.SELECT);
		assertEquals(2, GameLoop.instance.gameState);
		assertSame(GameLoop.instance.menus.challengeMenu, GameLoop.instance.menus.currentMenu);
	}

	@Test
	public void theTopListStaysSortedAndFull() throws Exception {
		Phone.mainMenu();
		HighScores top = HighScores.getInstance();
		// Twelve scores from 100 up push out every lower entry, whatever earlier tests stored; TIE
		// then goes after N105, and LOW at -50 falls below 103 and is not kept.
		for (int score = 100; score < 112; score++) {
			top.add("N" + score, score);
		}
		top.add("TIE", 105);
		top.add("LOW", -50);
		top.readNames();
		top.readScores();
		assertEquals(HighScores.max, top.names.size());
		int[] expected = {111, 110, 109, 108, 107, 106, 105, 105, 104, 103};
		for (int i = 0; i < HighScores.max; i++) {
			assertEquals(expected[i], top.scores[i]);
		}
		assertEquals("N105", top.names.elementAt(6));
		assertEquals("a tie goes after", "TIE", top.names.elementAt(7));
		assertFalse(top.names.contains("LOW"));
		assertTrue(top.names.contains("N103"));
	}
}
