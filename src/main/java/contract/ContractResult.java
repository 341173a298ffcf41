/*
 * Empty builder type from ContractBuilder.result(), inheriting returns(boolean).
 */
package contract;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ContractMarker
public interface ContractResult extends ContractBuilderBase {

}
