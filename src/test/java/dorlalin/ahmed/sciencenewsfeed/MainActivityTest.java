/*
 * Runs MainActivity end to end against FeedServer, which stands in as the HTTP proxy for every
 * feed URL. The tests cover the first load and source switching, reload, failing, empty and
 * non-feed answers, the no-network dialog, tapping a row, the drawer's share and rate items with
 * their fallbacks, and the back key with the drawer and the ad. Each test changes the server's
 * Body or Status before the load it means to affect, then waits with AwaitLoaded until the loading
 * dialog is gone.
 */
package dorlalin.ahmed.sciencenewsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Two items, so row 1 ("Bees") can be checked apart from row 0.
     */
    @Rule
    public FeedServer _server = new FeedServer(FeedServer.Rss("Comet", "Bees"));

    private static String Text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView NewsList(MainActivity activity)
    {
        return (ListView) activity.findViewById(R.id.lvNews_Main);
    }

    private static void ChooseInDrawer(MainActivity activity, int id)
    {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void Start_ListsTheFirstSourcesNews() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();

        Spinner spinner = (Spinner) activity.findViewById(R.id.spnNewsSource_Main);
        // Fifteen sources, and the first is selected on start.
        assertEquals(15, spinner.getCount());
        assertEquals(0, spinner.getSelectedItemPosition());
        // The latest dialog is the loading dialog; by now it must be closed.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Collecting news from ScienceDaily.com", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        // Through the proxy the server sees the full feed URL, so the first source's address can
        // be matched.
        assertEquals("http://feeds.sciencedaily.com/sciencedaily?format=xml", _server.Requests.get(0));

        ListView list = NewsList(activity);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Bees", Text(row, R.id.txtTitle_NewsAdapter));
        assertEquals("About Bees", Text(row, R.id.txtDescription_NewsAdapter));
        // The feed's pubDate shown through Utility.FormatDate.
        assertEquals("Apr, 21 2017 [Fri,]", Text(row, R.id.txtDate_NewsAdapter));
        // The publisher comes from the chosen source, not from the feed.
        assertEquals("ScienceDaily.com", Text(row, R.id.txtPublisher_NewsAdapter));
    }

    @Test
    public void ChoosingASource_ReplacesTheNewsWithItsOwn() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();
        // Set before the selection, so the load it starts gets the one-item feed.
        _server.Body = FeedServer.Rss("Moon");

        ((Spinner) activity.findViewById(R.id.spnNewsSource_Main)).setSelection(3);
        FeedServer.AwaitLoaded();

        // One request for the start and one for the new source.
        assertEquals(2, _server.Requests.size());
        assertEquals("http://rss.nytimes.com/services/xml/rss/nyt/Science.xml", _server.Requests.get(1));
        ListView list = NewsList(activity);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Moon", Text(row, R.id.txtTitle_NewsAdapter));
        // The publisher follows the new source.
        assertEquals("NYTimes.com", Text(row, R.id.txtPublisher_NewsAdapter));
    }

    @Test
    public void Reload_LoadsTheCurrentSourceAgain() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();
        // The reload must show the new three-item answer.
        _server.Body = FeedServer.Rss("Comet", "Bees", "Fish");

        // The reload item is handled, so the call returns true.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload_main)));
        FeedServer.AwaitLoaded();

        assertEquals(2, _server.Requests.size());
        // The reload asks again for the same URL as the start.
        assertEquals(_server.Requests.get(0), _server.Requests.get(1));
        assertEquals(3, NewsList(activity).getAdapter().getCount());
    }

    @Test
    public void FailingFeed_ClosesTheDialogAndSaysSo() throws Exception
    {
        String error = "An error occurred while collecting news from ScienceDaily.com. Please try again.";
        // An HTTP 500 for the very first load.
        _server.Status = 500;
        MainActivity activity = FeedServer.StartMain();
        // The failure closes the loading dialog and shows this toast.
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        _server.Status = 200;
        // A 200 answer whose body is not a feed must also count as a failure.
        _server.Body = "<html><body>Not a feed</body></html>";
        // Clears the first toast, so the check below can only pass on a new one.
        ShadowToast.reset();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload_main));
        FeedServer.AwaitLoaded();

        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // After the failed reload the list holds no rows.
        assertEquals(0, NewsList(activity).getAdapter().getCount());
    }

    @Test
    public void EmptyFeed_LeavesTheListWithNoHeight() throws Exception
    {
        // A feed with no items.
        _server.Body = FeedServer.Rss();
        MainActivity activity = FeedServer.StartMain();

        assertEquals(0, NewsList(activity).getAdapter().getCount());
        // With no rows, the list's height is set to 0.
        assertEquals(0, NewsList(activity).getLayoutParams().height);
    }

    @Test
    public void NoNetwork_ShowsTheMessageAndLoadsNothing() throws Exception
    {
        // Cut before the start, so the first load finds no network.
        FeedServer.CutNetwork();
        MainActivity activity = FeedServer.StartMain();

        // Instead of a load, the custom message dialog shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tvMessage_CustomMessageDialog)).getText().toString()
                .startsWith("Network connection is not available."));
        dialog.findViewById(R.id.btnOk_CustomMessageDialog).performClick();
        assertFalse(dialog.isShowing());
        // Nothing reached the server and no rows were added.
        assertTrue(_server.Requests.isEmpty());
        assertEquals(0, NewsList(activity).getAdapter().getCount());

        // The drawer's share item also checks the network: it shows the dialog again and starts
        // nothing.
        ChooseInDrawer(activity, R.id.nav_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void TappingANewsRow_OpensItsDetails() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();

        ListView list = NewsList(activity);
        // Position 1 is the second feed item, whose link ends in /1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://news.example.com/1", intent.getStringExtra("pa_intent_news_link"));
    }

    @Test
    public void DrawerShare_OffersTheAppsStoreUrl() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();

        ChooseInDrawer(activity, R.id.nav_share);

        // The share item starts a chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Science News", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=dorlalin.ahmed.sciencenewsfeed",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void DrawerRate_OpensTheMarket() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();

        ChooseInDrawer(activity, R.id.nav_rate);

        // Rate first tries the market URL for the app's package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=dorlalin.ahmed.sciencenewsfeed", intent.getDataString());
    }

    @Test
    public void Rate_FallsBackToTheWebStoreThenToAToast() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();
        // From here on, starting an intent that nothing resolves fails, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String storeUrl = "https://play.google.com/store/apps/details?id=dorlalin.ahmed.sciencenewsfeed";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store URL resolves, so the market intent fails and rate falls back to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        ChooseInDrawer(activity, R.id.nav_rate);
        assertEquals(storeUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        // With the browser gone, both intents fail, nothing starts and a toast is shown.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(web, "browser");
        ChooseInDrawer(activity, R.id.nav_rate);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void Back_ClosesTheDrawerFirstThenShowsTheAdAndLeaves() throws Exception
    {
        MainActivity activity = FeedServer.StartMain();
        CountingAds ads = new CountingAds(activity);
        // The ad helper is static, so swapping it in here makes ads.Shown count this activity's
        // ads.
        BaseActivity._startAppUtility = ads;
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);

        // The first back press only closes the drawer, and it closes animated.
        activity.onBackPressed();
        for (int i = 0; i < 100; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Each round advances the main looper one frame and lets the drawer move on, until the
            // close animation ends.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        assertEquals(0, ads.Shown);

        // With the drawer shut, back shows one ad and finishes the activity.
        activity.onBackPressed();
        assertEquals(1, ads.Shown);
        assertTrue(activity.isFinishing());
    }
}
