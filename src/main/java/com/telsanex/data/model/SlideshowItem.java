/*
 * Holds one slide's data: ids, texts, image details, link, position within its slideshow and
 * whether it is the cover.
 */
package com.telsanex.data.model;

public class SlideshowItem {

    public String id;

    public SlideshowItemImage image;

    /**
     * Inner rather than static, so an instance needs an enclosing SlideshowItem to be created.
     */
    public class SlideshowItemImage {
        public String urlTemplate;
        public String title;
    }

    public String description_text;

    public String description;

    public Link highlighted_link;

    public static class Link {
        public String href;
    }

    public String published;

    public String copyright;

    public String image_url;

    public String diapoUrl;

    public String diapoTitle;

    public String title;

    public int slidePosition;

    public boolean cover;

    public String diapoUrlApi;
}
