package app.network.error;

/**
 * Checked exception for status 401 without a token_not_valid code.
 */
public final class UnauthorizedException extends Exception {
}
