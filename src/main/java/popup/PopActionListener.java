/*
 * Receives the edit or delete choice for a popup's target item.
 */
package popup;

public interface PopActionListener<T> {

    void onEdit(T t);

    void onDelete(T t);
}
