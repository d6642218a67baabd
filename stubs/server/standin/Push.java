/*
 * Part of the stand-in backend: pushes messages to the app through the RabbitMQ broker on this
 * machine, on the exchange "all" with a routing key per recipient, as the app's push service binds.
 */
package standin;

import com.google.gson.JsonObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Push {

    private final ConnectionFactory factory = new ConnectionFactory();
    /** msgIds are long numbers (the clock at start, then counting): the app keys each notification on their last 8 digits. */
    private long nextId = System.currentTimeMillis();

    Push() {
        factory.setHost("127.0.0.1");
        factory.setPort(5672);
        factory.setUsername("guest");
        factory.setPassword("guest");
    }

    /** Sends one message; with the broker down it is dropped and false is returned. */
    public synchronized boolean send(String routingKey, int msgCode, String jumpType, String info, JsonObject data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", String.valueOf(nextId++));
        msg.addProperty("msgCode", msgCode);
        msg.addProperty("jumpType", jumpType);
        msg.addProperty("msgInfo", info);
        msg.addProperty("msgData", data.toString());
        msg.addProperty("msgCount", 1);
        msg.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        try {
            Connection connection = factory.newConnection();
            try {
                Channel channel = connection.createChannel();
                channel.exchangeDeclare("all", "direct", true);
                channel.basicPublish("all", routingKey, null, msg.toString().getBytes(StandardCharsets.UTF_8));
                channel.close();
            } finally {
                connection.close();
            }
            return true;
        } catch (IOException e) {
            System.out.println("[push] broker unreachable, message dropped: " + e);
            return false;
        }
    }
}
