/*
 * Keeps the game's images, fonts, text lines and one shared random generator in static fields that
 * other code reads directly. The constructor loads only the two splash images, and loadImages must
 * run before any other field is used. loadImages fills the fields group by group, each group in
 * its own try block. A missing file prints one message and leaves the rest of that group unloaded,
 * while later groups still load. countries and selectorHelper are built only after the selector
 * images exist.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class GameResources {
	/**
	 * Ten frames loaded from cub_00 to cub_09. The array is made first, so a failed frame leaves
	 * that slot and every later slot null.
	 */
	public static Image cubImages[] = null;

	/**
	 * The only non-static field. It is created anew at the start of each loadImages call.
	 */
	SoundManager soundManager = null;

	/**
	 * These fonts are created when the class is first loaded, before any constructor runs.
	 */
	public final static Font fontBoldLarge = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public final static Font fontPlainLarge = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public final static Font fontBoldSmall = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public final static Font fontPlainSmall = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public static Image selectImage = null;

	public static Image lineLeftImage = null;

	public static Image lineRightImage = null;

	public static Image boardBackground = null;

	public static Image iceImage = null;

	public static Image splashMobility = null;

	public static Image splashGame = null;

	/**
	 * Four puck frames, puk6 to puk9, in that order.
	 */
	public static Vector pukImages = null; 

	public static Image menuResume = null;

	public static Image menuStart = null;

	public static Image menuOptions = null;

	public static Image menuHitScore = null;

	public static Image menuHelp = null;

	public static Image menuAbout = null;

	public static Image menuExit = null;

	public static Image menuResumeOver = null;

	public static Image menuStartOver = null;

	public static Image menuOptionsOver = null;

	public static Image menuHitScoreOver = null;

	public static Image menuHelpOver = null;

	public static Image menuAboutOver = null;

	public static Image menuExitOver = null;

	public static Image menuBackground = null;
	
	public static Image backButton = null;
	
	public static Image backButtonOver = null;
	
	public static Image soundButton = null;
	
	public static Image soundButtonOver = null;
	
	public static Image musicButton = null;
	
	public static Image musicButtonOver = null;
	
	public static Image stateOn = null;
	
	public static Image stateOff = null;
	
	public static Image stateOnOver = null;
	
	public static Image stateOffOver = null;
	
	public static Image typePractice = null;
	
	public static Image typePracticeOver = null;
	
	public static Image typeChampionship = null;
	
	public static Image typeChampionshipOver = null;
	
	public static Image typePass = null;
	
	public static Image typePassOver = null;
	
	static Image selectorImage = null;
	
	/**
	 * Lines read from /tari.txt through MainApp.instance.readLines, after the selector group.
	 */
	static Vector countries = null;
	
	/**
	 * Sixteen images, 1.png to 16.png, stored at indexes 0 to 15 and then handed to
	 * selectorHelper.
	 */
	static Vector selectorImages = null;
	
	public static Image blueStar = null;
	
	public static Image redStar = null;
	
	/**
	 * Three images, omC9 to omC11. OpponentPlayer.paint picks one by its vertical distance from
	 * its top bound.
	 */
	public static Vector playersC = null;

	public static Vector playersH = null;
	
	public static Image arrowLeft = null;
	
	public static Image arrowRight = null;
	
	public static Image arrowUp = null;
	
	public static Image arrowDown = null;
	
	/**
	 * Sixteen values at indexes 0 to 15, the same count as selectorImages.
	 */
	final static int strengths[] = {1, 2, 3, 6, 5, 4, 2, 5, 1, 3, 1, 4, 5, 3, 6, 5};
	
	/**
	 * Gets whatever selectorImages holds when loadImages reaches that point. That is null if the
	 * selector group failed before the vector was made.
	 */
	public static GameState selectorHelper;
	
	public static Random random = new Random();

	/**
	 * Maps a random int into 0..max-1 by taking the absolute value and then the remainder, for a
	 * positive max. For example, nextInt -17 with max 5 gives 17 % 5 = 2. A max of 0 throws
	 * ArithmeticException.
	 */
	public int nextRandom(int max){
		return Math.abs(random.nextInt()) % max;
	}

	/**
	 * Loads only the two splash images. If the first fails, neither is set; if only the second
	 * fails, splashMobility stays loaded.
	 */
	public GameResources(){
		try {
			splashMobility = Image.createImage("/splash_mobility.png");
			splashGame = Image.createImage("/splash_game.png");
		}  
		catch (Exception e) {
			System.out.println("eroare 1");
		}
	}

	public void loadImages(){
		soundManager = new SoundManager();

		try {
			// The inner try lets a failure among the lines, arrows or players still go on to the
			// star images. A failure in the stars is caught by the outer block.
			try{
				lineLeftImage = Image.createImage("/Linie/st.png");
				lineRightImage = Image.createImage("/Linie/dr.png");

				arrowLeft = Image.createImage("/Sageti/st.png");
				arrowRight = Image.createImage("/Sageti/dr.png");
				
				arrowUp = Image.createImage("/Sageti/up.png");
				arrowDown = Image.createImage("/Sageti/down.png");
				
				// A failed player image leaves this vector with fewer than three entries, and
				// playersH is then not rebuilt.
				playersC = new Vector();

				for (int i = 0; i < 3; ++i){
					playersC.addElement(Image.createImage("/Players/omC" + (9 + i) + ".png"));
				}

				playersH = new Vector();

				for (int i = 0; i < 3; ++i){
					playersH.addElement(Image.createImage("/Players/omH" + (12 + i) + ".png"));
				}
			}
			catch (Exception e) {
				System.out.println("eroare 2");
			}
			
			blueStar = Image.createImage("/Stele/bluestar.png");
			redStar = Image.createImage("/Stele/redstar.png");
		}
		catch (Exception e) {
			System.out.println("eroare 3");
		}

		try {
			stateOn = Image.createImage("/State/on.png");
			stateOff = Image.createImage("/State/off.png");
			stateOnOver = Image.createImage("/State/on_over.png");
			stateOffOver = Image.createImage("/State/off_over.png");
		}
		catch (Exception e) {
			System.out.println("eroare 4");
		}
		
		try {
			menuResume = Image.createImage("/Menu/resume.png");
			menuStart = Image.createImage("/Menu/start.png");
			menuOptions = Image.createImage("/Menu/options.png");
			menuHitScore = Image.createImage("/Menu/hit_score.png");
			menuHelp = Image.createImage("/Menu/help.png");
			menuAbout = Image.createImage("/Menu/about.png");
			menuExit = Image.createImage("/Menu/exit.png");
			menuBackground = Image.createImage("/Menu/bck_meniu.png");
			menuResumeOver = Image.createImage("/Menu/resume_over.png");
			menuStartOver = Image.createImage("/Menu/start_over.png");
			menuOptionsOver = Image.createImage("/Menu/options_over.png");
			menuHitScoreOver = Image.createImage("/Menu/hit_score_over.png");
			menuHelpOver = Image.createImage("/Menu/help_over.png");
			menuAboutOver = Image.createImage("/Menu/about_over.png");
			menuExitOver = Image.createImage("/Menu/exit_over.png");
		}
		catch (Exception e) {
			System.out.println("eroare 5");
		}

		try {
			backButton = Image.createImage("/Menu/back.png");
			backButtonOver = Image.createImage("/Menu/back_over.png");
			soundButton = Image.createImage("/Menu/sound.png");
			soundButtonOver = Image.createImage("/Menu/sound_over.png");
			musicButton = Image.createImage("/Menu/music.png");
			musicButtonOver = Image.createImage("/Menu/music_over.png");
		}
		catch (Exception e) {
			System.out.println("eroare 6");
		}
		
		try {
			boardBackground = Image.createImage("/Board/background.png");
			iceImage = Image.createImage("/Board/ice.png");
			
			pukImages = new Vector();
			
			for (int i = 0; i < 4; ++i){
				pukImages.addElement(Image.createImage("/GameRun/puk" + (6 + i) + ".png"));
			}
		}
		catch (Exception e) {
			System.out.println("eroare 7");
		}
		
		try {
			selectorImage = Image.createImage("/Selector/selector.png");
			selectImage = Image.createImage("/Selector/select.png");
			
			selectorImages = new Vector();
			
			// Counts from 1, so file i.png lands at index i-1.
			for (int i = 1; i <= 16; ++i){
				selectorImages.addElement(Image.createImage("/Selector/" + i + ".png"));
			}
		}
		catch (Exception e) {
			System.out.println("eroare 8");
		}
		
		// Runs outside any try block, so a failure here follows whatever readLines does.
		countries = MainApp.instance.readLines("/tari.txt");

		// Must follow the selector group, since the constructor receives selectorImages as it
		// stands at this point.
		selectorHelper = new GameState(GameResources.selectorImages);
		
		try {
			typePractice = Image.createImage("/Type/practice.png");
			typePracticeOver = Image.createImage("/Type/practice_over.png");
			typeChampionship = Image.createImage("/Type/new_championship.png");
			typeChampionshipOver = Image.createImage("/Type/new_championship_over.png");
			typePass = Image.createImage("/Type/pass.png");
			typePassOver = Image.createImage("/Type/pass_over.png");
		}
		catch (Exception e) {
			System.out.println("eroare 9");
		}
		
		try {
			cubImages = new Image[10];
			
			for (int i = 0; i < 10; ++i){
				cubImages[i] = Image.createImage("/Cub/cub_0" + i + ".png");
			}
		}
		catch (Exception e) {
			System.out.println("eroare cub");
		}
		
	}

}
