/*
 * Binds second-level replies into list rows and handles copying and deleting them. Each bind fills
 * a ButterKnife holder cached in the row's tag and builds the content as HTML for TextViewUtils. A
 * tap goes to the listener's onReplyClicked, and a long press goes to openMenuDialog. The menu
 * offers copy for non-empty content and delete for replies the user may remove. Delete asks for
 * confirmation, calls removeReply, then notifies the listener and drops the reply from the
 * adapter's list.
 */
package com.dravovel.xlyt.module.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.SecondCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.TextViewUtils;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.CommentMenuDialog;
import com.dravovel.xlyt.view.DialogShow;

import java.util.List;

public class DetailReplyAdapter extends YAdapter<SecondCommentBean.ConBean> {
    /**
     * The listener given at construction. Long presses pass it to openMenuDialog, and the tap
     * handler uses the same constructor argument.
     */
    private Listener mListener;

    public DetailReplyAdapter(final Context context, List<SecondCommentBean.ConBean> dataList, final Listener listener) {
        super(context, dataList, R.layout.item_detail_reply, null);
        mListener = listener;
        setBinder(new YAdapter.ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;

                // A freshly inflated row gets a new holder stored as its tag. A recycled row
                // reuses the holder from its tag, so findViewById binding runs once per row view.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                final SecondCommentBean.ConBean bean = getList().get(position);
                holder.nameTxt.setText(bean.getDiscussantName());
                // The content is built as HTML: an optional "回复 name:" prefix, then the text. For
                // example, reply name "A" and content "hi" give "回复 A:&nbsp;hi".
                String commentStr = "";
                if (StringUtils.isNotEmpty(bean.getReplyUserName())) {
                    commentStr = "回复 " + bean.getReplyUserName() + ":&nbsp;";
                }
                // Content type "6" puts an img tag holding the ic_comment_reply resource id ahead
                // of the text. For example, reply name "A", type "6" and content "hi" give "回复
                // A:&nbsp;<img src='<id>'/>&nbsp;hi". A null type falls through to plain text.
                if (bean.getContentType() != null && bean.getContentType().equals("6")) {
                    commentStr += "<img src='" + R.drawable.ic_comment_reply + "'/>&nbsp;" + bean.getContent();
                } else {
                    commentStr += bean.getContent();
                }
                TextViewUtils.showImageInTextView(context, holder.contentTxt, commentStr);
                holder.timeTxt.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                // Loads the avatar into a 32 by 32 circle, showing default_no until the image
                // arrives.
                YPic.with(context).into(holder.headImg).resize(32, 32).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(bean.getDiscussantIcon());
                // Both branches set the visibility so a recycled row doesn't keep the previous
                // reply's presenter badge.
                if (UserInfo.isPresenter(bean.getIsPresenter())) {
                    holder.logoImg.setVisibility(View.VISIBLE);
                } else {
                    holder.logoImg.setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bean captured during this bind, so the tap reports the reply
                        // the row currently shows.
                        listener.onReplyClicked(bean);
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the row's click doesn't also
                        // fire.
                        openMenuDialog(context, position, mListener);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Opens the copy and delete menu for the reply at position. When neither option applies, no
     * dialog opens. For example, a reply with empty content that the user can't delete shows
     * nothing on long press.
     */
    public void openMenuDialog(Context context, int position, Listener listener) {
        SecondCommentBean.ConBean bean = getList().get(position);
        boolean showCopy = false;
        boolean showDelete = false;

        if (!TextUtils.isEmpty(bean.getContent())) {
            showCopy = true;
        }
        // Delete needs UserInfo.canDelete to accept the discussant id, and the content type must
        // not be "5". Putting the literal first in "5".equals also covers a null type.
        if (UserInfo.canDelete(bean.getDiscussantId()) && !"5".equals(bean.getContentType())) {
            showDelete = true;
        }

        if (showCopy || showDelete) {
            CommentMenuDialog dialog = new CommentMenuDialog(
                    context, showCopy, showDelete, new OptionSelectListener(context, bean, position, listener));
            dialog.open();
        }
    }

    /**
     * Carries the context, bean and listener from the long press to whichever option the user
     * picks in the menu.
     */
    private class OptionSelectListener implements CommentMenuDialog.OptionSelectListener {

        private Context context;
        private SecondCommentBean.ConBean bean;
        private int position;
        private Listener listener;

        OptionSelectListener(Context context, SecondCommentBean.ConBean bean,
                           int position, Listener listener) {
            this.context = context;
            this.bean = bean;
            this.position = position;
            this.listener = listener;
        }

        @Override
        public void onCopy() {
            CommentMenuDialog.copy(context, bean.getContent());
        }

        @Override
        public void onDelete() {
            deleteComment(context, bean, listener);
        }
    }

    /**
     * Looks the reply up by its current position and hands it to the bean-based overload.
     */
    private void deleteComment(final Context context, final int position, final Listener listener) {
        deleteComment(context, getList().get(position), listener);
    }

    /**
     * Asks for confirmation first. Only onOkClick sends the removal request; cancelling does
     * nothing.
     */
    private void deleteComment(final Context context, final SecondCommentBean.ConBean bean, final Listener listener) {
        DialogShow.dialogShow(context, "", context.getString(R.string.comment_confirm_delete),
                context.getString(R.string.confirm_delete_btn), context.getString(R.string.confirm_cancel_btn),
                new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        // The bean captured at long-press time is used when the user confirms.
                        // Unlike DynamicCommentAdapter, which passes "1" and its comment type,
                        // this call passes "2" and null. The user id is chosen from the reply's
                        // presenter flag.
                        new CommentApi().removeReply(context, String.valueOf(bean.getId()),
                                "2", UserInfo.getUserIdByIsHost(bean.getIsPresenter()), null,
                                new CallBack<BaseBean>(context) {
                                    @Override
                                    public void onResultOk(BaseBean result) {
                                        super.onResultOk(result);

                                        // The listener hears about the deletion before the list
                                        // changes. The reply is removed by object rather than by
                                        // index, so the entry that goes is the one that was
                                        // long-pressed even if positions shifted meanwhile.
                                        listener.onDelete();
                                        getList().remove(bean);
                                        notifyDataSetChanged();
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

    static class ViewHolder {
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.time_txt)
        TextView timeTxt;
        @Bind(R.id.content_txt)
        TextView contentTxt;
        @Bind(R.id.head_img)
        ImageView headImg;
        @Bind(R.id.logo_img)
        ImageView logoImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host. onReplyClicked fires on a row tap, and onDelete fires only after
     * the server accepts a deletion.
     */
    interface Listener {
        void onReplyClicked(SecondCommentBean.ConBean replayBean);

        void onDelete();
    }
}
