/*
 * Passes each loadingView value to a new ParseStateCollector of kind 1.
 */
package app.ui

class ViewModelFlowCollector(private val owner: WebViewFragment) {
    suspend operator fun invoke() {
        owner.viewModel.loadingView.collect {
            ParseStateCollector(owner, 1).emit(it)
        }
    }
}
