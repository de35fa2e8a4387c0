/*
 * Binds HomepageActivity's skip TextView and dataviewpager ViewPager from a view tree and sends
 * clicks on skip to onViewClicked. The constructor must run after the activity's layout is set,
 * and unbind undoes every reference and the listener so the activity can be released.
 */
package com.garverex.sawage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garverex.sawage.R;

public class HomepageActivity_ViewBinding implements Unbinder {
    private HomepageActivity target;
    private View view7f0901b4;

    @UiThread
    public HomepageActivity_ViewBinding(HomepageActivity homepageActivity) {
        // The window's decor view is the root, so both IDs are looked up across the whole activity
        // layout.
        this(homepageActivity, homepageActivity.getWindow().getDecorView());
    }

    @UiThread
    public HomepageActivity_ViewBinding(final HomepageActivity homepageActivity, View view) {
        this.target = homepageActivity;
        // Fails with an exception naming the field and method when R.id.skip is missing from the
        // layout.
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.skip, "field 'skip' and method 'onViewClicked'");
        homepageActivity.skip = Utils.castView(viewFindRequiredView, R.id.skip, "field 'skip'", TextView.class);
        // Kept so unbind can remove the click listener.
        this.view7f0901b4 = viewFindRequiredView;
        // The debouncing listener ignores further clicks until the current click has been handled.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                homepageActivity.onViewClicked();
            }
        });
        homepageActivity.dataviewpager = Utils.findRequiredViewAsType(view, R.id.dataviewpager, "field 'dataviewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageActivity homepageActivity = this.target;
        if (homepageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind hits the null check above and throws.
        this.target = null;
        homepageActivity.skip = null;
        homepageActivity.dataviewpager = null;
        this.view7f0901b4.setOnClickListener(null);
        this.view7f0901b4 = null;
    }
}
