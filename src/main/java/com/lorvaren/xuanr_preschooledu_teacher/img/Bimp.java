/*
 * Holds static picture state shared across activities: a limit value, a flag, the loaded bitmaps
 * and their path strings. It also decodes an image file at a reduced size. PhotoActivity copies
 * bmp, drr and max when it opens, so these lists must be filled before it starts.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
    /**
     * Static fields, so every class in the process sees and changes the same values.
     */
    public static int max = 0;
    public static boolean act_bool = true;

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();

    public static List<String> drr = new ArrayList<String>();

    // 按2的幂缩小采样，使宽高都不超过1000像素
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        // The stream is closed because the bounds pass has consumed it, so a new stream is opened
        // for the real decode.
        in.close();

        // For a 3000x2000 image: at i=0, 3000 exceeds 1000; at i=1, 1500 still does; at i=2, 750
        // and 500 both fit, so inSampleSize becomes 4.
        int i = 0;
        Bitmap bitmap;
        while (true) {
            if ((options.outWidth >> i <= 1000) && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                break;
            }
            i += 1;
        }
        return bitmap;
    }
}
