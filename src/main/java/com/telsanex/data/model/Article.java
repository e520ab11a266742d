/*
 * Plain data holder for one article's fields; it has no logic, and other classes fill and read it
 * directly.
 */
package com.telsanex.data.model;

public class Article {

    public String id;
    public String title;
    public String category_title;
    public String teaser;
    public String imgUrl;
    public String copyright;
    public String body;
    public String url;
    public String videoId;
    public String diapoId;
}
