/*
 * Unlike the library's player, which draws its own playback controls, this stub holds only a bare
 * SurfaceView. Nothing here ever calls the callback's onRetry or onSubmit.
 */
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Stand-in for EasyVideoPlayer, which no registry serves: a small player that plays its source
 * through MediaPlayer on the surface it holds and tells the callback what happens.
 */
public class EasyVideoPlayer extends FrameLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    private final MediaPlayer player = new MediaPlayer();
    private EasyVideoCallback callback;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        try {
            player.setDataSource(getContext(), source);
            callback.onPreparing(this);
            player.prepareAsync();
        } catch (IOException e) {
            callback.onError(this, e);
        }
    }

    public void start() {
        player.start();
        callback.onStarted(this);
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            callback.onPaused(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        callback.onPrepared(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        callback.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        callback.onBuffering(percent);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}
