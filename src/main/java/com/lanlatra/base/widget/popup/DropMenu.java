/*
 * Builds a popup menu of SheetItem rows with a triangle pointer that sits above or below an anchor
 * view. The Builder collects sizes, colors, items and a click listener. The DropMenu constructor
 * reads them to build the container layout, a RecyclerView and the PopupWindow, and precomputes
 * text width and total height from the list. show picks downward or upward placement from the
 * space below the anchor, then posts updateViewPosition, which sets the horizontal margins of the
 * content and pointer. Row width is computed while rows are bound, from the longest text plus
 * padding and an optional icon.
 */
package com.lanlatra.base.widget.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.SheetItem;
import com.lanlatra.base.databinding.ItemMenuBinding;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;
import com.lanlatra.base.widget.recycler.RecyclerDividerDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class DropMenu {

  /**
   * Kept after construction. Rows are bound from its current values, so Builder setters called
   * after builder() change row text, colors and padding but not the precomputed sizes.
   */
  private final Builder builder;
  private View parentView;
  private PopupWindow popupWindow;
  private DropPopMenuAdapter menuAdapter;
  private DropMenuLayout dropMenuLayout;
  private LinearLayout contentLayout;
  private PopupWindow.OnDismissListener mOnDismissListener;
  private TriangleIndicatorView upIndicatorView;
  private TriangleIndicatorView downIndicatorView;
  /**
   * True when the menu opens above the anchor; reset on every show and passed to the layout when
   * the pointer is placed.
   */
  private boolean isShowAtUp = false;
  private int screenWidth;
  private int screenHeight;
  private List<SheetItem> menuItems;
  /**
   * Set only in onBindItem, so it stays 0 until at least one row has been bound.
   */
  private int itemWidth;//最大item 宽度
  private int maxTextWidth;
  private int totalHeight;//总高度

  /**
   * If the builder is null or its weak context is gone, nothing is built and popupWindow stays
   * null, which makes show a no-op.
   */
  private DropMenu(Builder builder) {
    this.builder = builder;
    if (builder == null) return;
    if (builder.context.get() == null) return;
    screenWidth = SystemUtil.getScreenWidth();
    screenHeight = SystemUtil.getScreenHeight();

    dropMenuLayout = new DropMenuLayout(builder.context.get());
    dropMenuLayout.setRadius(builder.radius);
    dropMenuLayout.setBackgroundColor(builder.backgroundColor);

    upIndicatorView = dropMenuLayout.getUpIndicatorView();
    upIndicatorView.setSize(builder.indicatorWidth, builder.indicatorHeight);
    downIndicatorView = dropMenuLayout.getDownIndicatorView();
    downIndicatorView.setSize(builder.indicatorWidth, builder.indicatorHeight);

    contentLayout = dropMenuLayout.getContentLayout();

    menuAdapter = new DropPopMenuAdapter();
    RecyclerView mRecyclerView = new RecyclerView(builder.context.get());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(builder.context.get()));
    mRecyclerView.setAdapter(menuAdapter);

    menuAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (builder.onItemClickListener != null) {
        builder.onItemClickListener.onItemClick(adapter, view, position);
      }

      if (popupWindow != null) {
        popupWindow.dismiss();
      }
    });

    mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    // A divider height of 0 or less adds no divider decoration at all.
    if (builder.dividerHeight > 0) {
      RecyclerDividerDecoration itemDecoration = new RecyclerDividerDecoration(builder.context.get());
      itemDecoration.setDividerHeight(builder.dividerHeight);
      itemDecoration.setColor(builder.dividerColor);
      mRecyclerView.addItemDecoration(itemDecoration);
    }

    contentLayout.addView(mRecyclerView);
    // 每个Item尺寸
    setMenuList(builder.list);

    // 创建PopupWindow
    create();
  }

  /**
   * 构建UI
   */
  private void create() {

    // 通过布局容器创建即可
    popupWindow = new PopupWindow(dropMenuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setFocusable(true);
    // 设置PopupWindow的背景
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    // 设置PopupWindow消失监听
    popupWindow.setOnDismissListener(new PopOnDismissListener());

    // Any touch that reaches the container itself dismisses the menu and is consumed.
    dropMenuLayout.setOnTouchListener((v, event) -> {
      popupWindow.dismiss();
      return true;
    });


  }

  /**
   * 数据填充
   */
  public void setMenuList(List<SheetItem> list) {
    // menuItems is this menu's own list, cleared and refilled, so later adds or removals on the
    // caller's list do not reach it; a null list leaves it empty.
    if (menuItems != null) {
      menuItems.clear();
    } else {
      menuItems = new ArrayList<>();
    }
    if (list != null) {
      menuItems.addAll(list);
    }

    // Both sizes are recomputed before submitting. For example, three items with itemHeight 138 px
    // give totalHeight 414.
    checkWidth();//最大宽度尺寸
    checkHeight();//总高度 = 子项个数 * 每个子项高度

    menuAdapter.submitList(menuItems);
  }


  /**
   * Picks the text with the most characters rather than the widest measured one, and measures only
   * that text at the builder's sp size. An empty list measures the empty string.
   */
  private void checkWidth() {
    int listSize = getListSize(menuItems);

    String maxText = "";
    for (int i = 0; i < listSize; i++) {
      String text = menuItems.get(i).getText();
      if (text.length() > maxText.length()) {
        maxText = text;
      }
    }
    maxTextWidth = (int) getTextWidth(maxText, builder.textSize);
  }

  /**
   * 总高度 = 子项个数 * 高度
   */
  private void checkHeight() {
    int listSize = getListSize(menuItems);
    totalHeight = listSize * builder.itemHeight;
  }

  /**
   * Returns without effect when the view is null, after release, or when construction was skipped.
   */
  public void show(View view) {
    if (view == null) return;
    if (popupWindow == null) return;
    if (dropMenuLayout == null) return;

    parentView = view;
    //获取焦点
    dropMenuLayout.requestFocus();
    isShowAtUp = false;
    // 获取控件高度
    int ivHeight = view.getHeight();

    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int y = location[1]; // 获取起始的y坐标 相对于屏幕

    // 菜单所需的高度
    int anchorHeight = totalHeight + builder.indicatorHeight;

    // 计算高度是否足够
    if (screenHeight - y - ivHeight < anchorHeight) { // 利用屏幕高度-下面的高度 = 可用高度
      // 向上展开
      isShowAtUp = true;
    }

    // Example: with screenHeight 2000 and an anchor whose top is at 1700 and that is 100 tall, 200
    // px remain below. A 414 px menu plus a 24 px pointer needs 438, so it opens upward. The
    // offset screenHeight - y, here 300, puts the popup's bottom edge at the anchor's top.
    if (isShowAtUp) {
      popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, screenHeight - y);
    } else {
      popupWindow.showAsDropDown(view, 0, 0);
    }

    // Horizontal placement runs later from the view's message queue rather than immediately.
    updateView();
  }

  /**
   * 避免气泡无法在合适的位置
   */
  private void updateView() {
    // TimerTask serves only as a Runnable here; no Timer schedules it, and post runs it on the
    // view's thread.
    dropMenuLayout.post(new TimerTask() {
      @Override
      public void run() {
        updateViewPosition(parentView);
      }
    });

  }

  /**
   * 更新位置
   * 最后得到的就是最外层布局的leftMargin
   * 箭头靠右跟靠左的情况
   */
  private void updateViewPosition(View parentView) {
    // The popup is full width, so the menu is placed through leftMargin on the content and on the
    // pointer. Which side of the anchor has more free space decides the case.
    int ivWidth = parentView.getMeasuredWidth();
    int[] location = new int[2];
    parentView.getLocationOnScreen(location);
    int x = location[0]; // 获取起始的x坐标

    int centerX = x + (ivWidth / 2);
    // 计算右边剩余空间
    int rightSpace = screenWidth - x - ivWidth;

    final int halfItemWidth = itemWidth / 2;
    final int halfIndicatorWidth = builder.indicatorWidth / 2;

    LinearLayout.LayoutParams arrowLayout = (LinearLayout.LayoutParams) upIndicatorView.getLayoutParams();
    LinearLayout.LayoutParams contentLayout = (LinearLayout.LayoutParams) this.contentLayout.getLayoutParams();
    contentLayout.width = itemWidth;

    // Anchor nearer the left edge: the content is centered on the anchor when half the row width
    // fits left of x; otherwise it is pinned at marginScreen.
    if (x < rightSpace) {
      // 计算箭头左边距
      arrowLayout.leftMargin = centerX - halfIndicatorWidth;

      if (x >= halfItemWidth) {
        // x坐标大于等于 布局的长度的1/2
        contentLayout.leftMargin = centerX - halfItemWidth;
      } else {
        contentLayout.leftMargin = builder.marginScreen;
        // 如果x坐标 小于1/2宽度 再判断是否需要向右边再次偏移
        // 向右或者向左偏移要看具体的情况
        if (arrowLayout.rightMargin > (contentLayout.rightMargin - builder.indicatorMargin)) {
          if (itemWidth <= screenWidth / 2) {
            int expectViewX = arrowLayout.leftMargin - builder.indicatorMargin;
            if (expectViewX >= builder.marginScreen) {
              contentLayout.leftMargin = expectViewX;
            }
          }
        }
      }
    } else if (x > rightSpace) {
      // 计算箭头左边距
      arrowLayout.leftMargin = centerX - halfIndicatorWidth;
      // Anchor nearer the right edge. Example: screenWidth 1080, with the anchor at x 900 and 120
      // wide, gives centerX 960 and rightSpace 60. With itemWidth 300 and marginScreen 24, the
      // content starts at 756. A 48 px pointer gets margin 936, which already clears 756 plus
      // indicatorMargin, so the content stays.
      if (rightSpace >= halfItemWidth) {
        contentLayout.leftMargin = centerX - halfItemWidth;
      } else {
        //计算边界
        contentLayout.leftMargin = screenWidth - (halfItemWidth * 2) - builder.marginScreen;
        //计算右边 是否可以展示在箭头后面
        if (arrowLayout.leftMargin < contentLayout.leftMargin + builder.indicatorMargin) {
          //更改leftMargin
          contentLayout.leftMargin = arrowLayout.leftMargin - builder.indicatorMargin;
        }
      }

    } else {
      // 直接居中显示
      arrowLayout.leftMargin = centerX - halfIndicatorWidth;
      // Equal space on both sides: content and pointer are both centered on the anchor.
      contentLayout.leftMargin = centerX - halfItemWidth;
    }

    //如果箭头距离左边小于一个间距，使用间距给与
    if (arrowLayout.leftMargin <= 0) {
      // Only the pointer is clamped, after the content margins are fixed. The left case uses
      // marginScreen plus indicatorMargin; the right case subtracts the pointer width and both
      // margins from screenWidth.
      arrowLayout.leftMargin = builder.marginScreen + builder.indicatorMargin;

    } else if (arrowLayout.leftMargin + (halfIndicatorWidth * 2) >= screenWidth) {// 右边界
      arrowLayout.leftMargin = screenWidth - (halfIndicatorWidth * 2) - builder.marginScreen - builder.indicatorMargin;
    }

    // Both pointer views get the same params object, so they always share one leftMargin; only the
    // up flag differs between directions.
    dropMenuLayout.setIsUp(this.isShowAtUp);
    upIndicatorView.setLayoutParams(arrowLayout);
    downIndicatorView.setLayoutParams(arrowLayout);
    this.contentLayout.setLayoutParams(contentLayout);
  }

  public SheetItem getItem(int position) {
    // Returns null when no list exists or when position is at or past its end.
    if (menuItems != null && position < menuItems.size()) {
      return menuItems.get(position);
    }
    return null;
  }

  /**
   * DropMenu reads these fields when it is constructed and, through the kept reference, each time
   * a row is bound.
   */
  public static class Builder {
    private final WeakReference<Context> context;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<SheetItem> list;
    private int textSize;// 单位 sp
    private int textColor;
    private int backgroundColor;
    private int indicatorWidth;//三角 width
    private int indicatorHeight;//三角 height
    private int itemHeight; //单个item 高度
    private int radius;//圆角尺寸
    private int dividerHeight;//间隔线高度
    private int dividerColor;
    private int marginScreen;//距离屏幕边缘尺寸
    private int indicatorMargin; //三角距离 content 间隔
    private boolean showIcon;//是否加载icon
    private int iconWidth;
    private int iconHeight;
    private int iconMargin;//文字icon之间间隔
    private int itemPadding; //每个子项左右内边距

    public Builder(Context context) {
      // Held weakly. If the context is collected before builder() runs, the DropMenu is left
      // unbuilt.
      this.context = new WeakReference<>(context);
      iconMargin = SystemUtil.dp2px(4);
      textSize = 16;
      itemPadding = SystemUtil.dp2px(12);
      textColor = Color.parseColor("#ffffff");// 默认颜色
      radius = SystemUtil.dp2px(6);//边缘圆角尺寸
      indicatorWidth = SystemUtil.dp2px(16);
      // Derived values are copied once here, so later changes to width, radius or text color do
      // not update indicatorHeight, indicatorMargin or dividerColor.
      indicatorHeight = indicatorWidth / 2;
      indicatorMargin = radius;
      iconWidth = SystemUtil.dp2px(20);//默认icon 尺寸20dp
      iconHeight = SystemUtil.dp2px(20);
      dividerHeight = SystemUtil.dp2px(1);
      dividerColor = textColor;
      backgroundColor = ContextCompat.getColor(context, R.color.menuBgColor);
      itemHeight = SystemUtil.dp2px(46); //item 高度
      marginScreen = SystemUtil.dp2px(8);//距离左右边缘尺寸

    }

    /**
     * Each call builds a new, independent DropMenu from the current settings.
     */
    public DropMenu builder() {
      return new DropMenu(this);
    }

    public Builder setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
      return this;
    }

    public Builder setDividerColor(int dividerColor) {
      this.dividerColor = dividerColor;
      return this;
    }

    public Builder setDividerHeight(int dividerHeight) {
      this.dividerHeight = dividerHeight;
      return this;
    }

    public Builder setIconHeight(int iconHeight) {
      this.iconHeight = iconHeight;
      return this;
    }

    public Builder setIconMargin(int iconMargin) {
      this.iconMargin = iconMargin;
      return this;
    }

    public Builder setIconWidth(int iconWidth) {
      this.iconWidth = iconWidth;
      return this;
    }

    public Builder setIndicatorHeight(int indicatorHeight) {
      this.indicatorHeight = indicatorHeight;
      return this;
    }

    public Builder setIndicatorMargin(int indicatorMargin) {
      this.indicatorMargin = indicatorMargin;
      return this;
    }

    public Builder setIndicatorWidth(int indicatorWidth) {
      this.indicatorWidth = indicatorWidth;
      return this;
    }


    public Builder setItemHeight(int itemHeight) {
      this.itemHeight = itemHeight;
      return this;
    }

    public Builder setItemPadding(int itemPadding) {
      this.itemPadding = itemPadding;
      return this;
    }

    public Builder setList(List<SheetItem> list) {
      this.list = list;
      return this;
    }

    public Builder setMarginScreen(int marginScreen) {
      this.marginScreen = marginScreen;
      return this;
    }

    public Builder setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
      return this;
    }

    public Builder setRadius(int radius) {
      this.radius = radius;
      return this;
    }

    public Builder setShowIcon(boolean showIcon) {
      this.showIcon = showIcon;
      return this;
    }

    public Builder setTextColor(int textColor) {
      this.textColor = textColor;
      return this;
    }

    public Builder setTextSize(int textSize) {
      this.textSize = textSize;
      return this;
    }
  }

  /**
   * Reads mOnDismissListener at dismiss time, so setOnDismissListener works before or after show.
   */
  private class PopOnDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
      if (mOnDismissListener != null) {
        mOnDismissListener.onDismiss();
      }
    }

  }

  public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
    mOnDismissListener = onDismissListener;
  }

  /**
   * Drops the view references without dismissing; afterwards show returns early.
   */
  public void release() {
    dropMenuLayout = null;
    upIndicatorView = null;
    downIndicatorView = null;
    popupWindow = null;
  }

  private class DropPopMenuAdapter extends BaseAdapter<SheetItem, BaseViewHolder> {

    @Override
    protected BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
      return new BaseViewHolder<ItemMenuBinding>(R.layout.item_menu, parent);
    }

    @Override
    protected void onBindItem(BaseViewHolder viewHolder, @Nullable SheetItem item, int position) {
      if (builder == null) return;
      ItemMenuBinding binding = (ItemMenuBinding) viewHolder.getBinding();
      ViewGroup.LayoutParams layoutParams = binding.itemMenuText.getLayoutParams();

      if (item != null) {
        binding.itemMenuText.setText(item.getText());
        binding.itemMenuText.setTextColor(builder.textColor);
        binding.itemMenuText.setTextSize(builder.textSize);

        // Each bound row recomputes the shared itemWidth from maxTextWidth rather than its own
        // text, so all rows get one width. Example: 120 px of text and 36 px of padding give 192;
        // adding a 60 px icon and a 12 px gap gives 264.
        itemWidth = maxTextWidth + builder.itemPadding * 2;

        //是否展示icon
        if (builder.showIcon) {
          itemWidth += builder.iconWidth + builder.iconMargin;

          binding.itemMenuText.setStartDrawableSize(builder.iconWidth, builder.iconHeight);

          // An icon id of 0 sets no drawable.
          if (item.getIcon() != 0) {
            binding.itemMenuText.setStartDrawable(ContextCompat.getDrawable(builder.context.get(), item.getIcon()));
          }
          //是否文字颜色tint

          if (item.isIconIsTextColor()) {
            // The tint uses the item's own text color, not the builder's textColor.
            binding.itemMenuText.setCompoundDrawableTintList(ColorStateList.valueOf(item.getTextColor()));
          }

          binding.itemMenuText.setCompoundDrawablePadding(builder.iconMargin);

        }

        // 设置高度宽度 顺便设置textView边距尺寸
        if (layoutParams == null) {
          layoutParams = new ViewGroup.LayoutParams(itemWidth, builder.itemHeight);
        } else {
          layoutParams.height = builder.itemHeight;
          layoutParams.width = itemWidth;
        }
        binding.itemMenuText.setLayoutParams(layoutParams);
        //重新设置padding
        binding.itemMenuText.setPadding(builder.itemPadding, 0, builder.itemPadding, 0);
      }
    }
  }

  /*
   * 计算字符串的宽度
   */
  private float getTextWidth(String text, int textSize) {
    // Measures with a fresh Paint at the sp size converted to pixels.
    Paint paint = new Paint();
    paint.setTextSize(SystemUtil.sp2px(textSize));
    return paint.measureText(text);
  }

  /**
   * 获取List长度
   */
  private int getListSize(List<?> list) {
    // Treats a null list as empty.
    if (list == null) return 0;
    return list.size();
  }
}
