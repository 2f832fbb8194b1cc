import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. It builds one GameLoop and runs it while running is true.
 */
public class MainApp extends MIDlet {
    public static MainApp instance = null;
    public boolean running = false;

    public MainApp() {
        instance = this;
    }

    public void startApp() {
        // A resume after pauseApp finds the loop already built.
        if (GameLoop.instance == null) {
            running = true;
            new GameLoop().startGame();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        running = false;
        SoundManager.stopAll();
        SoundManager.closeAll();
    }

    /** Stops the loop and the sound and ends the MIDlet. */
    public void exitApp() {
        destroyApp(true);
        notifyDestroyed();
    }

    /** The lines of a UTF-8 text resource, without their line ends; empty when it is missing. */
    public Vector readLines(String path) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        try {
            InputStream in = getClass().getResourceAsStream(path);
            Reader reader = new InputStreamReader(in, "UTF-8");
            for (int c = reader.read(); c != -1; c = reader.read()) {
                if (c == '\n') {
                    lines.addElement(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (Exception e) {
            System.out.println("no " + path);
        }
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }
        return lines;
    }
}
