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
import com.ralsania.mode.fragment.SmsCodeFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        db.insertDataAll(RuntimeEnvironment.getApplication(), new AddressLibrary(), rows);
        assertEquals(2, db.queryAlldata(RuntimeEnvironment.getApplication(), new AddressLibrary()).size());
        AddressLibrary found = (AddressLibrary) db.querySelectColumn(RuntimeEnvironment.getApplication(), new AddressLibrary(), "name", "李四");
        assertEquals("13900000000", found.phone);
        db.deleteTable(RuntimeEnvironment.getApplication(), new AddressLibrary());
        assertTrue(db.queryAlldata(RuntimeEnvironment.getApplication(), new AddressLibrary()).isEmpty());
    }

    /** Lets the drawer's slide finish: frames are drawn until it stops moving. */
    private static void settle(Drawer drawer) {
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
        assertTrue(drawer.getDrawerLayout().isDrawerOpen(Gravity.LEFT));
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
        screen.onReceiverSms("10690000", "【快递】您的验证码是5678,5分钟内有效");
        assertEquals("5678", screen.code());
        assertEquals("已自动填入验证码", ShadowToast.getTextOfLatestToast());
        screen.onReceiverSms("10690000", "其他短信 1234");
        assertEquals("5678", screen.code());
    }

    @Test
    public void hostClicksReachTheBaseFragment() {
        Host host = Robolectric.buildActivity(Host.class, new Intent()).setup().get();
        Page page = (Page) host.getSupportFragmentManager().findFragmentById(R.id.fragment_center);
        View button = new View(host);
        button.setId(R.id.title_id_right);
        host.onClick(button);
        assertEquals(R.id.title_id_right, page.clicked);
    }
}
