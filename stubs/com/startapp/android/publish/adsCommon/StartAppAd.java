/*
 * Stand-in for the StartApp interstitial ad, which no registry serves and which is not rebuilt
 * here: loadAd makes it ready and showAd uses that up, showing nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd
{
    public enum AdMode
    {
        OFFERWALL
    }

    private boolean ready;

    public StartAppAd(Context context)
    {
    }

    public static void disableSplash()
    {
    }

    /**
     * Shows nothing here; StartApp shows a splash ad.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState)
    {
    }

    public void loadAd()
    {
        ready = true;
    }

    public void loadAd(AdMode adMode)
    {
        ready = true;
    }

    public boolean isReady()
    {
        return ready;
    }

    public void showAd()
    {
        ready = false;
    }

    public void onBackPressed()
    {
    }

    public void onPause()
    {
    }

    public void onResume()
    {
    }
}
