/*
 * Holds the views of the simulated-exam screen and copies four bound values into them: an exam
 * result bean, a string compared against "jt", and two Boolean visibility switches. Each setter
 * stores its value, raises one bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears the bits under the same lock and refreshes only the views whose bits were
 * raised. invalidateAll raises a separate bit that every refresh mask includes, so the first pass
 * after construction refreshes everything. Text and visibility are written through
 * BindAdapter.setText and BindAdapter.visibility rather than set on the views directly.
 */
package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

public class ActivitySimulateExamBindingImpl extends ActivitySimulateExamBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a fixed slot in the bindings array, 17 to 27, so mapBindings can
        // place views found by id after slots 0 to 16, which hold the root and the other bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exerciseTitle, 17);
        sViewsWithIds.put(R.id.basicmkLayout, 18);
        sViewsWithIds.put(R.id.basicmkTextView, 19);
        sViewsWithIds.put(R.id.basicmk2Layout, 20);
        sViewsWithIds.put(R.id.basicmk2TextView, 21);
        sViewsWithIds.put(R.id.scrollView, 22);
        sViewsWithIds.put(R.id.languageSpinner, 23);
        sViewsWithIds.put(R.id.questionRec, 24);
        sViewsWithIds.put(R.id.seeAnswers, 25);
        sViewsWithIds.put(R.id.examRecords, 26);
        sViewsWithIds.put(R.id.titleOrder, 27);
    }
    /**
     * The mboundView fields hold bound views that the base class does not expose; the number in
     * each name is its slot, e.g. mboundView13 comes from bindings[13].
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public ActivitySimulateExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 28-slot array (indices 0 to 27);
        // the private constructor then takes each view out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivitySimulateExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange ignoring every change, then
        // the views in the order the base constructor declares them; each cast must match the view
        // type at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.lanlatra.base.widget.TopView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags mapBindings used to locate these views, so none keeps a stale binding
        // marker.
        this.examTips.setTag(null);
        this.examTitle.setTag(null);
        this.goal.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.numberCorrectAnswers.setTag(null);
        this.questionsNumber.setTag(null);
        this.score.setTag(null);
        this.submitPapers.setTag(null);
        this.switchFft.setTag(null);
        this.time.setTag(null);
        this.titleOrderRec.setTag(null);
        // setRootTag stores this binding on the root so later bind calls on that root can find it;
        // invalidateAll then schedules the first full refresh.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it is assigned rather than ORed because a full
                // refresh covers every per-variable bit (0x1 to 0x8), and every mask in
                // executeBindings (0x11, 0x12, 0x14, 0x18) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, that is, between a setter or
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the typed setter; an unknown id returns false, and a value
        // of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        // showExamRecode
        if (19 == variableId) {
            setShowExamRecode((java.lang.Boolean) variable);
        }
        // examResult
        else if (7 == variableId) {
            setExamResult((com.vellatia.exam.bean.ExamResultBean) variable);
        }
        // fft
        else if (9 == variableId) {
            setFft((java.lang.String) variable);
        }
        // showTitleOrder
        else if (25 == variableId) {
            setShowTitleOrder((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowExamRecode(@Nullable java.lang.Boolean ShowExamRecode) {
        // Every setter keeps this order: store the field, OR its bit under the lock, notify
        // listeners with the variable id, then request a rebind. Bit 0x1 belongs to
        // showExamRecode, 0x2 to examResult, 0x4 to fft and 0x8 to showTitleOrder.
        this.mShowExamRecode = ShowExamRecode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setExamResult(@Nullable com.vellatia.exam.bean.ExamResultBean ExamResult) {
        this.mExamResult = ExamResult;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x12, so a new result refreshes the eight text views and
            // nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setFft(@Nullable java.lang.String Fft) {
        this.mFft = Fft;
        synchronized(this) {
            // Bit 0x4 matches only mask 0x14, so changing this string recomputes only the
            // switchFft label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowTitleOrder(@Nullable java.lang.Boolean ShowTitleOrder) {
        this.mShowTitleOrder = ShowTitleOrder;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x18, which covers the two views driven by showTitleOrder.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field can mark this binding dirty; values reach the
        // views only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter running during this pass raises a new
        // bit that survives for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all views in this pass see the same values even
        // if a setter runs meanwhile.
        java.lang.Boolean showExamRecode = mShowExamRecode;
        com.vellatia.exam.bean.ExamResultBean examResult = mExamResult;
        java.lang.String fft = mFft;
        java.lang.Boolean showTitleOrder = mShowTitleOrder;
        java.lang.String examResultText2 = null;
        java.lang.Boolean showExamRecodeViewGONE = null;
        boolean fftEqualsJt = false;
        java.lang.String examResultScore = null;
        java.lang.String examResultTextScore = null;
        java.lang.String examResultExam = null;
        java.lang.String examResultUserScore = null;
        java.lang.String examResultQuestionNumber = null;
        java.lang.String examResultUserRightNum = null;
        java.lang.String examResultText = null;
        java.lang.String fftSwitchFftAndroidStringJtJavaLangObjectJavaLangObjectFftBackgroundTextView = null;

        // Mask 0x11 matches when showExamRecode changed or on a full refresh; safeUnbox turns a
        // null Boolean into false, so a null showExamRecode yields true here.
        if ((dirtyFlags & 0x11L) != 0) {
            // read !showExamRecode
            showExamRecodeViewGONE = !androidx.databinding.ViewDataBinding.safeUnbox(showExamRecode);
        }
            if((dirtyFlags & 0x12L) != 0) {
                // With a null examResult every string read from it stays null.
                if(examResult != null) {
                    // read examResult.text2
                    examResultText2 = examResult.getText2();
                    // read examResult.score
                    examResultScore = examResult.getScore();
                    // read examResult.exam
                    examResultExam = examResult.getExam();
                    // read examResult.userScore
                    examResultUserScore = examResult.getUserScore();
                    // read examResult.questionNumber
                    examResultQuestionNumber = examResult.getQuestionNumber();
                    // read examResult.userRightNum
                    examResultUserRightNum = examResult.getUserRightNum();
                    // read examResult.text
                    examResultText = examResult.getText();
                }
                // read examResult.userScore+" 分"
                examResultTextScore = examResultUserScore + " 分";
            }
        // Example: after setFft("jt") the snapshot is 0x4, so this block runs, fftEqualsJt is true
        // and the first label is picked; any other value, null included, picks the second, since
        // "jt".equals(null) is false.
        if((dirtyFlags & 0x14L) != 0) {
            // read "jt".equals(fft)
            fftEqualsJt = "jt".equals(fft);
            if(fftEqualsJt) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            // read "jt".equals(fft) ? "切换繁体" : "切换简体"
            fftSwitchFftAndroidStringJtJavaLangObjectJavaLangObjectFftBackgroundTextView = ((fftEqualsJt) ? ("切换繁体") : ("切换简体"));
        }
        // score receives the raw userScore, while mboundView7 receives it with the " 分" suffix.
        if ((dirtyFlags & 0x12L) != 0) {
            com.vellatia.exam.util.BindAdapter.setText(this.examTips, examResultText);
            com.vellatia.exam.util.BindAdapter.setText(this.examTitle, examResultExam);
            com.vellatia.exam.util.BindAdapter.setText(this.goal, examResultScore);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView13, examResultText2);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView7, examResultTextScore);
            com.vellatia.exam.util.BindAdapter.setText(this.numberCorrectAnswers, examResultUserRightNum);
            com.vellatia.exam.util.BindAdapter.setText(this.questionsNumber, examResultQuestionNumber);
            com.vellatia.exam.util.BindAdapter.setText(this.score, examResultUserScore);
        }
        // showTitleOrder is passed unchanged, so mboundView2 and titleOrderRec always receive the
        // same value.
        if ((dirtyFlags & 0x18L) != 0) {
            com.vellatia.exam.util.BindAdapter.visibility(this.mboundView2, showTitleOrder);
            com.vellatia.exam.util.BindAdapter.visibility(this.titleOrderRec, showTitleOrder);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.vellatia.exam.util.BindAdapter.setText(this.switchFft, fftSwitchFftAndroidStringJtJavaLangObjectJavaLangObjectFftBackgroundTextView);
        }
        // mboundView5 gets showExamRecode itself while the other four views get its negation, so
        // the groups receive opposite values; with null, mboundView5 gets null and the others get
        // true.
        if ((dirtyFlags & 0x11L) != 0) {
            com.vellatia.exam.util.BindAdapter.visibility(this.mboundView1, showExamRecodeViewGONE);
            com.vellatia.exam.util.BindAdapter.visibility(this.mboundView14, showExamRecodeViewGONE);
            com.vellatia.exam.util.BindAdapter.visibility(this.mboundView5, showExamRecode);
            com.vellatia.exam.util.BindAdapter.visibility(this.submitPapers, showExamRecodeViewGONE);
            com.vellatia.exam.util.BindAdapter.visibility(this.time, showExamRecodeViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
