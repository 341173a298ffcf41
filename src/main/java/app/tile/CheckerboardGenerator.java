/*
 * Draws a width-by-height checkerboard of 10-pixel gray and black squares and caches it as a PNG
 * named after its size. A later call with the same size decodes the cached file instead of drawing
 * again. cacheDirPath starts empty and is set only by ensureBackgroundDir, so that must run first.
 * Otherwise the file path becomes "/WxH.png" at the filesystem root.
 */
package app.tile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.renvivik.baselib.BaseApplication;

import java.io.File;

import app.image.BitmapUtils;

public class CheckerboardGenerator {
    public final static CheckerboardGenerator instance = new CheckerboardGenerator();

    public static final Bitmap createCheckerBitmap(int width, int height) {
        // A width or height of zero or less returns null before any file is touched.
        if (width <= 0 || height <= 0) {
            return null;
        }
        int gridWidth = 10;

        File img = new File(cacheDirPath + "/" + width + "x" + height + ".png");
        if (img.exists()) {
            return BitmapFactory.decodeFile(img.getPath());
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Ceiling division, so partial squares are drawn too. For example, width 25 gives 2 + 1 =
        // 3 columns spanning 0 to 30, and the bitmap edge clips the last column to 5 pixels.
        int horizontal = width / gridWidth + (width % gridWidth == 0 ? 0 : 1);
        int vertical = height / gridWidth + (height % gridWidth == 0 ? 0 : 1);
        for (int i = 0; i < horizontal; i++) {
            for (int j = 0; j < vertical; j++) {
                RectF rectF = new RectF(
                        gridWidth * i,
                        gridWidth * j,
                        gridWidth * i + gridWidth,
                        gridWidth * j + gridWidth
                );

                // alternate gray and black by column, then swap on odd rows
                int color1 = (i % 2 == 0 ? 0xFF808080 : Color.BLACK);
                int color2 = (i % 2 == 0 ? Color.BLACK : 0xFF808080);
                // The net effect is gray where i + j is even. For example, (0,0) is gray, (1,0) is
                // black, (0,1) is black and (1,1) is gray.
                color1 = (j % 2 == 0 ? color1 : color2);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color1);

                canvas.drawRect(
                        rectF,
                        paint
                );
            }
        }

        // Saving after drawing lets the next call with the same size take the cached-file branch
        // above.
        BitmapUtils.saveBitmapToFile(img, bitmap);
        return bitmap;
    }

    private static String cacheDirPath = "";


    /**
     * Resets the path on every call. mkdir creates only the final "background" folder, which lies
     * directly under the files directory. Returns the shared instance so calls can be chained.
     */
    public static final CheckerboardGenerator ensureBackgroundDir() {
        cacheDirPath = BaseApplication.getAppContext().getFilesDir() + "/background";
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return instance;
    }
}
