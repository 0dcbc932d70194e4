/*
 * An EditText whose compound drawables can be sized per side and clicked, with all drawable work
 * delegated to a TextDrawableHelperImpl bound to this view. The constructor reads a shared
 * drawable size and a width and height for each side from XML, passes them to the helper, then
 * lets the helper load its own attributes. Every TextDrawableHelper method forwards to the helper,
 * and touch events go to the helper first so it can consume a drawable click before normal editing
 * sees it.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import com.lanlatra.base.interfaces.OnDrawableClickListener;
import com.lanlatra.base.interfaces.TextDrawableHelper;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.util.TextDrawableHelperImpl;

public class CustomizeEditView extends AppCompatEditText implements TextDrawableHelper {

    /**
     * Field initializers run only after super() returns, so this is null while the superclass
     * constructor runs; the null checks in each override turn any call made in that window into a
     * no-op instead of a NullPointerException.
     */
    private final TextDrawableHelperImpl<CustomizeEditView> drawableHelper = new TextDrawableHelperImpl<>(this);


    public CustomizeEditView(@NonNull Context context) {
        this(context, null);
    }

    public CustomizeEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public CustomizeEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, com.lanlatra.base.R.styleable.CustomizeEditView);
        // Each side defaults to SystemUtil.dp2px(14) when its attribute is absent, while the
        // shared drawableSize defaults to 0; getDimension returns pixels as a float and the cast
        // drops the fraction, e.g. 20.6 becomes 20.
        final int defSize = SystemUtil.dp2px(14);
        final int drawableSize = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableSize, 0);
        final int startWidth = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableStartWidth, defSize);
        final int startHeight = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableStartHeight, defSize);
        final int endWidth = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableEndWidth, defSize);
        final int endHeight = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableEndHeight, defSize);
        final int topWidth = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableTopWidth, defSize);
        final int topHeight = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableTopHeight, defSize);
        final int bottomWidth = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableBottomWidth, defSize);
        final int bottomHeight = (int) a.getDimension(com.lanlatra.base.R.styleable.CustomizeEditView_attr_drawableBottomHeight, defSize);
        a.recycle();

        // Sizes go to the helper in this order, shared size first and then start, top, end and
        // bottom, all before loadFromAttributes reads the remaining attributes with the same
        // defStyleAttr.
        setDrawableSize(drawableSize);
        setStartDrawableSize(startWidth, startHeight);
        setTopDrawableSize(topWidth, topHeight);
        setEndDrawableSize(endWidth, endHeight);
        setBottomDrawableSize(bottomWidth, bottomHeight);

        drawableHelper.loadFromAttributes(attrs, defStyleAttr);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the helper reports the event as handled, true is returned and super.onTouchEvent is
        // skipped, so that event gets no normal text-editing handling.
        if (drawableHelper != null && drawableHelper.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnDrawableClickListener(OnDrawableClickListener onDrawableClickListener) {
        // The view keeps no copy of the listener; it is stored only in the helper.
        if (drawableHelper != null) {
            drawableHelper.setOnDrawableClickListener(onDrawableClickListener);
        }
    }

    @Override
    public void setDrawableSize(int drawableSize) {
        if (drawableHelper != null) {
            drawableHelper.setDrawableSize(drawableSize);
        }
    }

    @Override
    public void setStartDrawableSize(int width, int height) {
        if (drawableHelper != null) {
            drawableHelper.setStartDrawableSize(width, height);
        }
    }

    @Override
    public void setEndDrawableSize(int width, int height) {
        if (drawableHelper != null) {
            drawableHelper.setEndDrawableSize(width, height);
        }
    }

    @Override
    public void setTopDrawableSize(int width, int height) {
        if (drawableHelper != null) {
            drawableHelper.setTopDrawableSize(width, height);
        }
    }

    @Override
    public void setBottomDrawableSize(int width, int height) {
        if (drawableHelper != null) {
            drawableHelper.setBottomDrawableSize(width, height);
        }
    }

    @Override
    public void setStartDrawable(Drawable startDrawable) {
        if (drawableHelper != null) {
            drawableHelper.setStartDrawable(startDrawable);
        }
    }

    @Override
    public void setEndDrawable(Drawable endDrawable) {
        if (drawableHelper != null) {
            drawableHelper.setEndDrawable(endDrawable);
        }
    }

    @Override
    public void setTopDrawable(Drawable topDrawable) {
        if (drawableHelper != null) {
            drawableHelper.setTopDrawable(topDrawable);
        }
    }

    @Override
    public void setBottomDrawable(Drawable bottomDrawable) {
        if (drawableHelper != null) {
            drawableHelper.setBottomDrawable(bottomDrawable);
        }
    }

    @Override
    public void setDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (drawableHelper != null) {
            drawableHelper.setDrawables(start, top, end, bottom);
        }
    }
}
