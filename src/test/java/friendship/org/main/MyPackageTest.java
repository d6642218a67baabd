/*
 * Drives the sender's package tab and the screens it leads to under Robolectric, against the HTTP
 * server held by a Device that setUp creates fresh and tearDown stops. Tests reach the tab through
 * myPackageTab, act on views, then wait with device.runUntil for the foreground activity or an
 * adapter to change. Orders are seeded either through post, which sends the same form requests the
 * app sends, or by calling device.server.orders directly. HTML pages are read back with
 * AddressTest.fetch and picked apart with regular expressions to get the links and JSON a page
 * would act on.
 */
package friendship.org.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import friendship.org.user.activity.UserAboutActivity;
import friendship.org.user.activity.UserHomeActivity;
import friendship.org.user.activity.UserInputWaybillNumberActivity;
import friendship.org.user.activity.UserMyExpressHtmlActivity;
import friendship.org.user.activity.UserOrderInfoActivity;
import friendship.org.user.activity.UserRateResultHtmlActivity;
import friendship.org.user.activity.UserRegisterActivity;
import friendship.org.user.activity.UserWaybillInfoDetailActivity;
import friendship.org.user.activity.UserYellowPageHtmlActivity;

@RunWith(RobolectricTestRunner.class)
public class MyPackageTest {

    /**
     * Built anew before each test and stopped after it, so no server state or open activity
     * carries over between tests.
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

    /** A form POST to the stand-in, as another client of the server would send it. */
    static String post(Device device, String path, String... pairs) throws Exception {
        // Builds a form body from alternating name and value arguments, URL-encoding only the
        // values, so names must already be safe; for example ("a", "x y", "b", "1") gives
        // a=x+y&b=1.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // The path is appended to the server's base URL; setDoOutput(true) together with writing
        // to the output stream makes HttpURLConnection send a POST.
        HttpURLConnection conn = (HttpURLConnection) new URL(device.server.url() + path).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole reply as UTF-8 text; a status of 400 or above makes getInputStream throw
        // an IOException, which fails the calling test.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private UserHomeActivity myPackageTab() throws InterruptedException {
        // Requires startAsSender to return non-null and leave a UserHomeActivity in front; the
        // cast on the next line fails otherwise.
        assertNotNull(device.startAsSender());
        UserHomeActivity home = (UserHomeActivity) device.front;
        home.findViewById(R.id.my_package_id).performClick();
        // A condition that never holds makes runUntil spend its whole 100 ms, giving the tab's
        // loading work time to run; the result is ignored.
        device.runUntil(() -> false, 100);
        return home;
    }

