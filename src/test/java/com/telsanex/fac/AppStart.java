package com.telsanex.fac;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.telsanex.fac.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): Robolectric creates the app from its manifest and launches the launcher
 * activity against the stand-in servers; prints the drawer and the first feed's rows, and writes
 * target/app-start.png. Not part of the test run: its name ends in neither Test nor Tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIns.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list may not exist yet right after setup, so the check allows for it being null.
        StandIns.waitFor(() -> {
            ListView list = activity.findViewById(android.R.id.list);
            return list != null && !MainActivityTest.rowTitles(list).isEmpty();
        });
        // Waits two more seconds after the first rows appear, so later answers have landed before
        // the printout and the picture.
        long settled = System.currentTimeMillis() + 2000;
        StandIns.waitFor(() -> System.currentTimeMillis() > settled);
        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        System.out.println("Drawer:");
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("  " + drawer.getItem(i).getTitle());
        }
        System.out.println("First feed, rows shown:");
        for (String title : MainActivityTest.rowTitles(activity.findViewById(android.R.id.list))) {
            System.out.println("  " + title);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the view must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the images' fade-in; the picture is the frame after it.
        screen.draw(new Canvas(bitmap));
        long faded = System.currentTimeMillis() + 500;
        StandIns.waitFor(() -> System.currentTimeMillis() > faded);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must exist in the working directory.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/app-start.png");
    }
}
