// Stand-in for the app's own HTTP backend, which can't be had: publishing and template endpoints of
// the replacement server (app.remote.api.ArtworkService, TemplateService, EditorApi, SearchService, FontService,
// PublicApi converters): preview, create, template info, missing privileges, ding, template search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ArtworkApis {
    /** Template list field -> privilege kind and the id field in its entries. */
    private static final String[][] REFS = {
            {"fonts", "font", "id"}, {"shapes", "packet", "packetId"}, {"adjusts", "filter", "id"}, {"sounds", "sound", "id"}};

    private ArtworkApis() {
    }

    static void register(Http.Router r) {
        r.add("POST", "/v4/artworks/preview", q -> {
            q.me();
            String id = q.state.newId("p");
            q.state.previews.put(id, q.json());
            return Json.obj("id", id);
        });
        r.add("POST", "/v4/artworks", ArtworkApis::create);
        r.add("POST", "/v4/artworks/{id}", q -> {
            State.User me = q.me();
            State.Image im = q.state.requireImage(q.param("id"), me);
            if (!me.id.equals(im.authorId)) throw Http.error(403, "This artwork is not yours");
            return q.state.imageJson(im, me, "artworks-" + me.id);
        });
        r.add("POST", "/v4/artworks/{id}/template", q -> {
            q.me();
            return ding(q.state, q.param("id"));
        });
        r.add("GET", "/v4/artworks/{id}/template/info", ArtworkApis::templateInfo);
        r.add("GET", "/v4/artworks/{id}/template/missed-privilege", q -> {
            State.User me = q.me();
            JsonObject t = requireTemplate(q.state, q.param("id"));
            JsonObject missing = Json.obj("id", q.param("id"));
            boolean any = false;
            for (String[] ref : REFS) {
                JsonArray list = new JsonArray();
                for (String key : refs(t, ref)) {
                    if (q.state.privileges.containsKey(key) && !q.state.owns(me, key)) list.add(element(q.state.privileges.get(key)));
                }
                any |= list.size() > 0;
                missing.add("adjusts".equals(ref[0]) ? "filters" : ref[0], list);
            }
            missing.add("brushes", new JsonArray());
            // a texture background "@{group/file}" of a brush group not owned
            String background = Json.str(t, "background");
            String brush = background != null && background.startsWith("@{") && background.contains("/")
                    ? "brush:" + background.substring(2, background.indexOf('/')) : null;
            if (q.state.privileges.containsKey(brush) && !q.state.owns(me, brush)) {
                missing.add("background", element(q.state.privileges.get(brush)));
                any = true;
            }
            missing.addProperty("available", any);
            return missing;
        });

        r.add("GET", "/v4/templates/{id}", q -> requireTemplate(q.state, q.param("id")));
        r.add("GET", "/v4/templates/{id}/ding", q -> {
            State.User viewer = q.viewer();
            JsonObject t = requireTemplate(q.state, q.param("id"));
            JsonObject assets = Json.obj("id", q.param("id"), "template", t);
            for (String[] ref : REFS) {
                JsonArray list = new JsonArray();
                for (String key : refs(t, ref)) if (q.state.privileges.containsKey(key)) list.add(q.state.privilegeJson(key, viewer));
                assets.add("adjusts".equals(ref[0]) ? "filters" : ref[0], list);
            }
            return assets;
        });
        r.add("POST", "/v4/templates/recommend/preview", q -> {
            q.me();
            JsonArray list = new JsonArray();
            for (JsonElement t : recommended(q.state)) list.add(t);
            return Json.obj("id", q.state.newId("b"), "templates", list);
        });

        r.add("GET", "/v4/editor/users/me/favorites/-/template", q -> {
            State.User me = q.me();
            List<JsonElement> list = new ArrayList<>();
            for (State.Image im : q.state.newest(me)) {
                if (im.template != null && im.favoriters.contains(me.id)) list.add(q.state.template(im.id));
            }
            return Json.page(list, q.paging());
        });
        r.add("GET", "/v4/editor/users/me/artworks/-/template", q -> {
            State.User me = q.me();
            List<JsonElement> list = new ArrayList<>();
            for (State.Image im : q.state.newest(me)) {
                if (im.template != null && me.id.equals(im.authorId)) list.add(q.state.template(im.id));
            }
            return Json.page(list, q.paging());
        });
        r.add("GET", "/v4/editor/template/recommended", q -> Json.arr(recommended(q.state)));
        r.add("GET", "/v4/editor/sound/categories", q -> Json.arrOf(q.state.seed, "soundCategories"));

        r.add("GET", "/v4/search/recommend", q -> Json.objOf(q.state.seed, "searchRecommendation"));
        r.add("GET", "/v4/search/dingable-templates", q -> {
            String text = q.q("q") == null ? "" : q.q("q").toLowerCase();
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject t : q.state.templates.values()) {
                if (Json.GSON.toJson(Json.arrOf(t, "tags")).toLowerCase().contains(text)
                        || String.valueOf(Json.str(t, "name")).toLowerCase().contains(text)) list.add(q.state.template(Json.str(t, "id")));
            }
            for (State.Image im : q.state.newest(null)) {
                State.User author = q.state.users.get(im.authorId);
                String words = (im.description + " " + (author == null ? "" : author.name)).toLowerCase();
                if (im.template != null && words.contains(text)) list.add(q.state.template(im.id));
            }
            return Json.page(list, q.paging());
        });

        r.add("GET", "/v4/privileges/fonts/{id}", q -> {
            String key = "font:" + q.param("id");
            if (!q.state.privileges.containsKey(key)) throw Http.notFound("font");
            return q.state.privilegeJson(key, q.viewer());
        });

        r.add("POST", "/v4/public/converters/dingable2image", q -> Json.arrOf(q.json(), "elements"));
        r.add("POST", "/v4/public/converters/ps2ding", q -> Json.arrOf(q.json(), q.json().has("layers") ? "layers" : "elements"));
        r.add("POST", "/v4/public/converters/image2dingable", q -> {
            String scale = Json.str(q.json(), "scale");
            return Json.obj("id", q.state.newId("t"), "scale", scale == null ? "1:1" : scale,
                    "pictureSet", State.pictureSet(Json.str(q.json(), "imageUrl")), "elements", Json.arrOf(q.json(), "elements"));
        });
        r.add("POST", "/v4/public/converters/ding2ps", q -> new Http.Reply(200, "application/json; charset=utf-8",
                Json.GSON.toJson(Json.obj("layers", Json.arrOf(q.json(), "elements"), "scale", Json.str(q.json(), "scale")))
                        .getBytes(StandardCharsets.UTF_8)));
    }

    /** entity.upload.UploadMetaInfo in, entity.feed.FeedImage out. */
    private static Object create(Http.Req q) {
        State.User me = q.me();
        JsonObject info = q.json();
        String clientId = Json.str(info, "id");
        for (State.Image im : q.state.images.values()) {
            if (clientId != null && clientId.equals(im.clientId) && me.id.equals(im.authorId) && !im.deleted) {
                return q.state.imageJson(im, me, "artworks-" + me.id);
            }
        }
        State.Image im = new State.Image();
        im.type = "video".equals(Json.str(info, "type")) ? "video" : "image";
        im.imageUrl = q.required("imageUrl");
        im.videoUrl = Json.str(info, "videoUrl");
        if ("video".equals(im.type) && im.videoUrl == null) throw Http.error(400, "missing videoUrl");
        im.id = q.state.newId("i");
        im.clientId = clientId;
        im.authorId = me.id;
        im.description = Json.str(info, "description");
        im.visibility = "private".equals(Json.str(info, "visibility")) ? "private" : "public";
        im.template = Json.objOf(info, "template");
        im.scale = im.template == null ? null : Json.str(im.template, "scale");
        im.exif = Json.objOf(info, "exif");
        im.previewId = Json.str(info, "previewId");
        im.createdAt = State.now();
        String source = Json.str(info, "sourceId");
        State.Image origin = source == null ? null : q.state.images.get(source);
        if (origin != null && !origin.deleted) {
            im.dingImageId = origin.id;
            q.state.notify(q.state.users.get(origin.authorId), me, "app", origin, "made an artwork from your template");
        }
        q.state.images.put(im.id, im);
        return q.state.imageJson(im, me, "artworks-" + me.id);
    }

    static JsonObject requireTemplate(State s, String id) {
        JsonObject t = s.template(id);
        if (t == null) throw Http.notFound("template");
        return t;
    }

    private static JsonObject ding(State s, String id) {
        JsonObject t = requireTemplate(s, id);
        State.Image im = s.images.get(id);
        if (im != null) im.dingCount++;
        return t;
    }

    private static List<String> refs(JsonObject template, String[] ref) {
        List<String> keys = new ArrayList<>();
        for (JsonElement e : Json.arrOf(template, ref[0])) {
            String id = e.isJsonObject() ? Json.str(e.getAsJsonObject(), ref[2], "id") : null;
            if (id != null && !keys.contains(ref[1] + ":" + id)) keys.add(ref[1] + ":" + id);
        }
        return keys;
    }

    /** The seed's templates, then the most used artwork templates. */
    private static List<JsonElement> recommended(State s) {
        List<JsonElement> list = new ArrayList<>();
        for (String id : s.templates.keySet()) list.add(s.template(id));
        List<State.Image> used = new ArrayList<>();
        for (State.Image im : s.newest(null)) if (im.template != null) used.add(im);
        used.sort((a, b) -> b.dingCount - a.dingCount);
        for (State.Image im : used.subList(0, Math.min(10, used.size()))) list.add(s.template(im.id));
        return list;
    }

    /** entity.artwork.ArtworkInfoElement of a privilege. */
    private static JsonObject element(JsonObject p) {
        return Json.obj("id", Json.str(p, "id"), "available", true, "title", Json.str(p, "name"),
                "name", Json.str(p, "name"), "content", Json.str(p, "name"), "imageUrl", Json.str(p, "iconUrl"), "uri", Json.str(p, "uri"));
    }

    /** entity.artwork.ArtworkTemplateInfo */
    private static Object templateInfo(Http.Req q) {
        State.User viewer = q.viewer();
        State.Image im = q.state.images.get(q.param("id"));
        JsonObject t = q.state.template(q.param("id"));
        JsonObject info = Json.obj("id", q.param("id"), "available", t != null);
        if (im != null && q.state.visible(im, viewer)) {
            info.addProperty("uploadTime", im.createdAt);
            State.User author = q.state.users.get(im.authorId);
            JsonArray source = new JsonArray();
            if (author != null) source.add(Json.obj("id", author.id, "available", true, "content", author.name,
                    "imageUrl", author.avatarUrl, "uri", "butter://camera/profile?id=" + author.id));
            info.add("templateSource", source);
            if (im.exif != null && im.exif.size() > 0) {
                StringBuilder exif = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : im.exif.entrySet()) {
                    if (exif.length() > 0) exif.append("  ");
                    exif.append(e.getKey()).append(' ').append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue());
                }
                info.addProperty("exifInfo", exif.toString());
            }
        }
        if (t != null) {
            for (String[] ref : REFS) {
                JsonArray list = new JsonArray();
                for (String key : refs(t, ref)) {
                    JsonObject p = q.state.privileges.get(key);
                    if (p == null) continue;
                    list.add(element(p));
                }
                info.add(ref[0], list);
            }
            // entity.artwork.Adjust: the first filter; the background is one ArtworkInfoElement.
            JsonArray filters = info.remove("adjusts").getAsJsonArray();
            JsonObject adjust = Json.obj("available", filters.size() > 0);
            if (filters.size() > 0) {
                JsonObject f = filters.get(0).getAsJsonObject();
                adjust.add("filterName", f.get("content"));
                adjust.add("filterThumbnailUrl", f.get("imageUrl"));
                adjust.add("filterUri", f.get("uri"));
            }
            info.add("adjust", adjust);
            info.add("brushes", new JsonArray());
            String background = Json.str(t, "background");
            info.add("background", Json.obj("available", background != null, "content", background));
        }
        return info;
    }
}
