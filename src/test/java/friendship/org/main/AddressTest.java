/*
 * Checks the address book: adding an address through the region wheels, refusing one with no
 * region, loading the server's book into the list, offering saved contacts in the send form,
 * deleting, and the sync that starts after login. setUp registers and logs in through
 * AccountTest.register and keeps the numeric user_id for reading the server's address book. It
 * then waits for the city database file and drops the local address table, so every test starts
 * from an empty local book. pickRegion reaches the wheel popup through reflection, and fetch is
 * shared with the courier tests.
 */
package friendship.org.main;

import static friendship.org.main.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsania.mode.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import friendship.org.user.activity.UserAddNewAddressActivity;
import friendship.org.user.activity.UserAddressManagerActivity;
import friendship.org.user.activity.UserLoginActivity;
import friendship.org.user.activity.UserSendPackageActivity;
import friendship.org.user.common.DBManager;
import friendship.org.user.common.UserSyncAddressIntentService;
import friendship.org.user.data.AddressDirectoryDao;
import friendship.org.user.data.AddressManagerEntity;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private Device device;
    private int userId;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        // Integer.parseInt throws if register left user_id empty or non-numeric, so setUp fails
        // before any test body runs.
        userId = Integer.parseInt(AccountTest.pref("user_id"));
        // Region names and ids come from this city database, so the file must be written before a
        // region is picked.
        assertTrue(device.runUntil(() -> DBManager.getCityDbFile().length() > 0, 5000));
        new AddressDirectoryDao(RuntimeEnvironment.getApplication()).dropTable();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Opens the add screen in add mode and fills name, phone and street detail, leaving the region
     * empty so each test decides whether to pick one.
     */
    private Activity addScreen(String name, String phone, String detail) {
        Activity add = device.launch(UserAddNewAddressActivity.class, new Intent().putExtra("title", "add"));
        type(add, R.id.address_name, name);
        type(add, R.id.address_name_tel, phone);
        type(add, R.id.user_detail, detail);
        return add;
    }

    /** Picks province, city and county on the three wheels and confirms. */
    private void pickRegion(Activity add, int province, int city, int county) throws Exception {
        add.findViewById(R.id.user_detail_address_area).performClick();
        // The popup is held in the private field senderWindow; getDeclaredField throws
        // NoSuchFieldException if that field is renamed.
        java.lang.reflect.Field field = UserAddNewAddressActivity.class.getDeclaredField("senderWindow");
        field.setAccessible(true);
        View popup = ((PopupWindow) field.get(add)).getContentView();
        WheelView p = (WheelView) popup.findViewById(R.id.address_province);
        WheelView c = (WheelView) popup.findViewById(R.id.address_city);
        WheelView k = (WheelView) popup.findViewById(R.id.address_county);
        // Indexes are positions in each wheel's list; the confirm click then writes the joined
        // names into the area field.
        p.setCurrentItem(province);
        c.setCurrentItem(city);
        k.setCurrentItem(county);
        popup.findViewById(R.id.address_sel_sure).performClick();
    }

    @Test
    public void addAddressWithRegionIdsFromCityDatabase() throws Exception {
        Activity add = addScreen("张三", "13800138000", "科技园1号");
        // In add mode the delete button stays hidden.
        assertEquals(View.GONE, add.findViewById(R.id.delete_contacts_button).getVisibility());
        // Indexes 2, 1, 1 land on 广东省, 深圳市 and 南山区, whose ids 440000, 440300 and 440305 must reach
        // the server with the saved address.
        pickRegion(add, 2, 1, 1);
        assertEquals("广东省-深圳市-南山区", ((TextView) add.findViewById(R.id.user_detail_address_area)).getText().toString());
        add.findViewById(R.id.title_id_right).performClick();
        assertTrue(device.runUntil(add::isFinishing, 5000));
        // The add screen must finish with result code 4.
        assertEquals(4, shadowOf(add).getResultCode());
        JsonObject saved = device.server.addressBook.of(userId).get(0);
        assertEquals(440000, saved.get("provinceId").getAsInt());
        assertEquals(440300, saved.get("cityId").getAsInt());
        assertEquals(440305, saved.get("areaId").getAsInt());
    }

    /**
     * Reads the whole body at the URL as UTF-8 text; try-with-resources closes the stream, and any
     * IOException goes to the caller.
     */
    static String fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void emptyAreaIsRefusedBeforeSending() {
        Activity add = addScreen("张三", "13800138000", "科技园1号");
        // With no region the save is refused by a toast, checked at once without waiting, and the
        // server's book for this user stays empty, so no request went out.
        add.findViewById(R.id.title_id_right).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertTrue(device.server.addressBook.of(userId).isEmpty());
    }

    @Test
    public void bookSyncsNewAddressShowsItInSendFormAndDeletes() throws Exception {
        // The book opens with an empty list extra, so the one row seen later must come from the
        // server.
        Activity book = device.launch(UserAddressManagerActivity.class,
                new Intent().putParcelableArrayListExtra("address", new ArrayList<AddressManagerEntity>()));
        book.findViewById(R.id.title_id_right).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserAddNewAddressActivity, 5000));
        Activity add = device.front;
        type(add, R.id.address_name, "李四");
        type(add, R.id.address_name_tel, "13700137000");
        type(add, R.id.user_detail, "人民路8号");
        pickRegion(add, 0, 0, 2);
        add.findViewById(R.id.title_id_right).performClick();
        assertTrue(device.runUntil(add::isFinishing, 5000));
        // Hands the add screen's result back to the book, which then shows the new address.
        device.returnResult(book, add);
        ListView list = (ListView) book.findViewById(R.id.address_title_listView);
        assertTrue(device.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        // a contact handed to the edit screen keeps its row and full address
        AddressManagerEntity row = new AddressDirectoryDao(RuntimeEnvironment.getApplication()).queryAll().get(0);
        // The entity is written into a Parcel and read back; setDataPosition(0) rewinds first,
        // otherwise the read would start past the written data.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        row.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AddressManagerEntity copy = AddressManagerEntity.CREATOR.createFromParcel(parcel);
        assertEquals(row._id, copy._id);
        assertEquals(row.getAllAddress(), copy.getAllAddress());

        UserSendPackageActivity send = (UserSendPackageActivity) device.launch(UserSendPackageActivity.class, new Intent());
        friendship.org.uiutils.AdvancedAutoCompleteTextView name =
                (friendship.org.uiutils.AdvancedAutoCompleteTextView) send.findViewById(R.id.send_package_sender_name_id);
        name.getAutoCompleteTextView().setText("李");
        // Typing 李 must match exactly the one saved contact in the sender name suggestions.
        assertTrue(device.runUntil(() -> name.getAutoCompleteTextView().getAdapter().getCount() == 1, 5000));

        device.backTo(book);
        // A long click on row 0 opens a dialog whose first item deletes; both the list and the
        // local table must then be empty.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(new AddressDirectoryDao(RuntimeEnvironment.getApplication()).queryAll().isEmpty());
    }

    @Test
    public void loginStartsAddressSync() throws Exception {
        Activity add = addScreen("王五", "13600136000", "西湖路1号");
        pickRegion(add, 3, 0, 0);
        add.findViewById(R.id.title_id_right).performClick();
        assertTrue(device.runUntil(add::isFinishing, 5000));

        Activity login = device.launch(UserLoginActivity.class, new Intent());
        type(login, R.id.loging_name, AccountTest.PHONE);
        type(login, R.id.courier_input_pwd, "secret1");
        login.findViewById(R.id.loging_button).performClick();
        assertTrue(device.runUntil(login::isFinishing, 5000));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services may have been started first, so started intents are skipped until the
        // sync service's one comes up.
        while (!UserSyncAddressIntentService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The sync service is created by hand with the intent it was started with.
        Robolectric.buildService(UserSyncAddressIntentService.class, service).create();
        AddressDirectoryDao dao = new AddressDirectoryDao(RuntimeEnvironment.getApplication());
        // The local table must end up with exactly the one address saved before login.
        assertTrue(device.runUntil(() -> dao.queryAll().size() == 1, 5000));
        assertEquals("王五", dao.queryAll().get(0).getName());
    }
}
