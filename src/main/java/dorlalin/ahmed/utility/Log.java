/*
 * Wraps android.util.Log: the untagged form logs at wtf level under Configuration.PA_LOG_KEY, and
 * the tagged form at verbose level.
 */
package dorlalin.ahmed.utility;

import android.content.Context;

public class Log
{
    //print a message in logcat
    public static void PrintLog(Context context, String msg)
    {
        android.util.Log.wtf(Configuration.PA_LOG_KEY, msg);
    }

    public static void PrintLog(Context context, String key, String msg)
    {
        android.util.Log.v(key, msg);
    }
}
