package com.calbeto.pdk.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The {@link PdkGlobalData} annotation is used to mark a dataType as global.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE } )
public @interface PdkGlobalData {
    /**
     * @return The data type.
     */
    String globalDataType();
}
