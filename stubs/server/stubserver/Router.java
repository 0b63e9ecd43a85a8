/*
 * Looks up a handler by the exact "METHOD path" key first, with runs of slashes collapsed. Failing
 * that, it tries the templated routes in registration order and takes the first whose segment
 * count and fixed segments match, URL-decoding the matched segments into the request's path
 * variables. An ApiError becomes its own status and envelope, and any other Exception becomes a
 * 500. State.lastRequestAt is stamped when a request arrives and again after the reply is written.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Server stand-in: hands each request to the handler registered for its method and path (a
 * "{name}" segment matches any one segment) and answers in the app's envelope {code, msg, data},
 * code 0 being success.
 */
public class Router implements HttpHandler {
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A reply that is not the envelope, such as a served file. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final State state;

    Router(State state) {
        this.state = state;
    }

    public void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    public void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    public void delete(String path, Handler h) {
        routes.put("DELETE " + path, h);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        state.lastRequestAt = System.currentTimeMillis();
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            Map<String, String> vars = new HashMap<>();
            Handler h = find(ex.getRequestMethod() + " " + path, vars);
            if (h == null) {
                System.out.println("[stub server] no endpoint: " + ex.getRequestMethod() + " " + path);
                throw new ApiError(404, 404, "接口不存在：" + path, null);
            }
            Object data = h.handle(new Req(ex, vars, state));
            reply = data instanceof Raw ? data : envelope(0, "操作成功", data);
        } catch (ApiError e) {
            status = e.status;
            reply = envelope(e.code, e.getMessage(), e.data);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(500, "服务器繁忙，请稍后再试", null);
        }
        boolean raw = reply instanceof Raw;
        byte[] body = raw ? ((Raw) reply).bytes : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw ? ((Raw) reply).type : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
        state.lastRequestAt = System.currentTimeMillis();
    }

    /** {code, msg, data}, with data in the field names of the object given (null kept as null). */
    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        JsonElement d = data == null ? JsonNull.INSTANCE : State.GSON.toJsonTree(data);
        o.add("data", d);
        return o;
    }

    private Handler find(String key, Map<String, String> vars) throws IOException {
        if (routes.containsKey(key)) return routes.get(key);
        String[] got = key.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] want = e.getKey().split("/");
            if (want.length != got.length || !e.getKey().contains("{")) continue;
            Map<String, String> found = new HashMap<>();
            int i = 0;
            for (; i < want.length; i++) {
                if (want[i].startsWith("{")) found.put(want[i].substring(1, want[i].length() - 1), URLDecoder.decode(got[i], "UTF-8"));
                else if (!want[i].equals(got[i])) break;
            }
            if (i == want.length) {
                vars.putAll(found);
                return e.getValue();
            }
        }
        return null;
    }
}
