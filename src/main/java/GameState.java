import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The flag selector, which starts a championship round or a Pass, and what those record: the
 * round's games and the two legs of a Pass.
 */
public class GameState {
	Vector flags = null;

	/** The chosen flag, 0 to 15; its country is the same line of tari.txt. */
	public int selected = 0;

	/** Games in a championship round, 2 to 4. */
	public int matchCount = 3;

	/**
	 * A row a game of the round: both countries, then the goals of each. Row 0 is the player's
	 * country and its rival.
	 */
	public int results[][] = null;

	public boolean showResults = false;

	/** A Pass: the goal balance of each player (-1000 until that leg is recorded), and the goals of the first leg. */
	public int balance1 = -1000;

	public int balance2 = -1000;

	public int points1;

	public int points2;

	// Set by the menus and the game loop; nothing reads them.
	public int gameMode;

	public int matchIndex;

	public int gameKind;

	public boolean challengeOn, flagsVisible, flagsActive, inPlay, inProgress, finished, initialReady;

	public GameState(Vector flags) {
		this.flags = flags;
	}

	public void render(Graphics g) {
		int width = GameLoop.instance.canvas.getWidth();
		g.setColor(0);
		g.setFont(GameResources.fontPlainSmall);
		if (showResults) {
			// a game: both countries on one line, the score below
			for (int i = 0; i < results.length; i++) {
				g.drawString(country(results[i][0]) + " - " + country(results[i][1]), width / 2, 40 + i * 36, Graphics.TOP | Graphics.HCENTER);
				g.drawString(results[i][2] + " - " + results[i][3], width / 2, 54 + i * 36, Graphics.TOP | Graphics.HCENTER);
			}
			return;
		}
		// four rows of four flags, the frame behind the chosen one
		for (int i = 0; i < flags.size(); i++) {
			int x = width / 2 - 70 + (i % 4) * 36;
			int y = 40 + (i / 4) * 26;
			if (i == selected) {
				g.drawImage(GameResources.selectorImage, x - 2, y - 2, Graphics.TOP | Graphics.LEFT);
			}
			g.drawImage((Image) flags.elementAt(i), x, y, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString(country(selected), width / 2, 150, Graphics.TOP | Graphics.HCENTER);
	}

	String country(int index) {
		return (String) GameResources.countries.elementAt(index);
	}

	public void handleKey(int key) {
		switch (key) {
			case -59:
			case 50:
				move(-4);
				break;
			case -60:
			case 56:
				move(4);
				break;
			case -61:
			case 52:
				move(-1);
				break;
			case -62:
			case 54:
				move(1);
				break;
			case -26:
				select();
				break;
		}
	}

	void move(int step) {
		if (selected + step >= 0 && selected + step < flags.size()) {
			selected += step;
		}
	}

	/** Starts the match of GameLoop.command with the chosen country, or leaves the round's results. */
	void select() {
		GameLoop game = GameLoop.instance;
		if (showResults) {
			showResults = false;
			game.menus.currentMenu = game.menus.challengeMenu;
			return;
		}
		if (game.command == -2) {
			// Draw the rival and the other pairs from the countries left.
			results = new int[matchCount][4];
			int free[] = new int[flags.size()];
			int count = 0;
			for (int i = 0; i < flags.size(); i++) {
				if (i != selected) {
					free[count++] = i;
				}
			}
			results[0][0] = selected;
			for (int cell = 1; cell < 2 * matchCount; cell++) {
				int pick = game.resources.nextRandom(count);
				results[cell / 2][cell % 2] = free[pick];
				free[pick] = free[--count];
			}
			// GameLoop brings a finished round back to the flag menu only while replay is set.
			game.replay = true;
		} else if (game.command == -3) {
			balance1 = -1000;
			balance2 = -1000;
		}
		TimerDisplay.getInstance().reset();
		game.initSprites();
		game.playerA.reset();
		game.playerB.reset();
		SoundManager.mode = 5;
		if (SoundManager.loopMuted == 0) {
			SoundManager.stopAll();
		}
		game.gameState = 3;
	}

	/** A score as a picture: a star a goal in rows of perRow, red stars when it is below 0. */
	public void drawScore(int value, int perRow, int x, int y, Graphics g) {
		Image star = value < 0 ? GameResources.redStar : GameResources.blueStar;
		int step = star.getWidth() + 1;
		for (int i = 0; i < Math.abs(value); i++) {
			g.drawImage(star, x + (i % perRow) * step, y + (i / perRow) * step, Graphics.TOP | Graphics.LEFT);
		}
	}
}
