/*
 * Robolectric tests for framework pieces that screens build on: the DBOperateXutils row store, the
 * two-sided drawer, SMS code filling and countdowns, the wheel adapter and click forwarding.
 * Countdowns and filling are tested in both activity and fragment form. The nested classes are
 * small subclasses that fill in the views the bases read and expose protected helpers such as
 * startTimer and checkInput. Host places a Page in R.id.fragment_center while it is being created.
 */
package com.ralsania.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseDrawerLayoutActivity;
import com.ralsania.mode.fragment.BaseFragment;
import com.ralsania.mode.fragment.BaseFragmentActivity;
import com.ralsania.mode.adapter.WheelAdapter;
import com.ralsania.mode.fragment.SmsCodeFragment;
import com.ralsania.mode.fragment.SmsCodeFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import friendship.org.user.common.DBOperateXutils;
import friendship.org.user.data.AddressLibrary;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    public static class Drawer extends BaseDrawerLayoutActivity {
        @Override
        public void onPostcAsync(int method, BackMsg backMsg, boolean isSuccess, String reply) {
        }
    }

    public static class SmsScreen extends SmsCodeFragmentActivity {
        @Override
        protected void init() {
            // The code field and button exist before initSmsOperator runs, so the operator has a
            // field to fill and a button to count down on.
            checkKeyText = new EditText(this);
            getCheckKeyBtn = new Button(this);
            initSmsOperator();
        }

        @Override
        public void onWaitTimer(long secondsLeft) {
        }

        String code() {
            return checkKeyText.getText().toString();
        }

        String lastSms;

        @Override
        public void onReceiverSms(String phoneNumber, String content) {
            // Records the raw message before the base handles it, so a test can tell which screen
            // received a broadcast.
            lastSms = content;
            super.onReceiverSms(phoneNumber, content);
        }

        /**
         * Starts the countdown and returns the button text right afterwards, which is the first
         * value shown.
         */
        String countDown(long seconds) {
            startTimer(seconds);
            return getCheckKeyBtn.getText().toString();
        }

        String button() {
            return getCheckKeyBtn.getText().toString();
        }

        @Override
        public void onPostcAsync(int method, BackMsg backMsg, boolean isSuccess, String reply) {
        }
    }

    public static class SmsPage extends SmsCodeFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Plain views fill the fields the base fragment reads, since no layout is inflated
            // here.
            view = new View(getActivity());
            getCheckKeyBtn = new Button(getActivity());
            phoneText = new EditText(getActivity());
            checkKeyText = new EditText(getActivity());
            pwdText = new EditText(getActivity());
            rePwdText = new EditText(getActivity());
            initSmsOperator();
            return view;
        }

        boolean passwordsPass(String password, String repeat) {
            phoneText.setText("13800000000");
            checkKeyText.setText("1234");
            pwdText.setText(password);
            rePwdText.setText(repeat);
            // Phone and code are fixed, so only the two passwords change between calls.
            return checkInput(true);
        }

        String countDown(long seconds) {
            startTimer(seconds);
            return getCheckKeyBtn.getText().toString();
        }

        String button() {
            return getCheckKeyBtn.getText().toString();
        }

        @Override
        public void onWaitTimer(long secondsLeft) {
        }

        @Override
        public void onFragActViewClick(int resViewId, View resView) {
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onPostcAsync(int method, BackMsg backMsg, boolean isSuccess, String reply) {
        }
    }

    public static class Page extends BaseFragment {
        int clicked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = new View(getActivity());
            return view;
        }

        @Override
        public void onFragActViewClick(int resViewId, View resView) {
            // Keeps the forwarded id so the test can compare it.
            clicked = resViewId;
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void onPostcAsync(int method, BackMsg backMsg, boolean isSuccess, String reply) {
        }
    }

    public static class Host extends BaseFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fragment_activity);
            // The Page is placed during onCreate, so it exists once setup returns.
            onNextFragment(R.id.fragment_center, Page.class);
        }

        @Override
        public void onPostcAsync(int method, BackMsg backMsg, boolean isSuccess, String reply) {
        }
    }

    @Test
    public void dbUtilsSavesFindsAndDropsRowsForDbOperateXutils() {
        DBOperateXutils db = DBOperateXutils.getInstance();
        AddressLibrary a = new AddressLibrary();
        a.name = "张三";
        a.phone = "13800000000";
        AddressLibrary b = new AddressLibrary();
        b.name = "李四";
        b.phone = "13900000000";
        List<Object> rows = new ArrayList<>();
        rows.add(a);
        rows.add(b);
        // The empty AddressLibrary names the table; both rows are stored in one call.
        db.insertDataAll(RuntimeEnvironment.getApplication(), new AddressLibrary(), rows);
        assertEquals(2, db.queryAlldata(RuntimeEnvironment.getApplication(), new AddressLibrary()).size());
        // Returns the row whose name column equals the given value, here the second row.
        AddressLibrary found = (AddressLibrary) db.querySelectColumn(RuntimeEnvironment.getApplication(), new AddressLibrary(), "name", "李四");
        assertEquals("13900000000", found.phone);
        db.deleteTable(RuntimeEnvironment.getApplication(), new AddressLibrary());
        assertTrue(db.queryAlldata(RuntimeEnvironment.getApplication(), new AddressLibrary()).isEmpty());
        // These last two calls only have to complete without throwing.
        db.createDBAndCreateAddressTable(RuntimeEnvironment.getApplication());
        db.createTable();
    }

    /** Lets the drawer's slide finish: frames are drawn until it stops moving. */
    private static void settle(Drawer drawer) {
        // 60 rounds of 16 ms give about one second for the slide. Each round measures, lays out
        // and draws at 480 by 800 so the drawer has frames to animate.
        for (int i = 0; i < 60; i++) {
            View root = drawer.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void drawerOpensOneSideAtATime() {
        Drawer drawer = Robolectric.buildActivity(Drawer.class).setup().get();
        drawer.open(true);
        settle(drawer);
        // isDrawerOpen reports true only once a drawer has fully opened, so settle runs after each
        // open or close.
        assertTrue(drawer.getDrawerLayout().isDrawerOpen(Gravity.LEFT));
        // Opening the right side while the left is open leaves only the right side open.
        drawer.open(false);
        settle(drawer);
        assertTrue(drawer.getDrawerLayout().isDrawerOpen(Gravity.RIGHT));
        assertFalse(drawer.getDrawerLayout().isDrawerOpen(Gravity.LEFT));
        drawer.closeAll();
        settle(drawer);
        assertFalse(drawer.getDrawerLayout().isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void smsWithTheAppNameFillsTheCode() {
        SmsScreen screen = Robolectric.buildActivity(SmsScreen.class).setup().get();
        screen.init();
        // A message carrying the app's name in brackets fills the four-digit code and shows a
        // toast. A message without it leaves the code unchanged.
        screen.onReceiverSms("10690000", "【快递】您的验证码是5678,5分钟内有效");
        assertEquals("5678", screen.code());
        assertEquals("已自动填入验证码", ShadowToast.getTextOfLatestToast());
        screen.onReceiverSms("10690000", "其他短信 1234");
        assertEquals("5678", screen.code());
    }

    @Test
    public void smsReachesTheScreenThatAskedLast() throws Exception {
        // The shared operator lives in a static field. Clearing it by reflection keeps screens
        // from earlier tests from getting this broadcast.
        java.lang.reflect.Field shared = com.ralsania.mode.impl.SmsOperator.SmsOperatorFactory.class.getDeclaredField("smsOperator");
        shared.setAccessible(true);
        shared.set(null, null); // as on a fresh start of the app
        ActivityController<SmsScreen> first = Robolectric.buildActivity(SmsScreen.class).create();
        first.get().init();
        // The first screen is paused and the second resumed, so the broadcast should reach only
        // the second one.
        first.start().resume().pause();
        ActivityController<SmsScreen> second = Robolectric.buildActivity(SmsScreen.class).create();
        second.get().init();
        second.start().resume();
        // a GSM message from +31641600986 saying "How are you?"
        byte[] pdu = new java.math.BigInteger("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07", 16).toByteArray();
        // The bytes are sent as the pdus extra of an SMS-received broadcast, as the platform
        // delivers incoming messages.
        Intent sms = new Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
        assertEquals("How are you?", second.get().lastSms);
        assertEquals(null, first.get().lastSms);
    }

    /** Shows the screen's window, as the device does once it is drawn; hidden views stay hidden. */
    private static void shown(android.app.Activity screen) {
        screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void codeCountdownsTickToTheEnd() {
        SmsScreen screen = Robolectric.buildActivity(SmsScreen.class).setup().get();
        screen.init();
        shown(screen);
        String send = screen.getString(R.string.sms_keySend);
        // Asked for 2 seconds, the activity shows 00:02 at once. After 4 seconds of looper time
        // the button shows the send text again.
        assertEquals("00:02", screen.countDown(2));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(send, screen.button());

        Host host = Robolectric.buildActivity(Host.class, new Intent()).setup().get();
        host.onNextFragment(R.id.fragment_center, SmsPage.class);
        shown(host);
        SmsPage page = (SmsPage) host.getSupportFragmentManager().findFragmentById(R.id.fragment_center);
        // The fragment shows 00:01 straight after startTimer(2), one second lower than the
        // activity for the same request.
        assertEquals("00:01", page.countDown(2));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(send, page.button());

        // the repeated password must match to the letter
        assertFalse(page.passwordsPass("secret1", "Secret1"));
        assertTrue(page.passwordsPass("secret1", "secret1"));
    }

    @Test
    public void wheelItemShowsTextInTheGivenView() {
        WheelAdapter<String> adapter = new WheelAdapter<String>(RuntimeEnvironment.getApplication(), new String[]{"北京市"},
                android.R.layout.simple_list_item_1, android.R.id.text1);
        // getItem returns a row built from the given layout, with the item's text in the view of
        // the given id.
        View item = adapter.getItem(0, 0, null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("北京市", ((android.widget.TextView) item.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void hostClicksReachTheBaseFragment() {
        Host host = Robolectric.buildActivity(Host.class, new Intent()).setup().get();
        Page page = (Page) host.getSupportFragmentManager().findFragmentById(R.id.fragment_center);
        View button = new View(host);
        // The view is given the title bar's right-button id. The host must pass the id of a click
        // it receives on to its current fragment's onFragActViewClick.
        button.setId(R.id.title_id_right);
        host.onClick(button);
        assertEquals(R.id.title_id_right, page.clicked);
    }
}
