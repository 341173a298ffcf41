/*
 * Empty effect type that ContractBuilder.callsInPlace returns.
 */
package contract;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ContractMarker
public interface ContractEffect extends ContractDescription {

}
