/*
 * Holds the server base URL plus the paths of its API endpoints and web pages as static strings,
 * labelled for the sender user and the courier. Final fields are fixed paths. The non-final ones
 * can be reassigned at run time: the base URL, the SMS code URL, several page paths and both
 * heartbeat paths. The path constants start with a slash and carry no host, so a full address
 * needs a base such as FRIEND_SHIP_URL in front, e.g. base + "/user/login". Sender-user API paths
 * mostly sit under /api/senderUser and courier ones under /api/courier, with shorter /user, /lgc,
 * /order and /vcode paths alongside.
 */
package friendship.org.netlogic;

/**
 * Only static fields, with no methods or instance state, so callers read the values straight off
 * the class.
 */
public class RequestPortConst {
    //查询订单数量
    public static final String USER_QUERYORDERCOUNT_REQUEST_NO = "/api/common/queryOrderCount";

    //服务器地址
    public static String FRIEND_SHIP_URL = "http://server.example";

    //验证码
    public static final String SMS_CONFIRM_CODE_REQUEST_NO = "/vcode/send";
    /**
     * Non-final, unlike the path constant above it, so code can assign the full URL at run time.
     */
    public static String GET_SMS_CONFIRM_CODE_URL = "";


    //登录
    public static final String USER_CUSTOMERLOGIN_REQUEST_NO = "/user/login";
    //查询地址簿
    public static final String USER_QUERYLIST_REQUEST_NO = "/api/senderUser/addressBook/queryList";
    //寄件人重新登录
    public static final String USER_CUSTOMERREPEATLOGIN_REQUEST_NO = "/api/senderUser/login/customerRepeatLogin";
    //寄件人注册
    public static final String USER_REGISTER_REQUEST_NO = "/user/regist";
    //修改密码
    public static final String USER_CPWD_REQUEST_NO = "/user/cpwd";
    //找回密码
    public static final String USER_FPWD_REQUEST_NO = "/user/fpwd";
    //退出登录
    public static final String USER_CUSTOMERQUITOUT_REQUEST_NO = "/user/layout";

    //寄件人版本更新
    public static final String USER_UPDATE_REQUEST_NO = "/version/update";

    //快递员帮助信息
    public static String COURIER_HELP_ADDR = "/courier_help.jsp";
    /**
     * Same value as COURIER_HELP_ADDR but final, so it keeps this path even if COURIER_HELP_ADDR
     * is reassigned.
     */
    public static final String COURIER_USER_HELP = "/courier_help.jsp";

    //查询快递公司页面
    public static String URL_QUERY_COMPANY = "/page/queryCompany";

    //快递单管理
    public static final String USER_EXPRESSORDERLIST_REQUEST_NO = "/api/senderUser/expressOrder/expressOrderList";
    //未完成订单
    public static final String USER_HAVINGORDER_REQUEST_NO = "/api/senderUser/order/havingOrder";
    //已完成订单
    public static final String USER_COMPLETEORDER_REQUEST_NO = "/api/senderUser/order/completeOrder";
    //录入地址
    public static final String USER_INSERTADDRESS_REQUEST_NO = "/api/senderUser/addressBook/insertAddress";
    //查询快递公司
    public static final String USER_QUERYKDCOMPANY_REQUEST_NO = "/lgc/list";
    //查询快递单号
    public static final String USER_QUERYKUAIDINUM_REQUEST_NO = "/lgc/track";
    /**
     * Sits among the tracking paths but uses the short /user prefix, like the login and password
     * paths.
     */
    public static final String USER_TOURISTDEVELOP_REQUEST_NO = "/user/service";
    //绑定快递单
    public static final String USER_BINDINGORDER_REQUEST_NO = "/api/senderUser/expressOrder/bindingOrder";

    //删除快递单
    public static final String USER_DELEXPRESSORDER_REQUEST_NO = "/api/senderUser/expressOrder/delExpressOrder";

