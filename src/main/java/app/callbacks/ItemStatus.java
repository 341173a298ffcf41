package app.callbacks;

import app.annotation.AnyRes;

public interface ItemStatus {
    @AnyRes
    int getState();

    String getLabel();

    @AnyRes
    int getCount();
}
