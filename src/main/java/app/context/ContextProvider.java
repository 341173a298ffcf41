/*
 * Single-method contract that hands out an Android Context on request.
 */
package app.context;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
