/*
 * Builds an ItemTouchCallback for the given listener and exposes switches for its drag and swipe
 * flags, both of which start disabled.
 */
package app.touch;

/**
 * 支持拖动、滑动删除的 ItemTouchHelper
 */
public class SwipeDragHelper extends CallbackTouchHelper {

    public SwipeDragHelper(ItemTouchCallback.ItemTouchListener listener) {
        super(new ItemTouchCallback(listener));
    }

    /**
     * Field initializers run after the super constructor, so getCallback already returns the
     * ItemTouchCallback created in the constructor.
     */
    private ItemTouchCallback touchCallback = (ItemTouchCallback) getCallback();

    public void setDragEnabled(boolean canDrag){
        touchCallback.setCanDrag(canDrag);
    }

    public void setSwipeEnabled(boolean canSwipe){
        touchCallback.setCanSwipe(canSwipe);

    }
}
