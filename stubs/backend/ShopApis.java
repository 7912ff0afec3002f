// Stand-in for the app's own HTTP backend, which can't be had: the shop endpoints of the replacement
// server (app.remote.api.ShopService): owned privileges by kind (features also when not owned, only to be seen: usageType
// "view"), any by id (owned, on trial, or only to be seen), and free orders. No payment is
// ever confirmed here: an order for a paid product stays unpaid and grants nothing.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ShopApis {
    /** URL segment, privilege kind, field of entity.privilege.Privileges. */
    private static final String[][] KINDS = {
            {"memberships", "membership", "memberships"}, {"features", "feature", "features"},
            {"fonts", "font", "fonts"}, {"brushes", "brush", "brushes"}, {"packets", "packet", "packets"},
            {"filters", "filter", "filters"}, {"sounds", "sound", "sounds"}, {"strokes", "stroke", "strokes"},
            {"bubbles", "bubble", "bubbles"}, {"wallpapers", "wallpaper", "wallpapers"}};

    private ShopApis() {
    }

    static void register(Http.Router r) {
        r.add("GET", "/v4/shop/me/privileges", q -> {
            State.User me = q.me();
            List<String> types = new ArrayList<>();
            for (String t : q.qAll("types")) for (String part : t.split(",")) if (!part.isEmpty()) types.add(part);
            JsonObject all = new JsonObject();
            for (String[] k : KINDS) {
                if ("wallpaper".equals(k[1])) continue;
                // features come also when not owned, to be seen (usage type "view")
                all.add(k[2], types.isEmpty() || types.contains(k[1]) ? listed(q.state, me, k[1], "feature".equals(k[1])) : new JsonArray());
            }
            return all;
        });
        for (final String[] k : KINDS) {
            // the app asks for lists of six kinds and for single items of eight
            if ("membership feature".contains(k[1])) continue;
            if (!"wallpaper sound".contains(k[1])) {
                r.add("GET", "/v4/shop/me/privileges/" + k[0], q -> listed(q.state, q.me(), k[1], false));
            }
            r.add("GET", "/v4/shop/me/privileges/" + k[0] + "/{id}", q -> {
                State.User me = q.me();
                String key = k[1] + ":" + q.param("id");
                if (!q.state.privileges.containsKey(key)) throw Http.notFound(k[1]);
                JsonObject p = q.state.privilegeJson(key, me);
                return p;
            });
        }
        r.add("POST", "/v4/shop/orders/free", ShopApis::freeOrder);
    }

    /** The privileges of a kind that the user owns, or with unowned all of that kind. */
    private static JsonArray listed(State s, State.User u, String kind, boolean unowned) {
        JsonArray list = new JsonArray();
        for (String key : s.privileges.keySet()) {
            if (key.startsWith(kind + ":") && (unowned || s.owns(u, key))) list.add(s.privilegeJson(key, u));
        }
        return list;
    }

    /** entity.shop.OrderRequest in, entity.shop.OrderResponse out. */
    private static Object freeOrder(Http.Req q) {
        State.User me = q.me();
        String productId = q.required("productId", "id", "product");
        JsonObject product = q.state.products.get(productId);
        if (product == null) throw Http.notFound("product");
        JsonObject order = Json.obj("id", q.state.newId("o"), "userId", me.id, "productId", productId);
        q.state.orders.put(Json.str(order, "id"), order);
        if (product.has("price") && product.get("price").getAsDouble() > 0) {
            order.addProperty("status", "unpaid");
            throw new Http.ApiError(402, "product " + productId + " is not free: the order stays unpaid",
                    "This item is not free");
        }
        order.addProperty("status", "paid");
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.arrOf(product, "items")) {
            JsonObject item = e.getAsJsonObject();
            me.owned.add(Json.str(item, "type") + ":" + Json.str(item, "id"));
            items.add(item);
        }
        JsonObject p = Json.obj("id", productId, "name", Json.str(product, "name"), "items", items);
        return Json.obj("id", Json.str(order, "id"), "status", "paid", "products", Json.arr(java.util.Collections.singletonList(p)));
    }
}
