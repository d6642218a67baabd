/*
 * Serializable data holder for one push message. MsgReceiver builds it from a JSON payload and
 * passes it through a queue to MessageHandleThread. All fields are public and mutable, and
 * toString prints each of them for logging.
 */
package com.ralsania.mode.receiver;

import java.io.Serializable;

public class Message implements Serializable {

	/**
	 * 消息唯一ID
	 */
	public String msgId;
	/**
	 * 区分消息类型
	 */
	public int msgCode;
	/**
	 * 控制跳转页面类型
	 */
	public String jumpType;
	/**
	 * 客服发送的消息
	 */
	public String msgInfo;
	/**
	 * msgData跳转类型所需要的参数
	 */
	public String msgData;
	/**
	 * 是否已读消息
	 */
	public boolean readed;
	/**
	 *接收时间
	 */
	public String createTime;

	/**
	 * Leaves every field at its default: null strings, a code of zero, and unread.
	 */
	public Message() {

	}

	public Message(String msgId, int msgCode, String jumpType, String msgInfo, String msgData, boolean readed, String createTime) {
		this.msgId = msgId;
		this.msgCode = msgCode;
		this.jumpType = jumpType;
		this.msgInfo = msgInfo;
		this.msgData = msgData;
		this.readed = readed;
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		return "Message{" +
				"msgId='" + msgId + '\'' +
				", msgCode=" + msgCode +
				", jumpType='" + jumpType + '\'' +
				", msgInfo='" + msgInfo + '\'' +
				", msgData='" + msgData + '\'' +
				", readed=" + readed +
				", createTime='" + createTime + '\'' +
				'}';
	}
}
