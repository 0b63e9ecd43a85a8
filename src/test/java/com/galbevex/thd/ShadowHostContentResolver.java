package com.galbevex.thd;

import android.content.ContentResolver;
import android.content.UriPermission;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;
import java.util.List;

/**
 * The host's part that Robolectric leaves out: it has no URI-grants service, so a query of the
 * permissions this app granted to others (the statistics SDK asks at start) answers none.
 */
@Implements(ContentResolver.class)
public class ShadowHostContentResolver extends ShadowContentResolver {
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}
