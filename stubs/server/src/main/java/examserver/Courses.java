/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * document courses (course-api-*) and video courses (video-api-*), with each user's learning
 * time and video positions.
 */
package examserver;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves the course and video routes of the test exam server from the seeded catalogue, with each
 * user's learning time and video positions kept on Store.User. Every route that names a course,
 * lesson or video first goes through course() or video()/videoCourse(), which answer 404 for an
 * unknown id and 403 with Store.refuse's message for one the user's account has not opened.
 * Learning time goes through learn(). Position saves stamp videoAtTime, which video() reads to
 * choose the user's last-played video.
 */
final class Courses {
    /** The app reports learning time every 30 s; a report counts the time since the previous one, at most that. */
    private static final long REPORT_SECONDS = 30;
    private final Store store;
    private final Seed seed;

    Courses(Store store) {
        this.store = store;
        this.seed = store.seed;
    }

    void register(ExamServer s) {
        s.route("course-api-index", r -> Http.Resp.ok(Store.page(
                Store.openedBeans(r.user.account.courses, seed.courseById, Courses::courseBean), r.pInt("page", 1)), "获取成功"));
        s.route("course-api-course", this::course);
        // Looks up the lesson, then checks access to its course before any time is counted, so a
        // refused user's report adds nothing.
        s.route("course-api-course-learntime", r -> {
            Seed.Lesson l = seed.lessonById.get(r.p("courseid"));
            if (l == null) throw new Http.Fail(404, "课程章节不存在");
            course(r.user, l.course.csid);
            // Lessons are keyed "c"+courseid and videos "v"+videoid, so both kinds share the
            // learnLast and learnSeconds maps without clashing.
            long total = learn(r.user, "c" + l.courseid);
            return Http.Resp.ok(Http.obj("course", lessonBean(r.user, l), "csdescribe", l.course.csdescribe, "ch", "jt"),
                    "已学习 " + total + " 秒");
        });
        s.route("video-api-index", r -> Http.Resp.ok(Store.page(
                Store.openedBeans(r.user.account.videos, seed.videoCourseById, Courses::videoCourseBean), r.pInt("page", 1)), "获取成功"));
        s.route("video-api-video", this::video);
        s.route("video-api-video-videoat", r -> {
            Seed.Video v = video(r.user, r.p("videoid"));
            long at;
            // A missing parameter (trim on null) and an unparsable number both land here as
            // RuntimeExceptions and become a 400.
            try {
                at = Math.round(Double.parseDouble(r.p("videoat").trim()));
            } catch (RuntimeException e) {
                throw new Http.Fail(400, "播放位置无效");
            }
            // Rounds, then clamps to [0, duration]: "125.6" on a 100 s video gives 126, stored as
            // 100; "-3" gives 0.
            at = Math.max(0, Math.min(at, v.duration));
            r.user.videoAt.put(v.videoid, at);
            // The save time, not the position, decides which video counts as the last one watched
            // in video().
            r.user.videoAtTime.put(v.videoid, System.currentTimeMillis());
            return Http.Resp.ok(Http.obj("videoid", v.videoid, "video_at", at, "progress", progress(v, at)), "播放位置已保存");
        });
        s.route("video-api-video-learntime", r -> {
            Seed.Video v = video(r.user, r.p("videoid"));
            long total = learn(r.user, "v" + v.videoid);
            return Http.Resp.ok(Http.obj("videoid", v.videoid, "learntime", String.valueOf(total)), "已学习 " + total + " 秒");
        });
    }

    /** Adds one learning-time report and returns the total seconds. */
    private static long learn(Store.User u, String key) {
        long now = System.currentTimeMillis();
        // put returns the previous report time and records this one in a single step.
        Long last = u.learnLast.put(key, now);
        // The first report counts a full 30 s. Later ones count the whole seconds since the
        // previous report, capped at 30. Reports at 0 s and 12 s total 30 + 12 = 42; two reports
        // under a second apart add 0 for the second.
        long add = last == null ? REPORT_SECONDS : Math.min(REPORT_SECONDS, (now - last) / 1000);
        return u.learnSeconds.merge(key, add, Long::sum);
    }

