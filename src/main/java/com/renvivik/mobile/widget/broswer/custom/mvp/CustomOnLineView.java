/*
 * Callbacks through which CustomOnLinePresenter delivers a fetched site title and a list of logo
 * icons, plus a Context via ContextProvider.
 */
package com.renvivik.mobile.widget.broswer.custom.mvp;

import com.renvivik.mobile.widget.broswer.custom.mode.IconMode;

import java.util.List;

import app.context.ContextProvider;
import site.SiteTitleMode;

public interface CustomOnLineView extends ContextProvider {

    void showSiteTitle(SiteTitleMode data);

    void showLogoList(List<IconMode> logoList);

}
