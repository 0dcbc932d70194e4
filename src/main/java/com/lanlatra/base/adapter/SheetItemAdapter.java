/*
 * Shows the options of a sheet as text rows. A row uses its item's own colour resource when one is
 * given.
 */
package com.lanlatra.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.SheetItem;
import com.lanlatra.base.databinding.ItemSheetTextBinding;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

public class SheetItemAdapter extends BaseAdapter<SheetItem,BaseViewHolder<ItemSheetTextBinding>> {

    @Override
    protected BaseViewHolder<ItemSheetTextBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(R.layout.item_sheet_text,parent);
    }

    @Override
    protected void onBindItem(BaseViewHolder<ItemSheetTextBinding> holder, SheetItem item, int position) {
        ItemSheetTextBinding binding = holder.getBinding();
        binding.itmSheetText.setText(item.getText());
        // The colour field holds a colour resource id, which is turned into a colour here. 0 means
        // none, so the layout's colour stays.
        if(item.getTextColor() != 0){
            binding.itmSheetText.setTextColor(ContextCompat.getColor(getContext(),item.getTextColor()));
        }
    }
}
