// Stand-in for Google Mobile Ads, which is not served here (see README): no ad ever
// arrives, so none of these callbacks is called by the stand-in.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
