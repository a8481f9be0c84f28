/*
 * Forwards a click to onSingleClick only when more than 1000 ms have passed since the last
 * forwarded one; each instance keeps its own timer.
 */
package com.hw.watch.utils;

import android.view.View;

public abstract class OnViewClickListener implements View.OnClickListener {

    private long timeInterval = 1000;
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long timeMillis = System.currentTimeMillis();
        // Dropped clicks leave the timer alone: after a forwarded click at T, a click at T+600 is
        // dropped and one at T+1100 is forwarded.
        if (timeMillis - mLastClickTime > timeInterval){
            onSingleClick();
            mLastClickTime = timeMillis;
        }
    }

    protected abstract void onSingleClick();

}
