/*
 * Declares a public class with no fields or methods.
 */
package ci.gouv.dgbf.extension.core;

public class LogMessageFormatter {
}
