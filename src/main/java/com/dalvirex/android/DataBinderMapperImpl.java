/*
 * Turns a layout resource id and an inflated view into the binding object for that layout, and
 * turns a layout tag string back into a layout id. A static table maps each known layout id to a
 * case number from 1 to 22. getDataBinder() uses that number to pick the one tag string the view
 * must carry, then builds the matching binding. getLayoutId() goes the other way through
 * DataBinderLayoutMap.LAYOUT_IDS. In both directions, 0 stands for an unknown layout.
 */
package com.dalvirex.android;

import app.util.CommonUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivityWelcomeBindingImpl;
import app.databinding.DialogProgressBindingImpl;
import app.databinding.FragmentAbortBindingImpl;
import app.databinding.FragmentDownloadBindingImpl;
import app.databinding.FragmentDownloadSettingBindingImpl;
import app.databinding.FragmentFeedbackBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.FragmentLanguageSettingBindingImpl;
import app.databinding.FragmentLibraryBindingImpl;
import app.databinding.FragmentSettingsBinding;
import app.databinding.FragmentWelcomePageBindingImpl;
import app.databinding.ItemAudioBindingImpl;
import app.databinding.ItemLanguageBindingImpl;
import app.databinding.ItemOutputPathBindingImpl;
import app.databinding.ItemTaskBindingImpl;
import app.databinding.ItemTrackBindingImpl;
import app.databinding.LoginActivityBindingImpl;
import app.databinding.LogoutActivityBindingImpl;
import app.databinding.MiniPlayerBinding;
import app.databinding.ParserFragmentBindingImpl;
import app.databinding.SettingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

