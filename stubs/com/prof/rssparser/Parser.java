/*
 * Stand-in for the RSS parser library's Parser, which no registry serves: execute(url) fetches the
 * feed over HTTP in the background and parses its items (RSS 2.0 or 1.0); the listener given to
 * onFinish hears the result on the main thread.
 */
package com.prof.rssparser;

import android.os.AsyncTask;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Parser extends AsyncTask<String, Void, ArrayList<Article>>
{
    public interface OnTaskCompleted
    {
        void onTaskCompleted(ArrayList<Article> list);

        void onError();
    }

    private OnTaskCompleted onComplete;

    public void onFinish(OnTaskCompleted onComplete)
    {
        this.onComplete = onComplete;
    }

    /**
     * Returns null when the fetch fails (no answer, an HTTP error) or the answer is not a feed.
     */
    @Override
    protected ArrayList<Article> doInBackground(String... urls)
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream())
            {
                return Parse(in);
            }
            finally
            {
                connection.disconnect();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Article> articles)
    {
        if (onComplete == null)
        {
            return;
        }
        if (articles == null)
        {
            onComplete.onError();
        }
        else
        {
            onComplete.onTaskCompleted(articles);
        }
    }

    private static ArrayList<Article> Parse(InputStream in) throws Exception
    {
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(in, null);
        ArrayList<Article> articles = new ArrayList<>();
        boolean hasChannel = false;
        Article article = null;
        // Only the item's title, link, description and pubDate are kept in this stub; the
        // library's parser also reads further item fields, such as author, image and categories,
        // which this stub's Article has no place for.
        for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next())
        {
            if (event == XmlPullParser.START_TAG)
            {
                String name = xpp.getName();
                if (name.equals("channel"))
                {
                    hasChannel = true;
                }
                else if (name.equals("item"))
                {
                    article = new Article();
                }
                else if (article != null && name.equals("title"))
                {
                    article.title = xpp.nextText().trim();
                }
                else if (article != null && name.equals("link"))
                {
                    article.link = xpp.nextText().trim();
                }
                else if (article != null && name.equals("description"))
                {
                    article.description = xpp.nextText().trim();
                }
                else if (article != null && name.equals("pubDate"))
                {
                    article.pubDate = xpp.nextText().trim();
                }
            }
            else if (event == XmlPullParser.END_TAG && xpp.getName().equals("item") && article != null)
            {
                articles.add(article);
                article = null;
            }
        }
        if (!hasChannel)
        {
            throw new Exception("Not an RSS feed");
        }
        return articles;
    }
}
