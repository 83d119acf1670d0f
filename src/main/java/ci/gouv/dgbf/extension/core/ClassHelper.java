package ci.gouv.dgbf.extension.core;

public class ClassHelper {

    /**
     * Creates an instance through the public constructor taking parameterTypes. With nulls, the
     * no-argument constructor is used.
     */
    public <T> T instantiate(Class<T> klass,Class<?>[] parameterTypes,Object[] arguments) {
        try {
            return klass.getConstructor(parameterTypes).newInstance(arguments);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalArgumentException("Instanciation impossible de " + klass.getName(), exception);
        }
    }
}
