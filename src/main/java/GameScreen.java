/*
 * Draws and handles the pages shown outside play, chosen by GameLoop.instance.resultState: two
 * partial result pages and a final page (7, 8, 9), the help and about text lists (10, 11), the
 * stored top scores (12) and name entry for a new top score (13). render paints the current page
 * and then a Menu label. handleKey changes resultState, gameState or the current menu, then
 * repaints. The name editor fields and canSave are shared by both: render in state 9 sets canSave,
 * and the confirm key in state 9 reads it.
 */
import javax.microedition.lcdui.Graphics;

public class GameScreen {

  /**
   * Pixel gap between lines and the y of the first line on the help and about pages.
   */
  int lineSpacing = 12;
  int listTop = 60;

  /**
   * Set by handleKey when a key was consumed; only then is the canvas repainted.
   */
  boolean handled;

  /**
   * First text line shown on the help and about pages; the up key lowers it to no less than 0, and
   * the down key raises it while lines remain below the eight shown.
   */
  int scrollIndex = 0;

  /**
   * Five-letter name typed in state 13: cursorPos (0..4) picks the slot, and currentChar cycles
   * between charMin and charMax, wrapping at both ends.
   */
  char[] nameChars = new char[5];
  int cursorPos = 0;
  int charMin = 'A';
  int currentChar = charMin;
  int charMax = 'Z';
  /**
   * Recomputed each time state 9 is drawn.
   */
  boolean canSave = false;

