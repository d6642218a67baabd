/*
 * Holds one app ID and one secret constant for each of the three share platforms, which other
 * sharing code reads by field name.
 */
package friendship.org.share;

/** 各个平台的appID值 **/
public class ShareAddress {
    public static final String SINA_KEY = "YOUR_SINA_APP_KEY";
    public static final String SINA_KEY_SECRET = "YOUR_SINA_APP_SECRET";

    public static final String WEIXIN_KEY = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_KEY_SECRET = "YOUR_WEIXIN_APP_SECRET";


    public static final String QQ_KEY = "YOUR_QQ_APP_ID";
    public static final String QQ_KEY_SECRET = "YOUR_QQ_APP_KEY";

}
