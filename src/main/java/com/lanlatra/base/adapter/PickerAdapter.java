/*
 * Shows picker wheel entries by their display text. It can also find the position of an entry from
 * that text.
 */
package com.lanlatra.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.PickerData;
import com.lanlatra.base.databinding.ItemPickerTextBinding;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

/**
 * 滚轮的adapter
 */
public class PickerAdapter<T extends PickerData> extends BaseAdapter<T, BaseViewHolder<ItemPickerTextBinding>> {


    /**
     * 0 keeps the layout's text size. Any other value is applied in scaled pixels.
     */
    private int textSize;


    public PickerAdapter() {

    }

    @Override
    protected BaseViewHolder<ItemPickerTextBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(R.layout.item_picker_text,parent);
    }

    @Override
    protected void onBindItem(BaseViewHolder<ItemPickerTextBinding> holder, T item, int position) {
        ItemPickerTextBinding binding = holder.getBinding();
        binding.itemPickerText.setText(item.showText());
        if(textSize != 0){
            binding.itemPickerText.setTextSize(textSize);
        }
    }


    /**
     * Searches in list order and returns the first entry whose showText equals select. It returns
     * -1 when select is null or empty, or when nothing matches. For example, with entries "A",
     * "B", "B", asking for "B" gives 1.
     */
    public int getIndex(String select){
        if(!TextUtils.isEmpty(select)) {
            for (int i = 0; i < getItemCount(); i++) {
                String text = getData().get(i).showText();
                if(select.equals(text)){
                    return i;
                }
            }
        }
        return -1;
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
