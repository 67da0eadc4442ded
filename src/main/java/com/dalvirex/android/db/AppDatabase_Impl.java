package com.dalvirex.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.AppDatabaseOpenDelegate;
import app.db.DownloadRecordDao;
import app.db.DownloadRecordDaoImpl;

/**
 * Room's implementation of {@link AppDatabase}, written as room-compiler would generate it. The
 * static accessors give {@link AppDatabaseOpenDelegate}, which lives in another package, the
 * registered callbacks and the open database.
 */
public final class AppDatabase_Impl extends AppDatabase {

	private volatile DownloadRecordDao _downloadRecordDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
		// The first hash is written when the file is created and checked on every open; no older
		// (legacy) hash of this schema is known, so the same one stands for it.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this), "7cb1f363158af3249e912f160a13c619", "7cb1f363158af3249e912f160a13c619");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
		return config.sqliteOpenHelperFactory.create(_sqliteConfig);
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_records");
	}

	@Override
	public void clearAllTables() {
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `download_records`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
		_typeConvertersMap.put(DownloadRecordDao.class, DownloadRecordDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	public DownloadRecordDao downloadRecordDao() {
		if (_downloadRecordDao != null) {
			return _downloadRecordDao;
		} else {
			synchronized (this) {
				if (_downloadRecordDao == null) {
					_downloadRecordDao = new DownloadRecordDaoImpl(this);
				}
				return _downloadRecordDao;
			}
		}
	}

	/** Public so that the open delegate can start the tracker once the database is open. */
	@Override
	public void internalInitInvalidationTracker(final SupportSQLiteDatabase db) {
		super.internalInitInvalidationTracker(db);
	}

	public static void setDatabase(final AppDatabase_Impl impl, final SupportSQLiteDatabase db) {
		impl.mDatabase = db;
	}

	public static List<? extends RoomDatabase.Callback> getCallbacks(final AppDatabase_Impl impl) {
		return impl.mCallbacks;
	}
}
