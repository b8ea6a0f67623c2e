/*
 * A TextureView fills the frame, and the player draws into a Surface made from its texture.
 * Whichever of the two, surface or player, appears second attaches them. Two states are kept:
 * currentState is what the player is doing, and targetState is what the caller last asked for. The
 * prepared callback reconciles them by running a pending seek and a pending start. Inner listeners
 * update the states first and then forward each event to the listener set through the matching
 * setter.
 */
package com.dravovel.xlyt.module.ijk.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.dravovel.xlyt.module.video.MediaControl;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view over an ijkplayer IjkMediaPlayer drawing on a TextureView, which, unlike a
 * SurfaceView, turns with setPlayerRotation. setVideoPath opens the
 * address and prepares it; start before the player is prepared is remembered and done once it
 * is. The player's events go to the listeners set here.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    /**
     * The states are only ever compared for equality, so the values just need to be distinct.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private TextureView textureView;
    private Surface surface;
    private IjkMediaPlayer mediaPlayer;
    private String path;
    /**
     * Moved by the player's callbacks and by start, pause and release.
     */
    private int currentState = STATE_IDLE;
    /**
     * Holds the caller's last request, so a start made while preparing is carried out in
     * onPrepared.
     */
    private int targetState = STATE_IDLE;
    /**
     * Pending seek in milliseconds; 0 means none pending, so seekTo(0) before preparation leaves
     * nothing to do.
     */
    private long seekWhenPrepared = 0;
    private MediaControl mediaController;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(textureView, lp);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The player may not exist yet; in that case openVideo attaches this surface when
                // it creates one.
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    // The player is detached before the surface is released so it no longer draws
                    // into it; returning true lets the TextureView release its SurfaceTexture.
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /**
     * Opens the address; an empty one only releases the current player.
     */
    public void setVideoPath(String path) {
        this.path = path;
        // A new address starts from the beginning unless seekTo is called after this.
        seekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        // Only one player exists at a time, and release resets currentState to IDLE. targetState
        // is kept, so if start was called for the previous address, the new one starts once it is
        // prepared.
        release();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            mediaPlayer = new IjkMediaPlayer();
            // The inner listeners are installed before preparation so that no state change is
            // missed.
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setDataSource(path);
            // With no texture yet, the surface is attached later in onSurfaceTextureAvailable.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            // Both states become ERROR, and the outer error listener hears of the failure through
            // errorListener, exactly as it would for an error reported by the player.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // PREPARED is set before the outer listener runs, so getDuration and isPlaying called
            // inside it already see a playback state.
            currentState = STATE_PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // seekTo now takes its immediate branch. For example, a seekTo(30000) made while
            // preparing seeks to 30000 here and clears the pending value.
            if (seekWhenPrepared != 0) {
                seekTo((int) seekWhenPrepared);
            }
            // Plays only if start was requested before preparation finished.
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            currentState = STATE_COMPLETED;
            // The target also becomes COMPLETED, so an earlier play request no longer stands.
            targetState = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Returns false when no outer listener is set.
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Errors reported by the player also leave both states at ERROR until setVideoPath
            // opens a new player.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    /**
     * Playback states are PREPARED, PLAYING, PAUSED and COMPLETED; these are the states where the
     * player accepts start, pause and seeks.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even when the player is not ready, so a start made while preparing is honoured
        // once preparation is done.
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pausing a player that is prepared but not playing changes only targetState.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Stops and releases the player; setVideoPath opens it again.
     */
    public void stopPlayback() {
        release();
        // With the target at IDLE, nothing pending starts if a player is opened later without
        // start.
        targetState = STATE_IDLE;
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // stop can throw in some player states; the error is printed so that release still
                // runs.
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    @Override
    public int getDuration() {
        // -1 until prepared; getCurrentPosition reports 0 in the same case.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Seeks now when prepared, else once the player is prepared.
     */
    @Override
    public void seekTo(int msec) {
        // While preparing, or with no player, the position is stored and applied in onPrepared.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        // All three seek and pause capabilities are fixed to true, whatever the stream.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Turns the picture by 0, 90, 180 or 270 degrees (landscape streams shown upright).
     */
    public void setPlayerRotation(int degree) {
        // The new layout pass lets onMeasure size the texture for the new angle.
        textureView.setRotation(degree);
        requestLayout();
    }

    /**
     * A picture turned on its side is laid out with width and height swapped, so that once
     * turned it fills this view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a view measured 1080 by 608 at 90 degrees, the texture is measured 608 wide and 1080
        // high; turned about its centre, it then covers 1080 by 608. At 0 or 180 degrees the
        // frame's own measure stands.
        if (textureView.getRotation() % 180 != 0) {
            textureView.measure(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY));
        }
    }

    public void setMediaController(MediaControl controller) {
        mediaController = controller;
        if (mediaController != null) {
            // The controller gets this view as the player it drives through the MediaPlayerControl
            // methods.
            mediaController.setMediaPlayer(this);
        }
    }

    /**
     * The setters only store the listener; the player keeps calling the inner listeners, so a
     * replacement takes effect at the next event.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }
}
