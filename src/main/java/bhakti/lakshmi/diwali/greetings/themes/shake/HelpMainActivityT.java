/*
 * Shows a help screen whose layout follows the language name passed as "paramName". It then adds a
 * banner ad to that layout's rootViewGroup and prepares an interstitial. The interstitial is
 * requested only when Back is pressed, just before finish(), and its listener shows it as soon as
 * it loads. When the banner exists, it follows the activity's pause, resume and destroy calls.
 */
package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HelpMainActivityT extends Activity {
	AdView mAdView;

	InterstitialAd mInterstitial=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.helps);
		Bundle bl=getIntent().getExtras();
		// Without extras only the default layout is shown and no ads are created, so mAdView and
		// mInterstitial stay null. An unknown language name keeps the default layout but still gets ads.
		if(bl!=null)
		{
			String language=bl.getString("paramName");
			// Eight names pick a translated layout. The match is exact and case sensitive, so
			// "tamil", for example, keeps the default helps layout.
			if(language.equals("Telugu"))
			{
				setContentView(R.layout.telugu);
			}
			else if(language.equals("Bangla"))
			{
				setContentView(R.layout.bengali);
			}
			else if(language.equals("Gujarati"))
			{
				setContentView(R.layout.gujaranth);
			}
			else if(language.equals("Tamil"))
			{
				setContentView(R.layout.tamil);
			}
			else if(language.equals("Oriya"))
			{
				setContentView(R.layout.oriya);
			}
			else if(language.equals("Kannada"))
			{
				setContentView(R.layout.kanada);
			}
			else if(language.equals("Malayalam"))
			{
				setContentView(R.layout.malayalam);
			}
			else if(language.equals("Punjabi"))
			{
				setContentView(R.layout.punjab);
			}
			mAdView = new AdView(this);
	        mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
	        mAdView.setAdSize(AdSize.BANNER);
	        mAdView.setAdListener(new ToastAdListener(this));
	        // Every layout reachable here, the default one included, must contain a LinearLayout
	        // with id rootViewGroup for the banner to be added.
	        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.rootViewGroup);
	        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
	                                                                         RelativeLayout.LayoutParams.MATCH_PARENT,
	                                                                         RelativeLayout.LayoutParams.WRAP_CONTENT);
	        
	        linearLayout.addView(mAdView, lp);
	        mAdView.loadAd(new AdRequest.Builder().build());

	        mInterstitial = new InterstitialAd(this);
	        mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	        // The subclassed listener keeps ToastAdListener's behaviour through its super calls
	        // and adds an immediate show() once the ad has loaded.
	        mInterstitial.setAdListener(new ToastAdListener(this){
	            @Override
	            public void onAdLoaded() {
	                super.onAdLoaded();
	                if (mInterstitial.isLoaded()) {
	                    mInterstitial.show();
	                }
	            }
	            @Override
	            public void onAdFailedToLoad(int errorCode) {

	                super.onAdFailedToLoad(errorCode);

	            }


	        });

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(mInterstitial!=null)
				mInterstitial.loadAd(new AdRequest.Builder().build());
			finish();
		}
		
		// Returns false for every key, Back included, so the event is reported as not consumed.
		return false;
	}

	@Override
	protected void onPause() {
		// The banner is paused before super and destroyed before super, but resumed after super.
		// Each step is skipped when no extras were given and the banner was never created.
		if(mAdView!=null)
			mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mAdView!=null)
			mAdView.resume();
	}

	@Override
	protected void onDestroy() {
		if(mAdView!=null)
			mAdView.destroy();
		super.onDestroy();
	}

}
