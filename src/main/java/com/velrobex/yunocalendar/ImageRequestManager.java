package com.velrobex.yunocalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.f.e;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

import java.io.File;

public class ImageRequestManager extends k {

    @Override
    public j a(Class resourceClass) {
        return this.asType(resourceClass);
    }

    /**
     * Plain options are wrapped in a GlideRequestOptions before they reach the superclass. Because
     * of this, the superclass only ever receives that type from this override.
     */
    @Override
    protected void a(e options) {
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a((new GlideRequestOptions()).setApply(options));
        }

    }

    @Override
    public j a(File file) {
        return this.loadFile(file);
    }

    @Override
    public j a(Integer id) {
        return this.loadResourceId(id);
    }

    @Override
    public j a(String string) {
        return this.loadString(string);
    }

    @Override
    public j f() {
        return this.asBitmapBuilder();
    }

    @Override
    public j g() {
        return this.asDrawableBuilder();
    }

    public ImageRequestManager(com.bumptech.glide.e_2 glide, h treeNode, m lifecycle, Context context) {
        super(glide, treeNode, lifecycle, context);
    }

    /**
     * Passes this manager as the request manager, so requests built here belong to it.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder(this.a, this, resourceClass, this.b);
    }

    public ImageRequestBuilder<Bitmap> asBitmapBuilder() {
        // The cast only holds if the superclass creates its builders through asType.
        return (ImageRequestBuilder)super.f();
    }

    public ImageRequestBuilder<Drawable> asDrawableBuilder() {
        return (ImageRequestBuilder)super.g();
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        return (ImageRequestBuilder<Drawable>)super.a(string);
    }

    public ImageRequestBuilder<Drawable> loadFile(File file) {
        return (ImageRequestBuilder<Drawable>)super.a(file);
    }

    public ImageRequestBuilder<Drawable> loadResourceId(Integer id) {
        return (ImageRequestBuilder<Drawable>)super.a(id);
    }



}
