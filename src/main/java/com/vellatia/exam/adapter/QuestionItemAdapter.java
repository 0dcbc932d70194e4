/*
 * Lists answer records, labelling each row "题N" from its position and passing title, fft and the
 * bean to item_question_record. When a bean has source text, a header toggles a collapsible view
 * of it, with expansion tracked per position. The text has its entities decoded and is then
 * rendered as HTML. setFft refreshes every row, but setShowClear and setTitle take effect only on
 * the next bind.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.databinding.ItemQuestionRecordBinding;

public class QuestionItemAdapter extends BaseQuickAdapter<QuestionItemBean, DataBindingHolder<ItemQuestionRecordBinding>> {

    /**
     * Handed to the row binding on every bind.
     */
    private String fft = "jt";

    /**
     * Controls the per-row clear button, which is hidden by default.
     */
    private boolean showClear = false;

    private String title;

    // 记录每个题目的原文展开状态，key为position
    private final SparseBooleanArray sourceExpandedPositions = new SparseBooleanArray();

    /**
     * Rebinds all rows so the new value shows at once.
     */
    public void setFft(String fft) {
        this.fft = fft;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<ItemQuestionRecordBinding> holder, int position, QuestionItemBean item) {
        ItemQuestionRecordBinding binding = holder.getBinding();
        // The label is 1-based, so position 0 becomes "题1".
        binding.setDisplayTi("题" + (position + 1));
        binding.setData(item);
        binding.setTitle(title);
        binding.setFft(fft);
        if (showClear) {
            binding.itemClear.setVisibility(View.VISIBLE);
        } else {
            binding.itemClear.setVisibility(View.GONE);
        }

        // 仅当存在原文时显示
        String source = item != null ? item.getQuestionswx() : null;
        // A null bean is treated as having no source text.
        if (TextUtils.isEmpty(source)) {
            binding.sourceHeader.setVisibility(View.GONE);
            binding.sourceContent.setVisibility(View.GONE);
        } else {
            binding.sourceHeader.setVisibility(View.VISIBLE);
            // 设置展开状态
            boolean isExpanded = sourceExpandedPositions.get(position, false);
            // A position with no stored state starts collapsed.
            binding.setSourceExpanded(isExpanded);

            // Entities are decoded before HTML parsing, so escaped tags render as markup. For
            // example "&amp;lt;b&amp;gt;" becomes "<b>".
            String raw = decodeHtmlEntities(source);
            binding.sourceContent.setText(android.text.Html.fromHtml(raw, android.text.Html.FROM_HTML_MODE_LEGACY));
            binding.sourceContent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            // 更新箭头显示
            binding.sourceArrow.setText(isExpanded ? "▼" : "▶");

            // Reads the live adapter position, flips the flag and rebinds that row.
            binding.sourceHeader.setOnClickListener(v -> {
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                boolean newExpanded = !sourceExpandedPositions.get(adapterPosition, false);
                sourceExpandedPositions.put(adapterPosition, newExpanded);
                notifyItemChanged(adapterPosition);
            });
        }
    }

    private static String decodeHtmlEntities(String input) {
        // Null or empty input is returned unchanged.
        if (input == null || input.isEmpty()) return input;
        String s = input;
        // &amp; is replaced first, so "&amp;lt;" becomes "&lt;" and then "<".
        s = s.replace("&amp;", "&");
        s = s.replace("&lt;", "<");
        s = s.replace("&gt;", ">");
        s = s.replace("&quot;", "\"");
        s = s.replace("&#39;", "'");
        return s;
    }

    @Override
    protected DataBindingHolder<ItemQuestionRecordBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DataBindingHolder<>(R.layout.item_question_record, parent);
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
