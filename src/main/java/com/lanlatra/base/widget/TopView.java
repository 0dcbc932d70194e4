/*
 * Builds a title bar as a FrameLayout that creates its child text views on demand: a centered
 * title, a left view whose default click finishes the hosting Activity, and a right area that is
 * either one text view with an optional icon or a row of added icon views. The constructor reads
 * XML attributes, falling back to the public static defaults, then calls setTitle, setRightText
 * and setLeftText, which add the children and each queue initTitlePadding. When immersive mode is
 * on, barHeight of status-bar space is added to the measured height, and side children are pushed
 * below it by a matching top margin. onMeasure sets every child's height, and the posted padding
 * pass reads the side views' measured widths to keep a long title clear of them.
 */
package com.lanlatra.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.util.ViewUtil;

/**
 * 标题栏View
 */
public class TopView extends FrameLayout {
    /**
     * Static defaults are read only in the constructor, so changing them affects TopViews created
     * afterwards; -1 here means no background resource is applied.
     */
    public static int defaultBackground = -1;

    public static int defaultHeight = SystemUtil.dp2px(46);

    public static int defaultIconSize = SystemUtil.dp2px(16);

    public static int defaultTitleSize = SystemUtil.sp2px(17);

    public static int defaultTitleColor = Color.parseColor("#1a1a1a");

    public static String defaultLeftText = null;

    /**
     * -1 means no fallback; any other value is used as a drawable resource id when the XML gives
     * no left icon.
     */
    public static int defaultLeftIcon = -1;

    public static int defaultLeftTextSize = SystemUtil.sp2px(14);

    public static int defaultRightTextSize = SystemUtil.sp2px(14);

    public static int getDefaultRightTextColor = Color.parseColor("#999999");

    //是否开启沉浸式
    public static boolean isImmerse = true;

    // 左侧View
    private AppCompatTextView leftView;

    private CharSequence title;
    private int titleSize;
    private int titleColor;
    private final int leftTintColor;
    private final int rightTintColor;
    private final Context context;
    private final boolean titleBold;

    private CharSequence leftText;
    private int leftTextSize;
    private int leftTextColor;
    private Drawable leftIcon;
    private final int leftIconPadding;
    private int leftIconWidth;
    private int leftIconHeight;
    /**
     * When false, setLeftText returns before touching any view, so the left view is never created
     * and the left setters that check for null have no effect.
     */
    boolean isShowLeftIcon;

    private CharSequence rightText;
    private int rightTextSize;
    private int rightTextColor;
    private int rightIconWidth;
    private int rightIconHeight;
    private final int rightIconPadding;
    private final Drawable rightBg;
    /**
     * Pixel height for right-side views; -1 means unset, and then they take the bar height below
     * the status bar like the other children.
     */
    private final int rightHeight;
    private final RightIconGravity iconGravity;
    /**
     * Status bar height when immersive, else 0; added to the measured height and used as the top
     * margin of the side views.
     */
    private final int barHeight;

    /**
     * Tag value that marks right-side children so onMeasure can give them rightHeight instead of
     * the full bar height.
     */
    private static final int RIGHT = 3;

    public enum RightIconGravity {
        LEFT, RIGHT
    }

    private AppCompatTextView titleView;
    // 右侧View
    private AppCompatTextView rightView;
    // 右侧图标容器
    private LinearLayout rightIconsContainer;
    // 右侧图标
    private Drawable rightIcon;
    /**
     * Kept so that a listener set before rightView exists is applied when setRightText creates it.
     */
    private View.OnClickListener rightClickListener;

    public TopView(Context context) {
        this(context, null, 0);
    }

