package app.ui

/** The step StepContinuation resumes; only its suspend handleUpdateState is named. */
interface UpdateStateCollector {
    suspend fun handleUpdateState(state: Any?): Any?
}
