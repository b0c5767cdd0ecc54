/*
 * Turns a screenshot into one user action and runs it: copy recognised text, translate it, save
 * it, share it, or decode a QR code and act on what it holds. FullScreen or RectScreen hides the
 * floating ball and captures the screen. Every few captures they play an ad first, using a
 * per-mode counter. They then pass the bitmap to toHandle, which picks the action from the
 * Custom_Enums.Function at the given index. A decoded QR code goes to valueFillIn, which
 * dispatches on its scan form and can keep Wi-Fi details in a field for its confirm dialog. The
 * matched toHandle branches and a failed capture show the ball again; default does not.
 */
package com.selvobex.fastballs.Handle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.chu.mylibrary.Utils01.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.AD.ADSDK;
import com.selvobex.fastballs.Enity.Custom_Enums;
import com.selvobex.fastballs.Enity.Data;
import com.selvobex.fastballs.FastBallsApplication;
import com.selvobex.fastballs.Tools.Pop_tools;
import com.selvobex.fastballs.Utils.Action.DialAction;
import com.selvobex.fastballs.Utils.Action.EmailAction;
import com.selvobex.fastballs.Utils.Action.WifiAdmin;
import com.selvobex.fastballs.Utils.RandomUtil;
import com.selvobex.fastballs.Utils.SDK.HuaOCRSDK;
import com.youyi.urlschemeibrary.Core.Zxing.ZxingEnum;
import com.youyi.urlschemeibrary.SDK.YYUrlSchemeSDK;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A single shared instance holds the Wi-Fi details between valueFillIn and its dialog callback;
 * the static helpers need no instance.
 */
public class HandleData {

    /**
     * Written only by valueFillIn and read in the Wi-Fi dialog callback, so it must be set before
     * Pop_tools.showTips is called; cleared at the start of each valueFillIn and when the dialog
     * is declined.
     */
    private HmsScan.WiFiConnectionInfo wiFiConnectionInfo;

    //将类的实例对象化，外部只能通过这里获取这个唯一的类对象
    private static HandleData instance = new HandleData();

    /**
     * Returns the instance created when the class is initialised, so every caller shares the same
     * wiFiConnectionInfo field.
     */
    public static HandleData getInstance() {
        return instance;
    }

