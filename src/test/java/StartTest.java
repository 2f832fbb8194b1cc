/*
 * Starts the app cold and checks the splash, the music player and the switch to the main menu.
 */
import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {
	@Test
	public void theSplashGivesWayToTheMainMenuAfterThreeSecondsWithTheMusicOn() throws Exception {
		// The time is taken before start, so the 3000 ms check covers the whole splash.
		long started = System.currentTimeMillis();
		Phone.start();
		assertEquals("the splash, once loaded", 0, GameLoop.instance.gameState);
		assertEquals(Player.STARTED, Phone.sound("loopPlayer").getState());
		Phone.waitFor("the menus", () -> GameLoop.instance.gameState == 2);
		assertTrue(System.currentTimeMillis() - started >= 3000);
		assertSame(GameLoop.instance.menus.mainMenu, GameLoop.instance.menus.currentMenu);
		assertTrue(GameLoop.instance.isAlive());
	}
}
