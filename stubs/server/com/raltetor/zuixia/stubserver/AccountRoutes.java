// Stand-in for the app's backend, for local runs and tests: accounts, companies and salers.
package com.raltetor.zuixia.stubserver;

import static com.raltetor.zuixia.stubserver.Store.b;
import static com.raltetor.zuixia.stubserver.Store.blank;
import static com.raltetor.zuixia.stubserver.Store.i;
import static com.raltetor.zuixia.stubserver.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raltetor.zuixia.stubserver.StubServer.ApiError;
import com.raltetor.zuixia.stubserver.StubServer.Req;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * /account/* and /company/*. Passwords are kept as the lower-case MD5 hex the app sends.
 * A login of an account that belongs to no company succeeds with a User that has no company; the
 * requests that need one are refused with 10070002 (see Store.companyContext).
 */
final class AccountRoutes {
    private final Store st;
    private final Random random = new Random();

    AccountRoutes(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.post("/account/login", this::login);
        s.get("/account/checkLogin", r -> st.userJson(r.user(), r.token()));
        s.post("/account/createCompany", this::createCompany);
        s.post("/account/joinCompany", this::joinCompany);
        s.post("/account/getUserJoinCompanies", this::companies);
        s.post("/account/updatePrimaryCompany", this::setPrimary);
        s.get("/account/exitCompany", this::exitCompany);
        s.post("/company/generateInviteCode", this::inviteCode);
        s.post("/account/getByConditions", this::salers);
    }

    /** LoginReq {loginName, password(md5)} → User (without company fields for an account in no company). */
    private Object login(Req r) {
        String name = s(r.body, "loginName"), pwd = s(r.body, "password");
        if (blank(name) || blank(pwd)) throw new ApiError(10030006, "请输入账号和密码");
        JsonObject u = st.userByLoginName(name.trim());
        if (u == null) throw new ApiError(10030004, "账号不存在");
        if (!pwd.trim().equalsIgnoreCase(s(u, "password"))) throw new ApiError(10030005, "密码错误");
        return st.userJson(u, st.issueToken(u));
    }

