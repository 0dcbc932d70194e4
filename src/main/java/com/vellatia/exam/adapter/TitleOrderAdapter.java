/*
 * Binds the question number cells of a question index grid. Each label is the item's number, or
 * the 1-based position when that is empty. The cell colour depends on the host screen. In
 * SimulateExamActivity, marked questions are red, answered ones blue and the rest white. On other
 * screens the answer status picks the colour. The mark state comes from the local map when that
 * map holds the question id, and from user_sign otherwise. A separate set of positions is toggled
 * by addMark and read by isMark.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.ArraySet;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.activity.SimulateExamActivity;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.databinding.ItemTitleOrderBinding;

import java.util.Map;
import java.util.Set;

public class TitleOrderAdapter extends BaseQuickAdapter<QuestionItemBean, DataBindingHolder<ItemTitleOrderBinding>> {
    /**
     * Adapter positions toggled through addMark and queried by isMark.
     */
    private final Set<Integer> markList = new ArraySet<>();
    /**
     * Keyed by question id; stays null until setLocalMarkStates is called, and after that its
     * entries override user_sign.
     */
    private Map<String, Boolean> localMarkStates = null;

    @Override
    protected DataBindingHolder<ItemTitleOrderBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DataBindingHolder<>(R.layout.item_title_order, parent);
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<ItemTitleOrderBinding> holder, int position, QuestionItemBean item) {
        ItemTitleOrderBinding binding = holder.getBinding();
        if (item != null) {
            // 优先使用 number 字段
            String titleToShow = (item.getNumber() != null && !item.getNumber().isEmpty())
                    ? item.getNumber()
                    : String.valueOf(position + 1);
            // Example: an empty or null number at position 4 shows "5".
            binding.itemTitleOrderText.setText(titleToShow);
            
            // 获取当前Context，用于样式设置
            android.content.Context context = getContext();
            
            // 获取做题状态（0=未做，1=对，2=错）
            int status = item.getStatus();
            
            // 判断标记状态：优先使用本地标记状态，如果未设置则使用 user_sign
            String questionId = item.getQuestionId();
            // A key mapped to false overrides a user_sign of 1, so a question unmarked locally
            // shows as unmarked.
            boolean isMarked = false;
            if (localMarkStates != null && localMarkStates.containsKey(questionId)) {
                // 使用本地标记状态
                isMarked = localMarkStates.get(questionId);
            } else {
                // 使用 user_sign 字段（1=已标记）
                isMarked = (item.getUser_sign() == 1);
            }
            
            // 模拟考试界面：根据标记和作答状态显示
            if (context instanceof SimulateExamActivity) {
                // On the exam screen a mark takes priority over an answer, and status is not
                // consulted. An answer counts as done when the user answer is non-empty.
                int tintColor;
                int textColor;
                
                // Each branch sets both tint and text colour, so a reused holder never keeps the
                // colours of a previous row.
                if (isMarked) {
                // 已标记：红色背景，白色文字
                tintColor = ContextCompat.getColor(context, R.color.red);
                    textColor = ContextCompat.getColor(context, R.color.white);
                    binding.itemTitleOrderText.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                    binding.itemTitleOrderText.setTextColor(textColor);
                } else {
                    // 检查是否已做题（用户答案不为空则视为已做）
                    String userAnswer = item.getUserAnswer();
                    boolean isDone = (userAnswer != null && !userAnswer.isEmpty());
                    
                    if (isDone) {
                        // 已做题：蓝色背景，白色文字
                        tintColor = ContextCompat.getColor(context, R.color.blue);
                        textColor = ContextCompat.getColor(context, R.color.white);
                        binding.itemTitleOrderText.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                        binding.itemTitleOrderText.setTextColor(textColor);
                    } else {
                        // 未做题：白色背景，黑色文字
                        tintColor = ContextCompat.getColor(context, R.color.white);
                        textColor = ContextCompat.getColor(context, R.color.black_tiny);
                        binding.itemTitleOrderText.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                        binding.itemTitleOrderText.setTextColor(textColor);
                    }
                }
            } else {
                // 其他界面：根据 status 字段显示
                int tintColor;
                int textColor;
                
                if (status == 1) {
                    // 做对了，显示蓝色背景
                    tintColor = ContextCompat.getColor(context, R.color.blue);
                    textColor = ContextCompat.getColor(context, R.color.white);
                } else if (status == 2) {
                    // 做错了，显示红色背景
                    tintColor = ContextCompat.getColor(context, R.color.red);
                    textColor = ContextCompat.getColor(context, R.color.white);
                } else {
                    // 未做，显示白色背景黑色文字
                    tintColor = ContextCompat.getColor(context, R.color.white);
                    textColor = ContextCompat.getColor(context, R.color.black_tiny);
                }
                
                // Both colours are set for every status, including the fallback for any value
                // other than 1 or 2.
                binding.itemTitleOrderText.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                binding.itemTitleOrderText.setTextColor(textColor);
            }
            
            
        }
    }

    public boolean isMark(Integer position) {
        return markList.contains(position);
    }

    /**
     * Despite its name this toggles: calling it twice with the same position leaves the set as it
     * was. The row is then rebound.
     */
    public void addMark(Integer position) {
        if (markList.contains(position)) {
            markList.remove(position);
        } else {
            markList.add(position);
        }
        notifyItemChanged(position);
    }
    
    /**
     * The caller's map is stored, so later changes to it show at the next bind. No rebind happens
     * here.
     */
    public void setLocalMarkStates(Map<String, Boolean> localMarks) {
        this.localMarkStates = localMarks;
    }
}
