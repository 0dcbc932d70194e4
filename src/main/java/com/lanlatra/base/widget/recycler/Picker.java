/*
 * Shows a dialog with a scrolling wheel of PickerData items and reports the item the user
 * confirms. Builder gathers data, styling and a result callback, and builder() creates the Picker;
 * onCreate inflates the layout and init applies those settings. While the wheel scrolls, its
 * selection listener updates currentIndex. A confirm click copies that into selectIndex, passes
 * the adapter item to the callback and dismisses. show() reapplies selectIndex, so a reopened
 * dialog starts on the last confirmed item.
 */
package com.lanlatra.base.widget.recycler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.adapter.PickerAdapter;
import com.lanlatra.base.bean.PickerData;
import com.lanlatra.base.databinding.DialogPickerBinding;
import com.lanlatra.base.util.SystemUtil;

import java.util.List;
import java.util.Objects;

/**
 * @description: 选择器
 */
public class Picker<T extends PickerData> extends Dialog {

    /**
     * Null until onCreate runs, which is why setSelectIndex(int) checks it before use.
     */
    private DialogPickerBinding binding;
    private final Builder<T> builder;
    private PickerAdapter<T> adapter;
    /**
     * Index last confirmed through the result listener; show() scrolls back to it.
     */
    private int selectIndex = 0;
    /**
     * Index currently under the wheel's selection, kept current by the selected-item listener
     * while the user scrolls.
     */
    private int currentIndex = 0;

    /**
     * Private, so instances come only from Builder.builder(), which passes the builder itself and
     * so is never null here.
     */
    private Picker(Context context, Builder<T> builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView, because init reads views through binding.
        init();
    }

