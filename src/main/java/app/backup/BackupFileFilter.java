package app.backup;

import filters.BackupFilter;
import filters.FileAcceptor;
import filters.FileAcceptorImpl;

import java.io.File;

/**
 * A filter used to accept or reject files during backup.
 * <p>
 * All filtering is delegated to the wrapped {@link FileAcceptor}.
 */
public final class BackupFileFilter implements BackupFilter {

    /**
     * Typed as the interface, although the constructor only accepts the concrete implementation.
     */
    public final FileAcceptor delegate;

    public BackupFileFilter(FileAcceptorImpl fileAcceptorImpl) {
        this.delegate = fileAcceptorImpl;
    }

    @Override
    public boolean accept(File file) {
        // Returns the delegate's answer unchanged; this class adds no rules of its own.
        return delegate.accept(file);
    }
}
