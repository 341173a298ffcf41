/*
 * Wraps SQLitePersistence.shutdown as a Runnable tied to a single persistence instance, so
 * shutdown can be queued and run later.
 */
package com.google.firebase.firestore.local;

final class PersistenceShutdownTask implements Runnable {
    private final SQLitePersistence persistence;

    private PersistenceShutdownTask(SQLitePersistence persistence) {
        this.persistence = persistence;
    }

    public static Runnable create(SQLitePersistence persistence) {
        return new PersistenceShutdownTask(persistence);
    }

    @Override
    public void run() {
        SQLitePersistence.shutdown(this.persistence);
    }
}
