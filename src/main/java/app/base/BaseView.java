/*
 * Marker view contract that adds nothing beyond ContextProvider.
 */
package app.base;

import app.context.ContextProvider;

public interface BaseView extends ContextProvider {


}
