/*
 * Wraps a cursor but sends window operations (setting, filling and reading a CursorWindow, and
 * move callbacks) straight to the windowed cursor found beneath it. The constructor peels off up
 * to ten CursorWrapper layers and throws IllegalArgumentException if no AbstractWindowedCursor is
 * reached, while all other Cursor calls still go through the superclass's wrapped cursor.
 */
package db.cursor;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class WindowCursorWrapper extends CursorWrapper implements CrossProcessCursor {
  private AbstractWindowedCursor cursor;

  @Keep
  public WindowCursorWrapper(@NonNull Cursor cursor) {
    super(cursor);
    int maxDepth = 10;
    // The depth cap ends the unwrapping after ten layers, so a deeper chain is rejected by the
    // type check below.
    while (maxDepth > 0 && cursor instanceof CursorWrapper) {
      cursor = ((CursorWrapper) cursor).getWrappedCursor();
      maxDepth -= 1;
    }

    if (!(cursor instanceof AbstractWindowedCursor)) {
      throw new IllegalArgumentException("Unknown type: " + cursor.getClass().getName());
    }

    this.cursor = (AbstractWindowedCursor) cursor;
  }


  @Override
  public final boolean onMove(int oldPosition, int newPosition) {
    return cursor.onMove(oldPosition, newPosition);
  }

  @Keep
  public void setWindow(@Nullable CursorWindow window) {
    cursor.setWindow(window);
  }

  @Keep
  @Override
  public void fillWindow(int position, @NonNull CursorWindow window) {
    cursor.fillWindow(position, window);
  }

  @Keep
  @Nullable
  @Override
  public CursorWindow getWindow() {
    return cursor.getWindow();
  }

  @NonNull
  @Override
  public final Cursor getWrappedCursor() {
    return cursor;
  }
}
