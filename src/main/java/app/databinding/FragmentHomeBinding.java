/*
 * Gives typed, final references to the views of the home layout and the static entry points that
 * create them. Each bind or inflate overload without a component argument calls
 * DataBindingUtil.getDefaultComponent(), ignores the result and forwards null to a deprecated
 * overload. That overload hands the layout id Layouts.fragment_home to ViewDataBinding and casts
 * what comes back. The concrete subclass finds the views and passes them into the constructor by
 * position, so the parameter order is the contract between the two classes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.Layouts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come only from a subclass, which the static factories obtain from the
 * data binding library by layout id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
   /**
    * Each field is set once by the constructor and is final. logoutButton is typed as a plain
    * View, so callers get only View methods on it.
    */
   public final ImageView actionDown;
   public final TextView appName;
   public final ImageView arrowLeft;
   public final ImageView arrowRight;
   public final TextView checkNet;
   public final ImageView closeError;
   public final TextView counter;
   public final TextView gotIt;
   public final ImageView homeIm;
   public final ConstraintLayout loginBut;
   public final ConstraintLayout loginTip;
   public final View logoutButton;
   public final ConstraintLayout netError;
   public final TextView notNetDesc;
   public final TextView parseing;
   public final TextView overlayText;
   public final ConstraintLayout parseingProgress;
   public final ProgressBar parserProgress;
   public final TextView parserProgressTv;
   public final TextView pleaseLogin;
   public final ProgressBar progressBar;
   public final SwipeRefreshLayout swipeRefreshLayout;
   public final TextView tryAgain;
   public final ProgressBar uploadProgress;
   public final TextView uploading;
   public final EditText username;
   public final EditText usernameIn;
   public final TextView usernameTv;
   public final WebView webView;

   /**
    * Binds an already inflated view instead of inflating a new one. The view must be the root of
    * the home layout, as the cast in the two-argument overload assumes.
    */
   public static FragmentHomeBinding bind(View view) {
      DataBindingUtil.getDefaultComponent();
      return bind(view, null);
   }

   /**
    * With attachToRoot true, the new view is added to root. With false, root only supplies layout
    * parameters, following LayoutInflater rules.
    */
   public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   @Deprecated
   public static FragmentHomeBinding bind(View view, Object component) {
      return (FragmentHomeBinding) ViewDataBinding.bind(component, view, Layouts.fragment_home);
   }

   @Deprecated
   public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // inflateInternal both inflates the layout and creates the binding for it in one call.
      return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_home, root, attachToRoot, component);
   }

   /**
    * Inflates with no parent, so the layout's root gets no parent layout parameters until it is
    * added somewhere.
    */
   public static FragmentHomeBinding inflate(LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, null);
   }

   @Deprecated
   public static FragmentHomeBinding inflate(LayoutInflater inflater, Object component) {
      return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, Layouts.fragment_home, null, false, component);
   }

   /**
    * Parameter order differs from field order (overlayText comes before parseing here), but
    * assignment is by name. The subclass's super call must match this parameter order exactly.
    */
   public FragmentHomeBinding(Object component, View root, ImageView actionDown, TextView appName, ImageView arrowLeft, ImageView arrowRight, TextView checkNet, ImageView closeError, TextView counter, TextView gotIt, ImageView homeIm, ConstraintLayout loginBut, ConstraintLayout loginTip, View logoutButton, ConstraintLayout netError, TextView notNetDesc, TextView overlayText, TextView parseing, ConstraintLayout parseingProgress, ProgressBar parserProgress, TextView parserProgressTv, TextView pleaseLogin, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, TextView tryAgain, ProgressBar uploadProgress, TextView uploading, EditText username, EditText usernameIn, TextView usernameTv, WebView webView) {
      // The 0 means the binding watches no observable local fields, so no change listeners are set
      // up.
      super(component, root, 0);
      this.actionDown = actionDown;
      this.appName = appName;
      this.arrowLeft = arrowLeft;
      this.arrowRight = arrowRight;
      this.checkNet = checkNet;
      this.closeError = closeError;
      this.counter = counter;
      this.gotIt = gotIt;
      this.homeIm = homeIm;
      this.loginBut = loginBut;
      this.loginTip = loginTip;
      this.logoutButton = logoutButton;
      this.netError = netError;
      this.notNetDesc = notNetDesc;
      this.overlayText = overlayText;
      this.parseing = parseing;
      this.parseingProgress = parseingProgress;
      this.parserProgress = parserProgress;
      this.parserProgressTv = parserProgressTv;
      this.pleaseLogin = pleaseLogin;
      this.progressBar = progressBar;
      this.swipeRefreshLayout = swipeRefreshLayout;
      this.tryAgain = tryAgain;
      this.uploadProgress = uploadProgress;
      this.uploading = uploading;
      this.username = username;
      this.usernameIn = usernameIn;
      this.usernameTv = usernameTv;
      this.webView = webView;
   }
}
