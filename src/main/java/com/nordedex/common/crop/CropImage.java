/*
 * Decodes the whole image from the intent's data Uri once in onCreate and keeps it in the bitmap
 * field, which onClick later crops. If decoding yields nothing, the activity finishes at once and
 * the field stays null. The save button cuts the centred part, writes it as a JPEG in the app's
 * files directory and returns its Uri; the discard button and a failed write finish with no result
 * set.
 */
package com.nordedex.common.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.nordedex.common.LayoutIds;
import com.nordedex.common.ViewIds;
import com.nordedex.common.crop.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪页面: shows the image at the intent's data Uri; save writes its centred aspectX:aspectY part
 * to a new file and returns that file's Uri, discard cancels.
 */
public class CropImage extends Activity implements View.OnClickListener {

	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.crop_image);
		try {
			InputStream in = getContentResolver().openInputStream(getIntent().getData());
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Covers both a stream that could not be opened and one BitmapFactory could not decode, so
		// onClick never sees a null bitmap.
		if (bitmap == null) {
			finish();
			return;
		}
		((CropImageView) findViewById(ViewIds.image)).setBitmap(bitmap, true);
		findViewById(ViewIds.save).setOnClickListener(this);
		findViewById(ViewIds.discard).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.save) {
			int aspectX = getIntent().getIntExtra("aspectX", 1);
			int aspectY = getIntent().getIntExtra("aspectY", 1);
			// The largest part of that shape, e.g. 400x300 at 1:1 gives 300x300 from x 50.
			int w = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
			// Integer division truncates: 300x400 at 16:9 gives w = min(300, 711) = 300 and h =
			// 2700 / 16 = 168, cut from x 0, y 116.
			int h = w * aspectY / aspectX;
			Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
			// A new name each time, since the caller keeps the path as the avatar.
			File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
			try {
				OutputStream out = new FileOutputStream(file);
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				// The Uri is returned only after the stream is closed, so the caller gets the
				// whole file.
				setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Both buttons end here; with no setResult call, as on discard or a failed write, the
		// caller gets the default cancelled result.
		finish();
	}
}
