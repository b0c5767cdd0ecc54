/*
 * Runs text recognition on a bitmap and answers through the callback once, reporting success only
 * when the trimmed text is not empty.
 */
package com.selvobex.fastballs.Utils.SDK;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

/**
 * 文字识别，在调用者的线程上同步完成；没有识别到文字算失败
 */
public class HuaOCRSDK {

    public static void OCRBitmap(Bitmap bitmap, OCRCallback callback) {
        try {
            MLText text = new MLTextAnalyzer().analyseFrame(MLFrame.fromBitmap(bitmap));
            String value = text.getStringValue().trim();
            callback.result(!value.isEmpty(), value.isEmpty() ? "没有识别到文字" : value);
        } catch (Exception e) {
            // Any exception becomes a failure whose text is 识别失败 followed by the exception
            // message.
            callback.result(false, "识别失败: " + e.getMessage());
        }
    }

    public interface OCRCallback {
        void result(boolean ok, String text);
    }
}
