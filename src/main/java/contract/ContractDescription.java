/*
 * Empty root type for the effect, returns and builder-base interfaces.
 */
package contract;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ContractMarker
public interface ContractDescription {

}
