package LiteJob.wanzi.engine;

public class CollideManager {

	/**
	 * for 判断 a和b是否碰上
	 * @param aX
	 * @param aY
	 * @param aWidth
	 * @param aHeight
	 * @param bX
	 * @param bY
	 * @param bWidth
	 * @param bHeight
	 * @return
	 */
	public boolean judgeHit( int aX,  int aY,  double aWidth,  double aHeight,
			 int bX,  int bY,  double bWidth,  double bHeight)  {
		// aWidth, aHeight, bWidth and bHeight are right and bottom edges, not sizes. Boxes that
		// only share an edge count as a hit because the tests are strict.
		if(aX > bWidth || aWidth < bX ) 
			return false;
		if(aY > bHeight || aHeight < bY)
			return false;
		return true;
	}

	
	/**
	 * 判断两个精灵是否碰撞
	 * @param bHit1
	 * @param bHit2
	 * @return
	 */
	public boolean judgeCollide(Sprite bHit1,Sprite bHit2){	
		// Each box is the drawn frame inset by aBlock: left and top move in, right and bottom move
		// back. A 100-wide frame at nX 10 with aBlock {5,0,5,0} spans 15 to 105.
		int aX = bHit1.nX + bHit1.aBlock[0];
		int aY = bHit1.nY + bHit1.aBlock[1];
		double aWidth = bHit1.nX + bHit1.dSprite[bHit1.uFrameID].getIntrinsicWidth() * bHit1.fScaleX - bHit1.aBlock[2];
		double aHeight = bHit1.nY + bHit1.dSprite[bHit1.uFrameID].getIntrinsicHeight() * bHit1.fScaleY - bHit1.aBlock[3];
		int bX = bHit2.nX + bHit2.aBlock[0];
		int bY = bHit2.nY + bHit2.aBlock[1];
		double bWidth = bHit2.nX + bHit2.dSprite[bHit2.uFrameID].getIntrinsicWidth() * bHit2.fScaleX - bHit2.aBlock[2];
		double bHeight = bHit2.nY + bHit2.dSprite[bHit2.uFrameID].getIntrinsicHeight() * bHit2.fScaleY - bHit2.aBlock[3];		
		return judgeHit(aX, aY, aWidth, aHeight, bX, bY, bWidth, bHeight);
	}
	
	
	/**
	 * 判断手有没有触碰到指定精灵
	 * @param nTempX
	 * @param nTempY
	 * @param bHit
	 * @return
	 */
	public boolean judgeTouch(float nTempX , float nTempY , Sprite bHit) {
		// Edges are inclusive, and the box uses the current frame's scaled size.
		if (nTempX >= bHit.nX + bHit.aBlock[0]
				&& nTempX <= bHit.nX + bHit.getWidth() - bHit.aBlock[2]
				&& nTempY >= bHit.nY + bHit.aBlock[1]
				&& nTempY <= bHit.nY + bHit.getHeight() - bHit.aBlock[3]) {
			return true;
		}
		return false;
	}
   

}
