/*
 * Implements showError for presenters that report to a ProgressLifecycleObserver, dismissing
 * progress and then toasting the message, while hideProgress is left to subclasses. With a null
 * observer, showError does nothing.
 */
package progress;

import com.renvivik.baselib.mvp.ProgressLifecycleObserver;

public abstract class BaseProgressPresenter implements ProgressCallback {
    private ProgressLifecycleObserver observer;

    public BaseProgressPresenter(ProgressLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void showError(String error) {
        if (observer != null) {
            observer.dismissProgress();
            observer.showToast(error);
        }
    }
}
