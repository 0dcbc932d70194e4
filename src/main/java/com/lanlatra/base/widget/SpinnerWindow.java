/*
 * Popup that lists SpinnerData items through a SpinnerAdapter in a vertical RecyclerView placed
 * inside a container layout. Clicks on the container dismiss the window, and the getters expose
 * the list and container so callers can adjust them further.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;
import com.lanlatra.base.adapter.SpinnerAdapter;
import com.lanlatra.base.bean.SpinnerData;
import com.lanlatra.base.databinding.PopSpinnerBinding;
import com.lanlatra.base.widget.popup.BasePopupWindow;

public class SpinnerWindow extends BasePopupWindow<PopSpinnerBinding> {
    public SpinnerWindow(Context context) {
        super(context);
    }

    @Override
    public int getContentViewId() {
        return R.layout.pop_spinner;
    }

    @Override
    public void initView(View contentView) {
        binding.spinnerRec.setLayoutManager(new LinearLayoutManager(context)); // 设置布局管理器
        // Taps on the container itself, rather than on a list row, close the popup.
        binding.spinnerLayout.setOnClickListener(v -> { // 点击区域外消失
            dismiss();// 点击空白区域消失
        });
        setDisposeHeight(false);
    }

    public <T extends SpinnerData> void setAdapter(SpinnerAdapter<T> spinnerAdapter){
        binding.spinnerRec.setAdapter(spinnerAdapter);
    }

    public RecyclerView getRecyclerView(){
        return binding.spinnerRec;
    }
    public LinearLayout getLayout(){
        return binding.spinnerLayout;
    }
}
