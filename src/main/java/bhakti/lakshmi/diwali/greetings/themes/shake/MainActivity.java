/*
 * Runs the main menu screen: it shows a banner ad, keeps one interstitial ad loaded, and routes
 * each navigation tap either straight to its target screen or through the interstitial. When the
 * interstitial is ready, a tap shows it and stores a numeric code in pendingAction. The
 * interstitial's onAdClosed later reads that code, opens the matching screen and reloads the ad. A
 * shake on/off setting is kept in the "cube2settings" preferences under "ownkiss", and the toggle
 * button's label is refreshed from it in onCreate, onPause, onResume and the preference listener.
 * Store links try a market: URI first and fall back to a web URL.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
	private Button mButton1;
	private Button mButton2;
	private Button mButton3;
	private Button mButton4;
	private InterstitialAd mInterstitial = null;
	private Button shakeButton;
	/**
	 * Stays 0 while the screen is active and is set to 11 by the back key; after that, taps skip
	 * show() but still record pendingAction.
	 */
	int exitState = 0;
	/**
	 * Set to 1 once the interstitial reports it has loaded; the tap handlers ask
	 * mInterstitial.isLoaded() directly instead of reading this.
	 */
	int adLoaded = 0;
	/**
	 * Holds which screen to open after the interstitial closes: 1 to 7 are the codes set by the
	 * tap handlers, and onAdClosed resets it to 233, which matches none of them.
	 */
	int pendingAction = 0;
	AdView mAdView;
	/**
	 * Recomputed from the stored preference on every shake-button tap: 0 when the stored value is
	 * "shake", otherwise 1.
	 */
	int shakeOff = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Create the banner ad view
		mAdView = new AdView(this);
		// Set the adunit ID on the ad view
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		// Set an ad size on the ad view
		mAdView.setAdSize(AdSize.BANNER);
		// Set an ad listener on the ad view
		mAdView.setAdListener(new ToastAdListener(MainActivity.this));

		// Get the ad container from the Xml layout
		LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
		// Make a new layout for the ad
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Add the ad to the layout
		layout.addView(mAdView, params);
		// Start loading the ad now
		mAdView.loadAd(new AdRequest.Builder().build());

		// Create the interstitial ad.
		mInterstitial = new InterstitialAd(this);
		// The interstitial uses the ad_unit_id string, while the banner above uses ad_unit_idb.
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		mInterstitial.loadAd(new AdRequest.Builder().build());
		// The anonymous subclass calls super in each override, so ToastAdListener's own behaviour
		// still runs alongside the added logic.
		mInterstitial.setAdListener(new ToastAdListener(MainActivity.this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Records the loaded state in adLoaded only when the ad itself confirms it is
				// ready.
				if (mInterstitial.isLoaded()) {
					adLoaded = 1;
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			// Click handlers set pendingAction after calling show(). Because both run on the main
			// thread, onAdClosed fires only after the handler has returned and the code is already
			// set.
			@Override
			public void onAdClosed() {
				// Open the screen that was chosen before the ad was shown
				if (pendingAction == 1) {
					// Code map: 1 gesture image, 2 Backs, 3 MainActivityF, 4 AppsGallerySocial, 5
					// SMS list, 7 settings, 6 live wallpaper. The checks are separate ifs, but
					// pendingAction holds one value, so at most one branch runs.
					Intent intent = new Intent().setClass(MainActivity.this, GestureImageActivity.class);
					startActivity(intent);
				}
				if (pendingAction == 2) {
					Intent intent = new Intent().setClass(MainActivity.this, Backs.class);
					startActivity(intent);
				}
				if (pendingAction == 3) {
					Intent intent = new Intent().setClass(MainActivity.this, MainActivityF.class);
					startActivity(intent);
				}
				if (pendingAction == 4) {
					Intent intent = new Intent().setClass(MainActivity.this, AppsGallerySocial.class);
					startActivity(intent);
				}
				if (pendingAction == 5) {
					Intent intent = new Intent().setClass(MainActivity.this, SMSAndroidListViewActivity.class);
					startActivity(intent);
				}
				if (pendingAction == 7) {
					Intent intent = new Intent().setClass(MainActivity.this, BubbleSettingsActivity.class);
					startActivity(intent);
				}
				if (pendingAction == 6) {
					Intent intent = new Intent();
					try {
						// On API 16 and later this opens the preview screen for HuntFallWallpaper
						// directly; older versions only have the generic live wallpaper chooser.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
							// The component is built from the Java package of Backs plus the
							// canonical class name of HuntFallWallpaper.
							intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(
									Backs.class.getPackage().getName(), HuntFallWallpaper.class.getCanonicalName()));
							startActivityForResult(intent, 0);
							intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						} else {
							try {
								intent = new Intent();
								intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
								startActivity(intent);
								Toast.makeText(getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT)
										.show();
							} catch (ActivityNotFoundException e) {
							}
						}
					} catch (Exception e) {
						// No preview screen here: the general chooser instead.
						HuntFallWallpaper.openChooser(MainActivity.this, "Set Live Wallpaper");
					}
				}
				// 233 matches no branch above, so a later close without a new tap opens nothing.
				pendingAction = 233;
				// Starts loading the next ad; until it loads, isLoaded() is false and taps open
				// their screens directly.
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}
		});

		// A missing "ownkiss" key reads as "shake", so a first run counts as shake enabled; the
		// branch below then writes that value so it is stored explicitly.
		SharedPreferences shared = getSharedPreferences("cube2settings", MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();

		String power = shared.getString("ownkiss", "shake");

		shakeButton = (Button) findViewById(R.id.moresha);

		if (power.equals("shake")) {
			shakeButton.setText("Disable Shake: Off");
			SharedPreferences.Editor edited = shared.edit();
			edited.putString("ownkiss", "shake");
			edited.commit();
		} else {
			shakeButton.setText("Enable Shake: On");
		}

		mButton1 = (Button) findViewById(R.id.btn_gestureimage);
		mButton4 = (Button) findViewById(R.id.more);

		mButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern in every navigation handler: with an ad ready, show it and leave
				// navigation to onAdClosed; otherwise open the target at once.
				if (mInterstitial.isLoaded()) {
					// Show the ad if it's ready, otherwise open the screen
					// directly.
					if (exitState == 0) {
						// Skipped after the back key has set exitState, but pendingAction is still
						// recorded below.
						mInterstitial.show();
					}
					pendingAction = 1;
				} else {
					Intent intent = new Intent().setClass(MainActivity.this, GestureImageActivity.class);
					startActivity(intent);
				}
			}
		});
		mButton2 = (Button) findViewById(R.id.btn_imagemapgestureview);

		shakeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the stored value on each tap rather than trusting shakeOff, so the toggle
				// follows the preference even if another screen changed it.
				SharedPreferences shared = getSharedPreferences("cube2settings", MODE_PRIVATE);
				SharedPreferences.Editor editor = shared.edit();
				String power = shared.getString("ownkiss", "shake");
				if (power.equals("shake")) {
					shakeOff = 0;
				} else {
					shakeOff = 1;
				}

				// Example: stored "shake" gives shakeOff 0, so this branch writes "bg31"; the next
				// tap reads "bg31", gets shakeOff 1 and writes "shake" back.
				if (shakeOff == 0) {
					shakeButton.setText("Enable Shake: On");
					shakeOff = 1;
					Toast.makeText(getApplicationContext(), "Enable Shake:  Stops", Toast.LENGTH_SHORT).show();
					SharedPreferences shared1 = getSharedPreferences("cube2settings", MODE_PRIVATE);
					SharedPreferences.Editor editor1 = shared1.edit();
					editor1.putString("ownkiss", "bg31");
					// commit() writes synchronously, so the next tap or lifecycle refresh reads
					// the new value.
					editor1.commit();
				} else {
					shakeButton.setText("Disable Shake: Off");
					SharedPreferences shared1 = getSharedPreferences("cube2settings", MODE_PRIVATE);
					SharedPreferences.Editor editor1 = shared1.edit();
					editor1.putString("ownkiss", "shake");
					editor1.commit();
					shakeOff = 0;
					Toast.makeText(getApplicationContext(), "Enable Shake:  Activate", Toast.LENGTH_SHORT).show();
				}
			}
		});

		mButton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mInterstitial.isLoaded()) {
					// Show the ad if it's ready, otherwise open the screen
					// directly.
					if (exitState == 0) {
						mInterstitial.show();
					}
					pendingAction = 2;
				} else {
					Intent intent = new Intent().setClass(MainActivity.this, Backs.class);
					startActivity(intent);
				}
			}
		});

		mButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mInterstitial.isLoaded()) {
					// Show the ad if it's ready, otherwise open the screen
					// directly.
					if (exitState == 0) {
						mInterstitial.show();
					}
					pendingAction = 3;
				} else {
					Intent intent = new Intent().setClass(MainActivity.this, MainActivityF.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Opens the settings screen, using code 7 when the interstitial is shown; the public (View)
	 * signature is the form an XML onClick attribute requires.
	 */
	public void falsettings(View view) {
		if (mInterstitial.isLoaded()) {
			if (exitState == 0) {
				mInterstitial.show();
			}
			pendingAction = 7;
		} else {
			startActivity(new Intent().setClass(MainActivity.this, BubbleSettingsActivity.class));
		}
	}

	/**
	 * Opens this app's own store page; if starting the market: URI throws, for example because no
	 * app handles that scheme, the web URL is used instead.
	 */
	public void nave(View view) {
		String url = "market://details?id=";
		String crossurl = "https://play.google.com/store/apps/details?id=";
		try {
			url = url + getPackageName();
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(url));
			startActivity(marketIntent);
		} catch (Exception e) {
			crossurl = crossurl + getPackageName();
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(crossurl));
			startActivity(marketIntent);
		}

	}

	/**
	 * Same market-then-web fallback as nave, but for a fixed package id instead of this app's.
	 */
	public void frames(View view) {
		String appurl2 = "com.example.ramzan.ramadanphotoframes";
		try {
			String url = "market://details?id=";
			url = url + appurl2;
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(url));
			startActivity(marketIntent);
		} catch (Exception e) {
			String crossurl = "https://play.google.com/store/apps/details?id=";
			crossurl = crossurl + appurl2;
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(crossurl));
			startActivity(marketIntent);
		}
	}

	/**
	 * A missing GaleryList activity is caught and ignored, so the tap then does nothing.
	 */
	public void galery(View view) throws ActivityNotFoundException {
		try {
			Intent intent = new Intent().setClass(MainActivity.this, GaleryList.class);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitState = 11;
			finish();
		}
		return false;
	}

	/**
	 * Builds an exit dialog from the exitpage layout with four animated promo images and exit,
	 * cancel and rate icons; it returns false for every key.
	 */
	public boolean onKeyDown2(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
			View view = inflater.inflate(R.layout.exitpage, null);
			// The dialog uses the NewDialog style; setCancelable(true) lets back or an outside tap
			// close it.
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.NewDialog);
			dialogBuilder.setView(view);
			dialogBuilder.setCancelable(true);

			final AlertDialog alertDialog = dialogBuilder.create();
			Window window2 = alertDialog.getWindow();
			WindowManager.LayoutParams wlp2 = window2.getAttributes();

			ImageView promo1 = (ImageView) view.findViewById(R.id.lefle11);
			ImageView promo2 = (ImageView) view.findViewById(R.id.lefle12);
			ImageView promo3 = (ImageView) view.findViewById(R.id.lefle13);
			ImageView promo4 = (ImageView) view.findViewById(R.id.lefle14);

			// A single Animation instance is started on all four promo views, so they fade in
			// together.
			Animation myFadeInAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.somet);
			promo1.startAnimation(myFadeInAnimation);
			promo2.startAnimation(myFadeInAnimation);
			promo3.startAnimation(myFadeInAnimation);
			promo4.startAnimation(myFadeInAnimation);

			ImageView exitIcon = (ImageView) view.findViewById(R.id.exit);
			ImageView cancelIcon = (ImageView) view.findViewById(R.id.cancel);
			ImageView exit4Icon = (ImageView) view.findViewById(R.id.exit4);
			ImageView rateIcon = (ImageView) view.findViewById(R.id.rate);

			exit4Icon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// finish() only schedules the activity to close, so dismiss() still runs
					// afterwards and closes the dialog.
					finish();
					alertDialog.dismiss();
				}
			});

			rateIcon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

				}
			});

			exitIcon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
					alertDialog.dismiss();
				}
			});

			cancelIcon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			// Each promo opens its store listing through openplay and then closes the dialog.
			promo1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openplay("com.example.ganesha.templelockscreen");
					alertDialog.dismiss();
				}
			});

			promo2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openplay("com.example.roseflowers.themeclocks");
					alertDialog.dismiss();
				}
			});
			promo3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openplay("com.example.ganesha.ganeshsubwaystunts");
					alertDialog.dismiss();
				}
			});
			promo4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openplay("com.example.doodle.glowpaint");
					alertDialog.dismiss();
				}
			});

			// Removes the dimming behind the dialog and centres it; these edits take effect when
			// setAttributes is called further down.
			wlp2.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			wlp2.gravity = Gravity.CENTER;
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					// Looks up the platform's "titleDivider" id by name at runtime; if it is
					// absent the id is 0, findViewById returns null, and the check skips it.
					int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
					View divider = alertDialog.findViewById(dividerId);
					if (divider != null) {
						divider.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			});
			window2.setAttributes(wlp2);

			// A transparent window background leaves only the layout's own drawing visible.
			alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			alertDialog.show();

		}
		return false;
	}

	/**
	 * Opens the store listing for the given package id, trying the market: URI first and the web
	 * URL if starting it throws.
	 */
	void openplay(String appurl) {
		String url = "market://details?id=";
		String crossurl = "https://play.google.com/store/apps/details?id=";
		try {
			url = url + appurl;
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(url));
			startActivity(marketIntent);
		} catch (Exception e) {
			crossurl = crossurl + appurl;
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(crossurl));
			startActivity(marketIntent);
		}
	}

	/**
	 * Opens this app's store listing by passing its package name to searchonPlay.
	 */
	public void world(View view) {

		searchonPlay(getPackageName());
	}

	/**
	 * Same market-then-web fallback as openplay, exposed as a public method.
	 */
	public void searchonPlay(String appurl) {

		String url = "market://details?id=";
		String crossurl = "https://play.google.com/store/apps/details?id=";
		try {
			url = url + appurl;
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(url));
			startActivity(marketIntent);
		} catch (Exception e) {
			crossurl = crossurl + appurl;
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(crossurl));
			startActivity(marketIntent);
		}
	}

	@Override
	protected void onPause() {
		// Refreshes the toggle label from the stored value before the screen is paused.
		SharedPreferences shared = getSharedPreferences("cube2settings", MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		String power = shared.getString("ownkiss", "shake");

		shakeButton = (Button) findViewById(R.id.moresha);

		if (power.equals("shake")) {
			shakeButton.setText("Disable Shake: Off");
		} else {
			shakeButton.setText("Enable Shake: On");
		}
		// The banner is paused before super.onPause(), mirroring onResume, which resumes it after
		// super.onResume().
		mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Refreshes the label on return so that a change made on another screen is shown.
		SharedPreferences shared = getSharedPreferences("cube2settings", MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		String power = shared.getString("ownkiss", "shake");

		shakeButton = (Button) findViewById(R.id.moresha);

		if (power.equals("shake")) {
			shakeButton.setText("Disable Shake: Off");
		} else {
			shakeButton.setText("Enable Shake: On");
		}
		super.onResume();
		mAdView.resume();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is torn down.
		mAdView.destroy();
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences shared, String key) {

		// Ignores the key and the passed instance and re-reads "ownkiss" from "cube2settings" to
		// set the label.
		SharedPreferences shared2 = getSharedPreferences("cube2settings", MODE_PRIVATE);
		SharedPreferences.Editor editor = shared2.edit();
		String power = shared2.getString("ownkiss", "shake");

		shakeButton = (Button) findViewById(R.id.moresha);

		if (power.equals("shake")) {
			shakeButton.setText("Disable Shake: Off");
		} else {
			shakeButton.setText("Enable Shake: On");
		}
	}

	/**
	 * Opens AppsGallerySocial, using code 4 when the interstitial is shown.
	 */
	public void banner(View view) {
		if (mInterstitial.isLoaded()) {
			// Show the ad if it's ready, otherwise open the screen directly.
			if (exitState == 0) {
				mInterstitial.show();
			}
			pendingAction = 4;
		} else {
			startActivity(new Intent().setClass(MainActivity.this, AppsGallerySocial.class));
		}
	}

	/**
	 * Opens the SMS list screen, using code 5 when the interstitial is shown.
	 */
	public void sms2(View view) {
		if (mInterstitial.isLoaded()) {
			// Show the ad if it's ready, otherwise open the screen directly.
			if (exitState == 0) {
				mInterstitial.show();
			}
			pendingAction = 5;
		} else {
			startActivity(new Intent().setClass(MainActivity.this, SMSAndroidListViewActivity.class));
		}
	}

	/**
	 * Opens the live wallpaper flow, using code 6 when the interstitial is shown; otherwise it
	 * runs the same steps as the code 6 branch of onAdClosed.
	 */
	public void setwalls(View view) {
		if (mInterstitial.isLoaded()) {
			// Show the ad if it's ready, otherwise open the wallpaper picker
			// directly.
			if (exitState == 0) {
				mInterstitial.show();
			}
			pendingAction = 6;
		} else {
			Intent intent = new Intent();
			try {
				// API 16+ preselects HuntFallWallpaper. Older versions open the generic chooser.
				// When the preview can't start, the generic chooser opens instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
					intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(
							Backs.class.getPackage().getName(), HuntFallWallpaper.class.getCanonicalName()));
					startActivityForResult(intent, 0);
					intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				} else {
					try {
						intent = new Intent();
						intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						startActivity(intent);
						Toast.makeText(getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
					} catch (ActivityNotFoundException e) {
					}
				}
			} catch (Exception e) {
				// No preview screen here: the general chooser instead.
				HuntFallWallpaper.openChooser(this, "Set Live Wallpaper");
			}
		}
	}

}
