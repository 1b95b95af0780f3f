/*
 * Checks two Utility helpers: FormatDate on a full RSS date and on one too short, and
 * SetGridViewHeightBasedOnChildren on a grid whose adapter has no items.
 */
package dorlalin.ahmed.utility;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
    @Test
    public void FormatDate_ReordersAnRssDateAndRejectsAShortOne()
    {
        // The weekday goes last in brackets, the month goes first, and the time and zone are
        // dropped.
        assertEquals("Apr, 21 2017 [Fri,]", Utility.FormatDate("Fri, 21 Apr 2017 14:36:00 GMT"));
        // A date with only three parts gives the empty string.
        assertEquals("", Utility.FormatDate("21 Apr 2017"));
    }

    @Test
    public void SetGridViewHeightBasedOnChildren_GivesAnEmptyGridNoHeight()
    {
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        // Starts at a height of 100, so a 0 afterwards shows the helper set it.
        grid.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
        grid.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new ArrayList<String>()));

        Utility.SetGridViewHeightBasedOnChildren(grid, 2);

        // An empty adapter gives the grid a height of 0.
        assertEquals(0, grid.getLayoutParams().height);
    }
}
