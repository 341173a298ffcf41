/*
 * View contract that shows WallPaperPageMode pages, with the flags startFromEnd, isBrowserModeOn
 * and isHomePage.
 */
package mvp.view;

import app.context.ContextProvider;

import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;

import java.util.List;

public interface WallPaperView extends ContextProvider {
    void showWallPapers(List<WallPaperPageMode> wallPaperFolders, boolean startFromEnd, boolean isBrowserModeOn, boolean isHomePage);
}
