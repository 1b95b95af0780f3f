/*
 * Describes an RSS feed by its display name and address, and parses a fetched feed into NewsItem
 * objects. GetNewsSources supplies the built-in feed list. After the caller downloads a feed's
 * XML, GetNews on that source walks it with a pull parser and collects one item per item element.
 * Tag names come from string resources of the given activity and are matched ignoring case.
 */
package dorlalin.ahmed.data.entity;

import android.app.Activity;
import android.text.Html;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import dorlalin.ahmed.sciencenewsfeed.R;

public class NewsSource {
    /**
     * Display name; GetNews copies it into the Publisher of every parsed item.
     */
    public String Source;
    public String Url;

    public NewsSource(){
        this.Source = "";
        this.Url = "";
    }
    public NewsSource(String source, String url){
        this.Source = source;
        this.Url = url;
    }

    /**
     * Builds a new list of 15 feeds on each call, in the order they are added.
     */
    public static ArrayList<NewsSource> GetNewsSources(){
        ArrayList<NewsSource> result = new ArrayList<>();
        result.add(new NewsSource("ScienceDaily.com", "http://feeds.sciencedaily.com/sciencedaily?format=xml"));
        result.add(new NewsSource("ScienceDaily.com - Science", "http://feeds.sciencedaily.com/sciencedaily/top_news/top_science?format=xml"));
        result.add(new NewsSource("ScienceDaily.com - Strange", "http://feeds.sciencedaily.com/sciencedaily/strange_offbeat?format=xml"));
        result.add(new NewsSource("NYTimes.com", "http://rss.nytimes.com/services/xml/rss/nyt/Science.xml"));
        result.add(new NewsSource("ScienceMAG.org", "http://science.sciencemag.org/rss/current.xml"));
        result.add(new NewsSource("ScienceMAG.org - This Week", "http://science.sciencemag.org/rss/twis.xml"));
        result.add(new NewsSource("YAHOO", "http://news.yahoo.com/rss/science"));
        result.add(new NewsSource("Nature.com", "http://feeds.nature.com/NatureLatestResearch?format=xml"));
        result.add(new NewsSource("Reuters.com", "http://feeds.reuters.com/reuters/scienceNews?format=xml"));
        result.add(new NewsSource("NPR.org", "http://www.npr.org/rss/rss.php?id=1007"));
        result.add(new NewsSource("EurekAlert.org", "http://www.eurekalert.org/rss.xml"));
        result.add(new NewsSource("EurekAlert.org - Earth", "http://www.eurekalert.org/rss/earth_science.xml"));
        result.add(new NewsSource("DiscoverMagazine.com", "http://feeds.feedburner.com/AllDiscovermagazinecomContent?format=xml"));
        result.add(new NewsSource("LATimes.com", "http://feeds.latimes.com/latimes/news/science?format=xml"));
        result.add(new NewsSource("Wired.com", "http://www.wired.com/category/science/feed/"));

        return result;
    }

    /**
     * response must hold the whole XML text; the activity is used only to look up tag names.
     */
    public List<NewsItem> GetNews(Activity activity, String response){
        List<NewsItem> result = new ArrayList<>();
        try{
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces off, a prefixed tag is matched by its full prefixed name.
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(response));
            int eventType = xpp.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT){
                // Events outside an item element are skipped; only the start of an item element
                // creates a new NewsItem.
                if(eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_item))){
                    // ImageUrl is never filled here and stays empty.
                    NewsItem item = new NewsItem();
                    // Steps through the item's children until its closing tag and fills fields
                    // from the known child tags, passing over any other tag.
                    while(!(eventType == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_item)))){
                        eventType = xpp.next();
                        if(xpp.getEventType() == XmlPullParser.START_TAG){
                            // An image tag ends reading for this item early. Fields already read
                            // are kept, and later children are not read into the item.
                            if(xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_image))){
                                break;
                            }
                            else if(xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_title))){
                                // nextText returns the element's text and leaves the parser on the
                                // element's end tag, so the following next call moves past it.
                                item.Title = xpp.nextText();
                            }
                            else if(xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_url))){
                                item.Url = xpp.nextText();
                            }
                            else if(xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_description))){
                                item.Description = xpp.nextText();
                            }
                            else if(xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_publication_date))){
                                item.PublicationDate = xpp.nextText();
                            }
                            else if(xpp.getName().equalsIgnoreCase(activity.getString(R.string.rss_tag_publisher))) {
                                item.Publisher = xpp.nextText();
                            }
                        }
                    }
                    // Items without a title are dropped; when there is no title tag, Title keeps
                    // the empty string set by the constructor.
                    if(!"".equals(item.Title)){
                        // Decodes entities and markup in the title; for example, A &amp; B becomes
                        // A & B.
                        item.Title = Html.fromHtml(item.Title).toString();
                        // Description is cut at its first "<" and then decoded, so markup and
                        // everything after it are removed. For example, "Hi &amp; bye<br/>x"
                        // becomes "Hi & bye".
                        if(item.Description.length() > 0 && item.Description.contains("<")){
                            item.Description = item.Description.substring(0, item.Description.indexOf("<"));
                            item.Description = Html.fromHtml(item.Description).toString();
                        }
                        // The source's display name replaces any publisher value read from the
                        // feed.
                        item.Publisher = this.Source;
                        result.add(item);
                    }
                }
                eventType = xpp.next();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        // A parse or read error stops parsing but keeps the items gathered before it. A feed that
        // fails partway can still return some items, and one that fails at once returns an empty
        // list.
        return result;
    }

}
