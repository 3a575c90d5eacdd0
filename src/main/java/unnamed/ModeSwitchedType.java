/*
 * Type variant whose behaviour depends only on whether mode is 0: isFlagged is false for 0 and
 * true otherwise, and copyFor keeps that split.
 */
package unnamed;

public final class ModeSwitchedType extends BaseTypeVariant
{
    public final int mode;
    
    public ModeSwitchedType(final TypeHost host, final int mode) {
        super(host);
        this.mode = mode;
    }
    
    @Override
    public final boolean isFlagged() {
        switch (this.mode) {
            case 0: {
                return false;
            }
            default: {
                return true;
            }
        }
    }
    
    @Override
    public final TypeVariant copyFor(final TypeHost host) {
        // Any non-zero mode copies as 1, so mode 5 becomes mode 1, which still reports isFlagged
        // true.
        switch (this.mode) {
            case 0: {
                return new ModeSwitchedType(host, 0);
            }
            default: {
                return new ModeSwitchedType(host, 1);
            }
        }
    }
}
