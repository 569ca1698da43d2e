package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the app's server replacement for the info area (内参): categories in each user's order,
 * banner, article list by category, article details (full text only for members), saving a user's order.
 * Tables: informationClassifies {id, name, sort}, classifySorts {userId, ids}, informations (articles),
 * informationBanners {title, imgUrl, type (1 article, else link), informationId, linkUrl}.
 */
class InfoEndpoints {
    /** The fields of an article the list rows read (InformationItem). */
    static final String[] ITEM = {"id", "informationTitle", "coverUrl", "expository", "publishTime", "readPermission"};
    /** The fields of an article the detail pages read (InformationDetails), besides the contents and isCollect. */
    static final String[] DETAILS = {"id", "informationTitle", "publishTime", "videoUrl", "voiceUrl", "browseNum",
            "authorUserImgUrl", "authorUserName", "expository", "coverUrl", "source", "readPermission", "type"};

    static void register(GoldenServer s) {
        s.routes.put("information-classify/findAllInformationClassify", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.table("informationClassifies")) all.add(e.getAsJsonObject());
            JsonObject user = r.userOrNull();
            JsonObject saved = user == null ? null : GoldenServer.find(s.table("classifySorts"), "userId", user.get("id").getAsString());
            List<String> order = new ArrayList<>();
            if (saved != null) for (JsonElement id : saved.getAsJsonArray("ids")) order.add(id.getAsString());
            // the user's saved order first, categories added since then after it, by their sort
            all.sort(Comparator.comparingInt((JsonObject c) -> {
                int i = order.indexOf(c.get("id").getAsString());
                return i < 0 ? Integer.MAX_VALUE : i;
            }).thenComparingInt(c -> c.get("sort").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject c : all) out.add(pick(c, "id", "name"));
            return out;
        });
        s.routes.put("information-classify/addUserInformationClassifySort", r -> {
            JsonObject user = r.user();
            String list = r.need("informationClassifySortParamDTOS");
            JsonArray ids = new JsonArray();
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString();
                if (GoldenServer.find(s.table("informationClassifies"), "id", id) == null) throw new GoldenServer.Fail(10401, "分类不存在");
                ids.add(id);
            }
            JsonObject saved = GoldenServer.find(s.table("classifySorts"), "userId", user.get("id").getAsString());
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", user.get("id").getAsString());
                s.table("classifySorts").add(saved);
            }
            saved.add("ids", ids);
            return "ok";
        });
        s.routes.put("information-advertising/findAllInformationAdvertising", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("informationBanners")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject o = pick(b, "title", "imgUrl", "type", "informationId", "linkUrl");
                JsonObject art = b.get("type").getAsInt() == 1 ? GoldenServer.find(s.table("informations"), "id", b.get("informationId").getAsString()) : null;
                if (b.get("type").getAsInt() == 1 && art == null) continue;
                o.addProperty("readPermission", art == null ? 1 : art.get("readPermission").getAsInt());
                out.add(o);
            }
            return out;
        });
        s.routes.put("information/findPageInformation", r -> {
            int classify = r.num("informationClassifyId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("informations")) {
                JsonObject a = e.getAsJsonObject();
                if (classify <= 0 || a.get("informationClassifyId").getAsInt() == classify) found.add(a);
            }
            found.sort(Comparator.comparing((JsonObject a) -> a.get("publishTime").getAsString()).reversed());
            JsonArray all = new JsonArray();
            for (JsonObject a : found) all.add(pick(a, ITEM));
            return r.page(all);
        });
        s.routes.put("information/findInformationDetails", r -> {
            JsonObject a = GoldenServer.find(s.table("informations"), "id", r.need("id"));
            if (a == null) throw new GoldenServer.Fail(10401, "资源不存在");
            a.addProperty("browseNum", a.get("browseNum").getAsInt() + 1);
            JsonObject user = r.userOrNull();
            JsonObject out = pick(a, DETAILS);
            out.add("informationContent", a.get("informationContent"));
            // a VIP article's full text goes only to members (memberGrade 2) and users allowed to read drafts
            if (a.get("readPermission").getAsInt() != 2 || isMember(user)) out.add("allContent", a.get("allContent"));
            boolean collected = false;
            if (user != null) {
                for (JsonElement e : s.table("enshrines")) {
                    JsonObject c = e.getAsJsonObject();
                    collected |= c.get("userId").getAsString().equals(user.get("id").getAsString())
                            && c.get("srcId").getAsString().equals(a.get("id").getAsString())
                            && c.get("enshrineType").getAsInt() == 1;
                }
            }
            out.addProperty("isCollect", collected ? 1 : 0);
            return out;
        });
    }

    static boolean isMember(JsonObject user) {
        return user != null && (num(user, "memberGrade") == 2 || num(user, "lookDraft") == 1);
    }

    static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (from.has(f)) o.add(f, from.get(f));
        return o;
    }
}
