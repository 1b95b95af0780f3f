/*
 * App-wide values read by the other utility classes. The package name feeds the store URL here and
 * the SharedPreferences file name in SPManager. The two date patterns drive Utility's date
 * parsers, and PA_LOG_KEY tags Log output.
 */
package dorlalin.ahmed.utility;

public class Configuration
{
    //app specific
    public static String PA_APP_NAME = "Science News";
    public static String PA_PACKAGE_NAME = "dorlalin.ahmed.sciencenewsfeed";
    /**
     * Built once at class initialisation, so reassigning PA_PACKAGE_NAME later does not change
     * this URL.
     */
    public static String PA_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=" + PA_PACKAGE_NAME;

    public static String PA_DB_NAME = "PA_SCIENCENEWSFEED.db";
    public static int PA_DB_VERSION = 1;

    public static String PA_DATE_FORMAT = "MM/dd/yyyy";
    public static String PA_DB_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String PA_LOG_KEY = "SN_APP_LOG";

    public static int RECYCLER_LIST_VISIBLE_THRESHOLD = 2; //trigger auto load more data when scrolling down

    public static String PA_INTENT_NEWS_LINK = "pa_intent_news_link"; //data exchage between activities
}
