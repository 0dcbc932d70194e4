/*
 * Drives the mock-exam screens against the test server and checks both what they show and what the
 * server records, always as the "examinee" account: login() signs it in before each test and
 * closeOpenExam() removes its open exam afterwards. Small helpers find a question page or option
 * row in the exam screen's RecyclerView by adapter position, fetch the open exam or one record
 * through the app's Api, and read the items behind a BaseQuickAdapter list. Most tests tap through
 * the screens in order: room, exam, result panel, analysis, records. Others advance the main
 * looper's clock to reach the autosave or the 30-minute timeout, switch the network off and on
 * around a submit, or restart the exam screen to continue or discard an unsubmitted exam.
 */
package com.vellatia.exam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.activity.AnalysisActivity;
import com.vellatia.exam.activity.ExaminationRecordActivity;
import com.vellatia.exam.activity.ExercisesEnterActivity;
import com.vellatia.exam.activity.LoginActivity;
import com.vellatia.exam.activity.SimulateExamActivity;
import com.vellatia.exam.activity.SimulateExamRoomActivity;
import com.vellatia.exam.activity.WebViewActivity;
import com.vellatia.exam.adapter.QuestionAdapter;
import com.vellatia.exam.bean.ExamBean;
import com.vellatia.exam.bean.ExamsItemBean;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.databinding.ActivityRefreshBinding;
import com.vellatia.exam.databinding.ActivitySimulateExamBinding;
import com.vellatia.exam.databinding.ItemQuestionBinding;
import com.vellatia.exam.util.OfflineDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mock-exam papers, the timed exam, an unsubmitted exam, exam records, the analysis
 * and the transcript. The account "examinee" is these tests' own, so the wrong answers its exams
 * add to the error book meet no other test.
 */
public class MockExamJobsTest extends AppTest {
    /**
     * Title of paper 1. analysed() waits for this title as well as for rows, so it cannot read a
     * list that belongs to an earlier screen.
     */
    private static final String PAPER1 = "安全生产模拟考试（一）";
    /**
     * Expected in both the paper room's tips box and the exam screen's tips text.
     */
    private static final String TIPS = "本题库依据《安全生产法》编写，模拟考试可反复作答。";

    @Before
    public void login() {
        // Every test starts signed in as the same account that closeOpenExam() later cleans up.
        loginAs("examinee", "exam2024");
    }

    /** Leaves no exam open for the next test (papersup answers the open one, or draws one). */
    @After
    public void closeOpenExam() {
        // Signs in again because a test may have left the login unusable: the offline test calls
        // loginOut() and startErrorsAreShown stores the token "expired". Without a valid login the
        // delete below would be refused.
        loginAs("examinee", "exam2024");
        // openExam() always returns an esid, because papersup draws an exam when none is open, so
        // this delete always has a target.
        api().examHistoryDelSup(openExam().getEsid()).blockingFirst();
    }

    private static ExamBean openExam() {
        // Paper "1" is the paper most tests take; blockingFirst() blocks until the first response
        // arrives.
        return api().examPaper("exam-api-exampaper-papersup", "1").blockingFirst().getData();
    }

    /** Starts the exam screen with the extras of its own start method. */
    private static ActivityController<SimulateExamActivity> startExam(String examId) {
        // The intent is built by the app's own start method, so the test gets exactly the extras
        // the app passes.
        return launch(SimulateExamActivity.class, startedBy(c -> SimulateExamActivity.start(c, examId)));
    }

    private static QuestionAdapter questions(ActivitySimulateExamBinding b) {
        // Waits for an adapter that is a QuestionAdapter and already has items; casting before the
        // questions arrive would give the wrong adapter or an empty one.
        await(() -> b.questionRec.getAdapter() instanceof QuestionAdapter && b.questionRec.getAdapter().getItemCount() > 0);
        return (QuestionAdapter) b.questionRec.getAdapter();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rec, int position) {
        // A view holder exists only once its row has been laid out, so looking one up too early
        // returns null.
        await(() -> rec.findViewHolderForAdapterPosition(position) != null);
        return rec.findViewHolderForAdapterPosition(position);
    }

    private static ItemQuestionBinding page(ActivitySimulateExamBinding b, int position) {
        // Each question row is a data-binding layout, and its binding gives the page's option list
        // and next button.
        return DataBindingUtil.getBinding(holder(b.questionRec, position).itemView);
    }

