/**
 * The puck. Its corner (x, y) and speed (vx, vy) are Fixed numbers of rink pixels; the rink runs
 * across from left to right, and down from row 0, the computer's goal line, to bottom, the
 * player's. A thing on the rink is drawn at its row, and across at screenX, which narrows the
 * far end of the rink.
 */
public class ButtonRow {
    GameLoop game = null;
    int x;
    int y;
    int vx;
    int vy;
    int startX;
    int startY;
    int size;
    int kick;
    int maxSpeed;
    int left;
    int right;
    int bottom;
    /** The corner in whole pixels. */
    public int puckX;
    public int puckY;

    /**
     * Arguments: the game; the start column and row and the size (whole pixels); the start speed
     * across and down (Fixed pixels a step); the share of a paddle's speed that a hit passes on
     * (Fixed); the top speed on either axis (whole pixels a step); the rink's left and right sides
     * and its bottom row (whole pixels).
     */
    public ButtonRow(GameLoop game, int x, int y, int size, int vx, int vy, int kick, int maxSpeed, int left, int right, int bottom) {
        this.game = game;
        this.startX = x;
        this.startY = y;
        this.size = size;
        this.kick = kick;
        this.maxSpeed = Fixed.fromInt(maxSpeed);
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        reset(x, y, vx, vy);
    }

    /** Puts the puck at a column and row (whole pixels) with a speed (Fixed). */
    public void reset(int x, int y, int vx, int vy) {
        this.x = Fixed.fromInt(x);
        this.y = Fixed.fromInt(y);
        this.vx = vx;
        this.vy = vy;
        this.puckX = x;
        this.puckY = y;
    }

    /** One step: move, bounce off the sides and the paddles, and count a goal. */
    public void update() {
        x += vx;
        y += vy;
        if (x < Fixed.fromInt(left)) {
            x = Fixed.fromInt(left);
            vx = Math.abs(vx);
        }
        if (x > Fixed.fromInt(right - size)) {
            x = Fixed.fromInt(right - size);
            vx = -Math.abs(vx);
        }
        puckX = Fixed.toInt(x);
        puckY = Fixed.toInt(y);
        PlayerSprite a = game.playerA;
        OpponentPlayer b = game.playerB;
        hit(a.x, a.y, a.size, a.dx, a.dy);
        if (hit(b.posY, b.posX, b.width, b.velX, b.velY)) {
            b.returning = true;
        }
        if (puckY + size < 0) {
            a.counter++;
            a.score++;
            reset(startX, startY, 0, -Fixed.ONE);
        } else if (puckY > bottom) {
            b.counter++;
            b.score++;
            reset(startX, startY, 0, Fixed.ONE);
        }
    }

    /**
     * Bounces the puck off a paddle (corner, size and speed in whole pixels) that it meets, away
     * from the paddle's middle, and plays the hit sound.
     */
    boolean hit(int px, int py, int psize, int pvx, int pvy) {
        if (puckX + size <= px || puckX >= px + psize || puckY + size <= py || puckY >= py + psize) {
            return false;
        }
        int away = 2 * puckY + size < 2 * py + psize ? -1 : 1;
        vx = limit(vx + (2 * puckX + size - 2 * px - psize) * Fixed.ONE / 16 + Fixed.mul(kick, Fixed.fromInt(pvx)));
        vy = limit(away * Math.max(Math.abs(vy), Fixed.ONE) + Fixed.mul(kick, Fixed.fromInt(pvy)));
        if (vy * away <= 0) {
            vy = away * Fixed.ONE;
        }
        puckY = away < 0 ? py - size : py + psize;
        y = Fixed.fromInt(puckY);
        AnimationRunner runner = game.animation;
        if (runner.pauseThread == null) {
            runner.pauseThread = new Thread(runner);
            runner.activeThread = runner.pauseThread;
            runner.pauseThread.start();
        }
        return true;
    }

    int limit(int speed) {
        return Math.max(-maxSpeed, Math.min(maxSpeed, speed));
    }

    /** The screen x of column x on row y: the rink is centred and its far end is two thirds as wide. */
    public int screenX(int x, int y) {
        int middle = game.canvas.getWidth() / 2;
        return middle + (2 * x - left - right) * (2 * bottom + y) / (6 * bottom);
    }
}
