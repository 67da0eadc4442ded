/*
 * Shows the queue of download tasks in a list and lets the user pause all, search, select and
 * delete tasks, while keeping the download service running as progress arrives. onCreateView
 * inflates the binding. onViewCreated then fills the adapter from the view model's queued tasks,
 * launches three collectors on the view lifecycle and wires each control to a handler told apart
 * by an integer code. Progress reaches the list through updateProgressUI, which also starts and
 * binds the service through one shared connection that onDestroy unbinds. refreshStatus and
 * applyLocale both derive the status line and the activity's badge from the adapter's task states,
 * and onFinished puts deletion behind a confirm dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DrawableResourceIds
import app.core.Ids
import app.core.Layouts
import app.core.Strings
import app.core.LanguageManager
import app.databinding.FragmentDownloadBinding
import app.download2.TaskState
import app.login.DownloadViewModel
import app.login.DownloadViewModelJob
import androidx.lifecycle.viewModelScope
import app.net.DpUtils
import app.state.DialogClickListener
import app.state.DownloadTaskAdapter
import app.log.Logger
import com.dalvirex.android.backend.DownloadService
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.launch

class DownloadListFragment : BaseFragment(), CompletionListener {

    /**
     * Set in onCreateView, and every later use dereferences it with !!, so any method that touches
     * views must run only while a view exists.
     */
    var binding: FragmentDownloadBinding? = null
    lateinit var viewModel: DownloadViewModel
    lateinit var adapter: DownloadTaskAdapter
    private var language: String? = null
    /**
     * Written only by refreshStatus: false when nothing is waiting or running but paused or failed
     * tasks remain, true otherwise, even for an empty list.
     */
    var hasTasks = false

    var downloadService: DownloadService? = null
    /**
     * Gates both the start-and-bind in updateProgressUI and the unbind in onDestroy; the code here
     * reads it but never sets it.
     */
    var isServiceRunning = false

    /**
     * One instance per fragment, so the same connection object given to bindService can be handed
     * back to unbindService.
     */
    private val serviceConnection = BoundServiceConnection(1, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Android throws IllegalArgumentException when unbinding a connection that is not bound, which
     * is why the flag is checked first.
     */
    override fun onDestroy() {
        // Releases the bind that updateProgressUI made; the started service keeps running.
        if (isServiceRunning) requireContext().unbindService(serviceConnection)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = DownloadViewModel()
        adapter = DownloadTaskAdapter(lifecycleScope)
        binding!!.taskList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DownloadListFragment.adapter
        }
        
        // Reads a single snapshot of queuedTasks; this method does not observe it for later
        // changes.
        val tasks = viewModel.queuedTasks.value
        adapter.setItems(tasks)
        // With an empty queue, the delete and pause-all buttons get the delete22 and
        // pause_dowmload22 icons and are disabled. refreshStatus applies the same rule.
        if (tasks.isEmpty()) {
            binding!!.deleteDownloadButton.setImageResource(DrawableResourceIds.delete22)
            binding!!.pauseAllButton.setImageResource(DrawableResourceIds.pause_dowmload22)
            binding!!.deleteDownloadButton.isEnabled = false
            binding!!.pauseAllButton.isEnabled = false
        } else {
            binding!!.deleteDownloadButton.setImageResource(DrawableResourceIds.delete)
            binding!!.pauseAllButton.setImageResource(DrawableResourceIds.pause_dowmload)
            binding!!.deleteDownloadButton.isEnabled = true
            binding!!.pauseAllButton.isEnabled = true
        }

        // These coroutines run in the view's lifecycleScope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = DownloadingStateCollectJob(this))
        viewLifecycleOwner.lifecycleScope.launch { OverviewStateObserver(this@DownloadListFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { OverviewFlowObserver(this@DownloadListFragment).observe() }

        // Every control shares ControlClickHandler and is told apart only by the integer code
        // passed with it, 0 to 5 here.
        binding!!.pauseAllButton.setOnClickListener(ControlClickHandler(this, 0))
        binding!!.deleteAllText.setOnClickListener(ControlClickHandler(this,1))
        binding!!.deleteDownloadButton.setOnClickListener(ControlClickHandler(this,2))
        binding!!.deleteImage.setOnClickListener(ControlClickHandler(this,3))
        binding!!.searchTrackView.setOnClickListener(ControlClickHandler(this,4))
        binding!!.keySearchEdit.addTextChangedListener(SearchTextWatcher(2, this))
        binding!!.deleteSearchButton.setOnClickListener(ControlClickHandler(this,5))
        binding!!.taskList.addOnItemTouchListener(FocusClearTouchListener(this, 0))

        // Each label's tag holds the string resource id of the text that applyLocale later sets on
        // it.
        binding!!.downloadMusicText.tag = Strings.download_music
        binding!!.noTasksText.tag = Strings.no_tasks
        binding!!.deleteDescText.tag = Strings.select_songs
        binding!!.deleteAllText.tag = Strings.select_all
        adapter.callback = SelectedCountCallback(4, this)
    }

    // Updates a task's progress row and makes sure the download service is started and bound
    fun updateProgressUI(id: String, progress: Int) {
        // indexOfFirst returns -1 when no row has this id, so updates for tasks missing from the
        // adapter are dropped, as are zero progress values.
        val index = adapter.tasks.indexOfFirst { it.taskId == id }
        if (index != -1 && progress != 0) {
            adapter.tasks[index].progress = progress
            // RecyclerView hands the "progress" payload to the adapter's bind call, which can then
            // update only part of the row instead of rebinding all of it.
            adapter.notifyItemChanged(index, "progress")
            Logger.d("DownloadService $isServiceRunning")
            // This method never sets isServiceRunning, so while the flag stays false, each nonzero
            // update starts the foreground service and binds again. BIND_AUTO_CREATE creates the
            // service if it is not already running.
            if (!isServiceRunning) {
                val intent = Intent(requireContext(), DownloadService::class.java)
                requireContext().startForegroundService(intent)
                requireContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    override fun applyLocale(context: Context, lang: String) {
        // Stored so that onFinished can localize its dialog; until this runs it stays null.
        language = lang
        binding!!.keySearchEdit.setText("")
        binding!!.keySearchEdit.hint = context.getString(Strings.Search)
        binding!!.downloadMusicText.text = context.getString(Strings.download_music)
        binding!!.deleteAllText.text = context.getString(Strings.select_all)
        binding!!.noTasksText.text = context.getString(Strings.no_tasks)
        // The count is the number of tasks marked for deletion through their selected flag.
        binding!!.deleteDescText.text = context.getString(
            Strings.select_songs,
            adapter.tasks.count { it.selected })
        val paused = adapter.tasks.filter { it.status == TaskState.PAUSED }
        val pending = adapter.tasks.filter { it.status == TaskState.WAITING }
        val failed = adapter.tasks.filter { it.status == TaskState.FAILED }
        val running = adapter.tasks.filter { it.status == TaskState.RUNNING }
        // Only waiting and running tasks count as active, and failed tasks feed neither figure.
        // Example: 1 running, 2 waiting and 3 paused give totalTasks 3 and pausedTasks 3, so the
        // downloading_and_paused text shows both numbers and the badge shows 3.
        val totalTasks = pending.size + running.size
        val pausedTasks = paused.size
        (activity as? MainActivity)?.updateBadge(totalTasks)
        binding!!.statisticsText.text = if (totalTasks > 0 && pausedTasks > 0)
            getLocalizedContext().getString(Strings.downloading_and_paused, totalTasks, pausedTasks)
        else if (totalTasks > 0 && pausedTasks == 0)
            getLocalizedContext().getString(Strings.only_downloading, totalTasks)
        else if (totalTasks == 0 && pausedTasks > 0)
            getLocalizedContext().getString(Strings.only_paused, pausedTasks)
        else if (totalTasks == 0 && pausedTasks == 0)
            getLocalizedContext().getString(Strings.no_tasks)
        else
            getLocalizedContext().getString(Strings.no_tasks)
    }

    /**
     * Counts tasks the same way as applyLocale, then also refreshes the whole list and sets the
     * pause-all button state.
     */
    fun refreshStatus() {
        val paused = adapter.tasks.filter { it.status == TaskState.PAUSED }
        val pending = adapter.tasks.filter { it.status == TaskState.WAITING }
        val failed = adapter.tasks.filter { it.status == TaskState.FAILED }
        val running = adapter.tasks.filter { it.status == TaskState.RUNNING }
        val totalTasks = pending.size + running.size
        val pausedTasks = paused.size
        (activity as? MainActivity)?.updateBadge(totalTasks)

        binding!!.statisticsText.text = if (totalTasks > 0 && pausedTasks > 0)
            getLocalizedContext().getString(Strings.downloading_and_paused, totalTasks, pausedTasks)
        else if (totalTasks > 0 && pausedTasks == 0)
            getLocalizedContext().getString(Strings.only_downloading, totalTasks)
        else if (totalTasks == 0 && pausedTasks > 0)
            getLocalizedContext().getString(Strings.only_paused, pausedTasks)
        else if (totalTasks == 0 && pausedTasks == 0)
            getLocalizedContext().getString(Strings.no_tasks)
        else
            getLocalizedContext().getString(Strings.no_tasks)

        adapter.notifyDataSetChanged()
        // When nothing is active and there are paused tasks, or no paused but some failed ones,
        // the pause-all button turns into continue_download and hasTasks goes false, with its
        // enabled flag left as it was. Example: 0 running, 0 waiting, 0 paused and 2 failed take
        // the second branch.
        if (totalTasks == 0 && pausedTasks > 0) {
            binding!!.pauseAllButton.setImageResource(DrawableResourceIds.continue_download)
            hasTasks = false
        } else if (totalTasks == 0 && pausedTasks == 0 && failed.isNotEmpty()) {
            binding!!.pauseAllButton.setImageResource(DrawableResourceIds.continue_download)
            hasTasks = false
        } else {
            // Reached when any task is waiting or running, or when there are no paused or failed
            // tasks either. An empty list disables both buttons, yet hasTasks still becomes true.
            if (adapter.tasks.isEmpty()) {
                binding!!.deleteDownloadButton.setImageResource(DrawableResourceIds.delete22)
                binding!!.pauseAllButton.setImageResource(DrawableResourceIds.pause_dowmload22)
                binding!!.deleteDownloadButton.isEnabled = false
                binding!!.pauseAllButton.isEnabled = false
            } else {
                binding!!.deleteDownloadButton.setImageResource(DrawableResourceIds.delete)
                binding!!.pauseAllButton.setImageResource(DrawableResourceIds.pause_dowmload)
                binding!!.deleteDownloadButton.isEnabled = true
                binding!!.pauseAllButton.isEnabled = true
            }
            hasTasks = true
        }
    }

    /**
     * Shows the delete bar both here and in the activity and hides the header label. It then flags
     * each task and rebinds every row.
     */
    fun showSelectionMode() {
        binding!!.deleteView.visibility = View.VISIBLE
        (activity as? MainActivity)?.binding?.deleteButtonContainer?.visibility = View.VISIBLE
        binding!!.downloadMusicText.visibility = View.GONE
        // Selection mode sets selectionMode on every task. The selected count shown comes from the
        // selected flags.
        adapter.tasks.forEach { task ->
            task.selectionMode = true
        }
        binding!!.deleteDescText.text = getLocalizedContext().getString(
            Strings.select_songs,
            adapter.tasks.count { it.selected })
        adapter.notifyDataSetChanged()
    }

    /** Pause all. */
    suspend fun resetDownloadTasks() = DownloadViewModelJob(0, null)(viewModel.viewModelScope)

    /** Republishes the list under the current search text. */
    suspend fun syncMusicFlow() = DownloadViewModelJob(3, binding!!.keySearchEdit.text.toString())(lifecycleScope)

    override fun onFinished() {
        Logger.d("delete library")
        val context = requireContext()
        // Deletion needs at least one task with selected set. With none selected, a message is
        // shown instead of the dialog.
        val selectedTasks = adapter.tasks.filter { it.selected }
        if (selectedTasks.isEmpty()) {
            DpUtils.showMessage(requireContext(), Strings.select_one)
        } else {
            // language is set only by applyLocale; before that, the dialog texts come from the
            // plain context.
            val localizedContext = language?.let {
                LanguageManager.applyLanguage(requireContext(), it)
            } ?: context
            // The dialog itself is built on the fragment's context; only its texts use the
            // localized one.
            val dialog = Dialog(context)
            dialog.setContentView(Layouts.dialog_logout)
            // A transparent window background leaves the layout's own drawing visible.
            // MATCH_PARENT width with WRAP_CONTENT height stretches the dialog across the screen
            // while sizing it to its content.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.findViewById<TextView>(Ids.btn_cancel).setOnClickListener(DismissDialogListener(dialog, 0))
            // Confirm goes to DialogClickListener with code 1 and the dialog, while cancel only
            // gets DismissDialogListener.
            dialog.findViewById<TextView>(Ids.btn_confirm).setOnClickListener(DialogClickListener(1, this, dialog))
            dialog.findViewById<TextView>(Ids.btn_confirm).text = localizedContext.getString(Strings.confirm)
            dialog.findViewById<TextView>(Ids.btn_cancel).text = localizedContext.getString(Strings.cancel)
            dialog.findViewById<TextView>(Ids.message).text = localizedContext.getString(Strings.remove_download_desc)
            dialog.findViewById<TextView>(Ids.title).text = localizedContext.getString(Strings.remove_from_download)
            dialog.show()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
