/*
 * Shows three drawable images in a swipeable pager and leaves for MainActivity when onViewClicked
 * runs. onCreate must set the content view before ButterKnife.bind fills skip and dataviewpager,
 * and the adapter is set right after that. The adapter builds one ImageView per page on demand and
 * removes it when the pager drops that page.
 */
package com.garverex.sawage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garverex.sawage.R;

/**
 * Pages through the intro images. Skip opens MainActivity. HomepageActivity_ViewBinding binds
 * the views.
 */
public class HomepageActivity extends AppCompatActivity {
    /**
     * The order of the entries is the page order, and their count is the page count: three, as
     * LaunchFlowTest checks.
     */
    private static final int[] PAGES = {R.drawable.intro1, R.drawable.intro2, R.drawable.intro3};

    TextView skip;
    ViewPager dataviewpager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_homepage);
        // This must follow setContentView, because the views are looked up in the inflated layout,
        // and the very next line uses dataviewpager.
        ButterKnife.bind(this);
        this.dataviewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page is keyed by its ImageView itself, because instantiateItem returns the
                // view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is built on each call, and destroyItem removes it again, so views are
                // never reused across pages.
                ImageView imageView = new ImageView(HomepageActivity.this);
                imageView.setImageResource(PAGES[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the intro off the back stack, so Back in MainActivity does not return
        // here.
        finish();
    }
}
