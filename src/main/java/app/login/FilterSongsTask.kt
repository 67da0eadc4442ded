package app.login

import app.db.AudioItem

/**
 * The library as shown: tracks whose name or artists contain the query (any case), by download
 * date in the chosen order.
 */
class FilterSongsTask : suspend (List<AudioItem>, SortOrder, String) -> List<AudioItem> {
    override suspend fun invoke(songs: List<AudioItem>, order: SortOrder, query: String): List<AudioItem> {
        val matching = songs.filter {
            it.name.contains(query, ignoreCase = true) || it.artists.contains(query, ignoreCase = true)
        }
        return if (order == SortOrder.ASCENDING) matching.sortedBy { it.timestamp } else matching.sortedByDescending { it.timestamp }
    }
}
