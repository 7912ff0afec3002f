// Stand-in for the app's own HTTP backend, which can't be had: the account endpoints of the
// replacement server (app.remote.api.AccountService): verification codes, register, log in, bindings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class AccountApis {
    /** The salt the app signs verification requests with (MobileIdentificationView). */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[][] SOCIAL = {
            {"qq", "qqToken"}, {"weibo", "weiboToken"}, {"wechat", "wechatCode"}, {"facebook", "facebookToken"}};

    private AccountApis() {
    }

    static void register(Http.Router r) {
        r.add("GET", "/v4/accounts/verification/countryCode", q -> Json.arrOf(q.state.seed, "countryCodes"));
        r.add("GET", "/v4/accounts/verification/{type}/{countryCode}/{phoneNumber}", AccountApis::sendCode);
        r.add("GET", "/v4/accounts/phone-numbers/{countryCode}/{phoneNumber}", q -> {
            State.User u = byMobile(q.state, q.param("countryCode"), q.param("phoneNumber"));
            if (u == null) throw Http.notFound("phone number");
            return Json.obj("message", "This phone number is already registered",
                    "userMessage", "This phone number is already registered");
        });
        r.add("GET", "/v4/accounts/me/security/email", q -> {
            String email = q.q("email");
            State.User u = null;
            for (State.User x : q.state.users.values()) if (email != null && email.equalsIgnoreCase(x.email)) u = x;
            if (u == null) throw Http.notFound("email");
            q.state.behaviors.add(Json.obj("type", "passwordResetMail", "userId", u.id, "email", email, "at", State.now()));
            return Json.obj("message", "A mail to reset the password was sent to " + email,
                    "userMessage", "A mail to reset the password was sent to " + email);
        });
        r.add("PUT", "/v4/accounts/me/security/sms", q -> {
            String zone = q.required("zone"), mobile = q.required("mobile");
            checkCode(q, zone, mobile);
            State.User u = byMobile(q.state, zone, mobile);
            if (u == null) throw Http.notFound("phone number");
            u.password = q.required("password");
            return null;
        });
        r.add("POST", "/v4/accounts/me/token/{loginType}", AccountApis::login);
        r.add("GET", "/v4/accounts/me/auth", q -> bindings(q.me()));
        r.add("POST", "/v4/accounts/me/auth/{bindType}", AccountApis::bind);
        r.add("DELETE", "/v4/accounts/me/auth/{bindType}", q -> {
            State.User u = q.me();
            String type = q.param("bindType");
            if ("mobile".equals(type)) u.mobile = null;
            else if ("email".equals(type)) u.email = null;
            else if (u.bindings.remove(type) == null) throw Http.notFound("binding");
            return null;
        });
        r.add("GET", "/v4/accounts/me/mobile-auth", q -> {
            if (q.me().mobile == null) throw Http.error(403, "no phone number is bound to this account");
            return null;
        });
        r.add("POST", "/v4/accounts/{registerType}", AccountApis::registerAccount);
    }

    private static Object sendCode(Http.Req q) {
        String zone = q.param("countryCode"), mobile = q.param("phoneNumber");
        String signature = q.q("signature");
        if (signature != null && !signature.equalsIgnoreCase(State.md5(zone + mobile + SIGN_SALT))) {
            throw Http.error(400, "bad signature");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String context = q.state.newId("vc");
        q.state.verifications.put(context, new String[]{zone, mobile, code});
        // No SMS can be sent from here: the code goes to the log (and State.verifications for tests).
        System.out.println("[backend] verification code for +" + zone + " " + mobile + ": " + code);
        return Json.obj("context", context);
    }

    private static void checkCode(Http.Req q, String zone, String mobile) {
        String[] v = q.state.verifications.get(q.required("context"));
        if (v == null || !v[0].equals(zone) || !v[1].equals(mobile) || !v[2].equals(q.field("code"))) {
            throw Http.error(400, "The verification code is wrong");
        }
        q.state.verifications.remove(q.field("context"));
    }

    static State.User byMobile(State s, String zone, String mobile) {
        for (State.User u : s.users.values()) {
            if (mobile != null && mobile.equals(u.mobile) && (zone == null || u.zone == null || zone.equals(u.zone))) return u;
        }
        return null;
    }

    private static State.User byEmail(State s, String email) {
        for (State.User u : s.users.values()) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private static Object login(Http.Req q) {
        String type = q.param("loginType");
        State.User u;
        if ("email".equals(type) || "mobile".equals(type)) {
            u = "email".equals(type) ? byEmail(q.state, q.required("email"))
                    : byMobile(q.state, q.field("zone"), q.required("mobile"));
            if (u == null) throw new Http.ApiError(404, "account not found", "This account does not exist");
            if (u.password == null || !u.password.equalsIgnoreCase(q.field("password"))) {
                throw new Http.ApiError(401, "wrong password", "The account or password is wrong");
            }
        } else {
            u = bySocialToken(q.state, type, q.json());
            if (u == null) throw new Http.ApiError(401, "no account is bound to this " + type + " sign-in",
                    "No Butter account is bound to this sign-in");
        }
        return q.state.loginInfo(u, q.state.issueToken(u));
    }

    private static State.User bySocialToken(State s, String type, JsonObject body) {
        for (String[] social : SOCIAL) {
            if (!social[0].equals(type)) continue;
            String token = Json.str(body, social[1]);
            for (State.User u : s.users.values()) if (token != null && token.equals(u.bindings.get(type))) return u;
        }
        return null;
    }

    private static Object registerAccount(Http.Req q) {
        String type = q.param("registerType");
        State s = q.state;
        State.User u = new State.User();
        if ("mobile".equals(type)) {
            u.zone = q.required("zone");
            u.mobile = q.required("mobile");
            checkCode(q, u.zone, u.mobile);
            if (byMobile(s, u.zone, u.mobile) != null) throw Http.error(409, "This phone number is already registered");
        } else if ("email".equals(type)) {
            u.email = q.required("email");
            if (byEmail(s, u.email) != null) throw Http.error(409, "This email is already registered");
        } else {
            throw Http.notFound("register type");
        }
        u.name = q.required("screenName", "name");
        u.password = q.required("password");
        for (State.User x : s.users.values()) {
            if (x.name.equals(u.name)) throw Http.error(409, "This nickname is taken");
        }
        u.id = s.newId("u");
        u.gender = "unknown";
        u.createdAt = State.now();
        s.users.put(u.id, u);
        return s.loginInfo(u, s.issueToken(u));
    }

    private static JsonArray bindings(State.User u) {
        JsonArray list = new JsonArray();
        if (u.mobile != null) list.add(Json.obj("type", "mobile", "userName", "+" + u.zone + " " + u.mobile));
        if (u.email != null) list.add(Json.obj("type", "email", "userName", u.email));
        for (Map.Entry<String, String> b : u.bindings.entrySet()) {
            list.add(Json.obj("type", b.getKey(), "userName", u.name));
        }
        return list;
    }

    private static Object bind(Http.Req q) {
        State.User u = q.me();
        String type = q.param("bindType");
        if ("mobile".equals(type)) {
            String zone = q.required("zone"), mobile = q.required("mobile");
            checkCode(q, zone, mobile);
            State.User other = byMobile(q.state, zone, mobile);
            if (other != null && other != u) throw Http.error(409, "This phone number is bound to another account");
            u.zone = zone;
            u.mobile = mobile;
        } else if ("email".equals(type)) {
            String email = q.required("email");
            State.User other = byEmail(q.state, email);
            if (other != null && other != u) throw Http.error(409, "This email is bound to another account");
            u.email = email;
            if (q.field("password") != null) u.password = q.field("password");
        } else {
            String token = null;
            for (String[] social : SOCIAL) if (social[0].equals(type)) token = q.field(social[1]);
            if (token == null) throw Http.error(400, "missing token for " + type);
            if (bySocialToken(q.state, type, q.json()) != null) throw Http.error(409, "This account is bound to another user");
            u.bindings.put(type, token);
        }
        return null;
    }
}
