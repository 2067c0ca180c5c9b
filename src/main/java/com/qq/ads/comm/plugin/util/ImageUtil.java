/*
 * Builds ad image URLs and loads them into ImageView widgets through the shared ImageLoader.
 * buildImageUrl chooses a server string and a default from decrypt calls, based on the ad type and
 * a cache flag, then hands both to the app's UrlResolver. The loadImage overloads and
 * loadNativeImage all go through buildImageUrl. isReportable asks the same resolver for an integer
 * keyed on the ad's final URL. loadImageByType skips URL building and uses fixed values.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.core.config.UrlResolver;
import com.qq.e.comm.plugin.constants.AdType;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.image.ImageLoader;

public class ImageUtil {

	/**
	 * Four full-screen or reward video types share one server string, and every other type uses
	 * another; saveInCache picks the default and also appends an extra segment to the key.
	 */
	public static String buildImageUrl(AdType type, boolean saveInCache) {
		String imageServer;
		String defaultUrl;
		String url;
		switch (type) {
			case INTERSTITIAL3_FULL:
			case REWARDVIDEOAD2:
			case UNIFIED_INTERSTITIAL_FULLSCREEN:
			case REWARDVIDEOAD:
				imageServer = HexDecryptUtils.decrypt(new byte[]{}, 188);
				if(saveInCache){
					defaultUrl = HexDecryptUtils.decrypt(new byte[]{}, 245);
				} else{
					defaultUrl = HexDecryptUtils.decrypt(new byte[]{}, 161);
				}
				break;
			default:
				imageServer = Base64DecryptUtils.decrypt(new byte[]{}, 173);	
				if(saveInCache){
					defaultUrl = HexDecryptUtils.decrypt(new byte[]{}, 245);
				} else{
					defaultUrl = Base64DecryptUtils.decrypt(new byte[]{}, 42);
				}
				break;
		}
		// Every branch gets this suffix before the optional cache segment, so the cached key
		// always extends the plain one.
		imageServer = imageServer + HexDecryptUtils.decrypt(new byte[]{}, 181);
		
		//url拼接
		if (saveInCache){
			url = imageServer + HexDecryptUtils.decrypt(new byte[]{}, 166);	
		}else{
			url = imageServer;
		}
		// The result is returned unchecked; the three-argument loadImage skips empty URLs, but
		// loadNativeImage does not.
		url = AppContextHolder.getInstance().getUrlResolver().getString(url, defaultUrl);
		
		return url;
		
	}

	/**
	 * 按广告类型加载图片view
	 *
	 */
	public static void loadImage(ImageView imageView, AdType type) {
		loadImage(imageView, type, false);
	}

	public static void loadImage(ImageView imageView, AdType type, boolean isSave) {
		String imageUrl = buildImageUrl(type, isSave);
		if (imageView != null && !TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().load(imageUrl, imageView);
		}
	}

	public static void loadNativeImage(ImageView imageView, boolean isSave){
		String imageUrl = buildImageUrl(AdType.NATIVEUNIFIEDAD, isSave);
		ImageLoader.getInstance().load(imageUrl, imageView);
	}
	
	
	/**
	 * True only when the ad is non-null with a non-empty URL and the resolver yields exactly 1;
	 * any other value, including 0, gives false.
	 */
	public static boolean isReportable(AdData adData) {
		if (adData == null || TextUtils.isEmpty(adData.getUrl())) {
			return false;
		}
		UrlResolver resolver = AppContextHolder.getInstance().getUrlResolver();
		String finalUrlStr = adData.getFinalUrl();
		int result = resolver.getInt(HexDecryptUtils.decrypt(new byte[]{}, 144), finalUrlStr, 0);
		if (result == 1) {
			return true;
		}
		return false;
	}
	
	/**
	 * Both flag getters pass the app context to NumberCodec and differ only in the constant: 15
	 * here, 44 below.
	 */
	public static int getAdFlag(){
		Context ctx = AppContextHolder.getInstance().getContext();
		return NumberCodec.convert(ctx, 15);

	}
	public static int getAdFlagAlt(){
		Context ctx = AppContextHolder.getInstance().getContext();
		return NumberCodec.convert(ctx, 44);

	}

	public static void loadImage(ImageView imageView) {
		loadNativeImage(imageView, false);
	}

	/**
	 * A loadType of 2 sets a decoded bitmap and never calls ImageLoader. A loadType of 1 picks a
	 * URL by isSave. Any other value, such as 0, uses one URL and ignores isSave.
	 */
	public static void loadImageByType(ImageView imageView, int loadType, boolean isSave) {
		if(imageView == null){
			return;
		}
		if(2 == loadType){
			Bitmap bitmap = ImageUtils.decodeBase64Bitmap(Base64DecryptUtils.decrypt(new byte[]{}, 148));
			imageView.setImageBitmap(bitmap);
			return;
		}
		String url;
		if(1 == loadType){
			if(isSave){
				url = HexDecryptUtils.decrypt(new byte[]{}, 235);
			}else{
				url = Base64DecryptUtils.decrypt(new byte[]{}, 225);
			}
		}else{
			url = Base64DecryptUtils.decrypt(new byte[]{}, 168);
		}
		ImageLoader.getInstance().load(url, imageView);
	}
}
