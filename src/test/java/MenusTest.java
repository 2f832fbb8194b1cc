/*
 * Walks the menus through the emulated keypad: selection wrapping and the digit keys, each submenu
 * opened and left with Back, the sound and music switches as SoundManager records them, and the
 * Help and About screens with Help's scrolling. Each test starts at the main menu's Start row by
 * Phone.mainMenu.
 */
import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenusTest {
	@Test
	public void selectionWrapsOpensAndBackLeavesEverySubMenu() throws Exception {
		MenuController menus = Phone.mainMenu();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.UP, Phone.UP);
		assertEquals(5, menus.mainMenu.selected);
		Phone.press(Phone.DOWN);
		assertEquals(0, menus.mainMenu.selected);
		// Key codes '8' and '2' (56 and 50) move like DOWN and UP: from 0 to 1, to 2, then back to
		// 1.
		Phone.press('8', '8', '2');
		assertEquals(1, menus.mainMenu.selected);

		Phone.press(Phone.SELECT);
		assertSame(menus.optionsMenu, menus.currentMenu);
		Phone.press(Phone.SELECT);
		assertTrue(menus.currentMenu == menus.soundMenu || menus.currentMenu == menus.musicMenu);
		Phone.press(Phone.BACK);
		assertSame(menus.optionsMenu, menus.currentMenu);
		Phone.press(Phone.BACK, Phone.UP, Phone.SELECT);
		assertSame(menus.challengeMenu, menus.currentMenu);
		Phone.press(Phone.DOWN, Phone.SELECT);
		assertSame(menus.matchCountMenu, menus.currentMenu);
		Phone.press(Phone.BACK);
		assertSame(menus.challengeMenu, menus.currentMenu);
		Phone.press(Phone.DOWN, Phone.SELECT);
		assertSame(menus.flagMenu, menus.currentMenu);
		Phone.press(Phone.BACK, Phone.BACK);
		assertSame(menus.mainMenu, menus.currentMenu);
		// GameCanvas changes the menu on Back only when the current one has a prev, so the main
		// menu stays.
		Phone.press(Phone.BACK);
		assertSame("the main menu has no Back", menus.mainMenu, menus.currentMenu);
	}

	@Test
	public void optionsSwitchTheSoundAndTheMusic() throws Exception {
		MenuController menus = Phone.mainMenu();
		Phone.press(Phone.DOWN, Phone.SELECT, Phone.SELECT, Phone.DOWN, Phone.SELECT);
		assertEquals("sound off", 1, SoundManager.ballMuted);
		Phone.press(Phone.UP, Phone.SELECT);
		assertEquals("sound on", 0, SoundManager.ballMuted);

		Phone.press(Phone.BACK, Phone.DOWN, Phone.SELECT, Phone.DOWN, Phone.SELECT);
		assertSame(menus.musicMenu, menus.currentMenu);
		assertEquals("music off", 1, SoundManager.loopMuted);
		// Phone.sound reads SoundManager's private loopPlayer by reflection, so the test sees
		// whether the music really stopped.
		assertNotEquals(Player.STARTED, Phone.sound("loopPlayer").getState());
		Phone.press(Phone.UP, Phone.SELECT);
		assertEquals("music on", 0, SoundManager.loopMuted);
		assertEquals(Player.STARTED, Phone.sound("loopPlayer").getState());
	}

	@Test
	public void helpAndAboutShowTheirTextAndHelpScrolls() throws Exception {
		MenuController menus = Phone.mainMenu();
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.SELECT);
		assertEquals(6, GameLoop.instance.gameState);
		assertEquals("help", 10, GameLoop.instance.resultState);
		int lines = GameLoop.instance.helpText.size();
		assertTrue(lines > 8);
		// Pressing DOWN once per line cannot push the scroll past lines - 8, which leaves the last
		// eight lines in view.
		for (int i = 0; i < lines; i++) {
			Phone.press(Phone.DOWN);
		}
		assertEquals("the last line in sight", lines - 8, GameLoop.instance.screen.scrollIndex);
		Phone.press(Phone.UP);
		assertEquals(lines - 9, GameLoop.instance.screen.scrollIndex);

		// Back returns to the main menu one row above About, and the About screen starts again at
		// the top.
		Phone.press(Phone.BACK, Phone.DOWN, Phone.SELECT);
		assertEquals("about", 11, GameLoop.instance.resultState);
		assertEquals(0, GameLoop.instance.screen.scrollIndex);
		assertTrue(GameLoop.instance.aboutText.size() > 0);
	}
}
