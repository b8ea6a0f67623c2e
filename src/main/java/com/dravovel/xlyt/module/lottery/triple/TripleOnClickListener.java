package com.dravovel.xlyt.module.lottery.triple;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * desc   :红包福利抽奖三景图点击事件
 */

public interface TripleOnClickListener {
    /**
     * @param type           0-抽奖，1-红包，2-福利
     * @param lotteryLayout  抽奖按钮（开奖和打开礼盒）
     * @param lotteryImage   红包、福利按钮
     */
    void tripleOnClick(String type, RelativeLayout lotteryLayout, ImageView lotteryImage);
}
