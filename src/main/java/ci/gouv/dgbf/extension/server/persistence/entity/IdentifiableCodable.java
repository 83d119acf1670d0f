/*
 * Subtype of Identifiable with no methods, used as a bound on validator type parameters.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

public interface IdentifiableCodable extends Identifiable {

}
