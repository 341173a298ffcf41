/*
 * Backup screen view that refreshes its list, toggles auto-backup and sync, and supplies a
 * context.
 */
package app.backup;

import app.context.ContextProvider;

public interface BackupView extends ContextProvider {

    void refreshBackupList();

    void setAutoBackupEnabled(boolean isEnabled);

    void setSyncEnabled(boolean isEnabled);
}
