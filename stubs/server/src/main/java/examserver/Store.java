/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * in-memory state (tokens, per-user answers, wrong book, favourites, marks, exam sessions,
 * history, learning records) and the JSON shapes built from it that several handlers share.
 */
package examserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

final class Store {
    final Seed seed;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextEsid = 1001;
    private int nextEhid = 1;

    Store(Seed seed) {
        this.seed = seed;
        for (Seed.Account a : seed.accounts) users.put(a.userid, new User(a));
    }

    /** State kept for one account. */
    static final class User {
        final Seed.Account account;
        /** Practice answers by question id. */
        final Map<String, Answer> answers = new LinkedHashMap<>();
        /** Wrong-question book: question id to the time it was added. */
        final Map<String, Long> errors = new LinkedHashMap<>();
        /** The last wrong answer given to a question. */
        final Map<String, String> wrongAnswers = new HashMap<>();
        final Map<String, Long> favors = new LinkedHashMap<>();
        final Set<String> marks = new HashSet<>();
        final List<Map<String, Object>> reports = new ArrayList<>();
        /** Last position per knowledge point (click reports, saved numbers, answers). */
        final Map<String, Position> positions = new HashMap<>();
        String currentBasic;
        Session open;
        final List<History> history = new ArrayList<>();
        /** Video position in seconds and when it was reported. */
        final Map<String, Long> videoAt = new HashMap<>();
        final Map<String, Long> videoAtTime = new HashMap<>();
        /** Learning seconds per lesson ("c"+courseid) or video ("v"+videoid), and the last report time. */
        final Map<String, Long> learnSeconds = new HashMap<>();
        final Map<String, Long> learnLast = new HashMap<>();

        User(Seed.Account account) {
            this.account = account;
        }

        /** A wrong answer puts the question in the wrong-question book (at its first time) with this last wrong answer. */
        void wrong(String questionid, String answer, long time) {
            errors.putIfAbsent(questionid, time);
            wrongAnswers.put(questionid, answer);
        }
    }

    static final class Answer {
        String answer;
        boolean right;
        long time;
    }

    static final class Position {
        String knowsid;
        String questionid;
        String number;
        long time;
    }

    /** An open mock exam. */
    static final class Session {
        String esid;
        Seed.Paper paper;
        long start;
        final Map<String, String> answers = new LinkedHashMap<>();

        /** Whole minutes left (rounded up), at least 0. */
        int leftMinutes() {
            long left = leftSeconds();
            return (int) ((left + 59) / 60);
        }

        long leftSeconds() {
            long end = start + paper.examtime * 60_000L;
            return Math.max(0, (end - System.currentTimeMillis()) / 1000);
        }
    }

    /** A scored mock exam. */
    static final class History {
        int ehid;
        String esid;
        int ehtype;
        Seed.Paper paper;
        long start;
        long end;
        int score;
        int right;
        final Map<String, String> answers = new LinkedHashMap<>();
    }

    // ---- tokens ----

