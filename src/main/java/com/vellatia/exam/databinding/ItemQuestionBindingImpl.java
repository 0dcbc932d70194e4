/*
 * Binds one exam question item to its views: six variables (type, sourceExpanded, fft, the
 * question bean, showNext and showLast) and three ObservableBoolean properties of the bean produce
 * texts, an icon and visibilities. Each setter or observable change ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under a lock, computes only
 * the values whose input bits are set, and writes them to the views. Higher bits, added only to
 * the local copy, record which side of each condition was taken, so a dependent observable is read
 * only when its branch needs it. Bit 0x400, set by invalidateAll, is in every mask and forces a
 * full refresh.
 */
package com.vellatia.exam.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;
import com.vellatia.exam.util.FftUtil;

public class ItemQuestionBindingImpl extends ItemQuestionBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression: R.id.itemNumber goes to slot 25 of the
        // bindings array, which the constructor hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemNumber, 25);
    }
    /**
     * Views without an id of their own; the number in each name is the bindings array slot the
     * constructor reads it from.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView22;

    /**
     * mapBindings walks root and fills a 26-slot array, one slot per bound or id-bearing view,
     * before the private constructor unpacks it.
     */
    public ItemQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching ids 0 to 3 used by
        // updateRegistration and onFieldChange. Views are cast from fixed slots, so a layout view
        // whose type differs from the cast at its slot raises ClassCastException here.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            );
        // Tags are cleared once mapBindings has used them to locate the views.
        this.itemAddFavor.setTag(null);
        this.itemFeedback.setTag(null);
        this.itemLastQuestion.setTag(null);
        this.itemMark.setTag(null);
        this.itemNextQuestion.setTag(null);
        this.itemOptionRec.setTag(null);
        this.itemOptionTips.setTag(null);
        this.itemQuestionContent.setTag(null);
        this.itemQuestionContentEn.setTag(null);
        this.itemQuestionTitle.setTag(null);
        this.itemQuestionTitleEn.setTag(null);
        this.itemSeeAnswer.setTag(null);
        this.itemSourceArrow.setTag(null);
        this.itemSourceContent.setTag(null);
        this.itemSourceHeader.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatTextView) bindings[22];
        this.mboundView22.setTag(null);
        // setRootTag ties this binding to root; invalidateAll then marks everything dirty so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the dirty bits with 0x400 alone; since every mask in
     * executeBindings includes 0x400, this one bit recomputes and rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings, checked under the same
     * lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any other id, leaving state
     * unchanged. The cast throws ClassCastException for a value of the wrong type; null passes
     * through to every setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (26 == variableId) {
            setSourceExpanded((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setFft((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setData((com.vellatia.exam.bean.QuestionItemBean) variable);
        }
        else if (22 == variableId) {
            setShowNext((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setShowLast((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the field, set its own dirty bit under the lock,
     * notify the variable id, then schedule a rebind. Type uses bit 0x10, which feeds the
     * feedback, mark, option, see-answer, analysis and source visibilities.
     */
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the arrow text and, with the analysis state, the source content visibility.
     */
    @Override
    public void setSourceExpanded(@Nullable java.lang.Boolean SourceExpanded) {
        this.mSourceExpanded = SourceExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x40 recomputes every label and question text, since each of them passes through
     * FftUtil.getText with this string.
     */
    @Override
    public void setFft(@Nullable java.lang.String Fft) {
        this.mFft = Fft;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Unlike the other setters, this one also registers the bean under local slot 2 so its
     * property changes reach onFieldChange; bit 0x4 then recomputes everything that reads the
     * bean.
     */
    @Override
    public void setData(@Nullable com.vellatia.exam.bean.QuestionItemBean Data) {
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x80 only reaches the next-question button.
     */
    @Override
    public void setShowNext(@Nullable java.lang.Boolean ShowNext) {
        this.mShowNext = ShowNext;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x100 only reaches the last-question button.
     */
    @Override
    public void setShowLast(@Nullable java.lang.Boolean ShowLast) {
        this.mShowLast = ShowLast;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Dispatches a change from a registered observable by its local slot: 0 showAnalysis, 1
     * showOption, 2 the bean, 3 showViewAnswer. True means a dirty bit was set and a rebind is
     * wanted; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataShowAnalysis((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDataShowOption((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeData((com.vellatia.exam.bean.QuestionItemBean) object, fieldId);
            case 3 :
                return onChangeDataShowViewAnswer((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the only id handled for an ObservableBoolean; it sets bit 0x1, which reaches
     * the analysis panels and the source header and content.
     */
    private boolean onChangeDataShowAnalysis(androidx.databinding.ObservableBoolean DataShowAnalysis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the option list and option tips.
     */
    private boolean onChangeDataShowOption(androidx.databinding.ObservableBoolean DataShowOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change reported for all properties of the bean (fieldId 0) marks it dirty the same way
     * setData does.
     */
    private boolean onChangeData(com.vellatia.exam.bean.QuestionItemBean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is read by the see-answer, last and next button flags.
     */
    private boolean onChangeDataShowViewAnswer(androidx.databinding.ObservableBoolean DataShowViewAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: snapshot and clear the dirty bits, compute values guarded by masks of
     * those bits, then push each group to its views under the same mask. Bits added to the local
     * copy during computation are branch markers and are never stored back into mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing under the lock means a setter running during the computation leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every computation in this pass uses the same
        // value.
        java.lang.Integer type = mType;
        java.lang.Boolean sourceExpanded = mSourceExpanded;
        java.lang.String fft = mFft;
        com.vellatia.exam.bean.QuestionItemBean data = mData;
        java.lang.Boolean showNext = mShowNext;
        java.lang.Boolean showLast = mShowLast;

        // question type: 0, 1 or 2
        int typeValue;
        boolean typeIsZero;
        boolean typeIsOne;
        boolean typeIsTwo;
        boolean typeNotTwo;
        // 0x43f covers every input whose result depends on the type. safeUnbox turns a null type
        // into 0, so an unset type behaves as type 0.
        if ((dirtyFlags & 0x43fL) != 0) {
            typeValue = ViewDataBinding.safeUnbox(type);
            if ((dirtyFlags & 0x41eL) != 0) {
                typeIsZero = typeValue == 0;
                if ((dirtyFlags & 0x41cL) != 0) {
                    // Records the type-0 test for the see-answer path (mask 0x41c); the true bit
                    // 0x100000000000 later causes showViewAnswer to be read.
                    dirtyFlags |= typeIsZero ? 0x100000000000L : 0x80000000000L;
                }
                // A second pair records the same test for the option path (mask 0x416); its true
                // bit 0x40000000000000 later causes showOption to be read.
                if ((dirtyFlags & 0x416L) != 0) {
                    dirtyFlags |= typeIsZero ? 0x40000000000000L : 0x20000000000000L;
                }
            }
            else {
                typeIsZero = false;
            }
            if ((dirtyFlags & 0x435L) != 0) {
                typeIsTwo = typeValue == 2;
                // The false bit 0x80000000 is what later makes the bean's showAnalysis be read and
                // registered; for type 2 that observable is skipped because analysis is forced on.
                if (typeIsTwo) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            else {
                typeIsTwo = false;
            }
            // Type 1 is tracked only for the feedback and mark flags, both under 0x410.
            if ((dirtyFlags & 0x410L) != 0) {
                typeIsOne = typeValue == 1;
                dirtyFlags |= typeIsOne ? 0x400000000L : 0x200000000L;
            }
            else {
                typeIsOne = false;
            }
            // Type not 2 sets 0x400000000000000, the other trigger for reading showOption.
            if ((dirtyFlags & 0x416L) != 0) {
                typeNotTwo = typeValue != 2;
                dirtyFlags |= typeNotTwo ? 0x400000000000000L : 0x200000000000000L;
            }
            else {
                typeNotTwo = false;
            }
        }
        else {
            typeValue = 0;
            typeIsZero = false;
            typeIsOne = false;
            typeIsTwo = false;
            typeNotTwo = false;
        }

        boolean sourceExpandedValue;
        java.lang.String sourceArrowText;
        // The arrow depends only on sourceExpanded; null unboxes to false and picks the second
        // character.
        if ((dirtyFlags & 0x420L) != 0) {
            sourceExpandedValue = ViewDataBinding.safeUnbox(sourceExpanded);
            if (sourceExpandedValue) {
                    dirtyFlags |= 0x40000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000000L;
            }
            sourceArrowText = sourceExpandedValue ? "\u25bc" : "\u25b6";
        }
        else {
            sourceArrowText = null;
            sourceExpandedValue = false;
        }

        // 0x444 is set when the bean or the fft string changed; the question texts below need
        // both.
        long dataOrFftFlags = dirtyFlags & 0x444L;
        java.lang.String fftSourceFromBook;
        java.lang.String fftAnalysis;
        java.lang.String fftAnswer;
        java.lang.String fftSeeAnswer;
        java.lang.String fftNextQuestion;
        java.lang.String fftLastQuestion;
        java.lang.String fftQuestionFeedback;
        // Labels come from string resources and depend only on fft, so they are rebuilt only when
        // 0x440 is set, not when only the bean changed.
        if (dataOrFftFlags != 0 && (dirtyFlags & 0x440L) != 0) {
            fftSeeAnswer = FftUtil.getText(itemSeeAnswer.getResources().getString(R.string.see_answer), fft);
            fftLastQuestion = FftUtil.getText(itemLastQuestion.getResources().getString(R.string.last_question), fft);
            fftSourceFromBook = FftUtil.getText(mboundView22.getResources().getString(R.string.source_from_book), fft);
            fftNextQuestion = FftUtil.getText(itemNextQuestion.getResources().getString(R.string.next_question), fft);
            fftAnswer = FftUtil.getText(mboundView15.getResources().getString(R.string.answer), fft);
            fftAnalysis = FftUtil.getText(mboundView18.getResources().getString(R.string.analysis), fft);
            fftQuestionFeedback = FftUtil.getText(itemFeedback.getResources().getString(R.string.question_feedback), fft);
        }
        else {
            fftAnswer = null;
            fftLastQuestion = null;
            fftQuestionFeedback = null;
            fftSeeAnswer = null;
            fftNextQuestion = null;
            fftSourceFromBook = null;
            fftAnalysis = null;
        }

        java.lang.String dataQuestionEn;
        java.lang.String dataQuestionswx;
        java.lang.String dataQuestionDescribeEn;
        java.lang.String questionSelectEnText;
        java.lang.String questionEnText;
        boolean hasQuestionEn;
        boolean hasQuestionDescribeEn;
        java.lang.String dataQuestionSelectEn;
        java.lang.String dataQuestionId;
        boolean hasQuestionSelectEn;
        boolean questionIdIsNull;
        Drawable favoriteDrawable;
        java.lang.String dataQuestionAnswer;
        java.lang.String questionText;
        java.lang.String questionSelectText;
        java.lang.String questionDescribeEnText;
        java.lang.String questionDescribeText;
        java.lang.String questionswxText;
        // 0x644 adds the property-8 bit so the favorite branch can run when only that property
        // changed.
        if ((dirtyFlags & 0x644L) != 0) {
            if (dataOrFftFlags != 0) {
                java.lang.String dataQuestionSelect;
                java.lang.String dataQuestionSelectEnForText;
                java.lang.String dataQuestionDescribe;
                java.lang.String dataQuestion;
                // A null bean leaves every source string null before fromHtml and getText are
                // applied.
                if (data != null) {
                    dataQuestionSelect = data.getQuestionSelect();
                    dataQuestionSelectEnForText = data.getQuestionSelectEn();
                    dataQuestionDescribe = data.getQuestionDescribe();
                    dataQuestion = data.getQuestion();
                    dataQuestionEn = data.getQuestionEn();
                    dataQuestionswx = data.getQuestionswx();
                    dataQuestionDescribeEn = data.getQuestionDescribeEn();
                }
                else {
                    dataQuestionSelect = null;
                    dataQuestionSelectEnForText = null;
                    dataQuestionDescribe = null;
                    dataQuestion = null;
                    dataQuestionEn = null;
                    dataQuestionswx = null;
                    dataQuestionDescribeEn = null;
                }
                // Each bean string is parsed with FftUtil.fromHtml, then passed with fft to
                // FftUtil.getText; the results go to the title, content, description and source
                // views.
                Spanned questionSelectHtml = FftUtil.fromHtml(dataQuestionSelect);
                Spanned questionSelectEnHtml = FftUtil.fromHtml(dataQuestionSelectEnForText);
                Spanned questionDescribeHtml = FftUtil.fromHtml(dataQuestionDescribe);
                Spanned questionHtml = FftUtil.fromHtml(dataQuestion);
                Spanned questionEnHtml = FftUtil.fromHtml(dataQuestionEn);
                Spanned questionswxHtml = FftUtil.fromHtml(dataQuestionswx);
                Spanned questionDescribeEnHtml = FftUtil.fromHtml(dataQuestionDescribeEn);
                questionSelectText = FftUtil.getText(questionSelectHtml, fft);
                questionSelectEnText = FftUtil.getText(questionSelectEnHtml, fft);
                questionDescribeText = FftUtil.getText(questionDescribeHtml, fft);
                questionText = FftUtil.getText(questionHtml, fft);
                questionEnText = FftUtil.getText(questionEnHtml, fft);
                questionswxText = FftUtil.getText(questionswxHtml, fft);
                questionDescribeEnText = FftUtil.getText(questionDescribeEnHtml, fft);
                // Null checks for the English title and description run only when the bean itself
                // changed, because their visibilities are applied only under 0x404.
                if ((dirtyFlags & 0x404L) != 0) {
                    hasQuestionEn = dataQuestionEn != null;
                    hasQuestionDescribeEn = dataQuestionDescribeEn != null;
                    dirtyFlags |= hasQuestionEn ? 0x1000000L : 0x800000L;
                    if ((dirtyFlags & 0x404L) != 0) {
                        dirtyFlags |= hasQuestionDescribeEn ? 0x4000L : 0x2000L;
                    }
                }
                else {
                    hasQuestionEn = false;
                    hasQuestionDescribeEn = false;
                }
            }
            else {
                questionDescribeEnText = null;
                questionSelectText = null;
                questionText = null;
                questionswxText = null;
                questionEnText = null;
                questionSelectEnText = null;
                questionDescribeText = null;
                dataQuestionEn = null;
                dataQuestionswx = null;
                dataQuestionDescribeEn = null;
                hasQuestionEn = false;
                hasQuestionDescribeEn = false;
            }
            // Id, answer and the English option text are read only for bean changes; a change to
            // fft alone leaves the id line and answer untouched.
            if ((dirtyFlags & 0x404L) != 0) {
                if (data != null) {
                    dataQuestionSelectEn = data.getQuestionSelectEn();
                    dataQuestionId = data.getQuestionId();
                    dataQuestionAnswer = data.getQuestionAnswer();
                }
                else {
                    dataQuestionSelectEn = null;
                    dataQuestionId = null;
                    dataQuestionAnswer = null;
                }
                // The true bit 0x100000 for a non-null English option text is what lets its
                // emptiness test run further down.
                hasQuestionSelectEn = dataQuestionSelectEn != null;
                questionIdIsNull = dataQuestionId == null;
                if (hasQuestionSelectEn) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                if ((dirtyFlags & 0x404L) != 0) {
                    dirtyFlags |= questionIdIsNull ? 0x10000000L : 0x8000000L;
                }
            }
            else {
                dataQuestionSelectEn = null;
                dataQuestionId = null;
                dataQuestionAnswer = null;
                hasQuestionSelectEn = false;
                questionIdIsNull = false;
            }
            // isFav picks icon_favorite_1 when true and icon_favorite otherwise, so a null bean
            // shows icon_favorite.
            if ((dirtyFlags & 0x604L) != 0) {
                boolean dataIsFav;
                if (data != null) {
                    dataIsFav = data.isFav();
                }
                else {
                    dataIsFav = false;
                }
                dirtyFlags |= dataIsFav ? 0x400000000000L : 0x200000000000L;
                if (dataIsFav) {
                    favoriteDrawable = AppCompatResources.getDrawable(itemAddFavor.getContext(), R.drawable.icon_favorite_1);
                }
                else {
                    favoriteDrawable = AppCompatResources.getDrawable(itemAddFavor.getContext(), R.drawable.icon_favorite);
                }
            }
            else {
                favoriteDrawable = null;
            }
        }
        else {
            favoriteDrawable = null;
            questionDescribeEnText = null;
            questionSelectText = null;
            questionText = null;
            questionswxText = null;
            questionEnText = null;
            questionSelectEnText = null;
            questionDescribeText = null;
            dataQuestionEn = null;
            dataQuestionswx = null;
            dataQuestionDescribeEn = null;
            dataQuestionSelectEn = null;
            dataQuestionId = null;
            dataQuestionAnswer = null;
            hasQuestionEn = false;
            hasQuestionDescribeEn = false;
            hasQuestionSelectEn = false;
            questionIdIsNull = false;
        }

        boolean showNextBoolean;
        // A null showNext unboxes to false, which makes the next-button flag false; the true bit
        // 0x100000000000000 asks for showViewAnswer to be read.
        if ((dirtyFlags & 0x48cL) != 0) {
            showNextBoolean = ViewDataBinding.safeUnbox(showNext);
            dirtyFlags |= showNextBoolean ? 0x100000000000000L : 0x80000000000000L;
        }
        else {
            showNextBoolean = false;
        }
        boolean showLastBoolean;
        // Same for showLast, whose true bit 0x4000000000 also asks for showViewAnswer.
        if ((dirtyFlags & 0x50cL) != 0) {
            showLastBoolean = ViewDataBinding.safeUnbox(showLast);
            dirtyFlags |= showLastBoolean ? 0x4000000000L : 0x2000000000L;
        }
        else {
            showLastBoolean = false;
        }

        boolean questionSelectEnNotEmpty;
        // Reached only when the English option text is non-null, so this reduces to an emptiness
        // test.
        if ((dirtyFlags & 0x100000L) != 0) {
            questionSelectEnNotEmpty = !(dataQuestionSelectEn != null ? dataQuestionSelectEn.isEmpty() : false);
        }
        else {
            questionSelectEnNotEmpty = false;
        }
        long dataFlags = dirtyFlags & 0x404L;
        java.lang.String idText;
        if (dataFlags != 0) {
            // For an id of "42" the text is " ID:42"; a null id leaves just " ID:".
            idText = " ID:" + (questionIdIsNull ? "" : dataQuestionId);
        }
        else {
            idText = null;
        }
        // The feedback flag is true for types 0 and 1 and false for type 2 or any other value.
        boolean feedbackVisible = (dirtyFlags & 0x410L) != 0 ? (typeIsOne ? true : typeIsZero) : false;
        boolean questionEnNotEmpty;
        // Reached only with a non-null English title, so this reduces to an emptiness test.
        if ((dirtyFlags & 0x1000000L) != 0) {
            questionEnNotEmpty = !(dataQuestionEn != null ? dataQuestionEn.isEmpty() : false);
        }
        else {
            questionEnNotEmpty = false;
        }
        boolean questionDescribeEnNotEmpty;
        // Reached only with a non-null English description, so this reduces to an emptiness test.
        if ((dirtyFlags & 0x4000L) != 0) {
            questionDescribeEnNotEmpty = !(dataQuestionDescribeEn != null ? dataQuestionDescribeEn.isEmpty() : false);
        }
        else {
            questionDescribeEnNotEmpty = false;
        }

        boolean showOptionValue;
        boolean hideViewAnswer;
        boolean showViewAnswerValue;
        boolean hideOption;
        // This mask is the union of the branch bits that need showOption or showViewAnswer: type
        // not 2, type 0 on either path, showNext true, showLast true. With none of them set,
        // neither observable is read or registered in this pass.
        if ((dirtyFlags & 0x540104000000000L) != 0) {
            if ((dirtyFlags & 0x440000000000000L) != 0) {
                ObservableBoolean dataShowOption;
                if (data != null) {
                    dataShowOption = data.getShowOption();
                }
                else {
                    dataShowOption = null;
                }
                // Registering under slot 1 routes later showOption changes to
                // onChangeDataShowOption.
                updateRegistration(1, dataShowOption);
                if (dataShowOption != null) {
                    showOptionValue = dataShowOption.get();
                }
                else {
                    showOptionValue = false;
                }
                // hideOption is needed only for the type-0 tips rule.
                if ((dirtyFlags & 0x40000000000000L) != 0) {
                    hideOption = !showOptionValue;
                }
                else {
                    hideOption = false;
                }
            }
            else {
                showOptionValue = false;
                hideOption = false;
            }
            if ((dirtyFlags & 0x100104000000000L) != 0) {
                ObservableBoolean dataShowViewAnswer;
                if (data != null) {
                    dataShowViewAnswer = data.getShowViewAnswer();
                }
                else {
                    dataShowViewAnswer = null;
                }
                // Registering under slot 3 routes later showViewAnswer changes to
                // onChangeDataShowViewAnswer.
                updateRegistration(3, dataShowViewAnswer);
                if (dataShowViewAnswer != null) {
                    showViewAnswerValue = dataShowViewAnswer.get();
                }
                else {
                    showViewAnswerValue = false;
                }
                // The inverse is needed only for the last and next buttons.
                if ((dirtyFlags & 0x100004000000000L) != 0) {
                    hideViewAnswer = !showViewAnswerValue;
                }
                else {
                    hideViewAnswer = false;
                }
            }
            else {
                showViewAnswerValue = false;
                hideViewAnswer = false;
            }
        }
        else {
            showViewAnswerValue = false;
            hideOption = false;
            showOptionValue = false;
            hideViewAnswer = false;
        }

        int questionDescribeEnVisibility;
        int questionSelectEnVisibility;
        int questionEnVisibility;
        // Each English view is VISIBLE only when its text is non-null and non-empty. For example
        // an English title of "" is non-null, sets 0x1000000, tests empty and ends GONE; null ends
        // GONE through hasQuestionEn; any other text ends VISIBLE.
        if (dataFlags != 0) {
            if (!hasQuestionDescribeEn) {
                questionDescribeEnNotEmpty = false;
            }
            if (!hasQuestionSelectEn) {
                questionSelectEnNotEmpty = false;
            }
            if (!hasQuestionEn) {
                questionEnNotEmpty = false;
            }
            dirtyFlags |= questionDescribeEnNotEmpty ? 0x4000000000000L : 0x2000000000000L;
            if ((dirtyFlags & 0x404L) != 0) {
                dirtyFlags |= questionSelectEnNotEmpty ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x404L) != 0) {
                dirtyFlags |= questionEnNotEmpty ? 0x10000000000000L : 0x8000000000000L;
            }
            questionSelectEnVisibility = questionSelectEnNotEmpty ? View.VISIBLE : View.GONE;
            questionEnVisibility = questionEnNotEmpty ? View.VISIBLE : View.GONE;
            questionDescribeEnVisibility = questionDescribeEnNotEmpty ? View.VISIBLE : View.GONE;
        }
        else {
            // These zeros are never applied, because the views receive their visibility only under
            // the same 0x404 mask.
            questionSelectEnVisibility = 0;
            questionEnVisibility = 0;
            questionDescribeEnVisibility = 0;
        }

        // previous/next buttons are hidden while the answer is shown
        boolean lastQuestionVisible = (dirtyFlags & 0x50cL) != 0 && showLastBoolean ? hideViewAnswer : false;
        // The see-answer flag survives only for type 0; for every other type it is false even when
        // showViewAnswer is true.
        if ((dirtyFlags & 0x41cL) == 0 || !typeIsZero) {
            showViewAnswerValue = false;
        }
        // The option-list flag stays true only when type is not 2 and showOption is true;
        // hideOption survives only for type 0, where it turns on the tips instead of the list.
        if ((dirtyFlags & 0x416L) != 0) {
            if (!typeIsZero) {
                hideOption = false;
            }
            if (!typeNotTwo) {
                showOptionValue = false;
            }
            dirtyFlags |= hideOption ? 0x1000L : 0x800L;
        }
        else {
            hideOption = false;
            showOptionValue = false;
        }
        // The next-button flag is showNext true and the answer not shown, reusing hideViewAnswer
        // as the result.
        if ((dirtyFlags & 0x48cL) == 0 || !showNextBoolean) {
            hideViewAnswer = false;
        }
        // When hideOption is false the tips rule falls back to the type-2 test, which must be
        // recomputed: if only showOption changed (bit 0x2), the 0x435 block above did not run and
        // typeIsTwo would still be false.
        if ((dirtyFlags & 0x800L) != 0) {
            typeIsTwo = typeValue == 2;
            if ((dirtyFlags & 0x435L) != 0) {
                if (typeIsTwo) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
        }
        // The tips flag is true for type 2, or for type 0 while the options are hidden.
        boolean optionTipsVisible = (dirtyFlags & 0x416L) != 0 ? (hideOption ? true : typeIsTwo) : false;

        int sourceHeaderVisibility = 0;
        boolean showAnalysis;
        // For a type other than 2, the bean's showAnalysis is read and registered under slot 0; a
        // null bean or observable counts as false.
        if ((dirtyFlags & 0x80000000L) != 0) {
            ObservableBoolean dataShowAnalysis = data != null ? data.getShowAnalysis() : null;
            updateRegistration(0, dataShowAnalysis);
            if (dataShowAnalysis != null) {
                showAnalysis = dataShowAnalysis.get();
            }
            else {
                showAnalysis = false;
            }
        }
        else {
            showAnalysis = false;
        }
        // type 2 always shows the analysis
        if ((dirtyFlags & 0x435L) != 0) {
            if (typeIsTwo) {
                showAnalysis = true;
            }
            dirtyFlags |= showAnalysis ? 0x10000L : 0x8000L;
            if ((dirtyFlags & 0x415L) != 0) {
                dirtyFlags |= showAnalysis ? 0x40000L : 0x20000L;
            }
        }
        else {
            showAnalysis = false;
        }
        // sourceExpanded is unboxed again because the earlier unbox ran only under 0x420; when,
        // say, only showAnalysis changed, it would otherwise still be false.
        if ((dirtyFlags & 0x10000L) != 0) {
            sourceExpandedValue = ViewDataBinding.safeUnbox(sourceExpanded);
            if ((dirtyFlags & 0x420L) != 0) {
                if (sourceExpandedValue) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
        }
        boolean hasQuestionswx;
        // The source text is re-read from the bean because the earlier read ran only when the bean
        // or fft changed.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (data != null) {
                dataQuestionswx = data.getQuestionswx();
            }
            hasQuestionswx = dataQuestionswx != null;
        }
        else {
            hasQuestionswx = false;
        }
        // The source can count as expanded only while analysis is shown.
        if ((dirtyFlags & 0x435L) != 0) {
            if (!showAnalysis) {
                sourceExpandedValue = false;
            }
            dirtyFlags |= sourceExpandedValue ? 0x4000000L : 0x2000000L;
        }
        else {
            sourceExpandedValue = false;
        }
        boolean showAnalysisWithSource;
        // The source header needs analysis shown and a non-null source text; its true bit asks for
        // the emptiness test below.
        if ((dirtyFlags & 0x415L) != 0) {
            showAnalysisWithSource = showAnalysis ? hasQuestionswx : false;
            dirtyFlags |= showAnalysisWithSource ? 0x1000000000000L : 0x800000000000L;
        }
        else {
            showAnalysisWithSource = false;
        }
        boolean questionswxEmpty;
        boolean questionswxNotEmpty;
        if ((dirtyFlags & 0x1000004000000L) != 0) {
            if (data != null) {
                dataQuestionswx = data.getQuestionswx();
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                hasQuestionswx = dataQuestionswx != null;
            }
            // Reached only with a non-null source text, so only the empty string makes the header
            // GONE.
            if ((dirtyFlags & 0x1000000000000L) != 0) {
                if (dataQuestionswx != null) {
                    questionswxEmpty = dataQuestionswx.isEmpty();
                }
                else {
                    questionswxEmpty = false;
                }
                questionswxNotEmpty = !questionswxEmpty;
            }
            else {
                questionswxEmpty = false;
                questionswxNotEmpty = false;
            }
        }
        else {
            questionswxEmpty = false;
            questionswxNotEmpty = false;
        }
        // Source content also needs expansion; its true bit 0x40000000 asks for a fresh emptiness
        // test.
        if ((dirtyFlags & 0x435L) != 0) {
            if (!sourceExpandedValue) {
                hasQuestionswx = false;
            }
            dirtyFlags |= hasQuestionswx ? 0x40000000L : 0x20000000L;
        }
        else {
            hasQuestionswx = false;
        }
        // Header visibility: analysis shown and source text non-null and non-empty. For example
        // type 2 with source text "" gives GONE, and with any other text gives VISIBLE.
        if ((dirtyFlags & 0x415L) != 0) {
            boolean sourceHeaderShown;
            if (showAnalysisWithSource) {
                sourceHeaderShown = questionswxNotEmpty;
            }
            else {
                sourceHeaderShown = false;
            }
            dirtyFlags |= sourceHeaderShown ? 0x10000000000L : 0x8000000000L;
            sourceHeaderVisibility = sourceHeaderShown ? View.VISIBLE : View.GONE;
        }
        // Re-tests emptiness for the content view, reading the bean again when it is present.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (data != null) {
                dataQuestionswx = data.getQuestionswx();
            }
            questionswxNotEmpty = !(dataQuestionswx != null ? dataQuestionswx.isEmpty() : questionswxEmpty);
        }
        int sourceContentVisibility;
        // Content visibility needs analysis shown, sourceExpanded true and a non-empty source
        // text; missing any of them gives GONE.
        if ((dirtyFlags & 0x435L) != 0) {
            if (!hasQuestionswx) {
                questionswxNotEmpty = false;
            }
            dirtyFlags |= questionswxNotEmpty ? 0x400000L : 0x200000L;
            sourceContentVisibility = questionswxNotEmpty ? View.VISIBLE : View.GONE;
        }
        else {
            // This zero is not applied, since the content view is updated only under the same
            // 0x435 mask.
            sourceContentVisibility = 0;
        }

        // Apply phase: each view group is written only when its input mask matches, so views whose
        // inputs did not change keep their state.
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemAddFavor, favoriteDrawable);
        }
        // Labels are written only on fft changes, matching the mask under which they were built.
        if ((dirtyFlags & 0x440L) != 0) {
            com.vellatia.exam.util.BindAdapter.setText(this.itemFeedback, fftQuestionFeedback);
            com.vellatia.exam.util.BindAdapter.setText(this.itemLastQuestion, fftLastQuestion);
            com.vellatia.exam.util.BindAdapter.setText(this.itemNextQuestion, fftNextQuestion);
            com.vellatia.exam.util.BindAdapter.setText(this.itemSeeAnswer, fftSeeAnswer);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView15, fftAnswer);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView18, fftAnalysis);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView22, fftSourceFromBook);
        }
        // The mark flag is true only for type 1.
        if ((dirtyFlags & 0x410L) != 0) {
            com.vellatia.exam.util.BindAdapter.visibility(this.itemFeedback, feedbackVisible);
            com.vellatia.exam.util.BindAdapter.visibility(this.itemMark, typeIsOne);
        }
        // The last-button flag is showLast true and the answer not shown.
        if ((dirtyFlags & 0x50cL) != 0) {
            com.vellatia.exam.util.BindAdapter.visibility(this.itemLastQuestion, lastQuestionVisible);
        }
        if ((dirtyFlags & 0x48cL) != 0) {
            com.vellatia.exam.util.BindAdapter.visibility(this.itemNextQuestion, hideViewAnswer);
        }
        // Both option views share mask 0x416: type, bean and showOption.
        if ((dirtyFlags & 0x416L) != 0) {
            com.vellatia.exam.util.BindAdapter.visibility(this.itemOptionRec, showOptionValue);
            com.vellatia.exam.util.BindAdapter.visibility(this.itemOptionTips, optionTipsVisible);
        }
        // Question texts follow bean or fft changes.
        if ((dirtyFlags & 0x444L) != 0) {
            com.vellatia.exam.util.BindAdapter.setText(this.itemQuestionContent, questionSelectText);
            com.vellatia.exam.util.BindAdapter.setText(this.itemQuestionContentEn, questionSelectEnText);
            com.vellatia.exam.util.BindAdapter.setText(this.itemQuestionTitle, questionText);
            com.vellatia.exam.util.BindAdapter.setText(this.itemQuestionTitleEn, questionEnText);
            com.vellatia.exam.util.BindAdapter.setText(this.itemSourceContent, questionswxText);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView19, questionDescribeText);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView20, questionDescribeEnText);
        }
        // English visibilities, the id line and the answer follow bean changes only; the answer is
        // set as the raw bean string, without the fromHtml and getText steps the other texts get.
        if ((dirtyFlags & 0x404L) != 0) {
            this.itemQuestionContentEn.setVisibility(questionSelectEnVisibility);
            this.itemQuestionTitleEn.setVisibility(questionEnVisibility);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView1, idText);
            com.vellatia.exam.util.BindAdapter.setText(this.mboundView16, dataQuestionAnswer);
            this.mboundView20.setVisibility(questionDescribeEnVisibility);
        }
        // The see-answer flag depends on type, bean and showViewAnswer.
        if ((dirtyFlags & 0x41cL) != 0) {
            com.vellatia.exam.util.BindAdapter.visibility(this.itemSeeAnswer, showViewAnswerValue);
        }
        // The arrow depends only on sourceExpanded, so other changes leave it as is.
        if ((dirtyFlags & 0x420L) != 0) {
            com.vellatia.exam.util.BindAdapter.setText(this.itemSourceArrow, sourceArrowText);
        }
        // Source content is refreshed whenever type, bean, showAnalysis or sourceExpanded changed.
        if ((dirtyFlags & 0x435L) != 0) {
            this.itemSourceContent.setVisibility(sourceContentVisibility);
        }
        // Both analysis panels get the same showAnalysis flag, so they show and hide together; the
        // source header is updated under the same mask.
        if ((dirtyFlags & 0x415L) != 0) {
            this.itemSourceHeader.setVisibility(sourceHeaderVisibility);
            com.vellatia.exam.util.BindAdapter.visibility(this.mboundView14, showAnalysis);
            com.vellatia.exam.util.BindAdapter.visibility(this.mboundView17, showAnalysis);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
