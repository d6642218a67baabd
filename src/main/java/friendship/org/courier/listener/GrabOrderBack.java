/*
 * Callback that reports a session number, order number and order entity together.
 */
package friendship.org.courier.listener;

import friendship.org.courier.data.CourierOderListEntity;

public interface GrabOrderBack {
	public void getRequestID(String sessionNo, String orderNo,
			CourierOderListEntity entity);
}
