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

    public MainNavigationListener(MainActivity a) {
        activity = a;
    }

    /**
     * Positions 1 to 4 each build a new fragment with an empty argument bundle, store it in its
     * activity field and pass it to C. Position 6 opens settings, 7 and 8 open external links, and
     * 9 opens a share chooser. Position 5 and any other value do nothing.
     */
    @Override
    public final boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
        switch (i) {
            case 1:
                int index = MoviesTabsFragment.START_INDEX;
                Bundle bundle = new Bundle();
                MoviesTabsFragment tabsFragment = new MoviesTabsFragment();
                tabsFragment.setArguments(bundle);
                activity.s = tabsFragment;
                activity.C(activity.s);
                break;
            case 2:
                int index2 = SeriesTabsFragment.START_INDEX;
                Bundle arg = new Bundle();
                SeriesTabsFragment fragment = new SeriesTabsFragment();
                fragment.setArguments(arg);
                activity.u = fragment;
                activity.C(activity.u);
                break;
            case 3:
                int index3 = KidsTabsFragment.START_INDEX;
                Bundle kidsArg = new Bundle();
                KidsTabsFragment kidsFragment = new KidsTabsFragment();
                kidsFragment.setArguments(kidsArg);
                activity.v = kidsFragment;
                activity.C(activity.v);
                break;
            case 4:
                FavoritesFragment favoritesFragment = new FavoritesFragment();
                favoritesFragment.setArguments(new Bundle());
                activity.t = favoritesFragment;
                activity.C(activity.t);
                break;
            case 6:
                GlobalFunctions.startActivity(activity, SettingActivity.class);
                break;
            case 7:
                // The link opens through a plain ACTION_VIEW intent, so whichever installed app
                // handles the link receives it.
                Intent telegramIntent = new Intent("android.intent.action.VIEW");
                telegramIntent.setData(Uri.parse("https://t.me/example_channel"));
                activity.startActivity(telegramIntent);
                break;
            case 8:
                Intent facebookIntent = new Intent("android.intent.action.VIEW");
                facebookIntent.setData(Uri.parse("https://www.facebook.com/groups/example-group/"));
                activity.startActivity(facebookIntent);
                break;
            case 9:
                // A plain-text ACTION_SEND carries the store link as EXTRA_TEXT.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.app");
                // The chooser asks the user for the target app each time, even if a default is
                // set.
                Intent chooser = Intent.createChooser(intent, "Share...");
                activity.startActivity(chooser);
                break;
        }
        // False is returned for every position, including the ones that did nothing.
        return false;
    }
}
