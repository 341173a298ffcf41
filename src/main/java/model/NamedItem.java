package model;

import d.g0_2;

/**
 * Pairs an id with a name, and all three declarations carry w1.a_2.
 */
@w1.a_2
public interface NamedItem {
    @w1.a_2
    String getId();

    /**
     * 名称
     */
    @w1.a_2
    @g0_2
    String getName();
}
