/*
 * Binds a WeChat image and number, fetched through WxConfigModel, to an ImageView and a TextView.
 * The ViewModel comes from the given store owner, and its wxConfig LiveData updates both views
 * once getWxConfig triggers a fetch. Until a non-null config arrives, the click and long-press
 * handlers do nothing. Tapping the image asks for confirmation, saves the rendered image to the
 * gallery, then tries to open WeChat's scanner. A long press on the number copies it to the
 * clipboard.
 */
package com.vellatia.exam.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lanlatra.base.util.ImageUtil;
import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.StringUtil;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.WxConfigBean;
import com.vellatia.exam.glide.GlideUtil;
import com.vellatia.exam.model.WxConfigModel;
import com.vellatia.exam.util.Util;

public class WxImageController {
    private WxConfigBean wxConfigBean;
    private final WxConfigModel configModel;

    public WxImageController(@NonNull LifecycleOwner lifecycleOwner, @NonNull ViewModelStoreOwner viewModelStoreOwner,
                             ImageView imageView, TextView textView) {
        configModel = new ViewModelProvider(viewModelStoreOwner).get(WxConfigModel.class);

        configModel.wxConfig.observe(lifecycleOwner, wxConfig -> {
            // The field is overwritten even with null, which disables both handlers again.
            wxConfigBean = wxConfig;
            if (wxConfig != null) {
                // wximg is a path joined to the app's base URL, not a full address.
                GlideUtil.loadImage(Util.getBaseUrl() + wxConfig.getWximg(), imageView);
                // Shows the localized label, a full-width colon and the number.
                textView.setText(String.format("%s：%s", textView.getContext().getString(R.string.wx_number), wxConfigBean.getWxnum()));
            }
        });

        imageView.setOnClickListener(new OnClickListenerWrapper(v -> {
            if (wxConfigBean != null) {
                DialogUtil.showDialog(v.getContext(), v.getContext().getString(R.string.save_tips), (dialog, which) -> {
                    // The bitmap is drawn from the view itself, so it captures whatever the
                    // ImageView currently displays.
                    Bitmap bitmap = ImageUtil.createBitmapFromView(imageView);
                    ImageUtil.saveImageToGallery(v.getContext(), bitmap);
                    toWeChatScanDirect(v.getContext());
                });
            }
        }));
        textView.setOnLongClickListener(v -> {
            if (wxConfigBean != null) {
                StringUtil.copyToClipboard(v.getContext(), wxConfigBean.getWxnum());
                // Returning true consumes the long press; false lets the default long-press
                // handling run.
                return true;
            } else {
                return false;
            }
        });
    }

    public void getWxConfig(Context context) {
        configModel.config(context);
    }

    /**
     * 跳转微信扫一扫
     */
    public void toWeChatScanDirect(Context context) {
        // Opens WeChat's launcher activity by explicit component name with the scanner shortcut
        // extra. If the app is missing or the start fails, the exception is caught, a toast is
        // shown and the error is logged.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(context.getString(R.string.open_wx_scan_error));
            LogUtil.e("toWeChatScanDirect error:" + e.getMessage());
        }
    }
}
