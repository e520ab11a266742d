/*
 * Wraps the list of slides that make up one slideshow.
 */
package com.telsanex.data.model;

import java.util.List;

public class Slideshow {
    public List<SlideshowItem> items;
}
