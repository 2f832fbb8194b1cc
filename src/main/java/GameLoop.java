/*
 * Runs the game as its own thread: the constructor registers this object as the static instance,
 * shows the canvas and loads resources and the about and help text, then startGame launches run.
 * Each pass of run steps the sprites while a match is in play (gameState 3), checks for a finished
 * match, advances the match clock, the scroll animation and the menu frame counter, then repaints
 * and sleeps 25 ms. Other classes reach this object's state through instance: PlayerSprite reads
 * gameState, MenuView reads frame and menus. Finished matches are recorded in
 * GameResources.selectorHelper, either as two legs (command -3) or as a whole tournament round
 * (command -2).
 */
import java.util.Vector;

import javax.microedition.lcdui.Display;

public class GameLoop extends Thread {
    public static int timeLimit = 60;
    public static GameLoop instance = null;
    public int frame = 0;
    public int tickAccumulator;
    public int resultState;
    public int command;
    public int mode;
    /**
     * Starts at -1 and the constructor sets it to 1. run acts on 3 (steps sprites and the clock)
     * and 4 (exits), and moves the game to 6 or 2 when a match ends.
     */
    public int gameState = -1;
    public static int winScore = 7;
    public static int tournamentWinScore = 7;
    public boolean replay = false;
    public ButtonRow puck = null;
    public GameCanvas canvas = null;
    public GameResources resources = null;
    public GameScreen screen = null;
    public PlayerSprite playerA = null;
    public OpponentPlayer playerB = null;
    public MenuController menus = null;
    public AnimationRunner animation = null;
    public SplashScreen splash = null;
    public Vector aboutText = null;
    public Vector helpText = null;

    /**
     * Stepped by 2 per pass while the animation runner is scrolling or has a move requested,
     * bouncing between 0 and 66.
     */
    int scrollOffset = 0;
    public int tickCounter = 0;
    public int pauseTimer = 0;

    /**
     * The first call builds the puck and both players at their start positions. Later calls only
     * move them back, with the puck's two Fixed values reset to 0 and 1 as at creation, so score
     * and bound settings held by existing objects are kept.
     */
    public void initSprites() {
        if (this.puck == null) {
            this.puck = new ButtonRow(this, 65, 85, 9, Fixed.fromInt(0), Fixed.fromInt(1), Fixed.parse("0.7"), 3, 30, 130, 170);
        } else {
            this.puck.reset(63, 85, Fixed.fromInt(0), Fixed.fromInt(1));
        }
        if (this.playerA == null) {
            this.playerA = new PlayerSprite(this, 63, 130, 14, 5, 7, 3, 84, 130, 170, 51, 82);
        } else {
            this.playerA.moveTo(63, 130);
        }
        if (this.playerB == null) {
            this.playerB = new OpponentPlayer(this, 59, 47, 14, 2, 3, 3, 30, 130, 84, 51, 84);
        } else {
            this.playerB.moveTo(59, 47);
        }
    }

    /**
     * instance is set before the canvas and the other objects are built, so any of them that reach
     * GameLoop.instance see this object. menus and the sprites are not created here, but run reads
     * menus on every pass, so menus must be assigned before startGame.
     */
    public GameLoop() {
        this.animation = new AnimationRunner();
        instance = this;
        this.canvas = new GameCanvas(true);
        Display.getDisplay(MainApp.instance).setCurrent(this.canvas);
        this.resources = new GameResources();
        this.gameState = 1;
        this.splash = new SplashScreen();
        this.screen = new GameScreen();
        this.aboutText = MainApp.instance.readLines("/about.txt");
        this.helpText = MainApp.instance.readLines("/help.txt");
    }

    public void repaintCanvas() {
        this.canvas.repaint();
    }

