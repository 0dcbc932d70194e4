/*
 * Binds question items to analysis rows. Each row gets a one-based title, the item and the subject
 * type, and an image from the base URL. When questionswx has text, the row also gets a section
 * that can be expanded and collapsed. The adapter owns a sparse array of expand flags keyed by
 * position. A header click flips the flag for the holder's current position and rebinds that row.
 * The bind step then reads the flag to set the content's visibility and the arrow.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.databinding.ItemAnalysisBinding;
import com.vellatia.exam.util.Util;

/**
 * 题目解析列表Adapter
 */
public class AnalysisAdapter extends BaseQuickAdapter<QuestionItemBean, DataBindingHolder<ItemAnalysisBinding>> {


    /**
     * Subject type given to every row's binding; setFft replaces it.
     */
    private String subjectType = "jt";
    /**
     * Starts as an empty string, and setExamTitle substitutes an empty string for null, so the
     * field is never null.
     */
    private String examTitle = "";
    /**
     * 记录每个 position 的 current wx 展开状态
     */
    private final SparseBooleanArray sourceExpandedPositions = new SparseBooleanArray();

    /**
     * Calls notifyDataSetChanged so rows already on screen also rebind with the new value, not
     * only rows bound later.
     */
    public void setFft(String subjectType) {
        this.subjectType = subjectType;
        notifyDataSetChanged();
    }


    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItemAnalysisBinding> holder, int position, @Nullable QuestionItemBean item) {
        ItemAnalysisBinding binding = holder.getBinding();

        // Numbering is one-based: position 0 shows as 第1题.
        binding.setDisplayTi("第" + (position + 1) + "题");
        binding.setFft(subjectType);

        // The binding receives the item even when it is null; everything below needs a non-null
        // item.
        binding.setData(item);
        if (item != null) {
            // The URL is the base URL joined directly to the item's relative image path, with no
            // separator added.
            Glide.with(binding.itemImageView).load(Util.getBaseUrl() + item.getQuestionimg()).fitCenter().into(binding.itemImageView);
            String wxAnswer = item.getQuestionswx();
            // Null or empty text hides both header and content, so a recycled row does not keep
            // the section of an earlier item.
            if (TextUtils.isEmpty(wxAnswer)) {
                binding.sourceHeader.setVisibility(View.GONE);
                binding.sourceContent.setVisibility(View.GONE);
            } else {
                binding.sourceHeader.setVisibility(View.VISIBLE);
                // Positions that were never toggled read as false, so every section starts
                // collapsed.
                boolean isExpanded = sourceExpandedPositions.get(position, false);

                // 回显数据并设置状态
                binding.setSourceText(wxAnswer);
                binding.setSourceExpanded(isExpanded);

                // 设置内容文字并渲染 HTML
                String escapedAnswer = decodeHtmlEntities(wxAnswer);
                // Entities are decoded first so escaped tags such as &lt;b&gt; become real markup
                // before Html.fromHtml renders them in legacy mode.
                binding.sourceContent.setText(Html.fromHtml(escapedAnswer, Html.FROM_HTML_MODE_LEGACY));
                binding.sourceContent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

                // 设置箭头方向
                binding.sourceArrow.setText(isExpanded ? "▼" : "▶");

                // 设置点击事件
                binding.sourceHeader.setOnClickListener(v -> {
                    // Reads the holder's position at click time instead of the captured position,
                    // because the row may have moved since it was bound.
                    boolean currentExpanded = sourceExpandedPositions.get(holder.getAbsoluteAdapterPosition(), false);
                    boolean newExpanded = !currentExpanded;

                    // put overwrites the earlier entry for that position, so repeated clicks
                    // alternate between true and false.
                    sourceExpandedPositions.put(holder.getAbsoluteAdapterPosition(), newExpanded);

                    // 刷新当前item显示
                    notifyItemChanged(holder.getAbsoluteAdapterPosition());
                });
            }
        }


    }

    /**
     * 解码HTML实体，将 &lt; &gt; &quot; &#39; &amp; 等转义字符转换为对应的原始字符
     *
     * @param html 原始字符串（可能包含HTML标签及HTML转义实体）
     * @return 已还原为原始的HTML标签字符串
     */
    private static String decodeHtmlEntities(String html) {
        // Null or empty input is returned as it came in.
        if (html == null || html.isEmpty()) {
            return html;
        }

        // 逐个替换常见HTML实体
        String decoded = html;
        // &amp; is replaced first, so "&amp;lt;" turns into "<" rather than staying as "&lt;";
        // reordering these lines changes that result.
        decoded = decoded.replace("&amp;", "&");
        // Example: "&lt;p&gt;" becomes "<p>" after this line and the next.
        decoded = decoded.replace("&lt;", "<");
        decoded = decoded.replace("&gt;", ">");
        decoded = decoded.replace("&quot;", "\"");
        decoded = decoded.replace("&#39;", "'");

        // Only these five entities are replaced; any other entity is left in the string unchanged.
        return decoded;
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItemAnalysisBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates item_analysis and wraps it in a data-binding holder.
        return new DataBindingHolder<>(R.layout.item_analysis, parent);
    }

    /**
     * A null title is stored as an empty string.
     */
    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle != null ? examTitle : "";
    }

}
