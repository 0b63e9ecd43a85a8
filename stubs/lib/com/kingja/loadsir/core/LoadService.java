// Stand-in for com.kingja.loadsir.core.LoadService (library LoadSir, not served):
// a layout put in the target's place that holds the target and shows either it (showSuccess) or the page of
// one registered callback (showCallback); a click on a page reaches the OnReloadListener.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout loadLayout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        for (View page : pages.values()) page.setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        View shown = pages.get(callbackClass);
        if (shown == null) {
            Callback callback = null;
            for (Callback c : callbacks) if (c.getClass() == callbackClass) callback = c;
            if (callback == null) throw new IllegalArgumentException(callbackClass.getName() + " is not registered with LoadSir");
            shown = callback.getRootView(loadLayout, onReloadListener);
            loadLayout.addView(shown);
            pages.put(callbackClass, shown);
        }
        for (View page : pages.values()) page.setVisibility(page == shown ? View.VISIBLE : View.GONE);
        target.setVisibility(View.GONE);
    }
}
