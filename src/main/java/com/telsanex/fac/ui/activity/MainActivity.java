/*
 * Launcher screen with a navigation drawer whose entries map to menu items parsed from a JSON
 * string resource. Selecting an entry looks up the MenuItem with the same title, updates tracking,
 * and then either swaps in a list fragment after a short delay or opens the entry's page through a
 * view intent. The savedState flag is set once state is saved or the activity is destroyed and
 * cleared on resume, so the delayed fragment transaction never commits while commits are not
 * allowed. Tracking reports ready only after setup has finished and an entry is chosen.
 */
package com.telsanex.fac.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.telsanex.android.tools.tracking.ExtendedTrackingUtils;
import com.telsanex.android.tools.witness.Witness;
import com.telsanex.data.model.Menu;
import com.telsanex.data.model.MenuItem;
import com.telsanex.fac.R;
import com.telsanex.fac.ui.fragment.HomeListFragment;

public class MainActivity extends FACBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private NavigationView mDrawer;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private boolean savedState;
    private Menu menu;
    private boolean init;
    private MenuItem curMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fires on every onCreate, so a recreated activity also logs a launch.
        Witness.hitEvent(this, "Open", "Launch-Fresh", "", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here lets delayed fragment swaps commit again after the activity
        // returns to the foreground.
        savedState = false;
    }

    @Override
    public void afterSetContentView() {
        super.afterSetContentView();
        mDrawer = (NavigationView) findViewById(R.id.navigation_view);
        mDrawer.setNavigationItemSelectedListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Both accessibility descriptions use the same string; opening and closing the drawer each
        // log a navigation event.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.common_open_on_phone, R.string.common_open_on_phone) {
            @Override
            public void onDrawerClosed(View drawerView) {
                Witness.hitEvent(MainActivity.this, "Navigation", "Drawer", "Close", null);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Witness.hitEvent(MainActivity.this, "Navigation", "Drawer", "Open", null);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // The menu must be parsed before the first selection below, which looks items up in it.
        // init is set only afterwards, so isReady is still false during that first selection's
        // updateTracking call.
        menu = new Gson().fromJson(getString(R.string.menu), Menu.class);
        onNavigationItemSelected(mDrawer.getMenu().findItem(R.id.navigation_item_1));
        init = true;
        ExtendedTrackingUtils.callAudipress(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public boolean onNavigationItemSelected(final android.view.MenuItem item) {
        // The lookup uses the drawer item's displayed title, so drawer titles must equal the
        // titles in the JSON menu.
        curMenuItem = menu.getItemByName(item.getTitle().toString());
        updateTracking();

        if ("ListViewController".equals(curMenuItem.type)) {
            Bundle args = new Bundle();
            Fragment fragment = new HomeListFragment();
            // firstApiUrl is used when it is non-empty, otherwise apiUrl.
            args.putString("url", !TextUtils.isEmpty(curMenuItem.firstApiUrl) ? curMenuItem.firstApiUrl : curMenuItem.apiUrl);
            args.putString("adAlias", curMenuItem.adAlias);
            args.putString("adSection", curMenuItem.adSection);
            args.putString("pageId", curMenuItem.title);
            args.putString("pageName", curMenuItem.title);
            args.putString("pagePath", "fac://" + curMenuItem.title);
            fragment.setArguments(args);
            startFragmentDelayed(fragment);
        } else if ("LiteWebViewController".equals(curMenuItem.type)) {
            // The page URL is handed to whatever handles ACTION_VIEW. For any other type nothing
            // opens, but the drawer still closes and the item is still checked.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(curMenuItem.page));
            startActivity(intent);
        }
        mDrawerLayout.closeDrawers();
        item.setChecked(true);
        return true;
    }

    private void startFragmentDelayed(final Fragment fragment) {
        // Waits 250 ms before replacing the content. If savedState has been set by then, the
        // fragment is dropped instead of committed, because committing after onSaveInstanceState
        // throws IllegalStateException.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                FragmentManager fragmentManager = getFragmentManager();
                if (!savedState) {
                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
                }
            }
        }, 250);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedState = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also set on destroy, so a runnable still pending does nothing once the activity is gone.
        savedState = true;
    }

    @Override
    public boolean isReady() {
        return init && curMenuItem != null;
    }

    @Override
    public void initTrackedContext() {
        // Leaves the previous names in place when no entry is chosen; the path gets a leading
        // slash, e.g. /Sport.
        if (curMenuItem != null) {
            pageName = curMenuItem.title;
            pageTitle = curMenuItem.title;
            path = "/" + curMenuItem.title;
        }
    }

    @Override
    public boolean isLauncherActivity() {
        return true;
    }

}
