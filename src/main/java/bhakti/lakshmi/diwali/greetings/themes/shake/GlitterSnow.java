/*
 * Holds one particle's position, velocity, image index and transparency; set() moves it and resets
 * the transparency to 200, the same value the constructor gives.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

public class GlitterSnow  {
	float x,y, vx,vy;
	int direction, trans = 0;
	int imgNo;
	boolean setMe = false;
	public GlitterSnow() {
		trans = 200;
	}
	
	 public void set(float x, float y, float vx, float vy, int i) {
		this.x = x;
		this.y = y;
		this.vy = vy;
		this.vx = vx;
		
		this.imgNo = i;
		this.trans = 200;
		
	}

}