    String login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.account.userid);
        return sb.toString();
    }

    void logout(String token) {
        tokens.remove(token);
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User user(Seed.Account a) {
        return users.get(a.userid);
    }

    String newEsid() {
        return String.valueOf(nextEsid++);
    }

    int newEhid() {
        return nextEhid++;
    }

    // ---- entitlement ----

    static Seed.Open opened(List<Seed.Open> list, String id) {
        for (Seed.Open o : list) {
            if (o.id.equals(id)) return o;
        }
        return null;
    }

    /** The beans of the items in an account's list (expired ones too), in its order; ids the seed lacks are left out. */
    static <T> List<Object> openedBeans(List<Seed.Open> list, Map<String, T> byId, BiFunction<T, Seed.Open, Object> bean) {
        List<Object> beans = new ArrayList<>();
        for (Seed.Open o : list) {
            T item = byId.get(o.id);
            if (item != null) beans.add(bean.apply(item, o));
        }
        return beans;
    }

    /** Null when the account may use the item, else the refusal message. */
    static String refuse(List<Seed.Open> list, String id, String what) {
        Seed.Open o = opened(list, id);
        if (o == null) return "您尚未开通该" + what;
        if (o.expired()) return "该" + what + "已于 " + o.endtime + " 到期";
        return null;
    }

    /** The user's current bank: the one set by setCurrentBasic, else the first usable one. */
    Seed.Bank currentBank(User u) {
        if (u.currentBasic != null && refuse(u.account.basics, u.currentBasic, "题库") == null) {
            return seed.bankById.get(u.currentBasic);
        }
        for (Seed.Open o : u.account.basics) {
            if (!o.expired() && seed.bankById.containsKey(o.id)) return seed.bankById.get(o.id);
        }
        return null;
    }

    /** The current bank, or a refusal when the account has none it may use. */
    Seed.Bank requireBank(User u) {
        Seed.Bank b = currentBank(u);
        if (b == null) throw new Http.Fail(403, "您尚未开通题库");
        return b;
    }

    Seed.Bank bank(User u, String basicid) {
        Seed.Bank b = basicid == null ? null : seed.bankById.get(basicid);
        if (b == null) throw new Http.Fail(404, "题库不存在");
        String no = refuse(u.account.basics, b.basicid, "题库");
        if (no != null) throw new Http.Fail(403, no);
        return b;
    }

    Seed.Knows knows(User u, String knowsid) {
        Seed.Knows k = knowsid == null ? null : seed.knowsById.get(knowsid);
        if (k == null) throw new Http.Fail(404, "知识点不存在");
        bank(u, k.bank.basicid);
        return k;
    }

    Seed.Question question(User u, String questionid) {
        Seed.Question q = questionid == null ? null : seed.questionById.get(questionid);
        if (q == null) throw new Http.Fail(404, "题目不存在");
        bank(u, q.knows.bank.basicid);
        return q;
    }

    // ---- shared JSON shapes ----

    /** A PageBean: one page (size 10) of items with the total count. */
    static <T> Map<String, Object> page(List<T> all, int page) {
        int p = Math.max(1, page);
        int from = Math.min(all.size(), (p - 1) * Http.PAGE_SIZE);
        int to = Math.min(all.size(), from + Http.PAGE_SIZE);
        return Http.obj("data", new ArrayList<>(all.subList(from, to)), "number", all.size(), "page", p);
    }

    static String optionsHtml(List<String> options) {
        if (options == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            sb.append("<p>").append((char) ('A' + i)).append(". ").append(options.get(i)).append("</p>");
        }
        return sb.toString();
    }

    /** A QuestionItemBean for this user; userAnswer is the answer to show (may be null). */
    Map<String, Object> question(User u, Seed.Question q, String number, String userAnswer) {
        Seed.Knows k = q.knows;
        return Http.obj(
                "questionid", q.questionid,
                "number", number,
                "ti", number,
                "question", q.question,
                "question_en", q.question_en,
                "questionselect", optionsHtml(q.options),
                "questionselect_en", optionsHtml(q.options_en),
                "questionselectnumber", String.valueOf(q.options.size()),
                "questionanswer", q.answer,
                "questiondescribe", q.describe,
                "questiondescribe_en", q.describe_en,
                "questiontype", q.answer.length() > 1 ? "2" : "1",
                "questionknowsid", List.of(Http.obj("knows", k.knows, "knowsid", k.knowsid)),
                "questionscore", q.score,
                "questionswx", q.source,
                "questiontime", q.time,
                "questionusername", q.author,
                "questionlastmodifyuser", q.author,
                "user_answer", userAnswer,
                "user_sign", u.marks.contains(q.questionid) ? 1 : 0,
                "is_fav", u.favors.containsKey(q.questionid),
                "chapters_name", k.section.section,
                "knowpoints", k.knows);
    }

    /** TitleBean of a knowledge point with this user's done count and correct rate. */
    Map<String, Object> knowsTitle(User u, Seed.Knows k) {
        int done = 0;
        int right = 0;
        for (Seed.Question q : k.questions) {
            Answer a = u.answers.get(q.questionid);
            if (a != null) {
                done++;
                if (a.right) right++;
            }
        }
        return Http.obj("title", k.knows, "knowsid", k.knowsid, "questype", 0,
                "url", "index.php?exam-api-lesson-questions&knowsid=" + k.knowsid,
                "total_question_count", String.valueOf(k.questions.size()),
                "user_done_question_count", String.valueOf(done),
                "correct_rate", done == 0 ? "0" : String.valueOf(Math.round(right * 100.0 / done)));
    }

    /** ExerciseListBean of a bank: its knowledge points and the user's last practice position there. */
    Map<String, Object> lessonList(User u, Seed.Bank b) {
        List<Object> lists = new ArrayList<>();
        Position last = null;
        for (Seed.Section s : b.sections) {
            for (Seed.Knows k : s.knows) {
                lists.add(knowsTitle(u, k));
                Position p = u.positions.get(k.knowsid);
                if (p != null && (last == null || p.time > last.time)) last = p;
            }
        }
        Map<String, Object> m = Http.obj("lists", lists, "questype", 0);
        if (last != null) {
            Seed.Knows k = seed.knowsById.get(last.knowsid);
            m.put("knowsid", k.knowsid);
            m.put("title", k.knows);
            m.put("number", last.number);
            m.put("record", "上次练习：" + k.knows + " 第" + last.number + "题");
        }
        return m;
    }
}
