package app.network.error;

/**
 * Checked exception for a null response or a status other than 200, 201 or 401.
 */
public final class UnexpectedStatusException extends Exception {
}
