/*
 * Drives the Backs screen through its public click handlers under Robolectric. It checks what each
 * handler leaves behind: the resource on yearbg, the bytes of image.png, the started intents and
 * the saved preferences. All steps share one activity, so each assertion depends on the position
 * the earlier steps left.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BacksTest {

    /**
     * Opens the set-wallpaper dialog through setwall and presses the given button on the newest
     * alert dialog. It then drains the main looper so posted work finishes before the caller
     * checks the results.
     */
    private static void answer(Backs activity, int button) {
        activity.setwall(null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsSharesAndSetsTheShownBackground() throws Exception {
        Backs activity = Robolectric.buildActivity(Backs.class).setup().get();
        File image = new File(Environment.getExternalStorageDirectory(), "image.png");
        // Before any step, the shown background is n1.
        assertEquals(R.drawable.n1, shadowOf(activity.findViewById(R.id.yearbg).getBackground()).getCreatedFromResId());

        // k presses of right show n(k+1), the 24th wraps to n1; top3 shares exactly the shown one.
        for (int k = 1; k <= 24; k++) {
            activity.right(null);
            // k % 24 + 1 gives n2 for k = 1 through n24 for k = 23, then n1 for k = 24.
            int n = activity.getResources().getIdentifier("n" + (k % 24 + 1), "drawable", activity.getPackageName());
            assertEquals("k=" + k, n, shadowOf(activity.findViewById(R.id.yearbg).getBackground()).getCreatedFromResId());

            activity.top3(null);
            ByteArrayOutputStream expected = new ByteArrayOutputStream();
            try (InputStream in = activity.getResources().openRawResource(n)) {
                in.transferTo(expected);
            }
            // The saved file must equal the raw resource byte for byte, so top3 is expected to
            // copy the drawable's stored bytes rather than re-encode them.
            assertArrayEquals("k=" + k, expected.toByteArray(), Files.readAllBytes(image.toPath()));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Uri.fromFile(image),
                    chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
        }

        SharedPreferences settings = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
        answer(activity, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must leave the wallpaper choice unset and start nothing.
        assertFalse(settings.contains("ownkiss"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After 24 steps the index is back at n1. Nine more steps show n10, which the positive
        // answer saves as "bg310".
        for (int k = 0; k < 9; k++) {
            activity.right(null);
        }
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("bg310", settings.getString("ownkiss", null));
        // The started intent has to name HuntFallWallpaper as the live wallpaper component.
        assertEquals(new ComponentName(activity, HuntFallWallpaper.class), shadowOf(activity)
                .getNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        activity.findViewById(R.id.imageview1).performClick();
        // A click on imageview1 records "1" under "cam" in the "cam" preferences.
        assertEquals("1", activity.getSharedPreferences("cam", Context.MODE_PRIVATE).getString("cam", null));

        activity.left(null);
        // left opens the app's own store listing.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
