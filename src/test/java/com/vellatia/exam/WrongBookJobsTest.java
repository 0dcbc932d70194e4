package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.CustomizeSpinnerView;
import com.vellatia.exam.activity.ErrorRecordActivity;
import com.vellatia.exam.activity.ErrorRedoActivity;
import com.vellatia.exam.adapter.QuestionAdapter;
import com.vellatia.exam.adapter.QuestionItemAdapter;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.util.ErrorRedoSettingUtil;
import com.vellatia.exam.util.ErrorRedoSyncTracker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The wrong-question book, favourite questions, redoing wrong questions. */
public class WrongBookJobsTest extends AppTest {

    @Before
    public void login() {
        loginAs("student", "123456");
        // Bank 1 is current at the start of each test; the book and the favourites are read for
        // the current bank.
        api().setCurrentBasic("1").blockingFirst();
    }

    private static ErrorRecordActivity open(int type) {
        // The type extra selects the wrong-question list or the favourites.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorRecordActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ErrorRecordActivity.class, intent).setup().get();
    }

    /** The question ids the list shows, or null while the skeleton still stands in for it. */
    private static List<String> shown(ErrorRecordActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Until data arrives the list runs a different adapter. Null therefore means "not loaded",
        // and the waits pass only on a real list, even an empty one.
        if (!(rv.getAdapter() instanceof QuestionItemAdapter)) return null;
        List<String> ids = new ArrayList<>();
        for (QuestionItemBean q : ((QuestionItemAdapter) rv.getAdapter()).getItems()) ids.add(q.getQuestionId());
        return ids;
    }

    /** The server's wrong-question book of the current bank (one page), through the app's Api. */
    private List<String> book(String knowsid) {
        List<String> ids = new ArrayList<>();
        for (QuestionItemBean q : api().examError(1, knowsid).blockingFirst().getData().getData()) ids.add(q.getQuestionId());
        return ids;
    }

    private List<String> favourites() {
        List<String> ids = new ArrayList<>();
        for (QuestionItemBean q : api().favorList(1, null, null).blockingFirst().getData().getData()) ids.add(q.getQuestionId());
        return ids;
    }

