package app.db;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Data Access Object for {@link AudioItem}.
 * <p>
 * This DAO provides the interface for interacting with the `download_records`
 * table: inserting, deleting and querying download records.
 * </p>
 */
public interface DownloadRecordDao {

	/**
	 * Inserts a single {@link AudioItem} into the database.
	 * If the record already exists, it will be replaced.
	 *
	 * @param record The {@link AudioItem} to insert.
	 * @return The row ID of the inserted item.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long insert(AudioItem record);

	/**
	 * Retrieves all download records, sorted by timestamp in descending order.
	 * This method provides a continuous stream of data.
	 *
	 * @return A {@link Flow} of lists of {@link AudioItem}s.
	 */
	@Query("SELECT * FROM download_records ORDER BY timestamp DESC")
	Flow<List<AudioItem>> getAllRecords();

	/**
	 * Deletes a specific download record by its file path.
	 *
	 * @param filePath The file path of the record to delete.
	 * @return The number of rows deleted.
	 */
	@Query("DELETE FROM download_records WHERE filePath = :filePath")
	int deleteById(String filePath);

	/**
	 * Retrieves all download records from the database at a single moment.
	 *
	 * @return A {@link List} of all {@link AudioItem}s.
	 */
	@Query("SELECT * FROM download_records")
	List<AudioItem> getAllOnce();
}
