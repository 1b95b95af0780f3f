/*
 * Wraps one StartApp ad object bound to an activity. The constructor initialises the SDK, turns
 * off its launch splash and starts loading an ad right away, so ShowInterstitialAd can succeed on
 * its first call. Each show method calls loadAd afterwards to preload the next ad. The Back, Pause
 * and Resume methods forward to the SDK whatever activity event invokes them.
 */
package dorlalin.ahmed.utility;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartAppUtility
{
    Activity activity;
    StartAppAd startAppAd;

    public StartAppUtility(Activity activity)
    {
        this.activity = activity;

        StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash(); //disables showing splash on app launch.
        startAppAd = new StartAppAd(this.activity);
        startAppAd.loadAd();
    }

    public void ShowInterstitialAd()
    {
        // When no ad has finished loading, nothing is shown this time; the loadAd that follows
        // prepares one for the next call.
        if(startAppAd.isReady())
        {
            startAppAd.showAd();
        }
        startAppAd.loadAd();
    }

    public void ShowSplashAd(Bundle savedInstanceState)
    {
        StartAppAd.showSplash(this.activity, savedInstanceState);
        startAppAd.loadAd();
    }

    public void ShowWaterfallAd()
    {
        startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
        if(startAppAd.isReady())
        {
            startAppAd.showAd();
        }
        else
        {
            startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
            startAppAd.showAd();
        }
        startAppAd.loadAd();
    }

    public void ShowBackAd()
    {
        startAppAd.onBackPressed();
    }

    public void ShowPauseAd()
    {
        startAppAd.onPause();
    }

    public void ShowResumeAd()
    {
        startAppAd.onResume();
    }
}
