// Stand-in for the outside vlcamera library (no registry serves it): the editing screen's helper,
// which sets the base picture and turns text into an overlay through the screen's image view.
package com.ktmt.vlcamera.activities.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ktmt.vlcamera.model.DraggableBitmap;

import bhakti.lakshmi.diwali.greetings.themes.shake.AppFrbgSimpleActivity;

public class GestureEditActivityHelper {
    private final AppFrbgSimpleActivity mActivity;

    /**
     * Receives the text typed in a text popup.
     */
    public interface popupTextEditListener {
        void onOkClick(String text);

        void onCancelClick();
    }

    public GestureEditActivityHelper(AppFrbgSimpleActivity activity) {
        mActivity = activity;
    }

    /**
     * Makes the bitmap the base picture of the activity's image view.
     */
    public void displayPreviewImagebg(String path, AppFrbgSimpleActivity activity, Bitmap bitmap) {
        activity.setRawBitmap(bitmap);
        activity.getImageView().setImageBitmap(bitmap);
    }

    /**
     * Draws the text in the colour on a clear bitmap and adds it as the active overlay.
     */
    public void addTextToBitmap(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(48);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        mActivity.getImageView().addOverlayBitmap(new DraggableBitmap(bitmap), 1.0f);
        mActivity.getImageView().invalidate();
    }
}
