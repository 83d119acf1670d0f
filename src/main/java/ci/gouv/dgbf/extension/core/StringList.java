package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Messages gathered by checks. Each addIf method adds the message when its condition holds and
 * returns whether it held.
 */
public class StringList extends ArrayList<String> {

    public boolean addIfTrue(boolean condition,String message) {
        if(condition)
            add(message);
        return condition;
    }
    
    public boolean addIfNull(Object object,String message) {
        return addIfTrue(object == null, message);
    }
    
    public boolean addIfBlank(String string,String message) {
        return addIfTrue(string == null || string.isBlank(), message);
    }
    
    public boolean addIfCollectionEmpty(Collection<?> collection,String message) {
        return addIfTrue(collection == null || collection.isEmpty(), message);
    }
}
