/*
 * Robolectric tests that drive the question-bank and practice screens against a live server,
 * reached through api() and a logged-in account. Each test opens screens through their intents,
 * waits for the asynchronous loads, taps rows, then checks both the UI and the server's records.
 * The tests share server state, so each one clears the chapter log it writes, and
 * restoreCurrentBank resets the current bank after every test. The helpers read row views and join
 * values into short strings, such as "done/total/rate", that the tests compare in one assertion.
 */
package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.exam.activity.ErrorRecordActivity;
import com.vellatia.exam.activity.ExamRoomListActivity;
import com.vellatia.exam.activity.ExaminationRecordActivity;
import com.vellatia.exam.activity.ExerciseActivity;
import com.vellatia.exam.activity.ExercisesEnterActivity;
import com.vellatia.exam.activity.ExercisesListActivity;
import com.vellatia.exam.activity.MainActivity;
import com.vellatia.exam.activity.SimulateExamActivity;
import com.vellatia.exam.activity.SimulateExamRoomActivity;
import com.vellatia.exam.activity.WebViewActivity;
import com.vellatia.exam.adapter.QuestionAdapter;
import com.vellatia.exam.adapter.TitleAdapter;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.bean.TitleBean;
import com.vellatia.exam.util.OfflineDataManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Question banks and practice, and the offline mode of practice. */
public class PracticeJobsTest extends AppTest {

