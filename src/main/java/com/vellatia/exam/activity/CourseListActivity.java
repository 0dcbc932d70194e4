/*
 * Shows a paged list of the user's courses, either video courses or regular courses depending on
 * the isVideo extra. That flag chooses which CourseModel LiveData is observed and which request
 * onLoadData sends with the base class's page number. Tapping a row opens VideoCourseActivity for
 * video courses, or the chapter list opened straight to chapters for regular ones.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.CourseHorizonAdapter;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.databinding.ActivityRefreshBinding;
import com.vellatia.exam.model.CourseModel;

public class CourseListActivity extends BaseRefreshActivity<ActivityRefreshBinding> {
    private CourseModel courseModel;
    private CourseHorizonAdapter<CourseBean> adapter;
    private boolean isVideo;

    public static void starter(Context context, boolean isVideo) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("isVideo", isVideo);
        context.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshView;
    }

    @Override
    protected CourseHorizonAdapter<CourseBean> getAdapter() {
        // Created lazily so the base class and this class share one adapter instance no matter
        // which calls getAdapter first.
        if (adapter == null) {
            adapter = new CourseHorizonAdapter<>();
        }
        return adapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return binding.refreshRecycler;
    }

    @Override
    protected void initView() {
        super.initView();
        // isVideo must be read before onLoadData below, which uses it to choose the request.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        if (isVideo) {
            binding.setTitle("我的视频课程");
        } else {
            binding.setTitle(getString(R.string.my_course));
        }
        courseModel = new ViewModelProvider(this).get(CourseModel.class);
        // Only one of the two LiveData streams is observed, so responses for the other course type
        // never reach parsePageBean.
        if (isVideo) {
            Log.d("CourseListActivity", "观察videoCourseList LiveData");
            courseModel.videoCourseList.observe(this, bean -> {
                Log.d("CourseListActivity", "收到视频课程数据: " + (bean != null ? bean.getData().size() : "null"));
                parsePageBean(bean);
            });
        } else {
            Log.d("CourseListActivity", "观察examRoomList LiveData");
            courseModel.examRoomList.observe(this, bean -> {
                Log.d("CourseListActivity", "收到普通课程数据: " + (bean != null ? bean.getData().size() : "null"));
                parsePageBean(bean);
            });
        }
        adapter = getAdapter();
        // Observers are registered first so the first page's result is delivered to parsePageBean.
        onLoadData(true);
        // getItem can return null for a position outside the data, so a click is ignored then.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CourseBean item = adapter.getItem(position);
            if (item != null) {
                if (isVideo) {
                    VideoCourseActivity.start(this, item.getCsid(), null);
                } else {
                    CourseOtherChapterActivity.start(this, item.getCsid(), item.getTitle());
                }
            }
        });
    }

    @Override
    protected void onLoadData(boolean ret) {
        super.onLoadData(ret);
        // page comes from the base refresh class and is sent as is for either course type.
        if (isVideo) {
            courseModel.videoCourseList(this, page);
        } else {
            courseModel.courseList(this, page);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh;
    }

}
