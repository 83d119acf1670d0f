/*
 * Exercises the example's validator and business, with createBudget storing ministry MB before
 * each test. Validation methods are checked for their return value and for the exact messages they
 * append to messages, in call order. Business calls are checked for the text of the
 * BusinessInputValidationException they raise, which rejection captures.
 */
package ci.gouv.dgbf.extension.server.business;

import static org.junit.jupiter.api.Assertions.*;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.example.Example;
import ci.gouv.dgbf.extension.example.Example.CreateRequest;
import ci.gouv.dgbf.extension.example.Example.Ministry;
import ci.gouv.dgbf.extension.example.Example.MinistryBusiness;
import ci.gouv.dgbf.extension.example.Example.MinistryPersistence;
import ci.gouv.dgbf.extension.example.Example.MinistryValidator;
import ci.gouv.dgbf.extension.example.Example.Response;

import jakarta.inject.Inject;

import org.jboss.weld.junit5.EnableWeld;
import org.jboss.weld.junit5.WeldInitiator;
import org.jboss.weld.junit5.WeldSetup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

@EnableWeld
class BusinessTest {

    /**
     * weld-junit starts a container for each test method, so the singleton map is empty before
     * createBudget stores MB again.
     */
    @WeldSetup WeldInitiator weld = WeldInitiator.from(Example.weld()).build();
    @Inject MinistryBusiness business;
    @Inject MinistryValidator validator;
    @Inject MinistryPersistence persistence;
    /**
     * JUnit creates a test instance per method, so each test's expected list holds only its own
     * messages.
     */
    StringList messages = new StringList();
    Ministry budget;
    
    @BeforeEach
    void createBudget() {
        business.create(new CreateRequest("MB", "Budget", "admin"));
        budget = persistence.getByIdentifier("MB");
    }
    
    String rejection(Runnable runnable) {
        return assertThrows(BusinessInputValidationException.class, runnable::run).getMessage();
    }
    
    @Test
    void validateAuditedRequest() {
        // Both failures are joined by a newline, the name message first.
        assertEquals("Nom Ministère est obligatoire\nL'identifiant du l'utilisateur est obligatoire"
            , rejection(() -> business.create(new CreateRequest("MZ", " ", null))));
        // A null request is rejected on its own; the fail lambda proves the per-request checks
        // never run.
        assertEquals("La requête est obligatoire"
            , rejection(() -> business.validateAuditedRequestJsonDto(null, messages -> fail("checks ran"))));
    }
    
    @Test
    void buildIdentifiableResponse() {
        Response response = business.create(new CreateRequest("MS", "Santé", "admin"));
        assertEquals(List.of("MS", "Ministère créé"), List.of(response.getIdentifier(), response.getMessage()));
        // A null entity yields a null identifier instead of an exception.
        assertNull(business.buildIdentifiableResponseDto("m", null, Response.class).getIdentifier());
    }
    
    @Test
    void buildLogMessages() {
        // Formats are prefix plus identifier or prefix plus #count; a null entity prints null and
        // a null collection counts 0.
        assertEquals("créé MB", business.buildLogIdentifierMessage("créé", budget));
        assertEquals("créé null", business.buildLogIdentifierMessage("créé", null));
        assertEquals("trouvés #1", business.buildLogIdentifiersMessage("trouvés", List.of(budget)));
        assertEquals("trouvés #0", business.buildLogIdentifiersMessage("trouvés", null));
    }
    
    @Test
    void postConstructReadsEntityName() {
        assertEquals("Ministère", validator.name);
    }
    
    @Test
    void validatePresence() {
        // Each check returns true when it finds a problem and appends its message; budget adds
        // nothing, leaving four messages.
        assertTrue(validator.validateNullity(null, messages));
        assertFalse(validator.validateNullity(budget, messages));
        assertTrue(validator.validateIdentifier(" ", messages));
        assertTrue(validator.validateIdentifiers(null, messages));
        assertTrue(validator.validateIdentifiers(Set.of(), messages));
        assertEquals(List.of("Ministère est obligatoire", "Identifiant Ministère est obligatoire"
            , "Un identifiant Ministère est obligatoire", "Un identifiant Ministère est obligatoire"), messages);
    }
    
    @Test
    void validateInstanceByIdentifier() {
        // Returns the stored instance itself; MX and an empty identifier both return null, each
        // with its own message.
        assertSame(budget, validator.validateInstanceByIdentifier("MB", messages));
        assertNull(validator.validateInstanceByIdentifier("MX", messages));
        assertNull(validator.validateInstanceByIdentifier("", messages));
        assertEquals(List.of("Ministère n'existe pas", "Identifiant Ministère est obligatoire"), messages);
    }
    
    @Test
    void validateInstancesByIdentifiers() {
        // Unknown identifiers appear in brackets after the message; an empty set returns null.
        assertEquals("Identifiants Ministère n'existe pas. [MX]", rejection(() -> business.getByIdentifiers(Set.of("MB", "MX"))));
        assertEquals(List.of(budget), business.getByIdentifiers(Set.of("MB")));
        assertNull(validator.validateInstancesByIdentifiers(Set.of(), messages));
    }
    
    @Test
    void validateInstanceExistence() {
        // True requires that the instance exists, while false or null requires that it does not; a
        // true return means a problem, and a blank identifier returns null.
        assertNull(validator.validateInstanceExistenceByIdentifier(" ", true, messages));
        assertFalse(validator.validateInstanceExistenceByIdentifier("MB", true, messages));
        assertTrue(validator.validateInstanceExistenceByIdentifier("MB", false, messages));
        assertTrue(validator.validateInstanceExistenceByIdentifier("MX", true, messages));
        assertTrue(validator.validateInstanceExistenceByIdentifier("MB", null, messages));
        assertEquals(List.of("Identifiant Ministère est obligatoire", "Ministère existe déjà", "Ministère n'existe pas", "Ministère existe déjà"), messages);
    }
    
    @Test
    void validateName() {
        assertTrue(validator.validateName(" ", messages));
        assertFalse(validator.validateName("Budget", messages));
        assertEquals(List.of("Nom Ministère est obligatoire"), messages);
    }
}
