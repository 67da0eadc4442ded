// Placeholder (see placeholders/README.md) for the task state enum (TaskState elsewhere), written in
// issue 7.
package app.download2

enum class TaskStatus { WAITING, RUNNING, PAUSED, COMPLETED, FAILED }
