package dorlalin.ahmed.sciencenewsfeed;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dorlalin.ahmed.adapter.SavedNewsListAdapter;
import dorlalin.ahmed.data.entity.NewsItem;

/**
 * Activity for showing saved news list.
 */
public class SavedNewsListActivity extends BaseActivity
{
    // <editor-fold desc="Properties">
    /**
     * News list.
     */
    private ListView _lvNewsList;

    /**
     * List of news.
     */
    private List<NewsItem> _newsList;
    // </editor-fold>

    // <editor-fold desc="Events & Delegates">

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_news_list);

        // <editor-fold desc="Initialization">
        _newsList = new ArrayList<>();
        // </editor-fold>

        // <editor-fold desc="Controls">
        _lvNewsList = (ListView) findViewById(R.id.lvNews_SavedNewsList);
        // </editor-fold>

        // <editor-fold desc="Load">
        LoadData();
        // </editor-fold>
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    /**
     * Loads data.
     */
    private void LoadData()
    {
        // An empty condition returns all saved items, newest first by _id.
        _newsList = new NewsItem().Find(_context, "", "_id DESC");
        PopulateData();
    }

    /**
     * Populates data in controls.
     */
    private void PopulateData()
    {
        _lvNewsList.setAdapter(new SavedNewsListAdapter(_activity, _newsList));
    }
    // </editor-fold>

    // <editor-fold desc="Inherited Methods">

    @Override
    protected void onResume()
    {
        // Reloading on resume shows items saved elsewhere. It also means data is loaded twice on
        // first start, in onCreate and then in onResume.
        LoadData();
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The ad is counted after the activity has started finishing.
        ShowInterstitialAd(false);
    }
    // </editor-fold>
}
