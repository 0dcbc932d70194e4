/*
 * Static helpers for Android views: visibility toggling, measure-spec sizing, screen-space hit
 * testing, text colour and rounded clipping, smooth scrolling to a child or tab, and RecyclerView
 * scroll tracking and gallery behaviour. Apart from the direction constants, the methods share no
 * state. Methods that install listeners keep their state inside each anonymous listener, so every
 * call gets its own copy. The scroll-edge listener reports directions with LEFT/RIGHT/TOP/BOTTOM.
 * recyclerViewGallery calls recyclerViewOnScrolled on every scroll to rescale its items.
 */
package com.lanlatra.base.util;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.RectF;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanlatra.base.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * View相关操作
 */
public class ViewUtil {

    /**
     * Direction codes reported by listenerRecyclerViwScrollBottom. LEFT and RIGHT are -1 and 1
     * because they are passed straight to canScrollHorizontally, which only looks at the sign.
     */
    public static int LEFT = -1;
    public static int RIGHT = 1;
    public static int BOTTOM = -2;
    public static int TOP = 2;

    /**
     * A null isShow is treated like false, so the view becomes GONE. INVISIBLE is never used, so a
     * hidden view also gives up its layout space.
     */
    public static void setVisibility(View view, Boolean isShow) {
        if (view == null) return;
        if (isShow == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resolves a measured size from a parent's spec. The content size is at least the padding.
     * Example: AT_MOST 300 with paddings 40 and content 120 gives 120; content 500 is capped to
     * 300. UNSPECIFIED (the default branch) returns max(40, 500) = 500 uncapped.
     */
    public static int chooseSize(int measureSpec, int paddings, int contentSize) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case View.MeasureSpec.EXACTLY:
                return specSize;
            case View.MeasureSpec.AT_MOST:
                return Math.min(specSize, Math.max(paddings, contentSize));
            default:
                return Math.max(paddings, contentSize);
        }
    }

