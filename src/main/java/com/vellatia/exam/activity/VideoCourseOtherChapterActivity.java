/*
 * Lists a video course's chapters so the user can switch to another video; picking one hands the
 * chosen VideoCourseBean back to the caller under "data" with result code 100001 and closes the
 * screen. The csid, videoId and isLearnRecord extras set by start drive both the adapter and the
 * CourseModel request. onLoadData asks CourseModel for a page, and the videoCourseDetail observer
 * sets the title from the course and passes the contents, or null, to parsePageBean. While
 * resumed, a download listener redraws the whole list on any download change.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.vellatia.exam.R;
import com.vellatia.exam.adapter.CourseOtherChapterAdapter;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.bean.VideoCourseBean;
import com.vellatia.exam.databinding.ActivityRefreshBinding;
import com.vellatia.exam.download.DownloadVideoUtil;
import com.vellatia.exam.model.CourseModel;
import com.vellatia.exam.util.OnItemClickListenerWrapper;

public class VideoCourseOtherChapterActivity extends RefreshActivity {

    private CourseOtherChapterAdapter<VideoCourseBean> chapterAdapter;
    private CourseModel courseModel;

    private String csid;
    private String videoId;
    private DownloadManager.Listener downloadManagerListener;

    /**
     * With a null launcher the screen starts through startActivity, and the result set on chapter
     * click reaches no one; pass a launcher to receive the chosen chapter.
     */
    public static void start(@Nullable ActivityResultLauncher<Intent> landLauncher, Context context, String csid, String videoId, boolean isLearnRecord) {
        Intent intent = new Intent(context, VideoCourseOtherChapterActivity.class);
        intent.putExtra("csid", csid);
        intent.putExtra("videoId", videoId);
        intent.putExtra("isLearnRecord", isLearnRecord);
        if (landLauncher == null) context.startActivity(intent);
        else landLauncher.launch(intent);
    }

    @Override
    protected CourseOtherChapterAdapter<VideoCourseBean> getAdapter() {
        // Created lazily so every caller shares one instance; initView uses the field directly
        // after super.initView, so getAdapter must already have created it by then.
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
        videoId = intent.getStringExtra("videoId");
        boolean isLearnRecord = intent.getBooleanExtra("isLearnRecord", false);
        // Both settings are applied before any data arrives, so every bound row sees them.
        chapterAdapter.setLearnList(isLearnRecord);
        chapterAdapter.setCourseId(videoId);
        chapterAdapter.setOnItemClickListener(new OnItemClickListenerWrapper<>((adapter, itemView, position) -> {
            VideoCourseBean bean = chapterAdapter.getItem(position);
            if (bean != null) {
                // 视频切换
                Intent i = new Intent();
                i.putExtra("data", bean);
                // This code with the bean under "data" is the only result this screen sets; the
                // caller reads both to switch videos.
                setResult(100001, i); // 返回结果码
                finish();
            }
        }));

        // Turns the recycler into a rounded card with the page margin on every side and a height
        // that wraps its content instead of filling the screen.
        binding.refreshRecycler.setBackgroundResource(R.drawable.bg_whit_r5);
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) binding.refreshRecycler.getLayoutParams();
        int offset = getResources().getDimensionPixelOffset(com.lanlatra.base.R.dimen.pageMargin);
        margin.setMargins(offset, offset, offset, offset);
        margin.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.refreshRecycler.setLayoutParams(margin);

        courseModel = new ViewModelProvider(this).get(CourseModel.class);
        courseModel.videoCourseDetail.observe(this, viewCourseDetailBean -> {
            Log.d("VideoCourseOtherChapterActivity", "收到videoCourseDetail数据: " + (viewCourseDetailBean != null ? "not null" : "null"));
            // Stays null when the detail or its contents are missing, so parsePageBean is still
            // called and the refresh ends with no data.
            PageBean<VideoCourseBean> pageBean = null;
            if (viewCourseDetailBean != null) {
                VideoCourseBean bean = viewCourseDetailBean.getCourseBean();
                if (bean != null) {
                    Log.d("VideoCourseOtherChapterActivity", "课程标题: " + bean.getCsTitle());
                    binding.refreshTitle.setTitle(bean.getCsTitle());
                }

                pageBean = viewCourseDetailBean.getContents();
                Log.d("VideoCourseOtherChapterActivity", "contents数据: " + (pageBean != null ? pageBean.getData().size() : "null"));
            }

            Log.d("VideoCourseOtherChapterActivity", "准备调用parsePageBean");
            parsePageBean(pageBean);
        });
        // The first load runs as a refresh, only after the observer above is attached so the
        // response is not missed.
        onLoadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once and reused, so onPause removes the exact instance that was added.
        if (downloadManagerListener == null) {
            downloadManagerListener = new DownloadManager.Listener() {
                @Override
                public void onDownloadChanged(@NonNull DownloadManager downloadManager,
                                              @NonNull Download download,
                                              @Nullable Exception finalException) {
                    if (chapterAdapter != null) {
                        chapterAdapter.notifyDataSetChanged();
                    }
                }
            };
        }
        // Failure to reach the download manager is swallowed; the screen then works but no longer
        // redraws on download progress.
        try {
            DownloadVideoUtil.getDownloadManager(this).addListener(downloadManagerListener);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onPause() {
        if (downloadManagerListener != null) {
            try {
                DownloadVideoUtil.getDownloadManager(this).removeListener(downloadManagerListener);
            } catch (Exception ignored) {
            }
        }
        super.onPause();
    }

    @Override
    protected void onLoadData(boolean isRefresh) {
        super.onLoadData(isRefresh);
        Log.d("VideoCourseOtherChapterActivity", "onLoadData: isRefresh=" + isRefresh + ", page=" + page + ", csid=" + csid + ", videoId=" + videoId);
        // page is read after super.onLoadData has run, so the request uses whatever page value the
        // superclass has set for a refresh or a next-page load.
        courseModel.videoCourseDetail(this, page, csid, videoId);
    }
}
