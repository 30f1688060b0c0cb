package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A sprite that falls or rises across the canvas, wrapping around at the edges. It fades near the
 * far end and bounces away from touches. fadePaint is static, so every Bubble shares one alpha
 * value: the last value set applies to whichever bubble draws next.
 */
public class Bubble {

    private Bitmap bitmap; // the scaled bubble bitmap
    private float rawX;
    private float x; // x coordinate of the Leaf
    private float y; // y coordinate of the Leaf
    private float speedY; // falling speed of the Leaf
    private boolean isFalling; // falling or rising Leaf
    private int heightBound; // y bound for removing the Leaf
    private int width;
    private int height;
    private float xOffset;
    private float bounceOffset;
    private boolean touched;
    static Paint fadePaint = new Paint();

    /**
     * Constructor
     * @param bitmap      the original LEAF bitmap
     * @param heightLimit  bound for bounce at the bottom of canvas
     * @param randomWidth a random number for determining the leaf's falling
     *                    position
     */
    public Bubble(Bitmap bitmap, int heightLimit, int randomWidth) {
        Random r = new Random();

        // setting falling speed and bound
        speedY = 1F + r.nextFloat() * 3F;
        // setting width and height
        float sizeRatio = r.nextFloat() * 0.5f;
        // sizeRatio lies in [0, 0.5). Values at or below 0.01 are raised to 0.1 so the scaled
        // bitmap keeps a usable size. For example, a 200 px bitmap at ratio 0.3 scales to 60 px.
        if (sizeRatio <= 0.01) {
            sizeRatio = 0.1f;
        }
        width = ((int) (bitmap.getWidth() * sizeRatio));
        height = ((int) (bitmap.getHeight() * sizeRatio));
        // creating the scaled leaf bitmap
        try{
        this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }catch(Exception e)
        {

        }
        // randomly setting the X coordinate for the leaf
        rawX = r.nextFloat() * randomWidth;
        x = rawX;
        // setting Y coordinate just above the canvas

        y = -this.bitmap.getHeight();

        // The bound adds the sprite's own height so it leaves the canvas completely before
        // wrapping.
        heightBound = heightLimit + this.bitmap.getHeight();
        // setting the initial values
        bounceOffset = 8f;
        touched = false;

        // setting the initial x offset
        xOffset = r.nextFloat() * 3f;
        // Shifts [0, 3) to a sideways drift in [-1.5, 1.5), so sprites drift both left and right.
        if (xOffset >= 1.5) {
            xOffset -= 3f;
        }
        // Each new instance resets the shared alpha to fully opaque.
        fadePaint.setAlpha(255);

    }

    // get the x coordinate of the Leaf
    public float getX() {
        return x;
    }

    // set the x coordinate of the Leaf
    public void setX(float x) {
        this.x = x;
    }

    // get the y coordinate of the Leaf
    public float getY() {
        return y;
    }

    // set the y coordinate of the Leaf
    public void setY(float y) {
        this.y = y;
    }

    // get the falling speed of the Leaf
    public float getSpeedY() {
        return speedY;
    }

    // set the falling speed of the Leaf
    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    // get the Leaf is being touched
    public boolean isTouched() {
        return touched;
    }

    // set the Leaf is being touched
    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    // get the Bitmap of the Leaf
    public Bitmap getBitmap() {
        return bitmap;
    }

    // set the Bitmap of the Leaf
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Draws the Leaf on the Canvas with the shared fade paint; the given
     * paint is not used.
     */
    public void drawLeaf(Canvas canvas, Paint p) {

        canvas.drawBitmap(bitmap, x, y, fadePaint);
    }
    //fade animation

