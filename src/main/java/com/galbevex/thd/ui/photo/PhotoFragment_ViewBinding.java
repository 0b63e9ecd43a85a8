/*
 * Connects PhotoFragment's recycler view field to the view in the given root and clears it on
 * unbind.
 */
package com.galbevex.thd.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

public class PhotoFragment_ViewBinding implements Unbinder {
    private PhotoFragment fragment;

    @UiThread
    public PhotoFragment_ViewBinding(PhotoFragment fragment, View source) {
        this.fragment = fragment;
        // Throws if the root lacks photo_recyclerview or if that view is not a RecyclerView.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoFragment target = this.fragment;
        // Calling unbind twice throws, because the fragment reference is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.recyclerView = null;
    }
}
