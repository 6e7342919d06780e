/*
 * Hosts the main screen. onCreate builds a drawer of a header plus nine items whose clicks go to
 * MainNavigationListener, and on a fresh start it selects position 1 so Movies shows. showFragment
 * swaps a section into the container and closes the drawer. The search action opens SearchActivity
 * for the section in view. The drawer's state is saved with the activity's, and Back closes an
 * open drawer before leaving the screen.
 */
package com.fentalia.like.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.base.BaseActivity;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;

import app.favorites.ui.FavoritesFragment;
import app.like.ui.MainGitListener;
import app.like.ui.MainNavigationListener;
import app.like.ui.MainNoopTouchListener;
import app.like.ui.MainPiracyCallback;
import app.ui.kids.KidsTabsFragment;
import app.ui.movies.MoviesTabsFragment;
import app.ui.series.SeriesTabsFragment;

/**
 * Main screen: a drawer whose positions MainNavigationListener handles (0 is the header; 1 Movies,
 * 2 Series, 3 Kids, 4 Favourites, 5 the divider, 6 Settings, 7 and 8 the links, 9 Share) over one
 * fragment container. Movies is shown on open.
 */
public class MainActivity extends BaseActivity {
    /**
     * These are compared by identity with the fragment shown in the container to pick the search
     * tab, so they must be the very instances that were placed there.
     */
    public MoviesTabsFragment moviesFragment;
    public FavoritesFragment favoritesFragment;
    public SeriesTabsFragment seriesFragment;
    public KidsTabsFragment kidsFragment;
    public Drawer drawer;
    public PiracyChecker piracyChecker;

    /**
     * Shows the fragment in the container, replacing the current section.
     */
    public void showFragment(Fragment fragment) {
        // replace removes whatever section was in main_container; commit applies the change later
        // on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        // The check lets showFragment run while no drawer exists.
        if (drawer != null) {
            drawer.closeDrawer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GlobalFunctions.crashHandle();
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        String message = getResources().getString(R.string.download_valid);
        MainPiracyCallback piracyCallback = new MainPiracyCallback(this, this, message);
        d_2.check(this, new MainGitListener(this, this, piracyCallback), false);

        ImageView header = new ImageView(this);
        header.setImageResource(R.mipmap.ic_launcher);
        // Positions count the header as 0, so Películas is 1 and Compartir is 9. Because
        // MainNavigationListener works by position, adding or moving an item shifts every later
        // position.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHeader(header)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName("Películas"),
                        new PrimaryDrawerItem().withName("Series"),
                        new PrimaryDrawerItem().withName("Infantil"),
                        new PrimaryDrawerItem().withName("Favoritos"),
                        new DividerDrawerItem().withOnDrawerItemClickListener(MainNoopTouchListener.INSTANCE),
                        new SecondaryDrawerItem().withName("Configuración").withSelectable(false),
                        new SecondaryDrawerItem().withName("Telegram").withSelectable(false),
                        new SecondaryDrawerItem().withName("Facebook").withSelectable(false),
                        new SecondaryDrawerItem().withName("Compartir").withSelectable(false))
                .withOnDrawerItemClickListener(new MainNavigationListener(this))
                .withSavedInstance(savedInstanceState)
                .build();

        // On a restore, the drawer and the fragment manager bring back the earlier section, so
        // selecting again here would replace it.
        if (savedInstanceState == null) {
            // Selecting position 1 runs the listener, which shows Movies.
            drawer.setSelectionAtPosition(1, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item has no id, so onOptionsItemSelected tells it apart by its title.
        menu.add("Buscar")
                .setIcon(android.R.drawable.ic_menu_search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ("Buscar".equals(item.getTitle())) {
            // SearchActivity reads current_tab as 0 movie, 1 tv, anything else multi.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Kids, Favourites, or a shown fragment that is not the instance held in either field,
            // all give 2.
            int currentTab = current == seriesFragment ? 1 : current == moviesFragment ? 0 : 2;
            startActivity(new Intent(this, SearchActivity.class).putExtra("current_tab", currentTab));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // drawer.saveInstanceState adds the drawer's selection to outState before the activity
        // saves it; onCreate hands the restored bundle back through withSavedInstance.
        super.onSaveInstanceState(drawer.saveInstanceState(outState));
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it; only a later Back leaves the activity.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (piracyChecker != null) {
            piracyChecker.b();
        }
    }
}
