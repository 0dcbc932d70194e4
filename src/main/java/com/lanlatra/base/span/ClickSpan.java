package com.lanlatra.base.span;

import android.os.SystemClock;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 可点击文字，区分单击和长按
 * <p>
 * Used with LinkMovementMethod. That method selects the span's text when the finger goes down
 * and calls onClick when it goes up. The span watches the selection to take the time of the
 * press, so a press held for at least the long-press timeout reaches
 * {@link #onClick(View, boolean)} with isLongPressed true. A click without a press, such as from
 * the keyboard, counts as a short click.
 */
public abstract class ClickSpan extends ClickableSpan implements SpanWatcher {
    private final int color;
    private final boolean underline;
    /**
     * uptimeMillis of the last press on this span, 0 when none is pending.
     */
    private long pressTime;

    /**
     * @param color     文字颜色
     * @param underline 是否显示下划线
     */
    public ClickSpan(int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Example: with a 500 ms timeout, a press selected at 1000 and released at 1600 counts as
        // long.
        boolean isLongPressed = pressTime > 0
                && SystemClock.uptimeMillis() - pressTime >= ViewConfiguration.getLongPressTimeout();
        // Reset before the callback, so a later click with no press is not timed from this one.
        pressTime = 0;
        // The selection left by LinkMovementMethod is cleared, so the next press selects again
        // and is timed again.
        if (widget instanceof TextView && ((TextView) widget).getText() instanceof Spannable) {
            Selection.removeSelection((Spannable) ((TextView) widget).getText());
        }
        onClick(widget, isLongPressed);
    }

    /**
     * 点击回调
     *
     * @param isLongPressed 是否为长按
     */
    public abstract void onClick(@NonNull View view, boolean isLongPressed);

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
        // This is called because the span sits on the text as a SpanWatcher. The first selection
        // adds the SELECTION_START span; later selections move it and arrive through
        // onSpanChanged.
        onSelectionSet(text, what, start);
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
        onSelectionSet(text, what, nstart);
    }

    private void onSelectionSet(Spannable text, Object what, int start) {
        // The press selects exactly this span's text, starting at the span's start.
        if (what == Selection.SELECTION_START && start == text.getSpanStart(this)) {
            pressTime = SystemClock.uptimeMillis();
        }
    }
}
