package com.renvivik.mobile.ui.note.note;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.renvivik.mobile.db.note.Note;

import app.converter2.FreshDatabase;
import app.note.NoteService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A note typed in NoteEditAct is stored, and editing it again updates the same note. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteEditActTest {

    @Before
    public void openDatabase() throws Exception {
        FreshDatabase.open();
    }

    @Test
    public void addAndEditANote() {
        NoteEditAct editor = Robolectric.buildActivity(NoteEditAct.class).setup().get();
        editor.onRichChange("<b>milk</b>");
        Note note = NoteService.getInstance().queryAll().get(0);
        assertEquals("<b>milk</b>", note.content);

        Intent open = new Intent().putExtra("id", note.id);
        NoteEditAct again = Robolectric.buildActivity(NoteEditAct.class, open).setup().get();
        again.onRichChange("<b>milk</b>, bread");
        assertEquals(1, NoteService.getInstance().queryAll().size());
        assertEquals("<b>milk</b>, bread", NoteService.getInstance().findById(note.id).content);
    }
}
