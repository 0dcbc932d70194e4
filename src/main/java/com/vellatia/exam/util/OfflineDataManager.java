/*
 * Stores offline state per id in shared preferences through SharedUtil: error logs as a JSON list,
 * the last viewed question id and number, an offline flag, exam answers as a JSON map, the last
 * exam position, and a whole ExamBean as JSON. Each key is a fixed prefix plus a knowledge point
 * id or exam id, so clearing one id leaves the others intact. Readers return empty collections,
 * null or -1 when nothing is stored. Saving exam answers also sets the offline flag for that exam
 * id, and clearing them resets it.
 */
package com.vellatia.exam.util;

import android.content.Context;
import android.util.Log;

import com.lanlatra.base.util.SharedUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellatia.exam.bean.ExamBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线数据管理器
 * 用于在本地暂存错题日志、答题进度和考试数据
 */
public class OfflineDataManager {

    // SharedPreferences键名
    private static final String KEY_OFFLINE_ERROR_LOGS = "offline_error_logs_";
    /**
     * The last question id and number use separate keys but are always written and cleared
     * together.
     */
    private static final String KEY_OFFLINE_LAST_QUESTION_ID = "offline_last_question_id_";
    private static final String KEY_OFFLINE_LAST_QUESTION_NUMBER = "offline_last_question_number_";
    /**
     * This flag prefix is used both with knowledge point ids and with exam ids.
     */
    private static final String KEY_OFFLINE_MODE_FLAG = "offline_mode_flag_";
    private static final String KEY_OFFLINE_EXAM_ANSWERS = "offline_exam_answers_";
    private static final String KEY_EXAM_LAST_QUESTION_ID = "exam_last_question_id_";
    private static final String KEY_EXAM_LAST_POSITION = "exam_last_position_";
    private static final String KEY_EXAM_BEAN_CACHE = "exam_bean_cache_";

    // Gson实例
    private static final Gson gson = new Gson();

    /**
     * 保存错题本日志到本地
     */
    public static void saveErrorLog(Context context, String kpId, String questionId, String answer) {
        // For kpId "12" the key becomes "offline_error_logs_12".
        String key = KEY_OFFLINE_ERROR_LOGS + kpId;

        // 获取现有的错题本日志列表
        List<ErrorLog> logs = getErrorLogs(context, kpId);
        if (logs == null) {
            logs = new ArrayList<>();
        }

        // 检查是否已存在该问题的日志，如果存在则更新，否则添加
        boolean found = false;
        // Matches on question id with equals, so an existing entry only has its answer replaced
        // and the list keeps one entry per question.
        for (ErrorLog log : logs) {
            if (log.getQuestionId().equals(questionId)) {
                log.setAnswer(answer);
                found = true;
                break;
            }
        }

        // New questions are appended, so the list keeps the order in which questions were first
        // logged.
        if (!found) {
            logs.add(new ErrorLog(questionId, answer, kpId));
        }

        // 保存到SharedPreferences
        String json = gson.toJson(logs);
        // The whole list is serialized and rewritten on every save, so the cost grows with the
        // number of logged questions.
        SharedUtil.putString(key, json);
    }

