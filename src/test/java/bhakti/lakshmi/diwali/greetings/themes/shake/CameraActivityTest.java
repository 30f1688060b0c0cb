/*
 * Tests CameraActivity from tap to saved file under Robolectric, with a shadow camera that returns
 * a real grey JPEG through a posted callback, as the asynchronous device API does. Each test
 * builds the activity and feeds it surface callbacks by hand. It then taps Capture through real
 * touch events and inspects the files on storage and the started intents. The shadow's static
 * fields outlive a test, so capture resets the picture count and the busy test restores busy in a
 * finally block.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode lets bitmaps really decode, compress and hold pixels. The Config installs
 * JpegCamera for every Camera in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class CameraActivityTest {

    /** The device: it can be busy; takePicture hands a real JPEG to the callbacks, later, on the opener's looper. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * This is built once when the class loads. The 200 by 150 grey photo lets the framed and
         * the unframed results be checked by size and by pixel.
         */
        static final byte[] JPEG = photo();
        static int pictures;
        static boolean busy;
        /**
         * This is the shadowed Camera instance, which is handed to the picture callbacks as the
         * platform would hand it.
         */
        @RealObject Camera real;

        @Implementation
        protected static Camera open() {
            // With busy set, every open throws, so the activity has to cope with having no camera.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(0);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            pictures++;
            // Posting instead of calling straight away means the callbacks arrive only when the
            // main looper runs. The raw callback receives null data.
            new Handler(Looper.getMainLooper()).post(() -> {
                shutter.onShutter();
                raw.onPictureTaken(null, real);
                jpeg.onPictureTaken(JPEG, real);
            });
        }

        static byte[] photo() {
            Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return out.toByteArray();
        }
    }

    static void assertNear(int expected, int actual) {
        // Each colour channel must be within 23 of the expected value, which absorbs JPEG
        // compression error. Alpha is not compared.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    private static CameraActivity capture(boolean frame3) {
        // AsyncTask work the activity starts runs inline on the calling thread, so any background
        // save finishes inside the tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        JpegCamera.pictures = 0;
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.cameraSurfaceView);
        // Calling the activity's surface callbacks directly puts the preview in the state a
        // created 1080 by 1920 surface would.
        activity.surfaceCreated(surface.getHolder());
        activity.surfaceChanged(surface.getHolder(), PixelFormat.OPAQUE, 1080, 1920);
        // fm3 is expected to select the bg3 frame, which the first test checks in the saved
        // pixels.
        if (frame3) activity.findViewById(R.id.fm3).performClick();
        tapCapture(activity, 1);
        return activity;
    }

    /** Real taps: touches at Capture's centre, dispatched through the window's root view; then the looper runs. */
    private static void tapCapture(CameraActivity activity, int taps) {
        View button = activity.findViewById(R.id.btnCapture);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner, so half the width and half the height are
        // added to hit the centre.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < taps; i++) {
            // Each tap is a down and an up at the same spot. Nothing runs on the looper between
            // taps, so two taps both land before any posted photo arrives.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Draining the looper here delivers the posted picture callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frame3CaptureSavesTheFramedPhotoAndOffersIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraActivity activity = capture(true);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "foruframes").listFiles();
        assertEquals(1, saved.length);
        // A JPEG file starts with 0xFF 0xD8, the start-of-image marker, so byte 1 shows that the
        // framed picture is stored as JPEG.
        assertEquals((byte) 0xD8, Files.readAllBytes(saved[0].toPath())[1]);
        Bitmap framed = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, framed.getWidth());
        assertEquals(150, framed.getHeight());
        Bitmap bg3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg3);
        // The pixels near the corners must carry bg3's top-left colour and the centre must stay
        // grey, so the frame is drawn over the photo at the photo's own 200 by 150 size.
        assertNear(bg3.getPixel(0, 0), framed.getPixel(2, 2));
        assertNear(bg3.getPixel(0, 0), framed.getPixel(197, 147));
        assertNear(Color.GRAY, framed.getPixel(100, 75));

        // The framed file is then offered through a chooser that wraps ACTION_SEND, with the file
        // URI as the stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void unmountedStorageKeepsAnUnframedPngAndOffersNothing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted, the photo is kept unframed at folder/subfolder/image.jpg in the
        // app's files folder, and no share is started.
        CameraActivity activity = capture(false);

        assertFalse(new File(Environment.getExternalStorageDirectory(), "foruframes").exists());
        Bitmap kept = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "folder/subfolder/image.jpg").getPath());
        assertEquals(200, kept.getWidth());
        assertNear(Color.GRAY, kept.getPixel(1, 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSecondTapBeforeThePhotoArrivesTakesNoSecondPicture() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraActivity activity = capture(false);
        // The first photo has come back, so the next tap takes one; the tap right after it finds
        // the preview stopped.
        tapCapture(activity, 2);
        // That is one picture from capture plus one from the pair of taps. The second tap of the
        // pair adds nothing.
        assertEquals(2, JpegCamera.pictures);
    }

    @Test
    public void aBusyCameraTakesNoPictureAndTheScreenStaysUp() {
        // busy makes every open throw for the whole test. The finally block resets the static so
        // that later tests in the same JVM get a working camera.
        JpegCamera.busy = true;
        try {
            CameraActivity activity = capture(false);
            // Destroying the surface without a camera must not throw either.
            activity.surfaceDestroyed(((SurfaceView) activity.findViewById(R.id.cameraSurfaceView)).getHolder());
            assertEquals(0, JpegCamera.pictures);
            // isFinishing being false means the activity did not close itself because of the
            // failure.
            assertFalse(activity.isFinishing());
        } finally {
            JpegCamera.busy = false;
        }
    }
}
