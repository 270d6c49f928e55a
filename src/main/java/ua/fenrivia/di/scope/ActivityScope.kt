/*
 * Declares a javax.inject scope annotation, kept at run time, for marking scoped bindings and
 * components.
 */
package ua.fenrivia.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
