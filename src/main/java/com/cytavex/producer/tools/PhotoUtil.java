package com.cytavex.producer.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cytavex.producer.R;
import com.cytavex.producer.common.Constant;
import com.cytavex.producer.view.CircleImageView;

public class PhotoUtil {

    /**
     * Prefix for relative paths, so "img/1.jpg" becomes Constant.NETWORK_URL + "ysq/img/1.jpg".
     */
    static String urlStart = Constant.NETWORK_URL+"ysq/";

    /**
     * Empty or null becomes "", not the prefix; "a.jpg" becomes urlStart + "a.jpg".
     */
    public static String initUrl(String imgUrl){
       if(TextUtils.isEmpty(imgUrl)){
           imgUrl = "";
       }else if(!isWebUrl(imgUrl)){
           imgUrl = urlStart + imgUrl;
       }
        return imgUrl;
    }

    /**
     * An http or https address, which loads as it is; any other path gets urlStart.
     */
    public static boolean isWebUrl(String imgUrl){
        return imgUrl.startsWith("http://") || imgUrl.startsWith("https://");
    }



    public static void loadingImg(Activity activity, ImageView iv,String imgUrl){
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        }
        // Unlike initUrl, an empty url here still gets the prefix, so the request goes to the bare
        // prefix and shows the error image.
        if(!isWebUrl(imgUrl)){
            imgUrl = urlStart + imgUrl;
        }
        // Avatars in a CircleImageView show the default avatar both while loading and on failure;
        // other views get only an error image and no placeholder.
        if(iv instanceof CircleImageView){
            // skipMemoryCache(true) keeps the result out of Glide's memory cache, so each call
            // decodes again from the disk cache or the network.
            Glide.with(activity).load(imgUrl).skipMemoryCache(true)
                    .placeholder(R.mipmap.avatar_default_icon).error(R.mipmap.avatar_default_icon).into(iv);
        }else{
            Glide.with(activity).load(imgUrl).skipMemoryCache(true).error(R.mipmap.defaut_eorr).into(iv);
        }
    }
    public static void loadingImg2(Activity activity, ImageView iv,String imgUrl){
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        }
        if(!isWebUrl(imgUrl)){
            imgUrl = urlStart + imgUrl;
        }
        // Unlike loadingImg, this keeps memory caching and first shows a thumbnail at a tenth of
        // the full size.
        Glide.with(activity).load(imgUrl).thumbnail(0.1f).error(R.mipmap.defaut_eorr).into(iv);
    }
    public static void loadingImg(Context activity, ImageView iv, String imgUrl,int defaultDrawable){
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        }
        // A null view skips the load entirely; the caller's defaultDrawable shows while loading,
        // and a fixed error image shows on failure.
        if(iv != null){
            if(!isWebUrl(imgUrl)){
                imgUrl = urlStart + imgUrl;
            }
            Glide.with(activity).load(imgUrl).skipMemoryCache(true).error(R.mipmap.defaut_eorr).placeholder(defaultDrawable).into(iv);
        }
    }
    /**
     * Same choice as the Activity overload, but the Glide request is tied to a Context instead.
     */
    public static void loadingImg(Context mContext,ImageView iv,String imgUrl){
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        }
        if(!isWebUrl(imgUrl)){
            imgUrl = urlStart + imgUrl;
        }
        if(iv instanceof CircleImageView){
            Glide.with(mContext).load(imgUrl).skipMemoryCache(true)
                    .placeholder(R.mipmap.avatar_default_icon).error(R.mipmap.avatar_default_icon).into(iv);
        }else{
            Glide.with(mContext).load(imgUrl).skipMemoryCache(true).error(R.mipmap.defaut_eorr).into(iv);
        }

    }

    public static void loadingGif(Activity activity, ImageView iv,String imgUrl){
        // There is no empty check here, so an empty path becomes the bare urlStart.
        if(!isWebUrl(imgUrl)){
            imgUrl = urlStart + imgUrl;
        }
        // asGif() decodes the image as an animated GIF, and DiskCacheStrategy.SOURCE stores the
        // original downloaded data on disk.
        Glide.with(activity).load(imgUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }
    public static void loadingCircle(final Context activity, final ImageView iv, String imgUrl){
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        }
        if(!isWebUrl(imgUrl)){
             imgUrl = urlStart + imgUrl;
         }
        // A null context skips the load.
        if(activity != null){
            // The drawable reaches iv only through onResourceReady, so on failure iv keeps
            // whatever it showed before.
            Glide.with(activity).load(imgUrl).placeholder(R.mipmap.avatar_default_icon).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    iv.setImageDrawable(resource);
                }
            });
        }
    }
    public static void loadingCircle(final Context activity, final ImageView iv, String imgUrl,int id){
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        }
        if(!isWebUrl(imgUrl)){
            imgUrl = urlStart + imgUrl;
        }
        if(activity != null){
            // Same as the overload above, except the caller picks the placeholder id and memory
            // caching is skipped.
            Glide.with(activity).load(imgUrl).skipMemoryCache(true).placeholder(id).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    iv.setImageDrawable(resource);
                }
            });
        }
    }
    public static void loadingRoundImg(Context mContext,ImageView iv, String imgUrl) {
        if(!isWebUrl(imgUrl)){
            imgUrl = urlStart + imgUrl;
        }
        // The rounding comes from GlideRoundTransform, which is given the context and 4.
        Glide.with(mContext).load(imgUrl).transform(new GlideRoundTransform(mContext, 4)).into(iv);
    }
}
