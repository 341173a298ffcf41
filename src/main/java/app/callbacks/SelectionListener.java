/*
 * Callback pair told an int position on selection and on deselection.
 */
package app.callbacks;

public interface SelectionListener {

    void onSelected(int position);

    void onDeselected(int position);
}