    /**
     * 获取指定知识点的错题本日志
     */
    public static List<ErrorLog> getErrorLogs(Context context, String kpId) {
        String key = KEY_OFFLINE_ERROR_LOGS + kpId;
        // A missing key and an empty stored string both lead to a new empty list that the caller
        // may modify.
        String json = SharedUtil.getString(key, null);

        if (json != null && !json.isEmpty()) {
            Type type = new TypeToken<List<ErrorLog>>() {
            }.getType();
            // Gson fills ErrorLog objects by the field names questionId, answer and knowsId, so
            // renaming those fields makes previously stored JSON lose those values.
            List<ErrorLog> logs = gson.fromJson(json, type);
            return logs != null ? logs : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /**
     * 获取所有错题本日志（当前始终返回空列表）
     */
    public static List<ErrorLog> getAllErrorLogs(Context context) {
        return new ArrayList<>();
    }

    /**
     * 清除指定知识点的错题本日志
     */
    public static void clearErrorLogs(Context context, String kpId) {
        String key = KEY_OFFLINE_ERROR_LOGS + kpId;
        // Clearing writes null under the key; getErrorLogs treats null or empty stored text as
        // having no logs.
        SharedUtil.putString(key, null);
    }

    /**
     * 保存最后查看的题目ID和题号
     */
    public static void saveLastQuestion(Context context, String kpId, String questionId, String questionNumber) {
        // Both values are keyed by kpId, e.g. "offline_last_question_id_12" and
        // "offline_last_question_number_12".
        String idKey = KEY_OFFLINE_LAST_QUESTION_ID + kpId;
        String numberKey = KEY_OFFLINE_LAST_QUESTION_NUMBER + kpId;

        SharedUtil.putString(idKey, questionId);
        SharedUtil.putString(numberKey, questionNumber);
    }

    /**
     * 获取指定知识点的最后查看的题目ID
     */
    public static String getLastQuestionId(Context context, String kpId) {
        String key = KEY_OFFLINE_LAST_QUESTION_ID + kpId;
        return SharedUtil.getString(key, null);
    }

    /**
     * 获取指定知识点的最后查看的题号
     */
    public static String getLastQuestionNumber(Context context, String kpId) {
        String key = KEY_OFFLINE_LAST_QUESTION_NUMBER + kpId;
        return SharedUtil.getString(key, null);
    }

    /**
     * 清除指定知识点的最后查看的题目信息
     */
    public static void clearLastQuestion(Context context, String kpId) {
        String idKey = KEY_OFFLINE_LAST_QUESTION_ID + kpId;
        String numberKey = KEY_OFFLINE_LAST_QUESTION_NUMBER + kpId;

        SharedUtil.putString(idKey, null);
        SharedUtil.putString(numberKey, null);
    }

    /**
     * 设置离线模式标志
     */
    public static void setOfflineMode(Context context, String kpId, boolean isOffline) {
        String key = KEY_OFFLINE_MODE_FLAG + kpId;
        SharedUtil.putBoolean(key, isOffline);
    }

    /**
     * 检查是否有离线数据：存在错题日志或处于离线模式
     */
    public static boolean hasOfflineData(Context context, String kpId) {
        // True if either source says so: a knowledge point with stored error logs counts even when
        // its flag is false.
        List<ErrorLog> errorLogs = getErrorLogs(context, kpId);
        boolean hasErrorLogs = errorLogs != null && !errorLogs.isEmpty();

        boolean isOfflineMode = isOfflineMode(context, kpId);

        return hasErrorLogs || isOfflineMode;
    }

    /**
     * 检查指定知识点是否处于离线模式
     */
    public static boolean isOfflineMode(Context context, String kpId) {
        String key = KEY_OFFLINE_MODE_FLAG + kpId;
        return SharedUtil.getBoolean(key, false);
    }

    /**
     * 保存模拟考试的答案数据
     */
    public static void saveExamAnswers(Context context, String examId, Map<String, String> answers) {
        String key = KEY_OFFLINE_EXAM_ANSWERS + examId;
        // The whole answer map replaces whatever was stored for this exam; entries are not merged.
        String json = gson.toJson(answers);
        SharedUtil.putString(key, json);

        // 同时设置离线模式标志
        setOfflineMode(context, examId, true);
    }

    /**
     * 获取模拟考试的答案数据
     */
    public static Map<String, String> getExamAnswers(Context context, String examId) {
        String key = KEY_OFFLINE_EXAM_ANSWERS + examId;
        String json = SharedUtil.getString(key, null);

        if (json != null && !json.isEmpty()) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> answers = gson.fromJson(json, type);
            // Gson returns null for stored text such as "null", which becomes an empty map here.
            return answers != null ? answers : new HashMap<>();
        }
        return new HashMap<>();
    }

    /**
     * 清除模拟考试的答案数据
     */
    public static void clearExamAnswers(Context context, String examId) {
        String key = KEY_OFFLINE_EXAM_ANSWERS + examId;
        SharedUtil.putString(key, null);

        // 清除离线模式标志
        setOfflineMode(context, examId, false);
    }

    /**
     * 检查指定考试是否有离线答案数据
     */
    public static boolean hasExamOfflineAnswers(Context context, String examId) {
        Map<String, String> answers = getExamAnswers(context, examId);
        return answers != null && !answers.isEmpty();
    }

    /**
     * 保存模拟考试的最后位置
     */
    public static void saveExamLastPosition(Context context, String examId, String questionId, int position) {
        String idKey = KEY_EXAM_LAST_QUESTION_ID + examId;
        String positionKey = KEY_EXAM_LAST_POSITION + examId;

        SharedUtil.putString(idKey, questionId);
        // The question id is stored as a string and the position as an int, under the prefixes
        // exam_last_question_id_ and exam_last_position_.
        SharedUtil.putInt(positionKey, position);
    }

    /**
     * 获取模拟考试的最后位置
     */
    public static int getExamLastPosition(Context context, String examId) {
        String key = KEY_EXAM_LAST_POSITION + examId;
        // -1 means no position is saved; clearExamLastPosition writes -1 back, so a cleared key
        // and a never-written key read the same.
        return SharedUtil.getInt(key, -1);
    }

    /**
     * 获取模拟考试的最后题目ID
     */
    public static String getExamLastQuestionId(Context context, String examId) {
        String key = KEY_EXAM_LAST_QUESTION_ID + examId;
        return SharedUtil.getString(key, null);
    }

    /**
     * 清除模拟考试的最后位置信息
     */
    public static void clearExamLastPosition(Context context, String examId) {
        String idKey = KEY_EXAM_LAST_QUESTION_ID + examId;
        String positionKey = KEY_EXAM_LAST_POSITION + examId;

        SharedUtil.putString(idKey, null);
        SharedUtil.putInt(positionKey, -1);
    }

    /**
     * 保存模拟考试题目数据到缓存
     */
    public static void saveExamBeanCache(Context context, String examId, ExamBean examBean) {
        // A null bean and a null or empty id are ignored, so no key made of the bare prefix is
        // ever written.
        if (examBean == null || examId == null || examId.isEmpty()) {
            return;
        }

        // A serialization failure is logged and swallowed before putString runs, so any earlier
        // cache for this exam stays in place.
        try {
            String key = KEY_EXAM_BEAN_CACHE + examId;
            String json = gson.toJson(examBean);
            SharedUtil.putString(key, json);
            Log.d("OfflineDataManager", "保存模拟考试题目数据到缓存: examId=" + examId);
        } catch (Exception e) {
            Log.e("OfflineDataManager", "保存模拟考试题目数据失败: " + e.getMessage());
        }
    }

    /**
     * 从缓存获取模拟考试题目数据
     */
    public static ExamBean getExamBeanCache(Context context, String examId) {
        // Returns null for an empty id, a missing entry or JSON that fails to parse, so callers
        // must treat null as meaning no cache.
        if (examId == null || examId.isEmpty()) {
            return null;
        }

        try {
            String key = KEY_EXAM_BEAN_CACHE + examId;
            String json = SharedUtil.getString(key, null);

            if (json != null && !json.isEmpty()) {
                ExamBean examBean = gson.fromJson(json, ExamBean.class);
                Log.d("OfflineDataManager", "从缓存获取模拟考试题目数据: examId=" + examId);
                return examBean;
            }
        } catch (Exception e) {
            Log.e("OfflineDataManager", "从缓存获取模拟考试题目数据失败: " + e.getMessage());
        }

        return null;
    }

    /**
     * 清除指定考试的题目缓存数据
     */
    public static void clearExamBeanCache(Context context, String examId) {
        if (examId == null || examId.isEmpty()) {
            return;
        }

        String key = KEY_EXAM_BEAN_CACHE + examId;
        SharedUtil.putString(key, null);
        Log.d("OfflineDataManager", "清除模拟考试题目数据缓存: examId=" + examId);
    }

    /**
     * 检查是否有任何离线数据（当前始终返回false）
     */
    public static boolean hasAnyOfflineData(Context context) {
        return false;
    }

    /**
     * 离线错题日志数据模型
     */
    public static class ErrorLog {
        /**
         * knowsId holds the kpId passed to saveErrorLog; Gson reads and writes these fields by
         * name.
         */
        private String questionId;
        private String answer;
        private String knowsId;

        public ErrorLog(String questionId, String answer, String knowsId) {
            this.questionId = questionId;
            this.answer = answer;
            this.knowsId = knowsId;
        }

        public String getAnswer() {
            return answer;
        }

        public String getKnowsId() {
            return knowsId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setKnowsId(String knowsId) {
            this.knowsId = knowsId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
