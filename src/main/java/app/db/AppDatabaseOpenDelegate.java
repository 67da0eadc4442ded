package app.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalvirex.android.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper delegate for the application's database.
 * <p>
 * Creates, drops and validates the {@code download_records} table and forwards
 * create, open and destructive-migration events to the registered
 * {@link androidx.room.RoomDatabase.Callback}s.
 * </p>
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

	public final AppDatabase_Impl database;

    /**
     * Constructs the open delegate for the given database instance.
     * @param database The {@link AppDatabase_Impl} instance.
     */
	public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
		// Schema version 1; Room compares it with the stored version to decide whether a migration
		// is needed.
		super(1);
		this.database = database;
	}

    /**
     * Creates all tables in the database.
     * @param db The {@link SupportSQLiteDatabase} instance.
     */
	@Override
	public void createAllTables(final SupportSQLiteDatabase db) {
		// These column definitions must match onValidateSchema exactly, or validation fails on the
		// next open.
		db.execSQL("CREATE TABLE IF NOT EXISTS `download_records` (`filePath` TEXT NOT NULL, `treePath` TEXT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `formate` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `uri` TEXT NOT NULL, `album` TEXT NOT NULL, `artists` TEXT NOT NULL, `image` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`filePath`))");
		// Room keeps the schema identity hash here and checks it when the database is opened.
		db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		// INSERT OR REPLACE on a fixed id keeps exactly one hash row, so it overwrites any earlier
		// hash. The hash must change whenever the table definition changes.
		db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7cb1f363158af3249e912f160a13c619')");
	}

    /**
     * Drops all tables in the database.
     * @param db The {@link SupportSQLiteDatabase} instance.
     */
	@Override
	public void dropAllTables(final SupportSQLiteDatabase db) {
		// The table is dropped before callbacks run, so onDestructiveMigration sees an empty
		// schema.
		db.execSQL("DROP TABLE IF EXISTS `download_records`");
		// Callbacks are notified only when some are registered. The size is read once, before the
		// loop.
		if (AppDatabase_Impl.getCallbacks(database) != null) {
			int i = 0;
			int size = AppDatabase_Impl.getCallbacks(database).size();

			for (; i < size; ++i) {
				AppDatabase_Impl.getCallbacks(database).get(i).onDestructiveMigration(db);
			}

		}
	}

    /**
     * Called when the database is created for the first time; notifies the
     * registered callbacks.
     *
     * @param db The database.
     */
	@Override
	public void onCreate(final SupportSQLiteDatabase db) {
		// The callbacks run after the tables exist, so they can write initial data.
		if (AppDatabase_Impl.getCallbacks(database) != null) {
			int i = 0;
			int size = AppDatabase_Impl.getCallbacks(database).size();

			for (; i < size; ++i) {
				AppDatabase_Impl.getCallbacks(database).get(i).onCreate(db);
			}

		}
	}

    /**
     * Called when the database is opened; stores the database, initializes the
     * invalidation tracker and notifies the registered callbacks.
     *
     * @param db The database.
     */
	@Override
	public void onOpen(final SupportSQLiteDatabase db) {
		// The database is stored before the tracker and callbacks run, because both may use it.
		AppDatabase_Impl.setDatabase(database, db);
		database.internalInitInvalidationTracker(db);
		if (AppDatabase_Impl.getCallbacks(database) != null) {
			int i = 0;
			int size = AppDatabase_Impl.getCallbacks(database).size();

			for (; i < size; ++i) {
				AppDatabase_Impl.getCallbacks(database).get(i).onOpen(db);
			}

		}
	}

    /**
     * Called immediately after a migration has been performed on the database.
     * @param db The database this delegate is operating on.
     */
    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    /**
     * Called immediately before a migration will be attempted on this database.
     * @param db The database.
     */
	@Override
	public void onPreMigrate(final SupportSQLiteDatabase db) {
		// Removes Room's FTS content-sync triggers so migration statements do not fire them.
		DBUtil.dropFtsSyncTriggers(db);
	}

    /**
     * Validates the database.
     * @param db The {@link SupportSQLiteDatabase} instance.
     * @return The {@link RoomOpenHelper.ValidationResult} object.
     */
	@Override
	public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
		HashMap _columnsDownloadRecords = new HashMap<>(12);
		// The fourth argument is the position in the primary key: 1 for filePath, 0 for columns
		// outside it.
		_columnsDownloadRecords.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
		// treePath is the only nullable column, which matches TEXT without NOT NULL in
		// createAllTables.
		_columnsDownloadRecords.put("treePath", new TableInfo.Column("treePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("formate", new TableInfo.Column("formate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("artists", new TableInfo.Column("artists", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		_columnsDownloadRecords.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
		// No foreign keys or indices are expected. Adding one to the CREATE statement requires
		// adding it here too.
		HashSet _foreignKeysDownloadRecords = new HashSet<>(0);
		HashSet _indicesDownloadRecords = new HashSet<>(0);
		TableInfo _infoDownloadRecords = new TableInfo("download_records", _columnsDownloadRecords, _foreignKeysDownloadRecords, _indicesDownloadRecords);
		// Reads the schema actually on disk for comparison.
		TableInfo _existingDownloadRecords = TableInfo.read(db, "download_records");
		// Equality covers the columns, foreign keys and indices together.
		if (!_infoDownloadRecords.equals(_existingDownloadRecords)) {
			// The message names the entity class and shows both schemas, so a mismatch can be
			// diagnosed from the failure.
			return new RoomOpenHelper.ValidationResult(false, "download_records(com.dalvirex.android.db.DownloadRecord).\n Expected:\n" + _infoDownloadRecords + "\n Found:\n" + _existingDownloadRecords);
		} else {
			return new RoomOpenHelper.ValidationResult(true, null);
		}
	}
}
