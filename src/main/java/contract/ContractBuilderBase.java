/*
 * Base builder adding returns(boolean), which yields ContractReturns; extended by ContractResult
 * and ReturnsContract.
 */
package contract;

import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ContractMarker
public interface ContractBuilderBase extends ContractDescription {
    @ContractsDsl
    @ContractMarker
    @NotNull
    ContractReturns returns(boolean value);

}