    //支付订单
    public static final String APP_FOR_ORDER_REQUEST_NO = "/api/senderUser/order/payOrder";
    //催单
    public static final String USER_REMINDERORDER_REQUEST_NO = "/api/senderUser/order/reminderOrder";
    //取消订单
    public static final String USER_CANCELORDER_REQUEST_NO = "/api/senderUser/order/cancelOrder";
    //订单详情
    public static final String USER_DETAILORDER_REQUEST_NO = "/api/senderUser/order/detailOrder";
    //录入订单并提交到服务器
    public static final String USER_ADDORDER_REQUEST_NO = "/api/senderUser/order/addOrder";
    //支付完成
    public static final String APP_SEARCH_ORDER_REQUEST_NO = "/api/senderUser/order/completePayOrder";

    //查询订单历史记录
    public static final String USER_WAYBILL_HISTORY_REQUEST_NO = "/order/history";

    //删除订单历史记录
    public static final String USER_RM_HISTORY_REQUEST_NO = "/order/rm_history";

    //快递员接单
    public static final String COURIER_GRABORDER_REQUEST_NO = "/api/courier/order/grabOrder";
    //快递员揽件
    public static final String COURIER_COLLECTCOURIERORDER_REQUEST_NO = "/api/courier/order/collectCourierOrder";
    //查询推送订单
    public static final String COURIER_QUERYPUSHORDER_REQUEST_NO = "/api/courier/order/queryPushOrder";
    //快递员撤销订单列表
    public static final String COURIER_QUERYCOURIERORDERLIST_REQUEST_NO = "/api/courier/order/courierCancelOrderList";

    //快递员重新登录
    public static final String COURIER_COURIERREPEATLOGIN_REQUEST_NO = "/api/courier/login/courierRepeatLogin";
    //快递员登录
    public static final String COURIER_COURIERLOGIN_REQUEST_NO = "/api/courier/login/courierLogin";
    //完成订单
    public static final String COURIER_COMPLETECOURIERORDER_REQUEST_NO = "/api/courier/order/completeCourierOrder";
    //撤销订单
    public static final String COURIER_COURIERCANCELORDER_REQUEST_NO = "/api/courier/order/courierCancelOrder";
    //注册审核
    public static final String COURIER_REGISTEREXAMINE_REQUEST_NO = "/api/courier/register/registerExamine";
    //注册快递员姓名和密码
    public static final String COURIER_REGISTER_REQUEST_NO = "/api/courier/register/registerCourier";
    //注册上传照片
    public static final String COURIER_UPLOADIDENTITY_REQUEST_NO = "/api/courier/register/uploadIdentity";
    //快递员注销
    public static final String COURIER_COURIERQUITOUT_REQUEST_NO = "/api/courier/login/courierQuitout";

    //快递员提现
    public static final String COURIER_CASH = "/api/courier/money/withdrawals";
    //寄件人提现
    public static final String USER_CASHMONEY_REQUEST_NO = "/api/senderUser/order/cashMoney";
    //快递员启动抢单
    public static final String COURIER_STARTGRABORDER_REQUEST_NO = "/api/courier/order/startGrabOrder";
    //查询钱包金额
    public static final String COURIER_PURSE_MONEY = "/api/courier/unionpay/walletMoney";


    //查询银行支行
    public static final String COURIER_SEARCH_BANK = "/api/courier/unionpay/querySubbranch";
    //通过收款卡号查询和银行、分行
    public static final String COURIER_CASH_BANK = "/api/courier/unionpay/queryCard";


    //快递员取消接单
    public static final String COURIER_CANCELGRABORDER_REQUEST_NO = "/api/courier/order/cancelGrabOrder";
    //评价快递员
    public static final String USER_COMMENT_REQUEST_NO = "/api/senderUser/order/comment";
    /**
     * Courier path under the writeDistance group; no other constant here uses that group.
     */
    public static final String COURIER_WRITECOURIER_REQUEST_NO = "/api/courier/writeDistance/writeCourier";


    //查并比价
    public static String URL_COMPARE_PRICE = "/compare_price/query";

    // 我的地址
    public static String URL_ADDRESS_MANAGER = "/page/myAddress";

    //黄页
    public static String URL_PAGE_YELLOW = "/page.jsp";
    //关于我们
    public static String URL_ABOUT_US = "/regiser.html";
    // 我的快递单
    public static String URL_MY_EXPRESS_LIST = "/page/queryOrder";
    //客户心跳
    public static String USER_HEARTBEAT_REQUEST_CODE = "/api/senderUser/connect/online";
    //快递员心跳
    public static String courier_heartbeat_request_code = "/api/courier/connect/online";

}
