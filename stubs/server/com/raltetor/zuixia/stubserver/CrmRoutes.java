// Stand-in for the app's backend, for local runs and tests: customers, their settings, areas and routes.
package com.raltetor.zuixia.stubserver;

import static com.raltetor.zuixia.stubserver.Store.any;
import static com.raltetor.zuixia.stubserver.Store.b;
import static com.raltetor.zuixia.stubserver.Store.blank;
import static com.raltetor.zuixia.stubserver.Store.d;
import static com.raltetor.zuixia.stubserver.Store.i;
import static com.raltetor.zuixia.stubserver.Store.matches;
import static com.raltetor.zuixia.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raltetor.zuixia.stubserver.StubServer.ApiError;
import com.raltetor.zuixia.stubserver.StubServer.Req;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** /customer/*, /customerLevel, /customerChannel, /fundLevel, /sysStagedData (area tree), /route. */
final class CrmRoutes {
    /** With "nearby" and a position, customers farther than this are left out and the rest sorted by distance. */
    static final double NEARBY_METERS = 10_000;

    private final Store st;

    CrmRoutes(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.post("/customer/getByConditions", this::search);
        s.post("/customer/getById", this::detail);
        s.post("/customer/create", this::create);
        s.post("/customer/updateById", this::update);
        s.get("/customerLevel/getByType", r -> st.rows("customerLevels", r.ctx().companyId).stream()
                .filter(l -> any(r.q("customerType")) || r.q("customerType").equals(s(l, "customerType")))
                .collect(Collectors.toList()));
        s.get("/customerChannel/getAll", r -> st.rows("channels", r.ctx().companyId));
        s.get("/fundLevel/getAll", r -> st.rows("fundLevels", r.ctx().companyId));
        s.post("/sysStagedData/getByType", r -> tree(st.rows("areas", r.ctx().companyId), null));
        s.post("/route/getAll", this::routes);
    }

    /** CustomerChoiceBean → CustomerListBean {total, list:[CustomerDetail], pageNum, ...}, newest first. */
    private Object search(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject q = r.body;
        Double lat = d(q, "latitude"), lon = d(q, "longitude");
        boolean nearby = Boolean.TRUE.equals(b(q, "nearby")) && lat != null && lon != null;
        Boolean teamwork = b(q, "teamwork");
        List<JsonObject> rows = st.rows("customers", ctx.companyId).stream()
                .filter(c -> matches(c, "type", s(q, "type")) && matches(c, "customerLevelId", s(q, "customerLevelId"))
                        && matches(c, "channelId", s(q, "channelId")) && matches(c, "fundLevelId", s(q, "fundLevelId"))
                        && matches(c, "superId", s(q, "superId")) && matches(c, "salerId", s(q, "saleId"))
                        && matches(c, "routeId", s(q, "routeId")) && st.inArea(i(c, "areaId"), i(q, "manageAreaId"))
                        && (teamwork == null || teamwork.equals(Boolean.TRUE.equals(b(c, "teamwork"))))
                        && Store.keyword(s(q, "userName"), s(c, "userName")) && Store.keyword(s(q, "tellPhone"), s(c, "tellPhone"))
                        && Store.keyword(s(q, "queryKeywords"), s(c, "userName"), s(c, "contacts"), s(c, "tellPhone"),
                        s(c, "address"), s(c, "terminalAddress")))
                .filter(c -> !nearby || Store.meters(lat, lon, d(c, "latitude"), d(c, "longitude")) != null
                        && Store.meters(lat, lon, d(c, "latitude"), d(c, "longitude")) <= NEARBY_METERS)
                .sorted(nearby ? Comparator.comparingDouble(c -> Store.meters(lat, lon, d(c, "latitude"), d(c, "longitude")))
                        : Comparator.comparing((JsonObject c) -> -i(c, "id")))
                .map(c -> st.customerJson(c, lat, lon))
                .collect(Collectors.toList());
        return Store.page(rows, i(q, "pageNo"), i(q, "pageSize"));
    }

    /** CustomerDetailRequest {id, latitude, longitude} → CustomerDetail. */
    private Object detail(Req r) {
        return st.customerJson(st.own(r.ctx(), "customers", i(r.body, "id"), "客户"), d(r.body, "latitude"), d(r.body, "longitude"));
    }

