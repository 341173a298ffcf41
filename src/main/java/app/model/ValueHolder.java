/*
 * Mutable box that carries one String through its public field value.
 */
package app.model;

public class ValueHolder {
    public String value;
}
