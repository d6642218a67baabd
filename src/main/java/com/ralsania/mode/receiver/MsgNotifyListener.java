package com.ralsania.mode.receiver;

/**
 * 订单消息通知
 *
 */
public interface MsgNotifyListener {
	/**
	 * 获取当前页面是否处于前台
	 */
	public boolean isForeground();
	/**
	 * 消息通知
	 * @param orderInfo 通知消息
	 * @return 返回false 前台不处理，时消息交给后台处理，否则交给前台处理
	 */
	public boolean onNewMessage(Message orderInfo);
}
