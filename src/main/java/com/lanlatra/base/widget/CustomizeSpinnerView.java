/*
 * Shows a tappable label with a trailing icon that opens a PopupWindow dropdown of SpinnerData
 * items in a RecyclerView. The constructor reads styled attributes, sizes the icons and builds the
 * TextView, then posts creation of the popup so that its size can use this view's laid-out
 * position and width. setData and setAdapter fill the list. setData is posted, and setAdapter
 * re-posts itself while recyclerView is still null, so both attach only once the popup exists.
 * Item clicks go through setCheckIndex, which stores selectIndex, switches the label between
 * default and checked styles via setCheck, and fires the optional callback; the popup is then
 * dismissed.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;
import com.lanlatra.base.adapter.SpinnerAdapter;
import com.lanlatra.base.bean.SpinnerData;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;
import com.lanlatra.base.widget.recycler.RecyclerDividerDecoration;

import java.util.List;
import java.util.function.Consumer;

public class CustomizeSpinnerView extends LinearLayout {

    /**
     * 蒙层颜色
     */
    private final int shadeColor;

    /**
     * 选中文字颜色
     */
    private int checkColor;

    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 下拉框item文字颜色
     */
    private final int adapterTextColor;

    /**
     * 下拉框item选中文字颜色
     */
    private final int adapterSelectTextColor;

    /**
     * 默认展示文字 {@link #text}
     */
    private CharSequence text;

    /**
     * 选中展示文字 {@link #checkText}
     */
    private CharSequence checkText;

    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 下拉框item文字大小
     */
    private final int adapterTextSize;

    /**
     * 是否铺满View下方剩余的屏幕高度
     */
    private final boolean showFull;
    /**
     * 是否显示和View相同宽度
     */
    private final boolean fitViewFull;
    /**
     * 下拉背景
     */
    private Drawable windowBackground;
    /**
     * 图标
     */
    private Drawable icon;
    /**
     * 下拉框Item RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * 选中图标
     */
    private Drawable checkIcon;
    /**
     * item 集合
     */
    private List<? extends SpinnerData> data;
    /**
     * 选中位置
     */
    private int selectIndex = -1;

    /**
     * Created in the posted initPopupWindow block and null until then, so taps and dismiss()
     * before it runs do nothing.
     */
    private PopupWindow popupWindow;
    /**
     * The only child view; setCheck switches its text, color and end icon between the default and
     * checked states.
     */
    private TextView textView;
    private final Context context;
    /**
     * 是否使用默认
     * <p> true 默认显示第一个
     * <p> false 默认显示 text
     */
    private final boolean isFirst;
    /**
     * {@link #textView} 与图标间距
     */
    private final int iconPadding;

    /**
     * Set by setAdapter or by the first setData call; later setData calls submit new lists to it
     * instead of building another adapter.
     */
    private BaseAdapter<? extends SpinnerData, BaseViewHolder<?>> adapter;

    /**
     * Called with the new index whenever setCheckIndex changes selectIndex; setData and reset
     * never call it.
     */
    private Consumer<Integer> onItemClickCallBack;

    public enum GravityModel {
        LEFT, RIGHT, CENTER
    }

    public CustomizeSpinnerView(Context context) {
        this(context, null);
    }

    public CustomizeSpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults come from R.color.textColor and 14sp converted to pixels; the check color and both
     * adapter colors fall back to that same text color when their attributes are absent.
     */
    public CustomizeSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int textColor = ContextCompat.getColor(context, R.color.textColor);
        int textSize = SystemUtil.sp2px(14);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomizeSpinnerView);

        shadeColor = ta.getColor(R.styleable.CustomizeSpinnerView_Spinner_shadeColor, Color.parseColor("#40000000"));

        this.textColor = ta.getColor(R.styleable.CustomizeSpinnerView_Spinner_textColor, textColor);
        this.checkColor = ta.getColor(R.styleable.CustomizeSpinnerView_Spinner_checkTextColor, textColor);
        this.textSize = ta.getDimension(R.styleable.CustomizeSpinnerView_Spinner_textSize, textSize);

        adapterTextColor = ta.getColor(R.styleable.CustomizeSpinnerView_Spinner_adapterTextColor, textColor);
        adapterSelectTextColor = ta.getColor(R.styleable.CustomizeSpinnerView_Spinner_adapterSelectTextColor, textColor);
        adapterTextSize = (int) ta.getDimension(R.styleable.CustomizeSpinnerView_Spinner_adapterTextSize, textSize);

        showFull = ta.getBoolean(R.styleable.CustomizeSpinnerView_Spinner_ShowFull, true);
        fitViewFull = ta.getBoolean(R.styleable.CustomizeSpinnerView_Spinner_fitViewFull, false);
        windowBackground = ta.getDrawable(R.styleable.CustomizeSpinnerView_Spinner_WindowBackground);

        icon = ta.getDrawable(R.styleable.CustomizeSpinnerView_Spinner_Icon);
        checkIcon = ta.getDrawable(R.styleable.CustomizeSpinnerView_Spinner_checkIcon);
        text = ta.getString(R.styleable.CustomizeSpinnerView_Spinner_text);
        isFirst = ta.getBoolean(R.styleable.CustomizeSpinnerView_Spinner_First, true);
        iconPadding = (int) ta.getDimension(R.styleable.CustomizeSpinnerView_Spinner_IconPadding, SystemUtil.dp2px(4));
        // The stored integer is used directly as an index into GravityModel.values(), so 0, 1 and
        // 2 map to LEFT, RIGHT and CENTER, with CENTER as the default.
        int gravityModel = ta.getInt(R.styleable.CustomizeSpinnerView_Spinner_gravity_mode, GravityModel.CENTER.ordinal());
        GravityModel gravityModel1 = GravityModel.values()[gravityModel];
        int iconWidth = (int) ta.getDimension(R.styleable.CustomizeSpinnerView_Spinner_IconWidth, SystemUtil.dp2px(8));
        int iconHeight = (int) ta.getDimension(R.styleable.CustomizeSpinnerView_Spinner_IconHeight, SystemUtil.dp2px(8));
        ta.recycle();

        // Only the built-in fallback icons are tinted, the arrow with textColor and the check icon
        // with checkColor; icons given through attributes keep their own colors.
        if (icon == null) {
            icon = ContextCompat.getDrawable(context, R.drawable.icon_spinner_img);
            if (icon != null) {
                icon.setTint(this.textColor);
            }
        }
        if (checkIcon == null) {
            checkIcon = ContextCompat.getDrawable(context, R.drawable.icon_spinner_select);
            if (checkIcon != null) {
                checkIcon.setTint(this.checkColor);
            }
        }
        if (windowBackground == null) {
            windowBackground = ContextCompat.getDrawable(context, R.drawable.spinner_window_bg);
        }
        // Bounds are required because setCompoundDrawablesRelative draws each drawable at its
        // current bounds rather than its intrinsic size; with the defaults both icons are 8dp by
        // 8dp.
        setIconSize(iconWidth, iconHeight);
        setGravityModel(gravityModel1);
        initView();
        initPopupWindow();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView = new TextView(context);
        // textSize holds pixels from getDimension, while TextView.setTextSize takes sp, hence the
        // px2sp conversion.
        textView.setTextSize(SystemUtil.px2sp(textSize));
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setCompoundDrawablePadding(iconPadding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMinHeight(SystemUtil.dp2px(16));
        textView.setCompoundDrawablesRelative(null, null, icon, null);
        addView(textView, layoutParams);

        // Each tap toggles the popup, anchored directly below this view with no offset; taps
        // before the popup is created fall through the null check.
        setOnClickListener(new OnClickListenerWrapper(v -> {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(this, 0, 0);
                }
            }
        }));
    }

    private void initPopupWindow() {
        // 等待布局完成后再计算下拉窗口位置和尺寸
        post(() -> {
            SpinnerWindow window = new SpinnerWindow(context);
            recyclerView = window.getRecyclerView();
            recyclerView.setBackground(windowBackground);
            recyclerView.addItemDecoration(new RecyclerDividerDecoration(getContext(), R.drawable.item_divider_h));
            popupWindow = window;

            // The shade color fills the popup window's background, while the list itself draws
            // windowBackground.
            window.setBackgroundDrawable(new ColorDrawable(shadeColor));
            int[] ints = new int[2];
            getLocationOnScreen(ints);
            // Screen y of this view's bottom edge, which is where the drop-down anchored with zero
            // offset begins.
            int y = ints[1] + getHeight();
            // Height from the spinner's bottom edge to the bottom of the screen, net of the
            // navigation bar. Example: screen 2400, bottom edge y = 400, navigation bar 120 gives
            // 2400 - 400 - 120 = 1880.
            int maxHeight = SystemUtil.getRealScreenHeight(context) - y - SystemUtil.getNavigationBarHeight(context);
            // With showFull the window layout's height is set to maxHeight so it reaches down to
            // the navigation bar; otherwise the popup wraps its content, taking this view's width
            // when fitViewFull is set.
            if (showFull) {
                MarginLayoutParams params = (MarginLayoutParams) window.getLayout().getLayoutParams();
                if (params != null) {
                    params.height = maxHeight;
                }
            } else {
                if (fitViewFull) {
                    popupWindow.setWidth(getWidth());
                    popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                } else {
                    popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }

    /**
     * Does nothing before the popup exists; the item click listeners call it after updating the
     * selection.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Both icons receive the same size so the swap in setCheck keeps the label's layout steady.
     */
    private void setIconSize(int iconWidth, int iconHeight) {
        if (checkIcon != null) {
            checkIcon.setBounds(0, 0, iconWidth, iconHeight);
        }
        if (icon != null) {
            icon.setBounds(0, 0, iconWidth, iconHeight);
        }
    }

    /**
     * Setting selectIndex to -1 makes the next setCheckIndex with any enabled index, even the
     * previous one, count as a change and fire the callback.
     */
    public void reset() {
        selectIndex = -1;
        setCheck(false);
    }

    /**
     * true shows checkText with checkColor and checkIcon; false restores the default text,
     * textColor and icon. Values changed by setTextColor or setIcon reach the TextView only
     * through this method.
     */
    private void setCheck(boolean isCheck) {
        if (isCheck) {
            textView.setTextColor(checkColor);
            textView.setCompoundDrawablesRelative(null, null, checkIcon, null);
            textView.setText(checkText);
        } else {
            textView.setTextColor(textColor);
            textView.setText(text);
            textView.setCompoundDrawablesRelative(null, null, icon, null);
        }
    }

    /**
     * Unlike the constructor, this passes the value to TextView.setTextSize as given, which reads
     * it as sp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textView.setTextSize(textSize);
    }

    /**
     * Replaces the default label and writes it straight to the TextView, so a currently checked
     * label is overwritten until setCheck(true) runs again.
     */
    public void setText(CharSequence text) {
        this.text = text;
        this.textView.setText(text);
    }

    /**
     * Returns false for null data, an index outside 0 to size minus one, a null item or an item
     * whose isEnabled is false; for example, index 3 of a three-item list is rejected.
     */
    private boolean isEnabledItem(int position) {
        if (data != null && position >= 0 && position < data.size()) {
            SpinnerData spinnerData = data.get(position);
            return spinnerData != null && spinnerData.isEnabled();
        }
        return false;
    }

    /**
     * Disabled or out-of-range indices and the already selected index are ignored, so the callback
     * runs only on a real change.
     */
    public void setCheckIndex(int index) {
        if (!isEnabledItem(index)) {
            return;
        }
        if (selectIndex != index) {
            selectIndex = index;
            if (isFirst) {
                // Reads the label from data, whose item isEnabledItem has already checked.
                this.checkText = data.get(index).getText();
                setCheck(true);
            } else {
                // Without isFirst, item 0 stands for no choice: selecting it shows the default
                // text in the unchecked style, yet the callback still receives 0.
                if (index == 0) {
                    setCheck(false);
                } else {
                    this.checkText = data.get(index).getText();
                    setCheck(true);
                }
            }

            if (onItemClickCallBack != null) {
                onItemClickCallBack.accept(index);
            }
        }
    }

    /**
     * Sets this layout's gravity, which positions the single TextView; LEFT and RIGHT also center
     * it vertically.
     */
    public void setGravityModel(GravityModel gravityModel) {
        switch (gravityModel) {
            case LEFT:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            case CENTER:
                setGravity(Gravity.CENTER);
                break;
        }
    }

    public <T extends SpinnerData> void setAdapter(BaseAdapter<T, BaseViewHolder<?>> adapter, List<T> data) {
        this.data = data;
        // data is stored even when this returns early, so isEnabledItem still checks against it;
        // the adapter and click listener are not attached when adapter is null. Before the popup
        // is built, attaching is posted to run after initPopupWindow's post().
        if (adapter == null) {
            return;
        }
        if (recyclerView == null) {
            post(() -> setAdapter(adapter, data));
            return;
        }
        this.adapter = adapter;
        adapter.submitList(data);
        this.recyclerView.setAdapter(adapter);
        // Clicks on a caller-supplied adapter go straight to setCheckIndex, which performs the
        // enabled check, and then close the popup.
        adapter.setOnItemClickListener((a, itemView, index) -> {
            setCheckIndex(index);
            dismiss();
        });
    }

    public <T extends SpinnerData> void setData(List<T> data) {
        this.data = data;
        // Posted so that it runs after the constructor's posted popup setup has created
        // recyclerView.
        post(() -> {
            if (data != null && !data.isEmpty()) {
                // A non-empty list resets the selection to item 0 without firing the callback;
                // setCheck(isFirst) then shows the first item's label when isFirst is true, or the
                // default text otherwise. A null or empty list leaves the selection and label
                // unchanged.
                this.selectIndex = 0;
                SpinnerData firstData = data.get(0);
                if (firstData != null) {
                    checkText = firstData.getText();
                }
                setCheck(isFirst);
            }

            // Only the first call builds a SpinnerAdapter. Later calls submit the new list to the
            // existing adapter.
            if (this.adapter == null) {
                final SpinnerAdapter<T> spinnerAdapter = new SpinnerAdapter<>();
                spinnerAdapter.setTextColor(adapterTextColor);
                // Passes the current selection, which is 0 after a non-empty list, so the adapter
                // can mark that row.
                spinnerAdapter.setSelectIndex(this.selectIndex);
                spinnerAdapter.setSelectTextColor(adapterSelectTextColor);
                spinnerAdapter.setTextSize(SystemUtil.px2sp(adapterTextSize));
                spinnerAdapter.setOnItemClickListener((a, itemView, position) -> {
                    // Disabled rows are rejected here, before the adapter's highlighted row moves;
                    // setCheckIndex alone would not stop the highlight from changing.
                    if (!isEnabledItem(position)) {
                        return;
                    }
                    spinnerAdapter.setSelectIndex(position);
                    setCheckIndex(position);
                    dismiss();
                });
                spinnerAdapter.submitList(data);
                this.adapter = spinnerAdapter;
                recyclerView.setAdapter(spinnerAdapter);
            } else {
                // An adapter given through setAdapter may not be a SpinnerAdapter; in that case
                // only the list is resubmitted and no selection is passed to it.
                if (this.adapter instanceof SpinnerAdapter) {
                    ((SpinnerAdapter<?>) this.adapter).setSelectIndex(this.selectIndex);
                }
                ((BaseAdapter<T, BaseViewHolder<?>>) this.adapter).submitList(data);
            }
        });

    }

    /**
     * Null until setAdapter or setData has attached an adapter.
     */
    public BaseAdapter<? extends SpinnerData, BaseViewHolder<?>> getAdapter() {
        return adapter;
    }

    public List<? extends SpinnerData> getData() {
        return data;
    }

    /**
     * Only the fields change; the new drawables appear at the next setCheck call and keep whatever
     * bounds they already have.
     */
    public void setIcon(Drawable icon, Drawable checkIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
    }

    public void setOnItemClickCallBack(Consumer<Integer> onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    /**
     * As with setIcon, the colors reach the TextView only at the next setCheck call, and the
     * default icon keeps the tint it received in the constructor.
     */
    public void setTextColor(int textColor, int checkTextColor) {
        this.checkColor = checkTextColor;
        this.textColor = textColor;
    }
}
