// Stand-in for the outside vlcamera library (no registry serves it): an ImageView that draws its
// base picture and, over it, overlays that the user drags with one finger while it is enabled.
package com.ktmt.vlcamera.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ktmt.vlcamera.model.DraggableBitmap;

import java.util.ArrayList;
import java.util.List;

public class DraggableImageView extends ImageView {
    private final List<DraggableBitmap> overlays = new ArrayList<DraggableBitmap>();
    private DraggableBitmap activeBitmap;
    private float lastX, lastY;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the overlay at the given scale, centred in the view, and makes it the active one.
     */
    public void addOverlayBitmap(DraggableBitmap draggableBitmap, float scale) {
        draggableBitmap.matrix.setScale(scale, scale);
        draggableBitmap.matrix.postTranslate((getWidth() - draggableBitmap.bitmap.getWidth() * scale) / 2,
                (getHeight() - draggableBitmap.bitmap.getHeight() * scale) / 2);
        overlays.add(draggableBitmap);
        activeBitmap = draggableBitmap;
    }

    /**
     * Removes the active overlay; the last one left becomes active.
     */
    public void deleteActiveBitmap() {
        overlays.remove(activeBitmap);
        activeBitmap = overlays.isEmpty() ? null : overlays.get(overlays.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DraggableBitmap overlay : overlays) {
            canvas.drawBitmap(overlay.bitmap, overlay.matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || activeBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost overlay under the finger becomes the active one.
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    RectF bounds = new RectF(0, 0, overlays.get(i).bitmap.getWidth(), overlays.get(i).bitmap.getHeight());
                    overlays.get(i).matrix.mapRect(bounds);
                    if (bounds.contains(x, y)) {
                        activeBitmap = overlays.get(i);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                activeBitmap.matrix.postTranslate(x - lastX, y - lastY);
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
