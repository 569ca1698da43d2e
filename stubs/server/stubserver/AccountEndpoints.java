package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Endpoints of the app's server replacement for the account area: login, SMS codes, register, forgotten password,
 * and the WeChat / Alipay logins with binding a phone. A WeChat code (an Alipay auth code) stands for one
 * WeChat (Alipay) account: its unionId is "wx_" + code, its aliPayId "ali_" + authCode.
 */
class AccountEndpoints {
    static void register(GoldenServer s) {
        s.routes.put("login/login", r -> {
            JsonObject user = GoldenServer.find(s.table("users"), "phone", r.need("phone"));
            if (user == null) throw new GoldenServer.Fail(10003, "该手机号未注册");
            if (!r.need("password").equals(user.get("password").getAsString())) throw new GoldenServer.Fail(10003, "密码错误");
            return s.login(user);
        });
        s.routes.put("login/sendCode", r -> {
            s.sendCode(r.need("phone"));
            return "验证码已发送";
        });
        s.routes.put("user/findUserPhone", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("state", GoldenServer.find(s.table("users"), "phone", r.need("phone")) == null ? 0 : 1);
            return out;
        });
        s.routes.put("login/register", r -> {
            String phone = r.need("phone");
            if (GoldenServer.find(s.table("users"), "phone", phone) != null) throw new GoldenServer.Fail(10003, "该手机号已注册");
            s.checkCode(phone, r.need("code"));
            newUser(s, phone, r.need("password"));
            return "注册成功";
        });
        s.routes.put("login/forgetPwd", r -> {
            JsonObject user = GoldenServer.find(s.table("users"), "phone", r.need("phone"));
            if (user == null) throw new GoldenServer.Fail(10003, "该手机号未注册");
            s.checkCode(user.get("phone").getAsString(), r.need("code"));
            user.addProperty("password", r.need("password"));
            return "重置成功";
        });
        // No call goes out to WeChat or Alipay here, unlike their real login flows, where the
        // server trades the app's one-time code with the provider for the account's id. Instead
        // any non-empty code is accepted and turned straight into the id, so sending the same code
        // again names the same account.
        s.routes.put("login/wxLogin", r -> thirdLogin(s, "unionId", "wx_" + r.need("code")));
        s.routes.put("login/aliPayLogin", r -> thirdLogin(s, "aliPayId", "ali_" + r.need("authCode")));
        s.routes.put("login/wxOrAliPayBindingPhone", r -> {
            String phone = r.need("phone");
            String unionId = r.str("unionId"), aliPayId = r.str("aliPayId");
            if (empty(unionId) && empty(aliPayId)) throw new GoldenServer.Fail(10002, "缺少第三方账号");
            s.checkCode(phone, r.need("code"));
            JsonObject user = GoldenServer.find(s.table("users"), "phone", phone);
            if (user == null) user = newUser(s, phone, r.need("password"));
            if (!empty(unionId)) user.addProperty("unionId", unionId);
            if (!empty(aliPayId)) user.addProperty("aliPayId", aliPayId);
            return s.login(user);
        });
    }

    /** The user bound to this third-party account, logged in; else the account alone, with an empty phone. */
    static JsonObject thirdLogin(GoldenServer s, String field, String id) {
        JsonObject user = GoldenServer.find(s.table("users"), field, id);
        if (user != null) return s.login(user);
        JsonObject out = new JsonObject();
        out.addProperty("phone", "");
        out.addProperty(field, id);
        return out;
    }

    static JsonObject newUser(GoldenServer s, String phone, String password) {
        JsonArray users = s.table("users");
        JsonObject u = new JsonObject();
        u.addProperty("id", s.newId(users));
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("nickName", "");
        u.addProperty("headImgUrl", "/img/avatar" + phone.substring(phone.length() - 1) + ".png");
        for (String k : new String[]{"sex", "vipSurplusDay", "isIntelligence", "isRead", "lookDraft", "isLive"}) u.addProperty(k, 0);
        u.addProperty("memberGrade", 1);
        u.addProperty("type", 1);
        users.add(u);
        return u;
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
