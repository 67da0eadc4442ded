/*
 * Implements the download-record DAO on a Room database. Insert and delete run inside explicit
 * transactions, using a prepared insertion adapter and a shared delete statement built in the
 * constructor. Reads either map every row of a cursor to an AudioItem in a single pass, or return
 * a Flow that reruns the timestamp-ordered query whenever download_records changes. Each blocking
 * method first asserts that it is not inside a suspending transaction.
 */
package app.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvirex.android.db.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import statements.DownloadRecordDeleteStatement;
import statements.DownloadRecordInsertionAdapter;

import callables.RecordQueryCallable;

public final class DownloadRecordDaoImpl implements DownloadRecordDao {

    public final RoomDatabase database;

    public final DownloadRecordInsertionAdapter insertionAdapter;

    public final DownloadRecordDeleteStatement deleteStatement;

    public DownloadRecordDaoImpl(AppDatabase database) {
        this.database = database;
        // Both helpers are created once here, and every later call to insert or deleteById uses
        // the same instance.
        this.insertionAdapter = new DownloadRecordInsertionAdapter(
                this, database, 7);
        this.deleteStatement = new DownloadRecordDeleteStatement(
                this, database, 1);
    }

    @Override
    public long insert(AudioItem record) {
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only when insertAndReturnId returns without
        // throwing. The finally block then commits on success and rolls back on failure.
        database.beginTransaction();
        try {
            long id = insertionAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flow getAllRecords() {
        // The SQL has no placeholders, so the query needs zero bind arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_records ORDER BY timestamp DESC", 0);
        // Room watches the listed table, so any write to download_records makes it rerun the
        // callable and emit a fresh list. The false flag means the query does not run inside a
        // transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"download_records"}, new RecordQueryCallable(this, query, 2));
    }

    @Override
    public int deleteById(String path) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // A null path binds SQL NULL, and filePath = NULL is never true in SQL. Such a call
        // therefore deletes nothing and returns 0.
        if (path == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, path);
        }
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction inside finally, so it is handed back
            // even when the delete throws.
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public List getAllOnce() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_records", 0);
        database.assertNotSuspendingTransaction();
        // The call passes no cancellation signal and false for the copy flag.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up once, before the loop. If the result lacks a column,
            // this throws instead of reading a wrong index.
            final int fileColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            final int sourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "treePath");
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "formate");
            final int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            final int uriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            final int albumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "album");
            final int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "artists");
            final int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // The list is sized to the row count, so an empty table gives an empty list rather
            // than null.
            final List _result = new ArrayList<AudioItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String filePath;
                // Each text column is null-checked, so a stored NULL reaches AudioItem as null. In
                // the schema, only treePath allows NULL.
                if (cursor.isNull(fileColumn)) {
                    filePath = null;
                } else {
                    filePath = cursor.getString(fileColumn);
                }
                final String treePath;
                if (cursor.isNull(sourceColumn)) {
                    treePath = null;
                } else {
                    treePath = cursor.getString(sourceColumn);
                }
                final String id;
                if (cursor.isNull(idColumn)) {
                    id = null;
                } else {
                    id = cursor.getString(idColumn);
                }
                final String name;
                if (cursor.isNull(nameColumn)) {
                    name = null;
                } else {
                    name = cursor.getString(nameColumn);
                }
                // Integer columns are read without a null check, since duration, fileSize and
                // timestamp are declared NOT NULL.
                final long duration = cursor.getLong(durationColumn);
                final String formate;
                if (cursor.isNull(typeColumn)) {
                    formate = null;
                } else {
                    formate = cursor.getString(typeColumn);
                }
                final long fileSize = cursor.getLong(sizeColumn);
                final String uri;
                if (cursor.isNull(uriColumn)) {
                    uri = null;
                } else {
                    uri = cursor.getString(uriColumn);
                }
                final String album;
                if (cursor.isNull(albumColumn)) {
                    album = null;
                } else {
                    album = cursor.getString(albumColumn);
                }
                final String artists;
                if (cursor.isNull(artistColumn)) {
                    artists = null;
                } else {
                    artists = cursor.getString(artistColumn);
                }
                final String image;
                if (cursor.isNull(imageColumn)) {
                    image = null;
                } else {
                    image = cursor.getString(imageColumn);
                }
                final long timestamp = cursor.getLong(timestampColumn);
                final AudioItem _item = new AudioItem(filePath, treePath, id, name, duration, formate, fileSize, uri, album, artists, image, timestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cleanups sit in finally, so the cursor is closed and the query released even if
            // mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * The list is empty because every value read here is a plain String or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
