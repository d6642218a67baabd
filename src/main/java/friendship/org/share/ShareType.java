package friendship.org.share;

public enum ShareType {
    WeiXin, //微信
    WeiXinCircle,//朋友圈
    QQ,//Q好友
    QQCircle,//QQ空间
    Sina//新浪
}
