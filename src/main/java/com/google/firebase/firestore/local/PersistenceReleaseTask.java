/*
 * Wraps SQLitePersistence.release as a Runnable bound to one persistence instance, so the release
 * can be scheduled and run later.
 */
package com.google.firebase.firestore.local;

final class PersistenceReleaseTask implements Runnable {
    private final SQLitePersistence persistence;

    private PersistenceReleaseTask(SQLitePersistence persistence) {
        this.persistence = persistence;
    }

    public static Runnable create(SQLitePersistence persistence) {
        return new PersistenceReleaseTask(persistence);
    }

    @Override
    public void run() {
        SQLitePersistence.release(this.persistence);
    }
}