    /** On the question page at the position, taps the options (0 = A). */
    private static void answer(ActivitySimulateExamBinding b, int position, int... options) {
        // Options are rows of the page's own nested list, tapped in the order given; answer(b, 1,
        // 0, 1, 3) taps A, B and D on the second question.
        for (int option : options) tap(holder(page(b, position).itemOptionRec, option).itemView);
    }

    private static void next(ActivitySimulateExamBinding b, int position) {
        tap(page(b, position).itemNextQuestion);
    }

    private static Dialog unsubmittedDialog() {
        // Earlier dialogs may still be the latest one, so this waits until the latest dialog has a
        // dialogContinue view, which marks it as the unsubmitted-exam dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialogContinue) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static ExamsItemBean record(String esid) {
        // Looks only through the single list this one request returns. Returns null when the esid
        // is absent, and tests use that to show a record was deleted or has not been uploaded yet.
        for (ExamsItemBean r : api().examHistoryIndexSup(1, 1).blockingFirst().getData().getData()) {
            if (r.getEsid().equals(esid)) return r;
        }
        return null;
    }

    private static String text(View v) {
        // Accepts only TextView instances; any other view throws ClassCastException.
        return ((TextView) v).getText().toString();
    }

    private static List<?> rows(RecyclerView list) {
        // Reads the adapter's data rather than its views, so rows that are scrolled out of sight
        // are counted too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItems();
    }

    /** The questions the analysis screen lists, once they have arrived. */
    private static List<?> analysed(AnalysisActivity a) {
        ActivityRefreshBinding b = binding(a);
        // The count and the title are checked together, so rows still loading from a previous
        // analysis are not taken for this one.
        await(() -> b.refreshRecycler.getAdapter().getItemCount() > 0 && b.getTitle().equals(PAPER1));
        return rows(b.refreshRecycler);
    }

