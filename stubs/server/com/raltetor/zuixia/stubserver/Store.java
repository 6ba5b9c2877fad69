// Stand-in for the app's backend, for local runs and tests: the in-memory state and its seed.
package com.raltetor.zuixia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltetor.zuixia.stubserver.StubServer.ApiError;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Tables of JSON rows (id → row) loaded from seed.json beside this class. Rows keep the app's model
 * field names; names of referenced rows, distances and "days since" are derived when answering.
 * Tables: users, companies, members (user in company: roleCode, primary, status, isSaler, nickName,
 * manageAreaId), customerLevels, channels, fundLevels, areas, routes, categories, goods, warehouses,
 * customers, visitSteps, visitPlans, visitRecords, orders. In the seed, "daysAgo" (+ "time", "arrival",
 * "leave") stands for dates relative to today, and picture names for generated images at /file/NAME.
 */
public final class Store {
    public static final int NOT_LOGIN = 10030002, NOT_FOUND = 10000404, BAD_REQUEST = 10000001, STATE_CONFLICT = 10090001;
    public static final DateTimeFormatter YMD_HMS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Labels of the enum names the app sends and compares (its enums' code == name()). */
    public static final Map<String, String> LABELS = new HashMap<>();

    static {
        String[] pairs = {"PAY_AFTER_GOODS_REACH", "货到付款", "SETTLE_REGULARLY", "定期结算", "PAY_OFFLINE", "线下支付",
                "NO_INVOICE", "无需发票", "NORMAL_INVOICE", "普通发票", "SPECIAL_INVOICE", "专用发票",
                "WAITING_AUDIT", "待审核", "WAITING_PREPARE_GOODS", "待配货", "WAITING_SHIPPING_GOODS", "待发货",
                "WAITING_RECEIVE_GOODS", "待收货", "RECEIVED_GOODS", "已收货", "WAITING_RECEIVE_PAYMENT", "待收款",
                "PART_RECEIVE_PAYMENT", "部分收款", "ALL_RECEIVE_PAYMENT", "全部收款", "CANCELED", "已取消",
                "VISITING", "拜访中", "FINISH_VISIT", "已完成", "LOSE_VISIT", "失访",
                "VISIT_PLAN", "计划拜访", "VISIT_PLAN_LOOP", "循环拜访", "VISIT_TEMP", "临时拜访"};
        for (int k = 0; k < pairs.length; k += 2) LABELS.put(pairs[k], pairs[k + 1]);
    }

    /** The caller and the main company its state allows business calls in. */
    public static final class Ctx {
        public final int userId, companyId;

        Ctx(int userId, int companyId) {
            this.userId = userId;
            this.companyId = companyId;
        }
    }

    /** A file's bytes, served at /file/NAME. */
    public static final class Blob {
        public final byte[] bytes;
        public final String contentType;

        public Blob(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public final Map<String, Map<Integer, JsonObject>> tables = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, Blob> files = new LinkedHashMap<>();
    private String baseUrl;

    void load(String baseUrl) {
        this.baseUrl = baseUrl;
        tables.clear();
        tokens.clear();
        files.clear();
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonObject o : list(e.getValue().getAsJsonArray())) {
                if (o.has("daysAgo")) {
                    String day = day(i(o, "daysAgo"));
                    o.addProperty(o.has("time") ? "createTime" : "visitDate", o.has("time") ? day + " " + s(o, "time") : day);
                    if (o.has("arrival")) o.addProperty("arrivalTime", day + " " + s(o, "arrival") + ":00");
                    if (o.has("leave")) o.addProperty("leaveTime", day + " " + s(o, "leave") + ":00");
                    for (String k : new String[]{"daysAgo", "time", "arrival", "leave"}) o.remove(k);
                }
                if (o.has("pictures")) {
                    JsonArray pics = new JsonArray();
                    for (JsonElement p : o.getAsJsonArray("pictures")) {
                        files.put(p.getAsString(), new Blob(FileRoutes.png(p.getAsString().hashCode()), "image/png"));
                        pics.add(picture(fileUrl(p.getAsString())));
                    }
                    o.add("pictures", pics);
                }
                table(e.getKey()).put(i(o, "id"), o);
            }
        }
        for (JsonObject order : table("orders").values()) OrderRoutes.complete(this, order);
    }

    // ------------------------------------------------------------------ tables

    public Map<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public JsonObject get(String table, Integer id) {
        return id == null ? null : table(table).get(id);
    }

    /** The row if it belongs to the caller's company, else the refusal "WHAT不存在". */
    public JsonObject own(Ctx ctx, String table, Integer id, String what) {
        JsonObject o = get(table, id);
        if (o == null || (ctx != null && !Integer.valueOf(ctx.companyId).equals(i(o, "companyId")))) {
            throw new ApiError(NOT_FOUND, what + "不存在");
        }
        return o;
    }

    /** Adds the row under the next free id (also set on the row). */
    public JsonObject insert(String table, JsonObject row) {
        int id = table(table).keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        row.addProperty("id", id);
        table(table).put(id, row);
        return row;
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return table(table).values().stream().filter(filter).collect(Collectors.toList());
    }

    public List<JsonObject> rows(String table, int companyId) {
        return rows(table, o -> Integer.valueOf(companyId).equals(i(o, "companyId")));
    }

    /** A field of the row with that id, or null. */
    public String nameOf(String table, Integer id, String field) {
        return s(get(table, id), field);
    }

    // ------------------------------------------------------------------ accounts and companies

    public JsonObject userByToken(String token) {
        return token == null ? null : get("users", tokens.get(token));
    }

    public JsonObject userByLoginName(String loginName) {
        return rows("users", u -> loginName != null && loginName.trim().equals(s(u, "loginName"))).stream().findFirst().orElse(null);
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(user, "id"));
        return token;
    }

