/*
 * Downloaded notes result: the note list and a checked id string.
 */
package com.renvivik.mobile.mvp.model.user.sync.down;

import com.renvivik.mobile.db.note.Note;

import java.util.List;

import app.model.list.OperationResult;

public class DownNote extends OperationResult {
    public List<Note> list;
    public String checkedId;
}
