/*
 * Adds a name check to the codable validator: a blank name appends a message built from the entity
 * label, and both methods return true when the value is bad.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.entity.IdentifiableCodable;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableCodableNamableValidator<T extends IdentifiableCodable> extends AbstractIdentifiableCodableValidator<T> {
    
    private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableCodableNamableValidator.class.getName());
    
    public boolean validateNameBlank(String name,StringList messages) {
		// this.name is the entity label used in the message, while the name parameter is the value
		// under test.
		boolean isBlank = messages.addIfBlank(name, String.format("Nom %s est obligatoire", this.name));
		LOGGER.log(Level.FINER,"Blanc nom validé. entité = {0}, nom = {1}, est blanc = {2}",new Object[] {this.name,name,isBlank});
		return isBlank;
	}
    
    /**
     * Delegates to the blank check alone and logs a second time, so its result always equals
     * validateNameBlank's.
     */
    public boolean validateName(String name,StringList messages) {
		boolean bad = validateNameBlank(name, messages);
		LOGGER.log(Level.FINER,"Nom validé. entité = {0}, nom = {1}, pas bon = {2}",new Object[] {this.name,name,bad});
		return bad;
	}
    
    
}
