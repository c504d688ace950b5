/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: told when an ad closes. Only the members
 * this app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
