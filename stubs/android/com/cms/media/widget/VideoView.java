package com.cms.media.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cms.media.player.IMediaPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the video player SDK's VideoView, which can't be had here: only the members that
 * MyPlayer and MyLivePlayerActivity call. It decodes no picture: it reads the stream's playlist
 * (an HLS text) over HTTP on a worker thread, reports prepared (or an error when the stream can't
 * be read), and then keeps the play position by the clock: start, pause and seek move it, and a
 * stream whose playlist ends (a recording) completes after the length its entries add up to.
 */
public class VideoView extends View implements IMediaPlayer {
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View bufferingIndicator;
    private boolean bufferOn;
    private int delayMS;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    /** counts the streams opened, so that the answer of a stream stopped meanwhile is dropped */
    private int opened;
    private boolean prepared, playing, looping;
    /** the stream's length in ms, -1 for a live stream (its playlist has no end) */
    private long duration = -1;
    private long position, playingSince;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                seekTo(0);
                return;
            }
            position = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(VideoView.this);
            }
        }
    };

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the stream at url and plays it as soon as it is prepared. */
    public void playVideo(final String url, boolean looping) {
        final int stream = ++opened;
        final int delay = delayMS;
        this.looping = looping;
        prepared = false;
        playing = true;
        position = 0;
        duration = -1;
        handler.removeCallbacks(completion);
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        if (bufferOn) {
            info(MEDIA_INFO_BUFFERING_START);
        }
        new Thread() {
            @Override
            public void run() {
                long length;
                int error;
                try {
                    length = readPlaylist(url);
                    error = 0;
                } catch (HttpError e) {
                    length = -1;
                    error = e.status;
                } catch (IOException | RuntimeException e) {
                    length = -1;
                    error = MEDIA_ERROR_IO;
                }
                final long streamLength = length;
                final int streamError = error;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stream == opened) {
                            opened(streamLength, streamError);
                        }
                    }
                }, delay);
            }
        }.start();
    }

    private void opened(long length, int error) {
        if (error != 0) {
            playing = false;
            if (onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, error);
            }
            return;
        }
        prepared = true;
        duration = length;
        playingSince = SystemClock.uptimeMillis();
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (bufferOn) {
            info(MEDIA_INFO_BUFFERING_END);
        }
        info(MEDIA_INFO_VIDEO_RENDERING_START);
        scheduleCompletion();
    }

    /** Reads an HLS playlist; answers its length in ms (the #EXTINF entries), or -1 when it has no end. */
    private static long readPlaylist(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new HttpError(connection.getResponseCode());
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            double seconds = 0;
            boolean ended = false;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                }
            }
            return ended ? (long) (seconds * 1000) : -1;
        } finally {
            connection.disconnect();
        }
    }

    private static class HttpError extends IOException {
        final int status;

        HttpError(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    private void info(int what) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, what, 0);
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (prepared && playing && duration >= 0) {
            handler.postDelayed(completion, Math.max(0, duration - getCurrentPosition()));
        }
    }

    public boolean isPlaying() {
        return prepared && playing;
    }

    public void start() {
        if (!playing) {
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void seekTo(long ms) {
        position = duration >= 0 ? Math.min(ms, duration) : ms;
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public long getCurrentPosition() {
        return isPlaying() ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    /** Stops the stream; release also forgets where it was. */
    public void stopPlayback(boolean release) {
        opened++;
        prepared = false;
        playing = false;
        handler.removeCallbacks(completion);
        if (release) {
            position = 0;
            duration = -1;
        }
    }

    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void bufferON(boolean on) {
        bufferOn = on;
    }

    public void setDelayMS(int delayMS) {
        this.delayMS = delayMS;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** A playlist is read whole, so no buffering progress is reported. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** No picture is decoded, so no size is reported. */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
