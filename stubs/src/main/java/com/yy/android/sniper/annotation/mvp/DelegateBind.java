// Stand-in for the sniper framework's @DelegateBind: names the presenter class of a component;
// the annotation processor writes the matching <Component>$$PresenterBinder from it.
package com.yy.android.sniper.annotation.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DelegateBind {
    Class<?> presenter();
}
