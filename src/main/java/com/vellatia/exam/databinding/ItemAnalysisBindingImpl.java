/*
 * Binds one question-analysis row: it pushes a QuestionItemBean, a Fft string, a display number
 * and a source-expanded flag into the row's text views, favourite icon and section visibilities.
 * Each tracked setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the object lock, then recomputes only
 * the view groups whose mask overlaps them. Bit 0x80 is part of every group mask, so it forces a
 * full pass. Property changes raised by the registered bean come back through onFieldChange and
 * set bits the same way.
 */
package com.vellatia.exam.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.util.BindAdapter;
import com.vellatia.exam.util.FftUtil;

public class ItemAnalysisBindingImpl extends ItemAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions; mapBindings stores each one at the given index
        // (17 to 20), where the superclass constructor call reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemFeedback, 17);
        sViewsWithIds.put(R.id.sourceHeader, 18);
        sViewsWithIds.put(R.id.sourceArrow, 19);
        sViewsWithIds.put(R.id.itemImageView, 20);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout under root and returns an array of 21 slots, indexed the
        // way the casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observable bean that setData registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Each view's tag is cleared once it has been captured; setRootTag then ties this binding
        // to the root view.
        this.itemAddFavor.setTag(null);
        this.itemNumber.setTag(null);
        this.itemQuestionContent.setTag(null);
        this.itemQuestionContentEn.setTag(null);
        this.itemQuestionTitle.setTag(null);
        this.itemQuestionTitleEn.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.sourceContent.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every group mask of executeBindings, so this single bit redoes all
                // views; for example 0x80 & 0x86 is non-zero, so the item number is rebound too.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the 0x80 that the constructor sets
            // through invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller knows the variable is not part of this layout; a
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setFft((String) variable);
        }
        else if (4 == variableId) {
            setData((com.vellatia.exam.bean.QuestionItemBean) variable);
        }
        else if (5 == variableId) {
            setDisplayTi((String) variable);
        }
        else if (27 == variableId) {
            setSourceText((String) variable);
        }
        else if (29 == variableId) {
            setTitle((String) variable);
        }
        else if (26 == variableId) {
            setSourceExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in every group that runs text through FftUtil.getText, so a new Fft redoes the
     * labels, the question texts and the item number.
     */
    public void setFft(@Nullable String Fft) {
        this.mFft = Fft;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setData(@Nullable com.vellatia.exam.bean.QuestionItemBean Data) {
        // Registration for slot 0 moves to the new bean before the field is stored, so that bean's
        // later property changes reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches only the item-number group (mask 0x86).
     */
    public void setDisplayTi(@Nullable String DisplayTi) {
        this.mDisplayTi = DisplayTi;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setSourceText(@Nullable String SourceText) {
        this.mSourceText = SourceText;
    }
    /**
     * Like setSourceText, this is a field write only.
     */
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
    }
    /**
     * Bit 0x20 reaches only the source-content visibility group (mask 0xa0).
     */
    public void setSourceExpanded(@Nullable Boolean SourceExpanded) {
        this.mSourceExpanded = SourceExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.vellatia.exam.bean.QuestionItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.vellatia.exam.bean.QuestionItemBean Data, int fieldId) {
        // Field id 0 sets 0x1, which redoes every bean group; field id 8 sets only 0x40, which
        // only the favourite-icon group (mask 0xc1) includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that a rebind is needed.
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Fft = mFft;
        QuestionItemBean Data = mData;
        String displayTi = mDisplayTi;
        Boolean sourceExpandedValue = mSourceExpanded;
        String correctAnswerLabel = null;
        String answerAnalysisLabel = null;
        String yourAnswerLabel = null;
        String questionSelectText = null;
        String questionSelectEnText = null;
        String questionText = null;
        String questionEnText = null;
        String questionDescribeText = null;
        String questionDescribeEnText = null;
        String userAnswerText = null;
        String questionEn = null;
        String questionDescribeEn = null;
        String questionSelectEn = null;
        String questionId = null;
        String questionAnswer = null;
        String questionScoreText = null;
        Drawable favorDrawable = null;
        boolean hasQuestionEn = false;
        boolean hasQuestionDescribeEn = false;
        boolean hasQuestionSelectEn = false;
        boolean questionIdNull = false;

        // Of the 0x87 cases, only an Fft change or a full rebind (0x82) rebuilds the three labels.
        // Each label is a string resource passed with Fft through FftUtil.getText.
        if ((dirtyFlags & 0x87L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                correctAnswerLabel = FftUtil.getText(mboundView9.getResources().getString(R.string.correct_answer), Fft);
                answerAnalysisLabel = FftUtil.getText(mboundView13.getResources().getString(R.string.answer_analysis), Fft);
                yourAnswerLabel = FftUtil.getText(mboundView11.getResources().getString(R.string.your_answer), Fft);
            }
        }
        // A bean change, an Fft change, a favourite change or a full rebind (0xc3) enters here;
        // narrower masks then split the work into three sub-groups.
        if ((dirtyFlags & 0xc3L) != 0) {
            if ((dirtyFlags & 0x83L) != 0) {
                String questionSelect = null;
                String questionDescribe = null;
                String question = null;
                String userAnswer = null;
                String questionSelectEnRaw = null;
                // With a null bean every raw value stays null and is still passed to
                // FftUtil.fromHtml and getText.
                if (Data != null) {
                    questionSelect = Data.getQuestionSelect();
                    questionDescribe = Data.getQuestionDescribe();
                    question = Data.getQuestion();
                    userAnswer = Data.getUserAnswer();
                    questionEn = Data.getQuestionEn();
                    questionDescribeEn = Data.getQuestionDescribeEn();
                    questionSelectEnRaw = Data.getQuestionSelectEn();
                }
                // Each HTML field is parsed first and then run through FftUtil.getText with Fft,
                // so an Fft change alone redoes all of these texts.
                Spanned questionSelectHtml = FftUtil.fromHtml(questionSelect);
                Spanned questionDescribeHtml = FftUtil.fromHtml(questionDescribe);
                Spanned questionHtml = FftUtil.fromHtml(question);
                userAnswerText = FftUtil.getText(userAnswer, Fft);
                Spanned questionEnHtml = FftUtil.fromHtml(questionEn);
                Spanned questionDescribeEnHtml = FftUtil.fromHtml(questionDescribeEn);
                Spanned questionSelectEnHtml = FftUtil.fromHtml(questionSelectEnRaw);
                questionSelectText = FftUtil.getText(questionSelectHtml, Fft);
                questionDescribeText = FftUtil.getText(questionDescribeHtml, Fft);
                questionText = FftUtil.getText(questionHtml, Fft);
                questionEnText = FftUtil.getText(questionEnHtml, Fft);
                questionDescribeEnText = FftUtil.getText(questionDescribeEnHtml, Fft);
                questionSelectEnText = FftUtil.getText(questionSelectEnHtml, Fft);

                // Presence checks run only on a bean change or a full rebind, not on an Fft-only
                // change, so visibility keeps its last values in that case.
                if ((dirtyFlags & 0x81L) != 0) {
                    hasQuestionEn = questionEn != null;
                    hasQuestionDescribeEn = questionDescribeEn != null;

                    if((dirtyFlags & 0x81L) != 0) {
                        // These bits live only in the local copy. 0x8000 and 0x200 later gate the
                        // empty-string checks for the English question and description.
                        if(hasQuestionEn) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0x81L) != 0) {
                        if(hasQuestionDescribeEn) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
            }
            // A favourite-only change (0x40) lands here without redoing any text; a null bean
            // counts as not favourite.
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean Data_Fav = false;
                if (Data != null) {
                    Data_Fav = Data.isFav();
                }

                if((dirtyFlags & 0xc1L) != 0) {
                    if(Data_Fav) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // icon_favorite_1 is used for a favourite bean and icon_favorite otherwise.
                favorDrawable = AppCompatResources.getDrawable(itemAddFavor.getContext(), Data_Fav ? R.drawable.icon_favorite_1 : R.drawable.icon_favorite);
            }
            // Only a bean change or a full rebind reaches this group. For example, score 5 becomes
            // the question_score resource formatted with 5, and a null bean gives 0.
            if ((dirtyFlags & 0x81L) != 0) {
                int questionScore = 0;
                if (Data != null) {
                    // The English option text is read again here for the visibility check,
                    // separately from the raw value parsed above.
                    questionSelectEn = Data.getQuestionSelectEn();
                    questionScore = Data.getQuestionscore();
                    questionId = Data.getQuestionId();
                    questionAnswer = Data.getQuestionAnswer();
                }
                hasQuestionSelectEn = questionSelectEn != null;
                questionScoreText = mboundView8.getResources().getString(R.string.question_score, questionScore);
                questionIdNull = questionId == null;

                if((dirtyFlags & 0x81L) != 0) {
                    // 0x800 lets the empty check for the English options run further down.
                    if(hasQuestionSelectEn) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x81L) != 0) {
                    if(questionIdNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        String itemNumberText = null;
        // Redone on a new display number, a new Fft or a full rebind.
        if ((dirtyFlags & 0x86L) != 0) {
            itemNumberText = FftUtil.getText(displayTi, Fft);
        }
        int sourceContentVisibility = 0;
        if ((dirtyFlags & 0xa0L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the source
            // content.
            boolean sourceExpanded = ViewDataBinding.safeUnbox(sourceExpandedValue);

            if((dirtyFlags & 0xa0L) != 0) {
                if(sourceExpanded) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            sourceContentVisibility = sourceExpanded ? View.VISIBLE : View.GONE;
        }
        boolean questionDescribeEnNotEmpty = false;
        if ((dirtyFlags & 0x200L) != 0) {
            // Reached only when 0x200 was set, meaning the English description is non-null: ""
            // gives false (hidden) and "abc" gives true.
            questionDescribeEnNotEmpty = !(questionDescribeEn != null ? questionDescribeEn.isEmpty() : false);
        }
        boolean questionSelectEnNotEmpty = false;
        if ((dirtyFlags & 0x800L) != 0) {
            questionSelectEnNotEmpty = !(questionSelectEn != null ? questionSelectEn.isEmpty() : false);
        }
        String idText = null;
        if ((dirtyFlags & 0x81L) != 0) {
            // Example: id "42" gives "ID:42"; a null id gives "ID:".
            idText = "ID:" + (questionIdNull ? "" : questionId);
        }
        boolean questionEnNotEmpty = false;
        if ((dirtyFlags & 0x8000L) != 0) {
            questionEnNotEmpty = !(questionEn != null ? questionEn.isEmpty() : false);
        }
        int questionSelectEnVisibility = 0;
        int questionDescribeEnVisibility = 0;
        int questionEnVisibility = 0;
        // Worked case: a null questionEn sets 0x4000 rather than 0x8000, so the empty check is
        // skipped, questionEnNotEmpty stays false and the English title becomes GONE.
        if ((dirtyFlags & 0x81L) != 0) {
            // the English texts are shown only when present and not empty
            if (!hasQuestionDescribeEn) {
                questionDescribeEnNotEmpty = false;
            }
            if (!hasQuestionSelectEn) {
                questionSelectEnNotEmpty = false;
            }
            if (!hasQuestionEn) {
                questionEnNotEmpty = false;
            }

            if((dirtyFlags & 0x81L) != 0) {
                if(questionDescribeEnNotEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x81L) != 0) {
                if(questionSelectEnNotEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x81L) != 0) {
                if(questionEnNotEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            questionSelectEnVisibility = questionSelectEnNotEmpty ? View.VISIBLE : View.GONE;
            questionDescribeEnVisibility = questionDescribeEnNotEmpty ? View.VISIBLE : View.GONE;
            questionEnVisibility = questionEnNotEmpty ? View.VISIBLE : View.GONE;
        }

        // Views are written only for groups whose mask overlaps the snapshot, so the null or zero
        // defaults of groups that were not recomputed are never applied.
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.itemAddFavor, favorDrawable);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            BindAdapter.setText(this.itemNumber, itemNumberText);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            BindAdapter.setText(this.itemQuestionContent, questionSelectText);
            BindAdapter.setText(this.itemQuestionContentEn, questionSelectEnText);
            BindAdapter.setText(this.itemQuestionTitle, questionText);
            BindAdapter.setText(this.itemQuestionTitleEn, questionEnText);
            BindAdapter.setText(this.mboundView12, userAnswerText);
            BindAdapter.setText(this.mboundView14, questionDescribeText);
            BindAdapter.setText(this.mboundView15, questionDescribeEnText);
        }
        // English visibilities, correct answer, ID and score follow the bean alone; an Fft-only
        // change leaves them as they were.
        if ((dirtyFlags & 0x81L) != 0) {
            this.itemQuestionContentEn.setVisibility(questionSelectEnVisibility);
            this.itemQuestionTitleEn.setVisibility(questionEnVisibility);
            BindAdapter.setText(this.mboundView10, questionAnswer);
            this.mboundView15.setVisibility(questionDescribeEnVisibility);
            BindAdapter.setText(this.mboundView2, idText);
            BindAdapter.setText(this.mboundView8, questionScoreText);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            BindAdapter.setText(this.mboundView11, yourAnswerLabel);
            BindAdapter.setText(this.mboundView13, answerAnalysisLabel);
            BindAdapter.setText(this.mboundView9, correctAnswerLabel);
        }
        // Shown or hidden only after a sourceExpanded change or a full rebind.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.sourceContent.setVisibility(sourceContentVisibility);
        }
    }
}
