/*
 * Lists the chapters of one course under a "目录" header, with an optional course description panel
 * and a jt/ft text toggle. It runs in two modes. Opened from CourseActivity through a result
 * launcher, a tapped chapter is returned with code 100001 and the screen closes. Opened with
 * openChapterDirectly, a tap starts CourseActivity for that chapter instead. Each page comes from
 * CourseModel.courseDetail; its observer fills the title and the description and hands the chapter
 * page to parsePageBean.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.vellatia.exam.R;
import com.vellatia.exam.adapter.CourseOtherChapterAdapter;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.databinding.ActivityRefreshBinding;
import com.vellatia.exam.model.CourseModel;
import com.vellatia.exam.util.FftUtil;
import com.vellatia.exam.util.OnItemClickListenerWrapper;
import com.vellatia.exam.util.Util;

public class CourseOtherChapterActivity extends RefreshActivity {

    /**
     * With a launcher the chosen chapter comes back to the caller's result callback; with a null
     * launcher the screen is started without any result callback.
     */
    public static void start(ActivityResultLauncher<Intent> launcher, Context context, String csid, String courseId, boolean ir) {
        Intent intent = new Intent(context, CourseOtherChapterActivity.class);
        intent.putExtra("csid", csid);
        intent.putExtra("courseId", courseId);
        intent.putExtra("isLearnRecord", ir);
        // Records whether the caller is a CourseActivity; initView passes this to the adapter's
        // setHideIncompleteText.
        intent.putExtra("isFromCourse", context instanceof CourseActivity);
        if (launcher == null) {
            context.startActivity(intent);
        } else {
            launcher.launch(intent);
        }
    }

    public static void start(Context context, String csid) {
        start(context, csid, null);
    }

    /**
     * This path sets openChapterDirectly, so taps open CourseActivity instead of returning a
     * result; a null title makes the header fall back to "讲义手册详解" until the response supplies a
     * title.
     */
    public static void start(Context context, String csid, String title) {
        Intent intent = new Intent(context, CourseOtherChapterActivity.class);
        intent.putExtra("csid", csid);
        intent.putExtra("title", title);
        intent.putExtra("openChapterDirectly", true);
        context.startActivity(intent);
    }

    private CourseOtherChapterAdapter<CourseBean> chapterAdapter;
    private CourseModel courseModel;
    private String fft = "jt";
    private String csid;
    private String courseId;
    private String title;
    private String csDescribe;
    private boolean openChapterDirectly;

    @Override
    protected CourseOtherChapterAdapter<CourseBean> getAdapter() {
        if (chapterAdapter == null) {
            chapterAdapter = new CourseOtherChapterAdapter<>();
        }
        return chapterAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        csid = intent.getStringExtra("csid");
        courseId = intent.getStringExtra("courseId");
        title = intent.getStringExtra("title");
        boolean ir = intent.getBooleanExtra("isLearnRecord", false);
        boolean isFromCourse = intent.getBooleanExtra("isFromCourse", false);
        openChapterDirectly = intent.getBooleanExtra("openChapterDirectly", false);
        // chapterAdapter is used directly here, so getAdapter must already have created it before
        // this point or these calls fail.
        chapterAdapter.setLearnList(ir);
        chapterAdapter.setCourseId(courseId);
        chapterAdapter.setDirectoryStyle(true);
        chapterAdapter.setHideIncompleteText(isFromCourse);
        chapterAdapter.setOnItemClickListener(new OnItemClickListenerWrapper<>((adapter, view, position) -> {
            CourseBean bean = chapterAdapter.getItem(position);
            if (bean != null) {
                if (openChapterDirectly) {
                    CourseActivity.start(this, csid, bean.getCourseId());
                } else {
                    Intent data = new Intent();
                    data.putExtra("data", bean);
                    // 100001 is the code CourseActivity's launcher checks before reading the
                    // "data" CourseBean.
                    setResult(100001, data);
                    finish();
                }
            }
        }));
        binding.directoryTipsButton.setOnClickListener(v -> binding.specialTipsContainer.setVisibility(android.view.View.VISIBLE));
        binding.specialTipsClose.setOnClickListener(v -> binding.specialTipsContainer.setVisibility(android.view.View.GONE));
        applyDirectoryStyle();

        binding.refreshRecycler.setBackgroundResource(R.drawable.bg_whit_r5);
        // The cast assumes the recycler's parent provides margin layout params; the page margin is
        // applied on all four sides and the height wraps the content.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.refreshRecycler.getLayoutParams();
        int margin = getResources().getDimensionPixelOffset(com.lanlatra.base.R.dimen.pageMargin);
        lp.setMargins(margin, margin, margin, margin);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.refreshRecycler.setLayoutParams(lp);

        courseModel = new ViewModelProvider(this).get(CourseModel.class);
        courseModel.courseDetail.observe(this, ele -> {
            PageBean<CourseBean> pb = null;
            if (ele != null) {
                CourseBean ele2 = ele.getCourseBean();
                if (ele2 != null) {
                    if (TextUtils.isEmpty(title)) {
                        title = ele2.getCsTitle();
                    }
                    updateHeaderTitle();
                    binding.directoryTitle.setText("目录");
                }
                // The local csDescribe hides the field. The text is taken from the response first,
                // then from its CourseBean, then from the contents page, using the first one that
                // is not empty.
                String csDescribe = ele.getCsDescribe();
                if (TextUtils.isEmpty(csDescribe) && ele2 != null) {
                    csDescribe = ele2.getCsDescribe();
                }
                pb = ele.getContents();
                if (TextUtils.isEmpty(csDescribe) && pb != null) {
                    csDescribe = pb.getCsDescribe();
                }
                // A later page with no text keeps the stored text; for example, page 1 with text
                // followed by page 2 without text still shows page 1's text. A page-1 result
                // always replaces it, even with an empty value, which hides the panel.
                if (!TextUtils.isEmpty(csDescribe) || page == 1) {
                    this.csDescribe = csDescribe;
                }
                bindCourseTips(this.csDescribe);
            }
            // Runs even when the response is null, so parsePageBean receives null in that case.
            parsePageBean(pb);
        });
        onLoadData(true);
    }

    @Override
    protected void onLoadData(boolean ret) {
        super.onLoadData(ret);
        // Each page request sends the same csid and courseId; only page changes between refreshes
        // and loads.
        courseModel.courseDetail(this, page, csid, courseId);
    }

    private void applyDirectoryStyle() {
        binding.refreshTitle.setVisibility(android.view.View.VISIBLE);
        updateHeaderTitle();
        // "繁" matches the initial fft of "jt"; toggleFft keeps the label showing the other option.
        binding.refreshTitle.setRightText("繁");
        binding.refreshTitle.setRightClickListener(v -> toggleFft());
        binding.refreshTitle.setLeftClickListener(v -> finish());
        binding.directoryHeader.setVisibility(android.view.View.VISIBLE);
        binding.directoryTitle.setText("目录");
        binding.refreshButton.setBackgroundResource(R.drawable.bg_blue_r5);
        binding.refreshButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.specialTipsContainer.setVisibility(android.view.View.GONE);
        binding.specialTipsButton.setVisibility(android.view.View.GONE);
        binding.directoryTipsButton.setVisibility(android.view.View.GONE);
    }

    private void updateHeaderTitle() {
        String headerTitle = TextUtils.isEmpty(title) ? "讲义手册详解" : title;
        binding.setTitle(headerTitle);
        binding.refreshTitle.setTitle(headerTitle);
    }

    private void toggleFft() {
        // Here fft only drives Util.upTextFft over the whole root view; it is not sent with any
        // request.
        fft = "jt".equals(fft) ? "ft" : "jt";
        binding.refreshTitle.setRightText("jt".equals(fft) ? "繁" : "简");
        Util.upTextFft(binding.getRoot(), fft);
    }

    private void bindCourseTips(String text) {
        // Empty or null text hides both the tips button and the description layout; the second
        // layout and the tips popup are always hidden here.
        boolean exists = !TextUtils.isEmpty(text);
        binding.directoryTipsButton.setVisibility(exists ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.basicmkLayout.setVisibility(exists ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.basicmk2Layout.setVisibility(android.view.View.GONE);
        binding.specialTipsContainer.setVisibility(android.view.View.GONE);
        if (exists) {
            // The text is parsed as HTML and shown as trimmed plain text.
            binding.basicmkTextView.setText(FftUtil.fromHtml(text).toString().trim());
        }
    }
}
