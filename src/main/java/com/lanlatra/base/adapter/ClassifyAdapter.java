/*
 * Shows category entries as an icon with a label and reports taps to an outside callback. Each
 * icon comes from a drawable resource when one is set; otherwise the image-loading callback
 * fetches it from a URL. Text colour, text size and icon size stay at the layout's values until
 * their setters are called. The setters only store values, so they take effect on the next bind.
 */
package com.lanlatra.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.ClassifyData;
import com.lanlatra.base.databinding.ItemClassifyBinding;
import com.lanlatra.base.widget.ClassifyView;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

import java.util.function.Consumer;

/**
 * 分类图标独立adapter
 */
public class ClassifyAdapter<T extends ClassifyData>  extends BaseAdapter<T,BaseViewHolder<ItemClassifyBinding>> {

    /**
     * Used only for items without a drawable resource. With no callback, such icons are left
     * unchanged.
     */
    private ClassifyView.LoadImageCallBack loadImageCallBack;
    private int textSize;
    /**
     * -1 means no colour has been chosen, so the layout's colour is kept.
     */
    private int textColor = -1;
    /**
     * This can be set before or after construction. The click listener reads the field at tap
     * time, so the latest value is used.
     */
    private Consumer<T> itemClickCallback;

    private int imageWidth;
    private int imageHeight;
    /**
     * False until setImageSize is called, so icons keep the layout's size.
     */
    private boolean isCustomSize;

    public ClassifyAdapter(){
        setOnItemClickListener((clickedAdapter,view,clickedPosition)->{
            if(itemClickCallback != null){
                itemClickCallback.accept(getItem(clickedPosition));
            }
        });
    }

    @Override
    protected BaseViewHolder<ItemClassifyBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(R.layout.item_classify,parent);
    }

    @Override
    protected void onBindItem(BaseViewHolder<ItemClassifyBinding> holder, T item, int position) {
        ItemClassifyBinding binding = holder.getBinding();
        binding.itemText.setText(item.getClassName());
        // A resource id of 0 means there is no local icon, so the URL path is used.
        if(item.getClassIcon() != 0){
            binding.itemIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),item.getClassIcon()));
        }else if(loadImageCallBack != null){
            loadImageCallBack.loadImage(item.getClassIconUrl(),binding.itemIcon);
        }
        if(textColor != -1){
            binding.itemText.setTextColor(textColor);
        }
        // TextView.setTextSize(float) takes scaled pixels. A value of 0 or less keeps the layout's
        // size.
        if(textSize > 0){
            binding.itemText.setTextSize(textSize);
        }
        if(isCustomSize){
            // The existing params are changed in place, so any dimension that is not positive
            // keeps its value. For example, setImageSize(96, 0) sets only the width to 96 px.
            ViewGroup.LayoutParams layoutParams = binding.itemIcon.getLayoutParams();
            if(imageWidth > 0){
                layoutParams.width = imageWidth;
            }
            if(imageHeight > 0){
                layoutParams.height = imageHeight;
            }
            binding.itemIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both values are in pixels. Calling this turns on custom sizing even if both values are zero.
     */
    public void setImageSize(int width,int height){
        imageWidth = width;
        imageHeight = height;
        isCustomSize = true;
    }

    public void setItemClickCallback(Consumer<T> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setLoadImageCallBack(ClassifyView.LoadImageCallBack loadImageCallBack) {
        this.loadImageCallBack = loadImageCallBack;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
