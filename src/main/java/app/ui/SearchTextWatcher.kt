package app.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import app.login.DownloadViewModelJob
import kotlinx.coroutines.launch

/**
 * The text watchers, one class for several owners; kind picks the
 * owner. Kind 2: the download tab's search box filters its list.
 */
class SearchTextWatcher(private val kind: Int, private val owner: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> {
                val fragment = owner as DownloadListFragment
                fragment.viewModel.viewModelScope.launch(block = DownloadViewModelJob(3, s?.toString()))
            }
        }
    }
}