    @Test
    public void yellowPagesGroupByLetterAndDial() throws Exception {
        UserHomeActivity home = myPackageTab();
        // On the package tab the right title button opens the yellow-pages screen.
        home.findViewById(R.id.title_id_right).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserYellowPageHtmlActivity, 5000));
        ListView list = (ListView) device.front.findViewById(R.id.companys_list);
        // The adapter count equals the server's company count, so the letter headings live inside
        // company rows rather than being rows of their own; the first row carries heading B.
        assertEquals(device.server.logistics.companies.size(), list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("B", ((TextView) first.findViewById(R.id.title_list_top_list)).getText().toString());
        assertEquals("百世快递", ((TextView) first.findViewById(R.id.user_expressage_company_name)).getText().toString());
        // Clicking a company row starts a dial intent with that company's number; Robolectric
        // records the started activity instead of opening a dialer, so getNextStartedActivity
        // returns it.
        list.performItemClick(first, 0, 0);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95320", dial.getDataString());
    }

    @Test
    public void senderSeesOrdersInBothListsAndOpensOne() throws Exception {
        // Registering stores the sender id and token in preferences, and both orders are added
        // through the same endpoint the app calls.
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        String id = AccountTest.pref("user_id"), token = AccountTest.pref("user_token");
        for (String name : new String[]{"甲", "乙"}) {
            post(device, "/api/senderUser/order/addOrder", "senderUserId", id, "token", token, "name", name,
                    "phone", "13800138000", "detailed", "科技园1号", "areaName", "广东省-深圳市-南山区");
        }
        // Order 2 is taken, collected and completed by courier 7 while order 1 is left as added,
        // so the two orders end up in different states.
        device.server.orders.take(2, 7, "王师傅", "13900000007", device.server.logistics.company("SF"), System.currentTimeMillis());
        device.server.orders.collect(2, 7, "926000000099");
        device.server.orders.complete(2, 7, 1000);

        UserHomeActivity home = myPackageTab();
        ListView list = (ListView) home.findViewById(R.id.user_my_express_list);
        // The default list must show three rows with the second order's name at position 1; after
        // switching tabs, the first order's name must be at position 1 instead.
        assertTrue(device.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 5000));
        assertEquals("乙", ((friendship.org.user.data.OrderInfoListEntity) list.getAdapter().getItem(1)).getName());
        home.findViewById(R.id.my_express_having_tab).performClick();
        assertTrue(device.runUntil(() -> "甲".equals(((friendship.org.user.data.OrderInfoListEntity) list.getAdapter().getItem(1)).getName()), 5000));
        // A null view is passed; clicking position 1 on the second tab must open the order detail
        // with single_id 1.
        list.performItemClick(null, 1, 1);
        assertTrue(device.runUntil(() -> device.front instanceof UserOrderInfoActivity, 5000));
        assertEquals(1, device.front.getIntent().getIntExtra("single_id", 0));
    }

    @Test
    public void loggedOutSenderPullsTheEmptyList() throws Exception {
        // No registration happens in this test, so the refresh runs with no logged-in sender.
        UserHomeActivity home = myPackageTab();
        // The fragment is found through the support fragment manager and onRefresh is called
        // directly, as a pull-to-refresh gesture would call it.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof friendship.org.user.fragment.UserMyExpressageFragment) {
                ((friendship.org.user.fragment.UserMyExpressageFragment) f).onRefresh();
            }
        }
        // Waits a fixed 300 ms because there is no change to wait for; the list must still have no
        // adapter, so nothing is shown for a logged-out sender.
        device.runUntil(() -> false, 300);
        assertEquals(null, ((ListView) home.findViewById(R.id.user_my_express_list)).getAdapter());
    }

    @Test
    public void pricePageResultLinkOpensResultScreen() throws Exception {
        UserHomeActivity home = myPackageTab();
        WebView web = (WebView) home.findViewById(R.id.rate_webvbiew);
        String start = shadowOf(web).getLastLoadedUrl();
        // The price web view loads the compare_price query page from the server as soon as the tab
        // opens.
        assertEquals(device.server.url() + "/compare_price/query", start);
        String page = AddressTest.fetch(start);
        // The lazy .*? keeps the first href whose URL has lgcNo=SF; the href is a path, so the
        // server URL is prefixed, and &amp; entities are turned back into & to get the URL a
        // browser would follow.
        String link = device.server.url() + page.replaceAll("(?s).*?href=\"([^\"]*lgcNo=SF[^\"]*)\".*", "$1").replace("&amp;", "&");
        // Calling the WebViewClient's override hook acts as the user tapping the link; the client
        // must open the result screen and load that same URL there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertTrue(device.runUntil(() -> device.front instanceof UserRateResultHtmlActivity, 5000));
        WebView result = (WebView) device.front.findViewById(R.id.rate_result_webview);
        assertEquals(link, shadowOf(result).getLastLoadedUrl());
        // The fetched result page must include the expected one-kilogram price line.
        assertTrue(AddressTest.fetch(link).contains("顺丰速运 1公斤 12元"));
    }

    @Test
    public void historyOrderBridgeOpensWaybillDetail() throws Exception {
        // Registering stores the login session number that the track request below carries.
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        // Records one tracked waybill on the server for this session, so the history page has an
        // entry to show.
        post(device, "/lgc/track", "lgcOrderNo", "926000000001", "lgcNo", "SF", "sessionNo", AccountTest.pref("session_login"));
        Activity page = device.launch(UserMyExpressHtmlActivity.class, new Intent());
        WebView web = (WebView) page.findViewById(R.id.my_express_webvbiew);
        String html = AddressTest.fetch(shadowOf(web).getLastLoadedUrl());
        // The greedy leading .* picks the last JSON.stringify({...}));return in the page, the
        // capture is the object literal inside it, and &quot; is turned back into quotes to give
        // the JSON the page would pass to the bridge.
        String json = html.replaceAll("(?s).*JSON\\.stringify\\((\\{.*?\\})\\)\\);return.*", "$1").replace("&quot;", "\"");
        assertEquals("926000000001", JsonParser.parseString(json).getAsJsonObject().get("lgcOrderNo").getAsString());
        // The interface object is fetched by its registered name and its historyOrder method is
        // invoked by reflection with the page's JSON, as the page's script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("androidBridge");
        bridge.getClass().getMethod("historyOrder", String.class).invoke(bridge, json);
        assertTrue(device.runUntil(() -> device.front instanceof UserWaybillInfoDetailActivity, 5000));
        // The detail screen must show the waybill number from that JSON after its fixed label
        // prefix.
        assertEquals("运单号：926000000001", ((TextView) device.front.findViewById(R.id.order_number_tv)).getText().toString());
    }

    @Test
    public void agreementLinkOpensAboutPage() throws Exception {
        Activity register = device.launch(UserRegisterActivity.class, new Intent());
        // The agreement link on the registration screen must open the about screen, whose web view
        // loads a page containing the user agreement heading.
        register.findViewById(R.id.argeement).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserAboutActivity, 5000));
        String url = shadowOf((WebView) device.front.findViewById(R.id.about_webview)).getLastLoadedUrl();
        assertTrue(AddressTest.fetch(url).contains("用户协议"));
    }

    @Test
    public void noWaybillNumberLocksTheInput() {
        // Needs neither the server nor a login; the checkbox works only on local views.
        Activity input = device.launch(UserInputWaybillNumberActivity.class, new Intent());
        CheckBox none = (CheckBox) input.findViewById(R.id.no_waybill_number_check);
        View field = input.findViewById(R.id.waybill_number_input);
        // Checking no-waybill makes the number field unfocusable and dims its label to half
        // opacity; unchecking makes the field focusable again.
        none.setChecked(true);
        assertFalse(field.isFocusable());
        assertEquals(0.5f, input.findViewById(R.id.waybill_number_label).getAlpha(), 0.01);
        none.setChecked(false);
        assertTrue(field.isFocusable());
    }
}