  /**
   * Anchors are Graphics constants: 16|4 is TOP|LEFT and 16|1 is TOP|HCENTER, so centred text uses
   * half the canvas width as x.
   */
  public void render(Graphics graphics) {
    int labelY = 30;
    GameResources res = GameLoop.instance.resources;
    graphics.drawImage(res.menuBackground, 0, 0, 4 | 16);
    // First partial page: player 1's points from selectorHelper against playerB's score, with
    // balance1 below.
    if (GameLoop.instance.resultState == 7) {
      graphics.setFont(res.fontBoldSmall);
      graphics.drawString("Partial results", GameLoop.instance.canvas.getWidth() / 2, labelY, 16 | 1);
      graphics.setFont(res.fontPlainLarge);
      graphics.setFont(res.fontPlainLarge);
      graphics.drawString("SCORES", 30, labelY + 20, 16 | 4);
      res.selectorHelper.drawScore(
          res.selectorHelper.points1,
          6,
          25,
          labelY + 35,
          graphics);
      res.selectorHelper.drawScore(GameLoop.instance.playerB.score, 6,
          GameLoop.instance.canvas.getWidth() - 25 - 20,
          labelY + 35, graphics);
      graphics.drawString("Player 1:", 25, labelY + 35 + 20 + 5, 16 | 4);
      graphics.drawString("" + res.selectorHelper.points1, GameLoop.instance.canvas.getWidth() / 2 + 30, labelY + 35 + 20 + 5, 16 | 4);

      graphics.drawString("Computer:", 25, labelY + 35 + 20 + 25, 16 | 4);
      graphics.drawString("" + res.selectorHelper.points2, GameLoop.instance.canvas.getWidth() / 2 + 30, labelY + 35 + 20 + 25, 16 | 4);
      graphics.drawString("Balance:", 25, GameLoop.instance.canvas.getHeight() - 50, 16 | 4);
      // Positive balances get an explicit plus; zero prints as 0, and negatives keep their own
      // minus, e.g. 3 shows +3 and -2 shows -2.
      if (res.selectorHelper.balance1 > 0) {
        graphics.drawString("+" + res.selectorHelper.balance1, GameLoop.instance.canvas.getWidth() / 2 + 30, GameLoop.instance.canvas.getHeight() - 50, 16 | 4);
      } else {
        graphics.drawString("" + res.selectorHelper.balance1, GameLoop.instance.canvas.getWidth() / 2 + 30, GameLoop.instance.canvas.getHeight() - 50, 16 | 4);
      }
      graphics.drawString(
          "Next",
          GameLoop.instance.canvas.getWidth() / 2, GameLoop.instance.canvas.getHeight() - 15, 16 | 1);
    }
    // Same layout as state 7, but with playerA's score as player 2 and balance2.
    if (GameLoop.instance.resultState == 8) {
      labelY = 30;
      graphics.setFont(res.fontBoldSmall);
      graphics.drawString("Partial results II", GameLoop.instance.canvas.getWidth() / 2, labelY, 16 | 1);
      graphics.setFont(res.fontPlainLarge);
      graphics.drawString("SCORES", 30, labelY + 20, 16 | 4);
      res.selectorHelper.drawScore(
          GameLoop.instance.playerA.getScore(),
          6,
          25,
          labelY + 35,
          graphics);
      res.selectorHelper.drawScore(GameLoop.instance.playerB.score, 6,
          GameLoop.instance.canvas.getWidth() - 25 - 20,
          labelY + 35, graphics);

      graphics.drawString("Player 2:", 25, labelY + 35 + 20 + 5, 16 | 4);
      graphics.drawString("" + GameLoop.instance.playerA.getScore(), GameLoop.instance.canvas.getWidth() / 2 + 30, labelY + 35 + 20 + 5, 16 | 4);

      graphics.drawString("Computer:", 25, labelY + 35 + 20 + 25, 16 | 4);
      graphics.drawString("" + GameLoop.instance.playerB.getScore(), GameLoop.instance.canvas.getWidth() / 2 + 30, labelY + 35 + 20 + 25, 16 | 4);

      graphics.drawString("Balance:", 25, GameLoop.instance.canvas.getHeight() - 50, 16 | 4);
      if (res.selectorHelper.balance2 > 0) {
        graphics.drawString("+" + res.selectorHelper.balance2, GameLoop.instance.canvas.getWidth() / 2 + 30, GameLoop.instance.canvas.getHeight() - 50, 16 | 4);
      } else {
        graphics.drawString("" + res.selectorHelper.balance2, GameLoop.instance.canvas.getWidth() / 2 + 30, GameLoop.instance.canvas.getHeight() - 50, 16 | 4);
      }
      graphics.drawString(
          "Results",
          GameLoop.instance.canvas.getWidth() / 2, GameLoop.instance.canvas.getHeight() - 15, 16 | 1);
    }
    if (GameLoop.instance.resultState == 9) {
      labelY = 30;
      graphics.setFont(res.fontBoldSmall);
      graphics.drawString("Final results", GameLoop.instance.canvas.getWidth() / 2, labelY, 16 | 1);
      graphics.setFont(res.fontPlainLarge);
      graphics.drawString("SCORES", 30, labelY + 20, 16 | 4);
      res.selectorHelper.drawScore(
          res.selectorHelper.points1,
          6,
          25,
          labelY + 40,
          graphics);
      res.selectorHelper.drawScore(
          GameLoop.instance.playerA.getScore(),
          6,
          25,
          labelY + 55 + 20,
          graphics);

      graphics.drawString("Player 1:", 25 + 25, labelY + 40, 16 | 4);
      graphics.drawString("" + res.selectorHelper.points1, GameLoop.instance.canvas.getWidth() / 2 + 35, labelY + 40, 16 | 4);

      graphics.drawString("Player 2:", 25 + 25, labelY + 55 + 20, 16 | 4);
      graphics.drawString("" + GameLoop.instance.playerA.getScore(), GameLoop.instance.canvas.getWidth() / 2 + 35, labelY + 55 + 20, 16 | 4);

      graphics.drawString("Balance", 25, 2 * labelY + 30 + 2 * 20, 16 | 4);
      graphics.drawString("Player 1:", 25, 2 * labelY + 30 + 2 * 20 + 15, 16 | 4);
      if (res.selectorHelper.balance1 > 0) {
        graphics.drawString("+" + res.selectorHelper.balance1, GameLoop.instance.canvas.getWidth() / 2 + 30, 2 * labelY + 30 + 2 * 20 + 15, 16 | 4);
      } else {
        graphics.drawString("" + res.selectorHelper.balance1, GameLoop.instance.canvas.getWidth() / 2 + 30, 2 * labelY + 30 + 2 * 20 + 15, 16 | 4);
      }
      graphics.drawString("Player 2:", 25, 2 * labelY + 30 + 2 * 20 + 25, 16 | 4);
      if (res.selectorHelper.balance2 > 0) {
        graphics.drawString("+" + res.selectorHelper.balance2, GameLoop.instance.canvas.getWidth() / 2 + 30, 2 * labelY + 30 + 2 * 20 + 25, 16 | 4);
      } else {
        graphics.drawString("" + res.selectorHelper.balance2, GameLoop.instance.canvas.getWidth() / 2 + 30, 2 * labelY + 30 + 2 * 20 + 25, 16 | 4);
      }

      // The table is reread on every repaint, and the comparison below uses the score stored at
      // the last name's index.
      HighScores.getInstance().readNames();
      HighScores.getInstance().readScores();
      // a name may be entered only if one balance reaches the lowest stored score
      if (res.selectorHelper.balance1 < HighScores.getInstance().scores[HighScores
          .getInstance().names.size() - 1]
          && res.selectorHelper.balance2 < HighScores.getInstance().scores[HighScores
              .getInstance().names.size() - 1]) {
        // canSave is false only when both balances fall below that score: with 5 stored, balances
        // 3 and 4 give false, while 3 and 6 give true.
        canSave = false;
      } else {
        canSave = true;
      }
      // Input Name is only a label; the confirm key in handleKey moves to state 13 while canSave
      // holds.
      if (canSave) {
        graphics.drawString("Input Name",
            GameLoop.instance.canvas.getWidth() / 2, GameLoop.instance.canvas.getHeight() - 15, 16 | 1);
      }
    }
    if (GameLoop.instance.resultState == 10) {
      GameResources res2 = GameLoop.instance.resources;
      graphics.drawImage(res2.menuBackground, 0, 0, 4 | 16);
      graphics.setFont(res2.fontPlainSmall);
      for (int dispIndex = scrollIndex; dispIndex < scrollIndex + 8; dispIndex++) {
        if (dispIndex < GameLoop.instance.helpText.size()) {
          graphics.drawString(
              GameLoop.instance.helpText.elementAt(dispIndex).toString(),
              GameLoop.instance.canvas.getWidth() / 2, listTop + (dispIndex - scrollIndex) * lineSpacing, 16 | 1);
        }
      }
    }
    if (GameLoop.instance.resultState == 11) {
      GameResources res2 = GameLoop.instance.resources;
      graphics.drawImage(res2.menuBackground, 0, 0, 4 | 16);
      graphics.setFont(res2.fontPlainSmall);
      for (int dispIndex = scrollIndex; dispIndex < scrollIndex + 8; dispIndex++) {
        if (dispIndex < GameLoop.instance.aboutText.size()) {
          graphics.drawString(
              GameLoop.instance.aboutText.elementAt(dispIndex).toString(),
              GameLoop.instance.canvas.getWidth() / 2,
              listTop + (dispIndex - scrollIndex) * lineSpacing, 16 | 1);
        }
      }
    }
    if (GameLoop.instance.resultState == 12) { // best scores
      labelY = 30;
      graphics.setFont(res.fontBoldLarge);
      graphics.drawString("TOP " + HighScores.max, GameLoop.instance.canvas.getWidth() / 2, labelY, 16 | 1);

      graphics.setFont(res.fontPlainSmall);
      HighScores.getInstance().readNames();
      HighScores.getInstance().readScores();
      // One row per stored name, 15 pixels apart from y = 60, with the score column at x = 85.
      for (int i = 0; i < HighScores.getInstance().names.size(); i++) {
        String name = (String) HighScores.getInstance().names.elementAt(i);
        graphics.drawString(
            name,
            25 - 10, labelY + 30 + i * (60 / 4), 16 | 4);
        // A zero score prints as 0 - 0. Otherwise the row shows winScore and winScore minus the
        // stored score, so with winScore 7 a stored 3 reads 7 - 4.
        if (HighScores.getInstance().scores[i] == 0) {
          graphics.drawString(
              "0" + " - " + HighScores.getInstance().scores[i],
              25 + 60, labelY + 30 + i * (60 / 4), 16 | 4);
        } else {
          graphics.drawString(
              GameLoop.winScore + " - " + (GameLoop.winScore - HighScores.getInstance().scores[i]),
              25 + 60, labelY + 30 + i * (60 / 4), 16 | 4);
        }
      }
    }
    if (GameLoop.instance.resultState == 13) { // save scores
      labelY = 30;
      HighScores.getInstance().readNames();
      HighScores.getInstance().readScores();
      // The larger balance picks the heading. On a tie the player 2 heading shows, matching the
      // balance handleKey stores.
      if (res.selectorHelper.balance1 > res.selectorHelper.balance2) {
        graphics.setFont(res.fontBoldLarge);
        graphics.drawString("A new TOP " + HighScores.getInstance().max, GameLoop.instance.canvas.getWidth() / 2, labelY, 16 | 1);
        graphics.setFont(res.fontPlainLarge);
        graphics.drawString("by PLAYER 1", 25, labelY + 20, 16 | 4);
      } else {
        graphics.setFont(res.fontBoldLarge);
        graphics.drawString("A new TOP " + HighScores.max, GameLoop.instance.canvas.getWidth() / 2, labelY, 16 | 1);
        graphics.setFont(res.fontPlainLarge);
        graphics.drawString("by PLAYER 2", 25, labelY + 20, 16 | 4);
      }
      graphics.drawString(
          "Your name: ",
          25 - 10, labelY + 40 + 20, 16 | 4);
      GameResources res2 = GameLoop.instance.resources;
      graphics.setFont(res2.fontPlainLarge);
      // Slots are drawn 8 pixels apart from x = 80; after the reset in handleKey, blank slots hold
      // spaces.
      for (int i = 0; i < nameChars.length; i++) {
        graphics.drawString(
            "" + nameChars[i],
            5 + 3 * 25 + i * 8, labelY + 40 + 20, 16 | 4);
      }

      // letter being edited, shown below the cursor position
      graphics.drawString(
          (char) currentChar + "",
          5 + 3 * 25 + cursorPos * 8, labelY + 40 + 20 + 26, 16 | 4);
      graphics.drawString(
          "Save",
          GameLoop.instance.canvas.getWidth() / 2, GameLoop.instance.canvas.getHeight() - 15, 16 | 1);
    }
    // Drawn after every page, so it sits on top.
    GameResources res2 = GameLoop.instance.resources;
    graphics.setFont(res2.fontPlainLarge);
    graphics.drawString(
        "Menu", GameLoop.instance.canvas.getWidth() - 33, GameLoop.instance.canvas.getHeight() - 15, 16 | 4);
  }

