package luki.base;

/**
 * Thrown when a request to the web service fails.
 */
public class AppException extends Exception {
	private static final long serialVersionUID = 1L;

	public AppException(Throwable cause) {
		super(cause);
	}
}
