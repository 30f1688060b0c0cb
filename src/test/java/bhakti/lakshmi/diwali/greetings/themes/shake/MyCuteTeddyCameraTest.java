/*
 * Robolectric tests for MyCuteTeddyCamera, which uses CameraActivityTest.JpegCamera as its camera
 * shadow. Each test opens the camera screen and, where a camera opens, feeds the surface callbacks
 * by hand, then touches the screen. It then checks that one picture was taken, where the JPEG was
 * saved and what the Change screen it opens displays. The overlay choice comes from the "cam"
 * preference and the save location from the external storage state. The last test checks the
 * busy-camera message.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics give decoded bitmaps real sizes and pixels, which the rotated-overlay and
 * displayed-photo checks compare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class MyCuteTeddyCameraTest {

    /** Opens the camera, surface first, touches it (down and up) and returns what the screen started. */
    private static Intent touchToCapture(MyCuteTeddyCamera activity) {
        // The picture counter is static and shared across tests, so it is reset before each
        // capture.
        CameraActivityTest.JpegCamera.pictures = 0;
        SurfaceHolder holder = ((CameraSurface) ((FrameLayout) activity.findViewById(R.id.cam1)).getChildAt(0)).getHolder();
        // Robolectric's fake holder never creates a surface on its own, so every callback is told
        // by hand that the surface exists and is 1920 by 1080 before the touch.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.OPAQUE, 1920, 1080);
        }
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0));
        // Idling runs the work posted by the down and up touch, so the picture is taken and Change
        // is started before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CameraActivityTest.JpegCamera.pictures);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Bitmap shownBy(Intent change) {
        Change screen = Robolectric.buildActivity(Change.class, change).setup().get();
        View shown = ((FrameLayout) screen.findViewById(android.R.id.content)).getChildAt(0);
        return ((BitmapDrawable) ((ImageView) shown).getDrawable()).getBitmap();
    }

    @Test
    public void choice3OverlaysTurnedBg3AndATouchSavesThePhotoForChange() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A stored "cam" value of "3" makes the screen show the bg3 overlay.
        RuntimeEnvironment.getApplication().getSharedPreferences("cam", 0).edit().putString("cam", "3").commit();
        MyCuteTeddyCamera activity = Robolectric.buildActivity(MyCuteTeddyCamera.class).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        ImageView overlay = activity.findViewById(R.id.imageview2);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Bitmap bg3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg3);
        Bitmap turned = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        // The overlay is bg3 turned a quarter turn: width and height swap, and the corner pixels
        // are compared.
        assertEquals(bg3.getHeight(), turned.getWidth());
        assertEquals(bg3.getWidth(), turned.getHeight());
        assertEquals(bg3.getPixel(0, 0), turned.getPixel(0, 0));

        Intent change = touchToCapture(activity);
        assertEquals(Change.class.getName(), change.getComponent().getClassName());
        File saved = new File(Environment.getExternalStorageDirectory(), "PlayPhoto1.jpg");
        // With storage mounted the photo is saved at the root of external storage, byte for byte
        // as the shadow produced it.
        assertArrayEquals(CameraActivityTest.JpegCamera.JPEG, Files.readAllBytes(saved.toPath()));
        Bitmap shown = shownBy(change);
        // Change displays the photo at 200 by 150.
        assertEquals(200, shown.getWidth());
        assertEquals(150, shown.getHeight());
    }

    @Test
    public void withoutChoiceOrStorageThePhotoGoesToTheAppsFiles() throws Exception {
        // With storage removed and no "cam" choice, the overlay stays invisible and the photo goes
        // to the app's files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MyCuteTeddyCamera activity = Robolectric.buildActivity(MyCuteTeddyCamera.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageview2).getVisibility());

        Intent change = touchToCapture(activity);
        File saved = new File(activity.getFilesDir(), "PlayPhoto1.jpg");
        assertArrayEquals(CameraActivityTest.JpegCamera.JPEG, Files.readAllBytes(saved.toPath()));
        assertEquals(200, shownBy(change).getWidth());
    }

    @Test
    public void aBusyCameraShowsTheBusyMessageAndTheScreenStaysUp() {
        // The busy flag is static, so it is cleared in finally to keep it from reaching other
        // tests.
        CameraActivityTest.JpegCamera.busy = true;
        try {
            MyCuteTeddyCamera activity = Robolectric.buildActivity(MyCuteTeddyCamera.class).setup().get();
            assertEquals("Camaera busy plesae try after some time", ShadowToast.getTextOfLatestToast());
            // No camera surface is added, and a touch with no camera still leaves the screen open.
            assertEquals(0, ((FrameLayout) activity.findViewById(R.id.cam1)).getChildCount());
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
            assertFalse(activity.isFinishing());
        } finally {
            CameraActivityTest.JpegCamera.busy = false;
        }
    }
}
