/*
 * Result wrapper whose only payload is one downloaded search-engine state.
 */
package com.renvivik.mobile.mvp.model.user.sync.down.search;

import app.model.list.OperationResult;

public class DownSearchEngineContainer extends OperationResult {

    public DownSearchEngine searchEngine;
}
