/*
 * Lays out category items as a paged grid: a vertical layout holds a ViewPager2 and a page
 * indicator, with the row count, column count and indicator styling read from XML attributes.
 * setData cuts a flat list into pages of line × column items and passes them to setPageData, which
 * gives them to the adapter and sets one indicator per page. When the pager changes page, the
 * indicator's selected index moves with it, and scroll progress is passed to an optional callback.
 * A static image loader is used only when the adapter has no loader of its own when data arrives.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.base.R;
import com.lanlatra.base.adapter.ClassifyPageAdapter;
import com.lanlatra.base.bean.ClassifyData;
import com.lanlatra.base.util.CustomOnPageChangeCallback;
import com.lanlatra.base.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class ClassifyView extends LinearLayout {

    /**
     * 分页显示
     */
    private final ViewPager2 classifyPager;

    /**
     * 页面指示器
     */
    private final IndicatorView indicatorView;

    /**
     * 行
     */
    private final int line;

    /**
     * 列
     */
    private final int column;

    /**
     * Created once in the constructor and given the column count there; every later data or loader
     * call goes through this instance.
     */
    private final ClassifyPageAdapter classPagerAdapter;

    /**
     * Static, so it is shared by every ClassifyView; setPageData reads it only when the adapter
     * has no loader yet.
     */
    public static LoadImageCallBack loadImageCallBack;

    /**
     * Nullable; the pager's scroll callback checks it before each call.
     */
    private BiConsumer<Boolean, Float> pageScrolledCallback;

    /**
     * 80dp converted to pixels once; this class only exposes it through getItemHeight.
     */
    private final int itemHeight;

    public <T extends ClassifyData> void setItemClickCallback(Consumer<T> itemClickCallback) {
        classPagerAdapter.setItemClickCallback(itemClickCallback);
    }

    public ClassifyView(Context context) {
        this(context, null);
    }

    public ClassifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        itemHeight = SystemUtil.dp2px(80);
        // Inflating with this as the parent attaches the layout's children to this view, so
        // rootView is this view and the lookups below find its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_classify, this);
        classifyPager = rootView.findViewById(R.id.classifyPager);
        indicatorView = rootView.findViewById(R.id.classifyIndicator);
        // attrs is null when the one-argument constructor is used, and then every read below falls
        // back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassifyView);
        // The defaults of 1 row and 4 columns give 4 items per page in setData.
        line = ta.getInt(R.styleable.ClassifyView_classify_line, 1);
        column = ta.getInt(R.styleable.ClassifyView_classify_column, 4);
        int indicatorSize = SystemUtil.dp2px(6);
        // indicatorView is already assigned, so these setters style the indicator from XML the
        // same way runtime calls do; a missing drawable attribute passes null.
        setSelectIndicator(ta.getDrawable(R.styleable.ClassifyView_indicatorSelect));
        setUnselectIndicator(ta.getDrawable(R.styleable.ClassifyView_indicator));
        setIndicatorMargin(ta.getDimensionPixelOffset(R.styleable.ClassifyView_indicatorMargin, SystemUtil.dp2px(4)));
        setIndicatorWidth(ta.getDimensionPixelOffset(R.styleable.ClassifyView_indicatorWidth, indicatorSize));
        setIndicatorHeight(ta.getDimensionPixelOffset(R.styleable.ClassifyView_indicatorHeight, indicatorSize));
        // With the 6dp base, the selected indicator defaults to 12dp wide and 6dp high, while the
        // unselected one is 6dp × 6dp.
        setIndicatorSelectWidth(ta.getDimensionPixelOffset(R.styleable.ClassifyView_indicatorSelectWidth, indicatorSize * 2));
        setIndicatorSelectHeight(ta.getDimensionPixelOffset(R.styleable.ClassifyView_indicatorSelectHeight, indicatorSize));
        // Color.WHITE is the fallback when the attribute is absent.
        setIndicatorColor(ta.getColor(R.styleable.ClassifyView_indicatorColor, Color.WHITE));
        setIndicatorSelectColor(ta.getColor(R.styleable.ClassifyView_indicatorSelectColor, Color.WHITE));
        // Must come after the last attribute read, because the TypedArray cannot be used once it
        // is recycled.
        ta.recycle();

        classPagerAdapter = new ClassifyPageAdapter<>();
        classPagerAdapter.setColumn(column);
        classifyPager.setAdapter(classPagerAdapter);
        // Registered once for the view's lifetime; the selected page drives the indicator and
        // scroll progress goes to pageScrolledCallback.
        classifyPager.registerOnPageChangeCallback(new CustomOnPageChangeCallback() {
            @Override
            public void onPageScrolledCallback(boolean isScrolled, float positionOffset) {
                if (pageScrolledCallback != null) {
                    pageScrolledCallback.accept(isScrolled, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorView.setSelectIndex(position);
            }
        });
    }

    /**
     * A loader set here takes precedence over the static one, because setPageData applies the
     * static loader only when the adapter's loader is null.
     */
    public void setLoadImageCallBack(LoadImageCallBack loadImageCallBack) {
        if (classPagerAdapter != null) {
            classPagerAdapter.setLoadImageCallBack(loadImageCallBack);
        }
    }

    /**
     * 设置页面数据
     *
     * @param data 数据集合
     * @param <T>  泛型，分类item需要继承{@link ClassifyData}
     */
    public <T extends ClassifyData> void setData(List<T> data) {
        // 检查data是否为空
        if (data == null || data.isEmpty()) {
            setPageData(null);
        } else {
            int pageCount = line * column;
            // 用于存放分割后的子列表
            List<List<T>> subLists = new ArrayList<>();

            // 遍历原始列表，按照指定的大小进行切割
            for (int i = 0; i < data.size(); i += pageCount) {
                // 计算子列表的结束索引
                int end = Math.min(i + pageCount, data.size());
                // 获取原始列表的子列表，并创建一个新的ArrayList存储
                subLists.add(new ArrayList<>(data.subList(i, end)));
            }
            setPageData(subLists);
        }
    }

    /**
     * 设置分页后的页面数据
     *
     * @param data 每页的数据集合
     * @param <T>  泛型，分类item需要继承{@link ClassifyData}
     */
    public <T extends ClassifyData> void setPageData(List<List<T>> data) {
        // A null or empty page list takes the clearing branch instead.
        if (data != null && data.size() > 0) {

            if (classPagerAdapter.getLoadImageCallBack() == null && loadImageCallBack != null) {
                classPagerAdapter.setLoadImageCallBack(loadImageCallBack);
            }
            classPagerAdapter.submitList(data);

            // One indicator per page; for a single page it is then hidden below.
            indicatorView.setIndicatorSize(data.size());
            // 指示器根据页面数量选择是否隐藏
            indicatorView.setVisibility(data.size() > 1 ? VISIBLE : GONE);
        } else {
            // Empties the adapter's list in place and removes the indicator's children, then
            // refreshes the whole pager; indicator visibility is left as it was.
            classPagerAdapter.getData().clear();
            indicatorView.removeAllViews();
            classPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setSelectIndicator(Drawable indicatorSelect) {
        if (indicatorView != null) {
            indicatorView.setSelectIndicator(indicatorSelect);
        }
    }

    public void setUnselectIndicator(Drawable indicator) {
        if (indicatorView != null) {
            indicatorView.setIndicator(indicator);
        }
    }

    public void setIndicatorWidth(int width) {
        if (indicatorView != null) {
            indicatorView.setIndicatorWidth(width);
        }
    }

    public void setIndicatorHeight(int height) {
        if (indicatorView != null) {
            indicatorView.setIndicatorHeight(height);
        }
    }

    public void setIndicatorMargin(int margin) {
        if (indicatorView != null) {
            indicatorView.setIndicatorMargin(margin);
        }
    }

    public void setIndicatorSelectWidth(int width) {
        if (indicatorView != null) {
            indicatorView.setIndicatorSelectWidth(width);
        }
    }

    public void setIndicatorSelectHeight(int height) {
        if (indicatorView != null) {
            indicatorView.setIndicatorSelectHeight(height);
        }
    }

    public void setIndicatorColor(int color) {
        if (indicatorView != null) {
            indicatorView.setIndicatorColor(color);
        }
    }

    public void setIndicatorSelectColor(int color) {
        if (indicatorView != null) {
            indicatorView.setSelectIndicatorColor(color);
        }
    }

    /**
     * Gives callers the pager itself, e.g. to register more page callbacks.
     */
    public ViewPager2 getClassifyPager() {
        return classifyPager;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Returning false lets the framework apply alpha to this view without drawing it to an
     * offscreen layer first.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Passing null stops the forwarding, because the pager callback checks for null.
     */
    public void setPageScrolledCallback(BiConsumer<Boolean, Float> pageScrolledCallback) {
        this.pageScrolledCallback = pageScrolledCallback;
    }

    /**
     * Used by the adapter to put the image at url into imageView.
     */
    public interface LoadImageCallBack {
        void loadImage(String url, ImageView imageView);
    }
}
