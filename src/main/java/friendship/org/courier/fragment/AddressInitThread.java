/*
 * Loads the bundled city.txt asset on a background thread and hands the stream to
 * AddressInitUtil.initAddressData. Any failure, including a null context once the fragment has
 * detached, is only printed.
 */
package friendship.org.courier.fragment;

import com.ralsania.mode.utils.AddressInitUtil;

public class AddressInitThread extends Thread {
    private CourierExamineSecondFragment fragment;
    public AddressInitThread(CourierExamineSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            AddressInitUtil.initAddressData(fragment.getContext().getAssets().open("city.txt"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
