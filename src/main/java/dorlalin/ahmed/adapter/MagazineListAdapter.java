/*
 * Feeds a list view with magazine rows from the list given at construction: getCount and getItem
 * index straight into that list, and getView inflates adapter_magazine_list anew on each call and
 * fills its two text views from the magazine's Name and Remarks.
 */
package dorlalin.ahmed.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dorlalin.ahmed.data.entity.Magazine;
import dorlalin.ahmed.sciencenewsfeed.R;

/**
 * List adapter for magazine rows: name and remarks.
 */
public class MagazineListAdapter extends BaseAdapter {

    private final Activity activity;
    private List<Magazine> magazineList;

    public MagazineListAdapter(Activity activity, List<Magazine> magazineList){
        this.activity = activity;
        this.magazineList = magazineList;
    }

    @Override
    public int getCount() {
        return magazineList.size();
    }

    @Override
    public Object getItem(int position) {
        return magazineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so rows can only be told apart by position, as getItem
        // does.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // With a null root, the attach flag has no effect and the inflated row itself is returned;
        // the view passed in is not reused.
        View rowView = activity.getLayoutInflater().inflate(R.layout.adapter_magazine_list, null, true);
        Magazine magazine = magazineList.get(position);
        ((TextView) rowView.findViewById(R.id.txtName_MagazineAdapter)).setText(magazine.Name);
        ((TextView) rowView.findViewById(R.id.txtRemarks_MagazineAdapter)).setText(magazine.Remarks);
        return rowView;
    }
}
