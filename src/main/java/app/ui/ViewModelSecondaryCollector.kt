/*
 * Passes each busyView value to a new ParseStateCollector of kind 2.
 */
package app.ui

class ViewModelSecondaryCollector(private val owner: WebViewFragment) {
    suspend operator fun invoke() {
        owner.viewModel.busyView.collect {
            ParseStateCollector(owner, 2).emit(it)
        }
    }
}
