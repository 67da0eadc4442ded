/*
 * Shows a loaded playlist in a dialog, lets the user check or uncheck its tracks, and queues the
 * checked ones for download once the save location passes its checks. onCreateView inflates the
 * binding and builds the StoragePathManager. onViewCreated wires the buttons and collects the
 * activity-scoped view model's playlist, and each non-null playlist rebuilds the header and the
 * track list in setupUI. checkDownloadPath decides between a low-space warning, a storage access
 * request, the SaveSettingsDialog, or a direct call to startDownload. Views are reachable only
 * between onCreateView and onDestroyView.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppConfig
import app.core.Ids
import app.core.Layouts
import app.core.Mipmaps
import app.core.StyleResourceIds
import app.core.Strings
import app.databinding.ParserFragmentBinding
import app.download2.StoragePathManager
import app.log.Logger
import app.login.PlaylistViewModel
import app.net.DpUtils
import app.state.PlaylistTrackAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.dalvirex.android.backend.PathCheckResult
import com.dalvirex.android.backend.PathInfo
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.dalvirex.android.ui.MainActivity
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlaylistDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so the select-all handler
     * and startDownload need it set first.
     */
    lateinit var viewModel: PlaylistViewModel
    /**
     * Created in onCreateView, so each new view gets a fresh manager registered against this
     * fragment.
     */
    lateinit var pathManager: StoragePathManager
    private var _binding: ParserFragmentBinding? = null
    /**
     * Throws before onCreateView and after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!
    /**
     * Replaced by a new adapter on every setupUI call.
     */
    lateinit var adapter: PlaylistTrackAdapter

    /**
     * 初始化界面元素
     * 包括设置封面图片、播放列表名称、作者信息、歌曲数量等
     */
    fun setupUI(playlist: SpotifyPlaylist) {
        // The cover loads with the launcher icon as both placeholder and error image, and corners
        // rounded by 6 dp converted to pixels.
        Glide.with(requireContext())
            .load(playlist.image)
            .error(Mipmaps.ic_launcher)
            .placeholder(Mipmaps.ic_launcher)
            .apply(
                bitmapTransform(
                    RoundedCorners(
                        DpUtils.dpToPx(
                            AppConfig.context, 6
                        )
                    )
                )
            )
            .into(binding.imageView)


        binding.playlist.text = playlist.name
        // Takes the first non-null item; an empty list or a list of only nulls closes the dialog
        // before the rest of the header is filled.
        val firstTrack =
            playlist.tracks.items.firstNotNullOfOrNull { it }
        if (firstTrack == null) {
            Logger.i("No valid track item found")
            dismiss()
            return
        }
        // Blank or null artist names are dropped and the rest joined, so "A", "", "B" shows as "A
        // / B".
        val artistNames = playlist.tracks.items[0].artists.mapNotNull { artist ->
            artist.name?.takeIf { it.isNotBlank() }
        }.joinToString(" / ")
        binding.txtArtist.text = artistNames
        binding.addTime.text = playlist.releaseDate

        // Counts only tracks that are both playable and checked, so 10 tracks with 8 playable and
        // 5 of those checked show 5.
        val total = playlist.tracks.items.count {
            it.playable && it.isChecked
        }
        binding.total.text = localizedContext.getString(Strings.totalSongs, total)
        // Unplayable tracks are ignored here; with no playable tracks all() returns true, so the
        // box shows selected and the label reads cancel_all.
        val isAllTracksChecked = playlist.tracks.items
            .filter { it.playable }
            .all { it.isChecked }

        binding.checkBox.isSelected = isAllTracksChecked
        if (isAllTracksChecked) {
            binding.selectAll.text = localizedContext.getString(Strings.cancel_all)
        } else {
            binding.selectAll.text = localizedContext.getString(Strings.select_all)
        }
        // 创建带监听的适配器
        adapter = PlaylistTrackAdapter(TrackSelectionFunction(0, playlist, this))
        // 设置 RecyclerView
        with(binding.parserList) {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because inside with() a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@PlaylistDialogFragment.adapter
        }
        // 用新列表替换适配器数据并刷新
        val newList = playlist.tracks.items
        // The adapter holds the same track objects as the playlist, so the select-all handler's
        // isChecked changes reach both.
        adapter.tracks.clear()
        adapter.tracks.addAll(newList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Built once per fragment instance; its callback runs startDownload when the user confirms the
     * settings.
     */
    private val saveSettingsDialog = SaveSettingsDialog { startDownload() }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parserDownload.setOnClickListener(PlaylistClickListener(this, 0))
        // The selected flag is flipped before the playlist is read, so with no playlist loaded
        // only the checkbox changes.
        binding.selectedAll.setOnClickListener {
            // The toggle state lives in the checkbox's selected flag.
            binding.checkBox.isSelected = !binding.checkBox.isSelected
            val allTracks = viewModel.playlist.value?.tracks?.items
                ?.toMutableList() ?: return@setOnClickListener // 如果为空，直接返回

            val isParentChecked = binding.checkBox.isSelected

            // 创建更新后的列表副本
            val updatedTracks = allTracks.map { track ->
                track.isChecked = isParentChecked
                track
            }

            // 提交新列表给适配器
            adapter.submitList(updatedTracks)
            // Unplayable tracks stay out of the total, so selecting all on 10 tracks with 2
            // unplayable shows 8.
            binding.total.text = localizedContext.getString(
                Strings.totalSongs,
                updatedTracks.count { it.playable && it.isChecked }
            )

            if (isParentChecked) {
                binding.selectAll.text = localizedContext.getString(Strings.cancel_all)
            } else {
                binding.selectAll.text = localizedContext.getString(Strings.select_all)
            }
        }
        binding.backButton.setOnClickListener { dismiss() }
        // The tags hold string resource ids, not the text shown.
        binding.selectAll.tag = Strings.select_all
        binding.parserDownload.tag = Strings.download
        // Scoped to the activity, so a playlist set elsewhere in the activity appears in this
        // dialog.
        viewModel = ViewModelProvider(requireActivity()).get(PlaylistViewModel::class.java)
        // The view lifecycle scope stops the collection when the view is destroyed, so setupUI
        // does not run after _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playlist.collectLatest { playlist ->
                playlist?.let { setupUI(it) }

            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // 设置窗口属性
        dialog.window?.attributes?.windowAnimations = StyleResourceIds.DialogAnimation

        return dialog
    }

    override fun getRootView(): View = binding.root

    /**
     * Checks run in a fixed order: free space first, then the path result, then the saved reminder
     * preference.
     */
    fun checkDownloadPath() {
        val result = pathManager.validateSavePath()
        val context = binding.root.context
        val appName = context.getString(Strings.app_name)
        val sharedPref = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val customSaveUriString = sharedPref.getString("custom_save_uri", null)
        // Public Downloads folder plus the app name, created when missing.
        val defaultSaveDir: File =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName)

        if (!defaultSaveDir.exists()) {
            defaultSaveDir.mkdirs()
        }
        val customSavePath: String
        // With a stored custom URI the PathInfo gets the URI and true, otherwise null and false;
        // only its file path is used afterwards.
        if (customSaveUriString != null) {
            val customSaveUri = Uri.parse(customSaveUriString)
            customSavePath = PathInfo(defaultSaveDir, customSaveUri, true).file.toString()
        } else {
            customSavePath = PathInfo(defaultSaveDir, null, false).file.toString()
        }
        val availableMegabytes = StoragePathManager.getAvailableMegabytes(File(customSavePath))
        Logger.d("hasPersion ${result}")

        // 99 MB shows the warning and stops here; 100 MB moves on to the path result.
        if (availableMegabytes<100){
            // A plain dialog with a transparent background, full width, closed by its acknowledge
            // button.
            val dialog = Dialog(requireContext())
            dialog.setContentView(Layouts.dialog_login_tip)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            dialog.findViewById<TextView>(Ids.ikown).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(Ids.title).text = localizedContext.getString(Strings.tip)
            dialog.findViewById<TextView>(Ids.login_desc).text = localizedContext.getString(Strings.not_enough_space)
            dialog.findViewById<TextView>(Ids.ikown).text = localizedContext.getString(Strings.i_kown)
            dialog.show()
        }else if (result!= PathCheckResult.Success){
            lifecycleScope.launch {
                when (result) {
                    // An unwritable folder asks for all-files access.
                    PathCheckResult.InaccessibleDirectory -> {
                        // Storage access needs an Activity; any other context ends the coroutine
                        // without a request.
                        val context = requireContext() as? Activity ?: return@launch
                        pathManager.manageExternalStorage(context)
                    }

                    // A folder short of space asks for another folder.
                    is PathCheckResult.InvalidDiskSpace -> {
                        val savePath =
                            pathManager.savePath.value
                        // With no save path known, no directory request is made.
                        if (savePath != null) {
                            pathManager.requestDirectoryAccess(savePath.file.path)
                        }
                    }

                    else -> {}
                }
            }
        }else if (requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).getBoolean("PathNotReminder",false)){
            startDownload()
        }else{
            saveSettingsDialog.show(parentFragmentManager,
                "DownloadSetting")
        }
    }

    fun startDownload(){
        // Records the checked playable tracks, and null when no playlist is loaded.
        val checkedTracks = viewModel.playlist.value?.tracks?.items
           ?.filter { it.isChecked && it.playable }
        // Receives null when no playlist is loaded, and an empty list when nothing playable is
        // checked.
        viewModel.queueDownloads(checkedTracks)
        AppConfig.isEnabled = true
        (requireActivity() as MainActivity).selectTab(1)
        // Closes the dialog after switching the main activity to tab 1.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowAnimation(StyleResourceIds.DialogAnimation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the dialog framework places the returned root.
        _binding = ParserFragmentBinding.inflate(inflater, container, false)
        pathManager = StoragePathManager(binding.root.context)
        pathManager.registerLaunchers(this)
        return binding.root
    }

    companion object
}
