package app.login

import app.core.PageType
import app.download.TrackListFetcher
import app.log.Logger
import app.ui.LineUiState
import app.ui.ParseProgress

/**
 * Parses the item at [url]: pages through its tracks with the view model's page script and puts
 * the playlist into resultFlow. progressFlow follows in percent and ends at -1 when it fails.
 */
suspend fun parsePage(vm: WebLoginViewModel, url: String, type: PageType) {
    vm.progressFlow.value = 0
    ParseProgress.isLoading.value = true
    try {
        vm.resultFlow.value = TrackListFetcher.fetchTrackList(url, type, vm.buildScript(type, url)) { percent ->
            vm.progressFlow.value = percent
            ParseProgress.progress.value = ParseProgress.Progress(percent, 100)
        }
    } catch (e: Exception) {
        Logger.error("parse $url failed", e)
        vm.progressFlow.value = -1
        (vm as? LineViewModel)?.uiState?.value = LineUiState.Error(e.message ?: e.toString())
    } finally {
        ParseProgress.isLoading.value = false
    }
}
