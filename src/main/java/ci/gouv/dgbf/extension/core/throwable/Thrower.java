package ci.gouv.dgbf.extension.core.throwable;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.StringList;

public class Thrower {

    /**
     * Raises one exception of the given class, built with its (String, Throwable) constructor,
     * whose message holds all the messages, one a line. Returns when there are none.
     */
    public <T extends RuntimeException> void doThrow(StringList messages,Class<T> exceptionClass,Throwable cause) {
        if(messages.isEmpty())
            return;
        throw new ClassHelper().instantiate(exceptionClass, new Class<?>[] {String.class,Throwable.class}
            , new Object[] {String.join("\n", messages),cause});
    }
}
