/*
 * Routes Glide's setup through one MyAppGlideModule instance. Options, component registration and
 * the manifest-parsing switch all delegate to it, and no module classes are excluded. The
 * request-manager factory makes every manager Glide builds a GlideRequests, which is the cast
 * GlideApp.with relies on.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.velrobex.yunocalendar.GlideRequests;
import com.velrobex.yunocalendar.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

// What Glide's annotation processor generates for the app's MyAppGlideModule: its options, and
// GlideRequests as the request manager Glide.with hands out.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance serves all three delegating methods, so anything it keeps during applyOptions
     * is still there for registerComponents.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory, and each build call yields a fresh GlideRequests tied
        // to the given lifecycle and tree node.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