    /** CustomerCreateBean → true. Stored under CustomerDetail's names (levelId → customerLevelId). */
    private Object create(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject c = writable(ctx, r.body);
        String type = s(c, "type");
        if (!"TERMINAL_SHOP".equals(type) && !"PROXY".equals(type)) throw new ApiError(Store.BAD_REQUEST, "客户类型错误");
        if (blank(s(c, "userName"))) throw new ApiError(Store.BAD_REQUEST, "PROXY".equals(type) ? "请输入经销商名称" : "请输入门店名称");
        if (blank(s(c, "tellPhone"))) throw new ApiError(Store.BAD_REQUEST, "请输入联系电话");
        c.addProperty("companyId", ctx.companyId);
        c.addProperty("createTime", Store.now());
        if (!c.has("pictures")) c.add("pictures", new JsonArray());
        return st.insert("customers", c) != null;
    }

    /** CustomerUpdateRequest → true. Only the fields sent change (absent pictures stay as they were). */
    private Object update(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject c = st.own(ctx, "customers", i(r.body, "id"), "客户");
        JsonObject changes = writable(ctx, r.body);
        changes.keySet().forEach(k -> c.add(k, changes.get(k)));
        return true;
    }

    /** The body's non-null fields under the stored names, pictures normalised, references checked. */
    private JsonObject writable(Store.Ctx ctx, JsonObject body) {
        JsonObject c = new JsonObject();
        for (String k : body.keySet()) {
            if (body.get(k).isJsonNull() || List.of("id", "companyId", "located").contains(k)) continue;
            String key = k.equals("levelId") ? "customerLevelId" : k;
            c.add(key, key.equals("pictures") ? Store.pictures(body.get(k)) : body.get(k));
        }
        String[][] refs = {{"customerLevelId", "customerLevels", "客户等级"}, {"channelId", "channels", "渠道"},
                {"fundLevelId", "fundLevels", "资金等级"}, {"areaId", "areas", "区域"}, {"routeId", "routes", "路线"},
                {"superId", "customers", "上级经销商"}};
        for (String[] ref : refs) if (i(c, ref[0]) != null) st.own(ctx, ref[1], i(c, ref[0]), ref[2]);
        if (i(c, "salerId") != null && st.membership(i(c, "salerId"), ctx.companyId) == null) {
            throw new ApiError(Store.NOT_FOUND, "业务员不存在");
        }
        return c;
    }

    /** The area tree as [TreeMenu {id, code, name, parentCode, level, type, expand, isDelete, permissionsCode, childCategoryList}]. */
    private static JsonArray tree(List<JsonObject> areas, String parentCode) {
        JsonArray out = new JsonArray();
        for (JsonObject a : areas) {
            if (blank(parentCode) ? !blank(s(a, "parentCode")) : !parentCode.equals(s(a, "parentCode"))) continue;
            JsonObject o = a.deepCopy();
            o.remove("companyId");
            o.addProperty("type", "AREA");
            o.addProperty("expand", false);
            o.addProperty("isDelete", 0);
            o.addProperty("permissionsCode", s(a, "code"));
            o.add("childCategoryList", tree(areas, s(a, "code")));
            out.add(o);
        }
        return out;
    }

    /** ChooseRouteRequest {areaId, isLoopPlanned} → [ChooseRoute {id, name, customerCount, areaId, areaName, isLoopPlanned}]. */
    private Object routes(Req r) {
        return st.rows("routes", r.ctx().companyId).stream()
                .filter(x -> st.inArea(i(x, "areaId"), i(r.body, "areaId")) && matches(x, "isLoopPlanned", s(r.body, "isLoopPlanned")))
                .map(x -> {
                    JsonObject o = x.deepCopy();
                    o.addProperty("areaName", st.nameOf("areas", i(x, "areaId"), "name"));
                    o.addProperty("customerCount", st.rows("customers", c -> i(x, "id").equals(i(c, "routeId"))).size());
                    return o;
                })
                .collect(Collectors.toList());
    }
}
