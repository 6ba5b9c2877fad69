// Stand-in for the app's backend, for local runs and tests: visit plans, steps and records.
package com.raltetor.zuixia.stubserver;

import static com.raltetor.zuixia.stubserver.Store.LABELS;
import static com.raltetor.zuixia.stubserver.Store.any;
import static com.raltetor.zuixia.stubserver.Store.blank;
import static com.raltetor.zuixia.stubserver.Store.d;
import static com.raltetor.zuixia.stubserver.Store.i;
import static com.raltetor.zuixia.stubserver.Store.matches;
import static com.raltetor.zuixia.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raltetor.zuixia.stubserver.StubServer.ApiError;
import com.raltetor.zuixia.stubserver.StubServer.Req;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * /visitPlan/getByConditions, /visitSteps/*, /visitRecord/*. A plan (customerId, visitUserId, visitDate, visitPlanType,
 * visitStatus NOT_VISITED → VISITING → FINISH_VISIT, visitStepsId, visitRecordId) gets a record when the
 * visit starts; updates fill the record, and a final status (LOSE_VISIT or FINISH_VISIT) closes the plan.
 */
final class VisitRoutes {
    private final Store st;

    VisitRoutes(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.post("/visitPlan/getByConditions", this::plans);
        // ?id → VisitStepBean {id, stepName, customerType, photoNumber, isPhoto, isArriveClockIn, isLeaveClockIn, isOrders, isVisitRemark}
        s.post("/visitSteps/getById", r -> st.own(r.ctx(), "visitSteps", r.qInt("id"), "拜访步骤"));
        s.post("/visitRecord/create", this::create);
        s.post("/visitRecord/updateById", this::update);
        s.get("/visitRecord/getById", r -> recordJson(st.own(r.ctx(), "visitRecords", r.qInt("visitRecordId"), "拜访记录")));
        s.post("/visitRecord/getByConditions", this::records);
    }

    /** Customer filters shared by plans and records: type, level, channel, area (subtree), route, keyword. */
    private Predicate<JsonObject> customerFilter(JsonObject q, String levelKey, String channelKey) {
        return c -> c != null && matches(c, "type", s(q, "customerType")) && matches(c, "customerLevelId", s(q, levelKey))
                && matches(c, "channelId", s(q, channelKey)) && matches(c, "routeId", s(q, "routeId"))
                && st.inArea(i(c, "areaId"), i(q, "areaId"))
                && Store.keyword(s(q, "queryKeywords"), s(c, "userName"), s(c, "contacts"), s(c, "address"), s(c, "tellPhone"));
    }

    /** VisitPlanChoiceBean → VisitPlanListBean {planNumber, finishNumber, tempNumber, visitPlans:{list:[VisitItem], total...}}. */
    private Object plans(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject q = r.body;
        Double lat = d(q, "latitude"), lon = d(q, "longitude");
        Predicate<JsonObject> customers = customerFilter(q, "levelId", "channelId");
        List<JsonObject> inScope = st.rows("visitPlans", ctx.companyId).stream()
                .filter(p -> matches(p, "visitUserId", s(q, "visitUserId")))
                .filter(p -> Store.inRange(s(p, "visitDate"), s(q, "visitStartTime"), s(q, "visitEndTime")))
                .filter(p -> customers.test(st.get("customers", i(p, "customerId"))))
                .collect(Collectors.toList());
        Comparator<JsonObject> order = lat != null && lon != null
                ? Comparator.comparingDouble(p -> distanceOr(st.get("customers", i(p, "customerId")), lat, lon))
                : Comparator.comparing((JsonObject p) -> s(p, "visitDate")).reversed().thenComparing(p -> i(p, "id"));
        List<JsonObject> rows = inScope.stream()
                .filter(p -> matches(p, "visitStatus", s(q, "visitStatus")))
                .sorted(order)
                .map(p -> planItem(p, lat, lon))
                .collect(Collectors.toList());
        JsonObject out = new JsonObject();
        out.addProperty("planNumber", inScope.stream().filter(p -> !"VISIT_TEMP".equals(s(p, "visitPlanType"))).count());
        out.addProperty("finishNumber", inScope.stream().filter(p -> "FINISH_VISIT".equals(s(p, "visitStatus"))).count());
        out.addProperty("tempNumber", inScope.stream().filter(p -> "VISIT_TEMP".equals(s(p, "visitPlanType"))).count());
        out.add("visitPlans", Store.page(rows, i(q, "pageNo"), i(q, "pageSize")));
        return out;
    }

