/*
 * Browser search panel: bindViews finds the views, onViewReady creates the SearchPresenter, and
 * onViewsReady wires the listeners. Typed text reaches onTextReady, which shows extra-engine rows
 * at once and asks the presenter for suggestions; the answer comes back through onStringsLoaded,
 * which refills the same adapter with engine rows, suggestion rows and a closing ViewTypeItem.
 * Searches from search(), history taps and long presses all go through performSearch, which
 * resolves the input against an engine URL, closes the panel and opens the result on PageStack's
 * top page. The current engine is pushed to the views at bind time and again on each EventBus
 * engine event.
 */
package app.search;

import app.keyboard.KeyboardUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.browser.BrowserSearchSuggestionAdapter;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.browser.SearchPresenter;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.broswer.search.edit.BrowserSearchContainerView;
import com.renvivik.mobile.widget.broswer.search.enter.BrowserSearchEnterView;
import com.renvivik.mobile.widget.broswer.search.history.BrowserSearchHistoryView;
import com.renvivik.mobile.widget.broswer.search.history.OnHistoryClickListener;
import com.renvivik.mobile.widget.broswer.search.type.SelectTypeView;

import engine2.StringListCallback;

import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;

import app.browser2.PageStack;
import app.browser2.TraceSettings;

import app.image.ResourceUtils;

import app.list.ViewTypeItem;

import app.model.list.ListItem;

import app.suggest.TextSuggestionItem;

import search.EngineAdditionalModeManager;

import search.text.TextReadyListener;

import search.SearchCallback;

import searchpage.SearchFragmentCallback;

import setting.HomeSettingManager;

