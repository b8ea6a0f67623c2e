/*
 * Handles callbacks from the push SDK, and only pass-through messages do real work. For each such
 * message, onReceiveMessageData sends a delivery receipt, logs the ids, appends the payload text
 * to the shared static payloadData buffer and passes it to raiseNotification. raiseNotification
 * reads the payload as JSON, picks the extras that StartActivity gets from the uniqueType value,
 * and posts a system notification whose tap opens that activity. The client id, notification
 * arrival and notification click callbacks only log, and the remaining callbacks have empty
 * bodies.
 */
package com.dravovel.xlyt.components.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.StartActivity;

import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执
 */
public class PushIntentService extends GTIntentService {

    private static final String TAG = "PushIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * Static, so one buffer is shared by every instance in the process. Each payload is appended
     * with a trailing newline and is never cleared here, so it grows for the life of the process.
     */
    public static StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        String taskid = msg.getTaskId();
        String cid = msg.getClientId();
        YLog.e("===taskid=" + taskid);
        YLog.e("===cid=" + cid);
        //第三方回执调用接口
        String messageid = msg.getMessageId();
        // Reports the message back to the SDK by task id and message id. This runs before the null
        // check on the payload, so a receipt is sent even when there is no payload. The boolean
        // result is only logged and never changes the flow.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        YLog.i("第三方回执接口调用" + (result ? "成功" : "失败"));
        if (payload != null) {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.d(TAG, "receiver payload : " + data);
            payloadData.append(data);
            payloadData.append("\n");
            // Called for every non-null payload, even text that is not JSON, because
            // raiseNotification catches its own parse errors and still posts a notification.
            raiseNotification(data);
        }
    }

    /**
     * 接收cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> clientid = " + clientid);
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + message.getAppid() + "\ntaskid = " + message.getTaskId() + "\nmessageid = " + message.getMessageId()
                + "\npkg = " + message.getPkgName() + "\ncid = " + message.getClientId() + "\ntitle = " + message.getTitle() + "\ncontent = " + message.getContent());
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + message.getAppid() + "\ntaskid = " + message.getTaskId() + "\nmessageid = " + message.getMessageId()
                + "\npkg = " + message.getPkgName() + "\ncid = " + message.getClientId() + "\ntitle = " + message.getTitle() + "\ncontent = " + message.getContent());
    }

    /**
     * Copies each key present in the JSON into a local that starts as an empty string, chooses the
     * Intent extras by uniqueType, then always builds and posts one notification. If parsing
     * throws partway through, the values read before the failure are kept and the intent gets no
     * extras at all.
     */
    private void raiseNotification(String result) {
        Notification.Builder builder = new Notification.Builder(PushIntentService.this);
        String uniqueType = "";
        String resourceId = "";
        String radioModelType = "";
        String radioStationId = "";
        String resourceName = "";
        String logo = "";
        String resourceLogo = "";
        String resourceUrl = "";
        String title = "";
        String url = "";
        String content = "";
        // Starts as null, not empty, so branches that forward channelId pass null when the key is
        // absent.
        String channelId = null;
        String createTime = "";
        String channelLogo = "";
        String playUrl = "";
        int collectionType = 0;

        YLog.i("PushIntentService push info == " + result);
        Intent intent = new Intent(PushIntentService.this, StartActivity.class);
        try {
            // Text that is not valid JSON throws here, and the catch below leaves the title and
            // content empty.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("uniqueType")) {
                // getString turns non-string values into text, so {"uniqueType":5} yields "5" and
                // still matches the String comparisons below.
                uniqueType = jsonObject.getString("uniqueType");
            }
            if (jsonObject.has("subResourceId")) {
                // The JSON key subResourceId is kept in radioStationId and forwarded under its
                // original key only in the uniqueType 7 branch. templateType is handled the same
                // way below.
                radioStationId = jsonObject.getString("subResourceId");
            }
            if (jsonObject.has("resourceId")) {
                resourceId = jsonObject.getString("resourceId");
            }
            if (jsonObject.has("templateType")) {
                radioModelType = jsonObject.getString("templateType");
            }
            if (jsonObject.has("resourceName")) {
                resourceName = jsonObject.getString("resourceName");
            }
            if (jsonObject.has("resourceLogo")) {
                resourceLogo = jsonObject.getString("resourceLogo");
            }
            if (jsonObject.has("channelLogo")) {
                channelLogo = jsonObject.getString("channelLogo");
            }
            if (jsonObject.has("resourceUrl")) {
                resourceUrl = jsonObject.getString("resourceUrl");
            }
            if (jsonObject.has("createTime")) {
                createTime = jsonObject.getString("createTime");
            }
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
            }
            if (jsonObject.has("playUrl")) {
                playUrl = jsonObject.getString("playUrl");
            }
            if (jsonObject.has("logo")) {
                logo = jsonObject.getString("logo");
            }
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            if (jsonObject.has("channelId")) {
                channelId = jsonObject.getString("channelId");
            }
            if (jsonObject.has("columnId")) {
                jsonObject.getString("columnId");
            }
            if (jsonObject.has("collectionType")) {
                // getInt throws when the value cannot be read as a number. Because this is the
                // last read before the branches, that failure skips every putExtra, including
                // uniqueType.
                collectionType = jsonObject.getInt("collectionType");
            }
            if (uniqueType == null) {
                return;
            }
            // pass the extras each push type needs on to the start screen
            if (uniqueType.equals("1") || uniqueType.equals("2")) {

            } else if (uniqueType.equals(String.valueOf(3))) {
                intent.putExtra("resourceId", resourceId);
                // A new action string taken from the clock makes each Intent differ under
                // Intent.filterEquals. FLAG_UPDATE_CURRENT therefore cannot overwrite the extras
                // of an earlier notification's PendingIntent.
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(4))) {
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(5)) || uniqueType.equals(String.valueOf(-5))) {
                // The values "5" and "-5" take the same branch and forward the same five resource
                // fields.
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("resourceName", resourceName);
                intent.putExtra("resourceUrl", resourceUrl);
                intent.putExtra("resourceLogo", resourceLogo);
                intent.putExtra("createTime", createTime);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(6)) || uniqueType.equals(String.valueOf(-6))) {
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("resourceUrl", resourceUrl);
                intent.putExtra("resourceName", resourceName);
                intent.putExtra("resourceLogo", resourceLogo);
                intent.putExtra("createTime", createTime);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(7))) {
                intent.putExtra("resourceId", resourceId);
                // uniqueType 7 is the only branch that forwards the subResourceId, templateType,
                // playUrl and channelLogo values.
                intent.putExtra("subResourceId", radioStationId);
                intent.putExtra("templateType", radioModelType);
                intent.putExtra("title", title);
                intent.putExtra("playUrl", playUrl);
                intent.putExtra("channelLogo", channelLogo);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(8)) || uniqueType.equals(String.valueOf(9))) {
                intent.putExtra("resourceId", resourceId);
                intent.putExtra("channelId", channelId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(10)) || uniqueType.equals(String.valueOf(11))) {
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(12))) {
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(33))) {
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(34))) {
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(38))) {
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(39))) {
                intent.putExtra("url", url);
                // The receiving screen must read the title under the key "tittle", not "title".
                intent.putExtra("tittle", title);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(41))) {
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(42))) {
                intent.putExtra("url", url);
                intent.putExtra("tittle", title);
                intent.putExtra("logo", logo);
                intent.putExtra("url", url);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(61))) {
                intent.putExtra("channelId", channelId);
                intent.putExtra("resourceId", resourceId);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals(String.valueOf(62))) {
                intent.putExtra("resourceId", resourceId);
                // Forwarded as an int, which is 0 when the payload has no collectionType.
                intent.putExtra("collectionType", collectionType);
                intent.setAction("" + System.currentTimeMillis());
            } else if (uniqueType.equals("")) {
            }
            // Added for every payload that parses, including "1", "2", "" and unlisted values,
            // which get no other extras.
            intent.putExtra("uniqueType", uniqueType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The notification is dismissed when tapped and uses the default sound, vibration and
        // lights.
        builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL);

        // When content is present it becomes both the body text and the ticker. Otherwise only the
        // title is shown and it doubles as the ticker, so an empty payload gives a notification
        // with an empty title.
        if (StringUtils.isNotEmpty(content)) {
            builder.setContentTitle(title).setContentText(content).setSmallIcon(R.drawable.logopic)
                    .setTicker(content);
        } else {
            builder.setContentTitle(title).setSmallIcon(R.drawable.logopic)
                    .setTicker(title);
        }
        // The cast keeps only the low 32 bits of the millisecond clock, so the value can be
        // negative. It serves as both the PendingIntent request code and the notification id, so a
        // new notification replaces an earlier one only if both come in the same millisecond.
        int requestCode = (int) System.currentTimeMillis();
        // Wraps the intent so that tapping the notification starts StartActivity with the extras
        // collected above.
        PendingIntent action = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(action);
        intent.getStringExtra("uniqueType");
        NotificationManager notificationmanager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts the notification under the same id as the request code, so each push shows as a
        // separate entry.
        notificationmanager.notify(requestCode, builder.getNotification());
        YLog.e("推送结束");
    }
}
