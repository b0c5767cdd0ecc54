/*
 * Main screen of the floating-ball app: two switches turn the floating ball and a live-wallpaper
 * guard on or off, four choice grids set the ball's size, style and two function types, and a
 * drawer lists the settings entries. The size, style and area-function choices live in one
 * in-memory SetData, loaded from the JSON string "setdata" in init, changed by grid clicks and
 * written back in onPause. The ball switch and the full-screen function grid write their values
 * ("ball", "fulltype") to application storage at once. Each onResume re-reads the wallpaper state
 * and the "ball" flag and sets both switches to match, so returning from the permission or
 * wallpaper screens updates the UI.
 */
package com.selvobex.fastballs;

import android.Manifest;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.google.gson.Gson;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.selvobex.fastballs.AD.ADSDK;
import com.selvobex.fastballs.Enity.Custom_Enums;
import com.selvobex.fastballs.Enity.SetData;
import com.selvobex.fastballs.Handle.HandleData;
import com.selvobex.fastballs.Handle.HandleFunction01;
import com.selvobex.fastballs.Page.HisImg;
import com.selvobex.fastballs.Page.Set_main;
import com.selvobex.fastballs.Tools.ChooseAdapter;
import com.selvobex.fastballs.Utils.BaseActivity;
import com.selvobex.fastballs.Utils.FinalData;
import com.selvobex.fastballs.Utils.LiveWallpaperService;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the title-bar listener, where back opens the drawer and menu opens HisImg, and as the
 * click listener for the drawer's exit button.
 */
public class MainActivity extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {


    /**
     * Settings rows built from Custom_Enums.Set_Enity in initset; kept as a field so the
     * long-click handler can hand the same list back to the adapter.
     */
    private List<Chu_Recyle01> list;
    private TitleBarView mMainTitleBar;
    private DrawerLayout mTrafficManageDrawerLayout;
    private MySwitchView mMainFloat;
    private RecyclerView mMainCustom01;
    private RecyclerView mMainCustom02;
    private RecyclerView mMainCustom03;
    /**
     * Shared by the size, style and area-function grids; their click handlers only change this
     * object, and onPause is where it is saved.
     */
    private SetData setData;
    private RecyclerView mMainCustom04;
    private RecyclerView mSetItems;
    private Button mSetB1;
    /**
     * This is the request code that ties the storage permission request in askWallpaperGuard to its
     * result in onRequestPermissionsResult.
     */
    final int storageRequestCode = 13056;
    /**
     * Its state is set from WallpaperManager on every onResume, not from stored data.
     */
    private MySwitchView mMainWall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // EventBus throws when a subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        // Publishes this instance through a static field of the application class.
        FastBallsApplication.mainActivity = this;
        initset();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so no message reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        FinalData.isapp = false;
        Log.d("测试", "测试在此在" + new Gson().toJson(setData));
        // Grid clicks change only the in-memory setData; this write is what makes those choices
        // persist, and init reads it back on the next creation.
        FastBallsApplication.getInstance().setStringData("setdata", new Gson().toJson(setData));
        super.onPause();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so finish runs after the poster's own call
     * returns; only the string 销毁 is acted on and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(String str) {
        switch (str) {
            case "销毁":
                finish();
                break;
        }
    }

