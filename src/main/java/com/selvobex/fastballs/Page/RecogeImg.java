/*
 * Shows the saved image records in a swipeable pager and lets the user run OCR on the current
 * image, translate its text, copy the text, share the image and save the record. The Data table is
 * read on a background thread and mapped to a list of image paths. The start index comes from the
 * "position" intent extra. The fields path and data always follow the selected page, and every
 * action reads them. OCR and translation results are written into data in memory, and they reach
 * storage only when the title bar menu is pressed.
 */
package com.selvobex.fastballs.Page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chu.mylibrary.CustomView.YStickIndicator;
import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.selvobex.fastballs.Enity.Data;
import com.selvobex.fastballs.FastBallsApplication;
import com.selvobex.fastballs.Handle.HandleData;
import com.selvobex.fastballs.Handle.TencentCloudTranslate;
import com.selvobex.fastballs.R;
import com.selvobex.fastballs.Tools.Pop_tools;
import com.selvobex.fastballs.Utils.BaseActivity;
import com.selvobex.fastballs.Utils.SDK.HuaOCRSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RecogeImg extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    private TitleBarView mRecoTitlebar;
    private EditText mRecoContent;
    private Button mRecoText;
    private Button mRecoTranslate;
    private Button mRecoCopy;
    private YStickIndicator mRecoIndicator;
    private ViewPager mRecoViewPager;
    /**
     * Path of the image on the current page. It is set at load time and again on each page
     * selection, and it is read by OCR, translation and sharing.
     */
    private String path;
    /**
     * Holds the same order as datalist, so an index into one list addresses the same record in the
     * other.
     */
    private List<String> itemList;
    private Button mRecoShareimg;
    private List<Data> datalist;
    /**
     * Record behind the current page. OCR and translate results are stored on it, and onMenuClick
     * inserts it.
     */
    private Data data;
    private MyPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recoge_img);
        init();
    }


    /**
     * 初始化
     */
    public void init() {
        mRecoTitlebar = findViewById(R.id.reco_titlebar);
        mRecoContent = findViewById(R.id.reco_content);
        mRecoText = findViewById(R.id.reco_text);
        mRecoTranslate = findViewById(R.id.reco_translate);
        mRecoCopy = findViewById(R.id.reco_copy);
        mRecoViewPager = findViewById(R.id.reco_view_pager);
        mRecoIndicator = findViewById(R.id.reco_indicator);
        mRecoShareimg = findViewById(R.id.reco_shareimg);
        mRecoShareimg.setOnClickListener(this);
        mRecoText.setOnClickListener(this);
        mRecoTranslate.setOnClickListener(this);
        mRecoCopy.setOnClickListener(this);
        mRecoTitlebar.setOnItemClickListener(this);
        // Runs after every click listener is attached, so the data load starts with the screen
        // already wired.
        initdata();
    }

    //初始化数据
    private void initdata() {
        // This HUD stays up until the delayed UI block at the end of the load dismisses it.
        SVProgressHUD.showWithStatus(RecogeImg.this, "正在加载中...");
        BackgroundExecutor
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The whole Data table is queried off the main thread; datalist and
                        // itemList are then read from the UI thread.
                        datalist = FastBallsApplication.getInstance().queryAll(Data.class);
                        itemList = datalist.stream().map(Data::getPath).collect(Collectors.toList());
                        // Defaults to 0 when the extra is absent, and must be a valid index into
                        // itemList or get throws.
                        int position = getIntent().getIntExtra("position", 0);
                        path = itemList.get(position);
                        // Adapter and view work must run on the main thread, so it is handed back
                        // here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A Handler built with no argument uses the current thread's
                                // looper, which is the main thread inside runOnUiThread, so the
                                // pager setup runs there after 168 ms.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pageAdapter = new MyPageAdapter(itemList);
                                        mRecoViewPager.setAdapter(pageAdapter);
                                        mRecoIndicator.setTotalCount(itemList.size());
                                        mRecoIndicator.setCurIndex(position);
                                        // Sets data for the start page so the save menu has a
                                        // record even if the user never swipes.
                                        data = datalist.get(position);
                                        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                // Keeps the indicator, path and data on the same
                                                // index the user lands on.
                                                mRecoIndicator.setCurIndex(position);
                                                path = itemList.get(position);
                                                data = datalist.get(position);
                                                // Translated text wins over OCR text. A record with
                                                // both shows the translation, a record with only OCR
                                                // text shows that, and a record with neither hides
                                                // the field, which makes the copy button report
                                                // nothing to copy.
                                                if (data.getTranstext() != null) {
                                                    mRecoContent.setVisibility(View.VISIBLE);
                                                    mRecoContent.setText(data.getTranstext());
                                                } else {
                                                    if (data.getOcrtext() != null) {
                                                        mRecoContent.setVisibility(View.VISIBLE);
                                                        mRecoContent.setText(data.getOcrtext());
                                                    } else {
                                                        mRecoContent.setVisibility(View.GONE);
                                                    }

                                                }

                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int state) {

                                            }
                                        };
                                        mRecoViewPager.addOnPageChangeListener(pageListener);
                                        // The start page is chosen only after the listener is in
                                        // place. The pager already stands on page 0, so that page
                                        // is not reported as selected and is shown here instead.
                                        mRecoViewPager.setCurrentItem(position);
                                        if (position == 0) {
                                            pageListener.onPageSelected(0);
                                        }

                                        SVProgressHUD.dismiss();
                                    }
                                }, 168);

                            }
                        });

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each button works on whatever path and data the current page set.
        switch (v.getId()) {
            case R.id.reco_text:
                SVProgressHUD.showWithStatus(RecogeImg.this, "识别中...");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {

                        // Decoded first only to check that the file is readable as an image. A
                        // null bitmap ends the action with a warning and dismisses the HUD.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        if (bitmap == null) {
                            ToastUtil.warning("图片加载失败！");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SVProgressHUD.dismiss();
                                }
                            });
                        } else {
                            // The OCR callback may arrive off the main thread, so the HUD and text
                            // updates are posted to the UI thread.
                            HuaOCRSDK.OCRBitmap(BitmapFactory.decodeFile(path), new HuaOCRSDK.OCRCallback() {
                                @Override
                                public void result(boolean success, String result) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SVProgressHUD.dismiss();
                                            // On failure only the HUD is dismissed, and the text
                                            // field and data stay as they were.
                                            if (success) {

                                                mRecoContent.setVisibility(View.VISIBLE);
                                                mRecoContent.setText(result);
                                                // Stored in memory on the current record only;
                                                // onMenuClick is what persists it.
                                                data.setOcrtext(result);
                                            }

                                        }
                                    });

                                }
                            });
                        }

                    }
                });
                break;
            case R.id.reco_translate:
                showTranslateMenu();

                break;
            case R.id.reco_copy:
                // Visibility stands in for whether any text is present, since pages without OCR or
                // translation hide the field.
                if (mRecoContent.getVisibility() == View.VISIBLE) {
                    FastBallsApplication.getInstance().CopyToClipboard(mRecoContent.getText().toString());
                    ToastUtil.success("复制成功！");

                } else {
                    ToastUtil.warning("没有内容可复制！");
                }
                break;
            case R.id.reco_shareimg:
                FastBallsApplication.getInstance().Share_img(RecogeImg.this, path);
                break;
        }
    }


    //翻译
    private void showTranslateMenu() {
        // The labels double as the language source. Each one begins with the same prefix, which is
        // stripped on click.
        List<String> strings = new ArrayList<>();
        strings.add("翻译为中文");
        strings.add("翻译为英文");
        strings.add("翻译为韩语");
        strings.add("翻译为日语");
        strings.add("翻译为法语");
        strings.add("翻译为阿拉伯语");
        strings.add("翻译为俄语");
        Pop_tools.showPopupMenu(RecogeImg.this, mRecoTranslate, strings, new Pop_tools.OnMenuListener() {
            @Override
            public void result(boolean clicked, MenuItem item) {
                // Removing the shared prefix from a title leaves only the language name, which
                // langNameToCode turns into a code.
                String language = item.getTitle().toString().replace("翻译为", "");
                SVProgressHUD.showWithStatus(RecogeImg.this, "翻译中...");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Translation does not reuse a stored ocrtext; it runs OCR again on the
                        // current image and translates that fresh result.
                        HuaOCRSDK.OCRBitmap(BitmapFactory.decodeFile(path), new HuaOCRSDK.OCRCallback() {
                            @Override
                            public void result(boolean success, String text) {
                                if (success) {
                                    Log.d("测试", "测试在此 " + text);
                                    TencentCloudTranslate.translate(text, TencentCloudTranslate.langNameToCode(language), new TencentCloudTranslate.OnTranslateListener() {
                                        @Override
                                        public void result(boolean translated, String response) {
                                            if (translated) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mRecoContent.setVisibility(View.VISIBLE);
                                                        mRecoContent.setText("" + response);
                                                        // Both texts are kept on the record, so returning to
                                                        // this page shows the translation through
                                                        // onPageSelected.
                                                        data.setOcrtext(text);
                                                        data.setTranstext("" + response);
                                                    }
                                                });
                                            } else {
                                                ToastUtil.err(response + "识别失败");
                                            }

                                            // Runs whether or not translation succeeded, so the
                                            // HUD is closed in both cases.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SVProgressHUD.dismiss();
                                                }
                                            });
                                        }
                                    });


                                } else {
                                    // OCR failure skips translation entirely, so the warning and
                                    // HUD dismissal are done here instead.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.warning("识别失败");
                                            SVProgressHUD.dismiss();
                                        }
                                    });

                                }

                            }
                        });

                    }
                });


            }
        });

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        // Closes the screen without saving; unsaved OCR or translation text on data is not
        // persisted.
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        // The title bar menu saves the current page's record, including any OCR or translation
        // text attached to it in this session.
        SVProgressHUD.showWithStatus(RecogeImg.this, "保存中...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. Only the record of the page showing at the time of the
                // press is inserted.
                FastBallsApplication.getInstance().insertData(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SVProgressHUD.dismiss();
                        ToastUtil.success("保存成功");
                    }
                });

            }
        });

    }


    /**
     * 适配
     */
    public class MyPageAdapter extends PagerAdapter {
        /**
         * Replaced by the list passed to the constructor, which is the activity's own itemList
         * instance.
         */
        private List<String> itemList = new ArrayList<>();

        public MyPageAdapter(List<String> itemList) {
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its view, since instantiateItem returns the child it
            // added.
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 生成Item
            View child = generateItem(position, itemList.get(position));
            //滑动容器添加子item
            container.addView(child);
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages scrolled out of the pager's kept range are removed here and rebuilt later by
            // instantiateItem.
            container.removeView((View) object);
        }


    }


    /**
     * 生成Item
     */
    private View generateItem(int position, String path) {

        // Builds a fresh ImageView whenever a page is instantiated, decoding the full image file
        // each time.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Applies the same 8 dp padding on all four sides, converted to pixels by HandleData.dp.
        imageView.setPadding(HandleData.dp(8), HandleData.dp(8), HandleData.dp(8), HandleData.dp(8));
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setOnClickListener(v -> {


        });
        return imageView;
    }


}
