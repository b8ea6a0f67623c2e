/*
 * Shows an album collection's web page in a WebView and adds a native comment bar, a share action
 * and a JavaScript bridge. onCreate loads the page through initView, fetches the collection
 * details through initData, and watches the layout to swap the collapsed comment bar for the input
 * row as the keyboard opens and closes. Page calls to ytBridge.invoke go through a short-lived
 * thread to the handler, which queues them until the collection details have arrived. It then
 * passes each one to JSManager together with the collection's price, expiry, name, id and cover,
 * and runs JSManager's answer in the page. Replies use the target set by a CommentGetFirstEvent
 * until the keyboard closes, and EventBus registration lasts from onCreate to finish.
 */
package com.dravovel.xlyt.components.webinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumCollectionBean;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.comment.WebCommentActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.js.JSManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class AlbumCollectionActivity extends FilePickWebActivity implements View.OnClickListener {

   private Context context;
   private JSManager jsManager;
   /**
    * Collection id read from the intent extra "collectionId"; it is used as the correlated id for
    * the detail request, comments, user records and sharing.
    */
   private String correlateId;
   private boolean isLogin;
   private String linkUrl;

   private TextView tvSend;
   private EditText editText;
   private View viewEdit;
   private View viewInput;
   /**
    * Reply target filled by onEvent and cleared when the keyboard closes; while these are null,
    * sendComment receives nulls and posts a top-level comment.
    */
   private String replyCommentId;
   private String replyUserId;
   private String replyUserName;
   private TextView tvBottomCommentNum;
   private String type;
   /**
    * Paging state that is reset after each successful send; getCommentCount only updates the
    * counter while fId is 0.
    */
   private int fId = 0;
   private String lastId = "0";
   private String lastReplyTime = "";
   private String contentType;
   /**
    * True while the layout listener treats the keyboard as shown, so the input is reset only once
    * per close.
    */
   private boolean isOpened;
   private boolean goToLogin;
   private String imgUrl;
   private String title;
   private String collectionIntro;
   private int commentCount;
   /**
    * Null until the detail request succeeds; the handler queues bridge calls while it is null.
    */
   private AlbumCollectionBean.AlbumCollection albumCollection;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      context = this;
      jsManager = JSManager.getInstance();
      isLogin = UserInfo.isLogin();
      setContentView(R.layout.activity_img_text_web);
      initWebView();
      EventBus.getDefault().register(this);
      initView();
      initData();
      setListenerToRootView();
      AppUserRecord.record(context, "", AppUserRecord.ActionType.LOOK, correlateId, "", "", AppUserRecord.ObjType.ALBUM_COLLECTION);
   }

   private void initData() {
      // The success callback copies the cover, name and intro used for sharing and for the comment
      // list. Now that albumCollection is set, it replays every queued bridge call as a fresh
      // JS_CALL message and then empties the queue.
      new AlbumApi().getAlbumCollectionDetail(context, correlateId, new CallBack<AlbumCollectionBean>(this) {
         @Override
         public void onNull() {
            super.onNull();
         }

         @Override
         public void onResultOk(AlbumCollectionBean result) {
            super.onResultOk(result);
            albumCollection = result.getObject();
            imgUrl = albumCollection.getCollectionCover();
            title = albumCollection.getCollectionName();
            collectionIntro = albumCollection.getCollectionIntro();
            for (String params : pendingJsParams) {
               handler.obtainMessage(JS_CALL, params).sendToTarget();
            }
            pendingJsParams.clear();
         }
      });
   }

   private void initView() {
      // Type code reused by the comment count and comment send requests and passed to the comment
      // list.
      type = "62";
      correlateId = getIntent().getStringExtra("collectionId");
      // The page URL carries the collection id and fixed app parameters. The user id is appended
      // only when Constants.isLogin is set and userMode is non-null; onResume appends it later if
      // the user logs in afterwards.
      String preView = HttpClentLinkNet.ALBUM_COLLECTION_IP + "inApp=1&collectionId=" + correlateId + "&appCode=2010&version=4.0.0&providerCode=2010";
      linkUrl = preView;
      if (Constants.isLogin) {
         if (Constants.userMode != null) {
            linkUrl += "&userId=" + UserInfo.getUser().getId();
         }
      }
      YLog.i("AlbumCollectionActivity linkUrl =  " + linkUrl);
      initHeader("合辑详情");
      // The bridge is registered before loadUrl so the first page load can already see the
      // ytBridge object.
      webView.addJavascriptInterface(new JSBridge(), "ytBridge");
      webView.loadUrl(linkUrl);
      viewEdit = findViewById(R.id.view_edit);
      editText = (EditText) findViewById(R.id.et_input);
      tvSend = (TextView) findViewById(R.id.tv_send);
      // Send is enabled only while the input is non-empty; publishToServer still rejects text that
      // is only whitespace.
      editText.addTextChangedListener(new YTextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
               tvSend.setEnabled(false);
               tvSend.setTextColor(getResources().getColor(R.color.font_gray));
            } else {
               tvSend.setEnabled(true);
               tvSend.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
            }
         }
      });
      tvSend.setOnClickListener(this);
      viewInput = findViewById(R.id.view_input);
      tvBottomCommentNum = (TextView) viewInput.findViewById(R.id.tv_bottom_comment_num);
      viewInput.findViewById(R.id.rl_comment).setOnClickListener(this);
      viewInput.findViewById(R.id.ll_bottom_share).setOnClickListener(this);
      viewInput.findViewById(R.id.ll_bottom_comment).setOnClickListener(this);

   }

   private int currentProgress;
   private int oldProgress;

   @Override
   protected void progressChanged(WebView view, int newProgress) {
      super.progressChanged(view, newProgress);
      // The step animation starts from whatever the bar currently shows, so a new step continues
      // from a half-finished one.
      currentProgress = mProgressBar.getProgress();
      if (newProgress >= 100 && !isAnimStart) {
         // 防止调用多次动画
         isAnimStart = true;
         mProgressBar.setProgress(newProgress);
         startDismissAnimation(mProgressBar.getProgress());
      } else {
         startProgressAnimation(newProgress);
      }
   }

   public void setListenerToRootView() {
      // Compares the height of the window root with the height of the content view to detect the
      // soft keyboard. A gap above 350 px swaps the collapsed bar for the input row. The first
      // smaller gap after that swaps them back, restores the hint and drops any reply target, so
      // the next comment is top-level.
      final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
      activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
               public void onGlobalLayout() {
                  int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                  if (heightDiff > 350) {
                     isOpened = true;
                     viewInput.setVisibility(View.GONE);
                     viewEdit.setVisibility(View.VISIBLE);
                  } else {
                     if (isOpened) {
                        viewInput.setVisibility(View.VISIBLE);
                        viewEdit.setVisibility(View.INVISIBLE);
                        editText.setHint("写评论");
                        isOpened = false;
                        replyCommentId = null;
                        replyUserId = null;
                        replyUserName = null;
                     }
                  }
               }
            });
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      if (intent != null) {
         correlateId = intent.getStringExtra("collectionId");
         final String preView = HttpClentLinkNet.ALBUM_COLLECTION_IP + "inApp=1&collectionId=" + correlateId + "&appCode=2010&version=4.0.0&providerCode=2010";
         linkUrl = preView;
         if (Constants.isLogin) {
            if (Constants.userMode != null) {
               linkUrl += "&userId=" + UserInfo.getUser().getId();
            }
         }
         webView.loadUrl(linkUrl);
         webView.postDelayed(new Runnable() {
            @Override
            public void run() {
               webView.clearHistory();
            }
         }, 1000);
         initData();
      }
   }

   @Subscribe
   public void onEvent(CommentGetFirstEvent event) {
      contentType = event.getComment().getContentType();
      event.getComment().getDiscussantName();
      replyCommentId = event.getComment().getId();

      replyUserId = event.getComment().getReplyUserId();
      replyUserName = event.getComment().getReplyUserName();
   }

   private void getCommentCount() {
      // Counts above 9999 are shown in tens of thousands with one decimal and a "w" suffix: 12345
      // / 10000.0 = 1.2345, formatted as "1.2w". A count of 9999 is shown as is.
      new CommentApi().getCommentCount(context, "", "", correlateId, type, new CallBack<BaseBean>(context) {
         @Override
         public void onResultOk(BaseBean result) {
            super.onResultOk(result);
            if (fId == 0) {
               commentCount = Integer.valueOf(result.getDes());
               if (commentCount > 9999) {
                  String commentStr = String.format("%.1f", commentCount / 10000.0);
                  tvBottomCommentNum.setText(commentStr + "w");
               } else {
                  tvBottomCommentNum.setText(String.valueOf(commentCount));
               }
            }
         }
      });
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (!isLogin && UserInfo.isLogin()) {
         // 是登录状态
         isLogin = true;

         // 设置webView登录状态新的URL
         String newUrl = linkUrl + "&userId=" + UserInfo.getUser().getId();

         YLog.i("AlbumCollection login newUrl =  " + newUrl);

         webView.loadUrl(newUrl);
         webView.postDelayed(new Runnable() {
            @Override
            public void run() {
               webView.clearHistory();
            }
         }, 200);
      }

      getCommentCount();
   }

   @Override
   public void onClick(View v) {

      switch (v.getId()) {
         // Shows the input row and the keyboard only for a logged-in user; anyone else is sent to
         // the login screen.
         case R.id.ll_bottom_comment:
            //发布评论
            if (Constants.isLogin && Constants.userMode != null) {
               viewEdit.setVisibility(View.VISIBLE);
               viewInput.setVisibility(View.GONE);
               editText.requestFocus();
               editText.setFocusable(true);
               editText.setFocusableInTouchMode(true);
               InputMethodUtils.show(context, editText);
            } else {
               loginInfo();
            }
            break;
         case R.id.ll_bottom_share:
            //分享
            String shareUrl = linkUrl.replace("inApp=1", "inApp=0");
            PlayWxShareUtil.getInstance(this).wxWebShare(shareUrl, imgUrl, title, collectionIntro, 0, correlateId, 62, new ShareUtil.OnPlatformClickListener() {
               @Override
               public void onPlatformClick() {
                  AppUserRecord.record(context, "", AppUserRecord.ActionType.SHARE, correlateId, "", "", AppUserRecord.ObjType.ALBUM_COLLECTION);
               }
            });
            break;
         case R.id.rl_comment:
            //进入评论列表
            Intent intent = new Intent(context, WebCommentActivity.class);
            intent.putExtra("correlateId", correlateId);
            intent.putExtra("type", "62");
            intent.putExtra("picUrl", imgUrl);
            intent.putExtra("title", title);
            startActivity(intent);
            break;
         case R.id.tv_send:
            if (Constants.isLogin && Constants.userMode != null) {
               // 发送评论
               InputMethodUtils.hide(context);
               publishToServer(editText.getText().toString());
            } else {
               loginInfo();
            }
            break;
      }
   }

   private void publishToServer(String text) {
      // Text that is only whitespace is rejected with a toast. Otherwise tvSend stays unclickable
      // until one of the three callbacks runs, which blocks duplicate sends.
      if (TextUtils.isEmpty(text.trim())) {
         YToast.shortToast(context, "评论不能为空");
      } else {
         tvSend.setClickable(false);
         new CommentApi().sendComment(this, "", "", contentType, text,
               correlateId, null, replyCommentId, replyUserId, replyUserName,
               "", "2010", type, "", "", "", "", "", new AppCallBack<SendCommentBean>(this) {
                  @Override
                  public void onResultOk(SendCommentBean result) {
                     super.onResultOk(result);
                     YToast.shortToast(context, result.getDes());
                     // Resets the paging state so getCommentCount updates the counter, which then
                     // includes the new comment.
                     fId = 0;
                     lastId = "0";
                     lastReplyTime = "";
                     getCommentCount();
                     editText.setText("");
                     InputMethodUtils.hide(context);
                     tvSend.setClickable(true);
                  }

                  @Override
                  public void onNull() {
                     super.onNull();
                     tvSend.setClickable(true);
                  }

                  @Override
                  public void onResultError(SendCommentBean result) {
                     super.onResultError(result);
                     YToast.shortToast(AlbumCollectionActivity.this, result.getDes());
                     tvSend.setClickable(true);
                  }
               });
      }
   }

   private void loginInfo() {
      goToLogin = true;
      Intent intent = new Intent(context, LoginActivity.class);
      startActivity(intent);
   }

   @Override
   public void finish() {
      super.finish();
      InputMethodUtils.hide(this);
      if (webView != null) {
         webView.onPause();
         webView.stopLoading();
         webView.destroy();
      }
      EventBus.getDefault().unregister(this);
   }

   private String retStr;
   /**
    * Message codes for the handler; a JS_CALL message carries the bridge's parameter string in
    * obj.
    */
   private final int JS_RESULT = 0;
   private final int JS_CALL = 1;
   /**
    * Bridge parameter strings received before albumCollection has loaded, replayed and cleared by
    * initData's success callback.
    */
   private final List<String> pendingJsParams = new ArrayList<>();


   /**
    * Created in a field initializer, so it is bound to the looper of the thread that constructs
    * the activity, which is the main thread. Bridge calls arriving on other threads therefore run
    * here on the UI thread.
    */
   private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         switch (msg.what) {
            case JS_CALL:
               // If the details have not loaded yet, the call is queued and the detail request is
               // issued again; a later success replays the queue.
               if (albumCollection == null) {
                  pendingJsParams.add(msg.obj.toString());
                  initData();
               }
               else {
                  HashMap<String, String> args = new HashMap<>();
                  args.put("amount", albumCollection.getDiscountedPriceV());
                  args.put("expireTime", albumCollection.getExpireTime());
                  args.put("title", albumCollection.getCollectionName());
                  args.put("id", albumCollection.getCollectionId());
                  args.put("img", albumCollection.getCollectionCover());
                  // JSManager receives the raw parameter string plus the collection fields, and
                  // whatever script it hands back is run in the page through a javascript: URL.
                  jsManager.handleRequest(context, msg.obj.toString(), args, new JSManager.CallBack() {
                     @Override
                     public void onCallBack(String result) {
                        YLog.i("javascript:" + result);
                        webView.loadUrl("javascript:" + result);
                     }
                  });
               }
               break;
         }
      }
   };

   /**
    * 处理Javascript和Android交互
    */
   final class InJavaScript {

      @JavascriptInterface
      public void runOnAndroidJavaScript(final String value) {
         new Thread(new Runnable() {
            @Override
            public void run() {
               retStr = value;
               Message msg = new Message();
               msg.what = JS_RESULT;
               handler.sendMessage(msg);
            }
         }).start();
      }
   }

   /**
    * Object exposed to the page as ytBridge: invoke forwards calls to the handler, while the show
    * methods only log their argument.
    */
   final class JSBridge {

      @JavascriptInterface
      public void invoke(final String params) {
         new Thread(new Runnable() {
            @Override
            public void run() {
               Message msg = new Message();
               msg.what = JS_CALL;
               msg.obj = params;
               handler.sendMessage(msg);
            }
         }).start();
      }

      @JavascriptInterface
      public void showSource(String html) {
         YLog.i("title=" + html);
      }

      @JavascriptInterface
      public void showContent(String html) {
         YLog.i("content=" + html);
      }

      @JavascriptInterface
      public void showImg(String html) {
         YLog.i("img=" + html);
      }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (webView.canGoBack()) {
            webView.goBack();
         } else {
            this.finish();
         }
         return true;
      }
      return false;
   }

   @Override
   int getWebViewId() {
      return R.id.web_view;
   }


   private void startProgressAnimation(int newProgress) {
      // Progress that goes backwards is ignored, so repeated or out-of-order reports do not shrink
      // the bar. oldProgress returns to 0 when the fade ends, which lets the next load animate.
      if (newProgress < oldProgress) {
         return;
      }
      oldProgress = newProgress;
      mProgressBar.setVisibility(View.VISIBLE);
      mProgressBar.setAlpha(1.0f);
      ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
      animator.setDuration(300);
      animator.setInterpolator(new DecelerateInterpolator());
      animator.start();
   }

   private boolean isAnimStart = false;

   private void startDismissAnimation(final int progress) {
      // Over 1500 ms the bar fades from opaque to clear while its progress moves linearly from the
      // start value to 100. Starting from 90, at fraction 0.5 it shows 90 + 10 × 0.5 = 95.
      ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
      anim.setDuration(1500);  // 动画时长
      anim.setInterpolator(new DecelerateInterpolator());     // 减速
      // 关键, 添加动画进度监听器
      anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
            int offset = 100 - progress;
            mProgressBar.setProgress((int) (progress + offset * fraction));
         }
      });

      anim.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            // Resets the bar so the next page load starts with an empty, hidden bar that can
            // animate and fade again.
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.GONE);
            isAnimStart = false;
            oldProgress = 0;
         }
      });
      anim.start();
   }
}
