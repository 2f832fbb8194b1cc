import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** The game started by the emulator as on the phone, and its keys pressed through the display. */
class Phone {
	static final int UP = -59, DOWN = -60, LEFT = -61, RIGHT = -62, SELECT = -26, BACK = -4;

	static void start() {
		if (GameLoop.instance == null) {
			Headless.main(System.getProperty("emulator.args").split(" "));
		}
	}

	/** Presses the keys one after the other and returns once the display has handled them (or has ended). */
	static void press(int... keys) throws InterruptedException {
		DisplayAccess keypad = MIDletBridge.getMIDletAccess().getDisplayAccess();
		Display display = Display.getDisplay(MainApp.instance);
		for (int key : keys) {
			keypad.keyPressed(key);
			keypad.keyReleased(key);
		}
		CountDownLatch handled = new CountDownLatch(1);
		display.callSerially(handled::countDown);
		handled.await(2, TimeUnit.SECONDS);
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	/** Starts the game if it isn't, and goes back to the main menu with Start chosen. */
	static MenuController mainMenu() throws InterruptedException {
		start();
		waitFor("the end of the splash", () -> GameLoop.instance.gameState > 1);
		MenuController menus = GameLoop.instance.menus;
		while (GameLoop.instance.gameState != 2 || menus.currentMenu != menus.mainMenu) {
			press(BACK);
		}
		while (menus.mainMenu.selected != menus.offset) {
			press(UP);
		}
		return menus;
	}

	/** One of SoundManager's two players. */
	static Player sound(String name) {
		try {
			Field field = SoundManager.class.getDeclaredField(name);
			field.setAccessible(true);
			return (Player) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Puts the puck just past a goal line until the given paddle has one goal more. */
	static void goal(AnimatedSprite scorer) throws InterruptedException {
		ButtonRow puck = GameLoop.instance.puck;
		boolean top = scorer == GameLoop.instance.playerA;
		int before = scorer.counter;
		waitFor("a goal", () -> {
			if (scorer.counter != before) {
				return true;
			}
			puck.reset(40, top ? -puck.size : puck.bottom, 0, top ? -Fixed.ONE : Fixed.ONE);
			return false;
		});
	}
}
