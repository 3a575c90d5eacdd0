package unnamed;

/** One entry of a toString chain (name, value, next entry); also the options of kinds 18 and 20. */
public class ValueHolder {
    public Object name;
    public Object value;
    public Object next;
}
