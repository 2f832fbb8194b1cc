/*
 * Builds the menu screens as linked MenuView objects and turns key presses into selection moves,
 * sound settings, and jumps to play, the result pages or the flag selector. Each item vector holds
 * its plain images first and the highlighted ones second. render draws currentMenu, or
 * selectorHelper on the flag selector. handleKey wraps the selection at both ends, forwards keys
 * to selectorHelper on the flag selector, and dispatches the -26 key on the current menu's kind
 * string.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MenuController {

  /**
   * Menu whose items are drawn and whose selected index the keys move.
   */
  public MenuView currentMenu = null;
  public MenuView mainMenu = null;
  public MenuView optionsMenu = null;
  public MenuView soundMenu = null;
  public MenuView musicMenu = null;
  public MenuView flagMenu = null;
  public MenuView challengeMenu = null;
  public MenuView matchCountMenu = null;
  public Vector mainMenuItems = null;
  public Vector soundItems = null;
  public Vector musicItems = null;
  public Vector optionsItems = null;
  public Vector extraItems = null;
  public Vector challengeItems = null;

  boolean handled;

  /**
   * Shift applied to the main menu indices; while it is 0, entries run from 0 for challenge to 5
   * for exit.
   */
  int offset = 0;

  /**
   * GameResources images must be loaded before this runs, because their values are added to the
   * vectors here.
   */
  public MenuController() {
    mainMenuItems = new Vector();
    soundItems = new Vector();
    musicItems = new Vector();
    optionsItems = new Vector();
    challengeItems = new Vector();

    challengeItems.addElement(GameResources.typePractice);
    challengeItems.addElement(GameResources.typeChampionship);
    challengeItems.addElement(GameResources.typePass);

    challengeItems.addElement(GameResources.typePracticeOver);
    challengeItems.addElement(GameResources.typeChampionshipOver);
    challengeItems.addElement(GameResources.typePassOver);

    mainMenuItems.addElement(GameResources.menuStart);
    mainMenuItems.addElement(GameResources.menuOptions);
    mainMenuItems.addElement(GameResources.menuHitScore);
    mainMenuItems.addElement(GameResources.menuHelp);
    mainMenuItems.addElement(GameResources.menuAbout);
    mainMenuItems.addElement(GameResources.menuExit);

    mainMenuItems.addElement(GameResources.menuStartOver);
    mainMenuItems.addElement(GameResources.menuOptionsOver);
    mainMenuItems.addElement(GameResources.menuHitScoreOver);
    mainMenuItems.addElement(GameResources.menuHelpOver);
    mainMenuItems.addElement(GameResources.menuAboutOver);
    mainMenuItems.addElement(GameResources.menuExitOver);

    optionsItems.addElement(GameResources.soundButton);
    optionsItems.addElement(GameResources.musicButton);
    optionsItems.addElement(GameResources.soundButtonOver);
    optionsItems.addElement(GameResources.musicButtonOver);

    soundItems.addElement(GameResources.stateOn);
    soundItems.addElement(GameResources.stateOff);
    soundItems.addElement(GameResources.stateOnOver);
    soundItems.addElement(GameResources.stateOffOver);

    // Music reuses the sound menu's on and off images.
    musicItems.addElement(GameResources.stateOn);
    musicItems.addElement(GameResources.stateOff);
    musicItems.addElement(GameResources.stateOnOver);
    musicItems.addElement(GameResources.stateOffOver);

    mainMenu = new MenuView(GameLoop.instance, null, null, mainMenuItems, "meniu_pr");
    optionsMenu = new MenuView(GameLoop.instance, mainMenu, null, optionsItems, "meniu_op");
    flagMenu = new MenuView(GameLoop.instance, challengeMenu, null, null, "meniu_flag_selector");
    challengeMenu = new MenuView(GameLoop.instance, mainMenu, flagMenu, challengeItems, "meniu_chelenge");
    // Built after challengeMenu, so unlike flagMenu it gets a real link back. Confirming here
    // follows its next link.
    matchCountMenu = new MenuView(GameLoop.instance, challengeMenu, flagMenu, null, "number_of_maches");

    soundMenu = new MenuView(GameLoop.instance, optionsMenu, null, soundItems, "menu_sound_state");
    musicMenu = new MenuView(GameLoop.instance, optionsMenu, null, musicItems, "menu_music_state");
    // challengeMenu did not exist yet when flagMenu was built
    flagMenu.prev = challengeMenu;

    // soundMenu exists only now, so options is linked to it after construction.
    optionsMenu.next = soundMenu;

    currentMenu = mainMenu;
  }

  public void render(Graphics graphics) {
    GameResources res = GameLoop.instance.resources;
    graphics.drawImage(res.menuBackground, 0, 0, 4 | 16);
    // The flag selector is drawn by selectorHelper instead of by a MenuView.
    if (currentMenu.kind == "meniu_flag_selector") {
      res.selectorHelper.render(graphics);
    } else {
      currentMenu.paint(graphics);
    }
  }

  public void handleKey(int i) {
    handled = false;
    int index = currentMenu.selected;
    switch (i) {
      // Up wraps, e.g. with six items selected 0 becomes 5. On the flag selector, selectorHelper
      // sees the key first.
      case -59:
      case 50: // 2
        if (currentMenu.kind == "meniu_flag_selector") {
          GameResources.selectorHelper.handleKey(i);
        }
        if (index > 0) {
          index--;
          currentMenu.selected = index;
        } else {
          currentMenu.selected = currentMenu.itemCount - 1;
        }
        handled = true;
        break;
      // Down wraps from the last item back to 0.
      case -60:
      case 56: // 8
        if (currentMenu.kind == "meniu_flag_selector") {
          GameResources.selectorHelper.handleKey(i);
        }
        if (index + 1 < currentMenu.itemCount) {
          index++;
          currentMenu.selected = index;
        } else {
          currentMenu.selected = 0;
        }
        handled = true;
        break;
      case -61:
      case 52: // 4
        if (currentMenu.kind == "meniu_flag_selector") {
          GameResources.selectorHelper.handleKey(i);
        }
        // These two keys hold the match count between 2 and 4; the challenge menu starts it at 3.
        if (currentMenu.kind == "number_of_maches") {
          if (GameResources.selectorHelper.matchCount > 2)
            GameResources.selectorHelper.matchCount--;
        }
        handled = true;
        break;
      case -62:
      case 54: // 6
        if (currentMenu.kind == "meniu_flag_selector") {
          GameResources.selectorHelper.handleKey(i);
        }
        if (currentMenu.kind == "number_of_maches") {
          if (GameResources.selectorHelper.matchCount < 4)
            GameResources.selectorHelper.matchCount++;
        }
        handled = true;
        break;
      case -26:
        // The sound and music menus store the selected index directly: 0 is the on image in their
        // lists and 1 the off image.
        if (currentMenu.kind == "menu_sound_state") {
          SoundManager.ballMuted = currentMenu.selected;
          handled = true;
        } else if (currentMenu.kind == "menu_music_state") {
          SoundManager.loopMuted = currentMenu.selected;
          // Turning music on sets mode 6 and starts the loop; turning it off sets mode 5 and stops
          // playback.
          if (SoundManager.loopMuted == 0) {
            SoundManager.mode = 6;
            SoundManager.playLoop();
          }
          if (SoundManager.loopMuted == 1) {
            SoundManager.mode = 5;
            SoundManager.stopAll();
            SoundManager.stopAll();
          }
          handled = true;
        } else if (currentMenu.kind == "meniu_start_game") {
          GameResources.selectorHelper.gameMode = 1;
          GameResources.selectorHelper.matchIndex = 1;
          // mode is 1 plus the selected entry, e.g. the third entry gives mode 3.
          GameLoop.instance.mode = 1 + currentMenu.selected;
          if (currentMenu.selected >= 0) {
            currentMenu = flagMenu;
          }
          handled = true;
        } else if (currentMenu.kind == "meniu_chelenge") {
          GameResources.selectorHelper.challengeOn = false;
          // Entry 2 opens the flag selector with command -3 and relinks its back step to this
          // menu.
          if (currentMenu.selected == 2) {
            GameLoop.instance.command = -3;
            GameResources.selectorHelper.gameKind = 1;
            currentMenu = flagMenu;
            currentMenu.prev = challengeMenu;
            handled = true;
          } else if (currentMenu.selected == 0) {
            // Entry 0 starts play at once: timer, sprites and both players are reset, scores set
            // to -1, sounds closed, and gameState set to 3.
            GameLoop.instance.command = -1;
            TimerDisplay.getInstance().reset();
            GameLoop.instance.initSprites();
            GameLoop.instance.playerA.score = -1;
            GameLoop.instance.playerB.score = -1;
            GameLoop.instance.playerB.mode = 2;
            GameLoop.instance.playerB.reset();
            GameLoop.instance.playerA.reset();
            SoundManager.closeAll();
            SoundManager.mode = 5;
            if (SoundManager.loopMuted == 0) {
              SoundManager.stopAll();
            }
            GameLoop.instance.gameState = 3;
            handled = true;
          } else if (currentMenu.selected == 1) {
            // Entry 1 clears both players' lastIndex and sets up the flag selector with three
            // matches. It then opens the match count menu with command -2.
            if (GameLoop.instance.playerA != null) {
              GameLoop.instance.playerA.lastIndex = -1;
              GameLoop.instance.playerB.lastIndex = -1;
            }
            GameResources.selectorHelper.gameKind = 1;
            GameResources.selectorHelper.flagsVisible = false;
            GameResources.selectorHelper.flagsActive = true;
            GameLoop.instance.canvas.buttonRowIndex = 0;
            GameResources.selectorHelper.matchCount = 3;
            GameLoop.instance.command = -2;
            currentMenu = matchCountMenu;
            handled = true;
          }
        } else if (currentMenu.kind == "number_of_maches") {
          GameResources.selectorHelper.gameMode = 1;
          GameResources.selectorHelper.matchIndex = 1;
          currentMenu = currentMenu.next;
          handled = true;
        } else if (currentMenu.kind == "meniu_op") {
          if (currentMenu.selected == 0) { // sound
            currentMenu = soundMenu;
            handled = true;
          } else if (currentMenu.selected == 1) {// music
            currentMenu = musicMenu;
            handled = true;
          }
        } else if (currentMenu.kind == "meniu_flag_selector") {
          GameResources.selectorHelper.handleKey(i);
          handled = true;
        } else if (currentMenu.kind == "meniu_pr") {
          // With offset 1 there is an extra first entry: entry 0 starts play directly, and every
          // other target moves down one, so challenge is entry 1 and exit entry 6.
          if (currentMenu.selected == 0 &&
              offset == 1) {
            SoundManager.mode = 5;
            if (SoundManager.loopMuted == 0) {
              SoundManager.stopAll();
            }
            GameLoop.instance.gameState = 3;
          }
          if (currentMenu.selected == 0 + offset % 2) {// challenge
            if (offset == 1) {
              // drop the extra first entry from both halves of the item list
              offset = 0;
              // Removing index 0 and then index size/2 takes the first image from each half. With
              // 12 items, index 0 goes first, leaving 11. Index 5 then holds what was the first
              // highlighted image.
              mainMenuItems.removeElementAt(0);
              mainMenuItems.removeElementAt(mainMenuItems.size() / 2);
            }
            currentMenu = challengeMenu;
            handled = true;
            // The break skips the checks below, which would otherwise read the challenge menu's
            // selection.
            break;
          }
          if (currentMenu.selected == 1 + offset % 2) {// options
            currentMenu = optionsMenu;
          }
          // High scores, help and about all use gameState 6 with the page chosen by resultState,
          // scrolled back to the first line.
          if (currentMenu.selected == 2 + offset % 2) {// high scores
            GameLoop.instance.screen.scrollIndex = 0;
            GameLoop.instance.resultState = 12;
            GameLoop.instance.gameState = 6;
          }
          if (currentMenu.selected == 3 + offset % 2) {// help
            GameLoop.instance.screen.scrollIndex = 0;
            GameLoop.instance.resultState = 10;
            GameLoop.instance.gameState = 6;
          }
          if (currentMenu.selected == 4 + offset % 2) {// about
            GameLoop.instance.screen.scrollIndex = 0;
            GameLoop.instance.resultState = 11;
            GameLoop.instance.gameState = 6;
          }
          if (currentMenu.selected == 5 + offset % 2) {// exit
            MainApp.instance.exitApp();
          }
        }
        // The confirm key counts as handled even when no branch matched, so it always repaints.
        handled = true;
        break;
      default:
    }
    if (handled)
      GameLoop.instance.repaintCanvas();
  }
}