    @Test
    public void takeExamSeeServerScoreAnalyseThenFindAndDeleteRecord() {
        // The hub for bank "1"; it stays alive for the whole test, so later taps on its buttons
        // still work.
        ExercisesEnterActivity hub = Robolectric.buildActivity(ExercisesEnterActivity.class,
                new Intent().putExtra("title", "安全生产基础").putExtra("id", "1")).setup().get();
        tap(hub.findViewById(R.id.mockExams));
        // The bank's papers, with its special tips behind the tips button.
        SimulateExamRoomActivity room = openNext(hub, SimulateExamRoomActivity.class);
        ActivityRefreshBinding rb = binding(room);
        // Takes the view of the first paper now and taps it only after the tips check.
        View paper = holder(rb.refreshRecycler, 0).itemView;
        tap(rb.specialTipsButton);
        assertTrue(rb.specialTipsContainer.isShown());
        assertEquals(TIPS, text(rb.basicmkTextView));
        tap(paper);

        // The paper's questions and the countdown from its 30 minutes.
        SimulateExamActivity exam = openNext(room, SimulateExamActivity.class);
        ActivitySimulateExamBinding b = binding(exam);
        // Paper 1 has 7 questions; the screen shows the count and a countdown starting at the
        // paper's 30 minutes.
        assertEquals(7, questions(b).getItemCount());
        assertEquals("7", text(b.questionsNumber));
        assertEquals("00:30:00", text(b.time));
        assertEquals(TIPS, text(b.basicmkTextView));
        answer(b, 0, 0);      // 1001: A, right (15 points)
        next(b, 0);
        answer(b, 1, 0, 1, 3); // 1002: A, B and D, right (15)
        next(b, 1);
        answer(b, 2, 0);      // 1003: A, wrong (B); 1004 to 1007 left blank
        tap(b.submitPapers);
        // The confirmation counts every question against the answered ones: 7 in all, 3 answered.
        assertEquals("本试卷共7题，已答3题，确定要交卷吗？", text(ShadowDialog.getLatestDialog()
                .findViewById(com.lanlatra.base.R.id.dialogMessage)));
        confirmDialog();
        // The result panel as the screen shows it: each label with the value beside it, and the server's summary.
        await(() -> b.score.isShown());
        List<String> panel = texts(b.getRoot());
        // Worked score: 1001 and 1002 are right at 15 points each, so 30 of 100 with 2 right; 1003
        // is wrong and 7 − 3 = 4 are blank.
        assertEquals("100", panel.get(panel.indexOf("总分") + 1));
        assertEquals("30", panel.get(panel.indexOf("得分") + 1));
        assertEquals("2", panel.get(panel.indexOf("答对题数") + 1));
        assertTrue(panel.contains("答对 2 题，答错 1 题，未答 4 题"));
        assertTrue(text(b.examTips).contains("未达到及格线"));
        // The exam's esid, taken from the adapter, is the key used to find its record on the
        // server.
        String esid = questions(b).getEsid();
        assertEquals("30", record(esid).getEhscore());

        // All questions of the record, with the answers given.
        tap(b.seeAnswers);
        // Seeing the answers closes the exam screen and opens the analysis of all 7 questions.
        assertTrue(exam.isFinishing());
        assertEquals(7, analysed(openNext(exam, AnalysisActivity.class)).size());

        // The record in exam records; analyse it, all or its wrong answers only; delete it.
        tap(hub.findViewById(R.id.examList));
        ExaminationRecordActivity records = openNext(hub, ExaminationRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        await(() -> rows(list).size() > 0);
        // This exam is the newest record, so it is row 0.
        ExamsItemBean first = (ExamsItemBean) rows(list).get(0);
        assertEquals(esid, first.getEsid());
        View row = holder(list, 0).itemView;
        assertEquals(PAPER1, text(row.findViewById(R.id.examsTitle)));
        assertEquals("30", text(row.findViewById(R.id.ehsCore)));
        tap(row.findViewById(R.id.analyze));
        assertEquals(7, analysed(openNext(records, AnalysisActivity.class)).size());
        // Error redo lists only the wrong answer, 1003; the four blank questions are not included,
        // so the list has size 1.
        tap(row.findViewById(R.id.errorRedo));
        List<?> wrong = analysed(openNext(records, AnalysisActivity.class));
        assertEquals(1, wrong.size());
        assertEquals("1003", ((QuestionItemBean) wrong.get(0)).getQuestionId());
        // The same wrong-answer list, requested by ehid instead of from the row.
        AnalysisActivity.startErrorByEhid(records, first.getEhid());   // by ehid: exam-api-record-wrongs
        assertEquals(1, analysed(openNext(records, AnalysisActivity.class)).size());

        // Deleting the record removes exactly one row, and the server no longer returns it.
        int before = rows(list).size();
        tap(row.findViewById(R.id.delete));
        confirmDialog();
        await(() -> rows(list).size() == before - 1);
        assertNull(record(esid));
    }

    @Test
    public void unsubmittedExamCanBeContinuedOrDiscarded() {
        ActivityController<SimulateExamActivity> first = startExam("1");
        ActivitySimulateExamBinding b = binding(first.get());
        questions(b);
        // Answers 1001, skips 1002 unanswered and answers 1003, so the server should count 2
        // answered.
        answer(b, 0, 0);      // leaving 1001 logs its answer
        next(b, 0);
        next(b, 1);
        answer(b, 2, 1);      // 1003 stays on screen: only the 30 s autosave sends it
        // Advances the clock past 30 seconds, so the autosave runs once and sends 1003.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        String esid = questions(b).getEsid();
        // The server's answered count, read from the open exam, reaches 2 once the autosave
        // arrives.
        await(() -> openExam().getDoNumber() == 2);
        // Destroys the first screen, so the next start is a new activity that has to ask the
        // server about the open exam.
        first.pause().stop().destroy();

        // Status 300: opening the paper again offers to continue it or discard it.
        ActivityController<SimulateExamActivity> again = startExam("1");
        Dialog d = unsubmittedDialog();
        // The dialog reports the same 2 answers that the server counted.
        assertTrue(text(d.findViewById(R.id.dialogMessage)).contains("已答 2 题"));
        tap(d.findViewById(R.id.dialogContinue));
        ActivitySimulateExamBinding b2 = binding(again.get());
        QuestionAdapter kept = questions(b2);
        assertEquals(esid, kept.getEsid());
        assertEquals("A", kept.getItem(0).getUserAnswer());
        assertEquals("B", kept.getItem(2).getUserAnswer());
        // The continued exam scrolls to position 2, the last question answered.
        await(() -> ((LinearLayoutManager) b2.questionRec.getLayoutManager()).findFirstVisibleItemPosition() == 2);
        again.pause().stop().destroy();

        SimulateExamActivity third = startExam("1").get();
        // Discarding closes the open exam, so a new esid is drawn, the new exam has no answers and
        // the server's count is 0.
        tap(unsubmittedDialog().findViewById(R.id.dialogClear));
        QuestionAdapter fresh = questions(binding(third));
        assertNotEquals(esid, fresh.getEsid());
        assertNull(fresh.getItem(0).getUserAnswer());
        assertEquals(0, openExam().getDoNumber());
    }

    @Test
    public void olderFlowAsksToContinueOrRestart() {
        // Paper "2" takes the older path, which reports an open exam as an HTTP error shown in an
        // AlertDialog.
        ActivityController<SimulateExamActivity> first = startExam("2");
        ActivitySimulateExamBinding b = binding(first.get());
        questions(b);
        answer(b, 0, 0);
        next(b, 0);
        String esid = questions(b).getEsid();
        first.pause().stop().destroy();

        // Status -998: paper 2's room answers an open exam with an HTTP error and its message.
        ActivityController<SimulateExamActivity> again = startExam("2");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains("您有未交卷的试卷《计算机应用基础模拟卷》"));
        // The positive button continues the open exam with its answer A kept.
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        QuestionAdapter kept = questions(binding(again.get()));
        assertEquals(esid, kept.getEsid());
        assertEquals("A", kept.getItem(0).getUserAnswer());
        again.pause().stop().destroy();

        SimulateExamActivity third = startExam("2").get();
        // The first dialog stays the latest until this third start shows its own, so the test
        // waits until the dialog object changes.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        // The negative button asks to restart, and the second dialog's positive button confirms
        // it.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // Restarting asks once more, then closes the open exam and draws the paper afresh.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        QuestionAdapter fresh = questions(binding(third));
        // The adapter's esid changes only once the new exam has been drawn, so the test waits for
        // that instead of asserting at once.
        await(() -> !esid.equals(fresh.getEsid()));
        assertEquals("未提交进度已清空，正在开始新考试", ShadowToast.getTextOfLatestToast());
        assertNull(fresh.getItem(0).getUserAnswer());
    }

