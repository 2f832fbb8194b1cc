/**
 * The base of both paddles: the player's (PlayerSprite) and the computer's (OpponentPlayer, whose
 * axes are swapped: posY runs across and posX down). Each subclass reads its own field names.
 */
public class AnimatedSprite {
    public GameLoop game = null;
    boolean player;
    int homeX;
    int homeY;

    // PlayerSprite's names
    int x;
    int y;
    int dx = 0;
    int dy = 0;
    int size;
    int stepX;
    int stepY;
    int minX;
    int maxX;
    int minY;
    int maxY;
    boolean moving = false;

    // OpponentPlayer's names
    int posY;
    int posX;
    int velX = 0;
    int velY = 0;
    int width;
    int speedX;
    int speedY;
    int speedMultiplier;
    int leftBound;
    int rightBound;
    int topBound;
    int bottomBound;
    boolean returning = false;

    /** Goals of the whole match. */
    public int score = 0;
    /** Goals of the current leg; GameLoop clears it between the two legs of a Pass. */
    public int counter = 0;
    // Set by GameLoop and MenuController; nothing reads them.
    public boolean ready;
    public int lastIndex;

    /*
     * The eleven numbers as GameLoop.initSprites passes them, for the player / the computer:
     *   a1 x / posY, the start column     a2 y / posX, the start row     a3 size / width
     *   a4 stepX / speedX                 a5 stepY / speedY              a6 - / speedMultiplier
     *   a7 minY / leftBound               a8 maxX / rightBound           a9 maxY / bottomBound
     *   a10 - / topBound                  a11 unused
     * No number gives the player's minX: it is the rink's left side, which the puck (built first)
     * holds.
     */
    public AnimatedSprite(GameLoop game, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, boolean player) {
        this.game = game;
        this.player = player;
        this.homeX = a1;
        this.homeY = a2;
        moveTo(a1, a2);
        if (player) {
            this.size = a3;
            this.stepX = a4;
            this.stepY = a5;
            this.minX = game.puck.left;
            this.minY = a7;
            this.maxX = a8;
            this.maxY = a9;
        } else {
            this.width = a3;
            this.speedX = a4;
            this.speedY = a5;
            this.speedMultiplier = a6;
            this.leftBound = a7;
            this.rightBound = a8;
            this.bottomBound = a9;
            this.topBound = a10;
        }
    }

    /** Puts the sprite at a column and a row. */
    public void moveTo(int column, int row) {
        if (player) {
            this.x = column;
            this.y = row;
        } else {
            this.posY = column;
            this.posX = row;
        }
    }

    public int getScore() {
        return counter;
    }

    /** A new match: no goals, back at the start spot, at rest. */
    public void reset() {
        score = 0;
        counter = 0;
        moveTo(homeX, homeY);
        dx = dy = velX = velY = 0;
        moving = false;
        returning = false;
    }
}
