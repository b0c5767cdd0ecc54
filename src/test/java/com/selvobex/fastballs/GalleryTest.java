/*
 * Robolectric tests of the HisImg gallery: listing saved captures, adding a picture from storage,
 * and selection mode with saving to Pictures, sharing, deleting, selecting all and going back.
 * Records come from saved, and the grid is driven by clicks and long clicks on its cells. Results
 * are read from the database, the started share intent, toasts and files.
 */
package com.selvobex.fastballs;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.fastballs.Enity.Data;
import com.selvobex.fastballs.Page.HisImg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private FastBallsApplication app;

    @Before
    public void setUp() throws Exception {
        Phone.newDataFolder();
        app = FastBallsApplication.getInstance();
    }

    /** Saves count captures as the ball's 保存图片 does, each with its own size. */
    static void saved(int count) {
        for (int i = 0; i < count; i++) {
            Data data = new Data();
            data.setTime("2026-12-17 10:0" + i);
            data.setPath(FastBallsApplication.getInstance().saveBitmpToAPPFile(
                    Bitmap.createBitmap(40 + i, 40, Bitmap.Config.ARGB_8888), "temp", "capture" + i));
            FastBallsApplication.getInstance().insertData(data);
        }
    }

    static void idle(long millis) {
        // Advances the main looper's clock, so work posted with a delay up to that time runs.
        shadowOf(FastBallsApplication.getContext().getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private HisImg open() throws Exception {
        HisImg activity = Robolectric.buildActivity(HisImg.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.hisimg_custom);
        // Waits until the grid shows as many items as the table holds, then idles briefly so bound
        // rows exist for findViewHolderForAdapterPosition.
        Phone.waitFor(() -> grid.getAdapter().getItemCount() == app.queryAll(Data.class).size());
        idle(10);
        return activity;
    }

    private static FrameLayout cell(HisImg activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.hisimg_custom);
        // Child 2 of each cell is the CheckBox that the tests tick and untick.
        return (FrameLayout) grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void select(HisImg activity) {
        cell(activity, 0).performLongClick();
        // The long click enters selection mode; 300 ms of looper time lets the delayed work from
        // it finish.
        idle(300);
    }

    private static void click(HisImg activity, int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    private List<Data> records() {
        return app.queryAll(Data.class);
    }

    @Test
    public void listsCapturesAndAddsImagesFromStorage() throws Exception {
        saved(1);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HisImg activity = open();
        click(activity, R.id.hisimg_add);
        // The add button asks for confirmation first, then shows a list whose first item is picked
        // and confirmed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView grid = activity.findViewById(R.id.hisimg_custom);
        Phone.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The new record comes second by id, and its path must point to an existing file.
        assertTrue(new File(records().get(1).getPath()).exists());
    }

    @Test
    public void selectionSaveShareDeleteAndBack() throws Exception {
        saved(3);
        HisImg activity = open();
        // Outside selection mode, save, share and delete only answer with toasts.
        click(activity, R.id.image_saveb);
        click(activity, R.id.image_share);
        click(activity, R.id.image_delete);
        idle(10);
        assertTrue(ShadowToast.showedToast("没有选择的图片"));
        assertTrue(ShadowToast.showedToast("请选择要删除的项"));

        select(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_lin01).getVisibility());
        ((CheckBox) cell(activity, 0).getChildAt(2)).setChecked(true);
        // With cell 0 ticked, tapping cell 2 selects it too, so two images are shared with
        // ACTION_SEND_MULTIPLE.
        cell(activity, 2).performClick();
        click(activity, R.id.image_share);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        click(activity, R.id.image_saveb);
        Phone.waitFor(() -> ShadowToast.showedToast("保存成功"));
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FastBalls");
        // Saving copies both selected images into Pictures/FastBalls and ends selection mode.
        assertEquals(2, pictures.list().length);
        assertEquals(View.GONE, activity.findViewById(R.id.image_lin01).getVisibility());

        select(activity);
        click(activity, R.id.image_all);
        String kept = records().get(0).getPath();
        ((CheckBox) cell(activity, 0).getChildAt(2)).setChecked(false);
        click(activity, R.id.image_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.waitFor(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(1, records().size());
        assertEquals(kept, records().get(0).getPath());
        // Deleting also removes the image files, leaving one file in the temp folder.
        assertEquals(1, new File(kept).getParentFile().list().length);
        idle(10);
        assertEquals(View.GONE, ((CheckBox) cell(activity, 0).getChildAt(2)).getVisibility());

        select(activity);
        // The first back press only leaves selection mode; the second finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.image_lin01).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectAllCountsIdsAndSharesAtMostNine() throws Exception {
        saved(10);
        HisImg activity = open();
        select(activity);
        click(activity, R.id.image_all);
        click(activity, R.id.image_share);
        idle(10);
        // Ten selected images exceed the share limit of nine, so sharing is refused with a toast
        // until one is unticked.
        assertTrue(ShadowToast.showedToast("最多分享9张图片"));
        ((CheckBox) cell(activity, 0).getChildAt(2)).setChecked(false);
        click(activity, R.id.image_share);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(9, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        click(activity, R.id.image_saveb);
        Phone.waitFor(() -> ShadowToast.showedToast("保存成功"));
        idle(10);
        // After saving, selection mode ends and the checkboxes are hidden again.
        assertEquals(View.GONE, ((CheckBox) cell(activity, 1).getChildAt(2)).getVisibility());
    }
}
