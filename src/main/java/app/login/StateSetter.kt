package app.login

class StateSetter(
    private val target: WebLoginViewModel,
    private val kind: Int
) : (Boolean, Boolean) -> Unit {
    override fun invoke(loading: Boolean, busy: Boolean) {
        // kind once picked the platform's view model; this build has only LineViewModel, so a
        // target of another type throws ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = target as LineViewModel
                viewModel.loadingFlow.value = loading
                viewModel.busyFlow.value = busy
            }

            1 -> {
                val viewModel = target as LineViewModel
                viewModel.loadingFlow.value = loading
                viewModel.busyFlow.value = busy
            }

            else -> {
                val viewModel = target as LineViewModel
                viewModel.loadingFlow.value = loading
                viewModel.busyFlow.value = busy
            }
        }
    }
}
