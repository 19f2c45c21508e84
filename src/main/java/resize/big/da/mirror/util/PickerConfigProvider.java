package resize.big.da.mirror.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.ImageEngine;

/** The picker's image engine: Glide draws each image. */
public class PickerConfigProvider implements ImageEngine {
    private static final PickerConfigProvider INSTANCE = new PickerConfigProvider();

    public static PickerConfigProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
