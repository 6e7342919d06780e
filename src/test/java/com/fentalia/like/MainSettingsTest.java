/*
 * Exercises MainActivity's navigation drawer and SettingActivity's cache and logout actions.
 * startHost and stopHost bracket the whole class with one WebHost, which both tests share. shown
 * idles the main looper before reading main_container, because the fragment transactions a drawer
 * selection posts are committed only when that looper runs. The cache test writes known byte
 * counts into the cache directory, so the size label has an exact expected value.
 */
package com.fentalia.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentalia.like.testing.WebHost;
import com.fentalia.like.views.activity.LoginActivity;
import com.fentalia.like.views.activity.MainActivity;
import com.fentalia.like.views.activity.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.favorites.ui.FavoritesFragment;
import app.ui.kids.KidsTabsFragment;
import app.ui.movies.MoviesTabsFragment;
import app.ui.series.SeriesTabsFragment;

/** The main screen's drawer and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    /**
     * Runs once before the first test of the class; the host stays up for both tests until
     * stopHost.
     */
    @BeforeClass
    public static void startHost() throws Exception {
        WebHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        WebHost.stop();
    }

    private Fragment shown(MainActivity activity) {
        // Idling commits pending fragment transactions; without it, findFragmentById would still
        // return the previous section's fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void theDrawerPositionsShowTheSectionsAndOpenTheirTargets() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof MoviesTabsFragment);
        // Passing true fires the drawer's selection listener as a tap would; positions 2 to 4 each
        // swap the fragment in main_container.
        activity.drawer.setSelectionAtPosition(2, true);
        assertTrue(shown(activity) instanceof SeriesTabsFragment);
        // assertSame requires that the container hold the activity's own seriesFragment field, not
        // another SeriesTabsFragment instance.
        assertSame(activity.seriesFragment, shown(activity));
        activity.drawer.setSelectionAtPosition(3, true);
        assertTrue(shown(activity) instanceof KidsTabsFragment);
        activity.drawer.setSelectionAtPosition(4, true);
        assertTrue(shown(activity) instanceof FavoritesFragment);

        // Positions 6 to 9 start activities instead of swapping fragments; position 5 is not
        // selected here.
        activity.drawer.setSelectionAtPosition(6, true);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.drawer.setSelectionAtPosition(7, true);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.drawer.setSelectionAtPosition(8, true);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.drawer.setSelectionAtPosition(9, true);
        // Position 9 wraps an ACTION_SEND intent in a chooser, and the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    @Test
    public void clearingTheCacheEmptiesItAndLogoutOpensLogin() throws Exception {
        // 2048 bytes in one file must show as "Cache: 2 KB" when the screen opens, so the file is
        // written before buildActivity.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "list"))) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Cache: 2 KB", ((TextView) activity.findViewById(R.id.txtCachedSize)).getText().toString());
        // The image cache directory is created after setup, so it is not counted in the shown
        // label, but the clear button must still delete it.
        File images = new File(activity.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "poster"))) {
            out.write(new byte[4096]);
        }
        activity.findViewById(R.id.btnClearCached).performClick();
        assertFalse(images.exists());
        assertEquals(activity.getString(R.string.clear_successful), ShadowToast.getTextOfLatestToast());
        // After clearing, the label reads "Cache: 0" with no unit, unlike the "2 KB" form.
        assertEquals("Cache: 0", ((TextView) activity.findViewById(R.id.txtCachedSize)).getText().toString());

        // commit writes the flag at once, so the logout handler sees true.
        activity.getSharedPreferences("like", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
        // The handler is called with a RoboMenuItem carrying btn_logout, so no options menu needs
        // inflating.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_logout));
        // Reading with default true means a removed key would fail this assertion; logout must
        // store false.
        assertFalse(activity.getSharedPreferences("like", Context.MODE_PRIVATE).getBoolean("login", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
