/*
 * Base fragment that hands lifecycle and visibility events to a SimpleImmersionDelegate built from
 * itself, with the bar enabled by default. Subclasses must still implement initImmersionBar.
 */
package app.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

/**
 * A {@link Fragment} that can be immersed.
 *
 * @see SimpleImmersionDelegate
 * @see SimpleImmersionOwner
 */
@Deprecated
public abstract class SimpleImmersionFragment extends Fragment implements SimpleImmersionOwner {
  private SimpleImmersionDelegate immersionDelegate = new SimpleImmersionDelegate(this);

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the delegate's references so late callbacks do nothing.
    immersionDelegate.destroy();
  }

  @Override
  public void onHiddenChanged(boolean isVisibleToUser) {
    super.onHiddenChanged(isVisibleToUser);
    // Goes through setUserVisibleHint below, so a hidden change also ends in the delegate's bar
    // check.
    immersionDelegate.dispatchUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    immersionDelegate.onConfigurationChanged(newConfig);
  }

  @Override
  public void setUserVisibleHint(boolean hidden) {
    super.setUserVisibleHint(hidden);
    immersionDelegate.onHiddenChanged(hidden);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Enables the delegate; bar setup attempts made before this point are ignored.
    immersionDelegate.onCreate(savedInstanceState);
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }
}
