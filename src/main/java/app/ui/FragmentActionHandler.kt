/*
 * Turns callback values into LibraryFragment UI updates, picking the action by the actionId fixed
 * at construction. Ids 0 and 1 take a Boolean: 0 shows or dismisses a progress dialog, 1 sets the
 * play/pause icon. Id 2 takes a file path, finds its track in the view model's items or else the
 * music service playlist, then refreshes the navigation buttons, cover, title and icon. Any other
 * id passes a number on as the selection mode. The dialog is kept in fragment.removeDialog so a
 * later false for id 0 can dismiss it.
 */
package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup.LayoutParams
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.core.DrawableResourceIds
import app.core.Ids
import app.core.Layouts
import app.core.Mipmaps
import app.core.Strings
import app.log.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LibraryFragment 的回调封装类
 *
 * 按 actionId 处理：
 * - 0：显示 / 关闭进度对话框
 * - 1：更新播放/暂停图标
 * - 2：根据当前文件路径更新按钮状态、封面、标题和播放/暂停图标
 * - 其他：切换选择模式
 */
class FragmentActionHandler(
  fragment: LibraryFragment, private val actionId: Int
) : Function1<Any?, Unit> {
    private val fragment: LibraryFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(value: Any?) {
        when (actionId) {
            0, 1 -> {
                // A null or non-Boolean value makes this cast throw.
                onStateChanged(value as Boolean)
            }

            2 -> {
                val file = value as String?
                Logger.i("LibraryFragment filePath ${file}")

                // Returns before any UI change, so buttons, cover and title keep their previous
                // state.
                if (file.isNullOrEmpty()) return

                // Matches on either full path or file name; with duplicates the earliest entry
                // wins.
                var track = fragment.viewModel.audioItems.value.firstOrNull { it.filePath == file || it.fileName == file }
                if (track == null) {
                    // The service playlist is searched only when the view model list has no match;
                    // a null or empty list leaves track null.
                    val serviceTracks = fragment.viewModel.musicService?.playList
                    if (!serviceTracks.isNullOrEmpty())
                        track = serviceTracks.firstOrNull { it.filePath == file || it.fileName == file }
                }
                // 根据播放位置启/禁按钮
                fragment.binding.playNext.isEnabled = !fragment.viewModel.isAtEnd()
                // Each button is enabled unless the view model reports the playlist end or start.
                fragment.binding.playLast.isEnabled = !fragment.viewModel.isAtStart()
                //封面（空/异常 → 默认图）
                val url = track?.coverUrl
                // When no track matched, url is null and the ic_launcher image is shown; corners
                // are rounded by 4 dp converted to pixels.
                fragment.binding.imgCover.let { imgCover ->
                    Glide.with(fragment.binding.root.context).load(url).placeholder(Mipmaps.ic_launcher) // 加载时默认图
                        .error(Mipmaps.ic_launcher) // 加载失败默认图
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCorners(
                                    app.net.DpUtils.dpToPx(app.core.AppConfig.appContext, 4)
                                )
                            )
                        )

                        .into(imgCover)

                    //标题 (no matching track: the file's name)
                    fragment.binding.txtTitle.text = track?.let { "${it.title} - ${it.artist}" } ?: file.substringAfterLast('/')
                    //播放/暂停
                    fragment.binding.play.setImageResource(if (fragment.viewModel.isPlaying.value == true) DrawableResourceIds.pause else DrawableResourceIds.play)
                }
            }

            else -> {
                // The value must be a Number; for example 1.9 truncates to mode 1.
                fragment.setSelectionMode((value as Number).toInt())
            }
        }
    }

    // 显示/关闭进度对话框，或更新播放/暂停图标
    private fun onStateChanged(state: Boolean) {
        // Only ids 0 and 1 reach this method, so the else branch handles id 1.
        when (actionId) {
            0 -> {
                if (state) {
                    // Builds a context in the saved app language so the dialog texts follow it
                    // rather than the system locale.
                    val context = app.core.LanguageManager.applyLanguage(
                        fragment.requireActivity(),
                        app.core.LanguageManager.getSavedLanguage(fragment.requireActivity())
                    )
                    val dialog = Dialog(fragment.requireActivity())
                    dialog.setContentView(Layouts.dialog_progress)
                    // A transparent window background lets the layout's own shape show; the width
                    // then spans the screen.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                    )
                    dialog.findViewById<TextView>(Ids.logining).setText(context.getString(Strings.tip))
                    dialog.findViewById<TextView>(Ids.logining_wait)
                        .setText(context.getString(Strings.uploading))
                    val progressBar = dialog.findViewById<ProgressBar>(Ids.loginProcess)
                    // Progress starts at 0 of 100 before the dialog appears.
                    progressBar.max = 100
                    progressBar.progress = 0
                    dialog.show()

                    // 开启主线程协程更新进度
                    CoroutineScope(Dispatchers.Main).launch {
                        // Runs on the main dispatcher because progressCountdown receives the
                        // dialog and progress bar views.
                        progressCountdown(dialog, 100, progressBar)
                    }

                    // Stored so a later false can dismiss it; a second true replaces the
                    // reference.
                    fragment.removeDialog = dialog
                } else {
                    // If no dialog was ever stored, a false value does nothing.
                    fragment.removeDialog?.dismiss()
                }
            }

            else -> {
                //播放/暂停
                fragment.binding.play.setImageResource(if (state) DrawableResourceIds.pause else DrawableResourceIds.play)
            }
        }
    }
}
