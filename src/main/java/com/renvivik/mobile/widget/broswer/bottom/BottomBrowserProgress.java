/*
 * A progress bar that fakes page-load progress. startProgress resets it and schedules run on the
 * main looper every 10 ms. Each run adds 2 and stops once the value reaches 95, so 48 ticks take
 * it from 0 to 96. Real progress reported through setRealProgress never moves the bar. It only
 * decides when the bar hides: once the fake run has ended and the real value is at least 95.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class BottomBrowserProgress extends ProgressBar implements Runnable,LifecycleObserver{
    private int progress;
    private boolean running=false;
    /**
     * This threshold serves two rules: the fake animation stops here, and real progress must reach
     * it before the bar hides.
     */
    private int progressCap=95;
    private int realProgress=0;
    private Handler handler;


    public BottomBrowserProgress(Context context){
        this(context,null);
    }

    public BottomBrowserProgress(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomBrowserProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler=new Handler(Looper.getMainLooper());
    }

    public void startProgress(){
        progress=0;
        realProgress=0;
        running=true;
        // Any pending tick from an earlier load is cleared first, so two ticking loops never run
        // at once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this,10);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner){
        // Pending ticks are dropped so that run is not called after the owner is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    // advances the simulated progress every 10 ms until it reaches the cap
    @Override
    public void run() {
        progress+=2;
        setProgress(progress);
        // Only one tick is ever pending. This clears any stray tick before the next one is
        // scheduled.
        handler.removeCallbacksAndMessages(null);
        if(progress<progressCap){
            setVisibility(VISIBLE);
            handler.postDelayed(this,10);
        }else{
            running=false;
            // If the real load finished while the fake one was still running, the bar hides here.
            if(realProgress>=progressCap){
                setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * While the fake run is still going, hiding is left to run's final tick, which checks the
     * stored value.
     */
    public void setRealProgress(int realProgress){
        this.realProgress=realProgress;
        if(!running && realProgress>=progressCap){
            setVisibility(INVISIBLE);
        }
    }
}
