/*
 * Fetches search suggestions from an endpoint chosen by region and returns the words through a
 * StringListCallback. It also animates the swap between the header and the suggestion frame, and
 * the height of the clear button. Each animation replaces a stored AnimatorSet after cancelling
 * the old one, and onDestroy cancels both.
 */
package com.renvivik.mobile.mvp.presenter.browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.suggest.SuggestionData;
import app.web.HttpHelper;
import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.utils.JsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import engine2.StringListCallback;
import settings.AppSettings;

import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends BaseLifecycleObserver<StringListCallback> {
    /**
     * Always the most recent fade. The end listeners compare against it, so a cancelled or
     * replaced run does not apply its final visibility.
     */
    private AnimatorSet fadeAnimator = new AnimatorSet();
    /**
     * The latest clear-button animation; it is replaced on each update and cancelled on destroy.
     */
    private AnimatorSet clearButtonAnimator = new AnimatorSet();

    public SearchPresenter(StringListCallback view) {
        super(view);
    }

    /**
     * The response body is parsed by SuggestionData.parseSuggestions. Only success is handled, so
     * a failed request never calls the callback.
     */
    private void searchGoogleSuggestions(final String keywords, StringListCallback callback) {
        String url = BuildConfig.API_HOST + "/complete/search";
        HashMap<String, String> map = new HashMap<>();
        map.put("q", keywords);
        map.put("hl", "en");
        map.put("client", "chrome");
        HttpHelper.get(url, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                List<String> data = SuggestionData.parseSuggestions(response.body());
                callback.onStringsLoaded(data);
            }
        });

    }

    /**
     * 查询百度
     */
    private void searchBaiduSuggestions(final String keywords, StringListCallback callback) {
        String url = BuildConfig.API_HOST + "/su";
        HashMap<String, String> map = new HashMap<>();
        map.put("wd", keywords);
        map.put("p", "3");
        map.put("cb", "");
        map.put("qq-pf-to", "pcqq.group");
        // The current time is sent as t, so each request differs from the one before.
        map.put("t", String.valueOf(System.currentTimeMillis()));
        HttpHelper.get(url, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                // Removes a wrapper: the opening parenthesis and the last two characters. For
                // example, "(abc);" has length 6, and substring(1, 4) gives "abc". A body without
                // a leading parenthesis is parsed as is.
                if (responseData.startsWith("(")){
                    responseData = responseData.substring(1, responseData.length() - 2);
                }
                SuggestionData data = JsonUtils.fromJson(responseData, SuggestionData.class);
                // The callback runs only when parsing produced a suggestions list.
                if (data != null && data.suggestions != null) {
                    callback.onStringsLoaded(data.suggestions);
                }
            }
        });
    }

    /**
     * The region setting alone picks the suggestion source.
     */
    public void fetchSuggestions(final String keywords, StringListCallback callback) {
        if (AppSettings.getInstance().isChinaRegion()) {
            searchBaiduSuggestions(keywords, callback);
        } else {
            searchGoogleSuggestions(keywords, callback);
        }
    }

    /**
     * 显示关键词
     */
    public AnimatorSet showSuggestionsView(View headerView, View keywordsFrame) {
        // The frame is made visible before it fades in. Otherwise the animation would run on a
        // hidden view.
        keywordsFrame.setVisibility(View.VISIBLE);
        fadeAnimator.cancel();
        fadeAnimator = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(fadeAnimator);
        // Each alpha starts from its current value, so reversing a fade halfway continues from
        // where it stopped.
        ObjectAnimator startHeaderViewAnimator = ObjectAnimator.ofFloat(headerView, "alpha", headerView.getAlpha(), 0f);
        ObjectAnimator startKeywordsAnimator = ObjectAnimator.ofFloat(keywordsFrame, "alpha", keywordsFrame.getAlpha(), 1f);
        builder.with(startHeaderViewAnimator).with(startKeywordsAnimator);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // AnimatorSet.cancel also calls onAnimationEnd. Posting to the current looper and
                // checking identity means a cancelled run finds fadeAnimator already replaced and
                // does nothing.
                new Handler(Looper.myLooper()).post(() -> {
                    if (animation == fadeAnimator) {
                        applyVisibility(headerView, keywordsFrame);
                    }
                });
            }
        });
        fadeAnimator.start();
        return fadeAnimator;
    }

    /**
     * 根据关键词是否为空, 以高度动画显示或隐藏清除按钮
     */
    public AnimatorSet updateClearButton(View clear, String keywords) {
        // Target height for the shown state, read from the dp_36 dimension in pixels.
        int defaultHeight = clear.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_36);
        boolean noneKeywords = TextUtils.isEmpty(keywords);
        // Set visible in both cases. When keywords are empty the button shrinks to height 0 but
        // stays VISIBLE.
        clear.setVisibility(View.VISIBLE);
        clearButtonAnimator.cancel();
        clearButtonAnimator = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(clearButtonAnimator);
        if (noneKeywords) { // 隐藏
            ViewAnimHelper.animateHeight(builder, 0, clear);
        } else { // 显示
            ViewAnimHelper.animateHeight(builder, defaultHeight, clear);
        }
        clearButtonAnimator.start();
        return clearButtonAnimator;
    }

    /**
     * 隐藏内容
     */
    public AnimatorSet hideSuggestionsView(View headerView, View keywordsFrame) {
        // The header is made visible first so that its fade-in can be seen.
        headerView.setVisibility(View.VISIBLE);
        fadeAnimator.cancel();
        fadeAnimator = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder builder = ViewAnimHelper.playProgress(fadeAnimator);
        ObjectAnimator startHeaderViewAnimator = ObjectAnimator.ofFloat(headerView, "alpha", headerView.getAlpha(), 1f);
        ObjectAnimator startKeywordsAnimator = ObjectAnimator.ofFloat(keywordsFrame, "alpha", keywordsFrame.getAlpha(), 0f);
        builder.with(startHeaderViewAnimator).with(startKeywordsAnimator);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Handler(Looper.myLooper()).post(() -> {
                    if (animation == fadeAnimator) {
                        // Runs only when this run is still the current fade; it hides the keyword
                        // frame and shows the header.
                        applyVisibilityReverse(headerView, keywordsFrame);
                    }
                });
            }
        });
        fadeAnimator.start();
        return fadeAnimator;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Stops both animations so that none keeps running after the owner is destroyed.
        fadeAnimator.cancel();
        clearButtonAnimator.cancel();
    }

    /**
     * 应用设置
     */
    private static void applyVisibility(View header, View keyword) {
        // Final state after the suggestions fade in: the header is removed from layout and the
        // keyword frame stays shown.
        header.setVisibility(View.GONE);
        keyword.setVisibility(View.VISIBLE);
    }

    private static void applyVisibilityReverse(View header, View keyword) {
        // Mirror of applyVisibility, used once the header has faded back in.
        header.setVisibility(View.VISIBLE);
        keyword.setVisibility(View.GONE);
    }
}
