/*
 * Wraps Glide's RequestBuilder so a load chain stays typed as GlideRequest and gains shortcut
 * setters for disk cache strategy, placeholder and error image. Each inherited override calls a
 * public named helper, and each helper calls the super method directly. The three shortcut setters
 * replace the builder's requestOptions and return the same builder, so they chain in any order.
 */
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
 * superclass and cast the result, so every chained call returns a GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return this.setRequestListener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return this.setTransition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        return this.loadFile(file);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // Object is the catch-all overload: when the argument's static type is File, Integer or
        // String, Java picks those overloads instead, so only other model types come here.
        return this.loadModel(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return this.loadString(string);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return this.cloneBuilder();
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnail) {
        return this.setThumbnail(thumbnail);
    }

    /**
     * Package-private. Within this package, GlideRequests.asType creates these builders.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // transcodeClass is the class of TranscodeType, for example Bitmap.class for a
        // GlideRequest<Bitmap>.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If the current options are not yet a GlideOptions, they are first turned into one
     * with apply, so the typed setter can be used. Either way the result is stored back into requestOptions.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Only when the options from getMutableOptions are already a GlideOptions can the typed
        // setter be called on them directly; the cast on the next line relies on this check.
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions)getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            // Otherwise the current requestOptions are merged into a fresh GlideOptions first, so
            // settings already made, such as a placeholder, are kept, and that new object replaces
            // requestOptions.
            this.requestOptions = (new GlideOptions()).apply(this.requestOptions).diskCacheStrategy(diskCacheStrategy);
        }

        return this;
    }

    /**
     * Same two-branch scheme as diskCacheStrategy; placeholderResId is an Android resource id for
     * the image shown while the load runs.
     */
    public GlideRequest<TranscodeType> placeholder(int placeholderResId) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions)getMutableOptions()).placeholder(placeholderResId);
        } else {
            this.requestOptions = (new GlideOptions()).apply(this.requestOptions).placeholder(placeholderResId);
        }

        return this;
    }

    /**
     * Same scheme again; errorResId names the image Glide shows when the load fails.
     */
    public GlideRequest<TranscodeType> error(int errorResId) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions)getMutableOptions()).error(errorResId);
        } else {
            this.requestOptions = (new GlideOptions()).apply(this.requestOptions).error(errorResId);
        }

        return this;
    }

    public GlideRequest<TranscodeType> applyOptions(RequestOptions options) {
        // The raw GlideRequest cast drops the type argument, an unchecked step that holds as long
        // as RequestBuilder.apply returns this builder.
        return (GlideRequest)super.apply(options);
    }

    public GlideRequest<TranscodeType> setTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest)super.transition(transitionOptions);
    }

    public GlideRequest<TranscodeType> setRequestListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest)super.listener(requestListener);
    }

    public GlideRequest<TranscodeType> setThumbnail(RequestBuilder<TranscodeType> thumbnail) {
        return (GlideRequest)super.thumbnail(thumbnail);
    }

    public GlideRequest<TranscodeType> loadModel(Object model) {
        // Calls super.load, not this.load, because load(Object) forwards here; calling the
        // override instead would loop without end.
        return (GlideRequest)super.load(model);
    }

    public GlideRequest<TranscodeType> loadString(String string) {
        return (GlideRequest)super.load(string);
    }

    public GlideRequest<TranscodeType> loadFile(File file) {
        return (GlideRequest)super.load(file);
    }

    public GlideRequest<TranscodeType> loadResourceId(Integer resourceId) {
        return (GlideRequest)super.load(resourceId);
    }

    public GlideRequest<TranscodeType> cloneBuilder() {
        // The cast needs the copy made by RequestBuilder.clone to keep this runtime class.
        return (GlideRequest)super.clone();
    }

}
