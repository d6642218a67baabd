/*
 * Part of the stand-in backend: the plain web pages the app opens in its WebViews, each built from
 * the request and the server's state.
 */
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

public class Pages {

    interface Page {
        String render(Map<String, String> query);
    }

    private final StandInServer server;
    final Map<String, Page> pages = new HashMap<String, Page>();

    Pages(StandInServer server) {
        this.server = server;
        pages.put("/page/myAddress", this::myAddress);
        pages.put("/page/queryCompany", this::queryCompany);
        pages.put("/page/querySendOrder", this::querySendOrder);
        pages.put("/compare_price/query", this::comparePrice);
        pages.put("/courier_help.jsp", q -> page("快递员帮助", "<p>1. 在订单大厅抢单后,尽快上门取件。</p><p>2. 取件时核对寄件人信息,"
                + "填写运单号后揽件。</p><p>3. 送达后完成订单,运费计入钱包,可提现到银行卡。</p><p>4. 寄件人取消订单时,请在订单详情中确认。</p>"
                + "<p>5. 接单后不能按时上门的,请在订单详情中取消接单,订单会回到大厅,由其他快递员接单。</p>"
                + "<p>6. 上门前可在订单详情中查看地图并导航到寄件地址,也可直接拨打寄件人电话确认时间。</p>"
                + "<p>7. 取件时请当面检查物品,易燃、易爆、有毒等违禁物品一律不得收寄,并向寄件人说明原因。</p>"
                + "<p>8. 物品需按所选快递公司的要求包装,贵重物品建议寄件人保价,运费按实际重量计算。</p>"
                + "<p>9. 揽件时填写的运单号须与面单一致,寄件人将凭此运单号查询物流信息。</p>"
                + "<p>10. 运费由寄件人通过微信或现金支付,完成订单时请如实填写收取的运费金额。</p>"
                + "<p>11. 寄件人会对每一单服务评分,评分将显示在您的资料中,影响后续派单。</p>"
                + "<p>12. 钱包余额可随时提现,提现前请确认银行卡号和开户支行正确,到账时间以银行为准。</p>"
                + "<p>13. 遇到地址错误、联系不上寄件人等情况,请及时联系客服处理,不要私下改变订单。</p>"
                + "<p>14. 请妥善保管账号和密码,不要转借他人使用,因此造成的损失由本人承担。</p>"
                + "<p>阅读完以上内容后,点击下方按钮进入资格审核。</p>"));
        pages.put("/page/queryOrder", this::queryOrder);
        pages.put("/regiser.html", q -> page("用户协议", "<p>使用本应用寄件、查件,即表示您同意按实际重量和所选快递公司的价格支付运费,"
                + "并对所寄物品的合法性负责。</p>"));
    }

    /** Price of a parcel with a company: a first-kilo price plus a price per further kilo, in yuan. */
    static int price(Logistics.Company c, int kilos) {
        int first = 10 + c.id * 2, further = 2 + c.id % 3;
        return first + Math.max(0, kilos - 1) * further;
    }

    /** Price comparison: every company's price for the weight; with lgcNo, that company's result. */
    private String comparePrice(Map<String, String> query) {
        int kilos = Logistics.atLeastOne(query.get("weight"), 1);
        String lgcNo = query.get("lgcNo");
        if (lgcNo != null) {
            Logistics.Company c = server.logistics.company(lgcNo);
            if (c == null) return page("比价结果", "<p>没有这家快递公司</p>");
            return page("比价结果", "<p>" + escape(c.name) + " " + kilos + "公斤 " + price(c, kilos) + "元</p><p>客服电话 "
                    + escape(c.contact) + "</p>");
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (Logistics.Company c : server.logistics.companies) {
            body.append("<li><a href=\"/compare_price/query?lgcNo=").append(c.lgcNo).append("&weight=").append(kilos).append("\">")
                    .append(escape(c.name)).append(' ').append(price(c, kilos)).append("元</a></li>");
        }
        return page(kilos + "公斤比价", body.append("</ul>").toString());
    }

    /** The logged-in sender's queried waybills; a tap hands the waybill to the app through its bridge. */
    private String queryOrder(Map<String, String> query) {
        StringBuilder body = new StringBuilder("<ul>");
        for (com.google.gson.JsonElement w : server.logistics.historyOf(query.get("sessionNo"))) {
            JsonObject o = w.getAsJsonObject();
            body.append("<li><a href=\"#\" onclick='androidBridge.historyOrder(JSON.stringify(").append(escape(o.toString().replace("'", "")))
                    .append("));return false;'>").append(escape(o.get("lgcName").getAsString())).append(' ')
                    .append(escape(o.get("lgcOrderNo").getAsString())).append(' ').append(escape(o.get("lastTips").getAsString()))
                    .append("</a></li>");
        }
        return page("我的快递", body.append("</ul>").toString());
    }

    /** The send tab: the companies and a link into the send flow, for this session and sender. */
    private String queryCompany(Map<String, String> query) {
        StringBuilder body = new StringBuilder("<ul>");
        for (Logistics.Company c : server.logistics.companies) {
            body.append("<li><img src=\"").append(c.logo()).append("\"> ").append(escape(c.name)).append("</li>");
        }
        body.append("</ul><p>寄件人:").append(escape(query.get("sendName"))).append(' ').append(escape(query.get("sendPhone")))
                .append(' ').append(escape(query.get("sendArea"))).append(escape(query.get("sendAddr"))).append("</p>");
        body.append("<a href=\"/page/querySendOrder?sessionNo=").append(escape(query.get("sessionNo"))).append("\">我要寄件</a>");
        return page("寄快递", body.toString());
    }

    /** The web send page: who sends, and the companies to send with; it tells the app whether it can go back. */
    private String querySendOrder(Map<String, String> query) {
        String who;
        try {
            who = "寄件人手机 " + escape(server.accounts.userOfSession(query.get("sessionNo")).phone);
        } catch (StandInServer.Refusal refusal) {
            who = escape(refusal.getMessage());
        }
        StringBuilder companies = new StringBuilder();
        for (Logistics.Company c : server.logistics.companies) {
            companies.append("<li>").append(escape(c.name)).append(' ').append(escape(c.contact)).append("</li>");
        }
        return page("填写寄件信息", "<p>" + who + "</p><ul>" + companies + "</ul>"
                + "<script>function comGoBack(){ if (window.androidBridge) androidBridge.comBack(history.length > 1 ? 'true' : 'false'); }</script>");
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }

    /** The logged-in sender's address book. */
    private String myAddress(Map<String, String> query) {
        StringBuilder body = new StringBuilder("<ul>");
        try {
            Accounts.User user = server.accounts.userOfSession(query.get("sessionNo"));
            List<JsonObject> list = server.addressBook.of(user.id);
            for (JsonObject a : list) {
                body.append("<li>").append(escape(a.get("name").getAsString())).append(' ')
                        .append(escape(a.get("phone").getAsString())).append(' ')
                        .append(escape(a.get("allAddress").getAsString())).append("</li>");
            }
            if (list.isEmpty()) body.append("<li>还没有地址</li>");
        } catch (StandInServer.Refusal refusal) {
            body.append("<li>").append(escape(refusal.getMessage())).append("</li>");
        }
        return page("我的地址", body.append("</ul>").toString());
    }
}
