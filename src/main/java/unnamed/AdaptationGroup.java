package unnamed;

import java.util.List;

/** Interchangeable representations of one stream; type 2 is video. */
public final class AdaptationGroup {
    public final int type;
    public final List<StreamRepresentation> representations;

    public AdaptationGroup(int type, List<StreamRepresentation> representations) {
        this.type = type;
        this.representations = representations;
    }
}
