package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of the app's server replacement for the my area: the user and the VIP state (kept as an expiry date
 * "vipExpire", yyyy-MM-dd, from which memberGrade and vipSurplusDay are computed), notices and the read mark,
 * feedback, collections (enshrines joined with newsFlashes and informations), VIP prices, orders, pay info and
 * exchange codes, the intelligence-officer application and the officer's data reports, and the region tree.
 * Tables: notices, feedbacks, vipPrice, vipShare, orders, exchangeCodes, intelligenceTypes, industries, regions,
 * intelligenceApplies, intelligenceCollects, intelligenceData.
 */
class MyEndpoints {
    static void register(GoldenServer s) {
        // ---- user ----
        s.routes.put("user/findUser", r -> {
            JsonObject u = vip(s, r.user());
            JsonObject out = u.deepCopy();
            out.remove("password");
            out.remove("unionId");
            out.remove("aliPayId");
            out.remove("vipExpire");
            out.addProperty("token", r.str("token"));
            return out;
        });
        s.routes.put("user/updUser", r -> {
            JsonObject u = r.user();
            u.addProperty("nickName", r.need("nickName"));
            u.addProperty("headImgUrl", local(r.need("headImgUrl")));
            u.addProperty("sex", r.num("sex", 2) == 1 ? 1 : 2);
            return "ok";
        });
        s.routes.put("user/findUserEnshrineIntelligenceNum", r -> {
            String uid = r.user().get("id").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("informationNum", String.valueOf(collected(s, uid, "1", "informations").size()));
            out.addProperty("newsFlashNum", String.valueOf(collected(s, uid, "2", "newsFlashes").size()));
            out.addProperty("intelligenceNum", String.valueOf(mine(s, "intelligenceData", uid).size()));
            return out;
        });

        // ---- notices and messages ----
        s.routes.put("notice/findNewNotice", r -> {
            List<JsonObject> all = newestFirst(s.table("notices"));
            if (all.isEmpty()) return "";
            return pick(all.get(0), "noticeTitle");
        });
        s.routes.put("notice/findPageNotice", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : newestFirst(s.table("notices"))) out.add(pick(n, "noticeTitle", "content", "gmtCreate"));
            return r.page(out);
        });
        s.routes.put("user/updUserRead", r -> {
            r.user().addProperty("isRead", 1);
            return "ok";
        });

        // ---- feedback ----
        s.routes.put("feedback/addUserFeedback", r -> {
            JsonObject u = r.user();
            JsonArray all = s.table("feedbacks");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId(all));
            f.addProperty("userId", u.get("id").getAsString());
            f.addProperty("title", r.need("title"));
            f.addProperty("feedbackContent", r.need("feedbackContent"));
            f.addProperty("phone", r.need("phone"));
            JsonArray imgs = new JsonArray();
            String urls = r.str("imgUrls");
            if (urls != null && !urls.isEmpty()) {
                String[] parts = urls.split(",");
                if (parts.length > 9) throw new GoldenServer.Fail(10002, "最多上传9张图片");
                for (String p : parts) imgs.add(local(p));
            }
            f.add("imgUrls", imgs);
            f.addProperty("gmtCreate", now());
            f.addProperty("revertContent", "");
            f.addProperty("gmtModified", "");
            all.add(f);
            return f.get("id").getAsString();
        });
        s.routes.put("feedback/findPageUserFeedback", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : newestFirst(mine(s, "feedbacks", r.user().get("id").getAsString()))) {
                out.add(pick(f, "title", "feedbackContent", "gmtCreate", "imgUrls", "revertContent", "gmtModified"));
            }
            return r.page(out);
        });

        // ---- collections ----
        s.routes.put("enshrine/findPageNewsFlash", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : collected(s, r.user().get("id").getAsString(), "2", "newsFlashes")) {
                out.add(pick(f, "id", "newsContent", "expository", "publishTime", "readPermission"));
            }
            return r.page(out);
        });
        s.routes.put("enshrine/findPageInformation", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : collected(s, r.user().get("id").getAsString(), "1", "informations")) {
                out.add(pick(a, "id", "informationTitle", "coverUrl", "expository", "publishTime", "readPermission"));
            }
            return r.page(out);
        });

        // ---- VIP: prices, share reward, orders, payment, exchange codes ----
        s.routes.put("platform/findMemberPrice", r -> pick(s.db.getAsJsonObject("vipPrice"), "monthPrice", "quarterPrice", "yearPrice"));
        s.routes.put("platform/findShareGetMember", r -> s.db.get("vipShare"));
        s.routes.put("member/addBuyMemberRecord", r -> {
            JsonObject u = r.user();
            int type = r.num("type", -1);
            String price = type == 1 ? "monthPrice" : type == 2 ? "quarterPrice" : type == 3 ? "yearPrice" : null;
            if (price == null) throw new GoldenServer.Fail(10002, "请选择会员类型");
            JsonArray all = s.table("orders");
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId(all));
            o.addProperty("orderCode", "VIP" + System.currentTimeMillis() + o.get("id").getAsString());
            o.addProperty("userId", u.get("id").getAsString());
            o.addProperty("type", type);
            o.addProperty("amount", s.db.getAsJsonObject("vipPrice").get(price).getAsString());
            o.addProperty("payState", 0);
            o.addProperty("gmtCreate", now());
            all.add(o);
            return o.get("orderCode").getAsString();
        });
        s.routes.put("member/payBuyMemberRecord", r -> {
            JsonObject u = r.user();
            JsonObject o = GoldenServer.find(s.table("orders"), "orderCode", r.need("orderCode"));
            if (o == null || !o.get("userId").getAsString().equals(u.get("id").getAsString())) {
                throw new GoldenServer.Fail(10401, "订单不存在");
            }
            if (o.get("payState").getAsInt() != 0) throw new GoldenServer.Fail(10007, "订单已支付");
            int way = r.num("payWay", 0);
            o.addProperty("payWay", way);
            String code = o.get("orderCode").getAsString(), amount = o.get("amount").getAsString();
            if (way == 1) {
                // Returns an Alipay app-pay order string for the order's code and amount, built
                // locally with a fixed app_id. A real Alipay order string also carries sign_type,
                // sign, timestamp and version, and has URL-encoded values. This one has none of
                // those and its biz_content is raw JSON, so the string only looks like an Alipay
                // order.
                return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + "{\"out_trade_no\":\"" + code + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"金猪会员\"}";
            }
            if (way != 2) throw new GoldenServer.Fail(10002, "请选择支付方式");
            // Builds the parameters that WeChat Pay's app payment expects, with a fixed appid and
            // partnerid. With WeChat Pay, prepayid comes from WeChat's unified-order call, and
            // sign is a keyed digest over all the parameters. Here prepayid is "wx" plus the order
            // code, and sign is the upper-case hex of Java's hashCode of the order code plus
            // amount. For example, for order code VIP…3 and amount 30, it hashes "VIP…330". The
            // fields match WeChat Pay's names, but no WeChat Pay call is behind their values.
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx0000000000000000");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + code);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(s.random.nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((code + amount).hashCode()).toUpperCase());
            return wx;
        });
        s.routes.put("exchange/addExchangeRecord", r -> {
            JsonObject u = r.user();
            JsonObject c = GoldenServer.find(s.table("exchangeCodes"), "code", r.need("exchangeCode").trim());
            if (c == null) throw new GoldenServer.Fail(10005, "兑换码不存在");
            if (c.has("usedBy") && !c.get("usedBy").isJsonNull()) throw new GoldenServer.Fail(10006, "兑换码已被使用");
            vip(s, u);
            LocalDate from = LocalDate.now();
            if (u.has("vipExpire") && LocalDate.parse(u.get("vipExpire").getAsString()).isAfter(from)) {
                from = LocalDate.parse(u.get("vipExpire").getAsString());
            }
            u.addProperty("vipExpire", from.plusDays(c.get("days").getAsInt()).toString());
            c.addProperty("usedBy", u.get("id").getAsString());
            vip(s, u);
            return "ok";
        });

        // ---- intelligence-officer application ----
        s.routes.put("intelligence-type/findAllIntelligenceType", r -> s.table("intelligenceTypes"));
        s.routes.put("industry/findAllIndustry", r -> s.table("industries"));
        s.routes.put(GoldenServer.CITY, r -> {
            JsonObject out = new JsonObject();
            out.add("data", s.table("regions"));
            return out;
        });
        s.routes.put("intelligence-apply/findUserIntelligenceApplyStatus", r -> {
            JsonObject a = application(s, r.user().get("id").getAsString());
            if (a == null) return "";
            JsonObject out = pick(a, "auditState", "intelligenceName", "intelligencePhone", "specialty", "companyName",
                    "jobDescribe", "detailAddress", "province", "city", "district", "ontPassReason");
            out.addProperty("intelligenceTypeId", a.get("typeIds").getAsString());
            List<String> names = new ArrayList<>();
            for (String id : a.get("typeIds").getAsString().split(",")) {
                JsonObject t = GoldenServer.find(s.table("intelligenceTypes"), "id", id);
                if (t != null) names.add(t.get("name").getAsString());
            }
            out.addProperty("intelligenceTypeName", String.join(",", names));
            out.addProperty("area", str(a, "province") + str(a, "city") + str(a, "district"));
            return out;
        });
        s.routes.put("intelligence-apply/addIntelligenceApply", r -> {
            String uid = r.user().get("id").getAsString();
            JsonObject old = application(s, uid);
            if (old != null && old.get("auditState").getAsInt() != 3) throw new GoldenServer.Fail(10008, "您已提交过申请");
            for (String id : r.need("typeIds").split(",")) {
                if (GoldenServer.find(s.table("intelligenceTypes"), "id", id) == null) throw new GoldenServer.Fail(10002, "情报员类型不存在");
            }
            if (empty(r.str("province")) && empty(r.str("city")) && empty(r.str("district"))) throw new GoldenServer.Fail(10002, "请选择地区");
            JsonArray all = s.table("intelligenceApplies");
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId(all));
            a.addProperty("userId", uid);
            a.addProperty("auditState", 1);
            for (String k : new String[]{"intelligenceName", "intelligencePhone", "typeIds", "specialty", "companyName", "detailAddress"}) {
                a.addProperty(k, r.need(k));
            }
            for (String k : new String[]{"jobDescribe", "province", "city", "district"}) a.addProperty(k, str(r, k));
            a.addProperty("ontPassReason", "");
            a.addProperty("gmtCreate", now());
            if (old != null) all.remove(old);
            all.add(a);
            return a.get("id").getAsString();
        });

        // ---- the officer's data reports ----
        s.routes.put("intelligence-intelligence-type/findIntelligenceIntelligenceType", r -> {
            JsonObject a = application(s, r.user().get("id").getAsString());
            JsonArray out = new JsonArray();
            if (a == null || a.get("auditState").getAsInt() != 2) return out;
            List<String> types = java.util.Arrays.asList(a.get("typeIds").getAsString().split(","));
            for (JsonElement e : s.table("intelligenceCollects")) {
                JsonObject c = e.getAsJsonObject();
                if (!types.contains(c.get("intelligenceTypeId").getAsString())) continue;
                JsonObject o = c.deepCopy();
                JsonObject t = GoldenServer.find(s.table("intelligenceTypes"), "id", c.get("intelligenceTypeId").getAsString());
                o.addProperty("intelligenceTypeName", t == null ? "" : t.get("name").getAsString());
                out.add(o);
            }
            return r.params.containsKey("page") ? r.page(out) : out;
        });
        s.routes.put("intelligence-data/addIntelligenceData", r -> {
            String uid = r.user().get("id").getAsString();
            JsonObject a = application(s, uid);
            if (a == null || a.get("auditState").getAsInt() != 2) throw new GoldenServer.Fail(10009, "您还不是情报员");
            JsonObject c = GoldenServer.find(s.table("intelligenceCollects"), "id", r.need("intelligenceCollectId"));
            if (c == null) throw new GoldenServer.Fail(10401, "情报类型不存在");
            JsonArray all = s.table("intelligenceData");
            JsonObject d = new JsonObject();
            d.addProperty("id", s.newId(all));
            d.addProperty("userId", uid);
            d.addProperty("intelligenceCollectId", c.get("id").getAsString());
            d.addProperty("intelligenceCollectName", str(r, "intelligenceCollectName"));
            d.addProperty("companyName", r.need("companyName"));
            d.addProperty("province", str(r, "province"));
            d.addProperty("city", r.need("city"));
            d.addProperty("district", str(r, "district"));
            d.addProperty("companyAddress", r.need("companyAddress"));
            d.addProperty("description", str(r, "description"));
            JsonArray imgs = new JsonArray();
            if (!empty(r.str("imgUrls"))) for (String p : r.str("imgUrls").split(",")) imgs.add(local(p));
            d.add("imgUrls", imgs);
            JsonArray items = new JsonArray();
            JsonArray sent = empty(r.str("intelligenceDataItemParamDTOS")) ? new JsonArray()
                    : JsonParser.parseString(r.str("intelligenceDataItemParamDTOS")).getAsJsonArray();
            for (JsonElement e : c.getAsJsonArray("intelligenceCollectItemVOS")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject v = null;
                for (JsonElement x : sent) {
                    if (x.getAsJsonObject().get("intelligenceCollectItemId").getAsString().equals(item.get("id").getAsString())) v = x.getAsJsonObject();
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", item.get("id").getAsInt());
                o.addProperty("intelligenceCollectItemId", item.get("id").getAsInt());
                o.addProperty("intelligenceCollectItemName", item.get("collectName").getAsString());
                o.addProperty("intelligenceCollectItemValue", v == null || !v.has("intelligenceCollectItemValue") ? "0" : v.get("intelligenceCollectItemValue").getAsString());
                o.addProperty("collectUnit", item.get("collectUnit").getAsInt());
                items.add(o);
            }
            d.add("intelligenceDataItemVOS", items);
            d.addProperty("auditState", 1);
            d.addProperty("ontPassReason", "");
            d.addProperty("gmtCreate", now());
            all.add(d);
            return d.get("id").getAsString();
        });
        s.routes.put("intelligence-data/findPageIntelligenceData", r -> {
            JsonArray rows = reports(s, r);
            return new GoldenServer.Counted(r.page(rows), rows.size());
        });
        s.routes.put("intelligence-data/findUserValidData", r -> {
            int n = 0;
            for (JsonElement e : reports(s, r)) if (e.getAsJsonObject().get("auditState").getAsInt() == 2) n++;
            return n;
        });
        s.routes.put("intelligence-data/findIntelligenceDataDetails", r -> {
            JsonObject d = GoldenServer.find(s.table("intelligenceData"), "id", r.need("id"));
            if (d == null || !d.get("userId").getAsString().equals(r.user().get("id").getAsString())) {
                throw new GoldenServer.Fail(10401, "数据不存在");
            }
            JsonObject out = d.deepCopy();
            out.remove("userId");
            return out;
        });
    }

    /** Brings the user's memberGrade and vipSurplusDay in line with the stored expiry date (today counts as ended). */
    static JsonObject vip(GoldenServer s, JsonObject u) {
        LocalDate today = LocalDate.now();
        if (!u.has("vipExpire") && u.has("vipSurplusDay") && u.get("vipSurplusDay").getAsInt() > 0) {
            u.addProperty("vipExpire", today.plusDays(u.get("vipSurplusDay").getAsInt()).toString());
        }
        long days = u.has("vipExpire") ? Math.max(0, ChronoUnit.DAYS.between(today, LocalDate.parse(u.get("vipExpire").getAsString()))) : 0;
        u.addProperty("vipSurplusDay", days);
        u.addProperty("memberGrade", days > 0 ? 2 : 1);
        JsonObject a = application(s, u.get("id").getAsString());
        if (a != null && a.get("auditState").getAsInt() == 2) u.addProperty("isIntelligence", 1);
        return u;
    }

    /** The user's latest officer application, or null. */
    static JsonObject application(GoldenServer s, String uid) {
        JsonObject last = null;
        for (JsonElement a : mine(s, "intelligenceApplies", uid)) last = a.getAsJsonObject();
        return last;
    }

    /** The user's reports of one collect, newest first, within startDate..endDate (yyyy-MM-dd, both optional). */
    static JsonArray reports(GoldenServer s, GoldenServer.Req r) {
        String collect = r.need("intelligenceCollectId"), from = r.str("startDate"), to = r.str("endDate");
        JsonArray out = new JsonArray();
        for (JsonObject d : newestFirst(mine(s, "intelligenceData", r.user().get("id").getAsString()))) {
            String day = d.get("gmtCreate").getAsString().substring(0, 10);
            if (!d.get("intelligenceCollectId").getAsString().equals(collect)) continue;
            if (!empty(from) && day.compareTo(from) < 0 || !empty(to) && day.compareTo(to) > 0) continue;
            JsonObject o = d.deepCopy();
            o.remove("userId");
            out.add(o);
        }
        return out;
    }

    /** The rows of a table (newsFlashes / informations) the user collected with this enshrineType, latest collection first. */
    static List<JsonObject> collected(GoldenServer s, String uid, String type, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newestFirst(mine(s, "enshrines", uid))) {
            if (!c.get("enshrineType").getAsString().equals(type)) continue;
            JsonObject row = GoldenServer.find(s.table(table), "id", c.get("srcId").getAsString());
            if (row != null) out.add(row);
        }
        return out;
    }

    static JsonArray mine(GoldenServer s, String table, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("userId") && o.get("userId").getAsString().equals(uid)) out.add(o);
        }
        return out;
    }

    /** Rows by numeric id, highest (newest) first. */
    static List<JsonObject> newestFirst(JsonArray rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) out.add(e.getAsJsonObject());
        out.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return out;
    }

    /** An address of this server's files kept as its path, so answers send it with the host they are asked on. */
    static String local(String url) {
        return url.replaceFirst("^http://127\\.0\\.0\\.1:\\d+/", "/");
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (from.has(k)) out.add(k, from.get(k));
        return out;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String str(GoldenServer.Req r, String k) {
        return r.str(k) == null ? "" : r.str(k);
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
