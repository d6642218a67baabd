/*
 * Callback that passes a telephone number on to whoever implements it.
 */
package friendship.org.courier.listener;

/***
 * 骑手拨打用户电话监听接口
 */
public interface CourierCallPhoneToUserInterface {
	public void getPhoneNumber(String telephone);
}
