/*
 * Builds a customised Material Snackbar from a chained settings object. Callers fill
 * SnackBarConfig through its setters and pass it to createSnackBar. They get back an unshown
 * Snackbar whose view, message TextView and action Button have been restyled. In most int
 * settings, zero means keep the library default. The action click handler calls the configured
 * listener and then, if asked, dismisses the same Snackbar.
 */
package com.lanlatra.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Describe: SnackBar工具类
 */
public class SnackBarHelper {

  private SnackBarHelper() {
  }

  //---------------------------------------------------------------------------------- Other Method start
  public static Snackbar createSnackBar(SnackBarConfig config) {
    // A null config yields null. Otherwise the Snackbar is built but never shown here, so the
    // caller must call show() on the result.
    if (config == null) {
      return null;
    }
    // config.view must be set: Snackbar.make looks up from it for a parent to attach to, and its
    // context is reused below to load the text icon. Every Snackbar built here fades instead of
    // sliding.
    Snackbar snackbar = Snackbar.make(config.view, config.text, config.duration)
      .setAnimationMode(Snackbar.ANIMATION_MODE_FADE);

    // 设置布局
    View snackbarView = snackbar.getView();
    // 默认触摸事件,内容空点击也可以使其消失,需要强制将其拦截,消费事件
    snackbarView.setOnClickListener(clickView -> {
    });
    // 去除内边距
    snackbarView.setPadding(0, 0, 0, 0);
    Context viewContext = config.view.getContext();
    // 设置阴影
    snackbarView.setElevation(4);
    // 调整位置
    ViewGroup.MarginLayoutParams snackLayoutParams = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();
    // 默认状态左右没有边距,设置布局居中
    snackLayoutParams.leftMargin = snackLayoutParams.rightMargin = SystemUtil.dp2px(config.margin);
    // 参数是距离底部的位置
    if (config.isShowTop) {
      // 距离顶部是距离底部的反向(负反漂移)
      snackLayoutParams.bottomMargin = SystemUtil.getScreenHeight() - config.topOffset;
    } else {
      // Top placement works through the bottom margin alone. On a 2000 px screen with topOffset
      // 200 the margin becomes 1800, so the lower edge sits about 200 px from the top. Both
      // offsets are raw pixels, unlike the dp-converted side margins.
      snackLayoutParams.bottomMargin = config.bottomOffset;
    }
    // A height of 0 keeps the wrap-content height; any other value is applied as pixels.
    if (config.height != 0) {
      // 高度默认较小,是自身的内容填充
      snackLayoutParams.height = config.height;
    }
    // The params object was edited in place and must be set back for the new margins and height to
    // trigger a layout.
    snackbarView.setLayoutParams(snackLayoutParams);
    // Here and below, a zero setting skips the call and leaves the library default in place, so a
    // colour of 0 cannot be requested.
    if (config.background != 0) {
      snackbarView.setBackgroundResource(config.background);
    }

    // 设置文本样式
    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
    // TextView.setTextSize(float) reads the value as sp, so the default 14 means 14sp.
    textView.setTextSize(config.textSize);
    textView.setGravity(Gravity.CENTER_VERTICAL);
    // Only the icon padding goes through dp2px; the icon size below is used as pixels.
    textView.setCompoundDrawablePadding(SystemUtil.dp2px(config.textIconPadding));
    // 使用view的context获取drawable,再自行设置大小
    Drawable drawable = config.textIcon != 0 ? ContextCompat.getDrawable(viewContext, config.textIcon) : null;
    // setCompoundDrawables, unlike its IntrinsicBounds variant, draws with the drawable's own
    // bounds, so they are set here. The default size 24 gives a 24x24 pixel icon.
    if (drawable != null) {
      drawable.setBounds(0, 0, config.textIconSize, config.textIconSize);
    }
    textView.setCompoundDrawables(drawable, null, null, null);

    LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
    textView.setLayoutParams(textLayoutParams);
    if (config.textColor != 0) {
      textView.setTextColor(config.textColor);
    }


    // 设置右侧按钮样式
    if (!TextUtils.isEmpty(config.action)) {
      // Without action text the built-in action button is left untouched.
      Button actionView = snackbarView.findViewById(R.id.snackbar_action);
      LinearLayout.LayoutParams actionLayoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
      // start top end bottom
      actionLayoutParams.setMargins(config.actionMarginStart, config.actionMarginTop, config.actionMarginEnd, config.actionMarginBottom);
      actionView.setLayoutParams(actionLayoutParams);
      // Made visible explicitly because the text is set on the button directly rather than through
      // Snackbar.setAction, which would otherwise show it.
      actionView.setVisibility(View.VISIBLE);
      actionView.setText(config.action);
      if (config.actionBackground != 0) {
        actionView.setBackgroundResource(config.actionBackground);
      }
      if (config.actionTextColor != 0) {
        actionView.setTextColor(config.actionTextColor);
      }
      // A non-zero size is read as sp, like the message size.
      if (config.actionTextSize != 0) {
        actionView.setTextSize(config.actionTextSize);
      }
      // This listener replaces any handler already on the button. The configured listener runs
      // first, and the bar is dismissed only if isClickDismiss was set, so by default a tap leaves
      // it showing.
      actionView.setOnClickListener(clickView -> {
        if (config.actionListener != null) {
          config.actionListener.onClick(clickView);
        }
        if (config.isClickDismiss) {
          snackbar.dismiss();
        }
      });

    }

    return snackbar;
  }
  //---------------------------------------------------------------------------------- Other Method end

