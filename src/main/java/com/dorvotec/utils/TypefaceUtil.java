package com.dorvotec.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 字体设置工具类
 *
 */
public class TypefaceUtil {

	public static final String tag = TypefaceUtil.class.getName();

	/**
	 * Starts true. loadTypeface sets it false while a copy thread unpacks the font, and that
	 * thread sets it back.
	 */
	static volatile boolean fontReady = true;

	/**
	 * 设置字体
	 *
	 * @param activity
	 * @param view
	 * @param fontPath
	 */
	public static void applyTypefaceOnUi(final Activity activity, final TextView view, final String fontPath) {
		// Setting a typeface changes a view, so background threads must come through here to reach
		// the UI thread.
		activity.runOnUiThread(new TypefaceApplyRunnable(fontPath, view));
	}

	/**
	 * 解压字库文件
	 *
	 * @param context
	 * @param fontPath
	 *            文件路径
	 * @param outPath
	 *            输出路径
	 */
	public static void unzipFromAssets(Context context, String fontPath, String outPath) {
		System.out.println("unzip file start");
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			InputStream asset = context.getAssets().open(fontPath);
			// The CRC covers the compressed asset bytes read so far, not the unpacked font. It is
			// only printed.
			CheckedInputStream csumi = new CheckedInputStream(asset, new CRC32()); // 输出的校验，无实用
			ZipInputStream zin = new ZipInputStream(csumi);
			in = new BufferedInputStream(zin);
			// 只解压第一个条目
			ZipEntry ze = zin.getNextEntry();
			// An empty archive, or a directory as the first entry, writes nothing and leaves
			// outPath absent.
			if (ze != null && !ze.isDirectory()) {
				String fileName = ze.getName();
				System.out.println("create unzip file " + fileName);

				int len = 0;
				byte[] buffer = new byte[1024];
				// Writes straight to outPath, replacing any file already there.
				out = new BufferedOutputStream(new FileOutputStream(outPath));
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
				System.out.println("unzinp end, Checksum: " + csumi.getChecksum().getValue());
			}
		} catch (Exception e) {
			// Errors are only printed, and a half-written file is removed so a later call unpacks
			// again. The caller carries on as if the unpack finished.
			e.printStackTrace();
			new File(outPath).delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 加载设置字体
	 *
	 * @param view
	 * @param fontName
	 *            字体名
	 */
	public static void loadTypeface(TextView view, String fontName) {
		String fontPath = fontName + ".ttf";
		String zipPath = fontName + ".zip";

		Context context = view.getContext();
		// For example, fontName "abc" uses files/abc.ttf, unpacked from assets font/abc.zip.
		String filePath = context.getFilesDir().getAbsolutePath() + File.separator + fontPath;
		// An Activity is needed to post back to the UI thread. Other contexts only log.
		if (context instanceof Activity) {
			// 判断字体文件是否已存在
			// A copy still running counts as well, so the font is never copied twice at once.
			if (new File(filePath).exists() || !fontReady) {
				ToastUtil.log(tag, "Typeface file exist, just set to textview");
				// While a copy is still running, a separate thread waits, so a half-written file
				// is never applied.
				if (fontReady) {
					applyTypefaceOnUi((Activity) context, view, filePath);
				} else {
					Thread waitThread = new Thread(new TypefaceWaitRunnable(context, view, filePath));
					waitThread.start();
				}
			} else {
				ToastUtil.log(tag, "Typeface file no exist, try to copy and set to textview");
				// Cleared before the copy thread starts, so later calls for the same font wait for
				// it.
				fontReady = false;
				Thread copyThread = new Thread(new TypefaceCopyRunnable(context, zipPath, filePath, view));
				copyThread.start();
			}
		} else {
			ToastUtil.log(tag, "Typeface set fail, context need instanceof Activity");
		}
	}
}
