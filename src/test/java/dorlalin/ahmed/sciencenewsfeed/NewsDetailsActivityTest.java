/*
 * Opens the details screen from the first row of the main screen and checks its web view: the page
 * loaded and its progress bar, back moving through the page history before leaving, and the menu's
 * share, save and reload items. Page reads the Robolectric shadow of the web view, so loads, back
 * steps and reloads are counted rather than really made.
 */
package dorlalin.ahmed.sciencenewsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import dorlalin.ahmed.data.entity.NewsItem;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest
{
    /**
     * The link FeedServer.Rss gives its first item.
     */
    private static final String LINK = "http://news.example.com/0";
    @Rule
    public FeedServer _server = new FeedServer(FeedServer.Rss("Comet"));

    /**
     * Taps the first news row of the main screen.
     */
    private static MainActivity TapFirstNews() throws Exception
    {
        MainActivity main = FeedServer.StartMain();
        ListView list = (ListView) main.findViewById(R.id.lvNews_Main);
        // Item click on row 0 starts the details screen for LINK.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return main;
    }

    private static NewsDetailsActivity OpenFirstNews() throws Exception
    {
        // Builds the details screen from the intent the tap started.
        return FeedServer.Follow(TapFirstNews(), NewsDetailsActivity.class);
    }

    private static ShadowWebView Page(NewsDetailsActivity activity)
    {
        return shadowOf((WebView) activity.findViewById(R.id.wvNews_NewsDetails));
    }

    @Test
    public void Details_LoadThePageAndFollowItsProgress() throws Exception
    {
        NewsDetailsActivity activity = OpenFirstNews();

        // The screen loads the link it got in the intent.
        assertEquals(LINK, Page(activity).getLastLoadedUrl());
        // Calls the chrome client's progress callback by hand; the bar must show the same value.
        Page(activity).getWebChromeClient().onProgressChanged((WebView) activity.findViewById(R.id.wvNews_NewsDetails), 40);
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.pbNews_NewsDetails)).getProgress());
    }

    @Test
    public void Back_WalksThePageHistoryBeforeLeaving() throws Exception
    {
        NewsDetailsActivity activity = OpenFirstNews();
        // While the page can go back, back steps back in the page and the screen stays open.
        Page(activity).setCanGoBack(true);

        activity.onBackPressed();
        assertEquals(1, Page(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        Page(activity).setCanGoBack(false);
        // With no history left, back finishes the screen and goBack is not called again.
        activity.onBackPressed();
        assertEquals(1, Page(activity).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void Share_OffersThePageTitleAndUrl() throws Exception
    {
        NewsDetailsActivity activity = OpenFirstNews();

        // Share is handled, so the call returns true.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_news_details)));

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Robolectric's WebView gives the last loaded URL as the page title.
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void Save_StoresThePageInTheDatabase() throws Exception
    {
        NewsDetailsActivity activity = OpenFirstNews();

        // Save stores the page's title and URL as a new NewsItem.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_news_details));

        assertEquals("Saved successfully.", ShadowToast.getTextOfLatestToast());
        List<NewsItem> saved = new NewsItem().Find(activity, "", "");
        assertEquals(1, saved.size());
        // Title and URL are both LINK, since here the title is the last loaded URL.
        assertEquals(LINK, saved.get(0).Title);
        assertEquals(LINK, saved.get(0).Url);
    }

    @Test
    public void Save_WithNoPageTitleStoresNothing() throws Exception
    {
        MainActivity main = TapFirstNews();
        // Cut before the details screen is built, so no page is loaded and the web view has no
        // title.
        FeedServer.CutNetwork();
        NewsDetailsActivity activity = FeedServer.Follow(main, NewsDetailsActivity.class);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_news_details));

        assertEquals("Page not loaded properly.", ShadowToast.getTextOfLatestToast());
        // The failed save leaves the database empty.
        assertTrue(new NewsItem().Find(activity, "", "").isEmpty());
    }

    @Test
    public void Reload_ReloadsThePage() throws Exception
    {
        NewsDetailsActivity activity = OpenFirstNews();

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload_news_details)));

        // Reload reloads the web view once.
        assertEquals(1, Page(activity).getReloadInvocations());
    }
}
