/*
 * Builds a comment page in code: the item name, a list of comment lines and an input bar. load
 * asks CommentListUtil for the first page and turns each comment into a "nickname：content" line.
 * send posts new text for a logged-in user and reloads the list on success. correlateId and type
 * come from the intent, and both the list request and the post use them.
 */
package com.dravovel.scyt.comment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.topic.TopicCommentObject;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论：对象（correlateId，类型 type，名称 songNameStr）的评论列表，登录后可发表评论
 */
public class CommentActivity extends CActivity {

	/**
	 * Backs the adapter and is refilled in place, so notifyDataSetChanged is enough to redraw.
	 */
	private final List<String> comments = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private EditText input;
	private String correlateId;
	private String type;

	@Override
	protected void LoadFram() {
		correlateId = getIntent().getStringExtra("correlateId");
		type = getIntent().getStringExtra("type");
		String name = getIntent().getStringExtra("songNameStr");
		LinearLayout root = PlainPage.page(this, "评论");
		PlainPage.text(root, name == null ? "" : name, 15);
		ListView list = PlainPage.list(root);
		adapter = PlainPage.textAdapter(this, comments);
		list.setAdapter(adapter);
		LinearLayout bar = new LinearLayout(this);
		input = new EditText(this);
		input.setHint("说点什么吧");
		bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		bar.addView(send);
		root.addView(bar);
		load();
	}

	private void load() {
		// Each load makes a new CommentListUtil and listener. lastId is empty and isMore is false,
		// so only the first page is requested.
		CommentListUtil util = new CommentListUtil();
		util.setDataListener(new CommentListUtil.CommentDataListener() {
			@Override
			public void setCommentList(List<TopicCommentObject> list, String des) {
				comments.clear();
				for (TopicCommentObject c : list) {
					String who = StringUtils.isNotEmpty(c.getNickName()) ? c.getNickName() : "听友";
					comments.add(who + "：" + (c.getContent() == null ? "" : c.getContent()));
				}
				// A failed request also delivers an empty list, so it shows the same placeholder
				// line as "no comments".
				if (comments.isEmpty()) {
					comments.add("暂无评论");
				}
				adapter.notifyDataSetChanged();
			}
		});
		util.getCommentList(correlateId, "", type, false);
	}

	private void send() {
		// Without a login or a user record, this opens the login page and sends nothing. The user
		// must tap send again after logging in.
		if (!Constants.isLogin || Constants.userMode == null) {
			startActivity(new Intent(this, LoginsActivity.class));
			return;
		}
		// Trimmed, so input made only of spaces counts as empty.
		String content = input.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			DialogShow.showMessage(this, "请输入评论内容");
			return;
		}
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "发送中...", -1);
		}
		AjaxParams params = new AjaxParams();
		params.put("correlateId", correlateId);
		params.put("type", type);
		params.put("content", content);
		// The logged-in user's phone is sent as mobileId.
		params.put("mobileId", Constants.userMode.getPhone());
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(HttpClentLinkNet.getInstants().sendOrReplyCommentURL(),
				params, new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						// On success the input is cleared and the list is reloaded so it includes
						// the new comment. Otherwise the dialog shows the text PlainPage.des
						// returns for this response.
						if (PlainPage.isOk(t)) {
							input.setText("");
							Toast.makeText(CommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
							load();
						} else {
							DialogShow.showMessage(CommentActivity.this, PlainPage.des(t, "评论失败"));
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						DialogShow.showMessage(CommentActivity.this, "发送失败，请重试");
					}
				});
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