    public void init() {
        mMainTitleBar = findViewById(R.id.main_title_bar);
        mMainCustom04 = findViewById(R.id.main_custom04);
        mTrafficManageDrawerLayout = findViewById(R.id.traffic_manage_drawer_layout);
        mMainWall = findViewById(R.id.main_wall);
        mMainTitleBar.setOnItemClickListener(this);
        mMainFloat = findViewById(R.id.main_float);

        // Checking the switch shows the ball at once when overlay permission is held; otherwise a
        // dialog explains the need, and the outcome is settled later in onResume.
        mMainFloat.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {

                if (checked) {
                    // hasOp is checked each time, because the permission can be revoked from
                    // system settings between uses.
                    if (YYPerUtils.hasOp()) {
                        FloatBallManager.show(FastBallsApplication.getContext());
                        //记录数据
                        FastBallsApplication.getInstance().setBooleanData("ball", true);
                    } else {
                        YYSDK.getInstance().showSure(MainActivity.this, "温馨提示", "为了正常使用悬浮球功能，我们需要悬浮球权限。", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //记录数据
                                FastBallsApplication.getInstance().setBooleanData("ball", true);
                                // The flag is stored as true before leaving for the permission
                                // screen, so onResume on return shows the ball if the permission
                                // is now granted, or clears the flag and unchecks the switch if it
                                // is not.
                                YYPerUtils.openOp();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                //记录数据
                                FastBallsApplication.getInstance().setBooleanData("ball", false);
                                // Cancelling unchecks the switch so it matches the stored false.
                                mMainFloat.setChecked(false);
                            }
                        });
                    }
                } else {
                    //记录数据
                    FastBallsApplication.getInstance().setBooleanData("ball", false);
                    // Hiding the ball and storing false keeps onResume from showing it again.
                    FloatBallManager.hide();
                }
            }
        });
        // setData must be loaded here, before the size, style and area-function grids read it. If
        // "setdata" has never been stored, Gson returns null for a null string, so the first start
        // takes SetData's defaults.
        setData = new Gson().fromJson(FastBallsApplication.getInstance().getStringData("setdata"), SetData.class);
        if (setData == null) setData = new SetData();

        mMainCustom01 = findViewById(R.id.main_custom01);
        mMainCustom02 = findViewById(R.id.main_custom02);
        mMainCustom03 = findViewById(R.id.main_custom03);

        // Each grid builds its own layout manager, divider and ChooseAdapter and marks the stored
        // choice as selected.
        initSizeGrid();
        initStyleGrid();
        initRectFunctionGrid();
        initFullFunctionGrid();
        // On is handled by askWallpaperGuard; off calls WallpaperManager.clear, which resets the
        // system default wallpaper and so removes this package's live wallpaper, and onResume then
        // reads that state back.
        mMainWall.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                if (checked) {

                    askWallpaperGuard();
                } else {
                    try {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(FastBallsApplication.getContext());
                        wallpaperManager.clear();
                    } catch (IOException e) {
                        // A failed clear is only printed; the switch stays unchecked until the
                        // next onResume reads the real wallpaper state.
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    //询问是否开启壁纸守护的对话框
    private void askWallpaperGuard() {

        //是否已经启动壁纸
        // The prompt appears only when this package's wallpaper is not already active; otherwise
        // turning the switch on does nothing further.
        if (!isLiveWallpaperRunning(FastBallsApplication.getContext(), this.getPackageName())) {
            // Confirm asks for the two storage permissions under storageRequestCode; cancel
            // unchecks the switch, since the guard was not started.
            YYSDK.getInstance().showSure(this, "是否开启壁纸守护？", "壁纸守护：可以保证你在后台使用时，\n减少极速小球突然关闭的可能。", "取消", "确定", false, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    // The answer arrives in onRequestPermissionsResult, which opens the
                    // live-wallpaper chooser.
                    ActivityCompat.requestPermissions(MainActivity.this,permissions, storageRequestCode);

                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    mMainWall.setChecked(false);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // For this request code the system live-wallpaper chooser is opened with
        // LiveWallpaperService preselected, whatever grantResults hold; the user still has to
        // confirm in that screen.
        if (requestCode == storageRequestCode) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);  //修改壁纸
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(FastBallsApplication.getContext(), LiveWallpaperService.class));
            startActivity(intent);
        }
        // Results for other request codes reach only this superclass call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /*******************************************
     * 检查当前应用是否正在使用动态壁纸
     *******************************************/
    public static boolean isLiveWallpaperRunning(Context context, String packagename) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // getWallpaperInfo returns null when the current wallpaper is a static image, so the
        // method is true only while a live wallpaper from the given package is set.
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(packagename)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other grids, this choice is saved at once as the integer "fulltype" in
     * application storage rather than in setData, so it does not wait for onPause.
     */
    private void initFullFunctionGrid() {

        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        mMainCustom04.setLayoutManager(manager1);
        DefaultItemDecoration decor = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(5), HandleData.dp(5), 99);
        mMainCustom04.addItemDecoration(decor);

        // Labels follow the Function enum's declaration order, so a grid position equals the enum
        // ordinal and is what gets stored.
        List<String> labels = Arrays.asList(Custom_Enums.Function.values()).stream().map(x -> x.getTitle()).collect(Collectors.toList());
        ChooseAdapter adapter = new ChooseAdapter(MainActivity.this, labels, FastBallsApplication.getInstance().getIntegerData("fulltype"));
        mMainCustom04.setAdapter(adapter);
        adapter.set_linsize(40);
        adapter.setClick(new ChooseAdapter.OnChooseListener() {
            @Override
            public void click(int position) {
                FastBallsApplication.getInstance().setIntegerData("fulltype", position);
            }
        });

    }

    private void initRectFunctionGrid() {

        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        mMainCustom03.setLayoutManager(manager1);
        DefaultItemDecoration decor = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(5), HandleData.dp(5), 99);
        mMainCustom03.addItemDecoration(decor);
        // The same Function list as the full-screen grid; the stored index refers to its position,
        // so reordering the enum changes what saved values mean.
        List<String> labels = Arrays.asList(Custom_Enums.Function.values()).stream().map(x -> x.getTitle()).collect(Collectors.toList());
        // The preselected cell comes from setData.getOcrtype, and clicks write back to the same
        // field, which onPause saves.
        ChooseAdapter adapter = new ChooseAdapter(MainActivity.this, labels, setData.getOcrtype());
        mMainCustom03.setAdapter(adapter);

        adapter.set_linsize(40);
        adapter.setClick(new ChooseAdapter.OnChooseListener() {
            @Override
            public void click(int position) {
                setData.setOcrtype(position);
            }
        });

    }

    /**
     * Positions are 0 for a local image, 1 for a solid color and 2 for the built-in style; for 0
     * and 1 the style index is recorded only when the picker returns a result, so a cancelled pick
     * leaves setData unchanged.
     */
    private void initStyleGrid() {
        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        mMainCustom02.setLayoutManager(manager2);
        List<String> labels = Arrays.asList("本地图片", "纯颜色", "原样式");
        DefaultItemDecoration dec = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(5), HandleData.dp(5), 99);
        mMainCustom02.addItemDecoration(dec);
        ChooseAdapter adapter = new ChooseAdapter(MainActivity.this, labels, setData.getStyle());
        mMainCustom02.setAdapter(adapter);
        adapter.set_linsize(40);
        adapter.setClick(new ChooseAdapter.OnChooseListener() {
            @Override
            public void click(int position) {

                switch (position) {
                    case 0:
                        chooseBallImage();
                        break;
                    case 1:
                        // Color.RED is the picker's starting color; the hex string is later fed to
                        // Color.parseColor, which accepts forms like #FF0000 or #80FF0000 and
                        // throws on anything else.
                        YYColorPickerSDK.getInstance().choseColor(MainActivity.this, Color.RED, true, new YYColorPickerSDK.OnColorListener() {
                            @Override
                            public void result(int color, String hex) {
                                setData.setStyle(1);
                                // style_value holds a different kind of value per style: an image
                                // path for 0, a hex color for 1 and a drawable resource id for 2,
                                // so style says how to read it.
                                setData.setStyle_value(hex)
                                ;
                                // A plain ColorDrawable fills whatever shape FloatBallManager
                                // draws with the chosen color.
                                FloatBallManager.setBallIcon(new ColorDrawable(Color.parseColor(hex)));
                            }
                        });

                        break;
                    case 2:
                        setData.setStyle(2);
                        // Stores the resource id of the built-in drawable, the same one that is
                        // decoded and set as the icon on the next line.
                        setData.setStyle_value(R.drawable.floatball);
                        FloatBallManager.setBallIcon(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.floatball)));

                        break;
                }

            }

            private void chooseBallImage() {
                // Without read permission an explanation is shown first; confirm leads to the same
                // pickBallImage call as the granted branch, and cancel leaves the style as it was.
                if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    YYSDK.getInstance().showSure(MainActivity.this, "温馨提示", "为了正常使用悬浮球本地图片样式设置，我们需要获取存储权限。", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            pickBallImage();

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    pickBallImage();
                }
            }

            private void pickBallImage() {
                YYImgSDK.getInstance(MainActivity.this).chosePic(null, false, 1, new YYImgSDK.OnPicListener() {
                    @Override
                    public void result(boolean ok, String msg, List<ImageBean> images) {
                        if (ok) {

                            // Only the first returned image is used; an empty list or a failed
                            // pick changes nothing.
                            if (images.size() > 0) {
                                setData.setStyle(0);
                                setData.setStyle_value(images.get(0).getImagePath());
                                // The icon is set from the file path, the same string saved in
                                // style_value.
                                FloatBallManager.setBallIcon(images.get(0).getImagePath());
                            }
                        }
                    }
                });
            }
        });
    }

    private void initSizeGrid() {
        // Five columns put all five size labels in a single row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mMainCustom01.setLayoutManager(manager);
        DefaultItemDecoration decor = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(5), HandleData.dp(5), 99);
        mMainCustom01.addItemDecoration(decor);
        List<String> labels = new ArrayList<String>();
        labels.add("小");
        labels.add("小中");
        labels.add("中");
        labels.add("大中");
        labels.add("大");
        ChooseAdapter adapter = new ChooseAdapter(MainActivity.this, labels, setData.getSize());
        mMainCustom01.setAdapter(adapter);
        adapter.set_linsize(40);
        adapter.setClick(new ChooseAdapter.OnChooseListener() {
            @Override
            public void click(int position) {

                // The grid index and the numeric size are stored separately; for example choosing
                // 大中 (position 3) stores size 3 and size_value 65, sets the menu to 50 and the
                // ball to 65.
                setData.setSize(position);
                switch (position) {
                    case 0:
                        setData.setSize_value(20);
                        // Ball sizes go 20, 35, 50, 65, 80 in steps of 15; menu sizes are the ball
                        // size minus 5 for the first three choices and stay at 50 for the two
                        // largest.
                        FloatBallManager.setMenusize_(15);
                        FloatBallManager.setBallSize(20);

                        break;
                    case 1:
                        setData.setSize_value(35);
                        FloatBallManager.setMenusize_(30);
                        FloatBallManager.setBallSize(35);
                        break;
                    case 2:
                        setData.setSize_value(50);
                        FloatBallManager.setMenusize_(45);
                        FloatBallManager.setBallSize(50);
                        break;
                    case 3:
                        setData.setSize_value(65);
                        FloatBallManager.setMenusize_(50);
                        FloatBallManager.setBallSize(65);
                        break;
                    case 4:
                        setData.setSize_value(80);
                        FloatBallManager.setMenusize_(50);
                        FloatBallManager.setBallSize(80);
                        break;

                }
            }

        });
    }

    /**
     * Fills the drawer with one row per Set_Enity value, each with its icon, a forward arrow, its
     * title and an empty subtitle; both row clicks and icon clicks go to set_click with the row
     * position.
     */
    public void initset() {
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        // Rows follow the enum's declaration order, which set_click relies on for its position
        // numbers.
        list = Arrays.stream(Custom_Enums.Set_Enity.values()).map
                (x -> new Chu_Recyle01(x.getIcon(), com.chu.mylibrary.R.drawable.set_go, x
                        .getTitle(), "")).collect(Collectors.toList());

        // One column turns the grid into a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mSetItems.setLayoutManager(manager);
        DefaultItemDecoration decor = new DefaultItemDecoration(getResources().getColor(R.color.divider), 0, 20, 99);
        mSetItems.addItemDecoration(decor);
        Chu_Recyle_Adapter01 mAdapter = new Chu_Recyle_Adapter01(this, list, true, R.drawable.bianhua01);
        mSetItems.setAdapter(mAdapter);
        mAdapter.textcolor(-1, -1);
        mAdapter.set_linsize(55);
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {
                set_click(i);

            }

            @Override
            public void longclick() {
                // A long press hands the same list back to the adapter.
                mAdapter.setData(list, false, false);
            }

            @Override
            public void checkclick(boolean isCheck, int position) {

            }
        });
        mAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner() {
            @Override
            public void click(int position) {
                // Shows the tapped position as a toast, then runs the same action as a row click.
                ToastUtil.info(position + "");
                set_click(position);

            }
        });
    }

    /**
     * Position 0 is feedback, 1 the new-version screen, 2 and 3 the privacy policy and service
     * agreement pages, 4 and 5 the two sharing screens, and 6 the Set_main page; any other
     * position does nothing.
     */
    private void set_click(int position) {
        switch (position) {
            case 0:
                HandleFunction01.feedback(this);
                break;
            case 1:
                HandleFunction01.go_new(this);
                break;
            case 2:
                // The page address is built from ADSDK.HOST, then ADSDK.appFlag, then a file name,
                // each joined with a slash; the service agreement below differs only in its file
                // name.
                HandleFunction01.Jump_web(this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                break;
            case 3:
                HandleFunction01.Jump_web(this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                break;
            case 4:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case 5:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case 6:
                HandleFunction01.Jump_Common(this, Set_main.class)
                ;
                break;
        }
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        // The title bar's back button opens the settings drawer from the start edge instead of
        // leaving the screen.
        mTrafficManageDrawerLayout.openDrawer(Gravity.START);
    }


    @Override
    public void onMenuClick(View view) {
        HandleFunction01.Jump_Common(this, HisImg.class)
        ;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_b1) {
            // The drawer's exit button hands shutdown to the application's exit method instead of
            // only finishing this activity.
            FastBallsApplication.getInstance().exit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是有开启壁纸守护
        if (isLiveWallpaperRunning(FastBallsApplication.getContext(), getPackageName())) {
            mMainWall.setChecked(true);
        } else {
            mMainWall.setChecked(false);
        }

        //判断是否有开启悬浮球
        if (FastBallsApplication.getInstance().getBooleanData("ball")) {
            // The stored flag alone is not enough; without overlay permission the ball is not
            // shown and the flag is cleared, which also settles a permission request that was
            // started from the ball switch but not granted.
            if (YYPerUtils.hasOp()) {
                FloatBallManager.show(FastBallsApplication.getContext());
                mMainFloat.setChecked(true);
            } else {
                //未授予权限，或者中途取消
                mMainFloat.setChecked(false);
                FastBallsApplication.getInstance().setBooleanData("ball", false);
            }
        } else {
            // Hiding is repeated whenever the flag is false, so a ball still showing from an
            // earlier state is removed on return.
            FloatBallManager.hide();
            mMainFloat.setChecked(false);

        }
    }
}
