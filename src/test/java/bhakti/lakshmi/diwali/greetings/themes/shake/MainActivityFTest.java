/*
 * Robolectric test for MainActivityF's flower grid: 24 cells showing drawables p1 to p24, where a
 * tap stores the choice in "flowerbg", hands the decoded flower to BitmapUpdate.bit, and starts
 * the live wallpaper preview for HuntFallWallpaper.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityFTest {

    @Test
    public void aTapStoresTheFlowerAndOpensTheWallpaperPreview() {
        MainActivityF activity = Robolectric.buildActivity(MainActivityF.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(24, grid.getAdapter().getCount());
        for (int k = 0; k < 24; k++) {
            // Cell k shows drawable p(k + 1), so cell 0 is p1 and cell 23 is p24.
            ImageView cell = grid.getAdapter().getView(k, null, grid).findViewById(R.id.image);
            assertEquals(activity.getResources().getIdentifier("p" + (k + 1), "drawable", activity.getPackageName()),
                    shadowOf(cell.getDrawable()).getCreatedFromResId());
        }

        // Tapping 5 and then 2 shows that each tap overwrites the last; k = 5 stores "5" and p6.
        for (int k : new int[] {5, 2}) {
            grid.performItemClick(grid.getChildAt(k), k, 0);
            assertEquals("" + k, PreferenceManager.getDefaultSharedPreferences(activity).getString("flowerbg", null));
            Bitmap expected = BitmapFactory.decodeResource(activity.getResources(),
                    activity.getResources().getIdentifier("p" + (k + 1), "drawable", activity.getPackageName()));
            // sameAs compares pixels, so bit must equal the freshly decoded p(k + 1).
            assertTrue(expected.sameAs(BitmapUpdate.bit));
            // Each tap starts its own intent for a result; every pass reads one of them.
            assertEquals(new ComponentName(activity, HuntFallWallpaper.class), shadowOf(activity)
                    .getNextStartedActivityForResult().intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        }

        // Back finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
