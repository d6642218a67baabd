/*
 * Checks the push path: a message published to a per-sender queue on a local RabbitMQ broker
 * reaches MsgNotifyService, which shows it as a notification or, when an order is taken, in the
 * send screen's wait dialog. Device.ensureBroker runs before each test, and registering a sender
 * makes the app start the service, whose receive thread sits in a static field read here by
 * reflection. tearDown asks that thread to stop and joins it before stopping the device, so a
 * thread left from one test does not consume messages in the next. The last test drives the
 * service by hand, with connection data set through reflection, to cover an unreachable broker and
 * a lost network.
 */
package friendship.org.main;

import static friendship.org.main.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.ralsania.mode.service.MsgNotifyService;
import com.velletec.push.util.MqData;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import friendship.org.uiutils.AdvancedAutoCompleteTextView;
import friendship.org.user.activity.UserSendPackageActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        // The broker must be reachable before anything starts the service, since the tests wait
        // for queues on it.
        Device.ensureBroker();
        device = new Device();
    }

    @After
    public void tearDown() throws Exception {
        // receiveThread gives null when no receiving thread exists; otherwise stopReceive is
        // called by reflection and join waits at most 6 seconds for the thread to end.
        Object thread = receiveThread();
        if (thread != null) {
            thread.getClass().getMethod("stopReceive").invoke(thread);
            ((Thread) thread).join(6000);
        }
        device.stop();
    }

    /**
     * Reads the service's static msgRecvThread field; being static, it is shared by all service
     * instances and outlives a destroyed service, which is why tearDown stops the thread itself.
     */
    private static Object receiveThread() throws Exception {
        Field f = MsgNotifyService.class.getDeclaredField("msgRecvThread");
        f.setAccessible(true);
        return f.get(null);
    }

    /** Registers, which starts the push service for the sender; waits until its queue is bound. */
    private ServiceController<MsgNotifyService> registerAndListen() throws Exception {
        // Registering makes the app start the push service; Robolectric only records that start,
        // so the intent is taken from the list of started services, skipping any other services
        // started before it.
        AccountTest.register(device, AccountTest.PHONE, "secret1");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (start != null && !MsgNotifyService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Builds the service from that intent and delivers one start command, as the system would
        // after startService.
        ServiceController<MsgNotifyService> service = Robolectric.buildService(MsgNotifyService.class, start).create().startCommand(0, 1);
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        // The queue is named sender_ plus the phone number; the wait ends once the service has a
        // consumer on it, so messages sent after this have a consumer to reach.
        assertTrue(device.runUntil(() -> queueExists(factory, "sender_" + AccountTest.PHONE), 10000));
        return service;
    }

    /**
     * Returns true only when the queue exists and has at least one consumer; a passive declare
     * throws for a missing queue, and that or any connection error gives false. Closing the
     * connection in finally also closes its channel.
     */
    private static boolean queueExists(ConnectionFactory factory, String queue) {
        try {
            Connection c = factory.newConnection();
            try {
                Channel channel = c.createChannel();
                return channel.queueDeclarePassive(queue).getConsumerCount() > 0;
            } finally {
                c.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Inflates the notification's RemoteViews into a throwaway parent and reads the text of its
     * notify_message view, which is where the pushed message text appears.
     */
    private static String notifiedText(Notification n) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        return ((TextView) n.contentView.apply(RuntimeEnvironment.getApplication(), parent)
                .findViewById(R.id.notify_message)).getText().toString();
    }

    @Test
    public void publishedMessagesShowEachItsOwnNotification() throws Exception {
        registerAndListen();
        // Both messages go to the registered sender's queue; the wait below needs the shown texts
        // to contain both, so a second notification that replaced the first would fail the test.
        assertTrue(device.server.push.send("sender_" + AccountTest.PHONE, 2, "", "您的快递已到达驿站", new JsonObject()));
        assertTrue(device.server.push.send("sender_" + AccountTest.PHONE, 2, "", "您的快递已签收", new JsonObject()));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications without a custom content view are skipped, because notifiedText needs one
        // to inflate.
        assertTrue(device.runUntil(() -> shadowOf(nm).getAllNotifications().stream().filter(n -> n.contentView != null)
                .map(PushTest::notifiedText).collect(java.util.stream.Collectors.toSet())
                .containsAll(java.util.Arrays.asList("您的快递已到达驿站", "您的快递已签收")), 10000));
    }

    @Test
    public void orderTakenMessageReachesSendDialog() throws Exception {
        registerAndListen();
        // MainActivity is launched first so it sits below the send form, which is then filled in
        // and submitted to create an order.
        device.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        UserSendPackageActivity form = device.launch(UserSendPackageActivity.class, new Intent());
        ((AdvancedAutoCompleteTextView) form.findViewById(R.id.send_package_sender_name_id)).getAutoCompleteTextView().setText("张三");
        ((AdvancedAutoCompleteTextView) form.findViewById(R.id.send_package_sender_tel_id)).getAutoCompleteTextView().setText("13800138000");
        type(form, R.id.send_package_sender_detail_addr_id, "科技园1号");
        form.findViewById(R.id.sender_package_button_id).performClick();
        assertTrue(device.runUntil(() -> !device.server.orders.orders.isEmpty(), 5000));
        // The courier taking that order on the server is expected to publish a message that ends
        // up in the latest dialog's info text, naming the courier.
        int orderId = device.server.orders.orders.get(0).id;
        device.server.orders.take(orderId, 7, "王师傅", "13900000007", device.server.logistics.company("SF"), System.currentTimeMillis());
        assertTrue(device.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView info = d == null ? null : (TextView) d.findViewById(R.id.express_show_info);
            return info != null && "您的寄件请求已被 王师傅 接下".equals(info.getText().toString());
        }, 10000));
    }

    @Test
    public void brokerDownOrNetworkLostLeavesServiceRunning() throws Exception {
        // The service is created, but its connection settings are replaced by reflection before
        // the first start command reads them.
        ServiceController<MsgNotifyService> controller = Robolectric.buildService(MsgNotifyService.class).create();
        Field data = MsgNotifyService.class.getDeclaredField("mqData");
        data.setAccessible(true);
        // Binding port 0 gets a free port from the OS; closing the socket at once leaves a port
        // nothing listens on, so the service's connect fails.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        data.set(controller.get(), new MqData("127.0.0.1", port, "/", "guest", "guest"));
        controller.withIntent(new Intent().putExtra(MsgNotifyService.EXTRA_QUEUENAME, "q1")
                .putExtra(MsgNotifyService.EXTRA_EXCHANGE, "q1")).startCommand(0, 1);
        Object thread = receiveThread();
        // After the failed connect, the receive thread must end by itself within 10 seconds, and
        // the exchange name from the intent must already be saved in preferences.
        assertTrue(device.runUntil(() -> !((Thread) thread).isAlive(), 10000));
        assertEquals("q1", new com.ralsania.mode.impl.XPreferencesService().getInfo(controller.get(), MsgNotifyService.EXTRA_EXCHANGE, ""));
        // once the broker is up, the next start receives again
        data.set(controller.get(), new MqData("127.0.0.1", 5672, "/", "guest", "guest"));
        // 5672 is the standard AMQP port, where the broker used by these tests listens; the second
        // start command, with id 2, must start a new receive thread that consumes from q1.
        controller.startCommand(0, 2);
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        assertTrue(device.runUntil(() -> queueExists(factory, "q1"), 10000));

        // Clearing the active network and broadcasting the connectivity change must make the
        // service stop receiving and clear its static thread field within the 200 ms wait.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.runUntil(() -> false, 200);
        assertNull(receiveThread());
        controller.destroy();
    }
}