    private static double distanceOr(JsonObject c, Double lat, Double lon) {
        Double m = Store.meters(lat, lon, d(c, "latitude"), d(c, "longitude"));
        return m == null ? Double.MAX_VALUE : m;
    }

    /** VisitItem: the plan plus its customer's fields (customerCompanyName, customerAddress, picture, latitude...). */
    private JsonObject planItem(JsonObject p, Double lat, Double lon) {
        JsonObject c = st.customerJson(st.get("customers", i(p, "customerId")), lat, lon);
        JsonObject o = p.deepCopy();
        Store.copy(o, c, "visitCustomerId=id", "customerCompanyName=userName", "contacts", "customerCell=tellPhone",
                "customerLevel=customerLevelId", "customerAddress=address", "customerType=type", "customerAreaName=areaName",
                "areaId", "routeName", "latitude", "longitude", "distance", "notVisitDay", "notPlaceOrderDay");
        o.add("picture", Store.firstPicture(c));
        o.addProperty("visitPlanTypeName", LABELS.get(s(p, "visitPlanType")));
        o.addProperty("visitUserName", st.personName(i(p, "visitUserId"), i(p, "companyId")));
        o.addProperty("isPlanned", !"VISIT_TEMP".equals(s(p, "visitPlanType")));
        if (i(p, "visitRecordId") == null) o.addProperty("visitRecordId", -1);
        return o;
    }

    private JsonObject plan(Store.Ctx ctx, Integer id) {
        return st.own(ctx, "visitPlans", id, "拜访计划");
    }

    /** VisitRecordCreate {areaId, customerId, salerId, visitPlanId, visitType} → true; plan → VISITING with its visitRecordId. */
    private Object create(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject p = plan(ctx, i(r.body, "visitPlanId"));
        if ("FINISH_VISIT".equals(s(p, "visitStatus"))) throw new ApiError(Store.STATE_CONFLICT, "该拜访已完成");
        if (st.get("visitRecords", i(p, "visitRecordId")) == null) startRecord(p, i(r.body, "salerId") == null ? ctx.userId : i(r.body, "salerId"));
        return true;
    }

    private JsonObject startRecord(JsonObject p, int salerId) {
        JsonObject rec = new JsonObject();
        rec.addProperty("companyId", i(p, "companyId"));
        rec.addProperty("customerId", i(p, "customerId"));
        rec.addProperty("salerId", salerId);
        rec.addProperty("visitType", s(p, "visitPlanType"));
        rec.addProperty("visitStatus", "VISITING");
        rec.addProperty("visitDate", Store.day(0));
        rec.add("pictures", new JsonArray());
        st.insert("visitRecords", rec);
        p.addProperty("visitStatus", "VISITING");
        p.addProperty("visitRecordId", i(rec, "id"));
        return rec;
    }

