package friendship.org.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.activity.UserHomeActivity;
import standin.StandInServer;

/**
 * Plays the phone's part for the start and the tests: runs the stand-in server, points the app at it,
 * starts activities the app asks for and runs the main looper until replies are in.
 */
public class Device {

    public final StandInServer server;
    public Activity front;
    private final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    private final java.util.Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();

    public Device() throws IOException {
        server = StandInServer.start();
        RequestPortConst.FRIEND_SHIP_URL = server.url();
    }

    /** Stops the server and the screens' own timer threads (the SMS countdowns), as leaving the app would. */
    public void stop() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(t) && t.getName().startsWith("Thread-")) {
                t.interrupt();
            }
        }
        server.stop();
    }

    /** Starts Debian's RabbitMQ (the push broker) when nothing listens on its port yet. */
    public static void ensureBroker() throws IOException, InterruptedException {
        if (brokerUp()) return;
        new ProcessBuilder("rabbitmq-server", "-detached").inheritIO().start().waitFor();
        for (int i = 0; i < 60 && !brokerUp(); i++) Thread.sleep(1000);
    }

    private static boolean brokerUp() {
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", 5672)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts the activity as the launcher (or another screen) would. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        front = controller.get();
        controllers.put(front, controller);
        return controller.get();
    }

    /** Starts the app from the launcher; on a first start the guide opens and the sender side is picked there, as a new user would. */
    public UserHomeActivity startAsSender() throws InterruptedException {
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        runUntil(() -> front instanceof GuidePageActivity || front instanceof UserHomeActivity, 10000);
        if (front instanceof GuidePageActivity) {
            pickOnGuide(R.id.isUser);
            runUntil(() -> front instanceof UserHomeActivity, 5000);
        }
        return front instanceof UserHomeActivity ? (UserHomeActivity) front : null;
    }

    /** Turns the guide in front to its last page and taps a role there (R.id.isUser or R.id.isCourier). */
    public void pickOnGuide(int role) {
        ViewPager pager = (ViewPager) front.findViewById(R.id.vp_guide);
        pager.setCurrentItem(2);
        pager.findViewById(role).performClick();
    }

    /** Runs the main looper and follows started activities until until() holds or time runs out. */
    public boolean runUntil(java.util.function.BooleanSupplier until, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            followStartedActivity();
            if (until.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Opens the next activity the app started, if it is one of the app's own screens. */
    @SuppressWarnings("unchecked")
    public Activity followStartedActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Brings a screen back to the front, as when the user returns to it: it pauses and resumes. */
    public void backTo(Activity activity) {
        controllers.get(activity).pause().resume();
        front = activity;
    }

    /** Hands a finished screen's result back to the screen that started it, as Android would. */
    public void returnResult(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        front = parent;
    }

    /** Draws the front screen into a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = front.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
