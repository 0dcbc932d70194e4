/*
 * Shows lettered answer options (A, B, …) in a list and tracks which ones are selected, in
 * single-select mode when maxSelect is 1 or less and multi-select mode above that. A tap updates
 * selectOptions and passes the selected letters, sorted and joined, to answerCallback.
 * setSelectedAnswer rebuilds the selection from such a string, setSize regenerates the letters and
 * reapplies the stored answer, and setMaxSelect trims the selection to fit. onBindViewHolder reads
 * selectOptions to highlight rows, so each change to the selection is followed by a notify call.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ItemOptionBinding;
import com.vellatia.exam.util.OnItemClickListenerWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class OptionAdapter extends BaseQuickAdapter<String, DataBindingHolder<ItemOptionBinding>> {

    private int size = 4;// 选项数量
    private int maxSelect = 1; // 最大可选选项数
    /**
     * Holds the selected letters; it is the only state read when drawing rows and when building
     * the answer.
     */
    private final List<String> selectOptions = new ArrayList<>(); // 已选择的选项
    /**
     * Used in single-select mode to find the previous row to redraw; -1 means nothing is selected.
     */
    private int selectPosition = -1; // 已选择的选项索引
    /**
     * Changed by setSelectedAnswer and by setMaxSelect, not by taps, so setSize reapplies the last
     * answer set from outside.
     */
    private String selectedAnswer = null; // 已选择的答案
    private Consumer<String> answerCallback; // 选择答案完成回调

    /**
     * 构造方法中设置 Item 点击事件
     */
    public OptionAdapter() {
        super();
        // Item点击事件
        setOnItemClickListener(new OnItemClickListenerWrapper<String>((adapter, view, position) -> {
            if (maxSelect > 1) { // 支持多选
                String option = getItem(position);
                if (selectOptions.contains(option)) {
                    selectOptions.remove(option); // 取消选择
                    notifyItemChanged(position);
                } else if (selectOptions.size() < maxSelect) {
                    selectOptions.add(option); // 添加选择
                    notifyItemChanged(position);
                    // Reports only when the selection becomes full: with maxSelect 3, tapping C
                    // then A reports nothing, and tapping B then reports "ABC". Deselecting never
                    // reports.
                    if (selectOptions.size() == maxSelect && answerCallback != null) {
                        answerCallback.accept(getAnswer());
                    }
                } else if (answerCallback != null) {
                    // With maxSelect already reached, tapping an unselected option leaves the
                    // selection unchanged and only reports the current answer.
                    answerCallback.accept(getAnswer());
                }
            } else { // 单选
                // Both the new row and the previous row must be redrawn, or the old highlight
                // stays visible.
                int lastPosition = selectPosition;
                selectPosition = position;
                selectOptions.clear();
                selectOptions.add(getItem(position));
                notifyItemChanged(selectPosition);
                if (lastPosition != -1) {
                    notifyItemChanged(lastPosition);
                }
                if (answerCallback != null) {
                    answerCallback.accept(getAnswer());
                }
            }
        }));
    }

    /**
     * 获取编辑后的答案
     * @return 字符串答案
     */
    private String getAnswer() {
        // Returns null when nothing is selected, so no empty string is produced.
        if (selectOptions.isEmpty()) {
            return null;
        }
        // Sorts selectOptions in place, so choosing C then A yields "AC". This also sets which
        // letter setMaxSelect keeps later.
        Collections.sort(selectOptions);
        StringBuilder answer = new StringBuilder();
        for (String option : selectOptions) {
            answer.append(option);
        }
        return answer.toString();
    }

    /**
     * 设置最大可选中选项数
     *  - 选择数为 1 时，只能单选
     *  - 选择数大于 1 时，可以多选
     * @param maxSelect 最大可选数
     */
    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
        // 1、修改为单选时
        if (maxSelect == 1) {
            // 1) 从多选列表中取第一个
            if (selectOptions.size() > 1) {
                // Keeps the first entry in list order, which is alphabetical if getAnswer has
                // already run.
                String item = selectOptions.get(0);
                selectOptions.clear();
                selectOptions.add(item);
                if (getItemCount() > 0) {
                    for (int i = 0; i < getItemCount(); i++) {
                        if (getItem(i).equals(item)) {
                            selectPosition = i;
                            break;
                        }
                    }
                }
            }

            // 2) 从字符串答案中取第一个
            if (selectedAnswer != null && selectedAnswer.length() > 1) {
                // For example, a stored "BD" becomes "B". Because this step runs after step 1, a
                // stored answer takes precedence over the trimmed selection.
                selectedAnswer = String.valueOf(selectedAnswer.charAt(0));
                selectOptions.clear();
                selectOptions.add(selectedAnswer);
                if (getItemCount() > 0) {
                    for (int i = 0; i < getItemCount(); i++) {
                        if (getItem(i).equals(selectedAnswer)) {
                            selectPosition = i;
                            break;
                        }
                    }
                }
            }

            // 通知数据改变
            notifyDataSetChanged();
        }
        // 2、修改为多选且已选数大于可选数，需要做修剪
        else if (maxSelect > 1 && selectOptions.size() > maxSelect) {
            // 取前 maxSelect 个
            ArrayList<String> list = new ArrayList<>(selectOptions.subList(0, maxSelect));
            // The copy made just before this line must come before clear, because subList is a
            // view of selectOptions and clearing would empty it.
            selectOptions.clear();
            selectOptions.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选项数量
     * @param size 数量
     */
    public void setSize(int size) {
        this.size = size;
        // generateAlphabetList throws for a size outside 1–26, and it does so before the answer is
        // reapplied.
        submitList(generateAlphabetList(size));
        // 调用 setSelectedAnswer 重新设置答案
        setSelectedAnswer(selectedAnswer);
    }

    /**
     * 设置已选择的答案
     * @param answer 答案字符串
     */
    public void setSelectedAnswer(String answer) {
        this.selectedAnswer = answer;
        selectOptions.clear();
        if (answer != null && !answer.isEmpty()) {
            // If the first letter is not among the items, selectPosition keeps its earlier value.
            if (maxSelect == 1) { // 单选
                // 取答案字符串的第一个字符作为选中项
                selectOptions.add(String.valueOf(answer.charAt(0)));
                if (getItemCount() > 0) { // 根据data索引设置 position
                    for (int i = 0; i < getItemCount(); i++) {
                        if (getItem(i).equals(String.valueOf(answer.charAt(0)))) {
                            selectPosition = i;
                            break;
                        }
                    }
                }
            } else { // 多选
                // 取答案字符串的前 maxSelect 个字符作为选中项
                int count = Math.min(answer.length(), maxSelect);
                // For example, "ACD" with maxSelect 2 selects A and C. The letters are not checked
                // against the items.
                for (int i = 0; i < count; i++) {
                    selectOptions.add(String.valueOf(answer.charAt(i)));
                }
            }
        } else {
            // In multi-select mode, selectPosition is not reset when an answer is given.
            selectPosition = -1; // 处理 answer 为 null 或空的情况
        }
        notifyDataSetChanged();
    }

    /**
     * 生成从 A 开始的连续字母列表。
     *
     * @param n 返回的元素数量。必须在 1 到 26 之间。
     * @return 包含 n 个字母的列表，从 'A' 开始连续 n 个字母。
     * @throws IllegalArgumentException 如果 n 小于 1 或大于 26。
     */
    public List<String> generateAlphabetList(int n) {
        if (n < 1 || n > 26) {
            throw new IllegalArgumentException("Count must be between 1 and 26");
        }
        List<String> alphabetList = new ArrayList<>(n);
        // With n = 3, c runs while it is below 'A' + 3, which is 'D', giving A, B, C.
        for (char c = 'A'; c < 'A' + n; c++) {
            alphabetList.add(String.valueOf(c));
        }
        return alphabetList;
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<ItemOptionBinding> holder, int position, String item) {
        ItemOptionBinding binding = holder.getBinding();
        binding.itemOptionText.setText(item);
        // The selected state drives the row's selected styling from the layout.
        binding.itemOptionText.setSelected(selectOptions.contains(item));
    }

    @Override
    protected DataBindingHolder<ItemOptionBinding> onCreateViewHolder(
            @NonNull Context context,
            @NonNull ViewGroup parent,
            int viewType) {
        return new DataBindingHolder<>(R.layout.item_option, parent);
    }

    public List<String> getSelectOptions() {
        // Returns the live list, so any changes a caller makes to it alter the selection without
        // triggering a redraw.
        return selectOptions;
    }

    public void setAnswerCallback(Consumer<String> callback) {
        this.answerCallback = callback;
    }
}
