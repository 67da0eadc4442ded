package app.download2

/** A download task's state; ordinals as app.state.TaskStateSwitchMap reads them. */
enum class TaskState { WAITING, RUNNING, PAUSED, COMPLETED, FAILED }

/** The same state under the name the service and its collector use. */
typealias TaskStatus = TaskState
