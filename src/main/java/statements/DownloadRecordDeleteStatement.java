package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.DownloadRecordDaoImpl;

/**
 * Room's shared statement for {@code deleteById}; the caller binds the file path as argument 1.
 * The dao and kind arguments are those of the shrunk original; the statement needs neither.
 */
public final class DownloadRecordDeleteStatement extends SharedSQLiteStatement {

	public DownloadRecordDeleteStatement(DownloadRecordDaoImpl dao, RoomDatabase database, int kind) {
		super(database);
	}

	@Override
	protected String createQuery() {
		return "DELETE FROM download_records WHERE filePath = ?";
	}
}
