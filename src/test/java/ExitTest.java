/*
 * Checks that Exit, reached by wrapping up from the first row to row 5, ends the game loop and
 * clears MainApp.running.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ExitTest {
	@Test
	public void exitFromTheMainMenuEndsTheGame() throws Exception {
		Phone.mainMenu();
		Phone.press(Phone.UP);
		assertEquals("up from the first row wraps to Exit", 5, GameLoop.instance.menus.mainMenu.selected);
		Phone.press(Phone.SELECT);
		Phone.waitFor("the game loop to end", () -> !GameLoop.instance.isAlive());
		assertFalse(MainApp.instance.running);
	}
}
