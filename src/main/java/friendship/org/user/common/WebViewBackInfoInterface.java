/*
 * Callback that receives an order id through getBackInfo and a tag through getBackTag.
 */
package friendship.org.user.common;

public interface WebViewBackInfoInterface {

	public void getBackInfo(String orderid);

	public void getBackTag(String tag);

}
