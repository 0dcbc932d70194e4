/*
 * Shows a paged list of either the user's wrong answers or their favourited questions, chosen by
 * the "type" intent extra. Both modes have a knowledge-point filter, and favourites mode adds a
 * section filter. Each filter spinner updates knowsId or sectionId and calls onLoadData, which
 * asks ExamModel for one page. LiveData observers drop questions already shown via
 * loadedQuestionIds and pass the page to the inherited parsePageBean. A language spinner stores
 * display flags through SharedUtil and toggles TranslationUtil. The redo button fetches every
 * wrong answer page by page before opening ErrorRedoActivity.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.bean.SpinnerData;
import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.QuestionItemAdapter;
import com.vellatia.exam.bean.FavorIndexBean;
import com.vellatia.exam.bean.KnowsBean;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.bean.SectionBean;
import com.vellatia.exam.bean.TitleBean;
import com.vellatia.exam.databinding.ActivityErrorRecordBinding;
import com.vellatia.exam.model.ExamModel;
import com.vellatia.exam.util.ErrorRedoSyncTracker;
import com.vellatia.exam.util.TranslationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ErrorRecordActivity extends BaseRefreshActivity<ActivityErrorRecordBinding> {

    /**
     * Values for the "type" extra; every mode branch in this class compares against these two
     * constants.
     */
    public static final int ERROR_LIST = 0;
    public static final int FAVOR_LIST = 1;

    /**
     * Mode read once in initView; it decides which spinners show, which ExamModel call onLoadData
     * makes and whether redo is allowed.
     */
    private int type;
    private QuestionItemAdapter adapter;
    // 待删除收藏的条目位置
    private int clickPosition = -1;

    /**
     * Current script code, "jt" or "ft"; it starts null, so the first setFft("jt") call always
     * applies.
     */
    private String chineseScript;

    private ExamModel examModel;

    /**
     * 当前选中的知识点 id（null 表示"全部"）
     */
    private String knowsId = null;

    /**
     * 当前选中的科目章节 id（null 表示"全部"，仅 type=FAVOR_LIST 时有效）
     */
    private String sectionId = null;

    /**
     * 科目章节数据是否已初始化（只初始化一次）
     */
    private boolean sectionSpinnerInited = false;

    /**
     * 知识点数据是否已初始化
     */
    private boolean knowsSpinnerInited = false;

    /**
     * Section id the knowledge-point spinner was last built for; updateFavorSpinners compares it
     * with sectionId to decide whether to rebuild that spinner.
     */
    private String lastKnowsSectionId = null;
    /**
     * Set while loadAllErrorsForRedo is walking pages, so repeated taps cannot start a second
     * chain; it is cleared on completion, on an empty result and on failure.
     */
    private boolean isRedoLoading = false;
    /**
     * Question ids already placed in the list across the pages of the current filter; it is
     * cleared whenever page 1 arrives, so each refresh starts over.
     */
    private final Set<String> loadedQuestionIds = new HashSet<>();

    // 语言选项（默认只显示中文）
    private boolean showChinese  = true;  // 是否显示中文
    private boolean showEnglish  = false; // 是否显示英文

    /**
     * The order must match the switch in the language listener: index 0 is Chinese, 1 English, 2
     * both.
     */
    private String[] languageOptions = {"中文", "英文", "中文+英文"};

    /**
     * Any value other than "jt", including null, switches to "jt"; only "jt" switches to "ft".
     */
    private void toggleFft() {
        if ("jt".equals(chineseScript)) {
            setFft("ft");
        } else {
            setFft("jt");
        }
    }

    /**
     * 启动错题记录界面
     *
     * @param context 上下文
     * @param type    0-错题记录；1-试题收藏
     */
    public static void start(Context context, int type) {
        // initView reads the "type" extra and falls back to ERROR_LIST when it is absent.
        Intent intent = new Intent(context, ErrorRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_record;
    }

    @Override
    protected int getSkeletonId() {
        return R.layout.skeleton_item_question;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        // A missing extra means the wrong-answer mode.
        type = intent.getIntExtra("type", ERROR_LIST);

        if (type == FAVOR_LIST) {
            // 试题收藏：科目章节 + 知识点两个 Spinner
            binding.topView.setTitle(R.string.exercise_collection);
            binding.favorTip.setVisibility(View.VISIBLE);
            binding.sectionSpinner.setVisibility(View.VISIBLE);
            // Redo is only for wrong answers, so favourites mode hides its button.
            binding.redoErrors.setVisibility(View.GONE);
        } else {
            // 错题记录：只有知识点一个 Spinner
            binding.sectionSpinner.setVisibility(View.GONE);
        }

        // The delete icon on each item is shown only for favourites.
        adapter.setShowClear(type == FAVOR_LIST);

        adapter.addOnItemChildClickListener(R.id.itemClear, (baseQuickAdapter, view, position) -> {
            DialogUtil.showDialog(this, getString(R.string.of_confirm_delete), (dialog, which) -> {
                QuestionItemBean questionItemBean = adapter.getItem(position);
                if (questionItemBean != null) {
                    // The position is kept so the favorResult observer in initData knows which row
                    // to remove once the server confirms the deletion.
                    clickPosition = position;
                    examModel.removeFavor(this, questionItemBean.getQuestionId());
                }
            });
        });

        examModel = new ViewModelProvider(this).get(ExamModel.class);

        // Runs before examModel-independent rendering starts so the adapter and binding both begin
        // in the "jt" script.
        setFft("jt");
        loadLanguagePreference();

        // 语言选择
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageOptions) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(android.graphics.Color.WHITE); // 设置文字为白色
                textView.setTextSize(12); // 设置文字大小为12sp
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, android.view.ViewGroup parent) {
                // 下拉列表项文字为黑色
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(android.graphics.Color.BLACK);
                return view;
            }
        };
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.languageSpinner.setAdapter(languageAdapter);

        // 设置当前选中的选项
        int currentSelection = 0;
        // loadLanguagePreference has just forced showChinese to true, so this yields index 0 or 2
        // here; index 1 is never picked at startup.
        if (!showChinese && showEnglish) {
            currentSelection = 1; // 英文
        } else if (showChinese && showEnglish) {
            currentSelection = 2; // 中文+英文
        }
        // The selection is set before the listener below is attached.
        binding.languageSpinner.setSelection(currentSelection);

        binding.languageSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                switch (position) {
                    case 0: // 中文
                        showChinese = true;
                        showEnglish = false;
                        TranslationUtil.setEnableTranslation(false);
                        break;
                    case 1: // 英文
                        showChinese = false;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                    case 2: // 中文+英文
                        showChinese = true;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                }

                // 保存语言设置到配置文件
                SharedUtil.putBoolean("show_chinese_text", showChinese);
                SharedUtil.putBoolean("show_english_text", showEnglish);
                // Only this key is read back by loadLanguagePreference, so an English-only choice
                // comes back as Chinese plus English on the next launch.
                SharedUtil.putBoolean("enable_english_translation", showEnglish);

                // 清除缓存，确保新的翻译设置生效
                TranslationUtil.clearCache();

                // 刷新列表显示
                if (adapter != null) {
                    // A full rebind is needed because every visible row must redraw with the new
                    // language flags.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                // 不做处理
            }
        });

        // 监听错题列表数据变化
        examModel.questionItemList.observe(this, questionItemBean -> {
            if (questionItemBean != null) {
                List<QuestionItemBean> serverData = questionItemBean.getData();
                // The literal string "null" is logged when the page is empty or the first item is
                // missing, so the log line is always built.
                String firstTi = serverData != null && !serverData.isEmpty() && serverData.get(0) != null
                        ? serverData.get(0).getTi() : "null";
                String lastTi = serverData != null && !serverData.isEmpty()
                        && serverData.get(serverData.size() - 1) != null
                        ? serverData.get(serverData.size() - 1).getTi() : "null";
                LogUtil.d("ErrorRecordActivity", "error list page=" + page + ", serverPage="
                        + questionItemBean.getPage() + ", size=" + (serverData == null ? 0 : serverData.size())
                        + ", firstTi=" + firstTi + ", lastTi=" + lastTi);
                // A first page starts a new result set, so ids remembered from an earlier filter
                // must not hide its questions.
                if (page == 1) {
                    loadedQuestionIds.clear();
                }
                // The server data is replaced with the de-duplicated list before paging, so
                // repeats across pages never reach the adapter.
                questionItemBean.setData(filterUniqueQuestions(serverData));
                parsePageBean(questionItemBean);
            }
        });

        binding.switchFft.setOnClickListener(v -> {
            toggleFft();
        });

        binding.redoErrors.setOnClickListener(v -> redoErrors());

        // ========== 知识点 Spinner（共用）==========
        binding.spinner.setOnItemClickCallBack(integer -> {
            SpinnerData data = (SpinnerData) binding.spinner.getData().get(integer);
            if (data != null) {
                // data.getType() 为 null 表示"选择全部"选项，knowsId 置为 null
                knowsId = data.getType() == null ? null : data.getType().toString();
                // The reload is a refresh, so the page counter restarts with the new filter.
                onLoadData(true);
            }
        });

        // ========== 科目章节 Spinner（仅收藏模式）==========
        if (type == FAVOR_LIST) {
            binding.sectionSpinner.setOnItemClickCallBack(this::onSectionSelected);
            // 监听收藏列表数据变化，统一处理分页、科目、知识点
            examModel.favorIndexData.observe(this, this::handleFavorData);
        } else {
            //错题记录
            examModel.examBasicKnows(this);
            // In wrong-answer mode the knowledge points are fetched once here and never rebuilt.
            examModel.knowsData.observe(this, knowsBean -> {
                if (knowsBean != null) {
                    List list = knowsBean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    TitleBean defaultKnows = new TitleBean();
                    defaultKnows.setTitle(getString(R.string.select_knowledge_point)); // 选择知识点
                    // The placeholder goes at index 0 with no type set, which the spinner callback
                    // reads as "all".
                    list.add(0, defaultKnows);

                    binding.spinner.setData(list);
                }
            });
        }

        // 首次加载全部
        onLoadData(true);
    }

    @Override
    protected void initData() {
        super.initData();

        // A true result means the favourite was removed on the server; the row at the position
        // saved by the delete dialog is then dropped locally.
        examModel.favorResult.observe(this, aBoolean -> {
            if (aBoolean) {
                adapter.removeAt(clickPosition);
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshView;
    }

    @Override
    protected QuestionItemAdapter getAdapter() {
        // Created lazily and kept, so every caller, including the base class, shares one adapter
        // instance.
        if (adapter == null) {
            adapter = new QuestionItemAdapter();

        }
        return adapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    private void setFft(String fttValue) {
        // A call with the current value does nothing, so repeated taps on the same script do not
        // redraw.
        if (!TextUtils.equals(fttValue, chineseScript)) {
            chineseScript = fttValue;
            adapter.setFft(fttValue);
            binding.setFft(fttValue);
        }
    }

    /**
     * 根据当前模式、知识点、科目章节执行加载数据
     */
    @Override
    protected void onLoadData(boolean isRefresh) {
        super.onLoadData(isRefresh);
        // The page value is the inherited counter at the time of the call; null filters are passed
        // as they are.
        if (type == FAVOR_LIST) {
            // 收藏模式：传科目章节和知识点，未选择时传 null
            examModel.favorList(this, page, sectionId, knowsId);
        } else {
            examModel.examError(this, page, knowsId);
        }
    }

    // ===================== 试题收藏：科目章节 =====================

    /**
     * 科目章节选中回调
     */
    private void onSectionSelected(int position) {
        List data = binding.sectionSpinner.getData();
        // An index outside the list or an empty list is ignored.
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }

        SpinnerData selected = (SpinnerData) data.get(position);
        // Entries that are not SectionBean are skipped without changing the filter.
        if (!(selected instanceof SectionBean)) {
            return;
        }

        SectionBean sectionBean = (SectionBean) selected;
        sectionId = sectionBean.getSectionid();
        // The knowledge-point filter is cleared because the knowledge points of the old section
        // may not exist in the new one; the page-1 response then rebuilds that spinner.
        knowsId = null; // 切换科目时重置知识点筛选
        onLoadData(true);
    }

    /**
     * 收藏列表数据回调处理
     */
    private void handleFavorData(FavorIndexBean indexBean) {
        if (indexBean == null) {
            return;
        }
        List<QuestionItemBean> serverItems = indexBean.getData();
        LogUtil.d("ErrorRecordActivity", "favor list page=" + page + ", serverPage="
                + indexBean.getPage() + ", size=" + (serverItems == null ? 0 : serverItems.size()));
        // Same reset as in the wrong-answer observer: page 1 starts a fresh set of seen ids.
        if (page == 1) {
            loadedQuestionIds.clear();
        }
        indexBean.setData(filterUniqueQuestions(serverItems));

        parsePageBean(indexBean);

        // 只有page=1时才更新科目和知识点Spinner
        if (page == 1) {
            updateFavorSpinners(indexBean);
        }
    }

    /**
     * 更新收藏模式的科目和知识点数据（仅在page=1时调用）
     */
    private void updateFavorSpinners(FavorIndexBean indexBean) {
        // 更新科目章节列表（只更新一次）
        if (!sectionSpinnerInited) {
            // The section list is built from the first page-1 response only; later filter changes
            // keep it as it is.
            sectionSpinnerInited = true;
            binding.sectionSpinner.setData(buildSectionList(indexBean));
        }

        // 更新知识点列表：首次初始化，或切换科目后重新加载
        boolean sectionChanged = !TextUtils.equals(lastKnowsSectionId, sectionId);
        if (!knowsSpinnerInited || sectionChanged) {
            knowsSpinnerInited = true;
            lastKnowsSectionId = sectionId;
            binding.spinner.setData(buildKnowsSpinnerData(indexBean.getKnows()));
        }
    }

    /**
     * 构建科目章节列表（含"全部"选项 + 模拟考试 header）
     */
    private List<SectionBean> buildSectionList(FavorIndexBean indexBean) {
        List<SectionBean> sectionList = new ArrayList<>();

        // 头部添加"全部"选项（null 表示全部）
        SectionBean allSection = new SectionBean();
        allSection.setSection(getString(R.string.all_sections));
        sectionList.add(allSection);

        // 添加主科目
        if (indexBean.getSections() != null) {
            sectionList.addAll(indexBean.getSections());
        }

        // 添加模拟考试（带header标记）
        if (indexBean.getAuxsections() != null && !indexBean.getAuxsections().isEmpty()) {
            // The header row sets only a title and the header flag; it separates the mock-exam
            // sections added after it, and none is added when there are none.
            SectionBean header = new SectionBean();
            header.setSection(getString(R.string.mock_section_header));
            header.setHeader(true);
            sectionList.add(header);
            sectionList.addAll(indexBean.getAuxsections());
        }

        return sectionList;
    }

    /**
     * 构建知识点 Spinner 数据（含"全部"默认选项）
     */
    private List<TitleBean> buildKnowsSpinnerData(List<KnowsBean> knowsBeans) {
        List<TitleBean> knowsList = new ArrayList<>();

        // 添加"全部"选项（type 为 null 表示全部）
        TitleBean allKnows = new TitleBean();
        allKnows.setTitle(getString(R.string.select_knowledge_point));
        knowsList.add(allKnows);

        if (knowsBeans != null) {
            for (KnowsBean knows : knowsBeans) {
                // Null entries from the server are skipped rather than shown as blank rows.
                if (knows == null) {
                    continue;
                }
                TitleBean item = new TitleBean();
                item.setTitle(knows.getKnows());
                // 使用 knowsId 字段传递知识点 id
                item.setKnowsId(knows.getKnowsid());
                knowsList.add(item);
            }
        }
        return knowsList;
    }

    /**
     * 加载语言偏好设置
     */
    private void loadLanguagePreference() {
        boolean enableEnglishTranslation = SharedUtil.getBoolean("enable_english_translation", false);

        // 始终显示中文，英文按已保存的翻译开关
        showChinese = true;
        // Chinese is always on at startup; only the saved translation switch decides whether
        // English is shown too.
        showEnglish = enableEnglishTranslation;

        TranslationUtil.setEnableTranslation(enableEnglishTranslation);

        // 保存当前设置
        SharedUtil.putBoolean("show_chinese_text", showChinese);
        SharedUtil.putBoolean("show_english_text", showEnglish);
    }

    /**
     * 开始组卷（错题重做）
     */
    private void redoErrors() {
        // Checks run in this order: mode first, then pending sync, then whether a redo is already
        // loading, so only the last case sets the loading flag.
        if (type != ERROR_LIST) {
            ToastUtils.show("此功能仅在错题记录页面可用");
            return;
        }
        if (shouldWaitForErrorRedoSync()) {
            LogUtil.e("ErrorRedoTrace", "ErrorRecordActivity redoErrors blocked: pendingSyncCount=" + ErrorRedoSyncTracker.getPendingCount());
            ToastUtils.show("错题同步中，请稍后再试");
            return;
        }
        if (isRedoLoading) {
            ToastUtils.show("正在组卷，请稍候");
            return;
        }
        isRedoLoading = true;
        LogUtil.e("ErrorRedoTrace", "ErrorRecordActivity redoErrors start: knowsId=" + knowsId + ", currentPage=" + page);
        ToastUtils.show("正在组卷...");
        // A negative expected count tells the first response to supply the total.
        loadAllErrorsForRedo(1, new ArrayList<>(), -1);
    }

    /**
     * 逐页加载当前知识点筛选下的全部错题，加载完成后进入错题重做。
     * expectedCount 小于 0 时取首个返回结果中的 number 作为总数。
     */
    private void loadAllErrorsForRedo(int requestPage, List<QuestionItemBean> accumulated, int expectedCount) {
        examModel.examErrorPage(this, requestPage, knowsId, bean -> {
            // The total from the first response is carried into each later call, so later pages do
            // not overwrite it.
            int totalCount = expectedCount;
            List<QuestionItemBean> data = bean == null ? null : bean.getData();
            if (data != null && !data.isEmpty()) {
                accumulated.addAll(data);
            }
            String pageQuestionIdSummary = buildQuestionIdSummary(data);
            String accumulatedQuestionIdSummary = buildQuestionIdSummary(accumulated);
            LogUtil.e("ErrorRedoTrace", "ErrorRecordActivity loadAllErrorsForRedo page=" + requestPage
                    + ", pageDataCount=" + (data == null ? 0 : data.size())
                    + ", pageQuestionIds=" + pageQuestionIdSummary
                    + ", accumulatedCount=" + accumulated.size()
                    + ", accumulatedQuestionIds=" + accumulatedQuestionIdSummary);
            // The total is taken only once; a null bean on the first page leaves it negative.
            if (totalCount < 0 && bean != null) {
                totalCount = bean.getNumber();
            }

            // A total of zero or less never counts as more to load; then only a full page keeps
            // the loop going.
            boolean belowTotal = totalCount > 0 && accumulated.size() < totalCount;
            // 未达到总数，或本页返回满 10 条，则继续加载下一页
            boolean maybeHasNext = data != null && data.size() >= 10;
            // Example: with a total of 23 and 10 per page, pages 1 and 2 leave 10 and 20 below the
            // total, and page 3 returns 3, making 23 and a short page, so it stops; an empty or
            // null page always stops the loop.
            if (!belowTotal && !maybeHasNext || data == null || data.isEmpty()) {
                isRedoLoading = false;
                if (accumulated.isEmpty()) {
                    ToastUtils.show("暂无错题记录");
                    return;
                }
                LogUtil.e("ErrorRedoTrace", "ErrorRecordActivity loadAllErrorsForRedo finish: finalCount=" + accumulated.size()
                        + ", finalQuestionIds=" + buildQuestionIdSummary(accumulated));
                // Every collected item is handed over at once; nothing is opened when the list
                // stayed empty.
                ErrorRedoActivity.start(this, accumulated, true);
                return;
            }
            // Each page is requested only after the previous response arrives, so pages are added
            // in order.
            loadAllErrorsForRedo(requestPage + 1, accumulated, totalCount);
        }, e -> {
            // On failure the items collected so far are discarded and the user can try again.
            isRedoLoading = false;
            LogUtil.e("ErrorRedoTrace", "ErrorRecordActivity loadAllErrorsForRedo failed: " + e.getMessage());
            ToastUtils.show("错题加载失败，请稍后重试");
        });
    }

    private List<QuestionItemBean> filterUniqueQuestions(List<QuestionItemBean> data) {
        List<QuestionItemBean> uniqueData = new ArrayList<>();
        // A null or empty page gives a new empty list, not null, so the caller can always set it
        // back on the bean.
        if (data == null || data.isEmpty()) {
            return uniqueData;
        }
        for (QuestionItemBean item : data) {
            if (item == null) continue;
            String questionId = item.getQuestionId();
            // Items without an id cannot be checked and are always kept.
            if (TextUtils.isEmpty(questionId)) {
                uniqueData.add(item);
                continue;
            }
            // Set.add returns false for an id already seen, so the second copy is dropped.
            // Example: page 1 gives a and b, page 2 gives b and c, so page 2 shows only c.
            if (loadedQuestionIds.add(questionId)) {
                uniqueData.add(item);
            }
        }
        return uniqueData;
    }

    /**
     * Builds a string such as "[a,null,c]" for the trace logs, printing "null" for null items.
     */
    private String buildQuestionIdSummary(List<QuestionItemBean> data) {
        if (data == null || data.isEmpty()) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < data.size(); i++) {
            QuestionItemBean item = data.get(i);
            if (i > 0) {
                builder.append(',');
            }
            builder.append(item == null ? "null" : item.getQuestionId());
        }
        builder.append(']');
        return builder.toString();
    }

    private boolean shouldWaitForErrorRedoSync() {
        // Only wrong-answer mode waits; it waits while the tracker reports sync work still
        // pending.
        return type == ERROR_LIST && ErrorRedoSyncTracker.hasPending();
    }
}
