/*
 * Shows a three-page guide built entirely in code, then leaves for either label setup or the main
 * screen. onCreate makes a ViewPager and gives it GuideAdapter. The adapter builds each page from
 * the two parallel static arrays, and only the last page gets the button that calls enterMain.
 * enterMain reads the shared Constants flags to choose the next screen, then finishes this
 * activity.
 */
package com.dravovel.xlyt.module.homepage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragmentActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.user.label.SetLabelActivity;

/**
 * 首次安装后的引导页，最后一页点"立即体验"进入主界面
 */
public class GuideActivity extends AppFragmentActivity {
    /**
     * Parallel arrays: the page count comes from PAGE_COLORS, so PAGE_TEXTS must have at least as
     * many entries, or instantiateItem fails with an index error.
     */
    private static final int[] PAGE_COLORS = {0xffe53935, 0xfffb8c00, 0xff43a047};
    private static final String[] PAGE_TEXTS = {"收听身边的广播", "主播互动 实时直播", "海量节目 随时点播"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        // A view needs an id for the framework to save and restore its state, such as the current
        // page.
        viewPager.setId(R.id.vPager);
        viewPager.setAdapter(new GuideAdapter());
        setContentView(viewPager);
    }

    private void enterMain() {
        // Both conditions must hold. If the switch is off or no labels were loaded, the user goes
        // straight to the main screen.
        if (Constants.switchTagOpen && !Constants.labelList.isEmpty()) {
            // the labels that StartActivity loaded on a first start are chosen before the main screen
            startActivity(new Intent(this, SetLabelActivity.class).putExtra("pageIndex", 0));
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivitys.class);
        // If the package lookup fails, the error is only printed and the main screen still starts,
        // just without the "version" extra.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            intent.putExtra("version", info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        // finish() removes the guide, so Back from the next screen does not return to it.
        finish();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_COLORS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(GuideActivity.this);
            page.setBackgroundColor(PAGE_COLORS[position]);
            TextView text = new TextView(GuideActivity.this);
            text.setText(PAGE_TEXTS[position]);
            text.setTextColor(Color.WHITE);
            text.setTextSize(24);
            page.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Only the last position, index 2 with three colors, gets the enter button.
            if (position == PAGE_COLORS.length - 1) {
                Button enter = new Button(GuideActivity.this);
                enter.setText("立即体验");
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterMain();
                    }
                });
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                // 60 dp converted to pixels, for example 60 × 2.0 = 120 px on a density-2 screen.
                lp.bottomMargin = (int) (60 * getResources().getDisplayMetrics().density);
                page.addView(enter, lp);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the page view, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }
    }
}
