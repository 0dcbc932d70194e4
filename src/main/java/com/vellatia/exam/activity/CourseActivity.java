/*
 * Shows one course chapter's document in a web view and reports study time while the screen is
 * open. CourseModel.courseDetail is the hub: its observer stores the chapter's courseId and file
 * info, takes the initial fft value from the response, restarts the timer and calls load. load
 * then builds a URL from the fft choice and the stored viewer mode. Picking another chapter in
 * CourseOtherChapterActivity sends back result code 100001 with a CourseBean, which triggers a new
 * detail fetch and so a new load.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.lanlatra.base.util.IntentUtil;
import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.bean.FileBean;
import com.vellatia.exam.controller.WebController;
import com.vellatia.exam.databinding.ActivityCourseBinding;
import com.vellatia.exam.model.CourseModel;
import com.vellatia.exam.util.Util;

import java.util.Objects;

public class CourseActivity extends BaseActivity<ActivityCourseBinding> {
    private static final String TAG = "CourseActivity";
    private WebController webController;

    private FileBean fileBean;

    public static void start(Context context, String csid) {
        start(context, csid, null);
    }

    public static void start(Context context, String csid, String courseId) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("csid", csid);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Starts as "jt", is replaced by the response's ch value on every detail result, and is
     * flipped by the switch button; load treats "ft" as the ft file and any other value as the jt
     * file.
     */
    private String fft = "jt";

    /**
     * With one tick per 1000 ms, 30 ticks means courseLearnTime runs about every 30 seconds; what
     * tags the timer messages so removeMessages touches only this loop.
     */
    private final int maxTime = 30;
    private int time = 0;
    private final int what = 1111;
    private Handler handler;
    private String csid;
    private String courseId;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        csid = intent.getStringExtra("csid");
        courseId = intent.getStringExtra("courseId");
        webController = new WebController(this, this, binding.courseWeb);
        binding.pdfModeButton.setText(getPdfViewerModeText());
        binding.pdfModeButton.setOnClickListener(v -> {
            int currentMode = SharedUtil.getInt("pdf_viewer_mode", 4);
            // An unset key reads as 4, so the first press stores 3 and the next stores 4 again;
            // load is called again because the mode decides which ft path is used.
            int nextMode = currentMode == 4 ? 3 : 4;
            SharedUtil.putInt("pdf_viewer_mode", nextMode);
            binding.pdfModeButton.setText(getPdfViewerModeText());
            load();
        });

        final CourseModel courseModel = new ViewModelProvider(this).get(CourseModel.class);
        // Ticks once per second and reports learning time every maxTime ticks
        handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                time = time + 1;
                if (maxTime == time) {
                    time = 0;
                    courseModel.courseLearnTime(courseId);
                }
                // The handler re-posts itself on every tick, so the loop runs until removeMessages
                // is called in the observer or in onDestroy.
                handler.sendEmptyMessageDelayed(what, 1000);
            }
        };
        courseModel.courseDetail(this, 1, csid, courseId);
        courseModel.courseDetail.observe(this, ele -> {
            if (ele != null) {
                CourseBean ele2 = ele.getCourseBean();
                fft = ele.getCh();
                // Clearing pending ticks before posting keeps a single chain running; without it
                // each new detail result, such as after a chapter pick, would add another chain
                // and reports would come faster. time is not reset here, so a partial count
                // carries over to the next chapter.
                handler.removeMessages(what);
                handler.sendEmptyMessageDelayed(what, 1000);
                if (ele2 != null) {
                    // courseId is replaced from the response, so later time reports and the
                    // chapter list use the chapter actually shown.
                    courseId = ele2.getCourseId();
                    binding.courseTitle.setTitle(ele2.getCsTitle());
                    binding.chapter.setText(ele2.getCourseTitle());
                    fileBean = ele2.getFile();
                    LogUtil.d(TAG, "course data: ch=" + fft + ", courseId=" + courseId);
                    if (fileBean != null) {
                        LogUtil.d(TAG, "file: ppt_jt=" + fileBean.getPptJt() + ", ppt_ft=" + fileBean.getPptFt() + ", ppt_ft4=" + fileBean.getPptFt4());
                    }
                    load();
                }
            }
        });

        binding.switchButton.setOnClickListener(v -> {
            if ("jt".equals(fft)) {
                fft = "ft";
            } else {
                fft = "jt";
            }
            load();
            Util.upTextFft(binding.layout, fft);
        });

        // CourseOtherChapterActivity sets result code 100001 with the tapped CourseBean under
        // "data"; any other result, such as backing out, changes nothing.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 判断返回码
            if (result.getResultCode() == 100001 && result.getData() != null) {
                // 获取返回的结果
                CourseBean bean = IntentUtil.getSerializable(result.getData(), "data", CourseBean.class);
                if (bean != null) {
                    courseId = bean.getCourseId();
                    courseModel.courseDetail(this, 1, csid, courseId);
                }
            }
        });
        binding.otherSections.setOnClickListener(new OnClickListenerWrapper(v -> {
            CourseOtherChapterActivity.start(launcher, this, csid, courseId, false);
        }));
        binding.learningRecord.setOnClickListener(new OnClickListenerWrapper(v -> {
            CourseOtherChapterActivity.start(launcher, this, csid, courseId, true);
        }));
        binding.relatedExercises.setOnClickListener(new OnClickListenerWrapper(view -> {
            ToastUtils.show(getString(R.string.tips));
        }));
    }

    private void setSwitchText() {
        binding.switchButton.setText("jt".equals(fft) ? R.string.switch_ft : R.string.switch_jt);
    }

    private String getPdfViewerModeText() {
        return SharedUtil.getInt("pdf_viewer_mode", 4) == 4 ? "4.x" : "3.x";
    }

    /**
     * Does nothing until a detail response has supplied fileBean. In "ft" mode, viewer mode 3
     * selects getPptFt and any other value selects getPptFt4; otherwise getPptJt is used.
     */
    private void load() {
        if (fileBean != null) {
            int pdfViewerMode = SharedUtil.getInt("pdf_viewer_mode", 4);
            LogUtil.d(TAG, "load start: fft=" + fft
                    + ", pdfViewerMode=" + pdfViewerMode
                    + (pdfViewerMode == 3 ? " (3.x)" : " (4.x)"));
            setSwitchText();
            String path;
            if ("ft".equals(fft)) {
                path = pdfViewerMode == 3 ? fileBean.getPptFt() : fileBean.getPptFt4();
            } else {
                path = fileBean.getPptJt();
            }
            // One leading slash is removed so it does not double the separator after the base URL;
            // for example "/doc/a.pdf" becomes "doc/a.pdf".
            if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                path = path.substring(1);
            }
            // An empty or null path gives a null url, which is still passed to
            // webController.loadUrl.
            String url = TextUtils.isEmpty(path) ? null : Util.getBaseUrl() + path;
            LogUtil.d(TAG, "load result: path=" + path + ", url=" + url);
            webController.loadUrl(url);
        }
    }

    @Override
    protected void onNetworkChange(boolean isAvailable) {
        super.onNetworkChange(isAvailable);
        // When offline the web view reads only from its cache, so pages loaded earlier can still
        // be shown; when the network returns, normal loading is restored.
        WebSettings settings = binding.courseWeb.getSettings();
        if (isAvailable) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the queued tick ends the self-posting loop, so no more learn-time calls run
        // after the screen is gone.
        if (handler != null) {
            handler.removeMessages(what);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

}
