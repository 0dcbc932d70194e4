/*
 * Translates Chinese text to English on the device through ML Kit. HTML is stripped first, and
 * results go into a static map keyed by the raw input, which translate, translateHtml and
 * translateAsync all read and write and which clearCache empties. translate and translateHtml run
 * on the calling thread and return an empty string when the switch is off, the input is empty or
 * translation fails. translateAsync hands the same strip-and-translate step to a single background
 * thread and reports through TranslationCallback. Every path calls translateText, which blocks its
 * thread for up to five seconds while the model downloads and translates.
 */
package com.vellatia.exam.util;

import android.text.Html;
import android.text.TextUtils;

import com.lanlatra.base.util.StringUtil;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static state, so the switch, cache and executor are shared by every caller in the
 * process.
 */
public class TranslationUtil {
    // 翻译缓存
    private static final Map<String, String> translationCache = new HashMap<>();
    
    // 翻译开关
    private static volatile boolean enableTranslation = false;
    
    // 用于异步翻译的线程池
    private static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * 翻译文本
     */
    public static String translate(String text) {
        // This is checked before the cache, so while translation is off even cached entries are
        // not returned.
        if (!enableTranslation) {
            return "";
        }

        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // 检查缓存
        String cachedTranslation = translationCache.get(text);
        // Only non-empty results are ever stored, so a failed translation is tried again on the
        // next call.
        if (cachedTranslation != null) {
            return cachedTranslation;
        }

        // 去除 HTML 标签后再翻译
        String textWithoutHtml = removeHtmlTags(text);
        // Input made only of markup, such as a lone <br/>, strips to nothing and returns an empty
        // string without calling the translator.
        if (TextUtils.isEmpty(textWithoutHtml)) {
            return "";
        }

        String translatedText = translateText(textWithoutHtml);
        
        // 缓存翻译结果
        if (!TextUtils.isEmpty(translatedText)) {
            translationCache.put(text, translatedText);
        }
        
        return translatedText != null ? translatedText : "";
    }

    /**
     * 翻译文本,保持 HTML 格式
     */
    public static String translateHtml(String htmlText) {
        if (!enableTranslation) {
            return "";
        }

        if (TextUtils.isEmpty(htmlText)) {
            return "";
        }

        // 检查缓存
        String cachedTranslation = translationCache.get(htmlText);
        // A string that translate cached earlier is returned here as that plain result, without
        // the HTML step below.
        if (cachedTranslation != null) {
            return cachedTranslation;
        }

        // 提取纯文本内容
        String textOnly = removeHtmlTags(htmlText);
        if (TextUtils.isEmpty(textOnly)) {
            return "";
        }

        // 翻译文本内容
        String translatedText = translateText(textOnly);
        
        // 将翻译结果放回原来的 HTML 结构中
        if (htmlText.contains("<") && htmlText.contains(">")) {
            // Only input holding both angle brackets is rewrapped. For <p>X</p> translated as Y,
            // the stored and returned value is <p>Y</p>.
            translatedText = preserveHtmlStructure(htmlText, translatedText);
        }

        // 缓存翻译结果
        if (!TextUtils.isEmpty(translatedText)) {
            translationCache.put(htmlText, translatedText);
        }
        
        return translatedText != null ? translatedText : "";
    }

    /**
     * 移除 HTML 标签
     */
    private static String removeHtmlTags(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }

