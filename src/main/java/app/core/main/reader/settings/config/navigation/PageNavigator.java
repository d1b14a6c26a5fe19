/*
 * Declares a public class that has no fields, constructors or methods.
 */
package app.core.main.reader.settings.config.navigation;

public class PageNavigator {
}