import ui.fragment.BrowserChildFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BrowserSearchFragment
        extends BrowserChildFragment
        implements SearchCallback, TextReadyListener, OnHistoryClickListener, StringListCallback, ItemClickCallback<ListItem>, SearchFragmentCallback {

    private BrowserSearchEnterView enterView;
    private FrameLayout topSearchLayout;
    private FrameLayout bottomSearchLayout;
    /**
     * Top and bottom hold separate copies of the search box; searchWithEngine reads whichever is
     * visible, and onItemClick writes to both.
     */
    private BrowserSearchContainerView topSearchEdit;
    private BrowserSearchContainerView bottomSearchEdit;
    private SelectTypeView searchTypeView;
    private RecyclerView suggestionRecyclerView;
    private BrowserSearchHistoryView historyView;
    private BrowserSearchSuggestionAdapter suggestionAdapter;
    /**
     * Created in onViewReady and registered as a lifecycle observer; the text, suggestion and
     * clear-button paths below all rely on it being set.
     */
    private SearchPresenter presenter;
    private FrameLayout contentLayout;
    private Space spaceView;
    private View bottomSpace;
    private View bottomSearchBg;
    private View suggestionLayout;
    private View historyLayout;
    private View containerLayout;

    /**
     * 构建RecyclerView
     */
    private void initSuggestionList() {
        // Vertical list whose adapter reports row taps and long presses back to this fragment's
        // onItemClick and onItemLongClick.
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.suggestionAdapter = new BrowserSearchSuggestionAdapter(getContext());
        suggestionRecyclerView.setAdapter(suggestionAdapter);
        suggestionAdapter.setItemClickListener(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.browser_search_fragment;
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        this.presenter = new SearchPresenter(this);
        this.addLifecycleObserver(this.presenter);
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View view) {
        super.bindViews(savedInstanceState, view);
        ResourceUtils.prepareView(getLoadingContainer());

        this.contentLayout = getRootView().findViewById(R.id.content_view);
        this.bottomSpace = getRootView().findViewById(R.id.bottom_space);
        this.spaceView = getRootView().findViewById(R.id.space_view);
        this.suggestionRecyclerView = getRootView().findViewById(R.id.suggestion_recyclerview);
        this.containerLayout = getRootView().findViewById(R.id.container_layout);
        this.historyLayout = getRootView().findViewById(R.id.history_view);
        this.bottomSearchBg = getRootView().findViewById(R.id.bottom_search_bg);
        this.historyView = getRootView().findViewById(R.id.history_content_view);
        this.suggestionLayout = getRootView().findViewById(R.id.suggestion_layout);
        this.topSearchLayout = getRootView().findViewById(R.id.top_search_layout);
        this.bottomSearchLayout = getRootView().findViewById(R.id.bottom_search_layout);

        // Both layouts contain a view with the same search_edt id, so each lookup is scoped to its
        // own layout; a lookup on the root view would find only one of them.
        this.topSearchEdit = topSearchLayout.findViewById(R.id.search_edt);
        this.bottomSearchEdit = bottomSearchLayout.findViewById(R.id.search_edt);
        this.searchTypeView = getRootView().findViewById(R.id.search_way_layout);
        this.enterView = getRootView().findViewById(R.id.enter_anim_view);

        enterView.setBottomView(searchTypeView);
        // Every view must already be found at this point, because the adapter setup and the engine
        // push that follow write into them.
        initSuggestionList();
        // 设置当前搜索引擎
        onEngineChanged(SearchEngineManager.getInstance().getCurrentEngine());
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        searchTypeView.setTypeListener(this);
        topSearchEdit.setTextWatcher(this);
        bottomSearchEdit.setTextWatcher(this);
        historyView.setClickedListener(this);
        // A tap on the empty container first just leaves history edit mode. Otherwise it closes
        // the panel, but only while the suggestion list is hidden, so taps around visible
        // suggestions do not dismiss the search.
        containerLayout.setOnClickListener((View v) -> {
            if (historyView.isEditMode()) {
                historyView.animateEditMode(false);
            } else {
                if (suggestionRecyclerView.getVisibility() != View.VISIBLE) {
                    this.onBackPressed();
                }
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turns on EventBus delivery, which is how the @Subscribe onEngineChanged receives engine
        // changes after bind time.
        return true;
    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
        // The hint text and button labels of all three search boxes are read from resources again,
        // so each one reflects the current display state.
        topSearchEdit.getSearchEdit().setHint(ResourceUtils.getString(R.string.search_browser_tip));
        topSearchEdit.updateButtonLabels();
        bottomSearchEdit.getSearchEdit().setHint(ResourceUtils.getString(R.string.search_browser_tip));
        bottomSearchEdit.updateButtonLabels();
        enterView.getSearchEdit().setHint(ResourceUtils.getString(R.string.search_browser_tip));
        enterView.updateButtonLabels();
    }

    @Override
    public void searchWithEngine(String engineUrl) {
        String content;
        // The top box wins whenever it is visible; otherwise the bottom box is used, whatever its
        // own visibility. Whitespace-only input such as "  " trims to empty and returns without
        // searching.
        if (topSearchEdit.getVisibility() == View.VISIBLE) {
            content = topSearchEdit.getText().trim();
        } else {
            content = bottomSearchEdit.getText().trim();
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.performSearch(content, engineUrl);
    }


    @Override
    public void search(String content) {
        // Uses the current engine's search URL. The text is added to history only when the page
        // actually opened and TraceSettings keeps traces, so failed opens leave the history
        // unchanged.
        String engineUrl = SearchEngineManager.getInstance().getSearchUrl();
        boolean hasResolved = performSearch(content, engineUrl);
        if (hasResolved) {
            if (TraceSettings.isTraceKept()) {
                SearchHistoryStore.getInstance().add(content);
            }
        }
    }


    /**
     * @param content   搜索内容或url
     * @param engineUrl 搜索引擎鏈接
     * @return 页面跳转的结果
     */
    private boolean performSearch(String content, String engineUrl) {
        // Empty content returns false before any side effect, so the keyboard and the panel stay
        // as they are.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // The keyboard is hidden now through the browser and again later through searchTypeView,
        // covering focus that settles after this call.
        KeyboardUtils.hideKeyboard(getBrowser());

        boolean showInNewTab = HomeSettingManager.getInstance().openInNewTab();
        String realUrl = UrlHelper.getInstance().resolveInput(content, engineUrl);

        KeyboardUtils.hideKeyboardDelayed(searchTypeView);

        // The search panel is dismissed before the page opens, whether or not openUrl then
        // succeeds.
        getBrowser().getSearchController().dismissSearch();


        // Opens relative to the current top page, in a new tab when the home setting asks for it;
        // openUrl's result becomes the search's return value.
        boolean isResolved = PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), realUrl, showInNewTab);

        return isResolved;
    }


    /**
     * 字符串返回了
     */
    @Override
    public void onStringsLoaded(List<String> list) {
        // Starts from a fresh list of extra-engine rows and appends one text row per suggestion,
        // in the order received.
        List<ListItem> items = buildEngineItems();
        for (String item : list) {
            items.add(new TextSuggestionItem(item));
        }
        // The count is checked before the trailing ViewTypeItem is added, so the presenter hides
        // the view only when at least one engine or suggestion row exists. With no engines and no
        // suggestions, the adapter receives just the ViewTypeItem.
        if (items.size() > 0) {
            presenter.hideSuggestionsView(suggestionRecyclerView, historyLayout);
        }

        items.add(new ViewTypeItem());

        suggestionAdapter.setData(items);
    }

    public View getBottomSearchBg() {
        return bottomSearchBg;
    }

    public FrameLayout getBottomSearchLayout() {
        return bottomSearchLayout;
    }

    public View getBottomSpace() {
        return bottomSpace;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public BrowserSearchEnterView getEnterView() {
        return enterView;
    }


    /**
     * 构建引擎项目
     */
    public List<ListItem> buildEngineItems() {
        // Returns a new list on each call, so callers may append to it freely.
        List<ListItem> items = new ArrayList<>();
        // 附加引擎
        List<EngineAdditionalMode> engineMoreList = EngineAdditionalModeManager.getInstance().queryAll();

        // One row per extra engine, in queryAll's order; each copy is marked with viewType 4
        // before it is added.
        for (EngineAdditionalMode item : engineMoreList) {
            ListItem listItem = EngineAdditionalModeManager.getInstance().copyMode(item);
            listItem.viewType = 4;
            items.add(listItem);
        }
        return items;
    }

    public BrowserSearchContainerView getBottomSearchEdit() {
        return bottomSearchEdit;
    }

    public BrowserSearchContainerView getTopSearchEdit() {
        return topSearchEdit;
    }

    public Space getSpaceView() {
        return spaceView;
    }

    /**
     * 当返回键被按下
     */
    @Override
    public void onBackPressed() {
        // Performs the same keyboard hide and panel dismissal as performSearch, but opens no page.
        KeyboardUtils.hideKeyboardDelayed(searchTypeView);
        // 关闭搜索面板
        getBrowser().getSearchController().dismissSearch();
    }

    public View getSuggestionLayout() {
        return suggestionLayout;
    }

    public FrameLayout getTopSearchLayout() {
        return topSearchLayout;
    }

    public SelectTypeView getSearchTypeView() {
        return searchTypeView;
    }

    @Override
    public void onSearchEngineSelected(String searchUrl) {
        // Searches the text currently in the visible box with the chosen engine's URL, rather than
        // with the default engine.
        this.searchWithEngine(searchUrl);
    }

    @Subscribe
    public void onEngineChanged(EngineAllMode engineMode) {
        // Pushes the engine to all four views that show it. This method runs from bindViews for
        // the initial engine and from EventBus for later changes, so these views must exist before
        // events arrive.
        topSearchEdit.setCurrentEngine(engineMode);
        bottomSearchEdit.setCurrentEngine(engineMode);
        enterView.setCurrentEngine(engineMode);
        searchTypeView.setCurrentEngine(engineMode);
    }

    @Override
    public void onTextReady(String text) {
        // Empty text leaves history edit mode and shows the history side again. Non-empty text
        // shows engine rows at once and appends the ViewTypeItem only when there is at least one.
        // The adapter is set even when the list is empty, which clears old suggestions until
        // onStringsLoaded delivers new ones.
        if (TextUtils.isEmpty(text)) {
            historyView.animateEditMode(false);
            presenter.showSuggestionsView(suggestionRecyclerView, historyLayout);
        } else {
            List<ListItem> searchEngineMoreList = buildEngineItems();
            if (searchEngineMoreList.size() > 0) {
                searchEngineMoreList.add(new ViewTypeItem());
                presenter.hideSuggestionsView(suggestionRecyclerView, historyLayout);
            }
            suggestionAdapter.setData(searchEngineMoreList);
            presenter.fetchSuggestions(text, this);
        }
        // Runs for both empty and non-empty text, so the clear button follows every text change.
        presenter.updateClearButton(searchTypeView, text);
    }


    @Override
    public boolean onItemClick(View itemView, ListItem item, int position) {
        // 点击搜索推荐时填充输入框
        if (item instanceof TextSuggestionItem) {
            // The suggestion is copied into both boxes with the cursor placed at its end, so
            // whichever box is visible shows it. The shared click handling then runs.
            bottomSearchEdit.getSearchEdit().setText(((TextSuggestionItem) item).text);
            bottomSearchEdit.getSearchEdit().setSelection(bottomSearchEdit.getSearchEdit().getText().toString().length());
            topSearchEdit.getSearchEdit().setText(((TextSuggestionItem) item).text);
            topSearchEdit.getSearchEdit().setSelection(topSearchEdit.getSearchEdit().getText().toString().length());
        }
        return ItemClickHelper.handleItemClick(this, itemView, item, position);
    }

    @Override
    public boolean onItemLongClick(ListItem item, int position) {
        // A long press searches right away: a text row searches its own text, while an engine row
        // searches the current box text with that engine's target. Either way, false is returned.
        if (item instanceof TextSuggestionItem) {
            this.search(((TextSuggestionItem) item).text);
        } else if (item instanceof EngineAdditionalMode) {
            EngineAdditionalMode model = (EngineAdditionalMode) item;
            this.searchWithEngine(model.target);
        }
        return false;
    }

    /**
     * A tapped history entry is searched again, as if it had been typed.
     */
    @Override
    public void onHistoryClick(String href) {
        search(href);
    }

    public void scrollSuggestionTo(int i) {
        // Passes the index straight to the adapter's setTextColor2.
        this.suggestionAdapter.setTextColor2(i);
    }

    public void clearHistory() {
        // historyView is null until bindViews has run; after that, the history list is reloaded
        // and the history side is shown again.
        if (historyView != null) {
            // 刷新下
            historyView.refresh();
            presenter.showSuggestionsView(suggestionRecyclerView, historyLayout);
        }
    }
}
