/*
 * Checks audited request DTOs, collects French error messages in a StringList and hands them to a
 * Thrower that may raise BusinessInputValidationException. Subclasses add their own checks to
 * validateAuditedRequestJsonDto through a Consumer. They then use the helpers to build
 * identifier-bearing response DTOs and log lines.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.LogMessageFormatter;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.core.throwable.Thrower;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractIdentifiableResponseDto;

import jakarta.inject.Inject;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractBusiness {

    @Inject protected Thrower thrower;
    
    @Inject protected LogMessageFormatter logMessageFormatter;
    
    @Inject protected ValidationHelper validationHelper;
    
    @Inject protected ClassHelper classHelper;
    
    protected static final String INPUTS_VALIDATED_LOG_MESSAGE_FORMAT = "Entreés validées. {0}";

    /**
     * Creates a new Thrower when injection has not filled the field, and stores it so later calls
     * reuse the same instance.
     */
    protected Thrower thrower() {
        if(thrower == null)
            thrower = new Thrower();
        return thrower;
    }
    
    /**
     * Package-private fluent setter, so code in this package can swap the Thrower; it returns this
     * for chaining.
     */
    AbstractBusiness thrower(Thrower thrower) {
        this.thrower = thrower;
        return this;
    }
    
    protected void throwInputValidationException(StringList messages) {
        // The collected messages and the BusinessInputValidationException type are passed on, with
        // null as the third argument.
        thrower().doThrow(messages, BusinessInputValidationException.class,null);
    }
    
    protected Boolean validateRequest(Object request,StringList messages) {
        return messages.addIfNull(request, "La requête est obligatoire");
    }
    
    protected void validateAuditWho(String auditWho,StringList messages) {
        messages.addIfBlank(auditWho, "L'identifiant du l'utilisateur est obligatoire");
    }
    
    protected <R extends AbstractAuditedRequestJsonDto> void validateAuditedRequestJsonDto(R request,Consumer<StringList> consumer) {
        final StringList messages = new StringList();
        // The flag from addIfNull is read as "request missing". When it is set, the consumer and
        // audit checks are skipped, because both would dereference the request.
        final boolean isRequestNotValid = validateRequest(request,messages);
        
        if(!isRequestNotValid) {
            if(consumer!=null) {
                // Caller-specific checks run before the audit-user check, so their messages come
                // first in the list.
                consumer.accept(messages);
            }
            validateAuditWho(request.getAuditWho(),messages);
        }
        
        // This is called even when no message was added, so the decision to throw rests with
        // Thrower.doThrow. The FINER log below runs only if that call returns.
        throwInputValidationException(messages);
        
        getLogger().log(Level.FINER, INPUTS_VALIDATED_LOG_MESSAGE_FORMAT, request);
    }
    
    protected <R extends AbstractAuditedRequestJsonDto> void validateAuditedRequestJsonDto(R request) {
        validateAuditedRequestJsonDto(request,null);
    }
    
    protected String buildLogIdentifierMessage(String message,AbstractIdentifiable identifiable) {
        return String.format("%s %s", message, AbstractIdentifiable.getIdentifier(identifiable));
    }
    
    protected <R extends AbstractIdentifiableResponseDto> R buildIdentifiableResponseDto(String message,AbstractIdentifiable identifiable,Class<R> clazz){
        // classHelper is used directly, not through a lazy getter like thrower(), so this method
        // depends on injection having happened.
        R response = classHelper.instantiate(clazz, null, null);
        response.setIdentifier(AbstractIdentifiable.getIdentifier(identifiable));
        response.setMessage(message);
        return response;
    }
    
    protected String buildLogIdentifiersMessage(String message,Collection<? extends AbstractIdentifiable> identifiables) {
        // Logs a count rather than the identifiers: a null collection gives "message #0" and three
        // items give "message #3".
        return String.format("%s #%s", message,identifiables == null ? 0 : identifiables.size());
    }
    
    protected Logger getLogger() {
    	// The logger is named after the runtime subclass, so each concrete business service logs
    	// under its own name.
    	return Logger.getLogger(this.getClass().getName());
    }
}
