package dorlalin.ahmed.sciencenewsfeed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dorlalin.ahmed.utility.StartAppUtility;

/**
 * Base activity.
 */
public class BaseActivity extends AppCompatActivity
{
    // <editor-fold desc="Properties">
    /**
     * Activity object.
     */
    protected Activity _activity;

    /**
     * Context object.
     */
    protected Context _context;

    /**
     * Utility object for Start app advertisement network works.
     */
    protected static StartAppUtility _startAppUtility;

    /**
     * Interstitial ad counter.
     */
    protected static int _interstitialAdCounter = 0;
    // </editor-fold>

    // <editor-fold desc="Events & Delegates">

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _activity = this;
        _context = this;
    }
    // </editor-fold>

    // <editor-fold desc="Protected Methods">

    /**
     * Shows interstitial ad, either at once or on every fifth call.
     */
    protected void ShowInterstitialAd(boolean overrideInterstitialAdCounter)
    {
        // Showing an ad always skips and keeps the counter. _startAppUtility is static and
        // assigned in MainActivity, so it is null until that activity has been created.
        if(overrideInterstitialAdCounter)
        {
            _startAppUtility.ShowInterstitialAd();
        }
        else
        {
            // The counter is static and shared by all activities: calls one to four only increment
            // it, and the fifth call shows the ad and resets it to 0.
            if (_interstitialAdCounter >= 4)
            {
                _startAppUtility.ShowInterstitialAd();

                _interstitialAdCounter = 0;
            }
            else
            {
                _interstitialAdCounter++;
            }
        }
    }
    // </editor-fold>
}
