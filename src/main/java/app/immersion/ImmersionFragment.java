/*
 * Base fragment that forwards its lifecycle and visibility callbacks to an ImmersionDelegate built
 * from itself. It supplies empty defaults for the owner hooks and leaves the bar enabled.
 * Subclasses still have to implement initImmersionBar, which this abstract class does not.
 */
package app.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

/**
 * A {@link Fragment} that can be immersed.
 *
 * @see ImmersionDelegate
 * @see ImmersionOwner
 */
@Deprecated
public abstract class ImmersionFragment extends Fragment implements ImmersionOwner {
  /**
   * Built in the field initializer; the delegate's constructor check passes because this class
   * implements ImmersionOwner.
   */
  private ImmersionDelegate immersionDelegate = new ImmersionDelegate(this);

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before onActivityCreated, so the delegate is not yet created here and can at most
    // trigger onLazyInitView.
    immersionDelegate.initLazyView(savedInstanceState);
  }

  @Override
  public void onLazyInitView() {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Called after super.onDestroy; it clears the delegate's references so any later callback
    // calls no owner method.
    immersionDelegate.destroy();
  }

  @Override
  public void onHiddenChanged(boolean isVisibleToUser) {
    super.onHiddenChanged(isVisibleToUser);
    immersionDelegate.dispatchUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onPause() {
    super.onPause();
    immersionDelegate.onResume();
  }

  @Override
  public void onResume() {
    super.onResume();
    immersionDelegate.onPause();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    immersionDelegate.onConfigurationChanged(newConfig);
  }

  @Override
  public void setUserVisibleHint(boolean hidden) {
    super.setUserVisibleHint(hidden);
    immersionDelegate.onVisibilityChanged(hidden);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Marks the delegate created; from here on, visibility changes may set up the bar and call
    // onVisible or onInvisible.
    immersionDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onLazyLoad() {
  }

  @Override
  public void onInvisible() {
  }

  @Override
  public void onVisible() {
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }
}
