package com.dravovel.xlyt.module.live.chatroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.nim.mode.NimAccount;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.dravovel.xlyt.module.nim.custom.CustomBaseMode;
import com.dravovel.xlyt.module.nim.custom.CustomMsgType;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one chat room's messages in a ListView. Up to 30 history messages are replayed one at a
 * time, then live messages for roomId are appended. The oldest entries are dropped once the list
 * passes MESSAGE_CAPACITY.
 */
public class LiveChatRoomMsgFragment extends AppFragment {

    private Context context;
    private View rootView;

    private LinearLayout layoutNewMsg;
    private TextView tvNewMsg;
    private ListView msgListView;
    private LiveChatRoomMsgAdapter msgAdapter;
    private LinkedList<ChatRoomMessage> msgList = new LinkedList<>();
    private LinkedList<ChatRoomMessage> historyMsgList = new LinkedList<>();  //历史记录

    private String roomId;

    private static final int MESSAGE_CAPACITY = 500;
    private int newMsgNum = 0;
    private boolean scrollToLast;   //列表是否滚动到最后一条
    private boolean incomeSwitch = false;   //用户进入提示，默认关闭
    private int roomType = 0;   //直播间 0 ， 专栏 1  新版直播间 2

    public LiveChatRoomMsgAdapter getMsgAdapter() {
        return msgAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // destroyed but the fragment is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // roomId must be read before getHistoryMessages and init, because both use it.
        roomId = getArguments().getString("roomId");
        roomType = getArguments().getInt("roomType");
        getHistoryMessages();
        init(roomId);
        rootView = inflater.inflate(R.layout.live_chat_room_msg_fragment, container, false);
        layoutNewMsg = (LinearLayout) rootView.findViewById(R.id.layout_new_msg);
        tvNewMsg = (TextView) rootView.findViewById(R.id.tv_new_msg);
        msgListView = (ListView) rootView.findViewById(R.id.msg_list_view);
        msgAdapter = new LiveChatRoomMsgAdapter(context, msgList, roomType);
        msgListView.setAdapter(msgAdapter);

        msgListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The totalItemCount check stops an empty list (0 + 0 == 0) from counting as
                // scrolled to the bottom.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                    //滚动到底部
                    scrollToLast = true;
                    layoutNewMsg.setVisibility(View.GONE);
                    newMsgNum = 0;
                } else {
                    scrollToLast = false;
                }
            }
        });

        tvNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty adapter this selects -1.
                msgListView.setSelection(msgAdapter.getCount() - 1);
                layoutNewMsg.setVisibility(View.GONE);
                newMsgNum = 0;
            }
        });
        return rootView;
    }

    public void setIncomeSwitch(boolean incomeSwitch) {
        this.incomeSwitch = incomeSwitch;
    }


    public void getHistoryMessages() {
        // Only text, audio and image history is pulled, so custom and notification messages are
        // never replayed.
        MsgTypeEnum[] typeEnum = {MsgTypeEnum.text, MsgTypeEnum.audio , MsgTypeEnum.image};
        // Fetches up to 30 messages older than now. addFirst below reverses the returned order
        // before replay.
        NIMClient.getService(ChatRoomService.class).pullMessageHistoryExType(roomId, System.currentTimeMillis(), 30, QueryDirectionEnum.QUERY_OLD, typeEnum).setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
            @Override
            public void onResult(int code, List<ChatRoomMessage> result, Throwable exception) {
                // A failed query yields no history; the result code is not checked.
                if (result == null) {
                    return;
                }
                for (ChatRoomMessage msg : result) {
                    historyMsgList.addFirst(msg);
                }
                // 逐条把历史消息加入列表
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // cancel() here resolves to the enclosing TimerTask, so ticks stop
                                // once the queue is drained.
                                if (historyMsgList.size() > 0) {
                                    // Each replayed message jumps the list to the last row,
                                    // whatever the user's scroll position.
                                    msgList.add(historyMsgList.get(0));
                                    msgAdapter.notifyDataSetChanged();
                                    msgListView.setSelection(msgAdapter.getCount() - 1);
                                    historyMsgList.remove(0);
                                } else {
                                    cancel();
                                }
                            }
                        });
                    }
                };
                Timer timer = new Timer();
                // The first tick runs after 10 ms, then one message every 100 ms. 30 messages take
                // about 3 s.
                timer.scheduleAtFixedRate(timerTask, 10, 100);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pass the same observer instance that init registered.
        registerObservers(false);
        EventBus.getDefault().unregister(this);
        msgList.clear();
        historyMsgList.clear();
    }

    /**
     * 初始化
     *
     * @param id 聊天室ID
     */
    public void init(String id) {
        roomId = id;
        // 注册观察者
        registerObservers(true);
    }

    /**
     * ************************************ 观察者 **********************************
     */
    private void registerObservers(boolean register) {
        // 消息接收观察者
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * 收到消息
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            // An exception aborts the rest of the batch and the final scroll; catching it keeps it
            // out of the SDK callback.
            try {
                onIncomingMessage(messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 有消息进来，只处理当前聊天室的消息
     */
    public void onIncomingMessage(List<ChatRoomMessage> messages) {
        for (ChatRoomMessage message : messages) {
            // Drops non-chatroom messages and those from other rooms.
            if (!isMyMessage(message)) {
                continue;
            }
            YLog.i("IM消息来了 = " + message.getMsgType());
            if (message.getMsgType() == MsgTypeEnum.custom) {
                // The extension map is serialised to JSON and parsed again as CustomBaseMode.
                String jsonStr = new Gson().toJson(message.getRemoteExtension());
                YLog.i("聊天区自定义消息 = " + jsonStr);
                CustomBaseMode baseMode = new Gson().fromJson(jsonStr, CustomBaseMode.class);
                String msgStr = baseMode.getMsgType();
                // Only reward actions are shown among action messages. The action type is compared
                // as a string.
                if (CustomMsgType.MsgType.action.toString().equals(msgStr)
                        && String.valueOf(baseMode.getActionType()).equals(CustomMsgType.ActionType.reward.toString())) {
                    newMsgNum++;
                    saveMessage(message);
                }
                // Data messages are kept only for dataType 301, 251 or 360 with content other than
                // "-1".
                if (CustomMsgType.MsgType.data.toString().equals(msgStr) && !baseMode.getContent().equals("-1")
                        && (baseMode.getDataType() == 301 || baseMode.getDataType() == 251 || baseMode.getDataType() == 360)) {
                    newMsgNum++;
                    saveMessage(message);
                }
            } else if (message.getMsgType() == MsgTypeEnum.notification) {
                //系统消息
                ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                // Every notification other than member-in is dropped.
                if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                    Map<String, Object> extension = attachment.getExtension();
                    if (extension != null) {
                        Gson gson = new Gson();
                        String extensionStr = gson.toJson(extension);
                        NimAccount account = gson.fromJson(extensionStr, NimAccount.class);
                        // The user's own entry is always shown. Others show only when incomeSwitch
                        // is on and the status is empty or "0". None of them count as unread.
                        if (DemoCache.getAccount().equals(message.getFromAccount()) || (incomeSwitch && (StringUtils.isEmpty(account.getAccountStatus())
                                || "0".equals(account.getAccountStatus())))) {
                            saveMessage(message);
                        }
                    }
                }
            } else {
                YLog.i("IM消息来了 = " + message.getMsgType());
                // 自己发送的文本消息已在发送时加入列表
                if (message.getMsgType() == MsgTypeEnum.text && DemoCache.getAccount().equals(message.getFromAccount())) {
                    continue;
                }
                newMsgNum++;
                saveMessage(message);
            }
        }
        // Follows new messages only if the user was already at the bottom; otherwise the unread
        // banner stays.
        if (scrollToLast) {
            msgListView.setSelection(msgAdapter.getCount() - 1);
        }
    }

    public boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(roomId);
    }

    /**
     * 发送消息
     */
    public void onMsgSend(ChatRoomMessage msg) {
        saveMessage(msg);
        // The Handler binds to the calling thread's Looper. The list scrolls to the end 200 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                msgListView.setSelection(msgAdapter.getCount() - 1);
            }
        }, 200);
    }

    public void saveMessage(ChatRoomMessage message) {
        if (null != message) {
            YLog.i("msgType = " + message.getMsgType());
            // The check is size > 500, so the list settles at 501. Example: 501 entries → poll to
            // 500 → add back to 501.
            if (msgList.size() > MESSAGE_CAPACITY) {
                msgList.poll();
            }
            msgList.add(message);
            msgAdapter.notifyDataSetChanged();
            // The banner appears only with unread messages while the user is scrolled up.
            if (newMsgNum > 0 && !scrollToLast) {
                layoutNewMsg.setVisibility(View.VISIBLE);
                if ("sc".equals("xl")) {
                    layoutNewMsg.setBackgroundResource(R.drawable.shape_corner_round_pink_xl);
                } else {
                    layoutNewMsg.setBackgroundResource(R.drawable.shape_corner_round_primary);
                }
                // From 1000 unread on, the text stays "999+".
                if (newMsgNum >= 1000) {
                    SpannableString span = new SpannableString("999+条新消息");
                    tvNewMsg.setText(span);
                } else {
                    tvNewMsg.setText(newMsgNum + "条新消息");
                }
            }
        }
    }


    @Subscribe
    public void onEvent(ChatRoomMsgEvent event) {
        // Only completed sends are appended.
        if (event.isSendComplete()) {
            onMsgSend(event.getMessage());
        }
    }

    @Subscribe
    public void onEvent(CommentRefreshEvent event) {
        // Only type 0 with tag "comment" triggers a scroll, delayed 500 ms.
        if (event.getType() == 0 && "comment".equals(event.getTag())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    msgListView.setSelection(msgAdapter.getCount() - 1);
                }
            }, 500);
        }
    }
}
