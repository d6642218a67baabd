/*
 * Holds app-wide constants and mutable static state that other classes read and write, such as
 * order-list statuses, selected courier-company preferences, courier verification details and
 * screen flags. It also offers helpers: a login check against the stored session, a blank-string
 * test, integer parsing, a fixed request serial number and an MD5 hex digest. The single instance
 * is created eagerly, and the instance methods keep no state of their own.
 */
package friendship.org.user.common;

import android.content.Context;
import android.os.Environment;

import com.ralsania.mode.impl.XPreferencesService;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class OverallOperate {
    public static final String LOGINORLOGOUT = "com.login.logout";
	public static final String IMAGE_LOAD_HEAD = "file://";
	public static final String CompanyLogoSaveDtaPath = "/data/data/friendship.org.main/logo";
	public static final String COURIER_PIC_PATH = Environment.getExternalStorageDirectory() + "/friendship/courier/";

    private static OverallOperate ourInstance = new OverallOperate();
	public static int user_order_status=0;   //用户的运单列表状态	
	public static int courier_order_status=0;  //快递员的运单列表状态	
	public  static ArrayList<Integer> selectPreferenceList = new ArrayList<Integer>();

	public static ArrayList<String> selectPreferenceNameList = new ArrayList<String>();
	public static int allCompanyNum=0;   //快递公司总数
	public static boolean isSelectAllCompany=true;    //是否选中全部快递公司


	//快递员是否完善审核资料
	public  static boolean courierIsCompleteExamine=false;


	/**
	 * 用户是否显示我发的包裹界面
	 */
	public static boolean isShowUserMyExpress=false;

	/**
	 * 快递员完善信息认证状态返回的信息
	 */
	public static String courierExamineName="";
	public static String courierExamineVerifyCode="";


	/**
	 * 是否点击单列订单
	 */
	public static boolean isClickSingleItem = false;


	/**
	 * 版本号
	 */
	public static final String appVersion = "android.adll.1.0.0";

	
    public static OverallOperate getInstance() {
        return ourInstance;
    }

    private OverallOperate() {
    }

    public boolean isLogin(Context context) {

        // Logged in means the "session_login" preference is non-empty; a missing key defaults to
        // "" and counts as logged out.
        return !"".equals(XPreferencesService.getInstance(context).getString("session_login", ""));

    }
	/**
	 * 序列号请求
	 * @return
	 */
	public static String reqNo(){

		// Returns the same serial on every call.
		return "000001";
	}

    public boolean isEmpty(String string) {

        // Whitespace-only strings count as empty; a null argument throws a NullPointerException
        // from trim().
        return "".equals(string.trim());

    }

    public int getIntegerFromString(String string) {
        int backInt;
        // Throws NumberFormatException for non-numeric or out-of-range text, for example "12a" or
        // "3000000000".
        backInt = Integer.parseInt(string);
        return backInt;
    }

    /**
     * MD5 加密
     *
     * @param string
     * @return 十六进制字符串
     */

    public String md5Str(String string) {

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(string.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteDigest = md5.digest();

        StringBuffer md5StrBuff = new StringBuffer();
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters. A
        // byte of -1 becomes 255, "ff"; a byte of 10 gives "a", which is padded to "0a".
        for (int i = 0; i < byteDigest.length; i++) {

            //取字节的无符号值，不足两位的十六进制数前面补0
            if (Integer.toHexString(0xFF & byteDigest[i]).length() == 1) {

                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteDigest[i]));

            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteDigest[i]));
            }
        }

        return md5StrBuff.toString();
    }

	 
}
