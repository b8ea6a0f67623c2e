/*
 * Opens the screen for the tapped service menu entry. serviceType "1" parses the entry's
 * activeType as a number and picks a native activity, with title and menu extras where that screen
 * uses them; "2" opens the entry's link in the web page activity; "3" opens the not-yet-open
 * placeholder. Every path builds one Intent started at the end, except activeType 2, which
 * launches through JumpUtil itself; any other serviceType or an unlisted activeType opens nothing.
 */
package com.dravovel.xlyt.module.serviceMenu;

import android.content.Context;
import android.content.Intent;

import com.dravovel.xlyt.Api.serviceMenu.ServiceMenuBean;
import com.dravovel.xlyt.components.brokenews.BrokeNewsListActivity;
import com.dravovel.xlyt.components.discovery.DiscoveryActivity;
import com.dravovel.xlyt.components.discovery.game.GameListActivity;
import com.dravovel.xlyt.components.eventlist.EventListActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAlbumSongListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAnchorListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCClassifyActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCDiscloseActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCInteractiveActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCNewsListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCRadioListActivity;
import com.dravovel.xlyt.module.listen.ListenRadioActivity;
import com.dravovel.xlyt.module.listen.ListenTVActivity;
import com.dravovel.xlyt.module.live.rank.FunctionCircleRankActivity;
import com.dravovel.xlyt.module.mall.main.MallActivity;
import com.dravovel.xlyt.module.mall.score.MallScoreActivity;
import com.dravovel.xlyt.module.video.VideoHomeActivity;
import com.dravovel.xlyt.util.JumpUtil;

import java.util.List;

public class ServiceItemClickHandler {
    /**
     * pos must be a valid index into serviceList; appMenuId is only forwarded to the news, audio,
     * album and anchor screens.
     */
    public static void handleClick(Context context, String appMenuId, int pos, List<ServiceMenuBean.ConBean> serviceList) {
        Intent intent = null;
        String serviceType = serviceList.get(pos).getServiceType();
        if ("1".equals(serviceType)) {//原生
            // Integer.valueOf throws NumberFormatException when activeType is null or not a whole
            // number, so native entries need a numeric activeType.
            int type = Integer.valueOf(serviceList.get(pos).getActiveType());
            // Unlisted values such as 3 or 8 leave intent null and the tap does nothing.
            switch (type) {
                case 6://发现
                    intent = new Intent(context, DiscoveryActivity.class);
                    break;
                case 15://新闻
                    intent = new Intent(context, FCNewsListActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    intent.putExtra("appMenuId", appMenuId);
                    break;
                case 10://电视直播
                    intent = new Intent(context, ListenTVActivity.class);
                    // These two live screens receive the name under the key "tittle"; the
                    // receiving activity must read that exact key.
                    intent.putExtra("tittle", serviceList.get(pos).getServiceName());
                    break;
                case 11://广播直播
                    intent = new Intent(context, ListenRadioActivity.class);
                    intent.putExtra("tittle", serviceList.get(pos).getServiceName());
                    break;
                case 1://游戏
                    intent = new Intent(context, GameListActivity.class);
                    break;
                case 4://视频
                    intent = new Intent(context, VideoHomeActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    break;
                case 13://音频
                    intent = new Intent(context, FCAlbumSongListActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    // Audio and album share FCAlbumSongListActivity and are told apart only by
                    // resType: "4" here, "3" for albums.
                    intent.putExtra("resType", "4");
                    intent.putExtra("appMenuId", appMenuId);
                    break;
                case 14://专辑
                    intent = new Intent(context, FCAlbumSongListActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    intent.putExtra("resType", "3");
                    intent.putExtra("appMenuId", appMenuId);
                    break;
                case 5://活动
                    intent = new Intent(context, EventListActivity.class);
                    intent.putExtra("categoryId", "");
                    intent.putExtra("titleName", serviceList.get(pos).getServiceName());

                    break;
                case 16://互动
                    intent = new Intent(context, FCInteractiveActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    break;
                case 17://广播
                    intent = new Intent(context, FCRadioListActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    break;
                case 22://积分商城
                    intent = new Intent(context, MallScoreActivity.class);
                    break;
                case 21://专属商品
                    intent = new Intent(context, MallActivity.class);
                    break;
                case 18://栏目(直播的栏目)
                    intent = new Intent(context, FCClassifyActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    break;
                case 19://主播
                    intent = new Intent(context, FCAnchorListActivity.class);
                    intent.putExtra("title", serviceList.get(pos).getServiceName());
                    intent.putExtra("appMenuId",appMenuId );
                    break;
                case 20://爆料
                    intent = new Intent(context, FCDiscloseActivity.class);
                    break;
                case 9://突发
                    intent = new Intent(context, BrokeNewsListActivity.class);
                    break;
                case 12://积分排行榜
                    intent = new Intent(context, FunctionCircleRankActivity.class);
                    // The rank screen is told which ranking to show through rankingType "JF".
                    intent.putExtra("rankingType", "JF");
                    break;
                case 7://H5
                    intent = new Intent(context, MusicHtmlActivity.class);
                    // Native H5 entries pass the service name as title with type "5"; the H5
                    // service type below passes the link name, the icon and type "4" to the same
                    // activity.
                    intent.putExtra("htmlurl", serviceList.get(pos).getLinkUrl());
                    intent.putExtra("htmltitle", serviceList.get(pos).getServiceName());
                    intent.putExtra("type", "5");
                    break;
                case 2://有赞商城
                    // JumpUtil starts the shop itself, so intent stays null and nothing more is
                    // started below.
                    JumpUtil.jumpYouZan(context, serviceList.get(pos).getLinkName(), serviceList.get(pos).getLinkUrl()); //跳转有赞店铺
                    break;
            }
        } else if ("2".equals(serviceType)) {//H5
            intent = new Intent(context, MusicHtmlActivity.class);
            intent.putExtra("htmlurl", serviceList.get(pos).getLinkUrl());
            intent.putExtra("htmltitle", serviceList.get(pos).getLinkName());
            intent.putExtra("imgurl", serviceList.get(pos).getServiceIcon());
            intent.putExtra("type", "4");
        } else if ("3".equals(serviceType)) {//未开通
            intent = new Intent(context, BuildingActivity.class);
            // BuildingActivity reads this extra to title its header.
            intent.putExtra("serviceName", serviceList.get(pos).getServiceName());
        }
        // null when no branch matched or JumpUtil already handled the tap.
        if (null != intent) {
            context.startActivity(intent);
        }

    }
}
