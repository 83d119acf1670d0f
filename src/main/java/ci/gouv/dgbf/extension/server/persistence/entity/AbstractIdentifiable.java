/*
 * Base entity holding a protected identifier that subclasses assign directly. The static
 * getIdentifier lets callers read it without checking the entity for null first.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

public abstract class AbstractIdentifiable implements Identifiable {

    protected String identifier;
    
    @Override
    public String getIdentifier() {
        return identifier;
    }
    
    /** Null for a null identifiable. */
    public static String getIdentifier(AbstractIdentifiable identifiable) {
        return identifiable == null ? null : identifiable.getIdentifier();
    }
}
