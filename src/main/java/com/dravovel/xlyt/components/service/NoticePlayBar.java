/*
 * Keeps a single ongoing playback notification built from the static playback state in Constants.
 * setNoticeContent creates a new RemoteViews and fills in the title, subtitle, visible buttons and
 * play/pause icon. showNotification then attaches tap and button PendingIntents to that
 * RemoteViews and posts it. setNoticeContent has to run first, because remoteViews is null until
 * then. Cover images load asynchronously; if their RemoteViews is still the current one, they are
 * set and the notification is posted again. The same notification id is used both to post it and
 * to make XlPlayerService a foreground service.
 */
package com.dravovel.xlyt.components.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.NoticeConstant;
import com.dravovel.xlyt.module.listen.TVDemandActivity;
import com.dravovel.xlyt.module.listen.TVLiveActivity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NotificationUtils;

public class NoticePlayBar {

    /**
     * Taken from the first getInstance call and kept for the singleton's whole lifetime.
     */
    private Context context;
    /**
     * Replaced by every setNoticeContent call; showNotification and applyCover act on whichever
     * object is current.
     */
    private RemoteViews remoteViews;

    private NoticePlayBar(Context context) {
        super();
        this.context = context;
    }

    private static NoticePlayBar instance;
    /**
     * Lazy, unsynchronized singleton: once the instance exists, the context passed on later calls
     * is ignored.
     */
    public static NoticePlayBar getInstance(Context context) {
        if (instance == null) {
            instance = new NoticePlayBar(context);
        }
        return instance;
    }

    public void showNotification() {
        Intent intent = null;
        // In column "-1" the tap target depends on currentInteractiveType. "1" opens PlayActivity
        // without extras, and "2" and "3" open a chat room with ids taken from curEntity. Any
        // other value leaves intent null, so the notification body gets no click action.
        if ("-1".equals(Constants.curColumnId)) {
            if ("1".equals(Constants.currentInteractiveType)) {
                intent = new Intent(context, PlayActivity.class);
            }else {
                if ("2".equals(Constants.currentInteractiveType)) {
                    intent = new Intent(context, XlChatRoomActivity.class);
                } else if ("3".equals(Constants.currentInteractiveType)) {
                    intent = new Intent(context, NewChatRoomActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("roomId", Constants.curEntity.getColumnRoomId());
                    intent.putExtra("columnId", Constants.curEntity.getColumnId());
                    intent.putExtra("programId", Constants.curEntity.getId());
                    // Maps curEntity's type to the status extra: "1" becomes "2", "2" becomes "3",
                    // and anything else, null included, becomes "1".
                    String status;
                    if ("1".equals(Constants.curEntity.getType())) {
                        status = "2";
                    } else if ("2".equals(Constants.curEntity.getType())) {
                        status = "3";
                    } else {
                        status = "1";
                    }
                    intent.putExtra("status", status);
                    intent.putExtra("broadcastId", Constants.curEntity.getChannelId());
                }
            }
        } else if (Constants.curColumnId.equals("-5") && Constants.curSong != null) {
            intent = new Intent(context, TVLiveActivity.class);
            intent.putExtra("tittle", Constants.curSong.getArtist());
            intent.putExtra("logo", Constants.curSong.getLogoUrl());
            intent.putExtra("resourceId", Constants.curSong.getProviderName());
            intent.putExtra("resourceUrl", Constants.curSong.getPlayUrl());
        } else if (Constants.curColumnId.equals("-6") && Constants.curSong != null) {
            intent = new Intent(context, TVDemandActivity.class);
            intent.putExtra("tittle", Constants.curSong.getArtist());
            intent.putExtra("resourceId", Constants.curSong.getProviderName());
            intent.putExtra("resourceUrl", Constants.curSong.getPlayUrl());
        } else if (Constants.curColumnId.equals("-7") && Constants.curSong != null) {
            intent = new Intent(context, ShortAudioActivity.class);
            intent.putExtra("id",Constants.curSong.getId());
        } else {
            intent = new Intent(context, JumpUtil.getSongActivity());
        }

        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT means each call updates the extras of the
            // one existing tap PendingIntent instead of creating another.
            PendingIntent intent_go = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_notice_bar, intent_go);
        }

        // Each button uses its actionId as its request code (prev 2, next 3, play 4, pause 5).
        // Extras are not part of PendingIntent matching, so if the buttons shared one code under
        // FLAG_UPDATE_CURRENT, every button would carry the last actionId.
        Intent prev = new Intent();
        prev.setAction(NoticeConstant.INTENT_ACTION);
        prev.putExtra("actionId", 2);
        PendingIntent intent_prev = PendingIntent.getBroadcast(context, 2, prev, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_play_prev, intent_prev);

