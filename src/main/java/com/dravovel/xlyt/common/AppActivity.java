/*
 * Base screen for the app's activities: before super.onCreate it locks portrait orientation and
 * picks the theme, then runs the LoadFram and InitView hooks subclasses override, and keeps the
 * activity registered with EventBus from onCreate to onDestroy. Between onResume and onPause it is
 * the player service's change listener, so playBtnView follows playback state. Screens that have a
 * header call initHeader after their layout exists. setTabCustomView styles the custom tab views
 * and keeps the ViewPager in step with the tab taken.
 */
package com.dravovel.xlyt.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gridsum.tracker.GridsumWebDissector;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.ui.BaseActivity;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.CustomerTabTextViewHolder;
import com.dravovel.xlyt.view.PlayBtnView;
import com.dravovel.xlyt.view.tablayout.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppActivity extends BaseActivity implements XlPlayerService.IChange {
    protected ImageView backImg;
    protected ImageView rightImg;
    protected ImageView rightSecondImg;
    protected TextView titleTxt;
    protected TextView rightTxt;
    protected RelativeLayout headerLayout;
    public PlayBtnView playBtnView;
    protected View titleLine;
    /**
     * Taken from the runtime subclass, so each screen logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected boolean isActive = true;//处于前台true  未前台false
    // keepStatusBarColor 为true时不修改StatusBarColor
    private boolean keepStatusBarColor = false;

    /**
     * Shared by every setTabCustomView call and its listener and overwritten on each use, so it
     * only ever holds the last tab touched.
     */
    private CustomerTabTextViewHolder holder = null;

    /**
     * Dropping the support library's saved fragment state stops saved fragments from being rebuilt
     * automatically when the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            outState.remove(FRAGMENTS_TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation and theme are set before super.onCreate because a theme set after the
        // window's views exist does not apply to them.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!keepStatusBarColor && shouldWhiteTheme()) {
            setTheme(R.style.default_ui_white_bg);
        }
        super.onCreate(savedInstanceState);
        // LoadFram runs before InitView, so a subclass can set up data or content there that
        // InitView then uses.
        LoadFram();
        InitView();
        YLog.i("页面跳转 >>> " + getLocalClassName());
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(BaseBean event) {

    }

    /**
     * The skin type is fixed inside the method, so the result rests only on that literal matching
     * "sc" while keepStatusBarColor is false.
     */
    protected boolean shouldWhiteTheme() {
        String skinType = "cc";
        return skinType.equals("sc") && keepStatusBarColor == false;
    }

    protected void setKeepStatusBarColor(boolean keepStatusBarColor) {
        this.keepStatusBarColor = keepStatusBarColor;
    }

    protected void initHeader(final String title) {
        initHeader(title, false);
    }

    /**
     * Needs the layout with the shared header ids already set, since every findViewById result is
     * used without a null check.
     */
    protected void initHeader(final String title, boolean keepStatusBarColor) {
        headerLayout = (RelativeLayout) findViewById(R.id.head_layout);
        backImg = (ImageView) findViewById(R.id.back_img);
        rightImg = (ImageView) findViewById(R.id.right_img);
        rightSecondImg = (ImageView) findViewById(R.id.right_second_img);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        titleLine = findViewById(R.id.title_line);
        // The back arrow just finishes this activity, with no result set.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTxt.setText(title);
        // The flag is stored before the check below, so passing true keeps the default header
        // colours.
        setKeepStatusBarColor(keepStatusBarColor);
        if (shouldWhiteTheme() && !this.keepStatusBarColor) {
            showWhiteHeader(true);
        }
    }

    /**
     * The white header shows dark text and back icon on white with dark status bar text. The other
     * branch shows white text on the primary colour and leaves the right text colour as it is.
     */
    protected void showWhiteHeader(boolean isWhite) {
        if (isWhite) {
            backImg.setImageResource(R.drawable.icon_back_black);
            titleTxt.setTextColor(getResources().getColor(R.color.font_brown));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
            ImmersiveUtil.modifyStatusBarTextColor(this, true);
            rightTxt.setTextColor(getResources().getColor(R.color.font_brown));

        } else {
            backImg.setImageResource(R.drawable.icon_back_white);
            titleTxt.setTextColor(getResources().getColor(R.color.white));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ImmersiveUtil.modifyStatusBarTextColor(this, false);
        }
    }

    protected void LoadFram() {
    }

    protected void InitView() {
    }

    protected void setFooter(ListView listView) {
        View footView = LayoutInflater.from(AppActivity.this).inflate(R.layout.footview_empty, null);
        listView.addFooterView(footView);
    }

    /**
     * Starts the given activity class with an intent that has no extras or flags.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onResume() {
        // isActive is set to true before super.onResume, so code run by the subclass's onResume
        // already sees it.
        MobclickAgent.onResume(AppActivity.this);
        GridsumWebDissector.getInstance().trackPageView(this);
        isActive = true;
        // Becomes the service's listener and replays the current state and song at once, so the
        // play button is correct even if playback changed while this screen was not listening.
        if(XlPlayerService.instance != null){
            XlPlayerService.instance.setChange(this);
            onStateChange(XlPlayerService.instance.getState());
            onSongChange();

        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Releases the listener so a screen that is no longer shown stops getting player
        // callbacks.
        super.onPause();
        if (XlPlayerService.instance != null) {
            XlPlayerService.instance.setChange(null);
        }
        MobclickAgent.onPause(AppActivity.this);
        GridsumWebDissector.getInstance().trackHeartBeat();
    }


    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();
        // The time is recorded only when the whole app has gone to the background, not on every
        // screen change.
        if (Util.isBackground(this)) {
            Constants.isBackground = true;
            Constants.curMilliseconds = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to ShareUtil so share flows started from this screen get their
        // callbacks.
        ShareUtil.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSongChange() {
        // Screens without a play button leave playBtnView null and ignore the callback.
        if (playBtnView != null) playBtnView.onSongChange();
    }

    @Override
    public void onPosChange(int position, int playtime) {
    }

    @Override
    public void onStateChange(int state) {
        if (playBtnView != null) playBtnView.onStateChange(state);
    }


    /**
     * TabLayout自定义样式
     *
     * @param tabLayout
     * @param viewPager
     * @param titleList
     */
    public void setTabCustomView(final TabLayout tabLayout, final ViewPager viewPager, List<String> titleList, int selectTab) {
        // Tabs must already exist in tabLayout; with titles A, B, C and selectTab 1 only B starts
        // selected, bold and 17sp, while A and C keep the layout's default size until they are
        // unselected once.
        tabLayout.setSelectedTabIndicatorWidth(Constants.TAB_INDICATOR_WIDTH);
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null past the last tab, so extra titles are skipped.
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab_text_layout);
                holder = new CustomerTabTextViewHolder(tab.getCustomView());
                holder.tabNameTv.setText(titleList.get(i));
                holder.tabNameTv.setTextColor(getResources().getColor(R.color.font_brown));
                if (i==selectTab){
                    holder.tabNameTv.setSelected(true);
                    holder.tabNameTv.setTextSize(17);
                    holder.tabNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                }
                // Runs on each loop pass with the same index, so the pager always ends on
                // selectTab.
                viewPager.setCurrentItem(selectTab);
            }
        }
        tabLayout.addOnTabSelectedListener(new com.dravovel.xlyt.view.tablayout.TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(com.dravovel.xlyt.view.tablayout.TabLayout.Tab tab) {
                // A new holder is wrapped around the tab's custom view each time, so the text view
                // is found again for whichever tab fired.
                holder = new CustomerTabTextViewHolder(tab.getCustomView());
                if (holder.tabNameTv != null) {
                    holder.tabNameTv.setTextColor(getResources().getColor(R.color.font_brown));
                    holder.tabNameTv.setSelected(true);
                    holder.tabNameTv.setTextSize(17);
                    holder.tabNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    viewPager.setCurrentItem(tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(com.dravovel.xlyt.view.tablayout.TabLayout.Tab tab) {
                // Unselected tabs go back to 13sp normal text, the counterpart of the 17sp bold
                // used for the selected tab.
                holder = new CustomerTabTextViewHolder(tab.getCustomView());
                if (holder.tabNameTv != null) {
                    holder.tabNameTv.setTextColor(getResources().getColor(R.color.font_brown));
                    holder.tabNameTv.setSelected(false);
                    holder.tabNameTv.setTextSize(13);
                    holder.tabNameTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(com.dravovel.xlyt.view.tablayout.TabLayout.Tab tab) {

            }
        });
    }

}
