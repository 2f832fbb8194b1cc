/*
 * Keeps the TOP list in the record store "top", where record i + 1 holds entry i as a UTF name
 * followed by an int score. readNames and readScores each open the store and walk all max records,
 * the first refilling names and the second overwriting scores in place; add calls both, places the
 * new entry and rewrites every record. open seeds max blank records into an empty store so those
 * record ids exist. Any store or stream exception is printed and swallowed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The TOP list: max names and their scores, best first, in the record store "top", a record an
 * entry. A new store starts with max blank entries of score 0, so the list is always full.
 */
public class HighScores {
    public static final int max = 10;
    private static HighScores instance = null;
    public Vector names = new Vector();
    public int[] scores = new int[max];

    public static HighScores getInstance() {
        if (instance == null) {
            instance = new HighScores();
        }
        return instance;
    }

    public void readNames() {
        names.removeAllElements();
        read(true);
    }

    public void readScores() {
        read(false);
    }

    private void read(boolean readNames) {
        try {
            RecordStore store = open();
            for (int i = 0; i < max; i++) {
                // The name is read even when only scores are wanted, because the int follows it in
                // the record.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(i + 1)));
                String name = in.readUTF();
                if (readNames) {
                    names.addElement(name);
                } else {
                    scores[i] = in.readInt();
                }
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("top: " + e);
        }
    }

    private RecordStore open() throws Exception {
        RecordStore store = RecordStore.openRecordStore("top", true);
        if (store.getNumRecords() == 0) {
            for (int i = 0; i < max; i++) {
                byte[] blank = record("", 0);
                store.addRecord(blank, 0, blank.length);
            }
        }
        return store;
    }

    private static byte[] record(String name, int score) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(name);
        out.writeInt(score);
        out.close();
        return bytes.toByteArray();
    }

    /** Puts the entry after those that score as much or more, drops the last, and saves. */
    public void add(String name, int score) {
        readNames();
        readScores();
        int place = 0;
        // Ties go after: adding 105 where index 6 already holds 105 stops at 7, and a score below
        // all ten leaves place at max, so nothing is saved.
        while (place < max && scores[place] >= score) {
            place++;
        }
        if (place == max) {
            return;
        }
        names.insertElementAt(name, place);
        names.removeElementAt(max);
        // Moves the scores from place to max - 2 down one, dropping the last, just as
        // names.removeElementAt(max) drops the name pushed past the end; with place at max - 1
        // nothing moves.
        System.arraycopy(scores, place, scores, place + 1, max - 1 - place);
        scores[place] = score;
        try {
            RecordStore store = open();
            for (int i = 0; i < max; i++) {
                byte[] entry = record((String) names.elementAt(i), scores[i]);
                store.setRecord(i + 1, entry, 0, entry.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("top: " + e);
        }
    }
}
