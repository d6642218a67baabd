/*
 * Part of the stand-in backend: parcel orders. A sender's order waits for a courier (1), is taken
 * (2), collected (3) and completed (4, then 7 to be paid, 8 paid and to be rated, 9 rated); a sender may cancel while it
 * waits (6) or ask a courier who took it to cancel (5), and urge a courier 30 minutes after the order
 * was taken. Every change is kept as a row of the order's status list.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Orders {

    static final String[] STATUS_NAMES = {"", "等待快递员接单", "快递员已接单,等待取件", "快递员已取件,运输中", "已完成",
            "取消申请已提交,等待快递员确认", "订单已取消", "已付款", "待评价", "已评价"};
    static final long URGE_AFTER_MS = 30 * 60 * 1000L;

    public static class Order {
        public final int id;
        final int senderUserId;
        String name, phone, areaName, detailed, note, lat, lng, expressPreference;
        int provinceId, cityId, areaId;
        public int status;
        long createTime;
        Long acceptTime, reminderTime;
        Integer courierId;
        String courierName = "", courierPhone = "", expressCompanyName = "", coverImg = "", expressNumber = "";
        int expressCompanyId, money, star;
        String payType;
        final List<JsonObject> statusList = new ArrayList<JsonObject>();

        Order(int id, int senderUserId) {
            this.id = id;
            this.senderUserId = senderUserId;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("senderUserId", senderUserId);
            o.addProperty("name", name);
            o.addProperty("phone", phone);
            o.addProperty("provinceId", provinceId);
            o.addProperty("cityId", cityId);
            o.addProperty("areaId", areaId);
            o.addProperty("areaName", areaName);
            o.addProperty("detailed", detailed);
            o.addProperty("note", note);
            o.addProperty("lat", lat);
            o.addProperty("lng", lng);
            o.addProperty("expressPreference", expressPreference);
            o.addProperty("status", status);
            o.addProperty("statusName", STATUS_NAMES[status]);
            o.addProperty("createTime", String.valueOf(createTime));
            o.addProperty("acceptTime", acceptTime == null ? null : String.valueOf(acceptTime));
            o.addProperty("reminderTime", reminderTime == null ? null : String.valueOf(reminderTime));
            o.addProperty("courierId", courierId == null ? 0 : courierId);
            o.addProperty("courierName", courierName);
            o.addProperty("courierPhone", courierPhone);
            o.addProperty("expressCompanyId", expressCompanyId);
            o.addProperty("expressCompanyName", expressCompanyName);
            o.addProperty("coverImg", coverImg);
            o.addProperty("expressNumber", expressNumber);
            o.addProperty("money", money);
            o.addProperty("star", star);
            return o;
        }
    }

    private final StandInServer server;
    public final List<Order> orders = new ArrayList<Order>();
    private int nextId = 1;
    private int nextStatusId = 1;

    Orders(StandInServer server) {
        this.server = server;
        server.route("/api/senderUser/order/addOrder", this::addOrder);
        server.route("/api/senderUser/order/detailOrder", this::detailOrder);
        server.route("/api/senderUser/order/cancelOrder", this::cancelOrder);
        server.route("/api/senderUser/order/reminderOrder", this::reminderOrder);
        server.route("/api/senderUser/order/comment", this::comment);
        server.route("/api/senderUser/order/cashMoney", this::cashMoney);
        server.route("/api/senderUser/order/havingOrder", f -> list(f, false));
        server.route("/api/senderUser/order/completeOrder", f -> list(f, true));
    }

    /** The preferred companies an order was sent with. */
    public synchronized String preferenceOf(int id) {
        return get(id).expressPreference;
    }

    public synchronized Order get(int id) {
        for (Order o : orders) {
            if (o.id == id) return o;
        }
        return null;
    }

    void setStatus(Order order, int status) {
        order.status = status;
        JsonObject row = new JsonObject();
        row.addProperty("id", nextStatusId++);
        row.addProperty("orderId", order.id);
        row.addProperty("newStatus", status);
        row.addProperty("statusName", STATUS_NAMES[status]);
        row.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        order.statusList.add(row);
    }

    /** A courier takes a waiting order; acceptedAt is when (a setting for the stand-in's clock). */
    public synchronized void take(int orderId, int courierId, String courierName, String courierPhone,
                                  Logistics.Company company, long acceptedAt) throws StandInServer.Refusal {
        Order order = get(orderId);
        if (order == null || order.status != 1) {
            throw new StandInServer.Refusal("3002", "订单已被抢或已取消");
        }
        order.courierId = courierId;
        order.courierName = courierName;
        order.courierPhone = courierPhone;
        order.expressCompanyId = company.id;
        order.expressCompanyName = company.name;
        order.coverImg = company.logo();
        order.acceptTime = acceptedAt;
        setStatus(order, 2);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", order.id);
        data.addProperty("courierName", courierName);
        String phone = server.accounts.phoneOf(order.senderUserId);
        server.push.send("sender_" + phone, 1, "com.send.package", "您的寄件请求已被 " + courierName + " 接下", data);
    }

    /** The courier who took the order has collected the parcel under an express number. */
    public synchronized void collect(int orderId, int courierId, String expressNumber) throws StandInServer.Refusal {
        Order order = courierOrder(orderId, courierId, 2);
        order.expressNumber = expressNumber;
        setStatus(order, 3);
    }

    /** The courier delivered the parcel and charged money (in fen); the sender may now pay. */
    public synchronized void complete(int orderId, int courierId, int money) throws StandInServer.Refusal {
        Order order = courierOrder(orderId, courierId, 3);
        order.money = money;
        setStatus(order, 4);
        setStatus(order, 7);
    }

    /** The courier agrees to the sender's cancel request. */
    public synchronized void confirmCancel(int orderId) throws StandInServer.Refusal {
        Order order = get(orderId);
        if (order.status != 5) {
            throw new StandInServer.Refusal("3009", "寄件人没有申请取消");
        }
        setStatus(order, 6);
    }

    /** The courier gives a taken order back to the hall. */
    public synchronized void release(int orderId) throws StandInServer.Refusal {
        Order order = get(orderId);
        if (order.status != 2) {
            throw new StandInServer.Refusal("3009", "订单状态已改变:" + STATUS_NAMES[order.status]);
        }
        order.courierId = null;
        order.courierName = order.courierPhone = order.expressCompanyName = order.coverImg = "";
        order.expressCompanyId = 0;
        order.acceptTime = null;
        setStatus(order, 1);
    }

    private Order courierOrder(int orderId, int courierId, int status) throws StandInServer.Refusal {
        Order order = get(orderId);
        if (order == null || order.courierId == null || order.courierId != courierId) {
            throw new StandInServer.Refusal("3001", "订单不存在");
        }
        if (order.status != status) {
            throw new StandInServer.Refusal("3009", "订单状态已改变:" + STATUS_NAMES[order.status]);
        }
        return order;
    }

    private Order senderOrder(Map<String, String> form) throws StandInServer.Refusal {
        Accounts.User user = server.accounts.userOfToken(StandInServer.required(form, "token"));
        Order order = get(Logistics.parse(form.get("orderId"), 0));
        if (order == null || order.senderUserId != user.id) {
            throw new StandInServer.Refusal("3001", "订单不存在");
        }
        return order;
    }

    /** The sender's order, or the order of the courier who took it (the detail both sides read). */
    private Order readableOrder(Map<String, String> form) throws StandInServer.Refusal {
        String token = StandInServer.required(form, "token");
        Order order = get(Logistics.parse(form.get("orderId"), 0));
        for (Couriers.Courier c : server.couriers.couriers) {
            if (c.token.equals(token)) {
                if (order != null && order.courierId != null && order.courierId == c.id) {
                    return order;
                }
                throw new StandInServer.Refusal("3010", "该订单不是您的订单");
            }
        }
        return senderOrder(form);
    }

    private synchronized JsonObject addOrder(Map<String, String> form) throws StandInServer.Refusal {
        Accounts.User user = server.accounts.userOfToken(form.get("senderUserId"), form.get("token"));
        Order order = new Order(nextId++, user.id);
        order.name = StandInServer.required(form, "name");
        order.phone = StandInServer.required(form, "phone");
        order.detailed = StandInServer.required(form, "detailed");
        order.areaName = form.getOrDefault("areaName", "");
        order.provinceId = Logistics.parse(form.get("proviceId"), 0);
        order.cityId = Logistics.parse(form.get("cityId"), 0);
        order.areaId = Logistics.parse(form.get("areaId"), 0);
        order.note = form.getOrDefault("note", "");
        // an order sent without a location has none: its lat and lng stay null
        order.lat = "".equals(form.get("lat")) ? null : form.get("lat");
        order.lng = "".equals(form.get("lng")) ? null : form.get("lng");
        String preference = form.getOrDefault("expressPreference", "{\"0\":[]}");
        try {
            JsonParser.parseString(preference).getAsJsonObject().getAsJsonArray("0");
        } catch (RuntimeException e) {
            throw new StandInServer.Refusal("3003", "快递偏好格式错误");
        }
        order.expressPreference = preference;
        order.createTime = System.currentTimeMillis();
        setStatus(order, 1);
        orders.add(order);
        JsonObject value = new JsonObject();
        value.addProperty("id", order.id);
        JsonObject reply = new JsonObject();
        reply.add("value", value);
        return reply;
    }

    private synchronized JsonObject detailOrder(Map<String, String> form) throws StandInServer.Refusal {
        Order order = readableOrder(form);
        JsonObject value = order.toJson();
        JsonArray statusList = new JsonArray();
        for (JsonObject row : order.statusList) statusList.add(row.deepCopy());
        value.add("statusList", statusList);
        int count = 0;
        for (Order o : orders) {
            if (order.courierId != null && order.courierId.equals(o.courierId) && o.status == 9) count++;
        }
        value.addProperty("orderCount", String.valueOf(count));
        JsonObject reply = new JsonObject();
        reply.add("value", value);
        return reply;
    }

    private synchronized JsonObject cancelOrder(Map<String, String> form) throws StandInServer.Refusal {
        Order order = senderOrder(form);
        if (order.status == 1) {
            setStatus(order, 6);
        } else if (order.status == 2) {
            setStatus(order, 5);
        } else {
            throw new StandInServer.Refusal("3004", order.status == 5 || order.status == 6 ? "该订单已取消" : "快递员已取件,不能取消");
        }
        return new JsonObject();
    }

    private synchronized JsonObject reminderOrder(Map<String, String> form) throws StandInServer.Refusal {
        Order order = senderOrder(form);
        long now = System.currentTimeMillis();
        if ((order.status != 2 && order.status != 3) || order.acceptTime == null) {
            throw new StandInServer.Refusal("3005", "当前状态不能催单");
        }
        if (now - order.acceptTime <= URGE_AFTER_MS || (order.reminderTime != null && now - order.reminderTime < URGE_AFTER_MS)) {
            throw new StandInServer.Refusal("3006", "30分钟后可催单");
        }
        order.reminderTime = now;
        return new JsonObject();
    }

    private synchronized JsonObject comment(Map<String, String> form) throws StandInServer.Refusal {
        Order order = senderOrder(form);
        int star = Logistics.parse(form.get("star"), 0);
        if (star < 1 || star > 5) {
            throw new StandInServer.Refusal("3007", "请给当前快递员评分");
        }
        if (order.status != 4 && order.status != 7 && order.status != 8) {
            throw new StandInServer.Refusal("3008", "订单完成后才能评价");
        }
        order.star = star;
        setStatus(order, 9);
        return new JsonObject();
    }

    private synchronized JsonObject cashMoney(Map<String, String> form) throws StandInServer.Refusal {
        Order order = senderOrder(form);
        if (order.status != 7) {
            throw new StandInServer.Refusal("3011", "当前状态不能支付");
        }
        order.payType = StandInServer.required(form, "payType");
        setStatus(order, 8);
        return new JsonObject();
    }

    private synchronized JsonObject list(Map<String, String> form, boolean finished) throws StandInServer.Refusal {
        Accounts.User user = server.accounts.userOfToken(form.get("senderUserId"), form.get("token"));
        JsonArray data = new JsonArray();
        for (Order o : orders) {
            boolean done = o.status == 4 || o.status == 6 || o.status >= 7;
            if (o.senderUserId == user.id && done == finished) data.add(o.toJson());
        }
        JsonObject value = new JsonObject();
        value.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("value", value);
        return reply;
    }
}
