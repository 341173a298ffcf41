/*
 * Batches icon animations on one shared AnimatorSet and defers their layout changes until the
 * animation has played. Callers chain obtain(), then addItemAnimation, removeAnimated,
 * moveAnimated or shiftIcons, then start(callback). All state is static, so obtain() hands back
 * one shared instance and each batch replaces the last. Queued layout actions run 300 ms after
 * start() or on the next obtain(), whichever comes first, and the callback fires 400 ms after
 * start() or on that obtain().
 */
package app.anim.icon;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.widget.broswer.home.touch.TouchCallback;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import java.util.ArrayList;
import java.util.List;

import app.home.HomeFragment;
import app.home.HomeFragmentView;
import app.image.Logger2;
import iconview.IconItemView2;

public class IconAnimationManager {
    private static IconAnimationManager instance;
    public final static long ANIMATION_DURATION = 200L;
    private static AnimatorSet animatorSet;
    private static AnimatorSet.Builder animatorBuilder;
    private static Handler handler = new Handler(Looper.getMainLooper());

    // 存储所有需要延时执行的任务
    private static List<DelayedTask> pendingTasks = new ArrayList<>();
    // Actions of the batch being built, and those of the started batch that have not run yet
    private static List<Runnable> pendingActions = new ArrayList<>();
    /**
     * An action runs at most once: its DelayedTask removes it from here before running it, and
     * obtain() empties this list before running the rest.
     */
    private static List<Runnable> startedActions = new ArrayList<>();
    /**
     * Nulled before each invocation, so the timer and obtain() never both call it.
     */
    private static TouchCallback startedCallback;

    // 获取 IconAnimationManager 实例的静态方法
    public static IconAnimationManager obtain() {
        if (instance == null) {
            instance = new IconAnimationManager();
        }
        // 确保所有状态都被重置
        if (animatorSet != null) {
            // A started set is ended so its views jump to their final values; a set never started
            // is only cancelled.
            if (animatorSet.isStarted()) {
                animatorSet.end();
            } else {
                animatorSet.cancel();
            }
        }
        // This also removes a completion callback still pending from the last start(); that
        // callback is invoked below instead.
        handler.removeCallbacksAndMessages(null);
        // Each DelayedTask posts through its own Handler, so each one must be cleared on its own
        // to stop the last batch's deferred actions.
        for (DelayedTask task : pendingTasks) {
            task.handler.removeCallbacksAndMessages(null);
        }
        // start() leaves the tasks listed so this loop can reach them; only here is the list
        // emptied.
        pendingTasks.clear();
        // Actions queued but never started are dropped without running, so a view passed to
        // removeAnimated then stays attached.
        pendingActions.clear();
        // Cleared before running, so each unfinished action runs once here, in the order it was
        // queued.
        List<Runnable> unfinished = new ArrayList<>(startedActions);
        startedActions.clear();
        for (Runnable action : unfinished) {
            action.run();
        }
        TouchCallback unfinishedCallback = startedCallback;
        startedCallback = null;
        // Runs after the actions, so the callback sees the final margins and removals.
        invokeCallback(unfinishedCallback);

        // 创建新的动画集合
        animatorSet = ViewAnimHelper.createSet(ANIMATION_DURATION);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorBuilder = ViewAnimHelper.playProgress(animatorSet);
        return instance;
    }

    // Queues an action to run once after start(), or when the next obtain() ends the batch
    private static void queue(Runnable action) {
        pendingActions.add(action);
        // The remove() guard makes whichever comes first, this task or obtain(), run the action
        // and the other skip it; it also keeps a task posted by two start() calls from running
        // twice.
        pendingTasks.add(new DelayedTask(() -> {
            if (startedActions.remove(action)) {
                action.run();
            }
        }));
    }

    // 移除视图的静态方法
    private static void removeFromParent(View view) {
        // The parent must be an IconLayout or null; a detached view is skipped.
        IconLayout parentView = (IconLayout) view.getParent();
        if (parentView != null) {
            parentView.removeView(view);
        }
    }

