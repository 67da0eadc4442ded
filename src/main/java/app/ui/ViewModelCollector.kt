package app.ui

/**
 * Suspends while urlView emits, handing every value to ProgressTask.
 */
internal suspend fun collectUrlView(fragment: LoginFragment) {
    fragment.viewModel.urlView.collect(
        ProgressTask(
            fragment,
            3
        )
    )
}