    /** VisitRecordUpdate {visitPlanId, visitDate, arrival*, leave*, visitStatus, message, pictures} → true. Fields sent replace the record's. */
    private Object update(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject b = r.body;
        JsonObject p = plan(ctx, i(b, "visitPlanId"));
        JsonObject rec = st.get("visitRecords", i(p, "visitRecordId"));
        if (rec == null) rec = startRecord(p, ctx.userId);
        if (!"VISITING".equals(s(rec, "visitStatus"))) throw new ApiError(Store.STATE_CONFLICT, "该拜访已结束");
        for (String k : new String[]{"arrivalTime", "arrivalLocation", "arrivalDeviation", "leaveTime", "leaveLocation",
                "leaveDeviation", "message"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) rec.add(k, b.get(k));
        }
        if (!blank(s(b, "visitDate"))) rec.addProperty("visitDate", s(b, "visitDate").substring(0, Math.min(10, s(b, "visitDate").length())));
        JsonArray pics = Store.pictures(b.get("pictures"));
        if (pics != null) rec.add("pictures", pics);
        String status = s(b, "visitStatus");
        if ("LOSE_VISIT".equals(status) || "FINISH_VISIT".equals(status)) {
            rec.addProperty("visitStatus", status);
            p.addProperty("visitStatus", "FINISH_VISIT");
        } else if (!any(status) && !"VISITING".equals(status)) {
            throw new ApiError(Store.BAD_REQUEST, "拜访状态错误");
        }
        return true;
    }

    /** VisitRecordChoiceBean → VisitRecordListBean {list:[VisitRecordItem], total...}, newest first. */
    private Object records(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject q = r.body;
        Predicate<JsonObject> customers = customerFilter(q, "customerLevelId", "customerChannelId");
        List<JsonObject> rows = st.rows("visitRecords", ctx.companyId).stream()
                .filter(x -> matches(x, "visitStatus", s(q, "visitStatus")))
                .filter(x -> matches(x, "salerId", s(q, "salerId")))
                .filter(x -> matches(x, "visitType", s(q, "visitType")))
                .filter(x -> Store.inRange(s(x, "visitDate"), s(q, "visitStartTime"), s(q, "visitEndTime")))
                .filter(x -> customers.test(st.get("customers", i(x, "customerId"))))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "visitDate")).thenComparing(x -> i(x, "id")).reversed())
                .map(this::recordJson)
                .collect(Collectors.toList());
        return Store.page(rows, i(q, "pageNo"), i(q, "pageSize"));
    }

    /**
     * VisitRecordDetail / VisitRecordItem: id, visitStatus(+Name), visitType, visitDate (yyyy-MM-dd), arrivalTime and
     * leaveTime ("yyyy-MM-dd HH:mm"), locations, deviations, lengthOfTime (text), message, pictures, and the customer's
     * customerName, customerType, customerLevel (name), customerChannel, customerAddress, areaName, customerPicture, salerName.
     */
    private JsonObject recordJson(JsonObject rec) {
        JsonObject c = st.customerJson(st.get("customers", i(rec, "customerId")), null, null);
        JsonObject o = rec.deepCopy();
        o.addProperty("visitStatusName", LABELS.get(s(rec, "visitStatus")));
        o.addProperty("arrivalTime", minutes(s(rec, "arrivalTime")));
        o.addProperty("leaveTime", minutes(s(rec, "leaveTime")));
        o.addProperty("lengthOfTime", length(s(rec, "arrivalTime"), s(rec, "leaveTime")));
        o.addProperty("salerName", st.personName(i(rec, "salerId"), i(rec, "companyId")));
        Store.copy(o, c, "customerName=userName", "customerType=type", "customerLevel=customerLevelName",
                "customerChannel=channelName", "customerAddress=address", "areaName");
        o.add("customerPicture", Store.firstPicture(c));
        return o;
    }

    private static String minutes(String time) {
        return blank(time) || time.length() < 16 ? time : time.substring(0, 16);
    }

    /** "25分钟" / "1小时5分钟", from arrival to leave; null until both are known. */
    static String length(String arrival, String leave) {
        if (blank(arrival) || blank(leave)) return null;
        try {
            long m = Math.max(0, Duration.between(parse(arrival), parse(leave)).toMinutes());
            return m >= 60 ? (m / 60) + "小时" + (m % 60) + "分钟" : m + "分钟";
        } catch (RuntimeException unparsable) {
            return null;
        }
    }

    private static LocalDateTime parse(String t) {
        String v = t.trim().replace('T', ' ');
        if (v.length() == 16) v += ":00";
        return LocalDateTime.parse(v.substring(0, 19), Store.YMD_HMS);
    }
}