    // 触发回调的静态方法
    private static void invokeCallback(TouchCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    // 记录页面计数的静态方法
    private static void logPageCounts() {
        for (HomeFragment fragment : MenuPageHelper.getInstance().getHomeFragments()) {
            for (IconLayout iconLayout : fragment.getIndexView().viewPager.getViewList()) {
                Logger2.log("当前位置：" + iconLayout.getPage() + "====最后总数" + iconLayout.getChildCount());
            }
        }
    }

    // 设置视图边距的静态方法
    private static void setMargins(View view, int marginLeft, int marginTop) {
        // Needs FrameLayout.LayoutParams; setLayoutParams is called so the new margins get laid
        // out.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        view.setLayoutParams(layoutParams);
    }

    // 添加视图的动画
    public IconAnimationManager addItemAnimation(HomeFragmentView homeFragmentView,
                                                 IconItemBaseView iconItemView) {
        if (iconItemView != null && animatorSet != null
                && animatorBuilder != null) {
            // Zeroed now, before start(), so the icon stays hidden until this batch's fade-in
            // plays.
            iconItemView.setScaleX(0);
            iconItemView.setScaleY(0);
            iconItemView.setAlpha(0);
            ViewAnimHelper.fadeIn(animatorBuilder, iconItemView);
            // 目录记录的图标与新加入的图标是同一条记录，且新图标位于当前页面时，让目录改用这个新视图
            if (homeFragmentView != null
                    && iconItemView.getParent() != null
                    && iconItemView.getRecord() != null
                    && !(iconItemView instanceof IconItemView2) &&
                    homeFragmentView.getIndexView().dirView.getDirHelper().getCurrentInfo() != null
                    && homeFragmentView.getIndexView().dirView.getDirHelper().getCurrentInfo().getRecord().id.equals(iconItemView.getRecord().id)
                    && homeFragmentView.getIndexView().dirView.getDirHelper().getCurrentInfo().getRecord()._mid.equals(iconItemView.getRecord()._mid)
                    && homeFragmentView.getIndexView().viewPager == iconItemView.getParent().getParent()) {
                homeFragmentView.getIndexView().dirView.getDirHelper().bindItem(iconItemView);
            }
        }
        return this;
    }



    // 移除视图动画
    public IconAnimationManager removeAnimated(View iconItemView) {
        if (iconItemView != null && animatorSet != null && animatorBuilder != null) {
            // The view stays attached while it fades; the queued action detaches it afterwards.
            ViewAnimHelper.fadeOut(animatorBuilder, iconItemView);
            queue(() -> removeFromParent(iconItemView));
        }
        return this;
    }

    // 执行所有动画
    public void start(TouchCallback callback) {
        // Needs a prior obtain(), since animatorSet is used without a null check.
        animatorSet.start();
        startedActions.addAll(pendingActions);
        pendingActions.clear();
        startedCallback = callback;

        // 执行所有延时任务
        for (DelayedTask task : pendingTasks) {
            // Each task fires at 300 ms, 100 ms after the 200 ms animation ends.
            task.schedule();
        }

        // 回调执行
        handler.postDelayed(() -> {
            startedCallback = null;
            invokeCallback(callback);
        }, ANIMATION_DURATION * 2);

        // 动画结束后记录各页面的图标数量
        handler.postDelayed(() -> logPageCounts(), 2000L);

    }

    //添加移动动画
    public IconAnimationManager moveAnimated(View iconItemView, int marginLeft, int marginTop) {
        if (iconItemView != null && animatorSet != null && animatorBuilder != null) {
            // The queued setMargins keeps the target margins once the animation is over.
            ViewAnimHelper.animateMarginLeft(animatorBuilder, marginLeft, iconItemView);
            ViewAnimHelper.animateMarginTop(animatorBuilder, marginTop, iconItemView);
            queue(() -> setMargins(iconItemView, marginLeft, marginTop));
        }
        return this;
    }

    // 将 newPosition 与 oldPosition 之间的图标依次平移到相邻图标的位置
    public IconAnimationManager shiftIcons(ViewGroup scrollContent, int selectPosition, int newPosition, int oldPosition) {
        // 先确定平移的移动方式，是从左往右移动还是从右往左移动。向前移动还是向后移动
        int minPosition = Math.min(oldPosition, newPosition);
        int maxPosition = Math.max(oldPosition, newPosition);
        // selectPosition must be a child index; one at or past the child count changes nothing.
        if (selectPosition >= scrollContent.getChildCount()) {
            return this;
        }
        int startLeftMargin = ((FrameLayout.LayoutParams) scrollContent.getChildAt(selectPosition).getLayoutParams()).leftMargin;
        int startTopMargin = ((FrameLayout.LayoutParams) scrollContent.getChildAt(selectPosition).getLayoutParams()).topMargin;
        //是否是向后移动
        boolean isBackward = selectPosition > minPosition;
        // With each child's position equal to its index: selectPosition 5, oldPosition 5,
        // newPosition 2 gives isBackward true and i = 5,4,3,2; child 5 moves onto its own margins,
        // then children 4, 3, 2 take the slots and positions of 5, 4, 3. With selectPosition 2,
        // positions 2 and 5, i runs 2 to 5 and children 3, 4, 5 shift one slot lower.
        for (int i = isBackward ? maxPosition : minPosition;
             isBackward ? i >= minPosition : i <= maxPosition;
             i = isBackward ? i - 1 : i + 1) {
            // Indexes outside the children are skipped, so either position may lie out of range.
            if (i < 0 || i >= scrollContent.getChildCount()) {
                continue;
            }
            IconItemBaseView childIcon = ((IconItemBaseView) scrollContent.getChildAt(i));
            int compareMinPosition = childIcon.position;
            childIcon.setPosition(selectPosition);

            // Read before start() runs anything, so these are still this icon's current slot,
            // which the next icon moves into.
            int marginLeft = ((FrameLayout.LayoutParams) childIcon.getLayoutParams()).leftMargin;
            int marginTop = ((FrameLayout.LayoutParams) childIcon.getLayoutParams()).topMargin;

            selectPosition = compareMinPosition;
            moveAnimated(childIcon, startLeftMargin, startTopMargin);
            startLeftMargin = marginLeft;
            startTopMargin = marginTop;
        }
        return this;
    }


}
