package app.login

/** Upload progress into [vm]'s progress. */
class ReportCallback(private val kind: Int, private val vm: ReportViewModel) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        vm.mutableProgress.value = progress
    }
}
