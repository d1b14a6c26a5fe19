/*
 * A plain list of strings; LayoutRegistry stores one per layout name.
 */
package app.core.main.reader.settings.config;

import java.util.ArrayList;

public class Illustration extends ArrayList<String> {
}
