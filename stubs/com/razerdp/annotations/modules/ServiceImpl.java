/*
 * Stand-in for the outside module library's marker annotation: it marks a class as a service implementation
 * that a registry (com.zaldara.ModuleRegistry and the others) lists.
 */
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
