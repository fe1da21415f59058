/*
 * Runs the start screen, which shows one of two views at a time. One is the container, which gets
 * a CategoryFragment on first creation. The other is the favoriteList RecyclerView, filled with
 * videos read from DBHelper. The options menu switches between the two through showFavorites, and
 * its other items open links with ACTION_VIEW intents. onResume reloads the favorites whenever
 * that list is visible, so changes made while another activity was in front show up.
 */
package com.eldanix.englishforkids;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.eldanix.DBUtils.DBHelper;
import com.eldanix.adapters.VideoAdapter;
import com.eldanix.fragments.CategoryFragment;

import static com.eldanix.YTUtils.Constants.LINK_APP;
import static com.eldanix.YTUtils.Constants.LINK_FAN_PAGE;
import static com.eldanix.YTUtils.Constants.LINK_STORE;

/**
 * Start screen: the categories, or the favorite videos, chosen from the menu.
 */
public class MainActivity extends Activity {
    private RecyclerView favoriteList;
    private View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        container = findViewById(R.id.container);
        favoriteList = findViewById(R.id.favoriteList);
        favoriteList.setLayoutManager(new LinearLayoutManager(this));
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again here would stack a second CategoryFragment in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, CategoryFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Favorites may have changed in the player.
        if (favoriteList.getVisibility() == View.VISIBLE) {
            showFavorites(true);
        }
    }

    /**
     * A fresh adapter each time, since row holders keep the list they were made with.
     */
    private void showFavorites(boolean show) {
        if (show) {
            VideoAdapter adapter = new VideoAdapter(this);
            adapter.addAll(new DBHelper(this).getAllFavoriteVideos());
            favoriteList.setAdapter(adapter);
        }
        // The two views swap: true makes favoriteList VISIBLE and container GONE, false the
        // reverse. Hiding keeps the last adapter in place.
        favoriteList.setVisibility(show ? View.VISIBLE : View.GONE);
        container.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuFavorites:
                showFavorites(true);
                return true;
            case R.id.menuCategories:
                showFavorites(false);
                return true;
            case R.id.menuRateApp:
                // The package name is appended, so the link names this app.
                openLink(LINK_APP + getPackageName());
                return true;
            case R.id.menuMoreApps:
                openLink(LINK_STORE);
                return true;
            case R.id.menuFanPage:
                openLink(LINK_FAN_PAGE);
                return true;
        }
        // Items not handled above get the platform's default handling.
        return super.onOptionsItemSelected(item);
    }

    private void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
