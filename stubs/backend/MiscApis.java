// Stand-in for the app's own HTTP backend, which can't be had: the remaining endpoints of the
// replacement server: app configs and last version (ConfigApi), devices (DeviceService), notifications
// (NotificationService), complaints (ComplaintApi), albums (AlbumService), interactive cards (FeedCardApi),
// events (app.events.network.EventApi), storage tokens and uploads (PublicApi, the OSS multipart
// protocol of app.upload.OssUploader, a form upload for MediaUploadToken), HTTP-DNS, placeholder files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class MiscApis {
    private MiscApis() {
    }

    static void register(Http.Router r) {
        r.add("GET", "/v4/app/last-version", q -> Json.objOf(q.state.seed, "lastVersion"));
        r.add("GET", "/v4/app/configs", q -> Json.arr(new ArrayList<>(q.state.appConfigs.values())));
        r.add("GET", "/v4/app/configs/{name}", q -> {
            JsonObject c = q.state.appConfigs.get(q.param("name"));
            if (c == null) throw Http.notFound("config");
            return c;
        });
        r.add("GET", "/v4/app/campaign/{id}", q -> {
            JsonObject c = Json.objOf(Json.objOf(q.state.seed, "campaigns"), q.param("id"));
            if (c == null) throw Http.notFound("campaign");
            return c;
        });
        r.add("POST", "/v4/app/events", q -> {
            State.User u = q.viewer();
            q.state.events.add(Json.obj("userId", u == null ? null : u.id, "timestamp", q.header("X-Butter-Timestamp"),
                    "trace", q.header("X-Butter-Trace"), "payload", new String(q.body, StandardCharsets.UTF_8)));
            return null;
        });

        r.add("PUT", "/v4/devices/", q -> {
            State.User u = q.viewer();
            String clientId = q.required("clientId", "id");
            JsonObject device = Json.copy(q.json());
            device.addProperty("userId", u == null ? null : u.id);
            if (!device.has("pushVendor")) device.addProperty("pushVendor", "geTui");
            q.state.devices.put(clientId, device);
            return null;
        });
        r.add("DELETE", "/v4/devices/", q -> {
            State.User u = q.me();
            JsonObject device = q.state.devices.get(q.q("clientId"));
            if (device == null) throw Http.notFound("device");
            if (!u.id.equals(Json.str(device, "userId"))) throw Http.error(403, "This device is not registered to you");
            q.state.devices.remove(q.q("clientId"));
            return null;
        });

        r.add("GET", "/v4/users/me/notifications/unread/count", q -> {
            State.User me = q.me();
            int comment = 0, app = 0;
            for (State.Notification n : q.state.notifications) {
                if (!n.read && n.userId.equals(me.id)) {
                    if ("comment".equals(n.kind)) comment++;
                    else app++;
                }
            }
            return Json.obj("count", comment + app, "commentCount", comment, "notificationCount", app,
                    "conversationsUnreadCount", 0);
        });
        r.add("GET", "/v4/users/me/notifications/unread/comment", q -> messages(q, "comment"));
        r.add("GET", "/v4/users/me/notifications/unread/app", q -> messages(q, "app"));

        r.add("POST", "/v4/complaints", q -> {
            State.User me = q.me();
            JsonObject report = Json.copy(q.json());
            q.required("targetId");
            q.required("type");
            report.addProperty("reporterId", me.id);
            report.addProperty("at", State.now());
            q.state.reports.add(report);
            return null;
        });
        r.add("GET", "/v4/complaints/{type}/reasons", q -> {
            JsonObject reasons = Json.objOf(q.state.seed, "reportReasons");
            JsonArray list = Json.arrOf(reasons, q.param("type"));
            return list.size() > 0 ? list : Json.arrOf(reasons, "default");
        });

        r.add("GET", "/v4/albums/{id}", q -> {
            JsonObject album = album(q);
            JsonObject out = Json.copy(album);
            JsonArray tabs = new JsonArray();
            int i = 0;
            for (JsonElement e : Json.arrOf(album, "tabs")) {
                JsonObject tab = Json.copy(e.getAsJsonObject());
                tab.remove("imageIds");
                tab.addProperty("uri", q.base() + "v4/albums/" + q.param("id") + "/tabs/" + i++);
                tabs.add(tab);
            }
            out.add("tabs", tabs);
            if (!out.has("insertIndex")) out.addProperty("insertIndex", -1);
            if (!out.has("selectedTabIndex")) out.addProperty("selectedTabIndex", 0);
            if (!out.has("shareInfos")) out.add("shareInfos", new JsonArray());
            return out;
        });
        r.add("GET", "/v4/albums/{id}/tabs/{index}", q -> {
            JsonArray tabs = Json.arrOf(album(q), "tabs");
            int index = Json.offset(q.param("index"));
            if (index >= tabs.size()) throw Http.notFound("album tab");
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement e : Json.arrOf(tabs.get(index).getAsJsonObject(), "imageIds")) ids.add(e.getAsString());
            List<State.Image> list = new ArrayList<>();
            for (State.Image im : q.state.newest(q.viewer())) if (ids.isEmpty() || ids.contains(im.id)) list.add(im);
            return Json.page(q.state.imagesJson(list, q.viewer(), "album-" + q.param("id")), q.paging());
        });

        // the request URL of a card's button (FeedCardApi @Url): votes, then answers the card
        r.add("GET", "/v4/cards/{id}/buttons/{button}", q -> {
            State.User me = q.me();
            String id = card(q);
            Map<String, Set<String>> votes = q.state.cardVotes.get(id);
            for (Set<String> voters : votes.values()) voters.remove(me.id);
            Set<String> voters = votes.get(q.param("button"));
            if (voters == null) throw Http.notFound("button");
            voters.add(me.id);
            return cardJson(q.state, id, me);
        });

        // Each call issues fresh random strings as the access key ID and secret, and nothing later
        // checks them; only the security token is recorded. Real STS credentials are the keys that
        // requests must be signed with.
        r.add("GET", "/v4/public/storage/oss/sts-token", q -> {
            State.User u = q.viewer();
            String token = State.randomToken();
            q.state.stsTokens.put(token, u == null ? "" : u.id);
            return Json.obj("accessKeyId", State.randomToken(), "accessKeySecret", State.randomToken(),
                    "securityToken", token, "expirationSec", State.now() + 3600);
        });
        r.add("POST", "/v4/public/storage/token", q -> {
            State.User u = q.viewer();
            String ext = q.field("ext", "extension", "type");
            String key = "misc/" + q.state.newId("f") + (ext == null ? "" : "." + ext.replace(".", ""));
            return Json.obj("token", q.state.grantUpload(u, "misc", key, null), "domain", q.base(), "key", key);
        });
        r.add("POST", "/", MiscApis::formUpload);
        // HTTP-DNS (app.net.httpdns.DplusHttpDns): "ip;ip" of the name by this machine's resolver, empty if none
        r.add("GET", "/d", q -> {
            StringBuilder ips = new StringBuilder();
            try {
                for (InetAddress a : InetAddress.getAllByName(q.q("dn"))) {
                    if (a instanceof Inet4Address) ips.append(ips.length() > 0 ? ";" : "").append(a.getHostAddress());
                }
            } catch (UnknownHostException e) {
                // no record: the app falls back to the system resolver
            }
            return new Http.Reply(200, "text/plain; charset=utf-8", ips.toString().getBytes(StandardCharsets.UTF_8));
        });
        r.fallback = MiscApis::objectStore;
    }

    // ---- notifications ----

    private static Object messages(Http.Req q, String kind) {
        State.User me = q.me();
        List<JsonElement> list = new ArrayList<>();
        List<State.Notification> mine = new ArrayList<>();
        for (State.Notification n : q.state.notifications) if (n.userId.equals(me.id) && kind.equals(n.kind)) mine.add(n);
        Collections.reverse(mine);
        for (State.Notification n : mine) {
            list.add(message(q.state, n, me));
            if (q.paging() == null) n.read = true;
        }
        if ("app".equals(kind)) {
            for (JsonElement e : Json.arrOf(q.state.seed, "notices")) {
                JsonObject notice = Json.copy(e.getAsJsonObject());
                notice.addProperty("type", "system");
                list.add(notice);
            }
        }
        return Json.page(list, q.paging());
    }

    /** app.camera.message.entity.RichMessage, told apart from SystemMessage by "type". */
    private static JsonObject message(State s, State.Notification n, State.User me) {
        State.User actor = n.actorId == null ? null : s.users.get(n.actorId);
        State.Image im = n.imageId == null ? null : s.images.get(n.imageId);
        JsonArray content = new JsonArray();
        if (actor != null) content.add(Json.obj("content", actor.name, "uri", s.profileUri(actor)));
        content.add(Json.obj("content", " " + n.text));
        boolean follow = im == null && actor != null;
        return Json.obj("id", n.id, "type", "rich", "createdAt", n.createdAt,
                "uri", im != null ? s.imageUri(im) : actor != null ? s.profileUri(actor) : null,
                "avatar", actor == null ? null : Json.obj("imageUrl", s.avatarOf(actor), "uri", s.profileUri(actor), "content", actor.name),
                "content", content,
                "artwork", im == null || im.deleted ? null : Json.obj("imageUrl", im.imageUrl, "uri", s.imageUri(im)),
                "followButton", follow ? Json.obj("context", Json.obj("id", actor.id, "followed", me.following.contains(actor.id))) : null);
    }

    // ---- albums and cards ----

    private static JsonObject album(Http.Req q) {
        JsonObject album = q.state.albums.get(q.param("id"));
        if (album == null) throw Http.notFound("album");
        return album;
    }

    private static String card(Http.Req q) {
        if (!q.state.cards.containsKey(q.param("id"))) throw Http.notFound("card");
        return q.param("id");
    }

    /** entity.feed.FeedInteractiveCard with its buttons' vote counts and request URLs. */
    static JsonObject cardJson(State s, String id, State.User viewer) {
        JsonObject card = Json.copy(s.cards.get(id));
        Map<String, Set<String>> votes = s.cardVotes.get(id);
        JsonArray buttons = new JsonArray();
        for (JsonElement e : Json.arrOf(card, "buttons")) {
            JsonObject b = e.getAsJsonObject();
            String bid = Json.str(b, "id");
            Set<String> voters = votes.get(bid);
            b.addProperty("content", Json.str(b, "content") + " · " + voters.size()
                    + (viewer != null && voters.contains(viewer.id) ? " ✓" : ""));
            b.addProperty("request", s.base + "v4/cards/" + id + "/buttons/" + bid);
            buttons.add(b);
        }
        card.add("buttons", buttons);
        card.addProperty("feedType", "interactiveCard");
        return card;
    }

    // ---- uploads and files ----

    /** Qiniu's form upload (fields token, key, file) for the tokens of the posts, the avatar and /storage/token. */
    private static Object formUpload(Http.Req q) {
        Map<String, byte[]> fields = new TreeMap<>();
        String type = q.header("Content-Type");
        if (type != null && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
            String all = new String(q.body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        } else {
            fields.put("file", q.body);
        }
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : q.q("token");
        // Removing the grant makes each upload token good for exactly one upload. Qiniu upload
        // tokens can be reused until their deadline passes.
        String[] grant = token == null ? null : q.state.uploadTokens.remove(token);
        if (grant == null) throw Http.error(401, "invalid upload token");
        byte[] file = fields.get("file");
        if (file == null) throw Http.error(400, "missing file");
        String path = "/" + grant[2];
        q.state.objects.put(path, file);
        String url = q.base() + grant[2];
        if (grant[3] != null) return ImageApis.fileArrived(q.state, grant, url);
        State.User u = q.state.users.get(grant[0]);
        if (u != null && "avatar".equals(grant[1])) u.avatarUrl = url;
        if (u != null && "background".equals(grant[1])) u.backgroundUrl = url;
        // The "hash" here is the plain MD5 hex of the file. Qiniu's form upload answers with its
        // own etag-style hash, computed from SHA-1 over blocks.
        return Json.obj("key", grant[2], "hash", State.md5(new String(file, StandardCharsets.ISO_8859_1)), "url", url);
    }

    /** Placeholder files, uploaded objects, and the OSS object protocol (/key, as the SDK sends it to a custom domain). */
    private static Object objectStore(Http.Req q) throws Exception {
        State s = q.state;
        String path = q.path;
        if ("GET".equals(q.method) || "HEAD".equals(q.method)) {
            byte[] data = s.objects.get(path);
            if (data == null && s.fileSpecs.containsKey(path)) {
                s.objects.put(path, data = Placeholders.make(s.fileSpecs.get(path)));
            }
            if (data == null) throw Http.notFound("file");
            return new Http.Reply(200, Placeholders.contentType(path), data);
        }
        if (path.startsWith("/v4/") || path.equals("/")) throw Http.notFound("endpoint " + q.method + " " + path);
        // Only the x-oss-security-token header is compared with the issued tokens, and the request
        // signature in the Authorization header is never verified. OSS rejects a request whose
        // signature does not match.
        String token = q.header("x-oss-security-token");
        if (token == null || !s.stsTokens.containsKey(token)) {
            return oss(403, "<Error><Code>AccessDenied</Code><Message>unknown security token</Message></Error>");
        }
        String uploadId = q.q("uploadId");
        if ("POST".equals(q.method) && q.has("uploads")) {
            String id = s.newId("up");
            s.multiparts.put(id, new TreeMap<Integer, byte[]>());
            return oss(200, "<InitiateMultipartUploadResult><Bucket>" + bucket(path) + "</Bucket><Key>" + key(path)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        if (uploadId != null && !s.multiparts.containsKey(uploadId)) {
            return oss(404, "<Error><Code>NoSuchUpload</Code><Message>" + uploadId + "</Message></Error>");
        }
        if ("PUT".equals(q.method) && uploadId != null) {
            // Any integer part number is stored. OSS accepts part numbers only from 1 to 10000.
            s.multiparts.get(uploadId).put(Integer.parseInt(q.q("partNumber")), q.body);
            return oss(200, "").header("ETag", "\"" + State.md5(new String(q.body, StandardCharsets.ISO_8859_1)).toUpperCase() + "\"");
        }
        if ("POST".equals(q.method) && uploadId != null) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // The part list in the request body is ignored, and every uploaded part is joined in
            // part-number order. OSS assembles only the parts named in that list, checking their
            // ETags.
            for (byte[] part : s.multiparts.remove(uploadId).values()) out.write(part);
            s.objects.put(path, out.toByteArray());
            // This ETag is the MD5 of the whole joined object. OSS gives a multipart object an
            // ETag that is not the MD5 of its content.
            String etag = State.md5(new String(out.toByteArray(), StandardCharsets.ISO_8859_1)).toUpperCase();
            return oss(200, "<CompleteMultipartUploadResult><Location>" + s.base + path.substring(1) + "</Location><Bucket>"
                    + bucket(path) + "</Bucket><Key>" + key(path) + "</Key><ETag>\"" + etag + "\"</ETag></CompleteMultipartUploadResult>");
        }
        if ("DELETE".equals(q.method) && uploadId != null) {
            s.multiparts.remove(uploadId);
            return new Http.Reply(204, null, null);
        }
        if ("PUT".equals(q.method)) {
            s.objects.put(path, q.body);
            return oss(200, "").header("ETag", "\"" + State.md5(new String(q.body, StandardCharsets.ISO_8859_1)).toUpperCase() + "\"");
        }
        throw Http.notFound("endpoint " + q.method + " " + path);
    }

    private static String bucket(String path) {
        String[] parts = path.substring(1).split("/", 2);
        return parts.length > 1 ? parts[0] : "";
    }

    private static String key(String path) {
        String[] parts = path.substring(1).split("/", 2);
        return parts[parts.length - 1];
    }

    private static Http.Reply oss(int status, String xml) {
        String body = xml.isEmpty() ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml;
        return new Http.Reply(status, body.isEmpty() ? null : "application/xml", body.getBytes(StandardCharsets.UTF_8))
                .header("x-oss-request-id", Long.toHexString(System.nanoTime()));
    }
}
