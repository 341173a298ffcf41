/*
 * Wraps a token string together with its decoded claims map and exposes typed views of a few
 * claims. auth_time, exp and iat come back as longs through one shared lookup, and the sign-in
 * provider is read from the nested firebase map. getClaims hands back the same map reference the
 * constructor received.
 */
package app.auth.token;

import androidx.annotation.Nullable;

import java.util.Map;

@com.google.firebase.annotations.PublicApi
public class TokenClaims {
  private String token;
  private Map<String, Object> claims;

  @com.google.android.gms.common.annotation.KeepForSdk
  public TokenClaims(String value, Map<String, Object> value2) {
    this.token = value;
    this.claims = value2;
  }

  /**
   * Reads a claim stored as an Integer and widens it to long. An absent key yields 0, so a missing
   * claim looks the same as a zero value to callers.
   */
  private final long getLongClaim(String key) {
    final Integer value = (Integer) this.claims.get(key);

    if (value == null) {
      return 0;
    }

    return value.longValue();
  }

  @com.google.firebase.annotations.PublicApi
  public long getAuthTime() {
    return getLongClaim("auth_time");
  }

  @com.google.firebase.annotations.PublicApi
  public Map<String, Object> getClaims() {
    return this.claims;
  }

  @com.google.firebase.annotations.PublicApi
  public long getExpiration() {
    return getLongClaim("exp");
  }

  @com.google.firebase.annotations.PublicApi
  public long getIssuedAt() {
    return getLongClaim("iat");
  }

  @Nullable
  @com.google.firebase.annotations.PublicApi
  public String getSignInProvider() {
    // The provider sits one level down, inside the firebase map. When that map is absent the
    // result is null rather than an exception.
    Map<String, Object> firebase = (Map<String, Object>) this.claims.get("firebase");

    if (firebase != null) {
      return (String) firebase.get("sign_in_provider");
    }

    return null;
  }

  @Nullable
  @com.google.firebase.annotations.PublicApi
  public String getToken() {
    return this.token;
  }
}
