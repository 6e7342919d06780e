/*
 * Tests ActionPlayActivity's link resolution, its server and download dialogs, and the two player
 * screens, PlayActivity and ExoPlayerView. actionPlay builds the intent the detail screens send.
 * resolvedAheadOfTheRefusal creates the screen without idling the main looper, then reports no
 * fill to the ad listener. It then polls the raw message queue until a response delivery is
 * queued, so the resolved link reaches the screen before the queued refusal. pickFirstServer and
 * nextStarted wait for the server dialog and the next started intent. The error test also wires
 * resolvers and listeners by hand, handing each a page, and checks how the cookie header is built.
 */
package com.fentalia.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentalia.like.testing.Loop;
import com.fentalia.like.testing.WebHost;
import com.fentalia.like.video.ExoPlayerView;
import com.fentalia.like.views.activity.ActionPlayActivity;
import com.fentalia.like.views.activity.PlayActivity;
import com.google.android.exoplayer2.Player;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.like.ui.ActionPlayAdListener;
import app.stream.resolver.CookieCollector;
import app.stream.resolver.EvalScriptListener;
import app.stream.resolver.FileUrlListener;
import app.stream.resolver.GenericResolver;
import app.stream.resolver.HostResolver;
import app.stream.resolver.PackedScriptListener;
import app.stream.resolver.PlayerHolder;
import app.stream.resolver.ResolverCallback;
import app.stream.resolver.StreamRequestParams;
import app.stream.resolver.UpstreamResolver;
import app.stream.resolver.VideoUrlLoader;
import app.stream.ui.playback.PlaybackScreen;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Link resolving, server choice, players and download. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @BeforeClass
    public static void startHost() throws Exception {
        WebHost.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        WebHost.stop();
    }

    private static Intent actionPlay(String link) {
        // Carries the extras ActionPlayActivity reads: backdrop, the link to resolve, id, title,
        // description and language.
        return new Intent(RuntimeEnvironment.getApplication(), ActionPlayActivity.class)
                .putExtra("movie_bg_image", "https://image.tmdb.org/t/p/w780/b900101.jpg")
                .putExtra("video_url", link).putExtra("tmdb_id", "900101").putExtra("TITLE", "La ciudad perdida")
                .putExtra("DESCRIPTION", "Una arqueóloga").putExtra("LANGUAGE", "Castellano");
    }

    /**
     * Creates the screen (its licence check and interstitial are queued, not yet run) and resolves
     * its link through its own no-fill listener; waits, without running the main looper, until
     * the host's answer is queued, so it reaches the screen ahead of the licence refusal.
     */
    private static ActionPlayActivity resolvedAheadOfTheRefusal(String link) throws Exception {
        // create, start and resume run without idling the looper, so the messages posted while the
        // screen is created stay queued.
        ActionPlayActivity activity = Robolectric.buildActivity(ActionPlayActivity.class, actionPlay(link))
                .create().start().resume().get();
        new ActionPlayAdListener(activity).onAdActivityDone("error");
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        // Polls for up to 20 seconds, sleeping 20 ms between checks, and fails with the message if
        // no answer is queued by then.
        long deadline = System.currentTimeMillis() + 20000;
        while (!answerQueued(queue)) {
            assertTrue("no answer from the host in 20 s", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        return activity;
    }

    private static boolean answerQueued(android.os.MessageQueue queue) {
        // Locks the queue, the same monitor MessageQueue uses for its own list, so a network
        // thread cannot enqueue while the list is walked.
        synchronized (queue) {
            // MessageQueue exposes no list of pending messages, so the private mMessages chain is
            // walked through each message's next field by reflection.
            for (Message message = ReflectionHelpers.getField(queue, "mMessages"); message != null;
                    message = ReflectionHelpers.getField(message, "next")) {
                // A pending message whose callback class name contains ResponseDeliveryRunnable is
                // a network response waiting for the main thread; finding one ends the wait.
                if (message.getCallback() != null && message.getCallback().getClass().getName().contains("ResponseDeliveryRunnable")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RadioGroup pickFirstServer(ActionPlayActivity activity) throws Exception {
        // linkDialog exists only after resolution, so the test waits for it to be non-null and
        // showing.
        Loop.until(() -> activity.linkDialog != null && activity.linkDialog.isShowing());
        RadioGroup servers = activity.linkDialog.findViewById(R.id.radio_group_server);
        ((RadioButton) servers.getChildAt(0)).performClick();
        return servers;
    }

    private static Intent nextStarted(android.app.Activity activity) throws Exception {
        // peek leaves the intent in place, so the following get takes that same intent.
        Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void actionPlayShowsTheBackdropRunsTheCheckAndResolvesTheUpstreamLink() throws Exception {
        // Here setup runs the queued work, so the refusal finishes the screen while the upstream
        // link still resolves.
        ActionPlayActivity activity = Robolectric.buildActivity(ActionPlayActivity.class,
                actionPlay("https://upstream.to/embed-up900101.html")).setup().get();
        // servers fills asynchronously; its first entry is read once the list is non-empty.
        Loop.until(() -> !activity.servers.isEmpty());
        // The backdrop view shows the loading placeholder while the backdrop loads.
        assertNotNull(((ImageView) activity.findViewById(R.id.bg_image)).getDrawable());
        // Both hold at once: the screen is finishing and shows download_valid, yet its servers
        // list was filled.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.download_valid), ShadowToast.getTextOfLatestToast());
        StreamRequestParams source = activity.servers.get(0);
        // The resolved source keeps the embed page as referer and the direct .mp4 as url, with
        // quality "Normal".
        assertEquals("https://upstream.to/v/up900101.mp4", source.url);
        assertEquals("Normal", source.quality);
        assertEquals("https://upstream.to/embed-up900101.html", source.referer);
    }

    @Test
    public void theQualityDialogListsTheServerAndPlayOpensThePlayerInsideWithIt() throws Exception {
        ActionPlayActivity activity = resolvedAheadOfTheRefusal("https://videos.example/e/vx900101");
        RadioGroup servers = pickFirstServer(activity);
        // One resolved source gives one radio button labelled with its quality, and clicking it
        // sets selectedIndex 0 and shows the action buttons.
        assertEquals(1, servers.getChildCount());
        assertEquals("Normal", ((RadioButton) servers.getChildAt(0)).getText().toString());
        assertEquals(0, activity.selectedIndex);
        assertEquals(View.VISIBLE, activity.linkDialog.findViewById(R.id.action_container).getVisibility());

        // Play starts ExoPlayerView with the direct URL twice: as the URL string and inside the
        // serialized MODEL.
        activity.linkDialog.findViewById(R.id.btn_play).performClick();
        Intent play = nextStarted(activity);
        assertEquals(ExoPlayerView.class.getName(), play.getComponent().getClassName());
        assertEquals("https://videos.example/v/vx900101.mp4", play.getStringExtra("URL"));
        assertEquals("https://videos.example/v/vx900101.mp4",
                ((StreamRequestParams) play.getSerializableExtra("MODEL")).url);

        // "Ver en TV" opens the other player, or its store page when it is not installed.
        activity.linkDialog.findViewById(R.id.btn_tv).performClick();
        assertEquals("market://details?id=com.instantbits.cast.webvideo", nextStarted(activity).getDataString());
    }

    @Test
    public void downloadAsksForTheManagerAndHandsTheSourceToTheChosenOne() throws Exception {
        PackageInfo adm = new PackageInfo();
        adm.packageName = "com.dv.adm";
        // Installs the com.dv.adm package in the shadow package manager, so choosing that manager
        // hands the link to it instead of opening a store page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(adm);
        ActionPlayActivity activity = resolvedAheadOfTheRefusal("https://upstream.to/embed-up900102.html");
        pickFirstServer(activity);
        activity.linkDialog.findViewById(R.id.btn_download).performClick();
        Loop.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.radio_group_download) != null);
        AlertDialog managers = ShadowAlertDialog.getLatestAlertDialog();
        // Before any choice, downloadManager still holds its default value.
        assertEquals("IDM", activity.downloadManager);
        ((RadioButton) managers.findViewById(R.id.radio_adm)).performClick();
        managers.findViewById(R.id.button_exit_ac).performClick();

        Intent download = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("com.dv.adm", download.getPackage());
        assertEquals("https://upstream.to/v/up900102.mp4", download.getDataString());
        assertEquals("application/x-mpegURL", download.getType());
    }

    @Test
    public void aLinkItsHostCannotServeShowsTheErrorDialogWhoseRepostButtonClosesTheScreen() throws Exception {
        ActionPlayActivity activity = resolvedAheadOfTheRefusal("https://mystream.to/watch/gone");
        // This host cannot serve the link, so resolution ends by setting errorDialog.
        Loop.until(() -> activity.errorDialog != null);
        assertTrue(activity.errorDialog.isShowing());
        // The licence refusal has finished the screen already: clear that, so only the button's
        // dismissal can finish it again.
        ReflectionHelpers.setField(activity, "mFinished", false);
        // The button dismisses the dialog, and Dialog posts its dismiss handling to the main
        // looper, so the screen is finishing only after the idle.
        activity.repostButton.performClick();
        assertFalse(activity.errorDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A host page with no packed script ends in the error dialog too.
        ActionPlayActivity uqload = resolvedAheadOfTheRefusal("https://uqload.com/embed-uq900102.html");
        // This answer is handled after the refusal, so the test waits until its dialog is showing.
        Loop.until(() -> uqload.errorDialog != null && uqload.errorDialog.isShowing());

        // So does a page without the eval script, with a packed script that names no player
        // source, or without a file entry (each listener handed the page as its host's answer).
        String none = "https://videos.example/e/none";
        // Only create runs, so the screen has its views, and the resolvers below are wired to it
        // by hand.
        ActionPlayActivity screen = Robolectric.buildActivity(ActionPlayActivity.class, actionPlay(none)).create().get();
        HostResolver host = new HostResolver(screen, none);
        // Each resolver reports through a ResolverCallback bound to host, whose screen is a
        // PlaybackScreen for the same link, so a failure must show screen's errorDialog.
        host.screen = new PlaybackScreen(screen, none);
        UpstreamResolver upstream = new UpstreamResolver(screen, "https://upstream.to/embed-none.html");
        upstream.callback = new ResolverCallback(host);
        new EvalScriptListener(upstream).onResponse("<html><body>Sin video</body></html>");
        assertTrue(screen.errorDialog.isShowing());
        // errorDialog is cleared after each check, so the next assertion sees only a dialog made
        // by the next listener.
        screen.errorDialog = null;
        GenericResolver generic = new GenericResolver(screen, none);
        generic.callback = new ResolverCallback(host);
        new PackedScriptListener(generic).onResponse("eval(function(p,a,c,k,e,d){return p}('0 1=2',36,3,'var|x|1'.split('|'),0,{}))");
        assertTrue(screen.errorDialog.isShowing());
        screen.errorDialog = null;
        VideoUrlLoader loader = new VideoUrlLoader(screen, "https://www.yourupload.com/embed/none");
        loader.callback = new ResolverCallback(host);
        // A page without a file entry makes VideoUrlLoader fail the same way.
        new FileUrlListener(loader).onResponse("<html><body>Sin video</body></html>");
        assertTrue(screen.errorDialog.isShowing());

        // A host that sets only one of the two cookies gets a header of that one alone.
        PlayerHolder holder = new PlayerHolder(screen);
        HttpUrl drive = HttpUrl.parse("https://drive.example/file");
        // Only NID is set for the drive URL, so the header is that cookie alone with its trailing
        // semicolon, "NID=511;".
        new CookieCollector(holder).saveFromResponse(drive, Collections.singletonList(Cookie.parse(drive, "NID=511; Path=/")));
        assertEquals("NID=511;", holder.cookieHeader);
    }

    @Test
    public void playActivityPlaysTheUrlWithTheProgressBarPausesOnStopAndReleasesOnDestroy() throws Exception {
        String video = "https://videos.example/v/vx900101.mp4";
        // Only create runs at first, so the progress bar can be checked before start and resume
        // begin playback.
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("url", video)).create();
        PlayActivity activity = controller.get();
        // The bar shows while the first load buffers.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // After the rest of the lifecycle, the player must hold the URL as its current item and
        // play once ready.
        controller.start().postCreate(null).resume().visible();
        assertEquals(video, activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        // Waits for STATE_READY, after which the bar must be hidden.
        Loop.until(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // pause and stop must clear playWhenReady.
        controller.pause().stop();
        assertFalse(activity.player.getPlayWhenReady());
        // The playback thread is captured before destroy so it can be joined afterwards.
        Thread playback = activity.player.getPlaybackLooper().getThread();
        controller.destroy();
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        // Released, not only stopped: its playback thread ends.
        playback.join(10000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void exoPlayerViewPlaysTheChosenSourceAndItsMenuTurnsSavesAndOpensWith() throws Exception {
        StreamRequestParams source = new StreamRequestParams();
        // The source mirrors a resolved one, and ExoPlayerView receives its URL twice: as URL and
        // inside MODEL.
        source.url = "https://upstream.to/v/up900101.mp4";
        source.referer = "https://upstream.to/embed-up900101.html";
        source.quality = "Normal";
        ExoPlayerView activity = Robolectric.buildActivity(ExoPlayerView.class,
                new Intent(RuntimeEnvironment.getApplication(), ExoPlayerView.class).putExtra("URL", source.url)
                        .putExtra("MODEL", source)).setup().get();
        assertEquals(source.url, activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());

        activity.findViewById(R.id.btn_player_menu).performClick();
        // The menu button shows a PopupMenu, and its click listener is then called directly for
        // each item below.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener items = shadowOf(menu).getOnMenuItemClickListener();
        // The screen starts in landscape, and the orientation item must switch it to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        items.onMenuItemClick(menu.getMenu().findItem(R.id.menu_orientation));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // menu_save opens the manager dialog; confirming without a choice keeps the default
        // selectedDownloader and, with that manager absent, opens its store page.
        items.onMenuItemClick(menu.getMenu().findItem(R.id.menu_save));
        AlertDialog managers = ShadowAlertDialog.getLatestAlertDialog();
        managers.findViewById(R.id.button_exit_ac).performClick();
        assertEquals("IDM", activity.selectedDownloader);
        assertEquals("market://details?id=idm.internet.download.manager",
                shadowOf(activity).getNextStartedActivity().getDataString());

        ComponentName player = new ComponentName("org.example.player", "org.example.player.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataType("video/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(player, filter);
        items.onMenuItemClick(menu.getMenu().findItem(R.id.menu_open_with));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(source.url, open.getDataString());
        assertTrue(open.getType().startsWith("video/"));
    }
}
