/*
 * Scrolls an AbsListView so a given position sits at the top. It first skips the scroll when that
 * item is already in place, then smooth-scrolls after a delay. A one-shot scroll listener then
 * snaps to the exact position once scrolling goes idle.
 */
package com.velrobex.yunocalendar.util;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

public class ListScrollHelper {
    public static void scrollToPosition(final AbsListView view, final int position, final int offset) {
        View child = getVisibleChildView(view, position);
        // No scroll is needed when the item is already flush with the top, or is below the top
        // while the list cannot scroll any further down.
        if (child != null && (child.getTop() == 0 || (child.getTop() > 0 && !view.canScrollVertically(1)))) {
            return;
        }
        // Smooth scrolling can stop short, so once it goes idle setSelection snaps the list
        // exactly to the position.
        view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView listView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The listener removes itself, so the snap happens only once per call.
                    listView.setOnScrollListener(null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(position);
                        }
                    }, 300);
                }
            }

            @Override
            public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            }
        });

        // The third argument of smoothScrollToPositionFromTop is a duration in ms, so offset sets
        // how long the scroll takes, while the item aims for 0 px from the top. new Handler()
        // needs a Looper thread, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.smoothScrollToPositionFromTop(position, 0, offset);
            }
        }, 300);
    }

    public static View getVisibleChildView(AdapterView view, int position) {
        int firstPosition = view.getFirstVisiblePosition();
        // Converts an adapter position to a child index, e.g. first visible 10 and position 13
        // give child 3. Positions off screen return null.
        int wantedChild = position - firstPosition;
        if (wantedChild < 0 || wantedChild >= view.getChildCount()) {
            return null;
        }
        return view.getChildAt(wantedChild);
    }
}
