/*
 * Drives the saved-news and magazine screens the way a user reaches them: the main screen is
 * started against the local feed server, a drawer item is chosen, and the intent it starts is used
 * to build the target activity. The tests then check the rows the adapters give, the database
 * after a delete, and the link sent on to the news details screen.
 */
package dorlalin.ahmed.sciencenewsfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dorlalin.ahmed.data.entity.NewsItem;

@RunWith(RobolectricTestRunner.class)
public class ListActivitiesTest
{
    /**
     * The main screen loads a feed on start, so every test serves a one-item feed.
     */
    @Rule
    public FeedServer _server = new FeedServer(FeedServer.Rss("Comet"));

    /**
     * Chooses a drawer item on the main screen and opens the screen it asks for.
     */
    private static <T extends Activity> T OpenFromDrawer(int id, Class<T> activityClass) throws Exception
    {
        // Waits until the main screen's first load is done, so no loading dialog is left up.
        MainActivity main = FeedServer.StartMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Builds the screen from the intent the main screen started, extras included.
        return FeedServer.Follow(main, activityClass);
    }

    /**
     * Only title and URL are set; the other fields stay at their defaults.
     */
    private static void Save(String title)
    {
        NewsItem item = new NewsItem();
        item.Title = title;
        item.Url = "http://news.example.com/" + title;
        item.Insert(RuntimeEnvironment.getApplication());
    }

    private static String OpenedLink(Activity activity)
    {
        // Takes the latest started intent off Robolectric's queue, so each call sees a new one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen reads the page to show from this extra.
        return intent.getStringExtra("pa_intent_news_link");
    }

    @Test
    public void SavedNews_ListsNewestFirstAndOpensAnItem() throws Exception
    {
        Save("first");
        Save("second");
        SavedNewsListActivity activity = OpenFromDrawer(R.id.nav_saved_news, SavedNewsListActivity.class);

        ListView list = (ListView) activity.findViewById(R.id.lvNews_SavedNewsList);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 shows the later of the two saves, so the list runs newest first.
        View row = list.getAdapter().getView(0, null, list);
        TextView title = (TextView) row.findViewById(R.id.txtTitle_SavedNewsAdapter);
        assertEquals("second", title.getText().toString());

        // A click on the title view, not an item click on the list, opens the item.
        title.performClick();
        assertEquals("http://news.example.com/second", OpenedLink(activity));
    }

    @Test
    public void SavedNews_DeleteRemovesExactlyThatItem() throws Exception
    {
        Save("first");
        Save("second");
        Save("third");
        SavedNewsListActivity activity = OpenFromDrawer(R.id.nav_saved_news, SavedNewsListActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lvNews_SavedNewsList);

        // In newest-first order, row 1 is "second", so "first" and "third" must remain.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivDelete_SavedNewsAdapter).performClick();

        assertEquals(2, list.getAdapter().getCount());
        // Ordered by _id, the rows left come back in insertion order.
        List<NewsItem> saved = new NewsItem().Find(activity, "", "_id");
        assertEquals(2, saved.size());
        assertEquals("first", saved.get(0).Title);
        assertEquals("third", saved.get(1).Title);
    }

    @Test
    public void Magazines_ListsTheCatalogueAndOpensOne() throws Exception
    {
        MagazineListActivity activity = OpenFromDrawer(R.id.nav_science_magazines, MagazineListActivity.class);

        ListView list = (ListView) activity.findViewById(R.id.lvMagazine_MagazineList);
        // The catalogue has 26 entries; position 2 is the one checked below.
        assertEquals(26, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("American Scientist", ((TextView) row.findViewById(R.id.txtName_MagazineAdapter)).getText().toString());

        // An item click on the list, not on a child view, opens the magazine's website.
        list.performItemClick(row, 2, 0);
        assertEquals("http://www.americanscientist.org/", OpenedLink(activity));
    }
}
