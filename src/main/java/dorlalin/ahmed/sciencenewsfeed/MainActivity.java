/*
 * Main screen: the user picks a news source in a spinner, and the source's RSS feed is fetched
 * with the rssparser Parser and shown as NewsItem rows. Each spinner selection sets
 * _selectedNewsSource and calls OnNewsSourceChanged, which swaps in an empty list and adapter,
 * then fills them when parsing completes. The reload menu item repeats that load. The navigation
 * drawer opens the saved-news and magazine screens or the share and rate actions. onCreate also
 * creates the static _startAppUtility that every BaseActivity uses, so ads cannot be shown before
 * it exists.
 */
package dorlalin.ahmed.sciencenewsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.prof.rssparser.Article;
import com.prof.rssparser.Parser;

import java.util.ArrayList;
import java.util.List;

import dorlalin.ahmed.adapter.NewsListAdapter;
import dorlalin.ahmed.adapter.NewsSourceSpinnerAdapter;
import dorlalin.ahmed.data.entity.NewsItem;
import dorlalin.ahmed.data.entity.NewsSource;
import dorlalin.ahmed.utility.AppUtility;
import dorlalin.ahmed.utility.Message;
import dorlalin.ahmed.utility.StartAppUtility;
import dorlalin.ahmed.utility.Utility;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener
{
    // <editor-fold desc="Properties">
    private ListView _lvNewsList;
    private Spinner _spnNewsSourceList;
    private List<NewsSource> _newsSourceList;
    private List<NewsItem> _newsList;
    private NewsSource _selectedNewsSource;
    private NewsListAdapter _newsListAdapter;
    // </editor-fold>

    // <editor-fold desc="Events & Delegates">

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must come first, because it sets _activity, which the StartAppUtility constructor
        // receives next.
        super.onCreate(savedInstanceState);

        // <editor-fold desc="Initialization">
        _startAppUtility = new StartAppUtility(_activity);
        setContentView(R.layout.activity_main);
        // </editor-fold>

        // <editor-fold desc="Toolbar">
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so the menu inflated in onCreateOptionsMenu appears
        // on it.
        setSupportActionBar(toolbar);
        // </editor-fold>

        // <editor-fold desc="Initialization">
        _newsSourceList = NewsSource.GetNewsSources();
        _newsList = new ArrayList<>();
        // The first source is the default selection; an empty source list would make get(0) throw
        // here.
        _selectedNewsSource = _newsSourceList.get(0);
        // </editor-fold>

        // <editor-fold desc="Navigation Drawer">
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item clicks come back to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);
        // </editor-fold>

        InitializeControls();
        // InitializeControls must run first, because LoadData sets the adapter on
        // _spnNewsSourceList, which stays null until found there.
        LoadData();
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    /**
     * Initializes user interface controls.
     */
    private void InitializeControls()
    {
        // <editor-fold desc="News source selection">
        _spnNewsSourceList = (Spinner) findViewById(R.id.spnNewsSource_Main);
        _spnNewsSourceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id)
            {
                // pos indexes _newsSourceList directly, because the spinner adapter was built from
                // that same list.
                _selectedNewsSource = _newsSourceList.get(pos);
                OnNewsSourceChanged();
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // </editor-fold>

        // <editor-fold desc="News list">
        _lvNewsList = (ListView) findViewById(R.id.lvNews_Main);
        _lvNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if(AppUtility.IsNetworkAvailable(_context))
                {
                    // position indexes the current _newsList, which is replaced on every source
                    // change. When offline, a tap does nothing.
                    _newsList.get(position).OpenNewsDetails(_activity);
                }
            }
        });
        // </editor-fold>
    }

    /**
     * Loads data in controls.
     */
    private void LoadData()
    {
        _spnNewsSourceList.setAdapter(new NewsSourceSpinnerAdapter(_activity, _newsSourceList));
    }

    /**
     * Populates data in controls.
     */
    private void PopulateData()
    {

    }

    /**
     * Handles control related actions when news source is changed.
     */
    private void OnNewsSourceChanged()
    {
        // Counts toward the interstitial ad on every source change and on every reload.
        ShowInterstitialAd(false);

        // A new empty list and adapter clear the view at once, before any network result arrives.
        _newsList = new ArrayList<>();
        _newsListAdapter = new NewsListAdapter(_activity, _newsList);
        _lvNewsList.setAdapter(_newsListAdapter);

        // <editor-fold desc="Load news">
        if(AppUtility.IsNetworkAvailable(_context))
        {
            // Either callback closes this dialog. When offline, no dialog opens and the list stays
            // empty.
            Message.OpenLoadingProgressDialog(_activity, "Collecting news from " + _selectedNewsSource.Source);

            // The anonymous callback can only capture final locals, so these copies fix the list
            // and source of this load.
            final List<NewsItem> newsList = _newsList;
            final NewsSource newsSource = _selectedNewsSource;
            Parser parser = new Parser();
            parser.execute(_selectedNewsSource.Url);

            parser.onFinish(new Parser.OnTaskCompleted() {
                //what to do when the parsing is done
                @Override
                public void onTaskCompleted(ArrayList<Article> list) {
                    for (Article article : list)
                    {
                        NewsItem ni = new NewsItem();
                        ni.Title = article.getTitle();
                        ni.Description = article.getDescription();
                        ni.Url = article.getLink();
                        ni.PublicationDate = Utility.ParseString(article.getPubDate());
                        // The image URL is left empty and is not taken from the article.
                        ni.ImageUrl = "";
                        // The source and list are those of this load, so late results of an
                        // earlier source stay out of the current list.
                        ni.Publisher = newsSource.Source;

                        newsList.add(ni);
                    }

                    // The adapter is refreshed, the list view is resized to its children, and only
                    // then is the loading dialog closed.
                    _newsListAdapter.RefreshList(_newsList);
                    Utility.SetListViewHeightBasedOnChildren(_lvNewsList);
                    Message.CloseLoadingProgressDialog();
                }

                //what to do in case of error
                @Override
                public void onError() {
                    Message.CloseLoadingProgressDialog();
                    // The message names the source this load was for, which may differ from the
                    // one now selected.
                    Message.ShowToast(_context, "An error occurred while collecting news from " + newsSource.Source + ". Please try again.");
                }
            });
        }
        // </editor-fold>
    }
    // </editor-fold>

    // <editor-fold desc="Inherited Methods">

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is closed does it leave, and
        // passing true shows the ad at once, bypassing the counter.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            ShowInterstitialAd(true);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        boolean status = false;

        // Reload reruns the whole load for the currently selected source.
        if (id == R.id.action_reload_main)
        {
            OnNewsSourceChanged();
            status = true;
        }

        if(!status)
        {
            // Items not handled here go to the superclass, whose result is returned.
            status = super.onOptionsItemSelected(item);
        }

        return status;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_saved_news)
        {
            Intent intent = new Intent(_activity, SavedNewsListActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_science_magazines)
        {
            Intent intent = new Intent(_activity, MagazineListActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_share)
        {
            AppUtility.ShareApp(_context);
        }
        else if (id == R.id.nav_rate)
        {
            AppUtility.RateApp(_context);
        }

        // The drawer closes after every item, including ids not matched above.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as handled.
        return true;
    }
    // </editor-fold>
}
