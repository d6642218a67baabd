/*
 * Robolectric tests of the app's startup path. MainActivity, launched from the main intent, goes
 * to the guide page when no is_first preference exists. It goes straight to the sender home when
 * an earlier run or a session is stored. A version check against the test server may offer an
 * update, and the tests follow its download, notification and install intent. Preferences seeded
 * with setPref before a launch choose the path, and the server's published version decides whether
 * the update dialog appears. Other tests send connectivity changes to DownloaderService and click
 * each tab of the home screen.
 */
package friendship.org.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.module.DownloaderService;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import friendship.org.user.activity.UserHomeActivity;
import friendship.org.user.activity.UserUpdateActivity;
import friendship.org.user.fragment.UserMyExpressageFragment;
import friendship.org.user.fragment.UserPersonSettingFragment;
import friendship.org.user.fragment.UserQuaryWaybillFragment;
import friendship.org.user.fragment.UserSendFragment;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Each test gets a new device in setUp, and tearDown stops it, so launched screens do not
     * carry over into the next test.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private void setPref(String key, String value) {
        // Seeds a preference before a launch, for example is_first = not_first to act as an
        // earlier run, or a stored session value.
        XPreferencesService.getInstance(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    private boolean start() throws InterruptedException {
        // Returns true only if UserHomeActivity comes to the front within 10 s. A false result
        // means the launch stopped elsewhere, for example on the guide page when is_first is
        // unset.
        device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        return device.runUntil(() -> device.front instanceof UserHomeActivity, 10000);
    }

    @Test
    public void newDeviceGetsAnonymousSessionThenGuideWhoseSenderChoiceGoesHome() throws Exception {
        MainActivity main = device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // With nothing seeded, the launch must end on the guide page, and MainActivity must
        // already be finishing by then.
        assertTrue(device.runUntil(() -> device.front instanceof GuidePageActivity, 10000));
        assertTrue(main.isFinishing());
        // A first launch must also have stored an anonymous session whose value starts with "A".
        assertTrue(AccountTest.pref("session_anonymity").startsWith("A"));
        // Choosing the sender role on the guide leads home and sets is_first to not_first, the
        // same value the next test seeds to skip the guide.
        device.pickOnGuide(R.id.isUser);
        assertTrue(device.runUntil(() -> device.front instanceof UserHomeActivity, 5000));
        assertEquals("not_first", AccountTest.pref("is_first"));
    }

    @Test
    public void storedSessionOrLoginGoesHomeWithoutNewSession() throws Exception {
        // A stored anonymous session "A42" must reach home and stay unchanged. With it emptied and
        // only a login session "S1" stored, the launch must also go home without creating a new
        // anonymous session, so the value stays "".
        setPref("is_first", "not_first");
        setPref("session_anonymity", "A42");
        assertTrue(start());
        assertEquals("A42", AccountTest.pref("session_anonymity"));

        setPref("session_anonymity", "");
        setPref("session_login", "S1");
        assertTrue(start());
        assertEquals("", AccountTest.pref("session_anonymity"));
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
        // A published version of 2.0 makes the launch show an update dialog.
        // sameVersionOffersNoUpdate shows that the server's default version gives none.
        device.server.setPublishedVersion("2.0");
        device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(device.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserUpdateActivity, 5000));
        String url = device.front.getIntent().getStringExtra("url");
        // Accepting opens the update screen with a url built from the server address, "/download/"
        // and the file name for the version, so 2.0 gives <server>/download/friendship-2.0.apk.
        assertEquals(device.server.url() + "/download/friendship-2.0.apk", url);

        // Robolectric only records started services and does not run them, so the recorded intent
        // is taken and DownloaderService is created and started by hand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloaderService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloaderService.class, service).create().startCommand(0, 1);
        // The apk must appear under the app's save directory with the same name as in the url. A
        // length above 0 shows that bytes arrived.
        File apk = new File(BaseApplication.getInstance().getSaveDir(), "friendship-2.0.apk");
        assertTrue(device.runUntil(() -> apk.length() > 0, 10000));
        // After the download, an ACTION_VIEW activity must be started on the apk's path, and at
        // least one notification must be posted.
        assertTrue(device.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        android.app.NotificationManager nm = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
        // a tap on the running download's notification opens the update screen with the intent Downloader gives it
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), UserUpdateActivity.class);
        // The tap intent carries no url extra, yet the update screen must still show its info
        // text.
        assertTrue(device.launch(UserUpdateActivity.class, tap).findViewById(R.id.update_info_tv).isShown());
    }

    @Test
    public void declinedUpdateOrFailedCheckStillGoesOn() throws Exception {
        device.server.setPublishedVersion("2.0");
        device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(device.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof GuidePageActivity, 10000));

        setPref("is_first", "not_first");
        // Points the app's server address away from the test server, so the version check fails.
        // The launch after it must still reach home.
        friendship.org.netlogic.RequestPortConst.FRIEND_SHIP_URL = "http://127.0.0.1:1";
        assertTrue(start());
    }

    @Test
    public void downloadServiceGoesOnWhenWifiFollowsNoNetwork() throws Exception {
        // The service exists before any broadcast. The test has no assertion, so it passes as long
        // as dropping the network, starting a download and then switching to Wi-Fi throws nothing.
        org.robolectric.android.controller.ServiceController<DownloaderService> downloader =
                Robolectric.buildService(DownloaderService.class).create();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // A null active network info means no network at all when the broadcast arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        // The condition never holds, so this call only gives the broadcast up to 100 ms to be
        // handled, and its result is ignored.
        device.runUntil(() -> false, 100);
        // Builds by hand the download request the update flow would send: url, save directory,
        // file name and the update screen as the activity class.
        com.ralsania.mode.bean.DownloaderAction action = new com.ralsania.mode.bean.DownloaderAction();
        action.url = device.server.url() + "/download/friendship-2.0.apk";
        action.savePath = BaseApplication.getInstance().getSaveDir();
        action.saveName = "friendship-2.0.apk";
        action.cls = UserUpdateActivity.class;
        downloader.withIntent(new Intent().putExtra(DownloaderService.DOWNLOAD_URL, action)).startCommand(0, 1);
        // Arguments in order: detailed state CONNECTED, type Wi-Fi, subtype 0, available true,
        // state CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        device.runUntil(() -> false, 100);
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // No AlertDialog may appear within 3 s, so runUntil must return false. The launch then
        // stands on the guide page because is_first was never set.
        assertFalse(device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 3000));
        assertTrue(device.front instanceof GuidePageActivity);
    }

    @Test
    public void eachTabOpens() throws Exception {
        UserHomeActivity home = device.startAsSender();
        Class<?>[] fragments = {UserSendFragment.class, UserMyExpressageFragment.class,
                UserQuaryWaybillFragment.class, UserPersonSettingFragment.class};
        int[] tabs = {R.id.i_want_send_id, R.id.my_package_id, R.id.search_order_id, R.id.person_setting_id};
        // Tabs are clicked from last to first, so each click moves away from the tab clicked just
        // before it.
        for (int i = tabs.length - 1; i >= 0; i--) {
            ((RadioButton) home.findViewById(tabs[i])).performClick();
            device.runUntil(() -> false, 100);
            Fragment shown = null;
            // Exactly one fragment may be visible. A second visible one fails assertEquals(null,
            // shown), and none leaves shown null, so shown.getClass() throws.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertEquals(null, shown);
                    shown = f;
                }
            }
            // fragments[i] is paired with tabs[i], so the two arrays must stay in the same order.
            assertEquals(fragments[i], shown.getClass());
        }
    }
}
