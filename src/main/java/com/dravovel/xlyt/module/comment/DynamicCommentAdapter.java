/*
 * Binds first-level comments into rows, each with an optional delete action and a reply action.
 * Each bind resets a recycled holder, then fills the name, avatar, time and content. The delete
 * area shows only when a userId was given and the user either may delete the comment or is the
 * anchor on type "11". Delete confirms through a dialog, calls removeReply with the adapter's
 * type, removes the comment and posts a DynamicCommentEvent. Tapping the reply text either opens
 * LoginActivity or publishes the comment as a CommentGetFirstEvent.
 */
package com.dravovel.xlyt.module.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.DynamicCommentEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.TextViewUtils;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.DialogShow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicCommentAdapter extends YAdapter<CommentBean.ConBean> {
    /**
     * Sent as the last argument of removeReply. The delete rule in bindData compares the
     * constructor's type parameter, which holds the same value, against "11".
     */
    private String type;


    String isAnchorperson = "0";

    public DynamicCommentAdapter(final Context context, List<CommentBean.ConBean> dataList, final String userId, String type, final boolean isAnchor) {
        super(context, dataList, R.layout.item_dynamic_comment, null);
        this.type = type;
        setBinder(new YAdapter.ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;

                // A recycled row is set back to its defaults: logo and delete area hidden, reply
                // text shown. Otherwise it could keep the previous comment's badge or delete
                // button.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                    holder.logoImg.setVisibility(View.GONE);
                    holder.llDelete.setVisibility(View.GONE);
                    holder.commentTxt.setVisibility(View.VISIBLE);
                }
                CommentBean.ConBean bean = getList().get(position);
                holder.nameTxt.setText(bean.getDiscussantName());
                YPic.with(context).into(holder.headImg).resize(32, 32).placeHolder(R.drawable.default_no).shape(YPic.Shape.CIRCLE).load(bean.getDiscussantIcon());
                if (UserInfo.isPresenter(bean.getIsPresenter())) {
                    holder.logoImg.setVisibility(View.VISIBLE);
                    isAnchorperson = "1";
                }
                // Only replies go through TextViewUtils; plain comments are set as text. For
                // example, reply name "B" and content "ok" with no anchor flag give "回复 B:ok". A
                // flag of "1" inserts an img tag after the name.
                if (StringUtils.isNotEmpty(bean.getReplyUserName())) {
                    String str = "";
                    if (StringUtils.isNotEmpty(bean.getIsBeReplyAnchor()) && bean.getIsBeReplyAnchor().equals(String.valueOf(1))) {
                        str = "回复 " + bean.getReplyUserName() + "<img src='2131231416'/>: " + bean.getContent();
                    } else {
                        str = "回复 " + bean.getReplyUserName() + ":" + bean.getContent();
                    }
                    TextViewUtils.showImageInTextView(context, holder.contentTxt, str);
                } else {
                    holder.contentTxt.setText(bean.getContent());
                }

                holder.timeTxt.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                // A null userId hides delete on every row. For example, the anchor on type "11"
                // sees delete on all comments, while anyone else sees it only where canDelete
                // accepts the discussant id.
                if (userId != null) {
                    if (UserInfo.canDelete(bean.getDiscussantId()) || (isAnchor && "11".equals(type))) {
                        holder.llDelete.setVisibility(View.VISIBLE);
                    } else {
                        holder.llDelete.setVisibility(View.GONE);
                    }
                } else {
                    holder.llDelete.setVisibility(View.GONE);
                }


                holder.deleteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends UserInfo.getAnchorpersonUserId() as the request's user id, not the
                        // userId given to the constructor.
                        deleteComment(context, position, UserInfo.getAnchorpersonUserId());
                    }
                });

                holder.commentTxt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A user with no id is sent to LoginActivity instead of starting a reply.
                        if (UserInfo.getUser().getId() == null) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            sendCommentEvent(position);

                        }

                    }
                });
            }
        });
    }


    /**
     * The comment is read by position when the user confirms, not when the row was bound.
     */
    private void deleteComment(final Context context, final int position, final String userId) {
        DialogShow.dialogShow(context, "", context.getString(R.string.comment_confirm_delete),
                context.getString(R.string.confirm_delete_btn), context.getString(R.string.confirm_cancel_btn),
                new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        final CommentBean.ConBean bean = getList().get(position);
                        new CommentApi().removeReply(context, String.valueOf(bean.getId()), "1", userId, DynamicCommentAdapter.this.type, new CallBack<BaseBean>(context) {
                            @Override
                            public void onResultOk(BaseBean result) {
                                super.onResultOk(result);
                                // The removal is skipped if the comment is no longer in the list
                                // when the request finishes. After removing, event
                                // type 1 is posted and then the list is refreshed.
                                if (getList().remove(bean)) {
                                    DynamicCommentEvent event = new DynamicCommentEvent();
                                    event.setType(1);
                                    EventBus.getDefault().post(event);

                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onResultError(BaseBean result) {
                                super.onResultError(result);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Stores the comment's presenter flag in Constants.replyedUserIsAnchor before posting.
     * Subscribers that read it therefore see the flag of the comment being replied to.
     */
    public void sendCommentEvent(int postion) {
        CommentBean.ConBean bean = getList().get(postion);
        Constants.replyedUserIsAnchor = bean.getIsPresenter();
        CommentGetFirstEvent event = new CommentGetFirstEvent();
        event.setComment(bean);
        EventBus.getDefault().post(event);
    }

    static class ViewHolder {
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.time_txt)
        TextView timeTxt;
        @Bind(R.id.content_txt)
        TextView contentTxt;
        @Bind(R.id.delete_txt)
        TextView deleteTxt;
        @Bind(R.id.head_img)
        ImageView headImg;
        @Bind(R.id.logo_img)
        ImageView logoImg;
        @Bind(R.id.ll_delete)
        LinearLayout llDelete;
        @Bind(R.id.comment_txt)
        TextView commentTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
