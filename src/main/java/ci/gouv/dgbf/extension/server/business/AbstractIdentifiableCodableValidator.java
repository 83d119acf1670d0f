/*
 * Narrows the validator's entity type to IdentifiableCodable and adds no members of its own.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.IdentifiableCodable;

public abstract class AbstractIdentifiableCodableValidator<T extends IdentifiableCodable> extends AbstractIdentifiableValidator<T> {
    
}
