/*
 * Shows a pageable list of questions. Each row binds one QuestionItemBean to item_question and
 * builds a nested OptionAdapter for its choices, and the row's buttons handle answering,
 * bookmarking, favouriting, feedback and moving between questions. Each chosen answer is written
 * into answerMap, which the host reads through getAnswer() and getAnswerCount(). Grading depends
 * on type: practice and offline answers are judged locally, online non-exam items with a nonzero
 * status are graded after submitAnswer replies, and mock-exam answers are only stored. In
 * mock-exam mode, bookmark state is kept per question id in localMarkStates, and that state
 * overrides user_sign when a row binds. updateMarkStatus and rollbackMark let the host settle or
 * revert a toggle once signQuestion answers. The setters do not refresh rows, so their values take
 * effect on the next bind.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.util.StringUtil;
import com.lanlatra.network.RetrofitManage;
import com.lanlatra.network.util.NetworkUtil;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.Api;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.databinding.ItemQuestionBinding;
import com.vellatia.exam.model.QuestionModel;
import com.vellatia.exam.util.FftUtil;
import com.vellatia.exam.util.OfflineDataManager;
import com.vellatia.exam.util.OnItemChildClickListenerWrapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class QuestionAdapter extends BaseQuickAdapter<QuestionItemBean, DataBindingHolder<ItemQuestionBinding>> {

    private BiConsumer<String, String> uploadAnswerCallback;
    /**
     * Receives the whole bean of the row whose favourite button was tapped.
     */
    private Consumer<QuestionItemBean> addFavorCallback;
    private Consumer<String> feedbackCallback;
    /**
     * Receives a row position. It is called from the offline or non-exam mark branch and from
     * rollbackMark, and the host does the persistence.
     */
    private Consumer<Integer> addMarkCallback;

    private ResultCallback resultCallback;

    private Consumer<Integer> titleOrderUpdateCallback; // 回调参数是题目位置

    /**
     * Called once per option selection, after the answer is graded, either from checkAnswer's
     * callback or from the inline comparison in the answer handler.
     */
    public interface ResultCallback {
        /**
         * @param position 题号
         * @param answer 答案
         * @param isRight 是否正确
         */
        void onSelectResult(int position, String answer, boolean isRight);

    }

    /**
     * Receives true from the row's next button and false from its previous button.
     */
    private Consumer<Boolean> positionChangCallback;

    private QuestionModel questionModel; // 用于调用标记题目接口

    /**
     * Holds two entries per answered question, "question[id]" mapped to the answer and "time[id]"
     * mapped to epoch seconds. Answering the same question again overwrites both keys instead of
     * adding new ones.
     */
    private final Map<String, String> answerMap = new HashMap<>();

    /**
     * Passed to FftUtil.getText for every text this adapter sets, and into the binding.
     */
    private String fft = "jt";

    private int type; // 类型 0 练习模式 1 模拟考试 2 回顾模式

    /**
     * Offline wrong answers are saved to the error log only when this is non-empty.
     */
    private String knowsId;

    // 记录每个题目原文的展开状态
    private final SparseBooleanArray sourceExpandedPositions = new SparseBooleanArray();

    // 记录当前标记操作的位置，用于异步请求失败时的状态回滚
    private int currentMarkPosition = -1;
    /**
     * Both fields are set only by the online mock-exam mark branch, just before signQuestion, and
     * are read back through getters. A value of -1 or null means no such request has been made
     * yet.
     */
    private String currentMarkQuestionId = null;

    // 记录模拟考试中题目的本地标记状态
    private final Map<String, Boolean> localMarkStates = new HashMap<>();

    /**
     * 考试esid编号
     */
    private String esid;

    /**
     * Registers child-click handlers for favourite, feedback and mark. Each handler looks up the
     * row's bean and does nothing if it is null.
     */
    public QuestionAdapter() {
        addOnItemChildClickListener(R.id.itemAddFavor, new OnItemChildClickListenerWrapper<>((adapter, view, position) -> {
            QuestionItemBean item = (QuestionItemBean) getItem(position);
            if (item == null) return;

            if (addFavorCallback != null) {
                addFavorCallback.accept(item);
            }
        }));

        addOnItemChildClickListener(R.id.itemFeedback, new OnItemChildClickListenerWrapper<>((adapter, view, position) -> {
            QuestionItemBean item = (QuestionItemBean) getItem(position);
            if (item == null) return;

            if (feedbackCallback != null) {
                feedbackCallback.accept(item.getQuestionId());
            }
        }));

        // There are two paths. An online mock exam with a QuestionModel toggles locally and calls
        // signQuestion. Any other case toggles the bean and hands off to addMarkCallback.
        addOnItemChildClickListener(R.id.itemMark, new OnItemChildClickListenerWrapper<>((adapter, view, position) -> {
            QuestionItemBean item = (QuestionItemBean) getItem(position);
            if (item == null) return;

            // 联网的模拟考试通过接口标记题目
            if (type == 1 && NetworkUtil.isNetWorkConnected(getContext()) && questionModel != null) {
                // 优先使用本地标记状态
                String questionId = item.getQuestionId();
                boolean currentMarkState;

                // A local entry wins over user_sign, because on this path user_sign is never
                // updated and would still hold the server's original value.
                if (localMarkStates.containsKey(questionId)) {
                    // 使用本地保存的标记状态
                    currentMarkState = localMarkStates.get(questionId);
                } else {
                    // 首次使用，使用接口数据
                    currentMarkState = item.getUser_sign() == 1;
                }

                // Example: with user_sign 1 and no local entry, current is true and new is false.
                // The next click reads the stored false and flips it to true.
                boolean newMarkState = !currentMarkState;

                android.util.Log.d("QuestionAdapter", "点击标记按钮: position=" + position + ", questionId=" + questionId + ", currentMarkState=" + currentMarkState + ", newMarkState=" + newMarkState);

                // 保存到本地标记状态映射
                localMarkStates.put(questionId, newMarkState);

                // 立即更新UI显示 - 直接更新缓存状态和视图
                item.setIsMark(newMarkState);
                // 直接更新视图
                if (view instanceof ImageView) {
                    // The tapped view is updated directly so the icon changes without waiting for
                    // a rebind.
                    if (newMarkState) {
                        ((ImageView) view).setImageResource(R.drawable.icon_bookmark_2);
                    } else {
                        ((ImageView) view).setImageResource(R.drawable.icon_bookmark_1);
                    }
                }

                // 同步标题区域的标记显示
                if (titleOrderUpdateCallback != null) {
                    // The title area is told which position changed so its bookmark indicator can
                    // follow.
                    titleOrderUpdateCallback.accept(position);
                }

                // 记录当前标记操作的位置和题目ID，用于异步请求失败时的状态回滚
                currentMarkPosition = position;
                // Saved before the request so the host knows which row to settle or revert when
                // the response arrives.
                currentMarkQuestionId = questionId;
                // 调用接口
                questionModel.signQuestion(getContext(), questionId);
            } else {
                // 其他模式或未联网，直接更新缓存状态并通知外部处理
                boolean newMarkState = !item.getIsMark().get();

                // 更新数据源中的标记状态
                item.setIsMark(newMarkState);
                // user_sign mirrors isMark here because a later bind with no local entry derives
                // isMark from user_sign. A stale user_sign would flip the icon back.
                item.setUser_sign(newMarkState ? 1 : 0);
                // 直接更新视图
                if (view instanceof ImageView) {
                    if (newMarkState) {
                        ((ImageView) view).setImageResource(R.drawable.icon_bookmark_2);
                    } else {
                        ((ImageView) view).setImageResource(R.drawable.icon_bookmark_1);
                    }
                }

                // 通知外部处理接口调用
                if (addMarkCallback != null) {
                    // Only the position is passed; the host decides how to persist the change.
                    addMarkCallback.accept(position);
                }

                // 刷新当前项
                notifyItemChanged(position);
            }
        }));
    }

    /**
     * esid gates uploadAnswer, which does nothing while esid is null or empty.
     */
    public void setEsid(String esid) {
        this.esid = esid;
        android.util.Log.d("QuestionAdapter", "setEsid 被调用: esid=" + esid);
    }

    /**
     * 同步更新标记状态（用于异步接口调用完成后）
     * @param position 位置
     * @param isMarked 新的标记状态
     */
    public void updateMarkStatus(int position, boolean isMarked) {
        // Positions outside 0 to itemCount-1 are ignored silently.
        if (position >= 0 && position < getItemCount()) {
            QuestionItemBean item = getItem(position);
            if (item != null) {
                // 更新数据源中的标记状态
                item.setIsMark(isMarked);
                // Both isMark and user_sign are written, so a bind without a local entry agrees
                // with isMarked.
                item.setUser_sign(isMarked ? 1 : 0);

                // 刷新当前项
                notifyItemChanged(position);

                // 同步标题区域的标记显示 - 通知外部更新标题
                if (titleOrderUpdateCallback != null) {
                    // Called after notifyItemChanged so the title reflects the same state as the
                    // row.
                    titleOrderUpdateCallback.accept(position);
                }

                android.util.Log.d("QuestionAdapter", "更新标记状态: " + "position=" + position + ", questionId=" + item.getQuestionId() + ", isMarked=" + isMarked);
            }
        }
    }

    /**
     * 请求失败时回滚标记状态
     * @param position 位置
     */
    public void rollbackMark(int position) {
        // Restores nothing from a saved value: it inverts the current isMark and mirrors it into
        // user_sign and any local mark entry. It undoes a mark only if called once per failed toggle.
        if (position >= 0 && position < getItemCount()) {
            QuestionItemBean item = getItem(position);
            if (item != null) {
                // 通知外部处理接口调用
                if (addMarkCallback != null) {
                    // The listener is notified before the flip, while the item still shows the
                    // state that failed.
                    addMarkCallback.accept(position);
                }

                // 翻转标记状态
                item.setIsMark(!item.getIsMark().get());
                item.setUser_sign(item.getIsMark().get() ? 1 : 0);
                // An existing local entry is updated but none is created, so rows toggled on the
                // non-exam path stay governed by user_sign.
                if (localMarkStates.containsKey(item.getQuestionId())) {
                    localMarkStates.put(item.getQuestionId(), item.getIsMark().get());
                }

                // 刷新当前项
                notifyItemChanged(position);

                // 同步标题区域的标记显示 - 通知外部更新标题
                if (titleOrderUpdateCallback != null) {
                    titleOrderUpdateCallback.accept(position);
                }

                android.util.Log.w("QuestionAdapter", "回滚标记状态: " + "position=" + position + ", questionId=" + item.getQuestionId());
            }
        }
    }

    /**
     * This runs on every rebind, including those its own listeners trigger through
     * notifyItemChanged, so flags written onto data persist in the bean between binds.
     */
    @Override
    protected void onBindViewHolder(DataBindingHolder<ItemQuestionBinding> holder, int position, QuestionItemBean data) {
        ItemQuestionBinding binding = holder.getBinding();
        binding.setFft(fft);
        binding.setType(type);
        // The first row hides "previous" and the last row hides "next"; a list of one row shows
        // neither.
        binding.setShowLast(position != 0);
        binding.setShowNext(position != getItemCount() - 1);
        // Rows with no recorded state start collapsed.
        binding.setSourceExpanded(sourceExpandedPositions.get(position, false));
        binding.setData(data);
        // Flushes the binding now so the manual view changes below are not overwritten by a
        // pending binding pass.
        binding.executePendingBindings();

        if (data != null) {
            // 初始化标记状态
            String questionId = data.getQuestionId();
            boolean isMarked;

            // Same precedence as the mark click: a local toggle outlives rebinds until it is
            // cleared.
            if (localMarkStates.containsKey(questionId)) {
                // 优先使用本地保存的标记状态
                isMarked = localMarkStates.get(questionId);
                android.util.Log.d("QuestionAdapter", "onBindViewHolder 使用本地标记状态: position=" + position + ", questionId=" + questionId + ", isMarked=" + isMarked);
            } else {
                // 使用接口数据
                int userSign = data.getUser_sign();
                // Only user_sign 1 counts as marked; any other value is unmarked.
                isMarked = userSign == 1;
                // 同步数据对象中的状态
                data.setIsMark(isMarked);
                android.util.Log.d("QuestionAdapter", "onBindViewHolder 使用接口数据: position=" + position + ", questionId=" + questionId + ", user_sign=" + userSign + ", isMarked=" + isMarked);
            }

            // The icon is set here only in mock-exam mode.
            if (type == 1) {
                // 设置标记按钮的图标
                if (binding.itemMark != null) {
                    if (isMarked) {
                        binding.itemMark.setImageResource(R.drawable.icon_bookmark_2);
                    } else {
                        binding.itemMark.setImageResource(R.drawable.icon_bookmark_1);
                    }
                }
            }
            // When the bean has no number, the 1-based position is used instead. For example,
            // position 4 is shown as number 5.
            if (TextUtils.isEmpty(data.getNumber())) {
                binding.itemNumber.setText(FftUtil.getText(getContext().getString(R.string.question_number, String.valueOf(position + 1)), fft));
            } else {
                binding.itemNumber.setText(FftUtil.getText(getContext().getString(R.string.question_number, data.getNumber()), fft));
            }
            // Review mode forces the analysis to show and the options to hide on every bind,
            // whatever flags the bean had before.
            if (type == 2) {
                // 回顾模式
                data.setShowAnalysis(true);
                data.setShowViewAnswer(false);
                data.setShowOption(false);
            } else if (type == 1) {
                // 模拟考试模式
                data.setShowViewAnswer(false);
            }

            // Initialises the right or wrong tip from the stored answer. The callback is null, so
            // binding never fires resultCallback.
            checkAnswer(data, data.getUserAnswer(), binding.itemOptionTips, null);

            // A new OptionAdapter is created on each bind, so the selection shown comes from
            // data.getUserAnswer() via setSelectedAnswer.
            OptionAdapter optionAdapter = new OptionAdapter();
            optionAdapter.setAnswerCallback(answer -> {
                boolean isNetOk = NetworkUtil.isNetWorkConnected(getContext());

                // 保存用户答案
                data.setUserAnswer(answer);
                // Time is recorded in whole seconds, for example 1700000123456 ms becomes
                // "1700000123".
                answerMap.put("time[" + data.getQuestionId() + "]", String.valueOf(System.currentTimeMillis() / 1000L));
                answerMap.put("question[" + data.getQuestionId() + "]", answer);

                // 刷新ui
                notifyItemChanged(position);
                // 同步标题区域的选中状态
                if (titleOrderUpdateCallback != null) {
                    // Tells the title area this position now has an answer.
                    titleOrderUpdateCallback.accept(position);
                }

                // 模拟考试模式只保存答案到本地，不进行实时上传
                if (type == 1) {
                    // Mock-exam answers stay in answerMap; uploading is left to the host, for
                    // example through uploadAnswer.
                    android.util.Log.d("QuestionAdapter", "模拟考试保存答案到本地: questionId=" + data.getQuestionId() + ", answer=" + answer);
                } else {
                    // 状态不为0时更新答题结果
                    if (data.getStatus() != 0) {
                        // 是否有联网
                        if (isNetOk) {
                            // Status is written only in onNext. If the request fails, status keeps
                            // its previous value and the row is not refreshed from here.
                            RetrofitManage.getInstance()
                                    .getRequest(Api.class)
                                    .submitAnswer(data.getQuestionId(), answer)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BaseResponse>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull BaseResponse baseResponse) {
                                            // 判断是否有回答
                                            if (answer == null || answer.isEmpty() || !answer.equals(data.getQuestionAnswer())) {
                                                // 回答错误
                                                data.setStatus(2);
                                            } else {
                                                // 回答正确
                                                data.setStatus(1);
                                            }
                                            // Status 2 means wrong and 1 means right, as set just
                                            // above.
                                            notifyItemChanged(position);
                                            // 同步标题区域的选中状态
                                            if (titleOrderUpdateCallback != null) {
                                                titleOrderUpdateCallback.accept(position);
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            // 判断是否有回答
                            if (answer == null || answer.isEmpty() || !answer.equals(data.getQuestionAnswer())) {
                                // 回答错误
                                data.setStatus(2);
                            } else {
                                // 回答正确
                                data.setStatus(1);
                            }
                            // Offline, the status is decided at once with the same rule as the
                            // online path.
                            notifyItemChanged(position);
                            // 同步标题区域的选中状态
                            if (titleOrderUpdateCallback != null) {
                                titleOrderUpdateCallback.accept(position);
                            }
                        }
                    }
                }
                // Practice mode and offline answers reveal the analysis immediately and hide the
                // options.
                if (type == 0 || !isNetOk) {
                    // 练习模式和未联网的情况下
                    data.setShowOption(false);
                    data.setShowAnalysis(true);
                    data.setShowViewAnswer(false);
                }
                if (type == 0 || !isNetOk) {
                    // A wrong answer given offline is saved to the error log and switches this
                    // knowsId to offline mode, but only when knowsId is non-empty.
                    checkAnswer(data, answer, binding.itemOptionTips, isRight -> {
                        // 未联网时答错的题目保存到本地错题记录
                        if (!isRight && !isNetOk) {
                            if (knowsId != null && !knowsId.isEmpty()) {
                                OfflineDataManager.saveErrorLog(getContext(), knowsId, data.getQuestionId(), answer);
                                OfflineDataManager.setOfflineMode(getContext(), knowsId, true);
                            }
                        }
                        if (resultCallback != null) resultCallback.onSelectResult(position, answer, isRight);
                    });
                } else {
                    if (resultCallback != null) {
                        // Unlike checkAnswer, a null or empty answer always counts as wrong here.
                        // The comparison is exact, so "BA" against "AB" is wrong.
                        boolean isRight = !(answer == null || answer.isEmpty() || !answer.equals(data.getQuestionAnswer()));
                        resultCallback.onSelectResult(position, answer, isRight);
                    }
                }
            });
            
            // 设置最大选择数量
            int maxSelect = (data.getQuestionAnswer() != null && !data.getQuestionAnswer().isEmpty()) 
                ? data.getQuestionAnswer().length() : 1;
            // The selection limit equals the length of the correct answer, so "ABD" allows 3
            // picks. A missing answer allows 1.
            optionAdapter.setMaxSelect(maxSelect);
            // 设置已选择的答案
            optionAdapter.setSelectedAnswer(data.getUserAnswer());
            binding.itemOptionRec.setAdapter(optionAdapter);
            binding.itemOptionRec.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // The option count comes from the bean's select-number string.
            optionAdapter.setSize(StringUtil.toInt(data.getQuestionSelectNumber()));

            // Sets the bean flags directly without calling notifyItemChanged.
            binding.itemSeeAnswer.setOnClickListener(v -> {
                data.setShowViewAnswer(false);
                data.setShowAnalysis(true);
            });

            // 解答区域
            // 设置原文的展开收起点击事件
            if (!TextUtils.isEmpty(data.getQuestionswx())) {
                // The header shows in review mode, or once the analysis is visible.
                binding.itemSourceHeader.setVisibility(type == 2 || data.getShowAnalysis().get() ? View.VISIBLE : View.GONE);
                binding.itemSourceHeader.setOnClickListener(v -> {
                    // Reads the position at click time rather than the bound position, so the
                    // toggle applies to the row's current place.
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    boolean expanded = !sourceExpandedPositions.get(adapterPosition, false);
                    sourceExpandedPositions.put(adapterPosition, expanded);
                    notifyItemChanged(adapterPosition);
                });
            } else {
                // With no source text, both header and content are hidden, whatever the expansion
                // state.
                binding.itemSourceHeader.setVisibility(View.GONE);
                binding.itemSourceContent.setVisibility(View.GONE);
            }

            // 上一题 下一题
            binding.itemLastQuestion.setOnClickListener(v -> {
                // false asks the host for the previous question.
                if (positionChangCallback != null) positionChangCallback.accept(false);
            });
            binding.itemNextQuestion.setOnClickListener(v -> {
                if (positionChangCallback != null) positionChangCallback.accept(true);
            });
        }
    }

    /**
     * 初始化标签布局
     *
     * @param textView tag标签
     * @param fft      字体转换类型
     * @param text     内容
     * @param bgRes    背景资源
     * @param colorInt 文字颜色
     */
    private void initTips(TextView textView, String fft, String text, int bgRes, int colorInt) {
        // colorInt is a colour resource id, resolved through ContextCompat before it is applied.
        textView.setBackgroundResource(bgRes);
        textView.setText(FftUtil.getText(text, fft));
        textView.setTextColor(ContextCompat.getColor(getContext(), colorInt));
    }

    @Override
    protected DataBindingHolder<ItemQuestionBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every row inflates the same item_question layout; viewType is not used.
        return new DataBindingHolder<>(R.layout.item_question, parent);
    }

    /**
     * 判断答案是否正确
     *
     * @param data       题目数据
     * @param answer     答案
     * @param textView   文本（正确错误提示）
     * @param resultCall 结果回调
     */
    private void checkAnswer(QuestionItemBean data, String answer, TextView textView, Consumer<Boolean> resultCall) {
        // Uses TextUtils.equals, so a null answer against a null correct answer counts as right.
        // Comparison is exact, so "AB" against "BA" is wrong.
        if (data == null) return;
        // 初始化正确错误提示
        boolean isRight = TextUtils.equals(answer, data.getQuestionAnswer());
        if (isRight) {
            // 正确
            initTips(textView, fft, getContext().getString(R.string.answer_correctly), R.drawable.bg_transparent_green_r5, R.color.green);
        } else {
            // The error text is filled with the correct answer and then the user's answer, with an
            // empty string in place of null.
            initTips(textView, fft, getContext().getString(R.string.answer_error, data.getQuestionAnswer(), answer == null ? "" : answer),
                    R.drawable.bg_transparent_error_r5, R.color.error_color);
        }
        // The callback gets the same verdict that chose the tip style.
        if (resultCall != null) resultCall.accept(isRight);
    }

    /**
     * 获取对应编号的Position
     *
     * @param number 编号
     * @return 获取对应编号 不存在返回0
     */
    public int getNumberPosition(String number) {
        // 定位到对应position
        for (int i = 0; i < getItemCount(); i++) {
            // Rows with a null bean are skipped.
            QuestionItemBean item = getItem(i);
            if (item == null) continue;
            // A null number matches the first bean whose number is also null.
            if (TextUtils.equals(number, item.getNumber())) return i;
        }
        // A missing number returns 0, which is also the first row's position, so callers cannot
        // tell the two apart.
        return 0;
    }

    /**
     * 获取已答题目数量
     *
     * @return 已答数量 （每个题目的答案存在两次）
     */
    public int getAnswerCount() {
        // Each answered question adds two keys. For example, three answers give 6 entries and a
        // count of 3. An "insertscore" key, if a caller adds one through getAnswer(), is left out,
        // so 7 entries still give (7-1)/2 = 3.
        return (answerMap.containsKey("insertscore") ? answerMap.size() - 1 : answerMap.size()) / 2;
    }
    
    /**
     * 上传答案到服务器
     * 
     * @param questionId 题目ID
     * @param answer 答案
     */
    public void uploadAnswer(String questionId, String answer) {
        // Uploads happen only in mock-exam mode with an esid, online, and with a non-empty answer.
        // Each failed check returns silently.
        if (type != 1 || esid == null || esid.isEmpty()) {
            // 非模拟考试模式或esid为空时不上传
            return;
        }
        
        if (!NetworkUtil.isNetWorkConnected(getContext())) {
            // 未联网时不上传
            return;
        }
        
        if (answer == null || answer.isEmpty()) {
            // 答案为空时不上传
            return;
        }

        android.util.Log.d("QuestionAdapter", "上传答案: questionId=" + questionId + ", answer=" + answer + ", esid=" + esid);
        // Outcomes are only logged; nothing is retried and no row state changes.
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .submitExamQuestionAnswer(questionId, answer, esid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<Object> baseResponse) {
                        // A null or unsuccessful response is logged with the server message, or
                        // with a fixed fallback text.
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            android.util.Log.d("QuestionAdapter", "上传答案成功: questionId=" + questionId + ", answer=" + answer);
                        } else {
                            String msg = baseResponse != null ? baseResponse.getMessage() : "未知错误";
                            android.util.Log.w("QuestionAdapter", "上传答案失败: questionId=" + questionId + ", answer=" + answer + ", message=" + msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        android.util.Log.e("QuestionAdapter", "上传答案失败: questionId=" + questionId + ", answer=" + answer + ", error=" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the adapter's own map, so anything the caller adds or removes also changes
     * getAnswerCount().
     */
    public Map<String, String> getAnswer() {
        return answerMap;
    }

    /**
     * This is the position recorded by the last online mock-exam mark click, or -1.
     */
    public int getCurrentMarkPosition() {
        return currentMarkPosition;
    }

    public String getCurrentMarkQuestionId() {
        return currentMarkQuestionId;
    }

    public String getEsid() {
        return esid;
    }

    /**
     * Returns the live map; clearing it makes later binds fall back to user_sign.
     */
    public Map<String, Boolean> getLocalMarkStates() {
        return localMarkStates;
    }

    public void setAddFavorCallback(Consumer<QuestionItemBean> callback) {
        this.addFavorCallback = callback;
    }

    public void setAddMarkCallback(Consumer<Integer> callback) {
        this.addMarkCallback = callback;
    }

    public void setFeedbackCallback(Consumer<String> callback) {
        this.feedbackCallback = callback;
    }

    /**
     * Rows bound earlier keep the old value until they rebind.
     */
    public void setFft(String fft) {
        this.fft = fft;
    }

    public void setKnowsId(String knowsId) {
        this.knowsId = knowsId;
    }

    public void setPositionChangCallback(Consumer<Boolean> callback) {
        this.positionChangCallback = callback;
    }

    public void setQuestionModel(QuestionModel questionModel) {
        this.questionModel = questionModel;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setTitleOrderUpdateCallback(Consumer<Integer> callback) {
        this.titleOrderUpdateCallback = callback;
    }

    /**
     * 0 is practice, 1 is mock exam and 2 is review. Rows bound earlier keep the old mode until
     * they rebind.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUploadAnswerCallback(BiConsumer<String, String> uploadAnswerCallback) {
        this.uploadAnswerCallback = uploadAnswerCallback;
    }
}