    public List<JsonObject> memberships(int userId) {
        return rows("members", m -> Integer.valueOf(userId).equals(i(m, "userId")));
    }

    public JsonObject membership(int userId, Integer companyId) {
        return memberships(userId).stream().filter(m -> companyId != null && companyId.equals(i(m, "companyId"))).findFirst().orElse(null);
    }

    public JsonObject primaryMembership(int userId) {
        return memberships(userId).stream().filter(m -> Boolean.TRUE.equals(b(m, "primary"))).findFirst().orElse(null);
    }

    /** The caller's main company, or the company-state refusal (10070001..4) the app knows. */
    public Ctx companyContext(JsonObject user) {
        int uid = i(user, "id");
        if (memberships(uid).isEmpty()) throw new ApiError(10070002, "您还未加入或创建公司");
        JsonObject m = primaryMembership(uid);
        if (m == null) throw new ApiError(10070003, "请先设置主公司");
        if ("WAIT_AUDIT".equals(s(m, "status"))) throw new ApiError(10070004, "主公司正在审核中");
        JsonObject c = own(null, "companies", i(m, "companyId"), "公司");
        if (Boolean.FALSE.equals(b(c, "valid"))) throw new ApiError(10070001, "主公司已失效");
        return new Ctx(uid, i(c, "id"));
    }

