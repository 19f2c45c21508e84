/*
 * A single shared ImageEngine that PictureSelector calls for every thumbnail, folder cover and
 * preview. Each method loads the path with Glide, scoped to the given context, and draws it into
 * the plain ImageView.
 */
package resize.big.da.mirror.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The picker's image engine: Glide draws each image. */
public class PickerConfigProvider implements ImageEngine {
    /**
     * Eager singleton: the class holds no state, so one instance serves every picker.
     */
    private static final PickerConfigProvider INSTANCE = new PickerConfigProvider();

    public static PickerConfigProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so a load still
        // running when the picker closes is cancelled.
        Glide.with(context).load(path).into(imageView);
    }

    /** The preview's image; Glide draws it into the plain view. */
    @Override
    public void loadImage(Context context, String path, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String path, ImageView imageView) {
        // Folder covers and grid cells use the same unsized load as every other slot; Glide sizes
        // the bitmap to the target view.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
