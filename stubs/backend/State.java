// Stand-in for the app's own HTTP backend, which can't be had: the replacement server's in-memory
// state (users, tokens, artworks, comments, follows, notifications, shop, configs, uploads), loaded
// from its seed and kept as the app changes it, with the JSON shapes the app's entity classes read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {
    static final class User {
        String id, name, email, mobile, zone, password, bio, gender, website, avatarUrl, backgroundUrl, iconId;
        Long birthday;
        boolean showUserIcon;
        long createdAt;
        final Map<String, String> bindings = new LinkedHashMap<>();  // type -> token the app sent
        final Set<String> owned = new LinkedHashSet<>();               // "type:id" of privileges got by orders
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> dislikes = new LinkedHashSet<>();
        final Map<String, JsonObject> configs = new LinkedHashMap<>();
    }

    static final class Image {
        String id, clientId, authorId, type, imageUrl, videoUrl, description, visibility, scale, dingImageId, previewId;
        long createdAt;
        int playCount, dingCount;
        JsonObject template, exif;
        JsonArray header;
        boolean deleted;
        final Set<String> likers = new LinkedHashSet<>();
        final Set<String> favoriters = new LinkedHashSet<>();
    }

    static final class Comment {
        String id, imageId, authorId, content;
        long createdAt;
    }

    static final class Notification {
        String id, userId, kind, actorId, imageId, text;
        long createdAt;
        boolean read;
    }

    String base;
    JsonObject seed;
    private int seq;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Image> images = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, JsonObject> templates = new LinkedHashMap<>();
    final Map<String, JsonObject> privileges = new LinkedHashMap<>();   // "type:id"
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> appConfigs = new LinkedHashMap<>();
    final Map<String, JsonObject> userConfigDefaults = new LinkedHashMap<>();
    final Map<String, JsonObject> albums = new LinkedHashMap<>();
    final Map<String, JsonObject> cards = new LinkedHashMap<>();
    final Map<String, Map<String, Set<String>>> cardVotes = new LinkedHashMap<>();
    final Map<String, String[]> verifications = new LinkedHashMap<>();  // context -> zone, mobile, code
    final Map<String, JsonObject> previews = new LinkedHashMap<>();
    final Map<String, String[]> uploadTokens = new LinkedHashMap<>();   // token -> userId, purpose, key[, post id]
    final Map<String, Image> uploads = new LinkedHashMap<>();           // posts waiting for their files
    final Map<String, Image> snapshots = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> behaviors = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();          // uploaded files by path
    final Map<String, String> stsTokens = new LinkedHashMap<>();        // security token -> user id or ""
    final Map<String, Map<Integer, byte[]>> multiparts = new LinkedHashMap<>(); // OSS upload id -> parts
    final Map<String, String> fileSpecs = new LinkedHashMap<>();        // seed placeholder files by path

    // ---- seed ----

    void load(String seedText, String base) {
        this.base = base;
        seed = JsonParser.parseString(seedText.replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : Json.arrOf(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = Json.str(o, "id");
            u.name = Json.str(o, "name");
            u.email = Json.str(o, "email");
            u.mobile = Json.str(o, "mobile");
            u.zone = Json.str(o, "zone");
            u.password = md5(Json.str(o, "password"));
            u.bio = Json.str(o, "bio");
            u.gender = Json.str(o, "gender");
            u.avatarUrl = Json.str(o, "avatarUrl");
            u.backgroundUrl = Json.str(o, "backgroundUrl");
            u.createdAt = now();
            for (JsonElement f : Json.arrOf(o, "following")) u.following.add(f.getAsString());
            for (JsonElement f : Json.arrOf(o, "memberships")) u.owned.add("membership:" + f.getAsString());
            users.put(u.id, u);
        }
        long t = now() - 3600L * Json.arrOf(seed, "images").size();
        for (JsonElement e : Json.arrOf(seed, "images")) {
            JsonObject o = e.getAsJsonObject();
            Image im = new Image();
            im.id = Json.str(o, "id");
            im.authorId = Json.str(o, "authorId");
            im.type = o.has("videoUrl") ? "video" : "image";
            im.imageUrl = Json.str(o, "imageUrl");
            im.videoUrl = Json.str(o, "videoUrl");
            im.description = Json.str(o, "description");
            im.visibility = "public";
            im.scale = Json.str(o, "scale");
            im.template = Json.objOf(o, "template");
            im.header = o.getAsJsonArray("header");
            im.createdAt = t += 3600;
            for (JsonElement f : Json.arrOf(o, "likers")) im.likers.add(f.getAsString());
            images.put(im.id, im);
        }
        for (JsonElement e : Json.arrOf(seed, "templates")) put(templates, e);
        for (JsonElement e : Json.arrOf(seed, "privileges")) {
            JsonObject o = e.getAsJsonObject();
            privileges.put(Json.str(o, "kind") + ":" + Json.str(o, "id"), o);
        }
        for (JsonElement e : Json.arrOf(seed, "products")) put(products, e);
        for (JsonElement e : Json.arrOf(seed, "appConfigs")) appConfigs.put(Json.str(e.getAsJsonObject(), "name"), e.getAsJsonObject());
        for (JsonElement e : Json.arrOf(seed, "userConfigs")) userConfigDefaults.put(Json.str(e.getAsJsonObject(), "name"), e.getAsJsonObject());
        for (JsonElement e : Json.arrOf(seed, "albums")) put(albums, e);
        for (JsonElement e : Json.arrOf(seed, "cards")) {
            put(cards, e);
            Map<String, Set<String>> votes = new LinkedHashMap<>();
            for (JsonElement b : Json.arrOf(e.getAsJsonObject(), "buttons")) {
                votes.put(Json.str(b.getAsJsonObject(), "id"), new LinkedHashSet<String>());
            }
            cardVotes.put(Json.str(e.getAsJsonObject(), "id"), votes);
        }
        JsonObject files = Json.objOf(seed, "files");
        if (files != null) {
            for (Map.Entry<String, JsonElement> f : files.entrySet()) fileSpecs.put("/files/" + f.getKey(), f.getValue().getAsString());
        }
    }

    private static void put(Map<String, JsonObject> map, JsonElement e) {
        map.put(Json.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---- ids, time, hashes ----

    String newId(String prefix) {
        return prefix + "-" + (++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String s) {
        if (s == null) return null;
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- sessions ----

    static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String issueToken(User u) {
        String token = randomToken();
        tokens.put(token, u.id);
        return token;
    }

    /** A token in Qiniu's shape ("access key:signature:policy") for one file upload; postId names a waiting post. */
    String grantUpload(User u, String purpose, String key, String postId) {
        String token = "backend:" + randomToken() + ":" + purpose;
        uploadTokens.put(token, new String[]{u == null ? "" : u.id, purpose, key, postId});
        return token;
    }

    User userForAuthorization(String header) {
        if (header == null) return null;
        String token = header.trim();
        int space = token.indexOf(' ');
        if (space >= 0) token = token.substring(space + 1).trim();
        String uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User user(String idOrName) {
        if (idOrName == null) return null;
        if ("me".equals(idOrName)) return null;
        User u = users.get(idOrName);
        if (u != null) return u;
        for (User x : users.values()) if (idOrName.equals(x.name)) return x;
        return null;
    }

    User requireUser(String id) {
        User u = user(id);
        if (u == null) throw Http.notFound("user");
        return u;
    }

    // ---- artworks ----

    boolean visible(Image im, User viewer) {
        return !im.deleted && ("public".equals(im.visibility) || viewer != null && viewer.id.equals(im.authorId));
    }

    Image requireImage(String id, User viewer) {
        Image im = images.get(id);
        if (im == null || !visible(im, viewer)) throw Http.notFound("artwork");
        return im;
    }

    /** Visible artworks, newest first. */
    List<Image> newest(User viewer) {
        List<Image> list = new ArrayList<>();
        for (Image im : images.values()) if (visible(im, viewer)) list.add(im);
        Collections.sort(list, new Comparator<Image>() {
            @Override
            public int compare(Image a, Image b) {
                return Long.compare(b.createdAt, a.createdAt);
            }
        });
        return list;
    }

    List<Comment> commentsOf(String imageId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.imageId.equals(imageId)) list.add(c);
        return list;
    }

    void notify(User to, User actor, String kind, Image im, String text) {
        if (to == null || actor != null && to.id.equals(actor.id)) return;
        Notification n = new Notification();
        n.id = newId("n");
        n.userId = to.id;
        n.kind = kind;
        n.actorId = actor == null ? null : actor.id;
        n.imageId = im == null ? null : im.id;
        n.text = text;
        n.createdAt = now();
        notifications.add(n);
    }

    // ---- JSON in the app's shapes ----

    String profileUri(User u) {
        return "butter://camera/profile?id=" + u.id;
    }

    String imageUri(Image im) {
        return "butter://camera/image?id=" + im.id;
    }

    static JsonObject pictureSet(String url) {
        return url == null ? null : Json.obj("thumbnailUrl", url, "lowUrl", url, "standardUrl", url, "highUrl", url);
    }

    String avatarOf(User u) {
        return u.avatarUrl != null ? u.avatarUrl : base + "files/avatars/default.png";
    }

    int artworksCount(User u, User viewer) {
        int n = 0;
        for (Image im : images.values()) if (u.id.equals(im.authorId) && visible(im, viewer)) n++;
        return n;
    }

    int followersCount(User u) {
        int n = 0;
        for (User x : users.values()) if (x.following.contains(u.id)) n++;
        return n;
    }

    /** entity.user.User */
    JsonObject userJson(User u, User viewer) {
        int likes = 0, favorites = 0;
        for (Image im : images.values()) {
            if (!visible(im, viewer)) continue;
            if (im.likers.contains(u.id)) likes++;
            if (im.favoriters.contains(u.id)) favorites++;
        }
        JsonArray icons = new JsonArray();
        JsonObject icon = u.iconId == null ? null : iconJson(u.iconId);
        if (icon != null) icons.add(icon);
        JsonArray memberships = new JsonArray();
        for (String key : u.owned) {
            if (key.startsWith("membership:") && privileges.containsKey(key)) memberships.add(privilegeJson(key, u));
        }
        return Json.obj("id", u.id, "name", u.name, "bio", u.bio, "gender", u.gender == null ? "unknown" : u.gender,
                "birthday", u.birthday, "website", u.website, "link", profileUri(u),
                "avatar", pictureSet(avatarOf(u)), "background", pictureSet(u.backgroundUrl),
                "artworksCount", artworksCount(u, viewer), "likesCount", likes, "favoritesCount", favorites,
                "followersCount", followersCount(u), "followingCount", u.following.size(),
                "followed", viewer != null && viewer.following.contains(u.id),
                "showUserIcon", u.showUserIcon, "icons", icons, "memberships", memberships,
                "shareInfos", Json.arr(java.util.Collections.singletonList(Json.obj("title", u.name, "content", u.bio,
                        "link", base + "share/users/" + u.id, "imageUrl", avatarOf(u)))));
    }

    JsonObject iconJson(String id) {
        for (JsonElement e : Json.arrOf(seed, "icons")) {
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** entity.user.UserSchema: a row of a user list. */
    JsonObject userSchema(User u, User viewer) {
        JsonArray artworks = new JsonArray();
        for (Image im : newest(viewer)) {
            if (artworks.size() == 3) break;
            if (u.id.equals(im.authorId)) artworks.add(Json.obj("imageUrl", im.imageUrl, "uri", imageUri(im)));
        }
        return Json.obj("id", u.id, "uri", profileUri(u),
                "avatar", Json.obj("imageUrl", avatarOf(u), "uri", profileUri(u)),
                "content", Json.arr(Collections.singletonList(Json.obj("content", u.name, "uri", profileUri(u)))),
                "artworks", artworks,
                "followButton", Json.obj("context", Json.obj("id", u.id,
                        "followed", viewer != null && viewer.following.contains(u.id))));
    }

    /** entity.UserEntity inside entity.LoginInfo ("user"), the answer of login and register. */
    JsonObject loginInfo(User u, String token) {
        JsonObject avatar = Json.obj("origin", avatarOf(u), "x100", avatarOf(u), "x180", avatarOf(u));
        JsonObject entity = Json.obj("uid", u.id, "access_token", token, "email", u.email, "screen_name", u.name,
                "profile_image_url", avatar, "gender", u.gender, "desc", u.bio, "birthday", u.birthday,
                "fans", String.valueOf(followersCount(u)), "love", String.valueOf(u.following.size()),
                "img_count", String.valueOf(artworksCount(u, u)), "website", u.website,
                "avatar_background_url", u.backgroundUrl);
        return Json.obj("user", entity);
    }

    /** entity.Comment */
    JsonObject commentJson(Comment c, User viewer) {
        User author = users.get(c.authorId);
        return Json.obj("id", c.id, "imageId", c.imageId,
                "contents", Json.arr(Collections.singletonList(Json.obj("content", c.content))),
                "createdAt", c.createdAt, "author", author == null ? null : userJson(author, viewer));
    }

    /** entity.feed.FeedImage (feedType image or video). */
    JsonObject imageJson(Image im, User viewer, String sourceId) {
        User author = users.get(im.authorId);
        List<Comment> cs = commentsOf(im.id);
        JsonArray latest = new JsonArray();
        for (Comment c : cs.subList(Math.max(0, cs.size() - 3), cs.size())) latest.add(commentJson(c, viewer));
        JsonArray footer = new JsonArray();
        if (im.description != null) footer.add(Json.obj("content", im.description));
        return Json.obj("id", im.id, "feedType", im.type, "sourceId", sourceId, "span", 1, "header", im.header,
                "pictureSet", pictureSet(im.imageUrl), "videoUrl", im.videoUrl,
                "metaJsonString", Json.obj("scale", im.scale == null ? "1:1" : im.scale).toString(),
                "elementsJsonString", im.template == null ? null : Json.arrOf(im.template, "elements").toString(),
                "author", author == null ? null : userJson(author, viewer),
                "createdAt", im.createdAt, "feedCreatedAt", im.createdAt,
                "liked", viewer != null && im.likers.contains(viewer.id),
                "favorited", viewer != null && im.favoriters.contains(viewer.id),
                "likedCount", im.likers.size(), "favoritedCount", im.favoriters.size(),
                "commentCount", cs.size(), "playCount", im.playCount, "comments", latest,
                "visibility", im.visibility, "saveSetting", "allow", "footer", footer,
                "dingUri", im.template == null ? null : "butter://camera/ding?id=" + im.id,
                "shareInfos", Json.arr(java.util.Collections.singletonList(Json.obj("title", im.description,
                        "content", im.description, "link", base + "share/images/" + im.id, "imageUrl", im.imageUrl,
                        "videoUrl", im.videoUrl, "behavior", Json.obj("imageId", im.id)))));
    }

    List<JsonElement> imagesJson(List<Image> list, User viewer, String sourceId) {
        List<JsonElement> out = new ArrayList<>();
        for (Image im : list) out.add(imageJson(im, viewer, sourceId));
        return out;
    }

    /** entity.edit.Template of an artwork, or of the seed; null when there is none. */
    JsonObject template(String id) {
        JsonObject seedTemplate = templates.get(id);
        if (seedTemplate != null) return Json.copy(seedTemplate);
        Image im = images.get(id);
        if (im == null || im.deleted || im.template == null) return null;
        JsonObject t = Json.copy(im.template);
        t.addProperty("id", im.id);
        t.add("pictureSet", pictureSet(im.imageUrl));
        if (!t.has("scale") && im.scale != null) t.addProperty("scale", im.scale);
        return t;
    }

    // ---- shop ----

    /** Free and built-in privileges belong to everyone; others to whoever got them by an order. */
    boolean owns(User u, String key) {
        JsonObject p = privileges.get(key);
        if (p == null) return false;
        String ownership = Json.str(p, "ownership");
        if ("free".equals(ownership) || "builtin".equals(ownership)) return true;
        if (u == null) return false;
        if (u.owned.contains(key)) return true;
        if ("membership".equals(ownership)) {
            for (String k : u.owned) if (k.startsWith("membership:")) return true;
        }
        return false;
    }

    /**
     * The privilege as the app's entity reads it (seed fields less the server's own "kind", "price" and
     * "trial"); one the seed offers on "trial" is a trial to those who don't own it.
     */
    JsonObject privilegeJson(String key, User u) {
        JsonObject p = Json.copy(privileges.get(key));
        p.remove("kind");
        p.remove("price");
        boolean trial = p.remove("trial") != null;
        if (!p.has("usageType")) p.addProperty("usageType", owns(u, key) ? "unlimited" : trial ? "trial" : "view");
        return p;
    }
}
