/*
 * Describes one menu entry; ad alias and ad section start with defaults that remain unless set.
 */
package com.telsanex.data.model;

public class MenuItem {
    public String title;
    public String page;
    public String apiUrl;
    public String firstApiUrl;
    public String icon;
    public String type;
    public String adAlias = "smartOther";
    public String adSection = "Autre";
}
