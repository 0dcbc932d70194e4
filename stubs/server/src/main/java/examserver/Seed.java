/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * the seed data (stubs/server/seed.json) read with Gson, with lookups by id.
 */
package examserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    Wx wx;
    String trialAccount;
    List<Account> accounts = new ArrayList<>();
    List<Bank> banks = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<VideoCourse> videoCourses = new ArrayList<>();
    List<Article> news = new ArrayList<>();
    List<Article> faq = new ArrayList<>();
    Article agreement;
    Article privacy;

    /** Folder of the seed file; the placeholder files live in its "files" subfolder. */
    transient Path dir;
    final transient Map<String, Bank> bankById = new HashMap<>();
    final transient Map<String, Knows> knowsById = new HashMap<>();
    final transient Map<String, Question> questionById = new HashMap<>();
    final transient Map<String, Paper> paperById = new HashMap<>();
    final transient Map<String, Course> courseById = new HashMap<>();
    final transient Map<String, Lesson> lessonById = new HashMap<>();
    final transient Map<String, VideoCourse> videoCourseById = new HashMap<>();
    final transient Map<String, Video> videoById = new HashMap<>();

    static final class Wx {
        String wxnum;
        String wximg;
    }

    static final class Account {
        int userid;
        String username;
        String password;
        List<Open> basics = new ArrayList<>();
        List<Open> courses = new ArrayList<>();
        List<Open> videos = new ArrayList<>();
    }

    /** Something an account has opened, with its deadline (yyyy-MM-dd). */
    static final class Open {
        String id;
        String endtime;

        boolean expired() {
            return endtime != null && LocalDate.parse(endtime).isBefore(LocalDate.now());
        }
    }

    static final class Bank {
        String basicid;
        String basic;
        String basicdescribe;
        String basicthumb;
        String basicmk;
        String basicmk2;
        List<Section> sections = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<Paper> papers = new ArrayList<>();
    }

    static final class Section {
        String sectionid;
        String section;
        List<Knows> knows = new ArrayList<>();
    }

    static final class Knows {
        String knowsid;
        String knows;
        transient Section section;
        transient Bank bank;
        transient List<Question> questions = new ArrayList<>();
    }

    static final class Question {
        String questionid;
        String knowsid;
        String question;
        String question_en;
        List<String> options = new ArrayList<>();
        List<String> options_en;
        /** Option letters of the right answer, in alphabetical order ("A", "AC"). */
        String answer;
        String describe;
        String describe_en;
        String source;
        int score;
        String author;
        String time;
        transient Knows knows;
        /** 1-based position inside its knowledge point. */
        transient int number;
    }

    static final class Paper {
        String examid;
        String exam;
        String imgurl;
        /** Minutes. */
        int examtime;
        int passscore;
        /** Its room runs the older flow: an open session is answered with an HTTP error and a message only. */
        boolean legacyFlow;
        List<String> questionids = new ArrayList<>();
        transient Bank bank;

        int totalScore(Seed seed) {
            int s = 0;
            for (String id : questionids) s += seed.questionById.get(id).score;
            return s;
        }
    }

    static final class Course {
        String csid;
        String cstitle;
        String csthumb;
        String csdescribe;
        List<Lesson> lessons = new ArrayList<>();
    }

    static final class Lesson {
        String courseid;
        String coursetitle;
        String ppt_jt;
        String ppt_ft;
        transient Course course;
    }

    static final class VideoCourse {
        String csid;
        String cstitle;
        String csthumb;
        String csdescribe;
        List<Video> videos = new ArrayList<>();
    }

    static final class Video {
        String videoid;
        String videotitle;
        String file;
        String video_tencent_id;
        /** Seconds. */
        int duration;
        transient VideoCourse course;
    }

    static final class Article {
        String title;
        String date;
        String body;
    }

    static Seed load(Path file) throws IOException {
        Seed s;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            s = Http.GSON.fromJson(r, Seed.class);
        }
        s.dir = file.toAbsolutePath().getParent();
        s.index();
        return s;
    }

    private void index() {
        for (Bank b : banks) {
            bankById.put(b.basicid, b);
            for (Section sec : b.sections) {
                for (Knows k : sec.knows) {
                    k.section = sec;
                    k.bank = b;
                    knowsById.put(k.knowsid, k);
                }
            }
            for (Question q : b.questions) {
                q.knows = knowsById.get(q.knowsid);
                if (q.knows == null) throw new IllegalStateException("question " + q.questionid + ": unknown knowsid");
                q.knows.questions.add(q);
                q.number = q.knows.questions.size();
                questionById.put(q.questionid, q);
            }
            for (Paper p : b.papers) {
                p.bank = b;
                paperById.put(p.examid, p);
                for (String id : p.questionids) {
                    if (!questionById.containsKey(id)) throw new IllegalStateException("paper " + p.examid + ": unknown question " + id);
                }
            }
        }
        for (Course c : courses) {
            courseById.put(c.csid, c);
            for (Lesson l : c.lessons) {
                l.course = c;
                lessonById.put(l.courseid, l);
            }
        }
        for (VideoCourse c : videoCourses) {
            videoCourseById.put(c.csid, c);
            for (Video v : c.videos) {
                v.course = c;
                videoById.put(v.videoid, v);
            }
        }
    }

    Account account(String username) {
        for (Account a : accounts) {
            if (a.username.equals(username)) return a;
        }
        return null;
    }

    Account account(int userid) {
        for (Account a : accounts) {
            if (a.userid == userid) return a;
        }
        return null;
    }
}
