/*
 * Builds the welcome pager's pages: the pager asks for three, and each page is a
 * FeatureInfoFragment whose icon, title and description come from the activity's lists at that
 * position.
 */
package app.ui;

import com.dalvirex.android.ui.WelcomeActivity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class WelcomePagerAdapter extends FragmentStateAdapter {
    public final WelcomeActivity activity;

    public WelcomePagerAdapter(WelcomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // A fixed value that does not depend on the activity.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        // Each of the three lists must hold at least three entries, and title and description are
        // resource ids turned into text here.
        args.putInt("ICON", activity.getIndicatorIcons().get(position));
        args.putString("TITLE", activity.getString(activity.getIndicatorTitles().get(position)));
        args.putString("DESC", activity.getString(activity.getIndicatorDescriptions().get(position)));
        FeatureInfoFragment fragment = new FeatureInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
