/*
 * Exercises the download-record DAO of the app's AppDatabase: an insert that replaces the row on
 * the same file path, newest-first reads through a Flow that emits again after a later insert,
 * delete by path with its row count, and the opened file's version, identity hash and column
 * order. The last test gives Room a file whose download_records table has other columns and
 * expects Room to refuse it. Tables are cleared before each test.
 */
package app.db

import androidx.room.Room
import com.dalvirex.android.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadRecordsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)
    private val dao get() = db.downloadRecordDao()

    private fun record(path: String, name: String, timestamp: Long) = AudioItem(
        path, null, "id-$name", name, 180000, "MP3", 4096, "uri:$name", "Album", "Artist", "", timestamp
    )

    // Room refuses queries on the main thread, which is the test thread under Robolectric.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun clear() = io { db.clearAllTables() }

    @Test
    fun insertsAFinishedDownloadAndReplacesTheSamePath() {
        io {
            // A positive row id shows the first insert stored a row; the second, on the same path,
            // leaves a single record with the newer name and timestamp.
            assertTrue(dao.insert(record("/music/a.mp3", "a", 1)) > 0)
            dao.insert(record("/music/a.mp3", "a2", 2))
            assertEquals(listOf(record("/music/a.mp3", "a2", 2)), dao.getAllOnce())
        }
    }

    @Test
    fun readsNewestFirstAndFollowsTheTable() {
        io {
            dao.insert(record("/music/old.mp3", "old", 1))
            dao.insert(record("/music/new.mp3", "new", 3))
            val flow = dao.getAllRecords()
            val first = withTimeout(5000) { flow.first() }
            // Timestamps 3 and 1 put new before old; getAllOnce is compared only as a set, since
            // its order is not asserted here.
            assertEquals(listOf("new", "old"), first.map { it.name })
            assertEquals(setOf("new", "old"), dao.getAllOnce().map { it.name }.toSet())
            dao.insert(record("/music/mid.mp3", "mid", 2))
            // Waits for an emission of three rows rather than the next one, which may still be the
            // two-row list; mid's timestamp 2 places it between the others.
            val changed = withTimeout(5000) { flow.first { it.size == 3 } }
            assertEquals(listOf("new", "mid", "old"), changed.map { it.name })
        }
    }

    @Test
    fun deletesARecordByItsPath() {
        io {
            dao.insert(record("/music/a.mp3", "a", 1))
            dao.insert(record("/music/b.mp3", "b", 2))
            assertEquals(1, dao.deleteById("/music/a.mp3"))
            assertEquals(0, dao.deleteById("/music/missing.mp3"))
            assertEquals(listOf("b"), dao.getAllOnce().map { it.name })
        }
    }

    @Test
    fun opensWithItsSchemaAndIdentityHash() {
        io {
            val sqlite = db.openHelper.readableDatabase
            assertEquals(1, sqlite.version)
            sqlite.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
                assertTrue(it.moveToFirst())
                // The expected hash and column list pin the schema, so a change to the entity
                // shows up here.
                assertEquals("7cb1f363158af3249e912f160a13c619", it.getString(0))
            }
            sqlite.query("PRAGMA table_info(download_records)").use {
                val columns = generateSequence { if (it.moveToNext()) it.getString(1) else null }.toList()
                assertEquals(listOf("filePath", "treePath", "id", "name", "duration", "formate", "fileSize",
                    "uri", "album", "artists", "image", "timestamp"), columns)
            }
        }
    }

    @Test
    fun refusesAnOldFileWhoseTableDiffers() {
        val name = "foreign.db"
        app.openOrCreateDatabase(name, 0, null).use {
            it.execSQL("CREATE TABLE download_records (filePath TEXT PRIMARY KEY)")
            it.version = 1
        }
        val foreign = Room.databaseBuilder(app, AppDatabase::class.java, name).build()
        // Room checks the table only when the database is first opened; the expected message names
        // the table and its entity class.
        val error = runCatching { io { foreign.openHelper.writableDatabase } }.exceptionOrNull()
        assertTrue(error.toString(), error?.message?.contains("download_records(com.dalvirex.android.db.DownloadRecord)") == true)
        foreign.close()
    }
}
