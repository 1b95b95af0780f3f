/*
 * Parses, formats and sizes views. The date and number parsers catch every exception: dates fall
 * back to the current time and numbers to zero, so a bad value cannot be told from a real now or
 * 0. The height helpers measure adapter items, write an explicit pixel height into the view's
 * layout params and request a new layout. Expand and Collapse animate a LinearLayout's height over
 * a duration scaled by screen density.
 */
package dorlalin.ahmed.utility;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utility
{
	/**
	 * Uses the default locale and time zone. SimpleDateFormat is lenient by default, so a month of
	 * 13 rolls over into January of the following year instead of failing.
	 */
	public static Date ParseDate(String input)//MM/dd/yyyy
	{
		SimpleDateFormat df = new SimpleDateFormat(Configuration.PA_DATE_FORMAT);
		java.util.Date date;
		try
		{
			date = df.parse(input);
		} 
		catch (Exception e)
		{
			date = new Date();
		}
		return date;
	}

    /**
     * Same fallback as ParseDate, with the 24-hour HH field and the device's default time zone.
     */
    public static Date ParseDateForDb(String input)//yyyy-MM-dd HH:mm:ss
    {
        SimpleDateFormat df = new SimpleDateFormat(Configuration.PA_DB_DATE_FORMAT);
        java.util.Date date;
        try
        {
            date = df.parse(input);
        }
        catch (Exception e)
        {
            date = new Date();
        }
        return date;
    }

    public static String FormatDate(String input) //Fri, 21 Apr 2017 14:36:00 GMT
    {
        // Expects an RFC-style date such as "Fri, 21 Apr 2017 14:36:00 GMT", giving "Apr, 21 2017
        // [Fri,]"; the year is words[3], and the weekday keeps its comma.
        String[] words = input.split(" ");

        // Fewer than six space-separated words, such as a date without time or zone, gives "".
        if(words.length < 6)
            return "";

        return (words[2] + ", " + words[1] + " " + words[3] + " [" + words[0] + "]");
    }

    /**
     * Null, empty, non-numeric or out-of-int-range text all return 0. Integer.parseInt does not
     * trim, so " 5" also gives 0.
     */
    public static int ParseInt(String number)
	{
        int i = 0;
        if (number == null || number.equals(""))
            return 0;

        try
        {
            i = Integer.parseInt(number);
        }
        catch (Exception e)
        {
        }
        return i;
	}

    /**
     * Double.parseDouble trims whitespace, so " 2.5 " gives 2.5; null, empty or unparseable text
     * gives 0.0.
     */
    public static double ParseDouble(String number)
    {
        double d = 0.0;
        if (number == null || number.equals(""))
            return d;

        try
        {
            d = Double.parseDouble(number);
        }
        catch (Exception e)
        {
        }
        return d;
    }
	
	/**
	 * "1" or "true" in any casing gives true; anything else, such as "yes" or "0", gives false.
	 */
	public static boolean ParseBoolean(String value)
	{
		return (value.equals("1") || value.toLowerCase().equals("true")) ? true : false ;
	}
	
	public static String ParseEditTextToString(EditText et)
	{
		return et.getText().toString().isEmpty() ? "" : et.getText().toString();
	}

    /**
     * Null and the text "null" in any casing both become "", so JSONObject.NULL, whose toString is
     * "null", maps to "".
     */
    public static String ParseString(Object str)
    {
        return (str == null || str.toString().toLowerCase().equals("null")) ? "" : str.toString();
    }

    /**
     * Null or zero-length input returns "" without decoding. The String constructor replaces
     * invalid UTF-8 sequences rather than throwing.
     */
    public static String ParseByteToString(byte[] data)
    {
        String response = "";
        if(data != null && data.length > 0)
        {
            try
            {
                response = new String(data, "UTF-8"); // for UTF-8 encoding 
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Groups thousands with no decimals: 1234567 gives "1,234,567" and -1500 gives "-1,500".
     */
    public static String ToCommaSeparatedAmount(int amount)
    {
        String str = "";
        if(amount == 0)
        {
            str = "0";
        }
        else
        {
            DecimalFormat formatter = new DecimalFormat("#,###");
            str = formatter.format(amount);
        }
        return str;
    }

    public static String ToCommaSeparatedAmount(double amount)
    {
        String str = "";
        if(amount == 0)
        {
            str = "0";
        }
        else
        {
            // Always two decimals and a leading zero: 0.5 becomes "0.50" and 1234.5 becomes
            // "1,234.50".
            DecimalFormat formatter = new DecimalFormat("#,##0.00");
            // DecimalFormat rounds HALF_EVEN by default, so 0.125 becomes "0.12".
            str = formatter.format(amount);
        }
        return str;
    }

    /**
     * Builds every row through getView with no recycled view and sums their measured heights plus
     * the dividers. Width is capped at the list's current width, so before layout, when getWidth()
     * is 0, rows are measured at zero width.
     */
    public static int GetListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            // pre-condition
            return 0;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        // Adds one divider between each pair of items, and none when there are no items.
        totalHeight += listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);

        // For example, 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304.
        return totalHeight;
    }

    /**
     * The list must already have layout params, which a view gets once it has a parent.
     */
    public static void SetListViewHeightBasedOnChildren(ListView listView)
    {
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.height = Utility.GetListViewHeightBasedOnChildren(listView);
        listView.setLayoutParams(lp);
        listView.requestLayout();
    }

    public static void SetGridViewHeightBasedOnChildren(GridView gridView, int columns)
    {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter != null)
        {
            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.AT_MOST);
            // Item count divided by columns, rounded up: 7 items in 3 columns give 3 rows.
            int rows = (int) Math.ceil((float) adapter.getCount() / columns);
            for (int i = 0; i < rows; i++)
            {
                View listItem = adapter.getView(i, null, gridView);
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            lp.height = totalHeight + (1 * Math.max(0, adapter.getCount() - 1));
            gridView.setLayoutParams(lp);
            gridView.requestLayout();
        }
    }

    public static void Expand(final LinearLayout layout)
    {
        // Targets the last measured height, so the layout must have been measured before. The
        // duration is height over density: 300 px at density 2.0 gives 150 ms.
        final int targetHeight = layout.getMeasuredHeight();

        layout.getLayoutParams().height = targetHeight;
        layout.setVisibility(View.VISIBLE);

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // The final frame switches to WRAP_CONTENT, so the expanded layout still resizes
                // when its content changes later.
                layout.getLayoutParams().height = interpolatedTime == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
                layout.requestLayout();
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targetHeight / layout.getContext().getResources().getDisplayMetrics().density));
        layout.startAnimation(a);
    }

    public static void Collapse(final LinearLayout layout)
    {
        final int initialHeight = layout.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {

                // The last frame hides the view with GONE instead of setting height 0; the layout
                // params keep the height from the previous frame.
                if(interpolatedTime == 1)
                {
                    layout.setVisibility(View.GONE);
                }
                else
                {
                    // For example, an initial 200 px at interpolatedTime 0.25 gives 200 - 50 = 150
                    // px.
                    layout.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    layout.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int)(initialHeight / layout.getContext().getResources().getDisplayMetrics().density));
        layout.startAnimation(a);
    }
}
