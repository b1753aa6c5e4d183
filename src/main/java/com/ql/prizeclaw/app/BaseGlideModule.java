/*
 * Empty AppGlideModule subclass; Glide runs with its default options.
 */
package com.ql.prizeclaw.app;

import com.bumptech.glide.module.AppGlideModule;

public class BaseGlideModule extends AppGlideModule {

}
