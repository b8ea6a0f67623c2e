/*
 * Renders the reply rows under a comment and handles what the user can do with them. The binder
 * builds one HTML string per reply: the author's name, an optional anchor badge, the replied-to
 * name, an optional picture icon and the escaped content. TextViewUtils then shows that string in
 * a single TextView. A long press opens a copy/delete menu, and a tap posts a
 * CommentGetSecondEvent on EventBus. A confirmed delete calls CommentApi.removeReply; on success
 * the item is removed from the list, the Listener is told and the rows are redrawn.
 */
package com.dravovel.xlyt.module.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetSecondEvent;
import com.dravovel.xlyt.util.TextViewUtils;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.CommentMenuDialog;
import com.dravovel.xlyt.view.DialogShow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyAdapter extends YAdapter<CommentBean.ConBean.DetailsBean> {
    /**
     * Goes between the author's name and the replied-to name, so a row reads "A 回复 B : text".
     */
    private static final String REPLY_TAG = " 回复 ";
    private Listener listener;
    /**
     * When true, the menu offers delete for every reply, whatever the author or content type.
     */
    private boolean canDelete = false;

    public interface Listener {
        /**
         * Called after a successful delete with the new list size and the index that was removed.
         */
        void onDataChanged(int size, int position);
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * fromType picks the style: 1 gives white text at 60% opacity, other values give brown text.
     * The type argument is only passed on to removeReply.
     */
    public ReplyAdapter(final Context context, final int fromType, final List<CommentBean.ConBean.DetailsBean> l, final String type, Listener listener) {
        super(context, l, R.layout.item_comment_reply, null);
        this.listener = listener;

        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder = null;
                // Only recycled views hide deleteTxt here; a new view keeps the visibility set in
                // the layout.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                    holder.deleteTxt.setVisibility(View.GONE);
                }
                if (fromType == 1) {
                    holder.replyTxt.setTextColor(context.getResources().getColor(R.color.white));
                    holder.replyTxt.setAlpha(0.6f);
                    holder.llReply.setPadding(Util.dip2px(context, 10), 0, Util.dip2px(context, 6), 0);
                } else {
                    holder.replyTxt.setTextColor(context.getResources().getColor(R.color.font_brown));
                    holder.replyTxt.setAlpha(1);
                    holder.llReply.setPadding(0, 0, 0, 0);

                    // Outside fromType 1, type 2 gets no padding and every other value gets 10dp
                    // left and 6dp right, replacing the zero set just above.
                    if(fromType == 2) {
                        holder.llReply.setPadding(0, 0, 0, 0);
                    } else {
                        holder.llReply.setPadding(Util.dip2px(context, 10), 0, Util.dip2px(context, 6), 0);
                    }
                }

                final CommentBean.ConBean.DetailsBean bean = getList().get(position);

                String leftStr = "";
                // The name colour follows the same three-way fromType choice as the text colour.
                // Names and content go through encode so characters such as < or & in user text
                // are escaped before the string is read as HTML.
                leftStr = "<font color='" + (fromType == 1 ? context.getResources().getColor(R.color.font_gray) : (fromType == 2 ?
                        context.getResources().getColor(R.color.font_blue_light) :
                        context.getResources().getColor(R.color.font_gray_dark))) + "'>"
                        + encode(bean.getDiscussantName()) + "</font>";
                // The badge is added only when the flag is exactly "1"; empty or other values add
                // nothing.
                if (StringUtils.isNotEmpty(bean.getIsPresenter()) && bean.getIsPresenter().equals("1")) {
                    leftStr += "<img src='" + R.mipmap.icon_anchor + "'/>";
                }
                // The replied-to part is added only when replyUserId is non-empty; otherwise the
                // row is just "A : text".
                if (!TextUtils.isEmpty(bean.getReplyUserId())) {
                    String replyName = "<font color='" + (fromType == 1 ? context.getResources().getColor(R.color.font_gray) : (fromType == 2 ?
                            context.getResources().getColor(R.color.font_blue_light) :
                            context.getResources().getColor(R.color.font_gray_dark))) + "'>"
                            + encode(bean.getReplyUserName()) + "</font>";
                    if (StringUtils.isNotEmpty(bean.getIsBeReplyAnchor()) && bean.getIsBeReplyAnchor().equals("1")) {
                        replyName += "<img src='" + R.mipmap.icon_anchor + "'/>";
                    }
                    leftStr += REPLY_TAG + replyName;
                }
                // 如果是图片评论,后面显示图片 否则显示文字
                if (bean.getContentType() != null && bean.getContentType().equals("6")) {
                    leftStr += " : &nbsp;<img src='" +
                            R.mipmap.icon_pic + "'/>&nbsp;"
                            + encode(bean.getContent());
                } else {
                    leftStr += " : " + encode(bean.getContent());
                }
                TextViewUtils.showImageInTextView(context, holder.replyTxt, leftStr);

                holder.replyTxt.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        openMenuDialog(context, position, type);
                        // Returning true consumes the long press, so the click listener below does
                        // not also fire.
                        return true;
                    }
                });
                holder.replyTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter flag is stored in a shared static before the event is
                        // posted, so the receiver can read whether the replied-to user is the
                        // anchor.
                        Constants.replyedUserIsAnchor = bean.getIsPresenter();
                        CommentGetSecondEvent event = new CommentGetSecondEvent();
                        event.setSecondComment(bean);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        });
    }

    private static String encode(String text) {
        // String.valueOf turns a null field into the text "null" instead of throwing.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    private void deleteComment(final Context context, final int position, final String type) {
        DialogShow.dialogShow(context, "",
                context.getString(R.string.comment_confirm_delete),
                context.getString(R.string.confirm_delete_btn),
                context.getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        // The item is read by position when the user confirms, not when the menu
                        // opened. It is kept as an object reference so the success callback can
                        // find it again.
                        final CommentBean.ConBean.DetailsBean item = getList().get(position);
                        // The request sends the reply id, the current anchor user's id and the
                        // adapter's type.
                        new CommentApi().removeReply(context, item.getId(), "2", UserInfo.getAnchorpersonUserId(), type, new CallBack<BaseBean>(context) {
                            @Override
                            public void onResultOk(BaseBean result) {
                                super.onResultOk(result);
                                // The list may have changed while the request was pending, so the
                                // deleted reply is looked up again and removed at its current index.
                                int index = getList().indexOf(item);
                                // If the item is no longer in the list, nothing is removed and the
                                // listener is not called.
                                if (index >= 0) {
                                    getList().remove(index);
                                    // The listener runs before the redraw and gets the size after
                                    // the removal, e.g. 4 replies with index 2 removed gives (3,
                                    // 2).
                                    listener.onDataChanged(getList().size(), index);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void openMenuDialog(final Context context, final int position, final String type) {
        final CommentBean.ConBean.DetailsBean data = getList().get(position);
        boolean showCopy = false;
        boolean showDelete = false;
        // 复制
        if (!TextUtils.isEmpty(data.getContent())) {
            showCopy = true;
        }
        // 删除
        if (UserInfo.canDelete(data.getDiscussantId()) && !"5".equals(data.getContentType())) {
            showDelete = true;
        }
        // 外部设置为可删时总是可删
        if (canDelete) {
            showDelete = true;
        }
        // No dialog opens when neither option applies, e.g. empty content on a reply this user may
        // not delete.
        if (!showCopy && !showDelete) {
            return;
        }
        CommentMenuDialog dialog = new CommentMenuDialog(context, showCopy, showDelete, new CommentMenuDialog.OptionSelectListener() {
            @Override
            public void onCopy() {
                CommentMenuDialog.copy(context, data.getContent());
            }

            @Override
            public void onDelete() {
                // Uses the position captured when the menu opened; deleteComment asks for
                // confirmation before any request.
                deleteComment(context, position, type);
            }
        });
        dialog.open();
    }

    /**
     * Created once per inflated row and kept as the view's tag; ButterKnife fills the three fields
     * from the row layout.
     */
    class ViewHolder {
        @Bind(R.id.reply_txt)
        TextView replyTxt;
        @Bind(R.id.ll_reply)
        LinearLayout llReply;
        @Bind(R.id.delete_txt)
        TextView deleteTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
