/*
 * Tracks the browser's open pages and, for each page, a stack of child panels, and commits the
 * fragment transactions that add, show, hide and remove them. Top-level pages live in the activity
 * container managed by the FragmentManager given to init; panels live in each page's own child
 * fragment manager. In both lists the last element is the visible top, which getTopPage and
 * getTopChild read. openUrl decides whether a URL leaves the browser or becomes a new page or
 * panel. Closing pops panels and then pages; on the sole page, a second back press within a second
 * exits the app. All bookkeeping is static, so every caller shares one state.
 */
package app.browser2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.BrowserPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.browser.BrowserFragment;
import app.home.HomeFragment;
import app.converter.PageModeManager;
import app.image.Logger2;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.ui.ActivityStack;
import fragment.BaseFragment;
import ui.fragment.BrowserChildFragment;
import app.config.BrowserConstants;
import webview.BaseWebViewHandler;

public class PageStack {
    private static PageStack instance;
    private static FragmentManager fragmentManager;
    private static final int containerId = R.id.fragment_container;
    /**
     * Ordered oldest to newest; the last entry is the top page, and showPageById moves a page to
     * the end to make it top.
     */
    private static List<BrowserPageFragment> pages = new ArrayList<>();
    /**
     * One panel stack per page, last entry on top; a list is created lazily the first time a panel
     * is attached to that page.
     */
    private static HashMap<BrowserPageFragment, List<BrowserChildFragment>> childPages = new HashMap<>();
    /**
     * Time in milliseconds of the previous back press on the sole page, for the double-press exit
     * in closePage.
     */
    private static long lastBackTime = 0;
    /**
     * URLs that show a "not available" toast instead of loading.
     */
    private static String[] reservedUrls = new String[] {
            "infinity://chrome-apps",
            "infinity://extension",
    };

    public static synchronized PageStack getInstance() {
        if (PageStack.instance == null) PageStack.instance = new PageStack();
        return PageStack.instance;
    }

    //刷新页面
    private void refreshPages() {
        for (BrowserPageFragment page: childPages.keySet()) {
            List<BrowserChildFragment> panels = childPages.get(page);
            if(panels == null) continue;
            for (BrowserChildFragment panel: panels) {
                panel.onHide();
            }
        }
        BaseFragment fragment = getTopChild();
        if(fragment != null) {
            fragment.onResume();
        }
    }

    public void addHomePage() {
        addPage(null);
    }

    //新增页面
    public void addPage(String url) {
        if(fragmentManager == null) return;
        // The id doubles as the fragment tag that closePageById and showPageById look it up by.
        String pageId = "page-" + System.currentTimeMillis();
        attachPage(pageId, url);
    }

    public void attachPage(String pageId, String url) {
        if(fragmentManager == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("id", pageId);
        bundle.putString("key", url);

        BrowserPageFragment fragment = new BrowserPageFragment();
        fragment.setArguments(bundle);
        // The page is added hidden; it joins pages before showPage runs because showPage only
        // walks pages when deciding what to show.
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragment, pageId).hide(fragment).commit();
        //添加页面
        pages.add(fragment);
        //显示此页面
        showPage(fragment);
    }

    public String addChildPage(BrowserPageFragment parent, BrowserChildFragment child) {
        String pageId = "child-" + System.currentTimeMillis();
        attachChildPage(parent, child, pageId);
        return pageId;
    }

    public void attachChildPage(BrowserPageFragment parent, BrowserChildFragment child, String pageId) {
        // A missing list is started here and stored back in childPages once the panel is added.
        List<BrowserChildFragment> panels = childPages.get(parent);
        if(panels == null) {
            panels = new ArrayList<>();
        }

        // Existing arguments are kept so caller keys such as "key" survive; only "id" is set here.
        Bundle bundle = child.getArguments();
        if(bundle == null) bundle = new Bundle();
        bundle.putString("id", pageId);
        child.setArguments(bundle);

        FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();
        //隐藏其他页面
        for (BrowserChildFragment fragment: panels) {
            transaction.hide(fragment);
        }
        //添加当前页面
        // A scan or its result screen opens pages while the browser is stopped behind them, its
        // state already saved.
        transaction.add(R.id.fragment_container, child, pageId).show(child).commitAllowingStateLoss();
        // The new panel goes last, making it the top that getTopChild returns.
        panels.add(child);

        childPages.put(parent, panels);
    }

