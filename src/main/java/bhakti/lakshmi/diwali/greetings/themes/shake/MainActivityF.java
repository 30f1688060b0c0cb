/*
 * Shows a grid of 24 drawable images and turns a tap on one into a live wallpaper selection. A tap
 * speaks a fixed phrase, decodes that image, hands it to BitmapUpdate, saves the tapped index
 * under "flowerbg" in the default shared preferences, and calls setwall to open the system screen
 * for the HuntFallWallpaper service. onCreate also attaches a banner ad and preloads an
 * interstitial. Pressing back shows that interstitial if it has loaded, and closing it finishes
 * the activity; otherwise back finishes at once. The banner and the text-to-speech engine follow
 * the activity lifecycle through onPause, onResume and onDestroy.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;
import java.util.Random;

public class MainActivityF extends Activity {
	
	/**
	 * Static, so the last tapped grid index lasts for the whole process rather than one activity
	 * instance, and it can be read without a reference to this activity; the click handler writes
	 * it before using it as the mImageIds index.
	 */
	public static int wallpaper_position;
	public static boolean flag_check = true;
	AdView mAdView;
	TextToSpeech tts;
	
	/**
	 * The grid's images. ImageAdapter.getCount returns this length and a tapped position indexes
	 * it directly, so position 0 is R.drawable.p1 and position 23 is R.drawable.p24.
	 */
	public Integer[] mImageIds = {
			R.drawable.p1,
			R.drawable.p2,
			R.drawable.p3,
			R.drawable.p4,
			R.drawable.p5,
			R.drawable.p6,
			R.drawable.p7,
			R.drawable.p8,
			R.drawable.p9,
			R.drawable.p10,
			R.drawable.p11,
			R.drawable.p12,
			R.drawable.p13,
			R.drawable.p14,
			R.drawable.p15,
			R.drawable.p16,
			R.drawable.p17,
			R.drawable.p18,
			R.drawable.p19,
			R.drawable.p20,
			R.drawable.p21,
			R.drawable.p22,
			R.drawable.p23,
			R.drawable.p24
	};
	
	

	private String[] toppings = new String[] { "alligator", "baboon", "bear",
			"bear polar", "bob cat", "buffalo", "bull", "camel",
			"capuchin monkey", "cat", "cheetah", "chimpanzee", "chipmonk",
			"cobra", "cougar", "cow", "coyote", "crocodile", "deer",
			"dinosaur", "dog", "dolphin", "donkey", "elephant", "elk", "fox",
			"frogs", "giraffe", "goat", "golden lion tamarin", "gorilla",
			"guineapig", "hippopotamus", "hoggrunts", "horse", "hyena",
			"jaguar", "kangaroo", "koala", "kitten", "komodo dragon", "lamb",
			"lemur", "leopard", "lion", "lioness", "long hern", "lynx",
			"monkey", "monkey colobus", "monkey howler", "mountain lion",
			"otter", "panda", "panther", "penguin", "pig", "pony",
			"prairiedog", "puma", "raccoon", "rat", "rattlesnake",
			"rhinoceros", "rottweiler dog", "seal", "sheep", "spider monkey",
			"squirrel", "squirrel monkey", "tiger", "warthog", "whale",
			"wildebeest", "wolf", "zebra", "", "", "", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView; requesting one after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.gridlayout);

		//init speech text
		tts = new TextToSpeech(getApplicationContext(), new OnInitListener() {
			@Override
			public void onInit(int status) {
			// The engine starts up asynchronously, so the language can only be set here, and only
			// when start-up did not report ERROR.
			if (status != TextToSpeech.ERROR) {
				tts.setLanguage(Locale.ENGLISH);
				}
			}
		});
		
		//Create an ad.
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		mAdView.setAdSize(AdSize.BANNER);
		// Add a ToastAdListener.
		mAdView.setAdListener(new ToastAdListener(this));

		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
		// The width fills the parent and the height wraps the banner.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, layoutParams);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Start loading the ad.
		mAdView.loadAd(adRequest);
		// Create the interstitialAd and set the adUnitId.
		mInterstitial = new InterstitialAd(this);
		// Defined in res/values/strings.xml
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		// Create ad request.
		AdRequest adRequest1 = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		mInterstitial.loadAd(adRequest1);
		// Reload the interstitial on failure and close the activity once it is closed.
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Each failure starts a fresh load at once, so loading is retried after every
				// failure; back only shows the ad once isLoaded is true.
				super.onAdFailedToLoad(errorCode);
				mInterstitial
						.loadAd(new AdRequest.Builder()
								.build());
			}

			@Override
			public void onAdClosed() {
				// Closing the interstitial ends the activity, so back followed by closing the ad
				// exits just as a plain back would.
				finish();
			}

		});

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
							
						// QUEUE_FLUSH drops any phrase still queued, so rapid taps speak only the
						// newest one.
						tts.speak(
								"Selected Fall Flower Style Applies",
								TextToSpeech.QUEUE_FLUSH, 
								null);
						// Exceptions from decoding or from BitmapUpdate are swallowed, and the
						// preference write and setwall sit in their own try block, so they still
						// run.
						try {
							wallpaper_position = position;
							flag_check = true;
							Random generator = new Random();
							// nextInt(9000) gives a value from 0 to 8999, which is passed along
							// with the bitmap.
							int number = generator.nextInt(9000);
							Bitmap flower = BitmapFactory.decodeResource(
									getResources(),
									mImageIds[wallpaper_position]);
							new BitmapUpdate(flower, number);

							Toast.makeText(MainActivityF.this,
									"SELECTED Flower Applies", Toast.LENGTH_SHORT)
									.show();
						} catch (Exception e) {
						}

						try {

							@SuppressWarnings("unused")
							SharedPreferences settings = PreferenceManager
									.getDefaultSharedPreferences(MainActivityF.this);
							SharedPreferences.Editor editor = PreferenceManager
									.getDefaultSharedPreferences(
											getApplicationContext()).edit();

							// Stored as a string: tapping the third cell gives position 2 and
							// saves "2".
							editor.putString("flowerbg", "" + wallpaper_position);

							// commit writes synchronously, so the index is already stored when
							// setwall opens the wallpaper screen.
							editor.commit(); 
							setwall();

						} catch (Exception e) {
						}
					
			}
		});
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this null is
	 * replaced in onCreate and onKeyDown finds a real object.
	 */
	private InterstitialAd mInterstitial = null;

	@Override
	protected void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume.
		mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
	}

	@Override
	public void onDestroy() {
		// Don't forget to shutdown tts!
		tts.shutdown();
		// The banner is released along with the engine, and both happen before super.onDestroy.
		mAdView.destroy();

		super.onDestroy();
	}

	int exitState = 0;
	int position = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is acted on; the method returns false for every key and never calls
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitState = 11;

			// The activity finishes only when the ad is closed, in onAdClosed, not here.
			if (mInterstitial.isLoaded()) {

				mInterstitial.show();
				position = 100;

			} else {
				finish();
			}
		}

		return false;
	}

	/**
	 * getItem and getItemId return a fixed null and 0, so callers get an item's identity only from
	 * its position, as the click listener does.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater inflater = null;

		public ImageAdapter(Context c) {
			mContext = c;
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return mImageIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;

			// A recycled cell is reused when the grid offers one, and a new one is inflated only
			// otherwise; in both cases the image is set for the new position.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.flowergridview_item, null);
			}

			ImageView imageView = (ImageView) vi.findViewById(R.id.image);
			imageView.setImageResource(mImageIds[position]);
			return vi;
		}

	}

	public void setwall(){
		try {
			Intent sm = null;
			// On API 16 and later, the change-live-wallpaper action opens a preview for a
			// component built from this class's Java package name and HuntFallWallpaper's
			// canonical name; older versions get only the general live wallpaper chooser.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				sm = new Intent();
				sm.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

				sm.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(MainActivityF.class
								.getPackage().getName(),
								HuntFallWallpaper.class
										.getCanonicalName()));
				
				// If no activity handles this intent, startActivityForResult throws and the outer
				// catch opens the chooser instead.
				startActivityForResult(sm, 0);
				sm.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			} else {
				// A missing chooser activity is caught right here, so on older versions it never
				// reaches the outer fallback.
				try {
					Intent sm1 = new Intent();
					sm1.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					startActivity(sm1);
					Toast.makeText(getApplicationContext(),
							"Set Live Wallpaper", Toast.LENGTH_SHORT)
							.show();
				} catch (ActivityNotFoundException e) {
				}
			}
		} catch (Exception e) {
			// No preview screen here: the general chooser instead.
			HuntFallWallpaper.openChooser(this, "Set Live Wallpaper");
		}
	}

}
