/*
 * Turns each run of the download-records query into a fresh list of AudioItem rows. call opens a
 * cursor on the DAO's database, looks up every column index once by name, then builds one
 * AudioItem per row in the constructor's column order. The cursor is closed even when a lookup or
 * a read throws.
 */
package callables;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.AudioItem;
import app.db.DownloadRecordDaoImpl;

/**
 * Runs the records query of {@link DownloadRecordDaoImpl#getAllRecords()} each time the flow
 * re-queries. The query is shared by every run, so it is released only when the callable is
 * collected. The kind argument is that of the shrunk original.
 */
public final class RecordQueryCallable implements Callable<List<AudioItem>> {

	private final DownloadRecordDaoImpl dao;

	private final RoomSQLiteQuery query;

	public RecordQueryCallable(DownloadRecordDaoImpl dao, RoomSQLiteQuery query, int kind) {
		this.dao = dao;
		this.query = query;
	}

	@Override
	public List<AudioItem> call() {
		final Cursor cursor = DBUtil.query(dao.database, query, false, null);
		try {
			// getColumnIndexOrThrow fails before any row is read if a column is absent, so a
			// renamed column shows up as an exception rather than as wrong data.
			final int fileColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
			final int treePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "treePath");
			final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
			final int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
			final int formatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "formate");
			final int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
			final int uriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
			final int albumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "album");
			final int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "artists");
			final int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
			final int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
			// The row count sizes the list up front; an empty table gives an empty list, not null.
			final List<AudioItem> result = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				// Only treePath is checked for NULL and may come through as null; every other
				// column is passed on as the cursor returns it.
				result.add(new AudioItem(cursor.getString(fileColumn),
						cursor.isNull(treePathColumn) ? null : cursor.getString(treePathColumn),
						cursor.getString(idColumn), cursor.getString(nameColumn), cursor.getLong(durationColumn),
						cursor.getString(formatColumn), cursor.getLong(sizeColumn), cursor.getString(uriColumn),
						cursor.getString(albumColumn), cursor.getString(artistColumn), cursor.getString(imageColumn),
						cursor.getLong(timestampColumn)));
			}
			return result;
		} finally {
			cursor.close();
		}
	}

	@Override
	protected void finalize() {
		query.release();
	}
}
