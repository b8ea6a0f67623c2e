/*
 * Shows a lottery named in the intent, together with its interaction count and creation time.
 * initView sets the header and name text from the lotteryName extra right away. initData then
 * fetches the lottery by lotteryId and anchorId and fills the count line and time when the reply
 * arrives.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.lottery.AnchorLotteryInfoBean;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

public class LotteryRushFailActivity extends AppActivity {

    @Bind(R.id.tv_lottery_name_fail)
    TextView lotteryNameTv;
    @Bind(R.id.tv_num_fail)
    TextView countTv;
    @Bind(R.id.tv_create_time_fail)
    TextView createTimeTv;

    private String lotteryName;
    private String lotteryId;
    private String anchorId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_rush_fail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        lotteryId = getIntent().getStringExtra("lotteryId");
        lotteryName = getIntent().getStringExtra("lotteryName");
        anchorId = getIntent().getStringExtra("anchorId");
        // The name comes from the extra, not from the fetch, so it appears before the request
        // returns.
        initHeader(lotteryName);
        lotteryNameTv.setText(lotteryName);

        initData();

    }

    /**
     * The count line joins the first interaction's description with currentCount/interactCount:
     * "Like" with 4 of 20 gives "Like:4/20". Nothing is written when result is null.
     */
    private void initData() {
        new LotteryApi().getAnchorLotteryInfo(this, lotteryId, anchorId, new CallBack<AnchorLotteryInfoBean>(this) {
            @Override
            public void onResultOk(AnchorLotteryInfoBean result) {
                super.onResultOk(result);
                if (result != null) {
                    String interaction = result.getObject().getInteractionList().get(0).getDesc();
                    int realCount = result.getObject().getCurrentCount();    //  整形
                    int targetCount = result.getObject().getInteractCount(); //  整形

                    countTv.setText(interaction + ":" + realCount + "/" + targetCount);
                    createTimeTv.setText(result.getObject().getCreateTime());
                }
            }
        });
    }

}
