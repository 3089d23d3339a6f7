package com.velrobex.yunocalendar;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override forwards its arguments to RequestOptions unchanged and only narrows the return
 * type, so chained calls keep returning GlideRequestOptions. The casts hold only while the super
 * methods return this instance or another GlideRequestOptions; a plain RequestOptions result would
 * throw ClassCastException.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequestOptions a(int value) {
    return (GlideRequestOptions) super.a(value);
  }

  @Override
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  /**
   * The argument may be a plain RequestOptions; only the returned object is cast.
   */
  @Override
  public GlideRequestOptions apply(RequestOptions options) {
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  @Override
  public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions a(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  @Override
  public GlideRequestOptions a(boolean flag) {
    return (GlideRequestOptions) super.a(flag);
  }

  @Override
  public GlideRequestOptions b(int value) {
    return (GlideRequestOptions) super.b(value);
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy
  ) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestOptions b(f value) {
    return (GlideRequestOptions) super.b(value);
  }

  @Override
  public GlideRequestOptions decode(Class<?> decodeClass) {
    return (GlideRequestOptions) super.decode(decodeClass);
  }

  @Override
  public GlideRequestOptions b(boolean flag) {
    return (GlideRequestOptions) super.b(flag);
  }

  /**
   * The cast succeeds only if the inherited clone keeps this object's runtime class.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions d() {
    return (GlideRequestOptions) super.d();
  }

  @Override
  public GlideRequestOptions e() {
    return (GlideRequestOptions) super.e();
  }

  @Override
  public GlideRequestOptions f() {
    return (GlideRequestOptions) super.f();
  }

  @Override
  public GlideRequestOptions g() {
    return (GlideRequestOptions) super.g();
  }

  @Override
  public GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
  }
}