    /** The laid-out row of a RecyclerView at the adapter position. */
    private static View scrolledRow(RecyclerView rv, int position) {
        // An off-screen position has no view holder, so the row is scrolled into view before the
        // lookup.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // a frame: layout and data bindings
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a row of the question list shows in the view with the id. */
    private static String text(ErrorRecordActivity a, String questionId, int viewId) {
        // An id not shown gives index -1, and the row lookup then fails.
        View row = scrolledRow(a.findViewById(R.id.recyclerView), shown(a).indexOf(questionId));
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /** The texts of a spinner's drop-down rows. */
    private static List<String> entries(RecyclerView rec) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rec.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) scrolledRow(rec, i).findViewById(com.lanlatra.base.R.id.itemSpinnerText)).getText().toString());
        }
        return texts;
    }

    /** The spinner's drop-down list, opened by a tap unless it is open already. */
    private static RecyclerView dropDown(CustomizeSpinnerView spinner) {
        await(() -> spinner.getAdapter() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rec = popup == null ? null : popup.getContentView().findViewById(com.lanlatra.base.R.id.spinnerRec);
        // The latest popup may belong to another spinner or be closed. It is reused only if it
        // shows this spinner's adapter; otherwise a tap opens it.
        if (rec == null || !popup.isShowing() || rec.getAdapter() != spinner.getAdapter()) {
            afterClickDebounce(); // the spinner ignores a second tap within 500 ms
            spinner.performClick();
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            rec = popup.getContentView().findViewById(com.lanlatra.base.R.id.spinnerRec);
        }
        return rec;
    }

    /** Taps the entry with the text in the spinner's drop-down. */
    private static void choose(CustomizeSpinnerView spinner, String text) {
        RecyclerView rec = dropDown(spinner);
        // Text not among the entries gives index -1, and the lookup fails.
        scrolledRow(rec, entries(rec).indexOf(text)).performClick();
        idle();
    }

    @Test
    public void wrongBookListsWrongAnswersPerKnowledgePoint() {
        // A wrong answer puts the question into the book.
        api().submitAnswer("1001", "B").blockingFirst();   // 安全生产法基本规定
        api().submitAnswer("1005", "A").blockingFirst();   // 消防安全
        ErrorRecordActivity a = open(ErrorRecordActivity.ERROR_LIST);
        await(() -> shown(a) != null && shown(a).contains("1005"));
        assertTrue(shown(a).contains("1001"));
        assertEquals("扑救电器火灾时，在未切断电源的情况下应使用哪种灭火器？", text(a, "1005", R.id.itemQuestionTitle));

        CustomizeSpinnerView spinner = a.findViewById(R.id.spinner);
        choose(spinner, "消防安全");
        await(() -> !shown(a).contains("1001"));
        // The filtered list equals the server's book for knowledge point 103, in the same order.
        assertEquals(book("103"), shown(a));
        assertTrue(shown(a).contains("1005"));
        // The placeholder entry lifts the filter.
        choose(spinner, "选择知识点");
        await(() -> shown(a).contains("1001"));

        // jt/ft switch: the rows turn to traditional script.
        a.findViewById(R.id.switchFft).performClick();
        idle();
        assertEquals("撲救電器火災時，在未切斷電源的情況下應使用哪種滅火器？", text(a, "1005", R.id.itemQuestionTitle));

        // Language "中文+英文": the English text shows too.
        assertEquals("", text(a, "1005", R.id.itemQuestionTitleEn));
        ((Spinner) a.findViewById(R.id.languageSpinner)).setSelection(2);
        // Language entry 2 adds the English line, which was empty before. One 50 ms frame lets the
        // rows rebind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("Which extinguisher should be used on an electrical fire before the power is cut off?",
                text(a, "1005", R.id.itemQuestionTitleEn));
    }

    @Test
    public void emptyBookShowsTheEmptyViewAndNoRedo() {
        // Bank 2 is used so that emptying its book leaves bank 1 as the other tests expect.
        api().setCurrentBasic("2").blockingFirst();
        // Empty the book of bank 2 by answering each question right in a redo.
        for (QuestionItemBean q : api().examError(1, null).blockingFirst().getData().getData()) {
            // A correct redo answer takes the question out of the book.
            api().uploadErrorRedoAnswer(q.getQuestionId(), q.getQuestionAnswer()).blockingFirst();
        }
        ErrorRecordActivity a = open(ErrorRecordActivity.ERROR_LIST);
        await(() -> shown(a) != null);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertTrue(shown(a).isEmpty());
        // An empty list still has one row at position 0, the empty view.
        assertEquals("暂无数据", ((TextView) scrolledRow(rv, 0).findViewById(R.id.itm_emptyTV)).getText().toString());

        a.findViewById(R.id.redoErrors).performClick();
        awaitToast("暂无错题记录");
        // No redo screen is started from an empty book.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void favouritesPerSectionAndRemovingOne() {
        api().addFavor("1002").blockingFirst();   // 第一章
        api().addFavor("1007").blockingFirst();   // 第二章 用电安全
        ErrorRecordActivity a = open(ErrorRecordActivity.FAVOR_LIST);
        await(() -> shown(a) != null && shown(a).contains("1007"));
        assertTrue(shown(a).contains("1002"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.favorTip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.redoErrors).getVisibility());

        CustomizeSpinnerView sections = a.findViewById(R.id.sectionSpinner);
        // The header row above the mock-exam sections can't be chosen.
        choose(sections, "模拟考试章节");
        assertTrue(shown(a).contains("1002"));
        choose(sections, "第二章 安全技术");
        await(() -> !shown(a).contains("1002"));
        assertTrue(shown(a).contains("1007"));
        // The knowledge points now are those of the chosen section.
        CustomizeSpinnerView knows = a.findViewById(R.id.spinner);
        choose(knows, "消防安全");
        await(() -> !shown(a).contains("1007"));
        // The placeholder comes first, then only the chosen section's points.
        assertEquals(List.of("选择知识点", "消防安全", "用电安全"), entries(dropDown(knows)));
        choose(knows, "用电安全");
        await(() -> shown(a).equals(List.of("1007")));

        // Removed meanwhile elsewhere: the server's refusal shows and the row stays.
        api().removeFavor("1007").blockingFirst();
        // The favourite was removed on the server first, so the app's removal is refused and the
        // row must stay.
        removeFirstRow(a);
        awaitToast("该题不在收藏中");
        assertEquals(List.of("1007"), shown(a));
        api().addFavor("1007").blockingFirst();
        removeFirstRow(a);
        await(() -> shown(a).isEmpty());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(favourites().contains("1007"));
        assertTrue(favourites().contains("1002"));
    }

    /** Taps the first row's remove button and confirms. */
    private static void removeFirstRow(ErrorRecordActivity a) {
        scrolledRow(a.findViewById(R.id.recyclerView), 0).findViewById(R.id.itemClear).performClick();
        confirmDialog();
    }

    @Test
    public void redoGradesTheAnswersAndSendsThem() {
        api().submitAnswer("1005", "A").blockingFirst();
        api().submitAnswer("1006", "A").blockingFirst();
        ErrorRecordActivity record = open(ErrorRecordActivity.ERROR_LIST);
        await(() -> shown(record) != null && shown(record).contains("1006"));
        choose(record.findViewById(R.id.spinner), "消防安全");
        // Waits for both the filter and a complete load, so the list's size matches the server's
        // book.
        await(() -> !shown(record).contains("1001") && shown(record).size() == book("103").size());
        record.findViewById(R.id.redoErrors).performClick();
        ErrorRedoActivity redo = openNext(record, ErrorRedoActivity.class);
        idle();

        // The question-order panel opens on the first tap.
        View panel = redo.findViewById(R.id.titleOrderRec);
        // The panel starts hidden.
        assertEquals(View.GONE, panel.getVisibility());
        redo.findViewById(R.id.titleOrder).performClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());

        RecyclerView questions = redo.findViewById(R.id.questionRec);
        QuestionAdapter adapter = (QuestionAdapter) questions.getAdapter();
        List<String> redone = new ArrayList<>();
        for (QuestionItemBean q : adapter.getItems()) {
            redone.add(q.getQuestionId());
            // A redo starts with no answers carried over from the book.
            assertEquals(null, q.getUserAnswer());
        }
        assertEquals(book("103"), redone);

        // A right answer is graded, sent, and (setting "remove if correct") leaves the book and the redo list.
        String first = answerFirst(questions);
        // While the right answer is still being sent, finish() does not close the screen and a new
        // redo cannot start; both only show a toast.
        assertFalse(redo.isFinishing());
        redo.finish();
        assertFalse(redo.isFinishing());
        assertEquals("错题同步中，请稍后退出", ShadowToast.getTextOfLatestToast());
        record.findViewById(R.id.redoErrors).performClick();
        assertEquals("错题同步中，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Once nothing is pending, the answer is on the server and the question has left both the
        // book and the redo list.
        await(() -> !ErrorRedoSyncTracker.hasPending());
        assertFalse(book("103").contains(first));
        assertFalse(adapter.getItems().stream().anyMatch(q -> q.getQuestionId().equals(first)));

        // Setting "no update": a right answer is graded but not sent; the book keeps it.
        ErrorRedoSettingUtil.setMode(0);
        // In mode 0 nothing is sent, so nothing is pending and finish() closes the screen.
        String second = answerFirst(questions);
        assertFalse(ErrorRedoSyncTracker.hasPending());
        idle();
        assertTrue(book("103").contains(second));
        redo.finish();
        assertTrue(redo.isFinishing());
    }

    /** Taps the right option of the redo question shown first; returns its id. */
    private static String answerFirst(RecyclerView questions) {
        idle();
        QuestionItemBean q = ((QuestionAdapter) questions.getAdapter()).getItem(0);
        View item = scrolledRow(questions, 0);
        // The answer's first letter gives the option row: 'A' is row 0, 'C' row 2.
        scrolledRow(item.findViewById(R.id.itemOptionRec), q.getQuestionAnswer().charAt(0) - 'A').performClick();
        assertEquals("回答正确", ((TextView) item.findViewById(R.id.itemOptionTips)).getText().toString());
        return q.getQuestionId();
    }
}
