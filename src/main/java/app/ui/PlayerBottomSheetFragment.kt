/*
 * Shows playback controls in a full-height bottom sheet, using the activity's PlayerViewModel.
 * Observers on the playing state and the current index fill the seek bar and time labels from
 * DownloadUtils. Button and seek bar actions go back to the view model. The binding exists only
 * between onCreateView and onDestroyView, and every observer is tied to the view lifecycle. Times
 * are milliseconds throughout.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import app.databinding.BottomPlayerBinding
import app.login.PlayerViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Bottom sheet with playback controls for the audio at the view model's currentIndex.
 */
class PlayerBottomSheetFragment : BottomSheetDialogFragment() {

    var binding: BottomPlayerBinding? = null

    /**
     * Scoped to the activity's ViewModelStore, so this sheet shares the instance with the activity
     * and its other fragments.
     */
    val viewModel: PlayerViewModel by createViewModelLazy(
        PlayerViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog's sheet view exists; the sheet opens expanded, skips
        // the collapsed state when dragged down, and is stretched to the full height.
        val dialog = this.dialog
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
            // 固定全屏高度
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Title, artist, length, cover and the ends of the list follow the playing track while the
        // sheet is started.
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollectStarter(this@PlayerBottomSheetFragment)() }

        // isPlaying has two observers: the wrapped updater with mode 0, and one that refreshes the
        // seek bar and labels for the current audio on each change.
        viewModel.isPlaying.observe(viewLifecycleOwner, FunctionObserverWrapper(0, PlayerBindingUpdater(this, 0)))
        viewModel.isPlaying.observe(viewLifecycleOwner) {
            val audioId = viewModel.currentIndex.value
            if (audioId != null) {
                val durationMs = DownloadUtils.getAudioDuration(audioId) ?: 0L
                val currentMs = DownloadUtils.getCurrentTimestamp(audioId) ?: 0L
                // A missing duration or timestamp becomes 0; toInt holds up to 2147483647 ms,
                // about 24.8 days.
                binding!!.seekBar.max = durationMs.toInt()  // 关键：设置总时长
                binding!!.seekBar.progress = currentMs.toInt()
                binding!!.timeText.text = formatDuration(currentMs)
                binding!!.durationText.text = formatDuration(durationMs)
            }

        }
        viewModel.currentIndex.asLiveData().observe(viewLifecycleOwner) {
            // A track change resets lastTick and reloads the bar from that track's stored duration
            // and position.
            lastTick = 0
            val durationMs = DownloadUtils.getAudioDuration(it) ?: 0L
            val currentMs = DownloadUtils.getCurrentTimestamp(it) ?: 0L
            binding!!.seekBar.max = durationMs.toInt()  // 关键：设置总时长
            binding!!.seekBar.progress = currentMs.toInt()
            binding!!.timeText.text = formatDuration(currentMs)
            binding!!.durationText.text = formatDuration(durationMs)
        }

        binding!!.nextIcon.setOnClickListener {
            viewModel.next()
        }
        binding!!.playIcon.setOnClickListener {
            // Play and pause toggle only when the player is STATE_READY; in any other state the
            // tap does nothing.
            if (viewModel.playerState.value == Player.STATE_READY) {
                if (viewModel.isPlaying.value != true) {
                    viewModel.play()
                } else {
                    viewModel.pause()
                }
            }
        }
        binding!!.prevIcon.setOnClickListener {
            viewModel.previous()
        }

        binding!!.hideIcon.setOnClickListener(ButtonClickListener(this, 3))

        binding!!.shuffleIcon.setOnClickListener {
            viewModel.shuffle()
        }

        binding!!.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 实时更新当前时间（拖动时显示预览）
                binding!!.timeText.text = formatDuration(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek is sent once, on release; progress is already in ms because max was set
                // to the duration in ms.
                viewModel.seekTo(seekBar.progress.toLong())
                // 拖动结束：执行跳转
            }
        })
    }


    @JvmField
    var lastTick: Long = 0

    companion object {
        // 格式化时间为 mm:ss 或 hh:mm:ss
        fun formatDuration(ms: Long): String {
            // Example: 3725000 ms is 3725 s, giving seconds 5, minutes 62 % 60 = 2 and hours 1, so
            // "01:02:05"; 65000 ms has no hours and gives "01:05".
            val seconds = ms / 1000 % 60
            val minutes = ms / 1000 / 60 % 60
            val hours = ms / 1000  / 3600
            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }

}
