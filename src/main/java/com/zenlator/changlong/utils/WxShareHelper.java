/*
 * Shares content to WeChat either as a mini-program card or as a web page link, and share picks
 * the path. For mini-program data, the thumbnail is downloaded, compressed with Luban and
 * size-checked before shareMiniProgramWithBitmap sends it. Otherwise the cover image is
 * downloaded, decoded and scaled for shareWebpage. A failed download or compression falls back to
 * the bundled default share icon, so the share still goes out. The static IWXAPI is created by
 * whichever send method runs first, and both then reuse it.
 */
package com.zenlator.changlong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.res.DrawableIds2;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class WxShareHelper {

	private static String storageRoot = Environment.getExternalStorageDirectory().getPath();
    private static String cachedValue = null;

	private static IWXAPI api;



	/**
	 * 下载图片分享
	 * @param context
	 * @param shareEntity
	 */
	private static void downloadImageAndShare(final Context context, final CLShareDataEntity shareEntity){

		String url;
		if (StringUtils.isBlank(shareEntity.getShare_img_url())){
			url ="";
		}else {
			url = shareEntity.getShare_img_url();
		}

		HttpUtils http = new HttpUtils(2000);
		// The file name carries the current time in milliseconds, so each share downloads to a new
		// file and no earlier partial file is resumed.
		String targetUrl = context.getCacheDir() + "/ChimelongApp/ImageCache/share_"+System.currentTimeMillis()+".jpg";

		LogUtils.log("=========","下载分享图片 "+ url);
		LogUtils.log("=========","下载分享图片 "+ targetUrl);

		http.download(url,
				targetUrl,
				true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
				true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new RequestCallBack<File>() {

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						File file = responseInfo.result;
						LogUtils.log("========", "下载成功 onSuccess "+ file.length());

						// A downloaded image is compressed first; the size check happens
						// afterwards in shareMiniProgramFile.
						compressAndShareMiniProgram(context,file,shareEntity);

					}

					@Override
					public void onFailure(HttpException error, String msg) {

						LogUtils.log("========", "下载失败 onFailure "+ error);

						// Passing null makes shareMiniProgramFile use the default icon.
						shareMiniProgramFile(context,null,shareEntity);
					}
				});
	}

	/**
	 * 下载分享图片并分享
	 * @param context
	 * @param shareTimeline
	 * @param url
	 * @param shareTitle
	 * @param shareContent
	 * @param shareUrl
	 */
	private static void downloadAndShareWebpage(final Context context,
												final boolean shareTimeline,
												String url,
												final String shareTitle,
												final String shareContent,
												final String shareUrl) {

		if (StringUtils.isBlank(url)){
			url ="";
		}
		HttpUtils http = new HttpUtils(2000);
		String targetUrl = context.getCacheDir() + "/ChimelongApp/ImageCache/share_"+System.currentTimeMillis()+".jpg";

		http.download(url,
				targetUrl,
				true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
				true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new RequestCallBack<File>() {

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						File file = responseInfo.result;
						Bitmap shareBitmap = BitmapFactory.decodeFile(file.getPath());

						shareWebpage(context, shareTimeline, shareBitmap, shareTitle, shareContent, shareUrl);

					}

					@Override
					public void onFailure(HttpException error, String msg) {

						// A failed download still shares, with the default icon as the thumbnail.
						Bitmap shareBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.icon_share_img_def);

						shareWebpage(context, shareTimeline, shareBitmap, shareTitle, shareContent, shareUrl);
					}
				});
	}

	private static void shareWebpage(Context context, boolean shareTimeline, Bitmap shareBitmap,
									 String shareTitle, String shareContent, String shareUrl) {

		// api is built once, with the context of the first caller; shareMiniProgramWithBitmap
		// builds it with the application context if it runs first.
		if(api==null){
			api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",
					false);
		}

		try {
			LogUtils.log("========", "shareTitle= "+shareTitle);
			LogUtils.log("========", "shareContent= "+shareContent);
			LogUtils.log("========", "shareUrl= "+shareUrl);

			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = shareUrl;
			WXMediaMessage msg = new WXMediaMessage(webpageObject);
			msg.title = shareTitle;// 标题
			msg.description = shareContent;// 描述

			// The thumbnail is scaled to a fixed 100 by 100 pixels whatever the aspect ratio. The
			// source bitmap is recycled only after the thumbnail bytes are built.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
			msg.thumbData = FileUtils.compressBitmap(thumbBmp,true);// 图片
			shareBitmap.recycle();// 回收
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			//transaction用于唯一标识一个请求
			req.transaction = buildTransaction("webpage");
			req.message = msg;

			// Timeline shares go to WXSceneTimeline, and all others go to a chat session.
			req.scene = shareTimeline ? SendMessageToWX.Req.WXSceneTimeline

					// 分享到朋友:
					: SendMessageToWX.Req.WXSceneSession;
			// 调用api接口发送数据到微信
			api.sendReq(req);
		} catch (Exception e) {
			// Any exception before sendReq, such as from a null bitmap after a failed decode, ends
			// here, and nothing is sent.
			e.printStackTrace();
		}
	}

	private static void shareMiniProgramFile(Context context, File file, CLShareDataEntity shareEntity) {

		Bitmap shareBitmap;
		// A file that is missing, empty, or larger than 128*1024 = 131072 bytes is replaced by the
		// default icon. A 140000-byte result uses the icon, while a 90000-byte one is decoded.
		if (file==null || !file.exists() || file.length()<=0 || file.length()>128*1024){
			shareBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.icon_share_img_def);
		}else {
			shareBitmap = BitmapFactory.decodeFile(file.getPath());
		}

		shareMiniProgramWithBitmap(context, shareEntity, shareBitmap);

	}

	private static void compressAndShareMiniProgram(Context context, File file, CLShareDataEntity shareEntity) {

		// ignoreBy(50) leaves files under 50 KB uncompressed, and output goes to the cache image
		// directory. launch runs the compression asynchronously, and both outcomes reach
		// shareMiniProgramFile, the error case with null.
		Luban.with(context).
				load(file).
				ignoreBy(50).
				setTargetDir(context.getCacheDir()+ "/ChimelongApp/ImageCache").
				setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
						// 压缩开始前调用，可以在方法内启动 loading UI
					}

					@Override
					public void onSuccess(File file) {
						// 压缩成功后调用，返回压缩后的图片文件

						LogUtils.log("onSuccess",file.getAbsolutePath());

						shareMiniProgramFile(context,file,shareEntity);
					}

					@Override
					public void onError(Throwable e) {
						// 当压缩过程出现问题时调用

						shareMiniProgramFile(context,null,shareEntity);
					}
				}).launch();



	}

    /**
     * 下载封面图并分享网页
     * @param context
     * @param shareTimeline
     * @param imageUrl
     * @param shareTitle
     * @param shareContent
     * @param shareUrl
     */
    public static void shareWebpageEntry(Context context,
                                         boolean shareTimeline,
                                         String imageUrl,
                                         String shareTitle,
                                         String shareContent,
                                         String shareUrl
    ){
        if (shareTimeline){

            downloadAndShareWebpage(context, shareTimeline, imageUrl, shareTitle, shareContent, shareUrl);
        }else {
            downloadAndShareWebpage(context, shareTimeline, imageUrl, shareTitle, shareContent, shareUrl);
        }
    }


	/**
	 * 分享
	 * @param context
	 * @param shareEntity
	 * @param shareTimeline
	 */
	public static void share(Context context,CLShareDataEntity shareEntity,boolean shareTimeline){

		LogUtils.log("----------","分享数据："+shareEntity);

		// The mini-program path is taken only for a chat share with both mini id and mini path
		// set. With shareTimeline true, the web page path is used even when the mini fields are
		// present. shareEntity must not be null.
		if (!shareTimeline && StringUtils.isNotBlank(shareEntity.getMini_id()) && StringUtils.isNotBlank(shareEntity.getMini_path())){
			downloadImageAndShare(context,shareEntity);
		}else {
			shareWebpageEntry(
					context,
					shareTimeline,
					shareEntity.getShare_img_url(),
					shareEntity.getShare_title(),
					shareEntity.getShare_content(),
					shareEntity.getShare_url()
			);
		}

	}

	/**
	 * 直接分享小程序
	 * @param context
	 * @param shareEntity
	 * @param shareBitmap
	 */
	public static void shareMiniProgramWithBitmap(Context context, CLShareDataEntity shareEntity, Bitmap shareBitmap) {

        if(api==null){
            api = WXAPIFactory.createWXAPI(ChimelongApp.appContext, "YOUR_WECHAT_APP_ID",
                    false);
        }

		LogUtils.log("========", "shareEntity2="+shareEntity);

		WXMiniProgramObject webpage = new WXMiniProgramObject();

		//兼容低版本的网页链接
        webpage.webpageUrl = "http://www.qq.com";
		
        // Environment types 1 and 2 share the preview build of the mini-program. Any other value,
        // including 3, the default when the key is missing, shares the release build.
        if (ChimelongApp.preferences.getInt("server_env_type_key",3)==1 || ChimelongApp.preferences.getInt("server_env_type_key",3)==2){
			//小程序体验版
			webpage.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
		}else {
			//小程序正式版
			webpage.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
		}
        
		//小程序原始id
        webpage.userName = shareEntity.getMini_id();
		//小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        webpage.path = shareEntity.getMini_path();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		
		msg.title = shareEntity.getMini_title();//小程序消息title

		msg.description = shareEntity.getMini_desc();//小程序消息desc
        
		// The bitmap is compressed as given, with no resize here.
		msg.thumbData = FileUtils.compressBitmap(shareBitmap,true);// 小程序消息封面图
		
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Mini-program cards are sent to chat sessions only; there is no timeline flag on this
        // path.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        api.sendReq(req);
    }

	private static String buildTransaction(final String type) {
		// Builds a per-millisecond transaction id. With type "webpage" at millisecond 123 it gives
		// "webpage123", and with a null type just "123".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}



}
