/*
 * Converts between Bitmap, Drawable and PNG bytes, and decodes images from files, resources and
 * byte arrays. The file, resource and byte-array loaders decode twice: first for bounds only, then
 * for pixels at a sample size worked out from the bounds. It also rotates, mirrors, scales and
 * thumbnails images, saves them as JPEG or PNG files, and inserts them into the media store. Every
 * method is static, and none holds state between calls.
 */
package com.valneza.rondourphone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Bitmap转化为byte[]
     *
     * @param bm
     * @return
     */
    public static byte[] bitmapToByte(Bitmap bm) {
        if (bm == null) {
            throw new IllegalArgumentException("Bitmap为空，请检查你的参数");
        }
        ByteArrayOutputStream outs = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output; the bytes are the
        // whole encoded image.
        bm.compress(Bitmap.CompressFormat.PNG, 100, outs);
        return outs.toByteArray();
    }

    /**
     * Bitmap转化为Drawable对象
     *
     * @param context
     * @param bm
     * @return
     */
    public static Drawable bitmapToDrawable(Context context, Bitmap bm) {
        if (context == null || bm == null) {
            throw new IllegalArgumentException("参数不合法，请检查你的参数");
        }
        // Passing the Resources lets the drawable scale the bitmap for the screen density.
        return new BitmapDrawable(context.getResources(), bm);
    }

    /**
     * 申请图片的像素大小
     *
     * @param imageHeight
     * @param imageWidth
     * @param options
     * @return
     */
    private static int calculateSampleSize(int imageHeight, int imageWidth,
                                           BitmapFactory.Options options) {
        // Divides the decoded height by the requested height and the decoded width by the
        // requested width, then returns the larger ratio so both sides fit. For example, a
        // 4000x3000 image with a request of 800 wide and 600 high gives 3000/600 = 5 and 4000/800
        // = 5, so 5. Both requested sizes must be nonzero, or the integer division throws
        // ArithmeticException. An image smaller than the request gives 0, which the decoder treats
        // as no subsampling.
        int width = options.outHeight;
        int height = options.outWidth;
        int heightScale = width / imageHeight;
        int widthScale = height / imageWidth;
        return heightScale > widthScale ? heightScale : widthScale;
    }

    /**
     * 递归创建文件夹
     *
     * @param dirPath
     * @return
     */
    private static final boolean createDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            LogUtil.e("要创建的目录不能为空!");
            return false;
        }
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File fileDir = new File(dirPath);
        // An existing directory returns false, so true means only that this call created it.
        if (fileDir.exists()) {
            LogUtil.i("要创建的目录[" + dirPath + "]已经存在!");
            return false;
        }

        if (fileDir.mkdirs()) {
            LogUtil.i("要创建的目录[" + dirPath + "]成功!");
            return true;
        }

        LogUtil.e("要创建的目录[" + dirPath + "]失败!");
        return false;
    }

    /**
     * Drawable对象转化为Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return bitmap;
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // each side is clamped to at least one pixel.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        // A drawable that is not opaque needs the alpha channel of ARGB_8888; an opaque one uses
        // RGB_565, which takes 2 bytes per pixel instead of 4.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Without setBounds the drawable would draw into its old or empty bounds, and the bitmap
        // would stay blank or only partly filled.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获得Bitmap
     *
     * @return
     */
    public static Bitmap getBitmap(String fatherPath, String fileName) {
        Bitmap bitmap = null;
        // 如果目录为空
        if (TextUtils.isEmpty(fatherPath)) {
            LogUtil.e("父目录不能为空");
            return bitmap;
        }
        if (TextUtils.isEmpty(fileName)) {
            LogUtil.e("文件名不能为空");
            return bitmap;
        }
        if (!fatherPath.endsWith(File.separator)) {
            fatherPath = fatherPath + File.separator;
        }
        File f = new File(fatherPath);
        // 如果目录不存在
        if (!f.exists()) {
            LogUtil.e("父目录不存在");
            // A missing parent directory is created before decoding, so the call has a side effect
            // on disk even when no file is there.
            if (f.mkdirs()) {
            } else {
                LogUtil.e("创建父目录失败");
                return bitmap;
            }
        }
        // decodeFile returns null when the file is missing or cannot be decoded, so callers must
        // handle a null result.
        bitmap = BitmapFactory.decodeFile(fatherPath + fileName);
        return bitmap;
    }

    /**
     * 从文件里加载Bitmap大图
     * <p>
     * 在调用decodeFile()时，传递这一选项可使 decodeFile 只为原始图像的宽度和高度信息返回一个null
     * Bitmap 对象，而不是整张原始图像。虽然 decodeFile 不会返回一个可用的Bitmap
     * 对象，但它会把图像的宽度和高度返回给 outWidth 和 outHeight 字段。
     *
     * @param imagePath
     * @param imageHeigh
     * @param imageWidth
     * @return
     */
    public static Bitmap getBitmapFromFile(String imagePath, int imageHeigh,
                                           int imageWidth) {
        if (TextUtils.isEmpty(imagePath)) {
            throw new IllegalArgumentException("参数为空，请检查你选择的路径:" + imagePath);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 这个属性是设置当加载出来的Bitmap空时不给它分配内
        // 存，但是可以得到图片的宽和高
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(imagePath, opts);
        // The requested sizes reach calculateSampleSize in height-then-width order, which is the
        // order its parameters take.
        opts.inSampleSize = calculateSampleSize(imageHeigh, imageWidth, opts);
        opts.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
        return bitmap;
    }

    /**
     * 从资源文件里加载Bitmap大图
     * <p>
     * 在调用decodeFile()时，传递这一选项可使 decodeFile 只为原始图像的宽度和高度信息返回一个null
     * Bitmap 对象，而不是整张原始图像。虽然 decodeFile 不会返回一个可用的Bitmap
     * 对象，但它会把图像的宽度和高度返回给 outWidth 和 outHeight 字段。
     *
     * @return
     */
    public static Bitmap getBitmapFromResource(Context context, int resId,
                                               int reqHeight, int reqWidth) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 这个属性是设置当加载出来的Bitmap空时不给它分配内
        // 存，但是可以得到图片的宽和高
        opts.inJustDecodeBounds = true;
        // Bounds pass for a resource. The second decodeResource call below reuses the same
        // options, with the sample size now set.
        BitmapFactory.decodeResource(context.getResources(), resId, opts);
        opts.inSampleSize = calculateSampleSize(reqHeight, reqWidth, opts);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, opts);
    }

    /**
     * 获得Bitmap的uri
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The compressed bytes in baos are not passed on; insertImage below takes the bitmap
        // itself.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // insertImage returns the new entry's content URI as a string, or null if the insert
        // fails. The title is "IMG_" plus the current time in milliseconds.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(),
                null);

        if (path == null) {
            return null;
        }
        return Uri.parse(path);
    }

    /**
     * Bitmap 旋转
     */
    public static Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {

        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotateDegree);
        // The result is sized to the bounding box of the rotated image. For example, a 400x300
        // bitmap turned 90 degrees comes back 300x400. Filtering is off, so pixels are sampled
        // without smoothing.
        Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        return rotaBitmap;
    }

    /**
     * 获得图片缩略图
     *
     * @return 返回缩略图的Bitmap
     */
    @SuppressWarnings("deprecation")
    public static Bitmap getThumbnailsBitmap(Bitmap srcBitmap, int iconHeight, int iconWidth) {
        if (srcBitmap == null) {
            throw new IllegalArgumentException("图片为空，请检查你的参数");
        }
        // 创建缩略图
        srcBitmap = ThumbnailUtils.extractThumbnail(srcBitmap, iconWidth, iconHeight, 1);
        return srcBitmap;
    }

    /**
     * 缩放图片到指定宽高
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap imageCompress(Bitmap bitmap, float newWidth, float newHeight) {
        int srcWidth = bitmap.getWidth(); // 获取bitmap的宽
        int srcHeight = bitmap.getHeight(); // 获取bitmap的高

        Matrix matrix = new Matrix(); // 创建操作图片用的矩阵对象
        // Each axis is scaled on its own, so the aspect ratio may change. For example, 200x100 to
        // 100x100 gives factors 0.5 and 1.0. The float parameters keep the division from
        // truncating.
        matrix.postScale(newWidth / srcWidth, newHeight / srcHeight); // 执行图片的缩放
        Bitmap compressImage = Bitmap.createBitmap(bitmap, 0, 0, srcWidth,
                srcHeight, matrix, true); // 得到新的图片
        return compressImage;
    }

    /**
     * 从byte[]读取图片，并按指定的大小采样
     *
     * @param buffer
     * @param requiredWidth
     * @param requiredHeight
     * @return
     */
    public static Bitmap readBitmapFromByteArray(byte[] buffer, int requiredWidth, int requiredHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass, so outWidth and outHeight hold the encoded size before any pixels are
        // allocated.
        BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (height > requiredHeight || width > requiredWidth) {
            // The ratio comes from the shorter side. For example, 4000x3000 with a request of
            // 1000x1000 uses 3000/1000 = 3. Math.round can give 0 when the shorter side is below
            // half the request, and the decoder then treats that as 1.
            if (width > height) {
                sampleSize = Math.round((float) height / (float) requiredHeight);
            } else {
                sampleSize = Math.round((float) width / (float) requiredWidth);
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // buffer must be non-null; its length is read in both decode passes.
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
    }

    /**
     * 旋转图片
     *
     * @param screenFlag 是否是前置摄像头，1是，0则是其他
     * @param angle      图片应当旋转的角度
     * @param bitmap     原始图片
     * @return
     */
    public static Bitmap rotaingImageView(int screenFlag, int angle,
                                          Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // The rotation goes into the matrix first. postScale then appends the mirror, so a
        // front-camera image is flipped left to right after it has been rotated.
        matrix.postRotate(angle);
        //如果是前置摄像头，则需要设置后置
        if (screenFlag == 1) {
            // A horizontal flip about the x axis. Any screenFlag other than 1 leaves the image
            // unmirrored.
            matrix.postScale(-1, 1);
        }
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 以时间戳为文件名把Bitmap保存为jpg，返回文件名，失败返回空串
     */
    public static String saveBitmap(String path, Bitmap bitmap) {
        // Starts empty, so a null bitmap, or a failure in either catch below, yields an empty
        // string.
        String localFileName = "";
        if (bitmap != null) {
            BufferedOutputStream bos = null;
            try {
                // The name comes from the current time in milliseconds, so two saves in the same
                // millisecond would write the same file.
                localFileName = System.currentTimeMillis() + ".jpg";
                LogUtil.i("保存位图，文件名 = " + localFileName);
                // The separator is appended before the empty check, so the string that gets
                // checked is never empty.
                if (!path.endsWith(File.separator)) {
                    path = path + File.separator;
                }
                if (!TextUtils.isEmpty(path)) {
                    File pathFile = new File(path);
                    if (!pathFile.exists() || !pathFile.isDirectory()) {
                        if (!pathFile.mkdirs()) {
                            pathFile.mkdirs();
                        } else {
                            LogUtil.i("创建picture目录成功");
                        }
                    }
                }
                bos = new BufferedOutputStream(new FileOutputStream(path
                        + localFileName));
                // JPEG at quality 100. The returned value is only the file name, not the full
                // path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                LogUtil.i("保存位图成功");
            } catch (FileNotFoundException e) {
                LogUtil.e("保存位图失败，要保存位图不存在");
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                LogUtil.e("保存位图失败");
                e.printStackTrace();
                return "";
            } finally {
                // The stream is closed on both success and failure. A failure while closing is
                // only printed and does not change the result.
                if (null != bos) {
                    try {
                        bos.close();
                    } catch (IOException g) {
                        g.printStackTrace();
                    }
                }
            }
        }
        return localFileName;
    }

    /**
     * 把Bitmap以png保存到指定路径，返回该路径，失败返回空串
     */
    public static String saveBitmapAuto(String path, Bitmap bitmap) {
        if (bitmap != null) {
            BufferedOutputStream bos = null;
            try {
                // path is the full target file path. No parent directory is created here, so a
                // missing directory ends in the FileNotFoundException branch.
                String localFileName = path;
                LogUtil.i("保存位图，文件名 = " + localFileName);
                bos = new BufferedOutputStream(new FileOutputStream(path));
                // PNG is lossless, so the quality value is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                LogUtil.i("保存位图成功");
            } catch (FileNotFoundException e) {
                LogUtil.e("保存位图失败，要保存位图不存在");
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                LogUtil.e("保存位图失败");
                e.printStackTrace();
                return "";
            } finally {
                if (null != bos) {
                    try {
                        bos.close();
                    } catch (IOException g) {
                        g.printStackTrace();
                    }
                }
            }
            // Returns the same path it was given on success; failures and a null bitmap give an
            // empty string.
            return path;
        }
        return "";
    }

}
