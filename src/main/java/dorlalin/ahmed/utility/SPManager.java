/*
 * Wraps one private SharedPreferences file named after the package with typed read and write
 * calls. Each call goes through the activity's application context, so every activity shares the
 * same file. Reads return 0, "" or false for an absent key, which makes a stored zero, empty
 * string or false indistinguishable from a missing key. Writes use commit(), which writes
 * synchronously on the calling thread before returning.
 */
package dorlalin.ahmed.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SPManager
{
	private static final String PA_SP_NAME = Configuration.PA_PACKAGE_NAME + "_sharedpreference";

    private static SharedPreferences GetPreference(Activity activity)
    {
        return activity.getApplicationContext().getSharedPreferences(PA_SP_NAME, Context.MODE_PRIVATE);
    }

	public static int ReadInt(Activity activity, String key)
    {
        return GetPreference(activity).getInt(key, 0);
	}
	
    public static String ReadString(Activity activity, String key)
    {
        return GetPreference(activity).getString(key, "");
	}

    public static boolean ReadBoolean(Activity activity, String key)
    {
        return GetPreference(activity).getBoolean(key, false);
    }

    public static void Save(Activity activity, String key, int value)
    {
        GetPreference(activity)
                .edit()
                .putInt(key, value)
                .commit();
	}
	
    public static void Save(Activity activity, String key, String value)
    {
        GetPreference(activity)
                .edit()
                .putString(key, value)
                .commit();
	}

    public static void Save(Activity activity, String key, boolean value)
    {
        GetPreference(activity)
                .edit()
                .putBoolean(key, value)
                .commit();
    }

    public static void Remove(Activity activity, String key)
    {
        GetPreference(activity)
                .edit()
                .remove(key)
                .commit();
	}
	
	/**
	 * Removes every key in the shared file, including keys saved from other activities.
	 */
	public static void Clear(Activity activity)
	{
        GetPreference(activity)
                .edit()
                .clear()
                .commit();
    }
}
