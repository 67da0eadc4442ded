/*
 * Checks BackupHelper.backup in a temporary folder. The file is moved onto its .bak name and
 * replaces an older backup. A second call, made after the file is gone, returns false.
 */
package app.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackupHelperTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void backupReplacesTheOldBakFile() throws Exception {
        File file = dir.newFile("song.mp3");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The older backup holds one different byte, so the read after the first backup shows it
        // was overwritten rather than kept.
        Files.write(dir.newFile("song.mp3.bak").toPath(), new byte[] {9});

        BackupFileFilter filter = new BackupFileFilter(new FileSizeBackupStrategy(1024));
        assertTrue(BackupHelper.backup(file, filter));

        assertFalse(file.exists());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dir.getRoot(), "song.mp3.bak").toPath()));
        // A rename that fails (here the file is gone) says so and keeps the earlier backup.
        assertFalse(BackupHelper.backup(file, filter));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dir.getRoot(), "song.mp3.bak").toPath()));
    }
}
