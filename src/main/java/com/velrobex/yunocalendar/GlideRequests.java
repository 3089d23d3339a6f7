/*
 * Subclasses Glide's RequestManager so the builders it hands out are GlideRequest and the default
 * options it keeps are GlideOptions. Every builder made here comes from asType, which as forwards
 * to; the typed helpers below call the super methods and cast their result, which holds only if
 * the superclass creates its builders through as.
 */
package com.velrobex.yunocalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    @Override
    public RequestBuilder as(Class resourceClass) {
        return this.asType(resourceClass);
    }

    /**
     * Plain options are wrapped in a GlideOptions before they reach the superclass. Because
     * of this, the superclass only ever receives that type from this override.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Merging into a new GlideOptions keeps every given setting and changes only the type of
        // the stored object.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions((new GlideOptions()).apply(options));
        }

    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return this.loadFile(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer id) {
        return this.loadResourceId(id);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return this.loadString(string);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return this.asBitmapBuilder();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return this.asDrawableBuilder();
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Passes this manager as the builder's RequestManager and reuses its inherited glide and
        // context fields; the raw constructor call leaves the generic type unchecked.
        return new GlideRequest(this.glide, this, resourceClass, this.context);
    }

    public GlideRequest<Bitmap> asBitmapBuilder() {
        return (GlideRequest)super.asBitmap();
    }

    public GlideRequest<Drawable> asDrawableBuilder() {
        return (GlideRequest)super.asDrawable();
    }

    public GlideRequest<Drawable> loadString(String string) {
        // Calls super.load, since load(String) forwards here and this.load would recurse.
        return (GlideRequest<Drawable>)super.load(string);
    }

    public GlideRequest<Drawable> loadFile(File file) {
        return (GlideRequest<Drawable>)super.load(file);
    }

    public GlideRequest<Drawable> loadResourceId(Integer id) {
        return (GlideRequest<Drawable>)super.load(id);
    }



}
