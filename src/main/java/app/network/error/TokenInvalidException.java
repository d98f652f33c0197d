package app.network.error;

/**
 * Checked exception thrown when the error body's code is token_not_valid.
 */
public final class TokenInvalidException extends Exception {
}
