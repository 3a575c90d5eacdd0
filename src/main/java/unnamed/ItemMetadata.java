package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/** A media item's metadata. */
public final class ItemMetadata {
    public CharSequence title;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence writer;
    public CharSequence composer;
    public Uri artworkUri;
    public Integer mediaType;
    public Integer folderType;
    public Bundle extras;
    /** Ids of the browser actions the item supports. */
    public ArrayList<String> supportedCommands = new ArrayList<>();
}
