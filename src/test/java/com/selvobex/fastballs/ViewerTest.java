/*
 * Robolectric test of the RecogeImg viewer over saved captures. It saves one image of text, opens
 * the viewer at a position, and drives recognise, copy, translate, share and save. It then checks
 * the stored records and a page without text. setUp clears the FileProvider root cache and starts
 * a TranslateServer for the translate step.
 */
package com.selvobex.fastballs;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.selvobex.fastballs.Enity.Data;
import com.selvobex.fastballs.Page.RecogeImg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {
    private TranslateServer server;
    private FastBallsApplication app;

    @Before
    public void setUp() throws Exception {
        // Runs before anything else so FileProvider builds its roots for this test's data folder
        // instead of reusing cached ones.
        Phone.newDataFolder();
        server = new TranslateServer();
        app = FastBallsApplication.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecogeImg open(int position) throws Exception {
        Intent intent = new Intent(app, RecogeImg.class).putExtra("position", position);
        RecogeImg activity = Robolectric.buildActivity(RecogeImg.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.reco_view_pager);
        // The viewer sets its pager adapter some time after setup, so open waits until one exists
        // before returning.
        Phone.waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private static String content(RecogeImg activity) {
        EditText content = activity.findViewById(R.id.reco_content);
        // Returns an empty string while the content field is hidden, which is how a page without
        // recognised text appears.
        return content.getVisibility() == View.VISIBLE ? content.getText().toString() : "";
    }

    @Test
    public void recogniseTranslateCopyShareAndSaveTheText() throws Exception {
        Data data = new Data();
        data.setPath(app.saveBitmpToAPPFile(BitmapFactory.decodeFile(Phone.screen("Hello Floating World 42").getPath()), "temp", "text"));
        app.insertData(data);
        GalleryTest.saved(1);

        // Opening with position 1 must show page 1, which shows the extra picks the starting page.
        assertEquals(1, ((ViewPager) open(1).findViewById(R.id.reco_view_pager)).getCurrentItem());
        RecogeImg activity = open(0);
        activity.findViewById(R.id.reco_text).performClick();
        Phone.waitFor(() -> content(activity).contains("Hello Floating World 42"));
        activity.findViewById(R.id.reco_copy).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content(activity), cm.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.reco_translate).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("翻译为英文", menu.getMenu().getItem(1).getTitle());
        // The popup's listener is called directly with item 1, the translate-to-English entry
        // whose title was just checked.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Phone.waitFor(() -> content(activity).startsWith("[en] Hello Floating World 42"));

        activity.findViewById(R.id.reco_shareimg).performClick();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        // Saving must write the translation into the first record and leave two records in total.
        activity.findViewById(android.R.id.button1).performClick();
        Phone.waitFor(() -> ShadowToast.showedToast("保存成功"));
        assertTrue(app.queryAll(Data.class).get(0).getTranstext().startsWith("[en]"));
        assertEquals(2, app.queryAll(Data.class).size());

        ((ViewPager) activity.findViewById(R.id.reco_view_pager)).setCurrentItem(1);
        // Page 1 has no recognised text, so the field is hidden and copying must report that there
        // is nothing to copy.
        assertEquals("", content(activity));
        activity.findViewById(R.id.reco_copy).performClick();
        Phone.waitFor(() -> ShadowToast.showedToast("没有内容可复制！"));

        // A newly opened viewer on page 0 must show the translation saved above.
        RecogeImg again = open(0);
        assertTrue(content(again).startsWith("[en] Hello Floating World 42"));
    }
}
