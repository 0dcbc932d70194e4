/*
 * Shows spinner entries as text, with one selected row drawn in a highlight colour. Colours left
 * unset are filled with theme values when the adapter is attached. Each bind applies the text size
 * and picks the colour by comparing the position with the selected index.
 */
package com.lanlatra.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.SpinnerData;
import com.lanlatra.base.databinding.ItemSpionnerTextBinding;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

/**
 * spinner 的adapter
 */
public class SpinnerAdapter<T extends SpinnerData> extends BaseAdapter<T, BaseViewHolder<?>> {

    /**
     * -1 means no row is selected.
     */
    private int selectIndex = -1;
    /**
     * A colour left at 0 is replaced with a theme default when the adapter is attached, so 0
     * itself can't be used as a colour.
     */
    private int textColor;
    private int selectTextColor;
    private int textSize = 14;

    @Override
    protected BaseViewHolder<?> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(R.layout.item_spionner_text,parent);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The colour setters must be called before attaching, because after that 0 is no longer
        // replaced.
        if(textColor == 0){
            textColor = ContextCompat.getColor(getContext(),R.color.textColor);
        }
        if(selectTextColor == 0){
            selectTextColor = ContextCompat.getColor(getContext(),R.color.picker_select_color);
        }
    }

    @Override
    protected void onBindItem(BaseViewHolder<?> holderBase, T item, int position) {
        // The holder is typed with a wildcard, so the binding has to be cast to this layout's
        // type.
        ItemSpionnerTextBinding binding =  (ItemSpionnerTextBinding) holderBase.getBinding();
        binding.itemSpinnerText.setText(item.getText());
        binding.itemSpinnerText.setTextSize(textSize);
        if(selectIndex == position){
            binding.itemSpinnerText.setTextColor(selectTextColor);
        }else{
            binding.itemSpinnerText.setTextColor(textColor);
        }
    }



    /**
     * Both the old and the new row are refreshed, so the highlight moves. For example, going from
     * 2 to 5 rebinds rows 2 and 5. When no row was selected before, only the new row is refreshed.
     */
    public void setSelectIndex(int selectIndex) {
        int oldSelectIndex = this.selectIndex;
        this.selectIndex = selectIndex;
        if(oldSelectIndex != -1) {
            notifyItemChanged(oldSelectIndex);
        }
        notifyItemChanged(selectIndex);
    }

    /**
     * This only stores the colour. Rows already shown keep their old colour until they are bound
     * again.
     */
    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