    private void init() {
        Window window = getWindow();
        // Throws NullPointerException if the dialog has no window; the same attributes object is
        // edited below and written back at the end.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(window).getAttributes();
        if (builder != null) {
            attributes.gravity = builder.gravity;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            setCanceledOnTouchOutside(builder.isCanceledTouchOutside);
            // Bottom gravity gives a full-width sheet with a 400dp minimum height; it keeps the
            // top cancel and confirm buttons and hides the bottom button row.
            if (builder.gravity == Gravity.BOTTOM) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                binding.llDialogBottom.setVisibility(View.GONE);
                binding.llDialog.setMinimumHeight(SystemUtil.dp2px(400));
                binding.llDialog.setBackgroundResource(R.drawable.bg_dialog_bottom);
            } else {
                // Other gravities, including the builder default of 0, give a card sized to 8/9 of
                // the screen width with bottom buttons, e.g. 1080 * 8 / 9 = 960 px; multiplying
                // first avoids integer truncation of 8 / 9 to 0.
                attributes.width = SystemUtil.getScreenWidth() * 8 / 9;
                binding.pickerTopCancel.setVisibility(View.GONE);
                binding.pickerTopConfirm.setVisibility(View.GONE);
                binding.llDialog.setBackgroundResource(R.drawable.bg_item);
            }
            // Without a title, the select_operation string resource is shown.
            if (builder.title == null) {
                binding.pickerTitle.setText(builder.context.getString(R.string.select_operation));
            } else {
                binding.pickerTitle.setText(builder.title);
            }
            // TextView.setTextSize(float) reads the value as sp, so the builder's sizes are sp
            // values.
            binding.pickerTitle.setTextSize(builder.titleSize);
            binding.pickerTitle.setTextColor(builder.titleTextColor);
            // titleBgColor is never set by the Builder constructor, so unless setTitleBgColor is
            // called it is 0, which is a fully transparent ARGB color.
            binding.pickerTitleLayout.setBackgroundColor(builder.titleBgColor);
            binding.pickerTopCancel.setTextSize(builder.subTitleSize);
            binding.pickerTopCancel.setTextColor(builder.cancelTextColor);
            binding.pickerTopConfirm.setTextSize(builder.subTitleSize);
            binding.pickerTopConfirm.setTextColor(builder.confirmTextColor);
            binding.pickerBottomConfirm.setTextSize(builder.subTitleSize);
            binding.pickerBottomConfirm.setTextColor(builder.confirmTextColor);
            binding.pickerBottomCancel.setTextSize(builder.subTitleSize);
            binding.pickerBottomCancel.setTextColor(builder.cancelTextColor);
            binding.pickerBottomCancel.setOnClickListener(dismissClickListener);
            binding.pickerTopCancel.setOnClickListener(dismissClickListener);
            adapter = new PickerAdapter<>();
            adapter.setTextSize(builder.textSize);
            adapter.submitList(builder.data);
            binding.pickerRec.setAdapter(adapter);
            binding.pickerRec.setDividerColor(ContextCompat.getColor(builder.context, R.color.dividerColor));
            binding.pickerRec.setDividerSize(2f);
            binding.pickerRec.initDivider();
            binding.pickerRec.setItemScaleY(builder.scaleY);
            binding.pickerRec.setItemScaleX(builder.scaleX);
            binding.pickerRec.setVisibleCount(builder.visibleCount);
            binding.pickerRec.resetLayoutManager();
            // Only records the index; nothing is reported until a confirm button is clicked.
            binding.pickerRec.addOnSelectedItemListener(index -> currentIndex = index);
            // Recolors rows as they enter or leave the selected slot; the cast assumes each item
            // view the adapter creates is a TextView.
            binding.pickerRec.addOnItemFillListener(new PickerLayoutManager.OnItemFillListener() {

                @Override
                public void onItemSelected(View view, int position) {
                    ((TextView) view).setTextColor(builder.textSelectColor);
                }

                @Override
                public void onItemUnSelected(View view, int position) {
                    ((TextView) view).setTextColor(builder.textColor);
                }

            });

            // Shared by both confirm buttons. When no listener is set, selectIndex is left
            // unchanged and the dialog just closes.
            View.OnClickListener listener = v -> {
                if (builder.onResultListener != null) {
                    selectIndex = currentIndex;
                    builder.onResultListener.onDateResult(adapter.getItem(currentIndex));
                }
                dismiss();
            };

            binding.pickerTopConfirm.setOnClickListener(listener);
            binding.pickerBottomConfirm.setOnClickListener(listener);
        }
        // Runs whether or not builder is set, so the gravity, width and height edits above take
        // effect.
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on the first show, so binding exists before the selection is
        // restored.
        super.show();
        setSelectIndex(selectIndex);
    }

    /**
     * select default item position
     * @param position selectIndex
     */
    public void setSelectIndex(int position) {
        // Before the first show this call does nothing, and it does not update selectIndex, so the
        // position is not remembered for show().
        if (binding != null) {
            binding.pickerRec.selectPosition(position);
        }
    }

    /**
     * scroll to the item with the given text
     * @param text item text
     */
    public void setSelectIndex(String text) {
        // Before onCreate the adapter is null and the call is ignored.
        if (adapter != null) {
            // Shadows the selectIndex field, which stays unchanged. If no item's text matches,
            // position 0 is used; e.g. for texts "A", "B", "C" and text "C" the loop stops with
            // index 2. A null text throws NullPointerException.
            int selectIndex = 0;
            int index = 0;
            for (PickerData datum : adapter.data) {
                if (text.equals(datum.showText())) {
                    selectIndex = index;
                    break;
                }
                ++index;
            }
            binding.pickerRec.scrollToPosition(selectIndex);
        }
    }

    /**
     * reset data list
     * @param data data list
     */
    public void setData(List<T> data) {
        // Ignored before onCreate. It replaces only the adapter's list, not builder.data, and does
        // not reset currentIndex.
        if (adapter != null) {
            adapter.submitList(data);
        }
    }

    /**
     * Field initializers run during construction, before init attaches this listener to both
     * cancel buttons.
     */
    private final View.OnClickListener dismissClickListener = v -> dismiss();


    /**
     * Dialog Callback
     * @param <T> data
     */
    public interface OnResultListener<T> {
        /**
         * Receives the adapter item at the confirmed wheel index.
         */
        void onDateResult(T time);
    }


    /**
     * build Dialog
     * @param <T> data
     */
    public static class Builder<T extends PickerData> {
        /**
         * Used both for the Picker's context and for loading colors and the default title.
         */
        private final Context context;
        private List<T> data;
        /**
         * Defaults to 0, which is not Gravity.BOTTOM, so an unset gravity gives the centered card
         * layout.
         */
        private int gravity;
        /**
         * Defaults to false, so touches outside the dialog do not dismiss it unless this is set.
         */
        private boolean isCanceledTouchOutside;
        private String title;
        private int titleBgColor;
        private int titleTextColor;
        private int textColor;
        private int textSelectColor;
        private int textSize;
        private int subTitleSize;
        private int titleSize;
        private int visibleCount;
        private float scaleY;
        private float scaleX;
        private int confirmTextColor;
        private int cancelTextColor;
        private OnResultListener<T> onResultListener;

        /**
         * Sets defaults: text sizes in sp, five visible rows and row scales below 1. The selected
         * color starts equal to the normal text color, so the selected row looks the same until
         * setTextSelectColor is called.
         */
        public Builder(Context context) {
            this.context = context;
            textSize = 16;
            titleSize = 18;
            subTitleSize = 16;
            visibleCount = 5;
            scaleY = 0.85f;
            scaleX = 0.9f;
            titleTextColor = ContextCompat.getColor(context, R.color.titleColor);
            textColor = ContextCompat.getColor(context, R.color.textColor);
            textSelectColor = ContextCompat.getColor(context, R.color.textColor);
            confirmTextColor = ContextCompat.getColor(context, R.color.textColor);
            cancelTextColor = ContextCompat.getColor(context, R.color.textColor);
        }

        /**
         * Each call creates a new Picker sharing this builder. Settings are read in onCreate, so
         * changes made before the first show still apply.
         */
        public Picker<T> builder() {
            return new Picker<>(context, this);
        }

        public Builder<T> setIsCanceledTouchOutside(boolean isCanceledTouchOutside) {
            this.isCanceledTouchOutside = isCanceledTouchOutside;
            return this;
        }

        public Builder<T> setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder<T> setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder<T> setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder<T> setData(List<T> data) {
            this.data = data;
            return this;
        }

        public Builder<T> setOnResultListener(OnResultListener<T> onResultListener) {
            this.onResultListener = onResultListener;
            return this;
        }

        /**
         * Returns nothing, unlike the other setters, so it cannot be chained.
         */
        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }

        public Builder<T> setSubTitleSize(int subTitleSize) {
            this.subTitleSize = subTitleSize;
            return this;
        }

        public Builder<T> setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder<T> setTextSelectColor(int textSelectColor) {
            this.textSelectColor = textSelectColor;
            return this;
        }

        public Builder<T> setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder<T> setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder<T> setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * Number of rows the wheel shows at once; init applies it before calling
         * resetLayoutManager.
         */
        public Builder<T> setVisibleCount(int visibleCount) {
            this.visibleCount = visibleCount;
            return this;
        }

    }

}
