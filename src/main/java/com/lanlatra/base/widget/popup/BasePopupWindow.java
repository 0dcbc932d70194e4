/*
 * Base for data-binding popups: a constructor inflates the subclass layout, binds it, applies
 * shared window settings, then hands the view to initView. Showing through showAtLocation fires
 * the show callback, adds navigation bar padding to the bottom once, and dims the host Activity
 * window by setting its alpha. Dismissal fires the hide callback and restores alpha to 1. When the
 * context is a LifecycleOwner the popup observes it; after onDestroy, showPopupWindow does nothing
 * and the context is dropped.
 */
package com.lanlatra.base.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanlatra.base.util.SystemUtil;

public abstract class BasePopupWindow<BD extends ViewDataBinding> extends PopupWindow implements DefaultLifecycleObserver {
  public float alpha = 0.4f;
  private boolean isAlpha = true;     //是否开启窗口透明度
  private boolean isDisposeHeight = true; //是否处理高度
  protected Context context;
  private OnShowCallBack onShowCallBack;
  /**
   * Cleared after the first BOTTOM show, so the navigation bar padding is added once rather than
   * on every show.
   */
  private boolean isFirst = true;
  private boolean isDestroy = false;
  protected BD binding;

  public BasePopupWindow(Context context) {
    this(context, null);
  }

  public BasePopupWindow(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.popupWindowStyle);
  }

  public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * getContentViewId and initView run inside this constructor, before any subclass field
   * initializer or constructor body, so overrides must not depend on subclass state.
   */
  public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View contentView = inflater.inflate(getContentViewId(), null);

    init(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Only this constructor registers a lifecycle observer, so popups built from a View never set
    // isDestroy.
    if (context instanceof LifecycleOwner) {
      LifecycleOwner ownerContext = (LifecycleOwner) context;
      if (binding != null) {
        binding.setLifecycleOwner(ownerContext);
      }
      ownerContext.getLifecycle().addObserver(this);
    }
  }

  public BasePopupWindow(View view) {
    this(view, 0, 0);
  }

  public BasePopupWindow(View contentView, int width, int height) {
    this(contentView, width, height, false);
  }

  public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
    super(contentView, width, height, focusable);
    this.context = contentView.getContext();
    init(contentView, width, height);
  }

  private void init(View contentView, int width, int height) {
    // Assigned before initView so subclasses can read binding there; this class null-checks it
    // wherever it uses it.
    binding = DataBindingUtil.bind(contentView);
    setContentView(contentView);
    setWidth(width);
    setHeight(height);
    // Minimum height is a third of the real screen height, e.g. 800 px on a 2400 px screen.
    contentView.setMinimumHeight(SystemUtil.getRealScreenHeight(context) / 3);
    setBackgroundDrawable(new ColorDrawable(0));
    setTouchable(true);
    setFocusable(true);
    setOutsideTouchable(true);
    // 不拦截触摸事件
    setTouchInterceptor((v, event) -> false);
    // With clipping off, showAtLocation adds navigation bar padding so the content can extend
    // under the bar.
    setClippingEnabled(false);

    //透明度设置
    this.setOnDismissListener(() -> {
      onDismissListener();//赋值监听
      showWindowAlpha(1f);
    });

    setAnimationStyle(com.lanlatra.base.R.style.PopupAnimation); //设置动画
    initView(contentView);
  }

  //监听gone
  protected void onDismissListener() {
    if (null != onShowCallBack) {
      onShowCallBack.onShowCallBack(false);
    }
  }

  //监听显示
  public void onShowListener() {
    if (null != onShowCallBack) {
      onShowCallBack.onShowCallBack(true);
    }
  }

  public abstract int getContentViewId();

  public abstract void initView(View view);

  public void showPopupWindow(View parent) {
    showPopupWindow(parent, Gravity.BOTTOM);
  }

  public void showPopupWindow(View parent, int gravity) {
    showPopupWindow(parent, gravity, 0, 0);
  }

  public void showPopupWindow(View parent, int gravity, int x, int y) {
    if(isDestroy) return;
    
    showAtLocation(parent, gravity, x, y);
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {

    //显示监听
    onShowListener();

    if (!isClippingEnabled()) {//为了拉到沉浸式
      // isFirst stays true for other gravities, so a later BOTTOM show still pads. Example: 16 px
      // padding plus a 126 px bar gives 142 px.
      if (gravity == Gravity.BOTTOM && isFirst) {
        isFirst = false;
        //重新设置padding
        View contentView = getContentView();
        int paddingBottom = contentView.getPaddingBottom();
        int navigationBarHeight = SystemUtil.getNavigationBarHeight(context);
        if (navigationBarHeight != 0) {  //存在导航栏高度
          paddingBottom = paddingBottom + navigationBarHeight;
        }
        contentView.setPadding(contentView.getPaddingStart(), contentView.getPaddingTop(), contentView.getPaddingEnd(), paddingBottom);
      }
    }


    showWindowAlpha(alpha);
    super.showAtLocation(parent, gravity, x, y);
  }

  /**
   * Sets alpha on the whole host window and adds FLAG_DIM_BEHIND. Requires the context to be an
   * Activity while dimming is on, and does nothing once onDestroy has nulled the context.
   */
  public void showWindowAlpha(float alpha) {
    if (null != context && isAlpha) {
      Activity attachActivity = (Activity) context;
      Window window = attachActivity.getWindow();
      if (null != window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
      }
    }
  }

  /**
   * Fits the popup between the anchor's bottom and the navigation bar. On a 2400 px screen, an
   * anchor at y 200 that is 100 px tall with a 120 px bar gives height 1980. This path neither
   * fires the show callback nor dims the window.
   */
  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    //添加导航栏高度 以及 处理真实高度
    if (null != anchor && isDisposeHeight) {
      int[] local = new int[2];
      anchor.getLocationOnScreen(local);
      int y = local[1];
      int height = SystemUtil.getRealScreenHeight(context) - (y + anchor.getHeight() + SystemUtil.getNavigationBarHeight(context));
      setHeight(height);
    }

    super.showAsDropDown(anchor, xoff, yoff, gravity);
  }

  public interface OnShowCallBack {
    void onShowCallBack(boolean isShow);
  }

  public void isAlpha(boolean alpha) {
    isAlpha = alpha;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  //是否处理高度
  public void setDisposeHeight(boolean disposeHeight) {
    isDisposeHeight = disposeHeight;
  }

  public void setOnShowCallBack(OnShowCallBack onShowCallBack) {
    this.onShowCallBack = onShowCallBack;
  }

  /**
   * Unbinds and drops the context so the Activity is no longer referenced; later showPopupWindow
   * calls return early.
   */
  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    isDestroy = true;
    if (binding != null) {
      binding.unbind();
    }
    context = null;
    DefaultLifecycleObserver.super.onDestroy(owner);
  }
}
