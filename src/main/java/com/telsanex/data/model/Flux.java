/*
 * Holds one page of articles, plus the link and flag describing further pages.
 */
package com.telsanex.data.model;

import java.util.List;

public class Flux {
    public List<Article> items;
    public String nextUrl;
    public boolean hasMore;
}
