/*
 * Shows the splash state, then loads images and builds the menus while the splash is up.
 * Afterwards it starts the music loop and, after three seconds, switches gameState to the menu.
 * Images load before MenuController is built because its constructor reads the loaded
 * GameResources items.
 */
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen {

  public static SplashScreen instance = null;
  public Timer timer = null;

  public SplashScreen() {
    GameLoop.instance.gameState = 1;
    System.out.println("aici");
    GameLoop.instance.canvas.repaint();
    GameLoop.instance.resources.loadImages();
    GameLoop.instance.menus = new MenuController();
    System.out.println("aici 1");
    GameLoop.instance.gameState = 0;
    GameLoop.instance.canvas.repaint();
    SoundManager.mode = 6;
    SoundManager.playLoop();
    instance = this;
    scheduleTransition();
  }

  // switches to the menu three seconds after the splash is shown
  public void scheduleTransition() {
    // Schedules at most once; the task cancels the timer after running.
    if (timer == null) {
      Date date = null;
      date = new Date();
      timer = new Timer();
      date.setTime(System.currentTimeMillis() + 3000);
      timer.schedule(new TimerTask() {
            public void run() {
              GameLoop.instance.gameState = 2;
              GameLoop.instance.canvas.repaint();
              timer.cancel();
            }
          }, date);
    }
  }
}
