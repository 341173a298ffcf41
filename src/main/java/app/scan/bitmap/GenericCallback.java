package app.scan.bitmap;

import app.geometry.AsyncRequest;

import org.jetbrains.annotations.NotNull;

import callback.ResultCallback;

public interface GenericCallback<Input> extends AsyncRequest {

    /**
     * Results go back through onSuccess or onFailure, and both callbacks must be non-null.
     */
    @Override
    void onResult(Object input, @NotNull ResultCallback onSuccess,
                  @NotNull ResultCallback onFailure);
}
