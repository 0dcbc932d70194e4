package com.vellatia.exam;

import com.vellatia.exam.bean.AnalysisBean;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.CleanLessonResultBean;
import com.vellatia.exam.bean.CleanLessonStatusBean;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.bean.CourseDetailBean;
import com.vellatia.exam.bean.CourseGroupBean;
import com.vellatia.exam.bean.ExamBean;
import com.vellatia.exam.bean.ExamResultBean;
import com.vellatia.exam.bean.ExamRoomBean;
import com.vellatia.exam.bean.ExamsItemBean;
import com.vellatia.exam.bean.ExerciseListBean;
import com.vellatia.exam.bean.FavorIndexBean;
import com.vellatia.exam.bean.LoginBean;
import com.vellatia.exam.bean.OpenBasicsBean;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.bean.QuestionBean;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.bean.RecordPageBean;
import com.vellatia.exam.bean.TitleBean;
import com.vellatia.exam.bean.UserIndexBean;
import com.vellatia.exam.bean.UserInfoBean;
import com.vellatia.exam.bean.VideoCourseDetailBean;
import com.vellatia.exam.bean.WxConfigBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * HTTP 接口定义：
 * 使用 RxJava 订阅，实现页面数据更新。
 * 使用 Retrofit2 实现网络请求动态代理。
 * @Header 设置请求头
 * @Query 尾随在 URL 后面拼接的参数名称
 * @Field 使用 form-data 提交时的字段名称
 * @Body 需要上传的对象
 * @Url 设置完整的 URL
 * @Path 给 url 地址设置动态参数：https://api.example.com/{path}；如果服务端返回 List 对象：Observable<List<Book> queryBooks(@Path("path") String path);
 */
public interface Api {

    /** 接口：根据提供知识点id获取评级模板
    * */
    @GET("index.php?exam-api-lesson-rate")
    Observable<BaseResponse<List<TitleBean>>> lessonRate(@Query("knowsid") String knowsid);

    /** 接口：编辑题目修改次数并返回正确答案
     */
    @POST("index.php?exam-api-lesson-ajax-saveNumber")
    Observable<BaseResponse> saveNumber(@Query("number") String number,
                                        @Query("questid") String questid,
                                        @Query("knowsid") String knowsid);

    /**
     * 接口：获取知识点清除状态
     */
    @GET("index.php?exam-api-lesson-cleanLessonStatus")
    Observable<BaseResponse<CleanLessonStatusBean>> cleanLessonStatus();

    /**
     * 接口：根据提供知识点id清除做题记录
     */
    @GET("index.php?exam-api-lesson-cleanLessonLog")
    Observable<BaseResponse<CleanLessonResultBean>> cleanLessonLog(@Query("knowsid") String knowsid,
                                                                   @Query("all") Integer all);

    /**
     * 接口：根据提供知识点id获取随行练习题目
     */
    @POST("index.php?exam-api-lesson-ajax-questions")
    Observable<BaseResponse> questions(@Query("number") String number,
                                       @Query("questid") String questid,
                                       @Query("knowsid") String knowsid);

    /**
     * 接口：人员登陆
     * 请求方式：post
     * 传入参数：args[username]=用户名&args[userpassword]=用户密码
     */
    @FormUrlEncoded
    @POST("index.php?user-api-login")
    Observable<BaseResponse<LoginBean>> login(@Field("args[username]") String username,
                                              @Field("args[userpassword]") String userpassword);

    /**
     * 接口：获取当前登录用户
     * 请求方式：get
     */
    @GET("index.php?user-api-login-currentLogin")
    Observable<BaseResponse<LoginBean>> testLogin();

    /**
     * 接口：删除收藏
     */
    @POST("index.php?exam-api-favor-delfavorByQuestionid")
    public Observable<BaseResponse> removeFavor(@Query("questionid") String questionid);

    /**
     * 接口：添加收藏题目
     */
    @POST("index.php?exam-api-favor-addfavor")
    public Observable<BaseResponse> addFavor(@Query("questionid") String questionid);

    /**
     * 接口：添加错题
     */
    @POST("index.php?exam-api-error-adderror")
    Observable<BaseResponse> addError(@Query("questionid") String questionid);

    /**
     * 接口：获取收藏列表
     */
    @GET("index.php?exam-api-favor")
    Observable<BaseResponse<FavorIndexBean>> favorList(@Query("page") int page,
                                                       @Query("knowsid") String knowsid,
                                                       @Query("sectionid") String sectionid);

