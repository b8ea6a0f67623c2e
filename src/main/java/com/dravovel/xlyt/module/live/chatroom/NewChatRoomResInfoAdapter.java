/*
 * Backs a ViewPager that pages through column resource entries, where a list of two or more
 * entries gets 500 extra pages so paging can run on in both directions. Each pager position is
 * folded back onto an entry by taking it modulo the list size. Each page shows the entry's title
 * and an arrow. A click opens a screen chosen by the entry's resource type, passing along the
 * adapter's programId, columnId and status. When status is "2", some of those clicks are also
 * reported through UserBehaviourHttp.liveRecord. Callers start the pager at getStartPageIndex()
 * and use getItemIndexForPosition() to turn a pager position into an entry index.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.live.mode.ColumnResourceListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.live.chatroom.content.ColumnContentActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.WechatMatrixUtil;

import java.util.ArrayList;
import java.util.List;

public class NewChatRoomResInfoAdapter extends PagerAdapter {

    /**
     * The constructor replaces this with a reference to the caller's list, so later changes the
     * caller makes to that list appear here once the pager redraws.
     */
    private List<ColumnResourceListBean.ConBean> resInfoList = new ArrayList<>();
    private Context context;
    /**
     * Compared against "2" to decide whether clicks are logged with liveRecord; the constructor
     * overwrites this default.
     */
    private String status = "2";
    private String programId;
    private String columnId;

    NewChatRoomResInfoAdapter(Context context, List<ColumnResourceListBean.ConBean> list, String programId, String columnId, String status) {
        resInfoList = list;
        this.context = context;
        this.columnId = columnId;
        this.programId = programId;
        this.status = status;
    }

    @Override
    public int getCount() {
        // Lists of zero or one entry are shown as they are; longer lists get 500 extra pages, e.g.
        // 3 entries give 503 pages.
        return resInfoList.size() <= 1 ? resInfoList.size() : resInfoList.size() + 500;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getItemIndexForPosition(int position) {
        // Needs a non-empty list, since a modulo by size zero throws ArithmeticException.
        return position % resInfoList.size();
    }

    /**
     * Takes the middle page rounded down to a multiple of the list size, so the pager opens on
     * entry 0 with room on both sides: for 3 entries, 503 / 2 = 251, 251 % 3 = 2, giving page 249,
     * and 249 % 3 = 0. This also needs a non-empty list.
     */
    public int getStartPageIndex() {
        int startPageIndex = getCount() / 2;
        int mod = startPageIndex % resInfoList.size();
        startPageIndex -= mod;
        return startPageIndex;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, because pages are not tracked by entry.
        return POSITION_NONE;
    }

    @Override
    //创建页面中的页卡
    public Object instantiateItem(ViewGroup viewGroup, int mPosition) {
        View view;
        // A new page is inflated for every position; destroyItem only removes it and nothing is
        // reused.
        view = View.inflate(context, R.layout.new_chat_room_res_info_adapter, null);
        TextView tv_title;
        ImageView img_arrow;
        // Folds the pager position back onto the list; the click handler keeps this index and
        // reads the entry again at click time.
        final int position = mPosition % resInfoList.size();
        tv_title = view.findViewById(R.id.tv_new_res_title);
        img_arrow = view.findViewById(R.id.img_arrow);
        tv_title.setText(resInfoList.get(position).getResourceTitle());
        // Type 32 keeps the arrow's space but hides it; every other type shows it.
        if (resInfoList.get(position).getResourceType() == 32) {
            img_arrow.setVisibility(View.INVISIBLE);
        } else {
            img_arrow.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resType = resInfoList.get(position).getResourceType();
                String resId = resInfoList.get(position).getResourceId();
                String anchorId = resInfoList.get(position).getAnchorpersonId();
                int canpaignType = resInfoList.get(position).getCampaignType();
                String resUrl = resInfoList.get(position).getResourceUrl();
                String resTitle = resInfoList.get(position).getResourceTitle();
                String ImgUrl = resInfoList.get(position).getResourceLogo();
                // Types other than 19, 24, 5, 29 and 26 do nothing on click.
                if (resType == 19) {
                    Intent intent = new Intent(context, CommonCommentActivity.class);
                    intent.putExtra("correlateId", resId);
                    intent.putExtra("type", 19);
                    // isAnchor is true only when the entry has an anchor id equal to the signed-in
                    // user's anchor id; a null id gives false.
                    intent.putExtra("isAnchor", (anchorId != null && anchorId.equals(UserInfo.getAnchorId())));
                    context.startActivity(intent);

                    // Only types 19, 5 and 26 are logged, each with its own code, and only when
                    // status is "2"; clicks on types 24 and 29 are not logged.
                    if ("2".equals(status))
                        UserBehaviourHttp.liveRecord(columnId, programId, resId, 210);

                } else if (resType == 24) {
                    Intent intent = new Intent(context, CommonCommentActivity.class);
                    intent.putExtra("correlateId", resId);
                    intent.putExtra("type", 24);
                    intent.putExtra("isAnchor", (anchorId != null && anchorId.equals(UserInfo.getAnchorId())));
                    context.startActivity(intent);
                } else if (resType == 5) {
                    // A campaignType of 1 sends the URL through WechatMatrixUtil.getWeChatMatrix
                    // and passes true as the last argument; other values pass the raw URL and
                    // false.
                    if (canpaignType == 1) {
                        JumpUtil.jumpEvent(context, WechatMatrixUtil.getWeChatMatrix(resUrl), resTitle, resId, ImgUrl, "1", resUrl, "", true);
                    } else {
                        JumpUtil.jumpEvent(context, resUrl, resTitle, resId, ImgUrl, "1", resUrl, "", false);
                    }
                    if ("2".equals(status))
                        UserBehaviourHttp.liveRecord(columnId, programId, resId, 212);

                } else if (resType == 29) {
                    //专栏按钮
                    Intent intent = new Intent(context, ColumnContentActivity.class);
                    // Type 29 uses the adapter's own columnId, programId and status, not fields of
                    // the clicked entry.
                    intent.putExtra("columnId", columnId);
                    intent.putExtra("programId", programId);
                    intent.putExtra("status", status);
                    context.startActivity(intent);
                } else if (resType == 26) {
                    //跳转html
                    Intent intent = new Intent(context, MusicHtmlActivity.class);
                    // The entry's URL is loaded in MusicHtmlActivity with a fixed title, and the
                    // type is sent as a string.
                    intent.putExtra("htmlurl", resUrl);
                    intent.putExtra("htmltitle", "购物");
                    intent.putExtra("type", String.valueOf(26));
                    context.startActivity(intent);
                    if ("2".equals(status))
                        UserBehaviourHttp.liveRecord(columnId, programId, resId, 213);
                }
            }
        });
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        viewGroup.addView(view);
        return view;
    }

}
