/*
 * Callback that receives a loaded list of strings and also acts as a context provider.
 */
package engine2;

import app.context.ContextProvider;

import java.util.List;

public interface StringListCallback extends ContextProvider {
    void onStringsLoaded(List<String> keywords);
}
