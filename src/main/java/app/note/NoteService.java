/*
 * Singleton note store built on BackUpDao, backed up under the NOTE sync key. add works as an
 * upsert: a note whose id is already stored takes that row's _mid and is updated rather than
 * inserted. Every update stamps updatetime with the current time. queryAll returns pinned notes
 * first, each group ordered newest-updated first. save replaces all stored notes with copies of
 * the given list, then posts the original list on the default EventBus.
 */
package app.note;

import com.renvivik.mobile.db.gen.NoteDao;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.converter2.BackUpDao;

public class NoteService extends BackUpDao<Note, NoteDao> {
    private static NoteService instance;

    public NoteService() {
        super(Note.class);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized NoteService getInstance() {
        if (instance == null) {
            instance = new NoteService();
        }
        return instance;
    }

    @Override
    public long add(Note model, boolean shouldBackup) {
        // Example: if id "a" is stored with _mid 7, adding another note with id "a" sets its _mid
        // to 7, updates it and returns 7.
        Note note = findById(model.id);
        if (note != null) {
            model._mid = note._mid;
            update(model, shouldBackup);
            return model._mid;
        }
        return super.add(model, shouldBackup);
    }

    /**
     * Does not copy _mid, so the copy is matched to a stored row only by id in add.
     */
    public Note copyNote(Note notes) {
        Note note = new Note();
        note.fontSize = notes.fontSize;
        note.time = notes.time;
        note.updatetime = notes.updatetime;
        note.title = notes.title;
        note.content = notes.content;
        note.fontSize = notes.fontSize;
        note.sticky = notes.sticky;
        note.id = notes.id;
        return note;
    }

    @Override
    public String backUpKey() {
        return SyncKeys.NOTE.getValue();
    }

    public Note findById(String id) {
        return listFirst(NoteDao.Properties.id.eq(id));
    }

    public List<Note> listByPinned(boolean sticky) {
        return listOrderDesc(NoteDao.Properties.updatetime, NoteDao.Properties.sticky.eq(sticky));
    }


    @Override
    public boolean update(Note note, boolean shouldBackup) {
        // Runs on the upsert path of add as well, so re-adding a note refreshes its update time.
        note.updatetime = System.currentTimeMillis();
        return super.update(note, shouldBackup);
    }

    @Override
    public List<Note> queryAll() {
        List<Note> list = new ArrayList<>();
        // Two separate queries keep pinned notes ahead of unpinned ones whatever their update
        // times.
        List<Note> pinned = listByPinned(true);
        List<Note> unpinned = listByPinned(false);
        list.addAll(pinned);
        list.addAll(unpinned);
        return list;
    }

    public void save(List<Note> notes, boolean shouldBackup) {
        // Everything is cleared first, so an empty list leaves no notes. If two notes in the list
        // share an id, the second updates the first and one row remains.
        clear(shouldBackup);
        for (Note note : notes) {
            add(copyNote(note), shouldBackup);
        }
        // Subscribers receive the list passed in, not the stored copies.
        EventBus.getDefault().post(notes);
    }
}
