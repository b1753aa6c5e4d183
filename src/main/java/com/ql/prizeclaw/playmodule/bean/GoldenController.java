/*
 * Holds the state of the golden egg sequence: start time, playing and finished flags, an interval,
 * an egg count, an Rx subscription, the result, and three frame animations loaded from resources.
 * Callers load each animation from an Activity, start and stop it, and release the subscription
 * through dispose. The two stage counts are public constants that other code can read.
 */
package com.ql.prizeclaw.playmodule.bean;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.ql.prizeclaw.mvp.model.entiy.PushGlodenEggResult;

import io.reactivex.disposables.Disposable;

public class GoldenController {

    public static final int FIRST_STAGE_COUNT = 20;

    public static final int SECOND_STAGE_COUNT = 15;

    private long startTime;

    private boolean finished;

    private boolean playing;

    /**
     * Defaults to one second until a caller sets another interval.
     */
    private long intervalMillis = 1000L;

    private int eggCount;

    private Disposable subscription;

    private PushGlodenEggResult result;

    private AnimationDrawable firstAnimation;
    private AnimationDrawable secondAnimation;
    private AnimationDrawable thirdAnimation;

    public GoldenController() {
    }

    public AnimationDrawable getFirstAnimation() {
        return firstAnimation;
    }

    public AnimationDrawable getThirdAnimation() {
        return thirdAnimation;
    }

    public AnimationDrawable getSecondAnimation() {
        return secondAnimation;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getEggCount() {
        return eggCount;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public PushGlodenEggResult getResult() {
        return result;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The animation is stopped and released only while it is running. An animation that was loaded
     * but never started, or has already ended, stays referenced until it is reloaded. The same
     * rule holds for the second and third animations.
     */
    public void stopFirstAnimation(){
        if(firstAnimation != null){
            if(firstAnimation.isRunning()){
                firstAnimation.stop();
                firstAnimation = null;
            }
        }
    }

    public void stopThirdAnimation(){
        if(thirdAnimation != null){
            if(thirdAnimation.isRunning()){
                thirdAnimation.stop();
                thirdAnimation = null;
            }
        }
    }

    /**
     * The reference is cleared only when the subscription was still live. One that is already
     * disposed stays referenced, but calling this again on it does nothing.
     */
    public void disposeSubscription(){
        if(subscription != null){
            if(!subscription.isDisposed())
            {
                subscription.dispose();
                subscription = null;
            }
        }
    }

    public void stopSecondAnimation(){
        if(secondAnimation != null){
            if(secondAnimation.isRunning()){
                secondAnimation.stop();
                secondAnimation = null;
            }
        }
    }

    /**
     * The drawable resource must be an animation-list, or the cast throws ClassCastException.
     * Loading again replaces the field without stopping the previous animation, so stop it first.
     */
    public void loadFirstAnimation(Activity activity, int drawRes){
        this.firstAnimation = (AnimationDrawable) activity.getResources().getDrawable(drawRes);
    }

    public void loadThirdAnimation(Activity activity,int drawRes){
        this.thirdAnimation = (AnimationDrawable) activity.getResources().getDrawable(drawRes);
    }

    public void loadSecondAnimation(Activity activity, int drawRes){
        this.secondAnimation = (AnimationDrawable) activity.getResources().getDrawable(drawRes);
    }

    public void setEggCount(int eggCount) {
        this.eggCount = eggCount;
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setResult(PushGlodenEggResult result) {
        this.result = result;
    }

    public void setSubscription(Disposable subscription) {
        this.subscription = subscription;
    }
}
