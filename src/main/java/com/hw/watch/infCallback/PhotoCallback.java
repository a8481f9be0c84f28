/*
 * Maps the Bluetooth library's camera start and exit events from the watch onto the subclass's
 * startPhoto and exitPhoto.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTPhotoCallback;

public abstract class PhotoCallback implements BTPhotoCallback {
    public abstract void startPhoto();

    public abstract void exitPhoto();


    @Override
    public void s3StartPhoto() {
        startPhoto();
    }

    @Override
    public void s3ExitPhoto() {
        exitPhoto();
    }
}
