/*
 * Exposes the shared login entry activity here, adding nothing.
 */
package com.renvivik.mobile.wxapi;

public class WXEntryActivity extends com.renvivik.umemg.WXEntryActivity {

}
