/*
 * Defines the code tables sent when the user taps an app area or acts on content, plus one static
 * entry point, record, that sends an action report. Each of the three enums wraps an int, and its
 * toString renders that int as decimal text. That text is the form record passes to
 * CountBehaviorApi.appUserRecord. record clears the shared Constants.shareDes before the request.
 * On a successful reply it may refill shareDes and UserInfo's level info, so shareDes reads empty
 * until a share reply arrives.
 */
package com.dravovel.xlyt.components.useraction;

import android.content.Context;
import android.text.TextUtils;

import com.dravovel.xlyt.Api.countBehavior.CountBehaviorApi;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;

/**
 * 以下分别为用户点击某个区域和用户行为时，上报的数据
 */
public class AppUserRecord {

    /**
     * 用户点击应用某个区域时，上报的数据
     */
    public enum AreaType {
        //首页版块
        PLATE(301),
        //首页视频区域
        VIDEO(302),
        //首页功能区
        FUNCTION_CIRCLE(303),
        //首页广告banner区域
        BANNER(304);

        /**
         * The numeric code sent to the server; AreaType.VIDEO goes out as "302" through toString.
         */
        private int type;

        AreaType(int type) {
            this.type = type;
        }

        /**
         * Returning the number rather than the constant name lets callers pass toString() straight
         * into the request, e.g. BANNER gives "304".
         */
        @Override
        public String toString() {
            return String.valueOf(type);
        }
    }

    /**
     * 上报用户在某个区域的行为
     *
     * 分享成功时保存返回的分享描述和用户等级信息；
     * 播放且带有主播id时更新用户等级信息。
     *
     * @param areaType 区域类型
     * @param actionType 行为类型
     * @param correlate_id 关联的id
     * @param parent_id 上级id
     * @param anchorId 主播id
     * @param objType 对象类型
     */
    public static void record(Context context,
                              String areaType,
                              final ActionType actionType,
                              String correlate_id,
                              String parent_id,
                              String anchorId,
                              final ObjType objType) {
        // Cleared before sending so a description from an earlier share does not outlive this
        // request; it is set again only by a successful SHARE reply whose description is not "-1".
        Constants.shareDes = "";
        // actionType and objType become their codes through toString, e.g. SHARE as "206" and
        // ALBUM as "3", while areaType is already text; the reply is handled in the callback
        // below.
        CountBehaviorApi.getInstance()
                .appUserRecord(actionType.toString(),
                        areaType,
                        correlate_id,
                        parent_id,
                        anchorId,
                        objType.toString()
                        , new AppCallBack<AppBaseBean>(context) {
                            @Override
                            public void onResultOk(AppBaseBean baseModel) {
                                super.onResultOk(baseModel);
                                // A description of "-1" means no share text is kept; only SHARE
                                // actions store it, together with the level info from the same
                                // reply.
                                if (!"-1".equals(baseModel.getDes()) && actionType == ActionType.SHARE) {
                                    Constants.shareDes = baseModel.getDes();
                                    UserInfo.setLevelInfo(baseModel.getUserLevelInfo());
                                }


                                // For PLAY, level info is refreshed only when an anchor id was
                                // given; a null or empty anchorId leaves UserInfo unchanged.
                                if (actionType == ActionType.PLAY) {

                                    if (!TextUtils.isEmpty(anchorId)) {
                                        UserInfo.setLevelInfo(baseModel.getUserLevelInfo());
                                    }

                                }

                            }

                        });
    }

    /**
     * 用户在某个区域的行为
     */
    public enum ActionType {
        //浏览（点击进入详情）
        LOOK(201),
        //投票
        VOTE(202),
        //赞
        PRAISE(203),
        //评论
        COMMENT(204),
        //播放
        PLAY(205),
        //分享
        SHARE(206),
        //点头像
        FACE(207),
        //关注
        FOLLOW(208),
        //打赏
        REWARD(209),
        //播放结束时上报
        PLAY_END(220);

        private int type;

        ActionType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return String.valueOf(type);
        }
    }
    /**
     * Object type codes for the reported content; unlike the other two enums, the code can also be
     * read with getType, which User_Share in UserBehaviourHttp compares against.
     */
    public enum ObjType {
        //专辑
        ALBUM(3),
        //单集
        SONG(4),
        //活动
        EVENT(5),
        //图文
        IMG_TEXT(6),
        //直播栏目
        LIVE_COLUMN(8),
        //直播节目
        LIVE_PROGRAM(9),
        //视频直播栏目
        VIDEO_LIVE(10),
        //视频直播节目
        VIDEO_MEDIA(11),
        //主播
        ANCHOR(12),
        //商城
        MARKET(18),
        //网页/H5
        WEB(20),
        //问答 QA
        QA(32),
        //回听
        REPLY(27),
        //短音频
        SHORTAUDIO(34),
        //听电视
        LISTENTV(43),
        QMD(48),
        //商城
        MSHOP(60),
        //个人创作（个人声音）
        UGC(61),
        //专辑合辑
        ALBUM_COLLECTION(62),
        NEW_FM(65),
        //阅读
        READER(66),

        //猜你喜欢
        GUESS_TAG(67);


        private int type;

        ObjType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return String.valueOf(type);
        }

    }


}
