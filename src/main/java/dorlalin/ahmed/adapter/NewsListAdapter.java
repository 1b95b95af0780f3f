/*
 * Feeds the news list view from a list of items that can be swapped later through RefreshList.
 * getView inflates adapter_news_list for each row and fills title, description, formatted date and
 * publisher from the item at that position, while getCount and getItem read the list held at the
 * time of the call.
 */
package dorlalin.ahmed.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dorlalin.ahmed.data.entity.NewsItem;
import dorlalin.ahmed.sciencenewsfeed.R;
import dorlalin.ahmed.utility.Utility;

/**
 * List adapter for news rows: title, description, date and publisher.
 */
public class NewsListAdapter extends BaseAdapter {

    private final Activity activity;
    private List<NewsItem> newsList;

    public NewsListAdapter(Activity activity, List<NewsItem> newsList){
        this.activity = activity;
        this.newsList = newsList;
    }

    /**
     * Shows the given list in place of the one held.
     */
    public void RefreshList(List<NewsItem> newsList) {
        // Only the reference is replaced; the caller's list is read afterwards, not copied.
        this.newsList = newsList;
        // Makes the attached list view ask for the count and rows again; without this call it
        // keeps drawing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; callers go by position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = activity.getLayoutInflater().inflate(R.layout.adapter_news_list, null, true);
        // Rows are read by position, so the position must be below getCount. The date goes through
        // Utility.FormatDate, which turns "Fri, 21 Apr 2017 14:36:00 GMT" into "Apr, 21 2017
        // [Fri,]" (see UtilityTest).
        NewsItem newsItem = newsList.get(position);
        ((TextView) rowView.findViewById(R.id.txtTitle_NewsAdapter)).setText(newsItem.Title);
        ((TextView) rowView.findViewById(R.id.txtDescription_NewsAdapter)).setText(newsItem.Description);
        ((TextView) rowView.findViewById(R.id.txtDate_NewsAdapter)).setText(Utility.FormatDate(newsItem.PublicationDate));
        ((TextView) rowView.findViewById(R.id.txtPublisher_NewsAdapter)).setText(newsItem.Publisher);
        return rowView;
    }
}
