/*
 * Wires a ministry service onto the library. MinistryBusiness validates each request, stores the
 * entity in MinistryPersistence and returns a Response; for lookups it raises
 * BusinessInputValidationException once checks have added messages. The validator and the business
 * inject one singleton MinistryPersistence, so whatever create stores, the validator later finds.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractBusiness;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCodableNamableValidator;
import ci.gouv.dgbf.extension.server.business.BusinessInputValidationException;
import ci.gouv.dgbf.extension.server.persistence.IdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.IdentifiableCodable;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractIdentifiableResponseDto;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A caller of the library, as a web service would write it, booted in Weld SE. The library's
 * helpers are found through its META-INF/beans.xml; the caller's classes are added here.
 */
public class Example {

    public static class Ministry extends AbstractIdentifiable implements IdentifiableCodable {
        public final String code;
        public final String name;
        
        public Ministry(String code,String name) {
            // The identifier is the code, so the map key and every lookup use the same string,
            // such as "MB".
            this.identifier = code;
            this.code = code;
            this.name = name;
        }
    }
    
    /** Keeps instances in a map in place of a database. */
    @Singleton
    public static class MinistryPersistence implements IdentifiablePersistence<Ministry> {
        /**
         * create writes here directly and the validator reads it through getPersistence; put
         * replaces any entry with the same code.
         */
        final Map<String,Ministry> ministries = new HashMap<>();
        
        public String getName() { return "Ministère"; }
        public Ministry getByIdentifier(String identifier) { return ministries.get(identifier); }
        public Collection<Ministry> getByIdentifiers(Set<String> identifiers) {
            // Unknown identifiers map to null and are dropped, so {"MB","MX"} with only MB stored
            // gives [MB]; order follows the set's iteration.
            return identifiers.stream().map(ministries::get).filter(Objects::nonNull).toList();
        }
        public Boolean isExistByIdentifier(String identifier) { return ministries.containsKey(identifier); }
    }
    
    public static class MinistryValidator extends AbstractIdentifiableCodableNamableValidator<Ministry> {
        @Inject MinistryPersistence persistence;
        
        @Override
        protected IdentifiablePersistence<Ministry> getPersistence() { return persistence; }
    }
    
    public static class CreateRequest extends AbstractAuditedRequestJsonDto {
        final String code;
        final String name;
        
        public CreateRequest(String code,String name,String auditWho) {
            this.code = code;
            this.name = name;
            this.auditWho = auditWho;
        }
    }
    
    public static class Response extends AbstractIdentifiableResponseDto {}
    
    public static class MinistryBusiness extends AbstractBusiness {
        @Inject MinistryPersistence persistence;
        @Inject MinistryValidator validator;
        
        public Response create(CreateRequest request) {
            // Validation runs before storing, so a rejected request is never put in the map; the
            // test expects the name message before the audit message.
            validateAuditedRequestJsonDto(request, messages -> validator.validateName(request.name, messages));
            Ministry ministry = new Ministry(request.code, request.name);
            persistence.ministries.put(ministry.getIdentifier(), ministry);
            // Logs the prefix, a space and the identifier, for example "Ministère créé MB".
            getLogger().info(buildLogIdentifierMessage("Ministère créé", ministry));
            return buildIdentifiableResponseDto("Ministère créé", ministry, Response.class);
        }
        
        public Collection<Ministry> getByIdentifiers(Set<String> identifiers) {
            StringList messages = new StringList();
            // Messages are collected rather than thrown at once, so the count of found instances
            // is logged before the rejection for unknown identifiers is raised.
            Collection<Ministry> ministries = validator.validateInstancesByIdentifiers(identifiers, messages);
            getLogger().info(buildLogIdentifiersMessage("Ministères trouvés", ministries));
            throwInputValidationException(messages);
            return ministries;
        }
    }
    
    public static Weld weld() {
        // Shared with BusinessTest. Only these three classes become beans, and the two without a
        // scope get a new instance for each injection.
        return new Weld().addBeanClasses(MinistryPersistence.class, MinistryValidator.class, MinistryBusiness.class);
    }
    
    public static void main(String[] args) {
        try (WeldContainer container = weld().initialize()) {
            MinistryBusiness business = container.select(MinistryBusiness.class).get();
            for (CreateRequest request : new CreateRequest[] {new CreateRequest("MB", "Budget", "admin"), new CreateRequest("MS", "Santé", "admin")}) {
                Response response = business.create(request);
                System.out.println(response.getIdentifier() + " : " + response.getMessage());
            }
            try {
                // MX was never created, so this throws and the printed message lists [MX].
                business.getByIdentifiers(Set.of("MB", "MS", "MX"));
            } catch (BusinessInputValidationException exception) {
                System.out.println(exception.getMessage());
            }
            try {
                // The blank name fails validateName, so nothing is stored and the exception
                // message is printed.
                business.create(new CreateRequest("MZ", " ", ""));
            } catch (BusinessInputValidationException exception) {
                System.out.println(exception.getMessage());
            }
        }
    }
}
