package app.download2

/** A download task's state; ordinals as app.state.TaskStateSwitchMap reads them. */
enum class TaskState { WAITING, RUNNING, PAUSED, COMPLETED, FAILED }
