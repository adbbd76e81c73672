/*
 * Groups static helpers in nested classes: Image scales bitmaps and converts them to and from
 * compressed bytes and Base64, Math formats a ratio as a percentage, OptLang lists a class's
 * public field names, Text checks and converts strings, and UseSystem wraps system features such
 * as camera and gallery results, cropping, asset JSON, the keyboard, calls and mail. The helpers
 * keep no state between calls, so they can be used in any order. bitmap2Base64 builds on
 * bitmap2Bytes, stringsHasCunt on isEmpty, and validateEmailPattern on validateTextFromart. The
 * UseSystem image helpers show a Toast and return null when the result Intent is null.
 */
package org.pu.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import elrabex.haoyishi.activity.R;
import elrabex.haoyishi.dao.OptOrgan;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具类
 */
public class PuUtil {
	@SuppressLint("NewApi")
	public static class Image {
		/**
		 * Width and height are scaled separately, so the aspect ratio is not kept; a 200 by 100
		 * bitmap resized to 100 by 100 gets factors 0.5 and 1.0.
		 */
		public static Bitmap reSizeImage(Bitmap bitmap, int w, int h) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int newWidth = w;
			int newHeight = h;
			// 计算缩放因子
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			// 新建立矩阵
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 压缩后图片的宽和高以及kB大小均会变化
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
					true);
			return bitmap;
		}

		/**
		 * q is a step count, and the quality passed on is 100 - q * 10, so q 0 gives 100 and q 10
		 * gives 0. Only the exact lower- or upper-case extensions listed select JPEG or PNG;
		 * anything else, such as "Jpg", is written as WEBP.
		 */
		public static byte[] bitmap2Bytes(Bitmap bm, String exName, int q) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (exName.equals("jpeg") || exName.equals("JPEG")
					|| exName.equals("jpg") || exName.equals("JPG")) {
				bm.compress(Bitmap.CompressFormat.JPEG, 100 - q * 10, baos);
			} else if (exName.equals("png") || exName.equals("PNG")) {
				bm.compress(Bitmap.CompressFormat.PNG, 100 - q * 10, baos);
			} else {
				bm.compress(Bitmap.CompressFormat.WEBP, 100 - q * 10, baos);
			}
			// 超过1MB时降低质量重新压缩
			if (baos.size() >= 1 * 1024 * 1024 && q < 10) {
				return bitmap2Bytes(bm, exName, q + 1);
			}

			return baos.toByteArray();
		}

		public static String bitmap2Base64(Bitmap bm, String exName) {
			// Starts at step 0, so the first try uses quality 100 and only larger results fall to
			// lower quality.
			return Base64.encodeToString(bitmap2Bytes(bm, exName, 0),
					Base64.DEFAULT);
		}

		public static Bitmap base2Bitmap(String base, Context context) {
			Bitmap bitmap = null;
			try {
				byte[] bitmapArray = Base64.decode(base, Base64.DEFAULT);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A sample size of 4 decodes a quarter of the width and height, one sixteenth of
				// the pixels, which lowers memory use.
				opts.inSampleSize = 4;
				bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
						bitmapArray.length, opts);
			} catch (Exception e) {
				// Only an exception leads to the default doctor image, for example badly padded
				// Base64 input; data that decodes but is not an image yields null from
				// decodeByteArray without throwing.
				PuLogCat.e(OptOrgan.class.getSimpleName(), e.getMessage());
				bitmap = BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.image_doctor);

			}
			return bitmap;
		}
	}

	/** 关于数学运算的工具 */
	public static class Math {
		/** 求百分比 */
		public static String precent(int max, int pro, int lv) {
			// The ratio is computed in double, so integer division cannot drop it to zero; max
			// 200, pro 50 and lv 1 give 0.25, formatted as 25.0% in the default locale.
			double p = pro / (double) max;
			NumberFormat nf = NumberFormat.getPercentInstance();
			nf.setMinimumFractionDigits(lv);
			return nf.format(p);
		}
	}

	/*
	 * 
	 * 对语言的操作
	 */
	public static class OptLang {
		public static String[] getTitlsFromClass(Class<?> cls) {
			// getFields returns only public fields, including inherited ones, and in no guaranteed
			// order.
			Field[] fields = cls.getFields();
			String[] ss = new String[fields.length];
			for (int n = 0; n < fields.length; n++) {
				ss[n] = fields[n].getName();
			}
			return ss;
		}
	}

	/*
	 * 
	 * 
	 * 
	 * 对文字的操作类
	 */
	public static class Text {
		/**
		 * 检查字符串数组中有多少个是有值的
		 * 
		 * @param ss
		 * @return -1 if ss is null;
		 */
		public static int stringsHasCunt(String[] ss) {
			// -1 tells a null array apart from an array with no filled entries; for example, {"a",
			// " ", null} gives 1.
			if (ss == null) {
				return -1;
			} else {
				int cunt = 0;
				for (int i = 0; i < ss.length; i++) {
					cunt += isEmpty(ss[i]) ? 0 : 1;
				}
				return cunt;
			}
		}

		/**
		 * 对文本内容进行正则表达式验证
		 * */
		public static boolean validateTextFromart(String text, String format) {
			// matches() needs the whole text to fit the pattern, not just a part, and the pattern
			// is compiled again on every call.
			Pattern pattern = Pattern.compile(format);
			Matcher mc = pattern.matcher(text);
			return mc.matches();
		}

		/**
		 * 验证邮箱地址是否合法
		 * 
		 * @param email
		 * @return true if legal or false
		 */
		public static boolean validateEmailPattern(String email) {
			String emailFormart = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			return validateTextFromart(email, emailFormart);
		}

		/**
		 * 检查是否为空
		 * */
		public static boolean isEmpty(String input) {
			// Only space, tab, CR and LF count as blank; any other character, including other
			// Unicode whitespace, makes the text non-empty.
			if (input == null || "".equals(input))
				return true;

			for (int i = 0; i < input.length(); i++) {
				char c = input.charAt(i);
				if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
					return false;
				}
			}
			return true;
		}

		public static String getStringFormStrem(InputStream stream) {
			String str = "";
			try (InputStreamReader reader = new InputStreamReader(stream);
					BufferedReader bufReader = new BufferedReader(reader)) {
				String line = null;
				// readLine drops line terminators, so lines are joined without newlines; on an
				// IOException the text read so far is returned.
				while ((line = bufReader.readLine()) != null) {
					str += line;
				}
			} catch (IOException e) {
				PuLogCat.e("getStringFormStrem", e.getMessage());
			}
			return str;
		}

		/** 字符串数组转集合 */
		public static List<String> array2List(String[] array) {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < array.length; i++) {
				list.add(array[i]);
			}
			return list;
		}

		/** 集合转数组 */
		public static String[] list2Array(List<String> list) {
			String[] array = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				array[i] = list.get(i);
			}
			return array;
		}
	}

	/**
	 * Wraps platform features; the methods that start activities or show Toasts need a valid
	 * Context.
	 */
	public static class UseSystem {

		/**
		 * 系统相机返回的到图片处理
		 * 
		 * */
		public static Bitmap systemCamer(Context context, Intent data) {
			if (data == null) {
				Toast.makeText(context, "未拍摄到任何照片", Toast.LENGTH_LONG).show();
				return null;
			}
			// The camera returns its picture in the data extra as a small bitmap.
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			return bitmap;
		}

		/**
		 * 系统相机返回的到图片处理
		 * 
		 * */
		public static Bitmap systemCamer(Context context, Intent data,
				String fileName) {
			Bitmap bitmap = null;
			if (data == null) {
				Toast.makeText(context, "未拍摄到任何照片", Toast.LENGTH_LONG).show();
			} else if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(context, "SD卡不可用", Toast.LENGTH_LONG).show();
			} else {
				// The bitmap is returned even when the file cannot be opened; the failure is only
				// printed.
				bitmap = (Bitmap) data.getExtras().get("data");
				FileOutputStream b = null;
				try {
					b = new FileOutputStream(fileName);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					// flush and close run in finally, so the stream is released whether or not
					// compressing succeeded.
					if (b != null) {
						try {
							b.flush();
							b.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return bitmap;

		}

		/**
		 * 系统到图片
		 */
		public static Bitmap imagePick(Activity activity, Intent data) {
			Bitmap bits = null;
			if (data == null) {
				Toast.makeText(activity, "未选择到任何照片", Toast.LENGTH_LONG).show();
			} else {

				Uri selectedImage = data.getData();
				// The file path is read from the media store's DATA column for the picked URI; if
				// the cursor is null or empty, the path stays null.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = activity.getContentResolver().query(
						selectedImage, filePathColumn, null, null, null);
				String picturePath = null;
				if (cursor != null && cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
				}
				if (cursor != null)
					cursor.close();
				bits = BitmapFactory.decodeFile(picturePath);
			}
			return bits;
		}

		/**
		 * 系统到图片并且缩小分辨率
		 */
		public static Bitmap imagePick(Activity activity, Intent data, int w,
				int h) {
			Bitmap bits = null;
			if (data == null) {
				Toast.makeText(activity, "未选择到任何照片", Toast.LENGTH_LONG).show();
			} else {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = activity.getContentResolver().query(
						selectedImage, filePathColumn, null, null, null);
				String picturePath = null;
				if (cursor != null && cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
				}
				if (cursor != null)
					cursor.close();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first decode reads only the image size and allocates no pixels, so the
				// sample size can be chosen before the real decode.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picturePath, opts);
				// Averages the integer height and width ratios; a 4000 by 3000 image requested at
				// 800 by 600 gives (5 + 5) / 2 = 5, and the decoder rounds this down to a power of
				// two, 4. Values of 1 or less decode at full size.
				int in = (opts.outHeight / h + opts.outWidth / w) / 2;
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = in;// 设置缩放
				bits = BitmapFactory.decodeFile(picturePath, opts);
			}
			return bits;
		}

		/**
		 * 裁剪图片
		 */
		public static void cropImage(Activity activity, Uri uri, int outputX,
				int outputY, int requestCode) {
			// 0 for either size falls back to 100 pixels.
			int x = 100;
			if (outputX != 0) {
				x = outputX;
			}
			int y = 100;
			if (outputY != 0) {
				y = outputY;
			}
			// The crop screen keeps a fixed 2 to 1 aspect and, through return-data, sends the
			// cropped bitmap back in the result Intent delivered to the caller's onActivityResult
			// with requestCode.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 2);// 输出是X方向的比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", x);// 输出X方向的像素
			intent.putExtra("outputY", y);
			intent.putExtra("scale", true);// 设置是否保留比例
			intent.putExtra("return-data", true);
			intent.putExtra("noFaceDetection", true);
			activity.startActivityForResult(intent, requestCode);
		}

		/**
		 * 用于读取assets目录下的JSON文件生成JSON对象
		 * 
		 * @param context
		 *            上下文
		 * @param fileName
		 *            文件名称
		 * @return 返回JSON对象数据
		 * */

		public static JSONObject getJsonFromAssets(Context context,
				String fileName) {
			JSONObject json = null;
			String str = "";
			try (InputStreamReader reader = new InputStreamReader(context
						.getAssets().open(fileName));
					BufferedReader bufReader = new BufferedReader(reader)) {
				String line = null;
				while ((line = bufReader.readLine()) != null) {
					// Lines are joined without separators, which JSON parsing tolerates except
					// inside string values that span lines.
					str += line;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// Parsing runs in finally, so it also runs after a read failure; an empty or
					// partial string then throws JSONException and the method returns null.
					json = new JSONObject(str);
					return json;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return json;
		}

		/*
		 * 隐藏键盘
		 */
		public static void keybordHide(Context context) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 得到InputMethodManager的实例
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		/*
		 * 打电话
		 */
		public static void call(Context context, String callNumber) {
			// A null Context or number does nothing instead of throwing.
			if (context == null || callNumber == null) {
				return;
			}
			// ACTION_CALL places the call at once without the dialer screen and needs the
			// CALL_PHONE permission.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + callNumber)); // 直接拨打电话
			context.startActivity(phoneIntent);
		}

		/*
		 * MAIL
		 */

		public static void mail(Context context, String[] tos, String[] ccs,
				String[] bccs, String title, String content) {
			// Nothing is sent without body text and recipients; cc, bcc and title may be null.
			if (content == null || tos == null) {
				return;
			}
			// SENDTO with a mailto URI limits the chooser to email apps.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			intent.putExtra(Intent.EXTRA_EMAIL, tos);

			if (ccs != null) {
				intent.putExtra(Intent.EXTRA_CC, ccs);
			}
			if (bccs != null) {
				intent.putExtra(Intent.EXTRA_BCC, bccs);
			}

			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			context.startActivity(intent);
		}

		public static void mail(Context context, String to) {
			// The recipient goes into the mailto URI, and the subject and body are fixed text.
			Intent data = new Intent(Intent.ACTION_SENDTO);
			// 设置收件人
			data.setData(Uri.parse("mailto:" + to));// 收件人的信箱
			// 设置邮件标题
			data.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
			// 设置邮件内容
			data.putExtra(Intent.EXTRA_TEXT, "这是内容");
			context.startActivity(data);
		}
	}

}
