/*
 * Shows a bottom sheet with an optional title, a list of options and a cancel button, all
 * configured through a Builder. build() hands the Builder to the private constructor, which
 * inflates the layout and applies the settings in init(). That covers full-width or inset styling,
 * the title and cancel text, and the list adapter. With no adapter set, a SheetItemAdapter is
 * filled from the items passed to addItem. Every item click goes first to the caller's listener
 * and then dismisses the sheet.
 */
package com.lanlatra.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlatra.base.R;
import com.lanlatra.base.adapter.SheetItemAdapter;
import com.lanlatra.base.bean.SheetItem;
import com.lanlatra.base.databinding.DialogOptionSheetBinding;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.util.ViewUtil;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.RecyclerDividerDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OptionSheetDialog extends BottomSheetDialog {

    /**
     * Source of all settings for init(). The Builder holds the context only weakly, so each
     * context lookup goes through builder.context.get().
     */
    private final Builder builder;
    private final DialogOptionSheetBinding binding;

    private OptionSheetDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.BottomSheetDialogBgTransparent);
        this.builder=builder;
        // Inflated and set as content in the constructor, so init() can reach the views right
        // away.
        binding= DialogOptionSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init() {

        setCanceledOnTouchOutside(builder.isCanceledTouchOutside);
        if (binding == null) return;
        binding.setShowFull(builder.isFullScreen);

        // Full-screen gives the cancel button a white background. Otherwise the option list and
        // the cancel button get 16dp side margins, the cancel button uses bg_item, and the list
        // gets an 8dp corner radius.
        if(builder.isFullScreen) {
            binding.optionCancel.setBackgroundColor(ContextCompat.getColor(builder.context.get(), R.color.bg_white));
        }else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.optionLayout.getLayoutParams();
            int dp16 = SystemUtil.dp2px(16);
            layoutParams.setMargins(dp16,0,dp16,0);
            binding.optionLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.optionCancel.getLayoutParams();
            params.setMargins(dp16,0,dp16,0);
            binding.optionCancel.setBackgroundDrawable(ContextCompat.getDrawable(builder.context.get(), R.drawable.bg_item));
            ViewUtil.setViewRadius(binding.optionLayout,SystemUtil.dp2px(8));
        }

        binding.optionTitle.setText(builder.title);
        // setTextSize with a plain number is read in scaled pixels, so the default 14 means 14sp.
        binding.optionTitle.setTextSize(builder.titleTextSize);
        // titleColor and cancelColor hold color resource ids, which are resolved here against the
        // Builder's context.
        binding.optionTitle.setTextColor(ContextCompat.getColor(builder.context.get(), builder.titleColor));
        binding.optionTitle.setVisibility(builder.showTitle?View.VISIBLE:View.GONE);

        binding.optionCancel.setOnClickListener(v -> dismiss());
        binding.optionCancel.setTextColor(ContextCompat.getColor(builder.context.get(), builder.cancelColor));
        binding.optionCancel.setTextSize(builder.cancelTextSize);
        binding.optionRec.setLayoutManager(new LinearLayoutManager(builder.context.get()));
        binding.optionRec.addItemDecoration(new RecyclerDividerDecoration(builder.context.get(),R.drawable.item_divider_h));
        BaseAdapter adapter;
        if(builder.adapter==null) {
            SheetItemAdapter itemAdapter = new SheetItemAdapter();
            itemAdapter.submitList(builder.list);
            adapter=itemAdapter;
            // Stored back so getAdapter() returns the adapter in use. A second build() from the
            // same Builder then reuses this adapter instead of the item list.
            builder.setAdapter(adapter);
        }else {
            adapter=builder.adapter;
        }

        binding.optionRec.setAdapter(adapter);
        // Installed on whichever adapter is used, so the sheet closes after every item click, with
        // or without a caller listener.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if(builder.itemClickListener!=null)
                builder.itemClickListener.onItemClick(baseAdapter,view,position);
            dismiss();
        });

    }

    /**
     * Collects the settings through chainable setters. showTitle starts false, so the title stays
     * hidden until setShowTitle(true) is called.
     */
    public static class Builder {

        /**
         * Held weakly, so a stored Builder does not keep the context alive. The context must still
         * be reachable when build() runs.
         */
        private final WeakReference<Context> context;
        private List<SheetItem> list;
        private boolean showTitle;
        private String title;
        private int cancelColor;
        private int titleColor;
        private int cancelTextSize;
        private int titleTextSize;
        private boolean isCanceledTouchOutside;
        private boolean isFullScreen;

        private BaseAdapter adapter;
        private BaseAdapter.OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = new WeakReference<Context>(context);
            this.title= context.getString(R.string.select_operation);
            this.titleColor=R.color.contentColor;
            this.cancelColor=R.color.textColor;
            this.titleTextSize=14;
            this.cancelTextSize=16;
            this.isCanceledTouchOutside=true;
            this.isFullScreen=true;
        }

        public Builder setTitle(String title) {
            this.title=title;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            this.titleTextSize=size;
            return this;
        }

        public Builder setCancelTextSize(int size) {
            this.cancelTextSize=size;
            return this;
        }

        public Builder setTitleColor(@ColorRes  int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(@ColorRes int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public List<SheetItem> getList() {
            return list;
        }

        /**
         * Creates the list on the first call. Items keep their insertion order and duplicates are
         * allowed. The list is read only when no adapter has been set.
         */
        public Builder addItem(SheetItem item) {
            if (list == null) list = new ArrayList<>();
            list.add(item);
            return this;
        }

        public Builder setCanceledTouchOutside(boolean canceledTouchOutside) {
            this.isCanceledTouchOutside = canceledTouchOutside;
            return this;
        }

        public BaseAdapter getAdapter() {
            return adapter;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setItemClickListener(BaseAdapter.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            isFullScreen = fullScreen;
            return this;
        }

        public OptionSheetDialog build() {
            return new OptionSheetDialog(context.get(),this);
        }
    }

}
