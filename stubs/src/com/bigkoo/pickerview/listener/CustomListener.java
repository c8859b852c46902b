// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served.
// Replaces CustomListener: lets the caller wire up its own picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
