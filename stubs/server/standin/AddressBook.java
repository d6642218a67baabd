/*
 * Part of the stand-in backend: each sender's address book. Every change gets the next version
 * number, so a client that sends the version it last saw gets only what changed since.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressBook {

    private final StandInServer server;
    private final List<JsonObject> addresses = new ArrayList<JsonObject>();
    private long version;
    private int nextId = 1;

    AddressBook(StandInServer server) {
        this.server = server;
        server.route("/api/senderUser/addressBook/queryList", this::queryList);
        server.route("/api/senderUser/addressBook/insertAddress", this::insertAddress);
    }

    /** The user's addresses, oldest first. */
    public synchronized List<JsonObject> of(int userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : addresses) {
            if (a.get("senderUserId").getAsInt() == userId) list.add(a);
        }
        return list;
    }

    private synchronized JsonObject queryList(Map<String, String> form) throws StandInServer.Refusal {
        Accounts.User user = server.accounts.userOfToken(form.get("senderUserId"), form.get("token"));
        long since = Logistics.parse(form.get("versionTime"), 0);
        JsonArray data = new JsonArray();
        for (JsonObject a : of(user.id)) {
            if (a.get("version").getAsLong() > since) data.add(a.deepCopy());
        }
        JsonObject value = new JsonObject();
        value.addProperty("version", version);
        value.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("value", value);
        return reply;
    }

    private synchronized JsonObject insertAddress(Map<String, String> form) throws StandInServer.Refusal {
        Accounts.User user = server.accounts.userOfToken(form.get("senderUserId"), form.get("token"));
        String name = StandInServer.required(form, "name");
        String phone = StandInServer.required(form, "phone");
        String detailed = StandInServer.required(form, "detailed");
        String areaName = StandInServer.required(form, "areaName");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId++);
        a.addProperty("senderUserId", user.id);
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.addProperty("provinceId", Logistics.parse(form.get("provinceId"), 0));
        a.addProperty("cityId", Logistics.parse(form.get("cityId"), 0));
        a.addProperty("areaId", Logistics.parse(form.get("areaId"), 0));
        a.addProperty("areaName", areaName);
        a.addProperty("detailed", detailed);
        a.addProperty("allAddress", areaName + detailed);
        a.addProperty("defaultz", form.getOrDefault("defaultz", "0"));
        a.addProperty("version", ++version);
        addresses.add(a);
        if ("1".equals(a.get("defaultz").getAsString())) {
            JsonObject def = new JsonObject();
            def.addProperty("area", areaName);
            def.addProperty("addr", detailed);
            def.addProperty("name", name);
            def.addProperty("phone", phone);
            user.defaultAddr = def;
        }
        return new JsonObject();
    }
}