    @Test
    public void timeOutSubmitsTheExam() {
        ActivitySimulateExamBinding b = binding(startExam("1").get());
        questions(b);
        answer(b, 0, 0);
        // 29 of the 30 minutes leave 00:01:00, and no result panel shows yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals("00:01:00", text(b.time));
        assertFalse(b.score.isShown());
        // The last minute runs out and the exam is submitted without a tap: 1001 right gives 15
        // points, shown on the panel and stored in the record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> b.score.isShown());
        assertEquals("15", text(b.score));
        assertEquals("15", record(questions(b).getEsid()).getEhscore());
    }

    @Test
    public void offlineSubmitIsKeptAndSentWhenTheNetworkReturns() {
        ActivitySimulateExamBinding b = binding(startExam("1").get());
        String esid = questions(b).getEsid();
        answer(b, 0, 0);
        // With the network off, the submit is stored locally instead of being uploaded.
        networkOff();
        tap(b.submitPapers);
        confirmDialog();
        assertEquals("离线模式：答案已保存到本地，联网后自动同步", ShadowToast.getTextOfLatestToast());
        assertTrue(b.seeAnswers.isShown());
        // Nothing has reached the server yet, so there is no record for this esid.
        assertNull(record(esid));

        // The login runs out meanwhile: the server refuses the upload, and the answers are kept.
        api().loginOut().blockingFirst();
        networkOn();
        // The refusal shows only in the ExamModel log, and the local answers for exam "1" stay
        // stored.
        await(() -> ShadowLog.getLogsForTag("ExamModel").stream().anyMatch(log -> log.msg.equals("离线考试答案上传失败")));
        assertTrue(OfflineDataManager.hasExamOfflineAnswers(RuntimeEnvironment.getApplication(), "1"));

        // After signing in again, turning the network off and on starts the upload once more, and
        // this time the record arrives with 15 points.
        loginAs("examinee", "exam2024");
        networkOff();
        networkOn();
        await(() -> record(esid) != null);
        assertEquals("15", record(esid).getEhscore());
    }

