package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A model type bound to its handler at a level. The adapters register their binding when their
 * class loads; REGISTERED keeps the latest binding of each model type.
 */
public final class TypeRegistry {
    public static final Map<Class, TypeRegistry> REGISTERED = new ConcurrentHashMap<>();
    public final Class model;
    public final Object handler;
    public final int level;

    private TypeRegistry(Class model, Object handler, int level) {
        this.model = model;
        this.handler = handler;
        this.level = level;
    }

    public static void register(TypeRegistry binding) {
        REGISTERED.put(binding.model, binding);
    }

    /** Binds handler to model at level 1; a binding given as handler keeps its handler and level. */
    public static TypeRegistry forClass(Class model, Object handler) {
        if (handler instanceof TypeRegistry) {
            TypeRegistry binding = (TypeRegistry) handler;
            return new TypeRegistry(model, binding.handler, binding.level);
        }
        return new TypeRegistry(model, handler, 1);
    }

    public static TypeRegistry withLevel(TypeRegistry binding, int level) {
        return new TypeRegistry(binding.model, binding.handler, level);
    }
}
