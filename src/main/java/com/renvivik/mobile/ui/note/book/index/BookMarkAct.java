/*
 * Bookmarks index screen with two tabs, default bookmarks and folders, plus a search pane that
 * replaces them while a keyword is typed. BookAnimHelper watches the search box and calls
 * onTextReady here after its debounce. A non-empty keyword fills the search fragment with matching
 * folders and then bookmarks; an empty keyword reselects the current tab. Delete, select-all and
 * emptiness checks go to the search fragment while its container is visible, and to the current
 * tab's fragment otherwise. Deletion waits for RemoveBookDialog's callback before the list is
 * refreshed.
 */
package com.renvivik.mobile.ui.note.book.index;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.CommonTabLayout;
import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.node.RemoveBookDialog;
import com.renvivik.mobile.ui.base.select.SelectListFragment;
import com.renvivik.mobile.ui.base.select.SelectAllAnimController;
import com.renvivik.mobile.ui.base.select.SelectViewPagerAct;
import com.renvivik.mobile.widget.input.InputCommonView;

import java.util.ArrayList;
import java.util.List;

import app.bookmark.BookmarkDirManager;
import app.bookmark.BookmarkManager;
import app.browser2.PageStack;
import com.flyco.tablayout.listener.CustomTabEntity;
import fragments.BookmarkListFragment;
import fragments.DefaultBookmarkFragment;
import fragments.DirBookmarkFragment;
import fragments.SearchFragment;
import app.model.list.ListItem;
import tab.TabEntity;
import search.text.TextReadyListener;
import app.image.ResourceUtils;

public class BookMarkAct extends SelectViewPagerAct implements TextReadyListener {

    /**
     * These tags identify each fragment in the fragment manager.
     */
    private static final String DEFAULT_TAG = "Default_";
    private static final String DIR_TAG = "DIR_";
    private static final String SEARCH_TAG = "SEARCH_";

    //搜索
    private InputCommonView searchInputView;
    private FragmentManager fragmentManager2;
    private SearchFragment searchFragment;
    private FrameLayout searchContainer;
    private RemoveBookDialog removeDialog;


    @Override
    public int getContentLayoutRes() {
        return R.layout.note_book_mark_act;
    }


    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        fragmentManager2 = getSupportFragmentManager();
        //设置标题
        setSubtitleRes(R.string.bookmark);
        searchInputView = findViewById(R.id.input_view);
        searchContainer = findViewById(R.id.search_fragment);
        searchInputView.setHint(ResourceUtils.getString(R.string.bookmark_search_hint));
        //设置书签文件夹&默认的tabs
        ArrayList<CustomTabEntity> tabContents = new ArrayList<>();
        tabContents.add(new TabEntity(ResourceUtils.getString(R.string.default_value)));
        tabContents.add(new TabEntity(ResourceUtils.getString(R.string.dir)));
        setupTabs((CommonTabLayout) findViewById(R.id.tab_layout), tabContents);

        //搜索
        //已有的实例直接使用，否则新建
        Fragment searchFragmentEntry = createTabEntry(new SearchFragment(), SEARCH_TAG).fragment;
        // The instanceof check falls back to a new SearchFragment when the entry under this tag is
        // not one.
        if (searchFragmentEntry instanceof SearchFragment)
            searchFragment = (SearchFragment) searchFragmentEntry;
        else searchFragment = new SearchFragment();

        // replace clears whatever the search container held before adding this fragment under
        // SEARCH_TAG.
        fragmentManager2.beginTransaction().replace(R.id.search_fragment, searchFragment, SEARCH_TAG).commit();

        //删除弹窗
        removeDialog = new RemoveBookDialog(this);
        // Registering the dialog as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        addLifecycleObserver(removeDialog);
    }


    @Override
    public void bindTabLayout() {
        // Order matters: index 0 is the default tab and index 1 the folder tab. This matches the
        // tab labels added in initLayoutViews and the tab index used by isCurrentListEmpty and
        // refreshCurrentPage.
        fragments.add(createTabEntry(new DefaultBookmarkFragment(), DEFAULT_TAG));
        fragments.add(createTabEntry(new DirBookmarkFragment(), DIR_TAG));
    }


    @Override
    public boolean isCurrentListEmpty() {
        // While the search pane is visible, its list is the current one. Otherwise the current
        // tab's list is.
        if (searchContainer.getVisibility() == View.VISIBLE) {
            return searchFragment.isListEmpty();
        }
        // A tab index outside the checked range counts as empty.
        if (tabLayout.getCurrentTab() < 0 || tabLayout.getCurrentTab() > fragments.size())
            return true;
        return ((SelectListFragment) fragments.get(tabLayout.getCurrentTab()).fragment).isListEmpty();
    }

    @Override
    public void deleteSelected() {
        // The dialog runs refreshCurrentPage through its callback, so the visible list is pruned
        // only after the dialog calls back.
        removeDialog.showWithCallback(this::refreshCurrentPage);
    }

    private void refreshCurrentPage() {
        //删除后刷新
        if (searchContainer.getVisibility() == View.VISIBLE) {
            searchFragment.deleteSelected();
        } else if (tabLayout.getCurrentTab() >= 0 && tabLayout.getCurrentTab() <= fragments.size()) {
            final BookmarkListFragment bookMarkLicenceFragment = (BookmarkListFragment) fragments.get(tabLayout.getCurrentTab()).fragment;
            bookMarkLicenceFragment.deleteSelected();
        }
    }

    @Override
    public void setAllSelected(boolean selected) {
        super.setAllSelected(selected);
        if (searchContainer.getVisibility() == View.VISIBLE) {
            searchFragment.setAllSelected(selected);
        } else {
            super.setAllSelected(selected);
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        // The search fragment follows edit mode as well, and delete is switched off on every mode
        // change.
        searchFragment.setEditMode(editMode);
        setDeleteEnabled(false);
    }

    @Override
    public SelectAllAnimController createAnimController() {
        return new BookAnimHelper(this, getRootView(), this);
    }

    @Override
    public void onTextReady(String newKeyword) {
        if (TextUtils.isEmpty(newKeyword)) {
            //回退本地列表
            onTabSelect(tabLayout.getCurrentTab());
        } else {
            // Folders whose names match come first, then bookmarks that match the keyword; two
            // folder hits and one bookmark hit give a list of three items.
            final List<ListItem> resList = new ArrayList<>();
            resList.addAll(BookmarkDirManager.getInstance().findByName(newKeyword));
            resList.addAll(BookmarkManager.getInstance().searchByKeyword(newKeyword));
            searchFragment.setSearchResults(resList);
            // The delete and select-all buttons follow the search fragment's selection after its
            // list is replaced.
            setDeleteEnabled(searchFragment.hasSelection());
            setSelectAllEnabled(searchFragment.isAllSelected());
            //搜索结果多于一项才显示编辑模式选项
            animController.animateMoreButton(searchFragment.getItemCount() > 1 && !animController.selectMode);
            animController.animateTopButtons(searchFragment.getItemCount() > 1 && animController.selectMode);
        }

    }

    /**
     * A bookmark picked inside a folder (BookMarkSelectDirItemAct) comes back as "key" and opens
     * like a bookmark tapped here.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
        String url = result.getData().getStringExtra("key");
        if (TextUtils.isEmpty(url)) return;
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), url, false);
        finish();
    }

    @Override
    public void onTabsReady() {
        // The more button appears only when more than one bookmark exists in total, counted from
        // BookmarkManager.listAll and not from the current tab.
        final boolean showMoreButton = BookmarkManager.getInstance().listAll().size() > 1;
        animController.animateMoreButton(showMoreButton);
    }
}
