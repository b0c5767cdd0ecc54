/*
 * Stand-in for the text analyzer of the text-recognition kit that HuaOCRSDK calls. It hands the
 * bitmap to Debian's tesseract (Chinese and English) and reads its text, on the caller's thread.
 */
package com.huawei.hms.mlsdk.text;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class MLTextAnalyzer {

    public MLText analyseFrame(MLFrame frame) throws IOException, InterruptedException {
        File png = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                frame.readBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract exit " + process.exitValue());
            }
            return new MLText(text);
        } finally {
            png.delete();
        }
    }
}
