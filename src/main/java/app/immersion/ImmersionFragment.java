package app.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import annotations.Nullable;

/**
 * A {@link Fragment} that can be immersed.
 *
 * @see ImmersionDelegate
 * @see ImmersionOwner
 */
@Deprecated
public abstract class ImmersionFragment extends Fragment implements ImmersionOwner {
  /**
   * Built during field initialization; the delegate's constructor demands an ImmersionOwner, which
   * this class always is.
   */
  private ImmersionDelegate immersionDelegate = new ImmersionDelegate(this);

  /**
   * Each lifecycle override runs the superclass step first, then forwards the same argument to the
   * delegate.
   */
  @Override
  public void C2(@Nullable Bundle savedInstanceState) {
    super.C2(savedInstanceState);
    immersionDelegate.initLazyView(savedInstanceState);
  }

  @Override
  public void onLazyInitView() {
  }

  /**
   * After this the delegate holds no fragment, so any later forwarded call does nothing.
   */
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
  public void S2() {
    super.S2();
    immersionDelegate.onResume();
  }

  @Override
  public void X2() {
    super.X2();
    immersionDelegate.onPause();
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
    immersionDelegate.onVisibilityChanged(hidden);
  }

  @Override
  public void w2(@Nullable Bundle savedInstanceState) {
    super.w2(savedInstanceState);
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