    @Override
    public void run() {
        // The loop ends only when MainApp clears running. Each pass handles the states in a fixed
        // order and always ends with a repaint and a short sleep.
        while (MainApp.instance.running) {
            if (this.gameState == 3) {
                this.playerB.update();
                // The puck updates twice per pass, so it takes two steps for each player step.
                this.puck.update();
                this.puck.update();
                this.playerA.update();
                // In two-leg play the first leg to reach winScore is recorded. balance1 or
                // balance2 still equal to -1000 marks a leg that has not been recorded yet, so
                // each leg is stored once.
                if (instance.command == -3 && (instance.playerB.getScore() == winScore || instance.playerA.getScore() == winScore)) {
                    if (GameResources.selectorHelper.balance1 == -1000) {
                        // The goal difference is stored from playerA's side: a 7 to 4 finish
                        // stores 3, and a 4 to 7 finish stores -3.
                        GameResources.selectorHelper.balance1 = instance.playerA.getScore() - instance.playerB.getScore();
                        GameResources.selectorHelper.points1 = instance.playerA.counter;
                        GameResources.selectorHelper.points2 = instance.playerB.counter;
                        // Counters and the clock are cleared and the sprites are repositioned so
                        // the second leg starts from a fresh field.
                        instance.playerA.counter = 0;
                        instance.playerB.counter = 0;
                        instance.playerA.ready = GameResources.selectorHelper.initialReady;
                        TimerDisplay.getInstance().reset();
                        instance.initSprites();
                        this.resultState = 7;
                        instance.gameState = 6;
                    } else if (GameResources.selectorHelper.balance2 == -1000) {
                        GameResources.selectorHelper.balance2 = instance.playerA.getScore() - instance.playerB.getScore();
                        this.resultState = 8;
                        instance.gameState = 6;
                    }
                }
                // In tournament play (command -2), reaching tournamentWinScore closes the round.
                // Row 0 of results holds the user's match: columns 0 and 1 are team indexes into
                // strengths, and columns 2 and 3 are the goals.
                if (instance.command == -2 && (instance.playerB.getScore() == tournamentWinScore || instance.playerA.getScore() == tournamentWinScore)) {
                    GameResources.selectorHelper.finished = true;
                    GameResources.selectorHelper.inProgress = false;
                    GameResources.selectorHelper.showResults = true;
                    GameResources.selectorHelper.results[0][2] = instance.playerA.getScore();
                    GameResources.selectorHelper.results[0][3] = instance.playerB.getScore();
                    // Generate random scores for the other matches, favouring the stronger side
                    for (int i = 1; i < GameResources.selectorHelper.matchCount; i++) {
                        // Teams whose strengths are equal or one apart get a random winning
                        // side. One side gets nextRandom(3), and the other gets that plus
                        // nextRandom(3)+1.
                        if (GameResources.strengths[GameResources.selectorHelper.results[i][0]] == GameResources.strengths[GameResources.selectorHelper.results[i][1]] || Math.abs(GameResources.strengths[GameResources.selectorHelper.results[i][0]] - GameResources.strengths[GameResources.selectorHelper.results[i][1]]) == 1) {
                            int loser = instance.resources.nextRandom(2);
                            GameResources.selectorHelper.results[i][loser + 2] = instance.resources.nextRandom(3);
                            GameResources.selectorHelper.results[i][(1 - loser) + 2] = GameResources.selectorHelper.results[i][loser + 2] + instance.resources.nextRandom(3) + 1;
                        } else if (GameResources.strengths[GameResources.selectorHelper.results[i][0]] - GameResources.strengths[GameResources.selectorHelper.results[i][1]] >= 2) {
                            GameResources.selectorHelper.results[i][3] = instance.resources.nextRandom(4);
                            GameResources.selectorHelper.results[i][2] = GameResources.selectorHelper.results[i][3] + instance.resources.nextRandom(3) + 1;
                        } else {
                            GameResources.selectorHelper.results[i][2] = instance.resources.nextRandom(4);
                            GameResources.selectorHelper.results[i][3] = GameResources.selectorHelper.results[i][2] + instance.resources.nextRandom(3) + 1;
                        }
                    }
                    // inPlay is cleared and the results scroll starts before the thread sleeps for
                    // 3 seconds. During that time this loop does no updates or repaints.
                    try {
                        GameResources.selectorHelper.inPlay = false;
                        this.animation.startScrolling();
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                    }
                    // Only with replay set does the game return to the menu state, showing the
                    // flag menu.
                    if (this.replay) {
                        instance.menus.currentMenu = instance.menus.flagMenu;
                        instance.gameState = 2;
                    }
                }
            }
            if (this.gameState == 2) {
            }
            if (this.gameState == 6) {
            }
            if (this.gameState == 4) {
                MainApp.instance.exitApp();
            }
            if (this.gameState == 3) {
                // The counter gains 60 per pass, so seconds advance on every 16th pass in play (16
                // × 60 = 960). At 60 seconds the value rolls over into minutes.
                this.tickCounter += 60;
                if (this.tickCounter % 960 == 0) {
                    this.tickCounter = 0;
                    TimerDisplay.getInstance().seconds++;
                    if (TimerDisplay.getInstance().seconds == 60) {
                        TimerDisplay.getInstance().minutes++;
                        TimerDisplay.getInstance().seconds = 0;
                    }
                }
            }
            if (instance.animation.scrolling || instance.animation.moveRequested) {
                // Going up from 0 in steps of 2, the offset reaches 66. On the next check 68
                // exceeds 66, so the direction flips and the offset goes back down.
                if (this.scrollOffset + (2 * instance.animation.direction) > 66) {
                    instance.animation.direction = -1;
                }
                // When the next step would reach 0 or below, the offset is reset, both flags are
                // cleared and the direction returns to 1. The add below still runs, so the offset
                // is left at 2.
                if (this.scrollOffset + (2 * instance.animation.direction) <= 0) {
                    this.scrollOffset = 0;
                    instance.animation.scrolling = false;
                    instance.animation.moveRequested = false;
                    instance.animation.direction = 1;
                }
                this.scrollOffset += instance.animation.direction * 2;
            }
            if (instance.menus.currentMenu == instance.menus.soundMenu || instance.menus.currentMenu == instance.menus.musicMenu) {
                // The accumulator only grows by 60, so the test passes on every pass. frame
                // therefore steps once per pass and wraps through 0 to 9, which indexes cubImages
                // in MenuView.
                this.tickAccumulator += 60;
                if (this.tickAccumulator % 60 == 0) {
                    this.tickAccumulator = 0;
                    this.frame++;
                    this.frame %= 10;
                }
            }
            repaintCanvas();
            try {
                // The sleep paces the loop and yield gives the canvas thread time to paint.
                // Interrupts are swallowed so the loop keeps running.
                Thread.sleep(25L);
                Thread.yield();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Thread.start runs run on a new thread. Calling this a second time makes Thread.start throw.
     */
    public void startGame() {
        start();
    }
}
