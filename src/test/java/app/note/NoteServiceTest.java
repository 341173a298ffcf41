/*
 * Runs NoteService against a fresh browser.db under a plain Application, taking one note through
 * add, re-add, queryAll, findById and del in a single sequence.
 */
package app.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.renvivik.mobile.db.note.Note;

import app.converter2.FreshDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Notes go into browser.db through the app's session and come back by id; adding an id again updates it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteServiceTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void addFindUpdateAndDeleteANote() {
        NoteService service = NoteService.getInstance();
        Note note = new Note();
        note.id = "n1";
        note.title = "first";
        long key = service.add(note);

        Note again = new Note();
        again.id = "n1";
        again.title = "second";
        // The second add reuses id "n1", so it must return the first key and replace the title,
        // leaving one stored note.
        assertEquals(key, service.add(again));

        assertEquals(1, service.queryAll().size());
        assertEquals("second", service.findById("n1").title);

        // del is given the note findById returned, after which the same lookup gives null.
        service.del(service.findById("n1"));
        assertNull(service.findById("n1"));
    }
}
