package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brivobex.manageserver.model.GlideModel;

import java.util.Collections;
import java.util.Set;

/**
 * The project's generated Glide code (what Glide's annotation processor makes for GlideModel):
 * Glide finds this class by name at start-up, applies GlideModel through it and takes its request
 * manager factory, so Glide.with returns GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlideModel appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlideModel();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
