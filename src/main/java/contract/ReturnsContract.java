/*
 * Empty builder type from both ContractBuilder.returns overloads.
 */
package contract;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ContractMarker
public interface ReturnsContract extends ContractBuilderBase {

}
