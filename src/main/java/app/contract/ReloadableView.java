/*
 * A text-ready listener that can also be asked to reload.
 */
package app.contract;

import search.text.TextReadyListener;

public interface ReloadableView extends TextReadyListener {

    void reload();
}
