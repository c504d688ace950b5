/*
 * Provides two static helpers that the activities call before they show ads: a connectivity check
 * that scans every network the system reports, and a factory for a plain ad request.
 */
package com.renvozo.english.tenses;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;

public class AppConstants {

    /**
     * Returns true if any reported network is in the CONNECTED state. A null manager, a null array
     * or any exception on the way leaves the result false.
     */
    public static boolean IsNetConnected(Context context) {
        boolean isonline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int ij = 0; ij < netInfo.length; ij++) {
                        if (netInfo[ij].getState() == NetworkInfo.State.CONNECTED) {
                            isonline = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isonline;
    }

    public static AdRequest adLoading() {
        return new AdRequest.Builder()
                .build();
    }
}
