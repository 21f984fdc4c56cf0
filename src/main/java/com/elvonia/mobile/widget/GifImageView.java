/*
 * Plays a Movie decoded from a GIF resource inside an ImageView, scaled to fit the measured bounds
 * and centred. onMeasure picks the scale and onLayout the centring offsets. onDraw either draws
 * the current frame while paused, or advances the frame time, draws and posts the next redraw,
 * which keeps a redraw loop alive only while the view counts as visible. Playback covers one
 * cycle: once the elapsed time passes the duration, the view pauses on the last frame and calls
 * the loop listener, and restart or resume begins a new cycle.
 */
package com.elvonia.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.ellatra.mobile.taocz.R;

public class GifImageView extends ImageView
{
    public static interface OnMovieLoopListener
    {
        public void onMovieLoop();
    }
    /**
     * Cycle length in ms used when the movie reports a duration of zero.
     */
    private static final int defaultDuration = 1000;
    private Movie movie;
    private int movieResId;
    private int movieTime = 0;
    private float scale;
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Uptime at which the current cycle started; zero means the next frame update starts a new
     * cycle.
     */
    private long movieStartTime;

    private float offsetX;
    private float offsetY;

    private volatile boolean paused = false;
    private boolean visible = true;
    public OnMovieLoopListener loopListener;

    public GifImageView(Context context)
    {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Movie frames are drawn on a software layer on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifImageView,
                defStyle, R.style.Widget_GifImageView);
        // Index 0 is the movie resource and index 1 the initial paused flag; -1 marks no resource,
        // and then no movie is decoded.
        movieResId = a.getResourceId(0, -1);
        paused = a.getBoolean(1, false);
        a.recycle();

        if (movieResId != -1)
            movie = decodeMovie(movieResId);
    }

    private Movie decodeMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    public void setCallBack(OnMovieLoopListener listener)
    {
        this.loopListener = listener;
    }

    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        movie = decodeMovie(this.movieResId);
        requestLayout();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused){
            // Shifting the start back by movieTime resumes from the current frame: with movieTime
            // 400 and uptime 10000, the start becomes 9600.
            movieStartTime = android.os.SystemClock.uptimeMillis()-movieTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return this.paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            float scaleW = 1;
            float scaleH = 1;
            if (MeasureSpec.getMode(widthMeasureSpec)!=MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                scaleW = (float) movieWidth / (float) maximumWidth;
            }
            if (MeasureSpec.getMode(heightMeasureSpec)!=MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                scaleH = (float) movieHeight / (float) maximumHeight;
            }
            // The larger ratio wins, so the movie fits both limits and keeps its aspect. A 200x100
            // movie with 100x100 limits gives ratios 2 and 1, scale 0.5, and measures 100x50.
            // Smaller movies are scaled up the same way, and an unspecified dimension contributes
            // ratio 1.
            scale = 1f/ Math.max(scaleW, scaleH);

            scaledWidth = (int)(movieWidth*scale);
            scaledHeight = (int)(movieHeight*scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centres the scaled movie when the view is laid out larger than its measured size.
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;

        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {

            if (!paused) {
                updateFrameTime();
                drawFrame(canvas);
                // Only this call keeps playback going; each frame posts the next redraw.
                scheduleRedraw();
            } else {
               drawFrame(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
    private void scheduleRedraw(){
        // While not visible nothing is posted, so the loop stops until a visibility callback calls
        // this again.
        if (visible) {
        	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
        	    postInvalidateOnAnimation();
        	} else {
        	    invalidate();
        	}
        }

    }

    private void updateFrameTime() {
    	long now = android.os.SystemClock.uptimeMillis();
		int dur = movie.duration();
		if (dur == 0)
			dur = defaultDuration;
    	// The start is set on the first call, so delt passes dur after one cycle (1000 ms for a
    	// 1000 ms clip).
    	if (movieStartTime==0) {//first time
    		movieStartTime = now;
    	}
        // With dur 1000 and 1016 ms elapsed, movieTime briefly becomes 16, then the view pauses on
        // frame 999 and the listener runs.
        movieTime = (int)((now-movieStartTime) % dur);
        long delt = now-movieStartTime;
        if (delt > dur) {
        	setPaused(true);
        	movieTime = dur-1;
        	if(loopListener != null)
        	{
        		loopListener.onMovieLoop();
        	}
        }
    }
    
    /**
     * Starts a new cycle on the first frame but leaves the view paused; updateFrameTime reads the
     * movie's duration, so a movie must be set first.
     */
    public void restart() {
    	movieStartTime = 0;
    	updateFrameTime();
        setPaused(true);
    }
    
    /**
     * Starts a new cycle and plays it; because movieTime is 0, setPaused(false) sets the start to
     * now.
     */
    public void resume() {
    	movieStartTime = 0;
    	updateFrameTime();
        setPaused(false);
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(movieTime);

        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        // Offsets are divided by the scale because the canvas is scaled: an offset of 10 px at
        // scale 0.5 is drawn at 20 movie units.
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX/scale, offsetY/scale);
        canvas.restore();
    }

    /* Check this to stop rendering gifs when not visible */

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        // Each visibility callback updates the flag and calls scheduleRedraw, which restarts the
        // loop when the view becomes visible.
        super.onScreenStateChanged(screenState);
        visible = screenState==SCREEN_STATE_ON;
        scheduleRedraw();
    }
    
    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility==VISIBLE;
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility==VISIBLE;
        scheduleRedraw();
    }

}
