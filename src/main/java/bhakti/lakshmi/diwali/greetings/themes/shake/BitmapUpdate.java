/*
 * Stores a bitmap and a number in static fields on construction, then requests garbage collection.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.graphics.Bitmap;

public class BitmapUpdate {

    public  static Bitmap bit;
    static int number = 1;

    public BitmapUpdate(Bitmap bitmap, int num) {


        bit = bitmap;
        number = num;

        Runtime.getRuntime().gc();
    }

}
