package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.graphics.Bitmap;

/**
 * Holds the latest bitmap and number statically; each construction replaces both.
 */
public class BitmapUpdate {

    public  static Bitmap bit;
    static int randomGenerator = 1;

    public BitmapUpdate(Bitmap bitmap, int num) {


        bit = bitmap;
        randomGenerator = num;

        Runtime.getRuntime().gc();
    }

}
