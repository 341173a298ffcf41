/*
 * Tracks activities from creation to destruction in creation order, and remembers the most
 * recently resumed one, once registered as lifecycle callbacks. Started, paused, stopped and
 * save-state events are not used. finishActivity closes one activity of an exact class, and
 * exitApp finishes all of them and ends the process.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.keyboard.SavedKeyboardHeight;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private final ArrayList<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private static ActivityStack instance;

    private void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Keeps each activity in the list at most once, even if created is reported twice.
        if (activities.contains(activity)) {
            return;
        }
        activities.add(activity);
    }

    /**
     * 获取单例
     *
     * @return ActivityStack的static实例
     */
    public static ActivityStack getInstance() {
        // Created on first call and reused afterwards.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭第一个属于指定类且未在关闭中的activity
     *
     * @param clazz 指定的Activity
     */
    public void finishActivity(Class clazz) {
        // Class is compared with ==, so subclasses of clazz do not match; the loop breaks right
        // after removing, which keeps the for-each iterator from touching the changed list.
        for (Activity activity : activities) {
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                activity.finish();
                activities.remove(activity);

                break;
            }
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // finish() does not destroy synchronously, so onActivityDestroyed does not change the list
        // during this loop; System.exit(0) then ends the process.
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * 获取Activity的栈
     *
     * @return Activity的栈
     */
    public List<Activity> getActivities() {
        // Returns the live list itself, so callers' changes alter what is tracked.
        return activities;
    }



    /**
     * 获取当前resume的activity
     *
     * @return 当前resume的activity
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        removeActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        // Runs on every resume, after currentActivity is updated.
        SavedKeyboardHeight.initKeyboardHeight();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }
}
