package unnamed;

/** Owner of the TypeVariants made for it. */
public interface TypeHost {
}
