/*
 * An immutable pair of display name and stored code; AppSettings matches items by code only, so
 * the name is only shown.
 */
package settings;

/**
 * A row of the language list: the name shown (in the language itself) and the code stored.
 */
public class LanguageItem {

    public final String name;

    public final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
