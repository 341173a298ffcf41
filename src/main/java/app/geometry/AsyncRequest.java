package app.geometry;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import functions.ResultCallback;

/*
* 异步请求接口
* */
public interface AsyncRequest<Input,Output>
{
    /**
     * Successes go to onSuccess and failures to onError; neither callback may be null.
     */
    void execute(
            Input input,
            @NotNull ResultCallback<? super Output,Unit> onSuccess,
            @NotNull ResultCallback<? super Exception,Unit> onError

            );

}
