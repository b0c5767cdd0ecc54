/*
 * Stand-in for the image picker SDK: a dialog listing the images on the device's storage, up to
 * max of them chosen. Confirm with a choice gives result(true, ...), cancel or nothing chosen
 * result(false, ...).
 */
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    private final Activity activity;

    private YYImgSDK(Activity activity) {
        this.activity = activity;
    }

    public static YYImgSDK getInstance(Activity activity) {
        return new YYImgSDK(activity);
    }

    public void chosePic(String title, boolean crop, int max, OnPicListener listener) {
        List<File> images = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), images);
        String[] names = new String[images.size()];
        boolean[] checked = new boolean[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择图片（最多" + max + "张）")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", (d, w) -> listener.result(false, "取消", new ArrayList<>()))
                .setPositiveButton("确定", (d, w) -> {
                    List<ImageBean> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length && chosen.size() < max; i++) {
                        if (checked[i]) {
                            chosen.add(new ImageBean(images.get(i).getAbsolutePath()));
                        }
                    }
                    listener.result(!chosen.isEmpty(), chosen.isEmpty() ? "没有选择图片" : "", chosen);
                })
                .show();
    }

    private static void find(File dir, List<File> images) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                find(file, images);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                images.add(file);
            }
        }
    }

    public interface OnPicListener {
        void result(boolean ok, String msg, List<ImageBean> list);
    }
}
