/*
 * Returns the first item whose title or artist exactly equals query, or null when none does.
 */
package app.ui

import app.db.AudioItem

internal fun findMatchingItem(items: List<AudioItem>, query: String): AudioItem? {
    return items.firstOrNull { it.title == query || it.artist == query }
}
