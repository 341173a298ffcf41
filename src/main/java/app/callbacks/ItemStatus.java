/*
 * Item contract: a state and a count annotated @AnyRes, plus a label.
 */
package app.callbacks;

import androidx.annotation.AnyRes;

public interface ItemStatus {
    @AnyRes
    int getState();

    String getLabel();

    @AnyRes
    int getCount();
}
