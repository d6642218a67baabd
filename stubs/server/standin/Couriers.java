/*
 * Part of the stand-in backend: couriers. A courier registers with an SMS code, uploads the two
 * sides of the identity card and submits the examination, which the server decides from what was
 * sent; a passed courier works the order hall and keeps a wallet.
 */
package standin;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Couriers {

    public static class Courier {
        public int id;
        String phone, name, password, token;
        String identityNumber = "";
        int provinceId, cityId, areaId;
        Logistics.Company company;
        /** 0 not examined, 1 passed, 2 refused */
        public int status;
        String statusDes = "";
        final Map<String, byte[]> photos = new HashMap<String, byte[]>();
        /** wallet balance in fen, and its records newest first */
        public int balance;
        final List<JsonObject> records = new ArrayList<JsonObject>();

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("phone", phone);
            o.addProperty("name", name);
            o.addProperty("username", phone);
            o.addProperty("token", token);
            o.addProperty("identityNumber", identityNumber);
            o.addProperty("provinceId", provinceId);
            o.addProperty("cityId", cityId);
            o.addProperty("areaId", areaId);
            o.addProperty("expressCompanyId", company == null ? 0 : company.id);
            o.addProperty("expressCompanyName", company == null ? "" : company.name);
            o.addProperty("status", status);
            o.addProperty("statusDes", statusDes);
            return o;
        }
    }

    final StandInServer server;
    final List<Courier> couriers = new ArrayList<Courier>();
    private int nextId = 1;

    Couriers(StandInServer server) {
        this.server = server;
        server.route("/api/courier/register/registerCourier", this::register);
        server.route("/api/courier/register/uploadIdentity", this::uploadIdentity);
        server.route("/api/courier/register/registerExamine", this::examine);
        server.route("/api/courier/order/queryPushOrder", this::orderHall);
        server.route("/api/courier/order/grabOrder", this::grab);
        server.route("/api/courier/order/courierCancelOrderList", this::myOrders);
        server.route("/api/courier/order/collectCourierOrder", this::collect);
        server.route("/api/courier/order/completeCourierOrder", this::complete);
        server.route("/api/courier/order/courierCancelOrder", this::confirmCancel);
        server.route("/api/courier/order/cancelGrabOrder", this::giveBack);
        server.route("/api/courier/unionpay/walletMoney", this::wallet);
        server.route("/api/courier/unionpay/queryCard", this::queryCard);
        server.route("/api/courier/unionpay/querySubbranch", this::querySubbranch);
        server.route("/api/courier/money/withdrawals", this::withdraw);
    }

    /** Card number prefixes of the banks the stand-in knows, with their sub-branches. */
    static final String[][] BANKS = {
            {"622202", "中国工商银行", "工商银行北京朝阳支行", "工商银行上海浦东支行", "工商银行广州天河支行"},
            {"622700", "中国建设银行", "建设银行北京海淀支行", "建设银行深圳南山支行"},
            {"622848", "中国农业银行", "农业银行杭州西湖支行", "农业银行太原小店支行"},
            {"621661", "中国银行", "中国银行上海徐汇支行", "中国银行宁波海曙支行"},
            {"622588", "招商银行", "招商银行深圳福田支行", "招商银行北京西城支行"}};

    private Courier working(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = byToken(form.get("token"));
        if (c.status != 1) {
            throw new StandInServer.Refusal("4004", "审核通过后才能接单");
        }
        return c;
    }

    private Orders.Order ownOrder(Courier c, Map<String, String> form) throws StandInServer.Refusal {
        Orders.Order order = server.orders.get(Logistics.parse(form.get("orderId"), 0));
        if (order == null || order.courierId == null || order.courierId != c.id) {
            throw new StandInServer.Refusal("3001", "订单不存在");
        }
        return order;
    }

    private static JsonObject list(List<Orders.Order> orders) {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        for (Orders.Order o : orders) array.add(o.toJson());
        JsonObject reply = new JsonObject();
        reply.add("value", array);
        return reply;
    }

    /** Orders waiting for a courier whose preferred companies include this courier's (or are none). */
    private JsonObject orderHall(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = working(form);
        List<Orders.Order> open = new ArrayList<Orders.Order>();
        synchronized (server.orders) {
            for (Orders.Order o : server.orders.orders) {
                com.google.gson.JsonArray preferred = com.google.gson.JsonParser.parseString(o.expressPreference)
                        .getAsJsonObject().getAsJsonArray("0");
                boolean wanted = preferred.size() == 0 || preferred.contains(new com.google.gson.JsonPrimitive(c.company.id));
                if (o.status == 1 && wanted) open.add(o);
            }
        }
        return list(open);
    }

    private JsonObject grab(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = working(form);
        server.orders.take(Logistics.parse(form.get("orderId"), 0), c.id, c.name, c.phone, c.company, System.currentTimeMillis());
        return new JsonObject();
    }

    /** The courier's orders in one list: 2 to collect (with cancel requests), 3 in transit, 4 done. */
    private JsonObject myOrders(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = working(form);
        int wanted = Logistics.parse(form.get("status"), 2);
        List<Orders.Order> mine = new ArrayList<Orders.Order>();
        synchronized (server.orders) {
            for (Orders.Order o : server.orders.orders) {
                if (o.courierId == null || o.courierId != c.id) continue;
                int group = o.status == 5 ? 2 : o.status >= 7 ? 4 : o.status;
                if (group == wanted) mine.add(o);
            }
        }
        return list(mine);
    }

    private JsonObject collect(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = working(form);
        String number = StandInServer.required(form, "expressNumber").trim();
        Orders.Order order = ownOrder(c, form);
        server.orders.collect(order.id, c.id, number);
        server.logistics.addWaybill(c.company.lgcNo, number, "【" + c.company.name + "】快递员" + c.name + "已揽件");
        return new JsonObject();
    }

    private synchronized JsonObject complete(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = working(form);
        int money = Logistics.parse(form.get("money"), 0);
        Orders.Order order = ownOrder(c, form);
        server.orders.complete(order.id, c.id, money);
        server.logistics.addEvent(c.company.lgcNo, order.expressNumber, "已签收,感谢使用" + c.company.name);
        c.balance += money;
        record(c, 1, "订单收入", money, order);
        return new JsonObject();
    }

    private void record(Courier c, int type, String typeName, int money, Orders.Order order) {
        JsonObject r = new JsonObject();
        r.addProperty("id", c.records.size() + 1);
        r.addProperty("courierId", c.id);
        r.addProperty("name", c.name);
        r.addProperty("phone", c.phone);
        r.addProperty("type", type);
        r.addProperty("typeName", typeName);
        r.addProperty("courierMoney", money);
        r.addProperty("balanceMoney", c.balance);
        r.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        r.addProperty("orderId", order == null ? 0 : order.id);
        r.addProperty("expressNumber", order == null ? "" : order.expressNumber);
        r.addProperty("senderUserName", order == null ? "" : order.name);
        r.addProperty("expressCompanyName", c.company == null ? "" : c.company.name);
        c.records.add(0, r);
    }

    private JsonObject confirmCancel(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = working(form);
        server.orders.confirmCancel(ownOrder(c, form).id);
        return new JsonObject();
    }

    private JsonObject giveBack(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = working(form);
        server.orders.release(ownOrder(c, form).id);
        return new JsonObject();
    }

    private synchronized JsonObject wallet(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = byToken(form.get("token"));
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (JsonObject r : c.records) data.add(r.deepCopy());
        JsonObject value = new JsonObject();
        value.addProperty("money", c.balance);
        value.add("data", data);
        return value(value);
    }

    /** Luhn-checked card number whose prefix belongs to a known bank. */
    static String[] bankOf(String card) {
        if (card == null || !card.matches("\\d{16,19}")) return null;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        if (sum % 10 != 0) return null;
        for (String[] bank : BANKS) {
            if (card.startsWith(bank[0])) return bank;
        }
        return null;
    }

    private JsonObject queryCard(Map<String, String> form) throws StandInServer.Refusal {
        byToken(form.get("token"));
        String[] bank = bankOf(StandInServer.required(form, "cardNumber").trim());
        if (bank == null) {
            throw new StandInServer.Refusal("5001", "无法识别的银行卡号");
        }
        JsonObject value = new JsonObject();
        value.addProperty("bankName", bank[1]);
        return value(value);
    }

    private JsonObject querySubbranch(Map<String, String> form) throws StandInServer.Refusal {
        byToken(form.get("token"));
        String name = StandInServer.required(form, "bankName");
        for (String[] bank : BANKS) {
            if (bank[1].equals(name)) {
                com.google.gson.JsonArray data = new com.google.gson.JsonArray();
                for (int i = 2; i < bank.length; i++) data.add(bank[i]);
                JsonObject value = new JsonObject();
                value.add("data", data);
                return value(value);
            }
        }
        throw new StandInServer.Refusal("5002", "没有这家银行");
    }

    private synchronized JsonObject withdraw(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = byToken(form.get("token"));
        String[] bank = bankOf(StandInServer.required(form, "cardNumber").trim());
        if (bank == null) {
            throw new StandInServer.Refusal("5001", "无法识别的银行卡号");
        }
        int money = Logistics.parse(form.get("money"), 0);
        if (money <= 0) {
            throw new StandInServer.Refusal("5003", "请输入提现金额");
        }
        if (money > c.balance) {
            throw new StandInServer.Refusal("5004", "提现金额超过余额");
        }
        c.balance -= money;
        record(c, 2, "提现到" + bank[1], money, null);
        JsonObject value = new JsonObject();
        value.addProperty("money", c.balance);
        return value(value);
    }

    synchronized Courier byToken(String token) throws StandInServer.Refusal {
        for (Courier c : couriers) {
            if (c.token.equals(token)) return c;
        }
        throw new StandInServer.Refusal("4001", "快递员登录已失效");
    }

    public synchronized Courier byPhone(String phone) {
        for (Courier c : couriers) {
            if (c.phone.equals(phone)) return c;
        }
        return null;
    }

    private static JsonObject value(JsonObject value) {
        JsonObject reply = new JsonObject();
        reply.add("value", value);
        return reply;
    }

    private synchronized JsonObject register(Map<String, String> form) throws StandInServer.Refusal {
        String phone = StandInServer.required(form, "phone");
        String name = StandInServer.required(form, "name");
        String password = StandInServer.required(form, "password");
        if (byPhone(phone) != null) {
            throw new StandInServer.Refusal("4002", "该手机号已注册快递员");
        }
        server.accounts.checkCode(phone, form.get("validateCode"));
        Courier c = new Courier();
        c.id = nextId++;
        c.phone = phone;
        c.name = name;
        c.password = password;
        c.token = server.newNumber("C");
        couriers.add(c);
        return value(c.toJson());
    }

    private synchronized JsonObject uploadIdentity(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = byToken(form.get("token"));
        int kept = 0;
        for (String side : new String[]{"identityFront", "identityBack"}) {
            if (form.containsKey(side + ".filename")) {
                c.photos.put(side, Base64.getDecoder().decode(form.get(side)));
                kept++;
            }
        }
        if (kept == 0) {
            throw new StandInServer.Refusal("4003", "没有收到照片");
        }
        JsonObject value = new JsonObject();
        value.addProperty("count", c.photos.size());
        return value(value);
    }

    /** The examination: every rule that fails is a reason to refuse. */
    private synchronized JsonObject examine(Map<String, String> form) throws StandInServer.Refusal {
        Courier c = byToken(form.get("token"));
        List<String> reasons = new ArrayList<String>();
        String name = form.getOrDefault("name", "").trim();
        if (name.isEmpty()) reasons.add("姓名为空");
        String identity = form.getOrDefault("identityNumber", "").trim().toUpperCase();
        if (!validIdentity(identity)) reasons.add("身份证号码不正确");
        for (String side : new String[]{"identityFront", "identityBack"}) {
            if (!isImage(c.photos.get(side))) reasons.add("身份证照片不完整");
        }
        c.provinceId = Logistics.parse(form.get("provinceId"), 0);
        c.cityId = Logistics.parse(form.get("cityId"), 0);
        c.areaId = Logistics.parse(form.get("areaId"), 0);
        if (c.provinceId == 0 || c.cityId == 0 || c.areaId == 0) reasons.add("未选择服务区域");
        c.company = server.logistics.company(Logistics.parse(form.get("expressCompanyId"), 0));
        if (c.company == null) reasons.add("未选择快递公司");
        if (!name.isEmpty()) c.name = name;
        c.identityNumber = identity;
        c.status = reasons.isEmpty() ? 1 : 2;
        c.statusDes = reasons.isEmpty() ? "审核通过" : String.join(",", new java.util.LinkedHashSet<String>(reasons));
        JsonObject value = new JsonObject();
        value.addProperty("status", c.status);
        value.addProperty("statusDes", c.statusDes);
        return value(value);
    }

    /** 18 characters, the last a check digit (0-9 or X) over the first 17 digits. */
    static boolean validIdentity(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isImage(byte[] bytes) {
        try {
            return bytes != null && ImageIO.read(new ByteArrayInputStream(bytes)) != null;
        } catch (IOException e) {
            return false;
        }
    }
}
