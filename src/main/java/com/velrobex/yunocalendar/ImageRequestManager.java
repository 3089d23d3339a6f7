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

public class ImageRequestManager extends RequestManager {

    @Override
    public RequestBuilder as(Class resourceClass) {
        return this.asType(resourceClass);
    }

    /**
     * Plain options are wrapped in a GlideRequestOptions before they reach the superclass. Because
     * of this, the superclass only ever receives that type from this override.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions((new GlideRequestOptions()).apply(options));
        }

    }

    @Override
    public ImageRequestBuilder<Drawable> load(File file) {
        return this.loadFile(file);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Integer id) {
        return this.loadResourceId(id);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return this.loadString(string);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return this.asBitmapBuilder();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return this.asDrawableBuilder();
    }

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Passes this manager as the request manager, so requests built here belong to it.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    public ImageRequestBuilder<Bitmap> asBitmapBuilder() {
        // The cast only holds if the superclass creates its builders through asType.
        return (ImageRequestBuilder)super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawableBuilder() {
        return (ImageRequestBuilder)super.asDrawable();
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        return (ImageRequestBuilder<Drawable>)super.load(string);
    }

    public ImageRequestBuilder<Drawable> loadFile(File file) {
        return (ImageRequestBuilder<Drawable>)super.load(file);
    }

    public ImageRequestBuilder<Drawable> loadResourceId(Integer id) {
        return (ImageRequestBuilder<Drawable>)super.load(id);
    }



}
