// Stand-in for the outside vlcamera library (no registry serves it): a picture laid over a
// DraggableImageView, placed by its own matrix.
package com.ktmt.vlcamera.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class DraggableBitmap {
    public final Bitmap bitmap;
    public final Matrix matrix = new Matrix();

    public DraggableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
