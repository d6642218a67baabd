/*
 * Drives the user register, login, password-change and logout screens under Robolectric and checks
 * what each leaves in the app's preferences, toasts and broadcasts. Each test gets a fresh Device
 * in setUp and stops it in tearDown. The device's server side records the SMS codes it hands out
 * in accounts.lastCode, and the tests read them back from there. The static PHONE, pref, type and
 * register helpers are shared with the address and courier tests, so register also serves as their
 * logged-in starting point.
 */
package friendship.org.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralsania.mode.impl.XPreferencesService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import friendship.org.user.activity.GetBackPasswordActivity;
import friendship.org.user.activity.UserHomeActivity;
import friendship.org.user.activity.UserLoginActivity;
import friendship.org.user.activity.UserRegisterActivity;
import friendship.org.user.common.OverallOperate;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Eleven digits starting with 1; loginChecksInputThenPassword drops the last digit to get the
     * format error.
     */
    static final String PHONE = "13912345678";
    private Device device;

    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Reads a stored string through XPreferencesService; a missing key comes back as "", which is
     * what the refusal and logout checks compare against.
     */
    static String pref(String key) {
        return XPreferencesService.getInstance(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    /**
     * Throws ClassCastException if the id names some other kind of view.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Toasts that follow a server reply appear later, so this calls runUntil with a 5000 limit
     * until the latest toast matches; toasts from local input checks are asserted directly
     * instead.
     */
    private boolean toastSays(String text) throws InterruptedException {
        return device.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Registers through the register screen, whose code field the code SMS fills; the home it opens
     * renews the login, so this waits for the renewed token.
     */
    static void register(Device device, String phone, String password) throws InterruptedException {
        UserRegisterActivity screen = device.launch(UserRegisterActivity.class, new Intent());
        type(screen, R.id.editmobile, phone);
        screen.findViewById(R.id.send).performClick();
        // The code is read only once the server has recorded it; reading it before the send
        // request lands would give null.
        assertTrue(device.runUntil(() -> device.server.accounts.lastCode(phone) != null, 5000));
        // Only the SMS path supplies the code here and editcode is never typed, so registering
        // depends on the screen taking the code out of this body.
        screen.onReceiverSms("10690000", "【快递】您的验证码是" + device.server.accounts.lastCode(phone));
        type(screen, R.id.editpass1, password);
        type(screen, R.id.editpass2, password);
        screen.findViewById(R.id.login).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserHomeActivity, 5000));
        // The token saved at register time is part of register_info, so the condition holds once
        // user_token has changed to a value absent from that text; while user_token is empty it
        // stays false, since any string contains "".
        assertTrue(device.runUntil(() -> !pref("register_info").contains(pref("user_token")), 5000));
    }

    @Test
    public void registerStoresSessionAndUserThenHome() throws Exception {
        register(device, PHONE, "secret1");
        assertTrue(pref("session_login").startsWith("S"));
        assertEquals(PHONE, pref("user_phone"));
        assertFalse(pref("user_id").isEmpty());
        assertTrue(pref("user_token").startsWith("T"));
        assertTrue(pref("user_is_login").startsWith("L"));
        assertTrue(pref("register_info").contains("\"userInfo\""));
        // A broadcast with action com.login.logout must have been sent at some point; its order
        // among other broadcasts is not checked.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.login.logout".equals(i.getAction())));
    }

    @Test
    public void registerWithWrongCodeIsRefused() throws Exception {
        Activity screen = device.launch(UserRegisterActivity.class, new Intent());
        type(screen, R.id.editmobile, PHONE);
        screen.findViewById(R.id.send).performClick();
        assertTrue(device.runUntil(() -> device.server.accounts.lastCode(PHONE) != null, 5000));
        // Picks a code that always differs from the real one: 1111 if the server sent 0000,
        // otherwise 0000.
        String wrong = device.server.accounts.lastCode(PHONE).equals("0000") ? "1111" : "0000";
        type(screen, R.id.editcode, wrong);
        type(screen, R.id.editpass1, "secret1");
        type(screen, R.id.editpass2, "secret1");
        screen.findViewById(R.id.login).performClick();
        assertTrue(toastSays("验证码错误"));
        assertEquals("", pref("session_login"));
    }

    @Test
    public void loginChecksInputThenPassword() throws Exception {
        register(device, PHONE, "secret1");
        // Clearing every preference drops the session register left, so the login screen starts
        // logged out while the server still knows the account.
        XPreferencesService.getInstance(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Activity login = device.launch(UserLoginActivity.class, new Intent());
        // The three input checks run in order without a server call, so each toast is read at
        // once: empty phone, then a ten-digit phone, then a valid phone with no password.
        login.findViewById(R.id.loging_button).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loging_name, "1391234567");
        login.findViewById(R.id.loging_button).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loging_name, PHONE);
        login.findViewById(R.id.loging_button).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.courier_input_pwd, "wrong");
        login.findViewById(R.id.loging_button).performClick();
        // A wrong password needs the server's reply, hence the wait, and must leave isLogin false.
        assertTrue(toastSays("密码错误"));
        assertFalse(OverallOperate.getInstance().isLogin(login));

        type(login, R.id.courier_input_pwd, "secret1");
        login.findViewById(R.id.loging_button).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserHomeActivity, 5000));
        assertEquals(PHONE, pref("user_phone"));
        assertTrue(OverallOperate.getInstance().isLogin(login));
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        register(device, PHONE, "secret1");
        // type 1 opens the screen for the logged-in user: the phone comes prefilled and the first
        // password field asks for the new password.
        Intent intent = new Intent().putExtra("type", 1);
        Activity screen = device.launch(GetBackPasswordActivity.class, intent);
        assertEquals(PHONE, ((EditText) screen.findViewById(R.id.editmobile)).getText().toString());
        assertEquals("请输入新密码", ((EditText) screen.findViewById(R.id.editpass1)).getHint().toString());
        screen.findViewById(R.id.send).performClick();
        assertTrue(device.runUntil(() -> device.server.accounts.lastCode(PHONE) != null, 5000));
        type(screen, R.id.editcode, device.server.accounts.lastCode(PHONE));
        type(screen, R.id.editpass1, "secret2");
        type(screen, R.id.editpass2, "secret3");
        screen.findViewById(R.id.login).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editpass2, "secret2");
        screen.findViewById(R.id.login).performClick();
        // Success must both bring the home screen to the front and finish the password screen.
        assertTrue(device.runUntil(() -> device.front instanceof UserHomeActivity && screen.isFinishing(), 5000));

        Activity login = device.launch(UserLoginActivity.class, new Intent());
        type(login, R.id.loging_name, PHONE);
        type(login, R.id.courier_input_pwd, "secret2");
        login.findViewById(R.id.loging_button).performClick();
        assertTrue(device.runUntil(() -> login.isFinishing(), 5000));
    }

    @Test
    public void logoutFromSettingsClearsLogin() throws Exception {
        register(device, PHONE, "secret1");
        UserHomeActivity home = (UserHomeActivity) device.front;
        home.findViewById(R.id.person_setting_id).performClick();
        // The condition is never true, so this only lets 100 pass for the settings page to come
        // up; the result is ignored.
        device.runUntil(() -> false, 100);
        android.widget.Button button = (android.widget.Button) home.findViewById(R.id.login_or_login_out);
        assertEquals("注销", button.getText().toString());
        button.performClick();
        assertTrue(toastSays("已退出登录"));
        assertEquals("", pref("session_login"));
        // Joining the three values gives "" only when every one of them is empty.
        assertEquals("", pref("user_is_login") + pref("user_id") + pref("user_token"));
        assertEquals("登录", button.getText().toString());
    }
}
