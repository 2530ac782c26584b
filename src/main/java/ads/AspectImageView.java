/*
 * Sizes an ImageView so its measured box follows the image's aspect ratio. onMeasure first uses
 * imageWidth and imageHeight, which setImageData sets. If either is zero it falls back to the
 * current bitmap and then to the drawable. setImageBitmap, setImageDrawable and setImageData keep
 * these fields in step with what ImageView shows. The overridden max setters only store caps,
 * which onMeasure then applies to the container size.
 */
package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import media.ImageData;

public class AspectImageView extends ImageView {

    /**
     * Declared image width from setImageData. Zero means unknown, and onMeasure then reads the
     * size from the bitmap or drawable instead.
     */
    public int imageWidth;

    public int imageHeight;

    public Drawable drawable;

    /**
     * Last bitmap passed to setImageBitmap. setImageDrawable clears it, so it is non-null only
     * while the shown image came in through setImageBitmap.
     */
    public Bitmap bitmap;

    /**
     * Caps on the container size, applied in onMeasure only when positive; zero leaves that side
     * unbounded.
     */
    public int maxHeight;

    public int maxWidth;

    /**
     * Centres the image without cropping and lets ImageView adjust its bounds to the image.
     */
    public AspectImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
        setAdjustViewBounds(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int imageWidth = this.imageWidth;
        int imageHeight = this.imageHeight;

        // Falls back only when a declared dimension is zero: the bitmap is tried first, then the
        // drawable's intrinsic size.
        if (imageHeight == 0 || imageWidth == 0) {
            if (bitmap != null) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
            }
            else if (drawable != null) {
                imageWidth = drawable.getIntrinsicWidth();
                imageHeight = drawable.getIntrinsicHeight();
            }
            else {
                // With no image source at all, the view measures as 0x0.
                setMeasuredDimension(0, 0);
                return;
            }
        }

        // Drawables without an intrinsic size report -1, so such images go to ImageView's own
        // measuring.
        if (imageWidth <= 0 || imageHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        float aspectRatio = imageWidth / (float) imageHeight;

        if (maxHeight > 0) {
            containerHeight = Math.min(maxHeight, containerHeight);
        }

        if (maxWidth > 0) {
            containerWidth = Math.min(maxWidth, containerWidth);
        }

        // When both sides are fixed, the container size is used as is, after the max caps and
        // without regard to the ratio.
        if (widthSpecMode == MeasureSpec.EXACTLY &&
                heightSpecMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(containerWidth, containerHeight);
            return;
        }

        if (widthSpecMode == MeasureSpec.UNSPECIFIED && heightSpecMode == MeasureSpec.UNSPECIFIED) {
            // no constraints: keep the image's own size
        }
        else {
            // Only the height is bounded here. For example, a 400x200 image (ratio 2.0) with
            // height 100 measures 200x100.
            if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
                imageWidth = (int) (containerHeight * aspectRatio);
                imageHeight = containerHeight;
            }
            else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
                imageWidth = containerWidth;
                imageHeight = (int) (containerWidth / aspectRatio);
            }
            else {
                // When both sides are bounded and not both EXACTLY, the smaller scale marks the
                // limiting side, which fills the container while the other side follows the ratio.
                // For example, 400x200 in 300x300 gives scales 0.75 and 1.5, so 300x150; in
                // 800x800 the image grows to 800x400.
                float scaleWidth = containerWidth / (float) imageWidth;
                float scaleHeight = containerHeight / (float) imageHeight;
                float scale = Math.min(scaleWidth, scaleHeight);
                imageWidth = containerWidth;
                imageHeight = containerHeight;
                if (scale == scaleWidth && aspectRatio > 0.0f) {
                    imageHeight = (int) (imageWidth / aspectRatio);
                }
                else {
                    imageWidth = (int) (imageHeight * aspectRatio);
                }
            }
        }

        setMeasuredDimension(imageWidth, imageHeight);
    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bitmap) {
        // ImageView passes the bitmap on through setImageDrawable, which clears the field.
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
    }

    /**
     * Null clears the declared size and the image. Otherwise the size is stored before the bitmap,
     * so the measure pass that follows the image change sees the new size.
     */
    public void setImageData(@Nullable ImageData imageData) {
        if (imageData == null) {
            imageHeight = 0;
            imageWidth = 0;
            setImageBitmap(null);
            return;
        }

        imageHeight = imageData.height;
        imageWidth = imageData.width;

        setImageBitmap(imageData.getBitmap());
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Drops any stored bitmap before ImageView shows the drawable. setImageBitmap sets it
        // again afterwards, so a bitmap is measured only when it came in through that path.
        this.drawable = drawable;
        this.bitmap = null;
        super.setImageDrawable(drawable);
    }

    /**
     * Stores the cap without calling ImageView's version, so the limit acts only through
     * onMeasure.
     */
    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
