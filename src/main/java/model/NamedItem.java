package model;

import androidx.annotation.Nullable;

/**
 * Pairs an id with a name, and all three declarations are kept.
 */
@androidx.annotation.Keep
public interface NamedItem {
    @androidx.annotation.Keep
    String getId();

    /**
     * 名称
     */
    @androidx.annotation.Keep
    @Nullable
    String getName();
}