    public TopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopView);
        //中间标题部分
        this.title = typedArray.getString(R.styleable.TopView_top_Title);
        this.titleSize = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_TitleSize, defaultTitleSize);
        this.titleColor = typedArray.getColor(R.styleable.TopView_top_TitleColor, defaultTitleColor);
        // Color.TRANSPARENT doubles as the "no tint" marker here and for the text colors, so a
        // fully transparent value is never applied.
        this.leftTintColor = typedArray.getColor(R.styleable.TopView_top_LeftIconTint, Color.TRANSPARENT);
        this.rightTintColor = typedArray.getColor(R.styleable.TopView_top_RightIconTint, Color.TRANSPARENT);
        this.titleBold = typedArray.getBoolean(R.styleable.TopView_top_TitleBold, true);
        //左边部分
        this.leftText = typedArray.getString(R.styleable.TopView_top_LeftText);
        // An empty XML value falls back to defaultLeftText just like a missing one.
        if (TextUtils.isEmpty(this.leftText)) this.leftText = defaultLeftText;
        this.leftTextSize = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_LeftTextSize, defaultLeftTextSize);
        // The left text falls back to the title color, not to a separate default.
        this.leftTextColor = typedArray.getColor(R.styleable.TopView_top_LeftTextColor, defaultTitleColor);
        this.leftIcon = typedArray.getDrawable(R.styleable.TopView_top_LeftIcon);
        if (this.leftIcon == null && -1 != defaultLeftIcon) {//如果图标没有获取到,那设置默认图标
            this.leftIcon = ContextCompat.getDrawable(context, defaultLeftIcon);
        }
        this.isShowLeftIcon = typedArray.getBoolean(R.styleable.TopView_top_LeftIconShow, true);
        this.leftIconWidth = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_LeftIconWidth, defaultIconSize);
        this.leftIconHeight = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_LeftIconHeight, defaultIconSize);
        this.leftIconPadding = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_LeftIconPadding, 0);

        //右边部分
        this.rightText = typedArray.getString(R.styleable.TopView_top_RightText);
        this.rightTextSize = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_RightTextSize, defaultRightTextSize);
        this.rightTextColor = typedArray.getColor(R.styleable.TopView_top_RightTextColor, getDefaultRightTextColor);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.TopView_top_RightIcon);
        this.rightIconWidth = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_RightIconWidth, defaultIconSize);
        this.rightIconHeight = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_RightIconHeight, defaultIconSize);
        this.rightIconPadding = typedArray.getDimensionPixelOffset(R.styleable.TopView_top_RightIconPadding, 0);
        this.rightBg = typedArray.getDrawable(R.styleable.TopView_top_RightBg);
        // getDimension returns a float that is truncated to int; the -1 default survives the cast
        // and marks rightHeight as unset.
        this.rightHeight = (int) typedArray.getDimension(R.styleable.TopView_top_RightHeight, -1);
        // The XML integer indexes the enum directly: 0 gives LEFT, 1 gives RIGHT, and any other
        // value throws ArrayIndexOutOfBoundsException.
        this.iconGravity = TopView.RightIconGravity.values()[typedArray.getInt(R.styleable.TopView_top_RightIconGravity, RightIconGravity.LEFT.ordinal())];

        // The XML attribute overrides the static isImmerse default for this view only.
        boolean immerse = typedArray.getBoolean(R.styleable.TopView_top_Immerse, isImmerse);

        typedArray.recycle();

        // Only applied when neither the XML nor a style gave the view a background.
        if (getBackground() == null && defaultBackground != -1) {
            setBackgroundResource(defaultBackground);
        }
        //是否开启沉浸式
        if (immerse) {
            barHeight = SystemUtil.getStatusBarHeight(getContext());
        } else {
            barHeight = 0;
        }

        // barHeight has to be assigned before these calls because the new children read it for
        // their top margins; children are added in the order title, right, left.
        setTitle(title);

        // The right view is created only when there is text or an icon; otherwise it stays null
        // until a right setter runs, and the setters that check rightView for null do nothing.
        if (!TextUtils.isEmpty(this.rightText) || rightIcon != null) {
            setRightText(this.rightText, rightIcon);
        }

        // Runs even with no text or icon, so the left view and its back-navigation click exist
        // whenever isShowLeftIcon is true.
        setLeftText(this.leftText, leftIcon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super result is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int resolveWidth = ViewUtil.chooseSize(widthMeasureSpec, getPaddingStart() + getPaddingEnd(), ViewCompat.getMinimumWidth(this));
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int resolveHeight = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                // barHeight is added to the size chosen from the exact spec, so the status-bar
                // strip comes on top of the requested height.
                resolveHeight = ViewUtil.chooseSize(heightMeasureSpec, 0, 0) + barHeight;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Without an exact height the bar asks ViewUtil.chooseSize for defaultHeight plus
                // barHeight, e.g. 46dp plus a 24dp status bar, with barHeight as the other bound.
                resolveHeight = ViewUtil.chooseSize(heightMeasureSpec, defaultHeight + barHeight, barHeight);
                break;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            // Child tags are cast to int, so every tagged child must carry an Integer tag; views
            // tagged RIGHT take rightHeight when it is set.
            if (tag != null && (int) tag == RIGHT && rightHeight != -1) {
                child.getLayoutParams().height = rightHeight;
            } else {
                // Other children get the height below the status bar; side views then sit under
                // the strip through their barHeight top margin, the title through its BOTTOM
                // gravity. With a 70dp bar and a 24dp strip each child gets 46dp.
                child.getLayoutParams().height = resolveHeight - barHeight;
            }
        }
        // Children are measured with the incoming specs after their layout params were rewritten
        // above.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveWidth, resolveHeight);
    }

    /**
     * 初始化标题
     * Title 过长的时候 左右进行缩进 加省略号
     */
    private void initTitlePadding() {
        if (titleView != null) {
            // Posted so the widths below are read after a measure pass; every setter that changes
            // the title or a side view queues another pass.
            titleView.post(() -> {
                int def = getMeasuredWidth() / 2;
                // Without a left view the bar's left padding stands in for its width; on the right
                // the icon row wins when visible, then the right text view.
                int left = leftView != null ? leftView.getMeasuredWidth() : getPaddingLeft();
                int right;
                if (rightIconsContainer != null && rightIconsContainer.getVisibility() == VISIBLE) {
                    right = rightIconsContainer.getMeasuredWidth();
                } else if (rightView != null) {
                    right = rightView.getMeasuredWidth();
                } else {
                    right = getPaddingRight();
                }
                // 左右减去默认宽度
                int leftRealW = def - left;
                int rightRealW = def - right;
                // Half the title's drawn text width, compared with each half-space because the
                // title is centered; null text counts as empty.
                int titleW = Math.round(titleView.getPaint().measureText(titleView.getText() == null ? "" : titleView.getText().toString())) / 2;
                // With the numbers above, a 180px title gives 90, which fits on both sides, so the
                // title keeps the bar's own padding.
                if (titleW < leftRealW && titleW < rightRealW) {
                    titleView.setPadding(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
                } else if (leftRealW <= titleW && rightRealW <= titleW) {
                    titleView.setPadding(left, getPaddingTop(), right, getPaddingBottom());
                } else {
                    // Only one side overflows here, e.g. a 220px title gives 110, above 100 on the
                    // right but below 120 on the left; both branches apply the same side-width
                    // insets.
                    if (titleW > rightRealW) {
                        titleView.setPadding(left, getPaddingTop(), right, getPaddingBottom());
                    } else {
                        titleView.setPadding(left, getPaddingTop(), right, getPaddingBottom());
                    }
                }
            });
        }
    }

    //可以改变左边字体颜色
    public void setLeftTextColor(int leftTextColor) {
        // The field is read when the left view is created; a view that already exists is updated
        // directly.
        this.leftTextColor = leftTextColor;
        if (leftView != null) {
            leftView.setTextColor(leftTextColor);
        }
    }

    //可以改变左边的字体大小
    public void setLeftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
        if (leftView != null) {
            // setTextSize(float) takes sp units, so the stored pixel size goes through
            // SystemUtil.px2sp first, as in the other size setters.
            leftView.setTextSize(SystemUtil.px2sp(leftTextSize));
        }
    }

    public void setLeftText(CharSequence leftText) {
        // Passing null as the icon also removes any left icon already shown, since setLeftText
        // stores and applies its icon argument as given.
        setLeftText(leftText, null);
    }

    //静态设置左边的字体内容和左边的图标
    public void setLeftText(CharSequence leftText, Drawable leftIcon) {
        this.leftText = leftText;
        this.leftIcon = leftIcon;
        if (this.isShowLeftIcon) {
            if (leftView == null) {
                leftView = new AppCompatTextView(context);
                leftView.setSingleLine();
                leftView.setGravity(Gravity.CENTER_VERTICAL);
                leftView.setTextSize(SystemUtil.px2sp(leftTextSize));
                // Default back behavior: finishes the Activity when the context is one;
                // setLeftClickListener replaces it.
                leftView.setOnClickListener(v -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
                // A transparent color leaves the text view's theme color in place.
                if (leftTextColor != Color.TRANSPARENT) {
                    leftView.setTextColor(leftTextColor);
                }
                leftView.setPadding(SystemUtil.dp2px(12), 0, SystemUtil.dp2px(10), 0);
                leftView.setEllipsize(TextUtils.TruncateAt.END);

                //左边layout参数的宽高
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Pushes the left view below the status-bar strip; onMeasure sets its height to
                // the remaining bar height.
                params.topMargin = barHeight;
                addView(leftView, params);
            }

            leftView.setText(leftText);
            if (leftIcon != null) {
                leftView.setCompoundDrawablePadding(leftIconPadding);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // from leftIconWidth and leftIconHeight as they are at call time.
                leftIcon.setBounds(0, 0, leftIconWidth, leftIconHeight);
                if (leftTintColor != Color.TRANSPARENT) {
                    leftIcon.setTint(leftTintColor);
                }
            }
            // Also runs with a null icon, which clears any previous left drawable.
            leftView.setCompoundDrawables(leftIcon, null, null, null);
            initTitlePadding();
        }
    }

    //可以改变中间标题的字体大小
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        if (titleView != null) {
            titleView.setTextSize(SystemUtil.px2sp(titleSize));
        }
    }

    //可以改变中间标题的字体颜色
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
    }

    //静态设置标题文字显示
    public void setTitle(int title) {
        // Takes a string resource id.
        setTitle(getContext().getString(title));
    }

    //静态设置标题文字显示
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView == null) {
            titleView = new AppCompatTextView(context);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setSingleLine();
            // Bold is faked through the paint rather than a bold typeface.
            titleView.getPaint().setFakeBoldText(titleBold);
            titleView.setTextSize(SystemUtil.px2sp(titleSize));
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setHighlightColor(Color.TRANSPARENT);
            if (titleColor != Color.TRANSPARENT)
                titleView.setTextColor(titleColor);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // No top margin here; BOTTOM gravity plus the height set in onMeasure keeps the title
            // below the status bar.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;//中间标题显示在标题栏的底部靠中央区域
            addView(titleView, params);
        }
        titleView.setText(title);
        // Each setTitle call reinstalls LinkMovementMethod so clickable spans in the title
        // respond, which replaces any custom method set earlier; call setTitleMovementMethod again
        // after changing the title.
        setTitleMovementMethod(LinkMovementMethod.getInstance());
        initTitlePadding();
    }

    //设置标题移动方式
    public void setTitleMovementMethod(MovementMethod movementMethod) {
        if (titleView != null) {
            titleView.setMovementMethod(movementMethod);
        }
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        if (rightView != null) {
            rightView.setTextColor(rightTextColor);
        }
    }

    //可以改变右边的字体大小
    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
        if (rightView != null) {
            rightView.setTextSize(SystemUtil.px2sp(rightTextSize));
        }
    }

    public void setRightEnable(boolean enable) {
        if (rightView != null) {
            rightView.setEnabled(enable);
        }
    }

    //静态设置右边的字体内容和右边的图标
    public void setRightText(CharSequence rightText) {
        // Reuses the stored icon, so changing only the text keeps the current icon.
        setRightText(rightText, rightIcon);
    }

    //静态设置右边的字体内容和右边的图标
    public void setRightText(CharSequence rightText, Drawable rightIcon) {
        this.rightText = rightText;
        if (rightView == null) {
            rightView = new AppCompatTextView(context);
            rightView.setSingleLine();
            rightView.setTag(RIGHT);
            rightView.setGravity(Gravity.CENTER_VERTICAL);
            // With a background the text gets equal 14dp side padding; without one the inner side
            // gets 10dp.
            if (rightBg != null) {
                rightView.setBackground(rightBg);
                rightView.setPadding(SystemUtil.dp2px(14), 0, SystemUtil.dp2px(14), 0);
            } else {
                rightView.setPadding(SystemUtil.dp2px(10), 0, SystemUtil.dp2px(14), 0);
            }
            rightView.setTextSize(SystemUtil.px2sp(rightTextSize));
            if (rightTextColor != Color.TRANSPARENT) {
                rightView.setTextColor(rightTextColor);
            }
            rightView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rightHeight == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : rightHeight);
            params.topMargin = barHeight;
            params.gravity = Gravity.END;
            if (rightHeight != -1) {
                // After layout the top margin centers the view in the space below the status bar:
                // height 70, strip 24 and rightHeight 30 give (70-24-30)/2+24 = 32.
                rightView.post(() -> {
                    LayoutParams params1 = (LayoutParams) rightView.getLayoutParams();
                    params1.topMargin = (getMeasuredHeight() - barHeight - rightHeight) / 2 + barHeight;
                });
            }
            addView(rightView, params);
            rightView.setCompoundDrawablePadding(rightIconPadding);
            // Applies any listener stored before this view existed.
            setRightClickListener(rightClickListener);
        }

        rightView.setText(rightText);

        // A null icon clears both the field and the drawn icon.
        if (rightIcon == null) {
            this.rightIcon = null;
            setRightDrawable(null);
        } else if (this.rightIcon != rightIcon) {
            this.rightIcon = rightIcon;
            if (rightTintColor != Color.TRANSPARENT) {
                rightIcon.setTint(rightTintColor);
            }
            rightIcon.setBounds(0, 0, rightIconWidth, rightIconHeight);
            // The icon goes before or after the text according to the RightIconGravity read from
            // XML.
            setRightDrawable(rightIcon);
        }
        initTitlePadding();
    }

    public void setRightIcon(int resource) {
        setRightIcon(ContextCompat.getDrawable(getContext(), resource));
    }

    public void setRightIcon(Drawable rightIcon) {
        setRightText(rightText, rightIcon);
    }

    public void addRightIcon(int res, OnClickListener onClickListener) {
        addRightIcon(ContextCompat.getDrawable(getContext(), res), onClickListener);
    }

    public void addRightIcon(Drawable drawable, OnClickListener onClickListener) {
        // The container is created once and reused by later calls; it shares the RIGHT tag and the
        // rightHeight centering used by the right text view.
        if (rightIconsContainer == null) {
            rightIconsContainer = new LinearLayout(context);
            rightIconsContainer.setOrientation(LinearLayout.HORIZONTAL);
            rightIconsContainer.setTag(RIGHT);
            rightIconsContainer.setGravity(Gravity.CENTER_VERTICAL);
            rightIconsContainer.setPadding(SystemUtil.dp2px(10), 0, SystemUtil.dp2px(14), 0);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rightHeight == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : rightHeight);
            params.topMargin = barHeight;
            params.gravity = Gravity.END;
            if (rightHeight != -1) {
                rightIconsContainer.post(() -> {
                    LayoutParams params1 = (LayoutParams) rightIconsContainer.getLayoutParams();
                    params1.topMargin = (getMeasuredHeight() - barHeight - rightHeight) / 2 + barHeight;
                });
            }
            addView(rightIconsContainer, params);
        }
        // The icon row and the right text view are shown one at a time: showing the row hides the
        // text view, and clearRightIcons reverses that.
        rightIconsContainer.setVisibility(VISIBLE);
        if (rightView != null) {
            rightView.setVisibility(GONE);
        }
        // Each call appends a new view, so repeated calls add more icons; it uses the right text
        // size and color and holds the drawable at its start.
        AppCompatTextView imageView = new AppCompatTextView(context);
        imageView.setSingleLine();
        imageView.setGravity(Gravity.CENTER_VERTICAL);
        imageView.setPadding(SystemUtil.dp2px(8), 0, SystemUtil.dp2px(8), 0);
        imageView.setTextSize(SystemUtil.px2sp(rightTextSize));
        if (rightTextColor != Color.TRANSPARENT) {
            imageView.setTextColor(rightTextColor);
        }
        if (drawable != null) {
            imageView.setCompoundDrawablePadding(rightIconPadding);
            if (rightTintColor != Color.TRANSPARENT) {
                drawable.setTint(rightTintColor);
            }
            drawable.setBounds(0, 0, rightIconWidth, rightIconHeight);
            imageView.setCompoundDrawables(drawable, null, null, null);
        }

        // A null listener leaves this icon without a click handler.
        if (onClickListener != null) {
            imageView.setOnClickListener(onClickListener);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightIconsContainer.addView(imageView, params);

        initTitlePadding();
    }

    public void clearRightIcons() {
        if (rightIconsContainer != null) {
            // Removes every added icon view; the container stays attached but hidden and is reused
            // by the next addRightIcon.
            rightIconsContainer.removeAllViews();
            rightIconsContainer.setVisibility(View.GONE);
        }
        if (rightView != null) {
            // rightView is shown again even if setRightViewShow had hidden it.
            rightView.setVisibility(View.VISIBLE);
        }
    }

    //设置右边图标位置
    private void setRightDrawable(Drawable drawable) {
        // Needs rightView to exist; setRightText calls it only after creating the view.
        if (iconGravity == RightIconGravity.LEFT) {
            rightView.setCompoundDrawables(drawable, null, null, null);
        } else {
            rightView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    //设置右边的字是否可以点击
    public void setRightViewEnable(boolean state) {
        if (rightView != null) {
            rightView.setEnabled(state);
        }
    }

    //设置右边的字是否可以显示
    public void setRightViewShow(boolean state) {
        if (rightView != null) {
            rightView.setVisibility(state ? VISIBLE : GONE);
        }
    }

    //设置左边的点击事件
    public void setLeftClickListener(OnClickListener listener) {
        if (leftView != null) {
            // Replaces the default finish-Activity click; does nothing if the left view was never
            // created.
            leftView.setOnClickListener(listener);
        }
    }

    public void setRightClickListener(OnClickListener listener) {
        this.rightClickListener = listener;
        if (rightView != null) {
            rightView.setOnClickListener(listener);
        }
    }

    public AppCompatTextView getRightView() {
        // Null until a right text or icon has been set.
        return rightView;
    }

    public void setLeftIconSize(int width, int height) {
        // Only stored: the sizes apply to icons bound by later setLeftText calls, not the one
        // already shown.
        this.leftIconWidth = width;
        this.leftIconHeight = height;
    }

    public void setRightIconSize(int width, int height) {
        // Only stored: used by the next different drawable in setRightText and by later
        // addRightIcon calls.
        this.rightIconWidth = width;
        this.rightIconHeight = height;
    }
}
