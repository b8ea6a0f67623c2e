// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout.header): SinaRefreshView, the
// header with an arrow and a text that follows the pull ("pull down", "release", "refreshing").
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class SinaRefreshView extends LinearLayout implements IHeaderView {

    private final ImageView arrow;
    private final TextView text;
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        text = new TextView(context);
        addView(arrow);
        addView(text);
        text.setText(pullDownStr);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
        text.setText(pullDownStr);
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        this.releaseRefreshStr = releaseRefreshStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // The library also turns the arrow as the pull grows; this stub leaves it still.
        text.setText(fraction < 1f ? pullDownStr : releaseRefreshStr);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        text.setText(fraction < 1f ? pullDownStr : releaseRefreshStr);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // This stub only sets the text; the library's header also hides the arrow and shows a
        // turning loading image here.
        text.setText(refreshingStr);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        text.setText(pullDownStr);
    }
}