    /** model.login.User: id, token, loginName, userName, companyId, companyName, roleCode, manageAreaId, manageAreaName. */
    public JsonObject userJson(JsonObject user, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(user, "id"));
        o.addProperty("token", token);
        o.addProperty("loginName", s(user, "loginName"));
        o.addProperty("userName", s(user, "userName"));
        JsonObject m = primaryMembership(i(user, "id"));
        if (m != null) {
            o.addProperty("companyId", i(m, "companyId"));
            o.addProperty("companyName", nameOf("companies", i(m, "companyId"), "name"));
            o.addProperty("roleCode", s(m, "roleCode"));
            o.addProperty("manageAreaId", i(m, "manageAreaId"));
            o.addProperty("manageAreaName", nameOf("areas", i(m, "manageAreaId"), "name"));
        }
        return o;
    }

    /** A person's name in a company: the nickName there, else the account's userName. */
    public String personName(Integer userId, int companyId) {
        JsonObject m = userId == null ? null : membership(userId, companyId);
        return m != null && !blank(s(m, "nickName")) ? s(m, "nickName") : nameOf("users", userId, "userName");
    }

    // ------------------------------------------------------------------ shared views

    /** True when the area is the root or lies below it (areas link by parentCode → code). */
    public boolean inArea(Integer areaId, Integer rootId) {
        if (rootId == null) return true;
        JsonObject a = get("areas", areaId);
        for (int guard = 0; a != null && guard < 20; guard++) {
            if (rootId.equals(i(a, "id"))) return true;
            JsonObject child = a;
            a = rows("areas", x -> s(x, "code").equals(s(child, "parentCode")) && i(x, "companyId").equals(i(child, "companyId")))
                    .stream().findFirst().orElse(null);
        }
        return false;
    }

    /** model.crm.CustomerDetail, also each item of the customer list: the row plus derived names and values. */
    public JsonObject customerJson(JsonObject c, Double lat, Double lon) {
        JsonObject o = c.deepCopy();
        o.addProperty("customerLevelName", nameOf("customerLevels", i(c, "customerLevelId"), "customerLevelName"));
        o.addProperty("areaName", nameOf("areas", i(c, "areaId"), "name"));
        o.addProperty("manageAreaId", i(c, "areaId"));
        o.addProperty("channelName", nameOf("channels", i(c, "channelId"), "channelName"));
        o.addProperty("fundLevelName", nameOf("fundLevels", i(c, "fundLevelId"), "fundName"));
        o.addProperty("routeName", nameOf("routes", i(c, "routeId"), "name"));
        o.addProperty("routePlanned", i(c, "routeId") == null ? 0 : 1);
        o.addProperty("salerName", personName(i(c, "salerId"), i(c, "companyId")));
        o.addProperty("superName", nameOf("customers", i(c, "superId"), "userName"));
        o.addProperty("settleModeName", LABELS.get(s(c, "settleMode")));
        o.addProperty("invoiceTypeName", LABELS.get(s(c, "invoiceType")));
        if (s(c, "term") != null) o.addProperty("term", s(c, "term"));
        o.addProperty("located", d(c, "latitude") != null ? 1 : 0);
        o.addProperty("distance", distanceText(lat, lon, d(c, "latitude"), d(c, "longitude")));
        if (!o.has("pictures")) o.add("pictures", new JsonArray());
        Integer id = i(c, "id");
        String lastVisit = rows("visitRecords", r -> id.equals(i(r, "customerId")) && "FINISH_VISIT".equals(s(r, "visitStatus")))
                .stream().map(r -> s(r, "visitDate")).max(String::compareTo).orElse(null);
        String lastOrder = rows("orders", r -> id.equals(i(r, "customerId")) && !"CANCELED".equals(s(r, "orderStatus")))
                .stream().map(r -> s(r, "createTime")).max(String::compareTo).orElse(null);
        o.addProperty("lastVisitTime", lastVisit);
        o.addProperty("lastPlaceOrderTime", lastOrder);
        o.addProperty("notVisitDay", daysSince(lastVisit));
        o.addProperty("notPlaceOrderDay", daysSince(lastOrder));
        return o;
    }

    /** model.PageBean's fields: {pageNum, pageSize, total, pages, startRow, endRow, list}. */
    public static JsonObject page(List<JsonObject> rows, Integer pageNo, Integer pageSize) {
        int no = pageNo == null || pageNo < 1 ? 1 : pageNo, size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        int from = Math.min((no - 1) * size, rows.size()), to = Math.min(from + size, rows.size());
        JsonArray list = new JsonArray();
        rows.subList(from, to).forEach(list::add);
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", no);
        p.addProperty("pageSize", size);
        p.addProperty("total", rows.size());
        p.addProperty("pages", (rows.size() + size - 1) / size);
        p.addProperty("startRow", to > from ? from + 1 : 0);
        p.addProperty("endRow", to);
        p.add("list", list);
        return p;
    }

    public String fileUrl(String name) {
        return baseUrl + "/file/" + name;
    }

    /** The first picture of the row's "pictures", or null. */
    public static JsonElement firstPicture(JsonObject row) {
        JsonArray a = row != null && row.has("pictures") ? row.getAsJsonArray("pictures") : null;
        return a == null || a.size() == 0 ? null : a.get(0);
    }

    public static JsonObject picture(String url) {
        JsonObject p = new JsonObject();
        p.addProperty("imageName", url.substring(url.lastIndexOf('/') + 1));
        p.addProperty("imageUrl", url);
        return p;
    }

    /** Posted pictures as stored, [{imageName, imageUrl}] without entries lacking a URL; not an array → null. */
    public static JsonArray pictures(JsonElement posted) {
        if (posted == null || !posted.isJsonArray()) return null;
        JsonArray out = new JsonArray();
        for (JsonObject p : list(posted.getAsJsonArray())) if (!blank(s(p, "imageUrl"))) out.add(picture(s(p, "imageUrl")));
        return out;
    }

    // ------------------------------------------------------------------ small helpers

    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static Integer i(JsonObject o, String k) {
        BigDecimal v = number(o, k);
        return v == null ? null : v.intValue();
    }

    public static Double d(JsonObject o, String k) {
        BigDecimal v = number(o, k);
        return v == null ? null : v.doubleValue();
    }

    private static BigDecimal number(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return any(v) ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "参数错误: " + k);
        }
    }

    public static Boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return blank(v) || v.equals("null") ? null : v.equals("true") || v.equals("1");
    }

    public static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** A filter value that means "no filter": absent, "", "null", or an ALL/All entry. */
    public static boolean any(String v) {
        return blank(v) || v.equals("null") || v.equalsIgnoreCase("all");
    }

    /** The row's field equals the filter (numbers as numbers); a filter meaning "any" matches every row. */
    public static boolean matches(JsonObject row, String field, String filter) {
        if (any(filter)) return true;
        String v = s(row, field);
        try {
            return v != null && new BigDecimal(v).compareTo(new BigDecimal(filter)) == 0;
        } catch (NumberFormatException notNumbers) {
            return filter.equals(v);
        }
    }

    /** True when the keyword is blank or one of the texts contains it. */
    public static boolean keyword(String kw, String... texts) {
        if (blank(kw)) return true;
        for (String t : texts) if (t != null && t.contains(kw.trim())) return true;
        return false;
    }

    public static String now() {
        return LocalDateTime.now().format(YMD_HMS);
    }

    public static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(YMD);
    }

    public static Integer daysSince(String date) {
        return blank(date) ? null : (int) ChronoUnit.DAYS.between(LocalDate.parse(date.substring(0, 10), YMD), LocalDate.now());
    }

    /** Inside [start, end] ("yyyy-MM-dd[ HH:mm:ss]" texts); a date-only value or bound stands for its whole day. */
    public static boolean inRange(String value, String start, String end) {
        if (blank(start) && blank(end)) return true;
        if (blank(value)) return false;
        if (value.length() == 10) {
            return (blank(start) || value.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                    && (blank(end) || value.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
        }
        return (blank(start) || value.compareTo(start.length() == 10 ? start + " 00:00:00" : start) >= 0)
                && (blank(end) || value.compareTo(end.length() == 10 ? end + " 23:59:59" : end) <= 0);
    }

    /** Great-circle metres, or null when a point is unknown. */
    public static Double meters(Double lat1, Double lon1, Double lat2, Double lon2) {
        if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) return null;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** "850m" / "1.2km", or "" when a point is unknown. */
    public static String distanceText(Double lat1, Double lon1, Double lat2, Double lon2) {
        Double m = meters(lat1, lon1, lat2, lon2);
        return m == null ? "" : m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    /** Upper-case first pinyin letter of a name ("#" when unknown), for the saler index bar. */
    public static String pinyinInitial(String name) {
        String bounds = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝", letters = "ABCDEFGHJKLMNOPQRSTWXYZ";
        if (blank(name)) return "#";
        char c = name.trim().charAt(0);
        if (c < 128) return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        Collator col = Collator.getInstance(Locale.CHINA);
        for (int k = bounds.length() - 1; k >= 0; k--) {
            if (col.compare(String.valueOf(c), String.valueOf(bounds.charAt(k))) >= 0) return String.valueOf(letters.charAt(k));
        }
        return "#";
    }

    /** Copies fields: "name" keeps the name, "to=from" renames; an absent source gives null. */
    public static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            String[] n = k.split("=");
            JsonElement v = from == null ? null : from.get(n[n.length - 1]);
            to.add(n[0], v == null ? com.google.gson.JsonNull.INSTANCE : v.deepCopy());
        }
        return to;
    }

    public static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }
}
