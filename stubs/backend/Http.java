// Stand-in for the app's own HTTP backend, which can't be had: the request, reply, error and
// routing pieces of the small replacement server (see README-backend.md).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {
    }

    interface Handler {
        /** Returns a JsonElement (200), a Reply, or null (204). */
        Object handle(Req r) throws Exception;
    }

    /** An error answered in the shape of the app's ErrorResponse / ServiceError. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String userMessage;

        ApiError(int status, String message, String userMessage) {
            super(message);
            this.status = status;
            this.userMessage = userMessage;
        }

        JsonObject body() {
            return Json.obj("message", getMessage(), "errorMessage", getMessage(),
                    "userTitle", status == 401 ? "Please log in" : "Sorry", "userMessage", userMessage);
        }
    }

    static ApiError error(int status, String message) {
        return new ApiError(status, message, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, what + " not found", "This " + what + " does not exist");
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static final class Req {
        final State state;
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        private JsonElement json;

        Req(State state, HttpExchange exchange, byte[] body) {
            this.state = state;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    List<String> values = query.get(k);
                    if (values == null) query.put(k, values = new ArrayList<>());
                    values.add(v);
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        boolean has(String name) {
            return query.containsKey(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String paging() {
            return q("paging");
        }

        /** The JSON body as an object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw error(400, "malformed JSON body");
                }
            }
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        JsonElement jsonElement() {
            json();
            return json;
        }

        /** The first non-empty string among the given body keys. */
        String field(String... keys) {
            return Json.str(json(), keys);
        }

        String required(String... keys) {
            String v = field(keys);
            if (v == null) throw error(400, "missing " + keys[0]);
            return v;
        }

        /** The user of the `Authorization: Butter <token>` header, or null. */
        State.User viewer() {
            return state.userForAuthorization(header("Authorization"));
        }

        /** The signed-in user; a missing or unknown token answers 401. */
        State.User me() {
            State.User u = viewer();
            if (u == null) {
                throw new ApiError(401, "missing or invalid token", "Your session has expired, please log in again");
            }
            return u;
        }

        String base() {
            return state.base;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Method + path pattern ("/v4/users/{id}/likes") to handler; unmatched requests go to the fallback. */
    static final class Router implements HttpHandler {
        private static final class Route {
            final String method;
            final Pattern pattern;
            final List<String> names;
            final Handler handler;

            Route(String method, Pattern pattern, List<String> names, Handler handler) {
                this.method = method;
                this.pattern = pattern;
                this.names = names;
                this.handler = handler;
            }
        }

        private final List<Route> routes = new ArrayList<>();
        private final State state;
        Handler fallback;

        Router(State state) {
            this.state = state;
        }

        void add(String method, String template, Handler handler) {
            List<String> names = new ArrayList<>();
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            // "/v4/devices/" and "/v4/devices" are the same route
            String re = regex.toString();
            routes.add(new Route(method, Pattern.compile(re + (template.endsWith("/") ? "?" : "/?")), names, handler));
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            Reply reply;
            try {
                Req r = new Req(state, ex, readAll(ex.getRequestBody()));
                Handler handler = fallback;
                for (Route route : routes) {
                    if (!route.method.equals(r.method)) continue;
                    Matcher m = route.pattern.matcher(r.path);
                    if (!m.matches()) continue;
                    for (int i = 0; i < route.names.size(); i++) {
                        r.params.put(route.names.get(i), decode(m.group(i + 1)));
                    }
                    handler = route.handler;
                    break;
                }
                Object result;
                synchronized (state) {
                    result = handler.handle(r);
                }
                reply = toReply(result);
            } catch (ApiError e) {
                reply = json(e.status, e.body());
            } catch (Exception e) {
                e.printStackTrace();
                reply = json(500, error(500, "server error: " + e).body());
            }
            Map<String, List<String>> names = exactNames(ex.getResponseHeaders());
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                names.put(h.getKey(), new ArrayList<>(List.of(h.getValue())));
            }
            if (reply.contentType != null) names.put("Content-Type", new ArrayList<>(List.of(reply.contentType)));
            boolean empty = reply.body == null || reply.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) {
                OutputStream out = ex.getResponseBody();
                out.write(reply.body);
                out.close();
            }
            ex.close();
        }

        /**
         * The header map behind the JDK server's Headers, which would write every name as "Content-type":
         * the OSS SDK reads Content-Type and ETag by their exact case (as OSS sends them).
         */
        @SuppressWarnings("unchecked")
        private static Map<String, List<String>> exactNames(Headers headers) throws IOException {
            try {
                java.lang.reflect.Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                field.setAccessible(true);
                sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
                return (Map<String, List<String>>) unsafe.getObject(headers, unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }

        private static Reply toReply(Object result) {
            if (result == null) return new Reply(204, null, null);
            if (result instanceof Reply) return (Reply) result;
            return json(200, (JsonElement) result);
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
