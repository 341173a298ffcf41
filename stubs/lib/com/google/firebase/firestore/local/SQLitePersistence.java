// Stand-in for com.google.firebase.firestore.local.SQLitePersistence (Firestore SDK, served by no
// registry): the SQLite database behind the local store, and its target cache.
package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.model.SnapshotVersion;

/** Opens the database on start; target rows read from it go into the target cache. */
public final class SQLitePersistence implements Persistence {
    private final SQLiteOpenHelper opener;
    private final ReferenceDelegate referenceDelegate;
    private final TargetCache targetCache;
    private SQLiteDatabase db;
    private boolean started;

    public SQLitePersistence(SQLiteOpenHelper opener, ReferenceDelegate referenceDelegate,
            TargetCache targetCache) {
        this.opener = opener;
        this.referenceDelegate = referenceDelegate;
        this.targetCache = targetCache;
    }

    @Override
    public ReferenceDelegate getReferenceDelegate() {
        return referenceDelegate;
    }

    void start() {
        db = opener.getWritableDatabase();
        started = true;
    }

    /** Reads a row (target_id, canonical_id, last_listen_sequence_number) into the target cache. */
    static void loadTargetData(SQLitePersistence persistence, Cursor row) {
        persistence.targetCache.addTargetData(new TargetData(
            new Query(row.getString(1)), row.getInt(0), row.getLong(2), SnapshotVersion.NONE));
    }

    /** Stops using the database; its connection is closed. */
    static void stop(SQLitePersistence persistence) {
        persistence.started = false;
        if (persistence.db != null) {
            persistence.db.close();
            persistence.db = null;
        }
    }

    /** Closes the helper, so the next start opens the database anew. */
    static void shutdown(SQLitePersistence persistence) {
        stop(persistence);
        persistence.opener.close();
    }

    /** Gives back this holder's reference to the open database. */
    static void release(SQLitePersistence persistence) {
        if (persistence.db != null) {
            persistence.db.releaseReference();
        }
    }
}
