/*
 * Drives a championship round through the emulated keypad: gamesMenu walks from the main menu to
 * item 1 of the challenge menu and opens the game-count menu, and the tests then play a round to
 * seven goals, hold the count of games in range and keep the flag choice on the grid.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ChampionshipTest {
	static GameState gamesMenu() throws Exception {
		MenuController menus = Phone.mainMenu();
		Phone.press(Phone.SELECT);
		while (menus.challengeMenu.selected != 1) {
			Phone.press(Phone.DOWN);
		}
		Phone.press(Phone.SELECT);
		assertSame(menus.matchCountMenu, menus.currentMenu);
		return GameResources.selectorHelper;
	}

	@Test
	public void aRoundIsPlayedToSevenAndItsResultsShown() throws Exception {
		GameState round = gamesMenu();
		GameLoop game = GameLoop.instance;
		Phone.press(Phone.SELECT);
		assertSame(game.menus.flagMenu, game.menus.currentMenu);
		Phone.press(Phone.LEFT, Phone.LEFT, Phone.RIGHT);
		Phone.press(Phone.SELECT);
		assertEquals(3, game.gameState);
		assertEquals(3, round.results.length);
		assertEquals("the player's country", round.selected, round.results[0][0]);
		// GameState.select takes each country from a list it removes drawn entries from, so a
		// repeated index would fail here.
		boolean[] taken = new boolean[16];
		for (int[] row : round.results) {
			for (int side = 0; side < 2; side++) {
				assertFalse("a country plays once", taken[row[side]]);
				taken[row[side]] = true;
			}
		}

		for (int i = 0; i < 7; i++) {
			Phone.goal(game.playerA);
		}
		// Phone.waitFor polls every 25 ms up to 400 times, so the round has ten seconds to end.
		Phone.waitFor("the round's results", () -> game.gameState == 2 && round.showResults);
		assertSame(game.menus.flagMenu, game.menus.currentMenu);
		assertEquals(7, round.results[0][2]);
		assertEquals(0, round.results[0][3]);
		for (int i = 1; i < round.results.length; i++) {
			int[] row = round.results[i];
			assertNotEquals("no draws", row[2], row[3]);
			int strength = GameResources.strengths[row[0]] - GameResources.strengths[row[1]];
			if (Math.abs(strength) >= 2) {
				assertEquals("the stronger side wins", strength > 0, row[2] > row[3]);
			}
		}
		Phone.press(Phone.SELECT);
		assertSame(game.menus.challengeMenu, game.menus.currentMenu);
		assertFalse(round.showResults);
	}

	@Test
	public void theNumberOfGamesStaysFromTwoToFour() throws Exception {
		GameState round = gamesMenu();
		assertEquals(3, round.matchCount);
		// '6' promotes to key code 54; three steps up from 3 still leave 4.
		Phone.press(Phone.RIGHT, Phone.RIGHT, '6');
		assertEquals(4, round.matchCount);
		Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT, '4');
		assertEquals(2, round.matchCount);
	}

	@Test
	public void theFlagChoiceStaysAmongTheSixteen() throws Exception {
		GameState round = gamesMenu();
		Phone.press(Phone.SELECT);
		for (int i = 0; i < 16; i++) {
			Phone.press(Phone.LEFT);
		}
		assertEquals(0, round.selected);
		// From 0 both UP and '2' are refused because 0 - 4 is below 0, and RIGHT moves to 1; the
		// four DOWNs then give 5, 9 and 13 and stop there, as 17 is off the grid.
		Phone.press(Phone.UP, '2', Phone.RIGHT);
		assertEquals(1, round.selected);
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, '8');
		assertEquals("the last row", 13, round.selected);
		Phone.press(Phone.RIGHT, '6', Phone.RIGHT, Phone.RIGHT);
		assertEquals(15, round.selected);
		assertTrue(round.selected < GameResources.countries.size());
	}
}
