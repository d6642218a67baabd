/*
 * Wraps a RabbitMQ connection for consuming messages. A constructor, or initConnection with
 * arguments, fills the ConnectionFactory. initConnection opens the connection and channel.
 * bindQueue declares the durable direct exchange "all" and a durable queue, binds them and
 * attaches an auto-acknowledging QueueingConsumer. receive then reads message bodies from that
 * consumer. The public fields are set in that order, so bindQueue needs a prior initConnection and
 * receive needs a prior bindQueue.
 */
package com.velletec.push.util;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.QueueingConsumer;

import java.io.IOException;

public class MqUtil {
	public ConnectionFactory factory;
	public Connection connection;
	public Channel channel;
	public QueueingConsumer consumer;

	/**
	 * Leaves factory null, so only the initConnection overload that takes arguments can follow.
	 */
	public MqUtil() {

	}

	/**
	 * 初始化ConnectionFactory
	 * @param mqData
	 */
	public MqUtil(MqData mqData) {
		factory = new ConnectionFactory();
		factory.setHost(mqData.host);
		factory.setPort(mqData.port);
		factory.setVirtualHost(mqData.virtualHost);
		factory.setUsername(mqData.userName);
		factory.setPassword(mqData.passWord);
	}

	public MqUtil(String host, Integer port, String virtualHost,
			String userName, String passWord) throws IOException {
		factory = new ConnectionFactory();
		factory.setHost(host);
		factory.setPort(port);
		factory.setVirtualHost(virtualHost);
		factory.setUsername(userName);
		factory.setPassword(passWord);
	}

	/**
	 * 初始化Connection，Channel
	 * 
	 * @throws IOException
	 */
	public void initConnection() throws IOException {
		connection = factory.newConnection();
		channel = connection.createChannel();
	}

	public void initConnection(String host, Integer port, String virtualHost,
			String userName, String passWord) throws IOException {
		factory = new ConnectionFactory();
		factory.setHost(host);
		factory.setPort(port);
		factory.setVirtualHost(virtualHost);
		factory.setUsername(userName);
		factory.setPassword(passWord);
		connection = factory.newConnection();
		channel = connection.createChannel();
	}

	public void bindQueue(String queueName) throws IOException {
		channel.exchangeDeclare("all", "direct", true);
		// Flags are durable true, exclusive false and autoDelete false, so the queue outlives this
		// connection.
		String q = channel.queueDeclare(queueName, true, false, false, null)
				.getQueue();
		// Binding with routing key "all" means only messages published to exchange "all" with that
		// key reach the queue.
		channel.queueBind(q, "all", "all");

		consumer = new QueueingConsumer(channel);
		// autoAck true counts each message as acknowledged as soon as it is delivered.
		channel.basicConsume(queueName, true, consumer);
		channel.basicQos(1);
	}

	public void bindQueue(String queueName, String exchange) throws IOException {
		channel.exchangeDeclare("all", "direct", true);
		// Deletes the queue only if it has no consumers (ifUnused true, ifEmpty false), then
		// redeclares it; the exchange parameter serves as the routing key.
		channel.queueDelete(queueName, true, false);
		String q = channel.queueDeclare(queueName, true, false, false, null)
				.getQueue();
		channel.queueBind(q, "all", exchange);

		consumer = new QueueingConsumer(channel);
		channel.basicConsume(q, true, consumer);
	}

	public void close() throws IOException {
		if (channel.isOpen()) {
			channel.close();
		}
		if (connection.isOpen()) {
			connection.close();
		}
	}

	/**
	 * nextDelivery returns null when nothing arrives within timeout milliseconds, giving "". The
	 * body is decoded with the platform default charset.
	 */
	public String receive(int timeout) throws Exception {
		QueueingConsumer.Delivery delivery = consumer.nextDelivery(timeout);
		if (delivery == null) {
			return "";
		}
		return new String(delivery.getBody());
	}

	public String receive() throws Exception {
		QueueingConsumer.Delivery delivery = consumer.nextDelivery();
		if (delivery == null) {
			return "";
		}
		return new String(delivery.getBody());
	}
}
