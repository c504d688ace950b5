/*
 * Stand-in for the Google Mobile Ads SDK's banner view: a plain view that the layouts size and
 * colour as the banner's place. It keeps the last request it was given and whether it is paused
 * or destroyed; it fetches and draws no ad. Only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK throws if the ad size or unit ID is unset before loadAd; this stub checks neither.
     */
    public void loadAd(AdRequest adRequest) {
        if (!destroyed) {
            request = adRequest;
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        request = null;
    }
}
