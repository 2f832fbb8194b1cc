/*
 * Draws one menu screen from a Vector whose first half holds the normal row images and whose
 * second half holds the highlighted versions, so itemCount is half the size. The selected row is
 * drawn from the second half, other rows from the first, each centred on the width of item 0 at
 * topY plus row times rowHeight. The sound and music menus add an animated marker on the row given
 * by the matching mute flag. The number_of_maches kind draws a game-count picker instead, and the
 * Go and Back labels are added at the bottom.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuView {
    public GameLoop game = null;
    public String kind = null;
    public Vector items = null;
    public int itemCount;
    public int selected = 0;
    public final int rowHeight = 12;
    public final int topY = 70;
    /**
     * Neighbouring menus, stored as given. null is accepted.
     */
    public MenuView prev = null;
    public MenuView next = null;
    int step = 2;
    int cursor = 0;

    /**
     * A null items Vector gives zero rows here, but paint reads items for any kind other than
     * number_of_maches.
     */
    public MenuView(GameLoop game, MenuView prev, MenuView next, Vector items, String kind) {
        this.game = game;
        this.prev = prev;
        this.next = next;
        this.items = items;
        if (this.items != null) {
            this.itemCount = this.items.size() / 2;
        } else {
            this.itemCount = 0;
        }
        this.kind = kind;
    }

    public void paint(Graphics graphics) {
        // ballMuted is 0 or 1 in SoundManager, so the marker sits on row 0 (y 70) or row 1 (y 82).
        // The image is picked by GameLoop.frame, which cycles 0 to 9. A failed draw is ignored so
        // the rest of the menu still paints.
        if (GameLoop.instance.menus.currentMenu == GameLoop.instance.menus.soundMenu) {
            try {
                if (GameResources.cubImages[GameLoop.instance.frame] != null) {
                }
                graphics.drawImage(GameResources.cubImages[GameLoop.instance.frame], 10, topY + (SoundManager.ballMuted * rowHeight), 17);
            } catch (Exception ignored) {
            }
        }
        if (GameLoop.instance.menus.currentMenu == GameLoop.instance.menus.musicMenu) {
            try {
                if (GameResources.cubImages[GameLoop.instance.frame] != null) {
                }
                graphics.drawImage(GameResources.cubImages[GameLoop.instance.frame], 10, topY + (SoundManager.loopMuted * rowHeight), 17);
            } catch (Exception ignored) {
            }
        }
        if (this.kind != "number_of_maches") {
            // Recomputed on each paint so changes to items are picked up. For example, with 6
            // images there are 3 rows, and selected 1 draws index 4 at y 82.
            this.itemCount = this.items.size() / 2;

            // The second half of the items holds the highlighted images
            if (this.items.elementAt(this.itemCount + this.selected) != null) {
                int x = GameLoop.instance.canvas.getWidth() / 2;
                int halfWidth = ((Image) this.items.elementAt(0)).getWidth() / 2;
                int rowY = topY + (this.selected * rowHeight);
                graphics.drawImage((Image) this.items.elementAt(this.itemCount + this.selected), x - (halfWidth), rowY, 20);
            }
            // With no rows, the Back and Go labels are skipped too.
            if (this.itemCount == 0) {
                return;
            }
            // x centres every row on the width of item 0, so each row image is placed as if it had
            // that width.
            for (int row = 0; row < this.itemCount; row++) {
                if (row != this.selected && this.items.elementAt(row) != null) {
                    graphics.drawImage((Image) this.items.elementAt(row), (GameLoop.instance.canvas.getWidth() / 2) - (((Image) this.items.elementAt(0)).getWidth() / 2), topY + (row * rowHeight), 20);
                }
            }
        }
        if (this.kind == "number_of_maches") {
            graphics.setFont(GameResources.fontBoldSmall);
            graphics.setColor(4194304);
            char[] title = {'N', 'u', 'm', 'b', 'e', 'r', ' ', 'o', 'f', ' ', 'G', 'a', 'm', 'e', 's'};
            char[] counts = {'2', '3', '4'};
            graphics.drawChars(title, 0, title.length, GameLoop.instance.canvas.getWidth() / 2, (GameLoop.instance.canvas.getHeight() / 2) - 30, 17);
            // matchCount is expected in 2–4 and indexes counts from 0, so 3 shows '3'.
            graphics.drawChars(counts, GameResources.selectorHelper.matchCount - 2, 1, GameLoop.instance.canvas.getWidth() / 2, (GameLoop.instance.canvas.getHeight() / 2) + 5, 17);
            // An arrow is shown only in a direction the count can still move: no left arrow at 2,
            // no right arrow at 4. Anchor 1|16 centres the arrow horizontally with its top at
            // mid-screen.
            if (GameResources.selectorHelper.matchCount > 2) {
                graphics.drawImage(GameResources.arrowLeft, (GameLoop.instance.canvas.getWidth() / 2) - 30, GameLoop.instance.canvas.getHeight() / 2, 1 | 16);
            }
            if (GameResources.selectorHelper.matchCount < 4) {
                graphics.drawImage(GameResources.arrowRight, (GameLoop.instance.canvas.getWidth() / 2) + 30, GameLoop.instance.canvas.getHeight() / 2, 1 | 16);
            }
        }
        graphics.setColor(0);
        graphics.setFont(GameResources.fontPlainLarge);
        // Every kind except meniu_pr gets a Back label, left-anchored 40 pixels from the right
        // edge (x 136 on a 176-pixel screen).
        if (this.kind != "meniu_pr") {
            int rightEdge = GameLoop.instance.canvas.getWidth() - 35;
            int backX = rightEdge - 5;
            graphics.drawString("Back", backX, GameLoop.instance.canvas.getHeight() - 15, 20);
        }
        graphics.drawString("Go", GameLoop.instance.canvas.getWidth() / 2, GameLoop.instance.canvas.getHeight() - 15, 1 | 16);
    }
}
