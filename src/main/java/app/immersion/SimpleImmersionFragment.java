package app.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import annotations.Nullable;

/**
 * A {@link Fragment} that can be immersed.
 *
 * @see SimpleImmersionDelegate
 * @see SimpleImmersionOwner
 */
@Deprecated
public abstract class SimpleImmersionFragment extends Fragment implements SimpleImmersionOwner {
  /**
   * Created at field initialization; this class implements SimpleImmersionOwner, so the delegate's
   * type check always passes.
   */
  private SimpleImmersionDelegate immersionDelegate = new SimpleImmersionDelegate(this);

  @Override
  public void H2() {
    super.H2();
    immersionDelegate.destroy();
  }

  @Override
  public void M2(boolean isVisibleToUser) {
    super.M2(isVisibleToUser);
    immersionDelegate.dispatchUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    immersionDelegate.onConfigurationChanged(newConfig);
  }

  /**
   * Also reached from the delegate's dispatchUserVisibleHint, with the visibility flag inverted.
   */
  @Override
  public void r4(boolean hidden) {
    super.r4(hidden);
    immersionDelegate.onHiddenChanged(hidden);
  }

  @Override
  public void w2(@Nullable Bundle savedInstanceState) {
    super.w2(savedInstanceState);
    immersionDelegate.onCreate(savedInstanceState);
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }
}
