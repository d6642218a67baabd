/*
 * Plain holder for a message server's host, port, virtual host and login, stored as public mutable
 * fields without any checks.
 */
package com.velletec.push.util;

/**
 * 消息服务器的连接参数
 */
public class MqData {
	public String host;
	public int port;
	public String virtualHost;
	public String userName;
	public String passWord;

	public MqData(String host, int port, String virtualHost, String userName, String passWord) {
		this.host = host;
		this.port = port;
		this.virtualHost = virtualHost;
		this.userName = userName;
		this.passWord = passWord;
	}
}
