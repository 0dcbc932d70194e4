/*
 * Binds one question record to a list item layout: setters store the data bean, the fft string and
 * the displayTi string, each marks a dirty bit and requests a rebind, and executeBindings later
 * reads the bits and writes only the affected texts and visibilities. Bit 0x1 stands for data, 0x2
 * for fft, 0x4 for displayTi and 0x20 for full invalidation. Bits from 0x40 upward are set only
 * inside executeBindings to record which null branch was taken. The bean is observable field 0, so
 * its change events set bit 0x1 again.
 */
package com.vellatia.exam.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.util.BindAdapter;
import com.vellatia.exam.util.FftUtil;

public class ItemQuestionRecordBindingImpl extends ItemQuestionRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the four id-only views to slots 16 to 19 of the bindings array, after the slots
        // used by bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemClear, 16);
        sViewsWithIds.put(R.id.sourceHeader, 17);
        sViewsWithIds.put(R.id.sourceArrow, 18);
        sViewsWithIds.put(R.id.sourceContent, 19);
    }
    /**
     * Root view (slot 0) and the text views at slots 2 and 7 to 15 are held privately; the base
     * constructor receives only slots 1, 3 to 6 and 16 to 19.
     */
    private final LinearLayoutCompat mboundView0;
    private final AppCompatTextView mboundView10;
    private final AppCompatTextView mboundView11;
    private final AppCompatTextView mboundView12;
    private final AppCompatTextView mboundView13;
    private final AppCompatTextView mboundView14;
    private final AppCompatTextView mboundView15;
    private final AppCompatTextView mboundView2;
    private final AppCompatTextView mboundView7;
    private final AppCompatTextView mboundView8;
    private final AppCompatTextView mboundView9;

    public ItemQuestionRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 20-slot array: slot 0 is the root, the
        // other bound views fill 1 to 15 and the sViewsWithIds entries fill 16 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemQuestionRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, used only by data; the remaining
        // arguments hand typed slot entries to the base class in its parameter order.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[16]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[19]
            , (LinearLayout) bindings[17]
            );
        // Each bound view's tag is cleared once the view is held in a field.
        this.itemNumber.setTag(null);
        this.itemQuestionContent.setTag(null);
        this.itemQuestionContentEn.setTag(null);
        this.itemQuestionTitle.setTag(null);
        this.itemQuestionTitleEn.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs last so the first pass fills every view from the current variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask tested in executeBindings (0x21, 0x22, 0x23, 0x26,
                // 0x27), so a full pass runs; it replaces any earlier bits rather than adding to
                // them.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by numeric variable id; an unknown id leaves variableSet false, and a value
        // of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // binding variable ids: fft, data, displayTi, title, sourceExpanded
        if (9 == variableId) {
            setFft((String) variable);
        }
        else if (4 == variableId) {
            setData((QuestionItemBean) variable);
        }
        else if (5 == variableId) {
            setDisplayTi((String) variable);
        }
        else if (29 == variableId) {
            setTitle((String) variable);
        }
        else if (26 == variableId) {
            // A null Boolean fails here when unboxed for the boolean setter.
            setSourceExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFft(String Fft) {
        // Stores first, then sets bit 0x2, notifies property 9 and schedules a rebind. Example:
        // with only 0x2 set, masks 0x22, 0x23 and 0x26 match but 0x21 does not, so labels, html
        // texts and item number refresh while visibilities, ID and answer stay.
        this.mFft = Fft;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setData(QuestionItemBean Data) {
        // Moves the observable registration for local field 0 to the new bean, so events from the
        // previous bean no longer reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDisplayTi(String DisplayTi) {
        // Bit 0x4 appears in the 0x26 mask but in none of the 0x21, 0x22 or 0x23 masks, so a new
        // displayTi rewrites only itemNumber.
        this.mDisplayTi = DisplayTi;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mTitle = Title;
    }
    @Override
    public void setSourceExpanded(boolean SourceExpanded) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mSourceExpanded = SourceExpanded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the data bean registered in setData; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((QuestionItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(QuestionItemBean Data, int fieldId) {
        // field id 0 means "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change reported for a single property id is not acted on; only a whole-object change
        // marks data dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears mDirtyFlags inside the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fft = this.mFft;
        QuestionItemBean data = this.mData;
        String displayTi = this.mDisplayTi;

        String correctAnswerText = null;
        String knowledgePointText = null;
        String answerAnalysisText = null;
        String chapterText = null;

        // Only the inner fft test matters here, because the label strings depend on fft and string
        // resources alone.
        if ((dirtyFlags & 0x27L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                // Each label is read from a string resource through the view's resources and
                // passed with fft to FftUtil.getText.
                correctAnswerText = FftUtil.getText(this.mboundView7.getResources().getString(R.string.correct_answer), fft);
                knowledgePointText = FftUtil.getText(this.mboundView11.getResources().getString(R.string.knowledge_point), fft);
                answerAnalysisText = FftUtil.getText(this.mboundView13.getResources().getString(R.string.answer_analysis), fft);
                chapterText = FftUtil.getText(this.mboundView9.getResources().getString(R.string.chapter), fft);
            }
        }

        String questionEn = null;
        String questionDescribeEn = null;
        String questionSelectEn = null;
        String questionId = null;
        String questionAnswer = null;
        boolean questionEnNotNull = false;
        boolean questionDescribeEnNotNull = false;
        boolean questionSelectEnNotNull = false;
        boolean questionIdNotNull = false;
        String questionSelectText = null;
        String questionDescribeText = null;
        String chaptersNameText = null;
        String questionText = null;
        String questionEnText = null;
        String knowpointsText = null;
        String questionDescribeEnText = null;
        String questionSelectEnText = null;

        // Every html-derived text depends on both the bean and fft. With a null bean each source
        // stays null and is still passed through fromHtml and getText.
        if ((dirtyFlags & 0x23L) != 0) {
            String questionSelect = null;
            String questionDescribe = null;
            String chaptersName = null;
            String question = null;
            String knowpoints = null;
            String questionSelectEnValue = null;
            if (data != null) {
                questionSelect = data.getQuestionSelect();
                questionDescribe = data.getQuestionDescribe();
                chaptersName = data.getChaptersName();
                question = data.getQuestion();
                questionEn = data.getQuestionEn();
                knowpoints = data.getKnowpoints();
                questionDescribeEn = data.getQuestionDescribeEn();
                questionSelectEnValue = data.getQuestionSelectEn();
            }
            Spanned questionSelectSpanned = FftUtil.fromHtml(questionSelect);
            Spanned questionDescribeSpanned = FftUtil.fromHtml(questionDescribe);
            chaptersNameText = FftUtil.getText(chaptersName, fft);
            Spanned questionSpanned = FftUtil.fromHtml(question);
            Spanned questionEnSpanned = FftUtil.fromHtml(questionEn);
            knowpointsText = FftUtil.getText(knowpoints, fft);
            Spanned questionDescribeEnSpanned = FftUtil.fromHtml(questionDescribeEn);
            Spanned questionSelectEnSpanned = FftUtil.fromHtml(questionSelectEnValue);
            questionSelectText = FftUtil.getText(questionSelectSpanned, fft);
            questionDescribeText = FftUtil.getText(questionDescribeSpanned, fft);
            questionText = FftUtil.getText(questionSpanned, fft);
            questionEnText = FftUtil.getText(questionEnSpanned, fft);
            questionDescribeEnText = FftUtil.getText(questionDescribeEnSpanned, fft);
            questionSelectEnText = FftUtil.getText(questionSelectEnSpanned, fft);

            // Visibility depends on data only; bits 0x800/0x400 record whether questionEn is
            // non-null and 0x80/0x40 do the same for questionDescribeEn, so later steps call
            // isEmpty only on a non-null string.
            if ((dirtyFlags & 0x21L) != 0) {
                questionEnNotNull = questionEn != null;
                questionDescribeEnNotNull = questionDescribeEn != null;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (questionEnNotNull) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (questionDescribeEnNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (data != null) {
                    // questionSelectEn is read again into the outer variable for the visibility
                    // step; questionSelectEnValue above feeds only the text.
                    questionSelectEn = data.getQuestionSelectEn();
                    questionId = data.getQuestionId();
                    questionAnswer = data.getQuestionAnswer();
                }
                // 0x200/0x100 then mark questionSelectEn non-null or null, and 0x2000/0x1000 do
                // the same for questionId.
                questionSelectEnNotNull = questionSelectEn != null;
                questionIdNotNull = questionId != null;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (questionSelectEnNotNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= questionIdNotNull ? 0x2000L : 0x1000L;
                }
            }
        }

        String displayTiText = null;
        // 0x26 covers fft, displayTi and full invalidation, the two inputs of the item number
        // text.
        if ((dirtyFlags & 0x26L) != 0) {
            displayTiText = FftUtil.getText(displayTi, fft);
        }
        boolean questionDescribeEnNotEmpty = false;
        if ((dirtyFlags & 0x80L) != 0) {
            // Guarded by 0x80, so questionDescribeEn is non-null here; the result is true unless
            // the string is empty.
            questionDescribeEnNotEmpty = !(questionDescribeEn != null ? questionDescribeEn.isEmpty() : false);
        }
        boolean questionSelectEnNotEmpty = false;
        if ((dirtyFlags & 0x200L) != 0) {
            questionSelectEnNotEmpty = !(questionSelectEn != null ? questionSelectEn.isEmpty() : false);
        }
        String idText = null;
        if ((dirtyFlags & 0x21L) != 0) {
            // Example: id "42" gives " ID:42"; a null id gives " ID:" with nothing after the
            // colon.
            idText = " ID:" + (questionIdNotNull ? questionId : "");
        }
        boolean questionEnNotEmpty = false;
        if ((dirtyFlags & 0x800L) != 0) {
            questionEnNotEmpty = !(questionEn != null ? questionEn.isEmpty() : false);
        }

        int questionSelectEnVisibility = 0;
        int questionDescribeEnVisibility = 0;
        int questionEnVisibility = 0;
        if ((dirtyFlags & 0x21L) != 0) {
            // A null field never had its not-empty flag computed above; forcing it false hides a
            // null field just like an empty one.
            if (!questionDescribeEnNotNull) {
                questionDescribeEnNotEmpty = false;
            }
            if (!questionSelectEnNotNull) {
                questionSelectEnNotEmpty = false;
            }
            if (!questionEnNotNull) {
                questionEnNotEmpty = false;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= questionDescribeEnNotEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= questionSelectEnNotEmpty ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= questionEnNotEmpty ? 0x20000L : 0x10000L;
            }
            // Trace: a null questionEn gives GONE, an empty one gives GONE, and any non-empty text
            // gives VISIBLE; the select and describe English fields follow the same rule.
            questionSelectEnVisibility = questionSelectEnNotEmpty ? View.VISIBLE : View.GONE;
            questionDescribeEnVisibility = questionDescribeEnNotEmpty ? View.VISIBLE : View.GONE;
            questionEnVisibility = questionEnNotEmpty ? View.VISIBLE : View.GONE;
        }

        // Each write uses the same mask that computed its value, so views whose inputs did not
        // change are not touched.
        if ((dirtyFlags & 0x26L) != 0) {
            BindAdapter.setText(this.itemNumber, displayTiText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            BindAdapter.setText(this.itemQuestionContent, questionSelectText);
            BindAdapter.setText(this.itemQuestionContentEn, questionSelectEnText);
            BindAdapter.setText(this.itemQuestionTitle, questionText);
            BindAdapter.setText(this.itemQuestionTitleEn, questionEnText);
            BindAdapter.setText(this.mboundView10, chaptersNameText);
            BindAdapter.setText(this.mboundView12, knowpointsText);
            BindAdapter.setText(this.mboundView14, questionDescribeText);
            BindAdapter.setText(this.mboundView15, questionDescribeEnText);
        }
        // Visibility, ID and answer depend only on the bean, so a change to fft or displayTi alone
        // leaves them as they are.
        if ((dirtyFlags & 0x21L) != 0) {
            this.itemQuestionContentEn.setVisibility(questionSelectEnVisibility);
            this.itemQuestionTitleEn.setVisibility(questionEnVisibility);
            this.mboundView15.setVisibility(questionDescribeEnVisibility);
            BindAdapter.setText(this.mboundView2, idText);
            BindAdapter.setText(this.mboundView8, questionAnswer);
        }
        // The four labels change only with fft or full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {
            BindAdapter.setText(this.mboundView11, knowledgePointText);
            BindAdapter.setText(this.mboundView13, answerAnalysisText);
            BindAdapter.setText(this.mboundView7, correctAnswerText);
            BindAdapter.setText(this.mboundView9, chapterText);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20; this
     * initializer runs after the super constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