import app.core.DataBinderLayoutMap;
import app.core.DataBinderScopeNames;
import app.core.Layouts;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no instance state. The only shared state is the static table, which is filled once in the
 * static initializer and only read by the methods here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are case numbers 1 to 22 for the switch in getDataBinder(). The
   * capacity of 22 matches the entry count.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP=new SparseIntArray(22);

  static {
    // The number given to each layout here is the case label it reaches in getDataBinder(), so
    // renumbering an entry means changing the matching case as well.
    LAYOUT_ID_LOOKUP.put(Layouts.activity_login,1);

    LAYOUT_ID_LOOKUP.put(Layouts.activity_logout,2);

    LAYOUT_ID_LOOKUP.put(Layouts.activity_main,3);

    LAYOUT_ID_LOOKUP.put(Layouts.activity_welcome,4);

    LAYOUT_ID_LOOKUP.put(Layouts.bottom_player,5);

    LAYOUT_ID_LOOKUP.put(Layouts.dialog_progress,6);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_abort,7);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_download,8);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_download_setting,9);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_feedback,10);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_home,11);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_language_setting,12);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_library,13);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_parser,14);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_setting,15);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_setting_path,16);

    LAYOUT_ID_LOOKUP.put(Layouts.fragment_welcome_page,17);

    LAYOUT_ID_LOOKUP.put(Layouts.item_audio,18);

    LAYOUT_ID_LOOKUP.put(Layouts.item_language,19);

    LAYOUT_ID_LOOKUP.put(Layouts.item_output_path,20);

    LAYOUT_ID_LOOKUP.put(Layouts.item_task,21);

    // The last entry is 22, which fills the capacity given above. A new layout needs a new key
    // here, a new case below and a larger capacity.
    LAYOUT_ID_LOOKUP.put(Layouts.item_track,22);
  }

  @Override
  public final List collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList result=new ArrayList(1);
    // Returns a mapper from the androidx data binding base-adapters library as the one dependency
    // of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localizedLayoutId) {
    // Looks the given id up in DataBinderScopeNames.SCOPE_NAMES and casts the stored value to
    // String.
    return (String) DataBinderScopeNames.SCOPE_NAMES.get(localizedLayoutId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for a missing key, so a layout not registered above skips the whole
    // block and getDataBinder() returns null.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // Case numbers start at 1, so this test separates registered layouts from the 0 that
    // SparseIntArray returns for a missing key.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view fails here with a RuntimeException, before any case runs. It never
      // reaches the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<name>_0". For example, a layoutId of
      // Layouts.fragment_home maps to 11, and the tag must equal "layout/fragment_home_0" to yield
      // a FragmentHomeBindingImpl. Any other tag throws an IllegalArgumentException that names the
      // layout and appends the received tag through CommonUtils.concatObject, even when that tag
      // belongs to another registered layout.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for activity_login is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_logout_0".equals(tag)) {
            return new LogoutActivityBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for activity_logout is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for activity_main is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for activity_welcome is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/bottom_player_0".equals(tag)) {
            return new MiniPlayerBinding(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for bottom_player is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/dialog_progress_0".equals(tag)) {
            Object viewsWithIds = DialogProgressBindingImpl.sViewsWithIds;
            // The count of 5 sizes the returned array, and the casts below read indices 0 to 4
            // from it. Index 0 is the ConstraintLayout passed to the binding's constructor as its
            // root.
            Object[] boundViews = ViewDataBinding.mapBindings(view, 5, DialogProgressBindingImpl.sViewsWithIds);
            ConstraintLayout contentLayout = (ConstraintLayout) boundViews[1];
            ProgressBar progressBar = (ProgressBar) boundViews[3];
            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
            TextView firstText = (TextView) boundViews[2];
            TextView secondText = (TextView) boundViews[4];
            DialogProgressBindingImpl binding = new DialogProgressBindingImpl(null, view, rootLayout);
            // -1L sets every bit of the 64-bit flag field. The synchronized block below replaces
            // it with 1 before the rebind is requested.
            binding.mDirtyFlags = -1L;
            // Clears the tag on the binding's root view. The tag was already read into the local
            // tag variable and matched above, so clearing it does not affect this call.
            binding.root.setTag(null);
            // Stores the binding on the view under R.id.dataBinding, keyed separately from the
            // layout tag just cleared.
            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
            // The final dirtyFlags value of 1 is written while holding the binding's monitor,
            // before requestRebind() runs. Code that synchronizes on the binding sees that value.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            // Runs after the flags are set to 1 and the binding is attached to the view, so the
            // rebind sees both.
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for dialog_progress is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/fragment_abort_0".equals(tag)) {
            return new FragmentAbortBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_abort is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_download is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/fragment_download_setting_0".equals(tag)) {
            return new FragmentDownloadSettingBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_download_setting is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_feedback is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_home is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/fragment_language_setting_0".equals(tag)) {
            return new FragmentLanguageSettingBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_language_setting is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_library is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/fragment_parser_0".equals(tag)) {
            return new ParserFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_parser is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_setting is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/fragment_setting_path_0".equals(tag)) {
            return new FragmentSettingsBinding(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_setting_path is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/fragment_welcome_page_0".equals(tag)) {
            return new FragmentWelcomePageBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for fragment_welcome_page is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/item_audio_0".equals(tag)) {
            return new ItemAudioBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for item_audio is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for item_language is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/item_output_path_0".equals(tag)) {
            return new ItemOutputPathBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for item_output_path is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for item_task is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/item_track_0".equals(tag)) {
            return new ItemTrackBindingImpl(view);
          }
          throw new IllegalArgumentException(CommonUtils.concatObject("The tag for item_track is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in LAYOUT_ID_LOOKUP. Every registered case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for an unknown layout, so callers can test a
    // single sentinel.
    if (tag == null) {
      return 0;
    }
    // LAYOUT_IDS is read as a map from tag string to Integer. A tag it does not contain gives
    // null, and the next line turns that into 0.
    Integer tmpVal = (Integer) DataBinderLayoutMap.LAYOUT_IDS.get(tag);
    // Unboxes a found id. For example, a tag present in LAYOUT_IDS returns its stored layout id,
    // while an unregistered tag returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

}
