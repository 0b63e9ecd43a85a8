package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in, common parts: the service phone, the protocols (agreements) of the catalogue,
 * file uploads (kept in memory) and serving the uploaded files back.
 */
class MiscApi {
    private final State s;

    MiscApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.get("/appUser/get/website/phone", q -> s.catalog.get("servicePhone").getAsString());
        r.get("/admin/appArticle/queryArticleProtocol", this::protocol);
        r.post("/file/commonFile/uploadImages", this::upload);
        r.post("/file/commonFile/uploadVideo", this::upload);
        r.post("/file/commonFile/batchUploadImages", q -> {
            List<String> urls = new ArrayList<>();
            for (Req.Part p : q.parts) if (p.filename != null) urls.add(s.saveFile(p.filename, p.bytes));
            return urls;
        });
        r.get("/files/{name}", q -> {
            byte[] bytes = s.files.get(q.str("name"));
            if (bytes == null) throw new ApiError(404, 404, "文件不存在", null);
            String type = URLConnection.guessContentTypeFromName(q.str("name"));
            return new Router.Raw(type == null ? "application/octet-stream" : type, bytes);
        });
    }

    /** queryType "1" asks for the title only, "2" for the whole text. */
    private Object protocol(Req q) {
        for (JsonElement e : s.catalog("protocols")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!p.get("articleProtocolType").getAsString().equals(q.need("articleProtocolType"))) continue;
            if ("1".equals(q.str("queryType"))) p.remove("content");
            return p;
        }
        throw new ApiError("协议不存在");
    }

    /** One part "file"; data is the URL the stand-in serves it at. */
    private Object upload(Req q) {
        for (Req.Part p : q.parts) if (p.filename != null) return s.saveFile(p.filename, p.bytes);
        throw new ApiError("请选择文件");
    }
}
