package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * The app's live wallpaper: the chosen background with flowers falling or rising over it as
 * Bubble sprites that bounce away from touches, and a burst of glitter on a shake while shake is
 * on.
 */
public class HuntFallWallpaper extends WallpaperService {

	static final int BUBBLES = 8;
	static final int GLITTER = 30;
	/** A shake is an acceleration this far above gravity. */
	static final float SHAKE_ACCELERATION = 2.0f * SensorManager.GRAVITY_EARTH;

	@Override
	public Engine onCreateEngine() {
		return new FallEngine();
	}

	/**
	 * For a screen whose preview of this wallpaper can't start: opens the general live wallpaper
	 * chooser with the given hint, or says that there is none.
	 */
	static void openChooser(Context context, String hint) {
		try {
			context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
			Toast.makeText(context.getApplicationContext(), hint, Toast.LENGTH_SHORT).show();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context.getApplicationContext(), "No live wallpaper chooser found", Toast.LENGTH_SHORT).show();
		}
	}

	class FallEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener,
			SensorEventListener {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				draw();
			}
		};
		private final Random random = new Random();
		private final Paint paint = new Paint();
		final ArrayList<Bubble> bubbles = new ArrayList<Bubble>();
		final ArrayList<GlitterSnow> glitter = new ArrayList<GlitterSnow>();
		private final Bitmap[] glitterImages = new Bitmap[24];
		private SharedPreferences settings;
		private SharedPreferences defaults;
		private SensorManager sensorManager;
		private boolean visible = false;
		private boolean listening = false;
		private int width, height;
		private float touchX, touchY;
		Bitmap background;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			settings = getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
			defaults = PreferenceManager.getDefaultSharedPreferences(HuntFallWallpaper.this);
			settings.registerOnSharedPreferenceChangeListener(this);
			defaults.registerOnSharedPreferenceChangeListener(this);
			sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			for (int i = 0; i < glitterImages.length; i++) {
				glitterImages[i] = Bitmap.createScaledBitmap(decodeDrawable("p" + (i + 1)), 16, 16, true);
			}
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			settings.unregisterOnSharedPreferenceChangeListener(this);
			defaults.unregisterOnSharedPreferenceChangeListener(this);
			visible = false;
			listenForShake();
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			this.height = height;
			loadBackground();
			makeBubbles();
			draw();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			listenForShake();
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			listenForShake();
			if (visible) {
				draw();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			if ("ownkiss".equals(key)) {
				loadBackground();
				listenForShake();
			} else if ("flowerbg".equals(key)) {
				makeBubbles();
			}
		}

		/**
		 * A touch marks the sprites under it; they then move away from the touch point until they
		 * settle.
		 */
		@Override
		public void onTouchEvent(MotionEvent event) {
			touchX = event.getX();
			touchY = event.getY();
			for (Bubble bubble : bubbles) {
				if (touchX >= bubble.getX() && touchX <= bubble.getX() + bubble.getBitmap().getWidth()
						&& touchY >= bubble.getY() && touchY <= bubble.getY() + bubble.getBitmap().getHeight()) {
					bubble.setTouched(true);
				}
			}
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			if (Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
				for (int i = 0; i < GLITTER; i++) {
					GlitterSnow snow = new GlitterSnow();
					snow.set(random.nextFloat() * width, random.nextFloat() * height,
							random.nextFloat() * 16 - 8, random.nextFloat() * 16 - 8, random.nextInt(glitterImages.length));
					glitter.add(snow);
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		/**
		 * The accelerometer is listened to only while shake is on and the wallpaper is visible.
		 */
		private void listenForShake() {
			boolean shake = visible && "shake".equals(settings.getString("ownkiss", "shake"));
			if (shake && !listening) {
				listening = sensorManager.registerListener(this,
						sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
			} else if (!shake && listening) {
				sensorManager.unregisterListener(this);
				listening = false;
			}
		}

		/**
		 * "ownkiss" picks the background: "bg3N" (from Backs) is nN, "shake" is n1, anything else
		 * is the path of a saved picture, with n1 when it can't be decoded.
		 */
		void loadBackground() {
			if (width == 0 || height == 0) {
				return;
			}
			String choice = settings.getString("ownkiss", "shake");
			Bitmap picture = null;
			if (choice.startsWith("bg3")) {
				picture = decodeDrawable("n" + choice.substring(3));
			} else if (!choice.equals("shake")) {
				picture = BitmapFactory.decodeFile(choice);
			}
			if (picture == null) {
				picture = BitmapFactory.decodeResource(getResources(), R.drawable.n1);
			}
			background = Bitmap.createScaledBitmap(picture, width, height, true);
		}

		/**
		 * The flower is the one MainActivityF handed over in BitmapUpdate, else its "flowerbg"
		 * position among p1..p24.
		 */
		void makeBubbles() {
			if (width == 0 || height == 0) {
				return;
			}
			Bitmap flower = BitmapUpdate.bit;
			if (flower == null) {
				flower = decodeDrawable("p" + (Integer.parseInt(defaults.getString("flowerbg", "0")) + 1));
			}
			bubbles.clear();
			for (int i = 0; i < BUBBLES; i++) {
				bubbles.add(new Bubble(flower, height, width));
			}
		}

		private Bitmap decodeDrawable(String name) {
			int id = getResources().getIdentifier(name, "drawable", getPackageName());
			return id == 0 ? null : BitmapFactory.decodeResource(getResources(), id);
		}

		/**
		 * Draws one frame on the surface and, while visible, asks for the next.
		 */
		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null) {
					drawFrame(canvas);
				}
			} finally {
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, 40);
			}
		}

		/**
		 * Moves every sprite and particle one step and draws them over the background.
		 */
		void drawFrame(Canvas canvas) {
			if (background != null) {
				canvas.drawBitmap(background, 0, 0, null);
			}
			boolean falling = !"rising".equals(defaults.getString("direction", "falling"));
			for (Bubble bubble : bubbles) {
				if (bubble.isTouched()) {
					bubble.handleTouched(touchX, touchY);
				} else {
					bubble.handleFalling(falling);
				}
				bubble.drawLeaf(canvas, paint);
			}
			Iterator<GlitterSnow> it = glitter.iterator();
			while (it.hasNext()) {
				GlitterSnow snow = it.next();
				snow.x += snow.vx;
				snow.y += snow.vy;
				snow.trans -= 10;
				if (snow.trans <= 0) {
					it.remove();
				} else {
					paint.setAlpha(snow.trans);
					canvas.drawBitmap(glitterImages[snow.imgNo], snow.x, snow.y, paint);
				}
			}
			paint.setAlpha(255);
		}
	}
}
