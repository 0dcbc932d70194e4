/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * accounts and tokens (user-api-*), what an account has opened (content-api-index) and the
 * WeChat contact (content-api-config).
 */
package examserver;

import java.util.Map;

final class Users {
    private final Store store;
    private final Seed seed;

    Users(Store store) {
        this.store = store;
        this.seed = store.seed;
    }

    void register(ExamServer s) {
        s.publicRoute("user-api-login", this::login);
        s.publicRoute("user-api-login-currentLogin", this::trialLogin);
        s.publicRoute("content-api-config", r -> Http.Resp.ok(
                Http.obj("wximg", seed.wx.wximg, "wxnum", seed.wx.wxnum), "获取成功"));
        s.route("user-api-index", r -> Http.Resp.ok(userBean(r.user), "获取成功"));
        s.route("user-api-login-info", r -> Http.Resp.ok(userBean(r.user), "获取成功"));
        s.route("user-api-privatement-modifypass", this::modifyPassword);
        s.route("user-api-logout", r -> {
            store.logout(r.token);
            return Http.Resp.ok(null, "已退出登录");
        });
        s.route("content-api-index", this::opened);
    }

    private Http.Resp login(Http.Req r) {
        String name = r.p("args[username]");
        String pwd = r.p("args[userpassword]");
        if (name == null || name.trim().isEmpty() || pwd == null || pwd.isEmpty()) {
            return Http.Resp.err(400, "请输入用户名和密码");
        }
        Seed.Account a = seed.account(name.trim());
        if (a == null || !a.password.equals(pwd)) {
            return Http.Resp.err(400, "用户名或密码错误");
        }
        return tokenResponse(r, store.user(a), "登录成功");
    }

    private Http.Resp trialLogin(Http.Req r) {
        Seed.Account a = seed.account(seed.trialAccount);
        if (a == null) return Http.Resp.err(404, "暂无试用账号");
        return tokenResponse(r, store.user(a), "试用账号登录成功");
    }

    private Http.Resp tokenResponse(Http.Req r, Store.User u, String message) {
        String token = store.login(u);
        return Http.Resp.ok(Http.obj("app_token", token), message).cookie(token);
    }

    private static Map<String, Object> userBean(Store.User u) {
        return Http.obj("userid", u.account.userid, "username", u.account.username);
    }

    private Http.Resp modifyPassword(Http.Req r) {
        String old = r.p("oldpassword");
        String neu = r.p("newpassword");
        Seed.Account a = r.user.account;
        if (old == null || !old.equals(a.password)) return Http.Resp.err(400, "原密码错误");
        if (neu == null || neu.trim().length() < 6) return Http.Resp.err(400, "新密码至少 6 位");
        a.password = neu.trim();
        return Http.Resp.ok(null, "密码修改成功");
    }

    private Http.Resp opened(Http.Req r) {
        Seed.Account a = r.user.account;
        return Http.Resp.ok(Http.obj(
                "openbasics", Store.openedBeans(a.basics, seed.bankById, Users::bankBean),
                "opencourses", Store.openedBeans(a.courses, seed.courseById, Courses::courseBean),
                "openvideos", Store.openedBeans(a.videos, seed.videoCourseById, Courses::videoCourseBean)), "获取成功");
    }

    /** OpenBasicsBean. */
    static Map<String, Object> bankBean(Seed.Bank b, Seed.Open o) {
        return Http.obj("basicid", b.basicid, "basic", b.basic, "basicdescribe", b.basicdescribe,
                "basicthumb", b.basicthumb, "endtime", o.endtime,
                "url", "index.php?exam-api-lesson&basicid=" + b.basicid);
    }
}
