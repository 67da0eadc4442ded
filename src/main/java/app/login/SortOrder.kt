package app.login

/** Order of the library by download date. */
enum class SortOrder { ASCENDING, DESCENDING }
