/*
 * A single shared checked exception with the message "Not Found"; the private constructor makes
 * INSTANCE the only object of this class.
 */
package com.renvivik.qcodelib.codex;

import org.jetbrains.annotations.NotNull;

public final class CodeNotFoundException extends Exception {

    @NotNull
    public static final CodeNotFoundException INSTANCE = new CodeNotFoundException();

    private CodeNotFoundException() {
        super("Not Found");
    }

}
