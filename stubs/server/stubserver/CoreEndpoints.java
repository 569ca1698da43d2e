package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Endpoints of the app's server replacement for the launch path: guide pages, update check, about us, uploads. */
class CoreEndpoints {
    static void register(GoldenServer s) {
        s.routes.put("guidance/findAllGuidance", r -> s.table("guides"));
        s.routes.put("version/findUpdateVersion", r -> {
            JsonObject newest = null;
            for (JsonElement e : s.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("state").getAsInt() == r.num("state", 1)
                        && (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                    newest = v;
                }
            }
            if (newest == null) throw new GoldenServer.Fail(10401, "暂无版本");
            return newest;
        });
        s.routes.put("platform/findAboutMe", r -> s.db.get("aboutMe"));
        s.routes.put("upload/uploadImg", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new GoldenServer.Fail(10002, "请选择图片");
            return s.store(file, r.str("file"));
        });
    }
}
