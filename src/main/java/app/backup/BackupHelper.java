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
	 * @param backupStrategy The backup strategy.
	 * @return Whether the file was renamed.
	 */
	public static boolean backup(File file, BackupStrategy2 backupStrategy) {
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
	 * Takes a backup strategy; no further work is done.
	 *
	 * @param backupStrategy The strategy.
	 */
	public static void verifyBackupStrategy(BackupStrategy2 backupStrategy) {

	}
}
