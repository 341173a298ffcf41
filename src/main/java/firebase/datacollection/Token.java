package firebase.datacollection;

import com.google.android.gms.common.internal.s_2;

import app.annotation.Nullable2;
import sdk.annotation.KeepApi;

@KeepApi
public class Token {
    /**
     * May be null, as the constructor allows.
     */
    private String token;

    @KeepApi
    public Token(@Nullable2 String token) {
        this.token = token;
    }

    @KeepApi
    @Nullable2
    public String getToken() {
        return token;
    }

    /**
     * Only the token field takes part here and in hashCode, so the two must change together.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        Token token1 = (Token) obj;
        return s_2.b(token, token1.token);
    }

    @Override
    public int hashCode() {
        return s_2.c(token);
    }

    @Override
    public String toString() {
        return s_2.d(this)
                .a("token", token)
                .toString();
    }
}
