/*
 * Declares a contract builder: the returns overloads and result() hand back further builder types,
 * and callsInPlace pairs a block with an InvocationKind to yield a ContractEffect. The nested
 * ContractDefaults fills in the kind for callers that omit it.
 */
package contract;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.contracts.InvocationKind;
import kotlin.internal.ContractsDsl;

@ContractMarker
@ContractsDsl
@SinceKotlin(version = "1.3")
public interface ContractBuilder {
    @ContractsDsl
    @NotNull
    ReturnsContract returns();

    @ContractsDsl
    @NotNull
    ReturnsContract returns(@Nullable Object value);

    @ContractsDsl
    @NotNull
    ContractResult result();

    @ContractsDsl
    @NotNull
    <R> ContractEffect callsInPlace(@NotNull Function<? extends R> block, @NotNull InvocationKind kind);

    final class ContractDefaults {
        // Uses InvocationKind.UNKNOWN when the kind argument is left out
        public static ContractEffect callsInPlace(ContractBuilder contractBuilder, Function block, InvocationKind kind, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            }
            // Only the bit with value 2 is tested, so mask 2 or 3 replaces any passed kind with
            // UNKNOWN, while mask 0 or 1 keeps the caller's kind.
            if ((mask & 2) != 0) {
                kind = InvocationKind.UNKNOWN;
            }
            return contractBuilder.callsInPlace(block, kind);
        }
    }
}
