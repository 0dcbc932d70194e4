/*
 * Builds a rounded dialog with an optional title, message, text input and up to two buttons.
 * Builder collects every setting, taking default colors and sizes from the context's resources in
 * its constructor. builder() passes the Builder to the private constructor, which inflates
 * dialog_custom, binds it and applies each setting to its view once. An empty title, message or
 * button text hides that view. Button clicks read the Builder's showEdit flag, edit callback and
 * listeners only when they fire, so changing those on the same Builder after builder() still
 * changes what an existing dialog does.
 */
package com.lanlatra.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.lanlatra.base.R;
import com.lanlatra.base.databinding.DialogCustomBinding;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * 自定义对话框
 */
public class CustomDialog {

    /**
     * Assigned once in initDialog and kept for the object's life; show() only displays it.
     */
    private Dialog dialog;

    private CustomDialog(Builder builder) {
        initDialog(builder);
    }

    private void initDialog(Builder builder) {
        // R.style.dialog is the dialog theme; the content view and the cancelable flag are set
        // below whether or not binding succeeds.
        dialog = new Dialog(builder.context, R.style.dialog);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_custom, null);
        // DataBindingUtil.bind chooses the generated binding class from the root view's tag, so
        // this value has to match the tag the layout's data binding uses; when bind returns null,
        // every styling step below is skipped and only the bare layout shows.
        view.setTag("layout/dialog_custom_0");
        final DialogCustomBinding binding = DataBindingUtil.bind(view);

        // Width is the screen width less SystemUtil.dp2px(64) and height is -2 (WRAP_CONTENT);
        // e.g. a 1080 px screen with dp2px(64) = 192 gives an 888 px wide dialog.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SystemUtil.getScreenWidth() - SystemUtil.dp2px(64), -2);

        dialog.setContentView(view, params);

