/*
 * Robolectric tests for the shared activity base and its helpers: a network call through
 * FriendshipNetAsync to a local HTTP server, saved preferences, input checks, the masked password
 * field and elapsed-time text. Host records the four values that onPostcAsync receives. send
 * builds a Host, posts a two-field form and polls until a result arrives. The server's reply
 * depends only on the request path, and each test gets a fresh server.
 */
package com.ralsania.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannedString;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.views.XEditText;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import friendship.org.netlogic.FriendshipNetAsync;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /** A screen on the framework's base that records what comes back. */
    public static class Host extends CompontUtilActivity {
        /**
         * tag starts at -1 and success at null so that a test can tell no callback has arrived
         * yet.
         */
        int tag = -1;
        BackMsg msg;
        Boolean success;
        String result;

        @Override
        public void onPostcAsync(int method, BackMsg backMsg, boolean isSuccess, String infoReason) {
            tag = method;
            msg = backMsg;
            success = isSuccess;
            result = infoReason;
        }
    }

    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Path /ok answers with a success envelope that echoes the raw form body; any other
            // path answers with a failure code and message.
            String body = exchange.getRequestURI().getPath().equals("/ok")
                    ? "{\"isSuccess\":true,\"respCode\":\"0000\",\"respMsg\":\"ok\",\"echo\":\"" + form + "\"}"
                    : "{\"isSuccess\":false,\"respCode\":\"2001\",\"respMsg\":\"密码错误\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Host send(String path) throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", "13800000000");
        params.addBodyParameter("name", "张 三");
        // Tag 7 should come back unchanged in onPostcAsync. The last text is the failure message
        // expected when the request cannot be made.
        new FriendshipNetAsync(host, host, "等待", "失败了", 7, true).send(url + path, params);
        // Runs up to 200 rounds of 20 ms, about four seconds. Each round runs queued main-looper
        // work so the reply can reach the callback.
        for (int i = 0; i < 200 && host.success == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return host;
    }

    @Test
    public void successReplyArrivesWithFormAndEnvelope() throws Exception {
        Host host = send("/ok");
        assertEquals(7, host.tag);
        assertTrue(host.success);
        // The echo shows the form is URL-encoded in the order the fields were added, with the
        // Chinese name in UTF-8 percent-escapes and its space as +.
        assertTrue(host.result.contains("phone=13800000000&name=%E5%BC%A0+%E4%B8%89"));
        assertEquals("ok", host.msg.getObj().getString("respMsg"));
    }

    @Test
    public void failureReplyCallsBackFalseAndShowsServerMessage() throws Exception {
        Host host = send("/fail");
        assertEquals(7, host.tag);
        assertFalse(host.success);
        // A failed reply shows the server's respMsg as a toast instead of the caller's failure
        // text.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorShowsFailText() throws Exception {
        // With the server stopped the connection fails, so no BackMsg is built and the caller's
        // failure text is shown.
        server.stop(0);
        Host host = send("/ok");
        assertFalse(host.success);
        assertNull(host.msg);
        assertEquals("失败了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferencesSurviveANewService() {
        // A value saved by one service instance is read back by a new instance and by the shared
        // preferences from getInstance.
        new XPreferencesService().saveInfo(RuntimeEnvironment.getApplication(), "session_login", "S1");
        assertEquals("S1", new XPreferencesService().getInfo(RuntimeEnvironment.getApplication(), "session_login", ""));
        assertEquals("S1", XPreferencesService.getInstance(RuntimeEnvironment.getApplication()).getString("session_login", ""));
    }

    @Test
    public void inputChecks() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("  ");
        assertTrue(XUtil.checkNull(field));
        field.setText("x");
        assertFalse(XUtil.checkNull(field));
        assertTrue(XUtil.isPhoneNumber("13812345678"));
        // A phone number needs eleven digits starting with 1. Ten digits, a leading 2 or a letter
        // each fail.
        assertFalse(XUtil.isPhoneNumber("1381234567"));
        assertFalse(XUtil.isPhoneNumber("23812345678"));
        assertFalse(XUtil.isPhoneNumber("1381234567a"));
        assertTrue(XUtil.isNumber("123"));
        assertFalse(XUtil.isNumber("12a"));
    }

    @Test
    public void passwordFieldMasksKeepsEditsInPlaceAndFiltersInput() {
        XEditText field = new XEditText(RuntimeEnvironment.getApplication(), null);
        field.setPass(true);
        // With masking on, the field shows one * per character while getTextString keeps the real
        // text. Deletes and replaces change the real text at the same positions, so deleting 2..3
        // of abc leaves ab.
        field.getText().append("abc");
        assertEquals("***", field.getText().toString());
        field.getText().delete(2, 3);
        assertEquals("ab", field.getTextString());
        field.getText().replace(0, 1, "x");
        assertEquals("xb", field.getTextString());
        InputFilter whole = field.getType(1);
        // The filter from getType(1) drops a letter but keeps a digit typed at the end of a
        // two-character field.
        assertEquals("", String.valueOf(whole.filter("a", 0, 1, new SpannedString("**"), 2, 2)));
        assertEquals("7", String.valueOf(whole.filter("7", 0, 1, new SpannedString("**"), 2, 2)));
    }

    @Test
    public void elapsedTimeInHoursAndCalendarDays() {
        long now = System.currentTimeMillis();
        // 100 hours 5 minutes ago prints as plain hours rather than days, with the minutes padded
        // to two digits.
        assertEquals("100小时05分钟", XTimeUtil.twoDateStringSubtractResult(now - (100 * 60 + 5) * 60_000L));
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Midnight today minus 9 hours is 15:00 on the previous calendar day. It reads as
        // yesterday afternoon at 15, with the minutes left unpadded.
        long yesterday3pm = midnight.getTimeInMillis() - 9 * 3600_000L;
        assertEquals("昨天下午15点0分", XTimeUtil.getTimeSpace(yesterday3pm, 9 * 3600_000L + 30 * 60_000L));
    }
}
