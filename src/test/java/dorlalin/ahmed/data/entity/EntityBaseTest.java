/*
 * Checks the entity base against the Robolectric database: Insert must leave the id to the
 * database and store null text as empty, and Find must return every row even when they hold more
 * data than a cursor gives in its first window.
 */
package dorlalin.ahmed.data.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntityBaseTest
{
    @Test
    public void Insert_LeavesIdToTheDatabaseAndStoresNullAsEmpty()
    {
        Context context = RuntimeEnvironment.getApplication();
        // The database starts empty in each test, so the ids below begin at 1.
        assertTrue(new NewsItem().Find(context, "", "").isEmpty());

        // The id 42 is ignored by Insert: the rows saved get 1 and 2.
        NewsItem item = new NewsItem(42, "Comet", "http://news.example.com/comet", null, null, "NASA", null);
        item.Insert(context);
        // Inserting the same object twice makes two rows, not an update.
        item.Insert(context);

        // An empty filter with "_id" as the order returns all rows in insertion order.
        List<NewsItem> saved = new NewsItem().Find(context, "", "_id");
        assertEquals(2, saved.size());
        assertEquals(1, saved.get(0).Id);
        assertEquals(2, saved.get(1).Id);
        assertEquals("Comet", saved.get(1).Title);
        // Description was null on insert and reads back as the empty string.
        assertEquals("", saved.get(1).Description);
        assertEquals("NASA", saved.get(1).Publisher);
    }

    @Test
    public void Find_ReadsRowsPastTheCursorsFirstWindow()
    {
        Context context = RuntimeEnvironment.getApplication();
        // Thirty descriptions of 100,000 characters each, about 3 million characters in all, so
        // the rows cannot all sit in the cursor's first window.
        char[] description = new char[100000];
        Arrays.fill(description, 'a');
        for (int i = 0; i < 30; i++)
        {
            new NewsItem(0, "News " + i, "http://news.example.com/" + i, new String(description), null, "NASA", null).Insert(context);
        }

        List<NewsItem> saved = new NewsItem().Find(context, "", "_id");
        assertEquals(30, saved.size());
        // The last row inserted must still be read back whole.
        assertEquals("News 29", saved.get(29).Title);
    }
}
