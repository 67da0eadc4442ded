/*
 * Shows the track library as a list with search, multi-select removal and a mini player, all
 * driven by the PlayerViewModel shared with the host activity. onCreateView inflates the binding,
 * and onViewCreated builds the adapter and then wires observers and click handlers, many of them
 * routed through FilesClickListener and FragmentActionHandler objects keyed by integer codes.
 * Selection state lives in the adapter as selectionMode and selectedItems, and setSelectionMode
 * keeps the header, the mini player and the activity's delete container in step with it.
 * onFinished asks for confirmation before removing a snapshot of the selection, and onDestroyView
 * dismisses any dialog it still holds.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableResourceIds
import app.core.Ids
import app.core.LanguageManager
import app.core.Layouts
import app.core.Strings
import app.databinding.FragmentLibraryBinding
import app.log.Logger
import app.login.PlayerViewModel
import app.net.DpUtils
import app.state.TrackAdapter
import app.state.TrackActionListener
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.launch

class LibraryFragment : BaseFragment(), TrackActionListener, CompletionListener {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLibraryBinding
    /**
     * activityViewModels returns the activity's instance, so songs and playback state are shared
     * with the other fragments of the same activity.
     */
    val viewModel: PlayerViewModel by activityViewModels()

    lateinit var adapter: TrackAdapter
    /**
     * Stays null until applyLocale runs; until then setSelectionMode and onFinished fall back to
     * the fragment's own context for their texts.
     */
    private var language: String? = null
    /**
     * Debounce flag, set on a tap and reset by a posted runnable 500 ms later.
     */
    var isRefreshing = false
    /**
     * Dismissed in onDestroyView when it is set.
     */
    var removeDialog: Dialog? = null
    private var removeConfirmDialog: Dialog? = null


    /**
     * Hide and show transactions keep the view alive, so onViewCreated does not run again; the
     * songs are reloaded each time the fragment becomes visible instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Logger.i("LibraryFragment hidden" + " " + hidden)
        if (!hidden){
            viewModel.reloadSongs()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be built before the lines below that touch adapter, such as the select-all handler
        // and onSelectionChanged.
        adapter = TrackAdapter(requireActivity(),this)
        binding.musicList.adapter = adapter
        binding.musicList.layoutManager = LinearLayoutManager(requireContext())

        // The list, its empty view and the delete button follow the songs while the view is
        // started.
        viewLifecycleOwner.lifecycleScope.launch { collectLifecycle() }

        // Each track the service starts updates the mini player: title, cover, icon, and next and
        // previous at the list's ends.
        viewModel.playbackEvents.observe(viewLifecycleOwner, FunctionObserverWrapper(2, FragmentActionHandler(this, 2)))

        // The observer reads isPlaying.value rather than the emitted value, so it only triggers a
        // refresh of the icon.
        viewModel.isPlaying.observe(viewLifecycleOwner) { _ ->
            binding.play.setImageResource(
                if (viewModel.isPlaying.value == true) DrawableResourceIds.ic_pause
                else DrawableResourceIds.ic_play
            )
        }

        // The emitted value is ignored and currentSong.value is read instead; a null song or title
        // shows "No playing".
        viewModel.currentSong.asLiveData().observe(viewLifecycleOwner) {
            binding.txtTitle.text = viewModel.currentSong.value?.title ?: "No playing"
        }

        viewModel.currentIndex.asLiveData().observe(viewLifecycleOwner) {
            Logger.d("current page: $it")
        }

        binding.sortButton.setOnClickListener(FilesClickListener(this, 0))
        binding.deleteButton.setOnClickListener(FilesClickListener(this, 1))
        binding.deleteMusicImg.setOnClickListener(FilesClickListener(this, 2))
        binding.deleteMusicAll.setOnClickListener {
            // isRefreshing ignores further taps for 500 ms. The flag is shared with the mini
            // player and the sort, so a tap on one also blocks the others during that window.
            if (!isRefreshing) {
                isRefreshing = true
                // The branch is chosen by the button's current text: if it reads the select_all
                // string, every song from getAllSongs is selected, otherwise the selection is
                // emptied.
                if (binding.deleteMusicAll.text.toString() == getString(Strings.select_all)) {
                    adapter.selectedItems.clear() // 先清除，避免重复
                    adapter.selectedItems.addAll(adapter.getAllSongs())
                } else {
                    adapter.selectedItems.clear() // 取消全选
                }
                // Every row's checked state may change, so the whole list is redrawn rather than
                // single items.
                adapter.notifyDataSetChanged()
                // Passes the new count, so with 12 songs selected the description is formatted
                // with 12; the visible mode still follows adapter.selectionMode.
                setSelectionMode(adapter.selectedItems.size)

                binding.musicList.postDelayed({
                    isRefreshing = false
                }, 500L)
            }
        }

        binding.searchMusic.setOnClickListener(FilesClickListener(this, 4))
        // Runs on every keystroke with the full text, and also when applyLocale clears the box,
        // which searches with an empty string.
        binding.searchMusic.addTextChangedListener {

            viewModel.search(it.toString())
        }
        binding.deleteSearch.setOnClickListener(FilesClickListener(this, 5))
        binding.playNext.setOnClickListener(FilesClickListener(this, 6))
        binding.playLast.setOnClickListener(FilesClickListener(this, 7))
        binding.play.setOnClickListener(FilesClickListener(this, 8))
        binding.miniPlayer.setOnClickListener {
            if (!isRefreshing) {
                isRefreshing = true

                viewModel.openFullPlayer(requireActivity())
                binding.musicList.postDelayed({
                    isRefreshing = false
                }, 500L)
            }
        }

        // Returning false lets every event go on to the rows and to scrolling; a press only drops
        // focus from any focused child of the list.
        binding.musicList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    rv.clearFocus()
                }
                return false
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        adapter.onSelectionChanged = FragmentActionHandler(this, 3)
        // Each view's tag holds the resource id of the string it shows.
        binding.audioLibrary.tag = Strings.audio_library
        binding.byDownloadDate.tag = Strings.by_download_date
        binding.libNoMusic.tag = Strings.library_no_music
        binding.deleteMusicAll.tag = Strings.select_all
        binding.deleteMusicDesc.tag = Strings.select_songs
        binding.searchMusic.tag = Strings.Search
    }


    /**
     * Stores lang for the dialogs and selection texts built later, then rewrites the visible texts
     * from the given localized context.
     */
    override fun applyLocale(context: Context, lang: String) {

        language = lang

        binding.searchMusic.setText("") // 当语言切换时，清空搜索框

        binding.searchMusic.hint = context.getString(Strings.Search)
        binding.audioLibrary.text = context.getString(Strings.audio_library)
        binding.byDownloadDate.text = context.getString(Strings.by_download_date)
        binding.libNoMusic.text = context.getString(Strings.library_no_music)
        binding.deleteMusicAll.text = context.getString(Strings.select_all)

    }

    /**
     * The branch follows adapter.selectionMode, not selectedSize; selectedSize only fills the
     * description. Leaving selection mode clears selectedItems, and the mini player is shown again
     * only while playing, otherwise its visibility is left unchanged.
     */
    fun setSelectionMode(selectedSize: Int) {

        if (adapter.selectionMode) {
            binding.deleteMusic.visibility = View.VISIBLE
            binding.audioLibrary.visibility = View.GONE
            (activity as? MainActivity)?.binding?.deleteButtonContainer?.visibility = View.VISIBLE

            // applyLanguage yields a context for the stored language; the !! below throws if the
            // fragment is detached and no language is set.
            val localizedContext = language?.let { lang ->
                LanguageManager.applyLanguage(requireContext(), lang)
            } ?: context

            // 更新描述
            binding.deleteMusicDesc.text = localizedContext!!.getString(Strings.select_songs, selectedSize)
            // selectionMode is already true in this branch; the full redraw shows the selection
            // controls on each row.
            adapter.selectionMode = true
            adapter.notifyDataSetChanged()
            binding.miniPlayer.visibility = View.GONE
        } else {
            if (viewModel.isPlaying.value == true) {
                binding.miniPlayer.visibility = View.VISIBLE
            }
            binding.deleteMusic.visibility = View.GONE
            binding.audioLibrary.visibility = View.VISIBLE
            (activity as? MainActivity)?.binding?.deleteButtonContainer?.visibility = View.GONE
            adapter.selectedItems.clear()
            adapter.selectionMode = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * With nothing selected only a toast appears; otherwise a confirmation dialog is built and
     * shown.
     */
    override fun onFinished() {
        Logger.d("删除 library")
        val context = requireContext()
        // toList takes a snapshot, because setSelectionMode(0) clears selectedItems after the
        // removal starts.
        val selectedSongs = adapter.selectedItems.toList()

        if (selectedSongs.isEmpty()) {
            DpUtils.showToast(requireContext(), Strings.select_one)
        } else {

            val localizedContext = language?.let { lang ->
                LanguageManager.applyLanguage(requireContext(), lang)
            } ?: context

            // The dialog uses the fragment's context, and only its texts come from
            // localizedContext. It is stored so that onDestroyView can dismiss it.
            val dialog = Dialog(context)
            removeConfirmDialog = dialog
            dialog.apply {
                setContentView(Layouts.dialog_music_remove)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )

                val drawable = ContextCompat.getDrawable(context, DrawableResourceIds.delete_select)
                // setCompoundDrawables draws nothing unless bounds are set, so the icon gets a
                // fixed 53 by 53 pixel box.
                drawable?.setBounds(0, 0, 53, 53)
                findViewById<TextView>(Ids.check_delete_local)
                    .setCompoundDrawables(drawable, null, null, null)

                // Cancel only closes the dialog; the selection and selection mode stay as they
                // were.
                findViewById<TextView>(Ids.btn_cancel).setOnClickListener { dialog.dismiss() }
                val deleteSong = findViewById<TextView>(Ids.check_delete_local)
                // The selected state of this view is the flag for deleting the local files too.
                deleteSong.setOnClickListener { deleteSong.isSelected = !deleteSong.isSelected }
                // The listener removes the snapshot taken before the selection is cleared, then
                // leaves the selection UI.
                findViewById<TextView>(Ids.btn_confirm).setOnClickListener(
                    RemoveFromLibraryListener(this@LibraryFragment, selectedSongs, deleteSong, dialog)
                )


                findViewById<TextView>(Ids.btn_confirm).text = localizedContext.getString(Strings.confirm)
                findViewById<TextView>(Ids.btn_cancel).text = localizedContext.getString(Strings.cancel)
                findViewById<TextView>(Ids.check_delete_local).text = localizedContext.getString(Strings.delete_local_files)
                findViewById<TextView>(Ids.message).text = localizedContext.getString(Strings.remove_music_desc)
                findViewById<TextView>(Ids.title).text = localizedContext.getString(Strings.remove_from_library)

                show()
            }
        }
    }


    // Dialogs still showing go with the view, or their windows would outlive the screen.
    override fun onDestroyView() {
        removeDialog?.dismiss()
        removeConfirmDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * JvmField exposes DEFAULT_POSITION to Java as a static field without a getter.
     */
    companion object {
        @JvmField
        val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }
}
