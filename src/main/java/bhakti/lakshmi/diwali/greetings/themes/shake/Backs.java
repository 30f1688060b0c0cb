/*
 * Shows one of 24 backgrounds (n1 to n24) together with a banner ad and an interstitial ad. The
 * user can step through the backgrounds, share the current one, open the app's store page, or
 * choose the live wallpaper. The field backgroundIndex is the state these actions share. right()
 * moves it, top3() copies the matching raw image to external storage before sending it, and
 * setwall() saves its name in the cube2settings preferences. When an interstitial is ready,
 * setwall() sets pendingAction = 1 so that onAdClosed() opens the wallpaper screen after the ad is
 * dismissed; otherwise it opens that screen at once.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Backs extends Activity {
    Animation anim;
    ImageView image1;
    ImageView image2, image3, image4;

    int counter = 0;
    protected boolean _active = true;
    protected int _splashTime = 1000;
    Animation animation1;
    /**
     * Created and loaded in onCreate. Its listener is the only place where pendingAction is acted
     * on.
     */
    private InterstitialAd mInterstitial = null;
    AdView mAdView;
    GridView mGrid1;
    /**
     * Stays 0 until the back key is pressed, then becomes 66. setwall() calls show() on the
     * interstitial only while this is 0.
     */
    int backKeyState = 0;
    /**
     * Set to 1 by onAdLoaded once the interstitial reports that it is loaded. setwall() checks
     * isLoaded() directly rather than reading this field.
     */
    int load = 0;
    /**
     * Chooses what onAdClosed() does: 1 opens the live wallpaper screen, 2 or 3 start this
     * activity again, and any other value, such as the 233 stored after each close, does nothing.
     */
    int pendingAction = 0;
    /**
     * These initial values are the same as the defaults used when reading cube2settings in
     * onCreate.
     */
    String bg = "bg31";
    String clocks = "clock31";
    /**
     * Index of the shown background: 0 shows n1 and 23 shows n24.
     */
    int backgroundIndex = 0;
    /**
     * uppermain shows the current background image, and upperfg shows the clock overlay chosen
     * from preferences.
     */
    LinearLayout uppermain;
    FrameLayout upperfg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sun);


        uppermain = (LinearLayout) findViewById(R.id.yearbg);
        upperfg = (FrameLayout) findViewById(R.id.yearfg);

        // Create an ad.
        mAdView = new AdView(this);
        // The banner uses the ad_unit_idb string, while the interstitial below uses ad_unit_id.
        mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdListener(new ToastAdListener(this));

        // Add the AdView to the view hierarchy.
        LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // addView appends the banner after the existing children of rootViewGroup.
        layout.addView(mAdView, params);

        // Request an ad.
        mAdView.loadAd(new AdRequest.Builder().build());
        // One interstitial object is reused for the whole activity, and each close starts a new
        // load at the end of onAdClosed().
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new ToastAdListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The result is only recorded in load; the decision to show the ad is made later
                // in setwall().
                if (mInterstitial.isLoaded()) {
                    load = 1;

                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);


            }

            // Resumes the action the ad interrupted, chosen by pendingAction.
            @Override
            public void onAdClosed() {
                // pendingAction values 3 and 2 both start a new instance of this same activity.
                if (pendingAction == 3) {
                    Intent i = new Intent().setClass(Backs.this, Backs.class);
                    Backs.this.startActivity(i);
                }
                if (pendingAction == 2) {
                    Intent i = new Intent().setClass(Backs.this, Backs.class);
                    Backs.this.startActivity(i);
                }
                // Runs the same wallpaper steps as the no-ad branch of setwall(), now that the ad
                // has been dismissed.
                if (pendingAction == 1) {

                    Intent intent = new Intent();
                    {
                        try {
                            //Wallpaper preview for Android 4.1 and later
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // Asks the system to preview HuntFallWallpaper, naming it by this
                                // class's package and the service's canonical class name.
                                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        new ComponentName(Backs.class.getPackage().getName(),
                                                HuntFallWallpaper.class.getCanonicalName()));

                                Backs.this.startActivityForResult(intent, 0);
                                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            }
                            else {
                                // Before 4.1 only the general live wallpaper list can be opened,
                                // and the toast tells the user to pick from it. If no activity
                                // handles the list, the exception is swallowed and nothing opens.
                                try {
                                    Intent intent1 = new Intent();
                                    intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                                    {
                                        Backs.this.startActivity(intent1);
                                    }
                                    Toast.makeText(Backs.this.getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
                                } catch (ActivityNotFoundException anfe) {

                                }
                            }


                        } catch (Exception ex) {
                            // No preview screen here: the general chooser instead.
                            HuntFallWallpaper.openChooser(Backs.this, "Set Live Wallpaper");
                        }
                    }
                }
                // Set to a value that no branch matches, so a later close does nothing unless
                // setwall() sets 1 again.
                pendingAction = 233;
                // A shown interstitial cannot be shown again, so a fresh ad is requested for the
                // next isLoaded() check in setwall().
                mInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });

        // getString returns the given default when a key has never been written, which gives the
        // same values as the field initialisers.
        SharedPreferences ShakePerefs = getSharedPreferences(
                "cube2settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = ShakePerefs.edit();
        bg = ShakePerefs.getString("set_background", "bg31");
        clocks = ShakePerefs.getString("set_clock", "clock31");

        // The view always starts on n1, matching backgroundIndex = 0, whatever set_background
        // holds.
        uppermain.setBackgroundResource(R.drawable.n1);
        image1 = (ImageView) findViewById(R.id.imageview1);
        image1.setOnClickListener(onButtonClick);
        // Picks the overlay from the saved clock name; for example, "clock33" gives bg3. A value
        // outside clock31 to clock35 leaves upperfg with its layout background.
        if (clocks.equals("clock31")) {
            upperfg.setBackgroundResource(R.drawable.bg1);
        }

        if (clocks.equals("clock32")) {
            upperfg.setBackgroundResource(R.drawable.bg2);
        }
        if (clocks.equals("clock33")) {
            upperfg.setBackgroundResource(R.drawable.bg3);
        }
        if (clocks.equals("clock34")) {
            upperfg.setBackgroundResource(R.drawable.bg4);
        }
        if (clocks.equals("clock35")) {
            upperfg.setBackgroundResource(R.drawable.bg5);
        }

        // Hidden right after the overlay is chosen, and nothing in this class sets it visible
        // again.
        upperfg.setVisibility(View.INVISIBLE);


    }

    public void left(View view) {

        try {
            // Tries the store app first through the market: scheme. If no app handles it,
            // startActivity throws and the catch opens the same listing as a web page.
            String strAppLink = "market://details?id=" + getPackageName();
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(strAppLink));
            startActivity(rateIntent);
        } catch (Exception ex) {

            String strAppLink = "https://play.google.com/store/apps/details?id="
                    + getPackageName();
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(strAppLink));
            startActivity(rateIntent);

        }


    }

    /**
     * Advances to the next background and the matching loading image. Since the index goes up
     * before the checks, 22 becomes 23 and shows n24. The press after that resets it to 0 and
     * shows n1, leaving image1 unchanged.
     */
    public void right(View view) {

        // Loading images alternate by index: even indexes up to 18 use loading, odd ones up to 19
        // use loading2, and 20 to 23 all use loading2. For example, index 6 becomes 7, which shows
        // n8 with loading2.
        if (backgroundIndex < 23) {
            backgroundIndex++;

            if (backgroundIndex == 0) {
                uppermain.setBackgroundResource(R.drawable.n1);
                image1.setBackgroundResource(R.drawable.loading);
            } else if (backgroundIndex == 1) {
                uppermain.setBackgroundResource(R.drawable.n2);
                image1.setBackgroundResource(R.drawable.loading2);
            } else if (backgroundIndex == 2) {
                uppermain.setBackgroundResource(R.drawable.n3);
                image1.setBackgroundResource(R.drawable.loading);
            } else if (backgroundIndex == 3) {
                uppermain.setBackgroundResource(R.drawable.n4);
                image1.setBackgroundResource(R.drawable.loading2);
            } else if (backgroundIndex == 4) {
                uppermain.setBackgroundResource(R.drawable.n5);
                image1.setBackgroundResource(R.drawable.loading);
            } else if (backgroundIndex == 5) {
                uppermain.setBackgroundResource(R.drawable.n6);
                image1.setBackgroundResource(R.drawable.loading2);
            } else if (backgroundIndex == 6) {
                uppermain.setBackgroundResource(R.drawable.n7);
                image1.setBackgroundResource(R.drawable.loading);
            } else if (backgroundIndex == 7) {
                uppermain.setBackgroundResource(R.drawable.n8);
                image1.setBackgroundResource(R.drawable.loading2);
            } else if (backgroundIndex == 8) {
                uppermain.setBackgroundResource(R.drawable.n9);
                image1.setBackgroundResource(R.drawable.loading);
            } else if (backgroundIndex == 9) {
                uppermain.setBackgroundResource(R.drawable.n10);
                image1.setBackgroundResource(R.drawable.loading2);
            }


            if (backgroundIndex == 10) {
                uppermain.setBackgroundResource(R.drawable.n11);
                image1.setBackgroundResource(R.drawable.loading);
            } else if (backgroundIndex == 11) {
                uppermain.setBackgroundResource(R.drawable.n12);
                image1.setBackgroundResource(R.drawable.loading2);
            }
            if (backgroundIndex == 12) {
                uppermain.setBackgroundResource(R.drawable.n13);
                image1.setBackgroundResource(R.drawable.loading);

            }
            if (backgroundIndex == 13) {
                uppermain.setBackgroundResource(R.drawable.n14);
                image1.setBackgroundResource(R.drawable.loading2);
            }

            if (backgroundIndex == 14) {
                uppermain.setBackgroundResource(R.drawable.n15);
                image1.setBackgroundResource(R.drawable.loading);
            }
            if (backgroundIndex == 15) {
                uppermain.setBackgroundResource(R.drawable.n16);
                image1.setBackgroundResource(R.drawable.loading2);
            }

            if (backgroundIndex == 16) {
                uppermain.setBackgroundResource(R.drawable.n17);
                image1.setBackgroundResource(R.drawable.loading);
            }
            if (backgroundIndex == 17) {
                uppermain.setBackgroundResource(R.drawable.n18);
                image1.setBackgroundResource(R.drawable.loading2);
            }

            if (backgroundIndex == 18) {
                uppermain.setBackgroundResource(R.drawable.n19);
                image1.setBackgroundResource(R.drawable.loading);
            }
            if (backgroundIndex == 19) {
                uppermain.setBackgroundResource(R.drawable.n20);
                image1.setBackgroundResource(R.drawable.loading2);
            }

            if (backgroundIndex == 20) {
                uppermain.setBackgroundResource(R.drawable.n21);
                image1.setBackgroundResource(R.drawable.loading2);
            }
            if (backgroundIndex == 21) {
                uppermain.setBackgroundResource(R.drawable.n22);
                image1.setBackgroundResource(R.drawable.loading2);
            }
            if (backgroundIndex == 22) {
                uppermain.setBackgroundResource(R.drawable.n23);
                image1.setBackgroundResource(R.drawable.loading2);
            }
            if (backgroundIndex == 23) {
                uppermain.setBackgroundResource(R.drawable.n24);
                image1.setBackgroundResource(R.drawable.loading2);
            }
        } else {
            backgroundIndex = 0;
            uppermain.setBackgroundResource(R.drawable.n1);
        }


    }


    /**
     * Attached to image1 in onCreate. A tap writes "is" = false and "cam" = "1" to the cam
     * preferences, and commit() stores them before returning.
     */
    private View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.imageview1) {
                SharedPreferences ShakePerefs = getSharedPreferences("cam",
                        MODE_PRIVATE);
                SharedPreferences.Editor editor = ShakePerefs.edit();
                editor.putBoolean("is", false);
                editor.putString("cam", "1");
                editor.commit();

            }
        }
    };


    /**
     * Copies the raw bytes of the current background to image.png in external storage, then offers
     * that file through a send chooser. Each call overwrites the same file.
     */
    public void top3(View view) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            // Picks the resource for backgroundIndex; for example, index 5 opens n6. Any index
            // outside 0 to 23 falls back to n1.
            if (backgroundIndex == 0) {
                myInput = getResources().openRawResource(R.drawable.n1);

            } else if (backgroundIndex == 1) {

                myInput = getResources().openRawResource(R.drawable.n2);
            } else if (backgroundIndex == 2) {
                myInput = getResources().openRawResource(R.drawable.n3);
            } else if (backgroundIndex == 3) {
                myInput = getResources().openRawResource(R.drawable.n4);
            } else if (backgroundIndex == 4) {
                myInput = getResources().openRawResource(R.drawable.n5);
            } else if (backgroundIndex == 5) {
                myInput = getResources().openRawResource(R.drawable.n6);
            } else if (backgroundIndex == 6) {
                myInput = getResources().openRawResource(R.drawable.n7);
            } else if (backgroundIndex == 7) {
                myInput = getResources().openRawResource(R.drawable.n8);
            } else if (backgroundIndex == 8) {
                myInput = getResources().openRawResource(R.drawable.n9);
            } else if (backgroundIndex == 9) {
                myInput = getResources().openRawResource(R.drawable.n10);
            } else if (backgroundIndex == 10) {
                myInput = getResources().openRawResource(R.drawable.n11);
            } else if (backgroundIndex == 11) {
                myInput = getResources().openRawResource(R.drawable.n12);
            } else if (backgroundIndex == 12) {
                myInput = getResources().openRawResource(R.drawable.n13);
            } else if (backgroundIndex == 13) {
                myInput = getResources().openRawResource(R.drawable.n14);
            } else if (backgroundIndex == 14) {
                myInput = getResources().openRawResource(R.drawable.n15);
            } else if (backgroundIndex == 15) {
                myInput = getResources().openRawResource(R.drawable.n16);
            } else if (backgroundIndex == 16) {
                myInput = getResources().openRawResource(R.drawable.n17);
            } else if (backgroundIndex == 17) {
                myInput = getResources().openRawResource(R.drawable.n18);
            } else if (backgroundIndex == 18) {
                myInput = getResources().openRawResource(R.drawable.n19);
            } else if (backgroundIndex == 19) {
                myInput = getResources().openRawResource(R.drawable.n20);
            } else if (backgroundIndex == 20) {
                myInput = getResources().openRawResource(R.drawable.n21);
            } else if (backgroundIndex == 21) {
                myInput = getResources().openRawResource(R.drawable.n22);
            } else if (backgroundIndex == 22) {
                myInput = getResources().openRawResource(R.drawable.n23);
            } else if (backgroundIndex == 23) {
                myInput = getResources().openRawResource(R.drawable.n24);
            } else {
                myInput = getResources().openRawResource(R.drawable.n1);
            }
            // When this copy fails, a toast says so and no chooser starts.
            myOutput = new FileOutputStream(new File(
                    Environment.getExternalStorageDirectory(), "image.png"));
            copyFile(myInput, myOutput);
            myInput.close();
            myOutput.flush();
            myOutput.close();

        } catch (Exception e) {
            Log.e("tag", "" + e);
            e.printStackTrace();
            // The copy stopped before its own closes: close both here.
            try {
                if (myInput != null) myInput.close();
                if (myOutput != null) myOutput.close();
            } catch (IOException closing) {
            }
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the copy and closes succeeded; the stream extra points at the same
        // image.png path that was just written.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("image/png");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Greetings From Sample Studio");

        emailIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "image.png")));
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));

    }

    /**
     * Copies in 1024-byte chunks until read() returns -1, writing only the bytes each read filled.
     * For example, a 2500-byte stream is written as 1024, 1024 and 452 bytes. The caller owns both
     * streams and closes them.
     */
    private void copyFile(InputStream myInput, OutputStream myOutput)
            throws IOException {
        byte[] buffer = new byte[1024];
        int length;

        while ((length = myInput.read(buffer)) != -1) {
            myOutput.write(buffer, 0, length);
        }

    }

    /**
     * Asks for confirmation, then saves the current background's name and opens the live wallpaper
     * screen, either at once or after the interstitial closes. Choosing No closes the dialog and
     * changes nothing.
     */
    public void setwall(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you want set This " + getString(R.string.app_name) + " image as live wallpaper");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                {
                    // A failure while saving is ignored, and the wallpaper steps below still run.
                    try {
                        //Writing the chosen background to the preferences
                        SharedPreferences ShakePerefs = getSharedPreferences(
                                "cube2settings", MODE_PRIVATE);
                        SharedPreferences.Editor editor = ShakePerefs.edit();
                        // The stored name is "bg3" followed by the index + 1. For example, index 0
                        // gives "bg31", index 4 gives "bg35" and index 9 gives "bg310".
                        editor.putString("ownkiss", "bg3" + (backgroundIndex + 1));
                        editor.commit();

                    } catch (Exception ex) {
                    }
                }
                // pendingAction is set to 1 even when the ad is not shown because the back key was
                // pressed. In that case the wallpaper screen only opens on a later ad close.
                if (mInterstitial.isLoaded()) {
                    if (backKeyState == 0) {
                        mInterstitial.show();
                    }
                    pendingAction = 1;
                } else {


                    // No ad is ready, so the wallpaper screen opens now, with the same fallbacks
                    // as in onAdClosed().
                    Intent intent = new Intent();
                    {
                        try {
                            //Wallpaper preview for Android 4.1 and later
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        new ComponentName(Backs.class.getPackage().getName(),
                                                HuntFallWallpaper.class.getCanonicalName()));

                                Backs.this.startActivityForResult(intent, 0);
                                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            }
                            else {
                                try {
                                    Intent intent1 = new Intent();
                                    intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                                    {
                                        startActivity(intent1);
                                    }
                                    Toast.makeText(getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
                                } catch (ActivityNotFoundException anfe) {
                                }
                            }


                        } catch (Exception ex) {
                            // No preview screen here: the general chooser instead.
                            HuntFallWallpaper.openChooser(Backs.this, "Set Live Wallpaper");
                        }
                    }

                }
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Handle Cancel

            }
        });
        // The dialog returns at once; all work happens in the Yes handler above.
        builder.show();


    }


    @Override
    protected void onPause() {
        // The banner is paused before the activity's own pause and resumed after the activity's
        // resume, mirroring the lifecycle order.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down. A new banner is created in each
        // onCreate.
        mAdView.destroy();
        super.onDestroy();
    }

    private void userInputHandler() {
        // Plays animation1 on the first image view.
        image1.startAnimation(animation1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity and then sets backKeyState to 66, so setwall() no longer
        // shows the interstitial.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            backKeyState = 66;
        }
        // Returns false for every key, including back, so the event is reported as not consumed.
        return false;
    }

}
