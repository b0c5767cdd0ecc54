/*
 * Process-wide helper reached through the static instance set in onCreate, so getInstance and
 * getContext give usable values only after onCreate has run. It keeps key-value settings in one
 * preferences file named "fastballs" and capture records in an SQLite table through DBHelper. It
 * writes bitmaps to app storage or the public Pictures folder, and sends images to other apps as
 * content URIs. On start it registers the two ball menu actions and restores the ball's size and
 * look from the JSON kept under "setdata".
 */
package com.selvobex.fastballs;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.Enity.Data;
import com.selvobex.fastballs.Enity.SetData;
import com.selvobex.fastballs.Handle.HandleData;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 应用入口：偏好设置、剪贴板、图片文件、分享、数据库，以及启动时给悬浮球菜单。
 */
public class FastBallsApplication extends Application {

    public static MainActivity mainActivity;
    private static FastBallsApplication instance;
    private DBHelper dbHelper;

    public static FastBallsApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that any code reached from here through getInstance or getContext finds
        // it.
        instance = this;
        dbHelper = new DBHelper(this);
        YYSDK.init(this);
        //悬浮球菜单：全屏截图用"fulltype"，区域截图用设置中的ocrtype
        FloatBallManager.addMenuItem("全屏截图", () -> HandleData.getInstance().FullScreen(getIntegerData("fulltype")));
        FloatBallManager.addMenuItem("区域截图", () -> HandleData.getInstance().RectScreen(getSetData().getOcrtype()));
        //恢复悬浮球的大小和样式
        SetData setData = getSetData();
        FloatBallManager.setBallSize(setData.getSize_value());
        // Style 0 hands the library the image path, and style 1 turns a colour such as "#FF0000"
        // into a plain colour drawable; 2 or any other value uses the bundled ball image.
        switch (setData.getStyle()) {
            case 0:
                FloatBallManager.setBallIcon(setData.getStyle_value());
                break;
            case 1:
                FloatBallManager.setBallIcon(new ColorDrawable(Color.parseColor(setData.getStyle_value())));
                break;
            default:
                FloatBallManager.setBallIcon(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.floatball)));
                break;
        }
    }

    private SetData getSetData() {
        // When nothing is stored, getStringData gives null and Gson returns null for it, so the
        // fallback supplies the defaults: size position 2, size value 50, style 2 and area action
        // 0.
        SetData setData = new Gson().fromJson(getStringData("setdata"), SetData.class);
        return setData == null ? new SetData() : setData;
    }

    public void setStringData(String key, String value) {
        // All six setters and getters share this private file; apply writes in the background, and
        // the getters return null, false or 0 for missing keys.
        getSharedPreferences("fastballs", MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getStringData(String key) {
        return getSharedPreferences("fastballs", MODE_PRIVATE).getString(key, null);
    }

    public void setBooleanData(String key, boolean value) {
        getSharedPreferences("fastballs", MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return getSharedPreferences("fastballs", MODE_PRIVATE).getBoolean(key, false);
    }

    public void setIntegerData(String key, int value) {
        getSharedPreferences("fastballs", MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public int getIntegerData(String key) {
        return getSharedPreferences("fastballs", MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * 退出：隐藏悬浮球，通知主界面销毁
     */
    public void exit() {
        FloatBallManager.hide();
        EventBus.getDefault().post("销毁");
    }

    public void CopyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 保存图片到应用自己的文件夹 dir，返回路径
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String dir, String name) {
        // For example, dir "temp" and name "capture0" give files/temp/capture0.png; an existing
        // file with that name is overwritten.
        File folder = new File(getFilesDir(), dir);
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; if writing throws, the error
            // is only printed and the path is still returned.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    private Uri toUri(String path) {
        // The authority is the package name plus ".fileprovider", and getUriForFile throws if the
        // path is not under a root that provider shares.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
    }

    //调用系统分享图片
    public void Share_img(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, toUri(path));
        share(context, intent);
    }

    public void Share_imgs(Context context, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(toUri(path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        share(context, intent);
    }

    private void share(Context context, Intent intent) {
        // This flag lets the receiving app read the content URIs; NEW_TASK is needed because the
        // context may be the application itself rather than an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 保存图片到系统相册，并通知媒体库扫描
     */
    public void noticSystem(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FastBalls");
        folder.mkdirs();
        // The name is the current time in milliseconds; if that file exists, the loop tries
        // time_1, time_2 and so on, reading the clock again on each round.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, System.currentTimeMillis() + "_" + i + ".png");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // No scan broadcast is sent for a file that failed to write.
            return;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 插入一条记录；已有id的记录则替换该行
     */
    public void insertData(Data data) {
        ContentValues values = new ContentValues();
        if (data.getId() != null) {
            values.put("id", data.getId());
        }
        values.put("time", data.getTime());
        values.put("path", data.getPath());
        values.put("ocrtext", data.getOcrtext());
        values.put("transtext", data.getTranstext());
        // On a replace conflict, a row with an existing id is deleted and the new values are
        // inserted; when no id is given, the row gets the next AUTOINCREMENT value.
        dbHelper.getWritableDatabase().insertWithOnConflict("data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> queryAll(Class<T> cls) {
        List<Data> list = new ArrayList<>();
        // Rows are ordered by id, so the oldest insert comes first; cls only sets the type of the
        // returned list, and every element is a Data.
        try (Cursor c = dbHelper.getReadableDatabase().query("data", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                Data data = new Data();
                data.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                data.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                data.setPath(c.getString(c.getColumnIndexOrThrow("path")));
                data.setOcrtext(c.getString(c.getColumnIndexOrThrow("ocrtext")));
                data.setTranstext(c.getString(c.getColumnIndexOrThrow("transtext")));
                list.add(data);
            }
        }
        return (List<T>) list;
    }

    public void deleteById(Set<Long> ids) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (Long id : ids) {
            // Runs one delete per id; ids that match no row change nothing, and only rows are
            // removed, not their image files.
            db.delete("data", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            // The version is 1 and onUpgrade is empty, so raising the version would leave the
            // existing table as it is.
            super(context, "fastballs.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE data (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, path TEXT, ocrtext TEXT, transtext TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
