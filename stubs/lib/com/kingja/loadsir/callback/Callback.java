// Stand-in for com.kingja.loadsir.callback.Callback (library LoadSir, not served):
// one state page (loading, error, empty ...) that a LoadService shows in place of its target.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public abstract class Callback implements Serializable {

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }

    /** The layout of this page. */
    protected abstract int onCreateView();

    /** A click on the page; return true to keep it from reaching the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** A new page for a LoadService, in parent; a click on it reaches onReloadEvent, then the listener. */
    public View getRootView(ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(v.getContext(), v) && listener != null) listener.onReload(v);
        });
        return view;
    }
}