    /**
     * 接口：获取考试记录列表[试卷模式]
     * 请求方式：post
     * 传入参数：
     * @Field("page") int
     * @Field("ehtype") int
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-history-indexsup")
    Observable<BaseResponse<RecordPageBean<ExamsItemBean>>> examHistoryIndexSup(@Field("page") int page,
                                                                                @Field("ehtype") int ehtype);

    /**
     * 接口：删除考试记录[试卷模式]
     */
    @GET("index.php?exam-api-history-delsup")
    Observable<BaseResponse> examHistoryDelSup(@Query("esid") String esid);

    /**
     * 接口：获取考试记录列表
     * 请求方式：post
     * 传入参数：
     * @Field("page") int
     * @Field("ehtype") int
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-history")
    Observable<BaseResponse<RecordPageBean<ExamsItemBean>>> examHistory(@Field("page") int page,
                                                                        @Field("ehtype") int ehtype);

    /**
     * 接口：获取考试记录详情
     * 请求方式：post
     * 传入参数：@Field("ehid") int
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-record-wrongs")
    Observable<BaseResponse<AnalysisBean>> analysisRecord(@Field("ehid") int ehid);

    /**
     * 接口：获取考试记录详情[试卷模式]
     * 请求方式：get
     * 传入参数：@Query("esid") String
     */
    @GET("index.php?exam-api-history-view")
    Observable<BaseResponse<AnalysisBean>> analysisRecordByEsid(@Query("esid") String esid);

    /**
     * 接口：删除考试记录
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-history-del")
    Observable<BaseResponse> examHistoryDel(@Field("ehid") int ehid);

    /**
     * 接口：提交考试结果[试卷模式]
     * 请求方式：post
     * 传入参数：
     * [取值]0：未作答；1：答案选项A；2：答案选项B；3：答案选项C；4：答案选项D；5：答案选项E；
     * 6：答案选项F；7：答案选项G；8：答案选项H；9：答案选项I；10：答案选项J
     * @Field("args[title_answer][x]") option 详见 x 是考题id
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-exampaper-scoresup")
    Observable<BaseResponse<ExamResultBean>> examPaperScore(@Field("esid") String esid,
                                                            @FieldMap Map<String, String> answers);

    /**
     * 接口：获取考试试卷[试卷模式]
     * 请求方式：post
     */
    @POST("index.php?exam-api-exampaper-papersup")
    Observable<BaseResponse<ExamBean>> examPaper(@Header("cache_key") String cacheKey,
                                                 @Query("examid") String examid);

    /**
     * 接口：获取考试场次列表
     * 请求方式：post
     */
    @POST("index.php?exam-api-exampaper")
    Observable<BaseResponse<PageBean<ExamRoomBean>>> examRoom(@Header("cache_key") String cacheKey,
                                                              @Query("page") int page);

    /**
     * 接口：获取考试题目结构列表
     */
    @POST("index.php?exam-api-index")
    Observable<BaseResponse<PageBean<OpenBasicsBean>>> examRoomList(@Header("cache_key") String cacheKey,
                                                                    @Query("page") int page);

    /**
     * 接口：获取题目详情
     * 请求方式：post
     */
    @POST("index.php?exam-api-lesson-questions")
    public Observable<BaseResponse<QuestionBean>> questionsDetail(@Header("cache_key") String cacheKey,
                                                           @Query("knowsid") String knowsid);

    /**
     * 接口：获取考试剩余时间[试卷模式]
     */
    @GET("index.php?exam-api-exampaper-ajax-eslefttime")
    public Observable<BaseResponse<Object>> getExamLeftTime(@Query("t") int t);

    /**
     * 接口：提交试卷题目答案
     * 请求方式：get
     * 传入参数：
     * questionid:用户选择的题目
     * answer:用户选择的答案
     * esid:用户开启试卷的id
     */
    @GET("?exam-api-exampaper-ajax-questionLog")
    public Observable<BaseResponse<Object>> submitExamQuestionAnswer(@Query("questionid") String questionId,
                                                              @Query("answer") String answerId,
                                                              @Query("esid") String esid);

    /**
     * 接口：提交做题记录
     * 请求方式：post
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-lesson-ajax-questionLog")
    Observable<BaseResponse> submitAnswer(@Field("questionid") String questionId,
                                          @Field("answer") String answer);

    /**
     * 接口：提交错题再做记录
     * 请求方式：get
     */
    @GET("index.php?exam-api-lesson-ajax-errorquestionuplog")
    Observable<BaseResponse> uploadErrorRedoAnswer(@Query("questionid") String questionid,
                                                   @Query("answer") String answer);

    /**
     * 接口：退出登录
     */
    @POST("index.php?user-api-logout")
    Observable<BaseResponse> loginOut();

