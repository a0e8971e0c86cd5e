/*
 * Receives picker events: select and unselect by url, a camera shot file, and a single-image pick.
 */
package com.cytavex.producer.photopicker;

import java.io.File;

public interface ImageSelCallback {

    void onImageSelected(String url);

    void onImageUnselected(String url);

    void onCameraShot(File imageFile);

    void onSingleImageSelected(String path);
}
