// Placeholder (see placeholders/README.md) for app.state.ClickHandler, whose other kinds (track
// rows, logout) belong to issues 6 and 11. Only kind 0, the output-path option, as the real file
// has it.
package app.state

import android.view.View

class ClickHandler(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = first as OptionAdapter
        val option = second as String
        val holder = third as OptionViewHolder
        if (adapter.selected == option) return
        val previousIndex = adapter.options.indexOf(adapter.selected)
        adapter.selected = option
        adapter.notifyItemChanged(previousIndex)
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
        adapter.onSelect(option)
    }
}