    /**
     * Throws ClassCastException if the id is not a TextView, or NullPointerException if the parent
     * has no such view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the button and returns the intent of the screen it opens, which must be of the type. */
    private static Intent opens(Activity from, int button, Class<?> type) {
        // Each click queues one started intent, so repeated calls on the same hub each read the
        // intent their own tap produced.
        from.findViewById(button).performClick();
        // Pops the next started intent from the shadow's queue; if the tap started nothing this is
        // null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The server's rate of a knowledge point: done count and correct rate. */
    private static String serverRate(String knowsid) {
        // blockingFirst waits for the first emission, and only the first data entry is read;
        // "2/50" means two questions done at a 50 percent correct rate.
        TitleBean t = api().lessonRate(knowsid).blockingFirst().getData().get(0);
        return t.getUserDoneQuestionCount() + "/" + t.getCorrectRate();
    }

    private static List<String> ids(List<QuestionItemBean> list) {
        List<String> ids = new ArrayList<>();
        // A null list gives an empty result, so a later contains check fails plainly instead of
        // throwing.
        if (list != null) for (QuestionItemBean q : list) ids.add(q.getQuestionId());
        return ids;
    }

    /** Expands the chapter row and waits for its rate panel: "done/total/rate". */
    private static String expandRate(RecyclerView rec, int position) {
        // The row is fetched again after the wait because the expand may rebind it, and a view
        // held from before could be stale; for example "0/3/0%".
        row(rec, position).findViewById(R.id.expandLayout).performClick();
        await(() -> row(rec, position).findViewById(R.id.rateContentLayout).getVisibility() == View.VISIBLE);
        View r = row(rec, position);
        return text(r, R.id.userDoneCount) + "/" + text(r, R.id.totalCount) + "/" + text(r, R.id.correctRate);
    }

    /** Taps option index of the question page shown at position and returns the grading tip. */
    private static String answer(RecyclerView questions, int position, int option) {
        // The options are a nested RecyclerView inside the question page, so option 1 is the
        // second option, B.
        row(row(questions, position).<RecyclerView>findViewById(R.id.itemOptionRec), option).performClick();
        idle();
        return text(row(questions, position), R.id.itemOptionTips);
    }

    /** The hub sets the server's current bank; later tests find the default (the first bank) again. */
    @After
    public void restoreCurrentBank() {
        // Runs after every test, failed ones included, because opening the hub changes the
        // server's current bank.
        api().setCurrentBasic("1").blockingFirst();
    }

    @Test
    public void examRoomsOpenTheBankHubWhoseButtonsLeadOn() {
        loginAs("student", "123456");
        ExamRoomListActivity rooms = Robolectric.buildActivity(ExamRoomListActivity.class).setup().get();
        RecyclerView roomRec = rooms.findViewById(R.id.refreshRecycler);
        // The room list loads asynchronously; the wait ends once both banks are bound.
        await(() -> roomRec.getAdapter().getItemCount() == 2);
        assertEquals("安全生产基础", text(row(roomRec, 0), R.id.itemCourseTitle));
        // The bottom button asks for the next page; both banks fit on page 1, so nothing is added.
        rooms.findViewById(R.id.refreshButton).performClick();
        // Advances the main looper's clock by three seconds so any delayed page request finishes
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(2, roomRec.getAdapter().getItemCount());

        // The second room is bank "2", which the hub receives and passes on in the intents checked
        // below.
        row(roomRec, 1).performClick();
        ExercisesEnterActivity hub = openNext(rooms, ExercisesEnterActivity.class);
        // The hub made bank 2 the server's current bank: the bank's knowledge points follow it.
        await(() -> "201".equals(api().examBasicKnows().blockingFirst().getData().getList().get(0).getKnowsId()));

        assertEquals("2", opens(hub, R.id.afterClassExercise, ExercisesListActivity.class).getStringExtra("id"));
        assertEquals("2", opens(hub, R.id.mockExams, SimulateExamRoomActivity.class).getStringExtra("id"));
        opens(hub, R.id.examList, ExaminationRecordActivity.class);
        // The extras bundle is checked through its string form, so only the page fragment must
        // appear and not its key.
        assertTrue(String.valueOf(opens(hub, R.id.transcripts, WebViewActivity.class).getExtras())
                .contains("index.php?exam-phone-score"));
        // The same record screen serves mistakes and favourites, told apart by the "type" extra: 0
        // here, 1 on the next line; -1 would mean the extra is missing.
        assertEquals(0, opens(hub, R.id.mistakesList, ErrorRecordActivity.class).getIntExtra("type", -1));
        assertEquals(1, opens(hub, R.id.exerciseCollection, ErrorRecordActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void practiseAChapterFromTheBankHub() {
        loginAs("student", "123456");
        // Clearing chapter 201 first makes its rate start from "0/3/0%" whatever earlier runs left
        // behind.
        api().cleanLessonLog("201", null).blockingFirst();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView banks = home.findViewById(R.id.courseRec);
        // The adapter is checked for null first because the home screen may set it only after its
        // data arrives.
        await(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 2);
        row(banks, 1).performClick();
        ExercisesEnterActivity hub = openNext(home, ExercisesEnterActivity.class);
        // The hub's intent is used to build the list screen so that it receives the bank id.
        ActivityController<ExercisesListActivity> listScreen = Robolectric.buildActivity(ExercisesListActivity.class,
                opens(hub, R.id.afterClassExercise, ExercisesListActivity.class)).setup();
        ExercisesListActivity list = listScreen.get();
        RecyclerView chapters = list.findViewById(R.id.exerciseRec);
        // The screen asks for its chapters when it is created and again when it resumes: an answer that
        // came after the tap below would replace the rows and close the panel that the tap opened.
        await(() -> ShadowLog.getLogsForTag("ChapterExerciseLog").stream()
                .filter(log -> log.msg.startsWith("examList response:")).count() == 2
                && chapters.getAdapter().getItemCount() == 3);
        assertEquals("硬件组成", text(row(chapters, 0), R.id.itemTitle));
        // Zero done, three questions in total, zero percent correct.
        assertEquals("0/3/0%", expandRate(chapters, 0));

        // The chapter's questions, one per page.
        row(chapters, 0).performClick();
        Intent exerciseIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("201", exerciseIntent.getStringExtra("knowsId"));
        // The list is paused and stopped, not destroyed, so it can later be restarted and reload
        // its rates.
        listScreen.pause().stop();
        ActivityController<ExerciseActivity> exerciseScreen = Robolectric.buildActivity(ExerciseActivity.class, exerciseIntent).setup();
        ExerciseActivity exercise = exerciseScreen.get();
        RecyclerView questions = exercise.findViewById(R.id.questionRec);
        await(() -> questions.getAdapter().getItemCount() == 3);
        assertEquals("计算机中负责执行指令、进行运算的部件是？", text(row(questions, 0), R.id.itemQuestionTitle));
        // Language choice: English only, then Chinese again.
        Spinner language = exercise.findViewById(R.id.languageSpinner);
        // Entry 1 shows English only, so the Chinese title is blank and the English one is filled.
        language.setSelection(1);
        idle();
        assertEquals("", text(row(questions, 0), R.id.itemQuestionTitle));
        assertEquals("Which part of a computer executes instructions and performs calculations?",
                text(row(questions, 0), R.id.itemQuestionTitleEn));
        language.setSelection(0);
        idle();
        // Entry 0 hides the English title view instead of leaving it blank.
        assertEquals(View.GONE, row(questions, 0).findViewById(R.id.itemQuestionTitleEn).getVisibility());

        // A right answer (B) and a wrong one (A, the answer is B), each graded with its analysis.
        assertEquals("回答正确", answer(questions, 0, 1));
        // After the right answer, two taps on "next" move from page 1 to page 3 (index 2).
        row(questions, 0).findViewById(R.id.itemNextQuestion).performClick();
        row(questions, 1).findViewById(R.id.itemNextQuestion).performClick();
        idle();
        // Option 0 is A while the right answer is B, so the tip names both.
        assertEquals("回答错误，正确答案：B，你的答案：A", answer(questions, 2, 0));
        // Two questions done with one right gives "2/50"; the wait covers the time the server
        // takes to record the answers.
        await(() -> "2/50".equals(serverRate("201")));
        // The wrong answer lands in the server's error list (page 1) for this chapter.
        await(() -> ids(api().examError(1, "201").blockingFirst().getData().getData()).contains("2003"));

        // The question-order panel opens on the first tap and a number there goes to that page.
        exercise.findViewById(R.id.titleOrder).performClick();
        idle();
        RecyclerView order = exercise.findViewById(R.id.titleOrderRec);
        assertEquals(View.VISIBLE, order.getVisibility());
        // Tapping the second number jumps to page index 1 and closes the panel again.
        row(order, 1).performClick();
        idle();
        assertEquals(View.GONE, order.getVisibility());
        assertEquals("第2题", text(row(questions, 1), R.id.itemNumber));

        // Favourite, then un-favourite, question 2; the server's favourites follow.
        tap(row(questions, 1).findViewById(R.id.itemAddFavor));
        awaitToast("收藏成功");
        // tap and awaitToast ensure the server answered before its favourite list is read.
        assertTrue(ids(api().favorList(1, "201", null).blockingFirst().getData().getData()).contains("2002"));
        tap(row(questions, 1).findViewById(R.id.itemAddFavor));
        awaitToast("已取消收藏");
        assertFalse(ids(api().favorList(1, "201", null).blockingFirst().getData().getData()).contains("2002"));

        // An empty report is refused before any request; a written one reaches the server.
        tap(row(questions, 1).findViewById(R.id.itemFeedback));
        // The report dialog is the last one shown, found through ShadowDialog since the test holds
        // no reference to it.
        Dialog report = ShadowDialog.getLatestDialog();
        // With the edit field still empty the screen answers with a toast alone, so the positive
        // button is checked before any text exists.
        report.findViewById(com.lanlatra.base.R.id.dialogPositive).performClick();
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(com.lanlatra.base.R.id.dialogEdit)).setText("选项B描述不清");
        report.findViewById(com.lanlatra.base.R.id.dialogPositive).performClick();
        awaitToast("感谢您的反馈，我们会尽快核实");

        // Simplified/traditional switch.
        exercise.findViewById(R.id.switchFft).performClick();
        idle();
        // After the switch the same question's title appears in traditional characters.
        assertEquals("下列屬於輸入設備的有哪些？", text(row(questions, 1), R.id.itemQuestionTitle));
        // The exercise screen is destroyed so the chapter list becomes the foreground screen
        // again.
        exerciseScreen.pause().stop().destroy();

        // Back on the chapters, the rate changed and "continue" goes to the last question.
        Object before = ((TitleAdapter) chapters.getAdapter()).getItem(0);
        // Restarting and resuming the list makes it ask for its chapters again.
        listScreen.restart().start().resume();
        // The first item is compared by identity: a new object means the reloaded data has been
        // bound.
        await(() -> ((TitleAdapter) chapters.getAdapter()).getItem(0) != before);
        assertEquals(View.VISIBLE, list.findViewById(R.id.record).getVisibility());
        // Two of three done with one right gives "2/3/50%".
        assertEquals("2/3/50%", expandRate(chapters, 0));
        Intent resume = opens(list, R.id.record, ExerciseActivity.class);
        assertEquals("201", resume.getStringExtra("knowsId"));
        // The "continue" button carries the last question answered, number 2.
        assertEquals("2", resume.getStringExtra("number"));
        // The position is restored also when no number is given (the server's last question).
        ExerciseActivity again = Robolectric.buildActivity(ExerciseActivity.class, exerciseIntent).setup().get();
        RecyclerView againQuestions = again.findViewById(R.id.questionRec);
        await(() -> againQuestions.getAdapter().getItemCount() == 3);
        // The row at position 1 is fetched before the layout manager is asked for its first
        // visible item.
        row(againQuestions, 1);
        // Position 1 shows the screen scrolled to the second page even though the intent carried
        // no "number".
        assertEquals(1, ((LinearLayoutManager) againQuestions.getLayoutManager()).findFirstVisibleItemPosition());

        // Clear the chapter's record after confirming.
        View cleanButton = row(chapters, 0).findViewById(R.id.cleanButton);
        assertEquals(View.VISIBLE, cleanButton.getVisibility());
        cleanButton.performClick();
        // The item is captured before confirming so the wait below can see when the cleared data
        // replaces it.
        Object cleaned = ((TitleAdapter) chapters.getAdapter()).getItem(0);
        confirmDialog();
        // The toast counts the two records the chapter held.
        awaitToast("已清除 2 条做题记录");
        await(() -> ((TitleAdapter) chapters.getAdapter()).getItem(0) != cleaned);
        // The server's rate is back to zero done and zero percent.
        assertEquals("0/0", serverRate("201"));
        assertEquals("0/3/0%", expandRate(chapters, 0));
    }

    @Test
    public void offlineWrongAnswerIsKeptAndSentWhenTheNetworkReturns() {
        loginAs("student", "123456");
        // Chapter 203 is cleared so the offline answer is its only record.
        api().cleanLessonLog("203", null).blockingFirst();
        Context app = RuntimeEnvironment.getApplication();
        Intent listIntent = new Intent(app, ExercisesListActivity.class).putExtra("id", "2");
        Intent exerciseIntent = new Intent(app, ExerciseActivity.class)
                .putExtra("knowsId", "203").putExtra("title", "网络基础");
        // Online first: the chapters and the questions are kept by the interceptor's cache.
        ActivityController<ExercisesListActivity> online = Robolectric.buildActivity(ExercisesListActivity.class, listIntent).setup();
        RecyclerView onlineRows = online.get().findViewById(R.id.exerciseRec);
        await(() -> onlineRows.getAdapter().getItemCount() == 3);
        online.pause().stop().destroy();
        ActivityController<ExerciseActivity> first = Robolectric.buildActivity(ExerciseActivity.class, exerciseIntent).setup();
        RecyclerView firstQuestions = first.get().findViewById(R.id.questionRec);
        await(() -> firstQuestions.getAdapter().getItemCount() == 2);
        first.pause().stop().destroy();

        // With the network off the list screen warns that it is offline and that data will sync
        // later.
        networkOff();
        Robolectric.buildActivity(ExercisesListActivity.class, listIntent).setup();
        assertEquals("当前为离线模式，联网后系统自动同步数据", ShadowToast.getTextOfLatestToast());

        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, exerciseIntent).setup().get();
        RecyclerView questions = exercise.findViewById(R.id.questionRec);
        await(() -> questions.getAdapter().getItemCount() == 2);
        // The wrong answer is graded from the cached questions without reaching the server.
        assertEquals("回答错误，正确答案：B，你的答案：A", answer(questions, 0, 0));
        // The wrong answer is stored as one local error log for chapter 203.
        assertEquals(1, OfflineDataManager.getErrorLogs(app, "203").size());
        // Nothing reached the server yet, so its rate is still "0/0".
        assertEquals("0/0", serverRate("203"));

        // The login runs out meanwhile: the server refuses the upload, and the answer is kept.
        api().loginOut().blockingFirst();
        networkOn();
        // Turning the network on starts the upload; the refusal is written to the log and the
        // local data is kept.
        await(() -> ShadowLog.getLogsForTag("QuestionModel").stream().anyMatch(log -> log.msg.contains("保留本地数据")));
        // The refused upload leaves the local log in place.
        assertEquals(1, OfflineDataManager.getErrorLogs(app, "203").size());

        loginAs("student", "123456");
        // After logging in again, turning the network off and on again starts a new upload.
        networkOff();
        networkOn();
        // One question done with none right gives "1/0".
        await(() -> "1/0".equals(serverRate("203")));
        // Once the server accepted it, the local error logs for 203 are emptied.
        await(() -> OfflineDataManager.getErrorLogs(app, "203").isEmpty());
    }

    @Test
    public void markAQuestionInAMockExam() {
        loginAs("zhangsan", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateExamActivity.class).putExtra("examId", "1");
        ActivityController<SimulateExamActivity> screen = Robolectric.buildActivity(SimulateExamActivity.class, intent).setup();
        RecyclerView questions = screen.get().findViewById(R.id.questionRec);
        // The adapter is type-checked because before the exam loads it may not be a
        // QuestionAdapter.
        await(() -> questions.getAdapter() instanceof QuestionAdapter && questions.getAdapter().getItemCount() == 7);
        // The exam record id is kept so the finally block can delete the history this test
        // created.
        String esid = ((QuestionAdapter) questions.getAdapter()).getEsid();
        try {
            View mark = row(questions, 0).findViewById(R.id.itemMark);
            assertEquals(View.VISIBLE, mark.getVisibility());
            tap(mark);
            awaitToast("已标记");
            // Marking sets the server's user_sign of question 101 to 1; unmarking returns it to 0.
            assertEquals(1, userSign("101"));
            tap(row(questions, 0).findViewById(R.id.itemMark));
            awaitToast("已取消标记");
            assertEquals(0, userSign("101"));
        } finally {
            screen.pause().stop().destroy();
            // Runs even if an assertion fails, so the exam history does not pile up across runs.
            api().examHistoryDelSup(esid).blockingFirst();
        }
    }

    /** user_sign of the first question of a knowledge point, as the server gives it. */
    private static int userSign(String knowsid) {
        // Reads user_sign from the first question the server returns for the knowledge point.
        return api().questionsDetail("sign-" + knowsid, knowsid).blockingFirst().getData().getQuestions().get(0).getUser_sign();
    }

    @Test
    public void anExpiredBankIsRefusedWithTheServersMessage() {
        // This account sees bank 2 as expired, so both screens are refused.
        loginAs("zhangsan", "654321");
        Context app = RuntimeEnvironment.getApplication();
        ExercisesListActivity list = Robolectric.buildActivity(ExercisesListActivity.class,
                new Intent(app, ExercisesListActivity.class).putExtra("id", "2")).setup().get();
        awaitToast("该题库已于 2024-01-31 到期");
        // The refused list stays empty and its "continue" button stays hidden.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.exerciseRec)).getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.record).getVisibility());
        // Clearing the toasts ensures the next wait sees the exercise screen's own toast and not
        // the list's.
        ShadowToast.reset();
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, new Intent(app, ExerciseActivity.class)
                .putExtra("knowsId", "201").putExtra("title", "硬件组成")).setup().get();
        awaitToast("该题库已于 2024-01-31 到期");
        assertEquals(0, ((RecyclerView) exercise.findViewById(R.id.questionRec)).getAdapter().getItemCount());
    }

    @Test
    public void reopeningAFinishedChapterSaysSo() {
        loginAs("student", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class)
                .putExtra("knowsId", "202").putExtra("title", "数制与编码");
        // The finally block clears chapter 202 so the finished state does not leak into other
        // runs.
        try {
            ActivityController<ExerciseActivity> first = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
            RecyclerView questions = first.get().findViewById(R.id.questionRec);
            await(() -> questions.getAdapter().getItemCount() == 1);
            // The chapter has a single question and option 0 answers it correctly.
            assertEquals("回答正确", answer(questions, 0, 0));
            // One done and right gives "1/100", which marks the chapter finished on the server.
            await(() -> "1/100".equals(serverRate("202")));
            first.pause().stop().destroy();
            // Opening the same chapter again shows an alert that every question is done.
            Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("您已完成本章节的所有题目！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Clears the chapter's record whether the assertions passed or not.
            api().cleanLessonLog("202", null).blockingFirst();
        }
    }
}
