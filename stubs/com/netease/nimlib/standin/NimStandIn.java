// Stand-in for the NetEase IM SDK (com.netease.nimlib, not on Maven Central): the in-process
// services behind NIMClient.getService. No network: logins and chat room entries answer success,
// a sent chat room message is stamped with the logged-in account, stored in the room's history
// and handed to the registered message-status observers (as the real SDK reports a sent message),
// so it shows in the room. receiveChatRoomMessages/receiveCustomNotification hand messages "from
// others" to the incoming observers (no server sends any by itself). All answers and events
// arrive on the main thread, after the call returns, as with the real SDK.
package com.netease.nimlib.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class NimStandIn {

    /** Code answered when a message is sent while no account is logged in. */
    public static final int CODE_UNLOGIN = 1000;

    private static NimStandIn instance;

    public static synchronized NimStandIn get() {
        if (instance == null) {
            instance = new NimStandIn();
        }
        return instance;
    }

    /** Forgets all state (accounts, rooms, observers, history). For tests. */
    public static synchronized void reset() {
        instance = null;
    }

    private Handler handler;
    private volatile String account;
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private final Set<String> enteredRooms = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final Map<String, List<ChatRoomMessage>> history = new HashMap<>();

    private final List<Observer<StatusCode>> onlineStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<OnlineClient>>> otherClientsObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> customNotificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<ChatRoomMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomStatusChangeData>> roomStatusObservers = new CopyOnWriteArrayList<>();

    public void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null && info.getAccount() != null) {
            setAccount(info.getAccount());
            status = StatusCode.LOGINED;
        }
    }

    public StatusCode getStatus() {
        return status;
    }

    /** The logged-in account, lower-cased as the SDK keeps it; null before a login. */
    public String getAccount() {
        return account;
    }

    private void setAccount(String account) {
        this.account = account == null ? null : account.toLowerCase();
    }

    private final Object[] services = {new Auth(), new AuthObserver(), new MsgObserve(), new Room(), new RoomObserver()};

    public <T> T getService(Class<T> clazz) {
        for (Object service : services) {
            if (clazz.isInstance(service)) {
                return clazz.cast(service);
            }
        }
        throw new IllegalArgumentException("no stand-in for service " + clazz.getName());
    }

    // ------------------------------------------------------------------ main thread

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    void post(Runnable runnable) {
        handler().post(runnable);
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private <T> void notifyAll(final List<Observer<T>> observers, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : observers) {
                    observer.onEvent(event);
                }
            }
        });
    }

    // ------------------------------------------------------------------ answers

    /** A pending answer: success with a result, a failure code, or an exception. */
    private class Answer<T> implements AbortableFuture<T> {
        private final T result;
        private final int code;
        private final Throwable exception;
        private volatile boolean aborted;

        Answer(T result, int code, Throwable exception) {
            this.result = result;
            this.code = code;
            this.exception = exception;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (aborted) {
                        return;
                    }
                    if (exception != null) {
                        callback.onException(exception);
                    } else if (code != 200) {
                        callback.onFailed(code);
                    } else {
                        callback.onSuccess(result);
                    }
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }

    private <T> Answer<T> success(T result) {
        return new Answer<T>(result, 200, null);
    }

    private <T> Answer<T> failure(int code) {
        return new Answer<T>(null, code, null);
    }

    // ------------------------------------------------------------------ AuthService

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        setAccount(info.getAccount());
        status = StatusCode.LOGINED;
        notifyAll(onlineStatusObservers, StatusCode.LOGINED);
        return success(info);
    }

    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        return success(null);
    }

    // ------------------------------------------------------------------ AuthServiceObserver

    public void observeLoginStatus(Observer<StatusCode> observer, boolean register) {
        register(onlineStatusObservers, observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        // Only this device is ever logged in, so no other client is reported.
        register(otherClientsObservers, observer, register);
    }

    // ------------------------------------------------------------------ MsgServiceObserve

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(customNotificationObservers, observer, register);
    }

    /** Hands a server notice to the custom notification observers (on the main thread). */
    public void receiveCustomNotification(CustomNotification notification) {
        notifyAll(customNotificationObservers, notification);
    }

    // ------------------------------------------------------------------ ChatRoomService

    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        final String roomId = data.getRoomId();
        enteredRooms.add(roomId);
        notifyAll(roomStatusObservers, new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));

        // Everyone in the room, the newcomer included, gets a "member in" notice that carries
        // the newcomer's nick and notify extension.
        ChatRoomNotificationAttachment attachment = new ChatRoomNotificationAttachment();
        attachment.setType(NotificationType.ChatRoomMemberIn);
        attachment.setTargets(new ArrayList<>(Collections.singletonList(account)));
        attachment.setTargetNicks(new ArrayList<>(Collections.singletonList(data.getNick())));
        attachment.setExtension(data.getNotifyExtension());
        ChatRoomMessage notice = new ChatRoomMessage(roomId, MsgTypeEnum.notification, null, attachment);
        notice.setFromAccount(account);
        notice.setStatus(MsgStatusEnum.success);

        AbortableFuture<EnterChatRoomResultData> answer =
                success(new EnterChatRoomResultData(roomId, roomInfo(roomId)));
        // Posted after the future is made, so the notice follows the enter callback once it is set.
        receiveChatRoomMessagesLater(notice);
        return answer;
    }

    private void receiveChatRoomMessagesLater(final ChatRoomMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                receiveChatRoomMessages(Collections.singletonList(message));
            }
        });
    }

    private ChatRoomInfo roomInfo(String roomId) {
        return new ChatRoomInfo(roomId, enteredRooms.contains(roomId) ? 1 : 0);
    }

    public void exitChatRoom(String roomId) {
        enteredRooms.remove(roomId);
    }

    public int getEnterErrorCode(String roomId) {
        return 0;
    }

    public InvocationFuture<Void> sendMessage(final ChatRoomMessage message, boolean resend) {
        message.setTime(System.currentTimeMillis());
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            notifyAll(msgStatusObservers, message);
            return failure(CODE_UNLOGIN);
        }
        message.setFromAccount(account);
        message.setStatus(MsgStatusEnum.success);
        synchronized (history) {
            List<ChatRoomMessage> list = history.get(message.getSessionId());
            if (list == null) {
                list = new ArrayList<>();
                history.put(message.getSessionId(), list);
            }
            list.add(message);
        }
        notifyAll(msgStatusObservers, message);
        return success(null);
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        return success(roomInfo(roomId));
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                            QueryDirectionEnum direction,
                                                                            MsgTypeEnum[] types) {
        Set<MsgTypeEnum> wanted = types == null ? null : new HashSet<>(Arrays.asList(types));
        List<ChatRoomMessage> result = new ArrayList<>();
        synchronized (history) {
            List<ChatRoomMessage> list = history.get(roomId);
            if (list != null) {
                // QUERY_OLD: newest first, from startTime back; QUERY_NEW: oldest first, from it on.
                List<ChatRoomMessage> ordered = new ArrayList<>(list);
                if (direction != QueryDirectionEnum.QUERY_NEW) {
                    Collections.reverse(ordered);
                }
                for (ChatRoomMessage message : ordered) {
                    if (result.size() >= limit) {
                        break;
                    }
                    boolean inRange = direction == QueryDirectionEnum.QUERY_NEW
                            ? message.getTime() >= startTime : message.getTime() <= startTime;
                    if (inRange && (wanted == null || wanted.contains(message.getMsgType()))) {
                        result.add(message);
                    }
                }
            }
        }
        return success(result);
    }

    // ------------------------------------------------------------------ ChatRoomServiceObserver

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
        register(msgStatusObservers, observer, register);
    }

    public void observeRoomStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        register(roomStatusObservers, observer, register);
    }

    /**
     * Hands messages "from others" to the incoming-message observers (on the main thread), as the
     * server would; each is also kept in its room's history.
     */
    public void receiveChatRoomMessages(List<ChatRoomMessage> messages) {
        final List<ChatRoomMessage> copy = new ArrayList<>(messages);
        synchronized (history) {
            for (ChatRoomMessage message : copy) {
                if (message.getMsgType() == MsgTypeEnum.notification) {
                    continue;
                }
                List<ChatRoomMessage> list = history.get(message.getSessionId());
                if (list == null) {
                    list = new ArrayList<>();
                    history.put(message.getSessionId(), list);
                }
                list.add(message);
            }
        }
        notifyAll(receiveObservers, copy);
    }

    // ------------------------------------------------------------------ the SDK's service types

    private class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return NimStandIn.this.login(info);
        }

        @Override
        public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
            return NimStandIn.this.kickOtherClient(client);
        }
    }

    private class AuthObserver implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observeLoginStatus(observer, register);
        }

        @Override
        public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
            NimStandIn.this.observeOtherClients(observer, register);
        }
    }

    private class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            NimStandIn.this.observeCustomNotification(observer, register);
        }
    }

    private class Room implements ChatRoomService {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            return NimStandIn.this.enterChatRoomEx(data, retryCount);
        }

        @Override
        public void exitChatRoom(String roomId) {
            NimStandIn.this.exitChatRoom(roomId);
        }

        @Override
        public int getEnterErrorCode(String roomId) {
            return NimStandIn.this.getEnterErrorCode(roomId);
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            return NimStandIn.this.sendMessage(message, resend);
        }

        @Override
        public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
            return NimStandIn.this.fetchRoomInfo(roomId);
        }

        @Override
        public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                                QueryDirectionEnum direction,
                                                                                MsgTypeEnum[] types) {
            return NimStandIn.this.pullMessageHistoryExType(roomId, startTime, limit, direction, types);
        }
    }

    private class RoomObserver implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            NimStandIn.this.observeReceiveMessage(observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
            NimStandIn.this.observeMsgStatus(observer, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            observeRoomStatus(observer, register);
        }
    }
}
