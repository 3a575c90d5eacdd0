package unnamed;

import android.os.Build;

public final class MediaTypeCodes {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private MediaTypeCodes() {
    }

    /** A folder type (mixed 0, titles, albums, artists, genres, playlists, years 6) as the Bluetooth folder type of the same number. */
    public static long toBtFolderType(Integer folderType) {
        if (folderType < 0 || folderType > 6) throw new IllegalArgumentException("Unrecognized FolderType: " + folderType);
        return folderType;
    }
}
