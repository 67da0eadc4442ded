package statements;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.AudioItem;
import app.db.DownloadRecordDaoImpl;

/**
 * Room's insertion adapter for {@link AudioItem}: INSERT OR REPLACE, so a record with an existing
 * filePath replaces the old row. The dao and kind arguments are those of the shrunk original; the
 * statement needs neither.
 */
public final class DownloadRecordInsertionAdapter extends EntityInsertionAdapter<AudioItem> {

	public DownloadRecordInsertionAdapter(DownloadRecordDaoImpl dao, RoomDatabase database, int kind) {
		super(database);
	}

	@Override
	protected String createQuery() {
		return "INSERT OR REPLACE INTO `download_records` (`filePath`,`treePath`,`id`,`name`,`duration`,`formate`,`fileSize`,`uri`,`album`,`artists`,`image`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected void bind(final SupportSQLiteStatement statement, final AudioItem entity) {
		statement.bindString(1, entity.getFilePath());
		if (entity.getTreePath() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.getTreePath());
		}
		statement.bindString(3, entity.getId());
		statement.bindString(4, entity.getName());
		statement.bindLong(5, entity.getDuration());
		statement.bindString(6, entity.getFormate());
		statement.bindLong(7, entity.getFileSize());
		statement.bindString(8, entity.getUri());
		statement.bindString(9, entity.getAlbum());
		statement.bindString(10, entity.getArtists());
		statement.bindString(11, entity.getImage());
		statement.bindLong(12, entity.getTimestamp());
	}
}
