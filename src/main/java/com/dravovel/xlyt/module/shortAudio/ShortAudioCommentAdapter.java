/*
 * Shows short-audio comments in a list and handles the actions on each row: opening replies,
 * praising, playing a voice comment, and a long-press menu to copy or delete. The first
 * constructor installs a ViewBind whose bindData fills a ViewHolder from the ConBean at the row's
 * position. Row handlers call sendPraise, openMenuDialog and deleteComment, which go through
 * CommentApi and then change the shared list and call notifyDataSetChanged so the rows rebind. The
 * host supplies IPlayVoice to play audio and IDeleteCommentSuc to learn of deletions, while one
 * AnimationDrawable field tracks the icon of the row being played.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.video.VideoEvent;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.CommentMenuDialog;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortAudioCommentAdapter extends YAdapter<ShortAudioCommentBean.ConBean> {

	private IPlayVoice iPlayVoice;
	private IDeleteCommentSuc iDeleteCommentSuc;
	/**
	 * This is the voice icon animation that was started last. Only one is tracked, so starting
	 * another row first resets this one through stopPlayVoiceAnim.
	 */
	private AnimationDrawable animPlayVoice;
	/**
	 * Set to true when tapping a voice comment paused the main player. It goes back to false only
	 * through setbPauseByCommentListern.
	 */
	private boolean bPauseByCommentListern = false;

	public ShortAudioCommentAdapter(final Context context, int itemLayoutId,
			List<ShortAudioCommentBean.ConBean> dataSource, final String replyType, final boolean isAnchor, final String type) {
		// Passes a null binder to the superclass and installs the row binder right after, so the
		// binder can use context, type and this adapter's fields.
		super(context, dataSource, itemLayoutId, null);
		setBinder(new ViewBind() {

			@Override
			public void bindData(final int position, View view, ViewGroup parent,
					boolean isConvertView) {
				final ShortAudioCommentBean.ConBean bean;
				ViewHolder holder;
				// A true flag means the view is new, so a holder is created and stored as its tag.
				// Otherwise the tag holds the holder from an earlier bind, and the three optional
				// sections are hidden first. The code below does not hide them in every case, so
				// without this a previous row's grid, voice block or text could stay visible.
				if (isConvertView) {
					holder = new ViewHolder(view);
					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
					holder.photoGridView.setVisibility(View.GONE);
					holder.voiceLayout.setVisibility(View.GONE);
					holder.contentTv.setVisibility(View.GONE);
				}
				bean = getList().get(position);
				// This final copy is for the click listeners, which update this holder's views
				// directly.
				final ViewHolder holderRef = holder;

				// 设置评论者的名称
				holder.nameTv.setText(bean.getDiscussantName());
				// Removes any drawables left on the text view from earlier use of the row.
				holder.contentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				// The content type decides the text. "0" rewrites the voice URL in the bean
				// through StringUtils.url2uft8, "1" and "2" set no text, and "3" always shows the
				// content. Any other or null type shows the content only when it is non-empty.
				if (bean.getContentType() != null && bean.getContentType().equals("0")) {
					// 转换语音地址编码
					bean.setVoiceUrl(StringUtils.url2uft8(bean.getVoiceUrl()));
				} else if ((bean.getContentType() != null && bean.getContentType().equals("1"))
						|| ((bean.getContentType() != null && bean.getContentType().equals("2")))) {

				} else if (bean.getContentType() != null && bean.getContentType().equals("3")) {
					holder.contentTv.setVisibility(View.VISIBLE);
					holder.contentTv.setText(bean.getContent());
				} else {
					if (!TextUtils.isEmpty(bean.getContent())) {
						holder.contentTv.setVisibility(View.VISIBLE);
						holder.contentTv.setText(bean.getContent());
					} else {
						holder.contentTv.setVisibility(View.GONE);
					}
				}

				// Returns true so the long press is consumed, even when the menu has no options
				// and nothing opens.
				view.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						openMenuDialog(context, position, type);
						return true;
					}
				});

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Taps are ignored on rows whose bean reports isUserComment. Other rows
						// open SecondaryCommentActivity with the comment id and its correlateId.
						if (!bean.isUserComment()) {
							Intent intent = new Intent(context, SecondaryCommentActivity.class);
							intent.putExtra("replyCommentId", bean.getId());
							intent.putExtra("correlateId",bean.getCorrelateId());
							context.startActivity(intent);
						}
					}
				});

				YPic.with(context).into(holder.headImg).resize(30, 30)
						.placeHolder(R.drawable.default_no).shape(YPic.Shape.CIRCLE).load(bean.getDiscussantIcon());

				// An ishot value of 1 gives the hot-comment background, and any other value gives
				// the normal one.
				if (bean.getIshot() == 1) {
					holder.bgLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_middlegray));//热评
				} else {
					holder.bgLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_short_audio));
				}

				// Zero counts show as empty text instead of "0", both here and for the praise
				// count below.
				if(bean.getDetailsCount() == 0){
					holder.replyNumTv.setText("");
				}else {
					holder.replyNumTv.setText(String.valueOf(bean.getDetailsCount()));
				}

				if(bean.getPraiseCount() == 0){
					holder.priseNumTv.setText("");
				}else {
					holder.priseNumTv.setText(String.valueOf(bean.getPraiseCount()));
				}
				// The icon follows isPraise, and only a value of 1 counts as praised. Bounds are
				// set to two thirds of the intrinsic size using integer math, so a 30x30 drawable
				// gets 20x20.
				if (1 == bean.getIsPraise()) {
					Drawable addIconDrawable = context.getResources().getDrawable(R.drawable.icon_praise_selected);
					addIconDrawable.setBounds(0, 0, addIconDrawable.getIntrinsicWidth() * 2 / 3, addIconDrawable.getIntrinsicHeight() * 2 / 3);
					holder.priseIv.setImageDrawable(addIconDrawable);
				} else {
					Drawable addIconDrawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
					addIconDrawable.setBounds(0, 0, addIconDrawable.getIntrinsicWidth() * 2 / 3, addIconDrawable.getIntrinsicHeight() * 2 / 3);
					holder.priseIv.setImageDrawable(addIconDrawable);
				}
				holder.priseLL.setOnClickListener(new View.OnClickListener() {//点赞

					@Override
					public void onClick(View v) {
						if (!bean.isUserComment()) {
							// A null user id means no one is logged in, so the tap opens
							// LoginActivity and no request is sent.
							if (UserInfo.getUser().getId() == null) {
								Intent intent = new Intent(context,
										LoginActivity.class);
								context.startActivity(intent);
							} else {
								// The icon and count change at once, based on the bean's current
								// values, but the bean itself is not changed. A count of 5 shows 6
								// on praise, and unpraising a count of 1 shows empty text.
								// sendPraise later stores the server's flag and sum and rebinds,
								// which replaces these values.
								if (bean.getIsPraise() == 0) {
									Drawable addIconDrawable = context.getResources().getDrawable(R.drawable.icon_praise_selected);
									addIconDrawable.setBounds(0, 0, addIconDrawable.getIntrinsicWidth() * 2 / 3, addIconDrawable.getIntrinsicHeight() * 2 / 3);
									holderRef.priseIv.setImageDrawable(addIconDrawable);
									holderRef.priseNumTv.setText(String.valueOf(bean.getPraiseCount() + 1));
								} else {
									Drawable addIconDrawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
									addIconDrawable.setBounds(0, 0, addIconDrawable.getIntrinsicWidth() * 2 / 3, addIconDrawable.getIntrinsicHeight() * 2 / 3);
									holderRef.priseIv.setImageDrawable(addIconDrawable);
									if((bean.getPraiseCount()-1) == 0){
										holderRef.priseNumTv.setText("");
									}else {
										holderRef.priseNumTv.setText(String.valueOf(bean.getPraiseCount() - 1));
									}
								}

								sendPraise(context, position);
							}
						}
					}
				});

				// Any non-empty voice URL shows the voice block, whatever the content type. The
				// duration gets a trailing quote mark, so 12 shows as 12".
				if (!TextUtils.isEmpty(bean.getVoiceUrl())) {//判断语音
					holder.voiceLayout.setVisibility(View.VISIBLE);
					holder.voiceTxt.setVisibility(View.VISIBLE);
					holder.voiceTxt.setText(bean.getVoiceDuration() + "\"");//语音时长
					holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							VideoEvent event = new VideoEvent();
							event.setEvent(302);
							EventBus.getDefault().post(event);

							// A player service state of 1 is treated as playing. The main player
							// is paused, and the flag records that this tap caused the pause.
							if (XlPlayerService.instance != null
									&& XlPlayerService.instance.getState() == 1) {// audio player 播放，先停止播放
								MyPlayer.getInstance(context).mPause();
								bPauseByCommentListern = true;
							}
							YLog.i("==voiceUrl=="+bean.getVoiceUrl());
							// Playback itself is left to the host's IPlayVoice. With none set,
							// only the animation runs.
							if (iPlayVoice != null) {
								iPlayVoice.play(bean.getVoiceUrl());
							}

							// Resets the previously animated row before starting this one. The
							// cast requires voice_img to hold an AnimationDrawable.
							stopPlayVoiceAnim();
							animPlayVoice = (AnimationDrawable) (holderRef.voiceImg.getDrawable());
							animPlayVoice.start();
						}
					});
				} else {
					holder.voiceLayout.setVisibility(View.GONE);
				}
				holder.timeTv.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
				// A null image list leaves the grid as the reset or the layout left it. A new
				// PicGridAdapter is built on every bind, and long-pressing an image opens the same
				// menu as the row.
				if(bean.getImgList() != null){
					holder.photoGridView.setVisibility(View.VISIBLE);
					holder.photoGridView.setOnTouchInvalidPositionListener(new AtMostGridView.OnTouchInvalidPositionListener() {
						@Override
						public boolean onTouchInvalidPosition(int motionEvent) {
							return false;
						}
					});
					PicGridAdapter picAdapter = new PicGridAdapter(context, bean.getImgList());
					holder.photoGridView.setAdapter(picAdapter);
					holder.photoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
							openMenuDialog(context, position, type);
							return true;
						}
					});
				}
			}
		});
	}

	public ShortAudioCommentAdapter(Context context, List<ShortAudioCommentBean.ConBean> dataSource, int layoutId,
			YAdapter.ViewBind bind) {
		// Lets the caller supply its own binder. The layoutId argument is ignored, and the item
		// layout is always short_audio_comment_item.
		super(context, dataSource, R.layout.short_audio_comment_item, bind);
	}

	/**
	 * Holds the row's views. ButterKnife.bind fills them through
	 * ShortAudioCommentAdapter$ViewHolder$$ViewBinder, and the holder is kept as the row view's
	 * tag.
	 */
	class ViewHolder {

		@Bind(R.id.head_img)
		ImageView headImg;

		@Bind(R.id.name_tv)
		TextView nameTv;

		@Bind(R.id.prise_ll)
		LinearLayout priseLL;

		@Bind(R.id.prise_iv)
		ImageView priseIv;

		@Bind(R.id.prise_num_tv)
		TextView priseNumTv;

		@Bind(R.id.content_tv)
		RichText contentTv;

		@Bind(R.id.photo_gridview)
		AtMostGridView photoGridView;

		@Bind(R.id.voice_txt)
		TextView voiceTxt;

		@Bind(R.id.voice_img)
		ImageView voiceImg;

		@Bind(R.id.voice_layout)
		RelativeLayout voiceLayout;

		@Bind(R.id.time_tv)
		TextView timeTv;

		@Bind(R.id.reply_ll)
		LinearLayout replyLL;

		@Bind(R.id.reply_tv)
		TextView replyTv;

		@Bind(R.id.reply_num_tv)
		TextView replyNumTv;

		@Bind(R.id.comment_item_rl)
		RelativeLayout bgLayout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}


	}

	//删除回复
	private void deleteComment(final Context context, final int position, final String type) {
		// Asks for confirmation first. Only OK sends removeReply, with the comment id as a string,
		// "1", the anchor user id and type. On success the listener gets the position before the
		// item is removed, then the list shrinks and the rows rebind. Cancel does nothing.
		DialogShow.dialogShow(context, context.getString(R.string.comment_confirm_delete),"",
				context.getString(R.string.confirm_delete_btn), context.getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
					@Override
					public void onOkClick() {
						// The item is read when OK is pressed, using the position captured when
						// the menu was opened.
						ShortAudioCommentBean.ConBean temp = getList().get(position);
						CommentApi api = new CommentApi();
						api.removeReply(context, String.valueOf(temp.getId()), "1", UserInfo.getAnchorpersonUserId(), type,
								new CallBack<BaseBean>(context) {
									@Override
									public void onResultOk(BaseBean result) {
										super.onResultOk(result);
										if (iDeleteCommentSuc != null) {
											iDeleteCommentSuc.onSucess(position, false);
										}
										getList().remove(position);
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

	public void openMenuDialog(final Context context, final int position, final String type) {
		// Copy is offered when the comment has text. Delete is offered when UserInfo.canDelete
		// allows it for the discussant and the content type is not "5". With neither option, no
		// dialog opens.
		final ShortAudioCommentBean.ConBean bean = getList().get(position);

		boolean hasCopyOption = false;
		boolean hasDeleteOption = false;
		if (!TextUtils.isEmpty(bean.getContent())) {//有文字内容的开启复制
			hasCopyOption = true;
		}
		if (UserInfo.canDelete(bean.getDiscussantId()) && !"5".equals(bean.getContentType())) {//有删除权限时开启删除
			hasDeleteOption = true;
		}
		if (hasCopyOption || hasDeleteOption) {
			CommentMenuDialog dialog = new CommentMenuDialog(context, hasCopyOption, hasDeleteOption,
					new CommentMenuDialog.OptionSelectListener() {
						@Override
						public void onCopy() {
							CommentMenuDialog.copy(context, bean.getContent());
						}

						@Override
						public void onDelete() {
							deleteComment(context, position, type);
						}
					});
			dialog.open();
		}
	}


	private void sendPraise(final Context context, final int position) {
		// Sends the bean id, "0", the provider code and correlateId, and the server's reply sets
		// the stored praise state. Tag 1 marks the comment praised, -1 marks it unpraised, and any
		// other tag keeps the flag. The sum replaces the count in every case, and the rebind then
		// shows the stored values.
		final ShortAudioCommentBean.ConBean bean = getList().get(position);

		CommentApi api = new CommentApi();
		api.sendPraise(context, bean.getId(), "0", HttpClentLinkNet.providerCode, bean.getCorrelateId(),
				new AppCallBack<PraiseBean>(context) {
					@Override
					public void onResultOk(PraiseBean result) {
						super.onResultOk(result);
						if (result.getTag() == 1) {//点赞
							getList().get(position).setIsPraise(1);
						} else if (result.getTag() == -1) {//取消点赞
							getList().get(position).setIsPraise(0);
						}
						getList().get(position).setPraiseCount(result.getSum());
						notifyDataSetChanged();
					}

					@Override
					public void onResultError(PraiseBean result) {
						super.onResultError(result);
						YToast.shortToast(context, result.getDes());
					}

					@Override
					public void onNull() {
						super.onNull();
						notifyDataSetChanged();
					}
				});
	}

	public void setiPlayVoice(IPlayVoice iPlayVoice) {
		this.iPlayVoice = iPlayVoice;
	}

	public void setiDeleteCommentSuc(IDeleteCommentSuc iDeleteCommentSuc) {
		this.iDeleteCommentSuc = iDeleteCommentSuc;
	}

	public boolean isbPauseByCommentListern() {
		return bPauseByCommentListern;
	}

	/**
	 * Changing the flag in either direction also resets the voice animation.
	 */
	public void setbPauseByCommentListern(boolean bPauseByCommentListern) {
		this.bPauseByCommentListern = bPauseByCommentListern;
		stopPlayVoiceAnim();
	}

	/**
	 * Stops the animation and shows its first frame, so the icon looks idle.
	 */
	public void stopPlayVoiceAnim() {
		if (animPlayVoice != null) {
			animPlayVoice.stop();
			animPlayVoice.selectDrawable(0);
		}
	}

	/**
	 * Receives the removed item's position before it is removed. isSync is always false when
	 * called from this class.
	 */
	public interface IDeleteCommentSuc {
		public void onSucess(int position,boolean isSync);
	}

	public static interface IPlayVoice {
		public void play(String voiceUrl);
	}
}
