package unnamed;

/** A view holder; the view info records are kept per instance. */
public class ViewHolder {
}
