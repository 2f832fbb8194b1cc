/*
 * Plays practice mode through the Phone helper, which presses keys and waits on the running game.
 * Each test opens practice and then reads or changes the shared GameLoop.instance. Because the
 * game thread moves the puck, paddles and clock, the tests poll with Phone.waitFor rather than
 * reading values once. They also reset the puck to a fixed position and speed to force a bounce.
 */
import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PracticeTest {
	/**
	 * Two SELECT presses from the main menu start practice, and the static GameLoop.instance is
	 * returned, so every test works on the game that those presses started.
	 */
	static GameLoop practice() throws Exception {
		Phone.mainMenu();
		Phone.press(Phone.SELECT, Phone.SELECT);
		return GameLoop.instance;
	}

	@Test
	public void practiceIsAMatchAgainstTheComputer() throws Exception {
		GameLoop game = practice();
		assertEquals(3, game.gameState);
		assertEquals(0, game.playerA.getScore() + game.playerB.getScore());
		assertEquals(0, TimerDisplay.getInstance().minutes);
		assertEquals(1, TimerDisplay.getInstance().seconds);
		// The row is read before waiting, so the check passes only once the game thread has moved
		// the puck after this point.
		int row = game.puck.puckY;
		Phone.waitFor("the puck to move", () -> game.puck.puckY != row);
		Phone.waitFor("the clock to run", () -> TimerDisplay.getInstance().seconds > 1);

		int x = game.playerA.x;
		Phone.press(Phone.RIGHT);
		Phone.waitFor("the paddle to move", () -> game.playerA.x > x);
		Phone.press('5');
		int stopped = game.playerA.x;
		// Holding still for 200 ms shows that '5' cleared the movement set by RIGHT, rather than
		// the paddle simply not having been sampled yet.
		Thread.sleep(200);
		assertEquals("5 stops the paddle", stopped, game.playerA.x);

		// behind its zone, the computer follows the puck's column (mode 2)
		int column = game.playerB.posY;
		// posY is the computer's horizontal position (the paddle-bounce test also uses it as an
		// x). A still puck at x 35 therefore pulls it toward smaller values.
		game.puck.reset(35, 20, 0, 0);
		Phone.waitFor("the computer to move left", () -> game.playerB.posY < column);
	}

	@Test
	public void aGoalEachWayCountsAndTheMatchGoesOnFromTheCentre() throws Exception {
		GameLoop game = practice();
		Phone.goal(game.playerA);
		assertEquals(1, game.playerA.getScore());
		assertEquals(1, game.playerA.score);
		assertEquals("back on the centre line", 85, game.puck.startY);
		Phone.goal(game.playerB);
		assertEquals(1, game.playerB.getScore());
		assertEquals(1, game.playerA.getScore());
	}

	@Test
	public void thePuckBouncesOffTheSidesAndThePaddlesWithTheHitSound() throws Exception {
		GameLoop game = practice();
		ButtonRow puck = game.puck;
		// The puck starts 2 units inside the left side at 30 and moves left at one Fixed unit per
		// step. The bounce shows as vx turning positive with puckX kept at or beyond 30.
		puck.reset(32, 120, -Fixed.ONE, 0);
		Phone.waitFor("a bounce off the left side", () -> puck.vx > 0);
		assertTrue(puck.puckX >= 30);
		puck.reset(126, 120, Fixed.ONE, 0);
		Phone.waitFor("a bounce off the right side", () -> puck.vx < 0);
		assertTrue(puck.puckX + puck.size <= 130);

		// Each round first stops the hit sound, so seeing STARTED again proves this hit played it.
		// It also waits for animation.pauseThread to clear before the next round.
		for (int hit = 0; hit < 2; hit++) {
			Phone.sound("ballPlayer").stop();
			puck.reset(game.playerA.x + 2, game.playerA.y - 12, 0, Fixed.ONE);
			Phone.waitFor("a bounce off the player's paddle", () -> puck.vy < 0);
			Phone.waitFor("the hit sound", () -> Phone.sound("ballPlayer").getState() == Player.STARTED);
			Phone.waitFor("the sound's thread to end", () -> game.animation.pauseThread == null);
		}
		puck.reset(game.playerB.posY + 2, game.playerB.posX + 16, 0, -Fixed.ONE);
		Phone.waitFor("a bounce off the computer's paddle", () -> puck.vy > 0);
	}

	@Test
	public void afterAHitTheComputerWalksBackHome() throws Exception {
		GameLoop game = practice();
		OpponentPlayer computer = game.playerB;
		// BACK leaves the match for the menus, so the loop below steps moveAi by hand.
		Phone.press(Phone.BACK);
		computer.posY = computer.centerX + 3;
		computer.returning = true;
		// Starting 3 units from centerX, the computer has up to 10 steps to clear returning and
		// land exactly on centerX.
		for (int step = 0; step < 10 && computer.returning; step++) {
			computer.moveAi();
		}
		assertFalse("home reached", computer.returning);
		assertEquals(computer.centerX, computer.posY);
	}

	@Test
	public void thePaddleStaysInsideItsHalf() throws Exception {
		GameLoop game = practice();
		PlayerSprite paddle = game.playerA;
		int[] keys = {Phone.LEFT, Phone.UP, Phone.RIGHT, Phone.DOWN};
		for (int key : keys) {
			Phone.press(key);
			// Each key is held for 40 × 25 ms, about one second, checking the half's bounds at
			// every tick. DOWN comes last, so the paddle ends on the bottom edge.
			for (int i = 0; i < 40; i++) {
				Thread.sleep(25);
				assertTrue(paddle.x >= 30 && paddle.x + paddle.size <= 130);
				assertTrue(paddle.y >= 84 && paddle.y + paddle.size <= 170);
			}
		}
		assertEquals("at the bottom", 170, paddle.y + paddle.size);
	}

	@Test
	public void leavingForTheMenuAndResumingKeepsTheMatch() throws Exception {
		GameLoop game = practice();
		MenuController menus = game.menus;
		Phone.goal(game.playerB);
		Phone.waitFor("a few seconds", () -> TimerDisplay.getInstance().seconds > 2);
		Phone.press(Phone.BACK);
		assertEquals(2, game.gameState);
		assertSame(menus.mainMenu, menus.currentMenu);
		assertSame("Resume first", GameResources.menuResume, menus.mainMenuItems.elementAt(0));
		assertSame(GameResources.menuResumeOver, menus.mainMenuItems.elementAt(7));
		int seconds = TimerDisplay.getInstance().seconds;

		Phone.press(Phone.SELECT);
		assertEquals(3, game.gameState);
		assertEquals(1, game.playerB.getScore());
		assertTrue(TimerDisplay.getInstance().seconds >= seconds);

		Phone.press(Phone.BACK);
		// A second BACK keeps 14 items, so Resume is not inserted twice.
		assertEquals("Resume once", 14, menus.mainMenuItems.size());
		// DOWN then SELECT picks the item after Resume, which opens the challenge menu. The list
		// drops from 14 to 12 as both Resume entries go.
		Phone.press(Phone.DOWN, Phone.SELECT);
		assertSame(menus.challengeMenu, menus.currentMenu);
		assertEquals("Start takes Resume out", 12, menus.mainMenuItems.size());
		assertNotEquals(GameResources.menuResume, menus.mainMenuItems.elementAt(0));
	}
}
