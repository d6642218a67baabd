/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (port chosen
 * at start) that answers the paths the app calls with the JSON envelope the app reads
 * (isSuccess, respCode, respMsg, payload at the top level). State is kept in memory and every reply
 * is computed from the request. Run by the start example and the tests; `main` runs it alone.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {

    /** A request the server refuses: answered with isSuccess false and this message. */
    public static class Refusal extends Exception {
        final String respCode;

        public Refusal(String respCode, String respMsg) {
            super(respMsg);
            this.respCode = respCode;
        }
    }

    interface Handler {
        JsonObject handle(Map<String, String> form) throws Refusal;
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);

    /** The version the server publishes to /version/update (a setting of the server). */
    private volatile String publishedVersion = "1.0";
    /** Anonymous session number per device token. */
    private final Map<String, String> anonymousSessions = new HashMap<String, String>();
    /** Sender accounts, SMS codes and login sessions. */
    public final Accounts accounts;
    /** Express companies, waybills and their tracks, query history. */
    public final Logistics logistics;
    /** Each sender's addresses. */
    public final AddressBook addressBook;
    /** Messages to the app through the broker. */
    public final Push push;
    /** Parcel orders. */
    public final Orders orders;
    /** Couriers, their examination and wallets. */
    public final Couriers couriers;
    /** The web pages the app shows. */
    final Pages pages;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        route("/version/update", this::versionUpdate);
        route("/user/service", this::userService);
        accounts = new Accounts(this);
        logistics = new Logistics(this);
        addressBook = new AddressBook(this);
        push = new Push();
        orders = new Orders(this);
        couriers = new Couriers(this);
        pages = new Pages(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start();
        System.out.println("stand-in server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void setPublishedVersion(String version) {
        this.publishedVersion = version;
    }

    String newNumber(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    static String required(Map<String, String> form, String name) throws Refusal {
        String value = form.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("1001", "缺少参数" + name);
        }
        return value;
    }

    // ---- version and anonymous session ----

    private JsonObject versionUpdate(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        reply.addProperty("version", publishedVersion);
        reply.addProperty("address", url() + "/download/friendship-" + publishedVersion + ".apk");
        return reply;
    }

    private JsonObject userService(Map<String, String> form) {
        String token = form.containsKey("token") ? form.get("token") : "";
        String session;
        synchronized (anonymousSessions) {
            session = anonymousSessions.get(token);
            if (session == null) {
                session = newNumber("A");
                anonymousSessions.put(token, session);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("unsignSessionNo", session);
        return reply;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                byte[] file = ("FriendShip package " + path.substring("/download/".length())).getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "application/vnd.android.package-archive", file);
                return;
            }
            if (path.startsWith("/logo/")) {
                byte[] logo = logistics.logo(path.substring("/logo/".length()).replace(".png", ""));
                if (logo != null) {
                    send(exchange, 200, "image/png", logo);
                    return;
                }
            }
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                form.putAll(parseMultipart(body, type.substring(type.indexOf("boundary=") + 9)));
            } else {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            Pages.Page page = pages.pages.get(path);
            if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", page.render(form).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = routes.get(path);
            JsonObject reply;
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                reply = handler.handle(form);
                reply.addProperty("isSuccess", true);
                reply.addProperty("respCode", "0000");
                reply.addProperty("respMsg", "成功");
            } catch (Refusal refusal) {
                reply = new JsonObject();
                reply.addProperty("isSuccess", false);
                reply.addProperty("respCode", refusal.respCode);
                reply.addProperty("respMsg", refusal.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Text parts as they are; a file part's bytes in Base64, its file name under name + ".filename". */
    static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> form = new HashMap<String, String>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                form.put(name.group(1), java.util.Base64.getEncoder().encodeToString(bytes));
                form.put(name.group(1) + ".filename", file.group(1));
            } else {
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
