// Stands in for the backend's member accounts (register, device activation/login, details, logout, nickname),
// kept in memory, seeded from the data folder's members.json.
package com.daltetra.citymatchday.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Members {
    final Map<String, JsonObject> byNumber = new LinkedHashMap<>();
    private long nextNumber = 100001;
    private int tokens;

    Members(JsonArray seed) {
        if (seed != null) for (JsonElement e : seed) add(e.getAsJsonObject().deepCopy());
    }

    private void add(JsonObject m) {
        long n = Long.parseLong(m.get("member_no").getAsString());
        nextNumber = Math.max(nextNumber, n + 1);
        byNumber.put(String.valueOf(n), m);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject ko(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "KO");
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        r.add("error", err);
        return r;
    }

    synchronized JsonObject byEmail(String email) {
        for (JsonObject m : byNumber.values()) if (email != null && email.equalsIgnoreCase(s(m, "email"))) return m;
        return null;
    }

    synchronized JsonObject register(Map<String, String> f) {
        String email = f.get("email");
        if (isEmpty(f.get("first_name")) || isEmpty(f.get("surname")) || isEmpty(email) || isEmpty(f.get("password")))
            return ko("UR-001", "Validation error");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return ko("UR-003", "E-mail format incorrect");
        if (!"true".equals(f.get("agree_terms_and_conditions"))) return ko("UR-007", "Terms and conditions not accepted");
        if (byEmail(email) != null) return ko("UR-002", "The customer is already registered");
        JsonObject m = new JsonObject();
        m.addProperty("member_no", String.valueOf(nextNumber));
        for (String k : new String[]{"email", "password", "first_name", "surname"}) m.addProperty(k, f.get(k));
        if (!isEmpty(f.get("birthdate_year")))
            m.addProperty("birthdate", f.get("birthdate_year") + "-" + f.get("birthdate_month") + "-" + f.get("birthdate_day"));
        m.addProperty("nick_name", f.get("first_name"));
        add(m);
        JsonObject r = ok(m, "member_no", "email");
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("points", 0);
        loyalty.addProperty("updated", f.get("ts"));
        r.add("loyalty", loyalty);
        return r;
    }

    /** Device activation: by member number, else by e-mail; a wrong password is refused (UR-008). */
    synchronized JsonObject login(Map<String, String> f) {
        JsonObject m = isEmpty(f.get("member_no")) ? byEmail(f.get("email")) : byNumber.get(f.get("member_no"));
        if (m == null || !String.valueOf(s(m, "password")).equals(f.get("password")))
            return ko("UR-008", "Member number, e-mail or password incorrect");
        if (s(m, "birthdate") == null) {
            if (isEmpty(f.get("birthdate_year"))) return ko("DA-001", "Birth date required");
            m.addProperty("birthdate", f.get("birthdate_year") + "-" + f.get("birthdate_month") + "-" + f.get("birthdate_day"));
        }
        m.addProperty("device_code", isEmpty(f.get("device_code")) ? "device-" + s(m, "member_no") : f.get("device_code"));
        m.addProperty("token", "token-" + s(m, "member_no") + "-" + (++tokens));
        return ok(m, "member_no", "email", "nick_name", "device_code", "token");
    }

    synchronized JsonObject details(Map<String, String> f) {
        JsonObject m = byNumber.get(f.get("member_no"));
        if (m == null || !String.valueOf(s(m, "password")).equals(f.get("password")))
            return ko("UR-008", "Member number or password incorrect");
        JsonObject r = ok(m, "member_no", "email", "nick_name", "device_code", "token");
        JsonObject d = new JsonObject();
        d.addProperty("first_name", s(m, "first_name"));
        d.addProperty("surname", s(m, "surname"));
        r.add("details", d);
        return r;
    }

    /** The member whose current token and device the form names, or null. */
    synchronized JsonObject session(Map<String, String> f) {
        JsonObject m = byNumber.get(f.get("member_no"));
        return m != null && f.get("token") != null && f.get("token").equals(s(m, "token"))
                && String.valueOf(f.get("device_code")).equals(s(m, "device_code")) ? m : null;
    }

    synchronized JsonObject logout(Map<String, String> f) {
        JsonObject m = session(f);
        if (m == null) return ko("DD-001", "Device not activated for this member");
        m.remove("token");
        return ok(m, "member_no");
    }

    synchronized JsonObject nickname(Map<String, String> f, Iterable<String> takenByOthers) {
        JsonObject m = session(f);
        String nick = f.get("nick_name");
        if (m == null) return ko("SNN-001", "Member not logged in");
        if (isEmpty(nick)) return ko("SNN-002", "Nickname empty");
        for (String t : takenByOthers) if (nick.equalsIgnoreCase(t)) return ko("SNN-006", "Nickname already in use");
        for (JsonObject o : byNumber.values()) if (o != m && nick.equalsIgnoreCase(s(o, "nick_name"))) return ko("SNN-006", "Nickname already in use");
        m.addProperty("nick_name", nick);
        return ok(m, "nick_name");
    }

    static JsonObject ok(JsonObject m, String... keys) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "OK");
        for (String k : keys) r.addProperty(k, s(m, k));
        return r;
    }

    static boolean isEmpty(String v) {
        return v == null || v.isEmpty() || v.equals("null");
    }
}
