package app.scan.bitmap;

import app.geometry.AsyncRequest;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public interface GenericCallback<Input> extends AsyncRequest {

    /**
     * Results go back through onSuccess or onFailure, and both callbacks must be non-null.
     */
    @Override
    void onResult(Object input, @NotNull Function1 onSuccess,
                  @NotNull Function1 onFailure);
}
