class AnimationRunner implements Runnable {
  public Thread scrollThread = null;
  public Thread pauseThread = null;
  public Thread activeThread = null;
  public boolean moveRequested;
  public boolean scrolling = false;
  int scrollOffset;
  int scrollStart;
  boolean hasStarted = false;
  boolean isReady = false;
  // step added to scrollOffset on each tick: 1 or -1
  int direction;

  public void startMoving() {
    moveRequested = true;
    direction = 1;
  }

  public void startScrolling() {
    scrolling = true;
    direction = 1;
  }

  /**
   * The branch taken depends on which thread field activeThread matches. The pause thread plays
   * the ball sound, waits and then clears pauseThread.
   */
  public void run() {
    if (activeThread == pauseThread) {
      SoundManager.playBall(0);
      try {
        Thread.sleep(2);
      } catch (Exception exception) {
      }
      stopPause();
    }
    if (activeThread == scrollThread) {
      while (scrolling) {
        try {
          Thread.sleep(60);
        } catch (Exception exception1) {
        }
        scrollOffset += direction;
        GameLoop.instance.canvas.repaint();
        // turn back once half the screen width has been covered
        if (scrollOffset >= GameLoop.instance.canvas.getWidth() / 2 / GameLoop.instance.canvas.cellSize) {
          direction = -1;
        }
        if (scrollOffset <= -1) {
          scrolling = false;
        }
      }
      // The offset is reset to 0 so the next scroll starts from rest.
      if (!scrolling) {
        scrollOffset = 0;
        stopScroll();
      }
    }
  }

  public void stopPause() {
    try {
      // the pause thread itself calls this on its way out, and must not wait for its own end
      if (pauseThread != Thread.currentThread())
        pauseThread.join();
    } catch (Exception exception) {
    }
    pauseThread = null;
  }

  public void stopScroll() {
    try {
      if (scrollThread != Thread.currentThread())
        scrollThread.join();
    } catch (Exception exception) {
    }
    scrolling = false;
    scrollThread = null;
  }

}
