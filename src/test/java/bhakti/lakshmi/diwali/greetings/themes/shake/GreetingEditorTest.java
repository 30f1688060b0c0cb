/*
 * Robolectric tests that follow the greeting editor from the AppsGallerySocial grid into
 * AppFrbgSimpleActivity. The main test adds, moves and deletes stickers, adds coloured text
 * through the template screen and its dialogs, saves behind a permission request, and then shares,
 * sets the wallpaper and closes. Most checks render a view into a bitmap and compare pixels with
 * the centre colour of the expected drawable, so an overlay is found by the colour at its
 * position. The second test covers a cancelled template result and unmounted storage.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingEditorTest {

    /**
     * The view must already be laid out; a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * One colour sample per drawable, taken at its decoded centre, is what the later assertions
     * compare with rendered pixels.
     */
    private static int colourOf(Activity activity, int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void touch(Activity activity, int action, float x, float y) {
        // Coordinates are window coordinates, because the event goes through the activity's
        // dispatch to whichever view lies under them; callers add getLocationInWindow for that
        // reason.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Counts exact matches only; it is used with Color.RED to detect text drawn in red.
     */
    private static int countPixels(Bitmap bitmap, int colour) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == colour) n++;
        return n;
    }

    @Test
    public void galleryCellOpensEditorWhereStickerAndTextAreAddedMovedSavedDeletedAndSet() throws Exception {
        AppsGallerySocial gallery = Robolectric.buildActivity(AppsGallerySocial.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridview);
        // Position 4 yields the banner extra 5, and the editor then shows sb5 as its background.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(AppFrbgSimpleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("banner", 0));

        AppFrbgSimpleActivity editor = Robolectric.buildActivity(AppFrbgSimpleActivity.class, open).setup().get();
        int sb5 = colourOf(editor, R.drawable.sb5);
        Bitmap background = render(editor.findViewById(R.id.imageView1));
        assertEquals(sb5, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));

        // Sticker st1 lands in the middle of the picture and follows one finger.
        View picture = editor.findViewById(R.id.edit_imageview);
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.scrollstk)).getChildAt(0)).getChildAt(0).performClick();
        int sticker = colourOf(editor, R.drawable.p1);
        // cx and cy are the centre of the picture; the drag target mx, my lies 100 px right of it
        // and 50 px below.
        int cx = picture.getWidth() / 2, cy = picture.getHeight() / 2, mx = cx + 100, my = cy + 50;
        assertEquals(sticker, render(picture).getPixel(cx, cy));
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        // Down, move and up carry the sticker from the centre to (mx, my).
        touch(editor, MotionEvent.ACTION_DOWN, at[0] + cx, at[1] + cy);
        touch(editor, MotionEvent.ACTION_MOVE, at[0] + mx, at[1] + my);
        touch(editor, MotionEvent.ACTION_UP, at[0] + mx, at[1] + my);
        Bitmap moved = render(picture);
        assertNotEquals(sticker, moved.getPixel(cx, cy));
        assertEquals(sticker, moved.getPixel(mx, my));

        // Stickers and Delete stay in reach: a second sticker is added, then deleted as the active one.
        ViewGroup top = (ViewGroup) editor.findViewById(R.id.facebook).getParent();
        // delete and stickers are taken by index from the facebook button's parent, so these
        // checks depend on that layout's child order.
        View delete = top.getChildAt(2), stickers = top.getChildAt(3);
        assertTrue(delete.isShown() && stickers.isShown());
        stickers.performClick();
        ViewGroup strip = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.scrollstk)).getChildAt(0);
        assertTrue(strip.getChildAt(1).isShown());
        // The strip's second child adds sticker p2, which lands at the centre of the picture.
        strip.getChildAt(1).performClick();
        int second = colourOf(editor, R.drawable.p2);
        assertEquals(second, render(picture).getPixel(cx, cy));
        assertTrue(delete.isShown());
        // Delete removes the active sticker, p2; p1 stays at the point it was dragged to.
        delete.performClick();
        Bitmap back = render(picture);
        assertNotEquals(second, back.getPixel(cx, cy));
        assertEquals(sticker, back.getPixel(mx, my));

        // Text from the template screen opens the dialog; a font and a colour change the preview.
        editor.findViewById(R.id.facebook).performClick();
        Intent template = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivityT.class.getName(), template.getComponent().getClassName());
        // The "hindi" extra is the text sent back from the template screen; idling the main looper
        // lets the text dialog appear.
        shadowOf(editor).receiveResult(template, Activity.RESULT_OK, new Intent().putExtra("hindi", "नमस्ते"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        TextView preview = textDialog.findViewById(R.id.textView1);
        assertEquals("नमस्ते", preview.getText().toString());
        Typeface plain = preview.getTypeface();
        // txt3 is a font choice; the preview must get a different Typeface object.
        textDialog.findViewById(R.id.txt3).performClick();
        assertNotSame(plain, preview.getTypeface());
        textDialog.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog2);
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Each of the first ten swatches must have a width and lie wholly between 0 and the screen
        // width.
        int screen = editor.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < 10; i++) {
            View swatch = swatches.getChildAt(i);
            swatch.getLocationOnScreen(at);
            assertTrue(at[0] + "+" + swatch.getWidth(), swatch.getWidth() > 0 && at[0] >= 0 && at[0] + swatch.getWidth() <= screen);
        }
        // Swatch 3 picks red, and choosing a colour closes the picker.
        swatches.getChildAt(3).performClick();
        assertFalse(picker.isShowing());
        assertEquals(Color.RED, preview.getCurrentTextColor());
        // The text reaches the picture only on ok: there are no red pixels before it and more than
        // 20 after.
        assertEquals(0, countPixels(render(picture), Color.RED));
        textDialog.findViewById(R.id.ok).performClick();
        assertFalse(textDialog.isShowing());
        assertTrue(countPixels(render(picture), Color.RED) > 20);

        // Save asks for the permission first and writes nothing; granted, it writes the frame as PNG.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // The first click only requests WRITE_EXTERNAL_STORAGE, and no folder is created.
        editor.findViewById(R.id.button1).performClick();
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                shadowOf(editor).getLastRequestedPermission().requestedPermissions);
        assertFalse(folder.exists());
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.button1).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The saved PNG uses the picture's coordinates: background sb5 at (2, 2), the sticker at
        // (mx, my) and the red text.
        assertEquals(sb5, png.getPixel(2, 2));
        assertEquals(sticker, png.getPixel(mx, my));
        assertTrue(countPixels(png, Color.RED) > 20);

        // Delete removes the active overlay (the text), then the sticker.
        delete.performClick();
        Bitmap oneLeft = render(picture);
        assertEquals(0, countPixels(oneLeft, Color.RED));
        assertEquals(sticker, oneLeft.getPixel(mx, my));
        delete.performClick();
        assertNotEquals(sticker, render(picture).getPixel(mx, my));

        // Share offers the saved PNG in one chooser; Set stores the saved path for the wallpaper
        // and opens its chooser on HuntFallWallpaper.
        ViewGroup tools = editor.findViewById(R.id.lineartxt);
        // Clears earlier intents so the share chooser is the next one read.
        shadowOf(editor).clearNextStartedActivities();
        tools.getChildAt(0).performClick();
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing must start exactly one activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(tools.getChildAt(1).isShown());
        tools.getChildAt(1).performClick();
        // Set stores the path of the PNG saved above in "ownkiss" before it opens the wallpaper
        // chooser.
        assertEquals(saved[0].getPath(), editor.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString("ownkiss", null));
        Intent wallpaper = shadowOf(editor).getNextStartedActivity();
        assertEquals(new ComponentName(editor, HuntFallWallpaper.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The third tool closes the editor.
        tools.getChildAt(2).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelledTemplateOpensNoDialogAndUnmountedStorageSavesNothing() {
        AppFrbgSimpleActivity editor = Robolectric.buildActivity(AppFrbgSimpleActivity.class).setup().get();
        editor.findViewById(R.id.facebook).performClick();
        // A cancelled result with null data must open no dialog.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted, save neither requests permission nor creates the folder.
        editor.findViewById(R.id.button1).performClick();
        assertNull(shadowOf(editor).getLastRequestedPermission());
        assertFalse(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).exists());
    }
}
