/*
 * Robolectric tests of the main screen. Each test starts MainActivity and reads its RecyclerView
 * grids through the static helpers below. The tests check item counts, which cell starts selected,
 * the navigation drawer, and that grid choices survive a destroy and a fresh start. QrTest,
 * SettingsTest, TranslateTest and ViewerTest also call start to boot the app.
 */
package com.selvobex.fastballs;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-looper work, so the adapters and the selection state exist before a
        // test reads them.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    static View item(MainActivity activity, int grid, int position) {
        RecyclerView list = activity.findViewById(grid);
        // Works only for a position that is laid out, because findViewHolderForAdapterPosition
        // returns null for an off-screen item and this line would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first selected position, or -1 when no cell is selected. For example, right
     * after start the main_custom01 grid yields 2.
     */
    static int selected(MainActivity activity, int grid) {
        RecyclerView list = activity.findViewById(grid);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (item(activity, grid, i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void firstStartShowsSwitchesGridsAndDrawer() {
        MainActivity activity = start();
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.main_custom01)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.main_custom02)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.main_custom03)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.main_custom04)).getAdapter().getItemCount());
        assertEquals(2, selected(activity, R.id.main_custom01));
        assertEquals(2, selected(activity, R.id.main_custom02));
        assertEquals(0, selected(activity, R.id.main_custom03));

        activity.findViewById(android.R.id.home).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.traffic_manage_drawer_layout);
        // The drawer opens by animation, so the clock is stepped 20 times by 50 ms, one simulated
        // second in all. computeScroll is called each time to move the drawer on.
        for (int i = 0; i < 20; i++) {
            shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.set_items)).getAdapter().getItemCount());
    }

    @Test
    public void gridChoicesAreKeptAfterPause() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity.getMainLooper()).idle();
        item(activity, R.id.main_custom01, 4).performClick();
        item(activity, R.id.main_custom03, 7).performClick();
        item(activity, R.id.main_custom04, 9).performClick();
        // The first activity is destroyed before a new one starts, so the second activity can show
        // 4, 7 and 9 only if the choices were stored outside the activity.
        controller.pause().stop().destroy();

        MainActivity again = start();
        assertEquals(4, selected(again, R.id.main_custom01));
        assertEquals(7, selected(again, R.id.main_custom03));
        assertEquals(9, selected(again, R.id.main_custom04));
    }
}
