/*
 * Paints whatever GameLoop.instance.gameState names and routes the keys by the same state: the
 * splash images in states 1 and 0, the menus in 2, a match in 3 and GameLoop.screen in 6, with
 * nothing painted for any other state. In a match every key but -4 (Phone.BACK in the tests) goes
 * to the player's paddle, and -4 leaves for the main menu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The one screen of the game. It draws what GameLoop.gameState names and hands the keys on.
 */
public class GameCanvas extends Canvas {
    /** Pixels of one step of AnimationRunner's scroll. */
    public int cellSize = 8;
    // Set by MenuController; nothing reads it.
    public int buttonRowIndex;

    public GameCanvas(boolean fullScreen) {
        setFullScreenMode(fullScreen);
    }

    protected void paint(Graphics g) {
        GameLoop game = GameLoop.instance;
        switch (game.gameState) {
            case 1:
                drawImage(g, GameResources.splashMobility, 0, 0);
                break;
            case 0:
                drawImage(g, GameResources.splashGame, 0, 0);
                break;
            case 2:
                game.menus.render(g);
                break;
            case 3:
                paintMatch(g, game);
                break;
            case 6:
                g.setColor(0);
                game.screen.render(g);
                break;
        }
    }

    void paintMatch(Graphics g, GameLoop game) {
        ButtonRow puck = game.puck;
        drawImage(g, GameResources.boardBackground, 0, 0);
        // The ice goes at the near row's left edge, the widest point: screenX(left, bottom) is
        // middle - (right - left) / 2, so with left 0 and right 120 it sits 60 pixels left of the
        // middle.
        drawImage(g, GameResources.iceImage, puck.screenX(puck.left, puck.bottom), 0);
        // the rink's sides, a dash every ten rows
        for (int row = 0; row < puck.bottom; row += 10) {
            drawImage(g, GameResources.lineLeftImage, puck.screenX(puck.left, row) - 2, row);
            drawImage(g, GameResources.lineRightImage, puck.screenX(puck.right, row), row);
        }
        game.playerB.paint(g);
        Vector puks = GameResources.pukImages;
        // Picks a puck image by row, later images toward the near end: with four images and bottom
        // 200, row 100 gives 4 * 100 / 200 = 2, and rows past either goal line clamp to the first
        // or the last image.
        int far = Math.max(0, Math.min(puks.size() - 1, puck.puckY * puks.size() / puck.bottom));
        drawImage(g, (Image) puks.elementAt(far), puck.screenX(puck.puckX, puck.puckY), puck.puckY);
        game.playerA.paint(g);
        g.setColor(0xFFFFFF);
        ScoreRenderer.getInstance().draw(g, game.playerA, game.playerB);
        TimerDisplay.getInstance().draw(g);
    }

    static void drawImage(Graphics g, Image image, int x, int y) {
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void keyPressed(int key) {
        GameLoop game = GameLoop.instance;
        MenuController menus = game.menus;
        if (game.gameState == 2) {
            if (key != -4) {
                menus.handleKey(key);
            } else if (menus.currentMenu.prev != null) {
                menus.currentMenu = menus.currentMenu.prev;
                game.repaintCanvas();
            }
        } else if (game.gameState == 3) {
            if (key != -4) {
                game.playerA.onKey(key);
                return;
            }
            // Leave for the main menu, with Resume at the head of both halves of its items.
            if (menus.offset == 0) {
                // The middle insert must come first: with 10 items it lands at 5, then the insert
                // at 0 moves it to 6, the head of the second half of 12; the offset guard stops a
                // later leave from adding them again.
                menus.mainMenuItems.insertElementAt(GameResources.menuResumeOver, menus.mainMenuItems.size() / 2);
                menus.mainMenuItems.insertElementAt(GameResources.menuResume, 0);
                menus.offset = 1;
            }
            menus.mainMenu.selected = 0;
            menus.currentMenu = menus.mainMenu;
            game.gameState = 2;
            game.repaintCanvas();
        } else if (game.gameState == 6) {
            game.screen.handleKey(key);
        }
    }
}
