/*
 * Binds each winner to an item_lottery_user row, with the user name in the text view and the
 * avatar loaded into the image view through YPic. The binder is set right after the super call,
 * which is given null in its place.
 */
package com.dravovel.xlyt.view.lottery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.lottery.LotteryResultBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * 抽奖结果弹窗中的中奖名单：头像与昵称
 */
public class LotteryUserListAdapter extends YAdapter<LotteryResultBean.LotteryUser> {

    public LotteryUserListAdapter(final Context context, List<LotteryResultBean.LotteryUser> list) {
        super(context, list, R.layout.item_lottery_user, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ImageView iconIv = (ImageView) view.findViewById(R.id.iv_icon);
                TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
                LotteryResultBean.LotteryUser user = getList().get(position);
                nameTv.setText(user.getUserName());
                // The avatar is requested at 30 by 30 and cut to a circle, with default_no as its
                // placeholder.
                YPic.with(context).into(iconIv).resize(30, 30).shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.default_no).load(user.getUserIcon());
            }
        });
    }
}
