/*
 * A single flow collector serves a service and several screens. It picks its behaviour from the
 * type code given at construction, and casts both the owner and each emitted value to what that
 * code expects. Code 0 turns download task lists into the service notification. Code 1 refreshes
 * the library list, 2 handles a logout result, and 3 fills a playlist dialog. Any other code shows
 * the current track in the player sheet. If the owner does not match the code, the cast throws.
 */
package app.download2

import android.content.ComponentCallbacks
import android.view.View
import app.core.AppConfig
import app.core.DrawableResourceIds
import app.core.Mipmaps
import app.core.Strings
import app.db.AudioItem
import app.net.DpUtils
import app.ui.PlayerBottomSheetFragment
import app.ui.LibraryFragment
import app.ui.PlaylistDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalvirex.android.backend.DownloadService
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.dalvirex.android.ui.LogoutActivity
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val owner: ComponentCallbacks, private val type:Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        when (type){
            0->{
                val tasks = value as ArrayList<DownloadTask>
                owner as DownloadService
                // A task counts as pending unless it is COMPLETED. For example, [COMPLETED,
                // RUNNING] gives hasTasks true and noneRunning false, while an empty list gives
                // false and true.
                val hasTasks = tasks.any { it.status != TaskState.COMPLETED }
                val noneRunning = tasks.none { it.status == TaskState.RUNNING }
                if (hasTasks) {
                    // The foregroundStarted flag makes startForeground run once; later emissions
                    // with pending tasks only update the notification.
                    if (!owner.foregroundStarted) {
                        owner.startForeground(2, owner.buildNotification(noneRunning))
                        owner.foregroundStarted = true
                    } else {
                        owner.updateNotification(noneRunning)
                    }
                } else {
                    // With nothing pending, the same update call is made and the foreground flag
                    // stays unchanged.
                    owner.updateNotification(noneRunning)
                }
            }

            1->{
                value as List<AudioItem>
                owner as LibraryFragment
                (owner.binding.musicList.recycledViewPool) . clear()
                // Submitting null first clears the list, so the new list is shown fresh instead of
                // being compared with the old one.
                owner.adapter.asyncDiffer.submitList(null,null)
                owner.adapter.asyncDiffer.submitList(value, app.ui.ListCommitCallback(3, owner))
                owner.binding.emptyView.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
                owner.removeDialog?.dismiss()
                // An empty library disables the delete button and shows its alternate icon.
                if(value.isEmpty()){
                    owner.binding.deleteButton.setImageResource(DrawableResourceIds.delete22)
                    owner.binding.deleteButton.isEnabled = false
                }else{
                    owner.binding.deleteButton.setImageResource(DrawableResourceIds.delete)
                    owner.binding.deleteButton.isEnabled = true
                }
            }
            2->{
                value as Result<*>?
                owner as LogoutActivity
                value?.also { result ->
                    // 只有当logout接口成功返回后，才清除本地token
                    if (result.isSuccess) {
                        owner.prefs.edit().remove("jwt_token").apply()
                        owner.prefs.edit().remove("expire_date").apply()
                        owner.prefs.edit().remove("SPEmail").apply()
                        owner.prefs.edit().remove("SPCode").apply()
                        owner.prefs.edit().remove("registerType").apply()
                        // Only success finishes the activity; on failure it stays open and shows
                        // the error.
                        owner.finish()
                    }
                    // 请求失败时不清除本地token，仅提示错误
                    result.exceptionOrNull()?.let {
                        DpUtils.showError(owner, Strings.logout_error)
                    }
                }
                // The dialog is dismissed after a success, a failure or a null result.
                owner.dialog?.dismiss()
            }
            3->{
                value as SpotifyPlaylist?
                value?.also {(owner as PlaylistDialogFragment).setupUI(value)}
            }
            else->{
                value as AudioItem?
                owner as PlayerBottomSheetFragment
                // A null track sets lastTick to 0, clears the title and artist, and shows 0:00.
                owner.lastTick = value?.duration ?: 0L
                // This branch needs the fragment's view binding to exist when a value arrives.
                val binding = owner.binding!!
                binding.titleText.text = value?.title
                binding.artistText.text = value?.artist
                binding.durationText.text = value?.let { PlayerBottomSheetFragment.formatDuration(it.duration) } ?: "0:00"
                binding.prevIcon.isEnabled = !owner.viewModel.isAtStart()
                binding.nextIcon.isEnabled = !owner.viewModel.isAtEnd()
                // The launcher icon shows while the cover loads and on error, and the corners are
                // rounded by 18 dp converted to pixels.
                Glide.with(binding.root.context)
                    .load(value?.coverUrl)
                    .placeholder(Mipmaps.ic_launcher)
                    .error(Mipmaps.ic_launcher)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DpUtils.dpToPx(AppConfig.appContext,18))))
                    .into(binding.coverImage)
                
            }
        }

    }



}
