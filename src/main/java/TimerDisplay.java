/*
 * Keeps the match clock as a lazily created shared instance and draws it as MM:SS in white,
 * centred at x 66 near the top. GameLoop advances seconds and minutes, and reset puts the clock
 * back to 00:01. For example, 2 minutes 5 seconds fills the buffer as 0, 2, :, 0, 5.
 */
import javax.microedition.lcdui.Graphics;

public class TimerDisplay {
    private static TimerDisplay instance = null;
    static char[] digits = new char[5];
    public int minutes = 0;
    public int seconds = 1;

    public void reset() {
        this.seconds = 1;
        this.minutes = 0;
    }

    public static TimerDisplay getInstance() {
        if (instance == null) {
            return instance = new TimerDisplay();
        }
        return instance;
    }

    public void draw(Graphics graphics) {
        digits[0] = (char) (48 + this.minutes / 10);
        digits[1] = (char) (48 + (this.minutes % 10));
        digits[2] = ':';
        digits[3] = (char) (48 + this.seconds / 10);
        digits[4] = (char) (48 + (this.seconds % 10));
        graphics.setFont(GameResources.fontPlainSmall);
        graphics.setColor(16777215);
        graphics.drawChars(digits, 0, 5, 66, 2, 17);
    }
}
