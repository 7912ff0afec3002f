// Stand-in for the app's own HTTP backend, which can't be had: the user endpoints of the replacement
// server (app.remote.api.UserService): profiles and their edits, follows, timelines, recommendation,
// likes and favourites lists, user configs, icons, avatar upload tokens, behaviours.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserApis {
    private UserApis() {
    }

    static void register(Http.Router r) {
        r.add("GET", "/v4/users/me", q -> q.state.userJson(q.me(), q.me()));
        r.add("PATCH", "/v4/users/me", UserApis::patchMe);
        r.add("GET", "/v4/users/me/likes", q -> likes(q, q.me()));
        r.add("GET", "/v4/users/me/timeline", UserApis::timeline);
        r.add("GET", "/v4/users/me/artworks", q -> artworks(q, q.me(), q.q("filter")));
        r.add("GET", "/v4/users/me/recommendation", UserApis::recommendation);
        r.add("POST", "/v4/users/me/recommendation/dislikes", q -> {
            State.User me = q.me();
            String target = q.required("targetId", "contentId");
            me.dislikes.add(target);
            q.state.behaviors.add(Json.obj("type", "dislike", "userId", me.id, "sourceId", q.q("sourceId"), "request", q.json()));
            return null;
        });
        r.add("GET", "/v4/users/me/followers", q -> followers(q, q.me()));
        r.add("GET", "/v4/users/me/followers/{id}", q -> {
            State.User me = q.me(), other = q.state.requireUser(q.param("id"));
            if (!other.following.contains(me.id)) throw Http.notFound("follower");
            return q.state.userSchema(other, me);
        });
        r.add("GET", "/v4/users/me/following", q -> following(q, q.me()));
        r.add("GET", "/v4/users/me/following/{id}", q -> {
            State.User me = q.me(), other = q.state.requireUser(q.param("id"));
            if (!me.following.contains(other.id)) throw Http.notFound("followed user");
            return q.state.userJson(other, me);
        });
        r.add("PUT", "/v4/users/me/following", q -> {
            follow(q.state, q.me(), q.state.requireUser(q.required("uid", "id", "userId", "targetId")));
            return null;
        });
        r.add("DELETE", "/v4/users/me/following/{id}", q -> {
            q.me().following.remove(q.state.requireUser(q.param("id")).id);
            return null;
        });
        r.add("GET", "/v4/users/me/favorites", q -> favorites(q, q.me()));
        r.add("PUT", "/v4/users/me/favorites", q -> {
            State.User me = q.me();
            ImageApis.favorite(q.state, me, q.state.requireImage(q.required("imageId", "id", "targetId"), me), true);
            return null;
        });
        r.add("GET", "/v4/users/me/favorites/{id}", q -> favorite(q, q.me(), q.param("id")));
        r.add("DELETE", "/v4/users/me/favorites/{id}", q -> {
            State.User me = q.me();
            ImageApis.favorite(q.state, me, q.state.requireImage(q.param("id"), me), false);
            return null;
        });
        r.add("GET", "/v4/users/me/configs", q -> {
            JsonArray list = new JsonArray();
            for (String name : q.state.userConfigDefaults.keySet()) list.add(config(q.state, q.me(), name));
            return list;
        });
        r.add("GET", "/v4/users/me/configs/{name}", q -> config(q.state, q.me(), q.param("name")));
        r.add("PATCH", "/v4/users/me/configs/{name}", q -> {
            State.User me = q.me();
            String name = q.param("name");
            JsonObject current = config(q.state, me, name).getAsJsonObject("value");
            JsonObject patch = Json.objOf(q.json(), "value") != null ? Json.objOf(q.json(), "value") : q.json();
            for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
                if (!"name".equals(e.getKey())) current.add(e.getKey(), e.getValue());
            }
            me.configs.put(name, current);
            if ("individuation".equals(name) && current.has("showUserIcon")) {
                me.showUserIcon = current.get("showUserIcon").getAsBoolean();
            }
            return null;
        });
        r.add("GET", "/v4/users/me/icons", q -> {
            q.me();
            return Json.arrOf(q.state.seed, "icons");
        });
        r.add("GET", "/v4/users/me/at-suggestion", q -> {
            State.User me = q.me();
            List<JsonElement> list = new ArrayList<>();
            for (String id : me.following) list.add(q.state.userJson(q.state.users.get(id), me));
            for (State.User u : q.state.users.values()) {
                if (u != me && !me.following.contains(u.id)) list.add(q.state.userJson(u, me));
            }
            return Json.page(list, q.paging());
        });
        r.add("POST", "/v4/users/me/avatar", q -> uploadToken(q, "avatar"));
        r.add("POST", "/v4/users/me/background-image", q -> uploadToken(q, "background"));
        r.add("POST", "/v4/users/me/behaviors/share/{target}", q -> behavior(q, "share/" + q.param("target")));
        r.add("POST", "/v4/users/me/behaviors/{type}", q -> behavior(q, q.param("type")));

        r.add("GET", "/v4/users/{id}", q -> q.state.userJson(q.state.requireUser(q.param("id")), q.viewer()));
        r.add("GET", "/v4/users/{id}/likes", q -> likes(q, q.state.requireUser(q.param("id"))));
        r.add("GET", "/v4/users/{id}/artworks", q -> artworks(q, q.state.requireUser(q.param("id")), null));
        r.add("GET", "/v4/users/{id}/favorites", q -> favorites(q, q.state.requireUser(q.param("id"))));
        r.add("GET", "/v4/users/{id}/favorites/{imageId}", q -> favorite(q, q.state.requireUser(q.param("id")), q.param("imageId")));
        r.add("GET", "/v4/users/{id}/following", q -> following(q, q.state.requireUser(q.param("id"))));
        r.add("GET", "/v4/users/{id}/followers", q -> followers(q, q.state.requireUser(q.param("id"))));
        r.add("GET", "/v4/users/{id}/following/{uid}", q -> {
            State.User u = q.state.requireUser(q.param("id")), other = q.state.requireUser(q.param("uid"));
            if (!u.following.contains(other.id)) throw Http.notFound("followed user");
            return q.state.userJson(other, q.viewer());
        });
        r.add("GET", "/v4/users/{id}/follower/{uid}", q -> {
            State.User u = q.state.requireUser(q.param("id")), other = q.state.requireUser(q.param("uid"));
            if (!other.following.contains(u.id)) throw Http.notFound("follower");
            return q.state.userJson(other, q.viewer());
        });
    }

    static void follow(State s, State.User me, State.User target) {
        if (me == target) throw Http.error(400, "You can't follow yourself");
        if (me.following.add(target.id)) s.notify(target, me, "app", null, "started following you");
    }

    private static Object patchMe(Http.Req q) {
        State.User me = q.me();
        JsonObject p = q.json();
        String name = Json.str(p, "screenName");
        if (name != null) {
            for (State.User u : q.state.users.values()) {
                if (u != me && name.equals(u.name)) throw Http.error(409, "This nickname is taken");
            }
            me.name = name;
        }
        if (p.has("bio")) me.bio = Json.str(p, "bio");
        if (p.has("gender")) me.gender = Json.str(p, "gender");
        if (p.has("website")) me.website = Json.str(p, "website");
        if (p.has("birthday")) me.birthday = p.get("birthday").getAsLong();
        if (p.has("iconId")) me.iconId = Json.str(p, "iconId");
        if (p.has("showUserIcon")) me.showUserIcon = p.get("showUserIcon").getAsBoolean();
        if (p.has("avatarUrl")) me.avatarUrl = Json.str(p, "avatarUrl");
        if (p.has("backgroundUrl")) me.backgroundUrl = Json.str(p, "backgroundUrl");
        return q.state.userJson(me, me);
    }

    private static JsonObject likes(Http.Req q, State.User u) {
        List<State.Image> list = new ArrayList<>();
        for (State.Image im : q.state.newest(q.viewer())) if (im.likers.contains(u.id)) list.add(im);
        return Json.page(q.state.imagesJson(list, q.viewer(), "likes"), q.paging());
    }

    private static JsonObject favorites(Http.Req q, State.User u) {
        List<State.Image> list = new ArrayList<>();
        for (State.Image im : q.state.newest(q.viewer())) if (im.favoriters.contains(u.id)) list.add(im);
        return Json.page(q.state.imagesJson(list, q.viewer(), "favorites"), q.paging());
    }

    private static JsonObject favorite(Http.Req q, State.User u, String imageId) {
        State.Image im = q.state.requireImage(imageId, q.viewer());
        if (!im.favoriters.contains(u.id)) throw Http.notFound("favourite");
        return q.state.imageJson(im, q.viewer(), "favorites");
    }

    /** The filter names feed types ("image", "video"); none named means all. */
    private static JsonObject artworks(Http.Req q, State.User u, String filter) {
        String f = filter == null ? "" : Http.decode(filter);
        boolean anyType = !f.contains("image") && !f.contains("video");
        List<State.Image> list = new ArrayList<>();
        for (State.Image im : q.state.newest(q.viewer())) {
            if (u.id.equals(im.authorId) && (anyType || f.contains(im.type))) list.add(im);
        }
        return Json.page(q.state.imagesJson(list, q.viewer(), "artworks-" + u.id), q.paging());
    }

    private static JsonObject timeline(Http.Req q) {
        State.User me = q.me();
        List<State.Image> list = new ArrayList<>();
        for (State.Image im : q.state.newest(me)) {
            if (me.id.equals(im.authorId) || me.following.contains(im.authorId)) list.add(im);
        }
        return Json.page(q.state.imagesJson(list, me, "timeline"), q.paging());
    }

    /** Others' public artworks, most liked first, less the disliked, each with the seed's reasons to dislike it; the interactive cards, banners, links and ad slots third. */
    private static JsonObject recommendation(Http.Req q) {
        final State.User me = q.me();
        List<State.Image> list = new ArrayList<>();
        for (State.Image im : q.state.newest(me)) {
            if (!me.id.equals(im.authorId) && !me.dislikes.contains(im.id) && "public".equals(im.visibility)) list.add(im);
        }
        list.sort((a, b) -> b.likers.size() - a.likers.size());
        List<JsonElement> feed = q.state.imagesJson(list, me, "recommendation");
        for (JsonElement e : feed) e.getAsJsonObject().add("dislikeCandidates", Json.arrOf(q.state.seed, "dislikeReasons"));
        int at = Math.min(2, feed.size());
        for (String id : q.state.cards.keySet()) {
            if (!me.dislikes.contains(id)) feed.add(at++, MiscApis.cardJson(q.state, id, me));
        }
        for (JsonElement e : Json.arrOf(q.state.seed, "promotions")) feed.add(at++, e);
        return Json.page(feed, q.paging());
    }

    private static JsonObject followers(Http.Req q, State.User u) {
        List<JsonElement> list = new ArrayList<>();
        for (State.User x : q.state.users.values()) if (x.following.contains(u.id)) list.add(q.state.userSchema(x, q.viewer()));
        return Json.page(list, q.paging());
    }

    private static JsonObject following(Http.Req q, State.User u) {
        List<JsonElement> list = new ArrayList<>();
        for (String id : u.following) list.add(q.state.userSchema(q.state.users.get(id), q.viewer()));
        return Json.page(list, q.paging());
    }

    static JsonObject config(State s, State.User u, String name) {
        JsonObject def = s.userConfigDefaults.get(name);
        if (def == null) throw Http.notFound("config");
        JsonObject value = Json.copy(Json.objOf(def, "value"));
        JsonObject mine = u.configs.get(name);
        if (mine != null) for (Map.Entry<String, JsonElement> e : mine.entrySet()) value.add(e.getKey(), e.getValue());
        if ("individuation".equals(name)) value.addProperty("showUserIcon", u.showUserIcon);
        return Json.obj("name", name, "value", value);
    }

    /** entity.MediaUploadToken: a key and token for one file sent to this server's form upload. */
    private static Object uploadToken(Http.Req q, String purpose) {
        State.User me = q.me();
        String id = q.state.newId("m");
        String key = purpose + "/" + me.id + "/" + id + ".jpg";
        return Json.obj("imageId", id, "imageKey", key, "imageToken", q.state.grantUpload(me, purpose, key, null));
    }

    private static Object behavior(Http.Req q, String type) {
        State.User me = q.me();
        q.state.behaviors.add(Json.obj("type", type, "userId", me.id, "at", State.now(), "body", q.jsonElement()));
        return null;
    }
}
