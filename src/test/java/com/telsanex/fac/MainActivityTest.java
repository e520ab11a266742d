package com.telsanex.fac;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsanex.fac.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StandIns.server();
    }

    static List<String> rowTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.row_title);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void startShowsTheFirstFeedRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.waitFor(() -> {
            ListView list = activity.findViewById(android.R.id.list);
            return list != null && !rowTitles(list).isEmpty();
        });
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals("Dormir mieux en hiver", rowTitles(list).get(0));
        assertEquals("Les soins du visage", rowTitles(list).get(1));
    }
}
