/*
 * Checks BaseActivity's interstitial throttle through its shared static helper and counter: four
 * counted calls show nothing, the fifth shows an ad and resets the counter, and a call with true
 * shows one without touching the count.
 */
package dorlalin.ahmed.sciencenewsfeed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest
{
    @Test
    public void InterstitialAd_ShowsOnTheFifthCountedCallOrWhenOverridden()
    {
        MagazineListActivity activity = Robolectric.buildActivity(MagazineListActivity.class).setup().get();
        CountingAds ads = new CountingAds(activity);
        // Both fields are static, so they are replaced and reset here; values left by another test
        // would shift the count.
        BaseActivity._startAppUtility = ads;
        BaseActivity._interstitialAdCounter = 0;

        for (int i = 0; i < 4; i++)
        {
            activity.ShowInterstitialAd(false);
        }
        assertEquals(0, ads.Shown);
        // Fifth counted call: one ad, and the counter goes back to 0.
        activity.ShowInterstitialAd(false);
        assertEquals(1, ads.Shown);
        assertEquals(0, BaseActivity._interstitialAdCounter);

        activity.ShowInterstitialAd(false);
        // The forced call shows an ad but leaves the counter at the 1 reached by the call before
        // it.
        activity.ShowInterstitialAd(true);
        assertEquals(2, ads.Shown);
        assertEquals(1, BaseActivity._interstitialAdCounter);
    }
}
