/*
 * Static helpers for the exam screens that share no state and can be called in any order. They
 * save login state through SharedUtil and inflate an empty-state view with an optional image and
 * text. They also rewrite the text of a view tree through FftUtil.getText and read the server base
 * URL from a system property.
 */
package com.vellatia.exam.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.SystemUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ViewEmptyBinding;

public class Util {

    //保存用户登录信息
    public static void saveLoginInfo(String user_name, String password, String app_api) {
        // Writes five keys. The save time in epoch milliseconds goes under date, the flag is_enter
        // is set to true, and the app_api argument is stored under app_token.
        SharedUtil.putString("user_name", user_name);
        SharedUtil.putString("password", password);
        SharedUtil.putLong("date", System.currentTimeMillis());
        SharedUtil.putBoolean("is_enter", true);
        SharedUtil.putString("app_token", app_api);

    }

    //获取空视图
    public static View getEmptyView(Context context) {
        // -1 and null mean not given in the four-argument overload, so the layout keeps its own
        // image and text.
        return getEmptyView(context, -1, null);
    }

    //获取空视图
    public static View getEmptyView(Context context, int img) {
        return getEmptyView(context, img, null);
    }

    //获取空视图
    public static View getEmptyView(Context context, CharSequence text) {
        return getEmptyView(context, -1, text);
    }

    //获取空视图
    public static View getEmptyView(Context context, int img, CharSequence text) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        int mar = SystemUtil.dp2px(7.f);
        // -1 is MATCH_PARENT for both width and height, and the view gets 7 dp margins on the left
        // and right.
        ViewGroup.MarginLayoutParams itmEmptyIMG_layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        itmEmptyIMG_layoutParams.leftMargin = mar;
        itmEmptyIMG_layoutParams.rightMargin = mar;
        view.setLayoutParams(itmEmptyIMG_layoutParams);
        // If bind returns null, the view is returned without the image or text applied.
        ViewEmptyBinding viewEmptyBinding = DataBindingUtil.bind(view);
        if (viewEmptyBinding != null) {
            // The image is set as the view's background and replaces any background from the
            // layout.
            if (img != -1)
                viewEmptyBinding.itmEmptyIMG.setBackgroundResource(img);
            if (!TextUtils.isEmpty(text))
                viewEmptyBinding.itmEmptyTV.setText(text);
        }

        return view;
    }

    //递归转换子 TextView 的文字，并刷新列表
    public static void upTextFft(View view,String  str) {
        // Only a ViewGroup root is walked, so a TextView passed in directly is left as is. Among
        // the children, only TextViews with non-empty text are rewritten, through FftUtil.getText
        // with str.
        if (view instanceof ViewGroup) {
            ViewGroup vG = (ViewGroup) view;
            int cot = vG.getChildCount();
            View v;
            for (int i = 0; i < cot; i++) {
                v = vG.getChildAt(i);
                if (v instanceof TextView) {
                    TextView tv=(TextView) v;
                    if(!TextUtils.isEmpty(tv.getText()))
                    ((TextView) v).setText(FftUtil.getText(((TextView) v).getText().toString(),str));

                }else
                if (v instanceof RecyclerView) {
                    // RecyclerView is checked before the ViewGroup branch, so its child views are
                    // not rewritten here. Instead its adapter is told that the whole data set
                    // changed.
                    RecyclerView.Adapter adapter = ((RecyclerView) v).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }else

                if (v instanceof ViewGroup) {
                    // The recursion goes as deep as the view tree is nested.
                    upTextFft(v,str);
                }
            }
        }
    }


    public static String getBaseUrl() {
        // A value set for the exam.base_url system property overrides the built-in default host.
        return System.getProperty("exam.base_url", "https://www.exam-host.example/");

    }
}
