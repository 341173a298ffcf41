/*
 * Callback contract that receives an input with a success function taking a list of CodeResult and
 * a failure function taking an Exception.
 */
package app.scan.bitmap;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import com.renvivik.qcodelib.codex.CodeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface GenericCallback<Input> {

    void onResult(Input input, @NotNull Function1<? super List<CodeResult>, Unit> onSuccess,
                  @NotNull Function1<? super Exception, Unit> onFailure);
}