    /** BaseCourseBean fields of a course in a list (home tabs, my courses). */
    static Map<String, Object> courseBean(Seed.Course c, Seed.Open o) {
        return Http.obj("csid", c.csid, "cstitle", c.cstitle, "csthumb", c.csthumb, "csdescribe", c.csdescribe,
                "endtime", o.endtime, "url", "index.php?course-api-course&csid=" + c.csid);
    }

    static Map<String, Object> videoCourseBean(Seed.VideoCourse c, Seed.Open o) {
        return Http.obj("csid", c.csid, "cstitle", c.cstitle, "csthumb", c.csthumb, "csdescribe", c.csdescribe,
                "endtime", o.endtime, "url", "index.php?video-api-video&csid=" + c.csid);
    }

    private Seed.Course course(Store.User u, String csid) {
        Seed.Course c = csid == null ? null : seed.courseById.get(csid);
        if (c == null) throw new Http.Fail(404, "课程不存在");
        // A non-null text is the refusal message, returned as the 403 body.
        String no = Store.refuse(u.account.courses, c.csid, "课程");
        if (no != null) throw new Http.Fail(403, no);
        return c;
    }

    /** CourseBean of one lesson with its handouts (simplified, and traditional for both viewer versions). */
    private static Map<String, Object> lessonBean(Store.User u, Seed.Lesson l) {
        Long learnt = u.learnSeconds.get("c" + l.courseid);
        return Http.obj("csid", l.course.csid, "cstitle", l.course.cstitle, "csthumb", l.course.csthumb,
                "courseid", l.courseid, "coursetitle", l.coursetitle, "csdescribe", l.course.csdescribe,
                "file", Http.obj("ppt_jt", l.ppt_jt, "ppt_ft", l.ppt_ft, "ppt_ft4", l.ppt_ft),
                "ppt_ft", l.ppt_ft, "ppt_file", l.ppt_jt,
                "log", learnt == null ? "未学习" : "已学习 " + learnt + " 秒");
    }

    private static boolean blank(String s) {
        // The literal string "null" counts as absent, the same as a missing or empty id.
        return s == null || s.isEmpty() || s.equals("null");
    }

    private Http.Resp course(Http.Req r) {
        Store.User u = r.user;
        Seed.Course c = course(u, r.p("csid"));
        String contentid = r.p("contentid");
        Seed.Lesson current = null;
        if (!blank(contentid)) {
            current = seed.lessonById.get(contentid);
            // An explicit lesson must belong to the requested course; a lesson of another course
            // is a 404, not a silent switch.
            if (current == null || current.course != c) throw new Http.Fail(404, "课程章节不存在");
        } else {
            // Starts below any timestamp, so the lesson with the most recent learning report wins.
            // With no reports the first lesson is used, and a course without lessons yields a null
            // course.
            long latest = -1;
            for (Seed.Lesson l : c.lessons) {
                Long t = u.learnLast.get("c" + l.courseid);
                if (t != null && t > latest) {
                    latest = t;
                    current = l;
                }
            }
            if (current == null && !c.lessons.isEmpty()) current = c.lessons.get(0);
        }
        List<Object> lessons = new ArrayList<>();
        for (Seed.Lesson l : c.lessons) lessons.add(lessonBean(u, l));
        // Only the lesson list is paged; the current lesson is chosen from all lessons, so it may
        // lie on another page.
        Map<String, Object> contents = Store.page(lessons, r.pInt("page", 1));
        contents.put("csdescribe", c.csdescribe);
        return Http.Resp.ok(Http.obj("course", current == null ? null : lessonBean(u, current),
                "csdescribe", c.csdescribe, "contents", contents, "ch", "jt"), "获取成功");
    }

