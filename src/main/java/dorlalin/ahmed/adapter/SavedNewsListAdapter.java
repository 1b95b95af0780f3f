/*
 * Lists saved news items as rows. Each row shows a title that opens the item's link and a delete
 * icon. Deleting removes the database row, drops the item from the shared list and asks the list
 * view to redraw.
 */
package dorlalin.ahmed.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import dorlalin.ahmed.data.entity.NewsItem;
import dorlalin.ahmed.sciencenewsfeed.R;

public class SavedNewsListAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Holds the caller's list by reference, so a delete removes the item from that same list
     * object.
     */
    private List<NewsItem> newsList;

    public SavedNewsListAdapter(Activity activity, List<NewsItem> newsList){
        this.activity = activity;
        this.newsList = newsList;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each call inflates a new row from the layout and fills it from the item at position.
        View rowView = activity.getLayoutInflater().inflate(R.layout.adapter_saved_news_list, null, true);
        NewsItem newsItem = newsList.get(position);
        TextView tvTitle = (TextView) rowView.findViewById(R.id.txtTitle_SavedNewsAdapter);
        tvTitle.setText(newsItem.Title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsItem.OpenNewsDetails(activity);
            }
        });

        ImageView ivDelete = (ImageView) rowView.findViewById(R.id.ivDelete_SavedNewsAdapter);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database row goes first, matched on the _id column against the item's Id.
                // The in-memory item is removed next, and the notify that follows makes getCount
                // and getView see the shorter list.
                newsItem.Delete(activity, "_id=" + newsItem.Id);
                newsList.remove(newsItem);
                notifyDataSetChanged();
            }
        });
        return rowView;
    }
}
