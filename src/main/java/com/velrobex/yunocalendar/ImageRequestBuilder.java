package com.velrobex.yunocalendar;

import android.content.Context;

import com.bumptech.glide.f.e;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.i;

import java.io.File;

/**
 * Each one-letter override forwards to a named method of this class. The named methods call the
 * superclass and cast the result, so every chained call returns an ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {

    @Override
    public j a(com.bumptech.glide.f.d_2 requestListener) {
        return this.setRequestListener(requestListener);
    }

    @Override
    public j a(e options) {
        return this.applyOptions(options);
    }

    @Override
    public j a(l transitionOptions) {
        return this.setTransition(transitionOptions);
    }

    @Override
    public j a(File file) {
        return this.loadFile(file);
    }

    @Override
    public j a(Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    @Override
    public j a(Object model) {
        return this.loadModel(model);
    }

    @Override
    public j a(String string) {
        return this.loadString(string);
    }

    @Override
    public j b() {
        return this.cloneBuilder();
    }

    @Override
    public j b(com.bumptech.glide.f.d_2 thumbnail) {
        return this.setThumbnail(thumbnail);
    }

    /**
     * Goes through the same path as b(), so both kinds of copy come back as ImageRequestBuilder.
     */
    @Override
    public Object clone() {
        return this.cloneBuilder();
    }

    /**
     * Package-private. Within this package, ImageRequestManager.asType creates these builders.
     */
    ImageRequestBuilder(com.bumptech.glide.e_2 glide, k requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If the current options are not yet a GlideRequestOptions, they are first turned into one
     * with setApply, so the typed setter can be used. Either way the result is stored back into b.
     */
    public ImageRequestBuilder<TranscodeType> setDiskCacheStrategy(i diskCacheStrategy) {
        if (this.a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions)this.a()).setDiskCacheStrategy(diskCacheStrategy);
        } else {
            this.b = (new GlideRequestOptions()).setApply(this.b).setDiskCacheStrategy(diskCacheStrategy);
        }

        return this;
    }

    /**
     * Uses the same pattern as setDiskCacheStrategy, passing the given resource id through.
     */
    public ImageRequestBuilder<TranscodeType> setPlaceholder(int placeholderResId) {
        if (this.a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions)this.a()).setOverride(placeholderResId);
        } else {
            this.b = (new GlideRequestOptions()).setApply(this.b).setOverride(placeholderResId);
        }

        return this;
    }

    /**
     * Uses the same pattern as setDiskCacheStrategy, passing the given resource id through.
     */
    public ImageRequestBuilder<TranscodeType> setError(int errorResId) {
        if (this.a() instanceof GlideRequestOptions) {
            this.b = ((GlideRequestOptions)this.a()).setPlaceholder(errorResId);
        } else {
            this.b = (new GlideRequestOptions()).setApply(this.b).setPlaceholder(errorResId);
        }

        return this;
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(e options) {
        // The cast only holds while the superclass call returns this builder type.
        return (ImageRequestBuilder)super.a(options);
    }

    public ImageRequestBuilder<TranscodeType> setTransition(l<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder)super.a(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> setRequestListener(com.bumptech.glide.f.d_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder)super.a(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> setThumbnail(com.bumptech.glide.f.d_2<TranscodeType> thumbnail) {
        return (ImageRequestBuilder)super.b(thumbnail);
    }

    public ImageRequestBuilder<TranscodeType> loadModel(Object model) {
        return (ImageRequestBuilder)super.a(model);
    }

    public ImageRequestBuilder<TranscodeType> loadString(String string) {
        return (ImageRequestBuilder)super.a(string);
    }

    public ImageRequestBuilder<TranscodeType> loadFile(File file) {
        return (ImageRequestBuilder)super.a(file);
    }

    public ImageRequestBuilder<TranscodeType> loadResourceId(Integer resourceId) {
        return (ImageRequestBuilder)super.a(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        return (ImageRequestBuilder)super.b();
    }

}
