/*
 * Drives a computer-controlled player that patrols, follows the puck sideways or chases it. When
 * the inherited returning flag is set, it walks back to its home spot instead. posY holds the
 * horizontal coordinate, checked against leftBound, rightBound and puckX. posX holds the vertical
 * one, checked against topBound, bottomBound and puckY. update moves it only while game.gameState
 * is 3, and paint draws one of the three frames in GameResources.playersC.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OpponentPlayer extends AnimatedSprite {
	
	/**
	 * Home row for modes 1 and 2; mode 3 uses maxPositionLong instead.
	 */
	int maxPosition;
	
	int centerX;
	
	int maxPositionLong;
	
	public int mode = 1;
	
	/**
	 * The constructor sets these to 30 and 200. Mode 3 uses them in place of leftBound and
	 * rightBound.
	 */
	public int leftLimit;
	
	public int rightLimit;
	
	/**
	 * Either +1 or -1. Mode 1 flips it when the next step would cross leftBound or rightBound.
	 */
	int direction = 1;

	/**
	 * The home column and row are the start spot and also where moveAi walks back to (centerX and
	 * maxPosition).
	 */
	public OpponentPlayer(GameLoop aGame, int aHomeColumn, int aHomeRow, 
			int aWidth, int aSpeedX, int aSpeedY, int aSpeedMultiplier, int aLeftBound, 
			int aRightBound, int aBottomBound, int aTopBound, int aUnused) {
		super(aGame, aHomeColumn, aHomeRow, aWidth, aSpeedX, aSpeedY, aSpeedMultiplier, aLeftBound,
				aRightBound, aBottomBound, aTopBound, aUnused, false);
		
		velY = 0; 
		
		velX = 0; 
		
		mode = 1;
		
		centerX = aHomeColumn;
		
		maxPosition = aHomeRow;
		
		leftLimit = 30;
		
		rightLimit = 200;
		
		maxPositionLong = 31;
	}
	
	public void update() {		
		updateIfActive(); 
	}
	
	public void moveAi(){
		// The steps are scaled by speedMultiplier, while velX and velY keep the unscaled speed
		// with a sign.
		int realVelX = speedX * speedMultiplier;
		int realVelY = speedY * speedMultiplier;
		
		if (!returning){
			// target outside this player's vertical zone: patrol according to the mode
			if (bottomBound < game.puck.puckY || topBound > game.puck.puckY){	
				if (mode == 1){
					if (posY - realVelX < leftBound){
						direction = 1;
					}
					
					if (posY + width + realVelX > rightBound){
						direction = -1;
					}
					
					posY += (direction * speedX);
					
					velX = speedX * direction;
				}
				
				if (mode == 2){
					if (posY > game.puck.puckX && posY - realVelX > leftBound){
						posY -= realVelX;
						
						velX = -speedX;
					}
					else if (posY + width < game.puck.puckX && posY + realVelX + width < rightBound){
						posY += realVelX;
						
						velX = speedX;
					}
				}
				
				if (mode == 3){
					if (posY > game.puck.puckX && posY - realVelX > leftLimit){
						posY -= realVelX;
						
						velX = -speedX;
					}
					else if (posY + width < game.puck.puckX && posY + realVelX + width < rightLimit){
						posY += realVelX;
						
						velX = speedX;
					}
				}
				
				// Moves up toward the home row only when below it; a player above its home row is
				// not moved down here.
				if (posX > (mode == 3 ? maxPositionLong : maxPosition)){
					posX -= realVelY;
					
					velY = -speedY;
				}
			}
			else{
				// target inside the zone: chase it
				if (posY + width / 2 > game.puck.puckX && posY - realVelX > leftBound){
					posY -= realVelX;
					
					velX = -speedX;
				}
				else if (posY + width / 2 < game.puck.puckX && posY + realVelX + width < rightBound){
					posY += realVelX;
					
					velX = speedX;
				}
				
				if (posX >= game.puck.puckY && posX - realVelY > topBound){
					posX -= realVelY;
					
					velY = -speedY;
				}
				else if (posX + realVelY < game.puck.puckY && posX + realVelY + width < bottomBound){
					posX += realVelY;
					
					velY = speedY;
				}
			}
		}
		else{
			// walk back to the home position; done once both axes are blocked
			int iBlock = 0;

			if (posY > centerX && posY - realVelX > leftBound){
				// Math.min stops the step at centerX. With posY 100, centerX 96 and a step of 6,
				// it moves 4 and lands exactly on centerX.
				posY -= Math.min(realVelX, posY - centerX);
				
				velX = -speedX;
			}
			else if (posY < centerX && posY + realVelX + width < rightBound){
				posY += Math.min(realVelX, centerX - posY);
				
				velX = speedX;
			}
			else{
				iBlock++;
			}
			
			if (posX < (mode == 3 ? maxPositionLong : maxPosition) && posX + realVelY < bottomBound ){
				posX += realVelY;
				
				velY = speedY;
			}
			else if (posX > (mode == 3 ? maxPositionLong : maxPosition) && posX - realVelY > topBound){
				posX -= realVelY;
				
				velY = -speedY;
			}		
			else{
				iBlock++;
			}

			// Neither axis moved this tick, so the walk back ends.
			if (iBlock == 2){
				returning = false;
			}
		}
	}
	
	public void updateIfActive() {
		if (game.gameState == 3)
			moveAi();
	}
	
	public void paint(Graphics g) {
		// The clip box starts 10 pixels left of and above the sprite and is 40 by 40.
		g.setClip(game.puck.screenX(posY, posX) - 10, posX - 10, 40, 40);
		 
		// The frame index is (posX - topBound) / 19. So 0 to 18 pixels below topBound gives frame
		// 0, 19 to 37 gives frame 1, and 38 to 56 gives frame 2; for example, 25 gives frame 1.
		g.drawImage((Image)GameResources.playersC.elementAt((posX - topBound) / 19), game.puck.screenX(posY, posX), posX, Graphics.TOP | Graphics.LEFT);

		// Resets the clip to 176 by 220 so later drawing is not confined to this sprite's box.
		g.setClip(0, 0, 176, 220);

	}

}