    /** A scored record of the paper (its first question answered A), sent through the app's Api. */
    private static String scored(String examId) {
        // Draws the paper straight through the Api, without opening any screen.
        ExamBean s = api().examFlow("index.php?exam-api-exampaper-selectquestionsup&examid=" + examId).blockingFirst().getData();
        Map<String, String> sheet = new HashMap<>();
        // The first question's key is built from the exam id plus "001", so exam "1" gives
        // question[1001] and exam "2" gives question[2001].
        sheet.put("question[" + examId + "001]", "A");
        sheet.put("insertscore", "1");
        api().examPaperScore(s.getEsid(), sheet).blockingFirst();
        return s.getEsid();
    }

    @Test
    public void recordTabsAndRedoPaper() {
        // Paper 2 is scored first, so paper 1's record is newer; row 0 is paper 1 and row 1 is
        // paper 2, which is why redo1 and redo2 go to different flows.
        String older = scored("2");
        scored("1");
        ExaminationRecordActivity records = Robolectric.buildActivity(ExaminationRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        TextView header = records.findViewById(R.id.text);
        await(() -> rows(list).size() > 1);
        assertTrue(text(header).startsWith("共 "));
        TabLayout tabs = records.findViewById(R.id.tabLayout);
        // The second tab holds none of these records, and the header shows the empty text.
        tabs.getTabAt(1).select();
        await(() -> rows(list).isEmpty());
        assertEquals("暂无考试记录", text(header));
        tabs.getTabAt(0).select();
        await(() -> rows(list).size() > 1);
        View redo1 = holder(list, 0).itemView.findViewById(R.id.redoPaper);
        View redo2 = holder(list, 1).itemView.findViewById(R.id.redoPaper);

        // Redo: the record's paper starts again in the exam screen.
        tap(redo1);
        // Right after scoring, no exam is open, so redo opens the exam screen directly.
        assertEquals(SimulateExamActivity.class.getName(), awaitStarted(records).getComponent().getClassName());

        // With an exam open the server answers 300: continue keeps it, discard closes it.
        String open = openExam().getEsid();
        tap(redo1);
        tap(unsubmittedDialog().findViewById(R.id.dialogContinue));
        assertEquals("1", awaitStarted(records).getStringExtra("examId"));
        // Continuing keeps the same open exam; discarding below replaces it with a new one.
        assertEquals(open, openExam().getEsid());
        tap(redo1);
        tap(unsubmittedDialog().findViewById(R.id.dialogClear));
        assertEquals("1", awaitStarted(records).getStringExtra("examId"));
        assertNotEquals(open, openExam().getEsid());

        // Paper 2's older flow answers with an HTTP error whose forward URL is a web page.
        tap(redo2);
        Intent page = awaitStarted(records);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page's URL carries the esid of the older paper-2 record.
        assertEquals(server.baseUrl() + "index.php?exam-app-history-redosup&esid=" + older, page.getStringExtra("url"));
        assertEquals("重做试卷", page.getStringExtra("title"));
    }

    @Test
    public void transcriptOpensTheServerScorePage() {
        // Makes sure there is a scored record before the transcript opens.
        scored("1");
        ExercisesEnterActivity hub = Robolectric.buildActivity(ExercisesEnterActivity.class,
                new Intent().putExtra("title", "安全生产基础").putExtra("id", "1")).setup().get();
        tap(hub.findViewById(R.id.transcripts));
        WebView web = openNext(hub, WebViewActivity.class).findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "index.php?exam-phone-score", shadowOf(web).getLastLoadedUrl());
        // The score page is loaded with the login token in its APP_TOKEN header.
        assertNotNull(shadowOf(web).getLastAdditionalHttpHeaders().get("APP_TOKEN"));
    }

    @Test
    public void startErrorsAreShown() {
        // Exam "99" is not on the server, and the screen shows the server's error as a toast.
        startExam("99");
        awaitToast("抽取试题失败: 试卷不存在");

        // An invalid stored token makes the start fail with the expired-login toast, which sends
        // the user to LoginActivity and closes the exam screen.
        SharedUtil.putString("app_token", "expired");
        SimulateExamActivity exam = startExam("1").get();
        awaitToast("登录已过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }
}
