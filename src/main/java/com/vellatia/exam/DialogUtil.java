/*
 * Builds and immediately shows confirmation or notice dialogs through one shared factory,
 * getDialogBuilder, which each showDialog overload calls either directly or via another overload.
 * Overloads that take resource ids resolve them to strings first and, where they check for it,
 * turn an id of -1 into a null text. Every overload ends by calling builder().show() on the
 * returned builder.
 */
package com.vellatia.exam;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.lanlatra.base.widget.CustomDialog;

public class DialogUtil {
    /**
     * The id goes straight to getString with no -1 check, so it must be a valid string resource.
     */
    public static void showDialog(Context context, int resId) {
        showDialog(context, context.getString(resId));
    }

    /**
     * Shows a single confirm button with a null listener and no negative button.
     */
    public static void showDialog(Context context, CharSequence message) {
        getDialogBuilder(context, null, message, context.getString(com.lanlatra.base.R.string.confirm), null,
                Gravity.CENTER, null, null).builder().show();
    }

    /**
     * Any of the three ids set to -1 gives null instead of text. For example, titleId -1 leaves
     * the title null. The cancel button always gets the cancel string but a null listener.
     */
    public static void showDialog(Context context, int titleId, int messageId, int posButtonId, DialogInterface.OnClickListener confirmListener) {
        getDialogBuilder(context, titleId == -1 ? null : context.getString(titleId), messageId == -1 ? null : context.getString(messageId),
                posButtonId == -1 ? null : context.getString(posButtonId), context.getString(com.lanlatra.base.R.string.cancel),
                Gravity.CENTER, confirmListener, null).builder().show();
    }

    /**
     * Unlike the other overloads, this one aligns the message to Gravity.START and gives no
     * negative button. colorId is a color resource id, resolved through ContextCompat.getColor
     * before it is applied as the message color.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, String posButtonStr, int colorId) {
        getDialogBuilder(context, title, message, posButtonStr, null,
                Gravity.START, null, null).setMessageColor(ContextCompat.getColor(context, colorId)).builder().show();
    }

    public static void showDialog(Context context, CharSequence message, DialogInterface.OnClickListener confirmListener) {
        getDialogBuilder(context, null, message, context.getString(com.lanlatra.base.R.string.confirm),
                context.getString(com.lanlatra.base.R.string.cancel), Gravity.CENTER, confirmListener, null).builder().show();
    }

    /**
     * Resolves the ids, mapping -1 to null, and then delegates to the CharSequence overload below.
     */
    public static void showDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener confirmListener) {
        showDialog(context, titleId == -1 ? null : context.getString(titleId), messageId == -1 ? null : context.getString(messageId), confirmListener);
    }

    public static void showDialog(Context context, CharSequence title, CharSequence message, DialogInterface.OnClickListener confirmListener) {
        getDialogBuilder(context, title, message, context.getString(com.lanlatra.base.R.string.confirm), context.getString(com.lanlatra.base.R.string.cancel),
                Gravity.CENTER, confirmListener, null).builder().show();
    }

    /**
     * Lets the caller choose the positive label, while the negative label stays the cancel string
     * with no listener.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, String posButtonStr, DialogInterface.OnClickListener confirmListener) {
        getDialogBuilder(context, title, message, posButtonStr, context.getString(com.lanlatra.base.R.string.cancel),
                Gravity.CENTER, confirmListener, null).builder().show();
    }


    /**
     * The only overload that takes a cancel listener. Each of the four ids maps -1 to null on its
     * own.
     */
    public static void showDialog(Context context, int titleId, int messageId, int posButtonId, int negButtonId, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        getDialogBuilder(context,
                titleId == -1 ? null : context.getString(titleId),
                messageId == -1 ? null : context.getString(messageId),
                posButtonId == -1 ? null : context.getString(posButtonId),
                negButtonId == -1 ? null : context.getString(negButtonId),
                Gravity.CENTER, confirmListener, cancelListener).builder().show();
    }

    public static void showDialog(Context context, CharSequence title, CharSequence message, String posButtonStr, String negButtonStr, DialogInterface.OnClickListener confirmListener) {
        getDialogBuilder(context, title, message, posButtonStr, negButtonStr, Gravity.CENTER, confirmListener, null).builder().show();
    }

    /**
     * Passes gravity through unchanged as the message gravity.
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, String posButtonStr, String negButtonStr, int gravity, DialogInterface.OnClickListener confirmListener) {
        getDialogBuilder(context, title, message, posButtonStr, negButtonStr, gravity, confirmListener, null).builder().show();
    }

    /**
     * Applies the title, message, message gravity, negative button and positive button to a new
     * builder, then returns it without building. This lets callers chain more setters before
     * builder().show(), as the colored-message overload does.
     */
    public static CustomDialog.Builder getDialogBuilder(Context context, CharSequence title, CharSequence message, String posButtonStr, String negButtonStr, int messageGravity, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        return new CustomDialog.Builder(context).setTitle(title).setMessage(message)
                .setMessageGravity(messageGravity).setNegativeButton(negButtonStr, cancelListener)
                .setPositiveButton(posButtonStr, confirmListener);
    }
}