    /**
     * 接口：获取错题列表
     * 请求方式：get
     * 传入参数：knowsid=知识点id&page=分页
     */
    @GET("index.php?exam-api-error")
    Observable<BaseResponse<PageBean<QuestionItemBean>>> examError(@Query("page") int page,
                                                                        @Query("knowsid") String knowsid);

    /**
     * 接口：修改密码
     * 请求方式：post
     * 传入参数：oldpassword=用户旧密码&newpassword=用户新密码&modifyuserpassword=用户确认密码
     */
    @FormUrlEncoded
    @POST("index.php?user-api-privatement-modifypass")
    Observable<BaseResponse> modifyPassword(@Field("oldpassword") String oldpassword,
                                            @Field("newpassword") String newpassword,
                                            @Field("modifyuserpassword") String modifyuserpassword);

    /**
     * 接口：题目纠错反馈
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-lesson-reporterror")
    Observable<BaseResponse> feedback(@Query("args[fbquestionid]") String questionid,
                                      @Field("args[fbcontent]") String content);

    /**
     * 接口：保存用户作答
     */
    @FormUrlEncoded
    @POST("index.php?exam-api-exam-ajax-saveUserAnswer")
    Observable<BaseResponse> saveUserAnswer(@FieldMap Map<String, String> answers);

    /**
     * 接口：标记题目
     */
    @GET("index.php?exam-api-index-ajax-signsup")
    Observable<BaseResponse> signQuestion(@Query("questionid") String questionid);

    /* --- 接口：开通所有基础知识 --- */
    @POST("index.php?exam-api-basics-basicKnows")
    Observable<BaseResponse<ExerciseListBean>> examBasicKnows();

    /* --- 接口：获取课程列表 --- */
    @POST("index.php?course-api-index")
    Observable<BaseResponse<PageBean<CourseBean>>> courseList(@Header("cache_key") String cacheKey, @Query("page") int page);

    /* --- 接口：获取课程详情 --- */
    @POST("index.php?course-api-course")
    Observable<BaseResponse<CourseDetailBean>> courseDetail(@Header("cache_key") String cacheKey, @Query("page") int page, @Query("csid") String csid, @Query("contentid") String contentid);

    /* --- 接口：获取课程学习时间 --- */
    @POST("index.php?course-api-course-learntime")
    Observable<BaseResponse<CourseDetailBean>> courseLearnTime(@Query("courseid") String courseid);

    /* --- 接口：获取视频课程列表 --- */
    @POST("index.php?video-api-index")
    Observable<BaseResponse<PageBean<CourseBean>>> videoCourseList(@Header("cache_key") String cacheKey, @Query("page") int page);

    /* --- 接口：获取视频课程详情 --- */
    @POST("index.php?video-api-video")
    Observable<BaseResponse<VideoCourseDetailBean>> videoCourseDetail(@Header("cache_key") String cacheKey, @Query("page") int page, @Query("csid") String csid, @Query("contentid") String contentid);

    /* --- 接口：视频课程保存播放位置 --- */
    @POST("index.php?video-api-video-videoat")
    Observable<BaseResponse> videoAt(@Query("videoid") String videoid, @Query("videoat") String videoat);

    /* --- 接口：获取视频课程学习时间 --- */
    @POST("index.php?video-api-video-learntime")
    Observable<BaseResponse> videCourseLearnTime(@Query("videoid") String videoid);

    /* --- 接口：获取走公众号时需要的 appid 等参数 --- */
    @POST("index.php?content-api-config")
    Observable<BaseResponse<WxConfigBean>> config();

    /**
     * 接口：获取用户首页信息
     */
    @POST("index.php?user-api-index")
    Observable<BaseResponse<UserIndexBean>> userIndex();

    /**
     * 接口：按完整 URL 获取试卷
     */
    @GET()
    Observable<BaseResponse<ExamBean>> examFlow(@Url String url);

    /**
     * 接口：刷新用户信息
     */
    @POST("index.php?user-api-login-info")
    Observable<BaseResponse<UserInfoBean>> userInfo();

    /**
     * 接口：练习题目
     */
    @POST("index.php?exam-api-lesson")
    Observable<BaseResponse<ExerciseListBean>> examList(@Header("cache_key") String cacheKey, @Query("basicid") String basicid);

    /**
     * 接口：换一套
     */
    @POST("index.php?exam-api-index-setCurrentBasic")
    @Headers("cache_key:exam-api-index-setCurrentBasic")
    Observable<BaseResponse<ExerciseListBean>> setCurrentBasic(@Query("basicid") String basicid);

    /**
     * 接口：获取首页课程
     */
    @POST("?content-api-index")
    @Headers("cache_key:content-api-index")
    Observable<BaseResponse<CourseGroupBean>> openCourses();
}
