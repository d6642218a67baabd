/*
 * Checks that the library's R ids match the app's same-named ids, and that a list reply parses
 * into entities.
 */
package friendship.org.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import friendship.org.netlogic.JsonParseUtil;
import friendship.org.user.data.AddressManagerEntity;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    /** Every resource name both R classes hold has the same id, and the app's resources resolve by it. */
    @Test
    public void bothRClassesAgree() throws Exception {
        // Counts the names found in both R classes, so the check after the loop fails if nothing
        // was compared.
        int shared = 0;
        for (Class<?> modeType : com.ralsania.mode.R.class.getClasses()) {
            if (modeType.getSimpleName().equals("styleable")) continue; // indexes, not resource ids
            Class<?> appType;
            try {
                // A nested class of the library's R that has no counterpart in the app's R is
                // skipped.
                appType = Class.forName("friendship.org.main.R$" + modeType.getSimpleName());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : appType.getFields()) {
                // Only int fields are compared; int[] fields are skipped.
                if (f.getType() != int.class) continue;
                Field mode;
                try {
                    mode = modeType.getField(f.getName());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                // On a mismatch the message names the type and field, for example string.host_ip.
                assertEquals(modeType.getSimpleName() + "." + f.getName(), mode.getInt(null), f.getInt(null));
                shared++;
            }
        }
        assertTrue(shared > 0);
        // Resolving the library's host_ip id through the app's resources must give 127.0.0.1.
        assertEquals("127.0.0.1", RuntimeEnvironment.getApplication().getString(com.ralsania.mode.R.string.host_ip));
    }

    @Test
    public void parsesReplyListIntoEntities() {
        String reply = "{\"isSuccess\":true,\"value\":[{\"name\":\"A\"},{\"name\":\"B\"}]}";
        // The AddressManagerEntity passed in sets the type each element of value becomes, so two
        // objects give two entities.
        ArrayList<Parcelable> list = JsonParseUtil.getInstance().parseJsonToList(reply, new AddressManagerEntity());
        assertEquals(2, list.size());
        assertTrue(list.get(0) instanceof AddressManagerEntity);
    }
}
