package ci.gouv.dgbf.extension.server.persistence;

import java.util.Collection;
import java.util.Set;

/**
 * Access to the stored instances of one entity; the caller's validator hands it in.
 */
public interface IdentifiablePersistence<T> {

    /** The entity's name, used in messages. */
    String getName();
    
    /** Null when unknown. */
    T getByIdentifier(String identifier);
    
    /** The known instances among the identifiers. */
    Collection<T> getByIdentifiers(Set<String> identifiers);
    
    Boolean isExistByIdentifier(String identifier);
}
