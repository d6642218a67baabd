package friendship.org.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import friendship.org.user.activity.UserHomeActivity;

/**
 * The start: run with `mvn test -Dtest=AppStart`. Starts the push broker if it is not running and
 * the stand-in server, launches the
 * launcher activity as a phone would, follows the screens it opens until the replies are in (on
 * this first start the guide, where it picks the sender side), prints the screen in front and writes
 * a PNG of it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Device.ensureBroker();
        Device device = new Device();
        try {
            System.out.println("stand-in server at " + device.server.url());
            device.startAsSender();
            device.runUntil(() -> false, 500);
            System.out.println("in front: " + device.front.getClass().getName());
            device.screenshot("target/app-start.png");
            System.out.println("screen written to target/app-start.png");
            assertTrue(device.front instanceof UserHomeActivity);
        } finally {
            device.stop();
        }
    }
}
