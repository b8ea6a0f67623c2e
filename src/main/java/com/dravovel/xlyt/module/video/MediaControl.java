/*
 * A control overlay for a MediaPlayerControl: show() makes it visible, starts a progress loop that
 * ticks every PROGRESS_INTERVAL ms and schedules a hide after SHOW_TIME ms. Every show call
 * restarts that timer, so each tap on play or release of the seek bar keeps the controls up
 * longer. hide() cancels both runnables and tells the listeners. The seek bar works on a 0–1000
 * scale mapped onto the player's duration, and live playback turns the progress part off. All
 * timing runs on a main-looper Handler whose callbacks are dropped on detach.
 */
package com.dravovel.xlyt.module.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravovel.xlyt.R;

import java.util.Locale;

/**
 * Controls over the video: play/pause, progress (replays only), times, a live label and the full
 * screen button. It shows itself for SHOW_TIME ms at a time, unless showing was turned off with
 * setShowHideAble(false).
 */
public class MediaControl extends FrameLayout {

    public enum PlayType {
        LIVE, REPLAY
    }

    public interface ScreenListener {
        void onFullScreenChanged();
    }

    public interface OnShownHideListener {
        void onShown();

        void onHidden();
    }

    public interface HideListener {
        void onhide();
    }

    public interface PlayListener {
        void onResume();

        void onPause();
    }

    /**
     * Milliseconds the controls stay up after the last show call.
     */
    private static final int SHOW_TIME = 3000;
    private static final int PROGRESS_INTERVAL = 1000;

    private ImageView playImg;
    private ImageView fullScreenImg;
    private TextView currentTxt;
    private TextView totalTxt;
    private TextView liveStateTxt;
    private SeekBar seekBar;

    private MediaController.MediaPlayerControl player;
    private ScreenListener screenListener;
    private OnShownHideListener onShownHideListener;
    private HideListener hideListener;
    private PlayListener playListener;
    private PlayType type = PlayType.REPLAY;
    /**
     * Mirrors the view's visibility; the progress loop only reposts itself while this is true.
     */
    private boolean showing = false;
    private boolean showHideAble = true;
    private boolean disableProgress = false;
    /**
     * While the user drags, updateProgress leaves the bar alone so the thumb does not jump back to
     * the playing position.
     */
    private boolean dragging = false;
    /**
     * Bound to the main looper so both runnables touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The loop ends itself once hidden; hide also removes any pending tick.
            if (showing) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public MediaControl(Context context) {
        this(context, null);
    }

    public MediaControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_media_control, this, true);
        playImg = (ImageView) findViewById(R.id.media_play_img);
        fullScreenImg = (ImageView) findViewById(R.id.media_full_screen_img);
        currentTxt = (TextView) findViewById(R.id.media_current_txt);
        totalTxt = (TextView) findViewById(R.id.media_total_txt);
        liveStateTxt = (TextView) findViewById(R.id.media_live_state_txt);
        seekBar = (SeekBar) findViewById(R.id.media_seek_bar);
        // Progress is in thousandths of the duration, e.g. 250 on a 90000 ms video means 22500 ms.
        seekBar.setMax(1000);
        playImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first, then calls show so the hide timer restarts from this tap.
                togglePlay();
                show();
            }
        });
        fullScreenImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenListener != null) {
                    screenListener.onFullScreenChanged();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // The long cast keeps duration times progress from overflowing an int, e.g.
                    // 3600000 ms times 1000 is 3.6 billion.
                    long position = (long) player.getDuration() * progress / 1000;
                    // While dragging only the time label follows the thumb; the actual seek waits
                    // for release.
                    currentTxt.setText(formatTime(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Keeps the controls up while the finger is down; the progress loop still runs but
                // updateProgress skips while dragging.
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                if (player != null) {
                    // Seeks once on release using the same thousandths mapping, then show restarts
                    // the hide timer.
                    player.seekTo((int) ((long) player.getDuration() * bar.getProgress() / 1000));
                }
                show();
            }
        });
        // Starts hidden, matching showing being false.
        setVisibility(GONE);
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        // Refreshes the icon so it matches the new player's state right away.
        updatePlayIcon();
    }

    /**
     * Shows the controls for SHOW_TIME ms. Does nothing while showing is turned off.
     */
    public void show() {
        // While showing is turned off this returns at once; hide still works.
        if (!showHideAble) {
            return;
        }
        // Drops the pending hide so the SHOW_TIME countdown starts again from now.
        handler.removeCallbacks(hideRunnable);
        // onShown fires only when the controls go from hidden to shown, not on repeated calls.
        if (!showing) {
            showing = true;
            setVisibility(VISIBLE);
            if (onShownHideListener != null) {
                onShownHideListener.onShown();
            }
        }
        updatePlayIcon();
        // Removing before posting keeps a single progress loop however often show is called.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        handler.postDelayed(hideRunnable, SHOW_TIME);
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
        // onHidden and onhide fire only when the controls were actually showing.
        if (showing) {
            showing = false;
            setVisibility(GONE);
            if (onShownHideListener != null) {
                onShownHideListener.onHidden();
            }
            if (hideListener != null) {
                hideListener.onhide();
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * false keeps the controls hidden (a live show that has not started).
     */
    public void setShowHideAble(boolean showHideAble) {
        // Turning it off does not hide controls that are already up; only later show calls are
        // blocked.
        this.showHideAble = showHideAble;
    }

    public void setLiveStateLable(String label) {
        liveStateTxt.setText(label);
        // A null or empty label hides the live label entirely.
        liveStateTxt.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * true hides the progress bar and times; live streams cannot be sought.
     */
    public void setDisableProgress(boolean disableProgress) {
        this.disableProgress = disableProgress;
        int visibility = disableProgress ? GONE : VISIBLE;
        seekBar.setVisibility(visibility);
        currentTxt.setVisibility(visibility);
        totalTxt.setVisibility(visibility);
    }

    public void setType(PlayType type) {
        this.type = type;
        // LIVE forces progress off; setting REPLAY later does not turn it back on, which takes
        // setDisableProgress(false).
        if (type == PlayType.LIVE) {
            setDisableProgress(true);
        }
    }

    public void setScreenListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    public void setOnShownHideListener(OnShownHideListener onShownHideListener) {
        this.onShownHideListener = onShownHideListener;
    }

    public void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    public void setListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        // Pauses or starts depending on the player's current state, telling the listener which one
        // happened.
        if (player.isPlaying()) {
            player.pause();
            if (playListener != null) {
                playListener.onPause();
            }
        } else {
            player.start();
            if (playListener != null) {
                playListener.onResume();
            }
        }
        updatePlayIcon();
    }

    private void updatePlayIcon() {
        boolean playing = player != null && player.isPlaying();
        playImg.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateProgress() {
        updatePlayIcon();
        // The icon is refreshed before this check, so it stays current even when progress is
        // skipped.
        if (player == null || dragging || disableProgress || type == PlayType.LIVE) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // A duration of 0 or less leaves the bar as it is and avoids dividing by zero; e.g. 45000
        // of 180000 ms gives 250.
        if (duration > 0) {
            seekBar.setProgress((int) ((long) position * 1000 / duration));
        }
        currentTxt.setText(formatTime(position));
        totalTxt.setText(formatTime(duration));
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    static String formatTime(long ms) {
        // Negative input counts as 0; e.g. 3725000 ms gives "1:02:05" and 65000 ms gives "01:05".
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending runnables are dropped so nothing runs against a detached view or keeps it
        // referenced through the handler.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
        super.onDetachedFromWindow();
    }
}