    //新增子页面
    public void addWebChild(BrowserPageFragment parent, String url, String pageId) {
        // With a null pageId a fresh "child-" id is generated; otherwise the given id is reused as
        // the tag.
        BrowserFragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", url);
        fragment.setArguments(bundle);
        Logger2.e("========addWebChild=======");
        //显示页面
        if(pageId == null) {
            addChildPage(parent, fragment);
        } else {
            attachChildPage(parent, fragment, pageId);
        }
    }

    /**
     * Returns false when the URL is handled without opening a page (external app, app screen or reserved URL),
     * and true otherwise. Only exact string matches count.
     */
    public boolean openUrl(BrowserPageFragment parent, String url, boolean newPage) {
        // Checks run in order: external apps, then local screens, then reserved URLs, then a page
        // or panel. url must not be null, since each check calls url.equals.
        String[] appUrls = BrowserConstants.EXTERNAL_URLS;
        for (String appUrl : appUrls) {
            if(url.equals(appUrl)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    BaseApplication.getAppContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return false;
            }
        }
        // The app's own pages (home icons such as infinity://notes) open their screen, not a page.
        for (int i = 0; i < BrowserConstants.LOCAL_URLS.length; i++) {
            if (url.equals(BrowserConstants.LOCAL_URLS[i])) {
                // LOCAL_URLS and LOCAL_SCREENS are parallel arrays; index i pairs a URL with the
                // activity class it launches.
                Intent intent = new Intent().setClassName(BaseApplication.getAppContext(), BrowserConstants.LOCAL_SCREENS[i]);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getAppContext().startActivity(intent);
                return false;
            }
        }
        // 保留
        for (String reservedUrl : reservedUrls) {
            if(url.equals(reservedUrl)) {
                ToastUtils.show(parent.getContext(), ResourceUtils.getString(R.string.version_not_action));
                return false;
            }
        }
        // newPage opens a separate top-level page; otherwise the URL loads as a new panel on top
        // of parent.
        if(newPage) {
            addPage(url);
        }else{
            addWebChild(parent, url, null);
        }
        return true;
    }

    public void clearAll() {
        // Needs init to have run. Only top-level pages are removed here, since panels sit in each
        // page's child manager. A home page is then added so one page always remains.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment: pages) {
            transaction.remove(fragment);
        }
        transaction.commit();
        pages.clear();
        childPages.clear();

        PageModeManager.getInstance().clear();

