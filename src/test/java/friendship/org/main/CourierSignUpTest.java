/*
 * Walks a courier from the launcher's guide through registration, the help page and the
 * examination form, ending on either the courier home or the refusal reason. registerCourier fills
 * the register screen and leaves the outcome to its caller. registerAndOpenExamine follows that
 * registration on to the examination screen. fillExamination fills the form with a region, a
 * company, two generated photos and an identity number. The identity helper builds a number with a
 * correct check digit, so the passing and refused tests differ only in that last digit.
 */
package friendship.org.main;

import static friendship.org.main.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.view.wheel.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import friendship.org.courier.activity.CourierExamineActivity;
import friendship.org.courier.activity.CourierExamineSelectCompanyActivity;
import friendship.org.courier.activity.CourierHomeActivity;
import friendship.org.courier.activity.CourierRegisterActivity;
import friendship.org.courier.activity.CourierUseHelpActivity;
import friendship.org.uiutils.WebViewCustom;
import friendship.org.user.common.DBManager;

@RunWith(RobolectricTestRunner.class)
public class CourierSignUpTest {

    static final String PHONE = "13611112222";
    private Device device;

    @Before
    public void setUp() throws Exception {
        device = new Device();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** From the launcher: the guide's courier choice, then the register screen with the code the server logged. */
    static void registerCourier(Device device, String name) throws InterruptedException {
        // ACTION_MAIN launches MainActivity as the home screen would; on a first start it leads to
        // the guide, allowed up to 10000.
        device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(device.runUntil(() -> device.front instanceof GuidePageActivity, 10000));
        device.pickOnGuide(R.id.isCourier);
        assertTrue(device.runUntil(() -> device.front instanceof CourierRegisterActivity, 5000));
        // Picking the courier side stores the role before the register screen opens.
        assertEquals("courier", AccountTest.pref("select_role"));
        Activity screen = device.front;
        type(screen, R.id.courier_register_phone, PHONE);
        screen.findViewById(R.id.courier_register_send).performClick();
        assertTrue(device.runUntil(() -> device.server.accounts.lastCode(PHONE) != null, 5000));
        type(screen, R.id.courier_register_code, device.server.accounts.lastCode(PHONE));
        type(screen, R.id.courier_register_name, name);
        type(screen, R.id.courier_register_pwd, "secret1");
        // The click only submits; callers wait for the next screen or a toast themselves.
        screen.findViewById(R.id.courier_register_button).performClick();
    }

    /** A valid 18-digit identity number: the check digit over the first 17. */
    static String identity(String first17) {
        // Weights for the 17 digits; the weighted sum modulo 11 indexes the check character
        // string. For 11010519491231002 the sum is 167, 167 % 11 is 2, and charAt(2) is X, giving
        // 11010519491231002X.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
        return first17 + "10X98765432".charAt(sum % 11);
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        // The name is a single space, which must be refused like an empty name.
        registerCourier(device, " ");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Lets 300 pass so that any request already sent would reach the server before the server
        // is checked for this phone.
        device.runUntil(() -> false, 300);
        assertNull(device.server.couriers.byPhone(PHONE));
    }

    private CourierExamineActivity registerAndOpenExamine() throws Exception {
        registerCourier(device, "王师傅");
        assertTrue(device.runUntil(() -> device.front instanceof CourierUseHelpActivity, 5000));
        // Registration must store a courier token starting with C.
        assertTrue(AccountTest.pref("courier_token").startsWith("C"));
        CourierUseHelpActivity help = (CourierUseHelpActivity) device.front;
        View footer = help.findViewById(R.id.courier_help_footer);
        // The footer holding the next button stays hidden until the help page is scrolled.
        assertEquals(View.GONE, footer.getVisibility());
        WebViewCustom web = (WebViewCustom) help.findViewById(R.id.courier_help_webview);
        // The page at the URL the web view last loaded is fetched and must contain the help title.
        assertTrue(AddressTest.fetch(shadowOf(web).getLastLoadedUrl()).contains("快递员帮助"));
        // The scroll callback is taken from the private field scrollInterface and called with
        // zeros; that call alone must show the footer.
        java.lang.reflect.Field scroll = WebViewCustom.class.getDeclaredField("scrollInterface");
        scroll.setAccessible(true);
        ((WebViewCustom.ScrollInterface) scroll.get(web)).onScrollChanged(0, 0, 0, 0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        help.findViewById(R.id.courier_help_next).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof CourierExamineActivity, 5000));
        return (CourierExamineActivity) device.front;
    }

