/*
 * Covers sending a package: the web send tab, the native send form with its area picker and
 * company preference screen, and the order detail screen's cancel, urge, pay and rate actions.
 * sendOrder is the shared path: it registers, fills in the form, picks an area from the wheel
 * popup, toggles companies on the preference screen, hands that result back to the form and
 * submits, then reads the new order's id from device.server. Later steps move the order on the
 * server with take, collect and complete, and open UserOrderInfoActivity with single_id, whose
 * status list statusOf reads. Toasts are checked through ShadowToast, and screens opened for a
 * result hand it back through device.returnResult.
 */
package friendship.org.main;

import static friendship.org.main.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralsania.mode.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import friendship.org.uiutils.AdvancedAutoCompleteTextView;
import friendship.org.user.activity.UserHomeActivity;
import friendship.org.user.activity.UserOrderCompleteActivity;
import friendship.org.user.activity.UserOrderInfoActivity;
import friendship.org.user.activity.UserSendPackageActivity;
import friendship.org.user.activity.UserSendPackageHtmlActivity;
import friendship.org.user.activity.UserSendPreferenceActivity;
import friendship.org.user.common.DBManager;
import friendship.org.user.data.AddressDirectoryDao;
import friendship.org.user.data.AddressManagerEntity;
import standin.Orders;

@RunWith(RobolectricTestRunner.class)
public class SendTest {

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
     * The name and phone fields wrap an AutoCompleteTextView, so the text is set on the inner view
     * instead of going through type().
     */
    private static void typeAuto(Activity a, int id, String text) {
        ((AdvancedAutoCompleteTextView) a.findViewById(id)).getAutoCompleteTextView().setText(text);
    }

