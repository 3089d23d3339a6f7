/*
 * Extends Glide's RequestOptions so that a chain of option setters, such as placeholder then
 * centerCrop then diskCacheStrategy, stays typed as GlideOptions from start to finish.
 * GlideRequest and GlideRequests build instances with new GlideOptions().apply(...) to bring plain
 * options into this type before setting more. The class declares no fields, so every setting lives
 * in the inherited RequestOptions state.
 */
package com.velrobex.yunocalendar;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override forwards its arguments to RequestOptions unchanged and only narrows the return
 * type, so chained calls keep returning GlideOptions. The casts hold only while the super
 * methods return this instance or another GlideOptions; a plain RequestOptions result would
 * throw ClassCastException.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideOptions placeholder(int value) {
    return (GlideOptions) super.placeholder(value);
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  /**
   * Merges the settings of another options object into this one; GlideRequest and GlideRequests
   * call it on a fresh instance to convert plain RequestOptions.
   */
  @Override
  public GlideOptions apply(RequestOptions options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideOptions) super.downsample(downsampleStrategy);
  }

  /**
   * Generic over the option's value type Y, so the value has to match the Option it is stored
   * under; only the returned type changes here.
   */
  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean flag) {
    return (GlideOptions) super.skipMemoryCache(flag);
  }

  @Override
  public GlideOptions error(int value) {
    return (GlideOptions) super.error(value);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy
  ) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions signature(Key value) {
    return (GlideOptions) super.signature(value);
  }

  @Override
  public GlideOptions decode(Class<?> decodeClass) {
    return (GlideOptions) super.decode(decodeClass);
  }

  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * The copy is cast as well, so a clone taken mid-chain can keep chaining; the cast needs the
   * superclass copy to keep the GlideOptions class.
   */
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  public GlideOptions dontAnimate() {
    // A RequestOptions setter not overridden in this class still works, but it returns plain
    // RequestOptions and so ends the typed chain.
    return (GlideOptions) super.dontAnimate();
  }
}
