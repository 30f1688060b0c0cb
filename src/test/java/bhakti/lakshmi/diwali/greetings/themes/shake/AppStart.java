/*
 * Finds the app's launcher activities through the package manager and picks the one whose class
 * name ends with the requested simple name. It drives that activity through a full Robolectric
 * lifecycle. Once the main looper drains, it prints every visible text under the decor view and
 * renders that view into a bitmap saved as a PNG. Nothing is asserted, so the run passes whether
 * or not a match is found.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as the launcher would, prints the texts on its screen and
 * writes a screenshot to target/. Not a test: run it with mvn -B test -Dtest=AppStart, and pick
 * another launcher entry with -Dlauncher=CameraActivity (or MyCuteTeddyCamera).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The value defaults to MainActivity when no -Dlauncher property is given.
        String wanted = System.getProperty("launcher", "MainActivity");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // Matching on "." plus the name keeps, say, MyCameraActivity from matching
            // CameraActivity.
            if (info.activityInfo.name.endsWith("." + wanted)) {
                Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
                // setup runs create, start, post-create, resume and makes the activity visible.
                // Idling the looper then runs any work the activity posted, so the screen has
                // settled before it is read.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                View root = activity.getWindow().getDecorView();
                System.out.println("Started " + info.activityInfo.name + ", its texts:");
                printTexts(root);
                // createBitmap throws if the root was laid out with zero width or zero height.
                Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(shot));
                String file = "target/screen-" + wanted + ".png";
                try (FileOutputStream out = new FileOutputStream(file)) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: " + file);
                // Only the first matching entry is started.
                return;
            }
        }
        System.out.println("No launcher entry named " + wanted);
    }

    private static void printTexts(View view) {
        // isShown also skips texts whose parents are hidden, not only hidden TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
