package dorlalin.ahmed.sciencenewsfeed;

import android.app.Activity;

import dorlalin.ahmed.utility.StartAppUtility;

/**
 * Counts the interstitial ads that the app asks to show.
 */
public class CountingAds extends StartAppUtility
{
    public int Shown;

    public CountingAds(Activity activity)
    {
        super(activity);
    }

    /**
     * Counts the request in place of showing an ad.
     */
    @Override
    public void ShowInterstitialAd()
    {
        Shown++;
    }
}
