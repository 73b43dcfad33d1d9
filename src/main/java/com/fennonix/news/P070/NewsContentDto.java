/*
 * Holds one news item as six text fields, each with a plain getter and setter that do no checks,
 * so any field may be null. Implementing Serializable lets an ArrayList of these travel as an
 * intent extra, which is how MainActivity receives its list under "news_list".
 */
package com.fennonix.news.P070;

import java.io.Serializable;

public class NewsContentDto implements Serializable {

    private String news_header;
    private String news_content;
    /**
     * May be null; the row built without a URL is expected to hide its image view.
     */
    private String news_img_url;
    private String news_type;
    private String news_source_from;
    private String news_date;

    public String getNews_header() {
        return news_header;
    }

    public void setNews_header(String news_header) {
        this.news_header = news_header;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getNews_img_url() {
        return news_img_url;
    }

    public void setNews_img_url(String news_img_url) {
        this.news_img_url = news_img_url;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getNews_source_from() {
        return news_source_from;
    }

    public void setNews_source_from(String news_source_from) {
        this.news_source_from = news_source_from;
    }

    public String getNews_date() {
        return news_date;
    }

    public void setNews_date(String news_date) {
        this.news_date = news_date;
    }
}
