package com.calvovan.shop.live.view;

/**
 * Pairs the key a screen registers under with its IUpdateView callback, for IUpdateViewManager.
 */
public class UpdateView {

    private String key;
    private IUpdateView iUpdateView;

    public UpdateView(String key, IUpdateView iUpdateView) {
        this.key = key;
        this.iUpdateView = iUpdateView;
    }

    public String getKey() {
        return key;
    }

    public IUpdateView getIUpdateView() {
        return iUpdateView;
    }
}
