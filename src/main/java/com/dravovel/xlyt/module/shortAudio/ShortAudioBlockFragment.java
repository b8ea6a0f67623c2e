/*
 * Shows one short-audio card with its cover, title, first anchor, favourite state and Q&A badge,
 * plus a spinning disc and needle that follow the player service's state. The owner must call
 * setData before the view is created, because onCreateView fills every view from that bean once,
 * through initView. Taps are routed to playback, the audio or anchor detail screens, sharing, the
 * favourite toggle, or "not interested", which reports to the owner through Listener. The owner
 * calls updatePlayState when playback changes so the disc animation stays in step. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.favourite.FavouriteApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.PlayUpdateEvent;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.BitmapFillet;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShortAudioBlockFragment extends AppFragment {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name_txt)
    TextView nameTxt;
    @Bind(R.id.author_img)
    ImageView authorImg;
    @Bind(R.id.author_txt)
    TextView authorTxt;
    @Bind(R.id.qa_img)
    ImageView qaImg;
    @Bind(R.id.like_img)
    ImageView likeImg;
    @Bind(R.id.unlike_img)
    ImageView unlikeImg;
    @Bind(R.id.share_img)
    ImageView shareImg;
    @Bind(R.id.play_img)
    ImageView playImg;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.cd_img)
    ImageView cdImg;
    @Bind(R.id.cd_index_img)
    ImageView cdIndexImg;
    @Bind(R.id.comment_img)
    ImageView commentImg;
    /**
     * 动画
     **/
    Animation rotate;//播放动画
    /**
     * Keeps the needle in its swung-in position while audio runs; loaded in initView with
     * fill-after so it stays at its end angle.
     */
    Animation indexRotate;//指针动画
    /**
     * Swings the needle back and also keeps its end angle, so the needle rests where the last
     * animation left it.
     */
    Animation indexReverseRotate;//指针逆时针动画


    /**
     * 实例化短音频对象
     */
    private ShortAudioBean mShortAudioBean = new ShortAudioBean();
    /**
     * Passed to the player with the current bean so playback has the surrounding list, not just
     * this one item.
     */
    private List<ShortAudioBean> mList = new ArrayList<>();
    private View view;

    public ShortAudioBlockFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied by the inflater.
        view = inflater.inflate(R.layout.item_short_audio_block, null);
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so the check lets a recreated
        // view call this again without a crash.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run after ButterKnife.bind, because initView writes to the bound views.
        initView();
        return view;
    }

    private void initView() {
        YPic.with(getActivity())
                .into(img)
                .resize(108, 108)
                .shape(YPic.Shape.ROUND_CORNER)
                .placeHolder(R.drawable.default_play)
                .load(mShortAudioBean.getShortAudioLogo());
        nameTxt.setText(mShortAudioBean.getShortAudioName());
        // Only the first anchor is shown; with no anchors the name and avatar keep their layout
        // defaults.
        if (mShortAudioBean != null && mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
            authorTxt.setText(mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonName());
            YPic.with(getActivity())
                    .into(authorImg)
                    .resize(24, 24)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no)
                    .load(mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonPic());
        }

        /**
         * 收藏状态
         */
        if (mShortAudioBean.getIsCollect() == 0) {
            // An isCollect of 0 gives a white-tinted empty heart; any other value gives the solid
            // icon.
            likeImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_heart_empty)));//未收藏
        } else {
            likeImg.setImageResource(R.drawable.ic_short_audio_fav_white_solid);//已收藏
        }

        /**
         * 是否含有问答状态
         */
        if (mShortAudioBean.getIsAnswer() == 0) {
            qaImg.setVisibility(View.GONE);
        } else {
            qaImg.setVisibility(View.VISIBLE);
            // The Q&A icon is decoded as a bitmap so BitmapFillet can round its corners before it
            // is shown.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_short_audio_qa);
            qaImg.setImageBitmap(BitmapFillet.fillet(bitmap, 16, 1));
        }

        rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate_round);
        indexRotate = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate_rec);
        // Without fill-after the needle would jump back to its start angle as soon as the
        // animation ends.
        indexRotate.setFillAfter(true);
        indexReverseRotate = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate_reverse_rec);
        indexReverseRotate.setFillAfter(true);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the disc turning at a constant speed instead of easing in
        // and out.
        rotate.setInterpolator(lir);

        // Restores the playing look only when this card's audio is the current song and the
        // current column id is "-7"; a state other than 1 or 2 leaves the layout's default look.
        if (XlPlayerService.instance != null && "-7".equals(Constants.curColumnId)
                && Constants.curSong != null && Constants.curSong.getId().equals(mShortAudioBean.getId())) {
            if (XlPlayerService.instance.getState() == 1) {
                playImg.setImageResource(R.drawable.ic_notice_pause);
                playImg.setVisibility(View.INVISIBLE);
                cdImg.startAnimation(rotate);
                cdIndexImg.startAnimation(indexRotate);
            } else if (XlPlayerService.instance.getState() == 2) {
                playImg.setImageResource(R.drawable.ic_notice_play);
                playImg.setVisibility(View.VISIBLE);
                cdImg.clearAnimation();
                cdIndexImg.startAnimation(indexReverseRotate);
            }
        }
    }

    /**
     * 列表类型和实体类对象
     */
    public void setData(List<ShortAudioBean> list, ShortAudioBean shortAudioBean) {
        // initView is only called from onCreateView, so calling this after the view exists does
        // not refresh what is shown.
        this.mShortAudioBean = shortAudioBean;
        this.mList = list;
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner, which is told through onDelete when the user marks this audio as
     * not interested.
     */
    public interface Listener {
        void onDelete();
    }

    @OnClick({R.id.img, R.id.layout, R.id.author_img, R.id.share_img, R.id.like_img, R.id.unlike_img, R.id.author_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 短音频点击图片播放
             */
            case R.id.img:
                // A second tap on the cover pauses only when this same audio is current in column
                // "-7" with state 1; in every other case it calls playShortAudio with this bean
                // and mList.
                if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1
                        && "-7".equals(Constants.curColumnId)
                        && Constants.curSong != null && Constants.curSong.getId().equals(mShortAudioBean.getId())) {
                    MyPlayer.getInstance().mPause();
                } else {
                    MyPlayer.getInstance().playShortAudio(mShortAudioBean, mList, 0);
                }
                break;
            /**
             * 跳转到短音频详情页
             */
            case R.id.layout:
                // Starts playback before opening the detail screen, which receives the audio id as
                // the "id" extra.
                MyPlayer.getInstance().playShortAudio(mShortAudioBean, mList, 0);
                startActivity(new Intent(getActivity(), ShortAudioActivity.class)
                        .putExtra("id", mShortAudioBean.getId()));
                break;
            case R.id.author_img:
                /**
                 * 跳转主播详情
                 */
                String anchorId = "";
                if (mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
                    anchorId = mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonId();
                }
                startActivity(new Intent(getActivity(), AnchorInfoDetailActivity.class)
                        .putExtra("anchorId", anchorId));
                break;
            case R.id.author_txt:
                /**
                 * 跳转主播详情
                 */
                String authorId = "";
                if (mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
                    authorId = mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonId();
                }
                startActivity(new Intent(getActivity(), AnchorInfoDetailActivity.class)
                        .putExtra("anchorId", authorId));
                break;
            case R.id.share_img:
                share();
                break;
            case R.id.like_img:
                // Favouriting needs both the login flag and a non-null userMode; otherwise the
                // user is sent to the login screen.
                if (Constants.isLogin && Constants.userMode != null) {
                    likeShortAudio();
                } else {
                    turnToLogin();
                }
                break;
            case R.id.unlike_img:
                // Unlike favouriting, "not interested" is not gated on login.
                unlikeShortAudio();
                break;
        }
    }


    /**
     * 第三方分享
     */
    private void share() {
        String authorId = "";
        if (mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
            authorId = mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonId();
        }
        /**
         * 分享内容拼接
         */
        String url = HttpClentLinkNet.UMENG_SHARE_IP + "/shortAudio" + "?correlateId=" + mShortAudioBean.getId()
                + "&providerCode=2010&version=4.0.0&appCode=2010";
        // Shares the cover, a title built from the hashtag text plus the audio name, a fixed
        // description and the first anchor's id, or an empty id when there is no anchor.
        PlayWxShareUtil.getInstance(getActivity()).share(url
                , mShortAudioBean.getShortAudioLogo()
                , "#" + "喜欢听，超音速" + "#" + mShortAudioBean.getShortAudioName()
                , "一分钟超短音频花样百出！耳朵能刷的更有料~", authorId
                , String.valueOf(mShortAudioBean.getId()), 34, new ShareUtil.OnPlatformClickListener() {
                    @Override
                    public void onPlatformClick() {
                        // Logged only when the user picks a platform, as a SHARE action on this
                        // short audio.
                        AppUserRecord.record(getActivity(), "", AppUserRecord.ActionType.SHARE,
                                String.valueOf(mShortAudioBean.getId()), "", "", AppUserRecord.ObjType.SHORTAUDIO);
                    }
                });
    }

    /**
     * Decides from XlPlayerService.instance.getState() and the global current song and column, so
     * it gives the same result whichever card calls it.
     */
    public void updatePlayState(int state) {
        if (XlPlayerService.instance != null && "-7".equals(Constants.curColumnId)
                && Constants.curSong != null && Constants.curSong.getId().equals(mShortAudioBean.getId())) {
            if (XlPlayerService.instance.getState() == 1) {
                playImg.setImageResource(R.drawable.ic_notice_pause);
                playImg.setVisibility(View.INVISIBLE);
                // Clears any running rotation before starting it again, so the disc restarts
                // cleanly when playback resumes.
                cdImg.clearAnimation();
                cdImg.startAnimation(rotate);
                cdIndexImg.startAnimation(indexRotate);
            } else if (XlPlayerService.instance != null && XlPlayerService.instance.getState() != 3) {
                playImg.setImageResource(R.drawable.ic_notice_play);
                playImg.setVisibility(View.VISIBLE);
                cdImg.clearAnimation();
                cdIndexImg.startAnimation(indexReverseRotate);
            }
        } else {
            // When a different song is current in column "-7", this card returns to its idle look,
            // unless the state is 3; outside that column nothing is changed.
            if (XlPlayerService.instance != null && "-7".equals(Constants.curColumnId)) {
                if (XlPlayerService.instance.getState() != 3) {
                    playImg.setImageResource(R.drawable.ic_notice_play);
                    playImg.setVisibility(View.VISIBLE);
                    cdImg.clearAnimation();
                    cdIndexImg.startAnimation(indexReverseRotate);
                }
            }
        }
    }


    @Subscribe
    public void onEvent(PlayUpdateEvent event) {

    }

    /**
     * 未登录，到登录页
     */
    private void turnToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 取消收藏或收藏
     */
    private void likeShortAudio() {
        // Sends the current isCollect as a string; the local flag is only changed once the request
        // succeeds.
        new FavouriteApi().favouriteShortAudio(getActivity(), UserInfo.getUser().getId(), mShortAudioBean.getId(),
                String.valueOf(mShortAudioBean.getIsCollect()), new CallBack<BaseBean>(getActivity()) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        // Shows the server's des message whether the favourite was added or
                        // removed.
                        YToast.shortToast(ShortAudioBlockFragment.this.getActivity(), result.getDes());
                        // Branches on the value from before the request: with isCollect 1 and a
                        // collectShort count of 5, the count becomes 4, the empty heart is shown
                        // and the flag becomes 0.
                        if (mShortAudioBean.getIsCollect() == 1) {
                            Constants.userBean.getCon().getUserExtendInfo().setCollectShort(Constants.userBean.getCon().getUserExtendInfo().getCollectShort() - 1);
                            likeImg.setImageDrawable(ViewUtil.tintWhite(ShortAudioBlockFragment.this.getResources().getDrawable(R.drawable.ic_heart_empty)));
                            mShortAudioBean.setIsCollect(0);
                        } else {
                            // Adding a favourite raises the shared user's collectShort count by
                            // one, so a count of 4 becomes 5.
                            Constants.userBean.getCon().getUserExtendInfo().setCollectShort(Constants.userBean.getCon().getUserExtendInfo().getCollectShort() + 1);
                            likeImg.setImageResource(R.drawable.ic_short_audio_fav_white_solid);
                            mShortAudioBean.setIsCollect(1);
                        }
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        // On error only the message is shown; the icon, flag and count stay as
                        // they were.
                        YToast.shortToast(ShortAudioBlockFragment.this.getActivity(), result.getDes());
                    }
                });
    }

    /**
     * 不感兴趣：通知移除并记录
     */
    private void unlikeShortAudio() {
        // The listener is optional; without one only the action record below is written.
        if (listener != null) {
            listener.onDelete();
        }
        // Records a FACE action for this short audio, using its id directly.
        AppUserRecord.record(getContext(), "", AppUserRecord.ActionType.FACE, mShortAudioBean.getId(),
                "", "", AppUserRecord.ObjType.SHORTAUDIO);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView, so no events reach this fragment after its
        // views are unbound.
        EventBus.getDefault().unregister(this);
    }
}
