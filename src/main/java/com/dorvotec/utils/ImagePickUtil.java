/*
 * Lets the user get a picture from the camera or the gallery, with an optional square crop,
 * through activity results. takePhoto and pickImage start activities with request codes 1 and 2.
 * resolveImageResult takes those results; for thumbnails it chains into cropImage with code 3 and
 * then handles that result too. Every camera shot goes to the single file given by
 * StorageUtil.getCameraFile.
 */
package com.dorvotec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorvotec.R;

import com.project.common.ui.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片处理（选择/拍照/裁剪）封装
 */
public class ImagePickUtil {

	/**
	 * 处理图片选择返回数据
	 *
	 * @param activity
	 * @param isThumb
	 * @param requestCode
	 * @param data
	 * @return Path
	 */
	public static String resolveImageResult(Activity activity, boolean isThumb, int requestCode, Intent data) {
		// 图片的绝对路径
		String imagePath = null;
		// 图片bitmap
		Bitmap target = null;
		// 图片方向
		int degree = 0;
		// Request codes match takePhoto (1), pickImage (2) and cropImage (3); any other code goes
		// straight to the final check with a null path.
		switch (requestCode) {
		case 1: // 拍照
			{
				// A camera result carries no data of its own, so the photo is read back from the
				// fixed output file that takePhoto handed to the camera.
				imagePath = StorageUtil.getCameraFile().getAbsolutePath();
				Uri fileUri = Uri.fromFile(StorageUtil.getCameraFile());
				// Thumbnails go to the cropper first and are compressed here only if no crop
				// activity could start, with a limit of 409600, which is a quarter of the 1048576
				// used for full-size images.
				if (isThumb) {
					if (!cropImage(activity, fileUri)) {
						target = BitmapUtil.compressImage(activity, imagePath, 409600.0F);
					}
				} else {
					target = BitmapUtil.compressImage(activity, imagePath, 1048576.0F);
				}
				break;
			}
		case 2: // 相册
			{
				// data must be non-null here; the gallery's content URI is resolved to a file path
				// by BitmapUtil.
				Uri selectedImageUri = data.getData();
				imagePath = BitmapUtil.getPathFromUri(activity, selectedImageUri);
				if (isThumb) {
					// The crop is given the original content URI, not the resolved path.
					if (!cropImage(activity, selectedImageUri)) {
						target = BitmapUtil.compressImage(activity, imagePath, 409600.0F);
					}
				} else {
					target = BitmapUtil.compressImage(activity, imagePath, 1048576.0F);
				}
				break;
			}
		case 3: // 裁剪
			{
				Uri uri = data.getData();
				// A crop result with no URI leaves the switch with a null path and no bitmap, so a
				// thumbnail request returns null.
				if (null != uri) {
					imagePath = uri.getPath();

					target = BitmapUtil.compressImage(activity, uri.getPath(), 409600.0F);
					degree = BitmapUtil.readDegree(uri.getPath());
					if (degree != 0) {
						BitmapUtil.rotateBitmap(degree, target);
					}
					// Returning here keeps the rotation below from being applied a second time.
					return imagePath;
				}
				break;
			}
		}
		// Full-size results return the path, and so do thumbnails compressed here when no crop app
		// started. Other thumbnail picks return null, because their path arrives with the later
		// crop result.
		if (!isThumb || target != null) {
			degree = BitmapUtil.readDegree(imagePath);
			if (degree != 0) {
				BitmapUtil.rotateBitmap(degree, target);
			}
			return imagePath;
		}
		return null;

	}

	/**
	 * 显示图片源弹窗
	 *
	 * @param context
	 */
	public static void showImageSourceDialog(Context context) {
		// ImageSourceListener casts the context to Activity, so a non-Activity context gets no
		// dialog.
		if (context instanceof Activity) {
			List<String> arr = new ArrayList<String>();
			// Item order sets the indices that ImageSourceListener checks: 0 takes a photo and 1
			// opens the gallery.
			arr.add(context.getResources().getString(R.string.take_photo));
			arr.add(context.getResources().getString(R.string.choose_from_gallery));
			ListDialog.show(context, null, arr, true, false, new ImageSourceListener(context));
		}
	}

	/**
	 * 拍照
	 *
	 * @param activity
	 */
	public static boolean takePhoto(Activity activity) {
		boolean ok = true;
		try {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The photo goes to the shared camera file that resolveImageResult reads back for
			// request code 1.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(StorageUtil.getCameraFile()));
			// Any exception, such as having no camera app, is printed and reported as false.
			activity.startActivityForResult(cameraIntent, 1);
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

	/**
	 * 裁剪图片
	 *
	 * @param activity
	 */
	public static boolean cropImage(Activity activity, Uri fileUri) {
		// 进入裁剪程序
		boolean ok = true;
		try {
			// Extras ask the crop activity for a 1:1 crop without scaling, and the result comes
			// back with request code 3.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(fileUri, "image/*");
			intent.putExtra("crop", true);
			intent.putExtra("scale", false);
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("return-data", true);
			intent.putExtra("type", "avatar");
			// An added category narrows which activities match. If none match, the start throws
			// and false is returned.
			intent.addCategory("com.nordedex.common.crop.CropImage");
			activity.startActivityForResult(intent, 3);
		} catch (Exception e) {
			e.printStackTrace();
			//当切图程序不存在的时候抛出异常
			ok = false;
		}
		return ok;
	}

	/**
	 * 选择图片
	 *
	 * @param activity
	 */
	public static boolean pickImage(Activity activity) {
		boolean ok = true;
		try {
			// The chosen image's URI comes back in the result data for request code 2.
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(photoPickerIntent, 2);
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

}
