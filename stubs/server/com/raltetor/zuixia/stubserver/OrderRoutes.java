// Stand-in for the app's backend, for local runs and tests: goods, warehouses and sale orders.
package com.raltetor.zuixia.stubserver;

import static com.raltetor.zuixia.stubserver.Store.LABELS;
import static com.raltetor.zuixia.stubserver.Store.any;
import static com.raltetor.zuixia.stubserver.Store.blank;
import static com.raltetor.zuixia.stubserver.Store.i;
import static com.raltetor.zuixia.stubserver.Store.matches;
import static com.raltetor.zuixia.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltetor.zuixia.stubserver.StubServer.ApiError;
import com.raltetor.zuixia.stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * /goodsConfig/*, /goodsItem/*, /order/*. An order keeps a snapshot of its goods ("lines") and its
 * operation log ("logs", newest first). Submitting takes the goods from stock, cancelling puts them back.
 * Submit → WAITING_AUDIT; cancel: WAITING_AUDIT → CANCELED; confirm receipt: WAITING_RECEIVE_GOODS →
 * RECEIVED_GOODS. Audit and shipping happen on the desktop: tests may set orderStatus on the stored row.
 */
final class OrderRoutes {
    private static final String[] DELIVERY_AND_INVOICE = {"distributionTime", "address", "consignee", "mobile", "message",
            "invoiceType", "invoiceTitle", "taxpayerIdentificationNumber", "invoiceAddress", "invoicePhone", "invoiceBank",
            "invoiceAccountNumber"};
    private static final List<String> SHIPPED = List.of("WAITING_RECEIVE_GOODS", "RECEIVED_GOODS", "WAITING_RECEIVE_PAYMENT",
            "PART_RECEIVE_PAYMENT", "ALL_RECEIVE_PAYMENT");
    private final Store st;

    OrderRoutes(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.get("/goodsConfig/getCategoryList", this::categories);
        s.post("/goodsItem/getByCategoryName", this::goods);
        s.get("/goodsConfig/getAllWarehouses", r -> st.rows("warehouses", r.ctx().companyId));
        s.post("/order/getByConditions", this::search);
        s.get("/order/getById", r -> detail(order(r)));
        s.post("/order/submit", this::submit);
        s.post("/order/cancelOrder", this::cancel);
        s.post("/order/confirmOrder", this::confirm);
        s.post("/order/getOrderGoodsByOrderId", this::lines);
        s.post("/order/getOperateLogsByOrderId", r -> order(r).get("logs"));
    }

    /** → [GoodCategory {id, code, name, parentCode, level, childCategoryList:[...]}], two levels. */
    private Object categories(Req r) {
        List<JsonObject> all = st.rows("categories", r.ctx().companyId);
        JsonArray out = new JsonArray();
        for (JsonObject top : all) {
            if (!blank(s(top, "parentCode"))) continue;
            JsonObject o = top.deepCopy();
            JsonArray kids = new JsonArray();
            for (JsonObject c : all) {
                if (!s(top, "code").equals(s(c, "parentCode"))) continue;
                JsonObject k = c.deepCopy();
                k.add("childCategoryList", new JsonArray());
                kids.add(k);
            }
            o.add("childCategoryList", kids);
            out.add(o);
        }
        return out;
    }

    /** CategoryListGoodReq {parentCategoryName, categoryName ("all" = every child)} → GoodListBean {list:[GoodItemBean], categoryName}. */
    private Object goods(Req r) {
        String parent = s(r.body, "parentCategoryName"), child = s(r.body, "categoryName");
        List<JsonObject> rows = st.rows("goods", r.ctx().companyId).stream().map(this::goodsItem)
                .filter(g -> any(parent) || parent.equals(s(g, "parentCategoryName")) || parent.equals(s(g, "categoryName")))
                .filter(g -> any(child) || child.equals(s(g, "categoryName")))
                .collect(Collectors.toList());
        JsonObject out = Store.page(rows, 1, Math.max(rows.size(), 1));
        out.addProperty("categoryName", any(child) ? parent : child);
        return out;
    }

