package com.calvovan.shop.live.util;

import com.calvovan.shop.live.view.UpdateView;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens register an UpdateView under a key and unregister it when destroyed; any code can then
 * notify that key. One callback per key: registering the same key again replaces the old one.
 * Calls come from the main thread, and delivery happens inside notifyIUpdateView.
 */
public class IUpdateViewManager {

    private static IUpdateViewManager sIUpdateViewManager;
    private Map<String, UpdateView> mUpdateViews = new HashMap<>();

    public static IUpdateViewManager getInstance() {
        if (sIUpdateViewManager == null) {
            sIUpdateViewManager = new IUpdateViewManager();
        }
        return sIUpdateViewManager;
    }

    public void registIUpdateView(UpdateView updateView) {
        mUpdateViews.put(updateView.getKey(), updateView);
    }

    public void unRegistIUpdateView(String key) {
        mUpdateViews.remove(key);
    }

    /**
     * Does nothing when no screen is registered under key.
     */
    public void notifyIUpdateView(String key, Object data) {
        UpdateView updateView = mUpdateViews.get(key);
        if (updateView != null && updateView.getIUpdateView() != null) {
            updateView.getIUpdateView().updateView(data);
        }
    }
}