  //---------------------------------------------------------------------------------- Inner Class start
  public static class SnackBarConfig {
    private View view;
    /**
     * Passed straight to Snackbar.make, so it takes the LENGTH_ constants or a time in
     * milliseconds.
     */
    private int duration = Snackbar.LENGTH_LONG;
    //View文本
    private CharSequence text;
    //View按钮
    private CharSequence action;
    private int actionTextColor;
    //标题字号
    private int textSize = 14;
    //文字左侧图片
    private int textIcon;
    //小图标的边距
    private int textIconPadding = 10;
    //小图标的大小
    private int textIconSize = 24;
    //标题颜色
    private int textColor;
    //按钮背景图
    private int actionBackground;
    //按钮外侧边距
    private int actionMarginStart, actionMarginEnd, actionMarginTop, actionMarginBottom;
    private int actionTextSize;
    //设置SnackBar的背景
    private int background;
    //从顶部添加offset
    private int topOffset;
    //从底部向上的offset距离
    private int bottomOffset;
    /**
     * When true, topOffset is used and bottomOffset ignored; when false, the reverse.
     */
    private boolean isShowTop;
    //设置按钮点击事件后是否隐藏
    private boolean isClickDismiss;
    /**
     * Optional; runs before any dismissal on an action tap.
     */
    private View.OnClickListener actionListener;
    //设置margin,单位dp
    private int margin;
    //自定义高度,默认是内容自适应
    private int height;

    /**
     * Every setter stores its value as given and returns this for chaining. None validates, and
     * units are applied only when createSnackBar reads the fields.
     */
    public SnackBarConfig setAction(CharSequence action) {
      this.action = action;
      return this;
    }

    public SnackBarConfig setActionBackground(@DrawableRes int actionBackground) {
      this.actionBackground = actionBackground;
      return this;
    }

    public SnackBarConfig setActionListener(View.OnClickListener actionListener) {
      this.actionListener = actionListener;
      return this;
    }

    public SnackBarConfig setActionMarginBottom(int actionMarginBottom) {
      this.actionMarginBottom = actionMarginBottom;
      return this;
    }

    public SnackBarConfig setActionMarginEnd(int actionMarginEnd) {
      this.actionMarginEnd = actionMarginEnd;
      return this;
    }

    public SnackBarConfig setActionMarginStart(int actionMarginStart) {
      this.actionMarginStart = actionMarginStart;
      return this;
    }

    public SnackBarConfig setActionMarginTop(int actionMarginTop) {
      this.actionMarginTop = actionMarginTop;
      return this;
    }

    public SnackBarConfig setActionTextColor(@ColorInt int actionTextColor) {
      this.actionTextColor = actionTextColor;
      return this;
    }

    public SnackBarConfig setActionTextSize(int actionTextSize) {
      this.actionTextSize = actionTextSize;
      return this;
    }

    public SnackBarConfig setBackground(@DrawableRes int background) {
      this.background = background;
      return this;
    }

    public SnackBarConfig setBottomOffset(int bottomOffset) {
      this.bottomOffset = bottomOffset;
      return this;
    }

    public SnackBarConfig setClickDismiss(boolean clickDismiss) {
      isClickDismiss = clickDismiss;
      return this;
    }

    public SnackBarConfig setDuration(int duration) {
      this.duration = duration;
      return this;
    }

    public SnackBarConfig setHeight(int height) {
      this.height = height;
      return this;
    }

    public SnackBarConfig setMargin(int margin) {
      this.margin = margin;
      return this;
    }

    public SnackBarConfig setShowTop(boolean showTop) {
      isShowTop = showTop;
      return this;
    }

    public SnackBarConfig setText(CharSequence text) {
      this.text = text;
      return this;
    }

    public SnackBarConfig setTextColor(@ColorInt int textColor) {
      this.textColor = textColor;
      return this;
    }

    public SnackBarConfig setTextIcon(@DrawableRes int textIcon) {
      this.textIcon = textIcon;
      return this;
    }

    public SnackBarConfig setTextIconPadding(int textIconPadding) {
      this.textIconPadding = textIconPadding;
      return this;
    }

    public SnackBarConfig setTextIconSize(int textIconSize) {
      this.textIconSize = textIconSize;
      return this;
    }

    public SnackBarConfig setTextSize(int textSize) {
      this.textSize = textSize;
      return this;
    }

    public SnackBarConfig setTopOffset(int topOffset) {
      this.topOffset = topOffset;
      return this;
    }

    public SnackBarConfig setView(View view) {
      this.view = view;
      return this;
    }
  }
  //---------------------------------------------------------------------------------- Inner Class end
}
