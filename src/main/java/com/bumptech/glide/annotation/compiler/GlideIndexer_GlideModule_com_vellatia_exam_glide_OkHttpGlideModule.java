/*
 * Declares one empty public class, with no fields, methods or constructors of its own.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_com_vellatia_exam_glide_OkHttpGlideModule {
}