        // The input goes through StringUtil.htmlDecode and then Html.fromHtml, and the result is
        // trimmed. If that throws, a regex removes each run from < to the next >, so <b>A</b>
        // becomes A.
        try {
            return Html.fromHtml(StringUtil.htmlDecode(html), Html.FROM_HTML_MODE_LEGACY).toString().trim();
        } catch (Exception e) {
            // 如果解析失败,使用简单的正则表达式移除标签
            return html.replaceAll("<[^>]+>", "").trim();
        }
    }

    /**
     * 保持 HTML 结构
     */
    private static String preserveHtmlStructure(String originalHtml, String translatedText) {
        // 简单处理：如果原文是 <p> 标签包裹,则翻译结果也用 <p> 包裹
        if (originalHtml.contains("<p>") || originalHtml.contains("<P>")) {
            // The <p> check wins over <br>, and the whole translation becomes a single paragraph
            // however many <p> blocks the source had.
            return "<p>" + translatedText + "</p>";
        } 
        // 如果原文包含 <br> 标签,则保持换行
        else if (originalHtml.contains("<br") || originalHtml.contains("<BR")) {
            // Newlines in the translation become <br/> tags. Text without newlines comes back
            // unchanged.
            return translatedText.replace("\n", "<br/>");
        }

        return translatedText;
    }

    /**
     * 实际执行翻译
     */
    private static String translateText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        try {
            // 中文到英文
            TranslatorOptions translatorOptions = new TranslatorOptions.Builder()
                    .setSourceLanguage(TranslateLanguage.CHINESE)
                    .setTargetLanguage(TranslateLanguage.ENGLISH)
                    .build();

            // A new client is built on every call and closed after the wait, so no translator is
            // kept between calls.
            Translator translator = Translation.getClient(translatorOptions);

            // 使用 CountDownLatch 等待翻译完成
            final String[] translatedText = {""};
            // The latch opens on whichever comes first: a translate success or a failure of either
            // step. The one-element arrays let the listener lambdas hand their result to the
            // waiting thread.
            final CountDownLatch latch = new CountDownLatch(1);
            final boolean[] hasError = {false};

            // 下载模型
            translator.downloadModelIfNeeded()
                    .addOnSuccessListener(unused -> {
                        // 执行翻译
                        translator.translate(text)
                                .addOnSuccessListener(result -> {
                                    translatedText[0] = result;
                                    latch.countDown();
                                })
                                .addOnFailureListener(e -> {
                                    hasError[0] = true;
                                    latch.countDown();
                                });
                    })
                    .addOnFailureListener(e -> {
                        hasError[0] = true;
                        latch.countDown();
                    });

            // 等待翻译完成（最多等待5秒）
            try {
                // The return value of await is ignored. On a timeout neither array has been
                // written, so a model download that takes longer than five seconds gives an empty
                // result for this call.
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller's thread, then gives up with an empty
                // result.
                Thread.currentThread().interrupt();
                return "";
            }

            // 关闭翻译器
            translator.close();
            return hasError[0] ? "" : translatedText[0];
        } catch (Exception e) {
            // Any exception while building or using the client also yields an empty string, which
            // the public methods pass through.
            return "";
        }
    }

    /**
     * 异步翻译文本
     */
    public static void translateAsync(String text, TranslationCallback callback) {
        // When a callback is given, it receives a value on every path: an empty string for empty
        // input, the cached value, or the background result.
        if (TextUtils.isEmpty(text)) {
            if (callback != null) {
                callback.onTranslationComplete("");
            }
            return;
        }

        // 检查缓存
        String cachedTranslation = translationCache.get(text);
        if (cachedTranslation != null) {
            if (callback != null) {
                callback.onTranslationComplete(cachedTranslation);
            }
            return;
        }

        // 在后台线程中执行翻译
        executor.execute(() -> {
            // The single-thread executor translates queued requests one at a time in submission
            // order. The callback then runs on that background thread, not on the caller's thread.
            String translatedText = translateText(removeHtmlTags(text));

            // 缓存翻译结果
            if (!TextUtils.isEmpty(translatedText)) {
                // The key is the raw text, as in the synchronous methods, so a later translate or
                // translateHtml call for the same string hits this entry.
                translationCache.put(text, translatedText);
            }

            if (callback != null) {
                callback.onTranslationComplete(translatedText);
            }
        });
    }

    /**
     * 清除翻译缓存
     */
    public static void clearCache() {
        translationCache.clear();
    }

    /**
     * 翻译回调接口
     */
    public interface TranslationCallback {
        void onTranslationComplete(String translatedText);
    }

    /**
     * 设置是否启用翻译
     */
    public static void setEnableTranslation(boolean enable) {
        // The field is volatile, so a change made on one thread is seen by later calls on other
        // threads.
        enableTranslation = enable;
    }

    /**
     * 获取翻译开关状态
     */
    public static boolean isEnableTranslation() {
        return enableTranslation;
    }

}