        addHomePage();
    }

    //获取最上级页面
    public BrowserChildFragment getTopChild() {
        // Reads the stack of the current top page and returns its last panel, or null if it has
        // none.
        List<BrowserChildFragment> list = childPages.get(getTopPage());
        if(list != null && list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    public BrowserPageFragment getTopPage() {
        if(pages != null && pages.size() > 0) {
            return pages.get(pages.size() - 1);
        }
        // With no pages this returns a new, unattached fragment rather than null. It has no entry
        // in childPages, so getTopChild then gives null.
        return new BrowserPageFragment();
    }

    /**
     * Builds a new list; its order follows HashMap iteration, not page order.
     */
    public List<BrowserChildFragment> getAllChildren() {
        List<BrowserChildFragment> children = new ArrayList<>();
        for (BrowserPageFragment page: childPages.keySet()) {
            List<BrowserChildFragment> list = childPages.get(page);
            if(list != null) {
                children.addAll(list);
            }
        }
        return children;
    }

    public List<BrowserChildFragment> getChildren(BrowserPageFragment page) {
        // Returns the stored list itself when present, so changes to it change the stack;
        // otherwise it returns a new empty list that is not stored.
        List<BrowserChildFragment> list = childPages.get(page);
        if(list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    //页面数量
    public int getPageCount() {
        return pages.size();
    }

    /**
     * Must be called before pages are added. It resets the bookkeeping but removes no fragments
     * from the manager.
     */
    public void init(FragmentManager fm) {
        fragmentManager = fm;
        pages.clear();
        childPages.clear();
    }

    public void closeTopChild() {
        BrowserChildFragment child = getTopChild();
        // Closing goes ahead unless the top panel is a BaseWebViewHandler that can still go back;
        // in that case this method does nothing.
        Boolean back = true;

        if(child instanceof BaseWebViewHandler) {
            back = !child.canGoBack();
        }

        if(back) {
            closeChild(getTopPage(), child, true);
        }
    }

    //关闭页面
    public void closePage(BrowserPageFragment page) {
        // On the sole page, two presses within 1000 ms exit. Example: presses at 5000 and 5800
        // differ by 800, so the app exits; presses at 5000 and 6200 differ by 1200, so the toast
        // shows again and 6200 is stored.
        if(pages.size() == 1 && page == pages.get(0)) {
            if((System.currentTimeMillis() - lastBackTime) <= 1000) {
                ActivityStack.getInstance().exitApp();
                return;
            }else {
                lastBackTime = System.currentTimeMillis();
                ToastUtils.show(pages.get(0).getContext(), ResourceUtils.getString(R.string.logout_app));
            }
            return;
        }

        // After removal the new last page is shown, and refreshPages resumes its top panel.
        if(pages.size() > 0) {
            removePage(page);

            BrowserPageFragment topPage = pages.get(pages.size() - 1);
            //显示顶部页面
            showPage(topPage);
            // 刷新
            refreshPages();
        }
    }

    public void closePageById(String pageId) {
        //删除本页
        BrowserPageFragment page = (BrowserPageFragment) fragmentManager.findFragmentByTag(pageId);
        if (page == null) return;
        removePage(page);
        if (pages.size() == 0) {
            addHomePage();
        }else{
            BrowserPageFragment topPage = pages.get(pages.size() - 1);
            //显示顶部页面
            showPage(topPage);
            // 刷新
            refreshPages();
        }
    }

    //关闭子页面
    public void closeChild(BrowserPageFragment page, BrowserChildFragment child, boolean closePage) {
        List<BrowserChildFragment> panels = childPages.get(page);
        if(panels == null) {
            panels = new ArrayList<>();
        }

        // With at most one panel and closePage set, the whole page is closed instead; on the sole
        // page that runs the double-press exit check.
        if(panels.size() <= 1 && closePage) {
            closePage(page);
            return;
        }

        // A lone HomeFragment is kept. Example: panels [Home] with closePage false removes
        // nothing, and Home is shown again.
        if(panels.size() > 1 || !(child instanceof HomeFragment)) {
            FragmentTransaction transaction = page.getChildFragmentManager().beginTransaction();
            transaction.remove(child).commit();
            panels.remove(child);
            PageModeManager.getInstance().removePageChildMode(page.pageId, child.pageId);
            childPages.put(page, panels);
        }

        // The new top panel is shown on getTopPage(). An empty stack gets a new HomeFragment, so a
        // page is not left without a panel.
        if(panels.size() > 0) {
            BrowserChildFragment topPage = panels.get(panels.size() - 1);
            //显示此页面
            showChild(getTopPage(), topPage);
        } else {
            addChildPage(page, new HomeFragment());
        }
    }

    //删除页面
    public void removePage(BrowserPageFragment page) {
        // Runs before the page leaves pages, so getTopChild still sees the current top page when
        // asking its window view to drop this page id.
        PageModeManager.getInstance().deletePageMode(page.pageId);
        //清除页面资源
        BrowserChildFragment child = getTopChild();
        if(child != null) {
            child.getBrowser().getWindowView().removePage(page.pageId);
        }
        //删除本页
        fragmentManager.beginTransaction().remove(page).commit();
        pages.remove(page);
        childPages.remove(page);
    }

    public void showPage(BrowserPageFragment page) {
        // All pages are shown or hidden in one transaction; the order of pages is not changed.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment: pages) {
            if(fragment != page) {
                transaction.hide(fragment);
            }else{
                transaction.show(fragment);
            }
        }
        transaction.commit();
    }

    public void showPageById(String pageId) {
        BrowserPageFragment page = (BrowserPageFragment) fragmentManager.findFragmentByTag(pageId);
        if (page == null) return;
        showPage(page);

        // Moving the page to the end makes it the top for getTopPage and getTopChild before
        // refreshPages resumes its panel.
        pages.remove(page);
        pages.add(page);

        // 刷新
        refreshPages();
    }

    public void showChild(BrowserPageFragment page, BrowserChildFragment child) {
        // Hides every other panel and shows child in one commit, then calls onResume on it
        // directly.
        FragmentTransaction transaction = page.getChildFragmentManager().beginTransaction();
        List<BrowserChildFragment> panels = childPages.get(page);
        if(panels == null) {
            panels = new ArrayList<>();
        }
        for (Fragment fragment: panels) {
            if(fragment != child) {
                transaction.hide(fragment);
            }else{
                transaction.show(fragment);
            }
        }
        transaction.commit();

        if(child != null) {
            child.onResume();
        }
    }
}
