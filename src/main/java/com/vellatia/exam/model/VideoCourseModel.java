/*
 * Holds no state or requests of its own and only hands the Application to BaseViewModel.
 */
package com.vellatia.exam.model;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 视频教程 Model
 */
public class VideoCourseModel extends BaseViewModel {

    public VideoCourseModel(@NonNull Application application) {
        super(application);
    }
}
