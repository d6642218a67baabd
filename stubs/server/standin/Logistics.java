/*
 * Part of the stand-in backend: express companies (with logos it draws itself), the waybills each
 * company carries with their track rows, and the waybills each session has queried (its history).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class Logistics {

    public static class Company {
        final int id;
        final String name, lgcNo, pingyin, contact;
        final Color color;

        Company(int id, String name, String lgcNo, String pingyin, String contact, Color color) {
            this.id = id;
            this.name = name;
            this.lgcNo = lgcNo;
            this.pingyin = pingyin;
            this.contact = contact;
            this.color = color;
        }

        String logo() {
            return "/logo/" + lgcNo + ".png";
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("lgcNo", lgcNo);
            o.addProperty("pingyin", pingyin);
            o.addProperty("contact", contact);
            o.addProperty("logo", logo());
            o.addProperty("coverImg", logo());
            return o;
        }
    }

    static class Waybill {
        final Company company;
        final String number;
        final List<String[]> track = new ArrayList<String[]>(); // {time, context}, newest first

        Waybill(Company company, String number) {
            this.company = company;
            this.number = number;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", company.id);
            o.addProperty("lgcOrderNo", number);
            o.addProperty("lgcNo", company.lgcNo);
            o.addProperty("lgcName", company.name);
            o.addProperty("lgcLogo", company.logo());
            o.addProperty("lastTips", track.isEmpty() ? "" : track.get(0)[1]);
            o.addProperty("orderTime", track.isEmpty() ? "" : track.get(0)[0]);
            // as the app reads it: 1 when the number has tracking information
            o.addProperty("ischeck", track.isEmpty() ? "0" : "1");
            return o;
        }
    }

    private final StandInServer server;
    public final List<Company> companies = new ArrayList<Company>();
    private final Map<String, Waybill> waybills = new HashMap<String, Waybill>();
    private final Map<String, LinkedHashMap<String, Waybill>> histories = new HashMap<String, LinkedHashMap<String, Waybill>>();

    Logistics(StandInServer server) {
        this.server = server;
        companies.add(new Company(1, "顺丰速运", "SF", "shunfeng", "95338", new Color(0x333333)));
        companies.add(new Company(2, "圆通速递", "YTO", "yuantong", "95554", new Color(0x6A1B9A)));
        companies.add(new Company(3, "中通快递", "ZTO", "zhongtong", "95311", new Color(0x1565C0)));
        companies.add(new Company(4, "申通快递", "STO", "shentong", "95543", new Color(0xEF6C00)));
        companies.add(new Company(5, "韵达快递", "YD", "yunda", "95546", new Color(0xF9A825)));
        companies.add(new Company(6, "EMS", "EMS", "ems", "11183", new Color(0x2E7D32)));
        companies.add(new Company(7, "百世快递", "HTKY", "huitongkuaidi", "95320", new Color(0xC62828)));
        addWaybill("SF", "926000000001", "已签收,签收人:本人", "派送中,快递员正在为您派件", "已到达【北京朝阳营业点】", "已揽收");
        addWaybill("YTO", "886000000002", "已到达【上海转运中心】", "已揽收");
        server.route("/lgc/list", this::companyList);
        server.route("/lgc/track", this::track);
        server.route("/order/history", this::history);
        server.route("/order/rm_history", this::removeHistory);
    }

    public Company company(String lgcNo) {
        for (Company c : companies) {
            if (c.lgcNo.equals(lgcNo)) return c;
        }
        return null;
    }

    Company company(int id) {
        for (Company c : companies) {
            if (c.id == id) return c;
        }
        return null;
    }

    /** A waybill with its track; events are given newest first and stamped an hour apart up to now. */
    public synchronized void addWaybill(String lgcNo, String number, String... eventsNewestFirst) {
        Waybill w = new Waybill(company(lgcNo), number);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        for (int i = 0; i < eventsNewestFirst.length; i++) {
            w.track.add(new String[]{format.format(new Date(now - i * 3600_000L)), eventsNewestFirst[i]});
        }
        waybills.put(lgcNo + "/" + number, w);
    }

    /** A session's queried waybills, newest first. */
    public synchronized JsonArray historyOf(String session) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("sessionNo", session);
        form.put("pageSize", "1000");
        try {
            return history(form).getAsJsonArray("orderList");
        } catch (StandInServer.Refusal refusal) {
            return new JsonArray();
        }
    }

    /** How many waybills a session's history holds. */
    public synchronized int historySize(String session) {
        return histories.containsKey(session) ? histories.get(session).size() : 0;
    }

    /** A new newest event on a waybill's track. */
    public synchronized void addEvent(String lgcNo, String number, String event) {
        Waybill w = waybills.get(lgcNo + "/" + number);
        if (w == null) return;
        w.track.add(0, new String[]{new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), event});
    }

    byte[] logo(String lgcNo) throws IOException {
        Company c = company(lgcNo);
        if (c == null) return null;
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(c.color);
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private JsonObject companyList(Map<String, String> form) {
        int pageNo = atLeastOne(form.get("pageNo"), 1), pageSize = atLeastOne(form.get("pageSize"), companies.size());
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(companies.size(), pageNo * pageSize); i++) {
            list.add(companies.get(i).toJson());
        }
        JsonObject reply = new JsonObject();
        reply.add("lgcList", list);
        reply.add("data", list.deepCopy());
        return reply;
    }

    /** A non-negative number from the form, or def when it is absent or not a number. */
    static int parse(String value, int def) {
        try {
            return value == null ? def : Math.max(0, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A page number, page size or weight: at least 1. */
    static int atLeastOne(String value, int def) {
        return Math.max(1, parse(value, def));
    }

    private synchronized JsonObject track(Map<String, String> form) throws StandInServer.Refusal {
        String number = StandInServer.required(form, "lgcOrderNo");
        String lgcNo = StandInServer.required(form, "lgcNo");
        Waybill w = waybills.get(lgcNo + "/" + number.trim());
        if (w == null) {
            throw new StandInServer.Refusal("2001", "无此运单号信息");
        }
        String session = form.get("sessionNo");
        if (session != null && !session.isEmpty()) {
            LinkedHashMap<String, Waybill> history = histories.computeIfAbsent(session, k -> new LinkedHashMap<String, Waybill>());
            history.remove(lgcNo + "/" + w.number);
            history.put(lgcNo + "/" + w.number, w);
        }
        JsonObject reply = w.toJson();
        JsonArray trackList = new JsonArray();
        for (String[] event : w.track) {
            JsonObject row = new JsonObject();
            row.addProperty("ftime", event[0]);
            row.addProperty("time", event[0]);
            row.addProperty("context", event[1]);
            trackList.add(row);
        }
        reply.add("trackList", trackList);
        return reply;
    }

    private synchronized JsonObject history(Map<String, String> form) throws StandInServer.Refusal {
        String session = StandInServer.required(form, "sessionNo");
        int pageNo = atLeastOne(form.get("pageNo"), 1), pageSize = atLeastOne(form.get("pageSize"), 10);
        List<Waybill> newestFirst = new ArrayList<Waybill>(histories.getOrDefault(session, new LinkedHashMap<String, Waybill>()).values());
        java.util.Collections.reverse(newestFirst);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(newestFirst.size(), pageNo * pageSize); i++) {
            list.add(newestFirst.get(i).toJson());
        }
        JsonObject reply = new JsonObject();
        reply.add("orderList", list);
        return reply;
    }

    private synchronized JsonObject removeHistory(Map<String, String> form) throws StandInServer.Refusal {
        String session = StandInServer.required(form, "sessionNo");
        String key = StandInServer.required(form, "lgcNo") + "/" + StandInServer.required(form, "lgcOrderNo");
        LinkedHashMap<String, Waybill> history = histories.get(session);
        if (history == null || history.remove(key) == null) {
            throw new StandInServer.Refusal("2002", "没有这条查询记录");
        }
        return new JsonObject();
    }
}
