/*
 * Static helpers that build styled text on a SpannableStringBuilder. The add methods append text
 * and style exactly the appended range, and the set methods style a given range of existing text.
 * The price methods format a number into a string with a smaller currency sign and decimals. The
 * set methods route through the private setSpan overloads, which ignore bad ranges, while several
 * add methods and the price code call builder.setSpan directly.
 */
package com.lanlatra.base.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.lanlatra.base.span.CenteredImageSpan;

import java.text.DecimalFormat;

/**
 * Describe: 文字设置工具类
 * <p>
 * 注意：字数范围是从0开始，而不是从1开始
 */
public class SpannableUtil {
  //---------------------------------------------------------------------------------- Other Method start
  private static void setSpan(SpannableStringBuilder builder, Object what, int start, int end) {
    setSpan(builder, what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private static void setSpan(SpannableStringBuilder builder, Object what, int start, int end, int flag) {
    // Empty, reversed or negative ranges and null arguments are ignored silently instead of
    // throwing.
    if (builder == null || what == null || start >= end || start < 0) {
      return;
    }
    builder.setSpan(what, start, end, flag);
  }

  /**
   * 颜色
   */
  public static void setColor(SpannableStringBuilder builder, int start, int color) {
    // Colours from start to the current end of the text; text appended later stays uncoloured
    // because the span is exclusive.
    setSpan(builder, new ForegroundColorSpan(color), start, builder.length());
  }

  public static void setColor(SpannableStringBuilder builder, int start, int end, int color) {
    setSpan(builder, new ForegroundColorSpan(color), start, end);
  }

  /**
   * 添加颜色
   */
  public static void addColor(SpannableStringBuilder builder, CharSequence content, int color) {
    if (TextUtils.isEmpty(content)) {
      return;
    }
    // Recording the length before and after appending gives the range of the new text alone.
    int start = builder.length();
    builder.append(content);
    int end = builder.length();
    setColor(builder, start, end, color);
  }

  /**
   * 添加颜色和大小
   */
  public static void addColor(SpannableStringBuilder builder, CharSequence content, int color, float proportion) {
    if (TextUtils.isEmpty(content)) {
      return;
    }
    int start = builder.length();
    builder.append(content);
    int end = builder.length();
    setColor(builder, start, end, color);
    // Both spans cover the same appended range; for example, proportion 0.8 draws it at 80% of the
    // surrounding size.
    setRelativeSize(builder, start, end, proportion);
  }

  /**
   * 设置文本结束部分的颜色
   */
  public static SpannableStringBuilder setTextEndColor(CharSequence start, CharSequence end, int color) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    int length = 0;
    if (!TextUtils.isEmpty(start)) {
      sb.append(start);
      length = sb.length();
    }
    if (!TextUtils.isEmpty(end)) {
      sb.append(end);
      // If start was empty the offset stays 0, so the whole result takes the colour.
      setColor(sb, length, sb.length(), color);
    }
    return sb;
  }

  /**
   * 点击
   */
  public static void setClick(SpannableStringBuilder builder, ClickableSpan clickableSpan, int start) {
    setSpan(builder, clickableSpan, start, builder.length());
  }

  public static void setClick(SpannableStringBuilder builder, ClickableSpan clickableSpan, int start, int end) {
    setSpan(builder, clickableSpan, start, end);
  }

  public static void addClick(SpannableStringBuilder builder, CharSequence content, ClickableSpan clickableSpan) {
    if (clickableSpan == null) {
      return;
    }
    if (TextUtils.isEmpty(content)) {
      return;
    }
    int start = builder.length();
    builder.append(content);
    int end = builder.length();
    builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * ¥ 8999.00
   */
  public static SpannableStringBuilder setPrice(String price) {
    return setPrice(StringUtil.toDouble(price));
  }

  /**
   * ¥ 8999.00 格式化
   */
  public static SpannableStringBuilder setPrice(String price, String format) {
    return setPrice(StringUtil.toDouble(price), format);
  }

  /**
   * ¥ 8999.00
   */
  public static SpannableStringBuilder setPrice(double price) {
    // With the default pattern trailing zeros are dropped: 8999.00 formats as 8999 and 8999.5 as
    // 8999.5.
    return setPrice(price, "0.##");
  }

  /**
   * ¥ 8999.00 格式化
   */
  public static SpannableStringBuilder setPrice(double price, String format) {
    if (TextUtils.isEmpty(format)) {
      format = "0.##";
    }
    String strPrice = "";
    try {
      // An invalid pattern makes DecimalFormat throw; the exception is swallowed and the method
      // returns an empty builder.
      strPrice = new DecimalFormat(format).format(price);
    } catch (Exception e) {
      // 格式无效时返回空内容
    }

    SpannableStringBuilder builder = new SpannableStringBuilder();
    if (TextUtils.isEmpty(strPrice)) {
      return builder;
    }

    String rmb = "¥ " + strPrice;
    builder.append(rmb);
    // Only the first character, the currency sign, is scaled to 70%.
    builder.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // For 8999.5 the text is ¥ 8999.5 with the point at index 6, so the range 6 to 8, the point
    // and its digit, is drawn at 80%. A whole number has no point and gets no such span.
    int index = rmb.indexOf(".");
    if (index > 0) {
      builder.setSpan(new RelativeSizeSpan(0.8f), index, rmb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return builder;
  }

  /**
   * 商品名称+商品价格
   */
  public static CharSequence setNamePrice(CharSequence name, String price) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // A null name is treated as empty, so only the price is shown.
    builder.append(name == null ? "" : name);
    // Appending a spanned builder carries its size spans over, shifted to follow the name.
    builder.append(setPrice(price));
    return builder;
  }

  /**
   * 文字大小
   */
  public static void setRelativeSize(SpannableStringBuilder builder, int start, int end, float proportion) {
    setSpan(builder, new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static void addRelativeSize(SpannableStringBuilder builder, String text, float proportion) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    int index = builder.length();
    builder.append(text);
    builder.setSpan(new RelativeSizeSpan(proportion), index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * 加粗文字
   */
  public static void addBold(SpannableStringBuilder builder, CharSequence content) {
    if (TextUtils.isEmpty(content)) {
      return;
    }
    // Each call creates a fresh StyleSpan, since setting one span object at a second range would
    // move it instead of adding it.
    StyleSpan span = new StyleSpan(Typeface.BOLD);
    int index = builder.length();
    builder.append(content);
    builder.setSpan(span, index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static void setBold(SpannableStringBuilder builder, int start, int end) {
    setSpan(builder, new StyleSpan(Typeface.BOLD), start, end);
  }

  /**
   * 在文本中查找指定标签并替换为图片
   */
  public static void replaceImageSpan(SpannableStringBuilder builder, String tag, Drawable drawable) {
    replaceImageSpan(builder, tag, drawable, null);
  }

  public static void replaceImageSpan(SpannableStringBuilder builder, String tag, Drawable drawable, ClickableSpan clickableSpan) {
    if (builder == null || TextUtils.isEmpty(tag) || drawable == null) {
      return;
    }

    // Only the first occurrence of the tag is replaced. The image span covers the tag's
    // characters, so the tag text is drawn as the image.
    int start = builder.toString().indexOf(tag);
    if (start != -1) {
      int end = start + tag.length();
      builder.setSpan(new CenteredImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (clickableSpan != null) {
        // The optional click span shares the same range, so it applies to the image.
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }
  //---------------------------------------------------------------------------------- Other Method end
}
