/*
 * Lists news sources in a spinner: each row, in the closed spinner and in its dropdown alike
 * (BaseAdapter's getDropDownView falls back to getView), is the platform's dropdown text row
 * showing the source's Source field, and getItem hands back the NewsSource at that position.
 */
package dorlalin.ahmed.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dorlalin.ahmed.data.entity.NewsSource;

/**
 * Spinner adapter for news sources; each row shows the source's name.
 */
public class NewsSourceSpinnerAdapter extends BaseAdapter {

    private final Activity activity;
    private List<NewsSource> newsSourceList;

    public NewsSourceSpinnerAdapter(Activity activity, List<NewsSource> newsSourceList){
        this.activity = activity;
        this.newsSourceList = newsSourceList;
    }

    @Override
    public int getCount() {
        return newsSourceList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsSourceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0; the selection is known by position only.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The platform layout's root is a TextView, hence the cast; passing the parent with attach
        // set to false gives the row the parent's layout params without adding it.
        TextView rowView = (TextView) activity.getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        rowView.setText(newsSourceList.get(position).Source);
        return rowView;
    }
}
