/*
 * Stand-in for the RSS parser library's Article, which no registry serves: one feed item as
 * Parser reads it. Only the getters that the app calls.
 */
package com.prof.rssparser;

public class Article
{
    String title;
    String link;
    String description;
    String pubDate;

    public String getTitle()
    {
        return title;
    }

    public String getLink()
    {
        return link;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * The item's pubDate text as the feed gives it, null when it has none.
     */
    public String getPubDate()
    {
        return pubDate;
    }
}
