/*
 * Shows the fixed list from Magazine.GetMagazineList in a list view, and opens a tapped magazine's
 * details only when the network is available. onCreate inflates the layout, finds the list view
 * and then loads, because PopulateData needs both _lvMagazine and the _activity set by the base
 * class.
 */
package dorlalin.ahmed.sciencenewsfeed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dorlalin.ahmed.adapter.MagazineListAdapter;
import dorlalin.ahmed.data.entity.Magazine;
import dorlalin.ahmed.utility.AppUtility;

/**
 * Activity for listing magazines.
 */
public class MagazineListActivity extends BaseActivity
{
    // <editor-fold desc="Properties">
    /**
     * Magazine list view.
     */
    private ListView _lvMagazine;

    /**
     * List of magazines.
     */
    private List<Magazine> _magazineList;
    // </editor-fold>

    // <editor-fold desc="Events & Delegates">

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must run first, because it sets _activity and _context, which the adapter and click
        // handler below use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_list);

        // <editor-fold desc="Initializations">
        _magazineList = new ArrayList<>();
        // </editor-fold>

        // <editor-fold desc="Controls">
        _lvMagazine = (ListView) findViewById(R.id.lvMagazine_MagazineList);
        // </editor-fold>

        LoadData();
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    /**
     * Loads data.
     */
    private void LoadData()
    {
        // Replaces the empty list made in onCreate, so the click handler indexes this loaded list.
        _magazineList = Magazine.GetMagazineList();
        PopulateData();
    }

    /**
     * Populates data in controls.
     */
    private void PopulateData()
    {
        _lvMagazine.setAdapter(new MagazineListAdapter(_activity, _magazineList));
        _lvMagazine.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                if(AppUtility.IsNetworkAvailable(_context))
                {
                    // The position indexes _magazineList directly, because the adapter was built
                    // from that same list. When offline, a tap does nothing.
                    _magazineList.get(position).OpenMagazineDetails(_activity);
                }
            }
        });
    }
    // </editor-fold>

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Passing false only counts toward the ad. The static counter is shared by all activities:
        // calls one to four raise it from 0 to 4, and the fifth shows the ad and resets it to 0.
        ShowInterstitialAd(false);
    }
}
