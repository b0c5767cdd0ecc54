/*
 * Shows stored images in a three-column grid and lets the user add images and select stored ones
 * to save to the gallery, share or delete. Records are loaded from FastBallsApplication.queryAll
 * into dataList, and initset rebuilds the adapter's list from it, so index i in both lists refers
 * to the same record. Selection is kept separately, as record ids in idlists. Loading, adding,
 * saving and deleting do their heavy work on BackgroundExecutor behind a progress HUD, then return
 * to the UI thread to refresh the adapter. A long press reveals the action bar mImageLin01, and
 * save, delete and back each leave that mode by clearing idlists and hiding the bar.
 */
package com.selvobex.fastballs.Page;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.mylibrary.adapter.ChuImgs_Adapter01;
import com.chu.mylibrary.tools.FileUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvobex.fastballs.Enity.Data;
import com.selvobex.fastballs.FastBallsApplication;
import com.selvobex.fastballs.Handle.HandleData;
import com.selvobex.fastballs.R;
import com.selvobex.fastballs.Utils.BaseActivity;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class HisImg extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    private FloatingActionButton mHisimgAdd;
    private LinearLayout mImageLin01;
    private Button mImageSaveb,mImageShare;
    private Button mImageDelete;
    private CheckBox mImageAll;
    private RecyclerView mHisimgCustom;
    private TitleBarView mHisimgTitlebar;
    /**
     * Database rows in query order. checkclick turns an adapter position into an id by indexing
     * this list, so it must stay aligned with list.
     */
    private List<Data> dataList=new ArrayList<>();
    private List<Chu_Recyle01> list=new ArrayList<>();
    private ChuImgs_Adapter01 mAdapter;
    /**
     * Holds ids rather than positions, so repeated checks of one item count once. Select-all
     * replaces the whole set instead of adding to it.
     */
    private Set<Long> idlists=new HashSet<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_img);
        init();
    }
    public void init(){
        mHisimgTitlebar=findViewById(R.id.hisimg_titlebar);
        mHisimgCustom=findViewById(R.id.hisimg_custom);
        mImageAll=findViewById(R.id.image_all);
        mImageDelete=findViewById(R.id.image_delete);
        mImageSaveb=findViewById(R.id.image_saveb);
        mImageLin01=findViewById(R.id.image_lin01);
        mImageShare=findViewById(R.id.image_share);
        mHisimgAdd=findViewById(R.id.hisimg_add);
        mImageShare.setOnClickListener(this);
        mHisimgAdd.setOnClickListener(this);
        mImageDelete.setOnClickListener(this);
        mImageSaveb.setOnClickListener(this);
        mHisimgTitlebar.setOnItemClickListener(this);
        GridLayoutManager g1=new GridLayoutManager(this,3);
        mHisimgCustom.setLayoutManager(g1);
        DefaultItemDecoration default_dec=new DefaultItemDecoration(getResources().getColor(R.color.divider), HandleData.dp(5),HandleData.dp(5),99);
        mHisimgCustom.addItemDecoration(default_dec);
        mAdapter=new ChuImgs_Adapter01(this,R.drawable.selector_check_box,list);
        mHisimgCustom.setAdapter(mAdapter);
        mAdapter.set_linsize(108);
        mAdapter.setClick(new ChuImgs_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                // The tapped position is passed as the "position" extra, so the receiving screen
                // must index records in the same query order.
                Intent intent=new Intent(HisImg.this, RecogeImg.class);
                intent.putExtra("position",position);
                startActivity(intent);
            }

            @Override
            public void checkclick(boolean checked, int position) {
                // Relies on dataList having the same size and order as the adapter's items; a
                // stale dataList would map the position to the wrong id.
                if (checked){
                    idlists.add(dataList.get(position).getId());
                }else {
                    idlists.remove(dataList.get(position).getId());
                }
            }

            @Override
            public void longclick() {
                // The bar slides up from one full height of itself below its place to its resting
                // position over 400 ms. Before that, the selection is emptied so each selection
                // mode starts with nothing checked.
                TranslateAnimation ctrlAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
                ctrlAnimation.setDuration(400);
                mImageLin01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        idlists.clear();
                        // This only triggers the checkbox listener if the box was checked, which
                        // is why idlists is also cleared directly.
                        mImageAll.setChecked(false);
                        mImageLin01.setVisibility(View.VISIBLE);
                        mImageLin01.startAnimation(ctrlAnimation);
                    }
                },168);

            }
        });
        mImageAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Builds a fresh set containing every loaded id. Unchecking empties the set;
                    // because the listener only fires on an actual change, callers that reset the
                    // box clear idlists themselves as well.
                    idlists= dataList.stream().map(o->o.getId()).collect(Collectors.toSet());
                    mAdapter.setData(list,true,true);
                    mImageAll.setText("取消全选");
                }else {
                    idlists.clear();
                    mAdapter.setData(list,true,false);
                    mImageAll.setText("全选");
                }
            }
        });
        // dataList and list are replaced with new objects rather than changed in place, so the
        // adapter only sees the new items once setData is called on the UI thread.
        SVProgressHUD.showWithStatus(this,"正在加载");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dataList=FastBallsApplication.getInstance().queryAll(Data.class);
                initset();
                HisImg.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SVProgressHUD.dismiss();
                        mAdapter.setData(list);
                    }
                });
            }
        });

    }

    private void initset() {
        // Builds one item per record, carrying its path and time and an empty third argument, in
        // dataList order.
        list=dataList.stream().map(o->new Chu_Recyle01(o.getPath(),o.getTime(),"")).collect(Collectors.toList());
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.hisimg_add:
               addImages();
               break;
           case R.id.image_saveb:
               // An empty selection warns and returns before any HUD is shown.
               if (idlists.size()==0){
                   ToastUtil.warning("没有选择的图片");
                   return;
               }
               SVProgressHUD.showWithStatus(this,"正在保存图片");
               BackgroundExecutor.execute(new Runnable() {
                   @Override
                   public void run() {
                       // Filtering by id keeps dataList order and ignores ids that no longer match
                       // a loaded record. Each selected file is decoded and handed to noticSystem
                       // one at a time.
                       List<String> paths= dataList.stream().filter(o->idlists.contains(o.getId())).map(o->o.getPath()).collect(Collectors.toList());
                       for (String s : paths) {
                           Bitmap bitmap= BitmapFactory.decodeFile(s);
                           FastBallsApplication.getInstance().noticSystem(bitmap);
                       }
                       HisImg.this.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               SVProgressHUD.dismiss();
                               mImageAll.setChecked(false);
                               // Leaves selection mode in the same way delete and back do: box
                               // unchecked, adapter reset, bar hidden, ids cleared.
                               mAdapter.setData(HisImg.this.list,false,false);
                               mImageLin01.setVisibility(View.GONE);
                               idlists.clear();
                               ToastUtil.success("保存成功");
                           }
                       });
                   }
               });

               break;
           case R.id.image_delete:
               if (idlists.size()==0){
                   ToastUtil.warning("请选择要删除的项");
                   return;
               }
               // Deletion runs only after confirmation. Cancelling does nothing, so the selection
               // and the bar stay as they were.
               YYSDK.getInstance().showSure(this, "删除提示", "删除后无法恢复，请谨慎删除！", "取消","确定", true, true, new OnConfirmListener() {
                   @Override
                   public void onConfirm() {
                      deleteSelected();
                   }
               }, new OnCancelListener() {
                   @Override
                   public void onCancel() {

                   }
               });
               break;
           case R.id.image_share:
               if (idlists.size()==0){
                   ToastUtil.warning("没有选择的图片");
               }else {
                   List<String> paths=dataList.stream().filter(o->idlists.contains(o.getId())).map(o->o.getPath()).collect(Collectors.toList());
                   // With 10 selected images, the warning is shown and nothing is shared.
                   // Selection mode stays open whether or not sharing happens.
                   if (paths.size()>9){
                       ToastUtil.warning("最多分享9张图片");
                       return;
                   }
                   FastBallsApplication.getInstance().Share_imgs(this,paths);
               }
               break;
       }
    }


    private void addImages() {
        // When READ_EXTERNAL_STORAGE is missing, an explanatory dialog is shown first. Confirming
        // proceeds to pickImages, and cancelling adds nothing.
        if (!YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
            YYSDK.getInstance().showSure(this, "温馨提示", "为了正常使用添加本地图片的功能，我们需要获取存储权限。", "取消","确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                   pickImages();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        }else {
            pickImages();
        }
    }

    private void pickImages() {
        YYImgSDK.getInstance(this).chosePic("", false, 18, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean ok, String msg, List<ImageBean> images) {
                if (ok){
                    SVProgressHUD.showWithStatus(HisImg.this,"正在添加图片");
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Each picked image is decoded and saved again into app storage under
                            // a name taken from the current milliseconds. The stored row points at
                            // that copy, not at the original path.
                            List<String> paths=images.stream().map(o->o.getImagePath()).collect(Collectors.toList());
                            for (String imagePath : paths) {
                                Data data=new Data();
                                data.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                                Bitmap bitmap= BitmapFactory.decodeFile(imagePath);
                                String path=FastBallsApplication.getInstance().saveBitmpToAPPFile(bitmap,"temp",System.currentTimeMillis()+"");
                                data.setPath(path);
                                FastBallsApplication.getInstance().insertData(data);
                            }

                            // Requerying after all inserts gives dataList the stored ids, which
                            // selection and deletion depend on.
                            dataList=FastBallsApplication.getInstance().queryAll(Data.class);
                            initset();
                            HisImg.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SVProgressHUD.dismiss();
                                    ToastUtil.success("保存成功");
                                    mAdapter.setData(HisImg.this.list);
                                }
                            });
                        }
                    });
                }else {
                    ToastUtil.warning("没有选择图片");
                }
            }
        });
    }

    /**
     * Files are removed before their rows. A failure on one path is logged and skipped so the
     * remaining files are still deleted, and then all selected rows are deleted by id in one call.
     */
    private void deleteSelected() {
        SVProgressHUD.showWithStatus(this,"正在删除...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<Data> selected= dataList.stream().filter(o->idlists.contains(o.getId())).collect(Collectors.toList());
                List<String> paths=selected.stream().map(o->o.getPath()).collect(Collectors.toList());
                for (String s : paths) {
                    try {
                        FileUtils.delete_File(s);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                FastBallsApplication.getInstance().deleteById(idlists);
                HisImg.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a fixed delay on the main thread, the HUD is dismissed, the
                        // remaining rows are requeried on that thread and the grid is rebuilt.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SVProgressHUD.dismiss();
                                dataList=FastBallsApplication.getInstance().queryAll(Data.class);
                                initset();
                                mImageAll.setChecked(false);
                                mAdapter.setData(HisImg.this.list,false,false);
                                ToastUtil.success("删除成功");
                                mImageLin01.setVisibility(View.GONE);
                                idlists.clear();
                            }
                        },288);
                    }
                });
            }
        });
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        // The title-bar back button finishes at once, without the selection-mode check done in
        // onBackPressed.
        finish();
    }

    /**
     * Measured in milliseconds against System.currentTimeMillis.
     */
    private static final int EXIT_TIMEOUT = 2000; // 两次返回的时间间隔，单位毫秒
    private long backPressedTime; // 上次按下返回键的时间

    @Override
    public void onBackPressed() {
        // backPressedTime starts at 0, so the first press always takes this branch. If the bar is
        // visible, selection mode is closed instead of the screen. For example, a press at t=0
        // with the bar shown leaves selection mode, and a second press at t=1500 finishes the
        // activity. A press at t=2500 would take this branch again.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            // 超过间隔时间：若底部操作栏可见则退出选择模式，否则正常返回
            backPressedTime = System.currentTimeMillis();
            if (mImageLin01.getVisibility()==View.VISIBLE){
                mImageAll.setChecked(false);
                idlists.clear();
                mAdapter.setData(list,false,false);
                mImageLin01.setVisibility(View.GONE);
            }else {
                super.onBackPressed();
            }
        } else {
            // 在间隔时间内，直接调用父类的onBackPressed方法
            super.onBackPressed();
        }
    }
}
