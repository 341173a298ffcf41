package app.immersion;

/**
 * Then support for ImmersionBar framework.
 *
 * @see SimpleImmersionDelegate
 * @see SimpleImmersionFragment
 */
@Deprecated
public interface SimpleImmersionOwner {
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
}
