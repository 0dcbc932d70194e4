/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * question banks and practice (exam-api-index, -lesson*, -error*, -favor*, -basics-*, marks,
 * error reports), computed from the seed questions and the user's stored answers.
 */
package examserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Practice {
    private final Store store;
    private final Seed seed;

    Practice(Store store) {
        this.store = store;
        this.seed = store.seed;
    }

    void register(ExamServer s) {
        s.route("exam-api-index", this::banks);
        s.route("exam-api-index-setCurrentBasic", r -> {
            Seed.Bank b = store.bank(r.user, r.p("basicid"));
            r.user.currentBasic = b.basicid;
            return Http.Resp.ok(store.lessonList(r.user, b), "当前题库：" + b.basic);
        });
        s.route("exam-api-lesson", r -> Http.Resp.ok(store.lessonList(r.user, store.bank(r.user, r.p("basicid"))), "获取成功"));
        s.route("exam-api-basics-basicKnows", r -> Http.Resp.ok(store.lessonList(r.user, store.requireBank(r.user)), "获取成功"));
        s.route("exam-api-lesson-rate", r -> Http.Resp.ok(
                List.of(store.knowsTitle(r.user, store.knows(r.user, r.p("knowsid")))), "获取成功"));
        s.route("exam-api-lesson-questions", this::questions);
        s.route("exam-api-lesson-ajax-questions", r -> position(r, "已记录当前题目"));
        s.route("exam-api-lesson-ajax-saveNumber", r -> position(r, "进度已保存"));
        s.route("exam-api-lesson-ajax-questionLog", this::answer);
        s.route("exam-api-lesson-ajax-errorquestionuplog", this::redoAnswer);
        s.route("exam-api-lesson-cleanLessonStatus", this::cleanStatus);
        s.route("exam-api-lesson-cleanLessonLog", this::clean);
        s.route("exam-api-error-adderror", this::addError);
        s.route("exam-api-error", this::errors);
        s.route("exam-api-favor-addfavor", r -> {
            Seed.Question q = store.question(r.user, r.p("questionid"));
            r.user.favors.put(q.questionid, System.currentTimeMillis());
            return Http.Resp.ok(Http.obj("questionid", q.questionid, "is_fav", true), "收藏成功");
        });
        s.route("exam-api-favor-delfavorByQuestionid", r -> {
            Seed.Question q = store.question(r.user, r.p("questionid"));
            if (r.user.favors.remove(q.questionid) == null) return Http.Resp.err(404, "该题不在收藏中");
            return Http.Resp.ok(Http.obj("questionid", q.questionid, "is_fav", false), "已取消收藏");
        });
        s.route("exam-api-favor", this::favors);
        s.route("exam-api-lesson-reporterror", this::report);
        s.route("exam-api-index-ajax-signsup", r -> {
            Seed.Question q = store.question(r.user, r.p("questionid"));
            boolean marked = r.user.marks.add(q.questionid) || !r.user.marks.remove(q.questionid);
            return Http.Resp.ok(Http.obj("questionid", q.questionid, "user_sign", marked ? 1 : 0),
                    marked ? "已标记" : "已取消标记");
        });
    }

    /** Upper-case option letters in alphabetical order ("ca" gives "AC"). */
    static String normalize(String answer) {
        if (answer == null) return "";
        char[] c = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    private Http.Resp banks(Http.Req r) {
        List<Object> list = Store.openedBeans(r.user.account.basics, seed.bankById, Users::bankBean);
        return Http.Resp.ok(Store.page(list, r.pInt("page", 1)), "获取成功");
    }

    private Http.Resp questions(Http.Req r) {
        Store.User u = r.user;
        Seed.Knows k = store.knows(u, r.p("knowsid"));
        List<Object> list = new ArrayList<>();
        for (Seed.Question q : k.questions) {
            Store.Answer a = u.answers.get(q.questionid);
            list.add(store.question(u, q, String.valueOf(q.number), a == null ? null : a.answer));
        }
        Store.Position p = u.positions.get(k.knowsid);
        return Http.Resp.ok(Http.obj("allnumber", k.questions.size(), "knowsid", k.knowsid,
                "lastDoneQuestionid", p == null ? null : p.questionid,
                "number", p == null ? null : p.number,
                "questid", p == null ? 0 : Integer.parseInt(p.questionid),
                "questions", list), "获取成功");
    }

    private static void remember(Store.User u, Seed.Question q) {
        Store.Position p = new Store.Position();
        p.knowsid = q.knows.knowsid;
        p.questionid = q.questionid;
        p.number = String.valueOf(q.number);
        p.time = System.currentTimeMillis();
        u.positions.put(p.knowsid, p);
    }

    /** Click report / saved number: the question by questid, else by its number in the knowledge point. */
    private Http.Resp position(Http.Req r, String message) {
        Seed.Knows k = store.knows(r.user, r.p("knowsid"));
        String questid = r.p("questid");
        Seed.Question q = null;
        if (questid != null && !questid.isEmpty()) {
            q = store.question(r.user, questid);
            if (q.knows != k) throw new Http.Fail(400, "题目不属于该知识点");
        } else {
            int n = r.pInt("number", 0);
            if (n >= 1 && n <= k.questions.size()) q = k.questions.get(n - 1);
        }
        if (q == null) throw new Http.Fail(404, "题目不存在");
        remember(r.user, q);
        return Http.Resp.ok(Http.obj("knowsid", k.knowsid, "number", String.valueOf(q.number),
                "questid", q.questionid, "questionanswer", q.answer), message);
    }

    private static Store.Answer record(Store.User u, Seed.Question q, String answer) {
        Store.Answer a = new Store.Answer();
        a.answer = answer;
        a.right = q.answer.equals(answer);
        a.time = System.currentTimeMillis();
        u.answers.put(q.questionid, a);
        remember(u, q);
        return a;
    }

    private Http.Resp answer(Http.Req r) {
        Seed.Question q = store.question(r.user, r.p("questionid"));
        String answer = normalize(r.p("answer"));
        if (answer.isEmpty()) throw new Http.Fail(400, "请选择答案");
        Store.Answer a = record(r.user, q, answer);
        if (!a.right) r.user.wrong(q.questionid, answer, a.time);
        return Http.Resp.ok(Http.obj("questionid", q.questionid, "answer", answer, "right", a.right,
                "questionanswer", q.answer), a.right ? "回答正确" : "回答错误");
    }

    /** A redo from the wrong-question book: a right answer takes the question out of the book. */
    private Http.Resp redoAnswer(Http.Req r) {
        Store.User u = r.user;
        Seed.Question q = store.question(u, r.p("questionid"));
        String answer = normalize(r.p("answer"));
        if (answer.isEmpty()) throw new Http.Fail(400, "请选择答案");
        Store.Answer a = record(u, q, answer);
        boolean removed = false;
        if (a.right) {
            removed = u.errors.remove(q.questionid) != null;
            u.wrongAnswers.remove(q.questionid);
        } else {
            u.wrong(q.questionid, answer, a.time);
        }
        return Http.Resp.ok(Http.obj("questionid", q.questionid, "right", a.right, "removed", removed),
                a.right ? (removed ? "回答正确，已移出错题本" : "回答正确") : "回答错误");
    }

    private Http.Resp cleanStatus(Http.Req r) {
        Seed.Bank b = store.currentBank(r.user);
        int withRecords = 0;
        if (b != null) {
            for (Seed.Section s : b.sections) {
                for (Seed.Knows k : s.knows) {
                    for (Seed.Question q : k.questions) {
                        if (r.user.answers.containsKey(q.questionid)) {
                            withRecords++;
                            break;
                        }
                    }
                }
            }
        }
        return Http.Resp.ok(Http.obj("can_clean", true, "clean_lesson", withRecords), "获取成功");
    }

    private Http.Resp clean(Http.Req r) {
        Store.User u = r.user;
        boolean all = "1".equals(r.p("all"));
        int deleted = 0;
        String knowsid = null;
        if (all) {
            deleted = u.answers.size();
            u.answers.clear();
            u.positions.clear();
        } else {
            Seed.Knows k = store.knows(u, r.p("knowsid"));
            knowsid = k.knowsid;
            for (Seed.Question q : k.questions) {
                if (u.answers.remove(q.questionid) != null) deleted++;
            }
            u.positions.remove(k.knowsid);
        }
        return Http.Resp.ok(Http.obj("knowsid", knowsid, "clean_type", all ? "all" : "knows", "deleted_rows", deleted),
                "已清除 " + deleted + " 条做题记录");
    }

    private Http.Resp addError(Http.Req r) {
        Store.User u = r.user;
        Seed.Question q = store.question(u, r.p("questionid"));
        u.errors.putIfAbsent(q.questionid, System.currentTimeMillis());
        Store.Answer a = u.answers.get(q.questionid);
        if (a != null && !a.right) u.wrongAnswers.put(q.questionid, a.answer);
        return Http.Resp.ok(Http.obj("questionid", q.questionid), "已加入错题本");
    }

    private Http.Resp errors(Http.Req r) {
        Store.User u = r.user;
        Seed.Bank b = store.requireBank(u);
        String knowsid = r.p("knowsid");
        List<Object> list = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.errors.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {   // newest first
            Seed.Question q = seed.questionById.get(ids.get(i));
            if (q.knows.bank != b) continue;
            if (knowsid != null && !knowsid.isEmpty() && !knowsid.equals(q.knows.knowsid)) continue;
            list.add(store.question(u, q, String.valueOf(q.number), u.wrongAnswers.get(q.questionid)));
        }
        return Http.Resp.ok(Store.page(list, r.pInt("page", 1)), "获取成功");
    }

    /** Favourites of the current bank, filtered by section (a chapter, or "exam<examid>" for a paper) and knowledge point. */
    private Http.Resp favors(Http.Req r) {
        Store.User u = r.user;
        Seed.Bank b = store.requireBank(u);
        String sectionid = r.p("sectionid");
        String knowsid = r.p("knowsid");
        List<Object> sections = new ArrayList<>();
        Set<Seed.Knows> knows = new LinkedHashSet<>();
        Seed.Section section = null;
        Seed.Paper paper = null;
        for (Seed.Section s : b.sections) {
            sections.add(Http.obj("section", s.section, "sectionid", s.sectionid));
            if (s.sectionid.equals(sectionid)) section = s;
        }
        List<Object> aux = new ArrayList<>();
        for (Seed.Paper p : b.papers) {
            aux.add(Http.obj("section", p.exam, "sectionid", "exam" + p.examid));
            if (("exam" + p.examid).equals(sectionid)) paper = p;
        }
        for (Seed.Section s : b.sections) {
            if (section == null || s == section) knows.addAll(s.knows);
        }
        if (paper != null) {
            knows.clear();
            for (String id : paper.questionids) knows.add(seed.questionById.get(id).knows);
        }
        List<Object> list = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.favors.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {   // newest first
            Seed.Question q = seed.questionById.get(ids.get(i));
            if (q.knows.bank != b || !knows.contains(q.knows)) continue;
            if (paper != null && !paper.questionids.contains(q.questionid)) continue;
            if (knowsid != null && !knowsid.isEmpty() && !knowsid.equals(q.knows.knowsid)) continue;
            Store.Answer a = u.answers.get(q.questionid);
            list.add(store.question(u, q, String.valueOf(q.number), a == null ? null : a.answer));
        }
        List<Object> knowsList = new ArrayList<>();
        for (Seed.Knows k : knows) knowsList.add(Http.obj("knows", k.knows, "knowsid", k.knowsid));
        Map<String, Object> m = Store.page(list, r.pInt("page", 1));
        m.put("sections", sections);
        m.put("auxsections", aux);
        m.put("knows", knowsList);
        m.put("auxsubjectid", Integer.parseInt(b.basicid));
        return Http.Resp.ok(m, "获取成功");
    }

    private Http.Resp report(Http.Req r) {
        Seed.Question q = store.question(r.user, r.p("args[fbquestionid]"));
        String content = r.p("args[fbcontent]");
        if (content == null || content.trim().isEmpty()) throw new Http.Fail(400, "请填写纠错内容");
        r.user.reports.add(Http.obj("questionid", q.questionid, "content", content.trim(), "time", System.currentTimeMillis()));
        return Http.Resp.ok(Http.obj("questionid", q.questionid, "reports", r.user.reports.size()), "感谢您的反馈，我们会尽快核实");
    }
}
