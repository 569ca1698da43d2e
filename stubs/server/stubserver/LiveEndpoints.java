package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of the app's server replacement for the live area.
 * Tables: liveRooms (userId = the anchor who may start the room, anchorId = the anchor on air, lookNum, isBanned),
 * liveAttentions {userId, liveRoomId}, liveMessages {…, type 1 text-live entry / 2 chat}, liveWorkings (schedule rows
 * with their review article).
 */
class LiveEndpoints {
    /** Room order of the lists: live first, then upcoming, then ended. */
    private static final int[] STATE_ORDER = {0, 1, 0, 2};

    static void register(GoldenServer s) {
        // rooms: all (live tab, MainActivity's badge); type 1 = rooms one may start (own first), type 2 = rooms on air to join
        s.routes.put("live-room/findPageLiveRoom", r -> {
            int type = r.num("type", 0);
            String self = r.str("userId");
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement e : s.table("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                int state = room.get("liveState").getAsInt();
                if (type == 1 && state == 3 || type == 2 && state != 2) continue;
                rooms.add(room);
            }
            rooms.sort(Comparator.comparingInt((JsonObject o) -> type == 1 && self != null && self.equals(str(o, "userId")) ? 0 : 1)
                    .thenComparingInt(o -> STATE_ORDER[o.get("liveState").getAsInt()])
                    .thenComparing(o -> str(o, "startTime"), Comparator.reverseOrder()));
            JsonArray all = new JsonArray();
            for (JsonObject room : rooms) all.add(listRoom(room));
            return new GoldenServer.Counted(r.page(all), all.size());
        });
        s.routes.put("live-room/findLiveRoomDetails", r -> detail(s, room(s, r.need("id")), r.userOrNull()));
        s.routes.put("live-room/addLiveRoomNum", r -> {
            JsonObject room = room(s, r.need("roomId"));
            room.addProperty("lookNum", room.get("lookNum").getAsInt() + 1);
            return detail(s, room, r.user());
        });
        s.routes.put("live-room/reduceLiveRoomNum", r -> {
            JsonObject room = room(s, r.need("roomId"));
            room.addProperty("lookNum", Math.max(0, room.get("lookNum").getAsInt() - 1));
            return detail(s, room, r.user());
        });
        s.routes.put("attention/addAttentionLiveRoom", r -> {
            JsonObject user = r.user();
            JsonObject room = room(s, r.need("liveRoomId"));
            JsonArray attentions = s.table("liveAttentions");
            JsonObject row = attention(attentions, user, room);
            if ("1".equals(r.need("state"))) {
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("userId", user.get("id").getAsString());
                    row.addProperty("liveRoomId", room.get("id").getAsString());
                    attentions.add(row);
                }
            } else if (row != null) {
                attentions.remove(row);
            }
            return 1;
        });
        // the anchor of the room starts (2) or ends (3) the broadcast; an ended broadcast leaves its replay
        s.routes.put("live-room/updLiveState", r -> {
            JsonObject room = ownRoom(s, r);
            int state = r.num("liveState", 0);
            if (state != 2 && state != 3) throw new GoldenServer.Fail(10002, "直播状态错误");
            if (state == 3 && room.get("liveState").getAsInt() == 2) {
                JsonArray replays = room.getAsJsonArray("breakVideoUrls");
                // No video is recorded. The replay entry is only a made-up /files/ address with
                // nothing stored under it in uploads, so this server answers a request for it with
                // 404.
                replays.add("/files/replay-" + room.get("id").getAsString() + "-" + (replays.size() + 1) + ".mp4");
                room.addProperty("anchorId", "");
                room.addProperty("lookNum", 0);
            }
            room.addProperty("liveState", state);
            return 1;
        });
        s.routes.put("live-room/isBanned", r -> {
            JsonObject room = ownRoom(s, r);
            room.addProperty("isBanned", "1".equals(r.need("isBanned")) ? 1 : 0);
            return room.get("isBanned").getAsString();
        });
        // 1 = another anchor is on air in this room
        s.routes.put("live-room/findLiveRoomUserId", r -> {
            String self = r.user().get("id").getAsString();
            JsonObject room = room(s, r.need("liveRoomId"));
            String anchor = str(room, "anchorId");
            return room.get("liveState").getAsInt() == 2 && !anchor.isEmpty() && !anchor.equals(self) ? 1 : 0;
        });
        s.routes.put("live-room/addLiveRoomUserId", r -> {
            JsonObject room = ownRoom(s, r);
            room.addProperty("anchorId", r.user().get("id").getAsString());
            return 1;
        });
        s.routes.put("user/findByIdUser", r -> {
            r.user();
            JsonObject u = GoldenServer.find(s.table("users"), "id", r.need("userId"));
            if (u == null) throw new GoldenServer.Fail(10401, "用户不存在");
            JsonObject out = u.deepCopy();
            out.remove("password");
            out.remove("unionId");
            out.remove("aliPayId");
            return out;
        });
        // chat (type 2) newest first; text-live entries (type 1) in time order
        s.routes.put("writing-interaction/findPageInteraction", r -> r.page(messages(s, room(s, r.need("liveRoomId")), 2, true)));
        s.routes.put("writing-interaction/findPageWriting", r -> r.page(messages(s, room(s, r.need("liveRoomId")), 1, false)));
        s.routes.put("writing-interaction/addWritingOrInteractionLive", r -> {
            JsonObject user = r.user();
            JsonObject room = room(s, r.need("liveRoomId"));
            int type = r.num("type", 2);
            String content = r.need("content").trim();
            if (content.isEmpty()) throw new GoldenServer.Fail(10002, "缺少参数content");
            if (type == 1 && !user.get("id").getAsString().equals(str(room, "userId"))) throw new GoldenServer.Fail(10003, "暂无权限");
            if (type == 2 && room.get("isBanned").getAsInt() == 1) throw new GoldenServer.Fail(10003, "您已被禁言");
            JsonArray all = s.table("liveMessages");
            JsonObject m = new JsonObject();
            m.addProperty("id", s.newId(all));
            m.addProperty("liveRoomId", room.get("id").getAsString());
            m.addProperty("type", type);
            m.addProperty("userId", user.get("id").getAsString());
            m.addProperty("userName", str(user, "nickName"));
            m.addProperty("phone", str(user, "phone"));
            m.addProperty("headImgUrl", str(user, "headImgUrl"));
            m.addProperty("content", content);
            m.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            all.add(m);
            return m.get("id").getAsString();
        });
        // schedule, newest first so that each month's rows come together
        s.routes.put("live-working/findPageLiveWorking", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("liveWorkings")) rows.add(e.getAsJsonObject());
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "startTime")).reversed());
            JsonArray all = new JsonArray();
            for (JsonObject w : rows) {
                JsonObject out = new JsonObject();
                for (String k : new String[]{"id", "columnTitle", "honoredName", "honoredIntroduce", "startTime", "isReview"}) out.add(k, w.get(k));
                all.add(out);
            }
            return new GoldenServer.Counted(r.page(all), all.size());
        });
        // the review article of a schedule row (also MainActivity's research-report link)
        s.routes.put("live-working/findLiveWorkingDetails", r -> {
            r.user();
            JsonObject w = GoldenServer.find(s.table("liveWorkings"), "id", r.need("id"));
            if (w == null || w.get("isReview").getAsInt() != 1) throw new GoldenServer.Fail(10401, "暂无直播回顾");
            w.addProperty("browseNum", w.get("browseNum").getAsInt() + 1);
            JsonObject out = w.deepCopy();
            out.remove("isReview");
            return out;
        });
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static JsonObject room(GoldenServer s, String id) {
        JsonObject room = GoldenServer.find(s.table("liveRooms"), "id", id);
        if (room == null) throw new GoldenServer.Fail(10401, "直播间不存在");
        return room;
    }

    /** The room of param liveRoomId, when the caller is its anchor. */
    static JsonObject ownRoom(GoldenServer s, GoldenServer.Req r) {
        JsonObject user = r.user();
        JsonObject room = room(s, r.need("liveRoomId"));
        if (!user.get("id").getAsString().equals(str(room, "userId"))) throw new GoldenServer.Fail(10003, "暂无开播权限");
        return room;
    }

    static JsonObject attention(JsonArray attentions, JsonObject user, JsonObject room) {
        for (JsonElement e : attentions) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "userId").equals(user.get("id").getAsString()) && str(a, "liveRoomId").equals(room.get("id").getAsString())) return a;
        }
        return null;
    }

    static JsonObject listRoom(JsonObject room) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "title", "coverUrl", "content", "startTime", "liveState", "readPermission", "freeTime",
                "honoredName", "foreShowVideoUrl", "userId", "breakVideoUrls"}) out.add(k, room.get(k));
        return out;
    }

    static JsonObject detail(GoldenServer s, JsonObject room, JsonObject user) {
        JsonObject out = listRoom(room);
        out.addProperty("id", room.get("id").getAsString());
        out.addProperty("lookNum", room.get("lookNum").getAsString());
        out.addProperty("isBanned", room.get("isBanned").getAsInt());
        out.addProperty("isAttention", user != null && attention(s.table("liveAttentions"), user, room) != null ? 1 : 0);
        if (str(room, "userId").isEmpty()) out.addProperty("userId", "0");
        return out;
    }

    static JsonArray messages(GoldenServer s, JsonObject room, int type, boolean newestFirst) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("liveMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "liveRoomId").equals(room.get("id").getAsString()) && m.get("type").getAsInt() == type) rows.add(m);
        }
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject o) -> str(o, "gmtCreate")).thenComparingInt(o -> o.get("id").getAsInt());
        rows.sort(newestFirst ? byTime.reversed() : byTime);
        JsonArray out = new JsonArray();
        for (JsonObject m : rows) {
            JsonObject o = m.deepCopy();
            o.remove("type");
            out.add(o);
        }
        return out;
    }
}
