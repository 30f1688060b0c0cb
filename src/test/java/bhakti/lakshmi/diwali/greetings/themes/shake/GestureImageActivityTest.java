/*
 * Robolectric tests for GestureImageActivity, which starts an ACTION_PICK request as soon as it is
 * set up. openAndPick answers that request with a chosen result, and the Photos provider resolves
 * the picked content Uri to the test's file through the static photoPath. The main test cycles
 * through all twelve frame buttons, saves, sets a live wallpaper on HuntFallWallpaper, opens the
 * store page and shares. The second test shows that framing and saving still work after a
 * cancelled pick. Saved paths are read back from the "ownkiss" key in the "cube2settings"
 * preferences.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureImageActivityTest {
    /**
     * Robolectric, not the test, creates the provider, so the path reaches it through this static
     * field; the field must be set before the activity queries the provider.
     */
    static String photoPath;

    /** The gallery: every content://photos Uri has the test's photo file in its DATA column. */
    public static class Photos extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The Uri, projection, selection and sort order are all ignored, so every query returns
         * one row whose DATA column is photoPath.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {photoPath});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The pick must be the first intent the activity started for a result; receiveResult then
     * delivers resultCode and data to that request, as the system would.
     */
    private static GestureImageActivity openAndPick(int resultCode, Intent data) {
        GestureImageActivity activity = Robolectric.buildActivity(GestureImageActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, resultCode, data);
        return activity;
    }

    private static int id(Activity activity, String name, String type) {
        // Looks up a generated id by name, so the loop can build "fm1" to "fm12" and "bg1" to
        // "bg12"; the result is 0 when no such resource exists.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    /** Saves through the layout's setwall and checks the stored path, the JPEG and the intent. */
    private static Bitmap setWallpaper(GestureImageActivity activity) {
        // setwall is an onClick handler from the layout, so it is called here with a null View.
        activity.setwall(null);
        String path = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString("ownkiss", null);
        // The trailing "/" makes the check require a file inside the app-name folder, not a
        // sibling folder whose name merely starts the same way.
        assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name)).getPath() + "/"));
        // The wallpaper intent is started for a result and names HuntFallWallpaper as the live
        // wallpaper component.
        Intent wallpaper = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(activity, HuntFallWallpaper.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        Bitmap jpeg = BitmapFactory.decodeFile(path);
        assertNotNull(jpeg);
        return jpeg;
    }

    private static void assertNear(int expected, int actual) {
        // JPEG shifts colours slightly, so each channel only has to be within 39. For example,
        // expected 0xFFFF0000 and actual 0xFFF0120A differ by 15, 18 and 10 and pass; the message
        // prints the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void pickedPhotoIsFramedSavedSharedAndSetAsWallpaper() throws Exception {
        // The temp file lies outside the app folder, so the later listFiles count sees only what
        // the activity saved.
        File photo = File.createTempFile("photo", ".png");
        Bitmap red = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photoPath = photo.getPath();
        Robolectric.setupContentProvider(Photos.class, "photos");

        GestureImageActivity activity = openAndPick(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/7")));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_gesture)).getDrawable()).getBitmap();
        // The shown bitmap keeps the photo's 60 px width, and its centre (30, 20) is red.
        assertEquals(60, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(30, 20));

        // Each frame button puts its frame over the photo, in the code's order, and shows that frame.
        int[] frames = {2, 3, 4, 5, 6, 7, 8, 1, 9, 10, 11, 12};
        // For example, button fm1 must show bg2, fm8 must show bg1 and fm9 must show bg9,
        // following frames[k - 1].
        ImageView frame = activity.findViewById(R.id.imageView1);
        for (int k = 1; k <= 12; k++) {
            ImageView button = activity.findViewById(id(activity, "fm" + k, "id"));
            button.performClick();
            int bg = id(activity, "bg" + frames[k - 1], "drawable");
            // Both the frame view's background and the clicked button's own drawable must come
            // from that bg resource.
            assertEquals("fm" + k, bg, shadowOf(frame.getBackground()).getCreatedFromResId());
            assertEquals("fm" + k, bg, shadowOf(button.getDrawable()).getCreatedFromResId());
        }

        // Exactly one file is expected, so the app folder has to start empty in this test.
        activity.findViewById(R.id.button1).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap bg12 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg12);
        // fm12, clicked last, selected bg12: the centre still shows the red photo, and the pixel
        // at x = 1 matches bg12's left edge, so the frame is drawn over the photo's border.
        assertNear(Color.RED, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
        assertNear(bg12.getPixel(1, bg12.getHeight() / 2), jpeg.getPixel(1, jpeg.getHeight() / 2));

        // Saving through setwall writes a further JPEG, which again keeps the photo in the middle.
        jpeg = setWallpaper(activity);
        assertNear(Color.RED, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));

        activity.rate(null);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Clears earlier intents, so the next one read is the share chooser.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.facebook).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String last = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString("ownkiss", null);
        // The shared stream is the path stored last in "ownkiss", that is, the wallpaper save, not
        // the first file.
        assertEquals(Uri.fromFile(new File(last)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing must start exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

    }

    @Test
    public void cancelledPickLeavesTheViewEmptyAndTheButtonsWork() {
        GestureImageActivity activity = openAndPick(Activity.RESULT_CANCELED, null);
        // A cancelled pick with null data leaves the gesture view without a drawable.
        assertNull(((ImageView) activity.findViewById(R.id.iv_gesture)).getDrawable());

        activity.findViewById(R.id.fm8).performClick();
        // fm8 maps to bg1, as in the frames table above.
        assertEquals(R.drawable.bg1, shadowOf(activity.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
        Bitmap bg1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg1);
        Bitmap jpeg = setWallpaper(activity);
        // With no photo the saved JPEG still carries bg1 at its left edge.
        assertNear(bg1.getPixel(1, bg1.getHeight() / 2), jpeg.getPixel(1, jpeg.getHeight() / 2));
    }
}
