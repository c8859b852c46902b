// Stand-in for PictureSelector (com.luck.picture.lib), whose gallery cannot run here.
// Replaces OnResultCallbackListener: receives the picked media, or hears that picking was cancelled.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
