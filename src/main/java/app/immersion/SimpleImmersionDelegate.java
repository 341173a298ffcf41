/*
 * Sets up the immersion bar for a SimpleImmersionOwner fragment when a lifecycle or visibility
 * callback arrives. Bar setup always goes through one check: the fragment must still be held,
 * onCreate must have run, the hint must be visible and the owner must consent. Nothing is set up
 * before onCreate or after destroy.
 */
package app.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

/**
 * A {@link Fragment}'s delegate, which is added the support for ImmersionBar.
 *
 * @see SimpleImmersionOwner
 */
@Deprecated
public class SimpleImmersionDelegate {
  private Fragment fragment;
  private SimpleImmersionOwner owner;
  /**
   * Set by onCreate and never cleared; until then tryInitImmersionBar does nothing.
   */
  private boolean initialized = false;

  /**
   * Throws IllegalArgumentException unless the fragment implements SimpleImmersionOwner.
   */
  public SimpleImmersionDelegate(Fragment fragment) {
    this.fragment = fragment;
    if (fragment instanceof SimpleImmersionOwner) {
      this.owner = (SimpleImmersionOwner) fragment;
    } else {
      throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
    }
  }

  private void tryInitImmersionBar() {
    if (fragment != null && initialized && fragment.getUserVisibleHint()) {
      if (owner.isImmersionBarEnabled()) {
        owner.initImmersionBar();
      }
    }
  }

  /**
   * Return whether this Fragment is visible to user.
   *
   * @return True if this Fragment is visible to user.
   */
  public boolean isFragmentVisible() {
    return fragment != null ? fragment.getUserVisibleHint() : false;
  }

  public void onCreate(@Nullable Bundle savedInstanceState) {
    initialized = true;
    tryInitImmersionBar();
  }

  public void onConfigurationChanged(Configuration newConfig) {
    tryInitImmersionBar();
  }

  /**
   * Nulls both references; the fragment check in tryInitImmersionBar then turns later bar-setup
   * callbacks into no-ops.
   */
  public void destroy() {
    this.fragment = null;
    this.owner = null;
  }

  public void dispatchUserVisibleHint(boolean isVisibleToUser) {
    if (fragment != null) {
      fragment.setUserVisibleHint(!isVisibleToUser);
    }
  }

  public void onHiddenChanged(boolean hidden) {
    tryInitImmersionBar();
  }
}
