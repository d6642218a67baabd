/*
 * Robolectric tests of the waybill query tab on the sender home screen. They pick a company from
 * the letter-grouped picker and query a number to open its track. They then check the history row
 * that appears and delete it, check input errors reported as toasts, and feed the scanner a
 * synthetic camera frame holding a barcode. setUp starts the app as sender and switches to the
 * query tab, so every test begins there with home in front. The test server's logistics data
 * decides which numbers have tracks and which have none.
 */
package friendship.org.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import friendship.org.uiutils.ScanCodeActivity;
import friendship.org.user.activity.UserHomeActivity;
import friendship.org.user.activity.UserSelectCompanyActivity;
import friendship.org.user.activity.UserWaybillInfoDetailActivity;
import friendship.org.user.adapter.UserQueryWaybillListItemAdapter;
import friendship.org.user.data.UserWaybillTradeInfoEntity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private Device device;
    /**
     * The home activity stays behind the picker, detail and scanner screens. The helpers read its
     * views again after each return.
     */
    private UserHomeActivity home;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        assertNotNull(device.startAsSender());
        home = (UserHomeActivity) device.front;
        home.findViewById(R.id.search_order_id).performClick();
        // The condition never holds, so this only gives the tab switch up to 100 ms to settle.
        device.runUntil(() -> false, 100);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Opens the company picker, clicks the row whose ExpressCompanyEntity name equals name, and
     * brings the result back to home. The company field must then show that name. If names repeat,
     * the last matching row wins.
     */
    private void pickCompany(String name) throws InterruptedException {
        home.findViewById(R.id.select_company_relative).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserSelectCompanyActivity, 5000));
        Activity picker = device.front;
        ListView list = (ListView) picker.findViewById(R.id.select_company_id);
        // scrolling through the letter groups moves the pinned group title
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            device.runUntil(() -> false, 20);
        }
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((friendship.org.user.data.ExpressCompanyEntity) list.getAdapter().getItem(i)).getName())) {
                position = i;
            }
        }
        // The position is also passed as the item id, and no row view is given.
        list.performItemClick(null, position, position);
        // The picker's result must reach home before the field's text is read.
        device.returnResult(home, picker);
        assertEquals(name, ((TextView) home.findViewById(R.id.select_company_relative)).getText().toString());
    }

    private ListView history() {
        // Looked up on each call, since the runUntil conditions below poll it while the adapter is
        // still null or being refreshed.
        return (ListView) home.findViewById(R.id.user_query_order_detail_list);
    }

    @Test
    public void queryKnownNumberOpensTrackThenHistoryAndDelete() throws Exception {
        // The test server has four track events for this number. The first row's event text must
        // be visible and non-empty.
        pickCompany("顺丰速运");
        ((EditText) home.findViewById(R.id.edit_waybill_number_id)).setText("926000000001");
        home.findViewById(R.id.query_order_bu_id).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof UserWaybillInfoDetailActivity, 5000));
        Activity detail = device.front;
        assertEquals("运单号：926000000001", ((TextView) detail.findViewById(R.id.order_number_tv)).getText().toString());
        ListView track = (ListView) detail.findViewById(R.id.trackdate_list);
        assertEquals(4, track.getAdapter().getCount());
        TextView event = (TextView) track.getAdapter().getView(0, null, track).findViewById(R.id.trackprogress);
        assertEquals(android.view.View.VISIBLE, event.getVisibility());
        assertFalse(event.getText().toString().isEmpty());

        device.backTo(home);
        // Back on home, one history row must appear, and its text must end with the queried
        // number.
        assertTrue(device.runUntil(() -> history().getAdapter() != null && history().getAdapter().getCount() == 1, 5000));
        TextView row = (TextView) history().getAdapter().getView(0, null, history()).findViewById(R.id.express_company_and_waybill_number);
        assertTrue(row.getText().toString().endsWith("926000000001"));

        // A long press on row 0 opens a list dialog whose first item deletes the entry. Both the
        // shown list and the server's history for the anonymous session must then be empty, and
        // the dialog must close.
        history().getOnItemLongClickListener().onItemLongClick(history(), null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        assertTrue(device.runUntil(() -> history().getAdapter().getCount() == 0, 5000));
        assertEquals(0, device.server.logistics.historySize(
                com.ralsania.mode.impl.XPreferencesService.getInstance(home).getString("session_anonymity", "")));
        assertTrue(device.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));

        // the track's rows, as the waybill list adapter shows them
        UserWaybillTradeInfoEntity taken = new UserWaybillTradeInfoEntity();
        taken.setContext("已揽收");
        // An adapter built from a one-entity list shows that entity's context text in
        // express_detail_tv. The constructor that takes only a context starts with 0 rows.
        View takenRow = new UserQueryWaybillListItemAdapter(Collections.singletonList(taken)).getView(0, null, history());
        assertEquals("已揽收", ((TextView) takenRow.findViewById(R.id.express_detail_tv)).getText().toString());
        assertEquals(0, new UserQueryWaybillListItemAdapter(home).getCount());
        // a pager may mark the tab visible before it is created
        new friendship.org.user.fragment.UserQuaryWaybillFragment().setUserVisibleHint(true);
    }

    @Test
    public void unknownNumberOrMissingInputIsRefused() throws Exception {
        home.findViewById(R.id.query_order_bu_id).performClick();
        // Checks run in order: an empty number is refused first, then a missing company. Both
        // toasts appear at once, with no wait.
        assertEquals("单号不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.edit_waybill_number_id)).setText("926000000001");
        home.findViewById(R.id.query_order_bu_id).performClick();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        pickCompany("圆通速递");
        home.findViewById(R.id.query_order_bu_id).performClick();
        // An unknown number gives "无此运单号信息" after a server round. A number with no track yet gives
        // the same text with a full-width "！", so only that mark tells the two cases apart.
        assertTrue(device.runUntil(() -> "无此运单号信息".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // a number the company knows but has no track for yet
        device.server.logistics.addWaybill("ZTO", "778000000003");
        pickCompany("中通快递");
        ((EditText) home.findViewById(R.id.edit_waybill_number_id)).setText("778000000003");
        home.findViewById(R.id.query_order_bu_id).performClick();
        assertTrue(device.runUntil(() -> "无此运单号信息！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A failed query must leave home in front.
        assertSame(home, device.front);
    }

    @Test
    public void scannedBarcodeFillsNumber() throws Exception {
        home.findViewById(R.id.scan_waybill_number_image_id).performClick();
        assertTrue(device.runUntil(() -> device.front instanceof ScanCodeActivity, 5000));
        ScanCodeActivity scan = (ScanCodeActivity) device.front;

        int width = 320, height = 120;
        // The code is asked for at 280×80, 40 less each way than the 320×120 frame, leaving room
        // for a 20-pixel margin.
        BitMatrix code = new Code128Writer().encode("886000000002", BarcodeFormat.CODE_128, width - 40, height - 40);
        // An NV21 frame is width*height luma bytes plus half as many chroma bytes: 320*120 =
        // 38400, times 3/2 = 57600.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // All bytes start at 255, so the luma plane is white.
        java.util.Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Each dark module becomes a 0 luma byte, shifted 20 pixels right and 20 down, so
                // an 80-pixel-high code covers rows 20 to 99.
                if (code.get(x, y)) nv21[(y + 20) * width + x + 20] = 0;
            }
        }
        // onPreviewFrame gets only bytes and a camera, so the frame's size is given through the
        // camera's preview size, which must match the buffer.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        scan.onPreviewFrame(nv21, camera);

        // A decoded code must finish the scanner, and its result must then fill the number field
        // on home.
        assertTrue(scan.isFinishing());
        device.returnResult(home, scan);
        assertEquals("886000000002", ((EditText) home.findViewById(R.id.edit_waybill_number_id)).getText().toString());
    }
}
