/*
 * Lists mock exam rooms for an id passed in the launching intent, pages through them via
 * ExamModel, and opens SimulateExamActivity for a tapped room. initView reads the id, observes the
 * model's simulateExamRoomList LiveData, then requests the first page. Every result rebinds the
 * special-tips panel from the page's two note fields and is then handed to parsePageBean.
 * onLoadData sends the inherited page counter together with the id, so refresh and load-more both
 * arrive through the same observer.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.ExamRoomAdapter;
import com.vellatia.exam.bean.ExamRoomBean;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.model.ExamModel;
import com.vellatia.exam.util.OnItemClickListenerWrapper;

/**
 * 模拟考场列表
 */
public class SimulateExamRoomActivity extends RefreshActivity {

    private ExamModel examModel;

    private String id;

    /**
     * The id goes under the "id" extra, which initView reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SimulateExamRoomActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private ExamRoomAdapter examRoomAdapter;

    /**
     * Created lazily and cached, so every call returns the same instance. The item click listener
     * in initView uses the field directly.
     */
    @Override
    protected ExamRoomAdapter getAdapter() {
        if (null == examRoomAdapter) {
            examRoomAdapter = new ExamRoomAdapter();
        }
        return examRoomAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");

        binding.setTitle(getString(R.string.mock_exams));
        
        // 特殊提示按钮点击
        binding.specialTipsButton.setOnClickListener(v -> {
            binding.specialTipsContainer.setVisibility(View.VISIBLE);
        });
        
        // 关闭按钮点击
        binding.specialTipsClose.setOnClickListener(v -> {
            binding.specialTipsContainer.setVisibility(View.GONE);
        });
        examModel = new ViewModelProvider(this).get(ExamModel.class);

        // A null result leaves the tips panel unchanged but is still passed to parsePageBean.
        examModel.simulateExamRoomList.observe(this, bean -> {
            // 绑定特殊提示
            if (binding != null && bean != null) {
                bindSpecialTips(bean);
            }
            parsePageBean(bean);
        });

        // true asks for a fresh first page using the id read above.
        onLoadData(true);

        examRoomAdapter.setOnItemClickListener(new OnItemClickListenerWrapper<ExamRoomBean>((adapter, view, position) -> {
            ExamRoomBean bean = examRoomAdapter.getItem(position);
            // Taps whose position yields no item are ignored.
            if (null != bean) {
                SimulateExamActivity.start(SimulateExamRoomActivity.this, bean.getExamid());
            }
        }));
    }

    @Override
    protected void onLoadData(boolean refresh) {
        super.onLoadData(refresh);
        // page comes from the base class and is read only after super.onLoadData(refresh) has run.
        examModel.simulateExamRoomList(this, id, page);
    }
    
    /**
     * 绑定特殊提示
     * @param bean PageBean对象，包含basicmk和basicmk2字段
     */
    private void bindSpecialTips(PageBean<ExamRoomBean> bean) {
        // Both notes are reduced to plain text first, so a markup-only value counts as empty and
        // hides its section. For example, "<p>&nbsp;</p>" becomes a single space, which trimming
        // turns into "".
        String basicmk = stripHtml(bean.getBasicmk());
        String basicmk2 = stripHtml(bean.getBasicmk2());
        
        boolean hasBasicmk = !TextUtils.isEmpty(basicmk);
        boolean hasBasicmk2 = !TextUtils.isEmpty(basicmk2);
        
        // 显示/隐藏整个basicmk区域（包含TextView和分隔线）
        binding.basicmkLayout.setVisibility(hasBasicmk ? View.VISIBLE : View.GONE);
        
        // 显示/隐藏整个basicmk2区域（包含TextView和分隔线）
        binding.basicmk2Layout.setVisibility(hasBasicmk2 ? View.VISIBLE : View.GONE);
        
        if (hasBasicmk) {
            binding.basicmkTextView.setText(basicmk);
        }
        
        if (hasBasicmk2) {
            binding.basicmk2TextView.setText(basicmk2);
        }
        
        // 如果有特殊提示，显示按钮；否则隐藏按钮
        binding.specialTipsButton.setVisibility((hasBasicmk || hasBasicmk2) ? View.VISIBLE : View.GONE);
        
        // 默认隐藏弹出内容
        binding.specialTipsContainer.setVisibility(View.GONE);
    }
    
    /**
     * 去除 HTML 标签
     * @param html HTML 字符串
     * @return 纯文本
     */
    private String stripHtml(String html) {
        // Null and "" both return "", so callers never receive null.
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // 先处理常见的 HTML 实体
        html = html.replaceAll("&ldquo;", "\u201C")
                   .replaceAll("&rdquo;", "\u201D")
                   .replaceAll("&lsquo;", "\u2018")
                   .replaceAll("&rsquo;", "\u2019")
                   .replaceAll("&nbsp;", " ")
                   .replaceAll("&amp;", "&")
                   .replaceAll("&lt;", "<")
                   .replaceAll("&gt;", ">")
                   .replaceAll("&quot;", "\"");
        // 使用 Html.fromHtml 解析 HTML
        String text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        // 去除多余的空白字符
        text = text.replaceAll("<[^>]+>", ""); // 再次确保去除所有标签
        // This collapses the line breaks that block tags produce, so "A\n\nB" becomes "A B".
        text = text.replaceAll("\\s+", " "); // 将多个连续空白字符替换为单个空格
        return text.trim();
    }
}