    /**
     * Returns {x, y} of the view's top-left corner in screen coordinates, read when the method is
     * called.
     */
    public static int[] getViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;

    }

    /**
     * Builds the rectangle from the screen position plus the current width and height, so a view
     * that has not been laid out yet yields a zero-size rectangle.
     */
    public static RectF getViewScreenRectF(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static boolean isInViewRange(View view, MotionEvent ev) {
        // Raw coordinates are screen-relative, matching getLocationOnScreen in getViewScreenRectF.
        // The event's view-local getX/getY would not match here.
        float xDistance = ev.getRawX();
        float yDistance = ev.getRawY();
        //判断触摸点是否在view的范围内
        return getViewScreenRectF(view).contains(xDistance, yDistance);
    }


    /**
     * 设置字体颜色
     *
     * @param view       目标view
     * @param colorStr   颜色cstr
     */
    public static void setTextColor(TextView view, String colorStr) {
        // Falls back to the library's textColor resource when colorStr is not a valid colour.
        setTextColor(view, colorStr, R.color.textColor);
    }

    public static void setTextColor(TextView view, String colorStr, int defaultRid) {
        if (view == null) return;
        // The isColor check runs before Color.parseColor, which throws IllegalArgumentException on
        // strings it cannot parse. Anything rejected, including null, gets the resource colour.
        if (StringUtil.isColor(colorStr)) {
            view.setTextColor(Color.parseColor(colorStr));
        } else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), defaultRid));
        }
    }

    /**
     * 给View 设置圆角
     */
    public static void setViewRadius(final View targetView, final int radius) {
        // A non-positive radius returns early and leaves any outline provider or clipping already
        // on the view untouched.
        if (targetView == null || radius <= 0) {
            return;
        }
        targetView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is computed rather than captured now, so
                // the rounded rect follows later size changes whenever the outline is rebuilt.
                outline.setRoundRect(0, 0, targetView.getWidth(), targetView.getHeight(), radius);
            }
        });
        // Without clipToOutline the outline would only shape the shadow, and the content would not
        // be clipped to the rounded corners.
        targetView.setClipToOutline(true);
    }


    /**
     * 滚动到指定视图
     */
    public static void scrollToChildView(NestedScrollView scrollView, View targetView) {
        // Aligns the target's top edge exactly with the top of the scroll viewport.
        scrollToChildView(scrollView, targetView, 0);
    }

    /**
     * A positive offset stops that many pixels short, leaving space above the target. Example:
     * target top 230 with offset 50 scrolls to y = 180.
     */
    public static void scrollToChildView(NestedScrollView scrollView, View targetView, int offset) {
        if (scrollView == null || targetView == null) {
            return;
        }
        // 计算目标视图的顶部位置相对于滚动布局的垂直偏移量
        int targetViewTop = calculateTopOffset(scrollView, targetView);
        // 计算滚动目标位置，减去指定的偏移量
        int scrollY = targetViewTop - offset;
        // 执行滚动操作
        scrollView.smoothScrollTo(0, scrollY);
    }

    /**
     * Adds the getTop of each ancestor between the target and the scroll view, because getTop is
     * relative only to the direct parent. Example: target at 30 inside a layout at 200 inside the
     * scroll content at 0 gives 230. targetView is expected to be a descendant of scrollView so
     * the walk stops there.
     */
    private static int calculateTopOffset(NestedScrollView scrollView, View targetView) {
        int offset = 0;
        View parent = (View) targetView.getParent();
        while (parent != null && parent != scrollView) {
            offset += parent.getTop();
            parent = (View) parent.getParent();
        }
        offset += targetView.getTop();
        return offset;
    }

    /**
     * 去除 BottomNavigationView 上面的长按提示tips
     */
    public static void removeBottomNavigationLongClick(BottomNavigationView bottomNavigationView) {
        if (bottomNavigationView == null) return;
        Menu menu = bottomNavigationView.getMenu();
        // Child 0 of the navigation view is treated as the container holding one view per menu
        // item. Item views are then found by the menu item ids.
        View viewGroup = bottomNavigationView.getChildAt(0);
        if (viewGroup != null) {
            int menuSize = menu.size();
            for (int j = 0; j < menuSize; j++) {
                MenuItem menuItem = menu.getItem(j);
                View lowerView = viewGroup.findViewById(menuItem.getItemId());
                if (lowerView != null) {
                    // Returning true consumes the long click, so the item view's default
                    // long-press handling, such as its tooltip, does not run. Taps are unaffected.
                    lowerView.setOnLongClickListener(view -> true);
                }
            }
        }
    }


    /**
     * 监听RecyclerView滚动到底部
     */
    public static void listenerRecyclerViwScrollBottom(RecyclerView recyclerView, BiConsumer<Integer, Boolean> callback) {
        // When scrolling stops, callback receives the last scroll direction and whether the list
        // can still scroll further that way. False means the list has reached that end, for
        // example BOTTOM with false means the bottom was reached.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Updated in onScrolled and read when scrolling goes idle. It stays 0 until the
                // first scroll.
                int scrollToOritation = 0;  // 按照那个方向滚动的， LEFT / RIGHT / TOP / BOTTOM
                // Starts at 0, the value of RecyclerView.HORIZONTAL. A layout manager of any other
                // type keeps the last value.
                int orientation = 0;  //布局方向

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reports only once the list stops, not on every frame, so a fling yields one
                    // callback.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (orientation == RecyclerView.HORIZONTAL) {
                            if (callback != null) {
                                callback.accept(scrollToOritation, recyclerView.canScrollHorizontally(scrollToOritation));
                            }
                        } else {
                            if (callback != null) {
                                // BOTTOM and TOP are -2 and 2, and canScrollVertically uses only
                                // the sign, so the sign is negated to map them to down and up.
                                callback.accept(scrollToOritation, recyclerView.canScrollVertically(-scrollToOritation));
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The orientation is re-read on every scroll, so a layout manager swapped
                    // later is still handled.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                    }
                    if (orientation == RecyclerView.HORIZONTAL) {
                        // A zero dx keeps the previous horizontal direction. In the vertical
                        // branch a zero dy counts as TOP.
                        if (dx > 0) {
                            scrollToOritation = RIGHT;
                        } else if (dx < 0) {
                            scrollToOritation = LEFT;
                        }
                    } else {
                        if (dy > 0) {
                            scrollToOritation = BOTTOM;
                        } else {
                            scrollToOritation = TOP;
                        }
                    }
                }
            });
        }
    }

    /**
     * @param tabLayout tab
     * @param currentTab 要移动到的Tab
     */
    public static void selectTabAndScrollToVisible(TabLayout tabLayout, TabLayout.Tab currentTab) {
        // Selects the tab first. Scrolling is deferred to the next layout of the TabLayout, when
        // the tab views' positions are up to date.
        if (tabLayout == null || currentTab == null) return;

        currentTab.select();
        // 监听布局变化，确保tabLayout布局完成后进行处理
        tabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 移除监听器，防止重复调用
                tabLayout.removeOnLayoutChangeListener(this);
                // The tab's position is re-read when the listener runs, not when the method is
                // called.
                int tabPosition = currentTab.getPosition();
                int currentRight = 0, currentLeft = 0;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null && i == tabPosition) {
                        currentLeft = tab.view.getLeft();
                        currentRight = tab.view.getRight();
                    }
                }
                // Tab edges are compared with the full display width. Example: right edge 1300 on
                // a 1080-pixel display scrolls to 220, bringing that edge to the right border. A
                // negative left edge scrolls to that negative x.
                int screenWidth = tabLayout.getContext().getResources().getDisplayMetrics().widthPixels;
                // 如果选中的Tab在屏幕之外，进行滚动
                if (currentRight > screenWidth) {
                    tabLayout.scrollTo(currentRight - screenWidth, 0);
                } else if (currentLeft < 0) {
                    tabLayout.scrollTo(currentLeft, 0);
                }
            }
        });
    }

    /**
     * Scales each attached child vertically by its distance from the start padding, measured in
     * child widths and capped at 1. Example: max 1.0, min 0.8, width 200, distance 50 gives 0.25,
     * so scaleY = 1.0 - 0.25 * 0.2 = 0.95. A child one width or more away gets minScale.
     */
    public static void recyclerViewOnScrolled(RecyclerView recyclerView, float maxScale, float minScale) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            float scale = Math.min(1.0f, Math.abs(child.getLeft() - recyclerView.getPaddingStart()) * 1.0f / child.getWidth());
            child.setScaleY(maxScale - scale * (maxScale - minScale));
        }
    }

    /**
     * Replaces any existing layout manager with a horizontal LinearLayoutManager and snaps one
     * page per fling with PagerSnapHelper. Items are rescaled on every scroll frame. callback gets
     * the settled centre position when it changes.
     */
    public static void recyclerViewGallery(RecyclerView recyclerView, float maxScale, float minScale, Consumer<Integer> callback) {
        if (recyclerView == null) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当前选中位置
            int selectPosition = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scaleY is changed, so the item widths and the snapping positions stay the
                // same.
                ViewUtil.recyclerViewOnScrolled(recyclerView, maxScale, minScale);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (manager != null) {
                        int position;
                        int firstPosition = manager.findFirstVisibleItemPosition();
                        int lastPosition = manager.findLastVisibleItemPosition();
                        int interval = lastPosition - firstPosition;
                        // With exactly two items visible, the last one is chosen only when it is
                        // the adapter's final item, so the end of the list can be selected.
                        // Otherwise the first is chosen. With any other count the middle is
                        // chosen, for example first 3 and last 5 give 4. A single visible item
                        // gives first.
                        if (interval == 1) {
                            int itemCount = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
                            if (lastPosition == itemCount - 1) {
                                position = lastPosition;
                            } else {
                                position = firstPosition;
                            }
                        } else {
                            position = interval / 2 + firstPosition;
                        }
                        // The callback fires only on a change, so settling again on the same item
                        // is silent.
                        if (selectPosition != position) {
                            selectPosition = position;
                            if (callback != null) {
                                callback.accept(selectPosition);
                            }
                        }
                    }
                }
            }
        });
    }
}
