package app.ui;

import com.dalvirex.android.ui.WelcomeActivity;
import app.pager.f_2;

public final class WelcomeHandler extends f_2 {
    public final WelcomeActivity activity;

    public WelcomeHandler(WelcomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final int a() {
        // A fixed value that does not depend on the activity.
        return 3;
    }
}
