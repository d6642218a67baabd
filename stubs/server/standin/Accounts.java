/*
 * Part of the stand-in backend: sender accounts (password kept as the md5 the app sends), SMS
 * codes (one per phone, written to the log as an SMS gateway would send it) and login sessions.
 */
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Accounts {

    static class User {
        int id;
        String phone;
        String password;
        String token;
        String loginTag;
        String developTag = "";
        /** area, addr, name, phone of the default sender address, or null */
        JsonObject defaultAddr;
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, User> sessions = new HashMap<String, User>();
    private int nextId = 1000;

    Accounts(StandInServer server) {
        this.server = server;
        server.route("/vcode/send", this::sendCode);
        server.route("/user/regist", this::register);
        server.route("/user/login", this::login);
        server.route("/user/fpwd", this::resetPassword);
        server.route("/user/layout", this::logout);
        server.route("/api/senderUser/login/customerRepeatLogin", this::repeatLogin);
    }

    /** The last code sent to a phone, as its owner would read it from the SMS. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The phone of the user with this id, or null. */
    synchronized String phoneOf(int userId) {
        for (User user : users.values()) {
            if (user.id == userId) return user.phone;
        }
        return null;
    }

    /** The user behind a login session, or a refusal. */
    synchronized User userOfSession(String sessionNo) throws StandInServer.Refusal {
        User user = sessionNo == null ? null : sessions.get(sessionNo);
        if (user == null) {
            throw new StandInServer.Refusal("1003", "登录已失效,请重新登录");
        }
        return user;
    }

    /** The user with this id and token (the sender API's credentials), or a refusal. */
    synchronized User userOfToken(String senderUserId, String token) throws StandInServer.Refusal {
        for (User user : users.values()) {
            if (String.valueOf(user.id).equals(senderUserId) && user.token.equals(token)) {
                return user;
            }
        }
        throw new StandInServer.Refusal("1003", "登录已失效,请重新登录");
    }

    synchronized User userOfToken(String token) throws StandInServer.Refusal {
        for (User user : users.values()) {
            if (user.token.equals(token)) {
                return user;
            }
        }
        throw new StandInServer.Refusal("1003", "登录已失效,请重新登录");
    }

    private synchronized JsonObject sendCode(Map<String, String> form) throws StandInServer.Refusal {
        String phone = StandInServer.required(form, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.Refusal("1002", "手机号格式错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("[sms to " + phone + "] 【快递】您的验证码是" + code);
        JsonObject reply = new JsonObject();
        reply.addProperty("value", "验证码已发送");
        return reply;
    }

    void checkCode(String phone, String code) throws StandInServer.Refusal {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new StandInServer.Refusal("1004", "验证码错误");
        }
        codes.remove(phone);
    }

    private synchronized JsonObject register(Map<String, String> form) throws StandInServer.Refusal {
        String phone = StandInServer.required(form, "userName");
        String password = StandInServer.required(form, "passWord");
        if (users.containsKey(phone)) {
            throw new StandInServer.Refusal("1005", "该手机号已注册");
        }
        checkCode(phone, form.get("validateCode"));
        User user = new User();
        user.id = nextId++;
        user.phone = phone;
        user.password = password;
        user.token = server.newNumber("T");
        users.put(phone, user);
        return startSession(user);
    }

    private synchronized JsonObject login(Map<String, String> form) throws StandInServer.Refusal {
        String phone = StandInServer.required(form, "userName");
        String password = StandInServer.required(form, "passWord");
        User user = users.get(phone);
        if (user == null) {
            throw new StandInServer.Refusal("1006", "该手机号未注册");
        }
        if (!user.password.equals(password)) {
            throw new StandInServer.Refusal("1007", "密码错误");
        }
        user.developTag = form.containsKey("token") ? form.get("token") : "";
        return startSession(user);
    }

    private JsonObject startSession(User user) {
        String sessionNo = server.newNumber("S");
        sessions.put(sessionNo, user);
        user.loginTag = server.newNumber("L");
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("phone", user.phone);
        info.addProperty("token", user.token);
        info.addProperty("loginTag", user.loginTag);
        info.addProperty("developTag", user.developTag);
        info.addProperty("type", "android");
        JsonObject reply = new JsonObject();
        reply.addProperty("sessionNo", sessionNo);
        reply.add("userInfo", info);
        if (user.defaultAddr != null) {
            reply.add("defaultAddr", user.defaultAddr.deepCopy());
        }
        return reply;
    }

    private synchronized JsonObject resetPassword(Map<String, String> form) throws StandInServer.Refusal {
        String phone = StandInServer.required(form, "phone");
        String password = StandInServer.required(form, "nwPassWord");
        User user = users.get(phone);
        if (user == null) {
            throw new StandInServer.Refusal("1006", "该手机号未注册");
        }
        if (form.containsKey("sessionNo") && userOfSession(form.get("sessionNo")) != user) {
            throw new StandInServer.Refusal("1003", "登录已失效,请重新登录");
        }
        checkCode(phone, form.get("validateCode"));
        user.password = password;
        return new JsonObject();
    }

    /** Renews the login of a sender whose phone and current token match: a new token replaces the old. */
    private synchronized JsonObject repeatLogin(Map<String, String> form) throws StandInServer.Refusal {
        User user = users.get(StandInServer.required(form, "phone"));
        if (user == null || !user.token.equals(form.get("token"))) {
            throw new StandInServer.Refusal("1003", "登录已失效,请重新登录");
        }
        user.token = server.newNumber("T");
        JsonObject value = new JsonObject();
        value.addProperty("token", user.token);
        JsonObject reply = new JsonObject();
        reply.add("value", value);
        return reply;
    }

    private synchronized JsonObject logout(Map<String, String> form) throws StandInServer.Refusal {
        String sessionNo = StandInServer.required(form, "sessionNo");
        userOfSession(sessionNo);
        sessions.remove(sessionNo);
        return new JsonObject();
    }
}
