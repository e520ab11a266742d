/*
 * Navigation menu holding its entries, with a title lookup that caches each found entry so repeat
 * lookups skip the scan.
 */
package com.telsanex.data.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Menu {
    public List<MenuItem> items;
    private Map<String, MenuItem> itemCache = new HashMap<String, MenuItem>();

    /**
     * Matches titles exactly; a name with no match returns null and is not cached, so it is
     * rescanned on every call.
     */
    public MenuItem getItemByName(String name) {
        MenuItem item = itemCache.get(name);
        if (item == null) {
            for (MenuItem i : items) {
                if (name.equals(i.title)) {
                    item = i;
                    itemCache.put(name, item);
                    break;
                }
            }
        }
        return item;
    }
}
