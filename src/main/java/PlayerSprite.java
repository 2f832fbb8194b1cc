/*
 * Drives the user's player: onKey turns keypad codes into a direction and a velocity of stepX or
 * stepY, and tick, called through update, moves the sprite only while the game is in state 3 and
 * moving is set. move shortens a step so the sprite's box stops at the right, bottom and left
 * bounds, rejects a step that would still leave the bounds, and every eight moves adds 2 to the
 * speed in the current direction. paint picks a player image by how far the sprite is below minY.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerSprite extends AnimatedSprite {
    /**
     * Moves since the last speed-up. When it reaches framesPerStep the speed grows and it resets
     * to 0.
     */
    int frames = 0;
    int framesPerStep = 8;
    /**
     * 0 left, 1 up, 2 right, 3 down. onKey sets it and move uses it to choose which velocity
     * component speeds up.
     */
    int direction = 0;

    public PlayerSprite(GameLoop game, int x, int y, int size, int stepX, int stepY, int unused1, int minY, int maxX, int maxY, int unused2, int unused3) {
        super(game, x, y, size, stepX, stepY, unused1, minY, maxX, maxY, unused2, unused3, true);
    }

    /**
     * 52, 54, 56 and 50 are the codes for keypad digits 4, 6, 8 and 2. Each key sets the velocity
     * along one axis and zeroes the other, so diagonal motion never starts here. Key 5 (53)
     * toggles movement on and off.
     */
    public void onKey(int key) {
        switch (key) {
            case -62:
            case 54:
                this.direction = 2;
                this.dx = this.stepX;
                this.dy = 0;
                this.moving = true;
                return;
            case -61:
            case 52:
                this.direction = 0;
                this.dx = -this.stepX;
                this.dy = 0;
                this.moving = true;
                return;
            case -60:
            case 56:
                this.direction = 3;
                this.dx = 0;
                this.dy = this.stepY;
                this.moving = true;
                return;
            case -59:
            case 50:
                this.direction = 1;
                this.dx = 0;
                this.dy = -this.stepY;
                this.moving = true;
                return;
            case 53:
                this.moving = !this.moving;
                return;
            default:
                return;
        }
    }

    public void update() {
        tick();
    }

    public void move() {
        // With size 14, maxX 130, x 100 and dx 20, the box would reach 134, so dx is cut to 16 and
        // the sprite stops flush at the edge. The top bound minY is not clamped: a step above it
        // is rejected by the next check.
        if (this.y + this.dy + this.size >= this.maxY) {
            this.dy = this.maxY - (this.y + this.size);
        }
        if (this.x + this.dx + this.size >= this.maxX) {
            this.dx = this.maxX - (this.x + this.size);
        }
        if (this.x + this.dx <= this.minX) {
            this.dx = this.minX - this.x;
        }
        if (this.x + this.dx < this.minX || this.x + this.dx + this.size > this.maxX || this.y + this.dy < this.minY || this.y + this.dy + this.size > this.maxY) {
            return;
        }
        this.x += this.dx;
        this.y += this.dy;
        this.frames++;
        // Speed up in the current direction every few frames
        if (this.frames >= this.framesPerStep) {
            switch (this.direction) {
                case 0:
                    this.dx -= 2;
                    break;
                case 1:
                    this.dy -= 2;
                    break;
                case 2:
                    this.dx += 2;
                    break;
                case 3:
                    this.dy += 2;
                    break;
            }
            this.frames = 0;
        }
    }

    public void tick() {
        int state = this.game.gameState;
        if (state == 3) {
            if (this.moving) {
                move();
                return;
            }
            // When stopped, the velocity is cleared so the next key sets it from stepX or stepY
            // again.
            this.dy = 0;
            this.dx = 0;
        }
    }

    public void paint(Graphics graphics) {
        graphics.setClip(this.game.puck.screenX(this.x, this.y) - 10, this.y - 10, 40, 40);
        // Images come in bands of 30 pixels from minY. For playerA (minY 84) at y 130 the index is
        // 1. The x position comes from the puck's screenX, and the clip above limits drawing to a
        // 40-pixel square around the sprite.
        graphics.drawImage((Image) GameResources.playersH.elementAt((this.y - this.minY) / 30), this.game.puck.screenX(this.x, this.y), this.y, 4 | 16);
        // The clip is restored to a fixed 176 × 220 area.
        graphics.setClip(0, 0, 176, 220);
    }
}
