/*
 * Holds the action string and integer type that identify the current user agent.
 */
package app.constants2;

public class ActionConstants {

    /*当前的UA*/
    public static final String CUR_USER_AGENT_ACTION = "ACTION_CUR_USER_AGENT";

    public static final int USER_AGENT_ACTION_TYPE = 1;

}