    public void setAplha() {

        // Picks the alpha in steps from y against heightBound, using integer division. For
        // example, with heightBound 1000 and rising: y ≥ 500 is fully opaque, 333 to 499 gives
        // 220, 100 to 111 gives 25, and below 100 gives 0.
        if (isFalling) {
            if (y <= heightBound / 2) {
                fadePaint.setAlpha(255);
            } else if (y > heightBound / 2 && y <= heightBound * 2 / 3) {
                fadePaint.setAlpha(220);
            } else if (y > heightBound * 2 / 3 && y <= heightBound * 3 / 4) {
                fadePaint.setAlpha(190);
            } else if (y > heightBound * 3 / 4 && y <= heightBound * 4 / 5) {
                fadePaint.setAlpha(160);

            } else if (y > heightBound * 4 / 5 && y <= heightBound * 5 / 6) {
                fadePaint.setAlpha(140);
            } else if (y > heightBound * 5 / 6 && y <= heightBound * 6 / 7) {
                fadePaint.setAlpha(120);
            } else if (y > heightBound * 6 / 7 && y <= heightBound * 7 / 8) {
                fadePaint.setAlpha(90);
            } else if (y > heightBound * 7 / 8 && y <= heightBound * 8 / 9) {
                fadePaint.setAlpha(25);
            } else {
                fadePaint.setAlpha(0);
            }
        } else {
            // rising bottom to top

            if (y >= heightBound / 2) {
                fadePaint.setAlpha(255);
            } else if (y < heightBound / 2 && y >= heightBound / 3) {
                fadePaint.setAlpha(220);
            } else if (y < heightBound / 3 && y >= heightBound / 4) {
                fadePaint.setAlpha(190);
            } else if (y < heightBound / 4 && y >= heightBound / 5) {
                fadePaint.setAlpha(160);

            } else if (y < heightBound / 5 && y >= heightBound / 6) {
                fadePaint.setAlpha(140);
            } else if (y < heightBound / 6 && y >= heightBound / 7) {
                fadePaint.setAlpha(120);
            } else if (y < heightBound / 7 && y >= heightBound / 8) {
                fadePaint.setAlpha(100);
            } else if (y < heightBound / 8 && y >= heightBound / 9) {
                fadePaint.setAlpha(80);
            } else if (y < heightBound / 9 && y >= heightBound / 10) {
                fadePaint.setAlpha(25);
            } else {
                fadePaint.setAlpha(0);
            }
        }
    }

    /**
     * Updates the x and y coordinates of the leaf according to current x,y
     * coordinates, the falling speed, the x Offset and the direction
     */
    public void handleFalling(boolean isFalling) {
        // Kept because setAplha reads the direction.
        this.isFalling = isFalling;
        if (isFalling) {
            // falling top to bottom
            y += speedY;
            x += xOffset;
            setAplha();

            // removing the Leaf once it reaches the bottom
            if (y >= heightBound) {
                // Wrap to just above the top at the starting x, so sideways drift does not build
                // up over passes.
                y = -bitmap.getHeight();
                x = rawX;
            }
        } else {
            // rising bottom to top
            y -= speedY;
            x += xOffset;
            setAplha();

            // removing the Leaf once it reaches the top
            if (y <= -bitmap.getHeight()) {
                // Wrap to the bottom bound at the starting x when rising.
                y = heightBound;
                x = rawX;
            }
        }
    }

    /**
     * Method which determines the falling path of Leaf when being touched
     * @param touchX The x coordinate of the touch position
     * @param touchY The y coordinate of the touch position
     */
    public void handleTouched(float touchX, float touchY) {
        // Compares the sprite's centre with the touch point so it moves away from the touch on
        // both axes.
        float lx = x + bitmap.getWidth() / 2.0f;
        float ly = y + bitmap.getHeight() / 2.0f;

        if (lx <= touchX) {
            x -= bounceOffset;
            if (ly <= touchY) {
                y -= bounceOffset;
                setAplha();
            } else {
                y += bounceOffset;
                setAplha();
            }
        } else {
            x += bounceOffset;
            if (ly <= touchY) {
                y -= bounceOffset;
                setAplha();
            } else {
                y += bounceOffset;
                setAplha();
            }
        }
        // reducing bounce offset for each touch update
        bounceOffset *= 0.9;
        // the leaf becomes untouched once it reached a stabilized level.
        if (bounceOffset < 1) {
            // Starting from 8 and shrinking by 0.9 per update, the offset drops below 1 after 20
            // updates (8 × 0.9^20 ≈ 0.97). It is then restored for the next touch.
            bounceOffset = 8f;
            touched = false;
        }
    }
}
