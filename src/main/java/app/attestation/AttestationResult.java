/*
 * Holds three token strings as an immutable value, any of which may be null. Equality, hashing and
 * the text form all use every one of the three tokens.
 */
package app.attestation;

public final class AttestationResult {
  public final String recaptchaV2Token;
  public final String playIntegrityToken;
  public final String recaptchaEnterpriseToken;

  public AttestationResult(
      String recaptchaV2Token,
      String playIntegrityToken,
      String recaptchaEnterpriseToken) {
    this.recaptchaV2Token = recaptchaV2Token;
    this.playIntegrityToken = playIntegrityToken;
    this.recaptchaEnterpriseToken = recaptchaEnterpriseToken;
  }

  @Override
  public boolean equals(Object that) {
    if (that == this) {
      return true;
    }
    if (!(that instanceof AttestationResult)) {
      return false;
    }
    // The instanceof check above means this cast cannot fail, and a null argument already returned
    // false there. The local variable shares the class name, so in the expression below
    // AttestationResult.x reads the other object's field.
    AttestationResult AttestationResult = (AttestationResult) that;
    // Each token is compared null-aware: two nulls match, but a null and a non-null never match.
    return ((recaptchaV2Token == null)
            ? (AttestationResult.recaptchaV2Token == null)
            : recaptchaV2Token.equals(AttestationResult.recaptchaV2Token))
        && ((playIntegrityToken == null)
            ? (AttestationResult.playIntegrityToken == null)
            : playIntegrityToken.equals(AttestationResult.playIntegrityToken))
        && ((recaptchaEnterpriseToken == null)
            ? (AttestationResult.recaptchaEnterpriseToken == null)
            : recaptchaEnterpriseToken.equals(AttestationResult.recaptchaEnterpriseToken));
  }

  @Override
  public int hashCode() {
    // Starts at 1000003, then for each field XORs in its hash (0 for null) and multiplies by
    // 1000003. Field order therefore changes the result, and int overflow wraps.
    int h = 1000003;
    h ^= (recaptchaV2Token == null) ? 0 : recaptchaV2Token.hashCode();
    h *= 1000003;
    h ^= (playIntegrityToken == null) ? 0 : playIntegrityToken.hashCode();
    h *= 1000003;
    h ^= (recaptchaEnterpriseToken == null) ? 0 : recaptchaEnterpriseToken.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Tokens are printed in full, and a null token appears as the text "null".
    return new StringBuilder("AttestationResult{recaptchaV2Token=")
        .append(recaptchaV2Token)
        .append(", playIntegrityToken=")
        .append(playIntegrityToken)
        .append(", recaptchaEnterpriseToken=")
        .append(recaptchaEnterpriseToken)
        .append("}")
        .toString();
  }
}
