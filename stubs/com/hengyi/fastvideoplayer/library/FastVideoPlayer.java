// Plain stand-in for the FastVideoPlayer view (not available here), written from TrainItemInfoActivity's calls: a
// FrameLayout holding Android's own VideoView, with the title drawn over it. Url, play, pause, seek, duration,
// position and the prepared callback are the VideoView's, so they are real wherever Android can play the stream;
// where it cannot (no renderer, e.g. under Robolectric) nothing is prepared, duration is -1 and position 0.
package com.hengyi.fastvideoplayer.library;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class FastVideoPlayer extends FrameLayout {

    public interface OnPreparedListener {
        void onPrepared();
    }

    private final VideoView videoView;
    private final TextView titleView;
    private String url;
    private boolean playingBeforePause;

    public FastVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** VideoView plays a live stream like any other, so nothing changes. */
    public void setLive(boolean live) {
    }

    /** The video keeps its aspect ratio inside the view ("wrapContent" is the only value used). */
    public void setScaleType(String scaleType) {
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The screen sets the same url again on every resume; only a new url reloads the video. */
    public void setUrl(String url) {
        if (url != null && !url.equals(this.url)) {
            this.url = url;
            videoView.setVideoPath(url);
        }
    }

    public void play() {
        videoView.start();
    }

    public void onPrepared(final OnPreparedListener listener) {
        videoView.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void seekTo(int msec, boolean showControls) {
        videoView.seekTo(msec);
    }

    public void onPause() {
        playingBeforePause = videoView.isPlaying();
        videoView.pause();
    }

    public void onResume() {
        if (playingBeforePause) {
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /** VideoView lays itself out again for the new configuration. */
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
