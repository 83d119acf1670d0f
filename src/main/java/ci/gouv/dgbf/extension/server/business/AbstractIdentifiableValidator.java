/*
 * Checks identifiers and looks up entities through the persistence from getPersistence. French
 * messages labelled with the entity name go into a caller-supplied StringList, and these methods
 * never throw. The label is read from the persistence at post-construction, so getPersistence must
 * be usable by then. Lookup methods run the blank or empty check first and query persistence only
 * when it passes; each check logs its outcome.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.LogicHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.IdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.Identifiable;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.Collection;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableValidator<T extends Identifiable> {
	
	private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableValidator.class.getName());
    
    /**
     * The entity label used in every message; it is null until initialize runs.
     */
    protected String name;
    
    @Inject protected ValidationHelper validationHelper;
    @Inject protected LogicHelper logicHelper;
    
    @PostConstruct
    void lisenPostConstruct() {
    	initialize();
    }
    
    /**
     * If a subclass overrides this without setting name, String.format renders the label as "null"
     * in every message.
     */
    protected void initialize() {
    	this.name = getPersistence().getName();
    }
    
    protected abstract IdentifiablePersistence<T> getPersistence();
    
    public boolean validateNullity(Object instance,StringList messages) {
    	Boolean isNull = messages.addIfNull(instance, String.format("%s est obligatoire", name)) ;
    	LOGGER.log(Level.FINEST,"Nullité validée. entité = {0} est nulle = {1}",new Object[] {name,isNull});
    	return isNull;
	}
    
    /**
     * Returns true when the identifier is blank, meaning the check failed; the lookup methods
     * below use it to skip the persistence query.
     */
    public boolean validateIdentifier(String identifier,StringList messages) {
		boolean isBlank = messages.addIfBlank(identifier, String.format("Identifiant %s est obligatoire", name));
		LOGGER.log(Level.FINER,"Identifiant validé. entité = {0}, identifiant = {1}, est blanc = {2}",new Object[] {name,identifier,isBlank});
		return isBlank;
	}
    
    public boolean validateIdentifiers(Set<String> identifiers,StringList messages) {
		boolean isEmpty = messages.addIfCollectionEmpty(identifiers, String.format("Un identifiant %s est obligatoire", name));
		LOGGER.log(Level.FINER,"Ensemble Identifiants validé. entité = {0}, #identifiants = {1}, est vide = {2}",new Object[] {name,identifiers == null ? null : identifiers.size()
				,isEmpty});
		return isEmpty;
	}
    
    public T validateInstanceByIdentifier(String identifier,StringList messages) {
        // Stays null for a blank identifier. When the identifier is present but not found, null is
        // also returned and an "n'existe pas" message is added, so callers should inspect messages
        // rather than rely on null alone.
        T instance = null;
        boolean isBlank = validateIdentifier(identifier,messages);
        if(!isBlank) {
        	instance = getPersistence().getByIdentifier(identifier);
    		messages.addIfNull(instance, String.format("%s n'existe pas", name));
        }
    	LOGGER.log(Level.FINER,"Instance validée. entité = {0}, identifiant = {1}, instance est nulle = {2}",new Object[] {name,identifier,instance == null});
        return instance;
	}
    
    public Collection<T> validateInstancesByIdentifiers(Set<String> identifiers,StringList messages) {
    	Collection<T> instances = null;
    	boolean isBlank = validateIdentifiers(identifiers, messages);
        if(!isBlank) {
        	instances = getPersistence().getByIdentifiers(identifiers);
        	// Gathers the identifiers that were found, so that requested identifiers absent from
        	// the result can be listed.
        	Collection<String> existingIdentifiers = instances.stream().map(Identifiable::getIdentifier).toList();
        	Collection<String> unexistingIdentifiers = identifiers.stream().filter(identifier -> !existingIdentifiers.contains(identifier)).toList();
        	// Example: asking for {A, B, C} when only A and B exist adds one message ending in
        	// [C], and the found instances are still returned.
        	messages.addIfTrue(!unexistingIdentifiers.isEmpty(), String.format("Identifiants %s n'existe pas. %s", name,unexistingIdentifiers));
        }
    	LOGGER.log(Level.FINER,"Instances validées. entité = {0}, identifiants = {1}, instance est nulle = {2}",new Object[] {name,identifiers,instances == null});
        return instances;
    }
    
    public Boolean validateInstanceExistenceByIdentifier(String identifier,Boolean mustExist,StringList messages) {
    	// result stays null when the identifier is blank, so callers get null rather than false in
    	// that case.
    	Boolean result = null;
    	Boolean isExist = null;
        Boolean isBlank = validateIdentifier(identifier,messages);
        if(!Boolean.TRUE.equals(isBlank)) {
	        isExist = getPersistence().isExistByIdentifier(identifier);
	        // A message is added only when existence differs from mustExist: mustExist true with
	        // no match gives "n'existe pas", and mustExist false with a match gives "existe déjà".
	        // result is whatever addIfTrue returns for that condition.
	        result = messages.addIfTrue(!isExist.equals(mustExist), String.format(isExist ? "%s existe déjà" : "%s n'existe pas", name));
        }
        LOGGER.log(Level.FINER,"Instance existence validée. entité = {0}, identifiant = {1}, doit exister = {2}, existe = {3}",new Object[] {name,identifier,mustExist,isExist});
        return result;
    }

}
