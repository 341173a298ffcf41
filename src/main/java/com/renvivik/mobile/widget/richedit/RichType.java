/*
 * Lists the formatting states as plain constants with no fields or methods, so only the constant
 * names matter to the matching.
 */
package com.renvivik.mobile.widget.richedit;

/**
 * Formatting the editor page reports at the caret (re-state://...). A type is active when its
 * name appears in the upper-cased state, so the names follow the page's command names:
 * "insertOrderedList" holds ORDEREDLIST, a heading block "h2" is H2.
 */
public enum RichType {
    BOLD,
    ITALIC,
    UNDERLINE,
    STRIKETHROUGH,
    SUBSCRIPT,
    SUPERSCRIPT,
    ORDEREDLIST,
    UNORDEREDLIST,
    JUSTIFYCENTER,
    JUSTIFYLEFT,
    JUSTIFYRIGHT,
    /**
     * H1 to H6 match the heading block tag names once upper-cased.
     */
    H1,
    H2,
    H3,
    H4,
    H5,
    H6,
    BLOCKQUOTE
}
