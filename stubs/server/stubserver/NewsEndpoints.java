package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the app's server replacement for the news area: news flashes (table newsFlashes), provinces and
 * their pig-price series (provinces, pigPrices), collections of flashes and articles (enshrines) and the search
 * over flashes and the info area's articles (informations).
 */
class NewsEndpoints {
    static void register(GoldenServer s) {
        s.routes.put("news-flash/findPageNewsFlash", r -> {
            // pinned flashes first, then the newest; the client takes the pinned ones out of the page
            List<JsonObject> all = rows(s.table("newsFlashes"));
            all.sort(Comparator.comparingInt((JsonObject o) -> o.has("isTop") && o.get("isTop").getAsInt() == 1 ? 0 : 1).thenComparing(NewsEndpoints::time, Comparator.reverseOrder()));
            JsonArray out = new JsonArray();
            for (JsonElement e : r.page(toArray(all))) out.add(flashItem(e.getAsJsonObject()));
            return out;
        });
        s.routes.put("news-flash/findNewsFlashDetails", r -> {
            JsonObject user = r.user();
            JsonObject f = GoldenServer.find(s.table("newsFlashes"), "id", r.need("id"));
            if (f == null) throw new GoldenServer.Fail(10401, "资源不存在");
            JsonObject out = f.deepCopy();
            out.addProperty("isCollect", collection(s, user, "2", f.get("id").getAsString()) == null ? 0 : 1);
            int n = 0;
            for (JsonObject c : rows(s.table("enshrines"))) {
                if (c.get("enshrineType").getAsString().equals("2") && c.get("srcId").getAsString().equals(f.get("id").getAsString())) n++;
            }
            out.addProperty("collectNum", n);
            return out;
        });
        s.routes.put("province/findAllProvince", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : rows(s.table("provinces"))) {
                if (p.get("id").getAsString().equals("0")) continue; // 全国: the client puts it first itself
                JsonObject o = new JsonObject();
                o.addProperty("id", p.get("id").getAsString());
                o.addProperty("provinceName", p.get("provinceName").getAsString());
                JsonArray prices = p.getAsJsonArray("prices");
                o.addProperty("price", prices.size() == 0 ? "" : prices.get(prices.size() - 1).getAsString());
                out.add(o);
            }
            return out;
        });
        s.routes.put("pig-price/findProvincePigPrice", r -> {
            // a province's prices are stored newest last, one a day up to today ("0" is the national series);
            // without dates the last 7 days are answered
            String id = r.str("provinceId") == null || r.str("provinceId").isEmpty() ? "0" : r.str("provinceId");
            JsonObject p = GoldenServer.find(s.table("provinces"), "id", id);
            if (p == null) throw new GoldenServer.Fail(10401, "没有该省份的猪价");
            LocalDate today = LocalDate.now();
            LocalDate over = date(r.str("overDate"), today);
            LocalDate start = date(r.str("startDate"), over.minusDays(6));
            JsonArray prices = p.getAsJsonArray("prices");
            JsonArray out = new JsonArray();
            for (int i = 0; i < prices.size(); i++) {
                LocalDate d = today.minusDays(prices.size() - 1 - i);
                if (d.isBefore(start) || d.isAfter(over)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("date", d.toString().substring(5));
                o.addProperty("price", prices.get(i).getAsString());
                out.add(o);
            }
            return out;
        });
        s.routes.put("enshrine/addEnshrine", r -> {
            JsonObject user = r.user();
            String type = r.need("enshrineType"), srcId = r.need("srcId");
            if (GoldenServer.find(s.table(type.equals("1") ? "informations" : "newsFlashes"), "id", srcId) == null) {
                throw new GoldenServer.Fail(10401, "资源不存在");
            }
            JsonObject c = collection(s, user, type, srcId);
            if (c == null) {
                JsonArray all = s.table("enshrines");
                c = new JsonObject();
                c.addProperty("id", s.newId(all));
                c.addProperty("userId", user.get("id").getAsString());
                c.addProperty("srcId", srcId);
                c.addProperty("enshrineType", Integer.parseInt(type));
                all.add(c);
            }
            return c.get("id").getAsString();
        });
        s.routes.put("enshrine/cancelEnshrine", r -> {
            JsonObject user = r.user();
            JsonObject c = collection(s, user, r.need("enshrineType"), r.need("srcId"));
            if (c != null) s.table("enshrines").remove(c);
            return "ok";
        });
        s.routes.put("news-flash/findPageNewsFlashAndInformation", r -> {
            String word = r.str("condition") == null ? "" : r.str("condition").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject f : rows(s.table("newsFlashes"))) {
                if (text(f, "newsContent").contains(word)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", 2);
                    o.add("informationVO", null);
                    o.add("newsFlashVO", flashItem(f));
                    hits.add(o);
                }
            }
            for (JsonObject a : rows(s.table("informations"))) {
                if (text(a, "informationTitle").contains(word) || text(a, "expository").contains(word)) {
                    JsonObject vo = new JsonObject();
                    for (String k : new String[]{"id", "informationTitle", "coverUrl", "expository", "publishTime", "readPermission"}) {
                        if (a.has(k)) vo.add(k, a.get(k));
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("type", 1);
                    o.add("informationVO", vo);
                    o.add("newsFlashVO", null);
                    hits.add(o);
                }
            }
            hits.sort(Comparator.comparing((JsonObject o) -> time(o.get(o.get("type").getAsInt() == 1 ? "informationVO" : "newsFlashVO").getAsJsonObject())).reversed());
            return r.page(toArray(hits));
        });
    }

    /** A flash as the lists read it (TimeAxisBean). */
    static JsonObject flashItem(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "newsContent", "publishTime", "isTop", "readPermission", "expository"}) {
            if (f.has(k)) o.add(k, f.get(k));
        }
        return o;
    }

    static JsonObject collection(GoldenServer s, JsonObject user, String type, String srcId) {
        for (JsonObject c : rows(s.table("enshrines"))) {
            if (c.get("userId").getAsString().equals(user.get("id").getAsString()) && c.get("enshrineType").getAsString().equals(type)
                    && c.get("srcId").getAsString().equals(srcId)) return c;
        }
        return null;
    }

    /** The visible text of an HTML field (tags dropped), for the search. */
    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString().replaceAll("<[^>]*>", "") : "";
    }

    static String time(JsonObject o) {
        return o.has("publishTime") && !o.get("publishTime").isJsonNull() ? o.get("publishTime").getAsString() : "";
    }

    static LocalDate date(String s, LocalDate def) {
        try {
            return s == null || s.isEmpty() ? def : LocalDate.parse(s);
        } catch (RuntimeException e) {
            throw new GoldenServer.Fail(10002, "日期格式错误");
        }
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
