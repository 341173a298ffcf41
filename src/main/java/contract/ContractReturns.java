/*
 * Empty description type produced by ContractBuilderBase.returns(boolean).
 */
package contract;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ContractMarker
public interface ContractReturns extends ContractDescription {

}
