/*
 * Robolectric tests of the main screen and its settings screen. They check that the sound icon
 * switch is saved and that the notification permission answer shows a rationale dialog only when
 * the system asks for one. They run the update check against a local HttpServer on
 * VersionServer.DEFAULT_PORT and check the intents the settings buttons start. A delayed analytics
 * event is also checked. Each server is stopped in a finally block so the port is free for the
 * next one. awaitDialog polls the main looper and the UpdateChecker log, because the version check
 * answers off the main thread.
 */
package com.welrevel.matchit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.time.Duration;

import versionserver.VersionServer;

public class MainScreenTest extends AppTestBase {
    /**
     * Both Rate Us and the update dialog must point at this store page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.welrevel.matchit";

    @Test
    public void soundIconSwitchesAndSavesTheSetting() {
        MainActivity activity = launch(MainActivity.class);
        ImageView sound = activity.findViewById(R.id.ivSound);

        sound.performClick();
        assertShows(R.drawable.sound_off, sound);
        // The default passed is true, so reading false proves the switch was saved; the opposite
        // default is used below for the same reason.
        assertFalse(PreferenceManager.getPref("sound", true));
        // A new MainActivity reads the saved setting, not state kept in the first one.
        assertShows(R.drawable.sound_off, launch(MainActivity.class).findViewById(R.id.ivSound));

        sound.performClick();
        assertShows(R.drawable.icon_sound, sound);
        assertTrue(PreferenceManager.getPref("sound", false));
    }

    @Test
    public void deniedNotificationsExplainWhenTheSystemAsksForARationale() {
        MainActivity activity = launch(MainActivity.class);
        // Launching the screen asks for POST_NOTIFICATIONS straight away.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // With no rationale requested, neither a grant nor a denial shows a dialog.
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Only a denial made while the system wants a rationale brings up the explaining dialog.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_required_notification),
                shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The positive button opens the system details page for this package.
        assertEquals(Uri.parse("package:com.welrevel.matchit"), settings.getData());
    }

    private static void answerPermission(MainActivity activity, int result) {
        // The request code from the activity's own request is reused so its result handler accepts
        // the answer.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{result});
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // With 2 passed, the local server leads the app to offer the update; 5 does the same in
        // laterClosesTheUpdateDialog, while 1 brings no dialog.
        HttpServer server = VersionServer.start(VersionServer.DEFAULT_PORT, 2);
        try {
            MainActivity activity = launch(MainActivity.class);
            AlertDialog dialog = awaitDialog();
            assertEquals(activity.getString(R.string.update_title),
                    ((TextView) dialog.findViewById(R.id.alert_promo_title)).getText().toString());
            assertEquals(activity.getString(R.string.update_message),
                    ((TextView) dialog.findViewById(R.id.alert_promo_message)).getText().toString());
            assertShows(R.drawable.logo, dialog.findViewById(R.id.alert_promo_image));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent store = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse(STORE_PAGE), store.getData());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void laterClosesTheUpdateDialog() throws Exception {
        HttpServer server = VersionServer.start(VersionServer.DEFAULT_PORT, 5);
        try {
            MainActivity activity = launch(MainActivity.class);
            AlertDialog dialog = awaitDialog();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
            // Later only dismisses the dialog; no store intent is started.
            assertNull(nextStarted(activity));
        } finally {
            server.stop(0);
        }
    }

    /** The installed version, a server error and no server at all: the app starts as usual. */
    @Test
    public void noUpdateDialogWithoutANewerVersion() throws Exception {
        HttpServer server = VersionServer.start(VersionServer.DEFAULT_PORT, 1);
        try {
            launch(MainActivity.class);
            assertNull(awaitDialog());
        } finally {
            server.stop(0);
        }
        // Runs between the phases so the next launch does not reuse what the previous one left
        // behind.
        dropSingletons();

        // A server that answers every path with status 500; the -1 length tells HttpServer to send
        // no body.
        server = HttpServer.create(new InetSocketAddress("localhost", VersionServer.DEFAULT_PORT), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            launch(MainActivity.class);
            assertNull(awaitDialog());
            // Index 0 is this phase's log; ShadowLog keeps logs for the whole test.
            assertTrue(ShadowLog.getLogsForTag("UpdateChecker").get(0).msg.contains("No usable version record"));
        } finally {
            server.stop(0);
        }
        dropSingletons();

        // No server listens on the port now, so the check fails to connect; its log is the second
        // UpdateChecker entry.
        MainActivity activity = launch(MainActivity.class);
        assertNull(awaitDialog());
        assertTrue(ShadowLog.getLogsForTag("UpdateChecker").get(1).msg.contains("Version check failed"));
        assertFalse(activity.isFinishing());
    }

    /** Waits for the version check to answer; null when no dialog came up. */
    private static AlertDialog awaitDialog() throws InterruptedException {
        // Polls for up to 30 rounds of 100 ms sleep plus a looper idle. The log count is read
        // before the sleep, so once the check has logged anything the loop may stop after round
        // 11, about 1.2 s, instead of waiting the full 3 s for a dialog.
        for (int i = 0; i < 30 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            int logs = ShadowLog.getLogsForTag("UpdateChecker").size();
            Thread.sleep(100);
            idle();
            if (i > 10 && logs > 0) {
                break;
            }
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void settingsStartTheirIntents() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.ivSetting).performClick();
        // follow takes the SettingActivity that the settings icon started.
        SettingActivity settings = follow(main, SettingActivity.class);

        assertEquals(Uri.parse(STORE_PAGE), clicked(settings, R.id.btnRateUs).getData());
        Intent share = clicked(settings, R.id.btnShareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text only needs to contain the store page; the rest of the message is not
        // checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
        assertEquals(Uri.parse(settings.getString(R.string.more_apps_url)), clicked(settings, R.id.btnMoreApps).getData());
        assertEquals(Uri.parse(settings.getString(R.string.privacy_policy_url)),
                clicked(settings, R.id.btnPrivacyPolicy).getData());
        Intent mail = clicked(settings, R.id.btnSupport);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The support button builds a mailto URI from the support_email string.
        assertEquals(Uri.parse("mailto:" + settings.getString(R.string.support_email)), mail.getData());

        settings.findViewById(R.id.ivBack).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * Clicks a settings button and returns the intent it started, or null when none was started.
     */
    private static Intent clicked(SettingActivity settings, int buttonId) {
        settings.findViewById(buttonId).performClick();
        return nextStarted(settings);
    }

    @Test
    public void mainScreenOpeningIsLoggedFourSecondsAfterItResumes() {
        launch(MainActivity.class);
        // At 3900 ms of looper time nothing is logged yet; 100 ms more reaches the 4 s mark, where
        // MainActivity_open appears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("MainActivity_open"));
    }
}
