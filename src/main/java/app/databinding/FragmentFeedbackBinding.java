/*
 * Exposes typed references to the views of the fragment_feedback layout, all set once by the
 * constructor. Static factories either inflate that layout or bind an existing view of it. The
 * overloads without a component pass null to the deprecated ones, which resolve the binding
 * through ViewDataBinding with Layouts.fragment_feedback. The object returned is therefore
 * whatever concrete subclass the library maps to that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  public final TextView attachLogFiles;

  public final ImageView close;

  public final TextView closeDialog;

  public final TextView emailAddress;

  public final EditText enterEmailAddress;

  public final EditText enterFeedbackDetails;

  public final TextView feedback;

  public final TextView feedbackDetails;

  public final TextView noEmail;

  public final TextView noFeedback;

  public final ConstraintLayout notCode;

  public final ConstraintLayout notEmail;

  public final TextView resultDesc;

  public final TextView resultTitle;

  public final RelativeLayout selected;

  public final ImageView selectedLog;

  public final TextView submit;

  public final ProgressBar submitProcess;

  public final ConstraintLayout submitProcessDialog;

  public final ConstraintLayout submitResult;

  public final TextView submiting;

  public final TextView uploadingWait;

  /**
   * Parameters are positional and follow the field declaration order. Many of them share a type
   * (TextView, ConstraintLayout, EditText), so a subclass that swaps two same-typed arguments
   * still compiles but wires those fields to the wrong views.
   */
  public FragmentFeedbackBinding(final Object bindingComponent, final View root,
      final TextView attachLogFiles, final ImageView close, final TextView closeDialog,
      final TextView emailAddress, final EditText enterEmailAddress,
      final EditText enterFeedbackDetails, final TextView feedback, final TextView feedbackDetails,
      final TextView noEmail, final TextView noFeedback, final ConstraintLayout notCode,
      final ConstraintLayout notEmail, final TextView resultDesc, final TextView resultTitle,
      final RelativeLayout selected, final ImageView selectedLog, final TextView submit,
      final ProgressBar submitProcess, final ConstraintLayout submitProcessDialog,
      final ConstraintLayout submitResult, final TextView submiting, final TextView uploadingWait) {
    // Zero observable local fields, so no observable value is watched and nothing in this binding
    // schedules a rebind by itself.
    super(bindingComponent, root, 0);
    this.attachLogFiles = attachLogFiles;
    this.close = close;
    this.closeDialog = closeDialog;
    this.emailAddress = emailAddress;
    this.enterEmailAddress = enterEmailAddress;
    this.enterFeedbackDetails = enterFeedbackDetails;
    this.feedback = feedback;
    this.feedbackDetails = feedbackDetails;
    this.noEmail = noEmail;
    this.noFeedback = noFeedback;
    this.notCode = notCode;
    this.notEmail = notEmail;
    this.resultDesc = resultDesc;
    this.resultTitle = resultTitle;
    this.selected = selected;
    this.selectedLog = selectedLog;
    this.submit = submit;
    this.submitProcess = submitProcess;
    this.submitProcessDialog = submitProcessDialog;
    this.submitResult = submitResult;
    this.submiting = submiting;
    this.uploadingWait = uploadingWait;
  }

  /**
   * No parent is given, so the view stays detached and the layout params on the XML root are
   * dropped.
   */
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Passes root and attachToRoot through to the inflater along with a null component; root may be
   * null, as in the single-argument overload.
   */
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater, Object component) {
    // The cast succeeds only when the library maps Layouts.fragment_feedback to a subclass of this
    // type; otherwise it throws ClassCastException.
    return (FragmentFeedbackBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_feedback, null, false, component);
  }

  @Deprecated
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentFeedbackBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_feedback, root, attachToRoot, component);
  }

  /**
   * Treats the given view as the root of fragment_feedback and binds it with a null component.
   */
  public static FragmentFeedbackBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(View view, Object component) {
    // ViewDataBinding.bind takes the component first, then the view and the layout id.
    return (FragmentFeedbackBinding) ViewDataBinding.bind(component, view, Layouts.fragment_feedback);
  }
}
