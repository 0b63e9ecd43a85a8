package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server stand-in: one request, with its parameters read the same way whether they came in the
 * path, the query, a form, a JSON body or multipart text parts.
 */
public class Req {
    /** A multipart part; filename is null for a text part. */
    public static class Part {
        public String name, filename;
        public byte[] bytes;
    }

    public final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public JsonElement json = JsonNull.INSTANCE;
    private final HttpExchange ex;
    private final Map<String, String> vars;
    private final State state;

    Req(HttpExchange ex, Map<String, String> vars, State state) throws IOException {
        this.ex = ex;
        this.vars = vars;
        this.state = state;
        decodeForm(ex.getRequestURI().getRawQuery(), query);
        byte[] body = State.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) decodeForm(new String(body, StandardCharsets.UTF_8), form);
        else if (type.startsWith("multipart/")) readParts(body, type.substring(type.indexOf("boundary=") + 9));
        else if (type.contains("json") && body.length > 0) json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    /** The parameter by name from the path, query, form, JSON object or a text part; null if absent. */
    public String str(String name) {
        String v = vars.containsKey(name) ? vars.get(name) : query.containsKey(name) ? query.get(name) : form.get(name);
        if (v == null && obj().has(name)) {
            JsonElement e = obj().get(name);
            v = e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        for (Part p : parts) if (v == null && name.equals(p.name) && p.filename == null) v = new String(p.bytes, StandardCharsets.UTF_8);
        return v;
    }

    /** The parameter, or def when it is absent or empty. */
    public String str(String name, String def) {
        String v = str(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String name, int def) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The parameter trimmed; refused when absent or blank. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError("参数" + name + "不能为空");
        return v.trim();
    }

    /** The JSON body as an object (empty when the body is something else). */
    public JsonObject obj() {
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public String token() {
        return header("user_token");
    }

    /** The signed-in user named by the appUserId and user_token headers; refused as expired otherwise, or as restricted. */
    public User user() {
        User u = state.userByToken(token());
        if (u == null || !String.valueOf(u.userId).equals(header("appUserId"))) throw ApiError.expired();
        if ("0".equals(u.enable)) throw ApiError.restricted(state);
        return u;
    }

    private static void decodeForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void readParts(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String heads = new String(chunk.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Part p = new Part();
            p.name = find(heads, "(?:^|[;\\s])name=\"([^\"]*)\"");
            p.filename = find(heads, "filename=\"([^\"]*)\"");
            p.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.add(p);
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
