/*
 * Draws both scores as two-digit numbers near the top of the canvas through a lazily created
 * shared instance. The static buffer holds the player's digits in slots 0–1 and the opponent's in
 * slots 2–3, so a score of 7 draws as 07.
 */
import javax.microedition.lcdui.Graphics;

public class ScoreRenderer {
    private static ScoreRenderer instance = null;
    private static char[] digits = new char[4];

    public static ScoreRenderer getInstance() {
        if (instance == null) {
            return instance = new ScoreRenderer();
        }
        return instance;
    }

    public void draw(Graphics graphics, PlayerSprite player, OpponentPlayer opponent) {
        digits[0] = (char) (48 + player.getScore() / 10);
        digits[1] = (char) (48 + (player.getScore() % 10));
        digits[2] = (char) (48 + opponent.getScore() / 10);
        digits[3] = (char) (48 + (opponent.getScore() % 10));
        graphics.setFont(GameResources.fontPlainSmall);
        if (player != null) {
            // The player's pair starts 30 pixels left of centre and the opponent's 15 right of it,
            // both at y 15.
            graphics.drawChars(digits, 0, 2, (GameLoop.instance.canvas.getWidth() / 2) - 15 - 15, 15, 20);
        }
        if (opponent != null) {
            graphics.drawChars(digits, 2, 2, (GameLoop.instance.canvas.getWidth() / 2) + 15, 15, 20);
        }
    }
}
