/*
 * isNotEmpty is true only for a non-null string whose length is above zero.
 */
package org.renvaren.app.lib.common.util;

public class TextUtils {

    public static boolean isNotEmpty(String value) {
        return (value != null) && !value.isEmpty();
    }
}
