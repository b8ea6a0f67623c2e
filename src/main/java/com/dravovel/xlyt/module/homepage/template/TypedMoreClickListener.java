/*
 * On a tap, reads the section bean at a fixed index and opens a screen chosen by its type. Every
 * click first reports two user-behaviour events. Type 9 opens the dynamic list, type 5 opens a
 * radio station from the first detail entry, type 6 with categories opens the guess list, and
 * anything else opens the generic more page. The index must still be valid in the list when the
 * click arrives.
 */
package com.dravovel.xlyt.module.homepage.template;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.anchor.MoreDynamicActivity;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessGuessMoreActivity;
import com.dravovel.xlyt.module.homepage.choiceness.ClickMoreActivity;
import com.dravovel.xlyt.module.radio.RadioStationActivity;

import java.io.Serializable;
import java.util.List;

public class TypedMoreClickListener implements View.OnClickListener {

    /**
     * Held by reference; each click reads the element at position afresh.
     */
    private List<RecommendBean.ConBean> list;
    private int position;
    private Context context;

    public TypedMoreClickListener(Context context, List<RecommendBean.ConBean> list, int position) {
        this.list = list;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        String name = list.get(position).getName();
        //判断跳转动态，跳转到电台
        String conType = String.valueOf(list.get(position).getType());
        String categoryId = list.get(position).getCategoryId();

        // Both reporting calls run before any branch. They fire even when the type-5 branch finds
        // no detail entry and opens nothing.
        UploadUserAction.UploadAction("0", list.get(position).getId(), "2010", "13", "");
        UserBehaviourHttp.User_Modules("2", list.get(position).getId(), list.get(position).getName());

        //动态跳转
        if ("9".equals(conType)) {
            Intent dynaIntent = new Intent(context, MoreDynamicActivity.class);
            // broadcastId is always an empty string; only the section's id and name are passed to
            // identify it.
            dynaIntent.putExtra("broadcastId" , "");
            dynaIntent.putExtra("plateId" , list.get(position).getId());
            dynaIntent.putExtra("plateName" , list.get(position).getName());
            context.startActivity(dynaIntent);
        } else if ("5".equals(conType)) {
            //跳转到电台播放列表

            if (list.get(position).getDetailList() != null && list.get(position).getDetailList().size() > 0) {
                // Only the first detail entry is used. The size check just above keeps get(0) from
                // throwing on an empty list.
                RecommendBean.ConBean.DetailListBean detailListBean = list.get(position).getDetailList().get(0);
                // Writes shared static state before the activity starts, so code reading
                // Constants.modelType sees this entry's link type.
                Constants.modelType = String.valueOf(detailListBean.getLinkType());
                Intent intent = new Intent(context, RadioStationActivity.class);
                intent.putExtra("radioName", detailListBean.getName());
                intent.putExtra("radioStationId", detailListBean.getRadioId());
                intent.putExtra("broadcastId", detailListBean.getId());
                intent.putExtra("playUrl", detailListBean.getPlayUrl());
                intent.putExtra("pic", detailListBean.getLogo());
                context.startActivity(intent);
            }
        } else if ("6".equals(conType) && list.get(position).getCategoryList() != null && list.get(position).getCategoryList().size() > 0) {
            //猜你喜欢
            Intent intent = new Intent(context, ChoicenessGuessMoreActivity.class);
            intent.putExtra("categoryList", (Serializable)list.get(position).getCategoryList());
            intent.putExtra("sectionId", list.get(position).getId());
            intent.putExtra("type", String.valueOf(list.get(position).getType()));
            // The start index is fixed at 0, not this listener's position.
            intent.putExtra("position", 0);
            intent.putExtra("title", list.get(position).getName());
            context.startActivity(intent);
        } else {//点击更多跳转更多
            // Also reached for type 6 when the category list is null or empty. For example, a
            // type-6 section with no categories opens this page with type "6".
            Intent intent = new Intent(context, ClickMoreActivity.class);
            intent.putExtra("layout", list.get(position).getLayout());  //布局样式
            intent.putExtra("sectionId", list.get(position).getId());
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("type", conType);
            intent.putExtra("titleName", name);
            context.startActivity(intent);
        }

    }
}
