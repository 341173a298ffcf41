/*
 * Names three sync modes; the constants carry no data or behaviour here.
 */
package com.renvivik.mobile.mvp.presenter.user.sync;

public enum SyncWay {
    merge, service, local
}
