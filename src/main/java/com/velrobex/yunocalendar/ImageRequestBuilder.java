package com.velrobex.yunocalendar;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Each override forwards to a named method of this class. The named methods call the
 * superclass and cast the result, so every chained call returns an ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return this.setRequestListener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return this.setTransition(transitionOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(File file) {
        return this.loadFile(file);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        return this.loadModel(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return this.loadString(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return this.cloneBuilder();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnail) {
        return this.setThumbnail(thumbnail);
    }

    /**
     * Package-private. Within this package, ImageRequestManager.asType creates these builders.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If the current options are not yet a GlideRequestOptions, they are first turned into one
     * with apply, so the typed setter can be used. Either way the result is stored back into requestOptions.
     */
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions)getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            this.requestOptions = (new GlideRequestOptions()).apply(this.requestOptions).diskCacheStrategy(diskCacheStrategy);
        }

        return this;
    }

    /**
     * Uses the same pattern as setDiskCacheStrategy, passing the given resource id through.
     */
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholderResId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions)getMutableOptions()).placeholder(placeholderResId);
        } else {
            this.requestOptions = (new GlideRequestOptions()).apply(this.requestOptions).placeholder(placeholderResId);
        }

        return this;
    }

    /**
     * Uses the same pattern as setDiskCacheStrategy, passing the given resource id through.
     */
    public ImageRequestBuilder<TranscodeType> error(int errorResId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            this.requestOptions = ((GlideRequestOptions)getMutableOptions()).error(errorResId);
        } else {
            this.requestOptions = (new GlideRequestOptions()).apply(this.requestOptions).error(errorResId);
        }

        return this;
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        // The cast only holds while the superclass call returns this builder type.
        return (ImageRequestBuilder)super.apply(options);
    }

    public ImageRequestBuilder<TranscodeType> setTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder)super.transition(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> setRequestListener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder)super.listener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> setThumbnail(RequestBuilder<TranscodeType> thumbnail) {
        return (ImageRequestBuilder)super.thumbnail(thumbnail);
    }

    public ImageRequestBuilder<TranscodeType> loadModel(Object model) {
        return (ImageRequestBuilder)super.load(model);
    }

    public ImageRequestBuilder<TranscodeType> loadString(String string) {
        return (ImageRequestBuilder)super.load(string);
    }

    public ImageRequestBuilder<TranscodeType> loadFile(File file) {
        return (ImageRequestBuilder)super.load(file);
    }

    public ImageRequestBuilder<TranscodeType> loadResourceId(Integer resourceId) {
        return (ImageRequestBuilder)super.load(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        return (ImageRequestBuilder)super.clone();
    }

}
