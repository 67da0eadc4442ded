package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.launch

// type selects which of the fragment's controls this listener serves
class ControlClickHandler(
    private val fragment: DownloadListFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {

            0 -> {
                // refreshStatus sets hasTasks from the new states, so repeated clicks alternate
                // between pausing all and resuming all.
                if (fragment.hasTasks) {
                    fragment.viewModel.viewModelScope.launch {
                        fragment.resetDownloadTasks()
                    }
                    fragment.adapter.refreshItems()
                    fragment.refreshStatus()
                    fragment.downloadService?.updateNotification(false)
                } else {
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.resumeAll()
                    }
                    fragment.lifecycleScope.launch {
                        fragment.syncMusicFlow()
                    }
                    fragment.adapter.refreshItems()
                    fragment.refreshStatus()
                    fragment.downloadService?.updateNotification(true)
                }
            }

            1 -> {
                val adapter = fragment.adapter
                val tasks = adapter.tasks
                val selectedSet = adapter.selectedIds
                // Equal sizes count as everything selected, which clears the selection and every
                // selected flag; otherwise every taskId is selected and flagged.
                if (tasks.size == selectedSet.size) {
                    selectedSet.clear()
                    tasks.forEach { it.selected = false }
                } else {
                    selectedSet.clear()
                    tasks.forEach {
                        selectedSet.add(it.taskId)
                        it.selected = true
                    }
                }
                adapter.refreshItems()
                // The callback receives the new selection count, which is either 0 or the number
                // of tasks.
                adapter.callback?.invoke(selectedSet.size)
            }

            // Clicks are ignored while the delete button is not clickable.
            2 -> if (fragment.binding!!.deleteDownloadButton.isClickable) {
                fragment.showSelectionMode()
            }

            // Leaves selection mode. It hides the delete controls, plus the activity's second tab
            // when hosted by MainActivity, and clears selectionMode on every task.
            3 -> {
                fragment.binding!!.apply {
                    deleteView.visibility = View.GONE
                }
                (fragment.activity as? MainActivity)?.binding?.deleteButtonContainer?.visibility = View.GONE
                fragment.binding!!.downloadMusicText.visibility = View.VISIBLE

                fragment.adapter.let { adapter ->
                    adapter.tasks.forEach { task ->
                        task.selectionMode = false
                    }
                }

                fragment.adapter.refreshItems()
                fragment.refreshStatus()
            }

            4 -> {
                // The field takes focus first, because showSoftInput acts on the focused view.
                fragment.binding!!.keySearchEdit.requestFocus()
                val imm =
                    fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(fragment.binding!!.keySearchEdit, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> {
                // Any other type clears the search field.
                fragment.binding!!.keySearchEdit.setText("")
            }
        }
    }
}
