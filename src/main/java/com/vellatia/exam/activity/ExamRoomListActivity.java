/*
 * Shows a pageable list of exam rooms through the pull-to-refresh base screen and opens the
 * exercise-entry screen for the tapped room.
 */
package com.vellatia.exam.activity;

import androidx.lifecycle.ViewModelProvider;

import com.vellatia.exam.R;
import com.vellatia.exam.adapter.CourseHorizonAdapter;
import com.vellatia.exam.bean.OpenBasicsBean;
import com.vellatia.exam.model.ExamModel;

public class ExamRoomListActivity extends RefreshActivity {

    private CourseHorizonAdapter<OpenBasicsBean> adapter;

    @Override
    protected CourseHorizonAdapter<OpenBasicsBean> getAdapter() {
        // Created lazily, so the base class and initView share one adapter instance.
        if (adapter == null) adapter = new CourseHorizonAdapter<>();

        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.setTitle(getString(R.string.my_exam_room));

        examModel = new ViewModelProvider(this).get(ExamModel.class);
        // Observed before the first load so the first page result reaches parsePageBean.
        examModel.examRoomList.observe(this, this::parsePageBean);
        onLoadData(true);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            OpenBasicsBean b = ExamRoomListActivity.this.adapter.getItem(position);
            // Passes the room's title and id; a null item at that position is ignored.
            if (b != null) ExercisesEnterActivity.start(this, b.getTitle(), b.getId());
        });
    }

    private ExamModel examModel;

    @Override
    protected void onLoadData(boolean fresh) {
        // The base class runs first, then the request uses the inherited page value.
        super.onLoadData(fresh);
        examModel.examRoomList(this, page);
    }
}