    private static String photo(String name) throws Exception {
        // A blank 32 by 20 bitmap is saved as PNG in the cache directory; reusing a name
        // overwrites the earlier file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 20, android.graphics.Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Fills the examination: region on the wheels, a company from the list, both identity photos. */
    private void fillExamination(CourierExamineActivity examine, String identity) throws Exception {
        // The area wheels read the city database, so its file must be written first.
        assertTrue(device.runUntil(() -> DBManager.getCityDbFile().length() > 0, 5000));
        type(examine, R.id.courier_examine_name, "王师傅");
        type(examine, R.id.courier_examine_identity, identity);
        examine.findViewById(R.id.courier_examine_area).performClick();
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.address_province)).setCurrentItem(1);
        wheels.findViewById(R.id.address_sel_sure).performClick();
        assertEquals("上海市-上海市-黄浦区", ((TextView) examine.findViewById(R.id.courier_examine_area)).getText().toString());

        examine.findViewById(R.id.courier_examine_company).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof CourierExamineSelectCompanyActivity, 5000));
        Activity companies = device.front;
        ((ListView) companies.findViewById(R.id.select_company_id)).performItemClick(null, 0, 0);
        // Row 0 finishes the company list, and its result is handed back to the examination
        // screen, which then shows 顺丰速运.
        device.returnResult(examine, companies);
        assertEquals("顺丰速运", ((TextView) examine.findViewById(R.id.courier_examine_company)).getText().toString());

        // Each identity side opens its own picker popup. The gallery button starts an activity for
        // result, which the test answers with RESULT_OK and one Photo under result_list. The file
        // is named after the side's id so the two sides get different files.
        for (int side : new int[]{R.id.courier_examine_front, R.id.courier_examine_back}) {
            examine.findViewById(side).performClick();
            PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            picker.getContentView().findViewById(R.id.btn_getFrom_gallery).performClick();
            Intent pick = shadowOf(examine).getNextStartedActivityForResult().intent;
            ArrayList<Photo> chosen = new ArrayList<>();
            chosen.add(new Photo(photo("side" + side + ".png"), 1));
            shadowOf(examine).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_list", chosen));
        }
        examine.findViewById(R.id.courier_examine_submit).performClick();
    }

    @Test
    public void passedExaminationLeadsToCourierHome() throws Exception {
        CourierExamineActivity examine = registerAndOpenExamine();
        fillExamination(examine, identity("11010519491231002"));
        // The home button appears only after the server's verdict, so the wait polls findViewById
        // for it, up to 10000.
        assertTrue(device.runUntil(() -> examine.findViewById(R.id.courier_examine_home) != null, 10000));
        // A passed examination leaves status 1 on the server's courier record.
        assertEquals(1, device.server.couriers.byPhone(PHONE).status);
        examine.findViewById(R.id.courier_examine_home).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof CourierHomeActivity, 5000));
        assertEquals("complete", AccountTest.pref("courier_examine_complete"));
        // the next start from the launcher goes straight to the courier home
        Activity home = device.front;
        device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // device.front != home requires a new courier home instance opened by this second launch,
        // not the one already in front.
        assertTrue(device.runUntil(() -> device.front instanceof CourierHomeActivity && device.front != home, 10000));
    }

    @Test
    public void refusedExaminationShowsReasonAndLeadsBack() throws Exception {
        CourierExamineActivity examine = registerAndOpenExamine();
        // The last digit 1 differs from the correct check digit X, so the server refuses with the
        // wrong-identity reason.
        fillExamination(examine, "110105194912310021");
        assertTrue(device.runUntil(() -> examine.findViewById(R.id.courier_examine_again) != null, 10000));
        assertEquals("身份证号码不正确", ((TextView) examine.findViewById(R.id.courier_examine_reason)).getText().toString());
        examine.findViewById(R.id.courier_examine_again).performClick();
        // Trying again must start a new examination screen, read from the started activities
        // instead of waited for.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourierExamineActivity.class.getName(), again.getComponent().getClassName());
    }
}
