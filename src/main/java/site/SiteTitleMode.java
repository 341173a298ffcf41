/*
 * A one-field response holder; because it is Serializable, it can go through Java serialization as
 * it is.
 */
package site;

import java.io.Serializable;

/**
 * The server's answer to /v2/icon/title: the title of the page at a URL, offered as the name of a
 * new home icon.
 */
public class SiteTitleMode implements Serializable {

    public String title;
}
