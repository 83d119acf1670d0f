/*
 * Base request carrying the protected auditWho, which subclasses assign in their constructors.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

public abstract class AbstractAuditedRequestJsonDto {

    /** Who makes the request. */
    protected String auditWho;
    
    public String getAuditWho() {
        return auditWho;
    }
}
