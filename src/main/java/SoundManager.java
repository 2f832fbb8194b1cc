/*
 * Plays a one-shot ball-hit sound and an endlessly looping music track through MMAPI players. The
 * first constructor call stores the shared instance and loads both sounds. playBall and playLoop
 * read that instance when they reopen a resource, so they need a SoundManager to have been built.
 * A mute flag of 1, or mode 6 for the ball and mode 5 for the loop, makes the matching play call
 * return at once. Each play call releases the other player's resources first, and errors are
 * swallowed so sound never stops the game.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundManager {
    private static SoundManager instance = null;
    public static int mode = 6;
    static boolean ballPrepared = false;
    private static String[] soundPaths = {"/Sound/hit_ball.amr", "/Sound/loop.amr"};
    public static Player[] players = new Player[soundPaths.length];
    private static Player ballPlayer = null;
    private static int index = 0;
    private static String unused = new String();
    /**
     * 0 or 1. MenuView also uses these values as the row index for its marker.
     */
    public static int ballMuted = 0;
    public static int loopMuted = 0;
    private static Player loopPlayer = null;

    public SoundManager() {
        if (instance == null) {
            instance = this;
            loadPlayers();
        }
    }

    private void loadPlayers() {
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        try {
            inputStream2 = getClass().getResourceAsStream("/Sound/ball.amr");
            if (inputStream2 != null) {
                ballPlayer = Manager.createPlayer(inputStream2, "audio/amr");
                ballPlayer.realize();
                ballPlayer.prefetch();
            } else {
                ballPlayer = null;
            }
            inputStream2.close();
        } catch (Exception ignored) {
        }
        try {
            inputStream = getClass().getResourceAsStream("/Sound/loop.amr");
            if (inputStream != null) {
                loopPlayer = Manager.createPlayer(inputStream, "audio/amr");
                loopPlayer.realize();
                loopPlayer.prefetch();
            } else {
                loopPlayer = null;
            }
            inputStream.close();
        } catch (Exception ignored) {
        }
        if (loopPlayer != null) {
            // A loop count of -1 makes the music repeat until stopped. The ball sound plays once
            // per start.
            loopPlayer.setLoopCount(-1);
        }
        if (ballPlayer != null) {
            ballPlayer.setLoopCount(1);
        }
    }

    /**
     * Closes and clears every slot of players, one per entry in soundPaths.
     */
    public static void closeAll() {
        for (int i = 0; i < soundPaths.length; i++) {
            if (players[i] != null) {
                players[i].close();
            }
            players[i] = null;
        }
    }

    public static void playBall(int i) {
        if (ballMuted == 1 || mode == 6) {
            return;
        }
        try {
            loopPlayer.deallocate();
            // After playLoop has run, ballPrepared is false, so the ball player is closed and
            // rebuilt from the resource before it starts. Later hits reuse it until the next
            // playLoop.
            if (!ballPrepared) {
                ballPlayer.close();
                InputStream resourceAsStream = instance.getClass().getResourceAsStream("/Sound/ball.amr");
                if (resourceAsStream != null) {
                    ballPlayer = Manager.createPlayer(resourceAsStream, "audio/amr");
                    ballPlayer.realize();
                    ballPlayer.prefetch();
                    ballPlayer.setLoopCount(1);
                } else {
                    ballPlayer = null;
                }
                ballPrepared = true;
            }
            ballPlayer.start();
        } catch (Exception ignored) {
        }
    }

    public static void playLoop() {
        if (loopMuted == 1 || mode == 5) {
            return;
        }
        try {
            // Each call rebuilds the loop player from the resource and restarts the music from its
            // beginning. Clearing ballPrepared makes the next playBall rebuild the ball player,
            // because it is deallocated here.
            ballPrepared = false;
            ballPlayer.deallocate();
            loopPlayer.close();
            InputStream resourceAsStream = instance.getClass().getResourceAsStream("/Sound/loop.amr");
            if (resourceAsStream != null) {
                loopPlayer = Manager.createPlayer(resourceAsStream, "audio/amr");
                loopPlayer.realize();
                loopPlayer.prefetch();
                loopPlayer.setLoopCount(-1);
            } else {
                loopPlayer = null;
            }
            loopPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both players. If the ball stop throws, the loop stop is skipped.
     */
    public static void stopAll() {
        try {
            ballPlayer.stop();
            loopPlayer.stop();
        } catch (Exception ignored) {
        }
    }
}
