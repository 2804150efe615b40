/*
 * Empty AppGlideModule subclass; it overrides none of Glide's configuration hooks.
 */
package com.brivobex.manageserver.model;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideModel extends AppGlideModule {

}
