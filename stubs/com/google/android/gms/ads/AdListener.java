// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the ad events a
// listener can receive. No ad is ever served, so none of them is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
