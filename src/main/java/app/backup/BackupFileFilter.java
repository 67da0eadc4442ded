package app.backup;

import com.elvishew.xlog.internal.printer.file.backup.BackupStrategyWrapper;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;

import java.io.File;

/**
 * A filter used to accept or reject files during backup.
 * <p>
 * All filtering is delegated to the wrapped {@link BackupStrategy}.
 */
public final class BackupFileFilter extends BackupStrategyWrapper {

    /**
     * Typed as the interface, although the constructor only accepts the concrete implementation.
     */
    public final BackupStrategy delegate;

    public BackupFileFilter(FileSizeBackupStrategy strategy) {
        super(strategy);
        this.delegate = strategy;
    }

    @Override
    public boolean shouldBackup(File file) {
        // Returns the delegate's answer unchanged; this class adds no rules of its own.
        return delegate.shouldBackup(file);
    }
}
