/*
 * A one-method callback that SwipeBackLayout calls once the page has been dragged fully off to the
 * right.
 */
package swipeback;

/**
 * Told when the user has swiped a page away from its left edge: the page goes back, as with the
 * back key.
 */
public interface SwipeBackListener {

    void onBackPressed();
}
