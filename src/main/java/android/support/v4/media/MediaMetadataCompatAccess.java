package android.support.v4.media;

import android.os.Bundle;
import androidx.collection.ArrayMap;

/**
 * Reaches MediaMetadataCompat's package-private key type table and Bundle constructor
 * (app.color.TaskRunnable's duration branch checks the table, then wraps its bundle).
 */
public final class MediaMetadataCompatAccess {
    private MediaMetadataCompatAccess() {
    }

    public static ArrayMap<String, Integer> getKeyTypes() {
        return MediaMetadataCompat.METADATA_KEYS_TYPE;
    }

    public static MediaMetadataCompat create(Bundle bundle) {
        return new MediaMetadataCompat(bundle);
    }
}
