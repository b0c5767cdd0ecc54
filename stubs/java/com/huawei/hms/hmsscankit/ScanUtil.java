/*
 * Stand-in for the scan kit's bitmap decoder: hands the bitmap to ZXing to find a code, and to
 * ZXing's parsers to tell what it holds (Wi-Fi, email, SMS, phone, URL, other text).
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    /**
     * The options argument is ignored, so ZXing tries every format it supports, whereas the scan
     * kit reads its options when decoding.
     */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
            return new HmsScan[]{toScan(result.getText(), ResultParser.parseResult(result))};
        } catch (Exception e) {
            return new HmsScan[0];
        }
    }

    private static HmsScan toScan(String text, ParsedResult parsed) {
        switch (parsed.getType()) {
            case WIFI:
                WifiParsedResult wifi = (WifiParsedResult) parsed;
                String type = wifi.getNetworkEncryption() == null ? "" : wifi.getNetworkEncryption().toUpperCase();
                int mode = type.startsWith("WEP") ? HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE
                        : type.startsWith("WPA") ? HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE
                        : HmsScan.WiFiConnectionInfo.NO_PASSWORD_MODE_TYPE;
                return new HmsScan(text, new HmsScan.WiFiConnectionInfo(wifi.getSsid(), wifi.getPassword(), mode));
            case EMAIL_ADDRESS:
                EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                String to = email.getTos() == null || email.getTos().length == 0 ? "" : email.getTos()[0];
                return new HmsScan(text, HmsScan.EMAIL_CONTENT_FORM, new HmsScan.EmailContent(to, email.getSubject(), email.getBody()));
            case SMS:
                // SMS codes keep only the raw text and form here, while the scan kit's result also
                // splits out the number and message.
                return new HmsScan(text, HmsScan.SMS_FORM);
            case TEL:
                return new HmsScan(text, ((TelParsedResult) parsed).getNumber());
            case URI:
                return new HmsScan(text, HmsScan.URL_FORM);
            default:
                return new HmsScan(text, HmsScan.OTHER_FORM);
        }
    }
}
