/*
 * Wraps a nullable string; equality, hash and toString depend on that string alone, through the
 * gms Objects helpers.
 */
package firebase.datacollection;

import com.google.android.gms.common.internal.Objects;

import androidx.annotation.Nullable;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class Token {
    private String token;

    @KeepForSdk
    public Token(@Nullable String token) {
        this.token = token;
    }

    @KeepForSdk
    @Nullable
    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object obj) {
        // Any Token, a subclass included, can compare equal. Two Tokens holding null are equal,
        // and a non-Token or null argument gives false.
        if (!(obj instanceof Token)) {
            return false;
        }
        Token token1 = (Token) obj;
        return Objects.equal(token, token1.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
