/*
 * Drives a pager of anchor cards in a live chat room, one real page per anchor, and loops them by
 * reporting many more virtual pages than there are anchors. instantiateItem maps a virtual
 * position back to a list index and builds a card with avatar, name, fan or online count, follow
 * button, guard icon and reward-rank avatars. The click handlers open anchor details, ranking
 * pages or login, or call followAnchor. On success, followAnchor updates the shared list entry and
 * the global follow count, posts a FollowEvent, then calls notifyDataSetChanged; because
 * getItemPosition returns POSITION_NONE, every page is rebuilt with the new state. The
 * interActiveType string picks which layout variant each card uses.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.AnchorFollowBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.live.rank.FansRankingActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveChatRoomAnchorInfoAdapter extends PagerAdapter{


    /**
     * Holds the caller's own list object, replaced in the constructor, so the follow-state changes
     * made in followAnchor are visible to whoever passed the list in.
     */
    private List<ColumnAnchorInfo.ColumnAnchorBean> anchorList = new ArrayList<>();
    private Context context;
    /**
     * Compared against "2", "22", "3" and "33" to decide fan-count visibility, guard display,
     * rank-row width and medal style; any other value falls through to the default branches.
     */
    private String interActiveType;
    /**
     * Shown instead of the fan count only when interActiveType is "33".
     */
    private int onLineNum=0;

     /**
      * The list must be non-null, because getCount and every index lookup call methods on it
      * directly.
      */
     LiveChatRoomAnchorInfoAdapter(Context context, List<ColumnAnchorInfo.ColumnAnchorBean> list, String interActiveType) {
        this.anchorList = list;
        this.context = context;
        this.interActiveType = interActiveType;
    }

    /**
     * Only stores the value and does not notify the pager, so pages that are already built keep
     * the old count until they are instantiated again.
     */
    public void setData(int onLineNum){
         this.onLineNum = onLineNum;
    }

    @Override
    public int getCount() {
        // With zero or one anchor the count is exact and nothing loops; otherwise 500 extra
        // virtual pages are added, so 3 anchors give 503 positions that are mapped back by modulo.
        return anchorList.size() <= 1 ? anchorList.size() : anchorList.size() + 500;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Maps a virtual pager position to a list index, for example position 251 with 3 anchors gives
     * 251 % 3 = 2. It requires a non-empty list, since a size of 0 would divide by zero.
     */
    public int getItemIndexForPosition(int position) {
        return position % anchorList.size();
    }

    /**
     * Picks a start page near the middle, rounded down to a multiple of the list size, so the
     * pager opens on anchor 0 and can scroll both ways. With 3 anchors, 503 / 2 = 251, and 251 -
     * (251 % 3) = 249, which maps to index 0; with one anchor the result is 0.
     */
    public int getStartPageIndex() {
        int startPos = getCount()/2;
        int startPosMod = startPos % anchorList.size();
        startPos = startPos - startPosMod;
        return startPos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    /**
     * Returning POSITION_NONE makes the pager discard and re-instantiate every page on
     * notifyDataSetChanged, which is how follow-state changes reach the visible card.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int rawPosition) {
        View view = View.inflate(context, R.layout.live_chat_room_anchor_info_adpter, null);
        // Converts the virtual position into the real anchor index; all later lookups for this
        // card use it.
        final int position = rawPosition%anchorList.size();
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView)view.findViewById(R.id.hor_scroll_view);
        ImageView imgAnchorHead = (ImageView) view.findViewById(R.id.img_anchor_head);
         TextView tvAnchorName = (TextView) view.findViewById(R.id.tv_anchor_name);
         TextView tvFansNum = (TextView) view.findViewById(R.id.tv_fans_num);
         ImageView imgFans = (ImageView) view.findViewById(R.id.img_fans);
         ImageView iconMore = (ImageView) view.findViewById(R.id.img_more);
         ImageView imgGuardFirst = (ImageView) view.findViewById(R.id.img_guard_first);
         ImageView imgGuardStatus = (ImageView) view.findViewById(R.id.img_guard_status);
         LinearLayout llyRank = (LinearLayout) view.findViewById(R.id.lly_rank);
         LinearLayout fansNumLl = (LinearLayout)view.findViewById(R.id.ll_fans_num);
         TextView greenPoint = (TextView)view.findViewById(R.id.tv_green_point);
        // 设置主播头像
        YPic.with(context).shape(YPic.Shape.CIRCLE).into(imgAnchorHead).resize(30,30).placeHolder(R.drawable.default_no).load(anchorList.get(position).getAnchorpersonPic());
        tvAnchorName.setText(anchorList.get(position).getAnchorpersonName());
        String fansNickName="粉丝";
        if (!TextUtils.isEmpty(anchorList.get(position).getFansNickName())){
            fansNickName = anchorList.get(position).getFansNickName();
        }
        int fansNum = anchorList.get(position).getFansNum();
        tvFansNum.setText(fansNum+fansNickName);
        // The tag packs "index#isFollow", for example "2#1" for a followed anchor at index 2, and
        // is split straight back. mPos therefore equals position, and isFollow is the follow state
        // at the moment this card was built.
        view.setTag(position+"#"+anchorList.get(position).getIsFollow());
        final String pos = view.getTag().toString();
        String[] posArray = pos.split("#");
        final String antiPos = posArray[0];
        final String isFollow = posArray[1];
        final int mPos = Integer.valueOf(antiPos);
        // Anchors hide the follow button on their own card; this needs a non-null anchorperson id.
        if(anchorList.get(position).getAnchorpersonId().equals(UserInfo.getAnchorId())){
            imgFans.setVisibility(View.GONE);
        } else {
             imgFans.setVisibility(View.VISIBLE);
             // A value of 0 means not followed. A server-supplied icon, when present, is drawn in
             // a 33x15 dp slot; otherwise the bundled follow or followed drawable is used.
             if (anchorList.get(position).getIsFollow()==0){
                 if (!TextUtils.isEmpty(anchorList.get(position).getUnfocusIcon())){
                     LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgFans.getLayoutParams();
                     params.width = Util.dip2px(context,33);
                     params.height = Util.dip2px(context,15);
                     imgFans.setLayoutParams(params);
                     YPic.with(context).into(imgFans).resize(33,15).scaleType(YPic.Scale.FIT).load(anchorList.get(position).getUnfocusIcon());
                 } else {
                     imgFans.setImageResource(R.drawable.icon_follow);
                 }
             } else {
                 if (!TextUtils.isEmpty(anchorList.get(position).getFocusIcon())){
                     LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imgFans.getLayoutParams();
                     params.width = Util.dip2px(context,33);
                     params.height = Util.dip2px(context,15);
                     imgFans.setLayoutParams(params);
                     YPic.with(context).into(imgFans).resize(33,15).scaleType(YPic.Scale.FIT).load(anchorList.get(position).getFocusIcon());
                 } else {
                     imgFans.setImageResource(R.drawable.icon_followed);
                 }
             }
        }
         imgFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs all three global login fields; otherwise the user is sent to login.
                // The request type flips the captured state: (0+1)%2 gives "1" to follow, and
                // (1+1)%2 gives "0" to unfollow. The rebuild after success recaptures isFollow, so
                // repeated taps keep alternating.
                if (Constants.userMode != null && Constants.isLogin && Constants.userBean!=null) {
                    String type = "";
                    int localFollow = Integer.parseInt(isFollow);
                    type = (localFollow+1)%2+"";

                    followAnchor(type, anchorList.get(mPos).getAnchorpersonId(), Integer.parseInt(antiPos));
                } else {
                    gotoLogin();
                }

            }
        });
        view.findViewById(R.id.ll_anchor).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
                 intent.putExtra("anchorId",anchorList.get(mPos).getAnchorpersonId());
                 context.startActivity(intent);
             }
         });

        // "22" hides the fan count row. "33" overwrites the fan text set above with the online
        // count in white and shows the green dot. Every other type hides the dot.
        if ("22".equals(interActiveType)){
            fansNumLl.setVisibility(View.GONE);
        } else if ("33".equals(interActiveType)){
            greenPoint.setVisibility(View.VISIBLE);
            tvFansNum.setText(String.valueOf(onLineNum));
            tvFansNum.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            greenPoint.setVisibility(View.GONE);
        }

        // The guard icon and the first-guard avatar appear only when the global guard switch is on
        // and the type is "2" or "22"; every other path hides both.
        if (Constants.switchGuardOpen) {
            if ("2".equals(interActiveType) || "22".equals(interActiveType)) {
                imgGuardStatus.setVisibility(View.VISIBLE);
                if ("22".equals(interActiveType)) {
                    imgGuardStatus.setBackgroundResource(R.drawable.shape_circle_trans_50);
                }
                // An isGuard value of "1" selects the guarded icon; null or any other value shows
                // the not-guarded icon.
                if ("1".equals(anchorList.get(position).getIsGuard())) {
                    imgGuardStatus.setImageResource(R.drawable.icon_guard_ok);
                } else {
                    imgGuardStatus.setImageResource(R.drawable.icon_guard_no);
                }
                // The guard dialog opens only when the hosting context is one of the two chat-room
                // activities; any other context ignores the tap.
                imgGuardStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String anchorId = anchorList.get(position).getAnchorpersonId();
                        String anchorName = anchorList.get(position).getAnchorpersonName();
                        String anchorIcon = anchorList.get(position).getAnchorpersonPic();
                        List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankList = new ArrayList<>();
                        shRankList = anchorList.get(position).getShRankingList();
                        if (context != null && context instanceof XlChatRoomActivity) {
                            XlChatRoomActivity liveChatRoomActivity = (XlChatRoomActivity) context;
                            liveChatRoomActivity.showGuardDialog(anchorId, anchorName, anchorIcon, shRankList);
                        }
                        if (context != null && context instanceof UgcChatRoomActivity) {
                            UgcChatRoomActivity ugcChatRoomActivityXL = (UgcChatRoomActivity) context;
                            ugcChatRoomActivityXL.showGuardDialog(anchorId, anchorName, anchorIcon, shRankList);
                        }
                    }
                });
                // The first entry of the guard ranking list supplies the avatar, and tapping it
                // opens the ranking screen with type "SH".
                if (anchorList.get(position).getShRankingList()!=null && anchorList.get(position).getShRankingList().size()>0){
                    imgGuardFirst.setVisibility(View.VISIBLE);
                    String icon = anchorList.get(position).getShRankingList().get(0).getIcon();
                    YPic.with(context).into(imgGuardFirst).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(icon);
                    imgGuardFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, FansRankingActivity.class);
                            intent.putExtra("anchorId",anchorList.get(mPos).getAnchorpersonId());
                            intent.putExtra("anchorName",anchorList.get(mPos).getAnchorpersonName());
                            intent.putExtra("rankingType", "SH");
                            context.startActivity(intent);
                        }
                    });
                } else {
                    imgGuardFirst.setVisibility(View.GONE);
                }
            } else {
                imgGuardFirst.setVisibility(View.GONE);
                imgGuardStatus.setVisibility(View.GONE);
            }
        } else {
            imgGuardFirst.setVisibility(View.GONE);
            imgGuardStatus.setVisibility(View.GONE);
        }
        // Sets the rank scroll width by type: 96 dp when guard is on for "2"/"22", 180 dp when
        // guard is off, and 112 dp for "3"/"33". Other types keep the layout's own width. This
        // block also re-decides the guard views, overriding the visibility set above.
        List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> rankList = anchorList.get(position).getRewardRankingList();
        if (rankList!=null && rankList.size()>0) {
            if ("2".equals(interActiveType) || "22".equals(interActiveType)){
                if (Constants.switchGuardOpen){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(context,96), LinearLayout.LayoutParams.WRAP_CONTENT);
                    horizontalScrollView.setLayoutParams(params);
                    if ("22".equals(interActiveType)) {//不展示更多
                        iconMore.setVisibility(View.GONE);
                    } else {
                        iconMore.setVisibility(View.VISIBLE);
                    }
                    imgGuardStatus.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(context,180), LinearLayout.LayoutParams.WRAP_CONTENT);
                    horizontalScrollView.setLayoutParams(params);
                    iconMore.setVisibility(View.GONE);
                    imgGuardFirst.setVisibility(View.GONE);
                    imgGuardStatus.setVisibility(View.GONE);
                }
            }else if ("3".equals(interActiveType) || "33".equals(interActiveType)){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(context,112), LinearLayout.LayoutParams.WRAP_CONTENT);
                horizontalScrollView.setLayoutParams(params);
                iconMore.setVisibility(View.GONE);
                imgGuardFirst.setVisibility(View.GONE);
                imgGuardStatus.setVisibility(View.GONE);
            }
            // Clears the rank row before filling it, so only the entries added below appear.
            llyRank.removeAllViews();
            for (int i=0; i<rankList.size(); i++){
                String rankType = rankList.get(i).getRankType();

                // Only these four rank types produce an avatar; each entry of any other type adds
                // one "no rank" text instead, so mixed lists can show both.
                if ("JF".equals(rankType) || "RMB".equals(rankType)  || "XNB".equals(rankType)  || "QMD".equals(rankType)){
                    View rankView = View.inflate(context, R.layout.item_fans_reward_rank, null);
                    ImageView imgRank = (ImageView)rankView.findViewById(R.id.img_rank);
                    ImageView imgRankNum = (ImageView)rankView.findViewById(R.id.img_rank_num);
                    ImageView imgHead = (ImageView)rankView.findViewById(R.id.img_head);
                    YPic.with(context).shape(YPic.Shape.CIRCLE).into(imgHead).resize(26,26).placeHolder(R.drawable.default_no).load(rankList.get(i).getIcon());

                    // The first three entries get medal images. Types "2"/"22" use the medal image
                    // view, and the others use the numbered badge. From the fourth entry on, the
                    // medal view is hidden.
                    if (i==0){
                        if ("2".equals(interActiveType) || "22".equals(interActiveType)){
                            imgRank.setVisibility(View.VISIBLE);
                            imgRank.setImageResource(R.drawable.icon_rank_1);
                        } else {
                            imgRankNum.setVisibility(View.VISIBLE);
                            imgRankNum.setImageResource(R.drawable.icon_rank_1_num);
                        }
                    } else if (i==1){
                        if ("2".equals(interActiveType) || "22".equals(interActiveType)){
                            imgRank.setVisibility(View.VISIBLE);
                            imgRank.setImageResource(R.drawable.icon_rank_2);
                        } else {
                            imgRankNum.setVisibility(View.VISIBLE);
                            imgRankNum.setImageResource(R.drawable.icon_rank_2_num);
                        }
                    } else if (i==2){
                        if ("2".equals(interActiveType) || "22".equals(interActiveType)){
                            imgRank.setVisibility(View.VISIBLE);
                            imgRank.setImageResource(R.drawable.icon_rank_3);
                        } else {
                            imgRankNum.setVisibility(View.VISIBLE);
                            imgRankNum.setImageResource(R.drawable.icon_rank_3_num);
                        }
                    } else {
                        imgRank.setVisibility(View.GONE);
                    }
                    llyRank.addView(rankView);
                    // This is called once per recognised entry, setting the same kind of listener
                    // on the whole row each time; the last call's listener is the one kept.
                    handleRankItemClick(llyRank,mPos);
                } else {
                    showNoRankLayout(llyRank);
                }
            }
        } else {
            showNoRankLayout(llyRank);
        }
        container.addView(view);
        return view;
    }

    /**
     * At click time the ranking type sent is the last recognised type in the anchor's reward list,
     * so [JF, RMB] sends "RMB". If no type is recognised an empty string is sent.
     */
    private void handleRankItemClick(LinearLayout llyRank, final int mPos){
        llyRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FansRankingActivity.class);
                intent.putExtra("anchorId",anchorList.get(mPos).getAnchorpersonId());
                intent.putExtra("anchorName",anchorList.get(mPos).getAnchorpersonName());
                String rankType="";
                for (int i=0; i<anchorList.get(mPos).getRewardRankingList().size(); i++){
                    if ("XNB".equals(anchorList.get(mPos).getRewardRankingList().get(i).getRankType())){
                        rankType = "XNB";
                    } else if ("RMB".equals(anchorList.get(mPos).getRewardRankingList().get(i).getRankType())) {
                        rankType = "RMB";
                    } else if ("JF".equals(anchorList.get(mPos).getRewardRankingList().get(i).getRankType())) {
                        rankType = "JF";
                    } else if ("QMD".equals(anchorList.get(mPos).getRewardRankingList().get(i).getRankType())) {
                        rankType = "QMD";
                    }
                }
                intent.putExtra("rankingType", rankType);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Adds a white 12sp prompt with 10 dp of right padding, converted using Screen.density. It
     * appends rather than replaces, so repeated calls stack several prompts.
     */
    private void showNoRankLayout(LinearLayout llyRank){
        TextView textView = new TextView(context);
        textView.setText("打赏可上榜");
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setPadding(0,0,(int)(10* Screen.density),0);
        llyRank.addView(textView);
    }

    /**
     * 主播关注
     * @param type
     * @param anchorId
     * @param position
     */
    public void followAnchor(final String type, final String anchorId, final int position){

        // A type of "1" is treated as follow and anything else as unfollow. On success the handler
        // posts a FollowEvent for other listeners, moves the global follow count by one, sets
        // isFollow on the list entry at position (a real index, not a virtual one), and rebuilds
        // all pages. On error it only shows the server's description.
        new AnchorListApi().followAnchor(context, anchorId, type, Constants.userMode.getId(), new CallBack<AnchorFollowBean>(context, true) {
            @Override
            public void onResultOk(AnchorFollowBean result) {
                super.onResultOk(result);
                if(type.equals("1")){
                    //主播关注事件posting出去
                    FollowEvent event = new FollowEvent();
                    event.setAnchorId(anchorId);
                    event.setFollow(true);
                    EventBus.getDefault().post(event);
                    YToast.shortToast(context, "关注成功");
                    Constants.userBean.getCon().getUserExtendInfo().setFollowNum(Constants.userBean.getCon().getUserExtendInfo().getFollowNum()+1);
                    // Writing into the shared list is what lets the rebuilt card show the new icon
                    // and capture the new state for the next tap.
                    anchorList.get(position).setIsFollow(1);
                } else {
                    FollowEvent event = new FollowEvent();
                    event.setAnchorId(anchorId);
                    event.setFollow(false);
                    EventBus.getDefault().post(event);
                    YToast.shortToast(context, "已取消关注");
                    Constants.userBean.getCon().getUserExtendInfo().setFollowNum(Constants.userBean.getCon().getUserExtendInfo().getFollowNum() - 1);
                    anchorList.get(position).setIsFollow(0);
                }
                notifyDataSetChanged();
            }
            @Override
            public void onResultError(AnchorFollowBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
    }

    /**
     * Starts the login screen from the adapter's context.
     */
    private void gotoLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