    /** Opens the native form from the send tab, as the tab's button does. */
    private UserSendPackageActivity openForm() throws InterruptedException {
        // Needs the home screen in front, as it is after register or startAsSender in these tests;
        // the cast fails otherwise.
        UserHomeActivity home = (UserHomeActivity) device.front;
        home.findViewById(R.id.user_want_fragment_send_package).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserSendPackageActivity, 5000));
        return (UserSendPackageActivity) device.front;
    }

    /** Submits an order through the native form with two preferred companies; returns its id. */
    private int sendOrder() throws Exception {
        // Registering leaves the home screen in front and stores the login that the order request
        // needs.
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        // The area picker below needs the city database in place; the wait ends once its file
        // holds any bytes.
        assertTrue(device.runUntil(() -> DBManager.getCityDbFile().length() > 0, 5000));
        UserSendPackageActivity form = openForm();
        typeAuto(form, R.id.send_package_sender_name_id, "张三");
        typeAuto(form, R.id.send_package_sender_tel_id, "13800138000");
        type(form, R.id.send_package_sender_detail_addr_id, "科技园1号");

        // Opening the area field shows a popup with province and city wheels; choosing province
        // index 2 and city index 1 and confirming gives the area asserted in
        // nativeFormSendsOrderAndDetailShowsStatus.
        form.findViewById(R.id.send_package_sender_local_addr_id).performClick();
        View popup = lastPopup(form);
        ((WheelView) popup.findViewById(R.id.address_province)).setCurrentItem(2);
        ((WheelView) popup.findViewById(R.id.address_city)).setCurrentItem(1);
        popup.findViewById(R.id.address_sel_sure).performClick();

        form.findViewById(R.id.sender_preference_layout_id).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserSendPreferenceActivity, 5000));
        Activity prefs = device.front;
        ListView companies = (ListView) prefs.findViewById(R.id.title_listView);
        // Clicks every company from position 2 to the end, leaving positions 0 and 1 as they were;
        // the server is then expected to store the preference as {"0":[6,7]}.
        for (int i = 2; i < companies.getAdapter().getCount(); i++) {
            companies.performItemClick(null, i, i);
        }
        prefs.findViewById(R.id.sender_complete_button).performClick();
        // Hands the preference screen's result back to the form, as Android would once it finishes
        // after the complete button.
        device.returnResult(form, prefs);

        form.findViewById(R.id.sender_package_button_id).performClick();
        // The server's order list stays empty until the request arrives, so its first entry is
        // this order.
        assertTrue(device.runUntil(() -> !device.server.orders.orders.isEmpty(), 5000));
        return device.server.orders.orders.get(0).id;
    }

    /**
     * Finds the form's PopupWindow by reflection, first under the names popupWindow and
     * senderWindow, then in any field of PopupWindow type that holds a value; throws
     * AssertionError if none is found.
     */
    private static View lastPopup(Activity form) throws Exception {
        for (String name : new String[]{"popupWindow", "senderWindow"}) {
            try {
                java.lang.reflect.Field f = form.getClass().getDeclaredField(name);
                f.setAccessible(true);
                return ((PopupWindow) f.get(form)).getContentView();
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        // Fallback for a form whose popup field has another name.
        for (java.lang.reflect.Field f : form.getClass().getDeclaredFields()) {
            if (PopupWindow.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                if (f.get(form) != null) return ((PopupWindow) f.get(form)).getContentView();
            }
        }
        throw new AssertionError("no popup");
    }

    private UserOrderInfoActivity detail(int orderId) {
        // Opens the detail screen directly for an order id, under the same single_id extra the
        // package list passes.
        return device.launch(UserOrderInfoActivity.class, new Intent().putExtra("single_id", orderId));
    }

    private ListView statusList(Activity detail) throws InterruptedException {
        ListView list = (ListView) detail.findViewById(R.id.user_order_detail_list);
        // The status list gets its adapter only after the detail request returns, so callers wait
        // here before reading any detail view.
        assertTrue(device.runUntil(() -> list.getAdapter() != null, 5000));
        return list;
    }

    @Test
    public void webTabLoadsPageWithSessionAndSendLinkOpensWebFlow() throws Exception {
        assertNotNull(device.startAsSender());
        WebView web = (WebView) device.front.findViewById(R.id.send_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        String session = AccountTest.pref("session_anonymity");
        // The send tab URL must carry the app version and the anonymous session number stored at
        // startup; the URL is the failure message, so a mismatch shows it.
        assertTrue(url, url.startsWith(device.server.url() + "/page/queryCompany?appVersion=") && url.contains("sessionNo=" + session));
        String page = AddressTest.fetch(url);
        // The greedy leading .* makes the capture the last href containing querySendOrder; that
        // href is a path, so the server URL is prefixed.
        String link = device.server.url() + page.replaceAll("(?s).*href=\"([^\"]*querySendOrder[^\"]*)\".*", "$1");

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertTrue(device.runUntil(() -> device.front instanceof UserSendPackageHtmlActivity, 5000));
        UserSendPackageHtmlActivity flow = (UserSendPackageHtmlActivity) device.front;
        WebView flowWeb = (WebView) flow.findViewById(R.id.send_package_webview);
        assertEquals(link, shadowOf(flowWeb).getLastLoadedUrl());
        Object bridge = shadowOf(flowWeb).getJavascriptInterface("androidBridge");
        // comBack must carry @JavascriptInterface, since a WebView on API 17 and later exposes
        // only methods with that annotation to page scripts.
        assertTrue(bridge.getClass().getMethod("comBack", String.class).isAnnotationPresent(JavascriptInterface.class));
        // After comBack("true") the title back button keeps the flow screen open; after
        // comBack("false") the same click finishes it.
        bridge.getClass().getMethod("comBack", String.class).invoke(bridge, "true");
        flow.findViewById(R.id.title_id_left).performClick();
        assertFalse(flow.isFinishing());
        bridge.getClass().getMethod("comBack", String.class).invoke(bridge, "false");
        flow.findViewById(R.id.title_id_left).performClick();
        assertTrue(flow.isFinishing());
    }

    @Test
    public void nativeFormSendsOrderAndDetailShowsStatus() throws Exception {
        int orderId = sendOrder();
        Orders.Order order = device.server.orders.get(orderId);
        // A new order is expected in status 1, with the two preferred companies stored in this
        // encoding.
        assertEquals(1, order.status);
        assertEquals("{\"0\":[6,7]}", device.server.orders.preferenceOf(orderId));

        UserOrderInfoActivity detail = detail(orderId);
        ListView list = statusList(detail);
        // A freshly sent order shows two status rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.user_info_name)).getText().toString());
        assertEquals("广东省-深圳市-福田区", ((TextView) detail.findViewById(R.id.user_detail_address_area)).getText().toString());
    }

    @Test
    public void senderNotLoggedInRegistersThenOrderIsSent() throws Exception {
        // Starts without registering, so submitting the form sends the user to registration with
        // the form's phone number already filled in.
        assertNotNull(device.startAsSender());
        UserSendPackageActivity form = openForm();
        typeAuto(form, R.id.send_package_sender_name_id, "张三");
        typeAuto(form, R.id.send_package_sender_tel_id, AccountTest.PHONE);
        type(form, R.id.send_package_sender_detail_addr_id, "科技园1号");
        form.findViewById(R.id.sender_package_button_id).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof friendship.org.user.activity.UserRegisterActivity, 5000));
        Activity register = device.front;
        assertEquals(AccountTest.PHONE, ((android.widget.EditText) register.findViewById(R.id.editmobile)).getText().toString());
        register.findViewById(R.id.send).performClick();
        // Requesting a code makes the server record it for the phone, and the test reads it back
        // from there to type it in.
        assertTrue(device.runUntil(() -> device.server.accounts.lastCode(AccountTest.PHONE) != null, 5000));
        type(register, R.id.editcode, device.server.accounts.lastCode(AccountTest.PHONE));
        type(register, R.id.editpass1, "secret1");
        type(register, R.id.editpass2, "secret1");
        // Android tells a screen started for a result who is waiting for it
        shadowOf(register).setCallingActivity(form.getComponentName());
        register.findViewById(R.id.login).performClick();
        // Registration finishes while still in front, so it returns a result rather than opening a
        // new screen; returnResult then hands that result to the form, which goes on to submit the
        // order with no further click.
        assertTrue(device.runUntil(register::isFinishing, 5000));
        assertSame(register, device.front);
        device.returnResult(form, register);
        assertTrue(device.runUntil(() -> !device.server.orders.orders.isEmpty(), 5000));
        assertEquals(1, device.server.orders.orders.get(0).status);
    }

    @Test
    public void savedAddressPickedFromSuggestionsSendsItsArea() throws Exception {
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        // Saves an address into the local address book so that it appears as a suggestion when the
        // name field is typed into.
        AddressManagerEntity saved = new AddressManagerEntity();
        saved.setName("王五");
        saved.setPhone("13600136000");
        saved.setDetailed("科技园3号");
        saved.setAreaName("广东省-深圳市-南山区");
        saved.setProvinceId(440000);
        saved.setCityId(440300);
        saved.setAreaId(440305);
        new AddressDirectoryDao(RuntimeEnvironment.getApplication()).add(saved);
        UserSendPackageActivity form = openForm();
        AdvancedAutoCompleteTextView name = (AdvancedAutoCompleteTextView) form.findViewById(R.id.send_package_sender_name_id);
        // Typing the first character of the saved name must fill the suggestion adapter; the item
        // listener is then called directly for position 0, with null views, as a tap on the first
        // suggestion would.
        name.getAutoCompleteTextView().setText("王");
        assertTrue(device.runUntil(() -> name.getAutoCompleteTextView().getAdapter().getCount() > 0, 5000));
        name.getAutoCompleteTextView().getOnItemClickListener().onItemClick(null, null, 0, 0);
        form.findViewById(R.id.sender_package_button_id).performClick();
        assertTrue(device.runUntil(() -> !device.server.orders.orders.isEmpty(), 5000));
        UserOrderInfoActivity detail = detail(device.server.orders.orders.get(0).id);
        statusList(detail);
        // The order must carry the area name of the saved address, with no area picked on the
        // wheel.
        assertEquals("广东省-深圳市-南山区", ((TextView) detail.findViewById(R.id.user_detail_address_area)).getText().toString());
    }

    @Test
    public void selectAllAfterDeselectingOneKeepsEveryCompany() throws Exception {
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        UserSendPackageActivity form = openForm();
        form.findViewById(R.id.sender_preference_layout_id).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserSendPreferenceActivity, 5000));
        UserSendPreferenceActivity prefs = (UserSendPreferenceActivity) device.front;
        ListView companies = (ListView) prefs.findViewById(R.id.title_listView);
        int all = companies.getAdapter().getCount();
        // All companies start selected: clicking position 0 deselects one, leaving all - 1, and
        // the title's right button selects all again, filling both the static OverallOperate list
        // and the screen's own selection.
        companies.performItemClick(null, 0, 0);
        assertEquals(all - 1, prefs.getSelectExpressCompany().size());
        prefs.findViewById(R.id.title_id_right).performClick();
        assertEquals(all, friendship.org.user.common.OverallOperate.selectPreferenceList.size());
        assertEquals(all, prefs.getSelectExpressCompany().size());
        // a company reply that lists none gives no companies
        assertTrue(friendship.org.netlogic.JsonParseUtil.getInstance()
                .parseJsonToList("{\"isSuccess\":true}", new friendship.org.user.data.ExpressCompanyEntity()).isEmpty());
    }

    @Test
    public void waitDialogCancelsOncePerBack() throws Exception {
        UserSendPackageActivity form = device.launch(UserSendPackageActivity.class, new Intent());
        // Built directly over a form screen with no server involved; cancels counts the calls to
        // the cancel listener.
        friendship.org.view.ExpressShowDialog dialog = new friendship.org.view.ExpressShowDialog(form, R.style.loadingDialog);
        int[] cancels = {0};
        dialog.showDialog("正在派发", true, d -> cancels[0]++);
        // One back press is a down event followed by an up event; the listener must run once for
        // the pair, not once per event.
        dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(1, cancels[0]);
    }

    @Test
    public void emptyNameIsRefusedAndNothingSent() throws Exception {
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        UserSendPackageActivity form = openForm();
        typeAuto(form, R.id.send_package_sender_tel_id, "13800138000");
        form.findViewById(R.id.sender_package_button_id).performClick();
        // The name check runs before any request, so the toast is already shown; the 300 ms wait
        // gives a request time to arrive if one had been sent.
        assertEquals("请输入寄件人姓名", ShadowToast.getTextOfLatestToast());
        device.runUntil(() -> false, 300);
        assertTrue(device.server.orders.orders.isEmpty());
    }

    @Test
    public void cancelWaitingOrderShowsCancelled() throws Exception {
        int orderId = sendOrder();
        UserOrderInfoActivity detail = detail(orderId);
        statusList(detail);
        // Cancelling a waiting order shows the submitted toast; backTo brings the detail screen
        // back to the front before waiting for its status to become 6.
        detail.findViewById(R.id.cancle_order_linear_loading).performClick();
        assertTrue(device.runUntil(() -> "您的取消申请已提交".equals(ShadowToast.getTextOfLatestToast()), 5000));
        device.backTo(detail);
        assertTrue(device.runUntil(() -> statusOf(detail) == 6, 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.user_order_status_im).getVisibility());
        // Once the order is cancelled, pressing cancel again only shows the already-cancelled
        // toast.
        detail.findViewById(R.id.user_info_cancel_order).performClick();
        assertEquals("该订单已取消，不能再次操作", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the new status of the second-to-last row, which the tests compare as the order's
     * current status; with 4 rows that is row index 2. Returns -1 while there is no adapter or
     * fewer than two rows.
     */
    private static int statusOf(UserOrderInfoActivity detail) {
        ListView list = (ListView) detail.findViewById(R.id.user_order_detail_list);
        if (list.getAdapter() == null) return -1;
        int rows = list.getAdapter().getCount();
        return rows < 2 ? -1 : ((friendship.org.user.data.SingleOrderDetailStatusEntity) list.getAdapter().getItem(rows - 2)).getNewStatus();
    }

    @Test
    public void urgeCollectedOrderMarksItUrged() throws Exception {
        int orderId = sendOrder();
        // The take time is set 31 minutes back (31 * 60 * 1000 = 1,860,000 ms) and the order is
        // collected, after which the detail must show status 3 and a fully opaque urge control.
        device.server.orders.take(orderId, 7, "王师傅", "13900000007", device.server.logistics.company("SF"),
                System.currentTimeMillis() - 31 * 60 * 1000L);
        device.server.orders.collect(orderId, 7, "926000000099");
        UserOrderInfoActivity detail = detail(orderId);
        assertTrue(device.runUntil(() -> statusOf(detail) == 3, 5000));
        View urge = detail.findViewById(R.id.urger_order_linear);
        assertEquals(1.0f, urge.getAlpha(), 0.01);
        // Urging shows the submitted toast; after the detail returns to the front, the urge
        // control must drop below 0.9 alpha.
        detail.findViewById(R.id.user_info_urge_order).performClick();
        assertTrue(device.runUntil(() -> "您的催单请求已提交".equals(ShadowToast.getTextOfLatestToast()), 5000));
        device.backTo(detail);
        assertTrue(device.runUntil(() -> urge.getAlpha() < 0.9f, 5000));
    }

    /** An order sent, then taken, collected and completed by courier 7; returns its id. */
    private int completedOrder() throws Exception {
        int orderId = sendOrder();
        device.server.orders.take(orderId, 7, "王师傅", "13900000007", device.server.logistics.company("SF"), System.currentTimeMillis());
        device.server.orders.collect(orderId, 7, "926000000099");
        // The amount 1250 appears as ¥ 12.5 on the rating and detail screens, so it is given in
        // hundredths of a yuan.
        device.server.orders.complete(orderId, 7, 1250);
        return orderId;
    }

    @Test
    public void cashForCompletedOrderOpensRatingWhoseStarsShowOnDetail() throws Exception {
        int orderId = completedOrder();
        UserOrderInfoActivity detail = detail(orderId);
        assertTrue(device.runUntil(() -> statusOf(detail) == 7, 5000));
        // cancel is greyed for a completed order, its icon too
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.user_info_cancel_order).performClick();
        device.runUntil(() -> false, 300);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The pay button opens a popup of pay ways, and its cash entry must lead to the rating
        // screen.
        detail.findViewById(R.id.user_get_order_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.crash_pay_way_id).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserOrderCompleteActivity, 5000));
        Activity rate = device.front;
        assertEquals("¥ 12.5", ((TextView) rate.findViewById(R.id.money_number_id)).getText().toString());
        // Submitting with no stars is refused with a prompt toast; with 4 stars the server moves
        // the order to status 9.
        rate.findViewById(R.id.courier_grade_button).performClick();
        assertEquals("请给当前快递员评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.courier_grade)).setRating(4);
        rate.findViewById(R.id.courier_grade_button).performClick();
        assertTrue(device.runUntil(() -> "感谢评分".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(9, device.server.orders.get(orderId).status);
        // Back on the detail screen, the stars and the paid amount must show the rated order.
        device.backTo(detail);
        assertTrue(device.runUntil(() -> ((RatingBar) detail.findViewById(R.id.order_grade)).getRating() == 4f, 5000));
        assertEquals("¥ 12.5", ((TextView) detail.findViewById(R.id.pay_over_money)).getText().toString());
    }

    @Test
    public void ratingOpenedForAnotherPayTypeReachesServer() throws Exception {
        int orderId = completedOrder();
        // Only the id is set on the order passed in, and the pay type is not cash, yet the rating
        // must still reach the server.
        friendship.org.user.data.OrderInfoDetailEntity order = new friendship.org.user.data.OrderInfoDetailEntity();
        order.setId(orderId);
        Activity rate = device.launch(UserOrderCompleteActivity.class,
                new Intent().putExtra("paytype", "wechat").putExtra("orderdetail", order));
        ((RatingBar) rate.findViewById(R.id.courier_grade)).setRating(5);
        rate.findViewById(R.id.courier_grade_button).performClick();
        assertTrue(device.runUntil(() -> "感谢评分".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(9, device.server.orders.get(orderId).status);
    }
}