    /**
     * Multiplies by the display density and truncates toward zero; with density 2.75, dp(16) gives
     * 44 and dp(10) gives 27 rather than 27.5.
     */
    public static int dp(float dpValue) {
        float scale = FastBallsApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Reads the stored integer for key, adds one, writes it back and returns the new value; a
     * stored 4 becomes 5 and 5 is returned. The read and write are separate calls, so nothing here
     * makes them one step.
     */
    public static int count(String key) {
        int times = FastBallsApplication.getInstance().getIntegerData(key);
        times++;
        FastBallsApplication.getInstance().setIntegerData(key, times);
        return times;
    }

    /**
     * 全屏截图后处理
     */
    public void FullScreen(int ocrtype) {
        // The ball stays hidden until a toHandle branch shows it, or until the capture fails, in
        // which case it is shown again below.
        FloatBallManager.hide();
        YYScreenCutSDK.getInstance().cutFull(FastBallsApplication.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean flag, Bitmap bitmap) {
                if (flag) {
                    // The full-screen counter "vip01" is compared with a fresh random bound from
                    // RandomUtil.getRandomNum(3, 10) on each capture; for example, a count of 5
                    // against a draw of 4 shows an ad, and a draw of 7 goes straight to toHandle.
                    if (count("vip01") > RandomUtil.getRandomNum(3, 10)) {
                        //需要广告来支持
                        ADSDK.getInstance().showAD(FastBallsApplication.getContext(), false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isV) {
                                // The isV value is not checked, so toHandle runs whenever the ad
                                // listener fires, and the counter restarts from zero for the next
                                // round.
                                ToastUtil.info("感谢支持！");
                                //归零
                                FastBallsApplication.getInstance().setIntegerData("vip01", 0);
                                toHandle(ocrtype, bitmap);
                            }
                        });
                    } else {
                        toHandle(ocrtype, bitmap);
                    }
                } else {
                    // When the capture fails, no action runs, so the ball is shown again here.
                    FloatBallManager.show(FastBallsApplication.getContext());
                }
            }
        });
    }

    /**
     * 区域截图后处理
     */
    public void RectScreen(int ocrtype) {
        // Same flow as FullScreen, but cutRect lets the user pick a region, and it keeps its own
        // counter "vip02" with a lower random bound from (3, 6).
        FloatBallManager.hide();
        YYScreenCutSDK.getInstance().cutRect(FastBallsApplication.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean flag, Bitmap bitmap) {
                if (flag) {
                    // A count of 4 against a draw of 3 shows an ad; the counter is reset only
                    // inside the ad callback, so until it fires the count keeps rising.
                    if (count("vip02") > RandomUtil.getRandomNum(3, 6)) {
                        //需要广告来支持
                        ADSDK.getInstance().showAD(FastBallsApplication.getContext(), false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isV) {
                                ToastUtil.info("感谢支持！");
                                //归零
                                FastBallsApplication.getInstance().setIntegerData("vip02", 0);
                                toHandle(ocrtype, bitmap);
                            }
                        });
                    } else {
                        toHandle(ocrtype, bitmap);
                    }
                } else {
                    // A failed or cancelled region capture skips every action and only brings the
                    // ball back.
                    FloatBallManager.show(FastBallsApplication.getContext());
                }
            }
        });


    }


    /**
     * ocrtype is an index into Custom_Enums.Function.values() in declaration order, so reordering
     * the enum changes which action each index runs; an index outside that range throws from
     * list.get.
     */
    private void toHandle(int ocrtype, Bitmap bitmap) {
        List<Custom_Enums.Function> list = Arrays.asList(Custom_Enums.Function.values());
        Log.d("测试", "测试在w此" + list.get(ocrtype).getTitle());
        // The dispatch matches the getTitle() label text. A label renamed in the enum must be
        // renamed in its case here as well, or it falls to default.
        switch (list.get(ocrtype).getTitle()) {
            // Copy text: OCR runs on the background executor, and on success the recognised text
            // goes to the clipboard.
            case "复制文字":
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The OCR call starts on the executor thread, so its callback is not
                        // assumed to be on the UI thread.
                        HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                            @Override
                            public void result(boolean success, String text) {
                                if (success) {
                                    FastBallsApplication.getInstance().CopyToClipboard(text);
                                    ToastUtil.success("复制成功");
                                } else {
                                    ToastUtil.warning("识别失败");
                                }
                                // The ball is shown through runOnUiThread on mainActivity, so this
                                // needs mainActivity to be set when the callback fires.
                                FastBallsApplication.mainActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FloatBallManager.show(FastBallsApplication.getContext());
                                    }
                                });
                            }
                        });
                    }
                });

                break;
            // Each translate case runs OCR, then sends the text to TencentCloudTranslate with a
            // fixed target code, here "ar". On success the translation is copied to the clipboard.
            // Failure of either step shows a toast, and every path shows the ball again.
            case "翻译为阿拉伯语":
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean success, String text) {
                        if (success) {
                            Log.d("测试", "测试在此 " + text);
                            // Called only when OCR succeeded; message is the translation on
                            // success and is put in front of the failure toast otherwise.
                            TencentCloudTranslate.translate(text, "ar", new TencentCloudTranslate.OnTranslateListener() {
                                @Override
                                public void result(boolean translated, String message) {
                                    if (translated) {
                                        FastBallsApplication.getInstance().CopyToClipboard(message);
                                        ToastUtil.success("翻译复制成功");
                                    } else {
                                        ToastUtil.err(message + "翻译失败");
                                    }
                                    // Shown again after either outcome of the translation.
                                    FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));

                                }
                            });


                        } else {
                            // Without recognised text, no translation is requested.
                            ToastUtil.warning("识别失败");
                            FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));
                        }
                    }
                });

                break;
            // Same OCR-then-translate flow with target code "fr".
            case "翻译为法语":
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean success, String text) {
                        if (success) {
                            Log.d("测试", "测试在此 " + text);
                            TencentCloudTranslate.translate(text, "fr", new TencentCloudTranslate.OnTranslateListener() {
                                @Override
                                public void result(boolean translated, String message) {
                                    if (translated) {
                                        FastBallsApplication.getInstance().CopyToClipboard(message);
                                        ToastUtil.success("翻译复制成功");
                                    } else {
                                        ToastUtil.err(message + "翻译失败");
                                    }
                                    FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));

                                }
                            });


                        } else {
                            ToastUtil.warning("识别失败");
                            FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));
                        }
                    }
                });

                break;
            // Same flow with target code "ja".
            case "翻译为日语":
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean success, String text) {
                        if (success) {
                            Log.d("测试", "测试在此 " + text);
                            TencentCloudTranslate.translate(text, "ja", new TencentCloudTranslate.OnTranslateListener() {
                                @Override
                                public void result(boolean translated, String message) {
                                    if (translated) {
                                        FastBallsApplication.getInstance().CopyToClipboard(message);
                                        ToastUtil.success("翻译复制成功");
                                    } else {
                                        ToastUtil.err(message + "翻译失败");
                                    }
                                    FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));

                                }
                            });


                        } else {
                            ToastUtil.warning("识别失败");
                            FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));
                        }
                    }
                });

                break;
            // Same flow with target code "zh".
            case "翻译为中文":
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean success, String text) {
                        if (success) {
                            Log.d("测试", "测试在此 " + text);
                            TencentCloudTranslate.translate(text, "zh", new TencentCloudTranslate.OnTranslateListener() {
                                @Override
                                public void result(boolean translated, String message) {
                                    if (translated) {
                                        FastBallsApplication.getInstance().CopyToClipboard(message);
                                        ToastUtil.success("翻译复制成功");
                                    } else {
                                        ToastUtil.err(message + "翻译失败");
                                    }
                                    FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));

                                }
                            });


                        } else {
                            ToastUtil.warning("识别失败");
                            FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));
                        }
                    }
                });

                break;

            // Same flow with target code "en".
            case "翻译为英文":
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean success, String text) {
                        if (success) {
                            Log.d("测试", "测试在此 " + text);
                            TencentCloudTranslate.translate(text, "en", new TencentCloudTranslate.OnTranslateListener() {
                                @Override
                                public void result(boolean translated, String message) {
                                    if (translated) {
                                        FastBallsApplication.getInstance().CopyToClipboard(message);
                                        ToastUtil.success("翻译复制成功");
                                    } else {
                                        ToastUtil.err(message + "翻译失败");
                                    }
                                    FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));

                                }
                            });


                        } else {
                            ToastUtil.warning("识别失败");
                            FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));
                        }
                    }
                });

                break;

            // Same flow with target code "ko".
            case "翻译为韩语":
                HuaOCRSDK.OCRBitmap(bitmap, new HuaOCRSDK.OCRCallback() {
                    @Override
                    public void result(boolean success, String text) {
                        if (success) {
                            Log.d("测试", "测试在此 " + text);
                            TencentCloudTranslate.translate(text, "ko", new TencentCloudTranslate.OnTranslateListener() {
                                @Override
                                public void result(boolean translated, String message) {
                                    if (translated) {
                                        FastBallsApplication.getInstance().CopyToClipboard(message);
                                        ToastUtil.success("翻译复制成功");
                                    } else {
                                        ToastUtil.err(message + "翻译失败");
                                    }
                                    FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));

                                }
                            });


                        } else {
                            ToastUtil.warning("识别失败");
                            FastBallsApplication.mainActivity.runOnUiThread(() -> FloatBallManager.show(FastBallsApplication.getContext()));
                        }
                    }
                });

                break;


            case "保存图片":
                // The ball is shown before the save, because saveImage returns at once and the file
                // is written later on the background executor.
                FloatBallManager.show(FastBallsApplication.getContext());
                saveImage(bitmap);
                break;
            case "分享":
                // Share writes the bitmap under "temp" with the fixed name "01" on every share,
                // while saveImage names each file by the current time; the returned path is handed
                // straight to Share_img on this thread.
                String path = FastBallsApplication.getInstance().saveBitmpToAPPFile(bitmap, "temp", "01");
                //调用系统分享图片
                FastBallsApplication.getInstance().Share_img(FastBallsApplication.getInstance().getApplicationContext(), path);
                // The ball comes back right after the share request is made, without waiting for
                // the share to finish.
                FloatBallManager.show(FastBallsApplication.getContext());

                break;

            case "二维码识别":
                // Decodes synchronously on the calling thread with photo mode on; only the first
                // result is used.
                HmsScan[] results = ScanUtil.decodeWithBitmap(FastBallsApplication.getContext(), bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                // The decode counts as a hit only when the array is non-null and non-empty, its
                // first entry is non-null and that entry's original text is not empty, so
                // valueFillIn never gets an empty value from this path.
                if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                    FastBallsApplication.getInstance().noticSystem(bitmap);
                    // Runs after noticSystem(bitmap) on a hit.
                    valueFillIn(results[0]);
                } else {
                    ToastUtil.warning("图片识别不了！");
                }
                // Reached on both hit and miss, so the ball returns after any decode attempt.
                FloatBallManager.show(FastBallsApplication.getContext());
                break;
            // A title with no case does nothing, and the ball stays hidden.
            default:
                break;
        }
    }


    /**
     * Returns at once; the file write, database insert and success toast all happen later on the
     * background executor.
     */
    private void saveImage(Bitmap bitmap) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //将结果集，纪录在数据库中
                Data data = new Data();
                data.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                // The millisecond timestamp gives the file name, so a save does not reuse the name
                // of an earlier save, unlike the share file "01".
                String path = FastBallsApplication.getInstance().saveBitmpToAPPFile(bitmap, "temp", System.currentTimeMillis() + "");
                data.setPath(path);
                // The Data record holds the time text and the saved file path.
                FastBallsApplication.getInstance().insertData(data);
                ToastUtil.success("保存成功");
            }
        });
    }


    /**
     * Branches on the scan form: Wi-Fi, email and phone number each have their own branch. Any other
     * form falls through to matching the raw text by prefix.
     */
    public void valueFillIn(HmsScan info) {

        //初始化数据
        wiFiConnectionInfo = null;

        //根据扫码结果类型自动处理
        if (info.getScanTypeForm() == HmsScan.WIFI_CONNECT_INFO_FORM) {
            // Wi-Fi form: the details are stored in the field so the dialog callback, which runs
            // later, can read them.
            Log.d("测试", "测试在此Wi-Fi" + info.wifiConnectionInfo);
            wiFiConnectionInfo = info.wifiConnectionInfo;
            //显示以下提示
            Pop_tools.showTips(FastBallsApplication.getContext(), "请确认是否连接该Wi-Fi", "wifi名称：" + wiFiConnectionInfo.getSsidNumber() + "\n密码：" + wiFiConnectionInfo.getPassword(), new Pop_tools.OnTipsListener() {
                @Override
                public void result(boolean confirmed, String msg, Dialog dialog) {
                    // confirmed is true when the user confirms. The password is copied to the
                    // clipboard before connecting, so it can still be pasted in the settings screen
                    // if the automatic connect does not take.
                    if (confirmed) {
                        // requestPermissions only starts the system prompt and returns, so the
                        // connect and settings steps below run without waiting for the answer;
                        // 0x3301 is the request code the activity receives with that answer.
                        String[] permissions = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};
                        ActivityCompat.requestPermissions(FastBallsApplication.mainActivity, permissions, 0x3301);
                        //跳转连接wifi
                        if (wiFiConnectionInfo != null) {
                            FastBallsApplication.getInstance().CopyToClipboard(wiFiConnectionInfo.password);
                            // WifiAdmin.Connect gets the SSID, password and cipher mode from the
                            // scan.
                            new WifiAdmin(FastBallsApplication.mainActivity).Connect(wiFiConnectionInfo.getSsidNumber(), wiFiConnectionInfo.getPassword(),
                                    wiFiConnectionInfo.getCipherMode());
                            // After the connect attempt, the Wi-Fi settings screen is opened
                            // through a chooser; FLAG_ACTIVITY_NEW_TASK lets startActivity launch
                            // from a context that is not an Activity.
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            FastBallsApplication.getContext().startActivity(
                                    Intent.createChooser(intent, "分享到").
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));


                        }
                    } else {
                        // Declining clears the stored details, so nothing from this scan is kept.
                        wiFiConnectionInfo = null;
                    }


                }
            });


        } else if (info.getScanTypeForm() == HmsScan.EMAIL_CONTENT_FORM) {
            Log.d("测试", "测试在此Email");
            // Email form: EmailAction builds the intent from the scanned content, and the user
            // picks a mail app from a chooser.
            Intent intent = EmailAction.getEmailInfo(info.getEmailContent());
            FastBallsApplication.getContext().startActivity(Intent.createChooser(intent, "Select email application.").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (info.getScanTypeForm() == HmsScan.TEL_PHONE_NUMBER_FORM) {
            //解析为电话信息
            Log.d("测试", "测试在此Tel" + info.getTelPhoneNumber());
            try {
                // Any exception from building or starting the dial intent, such as no app handling
                // it, is caught and printed so the scan flow does not crash.
                FastBallsApplication.getContext().startActivity(DialAction.getDialIntent(info.getTelPhoneNumber()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Not null-checked here; the toHandle path already rejects empty values before
            // calling.
            String text = info.getOriginalValue();

            // Prefixes are tested in order and the first match wins. Each match passes a ZxingEnum
            // value to YYUrlSchemeSDK.zxing and shows a toast when that call returns false.
            if (text.startsWith("https://www.feishu.cn")) {
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_FS);
                if (!a) {
                    ToastUtil.err("没有安装飞书应用");
                }
            } else
            if (text.startsWith("alipays://")) {
                    //支付宝扫码 直接唤醒
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_ZFB);
                if (!a) {
                    ToastUtil.err("没有安装支付宝应用");
                }

            } else if (text.startsWith("https://mobile.yangkeduo.com/")) {
                // This prefix only shows a toast and opens nothing.
                ToastUtil.err("拼多多应用");

            } else if (text.startsWith("sslocal://polaris/proxy")) {
                //跳转到抖音
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_DY);
                if (!a) {
                    ToastUtil.err("没有安装抖音应用");
                }

            } else if (text.startsWith("https://item.m.jd.com/")) {
                //跳转到京东
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_JD);
                if (!a) {
                    ToastUtil.err("没有安装京东应用");
                }
            } else if (text.startsWith("https://m.tb.cn/")) {
                //跳转到淘宝
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_TB);
                if (!a) {
                    ToastUtil.err("没有安装淘宝应用");
                }

            } else if (text.startsWith("https://b23.tv/")) {
                //跳转到哔哩哔哩
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_BILI);
                if (!a) {
                    ToastUtil.err("没有安装哔哩哔哩应用");
                }
            } else if (text.startsWith("https://www.95516.com")) {
                //跳转到云闪付
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_YSF);
                if (!a) {
                    ToastUtil.err("没有安装云闪付应用");
                }
            } else if (text.startsWith("https://qr.dingtalk.com/")) {
                //跳转到钉钉
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_DD);
                if (!a) {
                    ToastUtil.err("没有安装钉钉应用");
                }
            } else if (text.startsWith("http://weibo.cn/")) {
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_WB);
                if (!a) {
                    ToastUtil.err("没有安装微博应用");
                }
            } else if (text.startsWith("http://s.zhihu.com")) {
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_ZH);
                if (!a) {
                    ToastUtil.err("没有安装知乎应用");
                }

            } else if (text.startsWith("https://wappass.baidu.com/")) {
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_BD);
                if (!a) {
                    ToastUtil.err("没有安装百度应用");
                }
            } else {
                // Any text that matches none of the prefixes above, including ordinary web
                // addresses and plain text, ends up here with ZxingEnum.Z_WX.
                boolean a = YYUrlSchemeSDK.getInstance().zxing(FastBallsApplication.getContext(), ZxingEnum.Z_WX);
                if (!a) {
                    ToastUtil.err("没有安装微信应用");
                }
            }


        }
    }


    /**
     * 解析翻译结果JSON，逐行拼接译文
     */
    public static String handle_json2(String json) {

        Gson gson = new Gson();
        // The JSON must hold a result object with a trans_result array. Gson's getAsJsonObject and
        // getAsJsonArray return null for a missing key, so the next call throws, and a malformed
        // string makes fromJson throw.
        JsonObject root = gson.fromJson(json, JsonObject.class);
        JsonObject result = root.getAsJsonObject("result");
        JsonArray transResult = result.getAsJsonArray("trans_result");
        List<String> lines = new ArrayList<>();
        // Each entry needs a dst string; every value is also printed to standard output.
        for (JsonElement item : transResult) {
            String dst = item.getAsJsonObject().get("dst").getAsString();
            System.out.println(dst);
            lines.add(dst);

        }
        StringBuilder builder = new StringBuilder();
        for (String s : lines) {
            // A separator follows every line, including the last; for dst values "Hello" and
            // "World" on a system whose separator is "\n", the result is "Hello\nWorld\n", and an
            // empty array gives "".
            builder.append(s).append(System.lineSeparator());
        }
        return builder.toString();

    }

    /**
     * Maps a language label to a short code; for example "日语" gives "jp" and "西班牙语" gives "spa". A
     * null key throws, because a switch on a null String throws NullPointerException.
     */
    public static String translate_idencode(String key) {
        switch (key) {
            case "阿拉伯语":
                return "ara";
            case "俄语":
                return "ru";
            case "法语":
                return "fra";
            case "粤语":
                return "yue";
            case "韩语":
                return "kor";
            case "英文":
                return "en";
            case "泰语":
                return "th";
            case "意大利语":
                return "it";
            case "日语":
                return "jp";
            case "中文":
                return "zh";
            case "本巴语":
                return "bem";
            case "西班牙语":
                return "spa";
        }
        // Any label not listed, such as "德语", gets the empty string.
        return "";
    }


}
