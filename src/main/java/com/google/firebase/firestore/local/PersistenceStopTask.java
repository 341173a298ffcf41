/*
 * Wraps SQLitePersistence.stop as a Runnable bound to one persistence instance, so stopping can be
 * deferred to whoever runs it.
 */
package com.google.firebase.firestore.local;

final class PersistenceStopTask implements Runnable {
    private final SQLitePersistence persistence;

    private PersistenceStopTask(SQLitePersistence persistence) {
        this.persistence = persistence;
    }

    public static Runnable create(SQLitePersistence persistence) {
        return new PersistenceStopTask(persistence);
    }

    @Override
    public void run() {
        SQLitePersistence.stop(this.persistence);
    }
}
