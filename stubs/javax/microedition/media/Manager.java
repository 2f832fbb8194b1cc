/*
 * Stand-in for the phone's AMR audio. MicroEmulator's own Manager has no player for "audio/amr"
 * and returns null, which leaves SoundManager with no players. This class, ahead of the
 * emulator's jar on the run and test classpath, gives a silent Player for it that keeps its
 * state. It holds only what SoundManager calls.
 */
package javax.microedition.media;

import java.io.InputStream;

public final class Manager {

	public static Player createPlayer(InputStream stream, String type) throws MediaException {
		if (!"audio/amr".equals(type)) {
			throw new MediaException("no player for " + type);
		}
		return new SilentPlayer(type);
	}

	/** Goes through the states that a player of the phone would, and plays nothing. */
	static final class SilentPlayer implements Player {
		private final String type;
		private int state = UNREALIZED;

		SilentPlayer(String type) {
			this.type = type;
		}

		private void checkOpen() {
			if (state == CLOSED) {
				throw new IllegalStateException("closed");
			}
		}

		public void realize() {
			checkOpen();
			if (state < REALIZED) {
				state = REALIZED;
			}
		}

		public void prefetch() {
			realize();
			if (state < PREFETCHED) {
				state = PREFETCHED;
			}
		}

		public void start() {
			prefetch();
			state = STARTED;
		}

		public void stop() {
			checkOpen();
			if (state == STARTED) {
				state = PREFETCHED;
			}
		}

		public void deallocate() {
			checkOpen();
			if (state > REALIZED) {
				state = REALIZED;
			}
		}

		public void close() {
			state = CLOSED;
		}

		public int getState() {
			return state;
		}

		public void setLoopCount(int count) {
			checkOpen();
		}

		public String getContentType() {
			return type;
		}

		public long setMediaTime(long now) {
			return 0;
		}

		public long getMediaTime() {
			return 0;
		}

		public long getDuration() {
			return TIME_UNKNOWN;
		}

		public void addPlayerListener(PlayerListener playerListener) {
		}

		public void removePlayerListener(PlayerListener playerListener) {
		}

		public Control[] getControls() {
			return new Control[0];
		}

		public Control getControl(String controlType) {
			return null;
		}
	}
}
