package app.login

class StateSetter(
    private val target: WebLoginViewModel,
    private val kind: Int
) : (Boolean, Boolean) -> Unit {
    override fun invoke(loading: Boolean, busy: Boolean) {
        // kind picks the cast: 0 SpotifyWebHandler, 1 LineViewModel, anything else
        // PlatformSwitcher; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = target as SpotifyWebHandler
                viewModel.loadingFlow.value = loading
                viewModel.busyFlow.value = busy
            }

            1 -> {
                val viewModel = target as LineViewModel
                viewModel.loadingFlow.value = loading
                viewModel.busyFlow.value = busy
            }

            else -> {
                val viewModel = target as PlatformSwitcher
                viewModel.loadingFlow.value = loading
                viewModel.busyFlow.value = busy
            }
        }
    }
}
