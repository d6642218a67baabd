/*
 * Robolectric tests of the WeChat pay result screen. It shows whether payment finished and lets
 * the sender rate the courier. setUp uses the account and order helpers to post one order, then
 * moves it on the test server through take, collect and complete by courier 7. Each test therefore
 * starts from a finished order, whose id is sent as the result's extData.
 */
package friendship.org.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import friendship.org.main.wxapi.WXPayEntryActivity;
import friendship.org.user.activity.UserOrderInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class WXPayTest {

    private Device device;
    private int orderId;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        MyPackageTest.post(device, "/api/senderUser/order/addOrder", "senderUserId", AccountTest.pref("user_id"),
                "token", AccountTest.pref("user_token"), "name", "张三", "phone", "13800138000", "detailed", "科技园1号");
        // The first order in the server's list, which is the one posted just above.
        orderId = device.server.orders.orders.get(0).id;
        device.server.orders.take(orderId, 7, "王师傅", "13900000007", device.server.logistics.company("SF"), System.currentTimeMillis());
        device.server.orders.collect(orderId, 7, "926000000099");
        device.server.orders.complete(orderId, 7, 1250);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** The intent WeChat sends back after a payment, with the order number as extData. */
    private WXPayEntryActivity openResult(int errCode) {
        // An errCode of 0 shows "支付成功" and -2 shows "支付未完成". The order id travels as a string in
        // extData.
        Intent result = new Intent().putExtra(WXPayEntryActivity.EXTRA_ERR_CODE, errCode)
                .putExtra(WXPayEntryActivity.EXTRA_EXT_DATA, String.valueOf(orderId));
        return device.launch(WXPayEntryActivity.class, result);
    }

    @Test
    public void ratingFromPayResultShowsInOrderDetail() throws Exception {
        WXPayEntryActivity pay = openResult(0);
        assertEquals("支付成功", ((TextView) pay.findViewById(R.id.pay_result_tv)).getText().toString());
        RatingBar stars = (RatingBar) pay.findViewById(R.id.pay_grade);
        // Three stars are sent. Once the thank-you toast appears, the order detail screen opened
        // with "single_id" must show the same 3.
        stars.setRating(3);
        pay.findViewById(R.id.pay_grade_button).performClick();
        assertTrue(device.runUntil(() -> "感谢评分".equals(ShadowToast.getTextOfLatestToast()), 5000));

        UserOrderInfoActivity detail = device.launch(UserOrderInfoActivity.class, new Intent().putExtra("single_id", orderId));
        RatingBar shown = (RatingBar) detail.findViewById(R.id.order_grade);
        assertTrue(device.runUntil(() -> shown.getRating() == 3f, 5000));
    }

    @Test
    public void noStarsGivesMessageAndSendsNothing() throws Exception {
        WXPayEntryActivity pay = openResult(-2);
        assertEquals("支付未完成", ((TextView) pay.findViewById(R.id.pay_result_tv)).getText().toString());
        pay.findViewById(R.id.pay_grade_button).performClick();
        // With no rating set, the click gives a toast at once.
        assertEquals("请给当前快递员评分", ShadowToast.getTextOfLatestToast());
        device.runUntil(() -> false, 300);
        // After a 300 ms pause, the order's status on the server must still read 7.
        assertEquals(7, device.server.orders.get(orderId).status);
    }
}
