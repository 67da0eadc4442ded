// Stand-in for the androidx data-binding runtime (not served on Maven Central), written for this
// project: the runtime library's R class, with the one id the bindings use.
package androidx.databinding.library;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        /**
         * View tag key under which a root view keeps its binding. Same value as
         * app.core.Ids.dataBinding (pinned in res/values/public.xml); keep the two in step.
         */
        public static int dataBinding = 2131230908;
    }
}
