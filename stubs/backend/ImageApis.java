// Stand-in for the app's own HTTP backend, which can't be had: the artwork endpoints of the
// replacement server (app.remote.api.ImageService, CommentService, PublicApi, MediaCreationApi): details,
// likes, favourites, comments and their deletion, visibility, deletion, related artworks, public
// lists, and posts created with upload tokens that are published once their files are in.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ImageApis {
    private static final Pattern MENTION = Pattern.compile("@([^\\s@:：,，]+)");

    private ImageApis() {
    }

    static void register(Http.Router r) {
        r.add("POST", "/v4/images", q -> createPost(q, "image"));
        r.add("POST", "/v4/videos", q -> createPost(q, "video"));
        r.add("POST", "/v4/snapshots", q -> createPost(q, "snapshot"));
        r.add("GET", "/v4/images/{id}", q -> {
            State.Image im = q.state.requireImage(q.param("id"), q.viewer());
            if ("video".equals(im.type)) im.playCount++;
            return q.state.imageJson(im, q.viewer(), q.q("sourceId"));
        });
        r.add("DELETE", "/v4/images/{id}", q -> {
            own(q).deleted = true;
            return null;
        });
        r.add("PATCH", "/v4/images/{id}", q -> {
            String visibility = q.required("visibility");
            if (!"public".equals(visibility) && !"private".equals(visibility)) throw Http.error(400, "unknown visibility");
            own(q).visibility = visibility;
            return null;
        });
        r.add("GET", "/v4/images/{id}/extra/tmp", q -> {
            State.User viewer = q.viewer();
            State.Image im = q.state.requireImage(q.param("id"), viewer);
            return Json.obj("id", im.id, "likedCount", im.likers.size(), "favoritedCount", im.favoriters.size(),
                    "commentCount", q.state.commentsOf(im.id).size(), "playCount", im.playCount,
                    "dingCount", im.dingCount,
                    "liked", viewer != null && im.likers.contains(viewer.id),
                    "favorited", viewer != null && im.favoriters.contains(viewer.id));
        });
        r.add("GET", "/v4/images/{id}/likes", q -> users(q, q.state.requireImage(q.param("id"), q.viewer()).likers));
        r.add("PUT", "/v4/images/{id}/likes", q -> like(q, true));
        r.add("DELETE", "/v4/images/{id}/likes", q -> like(q, false));
        r.add("GET", "/v4/images/{id}/favorites", q -> users(q, q.state.requireImage(q.param("id"), q.viewer()).favoriters));
        r.add("PUT", "/v4/images/{id}/favorites", q -> {
            State.User me = q.me();
            favorite(q.state, me, q.state.requireImage(q.param("id"), me), true);
            return null;
        });
        r.add("DELETE", "/v4/images/{id}/favorites", q -> {
            State.User me = q.me();
            favorite(q.state, me, q.state.requireImage(q.param("id"), me), false);
            return null;
        });
        r.add("GET", "/v4/images/{id}/comments", q -> {
            State.Image im = q.state.requireImage(q.param("id"), q.viewer());
            List<JsonElement> list = new ArrayList<>();
            for (State.Comment c : q.state.commentsOf(im.id)) list.add(q.state.commentJson(c, q.viewer()));
            return Json.page(list, q.paging());
        });
        r.add("POST", "/v4/images/{id}/comments", ImageApis::addComment);
        r.add("GET", "/v4/images/{id}/recommend/images", q -> {
            State.User viewer = q.viewer();
            State.Image im = q.state.requireImage(q.param("id"), viewer);
            List<State.Image> same = new ArrayList<>(), others = new ArrayList<>();
            for (State.Image x : q.state.newest(viewer)) {
                if (x == im || !"public".equals(x.visibility)) continue;
                (x.authorId.equals(im.authorId) ? same : others).add(x);
            }
            same.addAll(others);
            return Json.page(q.state.imagesJson(same, viewer, "related-" + im.id), q.paging());
        });

        r.add("GET", "/v4/comments/{id}", q -> {
            State.Comment c = comment(q);
            q.state.requireImage(c.imageId, q.viewer());
            return q.state.commentJson(c, q.viewer());
        });
        r.add("DELETE", "/v4/comments/{id}", q -> {
            State.User me = q.me();
            State.Comment c = comment(q);
            State.Image im = q.state.images.get(c.imageId);
            if (!me.id.equals(c.authorId) && (im == null || !me.id.equals(im.authorId))) {
                throw Http.error(403, "Only the author of the comment or of the artwork can delete it");
            }
            q.state.comments.remove(c.id);
            return null;
        });

        r.add("GET", "/v4/public/images", q -> Json.page(q.state.imagesJson(q.state.newest(null), null, "public"), q.paging()));
        r.add("GET", "/v4/public/images/{id}", q -> q.state.imageJson(q.state.requireImage(q.param("id"), null), null, "public"));
        r.add("GET", "/v4/public/user/{name}", q -> q.state.userJson(q.state.requireUser(q.param("name")), null));
        r.add("GET", "/v4/public/user/{name}/artworks", q -> {
            State.User u = q.state.requireUser(q.param("name"));
            List<State.Image> list = new ArrayList<>();
            for (State.Image im : q.state.newest(null)) if (u.id.equals(im.authorId)) list.add(im);
            return Json.page(q.state.imagesJson(list, null, "public-" + u.id), q.paging());
        });
    }

    /** An artwork of the signed-in user (403 for someone else's). */
    private static State.Image own(Http.Req q) {
        State.User me = q.me();
        State.Image im = q.state.requireImage(q.param("id"), me);
        if (!me.id.equals(im.authorId)) throw Http.error(403, "This artwork is not yours");
        return im;
    }

    private static State.Comment comment(Http.Req q) {
        State.Comment c = q.state.comments.get(q.param("id"));
        if (c == null) throw Http.notFound("comment");
        return c;
    }

    private static JsonObject users(Http.Req q, Iterable<String> ids) {
        List<JsonElement> list = new ArrayList<>();
        for (String id : ids) {
            State.User u = q.state.users.get(id);
            if (u != null) list.add(q.state.userSchema(u, q.viewer()));
        }
        return Json.page(list, q.paging());
    }

    private static Object like(Http.Req q, boolean on) {
        State.User me = q.me();
        State.Image im = q.state.requireImage(q.param("id"), me);
        if (on && im.likers.add(me.id)) q.state.notify(q.state.users.get(im.authorId), me, "app", im, "liked your artwork");
        if (!on) im.likers.remove(me.id);
        return null;
    }

    static void favorite(State s, State.User me, State.Image im, boolean on) {
        if (on && im.favoriters.add(me.id)) s.notify(s.users.get(im.authorId), me, "app", im, "added your artwork to favourites");
        if (!on) im.favoriters.remove(me.id);
    }

    private static Object addComment(Http.Req q) {
        State.User me = q.me();
        State.Image im = q.state.requireImage(q.param("id"), me);
        String text = q.required("content", "contents", "text");
        State.Comment c = new State.Comment();
        c.id = q.state.newId("c");
        c.imageId = im.id;
        c.authorId = me.id;
        c.content = text;
        c.createdAt = State.now();
        q.state.comments.put(c.id, c);
        State.User author = q.state.users.get(im.authorId);
        q.state.notify(author, me, "comment", im, "commented: " + text);
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            State.User mentioned = q.state.user(m.group(1));
            if (mentioned != null && mentioned != author) q.state.notify(mentioned, me, "comment", im, "mentioned you: " + text);
        }
        return q.state.commentJson(c, me);
    }

    /** entity.MediaCreationRequest in, entity.MediaUploadToken out: the post waits for its image (and video). */
    private static Object createPost(Http.Req q, String type) {
        State.User me = q.me();
        JsonObject req = q.json();
        State.Image im = new State.Image();
        im.id = q.state.newId("i");
        im.authorId = me.id;
        im.type = type;
        im.description = Json.str(req, "description");
        im.visibility = "private".equals(Json.str(req, "visibility")) ? "private" : "public";
        im.previewId = Json.str(req, "previewId");
        im.dingImageId = Json.str(req, "dingImageId");
        String meta = Json.str(req, "metaJsonString"), elements = Json.str(req, "elementsJsonString");
        JsonElement metaJson = meta == null ? null : JsonParser.parseString(meta);
        im.scale = metaJson != null && metaJson.isJsonObject() ? Json.str(metaJson.getAsJsonObject(), "scale") : null;
        if (elements != null) im.template = Json.obj("scale", im.scale, "elements", JsonParser.parseString(elements));
        im.createdAt = State.now();
        q.state.uploads.put(im.id, im);
        String imageKey = "images/" + im.id + ".jpg";
        JsonObject token = Json.obj("imageId", im.id, "imageKey", imageKey,
                "imageToken", q.state.grantUpload(me, "image", imageKey, im.id));
        if (!"image".equals(type)) {
            String videoKey = "videos/" + im.id + ".mp4";
            token.addProperty("videoId", q.state.newId("video".equals(type) ? "v" : "s"));
            token.addProperty("videoKey", videoKey);
            token.addProperty("videoToken", q.state.grantUpload(me, "video", videoKey, im.id));
        }
        return token;
    }

    /** A file of a waiting post is in: with all of them it is published; the answer is the post (FeedImage). */
    static Object fileArrived(State s, String[] grant, String url) {
        State.Image im = s.uploads.get(grant[3]);
        if (im == null) throw Http.notFound("upload");
        if ("video".equals(grant[1])) im.videoUrl = url;
        else im.imageUrl = url;
        State.User me = s.users.get(im.authorId);
        if (im.imageUrl != null && (im.videoUrl != null || "image".equals(im.type))) {
            s.uploads.remove(im.id);
            if ("snapshot".equals(im.type)) {
                s.snapshots.put(im.id, im);
            } else {
                s.images.put(im.id, im);
                State.Image origin = im.dingImageId == null ? null : s.images.get(im.dingImageId);
                if (origin != null && !origin.deleted) {
                    s.notify(s.users.get(origin.authorId), me, "app", origin, "made an artwork from your template");
                }
            }
        }
        return s.imageJson(im, me, "artworks-" + im.authorId);
    }
}
