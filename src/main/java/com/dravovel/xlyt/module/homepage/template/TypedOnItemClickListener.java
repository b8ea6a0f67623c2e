package com.dravovel.xlyt.module.homepage.template;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.JumpUtil;

import java.util.List;

/**
 * Opens a tapped item of one recommend section, choosing the target by the item's type, as the
 * section's "more" page does.
 */
public class TypedOnItemClickListener implements AdapterView.OnItemClickListener {

    private List<RecommendBean.ConBean> list;
    private int position;
    private Context context;

    /**
     * The section at position is read when an item is clicked, not here.
     */
    public TypedOnItemClickListener(Context context, List<RecommendBean.ConBean> list, int position) {
        this.context = context;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        List<RecommendBean.ConBean.DetailListBean> detailList = list.get(position).getDetailList();
        // Header or footer rows have no item.
        if (detailList == null || pos < 0 || pos >= detailList.size()) {
            return;
        }
        RecommendBean.ConBean.DetailListBean bean = detailList.get(pos);
        String type = String.valueOf(bean.getType());
        UploadUserAction.UploadAction(list.get(position).getId(), bean.getId(), "2010", "13", "");

        // Types 1, 2, 5 and 6 open the album page, 12 the on-demand player, 3 and -3 a news page,
        // 10 the anchor's page; other types do nothing.
        if ("1".equals(type) || "2".equals(type) || "5".equals(type) || "6".equals(type)) {
            JumpUtil.jumpAlbum(context, bean.getAlbumId(), bean.getProviderCode(), false);
        } else if ("12".equals(type)) {
            PlayerUtil.startPlayOndemandActivity(context, bean, true);
        } else if ("3".equals(type) || "-3".equals(type)) {
            String url;
            if ("3".equals(type)) {
                url = HttpClentLinkNet.BaseAddr + "/radio/news_detail/" + bean.getId();
            } else {
                url = bean.getLinkUrl();
            }
            JumpUtil.jumpImgNews(context, url, bean.getName(), bean.getId(), bean.getLogo(), bean.getCreateTime());
        } else if ("10".equals(type)) {
            Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
            intent.putExtra("anchorId", bean.getId());
            context.startActivity(intent);
        }
    }
}
