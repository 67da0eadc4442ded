// Placeholder (see placeholders/README.md) for the download task's state, joined in issue 7.
package app.download2

enum class TaskState { WAITING, RUNNING, PAUSED, COMPLETED, FAILED }
