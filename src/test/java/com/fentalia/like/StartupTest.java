/*
 * Exercises SplashScreenActivity and the start-up chain under Robolectric against the local web
 * host. Each test gets a fresh splash built in setUp after the static movie indexes are cleared,
 * and tearDown takes it through pause, stop and destroy. Tests that must get past the licence
 * check call allow() on a SplashPiracyCallback themselves, then run the main looper, moving its
 * clock on, until a next activity or an update dialog appears. One test restarts the host with a
 * newer store version and restores the default afterwards, so later tests see the standard host.
 */
package com.fentalia.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;



import com.fentalia.like.model.UpdateListener;
import com.fentalia.like.testing.Loop;
import com.fentalia.like.testing.WebHost;
import com.fentalia.like.views.activity.LoginActivity;
import com.fentalia.like.views.activity.MainActivity;
import com.fentalia.like.views.activity.SplashScreenActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.like.ui.SplashPiracyCallback;
import app.movie.data.MovieRepository;
import app.movie.data.UpdateCheckListener;
import app.movie.data.UpdateChecker;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

/** The launcher, its licence check, and the start-up chain behind it. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Its splash also provides the context for the UpdateChecker built in the version test.
     */
    private ActivityController<SplashScreenActivity> controller;

    @BeforeClass
    public static void startHost() throws Exception {
        WebHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        WebHost.stop();
    }

    @Before
    public void setUp() {
        // movieIndexes is static, so without this step indexes loaded by an earlier test would
        // satisfy this test's catalogue assertions.
        MovieRepository.movieIndexes.clear();
        controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Ends the splash's lifecycle so its work does not carry into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void launcherShowsItsLayoutAndTheLicenceServerRefuses() throws Exception {
        SplashScreenActivity splash = controller.get();
        // A content view with children shows the layout was set during setup.
        assertTrue(((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildCount() > 0);
        // Without allow(), the check alone closes the splash and shows the download_valid toast.
        Loop.until(splash::isFinishing);
        assertEquals(splash.getString(R.string.download_valid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theManifestsCrashScreenProviderInstallsTheCrashHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved so the finally block restores it whatever the assertions do.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // Created from its manifest entry, as the host does at start-up.
            ProviderInfo provider = app.getPackageManager().resolveContentProvider("com.fentalia.like.customactivityoncrashinitprovider", 0);
            // Creating the provider from its manifest entry is what replaces the default handler,
            // as the next assertion checks.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
            assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("cat.ereza.customactivityoncrash."));
            // getActivityInfo throws if the activity is not declared, so this proves the error
            // screen is in the manifest.
            assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, DefaultErrorActivity.class), 0));
        } finally {
            // The library's handler ends the process on a crash; later tests keep the runner's.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private Intent allowAndWaitForNextScreen(SplashScreenActivity splash) throws Exception {
        // Calling allow() directly follows the path taken when the check passes.
        new SplashPiracyCallback(splash, splash, "").allow();
        return waitForNextScreen(splash);
    }

    private Intent waitForNextScreen(SplashScreenActivity splash) throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The splash waits a second before it navigates: the looper's clock is moved on while waiting.
        Loop.until(() -> {
            // Each pass moves the looper clock on by 100 ms, so the one-second delay is over after
            // about ten passes rather than a second of real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // The next screen may be started from the application or from the splash, so both are
            // watched.
            return shadowOf(app).peekNextStartedActivity() != null || shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash's own start is taken first, the application's otherwise.
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void behindTheCheckTheChainLoadsTheCatalogueAndRemoteValuesThenOpensLogin() throws Exception {
        SplashScreenActivity splash = controller.get();
        Intent next = allowAndWaitForNextScreen(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Yields null both when no dialog was created and when the latest one is not showing.
        assertNull("same store version: no update dialog", ShadowAlertDialog.getLatestAlertDialog() == null
                ? null : (ShadowAlertDialog.getLatestAlertDialog().isShowing() ? "dialog" : null));
        // indexForType maps a media type to its slot, so movies and series are each checked in
        // their own map.
        assertTrue(MovieRepository.movieIndexes.get(MovieRepository.indexForType("movie")).containsKey("900101"));
        assertTrue(MovieRepository.movieIndexes.get(MovieRepository.indexForType("tv")).containsKey("800201"));
        android.content.SharedPreferences prefs = splash.getSharedPreferences("like", Context.MODE_PRIVATE);
        // The thumbnail scale is a float, compared with a 0.001 tolerance; together with
        // PLAY_VIDEO it shows the remote values were stored.
        assertEquals(0.45f, prefs.getFloat("THUMBNAIL", 0f), 0.001f);
        assertTrue(prefs.getBoolean("PLAY_VIDEO", false));
    }

    private AlertDialog allowAndWaitForUpdateDialog(SplashScreenActivity splash) throws Exception {
        new SplashPiracyCallback(splash, splash, "").allow();
        Loop.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerStoreVersionAsksAndEachButtonReportsToTheUpdateListener() throws Exception {
        WebHost.stop();
        // Stopped first because start() returns early while a process is alive, so the new
        // property would otherwise not reach the server.
        WebHost.start("webhost.store.version=2.0");
        try {
            SplashScreenActivity splash = controller.get();
            // The positive button opens the app's store page.
            allowAndWaitForUpdateDialog(splash).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.fentalia.like", store.getDataString());

            // A second splash gets a fresh dialog, so the negative button can be tested; declining
            // lets start-up continue to login.
            SplashScreenActivity later = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            allowAndWaitForUpdateDialog(later).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertEquals(LoginActivity.class.getName(), waitForNextScreen(later).getComponent().getClassName());
        } finally {
            WebHost.stop();
            // The default host is back before the version comparison and before later tests.
            WebHost.start();
        }

        // Versions compare part by part as numbers: 1.10 is newer than 1.9.
        List<Boolean> reported = new ArrayList<>();
        // Only onUpdate results are recorded; the other callbacks do nothing.
        UpdateChecker checker = new UpdateChecker(controller.get(), new UpdateListener() {
            @Override
            public void onUpdateCheckStatusChanged(boolean isChecking) {
            }

            @Override
            public void onUpdate(boolean isAvailable) {
                reported.add(isAvailable);
            }

            @Override
            public void onUpdateRequestDecided(boolean isAccepted) {
            }
        });
        // Installed 1.9 against store 1.10 reports true and the reverse reports false; a plain
        // string comparison would order them the other way.
        new UpdateCheckListener(checker, "1.9").onTaskCompleted("1.10");
        new UpdateCheckListener(checker, "1.10").onTaskCompleted("1.9");
        assertEquals(Arrays.asList(true, false), reported);
    }

    @Test
    public void aLoggedInUserReachesMainThroughTheInterstitial() throws Exception {
        SplashScreenActivity splash = controller.get();
        // Set before allow(), so the chain takes the logged-in path to MainActivity.
        splash.getSharedPreferences("like", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
        Intent next = allowAndWaitForNextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The interstitial is created on the way to MainActivity.
        assertNotNull(splash.interstitialAd);
    }
}