    /** CreateCompanyReq {loginName, name, scale} → true; the caller becomes its FOUNDER. */
    private Object createCompany(Req r) {
        JsonObject u = r.user();
        String name = s(r.body, "name");
        if (blank(name)) throw new ApiError(Store.BAD_REQUEST, "请填写公司名称");
        if (blank(s(r.body, "scale"))) throw new ApiError(Store.BAD_REQUEST, "请选择公司规模");
        if (!st.rows("companies", c -> name.trim().equals(s(c, "name"))).isEmpty()) {
            throw new ApiError(10070006, "公司名称已存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("name", name.trim());
        c.addProperty("scale", s(r.body, "scale"));
        c.addProperty("valid", true);
        c.add("inviteCodes", new JsonArray());
        st.insert("companies", c);
        addMember(u, i(c, "id"), "FOUNDER", true, s(u, "userName"), "N_OFFICE");
        return true;
    }

    /** JoinCompanyReq {inviteCode, loginName, isSaler, userName} → true; a STAFF membership awaiting audit. */
    private Object joinCompany(Req r) {
        JsonObject u = r.user();
        String code = s(r.body, "inviteCode");
        if (blank(code)) throw new ApiError(Store.BAD_REQUEST, "请输入公司邀请码");
        JsonObject company = st.rows("companies", c -> c.has("inviteCodes")
                && c.getAsJsonArray("inviteCodes").toString().contains("\"" + code.trim() + "\""))
                .stream().findFirst().orElseThrow(() -> new ApiError(10070007, "邀请码无效"));
        if (st.membership(i(u, "id"), i(company, "id")) != null) throw new ApiError(10070008, "您已加入该公司");
        String nick = blank(s(r.body, "userName")) ? s(u, "userName") : s(r.body, "userName").trim();
        addMember(u, i(company, "id"), "STAFF", Boolean.TRUE.equals(b(r.body, "isSaler")), nick,
                "WAIT_AUDIT");
        return true;
    }

    private void addMember(JsonObject u, int companyId, String role, boolean saler, String nick, String status) {
        int uid = i(u, "id");
        JsonObject m = new JsonObject();
        m.addProperty("userId", uid);
        m.addProperty("companyId", companyId);
        m.addProperty("roleCode", role);
        m.addProperty("primary", st.primaryMembership(uid) == null);
        m.addProperty("status", status);
        m.addProperty("isSaler", saler || "FOUNDER".equals(role));
        m.addProperty("nickName", nick);
        st.insert("members", m);
    }

    /** → [CompanyItemBean {companyId, companyName, roleCode, primary, valid, status}]. */
    private Object companies(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : st.memberships(i(r.user(), "id"))) {
            JsonObject c = st.get("companies", i(m, "companyId"));
            JsonObject o = new JsonObject();
            o.addProperty("companyId", i(m, "companyId"));
            o.addProperty("companyName", s(c, "name"));
            o.addProperty("roleCode", s(m, "roleCode"));
            o.addProperty("primary", Boolean.TRUE.equals(b(m, "primary")));
            o.addProperty("valid", !Boolean.FALSE.equals(b(c, "valid")));
            o.addProperty("status", s(m, "status"));
            out.add(o);
        }
        return out;
    }

    /** ?companyId → the company name; the User's company fields follow at the next checkLogin. */
    private Object setPrimary(Req r) {
        int uid = i(r.user(), "id");
        JsonObject target = st.membership(uid, r.qInt("companyId"));
        if (target == null) throw new ApiError(10070009, "您不在该公司");
        for (JsonObject m : st.memberships(uid)) m.addProperty("primary", m == target);
        return st.nameOf("companies", i(target, "companyId"), "name");
    }

    /** ?companyId&token → true; a founder cannot quit. The main company, when quit, leaves none set. */
    private Object exitCompany(Req r) {
        JsonObject m = st.membership(i(r.user(), "id"), r.qInt("companyId"));
        if (m == null) throw new ApiError(10070009, "您不在该公司");
        if ("FOUNDER".equals(s(m, "roleCode"))) throw new ApiError(10070010, "创始人不能退出公司");
        st.table("members").remove(i(m, "id"));
        return true;
    }

    /** ?companyId → a new six-character code (kept; earlier codes stay valid). ADMIN or FOUNDER only. */
    private Object inviteCode(Req r) {
        JsonObject m = st.membership(i(r.user(), "id"), r.qInt("companyId"));
        if (m == null) throw new ApiError(10070009, "您不在该公司");
        if ("STAFF".equals(s(m, "roleCode"))) throw new ApiError(10070011, "没有邀请权限");
        JsonObject c = st.own(null, "companies", i(m, "companyId"), "公司");
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 6; k++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        if (!c.has("inviteCodes")) c.add("inviteCodes", new JsonArray());
        c.getAsJsonArray("inviteCodes").add(code.toString());
        return code.toString();
    }

    /** UserInfoQuery {isSaler, userNameOrCell, manageAreaId, pageNo, pageSize} → SalersBean {list:[Saler], total}. */
    private Object salers(Req r) {
        Store.Ctx ctx = r.ctx();
        String kw = s(r.body, "userNameOrCell");
        Integer area = i(r.body, "manageAreaId");
        boolean onlySalers = Integer.valueOf(1).equals(i(r.body, "isSaler"));
        List<JsonObject> rows = st.rows("members", ctx.companyId).stream()
                .filter(m -> !"WAIT_AUDIT".equals(s(m, "status")))
                .filter(m -> !onlySalers || Boolean.TRUE.equals(b(m, "isSaler")))
                .filter(m -> area == null || st.inArea(i(m, "manageAreaId"), area))
                .map(m -> {
                    JsonObject u = st.get("users", i(m, "userId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("id", i(u, "id"));
                    o.addProperty("userName", s(u, "userName"));
                    o.addProperty("nickName", st.personName(i(u, "id"), ctx.companyId));
                    o.addProperty("tellPhone", s(u, "loginName"));
                    o.addProperty("cellNoInCompany", s(u, "loginName"));
                    o.addProperty("firstPinyinLetter", Store.pinyinInitial(s(o, "nickName")));
                    o.addProperty("manageAreaId", i(m, "manageAreaId"));
                    return o;
                })
                .filter(o -> Store.keyword(kw, s(o, "nickName"), s(o, "userName"), s(o, "tellPhone"), s(o, "cellNoInCompany")))
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "firstPinyinLetter")).thenComparing(o -> i(o, "id")))
                .collect(Collectors.toList());
        return Store.page(rows, i(r.body, "pageNo"), i(r.body, "pageSize"));
    }
}
