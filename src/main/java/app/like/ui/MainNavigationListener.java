/*
 * Routes clicks on the main navigation drawer to screens. Content sections are shown as fragments
 * inside MainActivity, while settings, two outside links and sharing leave it through intents.
 * Each fragment section creates a fresh fragment on every click, replacing whatever the activity
 * held in that field before.
 */
package app.like.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fentalia.like.globals.GlobalFunctions;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.fentalia.like.views.activity.MainActivity;
import com.fentalia.like.views.activity.SettingActivity;

import app.favorites.ui.FavoritesFragment;
import app.ui.kids.KidsTabsFragment;
import app.ui.movies.MoviesTabsFragment;
import app.ui.series.SeriesTabsFragment;

public final class MainNavigationListener implements Drawer.OnDrawerItemClickListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions 1 to 4 each build a new fragment with an empty argument bundle, store it in its
     * activity field and pass it to showFragment. Position 6 opens settings, 7 and 8 open external
     * links, and 9 opens a share chooser. Position 5 and any other value do nothing.
     */
    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // Items are matched only by position and never by drawerItem, so these cases must stay in
        // step with the order of items in the drawer.
        switch (position) {
            case 1:
                Bundle bundle = new Bundle();
                MoviesTabsFragment tabsFragment = new MoviesTabsFragment();
                tabsFragment.setArguments(bundle);
                // The new fragment is stored on the activity first, and showFragment is then given
                // that field, which holds the same new instance.
                activity.moviesFragment = tabsFragment;
                activity.showFragment(activity.moviesFragment);
                break;
            case 2:
                Bundle arg = new Bundle();
                SeriesTabsFragment fragment = new SeriesTabsFragment();
                fragment.setArguments(arg);
                activity.seriesFragment = fragment;
                activity.showFragment(activity.seriesFragment);
                break;
            case 3:
                Bundle kidsArg = new Bundle();
                KidsTabsFragment kidsFragment = new KidsTabsFragment();
                kidsFragment.setArguments(kidsArg);
                activity.kidsFragment = kidsFragment;
                activity.showFragment(activity.kidsFragment);
                break;
            case 4:
                FavoritesFragment favoritesFragment = new FavoritesFragment();
                favoritesFragment.setArguments(new Bundle());
                activity.favoritesFragment = favoritesFragment;
                activity.showFragment(activity.favoritesFragment);
                break;
            case 6:
                // Settings opens as its own activity through the shared helper, with no bundle.
                GlobalFunctions.startActivity(activity, SettingActivity.class);
                break;
            case 7:
                // ACTION_VIEW with an https URI lets the system pick an app that can open the
                // link, such as a browser.
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse("https://t.me/example_channel"));
                activity.startActivity(telegramIntent);
                break;
            case 8:
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                facebookIntent.setData(Uri.parse("https://www.facebook.com/groups/example-group/"));
                activity.startActivity(facebookIntent);
                break;
            case 9:
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The share intent carries the app link as plain text, and createChooser asks the
                // user each time which app to send it with.
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.app");
                Intent chooser = Intent.createChooser(intent, "Share...");
                activity.startActivity(chooser);
                break;
        }
        // Returning false tells the drawer the click was not consumed, so it goes on with its
        // default handling, such as closing itself.
        return false;
    }
}
