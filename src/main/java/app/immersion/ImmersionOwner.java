package app.immersion;

/**
 * The support for ImmersionBar framework.
 *
 * @see ImmersionDelegate
 * @see ImmersionFragment
 */
@Deprecated
public interface ImmersionOwner {

  /**
   * Whether to support the ImmersionBar.
   *
   * @return whether the ImmersionBar is supported
   */
  public boolean isImmersionBarEnabled();

  /**
   * Init the ImmersionBar when needed.
   */
  public void initImmersionBar();

  /**
   * Called once, the first time the fragment is visible after it was created.
   */
  public void onLazyLoad();

  /**
   * Called once, the first time the fragment is visible.
   */
  public void onLazyInitView();

  /**
   * Called when the fragment is visible.
   */
  public void onVisible();

  /**
   * Called when the fragment may no longer be visible.
   */
  public void onInvisible();
}
