/*
 * Shows the replies to one short-audio comment, in rows built from the adapter's own copy of the
 * list. Each row shows the author's icon and name, the formatted time and the text, prefixed with
 * the name it replies to; a delete link appears only where UserInfo.canDelete allows it. Delete
 * asks for confirmation and calls CommentApi.removeReply; on success it removes the row and
 * reports its position through IDeleteCommentSuc. Tapping a row posts a ShortAudioGetSecondEvent
 * on the default EventBus.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioSecondCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ShortAudioGetSecondEvent;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.DialogShow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under one short-audio comment. Tapping a reply answers it (ShortAudioGetSecondEvent);
 * its author, or an anchor, may delete it.
 */
public class SecondaryCommentAdapter extends YAdapter<ShortAudioSecondCommentBean.ConBean> {

    /**
     * Told after a reply is removed; this adapter always passes true as the second argument, since
     * it deletes only second-level replies.
     */
    public interface IDeleteCommentSuc {
        void onSucess(int position, boolean bSecondComent);
    }

    /**
     * Optional; when it is null, a successful delete only updates the list.
     */
    private IDeleteCommentSuc iDeleteCommentSuc;
    private final String type;

    public SecondaryCommentAdapter(final Context context, List<ShortAudioSecondCommentBean.ConBean> list,
                                   String correlateId, boolean isAnchor, final String type) {
        // The adapter keeps its own list; the screen keeps the replies it loaded in another one.
        super(context, new ArrayList<>(list), R.layout.item_secondary_comment, null);
        this.type = type;
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                // Reads the adapter's copy, not the list given to the constructor, so deletes here
                // do not change the caller's list.
                final ShortAudioSecondCommentBean.ConBean bean = getList().get(position);
                ImageView headImg = (ImageView) view.findViewById(R.id.head_img);
                TextView nameTxt = (TextView) view.findViewById(R.id.name_txt);
                TextView timeTxt = (TextView) view.findViewById(R.id.time_txt);
                TextView contentTxt = (TextView) view.findViewById(R.id.content_txt);
                TextView deleteTxt = (TextView) view.findViewById(R.id.delete_txt);
                YPic.with(context).into(headImg).resize(30, 30).shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.default_no).load(bean.getDiscussantIcon());
                // An empty or null name shows as the anonymous label.
                nameTxt.setText(TextUtils.isEmpty(bean.getDiscussantName()) ? "匿名用户" : bean.getDiscussantName());
                timeTxt.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                // A null content becomes an empty string, so the reply prefix never shows "null";
                // with reply user X and content "ok", the row reads "回复 X：ok".
                String content = bean.getContent() == null ? "" : bean.getContent();
                if (!TextUtils.isEmpty(bean.getReplyUserName())) {
                    content = "回复 " + bean.getReplyUserName() + "：" + content;
                }
                contentTxt.setText(content);
                // Rows are reused, so both branches set visibility; a row for another user's reply
                // must not keep a delete link from an earlier binding.
                if (UserInfo.canDelete(bean.getDiscussantId())) {
                    deleteTxt.setVisibility(View.VISIBLE);
                    deleteTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the one this row had when it was bound; deleteComment
                            // checks it against the list again.
                            deleteComment(context, position);
                        }
                    });
                } else {
                    deleteTxt.setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the id, author id, author name and content are copied into the
                        // comment bean that the event carries; its other fields stay at their
                        // defaults.
                        ShortAudioCommentBean.ConBean comment = new ShortAudioCommentBean.ConBean();
                        comment.setId(bean.getId());
                        comment.setDiscussantId(bean.getDiscussantId());
                        comment.setDiscussantName(bean.getDiscussantName());
                        comment.setContent(bean.getContent());
                        ShortAudioGetSecondEvent event = new ShortAudioGetSecondEvent();
                        event.setComment(comment);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        });
    }

    public void setiDeleteCommentSuc(IDeleteCommentSuc iDeleteCommentSuc) {
        this.iDeleteCommentSuc = iDeleteCommentSuc;
    }

    private void deleteComment(final Context context, final int position) {
        DialogShow.dialogShow(context, context.getString(R.string.comment_confirm_delete), "",
                context.getString(R.string.confirm_delete_btn), context.getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        // The list may have shrunk since the row was bound, for example through
                        // another delete; an index past the end stops here without a request.
                        if (position >= getList().size()) {
                            return;
                        }
                        ShortAudioSecondCommentBean.ConBean temp = getList().get(position);
                        // Deletes by the reply's id as a second-level reply, with the current
                        // anchor user id and this adapter's type.
                        new CommentApi().removeReply(context, temp.getId(), CommentApi.REPLY_LEVEL_SECOND,
                                UserInfo.getAnchorpersonUserId(), type, new CallBack<BaseBean>(context) {
                                    @Override
                                    public void onResultOk(BaseBean result) {
                                        super.onResultOk(result);
                                        // Checked again because the list can change while the
                                        // request runs.
                                        if (position < getList().size()) {
                                            getList().remove(position);
                                        }
                                        // Refreshes even if nothing was removed, and before the
                                        // listener runs, so the listener sees the shortened list.
                                        notifyDataSetChanged();
                                        if (iDeleteCommentSuc != null) {
                                            iDeleteCommentSuc.onSucess(position, true);
                                        }
                                    }

                                    @Override
                                    public void onResultError(BaseBean result) {
                                        super.onResultError(result);
                                        // The server's description is shown as a toast, and the
                                        // row stays.
                                        YToast.shortToast(context, result.getDes());
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
