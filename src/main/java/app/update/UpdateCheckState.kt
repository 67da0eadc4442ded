package app.update

/** Base of the results an update check gives. */
abstract class UpdateCheckState
