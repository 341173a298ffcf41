/*
 * Swaps in a SecurityManager whose checkExit throws, runs the action, and puts the earlier manager
 * back in finally, so later code sees the same manager whether the action returns, exits or
 * throws. A call to System.exit(3) inside the action comes back as "exit 3", and an action that
 * returns normally gives null.
 */
package com.renvivik.mobile;

/**
 * Catches the app ending its process: the exit is turned into an exception while the action
 * runs, so the test run goes on and the test can check that it was asked for.
 */
public final class AppExit {
    private AppExit() {
    }

    /** Runs the action and returns "exit " and the status it exited with, or null. */
    public static String of(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check passes, so the action and the restore in finally are
            // not stopped by this manager.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            action.run();
            return null;
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
    }
}
