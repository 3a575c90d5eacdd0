package unnamed;

/** A classifier a type constructor names: a class (wp4) or a type parameter (ii7). */
public interface sw0 {
}
