/*
 * Chapter entry menu: it reads a title and id from the intent, shows the title, gives
 * ExercisesModel the id as its current basic id, and routes six buttons to other screens. Chapter
 * exercise and mock exam receive the id; mistakesList and exerciseCollection both open
 * ErrorRecordActivity, with 0 and 1 respectively.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ActivityExercisesEnterBinding;
import com.vellatia.exam.model.ExercisesModel;
import com.vellatia.exam.util.Util;

public class ExercisesEnterActivity extends BaseActivity<ActivityExercisesEnterBinding> {

    private static final String TAG = "ChapterExerciseLog";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercises_enter;
    }

    /**
     * The id travels as the "id" extra and is read back in initView.
     */
    public static void start(Context context, String title, String id) {
        Intent intent = new Intent(context, ExercisesEnterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ExercisesModel exercisesModel = new ViewModelProvider(this).get(ExercisesModel.class);
        // The model receives the id read straight from the intent, the same value later kept in id
        // for the buttons.
        exercisesModel.setCurrentBasic(getIntent().getStringExtra("id"));
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String id = intent.getStringExtra("id");
        binding.exerciseTitle.setTitle(title);

        //章节练习
        binding.afterClassExercise.setOnClickListener(v -> {
            Log.d(TAG, "afterClassExercise clicked: basicId=" + id + ", title=" + title);
            ExercisesListActivity.start(this, id);
        });

        //模拟考试
        binding.mockExams.setOnClickListener(v -> {
            SimulateExamRoomActivity.start(this, id);
        });

        //考试记录
        binding.examList.setOnClickListener(v -> {
           startActivity(new Intent(this, ExaminationRecordActivity.class));
        });

        //成绩单
        binding.transcripts.setOnClickListener(v -> {
            // The transcript page URL is the shared base URL plus a fixed path, shown in
            // WebViewActivity.
            WebViewActivity.loadUrl(this, Util.getBaseUrl() + "index.php?exam-phone-score");
        });

        //错题库
        binding.mistakesList.setOnClickListener(v -> {
            ErrorRecordActivity.start(this, 0);
        });

        //收藏
        binding.exerciseCollection.setOnClickListener(v -> {
            ErrorRecordActivity.start(this, 1);
        });
    }
}