    /** GoodItemBean: the goods row (id, name, goodsSn, orderGoodsPrice, ...) + categoryName, parentCategoryName, firstPictureUrl, buyCount. */
    private JsonObject goodsItem(JsonObject g) {
        JsonObject o = g.deepCopy(), cat = st.get("categories", i(g, "categoryId"));
        String parent = cat == null ? null : st.rows("categories", c -> i(cat, "companyId").equals(i(c, "companyId"))
                && s(c, "code").equals(s(cat, "parentCode"))).stream().map(c -> s(c, "name")).findFirst().orElse(null);
        o.addProperty("categoryName", s(cat, "name"));
        o.addProperty("parentCategoryName", parent == null ? s(cat, "name") : parent);
        o.addProperty("firstPictureUrl", s((JsonObject) Store.firstPicture(g), "imageUrl"));
        o.addProperty("buyCount", 0);
        return o;
    }

    private JsonObject order(Req r) {
        return st.own(r.ctx(), "orders", r.qInt("orderId"), "订单");
    }

    /** OrderChoiceBean → OrderListBean {list:[OrderItemBean], total, ...}, newest first. */
    private Object search(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject q = r.body;
        List<String> wanted = new ArrayList<>();
        if (q.get("allOrderStatus") != null && q.get("allOrderStatus").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("allOrderStatus")) if (!e.isJsonNull() && !any(e.getAsString())) wanted.add(e.getAsString());
        }
        List<JsonObject> rows = st.rows("orders", ctx.companyId).stream()
                .filter(o -> (wanted.isEmpty() || wanted.contains(s(o, "orderStatus")))
                        && Store.inRange(s(o, "createTime"), s(q, "startDate"), s(q, "endDate"))
                        && matches(o, "settleMode", s(q, "settleMode")) && matches(o, "playerId", s(q, "playerId")))
                .filter(o -> {
                    JsonObject c = st.get("customers", i(o, "customerId"));
                    return matches(c, "channelId", s(q, "channelId")) && matches(c, "type", s(q, "customerType"))
                            && matches(c, "customerLevelId", s(q, "customerLevelId")) && st.inArea(i(c, "areaId"), i(q, "areaId"))
                            && Store.keyword(s(q, "queryKeywords"), s(o, "orderSn"), s(c, "userName"));
                })
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "createTime")).thenComparing(o -> i(o, "id")).reversed())
                .map(this::item)
                .collect(Collectors.toList());
        return Store.page(rows, i(q, "pageNo"), i(q, "pageSize"));
    }

    /** OrderItemBean: id, orderSn, orderStatus(+Name), customerId, customerName, customerType, playerId, playerName, createTime, settleMode(+Name), totalPrice, totalCount, totalCategoryCount. */
    private JsonObject item(JsonObject o) {
        JsonObject c = st.get("customers", i(o, "customerId"));
        JsonObject out = Store.copy(new JsonObject(), o, "id", "orderSn", "orderStatus", "customerId", "playerId", "createTime", "settleMode");
        Store.copy(out, c, "customerName=userName", "customerType=type");
        out.addProperty("orderStatusName", LABELS.get(s(o, "orderStatus")));
        out.addProperty("playerName", st.personName(i(o, "playerId"), i(o, "companyId")));
        out.addProperty("settleModeName", LABELS.get(s(o, "settleMode")));
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject l : Store.list(o.getAsJsonArray("lines"))) {
            total = total.add(l.get("displayPrice").getAsBigDecimal());
            count += i(l, "goodsNumber");
        }
        out.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP));
        out.addProperty("totalCount", count);
        out.addProperty("totalCategoryCount", o.getAsJsonArray("lines").size());
        return out;
    }

    /** OrderDetail: the item + customerPicture, customerLevelName, areaName, channelName, delivery and invoice fields, invoiceTypeName, operateLogs. */
    private JsonObject detail(JsonObject o) {
        JsonObject out = item(o), c = st.get("customers", i(o, "customerId"));
        out.add("customerPicture", Store.firstPicture(c));
        out.addProperty("customerLevelName", st.nameOf("customerLevels", i(c, "customerLevelId"), "customerLevelName"));
        out.addProperty("areaName", st.nameOf("areas", i(c, "areaId"), "name"));
        out.addProperty("channelName", st.nameOf("channels", i(c, "channelId"), "channelName"));
        Store.copy(out, o, DELIVERY_AND_INVOICE);
        out.addProperty("invoiceTypeName", LABELS.get(s(o, "invoiceType")));
        out.add("operateLogs", o.get("logs"));
        return out;
    }

    /** → ListOfGoodBean {orderGoodsList:[GoodsItem], totalCategoryCount, totalCount (texts), totalPrice}. */
    private Object lines(Req r) {
        JsonObject o = order(r), sum = item(o), out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject l : Store.list(o.getAsJsonArray("lines"))) {
            JsonObject x = l.deepCopy();
            x.addProperty("orderId", i(o, "id"));
            x.addProperty("orderStatus", s(o, "orderStatus"));
            for (String k : new String[]{"goodsNumber", "deliveryNumber"}) x.addProperty(k, s(l, k));
            x.addProperty("displayNumber", s(l, "goodsNumber"));
            x.addProperty("availableNumber", st.nameOf("goods", i(l, "goodsId"), "availableNumber"));
            list.add(x);
        }
        out.add("orderGoodsList", list);
        out.addProperty("totalCategoryCount", s(sum, "totalCategoryCount"));
        out.addProperty("totalCount", s(sum, "totalCount"));
        out.add("totalPrice", sum.get("totalPrice"));
        return out;
    }

    /** SubmitOrder {customerId, settleModel, distributionTime, address, consignee, mobile, message, invoice*, goodsList:[{goodsId, goodsNumber}]} → the new order's id. */
    private Object submit(Req r) {
        Store.Ctx ctx = r.ctx();
        JsonObject b = r.body, c = st.own(ctx, "customers", i(b, "customerId"), "客户"), o = new JsonObject();
        List<JsonObject> wanted = b.get("goodsList") != null && b.get("goodsList").isJsonArray() ? Store.list(b.getAsJsonArray("goodsList")) : List.of();
        if (wanted.isEmpty()) throw new ApiError(Store.BAD_REQUEST, "请选择商品");
        for (JsonObject w : wanted) {
            JsonObject g = st.own(ctx, "goods", i(w, "goodsId"), "商品");
            Integer n = i(w, "goodsNumber"), min = i(g, "minimumOrderQuantity");
            if ("OFF".equals(s(g, "status"))) throw new ApiError(Store.STATE_CONFLICT, s(g, "name") + "已下架");
            if (n == null || n <= 0) throw new ApiError(Store.BAD_REQUEST, "商品数量错误");
            if (min != null && n < min) throw new ApiError(Store.STATE_CONFLICT, s(g, "name") + "未达起订量" + min);
            if (n > i(g, "availableNumber")) throw new ApiError(Store.STATE_CONFLICT, s(g, "name") + "库存不足");
        }
        for (JsonObject w : wanted) stock(i(w, "goodsId"), -i(w, "goodsNumber"));
        o.addProperty("companyId", ctx.companyId);
        o.addProperty("customerId", i(c, "id"));
        o.addProperty("playerId", ctx.userId);
        o.addProperty("createTime", Store.now());
        o.addProperty("orderStatus", "WAITING_AUDIT");
        o.addProperty("settleMode", blank(s(b, "settleModel")) ? s(c, "settleMode") : s(b, "settleModel"));
        for (String k : DELIVERY_AND_INVOICE) if (s(b, k) != null) o.add(k, b.get(k));
        o.add("goodsList", b.get("goodsList"));
        complete(st, st.insert("orders", o));
        return i(o, "id");
    }

    private void stock(Integer goodsId, int change) {
        JsonObject g = st.get("goods", goodsId);
        if (g != null) g.addProperty("availableNumber", i(g, "availableNumber") + change);
    }

    private Object cancel(Req r) {
        JsonObject o = order(r);
        if (!"WAITING_AUDIT".equals(s(o, "orderStatus"))) throw new ApiError(Store.STATE_CONFLICT, "当前订单状态不能取消");
        o.addProperty("orderStatus", "CANCELED");
        for (JsonObject l : Store.list(o.getAsJsonArray("lines"))) stock(i(l, "goodsId"), i(l, "goodsNumber"));
        log(o, "CANCEL_ORDER", "取消订单", Store.now(), r.q("reason"), st.personName(i(r.user(), "id"), i(o, "companyId")));
        return true;
    }

    private Object confirm(Req r) {
        JsonObject o = order(r);
        if (!"WAITING_RECEIVE_GOODS".equals(s(o, "orderStatus"))) throw new ApiError(Store.STATE_CONFLICT, "当前订单状态不能确认收货");
        o.addProperty("orderStatus", "RECEIVED_GOODS");
        for (JsonObject l : Store.list(o.getAsJsonArray("lines"))) l.addProperty("deliveryNumber", i(l, "goodsNumber"));
        log(o, "CONFIRM_RECEIVE", "确认收货", Store.now(), "", st.personName(i(r.user(), "id"), i(o, "companyId")));
        return true;
    }

    /** Completes a stored order (seeded or just submitted): orderSn, delivery defaults, goods lines at current prices, the log its status implies. */
    static void complete(Store st, JsonObject o) {
        JsonObject c = st.get("customers", i(o, "customerId"));
        String created = s(o, "createTime"), status = s(o, "orderStatus");
        String player = st.personName(i(o, "playerId"), i(o, "companyId"));
        o.addProperty("orderSn", "XS" + created.substring(0, 10).replace("-", "") + String.format("%04d", i(o, "id")));
        if (blank(s(o, "consignee"))) o.addProperty("consignee", blank(s(c, "consignee")) ? s(c, "contacts") : s(c, "consignee"));
        if (blank(s(o, "mobile"))) o.addProperty("mobile", s(c, "tellPhone"));
        if (blank(s(o, "address"))) o.addProperty("address", s(c, "address"));
        if (blank(s(o, "invoiceType"))) o.addProperty("invoiceType", "NO_INVOICE");
        JsonArray lines = new JsonArray();
        for (JsonObject w : Store.list(o.getAsJsonArray("goodsList"))) {
            JsonObject g = st.get("goods", i(w, "goodsId")), l = new JsonObject();
            l.addProperty("id", i(o, "id") * 100 + lines.size() + 1);
            Store.copy(l, g, "goodsId=id", "goodsName=name", "goodsSn", "goodsPrice=orderGoodsPrice",
                    "goodsUnitName", "goodsUnit=goodsUnitName", "goodsSpecificationId=id");
            l.addProperty("goodsNumber", i(w, "goodsNumber"));
            l.addProperty("displayPrice", l.get("goodsPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(i(w, "goodsNumber"))));
            l.addProperty("deliveryNumber", SHIPPED.contains(status) ? i(w, "goodsNumber") : 0);
            l.addProperty("gift", false);
            l.add("goodsPicture", Store.firstPicture(g));
            lines.add(l);
        }
        o.add("lines", lines);
        o.remove("goodsList");
        o.add("logs", new JsonArray());
        log(o, "SUBMIT_ORDER", "提交订单", created, s(o, "message"), player);
        if (!"WAITING_AUDIT".equals(status) && !"CANCELED".equals(status)) log(o, "AUDIT_PASS", "审核通过", created, "", "系统");
        if (SHIPPED.contains(status)) log(o, "SHIP_GOODS", "发货", created, "", "系统");
        if ("CANCELED".equals(status)) log(o, "CANCEL_ORDER", "取消订单", created, "", player);
        if ("RECEIVED_GOODS".equals(status)) log(o, "CONFIRM_RECEIVE", "确认收货", created, "", player);
    }

    /** Puts an OperateRecord {actionType, actionTypeName, createTime, message, operateUserName} at the head of the log. */
    private static void log(JsonObject o, String type, String name, String time, String message, String user) {
        JsonObject l = new JsonObject();
        l.addProperty("actionType", type);
        l.addProperty("actionTypeName", name);
        l.addProperty("createTime", time);
        l.addProperty("message", message == null ? "" : message);
        l.addProperty("operateUserName", user);
        JsonArray logs = new JsonArray();
        logs.add(l);
        logs.addAll(o.getAsJsonArray("logs"));
        o.add("logs", logs);
    }
}
