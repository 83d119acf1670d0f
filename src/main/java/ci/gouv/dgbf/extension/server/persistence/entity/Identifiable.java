/*
 * Contract for entities that expose a string identifier through getIdentifier.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

public interface Identifiable {

    String getIdentifier();
}
