/*
 * Drives the crop screen with a 40 × 30 PNG written to the cache directory and a 1:1 aspect
 * request, then presses one of its buttons. Saving must finish with RESULT_OK and a file URI whose
 * image is 30 × 30, a square as tall as the picture. Discarding must finish with RESULT_CANCELED.
 */
package com.nordedex.common.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nordedex.common.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

	private ShadowActivity crop(int viewId) throws Exception {
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		// The bitmap is blank; only its 40 × 30 size matters to the crop.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// As ImagePickUtil.cropImage asks for it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
				.setDataAndType(Uri.fromFile(picked), "image/*").putExtra("aspectX", 1).putExtra("aspectY", 1);
		// setup runs the screen through create, start and resume before a button is clicked.
		Activity activity = Robolectric.buildActivity(CropImage.class, intent).setup().get();
		activity.findViewById(viewId).performClick();
		// Either button ends the screen, and the shadow then exposes its result code and intent.
		assertTrue(activity.isFinishing());
		return shadowOf(activity);
	}

	@Test
	public void saveReturnsSquareFile() throws Exception {
		ShadowActivity result = crop(ViewIds.save);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		// The result data is a file URI, so its path can be decoded directly.
		Bitmap saved = BitmapFactory.decodeFile(result.getResultIntent().getData().getPath());
		assertEquals(30, saved.getWidth());
		assertEquals(30, saved.getHeight());
	}

	@Test
	public void discardCancels() throws Exception {
		assertEquals(Activity.RESULT_CANCELED, crop(ViewIds.discard).getResultCode());
	}
}
