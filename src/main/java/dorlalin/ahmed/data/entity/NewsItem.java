/*
 * Represents one news article, both as a row of the NewsItem table through EntityBase and as an
 * item parsed from a feed. Its public field names serve as column names for Insert and Update.
 * OpenNewsDetails shows the article's page by its Url.
 */
package dorlalin.ahmed.data.entity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import dorlalin.ahmed.sciencenewsfeed.NewsDetailsActivity;
import dorlalin.ahmed.utility.Configuration;

public class NewsItem extends EntityBase{
    /**
     * Row key read from the _id column. It stays 0 until set, Update skips an item whose Id is 0,
     * and Insert never writes it.
     */
    public int Id;
    public String Title;
    public String Url;
    public String Description;
    public String PublicationDate;
    public String Publisher;
    public String ImageUrl;

    @Override
    protected String EntityName() {
        return "NewsItem";
    }

    /**
     * Reads by column index, so the table's columns must come in the order _id, Title, Url,
     * Description, PublicationDate, Publisher, ImageUrl. A null or empty cursor yields an item
     * with default values.
     */
    @Override
    protected NewsItem Map(Cursor cursor) {
        NewsItem result = new NewsItem();
        if(cursor != null && cursor.getCount() > 0){
            result.Id = cursor.getInt(0);
            result.Title = cursor.getString(1);
            result.Url = cursor.getString(2);
            result.Description = cursor.getString(3);
            result.PublicationDate = cursor.getString(4);
            result.Publisher = cursor.getString(5);
            result.ImageUrl = cursor.getString(6);
        }
        return result;
    }

    /**
     * Every field starts empty rather than null.
     */
    public NewsItem(){
        this.Id = 0;
        this.Title = "";
        this.Url = "";
        this.Description = "";
        this.PublicationDate = "";
        this.Publisher = "";
        this.ImageUrl = "";
    }

    public NewsItem(int id, String title, String url, String description, String publicationDate, String publisher, String imageUrl){
        this.Id = id;
        this.Title = title;
        this.Url = url;
        this.Description = description;
        this.PublicationDate = publicationDate;
        this.Publisher = publisher;
        this.ImageUrl = imageUrl;
    }

    public void OpenNewsDetails(Activity activity){
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra(Configuration.PA_INTENT_NEWS_LINK, this.Url);
        activity.startActivity(intent);
    }
}
