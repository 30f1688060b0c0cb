/*
 * Robolectric tests for the live wallpaper's FallEngine, driven through the lifecycle calls in
 * start(). The background follows the "ownkiss" value in "cube2settings": a drawable-style name
 * such as bg35, "shake", or a file path. Sprites come from the "flowerbg" default preference or
 * from BitmapUpdate.bit, and their direction from the settings screen. Each check draws a frame
 * into a fixed 180×320 bitmap and reads pixels, and reads the engine's bubbles and glitter lists
 * directly.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HuntFallWallpaperTest {

    /**
     * The surface size passed to onSurfaceChanged is also the size of frame, so sprite coordinates
     * are frame pixel coordinates.
     */
    static final int W = 180, H = 320;
    final Context app = RuntimeEnvironment.getApplication();
    final Bitmap frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

    @Before
    public void resetFlower() {
        // BitmapUpdate.bit is static and would outlive a test; clearing it stops a bitmap handed
        // in by one test from showing up as the sprites of the next.
        BitmapUpdate.bit = null;
    }

    /** Starts the wallpaper as the system does and returns its visible engine. */
    private HuntFallWallpaper.FallEngine start(String ownkiss) {
        // Stored before the engine exists, so the first frame already uses this background.
        app.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit().putString("ownkiss", ownkiss).commit();
        HuntFallWallpaper.FallEngine engine = (HuntFallWallpaper.FallEngine)
                Robolectric.buildService(HuntFallWallpaper.class).create().get().onCreateEngine();
        // Same order as the system uses: create, surface created, surface changed to W×H, then
        // visible.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, W, H);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Draws a frame and returns the colour of the pixel at the bottom left, below every sprite. */
    private int backgroundColour(HuntFallWallpaper.FallEngine engine) {
        engine.drawFrame(new Canvas(frame));
        // (1, H - 2) sits in the bottom-left corner, where no sprite is drawn.
        return frame.getPixel(1, H - 2);
    }

    private int colourOf(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Puts the largest sprite mid-screen and the others off it, draws a frame and returns the
     * pixel at the largest one's centre. Sprites can be a pixel wide, and the frame's step moves
     * them by a fraction, so only a large one keeps its exact colour at the centre.
     */
    private int spriteColour(HuntFallWallpaper.FallEngine engine) {
        Bubble largest = engine.bubbles.get(0);
        for (Bubble bubble : engine.bubbles) {
            if (bubble.getBitmap().getWidth() > largest.getBitmap().getWidth()) largest = bubble;
            // Moving each sprite to x = -W puts it fully left of the frame, as long as it is
            // narrower than W.
            bubble.setX(-W);
        }
        // The largest sprite goes to (90, 80), inside the frame even after one frame's step.
        largest.setX(W / 2f);
        largest.setY(H / 4f);
        engine.drawFrame(new Canvas(frame));
        return frame.getPixel((int) (largest.getX() + largest.getBitmap().getWidth() / 2f),
                (int) (largest.getY() + largest.getBitmap().getHeight() / 2f));
    }

    @Test
    public void wallpaperDrawsTheChosenBackgroundWithFallingFlowersThatFleeATouch() {
        HuntFallWallpaper.FallEngine engine = start("bg35");
        // "bg35" shows n5; with "flowerbg" unset, the sprites show p1.
        assertEquals(colourOf(R.drawable.n5), backgroundColour(engine));
        assertEquals(colourOf(R.drawable.p1), spriteColour(engine));

        Bubble touched = engine.bubbles.get(0);
        float cx = touched.getX() + touched.getBitmap().getWidth() / 2f;
        float cy = touched.getY() + touched.getBitmap().getHeight() / 2f;
        // Touches the centre of sprite 0; its displacement after five frames is measured from that
        // point.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0));
        for (int i = 0; i < 5; i++) {
            engine.drawFrame(new Canvas(frame));
        }
        float dx = touched.getX() + touched.getBitmap().getWidth() / 2f - cx;
        float dy = touched.getY() + touched.getBitmap().getHeight() / 2f - cy;
        // Falling alone moves a sprite at most about 21 px in 5 frames.
        assertTrue("touched sprite moved " + dx + "," + dy, Math.hypot(dx, dy) > 30);
    }

    @Test
    public void backgroundFollowsOwnkissAsItChanges() throws Exception {
        HuntFallWallpaper.FallEngine engine = start("shake");
        // "shake" shows n1 as the background.
        assertEquals(colourOf(R.drawable.n1), backgroundColour(engine));

        File saved = new File(app.getCacheDir(), "saved.jpg");
        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0, 200, 0));
        try (FileOutputStream out = new FileOutputStream(saved)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit().putString("ownkiss", saved.getPath()).commit();
        // The same engine switches to the saved file on the next frame, without a restart.
        assertEquals(Color.rgb(0, 200, 0), backgroundColour(engine));

        app.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit().putString("ownkiss", "/no/such.jpg").commit();
        // A path that cannot be read falls back to n1.
        assertEquals(colourOf(R.drawable.n1), backgroundColour(engine));
    }

    @Test
    public void spritesShowThePickedFlowerAndFollowTheDirectionSetting() {
        // The value "3" selects flower p4.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("flowerbg", "3").commit();
        HuntFallWallpaper.FallEngine engine = start("bg31");
        assertEquals(colourOf(R.drawable.p4), spriteColour(engine));
        Bubble bubble = engine.bubbles.get(0);
        float y = bubble.getY();
        engine.drawFrame(new Canvas(frame));
        // Falling means y grows from one frame to the next.
        assertTrue(bubble.getY() > y);

        BubbleSettingsActivity settings = Robolectric.buildActivity(BubbleSettingsActivity.class).setup().get();
        @SuppressWarnings("deprecation")
        ListPreference direction = (ListPreference) settings.findPreference("direction");
        assertEquals(Arrays.asList("falling", "rising"), Arrays.asList(direction.getEntryValues()));
        // Changing the preference on the settings screen reverses the running engine on its next
        // frame.
        direction.setValue("rising");
        y = bubble.getY();
        engine.drawFrame(new Canvas(frame));
        assertTrue(bubble.getY() < y);

        Bitmap handed = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        handed.eraseColor(Color.rgb(10, 20, 250));
        // A bitmap in BitmapUpdate.bit overrides the flower preference for a newly started engine.
        BitmapUpdate.bit = handed;
        direction.setValue("falling");
        engine = start("bg31");
        assertEquals(Color.rgb(10, 20, 250), spriteColour(engine));
    }

    @Test
    public void shakeThrowsGlitterThatFadesOnlyWhileShakeIsOn() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        HuntFallWallpaper.FallEngine engine = start("shake");
        // (30, 5, 9.8) is far above gravity alone, so it counts as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {30, 5, 9.8f}).build());
        assertTrue(engine.glitter.size() > 0);
        int trans = engine.glitter.get(0).trans;
        engine.drawFrame(new Canvas(frame));
        // Each frame lowers a glitter piece's trans value.
        assertTrue(engine.glitter.get(0).trans < trans);
        for (int i = 0; i < 25; i++) {
            engine.drawFrame(new Canvas(frame));
        }
        // After 26 frames in all, every piece has faded out and been removed.
        assertEquals(0, engine.glitter.size());

        app.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit().putString("ownkiss", "bg31").commit();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {30, 5, 9.8f}).build());
        // With "bg31" selected, the same shake adds no glitter.
        assertEquals(0, engine.glitter.size());
    }
}
