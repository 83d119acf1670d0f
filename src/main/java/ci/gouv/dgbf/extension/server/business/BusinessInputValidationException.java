package ci.gouv.dgbf.extension.server.business;

/**
 * Raised with all the messages of a rejected input, one a line.
 */
public class BusinessInputValidationException extends RuntimeException {

    public BusinessInputValidationException(String message,Throwable cause) {
        super(message, cause);
    }
}
