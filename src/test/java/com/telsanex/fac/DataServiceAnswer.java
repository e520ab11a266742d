package com.telsanex.fac;

import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.DataService;

/**
 * Loads a feed's first page through DataService, as the list screen does before a page opens.
 */
final class DataServiceAnswer {
    static void loadFirstPage(String url) {
        final boolean[] done = new boolean[1];
        // Only onSuccess is overridden, so a failed load leaves done false and waitFor alone
        // bounds the wait.
        DataService.get().LoadArticles(url, new VolleyDataService.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }
        });
        StandIns.waitFor(() -> done[0]);
    }
}
