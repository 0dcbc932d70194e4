/*
 * Home screen that shows one course grid and switches it between three lists with a tab bar.
 * selectPosition chooses both the list shown and which screen a course tap opens. The course lists
 * come from MainModel.openCourses, requested from addIconAndLoadData and from the refresh button.
 * When a login flag is stored and more than 29 seconds have passed since the stored "date", a
 * silent login runs first and the data is loaded only after loginLiveData emits. Back must be
 * pressed three times within two-second gaps to exit the process.
 */
package com.vellatia.exam.activity;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.Const;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.CourseAdapter;
import com.vellatia.exam.adapter.IconEnterAdapter;
import com.vellatia.exam.bean.CourseGroupBean;
import com.vellatia.exam.bean.DataBean;
import com.vellatia.exam.bean.IconEnterBean;
import com.vellatia.exam.controller.WxImageController;
import com.vellatia.exam.databinding.ActivityMainBinding;
import com.vellatia.exam.model.LoginModel;
import com.vellatia.exam.model.MainModel;
import com.vellatia.exam.util.OnItemClickListenerWrapper;
import com.vellatia.exam.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private MainModel mainModel;
    /**
     * Last group received from openCoursesLiveData; tab switches re-read it instead of asking the
     * model again.
     */
    private CourseGroupBean groupBean;
    /**
     * Current tab index: 0 is basics, 1 is courses, 2 is videos. Any other value falls back to
     * basics for display and does nothing on a course tap.
     */
    private int selectPosition = 0;
    /**
     * Set only by refreshPermissionData. It is cleared after the next non-null emission, so only a
     * user refresh shows the completion Toast.
     */
    private boolean isUserRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 初始化 UI
     */
    @Override
    protected void initView() {
        mainModel = new ViewModelProvider(this).get(MainModel.class);
        // 首先获取 CourseAdapter 对象
        CourseAdapter courseAdapter = getCourseAdapter();
        binding.courseRec.setAdapter(courseAdapter);
        binding.courseRec.setLayoutManager(new GridLayoutManager(this, 2));
        // Each emission re-submits the list for the tab currently selected, so a refresh keeps the
        // user on the same tab.
        mainModel.openCoursesLiveData.observe(this, courseGroupBean -> {
            this.groupBean = courseGroupBean;
            if (courseGroupBean != null) {
                switch (selectPosition) {
                    case 1:
                        courseAdapter.submitList(courseGroupBean.getOpenCourses());
                        break;
                    case 2:
                        courseAdapter.submitList(courseGroupBean.getOpenVideos());
                        break;
                    case 0:
                    default:
                        courseAdapter.submitList(courseGroupBean.getOpenBasics());
                        break;
                }
                // 用户主动刷新时的提示
                if (isUserRefresh) {
                    ToastUtils.showShort("权限数据刷新完成");
                    isUserRefresh = false;
                }
            }
        });

        binding.mainTop.addRightIcon(R.drawable.icon_user, new OnClickListenerWrapper(v -> startActivity(new Intent(this, UserCenterActivity.class))));
        
        // 设置刷新按钮
        binding.refreshLayout.setOnClickListener(new OnClickListenerWrapper(v -> refreshPermissionData()));

        // Example: "date" was stored 45 s ago, so 45000 / 1000 = 45 > 29 and a silent login runs
        // with the stored name and password. At 20 s, or with no date (-1), data loads directly.
        if (SharedUtil.getBoolean("is_enter", false)){
            long date = SharedUtil.getLong("date", -1L);
            String userName = SharedUtil.getString("user_name");
            String password = SharedUtil.getString("password");
            if (date != -1L) {
                // 距记录时间已过去多少秒
                long secondCount = (System.currentTimeMillis() - date) / 1000L;
                if (secondCount > 29L) {
                    LoginModel loginModel = new ViewModelProvider(this).get(LoginModel.class);
                    loginModel.becomeSilentLogin(this, userName, password);

                    // Any emission runs addIconAndLoadData, null included. Each emission builds a
                    // new icon adapter and requests the course lists again.
                    loginModel.loginLiveData.observe(this, loginBean -> {
                        addIconAndLoadData();
                    });
                } else {
                    addIconAndLoadData();
                }
            } else {
                addIconAndLoadData();
            }
        } else {
            addIconAndLoadData();
        }

        binding.mainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // While groupBean is still null a tab change is not recorded in selectPosition, so
                // the grid and tap routing stay on the previous index.
                if (groupBean != null) {
                    selectPosition = tab.getPosition();
                    switch (selectPosition) {
                        case 1:
                            courseAdapter.submitList(groupBean.getOpenCourses());
                            break;
                        case 2:
                            courseAdapter.submitList(groupBean.getOpenVideos());
                            break;
                        case 0:
                        default:
                            courseAdapter.submitList(groupBean.getOpenBasics());
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        new WxImageController(this, this, binding.wxImage, binding.wxNumber).getWxConfig(this);
    }

    /**
     * Builds the five-icon entry row in a 5-column grid. Position decides the target: exams,
     * courses, videos, the system page under the base URL, and FAQ. It ends by requesting the
     * course lists.
     */
    private void addIconAndLoadData() {
        IconEnterAdapter iconEnterAdapter = new IconEnterAdapter();
        binding.iconEnterRec.setLayoutManager(new GridLayoutManager(this, 5));
        binding.iconEnterRec.setAdapter(iconEnterAdapter);
        List<IconEnterBean> iconEnterList = new ArrayList<>();
        iconEnterList.add(new IconEnterBean(R.drawable.icon_exam, getString(R.string.enter_exam)));
        iconEnterList.add(new IconEnterBean(R.drawable.icon_course, getString(R.string.enter_course)));
        iconEnterList.add(new IconEnterBean(R.drawable.icon_video_permission, getString(R.string.enter_video)));
        iconEnterList.add(new IconEnterBean(R.drawable.icon_news, getString(R.string.enter_system)));
        iconEnterList.add(new IconEnterBean(R.drawable.icon_faq, getString(R.string.enter_faq)));
        iconEnterAdapter.submitList(iconEnterList);
        iconEnterAdapter.setOnItemClickListener(new OnItemClickListenerWrapper<>((adapter, view, position) -> {
            switch (position){
                case 0:
                    startActivity(new Intent(MainActivity.this, ExamRoomListActivity.class));
                    break;
                case 1:
                    // The boolean selects the course list (false) or the video list (true) in
                    // CourseListActivity.
                    CourseListActivity.starter(MainActivity.this, false);
                    break;
                case 2:
                    CourseListActivity.starter(MainActivity.this, true);
                    break;
                case 3:
                    WebViewActivity.loadUrl(MainActivity.this, Util.getBaseUrl() + "index.php?content-phone-category");
                    break;
                case 4:
                    WebViewActivity.loadUrl(MainActivity.this, Const.FAQ);
                    break;
                default:
                    break;
            }
        }));
        mainModel.openCourses(this);
    }

    /**
     * 刷新权限数据
     */
    private void refreshPermissionData() {
        // The flag must be set before openCourses so the observer knows this emission was
        // user-triggered.
        isUserRefresh = true;
        ToastUtils.showShort("正在刷新权限数据...");
        mainModel.openCourses(this);
    }

    /**
     * @return 课程列表适配器
     */
    private CourseAdapter getCourseAdapter() {
        CourseAdapter courseAdapter = new CourseAdapter();
        // Routing follows selectPosition: basics open exercises, courses open chapters, videos
        // open the video course with no chapter argument.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            DataBean bean = courseAdapter.getItem(position);
            if (bean != null) {
                switch (selectPosition) {
                    case 0:
                        ExercisesEnterActivity.start(MainActivity.this, bean.getTitle(), bean.getId());
                        break;
                    case 1:
                        CourseOtherChapterActivity.start(MainActivity.this, bean.getId(), bean.getTitle());
                        break;
                    case 2:
                        VideoCourseActivity.start(MainActivity.this, bean.getId(), null);
                        break;
                    default:
                        break;
                }
            }
        });
        return courseAdapter;
    }

    /**
     * Time of the last counted Back press. A press more than 2000 ms after it restarts the count.
     */
    private long exitTime = 0;

    /**
     * Counts Back presses that arrived within 2000 ms of the one before. At 1, one more such press
     * exits.
     */
    private int clickNum =  0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: presses at 0 s, 1 s and 2.5 s. The first only records the time, the second
        // shows the hint and counts 1, the third exits. A gap over 2 s starts over silently.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 实现连续点击退出程序
            if (System.currentTimeMillis() - exitTime > 2000) {
                exitTime = System.currentTimeMillis();
                clickNum = 0;
            } else if (clickNum == 0) {
                ToastUtils.showShort(getString(R.string.press_once_to_exit_the_program));
                exitTime = System.currentTimeMillis();
                clickNum += 1;
            } else if (clickNum == 1) {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
