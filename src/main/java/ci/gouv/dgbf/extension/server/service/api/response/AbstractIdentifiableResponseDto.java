/*
 * Response base holding an identifier and a message, both set after construction. In the example,
 * the business fills them from the entity it created and from a fixed text.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

public abstract class AbstractIdentifiableResponseDto {

    private String identifier;
    private String message;
    
    public String getIdentifier() {
        return identifier;
    }
    
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
}
