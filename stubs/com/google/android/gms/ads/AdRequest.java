// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a request for an ad,
// made with its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
