package app.update

/** What PackageValidator.check gives: one of the update-check states. */
typealias PackageCheckResult = UpdateCheckState
