/*
 * Constant intent action names for creating, appending to and deleting a note, and the extra keys
 * for a note's name, text and search query. The class holds only these strings, and its private
 * constructor blocks instances.
 */
package app.intents;

import androidx.annotation.NonNull;

public class NoteIntents {

    private NoteIntents() {}

    @NonNull
    public static final String CREATE_NOTE = "com.google.android.gms.actions.CREATE_NOTE";

    @NonNull
    public static final String APPEND_NOTE = "com.google.android.gms.actions.APPEND_NOTE";

    @NonNull
    public static final String DELETE_NOTE = "com.google.android.gms.actions.DELETE_NOTE";

    @NonNull
    public static final String EXTRA_NAME = "com.google.android.gms.actions.extra.NAME";

    @NonNull
    public static final String EXTRA_TEXT = "com.google.android.gms.actions.extra.TEXT";

    @NonNull
    public static final String EXTRA_NOTE_QUERY = "com.google.android.gms.actions.extra.NOTE_QUERY";
}
