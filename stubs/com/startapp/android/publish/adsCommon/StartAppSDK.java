/*
 * Stand-in for the StartApp ad SDK, which no registry serves and which is not rebuilt here: it
 * lets the app's code run and starts nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK
{
    public static void init(Activity activity, String appId, boolean returnAds)
    {
    }
}
