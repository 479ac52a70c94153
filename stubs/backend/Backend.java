// Stand-in for the shop's backend server: its data (in memory, loaded from seed.json) and every Controller/Action the app calls.
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class Backend {
    private final JSONObject db;
    private final Path imageDir;
    private final ZoneId zone = ZoneId.of(System.getProperty("bellador.tz", "Asia/Tehran"));
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random rnd = new Random();

    Backend(JSONObject seed, Path imageDir) throws Exception {
        db = seed;
        this.imageDir = imageDir;
        // seed convenience: a shop marked closedToday gets today's key of its week closed all day
        for (JSONObject s : list("Shops"))
            if ("1".equals(s.optString("closedToday"))) s.getJSONObject("work").put(dayNumber(), "0.0-0.0");
    }

    // ---- clock (Iran time unless bellador.tz; bellador.now = "2024-05-10T13:00" fixes it for tests) ----
    ZonedDateTime now() {
        String fixed = System.getProperty("bellador.now");
        return fixed == null || fixed.isEmpty() ? ZonedDateTime.now(zone) : LocalDateTime.parse(fixed).atZone(zone);
    }

    /** Key of today in a shop's work JSON: Saturday=1 ... Friday=7. */
    String dayNumber() {
        DayOfWeek d = now().getDayOfWeek();
        return String.valueOf((d.getValue() + 1) % 7 + 1);
    }

    String today() {
        ZonedDateTime t = now();
        int[] j = jalali(t.getYear(), t.getMonthValue(), t.getDayOfMonth());
        return String.format("%04d/%02d/%02d", j[0], j[1], j[2]);
    }

    String clock() { ZonedDateTime t = now(); return String.format("%02d:%02d", t.getHour(), t.getMinute()); }

    /** Gregorian to Jalali (Persian) date, the usual 33-year-cycle arithmetic. */
    static int[] jalali(int gy, int gm, int gd) {
        int[] sum = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + sum[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) { jy += (days - 1) / 365; days = (days - 1) % 365; }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return new int[] {(int) jy, (int) jm, (int) jd};
    }

    // ---- data helpers ----
    private JSONArray arr(String key) throws Exception {
        if (!db.has(key)) db.put(key, new JSONArray());
        return db.getJSONArray(key);
    }

    private List<JSONObject> list(String key) throws Exception {
        JSONArray a = arr(key);
        List<JSONObject> r = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) r.add(a.getJSONObject(i));
        return r;
    }

    private List<JSONObject> where(String key, String field, String value) throws Exception {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : list(key)) if (o.optString(field).equals(value)) r.add(o);
        return r;
    }

    private JSONObject find(String key, String field, String value) throws Exception {
        List<JSONObject> r = where(key, field, value);
        return r.isEmpty() ? null : r.get(0);
    }

    private int nextId(String key, String field) throws Exception {
        int max = 0;
        for (JSONObject o : list(key)) max = Math.max(max, (int) o.optDouble(field, 0));
        return max + 1;
    }

    private static JSONArray json(List<JSONObject> l) { JSONArray a = new JSONArray(); for (JSONObject o : l) a.put(o); return a; }

    private static JSONObject copy(JSONObject o) throws Exception { return new JSONObject(o.toString()); }

    private static JSONObject state(String s) throws Exception { return new JSONObject().put("State", s); }

    /** Persian/Arabic digits to Latin, trimmed. */
    private static String latin(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.trim().toCharArray())
            b.append(c >= '\u06F0' && c <= '\u06F9' ? (char) ('0' + c - '\u06F0') : c >= '\u0660' && c <= '\u0669' ? (char) ('0' + c - '\u0660') : c);
        return b.toString();
    }

    String smsCode(String number) { synchronized (this) { return smsCodes.get(latin(number)); } }

    /** The push token the user last sent (Profile/UpdateUserToken), for tests; null for an unknown user. */
    synchronized String token(String uid) throws Exception { JSONObject u = user(uid); return u == null ? null : u.optString("token"); }

    // ---- shops ----
    private JSONObject shopOut(JSONObject s) throws Exception {
        JSONObject o = copy(s);
        o.remove("closedToday");
        o.put("work", s.get("work").toString()); // the app reads work and newpeyk as JSON text
        o.put("newpeyk", s.get("newpeyk").toString());
        return o;
    }

    /** The app's own rule (code._tatil): is the "start.end" range closed at hour h. */
    private static boolean closedRange(String r, int h) {
        String[] a = r.trim().split("\\.");
        int start = (int) Double.parseDouble(a[0]), end = (int) Double.parseDouble(a[1]);
        if (end >= 12) return !(h >= start && h < end);
        if (h >= 12) return h < start;
        return h >= end && h < start;
    }

    boolean isOpen(JSONObject shop) throws Exception {
        if (shop.optString("st").equals("0")) return false;
        String day = shop.getJSONObject("work").optString(dayNumber(), "0.0-0.0").replace('_', '-');
        if (day.equals("0.0-0.0")) return false;
        String[] a = day.split("-");
        int h = now().getHour();
        if (a[1].equals("0.0")) return !closedRange(a[0], h);
        if (a[0].equals("0.0")) return !closedRange(a[1], h);
        return !(closedRange(a[0], h) && closedRange(a[1], h));
    }

    private JSONObject shop(String id) throws Exception {
        for (JSONObject s : list("Shops")) if (s.optInt("Num") == (int) parse(id)) return s;
        return null;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static double parse(String s) { try { return Double.parseDouble(latin(s)); } catch (Exception e) { return -1; } }

    // ---- users ----
    private JSONObject user(String id) throws Exception { return id == null || id.isEmpty() ? null : find("Users", "ID", id); }

    private JSONObject profileOut(JSONObject u) throws Exception {
        JSONObject p = new JSONObject();
        for (String k : new String[] {"ID", "mobile", "alias", "family", "mail", "birthDate", "sex", "score", "etebar"}) p.put(k, u.get(k));
        return p;
    }

    private int deliverPrice(JSONObject addr) throws Exception {
        JSONObject city = find("Cities", "fa", addr.optString("city"));
        int price = city == null ? 0 : city.optInt("delivery");
        if (city != null)
            for (JSONObject r : where("Regions", "cityID", city.optString("Num")))
                if (r.optString("region").equals(addr.optString("region")))
                    for (JSONObject rp : list("RegionPrices"))
                        if (rp.optInt("startID") == r.optInt("Num") && rp.optInt("endID") == r.optInt("Num")) price = rp.optInt("price");
        return price;
    }

    private JSONArray addresses(String uid) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject ad : where("Addresses", "userID", uid)) {
            JSONObject o = copy(ad);
            o.remove("userID");
            o.put("DeliverPrice", deliverPrice(ad));
            a.put(o);
        }
        return a;
    }

    private void addScore(JSONObject user, JSONObject order) throws Exception {
        user.put("score", user.optInt("score") + order.optInt("pardakht") / 1000); // one point per 1000 toman
    }

    synchronized String page(String name) throws Exception {
        JSONObject pages = db.optJSONObject("Pages");
        return pages == null ? null : pages.optString(name, null);
    }

    /** Placeholder images exist only for the names the data holds (uploads are served as stored). */
    synchronized boolean knownImage(String rel) throws Exception {
        String[] p = rel.split("/", 2);
        if (p.length < 2 || p[1].isEmpty()) return false;
        String n = p[1];
        switch (p[0].toLowerCase()) {
            case "gram": return find("Grams", "image", n) != null;
            case "shops": return n.matches("(rest|bg)_.+") && find("Shops", "image", n.substring(n.indexOf('_') + 1)) != null;
            case "shop": return n.endsWith(".jpg") && find("Types", "type_ax", n.substring(0, n.length() - 4)) != null;
            case "menu": return find("Menu", "image", n) != null;
            case "slider": return find("Slider", "ax", n) != null;
            case "foods": return find("Foods", "cat_image", n) != null;
            case "club": return find("Club", "image", n) != null;
            case "push": return find("Elanat", "image", n) != null;
            default: return false;
        }
    }

    Path imageDir() { return imageDir; }

    private static final Set<String> ENCODED = Set.of("rest/sendcomment4ordering", "profile/savenewaddressunit", "rest/search",
            "order/registerfinalfaktor", "gram/addgram");

    // ---- the calls: POST <base>/<Controller>/<Action> ----
    /** Returns the reply JSON text, or null when there is no such Controller/Action. */
    synchronized String call(String controller, String action, Map<String, String> p, Map<String, byte[]> files, String base) throws Exception {
        String key = (controller + "/" + action).toLowerCase();
        // the app URL-encodes the texts of these calls itself, so they arrive encoded once more
        if (ENCODED.contains(key)) p.replaceAll((k, v) -> decode(v));
        String uid = p.getOrDefault("userID", p.getOrDefault("ID", ""));
        switch (key) {
            case "main/getstartdata": {
                // the shops of the city sent (its Persian name), every shop while none is chosen
                JSONObject city = find("Cities", "fa", p.getOrDefault("city", "").trim());
                JSONArray shops = new JSONArray();
                for (JSONObject s : city == null ? list("Shops") : where("Shops", "cityID", city.optString("Num"))) shops.put(shopOut(s));
                ZonedDateTime t = now();
                return new JSONObject().put("State", "Done").put("City", arr("Cities")).put("Region", arr("Regions"))
                        .put("RegionPrice", arr("RegionPrices")).put("Shops", shops).put("Types", arr("Types"))
                        .put("Slider", arr("Slider")).put("Foods", arr("Foods"))
                        .put("ServicePrice", db.optInt("ServicePrice")).put("FreePeykPrice", db.optInt("FreePeykPrice"))
                        .put("Date", today()).put("Hours", String.valueOf(t.getHour())).put("Minute", String.valueOf(t.getMinute()))
                        .put("DayNumber", dayNumber()).put("Agreement", base + "pages/agreement").put("BashgahAbout", base + "pages/club")
                        .toString();
            }
            case "login/newuserlogininformation": {
                String number = latin(p.getOrDefault("Number", ""));
                if (!number.matches("09\\d{9}")) return state("Error").put("Message", "invalid number").toString();
                String code = String.format("%04d", rnd.nextInt(10000));
                smsCodes.put(number, code);
                System.out.println("SMS to " + number + ": code " + code);
                return state("Done").toString();
            }
            case "login/userchecklogincodewithnumber": {
                String number = latin(p.getOrDefault("Number", ""));
                String code = smsCodes.get(number);
                if (code == null || !code.equals(latin(p.getOrDefault("SMS", "")))) return state("Wrong").toString();
                smsCodes.remove(number);
                JSONObject u = find("Users", "mobile", number);
                if (u == null) {
                    u = new JSONObject().put("ID", String.valueOf(nextId("Users", "ID"))).put("mobile", number).put("alias", "")
                            .put("family", "").put("mail", "").put("birthDate", "").put("sex", "0").put("score", 0).put("etebar", 0).put("token", "");
                    arr("Users").put(u);
                }
                u.put("ver", p.getOrDefault("ver", "")).put("sdk", p.getOrDefault("sdk", ""));
                return state("Done").put("ID", u.getString("ID")).put("Alias", u.optString("alias")).put("Family", u.optString("family")).toString();
            }
            case "profile/saveprofileinfo": {
                JSONObject u = user(uid);
                if (u == null) return state("Error").toString();
                for (String[] k : new String[][] {{"alias", "alias"}, {"family", "family"}, {"sex", "sex"}, {"birthDate", "birthDate"}, {"mail", "mail"}})
                    if (p.containsKey(k[0])) u.put(k[1], p.get(k[0]).trim());
                return state("Done").put("Profile", profileOut(u)).toString();
            }
            case "profile/getuserdata": {
                JSONObject u = user(uid);
                if (u == null) return state("Error").toString();
                JSONArray peyk = new JSONArray();
                JSONArray hours = arr("PeykHours");
                for (int h = 0; h < 24; h++) peyk.put(new JSONObject().put("price", hours.optInt(h)));
                return state("Done").put("Profile", profileOut(u)).put("Addresses", addresses(uid)).put("Peyk", peyk).toString();
            }
            case "profile/savenewaddressunit": {
                JSONObject u = user(uid);
                String loc = latin(p.getOrDefault("location", ""));
                if (u == null || !loc.matches("-?[0-9.]+,-?[0-9.]+")) return state("Error").toString();
                arr("Addresses").put(new JSONObject().put("ID", nextId("Addresses", "ID")).put("userID", uid)
                        .put("title", p.getOrDefault("title", "").trim()).put("address", p.getOrDefault("address", "").trim())
                        .put("city", p.getOrDefault("city", "").trim()).put("region", p.getOrDefault("region", "").trim()).put("location", loc)
                        .put("complex", "1".equals(p.get("apartmant")) ? "1" : "0"));
                return state("Done").put("Addresses", addresses(uid)).toString();
            }
            case "profile/deleteaddress": {
                String owner = p.getOrDefault("userID", "");
                JSONArray a = arr("Addresses");
                for (int i = 0; i < a.length(); i++) {
                    JSONObject ad = a.getJSONObject(i);
                    if (ad.optString("ID").equals(latin(p.getOrDefault("ID", ""))) && ad.optString("userID").equals(owner)) {
                        a.remove(i);
                        return state("Done").put("Addresses", addresses(owner)).toString();
                    }
                }
                return state("Error").toString();
            }
            case "profile/updateusertoken": {
                JSONObject u = user(uid);
                if (u == null) return state("Error").toString();
                u.put("token", p.getOrDefault("token", ""));
                return state("Done").toString();
            }
            case "rest/checkrest": {
                JSONObject s = shop(p.getOrDefault("Num", ""));
                JSONObject r = s == null ? new JSONObject().put("st", "0").put("work", "{}").put("isExpress", "0")
                        : new JSONObject().put("Num", s.optInt("Num")).put("alias", s.optString("alias")).put("st", s.optString("st"))
                        .put("work", s.get("work").toString()).put("isExpress", s.optString("isExpress"));
                return new JSONObject().put("Rest", r).put("Time", String.valueOf(now().getHour())).put("Minute", String.valueOf(now().getMinute())).toString();
            }
            case "rest/search": {
                JSONObject city = find("Cities", "fa", p.getOrDefault("city", "").trim());
                String q = p.getOrDefault("strSearch", "").trim();
                JSONArray found = new JSONArray();
                if (city != null && !q.isEmpty())
                    for (JSONObject s : where("Shops", "cityID", city.optString("Num")))
                        for (JSONObject m : where("Menu", "shopID", s.optString("Num")))
                            if (m.optString("title").contains(q) || m.optString("content").contains(q)) found.put(m);
                return new JSONObject().put("Search", found).toString();
            }
            case "rest/getmenu": {
                String sid = String.valueOf((int) parse(p.getOrDefault("shopID", "")));
                List<JSONObject> cats = where("Cats", "shopID", sid);
                cats.sort((a, b) -> a.optInt("catSort") - b.optInt("catSort"));
                List<JSONObject> subs = new ArrayList<>();
                for (JSONObject c : cats) subs.addAll(where("SubCats", "catID", c.optString("Num")));
                return new JSONObject().put("Menu", json(where("Menu", "shopID", sid))).put("Cats", json(cats)).put("SubCats", json(subs)).toString();
            }
            case "rest/getcomments": {
                List<JSONObject> l = where("Comments", "shopID", String.valueOf((int) parse(p.getOrDefault("shopID", ""))));
                Collections.reverse(l);
                return new JSONObject().put("data", json(l)).toString();
            }
            case "rest/sendcomment4ordering": {
                JSONObject s = shop(p.getOrDefault("shopID", ""));
                int star = (int) parse(p.getOrDefault("star", ""));
                if (s == null || star < 1 || star > 5 || p.getOrDefault("pm", "").trim().isEmpty()) return state("Error").toString();
                JSONObject order = find("Orders", "code", p.getOrDefault("orderID", "-"));
                String items = "";
                if (order != null) {
                    List<String> names = new ArrayList<>();
                    JSONArray it = order.getJSONArray("items");
                    for (int i = 0; i < it.length(); i++) names.add(it.getJSONObject(i).optString("des"));
                    items = String.join("#", names); // actcomments splits the chips on "#"
                    order.put("comment", 2);
                }
                arr("Comments").put(new JSONObject().put("shopID", s.optInt("Num")).put("userID", p.getOrDefault("userID", ""))
                        .put("alias", p.getOrDefault("alias", "")).put("pm", p.get("pm").trim()).put("star", star)
                        .put("keifiat", Math.max(0, (int) parse(p.getOrDefault("keifiat", "0")))).put("bastebandi", Math.max(0, (int) parse(p.getOrDefault("bastebandi", "0"))))
                        .put("answer", "").put("date", today()).put("st_shop", 0).put("answer_shop", "").put("items", items).put("suggest", star >= 4 ? "1" : "0"));
                s.put("star", s.optInt("star") + star).put("stars", s.optInt("stars") + 1);
                return state("Done").toString();
            }
            case "order/checkcopen": {
                JSONObject c = coupon(p.getOrDefault("copon", ""));
                JSONArray info = new JSONArray();
                if (c != null && !used(c, uid))
                    info.put(new JSONObject().put("shopID", c.optString("shopID")).put("userID", c.optString("userID")).put("darsad", c.optInt("darsad"))
                            .put("kaf", c.optInt("kaf")).put("saghf", c.optInt("saghf")).put("copon", c.optString("copon")));
                return new JSONObject().put("info", info).toString();
            }
            case "order/getmycopons": {
                JSONArray data = new JSONArray();
                for (JSONObject c : list("Coupons"))
                    if (c.optString("userID").isEmpty() || c.optString("userID").equals(uid)) {
                        JSONObject o = copy(c);
                        o.remove("usedBy");
                        data.put(o.put("used", used(c, uid) ? "1" : "0"));
                    }
                return new JSONObject().put("data", data).toString();
            }
            case "order/registerfinalfaktor": return register(p);
            case "order/getallmyorders": {
                List<JSONObject> l = where("Orders", "userID", uid);
                Collections.reverse(l);
                JSONArray a = new JSONArray();
                // the app shows deliver as the delivery and adds it to pardakht: with the service fee, as its final page did
                for (JSONObject o : l) { JSONObject c = copy(o); c.remove("items"); a.put(c.put("deliver", o.optInt("deliver") + o.optInt("service"))); }
                return new JSONObject().put("MyOrders", a).toString();
            }
            case "order/getsabaditems": {
                JSONObject o = find("Orders", "code", p.getOrDefault("code", ""));
                return new JSONObject().put("Details", o == null ? new JSONArray() : o.getJSONArray("items")).toString();
            }
            case "order/setstate": { // the shop's side (not called by the app): moves an order on; never to paid (1)
                JSONObject o = find("Orders", "code", p.getOrDefault("code", ""));
                int st = (int) parse(p.getOrDefault("st", ""));
                if (o == null || !p.containsKey("st") || st < -1 || st > 5 || st == 1) return state("Error").toString();
                o.put("st", st);
                return state("Done").toString();
            }
            case "etebar/getscore": {
                JSONObject u = user(uid);
                List<JSONObject> h = where("ScoreHistory", "userID", uid);
                Collections.reverse(h);
                JSONArray hist = new JSONArray();
                for (JSONObject o : h) { JSONObject c = copy(o); c.remove("userID"); hist.put(c); }
                return new JSONObject().put("Score", arr("Club")).put("History", hist).put("MyScore", u == null ? 0 : u.optInt("score")).toString();
            }
            case "etebar/changescore": {
                JSONObject u = user(uid);
                JSONObject card = find("Club", "id", latin(p.getOrDefault("ID", "")));
                if (u == null || card == null) return state("Error").toString();
                if (u.optInt("score") < card.optInt("scores")) return state("LowScore").put("Score", u.optInt("score")).toString();
                u.put("score", u.optInt("score") - card.optInt("scores"));
                String code;
                do code = "CLUB" + (10000 + rnd.nextInt(90000)); while (coupon(code) != null);
                arr("Coupons").put(new JSONObject().put("copon", code).put("userID", uid).put("shopID", "").put("darsad", card.optInt("darsad"))
                        .put("kaf", 0).put("saghf", card.optInt("saghf")).put("date", today()));
                arr("ScoreHistory").put(new JSONObject().put("userID", uid).put("copon", card.optInt("darsad")).put("score", card.optInt("scores"))
                        .put("date", today()).put("clock", clock()));
                return state("Done").put("Copon", code).put("Score", u.optInt("score")).toString();
            }
            case "gram/getallmygram": return grams(where("Grams", "userID", uid), uid);
            case "gram/getallgram": return grams(list("Grams"), uid);
            case "gram/setfav": {
                JSONObject g = find("Grams", "ID", latin(p.getOrDefault("gramID", "")));
                if (g == null || user(uid) == null) return state("Error").toString();
                JSONArray likes = g.optJSONArray("likes");
                if (likes == null) g.put("likes", likes = new JSONArray());
                boolean fav = true;
                for (int i = 0; i < likes.length(); i++) if (likes.optString(i).equals(uid)) { likes.remove(i); fav = false; break; }
                if (fav) likes.put(uid);
                return state("Done").put("fav", likes.length()).put("isFav", fav ? "1" : "0").toString();
            }
            case "gram/addgram": {
                JSONObject u = user(uid);
                byte[] img = files.get("uploaded_file");
                if (u == null || img == null || img.length == 0) return state("Error").toString();
                int id = nextId("Grams", "ID");
                String name = p.getOrDefault("FileName", "").replaceAll("[^A-Za-z0-9_-]", "");
                name = (name.isEmpty() ? "g" + id : name) + ".jpg";
                Files.createDirectories(imageDir.resolve("Gram"));
                Files.write(imageDir.resolve("Gram").resolve(name), img);
                JSONObject order = find("Orders", "code", p.getOrDefault("orderID", ""));
                List<String> foods = new ArrayList<>();
                if (order != null) {
                    JSONArray it = order.getJSONArray("items");
                    for (int i = 0; i < it.length(); i++) foods.add(it.getJSONObject(i).optString("des"));
                    order.put("gram", "1");
                }
                arr("Grams").put(new JSONObject().put("ID", String.valueOf(id)).put("userID", uid)
                        .put("alias", (u.optString("alias") + " " + u.optString("family")).trim()).put("content", p.getOrDefault("pm", "").trim())
                        .put("answer", "").put("time", today()).put("image", name).put("shop", p.getOrDefault("shopName", ""))
                        .put("shopID", p.getOrDefault("shopID", "")).put("foods", String.join("#", foods)).put("likes", new JSONArray()));
                return state("Done").put("ID", String.valueOf(id)).toString();
            }
            case "support/answer": { // support's side (not called by the app, for tests): a message to the user
                if (user(uid) == null || p.getOrDefault("pm", "").trim().isEmpty()) return state("Error").toString();
                arr("Messages").put(new JSONObject().put("userID", uid).put("pm", p.get("pm").trim()).put("date", today()).put("clock", clock()).put("isAdmin", "1"));
                return state("Done").toString();
            }
            case "support/getmessages":
                return new JSONObject().put("data", messages(uid)).toString();
            case "support/getelanat":
                return new JSONObject().put("data", arr("Elanat")).toString();
            default:
                return null;
        }
    }

    private JSONArray messages(String uid) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject m : where("Messages", "userID", uid)) { JSONObject c = copy(m); c.remove("userID"); a.put(c); }
        return a;
    }

    private String grams(List<JSONObject> l, String uid) throws Exception {
        JSONArray a = new JSONArray();
        for (int i = l.size() - 1; i >= 0; i--) {
            JSONObject g = l.get(i), o = copy(g);
            JSONArray likes = g.optJSONArray("likes");
            boolean fav = false;
            for (int k = 0; likes != null && k < likes.length(); k++) fav |= likes.optString(k).equals(uid);
            o.remove("likes");
            o.remove("userID");
            a.put(o.put("fav", likes == null ? 0 : likes.length()).put("isFav", fav ? "1" : "0"));
        }
        return new JSONObject().put("data", a).toString();
    }

    private JSONObject coupon(String code) throws Exception {
        for (JSONObject c : list("Coupons")) if (c.optString("copon").equalsIgnoreCase(code.trim())) return c;
        return null;
    }

    private static boolean used(JSONObject c, String uid) {
        JSONArray by = c.optJSONArray("usedBy");
        for (int i = 0; by != null && i < by.length(); i++) if (by.optString(i).equals(uid)) return true;
        return false;
    }

    private String register(Map<String, String> p) throws Exception {
        JSONArray items = new JSONArray(p.getOrDefault("Items", "[]"));
        JSONObject info = new JSONObject(p.getOrDefault("Info", "{}"));
        String uid = info.optString("userID");
        JSONObject u = user(uid);
        if (u == null || items.length() == 0) return state("Error").put("Message", "unknown user or empty basket").toString();
        JSONObject s = shop(info.optString("shopID"));
        boolean pre = info.optInt("preorder") == 1;
        // a reply without "State" tells the app the shop is closed
        if (s == null || s.optString("st").equals("0") || (!pre && !isOpen(s))) return new JSONObject().put("Rest", "closed").toString();
        JSONObject c = null;
        if (!info.optString("copon").isEmpty()) {
            c = coupon(info.optString("copon"));
            if (c == null || used(c, uid)) return state("CoponError").toString();
        }
        String code = String.valueOf(Math.max(100001, nextId("Orders", "code")));
        JSONArray lines = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (it.optInt("tedad") > 0) lines.put(it);
        }
        int pardakht = info.optInt("pardakht"), deliver = (int) info.optDouble("deliver", 0), service = info.optInt("service");
        JSONObject o = new JSONObject().put("code", code).put("userID", uid).put("shopID", s.optInt("Num")).put("shop", s.optString("alias"))
                .put("mablagh", info.optInt("mablagh")).put("takhfif", info.optInt("takhfif")).put("copon_takhfif", info.optInt("copon_takhfif"))
                .put("pardakht", pardakht).put("deliver", deliver).put("service", service).put("shenase", "").put("st", 0)
                .put("date", today()).put("clock", clock()).put("comment", 0).put("gram", "0").put("hozoori", "1".equals(info.optString("hozoori")) ? "1" : "0")
                .put("address", info.optString("address")).put("loc", info.optString("loc")).put("info", info.optString("info"))
                .put("alias", info.optString("alias")).put("mobile", info.optString("mobile")).put("copon", info.optString("copon"))
                .put("preorder", pre ? 1 : 0).put("predate", info.optString("predate")).put("preclock", info.optString("preclock")).put("items", lines);
        if ("1".equals(p.get("PayEtebari"))) {
            int due = pardakht + deliver + service;
            if (u.optInt("etebar") < due) return state("LowCredit").toString();
            u.put("etebar", u.optInt("etebar") - due);
            o.put("st", 1).put("shenase", "ETB" + code);
            addScore(u, o);
        }
        if (c != null) {
            if (!c.has("usedBy")) c.put("usedBy", new JSONArray());
            c.getJSONArray("usedBy").put(uid);
        }
        arr("Orders").put(o);
        return state("Done").put("Code", code).toString();
    }
}
