/*
 * Describes a one-shot asynchronous operation that takes an input and reports either a result or
 * an exception through Kotlin function callbacks.
 */
package app.geometry;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

/*
* 异步请求接口
* */
public interface AsyncRequest<Input,Output>
{
    void execute(
            Input input,
            @NotNull Function1<? super Output,Unit> onSuccess,
            @NotNull Function1<? super Exception,Unit> onError

            );

}