  /**
   * Each key that reacts sets handled, so one repaint follows. The -26 key advances through the
   * result pages, and -4 always returns to the main menu. The other four codes edit the name and
   * scroll the text lists in whatever state is active.
   */
  void handleKey(int i) {
    handled = false;
    if (i == -26) {
      // State 7 hands control back to gameState 3, and state 8 moves on to the final page.
      if (GameLoop.instance.resultState == 7) {
        GameLoop.instance.gameState = 3;
        handled = true;
      } else if (GameLoop.instance.resultState == 8) {
        GameLoop.instance.resultState = 9;
        handled = true;
      } else if (GameLoop.instance.resultState == 9) {
        // canSave comes from the last render of state 9, so that page must be drawn before this
        // key arrives. Entering state 13 clears the name to spaces and restarts at 'A', discarding
        // letters the shared up and down keys wrote on other pages.
        if (canSave) {
          cursorPos = 0;
          charMin = 'A';
          currentChar = charMin;
          charMax = 'Z';
          nameChars = new char[5];
          for (int j = 0; j < nameChars.length; j++)
            nameChars[j] = ' ';
          GameLoop.instance.resultState = 13;
          handled = true;
        } else {
          GameLoop.instance.menus.currentMenu = GameLoop.instance.menus.challengeMenu;
          GameLoop.instance.gameState = 2;
          handled = true;
        }
        handled = true;
      } else if (GameLoop.instance.resultState == 13) {// saving
        // Stores the name with the larger balance, or balance2 on a tie, then returns to the
        // challenge menu.
        if (GameResources.selectorHelper.balance1 > GameResources.selectorHelper.balance2)
          HighScores.getInstance().add(new String(nameChars),
              GameResources.selectorHelper.balance1);
        else
          HighScores.getInstance().add(new String(nameChars),
              GameResources.selectorHelper.balance2);
        GameLoop.instance.menus.currentMenu = GameLoop.instance.menus.challengeMenu;
        GameLoop.instance.gameState = 2;
        handled = true;
      } else if (GameLoop.instance.resultState == 10 ||
          GameLoop.instance.resultState == 11 ||
          GameLoop.instance.resultState == 12 || GameLoop.instance.resultState == 13) {
        handled = true;
      } else {
        GameLoop.instance.menus.currentMenu = GameLoop.instance.menus.challengeMenu;
        GameLoop.instance.gameState = 2;
        handled = true;
      }
    }
    // Works in any state; a name being typed is dropped unsaved.
    if (i == -4) {
      GameLoop.instance.menus.currentMenu = GameLoop.instance.menus.mainMenu;
      GameLoop.instance.gameState = 2;
      handled = true;
    }
    // At slot 0 the cursor stays put. Otherwise the shown letter is committed to the slot being
    // left, and the next slot restarts at charMin even if it already holds a letter.
    if (i == -61) {
      if (cursorPos - 1 >= 0) {
        nameChars[cursorPos] = (char) currentChar;
        cursorPos--;
        currentChar = charMin;
      }
      handled = true;
    }
    // Mirror of the key above, capped at slot 4.
    if (i == -62) {
      if (cursorPos + 1 <= 4) {
        nameChars[cursorPos] = (char) currentChar;
        cursorPos++;
        currentChar = charMin;
      }
      handled = true;
    }
    if (i == -59) {// up
      // Steps forward and wraps from charMax to charMin, e.g. 'Z' to 'A'; the slot under the
      // cursor follows at once.
      if (currentChar + 1 <= charMax) {
        currentChar++;
        nameChars[cursorPos] = (char) currentChar;
      } else {
        currentChar = charMin;
        nameChars[cursorPos] = (char) currentChar;
      }

      // The same key also scrolls the text lists up, stopping at the first line.
      if (scrollIndex - 1 >= 0) {
        scrollIndex--;
      }
      handled = true;
    }
    if (i == -60) {// down
      if (currentChar - 1 >= charMin) {
        currentChar--;
        nameChars[cursorPos] = (char) currentChar;
      } else {
        currentChar = charMax;
        nameChars[cursorPos] = (char) currentChar;
      }

      if (GameLoop.instance.resultState == 10) {
        if (scrollIndex + 8 < GameLoop.instance.helpText.size()) {
          scrollIndex++;
        }
      } else if (GameLoop.instance.resultState == 11) {
        if (scrollIndex + 8 < GameLoop.instance.aboutText.size()) {
          scrollIndex++;
        }
      }
      handled = true;
    }
    if (handled)
      GameLoop.instance.repaintCanvas();
  }
}