        if (binding != null) {
            // A lifecycle owner is given to the binding only when the context is one, such as an
            // AndroidX activity; any other context leaves the binding without one.
            if (builder.context instanceof LifecycleOwner) {
                binding.setLifecycleOwner((LifecycleOwner) builder.context);
            }
            ViewUtil.setViewRadius(binding.dialogLayout, builder.radius);
            // Clipping to the outline keeps child views, including the button backgrounds, inside
            // the rounded outline given the radius by setViewRadius just before.
            binding.dialogLayout.setClipToOutline(true);
            binding.dialogLayout.setBackgroundColor(builder.bgColor);

            if (TextUtils.isEmpty(builder.title)) {
                binding.dialogTitle.setVisibility(View.GONE);
            } else {
                binding.dialogTitle.setText(builder.title);
                // Fake bold is only switched on here, never off, so titleBold = false keeps
                // whatever the layout's paint already has.
                if (builder.titleBold) {
                    binding.dialogTitle.getPaint().setFakeBoldText(true);
                }
                // A color of 0 keeps the layout's own text color; otherwise the value from the
                // Builder, by default read from resources in its constructor, is used.
                if (builder.titleColor != 0) {
                    binding.dialogTitle.setTextColor(builder.titleColor);
                }
                binding.dialogTitle.setTextSize(builder.titleSize);
                binding.dialogTitle.setVisibility(View.VISIBLE);
            }
            // The message is capped at half the screen height plus 200 px, e.g. 1920 / 2 + 200 =
            // 1160 px on a 1920 px tall screen; LinkMovementMethod below makes links in spanned
            // text clickable and lets the text scroll inside that cap.
            binding.dialogMessage.setMaxHeight(SystemUtil.getScreenHeight() / 2 + 200);
            if (TextUtils.isEmpty(builder.message)) {
                binding.dialogMessage.setVisibility(View.GONE);
            } else {
                binding.dialogMessage.setText(builder.message);
                binding.dialogMessage.getPaint().setFakeBoldText(builder.messageBold);
                binding.dialogMessage.setGravity(builder.messageGravity);
                if (builder.messageColor != 0) {
                    binding.dialogMessage.setTextColor(builder.messageColor);
                }
                // setTextSize(float) treats the value as sp; the Builder default is 16, and 18 for
                // the title.
                binding.dialogMessage.setTextSize(builder.textSize);
                binding.dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
                binding.dialogMessage.setVisibility(View.VISIBLE);
            }

            if (builder.showEdit) {
                //显示输入框
                binding.dialogEdit.setVisibility(View.VISIBLE);
                // Hint, text and background are set even when null; a null editTextBg, the
                // default, removes the edit's background.
                binding.dialogEdit.setHint(builder.hint);
                binding.dialogEdit.setText(builder.text);
                binding.dialogEdit.setTextSize(builder.editTextSize);
                binding.dialogEdit.setTextColor(builder.editTextColor);
                binding.dialogEdit.setBackground(builder.editTextBg);
                // Builder filters are appended after any filters the layout already put on the
                // edit, so both sets apply; e.g. one existing filter plus setMaxLength(20) gives a
                // two-element array with the LengthFilter at index 1.
                if (builder.inputFilters != null && !builder.inputFilters.isEmpty()) {
                    InputFilter[] filters = binding.dialogEdit.getFilters();
                    if (filters != null && filters.length != 0) {
                        InputFilter[] inputFilters = new InputFilter[filters.length + builder.inputFilters.size()];
                        InputFilter[] array = new InputFilter[builder.inputFilters.size()];
                        builder.inputFilters.toArray(array);
                        System.arraycopy(filters, 0, inputFilters, 0, filters.length);
                        System.arraycopy(array, 0, inputFilters, filters.length, array.length);
                        filters = inputFilters;
                    } else {
                        filters = new InputFilter[builder.inputFilters.size()];
                        builder.inputFilters.toArray(filters);
                    }
                    binding.dialogEdit.setFilters(filters);
                }
                // -1 is the Builder default and keeps the input type from the layout.
                if (builder.inputType != -1) {
                    binding.dialogEdit.setInputType(builder.inputType);
                }
                binding.dialogEdit.setSingleLine(builder.singleLine);
                // The cast needs the edit's parent in dialog_custom to be a LinearLayout;
                // editHeight 0, the default, becomes -2 (WRAP_CONTENT), and any other value is
                // taken as pixels.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.dialogEdit.getLayoutParams();
                layoutParams.height = builder.editHeight == 0 ? -2 : builder.editHeight;
                binding.dialogEdit.setLayoutParams(layoutParams);

            } else {
                //隐藏输入框
                binding.dialogEdit.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(builder.positiveButton)) {
                binding.dialogPositive.setVisibility(View.GONE);
            } else {
                binding.dialogPositive.setText(builder.positiveButton);
                binding.dialogPositive.setVisibility(View.VISIBLE);
                binding.dialogPositive.setBackgroundColor(builder.positiveBgColor);
                binding.dialogPositive.setTextColor(builder.positiveColor);
                // Positive click order: hand the edit text to editTextCall, then call
                // positiveListener with which = 1, then dismiss.
                binding.dialogPositive.setOnClickListener(view1 -> {
                    if (builder.showEdit) {
                        //如果显示输入框，点击事件是传递当前输入框的内容；内容为空时不关闭对话框
                        if (builder.editTextCall != null) {
                            // Empty input gives editTextCall null and returns before
                            // positiveListener and dismiss, so the dialog stays open; with no
                            // editTextCall set, empty input still reaches the listener and
                            // dismisses.
                            if (TextUtils.isEmpty(binding.dialogEdit.getText())) {
                                builder.editTextCall.accept(null);
                                return;
                            } else {
                                builder.editTextCall.accept(binding.dialogEdit.getText().toString());
                            }
                        }
                    }
                    if (builder.positiveListener != null) {
                        builder.positiveListener.onClick(dialog, 1);
                    }
                    dialog.dismiss();
                });
            }
            if (TextUtils.isEmpty(builder.negativeButton)) {
                binding.dialogNegative.setVisibility(View.GONE);
            } else {
                binding.dialogNegative.setText(builder.negativeButton);
                binding.dialogNegative.setVisibility(View.VISIBLE);
                binding.dialogNegative.setBackgroundColor(builder.negativeBgColor);
                binding.dialogNegative.setTextColor(builder.negativeColor);
                // Negative click calls negativeListener with which = 0 and then dismisses; the
                // edit text is not passed on.
                binding.dialogNegative.setOnClickListener(view12 -> {
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(dialog, 0);
                    }
                    dialog.dismiss();
                });
            }

        }

        // isCancel defaults to false, so unless setCancel(true) is called the back key and outside
        // touches do not close the dialog.
        dialog.setCancelable(builder.isCancel);
    }

    /**
     * The same Dialog is kept after a dismiss, so show() can display it again with its current
     * view state.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * Each setter stores one value and returns this for chaining; button background colors default
     * to 0, which setBackgroundColor applies as fully transparent.
     */
    public static class Builder {

        private final Context context;

        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButton;
        private CharSequence negativeButton;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean titleBold = true;
        private boolean messageBold = false;

        private int positiveColor;
        private int negativeColor;
        private int titleColor;
        private int messageColor;
        private int bgColor;
        /**
         * Corner radius in pixels, passed to ViewUtil.setViewRadius.
         */
        private int radius = SystemUtil.dp2px(12);
        private int messageGravity = Gravity.CENTER;

        private int negativeBgColor;
        private int positiveBgColor;

        private boolean isCancel;

        private boolean showEdit;

        private String hint;
        private CharSequence text;
        private int inputType = -1;

        private int editTextColor;
        private int editTextSize;
        private Drawable editTextBg;

        private int textSize;
        private int titleSize;

        private int editHeight;

        private boolean singleLine;

        /**
         * Created on the first addInputFilter call and left null when none is added, which
         * initDialog treats as no extra filters.
         */
        private ArrayList<InputFilter> inputFilters;

        private Consumer<String> editTextCall;


        /**
         * Default colors come from the context's resources, so the context must resolve
         * R.color.titleColor, textColor and bg_white; negative text reuses the title color, edit
         * text the message color, and positive text gets a fixed parsed color.
         */
        public Builder(Context context) {
            this.context = context;
            titleColor = ContextCompat.getColor(context, R.color.titleColor);
            messageColor = ContextCompat.getColor(context, R.color.textColor);
            negativeColor = titleColor;
            positiveColor = Color.parseColor("#2666FC");
            bgColor = ContextCompat.getColor(context, R.color.bg_white);
            editTextColor = messageColor;
            textSize = 16;
            editTextSize = 16;
            titleSize = 18;
        }


        /**
         * Non-positive lengths are ignored; each call adds another LengthFilter, and with several
         * the smallest limit wins.
         */
        public Builder setMaxLength(int maxLength) {
            if (maxLength > 0) {
                addInputFilter(new InputFilter.LengthFilter(maxLength));
            }
            return this;
        }

        public Builder addInputFilter(InputFilter inputFilter) {
            if (inputFilters == null) {
                inputFilters = new ArrayList<>();
            }
            inputFilters.add(inputFilter);
            return this;
        }


        /**
         * Each call builds a new dialog with fresh views from the Builder's current values.
         */
        public CustomDialog builder() {
            return new CustomDialog(this);
        }


        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            isCancel = cancel;
            return this;
        }

        public Builder setEditHeight(int editHeight) {
            this.editHeight = editHeight;
            return this;
        }

        public Builder setEditTextBg(Drawable editTextBg) {
            this.editTextBg = editTextBg;
            return this;
        }

        /**
         * Called only from the positive button and only while showEdit is true; it receives null
         * for empty input.
         */
        public Builder setEditTextCall(Consumer<String> editTextCall) {
            this.editTextCall = editTextCall;
            return this;
        }

        public Builder setEditTextColor(int editTextColor) {
            this.editTextColor = editTextColor;
            return this;
        }

        public Builder setEditTextSize(int editTextSize) {
            this.editTextSize = editTextSize;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public Builder setNegativeBgColor(int negativeBgColor) {
            this.negativeBgColor = negativeBgColor;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButton, DialogInterface.OnClickListener listener) {
            this.negativeButton = negativeButton;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeColor(int negativeColor) {
            this.negativeColor = negativeColor;
            return this;
        }

        public Builder setPositiveBgColor(int positiveBgColor) {
            this.positiveBgColor = positiveBgColor;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButton, DialogInterface.OnClickListener listener) {
            this.positiveButton = positiveButton;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveColor(int positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setShowEdit(boolean showEdit) {
            this.showEdit = showEdit;
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * Applies to the message text only; the title has its own flag.
         */
        public Builder setTextBold(boolean textBold) {
            messageBold = textBold;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleBold(boolean titleBold) {
            this.titleBold = titleBold;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }
    }
}
