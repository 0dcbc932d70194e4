/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * the web pages the app opens in its WebView (agreement, privacy, FAQ, news, transcript, web
 * login) and a minimal stand-in for the PDF viewer page.
 */
package examserver;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Pages {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
    private final Store store;
    private final Seed seed;

    Pages(Store store) {
        this.store = store;
        this.seed = store.seed;
    }

    void register(ExamServer s) {
        s.publicRoute("content-phone-agreement", r -> article(seed.agreement));
        s.publicRoute("content-phone-privacy", r -> article(seed.privacy));
        s.publicRoute("content-phone-faq", r -> {
            StringBuilder sb = new StringBuilder();
            for (Seed.Article a : seed.faq) {
                sb.append("<h3>").append(Http.esc(a.title)).append("</h3><p>").append(Http.esc(a.body)).append("</p>");
            }
            return Http.Resp.html("常见问题", sb.toString());
        });
        s.publicRoute("content-phone-category", r -> {
            StringBuilder sb = new StringBuilder();
            List<Seed.Article> news = new ArrayList<>(seed.news);
            news.sort(Comparator.comparing((Seed.Article a) -> a.date == null ? "" : a.date).reversed());
            for (Seed.Article a : news) {
                sb.append("<h3>").append(Http.esc(a.title)).append("</h3><p><small>").append(Http.esc(a.date))
                        .append("</small></p><p>").append(Http.esc(a.body)).append("</p>");
            }
            return Http.Resp.html("资讯", sb.length() == 0 ? "<p>暂无资讯</p>" : sb.toString());
        });
        s.publicRoute("user-phone-login", this::login);
        s.route("exam-phone-score", this::transcript);
    }

    private static Http.Resp article(Seed.Article a) {
        StringBuilder sb = new StringBuilder();
        if (a.date != null) sb.append("<p><small>更新日期：").append(Http.esc(a.date)).append("</small></p>");
        for (String para : a.body.split("\n")) sb.append("<p>").append(Http.esc(para)).append("</p>");
        return Http.Resp.html(a.title, sb.toString());
    }

    /** A plain login form; a POST with the account's name and password logs in and sets the cookie. */
    private Http.Resp login(Http.Req r) {
        String note = "";
        String name = r.form.get("args[username]");
        if ("POST".equals(r.method) && name != null) {
            Seed.Account a = seed.account(name.trim());
            if (a != null && a.password.equals(r.form.get("args[userpassword]"))) {
                String token = store.login(store.user(a));
                return Http.Resp.html("登录", "<p>" + Http.esc(a.username) + "，登录成功。</p>").cookie(token);
            }
            note = "<p style=\"color:#b00020\">用户名或密码错误</p>";
        }
        return Http.Resp.html("登录", note
                + "<form method=\"post\" action=\"index.php?user-phone-login\">"
                + "<p><label>用户名 <input name=\"args[username]\"></label></p>"
                + "<p><label>密码 <input type=\"password\" name=\"args[userpassword]\"></label></p>"
                + "<p><button type=\"submit\">登录</button></p></form>");
    }

    /** The user's mock-exam scores from their history. */
    private Http.Resp transcript(Http.Req r) {
        StringBuilder sb = new StringBuilder();
        sb.append("<p>考生：").append(Http.esc(r.user.account.username)).append("</p>");
        if (r.user.history.isEmpty()) {
            sb.append("<p>暂无考试成绩</p>");
            return Http.Resp.html("成绩单", sb.toString());
        }
        sb.append("<table><tr><th>试卷</th><th>得分</th><th>结果</th><th>交卷时间</th></tr>");
        int passed = 0;
        for (int i = r.user.history.size() - 1; i >= 0; i--) {
            Store.History h = r.user.history.get(i);
            boolean pass = h.score >= h.paper.passscore;
            if (pass) passed++;
            sb.append("<tr><td>").append(Http.esc(h.paper.exam)).append("</td><td>").append(h.score).append(" / ")
                    .append(h.paper.totalScore(seed)).append("</td><td>").append(pass ? "通过" : "未通过")
                    .append("</td><td>").append(TIME.format(Instant.ofEpochMilli(h.end))).append("</td></tr>");
        }
        sb.append("</table><p>共 ").append(r.user.history.size()).append(" 次，通过 ").append(passed).append(" 次</p>");
        return Http.Resp.html("成绩单", sb.toString());
    }

    /** Stand-in for pdfview[3]/web/viewer.html: shows the file it was given and links to it. */
    static Http.Resp viewer(Http.Req r) {
        String file = r.query.get("file");
        if (file == null || file.isEmpty()) return Http.Resp.html("PDF", "<p>未指定文件</p>");
        String f = Http.esc(file);
        return Http.Resp.html("PDF", "<p id=\"file\">" + f + "</p><p><a href=\"" + f + "\">打开讲义</a></p>"
                + "<object data=\"" + f + "\" type=\"application/pdf\" width=\"100%\" height=\"480\"></object>");
    }
}
