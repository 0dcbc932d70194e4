/*
 * Shows a non-cancelable dialog, built from the dialog_unsubmitted_exam layout, offering to
 * continue an unsubmitted exam and optionally to clear it and continue. Each action button
 * dismisses the dialog before it runs its callback, and the close button only dismisses.
 */
package com.vellatia.exam.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatra.base.util.SystemUtil;
import com.vellatia.exam.R;

/**
 * 未提交试卷提示弹窗（使用 dialog_unsubmitted_exam.xml 布局）
 */
public final class UnsubmittedExamDialog {

    /**
     * The private constructor leaves the static show method as the only way to use the class.
     */
    private UnsubmittedExamDialog() {
    }

    /**
     * @param messageText    弹窗正文（未提交提示文案）
     * @param continueText   「继续考试」按钮文案
     * @param clearButtonText 「清除并继续」按钮文案
     * @param showClearButton 是否显示「清除并继续」按钮
     * @param onContinue     点击「继续考试」后的回调（已关闭弹窗）
     * @param onClear        点击「清除并继续」后的回调（已关闭弹窗）
     */
    public static void show(Context context,
                            CharSequence messageText,
                            String continueText,
                            String clearButtonText,
                            boolean showClearButton,
                            Runnable onContinue,
                            Runnable onClear) {
        // With a null context nothing is shown and no callback runs.
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.ExamDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_unsubmitted_exam, null);
        int screenWidth = SystemUtil.getScreenWidth();
        int horizontalMargin = SystemUtil.dp2px(64);
        // The content width is the screen width minus what SystemUtil.dp2px(64) returns. For
        // example, 1080 - 192 = 888 pixels when that value is 192. The height wraps the content.
        dialog.setContentView(contentView, new android.widget.FrameLayout.LayoutParams(screenWidth - horizontalMargin, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvDialogMessage = contentView.findViewById(R.id.dialogMessage);
        TextView tvDialogContinue = contentView.findViewById(R.id.dialogContinue);
        TextView tvDialogClear = contentView.findViewById(R.id.dialogClear);
        TextView tvDialogClose = contentView.findViewById(R.id.dialogClose);

        // A null or empty message shows as blank, while empty button labels fall back to string
        // resources.
        tvDialogMessage.setText(TextUtils.isEmpty(messageText) ? "" : messageText);
        tvDialogContinue.setText(TextUtils.isEmpty(continueText) ? context.getString(R.string.continue_unsubmitted_exam) : continueText);
        // If onContinue is null, the button only dismisses the dialog.
        tvDialogContinue.setOnClickListener(v -> {
            dialog.dismiss();
            if (onContinue != null) {
                onContinue.run();
            }
        });

        // When the clear button is hidden it gets no label and no listener, so onClear cannot run.
        if (showClearButton) {
            tvDialogClear.setVisibility(View.VISIBLE);
            tvDialogClear.setText(TextUtils.isEmpty(clearButtonText) ? context.getString(R.string.clear_unsubmitted_and_continue) : clearButtonText);
            tvDialogClear.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClear != null) {
                    onClear.run();
                }
            });
        } else {
            tvDialogClear.setVisibility(View.GONE);
        }

        tvDialogClose.setOnClickListener(v -> dialog.dismiss());
        // Because the dialog is not cancelable, a back press or an outside touch does not close
        // it. Only its buttons do, and the close button runs neither callback.
        dialog.setCancelable(false);
        dialog.show();
    }
}