    private Seed.Video video(Store.User u, String videoid) {
        Seed.Video v = videoid == null ? null : seed.videoById.get(videoid);
        if (v == null) throw new Http.Fail(404, "视频不存在");
        videoCourse(u, v.course.csid);
        return v;
    }

    private Seed.VideoCourse videoCourse(Store.User u, String csid) {
        Seed.VideoCourse c = csid == null ? null : seed.videoCourseById.get(csid);
        if (c == null) throw new Http.Fail(404, "视频课程不存在");
        String no = Store.refuse(u.account.videos, c.csid, "视频课程");
        if (no != null) throw new Http.Fail(403, no);
        return c;
    }

    private static int progress(Seed.Video v, long at) {
        // Integer percent, capped at 100: at 45 s of 120 gives 4500/120 = 37. A zero or negative
        // duration gives 0 rather than dividing by zero.
        return v.duration <= 0 ? 0 : (int) Math.min(100, at * 100 / v.duration);
    }

    private long fileSize(Seed.Video v) {
        try {
            return Files.size(seed.dir.resolve(v.file));
        } catch (IOException e) {
            // A missing or unreadable file reports size 0 instead of failing the whole listing.
            return 0;
        }
    }

    /** VideoCourseBean of one video for this user (position, learning time, size, progress). */
    private Map<String, Object> videoBean(Http.Req r, Seed.Video v) {
        long at = r.user.videoAt.getOrDefault(v.videoid, 0L);
        long size = fileSize(v);
        Long learnt = r.user.learnSeconds.get("v" + v.videoid);
        return Http.obj("csid", v.course.csid, "cstitle", v.course.cstitle, "csthumb", v.course.csthumb,
                "videoid", v.videoid, "videotitle", v.videotitle, "video_files", r.base() + v.file,
                "video_tencent_id", v.video_tencent_id, "video_at", at,
                "learntime", learnt == null ? "0" : String.valueOf(learnt),
                "file_size", size, "file_size_show", size < 1024 ? size + " B" : String.format("%.1f KB", size / 1024.0),
                "progress", progress(v, at));
    }

    private Http.Resp video(Http.Req r) {
        Store.User u = r.user;
        Seed.VideoCourse c = videoCourse(u, r.p("csid"));
        Seed.Video last = null;
        long latest = -1;
        // The newest position save across this course's videos becomes the last-played video, used
        // both for lastVideoAt and as the default current video.
        for (Seed.Video v : c.videos) {
            Long t = u.videoAtTime.get(v.videoid);
            if (t != null && t > latest) {
                latest = t;
                last = v;
            }
        }
        String contentid = r.p("contentid");
        Seed.Video current;
        if (!blank(contentid)) {
            current = seed.videoById.get(contentid);
            if (current == null || current.course != c) throw new Http.Fail(404, "视频不存在");
        } else {
            // Without a contentid, the last-played video is used, else the first one, else null
            // for a course with no videos.
            current = last != null ? last : c.videos.isEmpty() ? null : c.videos.get(0);
        }
        List<Object> videos = new ArrayList<>();
        for (Seed.Video v : c.videos) videos.add(videoBean(r, v));
        Map<String, Object> contents = Store.page(videos, r.pInt("page", 1));
        contents.put("csdescribe", c.csdescribe);
        // lastVideoAt is null until the user has saved a position in some video of this course.
        Map<String, Object> lastAt = last == null ? null : Http.obj("course_id", c.csid, "csthumb", c.csthumb,
                "cstitle", c.cstitle, "video_at", String.valueOf(u.videoAt.get(last.videoid)),
                "video_files", r.base() + last.file, "video_id", last.videoid,
                "video_tencent_id", last.video_tencent_id, "videotitle", last.videotitle);
        return Http.Resp.ok(Http.obj("lastVideoAt", lastAt, "contents", contents,
                "video", current == null ? null : videoBean(r, current)), "获取成功");
    }
}
