/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad. A loaded request makes it loaded at
 * once; show() has no ad to draw, so the showing ends at once: it is no longer loaded and its
 * listener, if any, is told that the ad closed. Only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad is fetched, so the unit is not needed.
    }

    /**
     * The SDK throws when no ad unit ID was set before loadAd; this stub skips that check.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = adRequest != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