        // State 1 is treated as playing, so the middle button sends pause (5); any other state, or
        // no player service, sends play (4). setNoticeContent picks the matching icon with the
        // same check.
        if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
            Intent pause = new Intent();
            pause.setAction(NoticeConstant.INTENT_ACTION);
            pause.putExtra("actionId", 5);
            PendingIntent intent_pause = PendingIntent.getBroadcast(context, 5, pause, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, intent_pause);
        } else {
            Intent play = new Intent();
            play.setAction(NoticeConstant.INTENT_ACTION);
            play.putExtra("actionId", 4);
            PendingIntent intent_play = PendingIntent.getBroadcast(context, 4, play, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, intent_play);
        }

        Intent next = new Intent();
        next.setAction(NoticeConstant.INTENT_ACTION);
        next.putExtra("actionId", 3);
        PendingIntent intent_next = PendingIntent.getBroadcast(context, 3, next, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_play_next, intent_next);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.logopic);
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setPriority(Notification.PRIORITY_MAX);
        }
        Notification notify = builder.build();
        // The custom RemoteViews replaces the builder's default layout, and FLAG_ONGOING_EVENT
        // keeps the user from dismissing the notification.
        notify.contentView = remoteViews;
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManager manager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting and startForeground share id 2010, so they address the same notification.
        // startForeground needs XlPlayerService.instance to be non-null; applyCover checks this,
        // but direct callers must ensure it.
        manager.notify(Integer.parseInt("2010"), notify);
        XlPlayerService.instance.startForeground(Integer.parseInt("2010"), notify);
    }

    public void setNoticeContent() {
        // A fresh RemoteViews is created on every call. The final copy lets each cover callback
        // tell whether the views it was requested for are still current.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notice_play_bar);
        final RemoteViews views = remoteViews;
        // White text for dark notification themes, black otherwise.
        remoteViews.setInt(R.id.tv_song_name, "setTextColor", NotificationUtils
                .isDarkNotificationTheme(context) ? Color.WHITE:Color.BLACK);
        remoteViews.setInt(R.id.tv_album_name, "setTextColor", NotificationUtils
                .isDarkNotificationTheme(context) ? Color.WHITE:Color.BLACK);
        // For an entity in column "-1" the cover comes from the first logo only. Prev is GONE and
        // next is INVISIBLE, so prev collapses while next keeps its space.
        if (Constants.curColumnId.equals("-1") && Constants.curEntity != null) {
            remoteViews.setTextViewText(R.id.tv_song_name, Constants.curEntity.getName());
            remoteViews.setTextViewText(R.id.tv_album_name, Constants.curEntity.getBroadcastName());
            if (Constants.curEntity.getLogoList() != null && Constants.curEntity
                    .getLogoList().size() > 0) {
                // The ImageView is never shown. The bitmap reaches the notification only through
                // onSuccess, which writes to the views it was requested for while they are still
                // current, and posts the notification again.
                YPic.with(context)
                        .into(new ImageView(context))
                        .resize(64, 64)
                        .shape(YPic.Shape.NORMAL)
                        .listener(new YPic.listener() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                applyCover(views, bitmap);
                            }

                            @Override
                            public void onError() {

                            }
                        }).load(Constants.curEntity.getLogoList().get(0).getUrl());
            }
            remoteViews.setViewVisibility(R.id.iv_play_prev, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_play_next, View.INVISIBLE);
        } else if (Constants.curSong != null) {
            remoteViews.setTextViewText(R.id.tv_song_name, Constants.curSong.getName());
            // The subtitle is the album's column name when curAlbum belongs to the current column,
            // the artist for "-3", "-5", "-6" and "-7", and blank for "-2". Otherwise it is left
            // as the layout default.
            if (Constants.curAlbum != null && Constants.curColumnId.equals(Constants.curAlbum
                    .getColumnId())) {
                remoteViews.setTextViewText(R.id.tv_album_name, Constants.curAlbum.getColumnName());
            } else if (Constants.curColumnId.equals("-3")) {
                remoteViews.setTextViewText(R.id.tv_album_name, Constants.curSong.getArtist());
            } else if (Constants.curColumnId.equals("-2")) {
                remoteViews.setTextViewText(R.id.tv_album_name, "");
            } else if (Constants.curColumnId.equals("-5")) {
                remoteViews.setTextViewText(R.id.tv_album_name, Constants.curSong.getArtist());
            } else if (Constants.curColumnId.equals("-6")){
                remoteViews.setTextViewText(R.id.tv_album_name, Constants.curSong.getArtist());
            } else if (Constants.curColumnId.equals("-7")){
                remoteViews.setTextViewText(R.id.tv_album_name, Constants.curSong.getArtist());
            }

            YPic.with(context)
                    .into(new ImageView(context))
                    .resize(64, 64)
                    .shape(YPic.Shape.NORMAL)
                    .listener(new YPic.listener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            applyCover(views, bitmap);
                        }

                        @Override
                        public void onError() {

                        }
                    }).load(Constants.curSong.getLogoUrl());

            // Column "-7" hides prev and next the same way as the entity case; all other song
            // columns show both.
            if (Constants.curColumnId.equals("-7")){
                remoteViews.setViewVisibility(R.id.iv_play_prev, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_play_next, View.INVISIBLE);
            }else {
                remoteViews.setViewVisibility(R.id.iv_play_prev, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_play_next, View.VISIBLE);
            }

        }

        if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
            remoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.icon_notice_pause);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.icon_notice_play);
        }

    }

    /**
     * Drops a bitmap whose RemoteViews has since been replaced. For example, if setNoticeContent
     * runs for song B while song A's cover is loading, A's views no longer equal remoteViews, so
     * A's cover never overwrites B's. The notification is reposted only while XlPlayerService
     * exists, because showNotification calls startForeground on it.
     */
    private void applyCover(RemoteViews views, Bitmap bitmap) {
        if (views != remoteViews) {
            return;
        }
        views.setImageViewBitmap(R.id.iv_cover, bitmap);
        if (XlPlayerService.instance != null) {
            showNotification();
        }
    }

}
