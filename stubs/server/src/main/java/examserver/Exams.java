/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * mock exams (papers, drawing a session, answers, autosave, scoring), exam history, analysis
 * and the redo flow (exam-api-exampaper*, exam-api-exam-*, exam-api-history*, exam-api-record-*,
 * exam-app-*).
 */
package examserver;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Exams {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
    private final Store store;
    private final Seed seed;

    Exams(Store store) {
        this.store = store;
        this.seed = store.seed;
    }

    void register(ExamServer s) {
        s.route("exam-api-exampaper", this::papers);
        s.route("exam-api-exampaper-selectquestionsup", this::select);
        s.route("exam-api-exampaper-papersup", r -> {
            Store.User u = r.user;
            if (u.open != null) return Http.Resp.ok(sessionBean(u, u.open), "继续作答");
            return Http.Resp.ok(sessionBean(u, draw(u, paper(u, r.p("examid")))), "抽题成功");
        });
        s.route("exam-api-exampaper-ajax-questionLog", this::questionLog);
        s.route("exam-api-exam-ajax-saveUserAnswer", r -> {
            Store.Session open = r.user.open;
            if (open == null) throw new Http.Fail(404, "没有进行中的考试");
            int saved = takeAnswers(r, open);
            return Http.Resp.ok(Http.obj("esid", open.esid, "saved", saved, "donumber", open.answers.size()), "答案已保存");
        });
        s.route("exam-api-exampaper-ajax-eslefttime", r -> {
            Store.Session open = r.user.open;
            if (open == null) throw new Http.Fail(404, "没有进行中的考试");
            return Http.Resp.ok(Http.obj("esid", open.esid, "lefttime", open.leftMinutes(),
                    "leftseconds", open.leftSeconds()), "获取成功");
        });
        s.route("exam-api-exampaper-scoresup", this::score);
        s.route("exam-api-history-indexsup", this::history);
        s.route("exam-api-history", this::history);
        s.route("exam-api-history-delsup", this::deleteByEsid);
        s.route("exam-api-history-del", r -> {
            Store.History h = byEhid(r.user, r.pInt("ehid", -1));
            r.user.history.remove(h);
            return Http.Resp.ok(Http.obj("ehid", h.ehid), "删除成功");
        });
        s.route("exam-api-history-view", r -> Http.Resp.ok(analysis(r.user, byEsid(r.user, r.p("esid"))), "获取成功"));
        s.route("exam-api-record-wrongs", r -> Http.Resp.ok(analysis(r.user, byEhid(r.user, r.pInt("ehid", -1))), "获取成功"));
        s.route("exam-app-history-redosup", this::redo);
        s.route("exam-app-exampaper-paper", this::openPaperPage);
    }

    private Seed.Paper paper(Store.User u, String examid) {
        Seed.Paper p = examid == null ? null : seed.paperById.get(examid);
        if (p == null) throw new Http.Fail(404, "试卷不存在");
        store.bank(u, p.bank.basicid);
        return p;
    }

    /** ExamSettingBean of a paper (the app reads the nested examsetting for id and time). */
    private Map<String, Object> setting(Seed.Paper p) {
        Map<String, Object> inner = Http.obj("exam", p.exam, "examid", p.examid, "examsubject", p.bank.basic,
                "examstatus", "1", "examtype", "1", "passscore", String.valueOf(p.passscore),
                "score", String.valueOf(p.totalScore(seed)), "examtime", String.valueOf(p.examtime));
        Map<String, Object> outer = Http.obj();
        outer.putAll(inner);
        outer.put("examsetting", inner);
        return outer;
    }

    private Http.Resp papers(Http.Req r) {
        Seed.Bank b = store.requireBank(r.user);
        List<Object> list = new ArrayList<>();
        for (Seed.Paper p : b.papers) {
            list.add(Http.obj("exam", p.exam, "examid", p.examid, "examsetting", setting(p), "imgurl", p.imgurl,
                    "url", "index.php?exam-api-exampaper-selectquestionsup&examid=" + p.examid));
        }
        Map<String, Object> page = Store.page(list, r.pInt("page", 1));
        page.put("basicmk", b.basicmk);
        page.put("basicmk2", b.basicmk2);
        return Http.Resp.ok(page, "获取成功");
    }

    private Store.Session draw(Store.User u, Seed.Paper p) {
        Store.Session s = new Store.Session();
        s.esid = store.newEsid();
        s.paper = p;
        s.start = System.currentTimeMillis();
        u.open = s;
        return s;
    }

    /** ExamBean of a session with its questions and the answers kept so far. */
    private Map<String, Object> sessionBean(Store.User u, Store.Session s) {
        Seed.Paper p = s.paper;
        List<Object> qs = new ArrayList<>();
        for (int i = 0; i < p.questionids.size(); i++) {
            String id = p.questionids.get(i);
            qs.add(store.question(u, seed.questionById.get(id), String.valueOf(i + 1), s.answers.get(id)));
        }
        return Http.obj("esid", s.esid, "examsessionid", s.esid, "donumber", s.answers.size(), "questype", "1",
                "lefttime", s.leftMinutes(), "examquestionids", String.join(",", p.questionids),
                "basicmk", p.bank.basicmk, "basicmk2", p.bank.basicmk2,
                "examsessionstarttime", TIME.format(Instant.ofEpochMilli(s.start)),
                "examsessiontime", String.valueOf(p.examtime), "questions", qs,
                "examsetting", setting(p), "exam_name", p.exam);
    }

    /** 300: an unsubmitted exam is open; continue it, or take secondUrl. */
    private static Http.Resp unsubmitted(Store.Session open, String secondUrl) {
        return Http.Resp.envelope(300, "您有未交卷的试卷《" + open.paper.exam + "》（已答 " + open.answers.size()
                        + " 题，剩余约 " + open.leftMinutes() + " 分钟），请选择继续作答或放弃", null)
                .with("forwardText", "继续作答")
                .with("forwardUrl", "index.php?exam-app-exampaper-paper&esid=" + open.esid)
                .with("forwardApiUrl", "index.php?exam-api-exampaper-selectquestionsup&examid=" + open.paper.examid + "&action=continue")
                .with("secondText", "放弃并重新开始")
                .with("secondUrl", secondUrl);
    }

    private Http.Resp select(Http.Req r) {
        Store.User u = r.user;
        Seed.Paper p = paper(u, r.p("examid"));
        String action = r.p("action");
        if (u.open != null) {
            if ("continue".equals(action)) return Http.Resp.ok(sessionBean(u, u.open), "继续作答");
            if ("discard".equals(action)) {
                u.open = null;
            } else if (p.legacyFlow) {
                Http.Resp resp = Http.Resp.err(403, "您有未交卷的试卷《" + u.open.paper.exam + "》（已答 " + u.open.answers.size() + " 题）");
                resp.status = 403;
                return resp;
            } else {
                return unsubmitted(u.open, "index.php?exam-api-exampaper-selectquestionsup&examid=" + p.examid + "&action=discard");
            }
        }
        // A new draw answers without questions and forwards to the session's paper.
        Store.Session s = draw(u, p);
        return Http.Resp.ok(Http.obj("esid", s.esid, "exam_name", p.exam, "examsetting", setting(p)), "抽题成功")
                .with("forwardUrl", "index.php?exam-app-exampaper-paper&esid=" + s.esid);
    }

    /** Copies question[<id>] entries of the request into the session; returns how many. */
    private static int takeAnswers(Http.Req r, Store.Session s) {
        int n = 0;
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith("question[") || !k.endsWith("]")) continue;
            String id = k.substring("question[".length(), k.length() - 1);
            if (!s.paper.questionids.contains(id)) continue;
            String a = Practice.normalize(e.getValue());
            if (a.isEmpty()) s.answers.remove(id);
            else s.answers.put(id, a);
            n++;
        }
        return n;
    }

    private Http.Resp questionLog(Http.Req r) {
        Store.Session open = r.user.open;
        String esid = r.p("esid");
        if (open == null || !open.esid.equals(esid)) throw new Http.Fail(404, "考试不存在或已交卷");
        String id = r.p("questionid");
        if (!open.paper.questionids.contains(id)) throw new Http.Fail(400, "题目不在本试卷中");
        String a = Practice.normalize(r.p("answer"));
        if (a.isEmpty()) throw new Http.Fail(400, "请选择答案");
        open.answers.put(id, a);
        return Http.Resp.ok(Http.obj("esid", esid, "questionid", id, "answer", a, "donumber", open.answers.size()), "已保存");
    }

    private Http.Resp score(Http.Req r) {
        Store.User u = r.user;
        Store.Session s = u.open;
        String esid = r.p("esid");
        if (s == null || !s.esid.equals(esid)) {
            for (Store.History h : u.history) {
                if (h.esid.equals(esid)) throw new Http.Fail(400, "该试卷已交卷");
            }
            throw new Http.Fail(404, "考试不存在");
        }
        takeAnswers(r, s);
        Seed.Paper p = s.paper;
        Store.History h = new Store.History();
        h.ehid = store.newEhid();
        h.esid = s.esid;
        h.ehtype = 1;
        h.paper = p;
        h.start = s.start;
        h.end = System.currentTimeMillis();
        for (String id : p.questionids) {
            Seed.Question q = seed.questionById.get(id);
            String a = s.answers.get(id);
            if (a == null) continue;
            h.answers.put(id, a);
            if (a.equals(q.answer)) {
                h.right++;
                h.score += q.score;
            } else {
                u.wrong(id, a, h.end);
            }
        }
        u.history.add(h);
        u.open = null;
        int total = p.totalScore(seed);
        int count = p.questionids.size();
        boolean passed = h.score >= p.passscore;
        long minutes = Math.max(1, (h.end - h.start + 59_999) / 60_000);
        return Http.Resp.ok(Http.obj(
                "history_url", "index.php?exam-phone-score",
                "history_view_url", "index.php?exam-api-history-view&esid=" + h.esid,
                "number", String.valueOf(h.answers.size()),
                "text", passed ? "恭喜，您已通过本次考试（及格线 " + p.passscore + " 分）"
                        : "很遗憾，未达到及格线 " + p.passscore + " 分",
                "text2", "答对 " + h.right + " 题，答错 " + (h.answers.size() - h.right) + " 题，未答 " + (count - h.answers.size()) + " 题",
                "exam", p.exam,
                "question_number", String.valueOf(count),
                "allnumber", String.valueOf(count),
                "allright", String.valueOf(total),
                "user_right_num", String.valueOf(h.right),
                "score", String.valueOf(total),
                "user_score", String.valueOf(h.score),
                "examid", p.examid,
                "examtime", String.valueOf(minutes),
                "ehid", h.ehid,
                "esid", h.esid), "交卷成功，得分 " + h.score + " 分");
    }

    private Http.Resp history(Http.Req r) {
        int ehtype = r.pInt("ehtype", 1);
        List<Object> list = new ArrayList<>();
        int best = 0;
        int sum = 0;
        for (int i = r.user.history.size() - 1; i >= 0; i--) {   // newest first
            Store.History h = r.user.history.get(i);
            if (h.ehtype != ehtype) continue;
            list.add(Http.obj("ehexam", h.paper.exam, "ehid", h.ehid, "ehscore", String.valueOf(h.score), "esid", h.esid,
                    "jiexiurl", "index.php?exam-api-history-view&esid=" + h.esid,
                    "ehstarttime", TIME.format(Instant.ofEpochMilli(h.start))));
            best = Math.max(best, h.score);
            sum += h.score;
        }
        Map<String, Object> page = Store.page(list, r.pInt("page", 1));
        page.put("text", list.isEmpty() ? "暂无考试记录"
                : "共 " + list.size() + " 次考试，最高 " + best + " 分，平均 " + Math.round(sum * 1.0 / list.size()) + " 分");
        return Http.Resp.ok(page, "获取成功");
    }

    private static Store.History byEhid(Store.User u, int ehid) {
        for (Store.History h : u.history) {
            if (h.ehid == ehid) return h;
        }
        throw new Http.Fail(404, "考试记录不存在");
    }

    private static Store.History byEsid(Store.User u, String esid) {
        for (Store.History h : u.history) {
            if (h.esid.equals(esid)) return h;
        }
        if (u.open != null && u.open.esid.equals(esid)) throw new Http.Fail(400, "该试卷尚未交卷");
        throw new Http.Fail(404, "考试记录不存在");
    }

    /** Deletes the record with this esid, or closes the open (unsubmitted) session that has it. */
    private Http.Resp deleteByEsid(Http.Req r) {
        Store.User u = r.user;
        String esid = r.p("esid");
        if (u.open != null && u.open.esid.equals(esid)) {
            u.open = null;
            return Http.Resp.ok(Http.obj("esid", esid), "已放弃未交卷的试卷");
        }
        for (Iterator<Store.History> it = u.history.iterator(); it.hasNext(); ) {
            if (it.next().esid.equals(esid)) {
                it.remove();
                return Http.Resp.ok(Http.obj("esid", esid), "删除成功");
            }
        }
        throw new Http.Fail(404, "考试记录不存在");
    }

    /** AnalysisBean: every question of the record with the user's answer (the app picks the wrong ones itself). */
    private Map<String, Object> analysis(Store.User u, Store.History h) {
        List<Object> qs = new ArrayList<>();
        for (int i = 0; i < h.paper.questionids.size(); i++) {
            String id = h.paper.questionids.get(i);
            qs.add(store.question(u, seed.questionById.get(id), String.valueOf(i + 1), h.answers.get(id)));
        }
        return Http.obj("exam", h.paper.exam, "examid", h.paper.examid, "questions", qs);
    }

    /**
     * Redo a recorded paper: answers the paper's setting (no questions) so the app draws it anew, or 300 while one
     * is open (an older-flow paper: an HTTP error whose forwardUrl is the redo page).
     */
    private Http.Resp redo(Http.Req r) {
        Store.User u = r.user;
        String esid = r.p("esid");
        Store.History h = byEsid(u, esid);
        if (r.wantsHtml()) return redoPage(u, h);
        if ("discard".equals(r.p("action"))) u.open = null;
        if (u.open != null && h.paper.legacyFlow) {
            Http.Resp resp = Http.Resp.err(403, "您有未交卷的试卷《" + u.open.paper.exam + "》，请先继续作答或放弃")
                    .with("forwardUrl", "index.php?exam-app-history-redosup&esid=" + esid);
            resp.status = 403;
            return resp;
        }
        if (u.open != null) {
            return unsubmitted(u.open, "index.php?exam-app-history-redosup&esid=" + esid + "&action=discard");
        }
        paper(u, h.paper.examid);
        return Http.Resp.ok(Http.obj("exam_name", h.paper.exam, "examsetting", setting(h.paper),
                "basicmk", h.paper.bank.basicmk, "basicmk2", h.paper.bank.basicmk2,
                "examsessiontime", String.valueOf(h.paper.examtime), "questions", List.of()),
                "重新作答《" + h.paper.exam + "》");
    }

    private Http.Resp redoPage(Store.User u, Store.History h) {
        StringBuilder sb = new StringBuilder();
        sb.append("<p>试卷：").append(Http.esc(h.paper.exam)).append("</p>")
                .append("<p>上次得分：").append(h.score).append(" / ").append(h.paper.totalScore(seed))
                .append(" 分（").append(TIME.format(Instant.ofEpochMilli(h.end))).append(" 交卷）</p>");
        if (u.open != null) {
            sb.append("<p>您有未交卷的试卷《").append(Http.esc(u.open.paper.exam)).append("》，请先在 App 中继续作答或放弃。</p>");
        } else {
            sb.append("<p>返回 App，在考试记录中选择“重做试卷”即可重新作答（限时 ")
                    .append(h.paper.examtime).append(" 分钟）。</p>");
        }
        return Http.Resp.html("重做试卷", sb.toString());
    }

    /** The open session as a page (forwardUrl of a 300), or as an ExamBean for the API. */
    private Http.Resp openPaperPage(Http.Req r) {
        Store.Session s = r.user.open;
        if (s == null || !s.esid.equals(r.p("esid"))) {
            if (r.wantsHtml()) return Http.Resp.html("未交卷的试卷", "<p>这份试卷已交卷或已放弃。</p>");
            throw new Http.Fail(404, "考试不存在或已交卷");
        }
        if (!r.wantsHtml()) return Http.Resp.ok(sessionBean(r.user, s), "继续作答");
        return Http.Resp.html("未交卷的试卷", "<p>试卷：" + Http.esc(s.paper.exam) + "</p>"
                + "<p>开始时间：" + TIME.format(Instant.ofEpochMilli(s.start)) + "</p>"
                + "<p>已答 " + s.answers.size() + " / " + s.paper.questionids.size() + " 题，剩余约 "
                + s.leftMinutes() + " 分钟。</p><p>请返回 App 继续作答。</p>");
    }
}
