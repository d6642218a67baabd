/*
 * Tests the courier's working day end to end: taking orders from the hall, collecting and
 * completing them, giving one back, the order map and voice navigation. setUp registers a sender,
 * posts one order with an area and coordinates, and registers and passes a courier through
 * passedCourier, which CourierWalletTest also uses. Tests either drive the screens or put the
 * server into a state directly with server.orders.take. senderStatus checks what the sender side
 * sees after each step. feed, feedLocation and spoken use reflection to give the app a geocoder
 * answer and a GPS fix, and to read what the navigation voice said.
 */
package friendship.org.main;

import static friendship.org.main.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.impl.XPreferencesService;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import friendship.org.courier.activity.CourierHomeActivity;
import friendship.org.courier.activity.CourierMapOperateActivity;
import friendship.org.courier.activity.CourierNaviActivity;
import friendship.org.courier.activity.CourierOrderDetailActivity;
import friendship.org.main.LocationService;

@RunWith(RobolectricTestRunner.class)
public class CourierWorkTest {

    private Device device;
    /**
     * Sender token, kept so senderStatus can query the order as its sender.
     */
    private String senderToken;
    private int orderId;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        senderToken = AccountTest.pref("user_token");
        // Area and coordinates give the map and navigation tests a known end point.
        MyPackageTest.post(device, "/api/senderUser/order/addOrder", "senderUserId", AccountTest.pref("user_id"),
                "token", senderToken, "name", "张三", "phone", "13800138000", "detailed", "科技园1号",
                "areaName", "广东省-深圳市-南山区", "lat", "22.54", "lng", "113.94");
        orderId = device.server.orders.orders.get(0).id;
        // The returned token is not kept here; passedCourier also stores it in the app's
        // preferences for the screens.
        passedCourier(device);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** A courier registered and examined through the server's API, as a courier's phone would. */
    static String passedCourier(Device device) throws Exception {
        String phone = CourierSignUpTest.PHONE;
        // The code sent here is read back from the server's accounts just below, so registration
        // passes without an SMS.
        MyPackageTest.post(device, "/vcode/send", "phone", phone);
        String reply = MyPackageTest.post(device, "/api/courier/register/registerCourier", "phone", phone,
                "validateCode", device.server.accounts.lastCode(phone), "name", "王师傅", "password", "x");
        // The token is at value.token in the registration reply.
        String token = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("value").get("token").getAsString();
        RequestParams photos = new RequestParams();
        photos.addBodyParameter("token", token);
        // Both sides of the identity card are uploaded as tiny 8x8 PNG files written to the cache
        // dir.
        for (String side : new String[]{"identityFront", "identityBack"}) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), side + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.addBodyParameter(side, file);
        }
        // The parameters are built into a multipart entity and written over a plain
        // HttpURLConnection; its content type carries the boundary the server needs to split the
        // parts.
        HttpEntity body = photos.getEntity();
        HttpURLConnection conn = (HttpURLConnection) new URL(device.server.url() + "/api/courier/register/uploadIdentity").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", body.getContentType().getValue());
        body.writeTo(conn.getOutputStream());
        assertTrue(new String(conn.getInputStream().readAllBytes(), "UTF-8").contains("\"isSuccess\":true"));
        // The examine step runs after the upload, with an identity number passed through
        // CourierSignUpTest.identity and fixed region and company ids.
        MyPackageTest.post(device, "/api/courier/register/registerExamine", "token", token, "name", "王师傅",
                "identityNumber", CourierSignUpTest.identity("11010519491231002"), "provinceId", "440000", "cityId", "440300",
                "areaId", "440305", "expressCompanyId", "1");
        // commit writes the token at once, before any courier screen is launched.
        XPreferencesService.getInstance(RuntimeEnvironment.getApplication()).edit().putString("courier_token", token).commit();
        return token;
    }

    private int senderStatus() throws Exception {
        // Reads the order as its sender sees it, so each courier step can be checked from the
        // other side.
        String reply = MyPackageTest.post(device, "/api/senderUser/order/detailOrder", "orderId", String.valueOf(orderId), "token", senderToken);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("value").get("status").getAsInt();
    }

    @Test
    public void grabCollectCompleteAndSenderSeesEachStep() throws Exception {
        CourierHomeActivity home = device.launch(CourierHomeActivity.class, new Intent());
        ListView hall = (ListView) home.findViewById(R.id.courier_hall_list);
        // Two rows means header and footer only: the courier holds no orders yet.
        ListView mine = showMine(home, 2);
        // Switching to another tab and back to the hall makes the hall list load.
        home.findViewById(R.id.courier_orders_transit_tab).performClick();
        home.findViewById(R.id.courier_hall_tab).performClick();
        // Three rows: header, the one order and the footer.
        assertTrue(device.runUntil(() -> hall.getAdapter() != null && hall.getAdapter().getCount() == 3, 5000));
        // Position 1 is the order, after the header.
        android.view.View row = hall.getAdapter().getView(1, null, hall);
        row.findViewById(R.id.courier_hall_grab).performClick();
        assertTrue(device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // After the grab the sender sees status 2.
        assertEquals(2, senderStatus());

        // A second grab of the same order is refused with a toast.
        row.findViewById(R.id.courier_hall_grab).performClick();
        assertTrue(device.runUntil(() -> "订单已被抢或已取消".equals(ShadowToast.getTextOfLatestToast()), 5000));

        ShadowDialog.getLatestDialog().findViewById(R.id.courier_dialog_check).performClick();
        // The dialog's check button moves to the courier's own orders, which now hold the order.
        assertTrue(device.runUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3, 5000));
        home.findViewById(R.id.courier_hall_tab).performClick();
        // The hall drops to header and footer once the order is taken.
        assertTrue(device.runUntil(() -> hall.getAdapter().getCount() == 2, 5000));
        mine.performItemClick(null, 1, 1);
        assertTrue(device.runUntil(() -> device.front instanceof CourierOrderDetailActivity, 5000));
        CourierOrderDetailActivity detail = (CourierOrderDetailActivity) device.front;
        assertTrue(device.runUntil(() -> detail.findViewById(R.id.courier_detail_collect_row).isShown(), 5000));
        type(detail, R.id.courier_detail_number, "926000000123");
        detail.findViewById(R.id.courier_detail_collect).performClick();
        assertTrue(device.runUntil(() -> detail.findViewById(R.id.courier_detail_complete_row).isShown(), 5000));
        // After collection the sender sees status 3.
        assertEquals(3, senderStatus());
        type(detail, R.id.courier_detail_money, "1500");
        detail.findViewById(R.id.courier_detail_complete).performClick();
        assertTrue(device.runUntil(() -> !detail.findViewById(R.id.courier_detail_complete_row).isShown(), 5000));
        // After completion the sender sees status 7 and the detail screen hides its complete row.
        assertEquals(7, senderStatus());
        ListView steps = (ListView) detail.findViewById(R.id.courier_detail_status_list);
        // The detail screen lists six status steps for the finished order.
        assertEquals(6, steps.getAdapter().getCount());
    }

    /** Shows the courier's own orders and waits for the list of the given row count (orders plus header and footer). */
    private ListView showMine(CourierHomeActivity home, int rows) throws InterruptedException {
        home.findViewById(R.id.courier_mine_tab).performClick();
        ListView mine = (ListView) home.findViewById(R.id.courier_orders_list);
        // Waits for the rows count, which includes header and footer.
        assertTrue(device.runUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == rows, 5000));
        return mine;
    }

    @Test
    public void givenBackOrderLeavesDetailAndReturnsToHall() throws Exception {
        // Gives the order to the courier on the server directly, so the test starts from a taken
        // order.
        device.server.orders.take(orderId, device.server.couriers.byPhone(CourierSignUpTest.PHONE).id, "王师傅", "1",
                device.server.logistics.company("SF"), System.currentTimeMillis());
        CourierHomeActivity home = device.launch(CourierHomeActivity.class, new Intent());
        showMine(home, 3).performItemClick(null, 1, 1);
        assertTrue(device.runUntil(() -> device.front instanceof CourierOrderDetailActivity, 5000));
        CourierOrderDetailActivity detail = (CourierOrderDetailActivity) device.front;
        assertTrue(device.runUntil(() -> detail.findViewById(R.id.courier_detail_cancel_grab).isShown(), 5000));
        // Remember the toast count so the give-back can be shown to raise no toast.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.courier_detail_cancel_grab).performClick();
        assertTrue(device.runUntil(detail::isFinishing, 5000));
        // Runs the looper 300 ms more so a late toast would still be counted.
        device.runUntil(() -> false, 300);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Back on home the hall reloads and shows the returned order again.
        device.backTo(home);
        home.findViewById(R.id.courier_hall_tab).performClick();
        ListView hall = (ListView) home.findViewById(R.id.courier_hall_list);
        assertTrue(device.runUntil(() -> hall.getAdapter().getCount() == 3, 5000));
    }

    @Test
    public void hallRowOpensOrderWithItsMap() throws Exception {
        CourierHomeActivity home = device.launch(CourierHomeActivity.class, new Intent());
        ListView hall = (ListView) home.findViewById(R.id.courier_hall_list);
        assertTrue(device.runUntil(() -> hall.getAdapter() != null && hall.getAdapter().getCount() == 3, 5000));
        // Position 1 is the order, past the header.
        hall.performItemClick(null, 1, 1);
        assertTrue(device.runUntil(() -> device.front instanceof friendship.org.courier.activity.CourierInfoAndMapActivity, 5000));
        friendship.org.courier.activity.CourierInfoAndMapActivity info = (friendship.org.courier.activity.CourierInfoAndMapActivity) device.front;
        assertEquals("张三 13800138000", ((android.widget.TextView) info.findViewById(R.id.courier_info_sender)).getText().toString());
        friendship.org.map.ExpressMapFragment map = (friendship.org.map.ExpressMapFragment) info.getSupportFragmentManager().findFragmentById(R.id.fragment_center);
        // a tapped marker shows the address found for it
        Address there = new Address(Locale.CHINA);
        there.setAddressLine(0, "广东省深圳市南山区科技园路1号");
        // The geocoder of GeocodeSearch answers with this address, so a marker lookup has
        // something to find.
        feed(com.amap.api.services.geocoder.GeocodeSearch.class, there);
        Marker marker = new Marker(new MarkerOptions().position(new LatLng(22.54, 113.94)));
        map.onMarkerClick(marker);
        // The marker's snippet is filled from the geocoder's answer.
        assertTrue(device.runUntil(() -> "广东省深圳市南山区科技园路1号".equals(marker.getSnippet()), 5000));
        // back from another app, the map follows the courier again
        device.backTo(info);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.6);
        fix.setLongitude(114.05);
        fix.setTime(System.currentTimeMillis());
        // A new GPS fix after resuming must move the map camera to it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        com.amap.api.maps2d.AMap shown = ((com.amap.api.maps2d.MapView) info.findViewById(R.id.map)).getMap();
        assertTrue(device.runUntil(() -> shown.getCameraPosition().target.latitude == 22.6, 5000));
    }

    /** Feeds an address to the one geocoder a stand-in keeps, as the device's geocoder would answer. */
    private static void feed(Class<?> stub, Address address) throws Exception {
        // The geocoder is a static field, so it is read with a null target.
        java.lang.reflect.Field field = stub.getDeclaredField("geocoder");
        field.setAccessible(true);
        // setFromLocation makes the shadow geocoder return this one address for any lookup.
        shadowOf((android.location.Geocoder) field.get(null)).setFromLocation(Collections.singletonList(address));
    }

    /** Feeds the phone's location (and its address) to LocationService, as the device's GPS would. */
    private void feedLocation() throws Exception {
        Address here = new Address(Locale.CHINA);
        here.setAdminArea("广东省");
        here.setLocality("深圳市");
        here.setSubLocality("南山区");
        here.setThoroughfare("科技园路");
        here.setFeatureName("1号");
        // The service is created through Robolectric but its work only runs when onHandleIntent is
        // called below.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // LocationManagerProxy's geocoder is fed the address the service will turn into
        // current_addr.
        feed(com.amap.api.location.LocationManagerProxy.class, here);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.53);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        // Runs the looper 100 ms so the simulated fix is delivered before the service reads it.
        device.runUntil(() -> false, 100);
        // onHandleIntent is not public, so it is reached by reflection and run on this thread.
        java.lang.reflect.Method handle = LocationService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, new Intent());
    }

    private Intent naviFromOrderMap() throws Exception {
        // The order must be taken by this courier so its detail screen offers collection and the
        // map.
        device.server.orders.take(orderId, device.server.couriers.byPhone(CourierSignUpTest.PHONE).id, "王师傅", "1",
                device.server.logistics.company("SF"), System.currentTimeMillis());
        CourierOrderDetailActivity detail = device.launch(CourierOrderDetailActivity.class,
                new Intent().putExtra("detail_orderid", String.valueOf(orderId)));
        assertTrue(device.runUntil(() -> detail.findViewById(R.id.courier_detail_collect_row).isShown(), 5000));
        detail.findViewById(R.id.courier_detail_map).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof CourierMapOperateActivity, 5000));
        device.front.findViewById(R.id.courier_map_navi).performClick();
        // Taking the intent off the queue keeps runUntil from launching navigation itself; each
        // test launches it.
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourierNaviActivity.class.getName(), navi.getComponent().getClassName());
        return navi;
    }

    @Test
    public void navigationStartsFromFedLocation() throws Exception {
        feedLocation();
        // The fed fix latitude 22.53 is stored as a preference string.
        assertEquals("22.53", AccountTest.pref("latitude"));
        Intent navi = naviFromOrderMap();
        // the order reaches navigation in a Parcel, its pay type and names included
        friendship.org.courier.data.CourierOrderDetailSingleEntity order = navi.getParcelableExtra("extra");
        order.setPayType(2);
        order.setStatusName("待取件");
        order.setPayTypeName("现金");
        // Writes the order to a Parcel and reads it back, so the fields set above must survive the
        // round trip.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        order.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        friendship.org.courier.data.CourierOrderDetailSingleEntity copy =
                friendship.org.courier.data.CourierOrderDetailSingleEntity.CREATOR.createFromParcel(parcel);
        assertEquals(2, copy.getPayType());
        assertEquals("待取件", copy.getStatusName());
        assertEquals("现金", copy.getPayTypeName());
        assertEquals(order.getLat(), copy.getLat());
        // Opening navigation speaks one full route.
        assertEquals(1, routesSpoken(navi));
        // The fed address is stored as province, city and district joined by dashes.
        assertEquals("广东省-深圳市-南山区", AccountTest.pref("current_addr"));
        // a second navigation speaks only its own route
        assertEquals(1, routesSpoken(navi));
    }

    /** Opens the navigation and counts the routes it speaks ("全程…"). */
    private long routesSpoken(Intent navi) throws Exception {
        // Counting starts after what was already spoken, so only this launch's routes are counted.
        int before = spoken().size();
        device.launch(CourierNaviActivity.class, navi);
        // Runs the looper 200 ms so the route can be spoken.
        device.runUntil(() -> false, 200);
        java.util.List<String> all = spoken();
        return all.subList(before, all.size()).stream().filter(t -> t.startsWith("全程")).count();
    }

    /** What the navigation voice has said so far. */
    private static java.util.List<String> spoken() throws Exception {
        java.lang.reflect.Field tts = friendship.org.map.TTSController.class.getDeclaredField("tts");
        tts.setAccessible(true);
        // The voice engine is a private field of the TTSController singleton; before any speech it
        // may be null.
        Object engine = tts.get(friendship.org.map.TTSController.getInstance(RuntimeEnvironment.getApplication()));
        // No engine yet means nothing was spoken.
        return engine == null ? Collections.<String>emptyList() : shadowOf((TextToSpeech) engine).getSpokenTextList();
    }

    @Test
    public void orderWithoutLocationAsksForEnd() throws Exception {
        // The second order has empty coordinates, so navigation has no end point.
        MyPackageTest.post(device, "/api/senderUser/order/addOrder", "senderUserId", AccountTest.pref("user_id"),
                "token", senderToken, "name", "李四", "phone", "13800138001", "detailed", "科技园2号", "lat", "", "lng", "");
        // The new order is second on the server, after setUp's.
        orderId = device.server.orders.orders.get(1).id;
        feedLocation();
        device.launch(CourierNaviActivity.class, naviFromOrderMap());
        // Start is known from feedLocation, so only the end is asked for.
        assertEquals("请初始化终点!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationWithoutLocationAsksForStart() throws Exception {
        // No location was fed, so navigation has no start point.
        Intent navi = naviFromOrderMap();
        device.launch(CourierNaviActivity.class, navi);
        assertEquals("请初始化起点!", ShadowToast.getTextOfLatestToast());
    }
}
