package dorlalin.ahmed.sciencenewsfeed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import dorlalin.ahmed.data.entity.NewsItem;
import dorlalin.ahmed.utility.AppUtility;
import dorlalin.ahmed.utility.Configuration;
import dorlalin.ahmed.utility.Message;

/**
 * Activity for showing news details.
 */
public class NewsDetailsActivity extends BaseActivity
{
    // <editor-fold desc="Properties">
    /**
     * News details web page viewer.
     */
    private WebView _wvNews;

    /**
     * Progress bar.
     */
    private ProgressBar _pbNews;
    // </editor-fold>

    // <editor-fold desc="Events & Delegates">

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        // <editor-fold desc="Controls">
        _pbNews = (ProgressBar)findViewById(R.id.pbNews_NewsDetails);
        _wvNews = (WebView)findViewById(R.id.wvNews_NewsDetails);
        // </editor-fold>

        // Set maximum value of progress bar
        _pbNews.setMax(100);

        // Get link from previous screen
        Bundle extras = getIntent().getExtras();

        if(extras != null)
        {
            // The link is passed as the intent extra under Configuration.PA_INTENT_NEWS_LINK; with
            // no extras nothing is loaded.
            String link = extras.getString(Configuration.PA_INTENT_NEWS_LINK);

            // Load URL
            LoadPage(link);
        }
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">

    /**
     * Loads page by URL.
     * @param url URL of page to load.
     */
    private void LoadPage(String url)
    {
        // Without a network the page stays blank and no message is shown.
        if(AppUtility.IsNetworkAvailable(_context))
        {
            // Start progress bar from 0
            _pbNews.setProgress(0);

            // Web client necessary functionalities
            _wvNews.getSettings().setJavaScriptEnabled(true);
            _wvNews.getSettings().setBuiltInZoomControls(true);
            _wvNews.getSettings().setUseWideViewPort(true);

            // Each setWebViewClient replaces the previous client, so CustomClient is overridden by
            // the error-toast client set below.
            _wvNews.setWebViewClient(new CustomClient());
            // The Chrome client is separate from the web view client and stays in effect, so
            // progress updates still reach the bar.
            _wvNews.setWebChromeClient(new CustomChromeClient());

            _wvNews.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Message.ShowToast(_context, "An error occurred. Please reload the page.");
                }
            });

            // Hit URL to load page
            _wvNews.loadUrl(url);
        }
    }

    /**
     * Saves news.
     */
    private void SaveNews()
    {
        NewsItem ni = new NewsItem();
        ni.Title = GetCurrentTitle();
        // The URL may differ from the intent link once redirects or in-page navigation have
        // happened.
        ni.Url = GetCurrentUrl();

        // An empty title is taken to mean the page did not load, and nothing is saved.
        if(ni.Title == null || ni.Title.equals(""))
        {
            Message.ShowToast(_context, "Page not loaded properly.");
        }
        else
        {
            // Success is reported without any check of the result of Insert.
            ni.Insert(_context);
            Message.ShowToast(_context, "Saved successfully.");

            ShowInterstitialAd(false);
        }
    }

    /**
     * Gets loaded news title.
     * @return Loaded news title
     */
    private String GetCurrentTitle()
    {
        return _wvNews.getTitle();
    }

    /**
     * Gets loaded news URL.
     * @return Loaded news URL.
     */
    private String GetCurrentUrl()
    {
        return _wvNews.getUrl();
    }
    // </editor-fold>

    // <editor-fold desc="Inherited Methods">
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_news_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Starts true so every handled item reports consumed; only unknown items are deferred to
        // the superclass.
        boolean status = true;

        if (id == R.id.action_share_news_details)
        {
            if(AppUtility.IsNetworkAvailable(_context))
            {
                AppUtility.ShareUrl(_context, GetCurrentTitle(), GetCurrentUrl());
            }
        }
        else if (id == R.id.action_save_news_details)
        {
            SaveNews();
        }
        else if (id == R.id.action_reload_news_details)
        {
            _wvNews.reload();

            ShowInterstitialAd(false);
        }
        else
        {
            status = super.onOptionsItemSelected(item);
        }

        return status;
    }

    @Override
    public void onBackPressed()
    {
        // Back first walks the web view history, and the activity is left only at the first page.
        if(_wvNews.canGoBack())
        {
            _wvNews.goBack();
        }
        else
        {
            ShowInterstitialAd(false);

            // Fall back to parent activity
            super.onBackPressed();
        }
    }
    // </editor-fold>

    // <editor-fold desc="Nested classes">
    /**
     * Custom class for showing progress.
     */
    private class CustomChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            // newProgress runs from 0 to 100, matching the maximum set in onCreate.
            _pbNews.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Custom class for viewing html.
     */
    private class CustomClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true after loading keeps link navigation inside this web view instead of
            // an external browser.
            view.loadUrl(url);
            return true;
        }
    }
    // </editor-fold>
}
