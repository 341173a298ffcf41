/*
 * Extends the photo callback with a link insertion, so one listener can take both the picked
 * picture and an entered title and link.
 */
package editorkit;

import com.renvivik.baselib.takephoto.TakePhotoCallback;

/**
 * The editor's action bar as the target of its helpers: the photo picker hands it the chosen
 * picture, NoteUrlEditAct the link entered.
 */
public interface RichActionListener extends TakePhotoCallback {

    void onLinkInserted(String title, String link);
}
