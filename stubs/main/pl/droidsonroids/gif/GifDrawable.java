// Stand-in for android-gif-drawable's GifDrawable (its decoder is native code built for Android only):
// the members the app calls, the GIF decoded by Android's ImageDecoder into an AnimatedImageDrawable that it plays.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.DrawableWrapper;

import java.io.IOException;

public class GifDrawable extends DrawableWrapper implements Animatable {
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(ImageDecoder.decodeDrawable(ImageDecoder.createSource(assets, assetName)));
    }

    @Override
    public void start() {
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).start();
    }

    @Override
    public void stop() {
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).stop();
    }

    @Override
    public boolean isRunning() {
        return getDrawable() instanceof Animatable && ((Animatable) getDrawable()).isRunning();
    }
}
