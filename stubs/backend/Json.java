// Stand-in for the app's own HTTP backend, which can't be had: JSON helpers of the replacement
// server, including the paged wrapper the app reads (app.data.paging.PagedResponse: data + context).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 20;

    private Json() {
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(of(o));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** obj("k1", v1, "k2", v2, ...); null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], of(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) of(items);
    }

    static String str(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }

    static JsonObject objOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static int offset(String paging) {
        try {
            return paging == null || paging.isEmpty() ? 0 : Math.max(0, Integer.parseInt(paging));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of the items; the paging cursor is the offset, "next" is null on the last page. */
    static JsonObject page(List<? extends JsonElement> all, String paging) {
        int from = Math.min(offset(paging), all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        JsonArray data = new JsonArray();
        for (JsonElement e : all.subList(from, to)) data.add(e);
        int totalPage = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonObject context = obj("next", to < all.size() ? String.valueOf(to) : null,
                "previous", from > 0 ? String.valueOf(Math.max(0, from - PAGE_SIZE)) : null,
                "total", all.size(), "totalPage", totalPage);
        return obj("data", data, "context", context);
    }
}
