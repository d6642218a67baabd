/*
 * Tests the courier's wallet end to end against the test server and the real purse and withdrawal
 * screens. Each test starts from setUp, which registers a sender, posts one order and passes it
 * through a courier's grab, collect and complete calls over the API, so the courier's balance is
 * 1500 before any screen opens. openPurse and cardTyped walk the screens in the order the app
 * needs: home, then purse, then cash, and card lookup only after the field loses focus. card
 * builds valid card numbers so a known bank prefix can be matched.
 */
package friendship.org.main;

import static friendship.org.main.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import friendship.org.courier.activity.CourierCashActivity;
import friendship.org.courier.activity.CourierHomeActivity;
import friendship.org.courier.activity.CourierPurseActivity;

@RunWith(RobolectricTestRunner.class)
public class CourierWalletTest {

    private Device device;
    /**
     * Courier token from passedCourier, needed by every courier order call in setUp.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        MyPackageTest.post(device, "/api/senderUser/order/addOrder", "senderUserId", AccountTest.pref("user_id"),
                "token", AccountTest.pref("user_token"), "name", "张三", "phone", "13800138000", "detailed", "科技园1号");
        token = CourierWorkTest.passedCourier(device);
        // The sender's order is the only one on the server, so index 0 is its id.
        String orderId = String.valueOf(device.server.orders.orders.get(0).id);
        MyPackageTest.post(device, "/api/courier/order/grabOrder", "token", token, "orderId", orderId);
        MyPackageTest.post(device, "/api/courier/order/collectCourierOrder", "token", token, "orderId", orderId, "expressNumber", "926000000123");
        // The amount is in hundredths: 1500 is what the purse later shows as "¥ 15.00".
        MyPackageTest.post(device, "/api/courier/order/completeCourierOrder", "token", token, "orderId", orderId, "money", "1500");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** A card number of the given prefix with its Luhn check digit. */
    static String card(String first18) {
        int sum = 0;
        for (int i = 0; i < first18.length(); i++) {
            // Digits are read from the right, so i is the distance from the last digit of the
            // prefix.
            int d = first18.charAt(first18.length() - 1 - i) - '0';
            // Even i are doubled because once the check digit is appended they sit at odd places
            // from the right; for example 8 doubles to 16 and counts as 7.
            if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        // For 622202000012345678 the digit sum is 58, so the check digit is (10 - 8) % 10 = 2; a
        // sum ending in 0 gives 0, not 10.
        return first18 + (10 - sum % 10) % 10;
    }

    private CourierPurseActivity openPurse() throws InterruptedException {
        CourierHomeActivity home = device.launch(CourierHomeActivity.class, new Intent());
        home.findViewById(R.id.title_id_right).performClick();
        // runUntil also launches any activity the home screen started, which is what makes the
        // purse the front screen.
        assertTrue(device.runUntil(() -> device.front instanceof CourierPurseActivity, 5000));
        return (CourierPurseActivity) device.front;
    }

    private static String balance(Activity purse) {
        return ((TextView) purse.findViewById(R.id.courier_purse_balance)).getText().toString();
    }

    /** Types the card number and leaves the field, which looks its bank up. */
    private CourierCashActivity cardTyped(Activity purse, String number) throws InterruptedException {
        // The purse's title button opens the cash screen, found the same way as the purse.
        purse.findViewById(R.id.title_id_right).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof CourierCashActivity, 5000));
        CourierCashActivity cash = (CourierCashActivity) device.front;
        EditText field = (EditText) cash.findViewById(R.id.courier_cash_card);
        field.setText(number);
        // Calls the listener directly with hasFocus false, as when the field loses focus; this is
        // the step that runs the bank lookup.
        field.getOnFocusChangeListener().onFocusChange(field, false);
        return cash;
    }

    @Test
    public void completedOrderShowsInBalanceAndRecords() throws Exception {
        CourierPurseActivity purse = openPurse();
        // 1500 hundredths earned in setUp appear as ¥ 15.00.
        assertTrue(device.runUntil(() -> "¥ 15.00".equals(balance(purse)), 5000));
        ListView records = (ListView) purse.findViewById(R.id.courier_purse_records);
        // The completed order is the only record.
        assertEquals(1, records.getAdapter().getCount());
        assertTrue(records.getAdapter().getItem(0).toString().startsWith("订单收入  15.00元"));
    }

    @Test
    public void cardIsMatchedAndWithdrawalLowersBalance() throws Exception {
        CourierPurseActivity purse = openPurse();
        // The 622202 prefix matches a bank on the server; card() keeps the number valid.
        CourierCashActivity cash = cardTyped(purse, card("622202000012345678"));
        assertTrue(device.runUntil(() -> "中国工商银行".equals(((TextView) cash.findViewById(R.id.courier_cash_bank)).getText().toString()), 5000));
        Spinner branches = (Spinner) cash.findViewById(R.id.courier_cash_subbranch);
        // Three sub-branches must load for that bank before a withdrawal is allowed.
        assertTrue(device.runUntil(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 3, 5000));
        type(cash, R.id.courier_cash_amount, "5");
        cash.findViewById(R.id.courier_cash_button).performClick();
        assertTrue(device.runUntil(cash::isFinishing, 5000));
        device.backTo(purse);
        // Withdrawing 5 from 15.00 leaves ¥ 10.00, and the withdrawal becomes a second record.
        assertTrue(device.runUntil(() -> "¥ 10.00".equals(balance(purse)), 5000));
        assertEquals(2, ((ListView) purse.findViewById(R.id.courier_purse_records)).getAdapter().getCount());
    }

    @Test
    public void emptyCardSendsNothingAndOverdrawIsRefused() throws Exception {
        CourierPurseActivity purse = openPurse();
        CourierCashActivity cash = cardTyped(purse, "  ");
        // A condition that never holds just runs the looper for 300 ms, giving a blank card time
        // to send a lookup if it would.
        device.runUntil(() -> false, 300);
        assertEquals("", bank(cash));

        EditText field = (EditText) cash.findViewById(R.id.courier_cash_card);
        field.setText(card("622202000012345678"));
        field.getOnFocusChangeListener().onFocusChange(field, false);
        assertTrue(device.runUntil(() -> "中国工商银行".equals(bank(cash)), 5000));
        // 99 is above the 15.00 balance, so the screen refuses with a toast.
        type(cash, R.id.courier_cash_amount, "99");
        cash.findViewById(R.id.courier_cash_button).performClick();
        assertTrue(device.runUntil(() -> "提现金额超过余额".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // an unknown card after a known one keeps neither its bank nor its sub-branches
        field.setText("6200000000");
        field.getOnFocusChangeListener().onFocusChange(field, false);
        // The bank text must clear, showing the earlier match was dropped.
        assertTrue(device.runUntil(() -> "".equals(bank(cash)), 5000));
        type(cash, R.id.courier_cash_amount, "5");
        cash.findViewById(R.id.courier_cash_button).performClick();
        assertEquals("请输入银行卡号并匹配开户行", ShadowToast.getTextOfLatestToast());
        // Neither refused withdrawal reached the server: the balance is still 1500.
        assertEquals(1500, device.server.couriers.byPhone(CourierSignUpTest.PHONE).balance);
    }

    private static String bank(Activity cash) {
        return ((TextView) cash.findViewById(R.id.courier_cash_bank)).getText().toString();
    }
}
