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
