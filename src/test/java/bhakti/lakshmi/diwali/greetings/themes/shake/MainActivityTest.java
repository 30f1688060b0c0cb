/*
 * Robolectric tests for MainActivity, the menu screen. The first test checks the shake toggle,
 * which writes a string to the cube2settings preferences and sets its button label from that
 * value, both on click and again on resume. The second test clicks each menu entry, or calls its
 * handler directly, and checks which screen, wallpaper chooser or store page is started.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String nextStarted(MainActivity activity) {
        // Each call takes the oldest started intent off the shadow's queue, so every click must be
        // followed by exactly one check, in the same order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shakeButtonFlipsTheStoredValueAndItsLabelAlsoOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Button shake = activity.findViewById(R.id.moresha);
        // With no stored value the label reads Off.
        assertEquals("Disable Shake: Off", shake.getText().toString());

        shake.performClick();
        // A click stores "bg31" under ownkiss and flips the label.
        assertEquals("bg31", activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString("ownkiss", null));
        assertEquals("Enable Shake: On", shake.getText().toString());

        // Storing "shake" from outside and then pausing and resuming shows that onResume reads the
        // preference again and resets the label.
        activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit().putString("ownkiss", "shake").commit();
        controller.pause().resume();
        assertEquals("Disable Shake: Off", shake.getText().toString());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_gestureimage).performClick();
        assertEquals(GestureImageActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.more).performClick();
        assertEquals(Backs.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btn_imagemapgestureview).performClick();
        assertEquals(MainActivityF.class.getName(), nextStarted(activity));
        activity.banner(null);
        assertEquals(AppsGallerySocial.class.getName(), nextStarted(activity));
        activity.sms2(null);
        assertEquals(SMSAndroidListViewActivity.class.getName(), nextStarted(activity));
        activity.falsettings(null);
        assertEquals(BubbleSettingsActivity.class.getName(), nextStarted(activity));
        activity.galery(null);
        assertEquals(GaleryList.class.getName(), nextStarted(activity));

        activity.setwalls(null);
        Intent wallpaper = shadowOf(activity).getNextStartedActivity();
        // setwalls names HuntFallWallpaper as the live wallpaper component in its intent.
        assertEquals(new ComponentName(activity, HuntFallWallpaper.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        activity.nave(null);
        // nave opens the store page built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
