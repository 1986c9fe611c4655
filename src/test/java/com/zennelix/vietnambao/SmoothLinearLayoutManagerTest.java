/*
 * Checks the smooth scroll of SmoothLinearLayoutManager on a plain RecyclerView of 100 rows, each
 * 100 px tall, in an empty activity. One idle of the main looper runs the scroll to its end and
 * advances the paused clock as it goes. The elapsed uptime therefore measures how long the
 * manager's scroll took.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelix.vietnambao.uicomponents.SmoothLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmoothLinearLayoutManagerTest {
    @Test
    public void scrollsToThePositionAtItsOwnPace() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        SmoothLinearLayoutManager manager = new SmoothLinearLayoutManager(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Fixed row heights keep the scroll distance to position 50 predictable.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        activity.setContentView(list);
        // Lays out the first screen of rows before scrolling.
        shadowOf(Looper.getMainLooper()).idle();

        // Uptime before the scroll; the idle below moves the clock through every frame of the
        // scroll.
        long start = SystemClock.uptimeMillis();
        list.smoothScrollToPosition(50);
        shadowOf(Looper.getMainLooper()).idle();
        // The target ends as the last fully visible row, where a downward scroll to a position
        // stops.
        assertEquals(50, manager.findLastCompletelyVisibleItemPosition());
        // 200 ms an inch at 160 dpi: about 4600 px take over 5 s (the default scroller takes under 1 s).
        assertTrue(SystemClock.uptimeMillis() - start > 5000);
    }
}
