package app.backup;

import app.util.CommonUtils;

import com.elvishew.xlog.printer.file.backup.BackupStrategy2;

import java.io.File;

/**
 * Helpers for keeping a ".bak" copy of a file.
 */
public abstract class BackupHelper {

	/**
	 * Renames the given file to its name with ".bak" appended, deleting any
	 * existing file of that name first when the given file exists.
	 *
	 * @param file          The file to back up.
	 * @param backupFilter  The backup filter.
	 * @return Whether the file was renamed.
	 */
	public static boolean backup(File file, BackupStrategy2 backupFilter) {
        String name = file.getName();
        // Null when the file has no parent, and then the backup is resolved against the current
        // directory.
        String path = file.getParent();
        // For example, song.mp3 becomes song.mp3.bak in the same directory.
        File bakFile = new File(path, CommonUtils.concat(name, ".bak"));
        // An existing backup is removed first so the rename has a free target, and only when
        // there is a file to rename, so a rename that cannot happen keeps the earlier backup.
        if (bakFile.exists() && file.exists()) {
            bakFile.delete();
        }
        return file.renameTo(bakFile);
	}

	/**
	 * Takes a backup filter; no further work is done.
	 *
	 * @param backupFilter The filter.
	 */
	public static void verifyBackupStrategy(BackupStrategy2 backupFilter) {

	}
}
